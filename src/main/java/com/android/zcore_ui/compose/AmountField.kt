/*
 * Draws an amount entry box: an outlined text field with bold centred text, a numeric keyboard and
 * a Done action, which asks for focus when it first appears. The text is hoisted, so the caller
 * supplies amountValue and must pass each edit from onValueChange back in, or typing shows no
 * change. A screenSize of 1 selects a 50dp height with 18sp text, and any other value gives 56dp
 * with 24sp.
 */
package com.android.zcore_ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.zcore_ui.R

/**
 * backgroundColor is passed to Color(Int), so it is read as a packed ARGB value rather than a
 * resource id.
 */
@Composable
fun AmountField(
    placeholderText : String,
    screenSize : Int,
    modifier: Modifier,
    backgroundColor: Int,
    amountValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: KeyboardActionScope.() -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so the effect below focuses the
    // same requester that is attached to the field.
    val focusRequester = remember { FocusRequester() }
    // The outer Box builds its own padding modifier, and the caller's modifier goes on the text
    // field instead.
    Box(modifier =  Modifier
        .wrapContentSize()
        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 0.dp),
        contentAlignment = Alignment.TopStart) {
        // The numeric keyboard type only chooses the on-screen keyboard and does not filter input,
        // so other characters can still reach onValueChange. The background comes after the size
        // modifiers and uses the outline's 8dp rounding, so it fills the field's shape.
        OutlinedTextField(value = amountValue,
            onValueChange = onValueChange,
            modifier = modifier
                .fillMaxWidth()
                .height(if (screenSize == 1) 50.dp else 56.dp)
                .focusRequester(focusRequester)
                .background(
                    color = Color(backgroundColor),
                    shape = RoundedCornerShape(8.dp)
                ),
            textStyle = TextStyle(
                color = colorResource(R.color.dark_grey),
                fontSize = if (screenSize == 1) 18.sp else 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            ),
            placeholder = {Text(text = placeholderText, modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight(),
                style = TextStyle(
                    color = colorResource(R.color.medium_grey),
                    fontSize = if (screenSize == 1) 18.sp else 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            )
                          },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
                showKeyboardOnFocus = true
            ),
            keyboardActions = KeyboardActions(
                onDone = onDone
            ),
            singleLine = false,
            maxLines = 1,
            shape = RoundedCornerShape(8.dp),
        )
        // Keyed on Unit, the effect runs once each time this enters composition, after the
        // focusRequester modifier is attached, and showKeyboardOnFocus then opens the keyboard.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
