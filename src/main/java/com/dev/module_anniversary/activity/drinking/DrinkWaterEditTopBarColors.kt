/*
 * Supplies top app bar colors from a theme container color and black title text; the other color
 * slots keep their Material 3 defaults.
 */
package com.dev.module_anniversary.activity.drinking

import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.dev.module_anniversary.theme.colorFFCCEF87

@Composable
internal fun drinkWaterEditTopBarColors(): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    containerColor = colorFFCCEF87,
    titleContentColor = Color.Black,
)
