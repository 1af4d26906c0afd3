/*
 * Shows a screen for rating and commenting on the view model's selected review. ReviewDetailView
 * keeps the star rating in local state and passes it down through ReviewRatingStars to
 * StarRatingBar, which sends taps back up through onRatingChanged. ReviewDetails edits the comment
 * and writes each change straight into the selected review object. Submit is enabled only once a
 * rating above zero has been tapped. Submit, No Thanks and back are handed to the caller's
 * callbacks, and a review must already be selected, since it is dereferenced with !!.
 */
package com.zenlaro.android.home.views.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.zcore.logcat.ZapperLog
import com.android.zcore_ui.compose.BackButtonFrame
import com.android.zcore_ui.compose.buttons.ZapperButton
import com.android.zcore_ui.compose.buttons.ZapperOutlinedButton
import com.android.zcore_ui.compose.theme.ZapperColorScheme
import com.android.zcore_ui.compose.theme.lightZapperColors
import com.zenlaro.android.R
import com.zenlaro.android.home.model.RateAndReviewModel
import com.zenlaro.android.home.views.viewmodels.RateAndReviewViewModel

/**
 * Puts the stars, comment box and buttons in one vertically scrolling column inside a frame titled
 * with the selected review's title. The back button is hidden when the view model reports
 * detail-only mode.
 */
@Composable
fun ReviewDetailView(
    reviewViewModel: RateAndReviewViewModel,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    onRatingChanged: (Int) -> Unit,
    onSubmit: () -> Unit,
    onCancel: () -> Unit,
    onBackPressed: () -> Unit,
    colors: ZapperColorScheme = lightZapperColors,
) {
    // Starts at 0 and survives recomposition through remember, and 0 means no star is chosen. For
    // example, tapping the third star sets this to 3 and enables Submit.
    val rating = remember { mutableIntStateOf(0) }

    BackButtonFrame(
        title = reviewViewModel.getSelectedReview()!!.title,
        showBackButton = !reviewViewModel.showDetailOnly(),
        showIconDown = false,
        onBackPressed = onBackPressed
    ) {
        // Read again inside the content lambda. The !! passed to ReviewRatingStars throws if no
        // review is selected.
        val review = reviewViewModel.getSelectedReview()
        // Reading intValue here makes this content block recompose on every tap, which updates
        // both the filled stars and Submit's enabled state.
        val rate = rating.intValue

        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(
                state = rememberScrollState())
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The rating callback logs the value, notifies the caller, and then stores it
                // locally so the stars redraw.
                ReviewRatingStars(
                    review = review!!,
                    rating = rate,
                    animatedVisibilityScope = animatedVisibilityScope,
                    sharedTransitionScope = sharedTransitionScope,
                    onRatingChanged = { newRating ->
                        ZapperLog.d("Rating changed", "$newRating")
                        onRatingChanged(newRating)
                        rating.intValue = newRating
                    }
                )
                // This column stays at its content height; the enclosing scroll lets it extend
                // past the screen.
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The 300dp minimum keeps the comment box tall even when it is empty. Padding
                    // comes before clip and background, so the white rounded fill sits inside the
                    // 16dp margin. Each edit is assigned directly to the selected review's comment
                    // property, so that object holds the latest text without a separate save step.
                    ReviewDetails(
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(
                                minHeight = 300.dp
                            )
                            .padding(16.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(colors.baseWhite),
                        comment = reviewViewModel.getSelectedReview()!!.comment,
                        onCommentChanged = { comment ->
                            reviewViewModel.getSelectedReview()!!.comment = comment
                        }
                    )

                }


            }
            // The buttons sit inside the scrolling column after the content, so they scroll with
            // it and are not pinned to the bottom.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 1.dp)
            ) {
                // The button is enabled only when rate is above 0. onSubmit takes no arguments:
                // the rating reaches the caller only through onRatingChanged, and the comment only
                // through the review object.
                ZapperButton(
                    text = stringResource(
                        id = R.string.Zapper_General_Submit
                    ), modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                    backgroundColorRes = R.color.primary_green,
                    enabled = rate > 0,
                    textColor = R.color.white,
                    onClick = onSubmit
                )
                // Always enabled, and it calls onCancel directly.
                ZapperOutlinedButton(
                    text = stringResource(
                        id = R.string.Zapper_General_No_Thanks
                    ), modifier = Modifier.padding(top = 4.dp, bottom = 0.dp),
                    backgroundColorRes = R.color.off_white,
                    borderColorRes = R.color.very_light_grey,
                    textColor = R.color.dark_grey,
                    onClick = onCancel
                )
            }
        }
    }
}

