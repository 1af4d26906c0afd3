/*
 * Models the category screen as loading, success with the category list, or error with a message,
 * where loading may carry categories.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import com.zenlaro.zfeature_happy_shop.data.model.HappyShopCategory

import java.util.ArrayList

sealed class DataUiState {
    data class Loading(val data: ArrayList<HappyShopCategory> = arrayListOf()) : DataUiState()  // `data` is non-null with default empty list
    data class Success(val data: ArrayList<HappyShopCategory>) : DataUiState()
    data class Error(val message: String) : DataUiState()
}
