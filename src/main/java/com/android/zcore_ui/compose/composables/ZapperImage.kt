/*
 * Shows images stretched to fill their bounds, with no accessibility description. One overload
 * loads a URL through Coil with an optional placeholder, another draws a painter the caller
 * already has, and a third loads a URL inside a white rounded card with slight elevation. Both URL
 * loaders build the same ImageRequest, so any change to how requests are configured has to be made
 * in both.
 */
package com.android.zcore_ui.compose.composables

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.android.zcore_ui.R

@Composable
fun ZapperImage(placeHolder: Painter? = null, imageUrl: String, modifier: Modifier) {
    // The request is built from the current composition's context. Hardware bitmaps are allowed
    // only above API 26, so Android O itself gets allowHardware(false), as do older versions.
    AsyncImage(
        model = ImageRequest
            .Builder(LocalContext.current)
            .data(imageUrl)
            .allowHardware(Build.VERSION.SDK_INT > Build.VERSION_CODES.O)
            .build(),
        contentDescription = null,
        modifier = modifier,
        placeholder = placeHolder,
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Draws an already available painter directly, so nothing is loaded and no placeholder applies.
 */
@Composable
fun ZapperImage(image: Painter, modifier: Modifier) {
    Image(
        painter = image,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillBounds
    )
}


/**
 * A null imageUrl, which is the default, is passed unchanged into the request's data.
 */
@Composable
fun ZapperImageCard(imageUrl: String? = null, modifier: Modifier) {
    val cornerRadius = 16.dp
    // All four colors use the same white resource, so the card looks the same whether it is
    // enabled or disabled.
    val cardColors = CardColors(
        contentColor = colorResource(id = R.color.white),
        containerColor = colorResource(id = R.color.white),
        disabledContainerColor = colorResource(id = R.color.white),
        disabledContentColor = colorResource(id = R.color.white)
    )
    // The 1 dp resting elevation gives the white card a faint shadow against its background.
    val elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        colors = cardColors,
        elevation = elevation
    ) {
        // The caller's modifier is used on the card only; the image simply fills the card.
        AsyncImage(
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(imageUrl)
                .allowHardware(Build.VERSION.SDK_INT > Build.VERSION_CODES.O)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
