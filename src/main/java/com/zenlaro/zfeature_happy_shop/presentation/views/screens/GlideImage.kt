/*
 * Loads an image from any model Coil accepts, showing the given painter both while loading and if
 * the load fails. The null content description leaves the image unannounced by accessibility
 * services.
 */
package com.zenlaro.zfeature_happy_shop.presentation.views.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * Remote product image; defaultImage shows while loading and when the load fails.
 */
@Composable
fun GlideImage(model: Any, contentScale: ContentScale, modifier: Modifier, defaultImage: Painter) {
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        placeholder = defaultImage,
        error = defaultImage,
        contentScale = contentScale
    )
}
