/*
 * Turns the category loading flow into UI state: each emitted resource becomes a DataUiState, and
 * a successful load also rebuilds the selectable category list.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import com.android.zcore.ZapperFlowResource
import com.zenlaro.zfeature_happy_shop.data.model.HappyShopCategory

import kotlinx.coroutines.flow.FlowCollector

internal class CategoriesCollector(
    private val model: HappyShopViewModel,
    private val currentData: ArrayList<HappyShopCategory>,
) : FlowCollector<ZapperFlowResource<ArrayList<HappyShopCategory>>> {
    override suspend fun emit(value: ZapperFlowResource<ArrayList<HappyShopCategory>>) {
        model._dataUiState.value =
            when (value) {
                is ZapperFlowResource.Loading -> {
                    // Carries the previously held categories into the Loading state instead of
                    // dropping them.
                    DataUiState.Loading(currentData)
                }

                is ZapperFlowResource.Success -> {
                    // Populate category list
                    val categoryList =
                        arrayListOf<CategoryItem>().apply {
                            // The two fixed entries always come first, with "all" selected by
                            // default, and loaded categories follow in the order received.
                            add(CategoryItem("all", "All", selected = true, hasSubCategories = false))
                            add(CategoryItem("onsale", "On Sale", selected = false, hasSubCategories = false))
                            // With null data nothing is appended, leaving only the two fixed
                            // entries. For example, two categories where the second has three
                            // subcategories give four items, and the fourth holds three unselected
                            // children. Children are copied one level deep and always marked as
                            // having no subcategories of their own.
                            value.data?.forEach { category ->
                                add(
                                    CategoryItem(
                                        id = category.id,
                                        name = category.name,
                                        selected = false,
                                        hasSubCategories = category.subcategories.isNotEmpty(),
                                        subCategories =
                                            category.subcategories.map { subCat ->
                                                CategoryItem(
                                                    id = subCat.id,
                                                    name = subCat.name,
                                                    selected = false,
                                                    hasSubCategories = false,
                                                )
                                            },
                                    ),
                                )
                            }
                        }
                    // The category list is written before the when result is assigned, so it is
                    // already updated when the state becomes Success.
                    model._categoryList.value = categoryList
                    // Success carries the raw categories, not the CategoryItem list built above.
                    DataUiState.Success(value.data!!)
                }

                is ZapperFlowResource.Error -> {
                    DataUiState.Error(value.message!!)
                }

                is ZapperFlowResource.EmptySuccess -> {
                    // EmptySuccess yields an empty Success and leaves the category list unchanged.
                    DataUiState.Success(arrayListOf())
                }
            }
    }
}
