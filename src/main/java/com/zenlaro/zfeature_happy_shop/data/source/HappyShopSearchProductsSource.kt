/*
 * Feeds search results for one query into Paging 3, using page numbers starting at 1 as keys. Each
 * load asks the service for one page with the email, query, page number and requested load size,
 * reports the page's product ids through pageLoaded, and returns the products with neighbouring
 * keys. IO and HTTP failures turn into error results instead of throwing, while other exceptions
 * are not caught here. On refresh, getRefreshKey reloads the page nearest the anchor.
 */
package com.zenlaro.zfeature_happy_shop.data.source

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.zenlaro.zfeature_happy_shop.data.model.HappyShopProduct
import com.zenlaro.zfeature_happy_shop.data.service.HappyShopService

import java.io.IOException

import retrofit2.HttpException

class HappyShopSearchProductsSource(
    private val apiService: HappyShopService,
    private val email: String,
    private val searchQuery: String,
    private val pageLoaded: (List<String>) -> Unit
) : PagingSource<Int, HappyShopProduct>() {

    override fun getRefreshKey(state: PagingState<Int, HappyShopProduct>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(anchorPosition)
        return when {
            // A page whose prevKey is 2 is page 3, so a refresh restarts at page 3.
            closestPage?.prevKey != null -> closestPage.prevKey?.plus(1)
            closestPage?.nextKey != null -> closestPage.nextKey?.minus(1)
            else -> null
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HappyShopProduct> {
        return try {
            val currentPage = params.key ?: 1 // Default to page 1 if key is null
            val response = apiService.searchProducts(
                email = email,
                searchQuery = searchQuery,
                pageNumber = currentPage,
                limit = params.loadSize // Use the loadSize from LoadParams
            )

            val products: List<HappyShopProduct> = response?.data ?: emptyList()

            // Only an empty page stops forward paging, so reaching the last page of results costs
            // one extra request.
            val nextKey = if (products.isNotEmpty()) currentPage + 1 else null
            val prevKey = if (currentPage == 1) null else currentPage - 1

            pageLoaded(products.map { it.id })

            LoadResult.Page(
                data = products,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (exception: IOException) {
            LoadResult.Error(exception) // Handle network error
        } catch (exception: HttpException) {
            LoadResult.Error(exception) // Handle HTTP error
        }
    }
}
