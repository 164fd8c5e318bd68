package com.dev.module_ui_composable.coil

import androidx.compose.runtime.Composable
import coil.compose.AsyncImage

/** Shows the image that [url] names (a url, a file or a resource id) through Coil. */
@Composable
fun LoadAsyncImage(url: Any?) {
    AsyncImage(model = url, contentDescription = null)
}
