package com.dev.module_ui_composable.components

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Makes the element clickable without a ripple or any other indication. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)
