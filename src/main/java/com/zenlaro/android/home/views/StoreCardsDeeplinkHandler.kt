/*
 * Opens the loyalty-cards view of the landing fragment when a store-cards deep link arrives.
 */
package com.zenlaro.android.home.views

import com.zenlaro.android.R
import com.zenlaro.android.home.events.StoreCardsDeeplinkEvent

internal class StoreCardsDeeplinkHandler(
    private val event: StoreCardsDeeplinkEvent?,
    private val fragment: LandingFragment
) {
    fun handle() {
        // A null event or null URL does nothing, and so does a URL without the store-cards path.
        if (event?.url != null) {
            // The match is a substring test, so the path may appear anywhere in the URL.
            if (event.url!!.contains(fragment.getString(R.string.Zapper_storecards_url_path))) {
                fragment.showQuadrantFragment(LandingFragment.LOYALTY_CARDS_VIEW)
            }
        }
    }
}
