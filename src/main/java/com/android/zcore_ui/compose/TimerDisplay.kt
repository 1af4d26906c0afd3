/*
 * Shows a timer view model's seconds count as right-aligned HH:MM:SS text with a light grey drop
 * shadow, redrawing whenever the timer's state flow emits.
 */
package com.android.zcore_ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.android.zcore_ui.R
import com.android.zcore_ui.compose.viewmodels.TimerViewModel

@Composable
fun TimerDisplay(
    modifier: Modifier = Modifier,
    timerViewModel: TimerViewModel,
    color: Int = R.color.white,
    bold: Boolean = false
) {
    // collectAsState subscribes to the state flow, so every new seconds value triggers
    // recomposition.
    val timer by timerViewModel.timer.collectAsState()
    // Hours never wrap at 24, so 90000 seconds shows 25:00:00, and %02d pads without truncating.
    val h = timer / 3600
    // For 3725 seconds: 3725 % 3600 = 125, 125 / 60 = 2 minutes, 3725 % 60 = 5, giving 01:02:05.
    val m = (timer % 3600) / 60
    val s = timer % 60
    val textWeight = if (bold) FontWeight.Bold else FontWeight.Normal
    // Box and Text both align CenterEnd so the text keeps to the right edge of the caller's width.
    Box(modifier = modifier, contentAlignment = Alignment.CenterEnd) {
        Text(
            text = "%02d:%02d:%02d".format(h, m, s),
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.CenterEnd),
            style = TextStyle(
                color = colorResource(id = color),
                fontSize = 14.sp,
                fontWeight = textWeight,
                textAlign = TextAlign.End,
                shadow = Shadow(
                    color = colorResource(id = R.color.light_grey),
                    offset = Offset(1f, 1f),
                    blurRadius = 1f
                ),
            ),
        )
    }
}
