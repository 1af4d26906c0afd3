/*
 * Provides two horizontal lazy lists whose items are keyed by caller-supplied strings.
 * AnimatedLazyRow hides itself while the list is empty, slides in from below with a fade when
 * items arrive, and can animate item placement. AnimatedLazyRowWithFooter adds a footer after the
 * items and scrolls back to the start when the key order changes after a first order is recorded.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun <T> AnimatedLazyRow(
    modifier: Modifier = Modifier,
    items: List<T>,
    itemKey: (T) -> String,
    spacing: Dp = 8.dp,
    contentType: (T) -> Any? = { null },
    state: LazyListState = rememberLazyListState(),
    animateItems: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (T) -> Unit
) {
    // An offset equal to the full height starts or ends the row one row-height below its place, so
    // it slides up on entry and down on exit.
    AnimatedVisibility(
        visible = items.isNotEmpty(),
        enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight }) + fadeIn(),
        exit = slideOutVertically(targetOffsetY = { fullHeight -> fullHeight }) + fadeOut(),
    ) {
        LazyRow(
            modifier = modifier.clip(RectangleShape),
            state = state,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(spacing)
        ) {
            // Keys from itemKey must be unique, because Compose uses them to keep each item's
            // state and to animate moves when animateItems is on.
            items(
                items = items,
                key = { itemKey(it) },
                contentType = contentType
            ) { item ->
                // Item placement animation only when enabled
                Box(
                    modifier = if (animateItems) Modifier.animateItem() else Modifier
                ) {
                    itemContent(item)
                }
            }
        }
    }
}

@Composable
fun <T> AnimatedLazyRowWithFooter(
    modifier: Modifier = Modifier,
    items: List<T>,
    itemKey: (T) -> String,
    spacing: Dp = 8.dp,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    footerContent: @Composable () -> Unit,
    itemContent: @Composable (T) -> Unit
) {
    // Holds the key order from the last effect run that finished; it starts empty, so the first
    // composition never scrolls.
    val previousOrder = remember { mutableStateOf<List<String>>(emptyList()) }
    val currentOrder = items.map { itemKey(it) }

    // Check for order changes
    LaunchedEffect(currentOrder) {
        // For example, keys changing from [a, b] to [b, a] make the row wait and then scroll to
        // index 0, while an empty previous order is only recorded.
        if (previousOrder.value.isNotEmpty() && previousOrder.value != currentOrder) {
            delay(400)
            state.animateScrollToItem(0, 0)
        }
        // If the keys change again during the delay, this run is cancelled before this line, so
        // the next run still compares against the older order.
        previousOrder.value = currentOrder
    }

    LazyRow(
        modifier = modifier.clip(RectangleShape),
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        items(
            count = items.size,
            key = { itemKey(items[it]) }
        ) { index ->
            itemContent(items[index])
        }
        // The footer's fixed key shares the key space with itemKey, so no item may use the key
        // "footers".
        item(key = "footers") { footerContent() }
    }
}
