/*
 * Shows a full-screen, scrollable error state: a centred image above a bold heading and a smaller
 * centred message, all taken from app resources.
 */
package com.zenlaro.store_card.presentation.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlaro.store_card.R

@Composable
fun ErrorView() {
    // Padding comes before fillMaxSize, so the 32dp side insets sit outside the filled area;
    // verticalScroll follows both, so content taller than the screen, as with large font scaling,
    // scrolls rather than being cut off.
    Column(
        modifier = Modifier
            .padding(start = 32.dp, end = 32.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so screen readers skip it.
        Image(painter = painterResource(R.drawable.ic_empty), contentDescription = null)
        // The heading sets no textAlign, so if it wraps its lines align to the start, while the
        // Column still centres the Text as a whole.
        Text(
            text = stringResource(R.string.zf_Store_Card_oops_something_went_wrong),
            modifier = Modifier.padding(top = 16.dp),
            style = TextStyle(
                color = colorResource(R.color.dark_grey),
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
            )
        )
        // The message is centred line by line and sits 8dp below the heading.
        Text(
            text = stringResource(R.string.zf_Store_Card_Error),
            modifier = Modifier.padding(top = 8.dp),
            style = TextStyle(
                color = colorResource(R.color.dark_grey),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Composes ErrorView as it is, with no arguments or wrapper.
 */
@Composable
fun preview() {
    ErrorView()
}
