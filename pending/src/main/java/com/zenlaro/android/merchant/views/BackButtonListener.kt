package com.zenlaro.android.merchant.views

/**
 * Interface to tell that the back button has been pressed and an action needs to take place
 */
interface BackButtonListener {
    /**
     * Called when back is pressed; each implementer supplies its own handling.
     */
    fun onBack()
}
