/*
 * Wraps the Material 3 TopAppBar with a title, a back-arrow button and caller-supplied colours.
 * colors is a composable lambda, so it is called during composition.
 */
package com.dev.module_ui_composable.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable

/** A top app bar showing [title], with a back control whose press calls [onPress]. */
@Composable
fun StandardTopAppBar(title: String, colors: @Composable () -> TopAppBarColors, onPress: () -> Unit) {
    TopAppBar(
        title = { Text(text = title) },
        navigationIcon = {
            IconButton(onClick = onPress) {
                // Tests find the back control by this contentDescription. AutoMirrored flips the
                // arrow in right-to-left layouts.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = colors(),
    )
}
