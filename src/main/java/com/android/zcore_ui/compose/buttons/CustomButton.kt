/*
 * Jetpack Compose button composables: 54dp full-width rectangular buttons, a 44dp pill, text and
 * image-plus-text buttons that can swap their label for a spinner, a bottom-pinned pay button, a
 * circular icon button and a segmented control. Six of the buttons wrap the caller's onClick in a
 * remembered lambda that fires a long-press haptic first and then runs the callback. Colors are
 * mostly passed as @ColorRes ids and resolved with colorResource during composition; one
 * ZapperOutlinedButton overload takes Color values directly. The composables share no state. Only
 * SegmentedControl keeps its own remembered state, which holds the selected index.
 */
package com.android.zcore_ui.compose.buttons

import androidx.annotation.ColorRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TextButton
import androidx.compose.material.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.android.zcore_ui.R
import com.android.zcore_ui.compose.composables.ZapperImage
import com.android.zcore_ui.compose.theme.transparent

/**
 * Lays out an empty column aligned top-start, so it emits no visible content.
 */
@Composable
private fun testButtons() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
    }
}

/**
 * Full-width, 54dp button with 8dp corners; onClick is passed straight through with no haptic, and
 * the label is always white whatever colorRes is.
 */
@Composable
fun ZapperOutlineButtonNoBorder(
    modifier: Modifier = Modifier,
    text: String,
    @ColorRes colorRes: Int,
    onClick: () -> Unit,
) {
    // buttonColors rather than outlinedButtonColors, so the outlined button gets a solid fill of
    // the resolved colorRes.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .height(54.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(colorRes),
        )
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun ZapperOutlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    @ColorRes backgroundColorRes: Int,
    @ColorRes borderColorRes: Int,
    @ColorRes textColor: Int,
    onClick: () -> Unit
) {

    // The haptic handle has to be read here in composable scope, because the click lambda runs
    // later, outside composition, where composition locals cannot be read.
    val hapticFeedback = LocalHapticFeedback.current

    // The wrapper is remembered with hapticFeedback and onClick as keys, so it is rebuilt only
    // when one of them changes; the vibration always runs before the caller's callback.
    OutlinedButton(
        onClick = remember(hapticFeedback, onClick) {
            {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onClick()
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp)
            .clip(RoundedCornerShape(8.dp)),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, colorResource(borderColorRes)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = backgroundColorRes)
        )
    ) {
        // The transparent background on the text leaves it drawn straight over the button fill.
        Text(
            text = text,
            color = colorResource(id = textColor),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.background(
                colorResource(R.color.transparent)
            )
        )
    }
}

/**
 * Same layout as the resource-based overload, but the caller passes resolved Color values, so no
 * colorResource lookup takes place.
 */
@Composable
fun ZapperOutlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    borderColor: Color,
    textColor: Color,
    onClick: () -> Unit
) {

    val hapticFeedback = LocalHapticFeedback.current

    OutlinedButton(
        onClick = remember(hapticFeedback, onClick) {
            {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onClick()
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp)
            .clip(RoundedCornerShape(8.dp)),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor
        )
    ) {
        Text(
            text = text,
            color = textColor,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.background(
                transparent
            )
        )
    }
}

/**
 * Pill shape: the 22dp corner radius is half of the 44dp height, so both ends come out as full
 * semicircles.
 */
