/*
 * Builds the item content for a wishlist product list. Each item becomes a ProductCard. Tapping
 * the wishlist control toggles that product's favorite state in the view model. Selecting the card
 * reports a redirect, then opens the product's url with an ACTION_VIEW intent.
 */
package com.zenlaro.zfeature_happy_shop.presentation.views.screens

import android.content.Context

import androidx.compose.runtime.Composable

import com.android.zcore_ui.compose.theme.ZapperColorScheme
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.HappyShopViewModel
import com.zenlaro.zfeature_happy_shop.presentation.views.models.ProductUiModel

/**
 * The returned lambda ignores the Int index. trackProductRedirect is called before startActivity,
 * so it runs even if the launch throws ActivityNotFoundException for a url that no app handles.
 */
fun WishListProductCardContent(
    colors: ZapperColorScheme,
    happyShopViewModel: HappyShopViewModel,
    context: Context
): @Composable (Int, ProductUiModel) -> Unit =
    { _: Int, item: ProductUiModel ->
        ProductCard(
            product = item,
            scheme = colors,
            onWishListTapped = { happyShopViewModel.toggleFavorite(it) },
            onSelected = {
                happyShopViewModel.trackProductRedirect(it, "")
                context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(it.url)))
            }
        )
    }
