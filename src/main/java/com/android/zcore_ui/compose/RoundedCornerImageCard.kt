/*
 * Shows a remote image in a rounded, shadowed card whose height is derived from the screen width.
 * Coil's AsyncImage loads the URL, and its loading and success callbacks flip a remembered flag
 * that switches the image's content scale between Inside and FillBounds.
 */
package com.android.zcore_ui.compose

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.android.zcore_ui.R

@Composable
fun RoundedCornerImageCard(
    modifier: Modifier = Modifier, imageUrl: String
) {
    // The image fills the card once loaded; while loading, the placeholder is shown unscaled
    var initialImageLoad by remember {
        // Starts true, so the first composition uses FillBounds; onLoading then sets it false
        // until onSuccess restores it.
        mutableStateOf(true)
    }
    val context = LocalContext.current
    val paddingHorizontal = 32.dp
    val roundCornerDp = 16.dp
    val density = LocalDensity.current
    // Uses the full display width, not the parent's width. For example, 1080 px at density 2.625
    // is about 411.4 dp; minus 32 dp gives 379.4 dp, which makes the card about 179.7 dp tall.
    val screenWidth: Dp = with(density) { (context.resources.displayMetrics.widthPixels).toDp() } - paddingHorizontal
    // Card height follows a 19:9 ratio of the available width
    val cardHeightDp=  with(density){(((screenWidth.toPx()) /19)* 9).toDp()}
    // The two 16 dp side paddings add up to the 32 dp subtracted above. Padding comes before the
    // shadow, so the shadow is drawn inside the padded area.
    Box(
        modifier = modifier
            .padding(
                start = paddingHorizontal / 2,
                end = paddingHorizontal / 2
            )
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(roundCornerDp),
                clip = false,
                ambientColor = colorResource(id = R.color.primary_black),
                spotColor = colorResource(id = R.color.primary_black)
            ),
        contentAlignment = Alignment.TopStart
    ){
        // Clips to the same 16 dp radius as the shadow shape so the corners line up; the 2 dp top
        // and bottom padding sits inside the fixed height.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(cardHeightDp)
                .padding(top = 2.dp, bottom = 2.dp)
                .clip(RoundedCornerShape(roundCornerDp))
                .wrapContentHeight(Alignment.CenterVertically)
                .background(colorResource(id = R.color.transparent))
        ){
            Box(
                modifier = Modifier, contentAlignment = Alignment.Center
            ) {
                // Hardware bitmaps are requested only above API 26, and the null content
                // description means accessibility services skip the image.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .allowHardware(Build.VERSION.SDK_INT > Build.VERSION_CODES.O).build(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(cardHeightDp)
                        .background(
                            colorResource(id = R.color.very_light_grey)
                        ),
                    placeholder = painterResource(id = R.drawable.imageplaceholder),
                    onLoading = {
                        initialImageLoad = false
                    },
                    onSuccess = {
                        initialImageLoad = true
                    },
                    contentScale = if (initialImageLoad){ContentScale.FillBounds}else{ContentScale.Inside}
                )
            }
        }
    }
}
