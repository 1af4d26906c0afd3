/*
 * Draws a camera-viewfinder frame: four 20 dp corner markers around the caller's content, all made
 * from one drawable turned to face each corner. A padded column holds two rows, one for the top
 * corners and one for the bottom corners. A second Box, drawn after the column, fills the same
 * area and centres the content on top of the markers.
 */
package com.android.zcore_ui.compose.camera

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.android.zcore_ui.R

/**
 * The caller's modifier sets the frame's size and position. The markers sit 16 dp inside its edges
 * because of the column padding. The content is composed last, so it draws over a marker wherever
 * the two overlap.
 */
@Composable
fun CameraCardFrame(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Four corner markers framing the card area
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .background(colorResource(R.color.transparent)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This row takes half of the padded column's height. For example, a 300 dp tall frame
            // leaves 268 dp inside the padding, so the row is 134 dp tall.
            Row(modifier = Modifier
                .fillMaxHeight(0.5f)
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // The left cell takes half the row's width, so the next Box's fillMaxWidth fills
                // only the remaining half and its TopEnd alignment pushes the marker to the right
                // edge.
                Box(modifier = Modifier.fillMaxWidth(0.5f), contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.corner),
                        contentDescription = "corner top left",
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp),
                        alignment = Alignment.CenterStart
                    )
                }
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                    // The 90° turn makes the top-left drawable face the top-right corner. rotate
                    // only changes drawing, so the marker still takes 20 dp in layout.
                    Image(
                        painter = painterResource(id = R.drawable.corner),
                        contentDescription = "corner top right",
                        modifier = Modifier
                            .rotate(90f)
                            .width(20.dp)
                            .height(20.dp),
                        alignment = Alignment.CenterEnd
                    )
                }
            }
            // fillMaxHeight here fills only the height the top row left over. Alignment.Bottom
            // then puts the bottom markers on the lower padded edge.
            Row(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom) {
                // This Box wraps its content height, so it is only 20 dp tall and its vertical
                // placement comes from the row's Bottom alignment, not from its own TopStart.
                Box(modifier = Modifier.fillMaxWidth(0.5f), contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.corner),
                        contentDescription = "corner bottom left",
                        modifier = Modifier
                            .rotate(270f)
                            .width(20.dp)
                            .height(20.dp),
                        alignment = Alignment.CenterStart
                    )
                }
                // The rotations run 0, 90, 180 and 270 degrees clockwise from the top-left marker.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomEnd) {
                    Image(
                        painter = painterResource(id = R.drawable.corner),
                        contentDescription = "corner bottom right",
                        modifier = Modifier
                            .rotate(180f)
                            .width(20.dp)
                            .height(20.dp),
                        alignment = Alignment.CenterEnd
                    )
                }
            }
        }
        // Card content overlayed
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) { content() }
    }
}
