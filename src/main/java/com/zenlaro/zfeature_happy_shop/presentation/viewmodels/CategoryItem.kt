/*
 * Holds one category row's display state, with optional nested subcategories and a loading flag.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

data class CategoryItem(
    val id: String,
    val name: String,
    val selected: Boolean,
    val hasSubCategories: Boolean = false,
    val subCategories: List<CategoryItem>? = null,
    val isLoading: Boolean = false
)