@Composable
fun ZapperRoundedButton(
    text: String,
    modifier: Modifier = Modifier,
    @ColorRes backgroundColorRes : Int,
    @ColorRes borderColorRes : Int,
    @ColorRes textColor : Int,
    onClick: () -> Unit
) {

    val hapticFeedback = LocalHapticFeedback.current

    // The border has 0.dp width, so borderColorRes is resolved but draws no visible outline.
    OutlinedButton(
        onClick = remember(hapticFeedback, onClick) {
            {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onClick()
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(22.dp)),
        shape = RoundedCornerShape(22.dp),
        border = BorderStroke(0.dp, colorResource(borderColorRes)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(backgroundColorRes)
        )
    ) {
        Text(
            text = text,
            color = colorResource(textColor),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.background(
                colorResource(R.color.transparent)
            )
        )
    }
}

/**
 * Same geometry as the resource-based ZapperOutlinedButton; FontWeight.W700 is the same weight as
 * FontWeight.Bold.
 */
@Composable
fun ZapperBorderButton(
    text: String,
    modifier: Modifier = Modifier,
    @ColorRes backgroundColorRes : Int,
    @ColorRes borderColorRes : Int,
    @ColorRes textColor : Int,
    onClick: () -> Unit
) {

    val hapticFeedback = LocalHapticFeedback.current

    OutlinedButton(
        onClick = remember(hapticFeedback, onClick) {
            {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onClick()
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp)
            .clip(RoundedCornerShape(8.dp)),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, colorResource(borderColorRes)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(backgroundColorRes)
        )
    ) {
        Text(
            text = text,
            color = colorResource(textColor),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.background(
                colorResource(R.color.transparent)
            )
        )
    }
}

/**
 * The fill comes from a background modifier placed after clip, so the color follows the radius
 * corners. When enabled is false, TextButton ignores clicks but the background is still drawn.
 */
@Composable
fun ZapperImageButton(
    image: Painter,
    text: String,
    modifier: Modifier = Modifier,
    @ColorRes backgroundColorRes: Int,
    enabled: Boolean = true,
    radius: Dp = 8.dp,
    @ColorRes textColor: Int,
    showLoader: Boolean = false,
    onClick: () -> Unit,
) {
    val hapticFeedback = LocalHapticFeedback.current
    TextButton(
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp)
            .clip(RoundedCornerShape(radius))
            .background(colorResource(backgroundColorRes)),
        enabled = enabled,
        onClick = remember(hapticFeedback, onClick) {
            {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onClick()
            }
        },
    ) {
        // The image is drawn in every state, including while the loader is shown, with 10dp of
        // space between it and the label or spinner.
        ZapperImage(
            image, Modifier
                .wrapContentSize()
                .padding(end = 10.dp)
        )
        // When showLoader is true the label is replaced by a 24dp white spinner. Clicks are still
        // delivered unless enabled is also false.
        if (showLoader) {
            CircularProgressIndicator(
                modifier = Modifier
                    .height(24.dp)
                    .width(24.dp),
                color = Color.White
            )
        } else {
            Text(
                text = text,
                color = colorResource(textColor),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Same as ZapperImageButton without the leading image: clip comes before background, so radius
 * shapes the fill.
 */
@Composable
fun ZapperButton(
    text: String,
    modifier: Modifier = Modifier,
    @ColorRes backgroundColorRes: Int,
    enabled: Boolean = true,
    radius: Dp = 8.dp,
    @ColorRes textColor: Int,
    showLoader: Boolean = false,
    onClick: () -> Unit
) {
    val hapticFeedback = LocalHapticFeedback.current
    TextButton(
        onClick = remember(hapticFeedback, onClick) {
            {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onClick()
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp)
            .clip(RoundedCornerShape(radius))
            .background(colorResource(backgroundColorRes)),
        enabled = enabled,
    ) {
        if (showLoader) {
            CircularProgressIndicator(
                modifier = Modifier
                    .height(24.dp)
                    .width(24.dp),
                color = Color.White
            )
        } else {
            Text(
                text = text,
                color = colorResource(textColor),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * The Box fills all available space and pins the button to its bottom center, so callers get a
 * bottom-anchored action without placing it themselves.
 */
@Composable
fun PayButton(onPayClick: () -> Unit, buttonText: String) {


    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // The padding comes after height(86.dp), so it sits inside that height: 86 − 2×16 leaves a
        // 54dp-tall surface, and the width is full width minus 32dp. Clip and background apply
        // only to that inner area.
        Button(
            onClick = onPayClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(86.dp)
                .padding(16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.primary_green)),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.primary_green))
        ) {
            Text(
                text = buttonText,
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

}

/**
 * requiredSize forces an exact size whatever the parent's constraints. The 16dp bottom padding is
 * taken from inside that size, so part of the size is empty space below the circle.
 */
@Composable
fun CircularButton(
    icon: Painter? = null,
    size: Dp = 48.dp,
    contentColor: Color = Color.Transparent,
    borderColor: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    onClick: () -> Unit
) {
    // The contentColor from outlinedButtonColors applies to content that reads the local content
    // color; the Image below does not tint from it.
    OutlinedButton(
        modifier = Modifier
            .requiredSize(size)
            .padding(bottom = 16.dp),
        onClick = onClick,
        shape = CircleShape,
        border = borderColor,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = contentColor)
    ) {
        // icon defaults to null; when no Painter is passed the button is drawn without an
        // image.
        if (icon != null) {
            // An empty contentDescription gives the image no spoken label. ContentScale.Fit scales
            // it to fit inside the circle and keeps its aspect ratio.
            Image(
                painter = icon,
                contentDescription = "",
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Row of adjoining toggle segments; the selected one is drawn wider, on top and in buttonColorRes,
 * and each tap reports the tapped index.
 */
@Composable
fun SegmentedControl(
    items: List<String>,
    defaultSelectedItemIndex: Int = 0,
    cornerRadius: Int = 16,
    // button color when selected
    @ColorRes buttonColorRes : Int = R.color.primary_green,
    onItemSelection: (selectedItemIndex: Int) -> Unit
) {

    // remember has no key, so defaultSelectedItemIndex is read only on the first composition and
    // later changes to it are ignored. An index outside items leaves every segment unselected.
    val selectedIndex = remember { mutableStateOf(defaultSelectedItemIndex) }
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The weights are relative shares of the row. With 3 items, 0.36 + 0.34 + 0.34 = 1.04, so
        // the selected segment gets 0.36/1.04 ≈ 34.6% of the width. Any other count uses
        // 0.51/0.49: with 4 items the selected one gets 0.51/1.98 ≈ 25.8%. fill = false lets a
        // segment stay narrower than its share.
        items.forEachIndexed { index, item ->
            val (selectedWeight, unselectedWeight) = if (items.size == 3) Pair(0.36f, 0.34f) else Pair(0.51f, 0.49f)

            // The first segment has no shift. Its zIndex puts the selected segment above its
            // neighbours, so its border is not hidden where borders overlap.
            val buttonModifier = if (index == 0) {
                Modifier.weight(
                    if (selectedIndex.value == index) selectedWeight else unselectedWeight,
                    false
                ).offset(
                    x = 0.dp,
                    y = 0.dp
                ).zIndex(if (selectedIndex.value == index) 1f else 0f)
            } else {
                // Each later segment moves left by index dp (second −1dp, third −2dp), so
                // neighbouring 1dp borders overlap into one line instead of doubling.
                Modifier.weight(
                    if (selectedIndex.value == index) selectedWeight else unselectedWeight,
                    false,
                    ).offset(
                        x = -index * 1.dp,
                        y = 0.dp
                    ).zIndex(if (selectedIndex.value == index) 1f else 0f)

            }

            // corner sizes are percentages of the button size
            val shape = when (index) {
                // Only the start corners are rounded, as percentages. With a single item, index 0
                // also equals items.size - 1, but this first branch matches, so the end corners
                // stay square.
                0 -> RoundedCornerShape(
                    topStartPercent = cornerRadius,
                    topEndPercent = 0,
                    bottomEndPercent = 0,
                    bottomStartPercent = cornerRadius
                )

                // The last segment rounds only its end corners; middle segments fall through to
                // square corners.
                items.size - 1 -> RoundedCornerShape(
                    topStartPercent = 0,
                    topEndPercent = cornerRadius,
                    bottomEndPercent = cornerRadius,
                    bottomStartPercent = 0
                )

                else -> RoundedCornerShape(0, 0, 0, 0)
            }

            // Every segment gets the same light grey border whether it is selected or not.
            val borderStroke = BorderStroke(1.dp, colorResource(R.color.light_grey))

            // Selected segments take buttonColorRes as fill; unselected ones use an off-white fill
            // with a medium grey content color.
            val colors = if (selectedIndex.value == index) {
                ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(buttonColorRes))
            } else {
                ButtonDefaults.outlinedButtonColors(
                    backgroundColor = colorResource(R.color.off_white),
                    contentColor = colorResource(R.color.medium_grey)
                )
            }

            // The lambda is keyed on index and onItemSelection only; selectedIndex is the same
            // state object on every recomposition, so it needs no key.
            OutlinedButton(
                onClick = remember(index, onItemSelection) {
                    {
                        // Writing the state recomposes the row with the new selection. Tapping the
                        // segment that is already selected still calls onItemSelection.
                        selectedIndex.value = index
                        onItemSelection(selectedIndex.value)
                    }
                },
                shape = shape,
                border = borderStroke,
                colors = colors,
                modifier = buttonModifier
            ) {
                // An explicit text color overrides the content color from colors: bold white when
                // selected, normal dark grey otherwise.
                val fontWeight = if (selectedIndex.value == index) FontWeight.Bold else FontWeight.Normal
                val fontColor = if (selectedIndex.value == index) Color.White else colorResource(R.color.dark_grey)
                Text(text = item, color = fontColor, fontWeight = fontWeight)
            }
        }
    }
}
