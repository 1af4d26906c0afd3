/*
 * Draws a circular button with no visible outline and no padding, whose only content is the given
 * painter scaled to fit, and forwards taps to onClick. The caller's modifier is kept, with 16 dp
 * of bottom padding appended after it.
 */
package com.android.zcore_ui.compose.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

@Composable
fun CalculatorButton(icon: Painter, modifier: Modifier, onClick: () -> Unit) {
    // The zero-width transparent border and zero content padding hide the outline and let the
    // image reach the edge of the circular shape.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.padding(bottom = 16.dp),
        shape = CircleShape,
        border = BorderStroke(0.dp, color = Color.Transparent),
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.Transparent)
    ) {
        Image(
            painter = icon,
            contentDescription = "",
            contentScale = ContentScale.Fit
        )
    }
}
