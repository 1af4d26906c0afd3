/*
 * Compose UI for the rate-and-review screen. RateAndReviewDetail chooses between the review list
 * and the detail of the view model's selected review. Each detail action hides the detail again
 * after it acts. ReviewItem draws one row with a title and five stars and lets it be dragged
 * sideways to anchors at -maxL, 0 and maxL. When the row settles off centre it reports a
 * swipe-delete, and once the model marks it deleted it shrinks away.
 */
package com.zenlaro.android.home.views.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlaro.android.R
import com.zenlaro.android.home.model.RateAndReviewModel
import com.zenlaro.android.home.views.viewmodels.RateAndReviewViewModel
import kotlin.math.roundToInt

/**
 * The review list, or the detail of the selected review when showDetail is set or only one review
 * is loaded.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun RateAndReviewDetail(
    viewModel: RateAndReviewViewModel,
    sharedTransitionScope: SharedTransitionScope,
    onSubmit: (RateAndReviewModel) -> Unit,
    onDelete: (RateAndReviewModel) -> Unit,
    onSwipeDelete: (RateAndReviewModel) -> Unit,
    onIgnoreAll: () -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
    showDetail: Boolean,
) {
    // The list shows only when neither the caller's flag nor the view model asks for the detail.
    if (!showDetail && !viewModel.showDetailOnly()) {
        // Tapping a row stores it as the selected item in the view model, then calls showDetail.
        ReviewList(viewModel, animatedVisibilityScope, sharedTransitionScope, onSwipeDelete, onIgnoreAll) {
            viewModel.setSelectedItem(it)
            viewModel.showDetail()
        }
    } else {
        // In detail mode nothing is drawn without a selected review. Rating changes are written
        // straight into the review object, so onSubmit receives the edited review, while cancel
        // passes it to onDelete.
        viewModel.getSelectedReview()?.let { review ->
            ReviewDetailView(
                viewModel,
                animatedVisibilityScope,
                sharedTransitionScope,
                onRatingChanged = { review.rating = it },
                onSubmit = {
                    onSubmit(review)
                    viewModel.hideDetail()
                },
                onCancel = {
                    onDelete(review)
                    viewModel.hideDetail()
                },
                onBackPressed = { viewModel.hideDetail() }
            )
        }
    }
}

/**
 * One review row; dragging it maxL pixels to either side deletes it.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalSharedTransitionApi::class)
@Composable
fun ReviewItem(
    reviewList: List<RateAndReviewModel>,
    item: RateAndReviewModel,
    maxL: Float,
    decay: DecayAnimationSpec<Float>,
    density: Density,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    itemClick: (RateAndReviewModel) -> Unit,
    onSwipeDelete: (RateAndReviewModel) -> Unit,
) {
    // The state is remembered per review id, so a row keeps its drag position across
    // recompositions and a different item gets fresh state. Changes to maxL, density or decay do
    // not rebuild it.
    val state = remember(item.id) {
        // On release the row snaps to the next anchor once it has passed half the distance to it,
        // or when the fling is faster than 100 dp per second converted to pixels.
        AnchoredDraggableState(
            initialValue = DragValue.Center,
            anchors = DraggableAnchors {
                // With maxL 300 px the snap points are -300, 0 and 300. A drag past 150 px snaps
                // the row to the side.
                DragValue.Start at -maxL
                DragValue.Center at 0f
                DragValue.End at maxL
            },
            positionalThreshold = { distance -> distance * 0.5f },
            velocityThreshold = { with(density) { 100.dp.toPx() } },
            snapAnimationSpec = tween(),
            decayAnimationSpec = decay
        )
    }

    // Keyed on settledValue, so this runs again only when the row settles at a new anchor. The
    // deleted check stops a second delete call for an item already removed.
    LaunchedEffect(state.settledValue) {
        if (state.settledValue != DragValue.Center && !item.deleted) {
            onSwipeDelete(item)
        }
    }

    // The row shrinks out vertically once the caller marks the item deleted.
    AnimatedVisibility(visible = !item.deleted, exit = shrinkVertically()) {
        // The offset is read in its layout lambda, so each drag frame moves the row without
        // recomposing it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(state.requireOffset().roundToInt(), 0) }
                .anchoredDraggable(state, Orientation.Horizontal)
                .background(colorResource(R.color.off_white))
                .clickable { itemClick(item) }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(color = colorResource(R.color.dark_grey), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                )
                // The star row is a shared element keyed by "review_star" plus the item id, so it
                // can animate together with a matching element in another scope.
                with(sharedTransitionScope) {
                    Row(
                        modifier = Modifier.sharedElement(
                            rememberSharedContentState("review_star${item.id}"),
                            animatedVisibilityScope = animatedVisibilityScope
                        )
                    ) {
                        // Stars up to the rating are tinted yellow and the rest grey. A rating of
                        // 3 gives three yellow and two grey.
                        for (value in 1..5) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_star),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(
                                    colorResource(if (value <= item.rating) R.color.primary_yellow else R.color.search_grey)
                                )
                            )
                        }
                    }
                }
            }
            // The divider is left off only the last review in the list, matched by id. With an
            // empty list, lastOrNull is null and the divider shows.
            if (item.id != reviewList.lastOrNull()?.id) {
                HorizontalDivider(color = colorResource(R.color.very_light_grey))
            }
        }
    }
}
