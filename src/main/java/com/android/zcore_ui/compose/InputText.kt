/*
 * Renders a labeled single-line text field that checks its text length whenever the field is not
 * focused, and turns the label, text and border red on error. Focus comes from an interaction
 * source shared with the field. The error flag is worked out again on every recomposition from the
 * current text, the focus state and whether the field has ever been focused. Edits go through
 * onValueChange, which drops any value longer than maxLength before it writes the text state and
 * calls onTextChanged. When the field is unfocused and in error, an optional error message takes
 * the label's place.
 */
package com.android.zcore_ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.zcore.logcat.ZapperLog
import com.android.zcore_ui.R

/**
 * Private layout: an off-white full-size box holding a padded column that remembers an empty
 * string and draws no children.
 */
@Composable
private fun previewView(){
    Box (modifier = Modifier
        .fillMaxSize()
        .background(color = colorResource(R.color.off_white)),
        contentAlignment = Alignment.TopStart
    ){
        Column(Modifier
            .padding(all = 16.dp)
            .fillMaxSize(),
            Arrangement.Top,
            Alignment.Start
        ) {
            val text by remember {
                mutableStateOf("")
            }
        }
    }
}

/**
 * A caller that passes its own textState keeps the text across recompositions and can set it from
 * outside; the default state is remembered here. isError forces the error look on top of the
 * internal length check.
 */
@Composable
fun LabeledTextInput (modifier: Modifier = Modifier,
                      label : String ="",
                      hint: String = "",
                      textState : MutableState<String> = remember { mutableStateOf("") },
                      isError: Boolean = false,
                      minLength : Int = 0,
                      maxLength : Int = 50,
                      capitalizeSentences : Boolean = false,
                      errorMessage : String = "",
                      textFormat : TextFormatEnum = TextFormatEnum.NONE,
                      enabled : Boolean = true,
                      requiredOnEmpty : Boolean = false,
                      onReceivedFocus : () -> Unit,
                      onError : () -> Unit,
                      onTextChanged : (String) -> Unit,
){
    // Passed to OutlinedTextField below, so isFocused follows that field's focus and drives both
    // the validation and the colors.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()
    var errorState = remember { mutableStateOf(false) }
    // Set true on the first focus and never cleared, so the required-on-empty error shows only
    // after the user has entered and left the field at least once.
    val wasFocused = remember { mutableStateOf(false) }

    // Length is validated only once the field has lost focus
    if (textState.value.isNotEmpty() && isFocused.value == false) {
        // Example: with minLength 3, "ab" in an unfocused field gives true and "abc" gives false.
        // Text over maxLength can only arrive by setting textState directly, since onValueChange
        // drops it. While focused no branch runs, so errorState keeps its last value, but the
        // colors ignore it.
        errorState.value = textState.value.length < minLength || textState.value.length > maxLength
    }else if (requiredOnEmpty && textState.value.isEmpty() && isFocused.value == false && minLength > 0 && wasFocused.value) {
        // Needs requiredOnEmpty, a minLength above zero and a past focus; an empty field that was
        // never touched stays free of error.
        errorState.value=true
        // Keyed on Unit, so onError runs once when this branch enters composition, not on every
        // recomposition. It runs again after the field is focused and then left empty once more,
        // because focusing takes this branch out of composition.
        LaunchedEffect(Unit) { onError() }
    }else if (textState.value.isEmpty() && isFocused.value == false) {
        // Without requiredOnEmpty, or before the first focus, clearing the field removes any
        // earlier length error.
        errorState.value = false
    }

    // Error colors apply only while unfocused; a focused field shows its normal colors even when
    // errorState or isError is set.
    val labelColor : Int = if ((isError ||errorState.value) && isFocused.value == false)  R.color.primary_red else R.color.dark_grey
    // Used as the typed text color in both focus states, so the text is black while focused.
    val outlineColor : Int = if ((isError ||errorState.value) && isFocused.value == false)  R.color.primary_red else R.color.primary_black
    Column (modifier = modifier
        .fillMaxWidth()
        .padding(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Falls back to the label when errorMessage is empty, so an error with no message only
        // changes the colors.
        val labelOrError : String = if (isFocused.value == false && errorMessage.isNotEmpty() && (errorState.value || isError)) errorMessage else label

        // Blue while focused, which takes priority over the error red.
        Text(
            text = labelOrError,
            style = TextStyle(color= colorResource(id = if(isFocused.value)  R.color.primary_blue else labelColor),
                fontSize=14.sp,
                fontWeight = FontWeight.Bold,
                shadow = Shadow(color = colorResource(R.color.light_grey), offset = Offset(1f,1f), blurRadius = 1f),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            ),
            modifier = Modifier
                .height(24.dp)
                .padding(bottom = 4.dp)
                .fillMaxWidth()
        )
        // readOnly mirrors enabled, so a disabled field also accepts no edits. The border turns
        // red only when unfocused and in error, and is light grey otherwise.
        OutlinedTextField(
            value = textState.value,
            onValueChange = {
                ZapperLog.d("ZInputText", "onValueChanged - $it")
                if (it.length <= maxLength) {
                    // A value longer than maxLength is dropped silently and both the state and the
                    // callback keep the previous text: pasting 60 characters with maxLength 50
                    // changes nothing.
                    textState.value = it
                    onTextChanged(it)
                }
                            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { state ->
                    if (state.isFocused) {
                        wasFocused.value = true
                        // Called on every gain of focus, not only the first.
                        onReceivedFocus()
                    }
                }
                .clip(shape = RoundedCornerShape(8.dp))
                .border(
                    1.dp,
                    color = colorResource(if ((isError || errorState.value) && isFocused.value == false) R.color.primary_red else R.color.light_grey),
                    shape = RoundedCornerShape(8.dp)
                ),
            placeholder = {
                Text(
                    text = hint,
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.light_grey)
                )
            },
            singleLine = true,
            shape= RoundedCornerShape(size = 8.dp),
            enabled = enabled,
            readOnly = !enabled,
            textStyle = TextStyle(textAlign = TextAlign.Start),
            colors = TextFieldDefaults.colors(
                unfocusedContainerColor = colorResource(id = R.color.white),
                focusedContainerColor = colorResource(id = R.color.white),
                unfocusedTextColor = colorResource(id = outlineColor),
                focusedTextColor = colorResource(id = outlineColor),
                focusedIndicatorColor = colorResource(id = R.color.primary_blue),
                unfocusedIndicatorColor = colorResource(id = R.color.transparent),
                focusedLabelColor = colorResource(id = R.color.primary_blue),
                unfocusedLabelColor = colorResource(id = R.color.transparent)
            ),
            keyboardOptions = KeyboardOptions(
                capitalization = if (capitalizeSentences) KeyboardCapitalization.Sentences else KeyboardCapitalization.Unspecified
            ),
            interactionSource = interactionSource
        )
    }
}
