/*
 * Provides composable frames that wrap caller content in a panel with rounded top corners: a sheet
 * with a drag handle, and three variants with a centred top app bar. Each frame clips and fills an
 * outer Column, then puts the caller's content in a full-size inner Column or Scaffold slot below
 * its header. Header actions are caller callbacks, and the back and right buttons appear only when
 * their flags are set. The frames handle the keyboard differently: BackButtonFrame can pad its
 * content by the IME inset, ScrollableTopBarFrame pads the whole Scaffold, and BackButtonFrameV3
 * adds no keyboard inset.
 */
package com.android.zcore_ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.zcore_ui.R
import com.android.zcore_ui.compose.theme.zapperColors

@Composable
private fun testPreview(){
}

@Composable
fun BottomSheetFrame(hapticEnabled: Boolean = true,
                     modifier: Modifier = Modifier,
                     onDownSwipe: (() -> Unit)? = null,
                     useImeInsets: Int = 1,
                     content: @Composable () -> Unit){
    // The haptic handle is read once per composition and captured by both the click lambda and the
    // drag lambda below.
    val haptic = LocalHapticFeedback.current
    // The caller's modifier comes first, so its size and padding apply outside the clip; clip runs
    // before background so the off-white fill takes the 16dp rounded top corners.
    Column(modifier = modifier.fillMaxWidth().fillMaxHeight().clip(RoundedCornerShape(16.dp, 16.dp,  0.dp, 0.dp)).background(colorResource(R.color.off_white))) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Drag handle: a tap or a downward drag calls onDownSwipe
            Box(modifier = Modifier.width(65.dp).height(14.dp).padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp
            ).clip(RoundedCornerShape(3.dp)).background(colorResource(R.color.medium_grey)).align(
                Alignment.CenterHorizontally).clickable(onClick = {
                if(hapticEnabled) {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onDownSwipe?.invoke()
                }
            }).pointerInput(Unit) {
                // Because the pointerInput key is Unit, this block is not restarted on
                // recomposition; the flag is reset only by onDragStart. For moves of +3px, +5px
                // and then -2px in one drag, only the +3px move fires the callback, and the next
                // drag re-arms it.
                var swipeHandled = false
                detectDragGestures(onDragStart = { swipeHandled = false }) { change, dragAmount ->
                    change.consume()
                    // detectDragGestures fires this callback for every pointer move, so a flag
                    // limits onDownSwipe and the haptic to once per drag; only the sign of the
                    // vertical delta is checked, with no distance threshold.
                    if (dragAmount.y > 0 && !swipeHandled) {
                        // The flag is set and the haptic plays even when onDownSwipe is null, so a
                        // callback-less sheet still gives feedback on the first downward move.
                        swipeHandled = true
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        if(onDownSwipe != null) {
                            onDownSwipe.invoke()
                        }
                    }
                }
            })
            // Content follows the handle in the same full-size Column, so it gets the height left
            // under the 14dp handle.
            content()
        }
    }
}



