/*
 * Contract for any object that reports internet availability as a Boolean.
 */
package com.zenlaro.store_card.presentation.callbacks

interface InternetCheckInterface {
    fun checkInternetConnection(): Boolean
}
