/*
 * Shows a full-screen loading state: a column filling all available width and height centres one
 * circular progress indicator tinted with the dark blue color resource.
 */
package com.zenlaro.store_card.presentation.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.zenlaro.store_card.R

@Composable
fun ProgressView() {
    // Both fill modifiers are needed so the centred arrangement and alignment place the spinner in
    // the middle of the screen instead of its top-left corner.
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = colorResource(id = R.color.blue_dark))
    }
}
