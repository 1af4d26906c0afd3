/*
 * Shows a full-width alert dialog with a centered bold title, a centered description and one row
 * holding a cancel button and a confirm button. Both buttons sit in the confirmButton slot, and
 * the dismissButton slot is left empty. The same cancel callback handles both the cancel button
 * and a dismiss request, so the caller receives one signal for either.
 */
package com.android.zcore_ui.compose.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.zcore_ui.R
import com.android.zcore_ui.compose.buttons.ZapperButton
import com.android.zcore_ui.compose.buttons.ZapperOutlinedButton

/**
 * The four color parameters take color resource ids, as their R.color defaults show, not packed
 * color values. The dialog stays on screen as long as this function is composed, so the caller
 * must stop composing it from confirm or cancel.
 */
@Composable
fun ShowDialog(
    title: String,
    description: String,
    confirmButtonText: String = "Confirm",
    cancelButtonText: String = "Cancel",
    confirmButtonColor: Int = R.color.primary_green,
    cancelButtonColor: Int = R.color.off_white,
    confirm: () -> Unit,
    cancel: () -> Unit
) {
    // A back press or a tap outside the dialog calls cancel, which is the same callback the cancel
    // button uses.
    AlertDialog(
        modifier = Modifier.fillMaxWidth(),
        onDismissRequest = cancel,
        // Both buttons are laid out inside confirmButton
        dismissButton = {},
        title = {
            Text(
                text = title, modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = colorResource(R.color.dark_grey),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    shadow = Shadow(
                        color = colorResource(R.color.off_white),
                        offset = Offset(0.99f, 0.99f),
                    )
                )
            )
        },
        text = {
            Text(
                text = description, modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = colorResource(R.color.dark_grey),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    shadow = Shadow(
                        color = colorResource(R.color.off_white),
                        offset = Offset(0.99f, 0.99f),
                    )
                )
            )
        },
        confirmButton = {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                // The half-width fraction applies to the row's space, padding included, so in a
                // 300dp row this button takes 150dp. Its 4dp end padding and the confirm button's
                // 4dp start padding leave an 8dp gap between them.
                ZapperOutlinedButton(
                    cancelButtonText,
                    Modifier
                        .fillMaxWidth(0.5f)
                        .padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
                    cancelButtonColor,
                    R.color.very_light_grey,
                    R.color.dark_grey,
                ) {
                    cancel()
                }

                // Row measures this button after the cancel button, so fillMaxWidth gives it only
                // the width that remains, about 150dp in the 300dp example.
                ZapperButton(
                    confirmButtonText,
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                    confirmButtonColor,
                    false,
                    0.dp,
                    R.color.white,
                    false,
                    confirm
                )
            }
        },
        containerColor = colorResource(R.color.white)
    )
}
