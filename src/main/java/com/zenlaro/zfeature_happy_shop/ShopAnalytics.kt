/*
 * Sends Happy Shop analytics events through whatever ZapperAnalyticsInterface the caller passes
 * in. Each helper builds a Bundle of parameters, if any, and hands it to logEvent together with
 * the matching name from Events and false. The object keeps no state, so the helpers can be called
 * in any order.
 */
package com.zenlaro.zfeature_happy_shop

import android.os.Bundle
import com.android.zcore.interfaces.ZapperAnalyticsInterface

object ShopAnalytics {

    /**
     * Exact event names that logEvent receives.
     */
    object Events {
        const val PRODUCT_SELECT = "HappyShopProductSelect"
        const val VIEW_WISHLIST = "HappyShopViewWishlist"
        const val FAVORITE_PRODUCT = "HappyShopFavoriteProduct"
        const val UNFAVORITE_PRODUCT = "HappyShopUnfavoriteProduct"
        const val CATEGORY_SELECT = "HappyShopCategorySelect"
    }

    fun logProductSelect(analytics: ZapperAnalyticsInterface, isFavorite: Boolean) {
        val bundle = Bundle()
        // IsFavorite tells whether the selected product was already a favorite.
        bundle.putBoolean("IsFavorite", isFavorite)
        analytics.logEvent(Events.PRODUCT_SELECT, bundle, false)
    }

    fun logViewWishlist(analytics: ZapperAnalyticsInterface) {
        // Wishlist, favorite and unfavorite events carry an empty Bundle rather than none.
        val bundle = Bundle()
        analytics.logEvent(Events.VIEW_WISHLIST, bundle, false)
    }

    fun logFavoriteProduct(analytics: ZapperAnalyticsInterface) {
        analytics.logEvent(Events.FAVORITE_PRODUCT, Bundle(), false)
    }

    fun logUnfavoriteProduct(analytics: ZapperAnalyticsInterface) {
        analytics.logEvent(Events.UNFAVORITE_PRODUCT, Bundle(), false)
    }

    fun logCategorySelect(analytics: ZapperAnalyticsInterface, category: String) {
        val bundle = Bundle()
        // The category name is sent unchanged under the Category key.
        bundle.putString("Category", category)
        analytics.logEvent(Events.CATEGORY_SELECT, bundle, false)
    }
}
