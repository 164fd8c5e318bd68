/*
 * Two fixed ARGB colours for the anniversary theme.
 */
package com.dev.module_anniversary.theme

import androidx.compose.ui.graphics.Color

val colorFFE7F6F2 = Color(0xFFE7F6F2)
val colorFFCCEF87 = Color(0xFFCCEF87)
