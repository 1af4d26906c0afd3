/*
 * Shows a rate-and-review screen whose content animates whenever the view model's showDetail flow
 * emits a new value. The outer composable hosts the animation in a SharedTransitionLayout and
 * hands both the shared-transition scope and the AnimatedContent scope to RateAndReviewDetail, so
 * shared elements can move between states. ReviewList draws the view model's reviews as a keyed
 * lazy list of ReviewItem rows, passing each row the same decay spec, density and 80 dp threshold.
 * It also offers an "ignore all" action that calls onIgnoreAll only after the user confirms a
 * dialog.
 */
package com.zenlaro.android.home.views.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.zcore_ui.compose.BackButtonFrame
import com.android.zcore_ui.compose.buttons.ZapperOutlinedButton
import com.android.zcore_ui.compose.dialogs.ShowDialog
import com.zenlaro.android.R
import com.zenlaro.android.home.model.RateAndReviewModel
import com.zenlaro.android.home.views.viewmodels.RateAndReviewViewModel

@Composable
fun RateAndReviewListView(viewModel: RateAndReviewViewModel, onSubmit: (RateAndReviewModel) -> Unit, onDelete: (RateAndReviewModel) -> Unit, onSwipeDelete: (RateAndReviewModel) -> Unit, onIgnoreAll: () -> Unit,) {
    // collectAsState recomposes this function on each emission, and the new value becomes the
    // AnimatedContent target.
    val showDetails by viewModel.showDetail.collectAsState()
    SharedTransitionLayout {
        // The lambda receives the state that each content slot was built for, not always the
        // latest value. Passing parking rather than showDetails lets the outgoing content keep
        // showing its old state while it animates out.
        AnimatedContent(
            targetState = showDetails,
            label = "parking_detail_transition",
        ) { parking ->
                RateAndReviewDetail(
                    viewModel = viewModel,
                    sharedTransitionScope = this@SharedTransitionLayout,
                    onSubmit = onSubmit,
                    onDelete = onDelete,
                    onSwipeDelete = onSwipeDelete,
                    onIgnoreAll = onIgnoreAll,
                    animatedVisibilityScope = this@AnimatedContent,
                    showDetail = parking
                )
        }
    }
}

@Composable
fun ReviewList(viewModel: RateAndReviewViewModel,
               animatedVisibilityScope: AnimatedVisibilityScope,
               sharedTransitionScope: SharedTransitionScope,
               onSwipeDelete: (RateAndReviewModel) -> Unit,
               onIgnoreAll: () -> Unit,
               itemClick:  (RateAndReviewModel) -> Unit
              ){
    // The decay spec is remembered once here and shared by every row rather than recreated per
    // item.
    val decay = rememberSplineBasedDecay<Float>()

    // Plain remember keeps the dialog flag across recompositions but not across configuration
    // changes, so the dialog closes after a rotation.
    var showIgnoreAllDialog by remember { mutableStateOf(false) }
    BackButtonFrame(title =  stringResource(id = R.string.Zapper_Rate_Review), false, onBackPressed = {}) {
        val density = LocalDensity.current
        // 80 dp becomes pixels for the current screen; at density 2.0, maxL is 160 px.
        val maxL = with(density) { 80.dp.toPx() }
        Box(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(top = 16.dp)) {
            Box(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = "Recent",
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.dark_grey),
                        fontSize = 14.sp, fontWeight = FontWeight.Bold,
                        shadow = Shadow(
                            color = colorResource(id = R.color.off_white),
                            offset = Offset(0.99f, 0.99f),
                        )
                    )
                )
                val listState = rememberLazyListState()
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .alpha(0.99f),
                    state = listState
                ) {
                    val reviewList = viewModel.reviewList
                    // Keys must be unique, and Compose throws if two reviews share an id. The keys
                    // also keep each row's state attached to its review when other rows are
                    // removed.
                    items(reviewList, key = {
                        it.id
                    }) {
                        // The first four arguments are positional, so their order must match
                        // ReviewItem's parameter list.
                        ReviewItem(reviewList, item = it, maxL, decay, density, sharedTransitionScope, animatedVisibilityScope, itemClick = itemClick, onSwipeDelete)
                    }
                }
            }
            // The button appears only with two or more reviews; with zero or one review it is
            // hidden.
            if (viewModel.reviewList.size > 1) {
                // Aligning to the bottom of the outer Box makes the button float over the lower
                // part of the list instead of taking layout space below it.
                Box(modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                    .align(Alignment.BottomCenter), contentAlignment = Alignment.BottomCenter) {
                    ZapperOutlinedButton(
                        text = stringResource(id = R.string.Zapper_General_Ignore_All),
                        modifier = Modifier,
                        backgroundColorRes = R.color.off_white,
                        borderColorRes = R.color.very_light_grey,
                        textColor = R.color.dark_grey,
                        onClick = { showIgnoreAllDialog = true }
                    )
                }
            }
            if (showIgnoreAllDialog) {
                ShowDialog(
                    title = stringResource(R.string.Zapper_General_Ignore_All),
                    description = stringResource(R.string.Zapper_General_Ignore_All_Description),
                    confirmButtonText = stringResource(R.string.si),
                    cancelButtonText = stringResource(R.string.Zapper_General_Cancel),
                    confirmButtonColor = R.color.primary_yellow,
                    cancelButtonColor = R.color.off_white,
                    confirm = {
                        showIgnoreAllDialog = false
                        onIgnoreAll()
                    },
                    cancel = {
                        showIgnoreAllDialog = false
                    },
                )
            }
        }
    }
}
