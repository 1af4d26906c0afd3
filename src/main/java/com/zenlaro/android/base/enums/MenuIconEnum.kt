/*
 * Lists the toolbar navigation-button setups a screen can pick. Each constant pairs an index with
 * a main and an alternate drawable, and with flags for showing the icon, locking the drawer and
 * showing the toolbar.
 */
package com.zenlaro.android.base.enums

import com.zenlaro.android.R

enum class MenuIconEnum(
    val index: Int,
    val iconId: Int,
    val additionalIconId: Int,
    val showIcon: Boolean,
    val lockDrawer: Boolean,
    val toolbarVisible: Boolean
) {
    /**
     * Only this constant has a different alternate drawable and leaves the drawer unlocked, so the
     * drawer can be opened only from this setup.
     */
    HOME_MENU_ICON(
        index = 1,
        iconId = R.drawable.ic_menu,
        additionalIconId = R.drawable.ic_menu_alert,
        showIcon = true,
        lockDrawer = false,
        toolbarVisible = true
    ),

    BACK_ICON_GREY(
        index = 2,
        iconId = R.drawable.ic_chevron_left,
        additionalIconId = R.drawable.ic_chevron_left,
        showIcon = true,
        lockDrawer = true,
        toolbarVisible = true
    ),

    BACK_ICON_WHITE(
        index = 3,
        iconId = R.drawable.ic_back,
        additionalIconId = R.drawable.ic_back,
        showIcon = true,
        lockDrawer = true,
        toolbarVisible = true
    ),

    /**
     * Hides the icon and the whole toolbar, with a transparent drawable in both icon slots.
     */
    NONE(
        index = 4,
        iconId = R.drawable.transparent_background_round_corners,
        additionalIconId = R.drawable.transparent_background_round_corners,
        showIcon = false,
        lockDrawer = true,
        toolbarVisible = false
    ),

    /**
     * Same as NONE except that the toolbar stays visible with no icon shown.
     */
    NO_ICON(
        index = 5,
        iconId = R.drawable.transparent_background_round_corners,
        additionalIconId = R.drawable.transparent_background_round_corners,
        showIcon = false,
        lockDrawer = true,
        toolbarVisible = true
    ),
    CLOSE_ICON(
        index = 6,
        iconId = R.drawable.ic_close_grey,
        additionalIconId = R.drawable.ic_close_grey,
        showIcon = true,
        lockDrawer = true,
        toolbarVisible = true
    )
}
