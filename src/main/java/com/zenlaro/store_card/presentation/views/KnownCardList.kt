/*
 * Lists card types in a padded lazy column, with corner rounding that makes consecutive rows read
 * as one group.
 */
package com.zenlaro.store_card.presentation.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.zenlaro.store_card.data.models.CardType
import com.zenlaro.store_card.presentation.composables.AddCardItemView

/**
 * The card types matching the search, as one rounded group; frequent types come first.
 */
@Composable
fun KnownCardList(searchText: String, cardTypes: List<CardType>, onClick: (CardType) -> Unit) {
    // Frequent types lead only when there is no search text. sortedByDescending on a Boolean puts
    // true first and is stable, so each group keeps its given order; during a search the list is
    // used as given.
    val sorted = if (searchText.isEmpty()) cardTypes.sortedByDescending { it.isFrequent } else cardTypes
    LazyColumn(contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 32.dp)) {
        // Only the first row rounds its top and only the last rounds its bottom: three rows get
        // 8/0, 0/0 and 0/8, and a single row gets both.
        itemsIndexed(sorted) { index, item ->
            AddCardItemView(
                item = item,
                onClick = onClick,
                topCornerRadius = if (index == 0) 8.dp else 0.dp,
                bottomCornerRadius = if (index == sorted.size - 1) 8.dp else 0.dp
            )
        }
    }
}
