/*
 * Shows the store cards from the view model as a two-column grid, most recently accessed first,
 * with a short delayed slide-and-fade intro and an add button pinned bottom-end. StoreCardsView
 * reads viewModel.storeCards, sorts and pairs the cards, and on a tap writes the card into
 * viewModel._selectedStoreCard before calling onStoreCardSelected, so the selection is already set
 * when the callback runs. StoreCardContent draws one card: "OTHER" cards get their image stretched
 * behind the centred name, and other cards use ZapperImage with a placeholder. A pill label is
 * laid over the bottom when the card has one.
 */
package com.zenlaro.store_card.presentation.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.draw.paint
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.android.zcore_ui.compose.buttons.ZapperButton
import com.android.zcore_ui.compose.composables.ZapperImage
import com.zenlaro.store_card.R
import com.zenlaro.store_card.data.models.StoreCard
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel
import kotlinx.coroutines.delay

@Composable
fun StoreCardsView(
    viewModel: StoreCardsViewModel,
    onStoreCardSelected: () -> Unit,
    onAddCard: () -> Unit
) {

    // The card height: half the screen width scaled by 90/163. For a
    // 360dp-wide screen that is 180dp × 0.552 ≈ 99.4dp.
    val cardHeight = (LocalConfiguration.current.screenWidthDp.dp / 2) *
            (90.dp / 163.dp) // height/width ratio

    // Starts false so each row's AnimatedVisibility sees a false-to-true change to animate;
    // remember keeps the flag across recompositions.
    var introShown by remember { mutableStateOf(false) }

    // The Unit key runs this once per entry into composition, so leaving and coming back replays
    // the intro.
    LaunchedEffect(Unit) {
        // The 200 ms pause lets the first frames draw with the rows hidden before they animate in.
        delay(200)
        introShown = true
    }

    Box(modifier = Modifier.fillMaxSize()) {

        LazyColumn(
            contentPadding = PaddingValues(
                start = 0.dp,
                end = 0.dp,
                top = 8.dp,
                bottom = 80.dp // leave space for floating action button
            ),
        ) {

            // Data must be non-null here, as the !! throws otherwise. Example: five cards sorted
            // by lastAccessed descending chunk into rows of 2, 2 and 1, and the lone last card
            // still takes only half the width.
            val rows = viewModel.storeCards.value.data!!
                .sortedByDescending { it.lastAccessed }
                .chunked(2)

            // Each row is one LazyColumn item, addressed by position with no key.
            items(rows.size) { rowIndex ->

                val pair = rows[rowIndex]

                // Every row reads the same introShown flag, so all visible rows animate together.
                // Each slides up from half its own height below and fades over 400 ms from fully
                // transparent.
                AnimatedVisibility(
                    visible = introShown,
                    enter = slideInVertically(
                        initialOffsetY = { it / 2 } // slide 50% from bottom
                    ) + fadeIn(
                        animationSpec = tween(400),
                        initialAlpha = 0f
                    )
                ) {

                    // Lays out at most two cards side by side, with 8dp inset from the screen
                    // edges.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, end = 8.dp)
                    ) {
                        // The StoreCard itself is the item key, and keys must be unique within
                        // this row.
                        items(pair.size, key = { idx -> pair[idx] }) { index ->

                            val storeCard = pair[index]

                            // starts loading the card image early
                            rememberAsyncImagePainter(model = storeCard.image)

                            // fillParentMaxWidth(0.5f) gives each card half the row width. The
                            // 16dp added to the height is taken back by padding(8.dp) on top and
                            // bottom, so the drawn card is exactly cardHeight tall.
                            Card(
                                modifier = Modifier
                                    .animateItem(
                                        placementSpec = tween(300)
                                    )
                                    .fillParentMaxWidth(
                                        0.5f
                                    )
                                    .height(cardHeight + 16.dp)
                                    .padding(8.dp)
                                    .shadow(
                                        elevation = 4.dp,
                                        shape = RoundedCornerShape(8.dp)
                                    ),
                                shape = RoundedCornerShape(8.dp),
                                onClick = {

                                    viewModel._selectedStoreCard.value = storeCard

                                    onStoreCardSelected()
                                }
                            ) {
                                // The click handler above sets the selection first, so the
                                // callback can read it.
                                StoreCardContent(storeCard)
                            }

                        }
                    }
                }
            }
        }

        // Floating Action Button (FAB)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 16.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            // The outer Box fills the screen and aligns this button bottom-end, 16dp up; the
            // list's 80dp bottom padding keeps the last row scrollable clear of it.
            ZapperButton(
                text = stringResource(id = R.string.zf_Store_Card_Add_Card_Plus_Sign),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                backgroundColorRes = R.color.primary_green,
                textColor = R.color.white,
                onClick = { onAddCard() }
            )
        }
    }
}

@Composable
private fun StoreCardContent(storeCard: StoreCard){
    // A Box so the label below can stack over the card image.
    Box(modifier = Modifier) {

        // uppercase() makes the match case-insensitive, so "other" and "Other" also take this
        // branch.
        if (storeCard.cardTypeId.uppercase() == "OTHER") {

            // ===== Dynamic background image =====
            val painter = rememberAsyncImagePainter(
                model = storeCard.image
            )

            // FillBounds stretches the image to the card size without keeping its aspect ratio,
            // and the name is centred on top.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .paint(painter, contentScale = androidx.compose.ui.layout.ContentScale.FillBounds),
                contentAlignment = Alignment.Center
            ) {
                // ===== CENTER TEXT =====
                Text(
                    text = storeCard.name,
                    style = TextStyle(
                        color = colorResource(id = R.color.white).copy(alpha = 1f),
                        fontSize = 17.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                )
            }

        } else {

            // ===== Card image with placeholder =====
            ZapperImage(
                placeHolder = painterResource(R.drawable.ic_storecard_placeholder),
                imageUrl = storeCard.image,
                modifier = Modifier.fillMaxHeight().fillMaxWidth().clip(RoundedCornerShape(8.dp))
            )

        }

        // A null, empty or whitespace-only label shows no pill at all.
        if (!storeCard.label.isNullOrBlank()) {

            // Padding comes before clip and background, so the pill sits 8dp in from the card
            // edges. The 29dp corner radius rounds its ends, and align uses the enclosing Box to
            // pin it bottom-centre.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(8.dp)
                    .clip(RoundedCornerShape(29.dp))
                    .align(Alignment.BottomCenter)
                    .background(colorResource(id = R.color.off_white))
            ) {

                // ===== TEXT =====
                Text(
                    text = if (!storeCard.label.isNullOrBlank()) storeCard.label!! else storeCard.name,
                    modifier = Modifier.padding(4.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.dark_grey).copy(alpha = 1f),
                        fontSize = 8.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                )
            }

        }
    }
}
