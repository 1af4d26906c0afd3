/*
 * Renders the top bar title as bold 17sp text coloured from the dark_grey resource.
 */
package com.android.zcore_ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.android.zcore_ui.R

@Composable
internal fun ScrollableTopBarTitle(title: String) {
    // TextAlign.Center centres lines within the Text's own width; the caller's layout decides
    // where that box sits in the bar.
    Text(
        text = title,
        style =
            TextStyle(
                color = colorResource(R.color.dark_grey),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
    )
}