/**
 * Stateless. It shows the rating passed in and forwards taps unchanged.
 */
@Composable
fun ReviewRatingStars(
    review: RateAndReviewModel,
    rating: Int,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    onRatingChanged: (Int) -> Unit
) {
    // The with block brings sharedElement and rememberSharedContentState into scope. Both scopes
    // must come from an enclosing shared-transition layout and its animated content.
    with(sharedTransitionScope) {
        // The key is built from the review id; for example, id 7 gives "review_star7". Any element
        // in another screen with the same key animates into this heading-and-stars block. Padding
        // resolves to start 16, top 16, end 16 and bottom 8.
        Column(
            modifier = Modifier.padding(16.dp, top = 16.dp, end = 16.dp, 8.dp)
                .sharedElement(
                    rememberSharedContentState("review_star${review.id}"),
                    animatedVisibilityScope = animatedVisibilityScope
                )
        ) {
            Text(
                text = stringResource(R.string.Zapper_Rate_Your_Experience),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.dark_grey)
                ),
            )
            // Centres the fixed-width star bar horizontally beneath the centred heading.
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(Alignment.CenterVertically),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                StarRatingBar(
                    rating = rating,
                    onRatingChanged = onRatingChanged
                )
            }
        }
    }
}

/**
 * Draws five 56dp stars numbered 1 to 5. A star is tinted yellow when its number is at most the
 * rating and grey otherwise, so a rating of 3 gives three yellow stars and two grey ones. Tapping
 * star n reports n, and the bar changes only when the caller passes a new rating back in.
 */
@Composable
fun StarRatingBar(
    rating: Int,
    onRatingChanged: (Int) -> Unit
) {
    // selectableGroup together with selectable on each star presents the stars to accessibility
    // services as one group of choices.
    Row(
        modifier = Modifier.selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Each closure captures its own value, so every star reports its own number.
        for (value in 1..5) {
            Image(
                painter = painterResource(id = R.drawable.ic_star),
                contentDescription = null,
                modifier = Modifier.size(56.dp).selectable(
                    selected = value <= rating,
                    onClick = { onRatingChanged.invoke(value) }
                ),
                colorFilter = ColorFilter.tint(
                    color = if (value <= rating) {
                        colorResource(id = R.color.primary_yellow)
                    } else {
                        colorResource(id = R.color.search_grey)
                    }
                )
            )

            // The spacer is added after every star, including the last, so the row ends with 6dp
            // of trailing space.
            Spacer(modifier = Modifier.width(6.dp)) // Space between stars
        }
    }
}

/**
 * Keeps its own copy of the text, seeded from comment only on first composition. remember has no
 * key, so a later change to the comment parameter does not reset the field.
 */
@Composable
fun ReviewDetails(
    modifier: Modifier,
    comment: String,
    onCommentChanged: (String) -> Unit,
    colors: ZapperColorScheme = lightZapperColors
) {
    var textValue = remember { mutableStateOf(comment) }
    // Each change updates local state first, so the field shows the typed text, and then forwards
    // the same string to onCommentChanged. The field is multi-line, and its border is transparent
    // until it is focused.
    OutlinedTextField(
        value = textValue.value,
        onValueChange = {
            textValue.value = it
            onCommentChanged.invoke(textValue.value)
        },
        modifier = modifier,
        label = { Text(text = "Comment") },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text
        ),
        singleLine = false,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colors.brandPrimaryBlue500,
            unfocusedBorderColor = colors.transparent,
            focusedLabelColor = colors.brandPrimaryBlue500,
            unfocusedLabelColor = colors.textSubdued,
            unfocusedSupportingTextColor = colors.textSubdued,
            focusedContainerColor = colors.baseWhite,
            unfocusedContainerColor = colors.baseWhite
        )
    )
}
