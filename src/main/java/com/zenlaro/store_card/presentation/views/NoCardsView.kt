/*
 * Shows the empty state for stored cards: after a short pause the whole screen fades in with a
 * centered, scrollable column holding an illustration, a headline, a subtitle and an "Add cards"
 * button. The composable reports taps only through its two callbacks: tapping the image calls
 * onclick and tapping the button calls onAddButtonClick. Its one piece of state is a remembered
 * flag that starts false and is set to true once by a launched effect, which starts the fade-in.
 */
package com.zenlaro.store_card.presentation.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.zcore_ui.compose.buttons.ZapperRoundedButton
import com.zenlaro.store_card.R

import kotlinx.coroutines.delay

@Composable
fun NoCardsView(onclick: () -> Unit, onAddButtonClick: () -> Unit) {

    // The flag starts false so the first frame draws nothing, and remember keeps it true across
    // recompositions so the fade plays once while the view stays in the composition.
    var introShown by remember { mutableStateOf(false) }

    // The constant key means the effect starts once on entering the composition and recomposition
    // does not restart it; flipping the flag after the delay gives AnimatedVisibility a
    // false-to-true change to animate, which it would not do if the content started out visible.
    LaunchedEffect("introshown") {
        delay(100)
        introShown = true
    }

    // The 100 ms delay plus the 400 ms tween means the content is fully visible about 500 ms after
    // the view appears.
    AnimatedVisibility(
        visible = introShown,
        enter = fadeIn(
            animationSpec = tween(400)
        ),

        ) {
        // The full-screen Box centers the column, so content shorter than the screen sits in its
        // middle.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // verticalScroll gives the column unbounded height, so it sizes to its content and the
            // centering on screen comes from the Box, while tall content on small screens can
            // still scroll.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Padding comes before clickable, so the 80 dp side margins and the 16 dp bottom
                // gap are not part of the tap area; FillWidth scales the drawable to the width
                // left inside those margins.
                Image(
                    painter = painterResource(id = R.drawable.empty_cards_logo),
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 80.dp, top = 0.dp, end = 80.dp, bottom = 16.dp).clickable {
                            onclick()
                        },
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.FillWidth
                )

                // The two texts are grouped in their own column so they stay together between the
                // image and the button.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The headline is 24 sp bold with 48 dp side insets; the light grey shadow is
                    // offset 1 px right and down with a 1 px blur.
                    Text(
                        text = stringResource(id = R.string.zf_Store_Card_store_your_loyalty_cards_here),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 48.dp, end = 48.dp),

                        style = TextStyle(
                            fontSize = 24.sp,
                            lineHeight = 32.sp,
                            fontWeight = FontWeight(700),
                            color = colorResource(id = com.android.zcore_ui.R.color.dark_grey),
                            textAlign = TextAlign.Center,
                            shadow = Shadow(
                                color = colorResource(id = com.android.zcore_ui.R.color.light_grey),
                                offset = Offset(1.0f, 1.0f),
                                blurRadius = 1f
                            )
                        )
                    )

                    // The two padding calls add up, giving 8 dp above the subtitle and 50 dp on
                    // each side.
                    Text(
                        text = stringResource(id = R.string.zf_Store_Card_ditch_the_wallet),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .padding(start = 50.dp, end = 50.dp),

                        style = TextStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight(400),
                            color = colorResource(id = com.android.zcore_ui.R.color.dark_grey),
                            textAlign = TextAlign.Center,
                            shadow = Shadow(
                                color = colorResource(id = com.android.zcore_ui.R.color.light_grey),
                                offset = Offset(1.0f, 1.0f),
                                blurRadius = 1f
                            )
                        )
                    )

                }
                // fillMaxWidth(0.5f) makes the button half the Column width, and the Column is the
                // full screen width.
                ZapperRoundedButton(
                    text = "Add cards",
                    modifier = Modifier
                        .fillMaxWidth(0.5f).padding(top = 16.dp, bottom = 32.dp),
                    backgroundColorRes = R.color.secondary_blue,
                    borderColorRes = R.color.secondary_blue,
                    textColor = R.color.white,
                    onClick = onAddButtonClick
                )
            }
        }
    }
}

/**
 * The preview passes empty lambdas, so the view renders without any navigation wired up.
 */
@Preview
@Composable
fun NoCardsViewPreview() {
    NoCardsView(
        onclick = {},
        onAddButtonClick = {  },
    )
}
