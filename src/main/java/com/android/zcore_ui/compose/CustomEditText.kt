/*
 * Provides three single-line outlined text inputs built on the Material OutlinedTextField, plus a
 * design preview. None of the functions keeps its own text state. The caller owns the
 * TextFieldValue, receives every edit through onValueChange, and must pass the new value back for
 * the shown text to change. Color parameters are Android color resource ids resolved with
 * colorResource, and the keyboard's action key is routed to the caller's onDone.
 * CustomEditTextWithIcon reports focus changes to the caller, while AmountField requests focus for
 * itself once it enters the composition.
 */
package com.android.zcore_ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.zcore_ui.R

/**
 * Renders a search-style field with a leading icon from iconRes, tinted medium grey. The three
 * color parameters are nullable but are dereferenced with !!, so passing null explicitly throws a
 * NullPointerException during composition; leaving them out uses the transparent color. Focus
 * changes reach the caller through onFocusChangeListener, which is attached with onFocusChanged.
 */
@Composable
fun CustomEditTextWithIcon(
    placeholderText: String,
    focusedBorderColor: Int? = R.color.transparent,
    unfocusedBorderColor: Int? = R.color.transparent,
    backgroundColor: Int? = R.color.transparent,
    textValue: TextFieldValue,
    iconRes: Int,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: KeyboardActionScope.() -> Unit,
    onFocusChangeListener: (FocusState) -> Unit
) {
    // The painter is resolved once per composition and captured by the leadingIcon lambda below.
    val icon = painterResource(id = iconRes)

    // Only the two border colors are overridden, so text, cursor and other colors keep their
    // TextFieldDefaults values, and the visible fill comes from the background modifier instead.
    val customColors  = TextFieldDefaults.outlinedTextFieldColors(
        focusedBorderColor = colorResource(id = focusedBorderColor!!),
        unfocusedBorderColor = colorResource(id = unfocusedBorderColor!!),

    )
    // Modifiers apply from the outside in. The 16dp top padding comes before the 48dp height, so
    // the field takes 64dp vertically, and the background is drawn only inside the padded 48dp box
    // with this shape's 8dp corners.
    val shape = RoundedCornerShape(8.dp)
    // The IME action is Search, and onDone is wired to both the Done and Search keys in
    // KeyboardActions, so pressing either runs the caller's callback.
    OutlinedTextField(
        value = textValue,
        onValueChange = {
            onValueChange.invoke(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            .height(48.dp)
            .onFocusChanged(onFocusChangeListener)
            .background(colorResource(id = backgroundColor!!), shape = RoundedCornerShape(8.dp)),
        placeholder = {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = placeholderText,
                    style = TextStyle(
                        color = colorResource(R.color.medium_grey),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp,
                    )
                )
        },
        trailingIcon = null,
        leadingIcon = {
            Icon(
                painter = icon,
                contentDescription = "Search icon",
                modifier = Modifier
                    .size(48.dp)
                    .padding(8.dp)
                    .wrapContentSize(Alignment.Center),  // Center the icon within the surrounding box
                tint = colorResource(id = R.color.medium_grey)
            )
        },
        maxLines = 1,
        shape = shape,
        colors = customColors,
        visualTransformation = VisualTransformation.None,
        keyboardOptions =
        KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search,
            showKeyboardOnFocus = true,
        ),
        keyboardActions =
        KeyboardActions(
            onDone = onDone,
            onSearch = onDone
        ),
        enabled = true,
        readOnly = false,
        textStyle = TextStyle(
            color = colorResource(R.color.dark_grey),
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
        ),
    )
}


/**
 * Renders a bold label above a single-line field whose Done key calls onDone. borderColor and
 * backgroundColor are dereferenced with !!, so an explicit null throws, while omitted values fall
 * back to transparent.
 */