@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackButtonFrameV3(title: String, showBackButton: Boolean, showIconDown: Boolean = false, showRightSideButton: Boolean = false, rightSideButtonIcon: Int = 0, onBackPressed: () -> Unit, onRightButtonPressed: (() -> Unit)? = null, blurBackground: Boolean = false, content: @Composable () -> Unit){
    // This frame takes every colour from the theme's zapperColors, while the other frames read
    // colour resources directly.
    val colors = MaterialTheme.zapperColors
    // The radius is 10dp when blurBackground is set and 0dp otherwise. Because blur comes before
    // clip and background, the modifier chain keeps the same shape in both states.
    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()
        .blur(if (blurBackground) 10.dp else 0.dp)
        .clip(RoundedCornerShape(16.dp, 16.dp,  0.dp, 0.dp))
        .background(colors.baseOffWhite)) {
        // The title is limited to one 17sp bold line, and longer titles end in an ellipsis.
        CenterAlignedTopAppBar(title = { Text(title, style = TextStyle(color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),  overflow = TextOverflow.Ellipsis, maxLines = 1)},
            navigationIcon = {
                if(showBackButton) {
                    // The back button appears only when showBackButton is true, and showIconDown
                    // is passed straight to the chevron composable.
                    IconButton(onClick = { onBackPressed() }) {
                    BackButtonFrameV3ChevronIcon(colors, showIconDown) }
                }
            },
            actions = {
                if(showRightSideButton){
                    // When showRightSideButton is true the button is shown even if
                    // onRightButtonPressed is null; a click then does nothing.
                    IconButton(onClick = {if(onRightButtonPressed != null){ onRightButtonPressed.invoke()}}){ BackButtonFrameV3OptionsIcon(rightSideButtonIcon, colors) }
                }
            },
        colors = TopAppBarColors(containerColor = colors.baseOffWhite, scrolledContainerColor = colors.baseOffWhite, navigationIconContentColor = colors.baseOffWhite, titleContentColor = colors.baseOffWhite, actionIconContentColor = colors.baseOffWhite))
        // No keyboard inset is applied here, so content under this bar is not padded when the IME
        // opens.
        Column(modifier = Modifier.fillMaxSize()) {
            content()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackButtonFrame(title: String, showBackButton: Boolean, showIconDown: Boolean = false, showRightSideButton: Boolean = false, rightSideButtonIcon: Int = 0, useImeInsets: Boolean = true, onBackPressed: () -> Unit, onRightButtonPressed: (() -> Unit)? = null, blurBackground: Boolean = false, content: @Composable () -> Unit){
    // The bottom padding equals the navigation bar height; with a 48dp bar, the frame stops 48dp
    // above the screen edge. Padding comes before clip and background, so that strip stays outside
    // the off-white panel.
    Column(modifier = Modifier.fillMaxWidth()
        .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
        .blur(if (blurBackground) 10.dp else 0.dp)
        .clip(RoundedCornerShape(16.dp, 16.dp,  0.dp, 0.dp))
        .background(colorResource(R.color.off_white))) {
            // With maxLines = 1 and no overflow argument, Text uses its default clipping rather
            // than an ellipsis.
            CenterAlignedTopAppBar(title = { Text(title, style = TextStyle(color = colorResource(R.color.dark_grey), fontSize = 17.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center), maxLines = 1)},
                navigationIcon = {
                    if(showBackButton) {
                        IconButton(onClick = { onBackPressed() }) {
                            BackButtonFrameChevronIcon(showIconDown) }
                    }
                },
                actions = {
                    if(showRightSideButton){
                        IconButton(onClick = {if(onRightButtonPressed != null){ onRightButtonPressed.invoke()}}){ BackButtonFrameOptionsIcon(rightSideButtonIcon) }
                    }
                },
                windowInsets = TopAppBarDefaults.windowInsets,
                colors = TopAppBarColors(containerColor = colorResource(R.color.off_white), scrolledContainerColor = colorResource(R.color.off_white), navigationIconContentColor = colorResource(R.color.off_white), titleContentColor = colorResource(R.color.off_white), actionIconContentColor = colorResource(R.color.off_white)))
            // The keyboard's inset goes under the content, less the navigation bar the frame is
            // already padded by, so the bar keeps its height while the keyboard is open.
            Column(modifier = if(useImeInsets) Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.ime.exclude(WindowInsets.navigationBars)) else Modifier.fillMaxSize()) {
                // The content column fills the space left under the app bar, minus any keyboard
                // padding applied above.
                content()
            }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScrollableTopBarFrame(title: String, showBackButton: Boolean, showIconDown: Boolean = false, showRightSideButton: Boolean = false, rightSideButtonIcon: Int = 0, onBackPressed: () -> Unit, onRightButtonPressed: (() -> Unit)? = null, useImeInsets: Int = 1, content: @Composable () -> Unit){
    // With enterAlways, the bar collapses as content scrolls up and comes back on any downward
    // scroll. canScroll always returns true, so the collapse does not depend on whether the
    // content can actually scroll.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState(), canScroll = {true})
    // imePadding on the Scaffold shrinks the whole frame by the keyboard height. In the content
    // slot, nestedScroll sits before verticalScroll so the scroll container's deltas pass through
    // the bar's connection and drive the collapse. paddingValues is applied inside the scroll, so
    // the offset for the top bar scrolls along with the content instead of staying fixed.
    Scaffold(modifier = Modifier.fillMaxSize().imePadding(), topBar = { CenterAlignedTopAppBar(title = { ScrollableTopBarTitle(title)},
            navigationIcon = { ScrollableTopBarBackButton(showBackButton, onBackPressed, showIconDown) },
            actions = { ScrollableTopBarRightButton(showRightSideButton, onRightButtonPressed, rightSideButtonIcon) },
            windowInsets = WindowInsets.ime,
            colors = TopAppBarColors(containerColor = colorResource(R.color.off_white), scrolledContainerColor = colorResource(R.color.off_white), navigationIconContentColor = colorResource(R.color.off_white), titleContentColor = colorResource(R.color.off_white), actionIconContentColor = colorResource(R.color.off_white)),
            scrollBehavior = scrollBehavior)
    }, content = { paddingValues -> Column(modifier = Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection).verticalScroll(rememberScrollState()).padding(paddingValues = paddingValues)) { content() }})
}
