/*
 * Enumerates three fixed states, with ordinals in declaration order: LOADING 0, SUCCESS 1, ERROR
 * 2.
 */
package com.zenlaro.android.merchant.viewmodel.state

enum class EmittedState {
    LOADING, SUCCESS, ERROR
}