@Composable
fun CustomEditTextWithLabel(
    labelText: String,
    placeholderText: String,
    borderColor: Int? = R.color.transparent,
    backgroundColor: Int? = R.color.transparent,
    textValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: KeyboardActionScope.() -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so the focusRequester modifier
    // below stays bound to the same instance.
    val focusRequester = remember { FocusRequester() }

    // Stacks the label above the field at the start edge. The only gap between them comes from the
    // field's 8dp top padding.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        // The label uses weight 700, while the field text uses weight 400. Both are 14sp with a
        // 20sp line height.
        Text(
            text = labelText,
            style = TextStyle(
                color = colorResource(R.color.dark_grey),
                fontSize = 14.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
            )
        )

        // Only the unfocused border is set. While the field has focus, the outline uses the
        // default focused color from TextFieldDefaults rather than borderColor.
        val customColors = TextFieldDefaults.outlinedTextFieldColors(
            unfocusedBorderColor = colorResource(id = borderColor!!),

            )
        val shape = RoundedCornerShape(8.dp)
        // onValueChange is passed straight through, so each new TextFieldValue goes to the caller
        // unchanged. Because the padding sits outside the height, this field occupies 8 + 48 + 16
        // = 72dp, and the background fills only the middle 48dp.
        OutlinedTextField(
            value = textValue,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 16.dp)
                .height(48.dp)
                .focusRequester(focusRequester)
                .background(colorResource(id = backgroundColor!!), shape = RoundedCornerShape(8.dp)),
            placeholder = {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = placeholderText,
                    style = TextStyle(
                        color = colorResource(R.color.medium_grey),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp,
                    )
                )
            },
            leadingIcon = null, // You can add an icon if needed
            trailingIcon = null, // You can add an icon if needed
            maxLines = 1,
            shape = shape,
            colors = customColors,
            visualTransformation = VisualTransformation.None,
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                    showKeyboardOnFocus = true,
                ),
            keyboardActions =
                KeyboardActions(
                    onDone = onDone
                ),
            enabled = true,
            readOnly = false,
            textStyle = TextStyle(
                color = colorResource(R.color.dark_grey),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
            ),
        )

    }


}


/**
 * Renders a centered, bold field with a number keyboard, sized by screenSize. Exactly 1 selects
 * the compact variant, and any other value selects the larger one. Because showKeyboardOnFocus is
 * true, the focus request made on entering the composition also brings up the keyboard. The color
 * parameters are dereferenced with !!, so an explicit null throws.
 */
@Composable
fun AmountField(
    placeholderText: String,
    screenSize: Int,
    focusedBorderColor: Int? = R.color.transparent,
    unfocusedBorderColor: Int? = R.color.transparent,
    backgroundColor: Int? = R.color.transparent,
    amountValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: KeyboardActionScope.() -> Unit,
) {
    // Remembering the requester keeps the LaunchedEffect below aimed at the same instance that the
    // focusRequester modifier is bound to.
    val focusRequester = remember { FocusRequester() }
    // Both borders are overridden. With the transparent defaults, the outline is invisible whether
    // or not the field has focus, and only the background shows.
    val customColors = TextFieldDefaults.outlinedTextFieldColors(
        focusedBorderColor = colorResource(id = focusedBorderColor!!),
        unfocusedBorderColor = colorResource(id = unfocusedBorderColor!!),

    )
    // There is no padding here, so the height alone sets the size. For example, screenSize 1 gives
    // 50dp, and screenSize 2 gives 56dp.
    val shape = RoundedCornerShape(8.dp)
    // KeyboardType.Number only selects the keyboard layout, and each change is handed to
    // onValueChange as given. The screenSize rule also sets the font size for both the placeholder
    // and the typed text: 18sp when screenSize is 1, 24sp otherwise.
    OutlinedTextField(
        value = amountValue,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .height(if (screenSize == 1) 50.dp else 56.dp)
            .focusRequester(focusRequester)
            .background(colorResource(id = backgroundColor!!), shape = RoundedCornerShape(8.dp)),
        placeholder = {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = placeholderText,
                style = TextStyle(
                    color = colorResource(R.color.medium_grey),
                    fontSize = if (screenSize == 1) 18.sp else 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
            )
        },
        leadingIcon = null, // You can add an icon if needed
        trailingIcon = null, // You can add an icon if needed
        maxLines = 1,
        shape = shape,
        colors = customColors,
        visualTransformation = VisualTransformation.None,
        keyboardOptions =
        KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
            showKeyboardOnFocus = true,
        ),
        keyboardActions =
        KeyboardActions(
            onDone = onDone
        ),
        enabled = true,
        readOnly = false,
        textStyle = TextStyle(
            color = colorResource(R.color.dark_grey),
            fontSize = if (screenSize == 1) 18.sp else 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        ),
    )

    // Focus the amount field once it enters the composition
    LaunchedEffect(Unit) {
        // A LaunchedEffect keyed on Unit starts after the composition is applied, so the requester
        // is already attached when requestFocus runs. It does not run again on recomposition, so
        // if focus moves elsewhere afterwards, it is not taken back.
        focusRequester.requestFocus()
    }
}

/**
 * This preview is used only by the design-time tooling. Being private, it cannot be called from
 * other files.
 */
@Preview
@Composable
private fun preview(){
    // The TextFieldValue is a fixed empty value and onValueChange does nothing. In an interactive
    // preview, typing therefore leaves the field empty, because nothing stores the new value.
    CustomEditTextWithLabel(
        labelText = "Card Number",
        placeholderText = "Enter manually",
        borderColor = R.color.medium_grey,
        backgroundColor = R.color.off_white,
        textValue = TextFieldValue(""),
        onValueChange = {},
        onDone = {}
    )
}
