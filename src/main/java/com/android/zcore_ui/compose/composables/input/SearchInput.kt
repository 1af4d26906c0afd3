/*
 * A single-line search field whose text is owned by the caller: it shows the query it is given and
 * reports each edit through onQueryChange. The field draws its own rounded background and 1dp
 * border, and the built-in outline is made transparent. A search runs when the user taps the
 * leading icon or presses the keyboard's search or done key. Only the keyboard path also hides the
 * keyboard, through the optional controller. Focus changes go out as a plain Boolean, and the
 * clear icon appears only while the query is non-empty.
 */
package com.android.zcore_ui.compose.composables.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.zcore_ui.compose.theme.lightZapperColors
import com.android.zcore_ui.R

/**
 * The field is controlled, so typed text appears only if the caller feeds the new value back in as
 * query. If controller is null, the keyboard stays open after a search.
 */
@Composable
fun SearchTextBox(
    enabled: Boolean = true,
    query: String,
    onQueryChange: (String) -> Unit,
    controller: SoftwareKeyboardController?,
    onSearch: () -> Unit,
    onFocusChange: (Boolean) -> Unit = {},
    onClear: () -> Unit,
) {
    // The light palette is read directly here, and no theme lookup chooses it.
    val colors = lightZapperColors

    // Wrap the callback to handle focus state changes
    val onFocusChangeCallback = remember(onFocusChange) {
        { focusState: FocusState -> onFocusChange(focusState.isFocused) }
    }

    // Padding comes before background and border, so both are drawn inside the outer margins. On a
    // 360dp-wide parent, for example, the visible box is 328dp wide, with 16dp above it and 8dp
    // below. Transparent outline colors leave the custom border as the only visible edge.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 8.dp)
            .onFocusChanged(onFocusChangeCallback)
            .background(
                color = colors.baseWhite,
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                color = colors.baseDividers,
                shape = RoundedCornerShape(8.dp),
            ),
        enabled = enabled,
        placeholder = {
            Text(
                text = "Search",
                color = colors.textSubdued,
                fontSize = 14.sp,
            )
        },
        leadingIcon = {
            Image(
                painter = painterResource(R.drawable.js_assets_images_icons_icsearch),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .clickable(onClick = { onSearch() }),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(colors.textSubdued)
            )
        },
        trailingIcon = {
            if (query.isNotEmpty()) {
                // onClear does not empty the field by itself. The caller must reset query to an
                // empty string, or this icon stays visible. The circular clip keeps the tap ripple
                // round.
                Image(
                    painter = painterResource(R.drawable.clear_o),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .clickable(onClick = { onClear() }),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(colors.textSubdued)
                )
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onSearch()
                controller?.hide()
            },
            onSearch = {
                onSearch()
                controller?.hide()
            }
        ),
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colors.transparent,
            unfocusedBorderColor = colors.transparent,
        )
    )
}
