package com.zenlaro.store_card.presentation.navigation.enum_

/**
 * Screens of the store card sheet; the view model's currentViewEnum picks the one shown.
 */
enum class StoreCardRouteEnum(val route: String) {
    /**
     * Route strings must stay unique, because they key the destinations in storeCardRoute.
     */
    NONE("store_card_none"),
    CARD_TYPES("store_card_types"),
    CARD_DETAIL("store_card_detail")
}
