/*
 * Serves one category's products to Paging, one server page per load. The email and category id
 * fixed at construction go with every request, the page number comes from the load key, and the
 * limit is Paging's load size. A page with products points to the next page number, an empty or
 * missing response ends paging, and network or HTTP failures come back as load errors.
 */
package com.zenlaro.zfeature_happy_shop.data.source

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.zenlaro.zfeature_happy_shop.data.model.HappyShopProduct
import com.zenlaro.zfeature_happy_shop.data.service.HappyShopService

import java.io.IOException

import retrofit2.HttpException

/**
 * Pages of one category's products; keys are 1-based page numbers.
 */
class HappyShopCategoryItemsSource(
    private val apiService: HappyShopService,
    private val email: String,
    private val categoryId: String
) : PagingSource<Int, HappyShopProduct>() {

    /**
     * Reloads around the anchor: one past the closest page's previous key, or one before its next
     * key. A page loaded with key 3 has prevKey 2 and gives 3; the first page has only nextKey 2
     * and gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, HappyShopProduct>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(anchorPosition)
        return when {
            closestPage?.prevKey != null -> closestPage.prevKey?.plus(1)
            closestPage?.nextKey != null -> closestPage.nextKey?.minus(1)
            else -> null
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HappyShopProduct> {
        return try {
            // A null key means the first load, which starts at page 1.
            val currentPage = params.key ?: 1
            val response = apiService.getCategoryItems(
                email = email,
                categoryId = categoryId,
                pageNumber = currentPage,
                limit = params.loadSize
            )

            val products: List<HappyShopProduct> = response?.data ?: emptyList()

            // Any non-empty page gets a next key, even a short last one, so the end is found when
            // a later request returns no products.
            val nextKey = if (products.isNotEmpty()) currentPage + 1 else null
            val prevKey = if (currentPage == 1) null else currentPage - 1

            LoadResult.Page(
                data = products,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (exception: IOException) {
            // Only IOException and HttpException become error results; any other exception is
            // thrown out of load.
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }
}
