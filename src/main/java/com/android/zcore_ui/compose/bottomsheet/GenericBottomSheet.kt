/*
 * Shows caller-supplied content in a Material 3 modal bottom sheet that fades in and out with the
 * showBottomSheet flag, has no drag handle or default insets, and sets the system bar icon style
 * of the dialog window that hosts it. The caller owns both the visibility flag and the SheetState.
 * This function drives that state with show and hide, and reports dismissal through onDismiss only
 * after the hide animation has finished.
 */
package com.android.zcore_ui.compose.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import com.android.zcore_ui.compose.theme.getZapperColors
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenericBottomSheet(
    modifier: Modifier  = Modifier,
    showBottomSheet: Boolean,
    bottomSheetState: SheetState,
    isLightStatusBar: Boolean = true,
    isLightNavigationBar: Boolean = true,
    onDismiss: () -> Unit,
    sheetBackgroundColor: Color = MaterialTheme.getZapperColors().baseOffWhite,
    sheetElevation: Dp = 8.dp,
    sheetShape: RoundedCornerShape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp
    ),
    sheetContent: @Composable () -> Unit
) {
    // These colors supply the scrim and the content Box background, while sheetBackgroundColor
    // only sets the sheet container behind that Box.
    val colors = MaterialTheme.getZapperColors()
    val scope = rememberCoroutineScope() // Scope for the dismiss coroutine

    // Handle sheet visibility
    LaunchedEffect(bottomSheetState) {
        // The effect is keyed only on bottomSheetState, so it runs when that state object enters
        // composition or is replaced, using the showBottomSheet value at that moment.
        if (showBottomSheet) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }

    // Handle visibility with animations
    AnimatedVisibility(
        visible = showBottomSheet,
        enter = fadeIn(animationSpec = tween(300)),
        exit = fadeOut(animationSpec = tween(300))
    ) {
        ModalBottomSheet(
            onDismissRequest = {
                // Launch coroutine to hide sheet before dismissing
                scope.launch {
                    bottomSheetState.hide()
                    // hide() suspends until the sheet has slid away, so onDismiss runs after it;
                    // if onDismiss sets showBottomSheet to false, AnimatedVisibility then fades
                    // the sheet out over 300 ms.
                    onDismiss()
                }
            },
            modifier = modifier
                .fillMaxSize()
                .statusBarsPadding(),
            sheetState = bottomSheetState,
            shape = sheetShape,
            containerColor = sheetBackgroundColor,
            tonalElevation = sheetElevation,
            scrimColor = colors.transparencyBlack20,
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) }, // Remove default insets
        ) {
            Box(modifier = Modifier.background(colors.baseOffWhite)) {
                // Apply the system bar appearance to the dialog window hosting the sheet
                val view = LocalView.current
                (view.parent as? DialogWindowProvider)?.window?.let { window ->
                    SideEffect {
                        // SideEffect reapplies both flags after every committed composition, so
                        // changed parameters take effect; a true flag requests dark icons suited
                        // to a light bar. If view.parent is not a DialogWindowProvider, the safe
                        // cast yields null and nothing is applied.
                        WindowCompat.getInsetsController(window, view).run {
                            isAppearanceLightStatusBars = isLightStatusBar
                            isAppearanceLightNavigationBars = isLightNavigationBar
                        }
                    }
                }

                sheetContent()
            }
        }
    }
}
