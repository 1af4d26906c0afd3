/*
 * Models the favorites screen as loading, success with product UI models, or error with a message,
 * mirroring the category screen's three cases.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import com.zenlaro.zfeature_happy_shop.presentation.views.models.ProductUiModel

import java.util.ArrayList

sealed class FavoriteUiState {
    data class Loading(val data: ArrayList<ProductUiModel> = arrayListOf()) : FavoriteUiState()  // `data` is non-null with default empty list
    data class Success(val data: ArrayList<ProductUiModel>) : FavoriteUiState()
    data class Error(val message: String) : FavoriteUiState()
}
