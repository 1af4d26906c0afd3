/*
 * Backs a shop screen with observable state: the account, the chosen category and sub-category,
 * category and favourite lists in loading, success or error states, one paged product list, and
 * result flags for favourite toggles, customer creation and product events. Each public action
 * launches a coroutine in viewModelScope that collects a repository flow and writes what it emits
 * into a private MutableStateFlow, which is exposed read-only. Category selection, refresh and
 * search choose which source feeds the shared _pagingData. Several calls read the account email
 * with !!, so setUser must run first. Views, redirects and wishlist changes are reported through
 * addProductEvent and ShopAnalytics.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.android.zcore.interfaces.ZapperAnalyticsInterface
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.zfeature_happy_shop.ShopAnalytics
import com.zenlaro.zfeature_happy_shop.data.model.HappyAccountModel
import com.zenlaro.zfeature_happy_shop.data.model.request.HappyShopCustomerRequest
import com.zenlaro.zfeature_happy_shop.data.model.request.HappyShopProductEventRequest
import com.zenlaro.zfeature_happy_shop.data.model.request.ProductEventType
import com.zenlaro.zfeature_happy_shop.data.model.request.ProductListType
import com.zenlaro.zfeature_happy_shop.domain.interfaces.HappyShopInterface
import com.zenlaro.zfeature_happy_shop.presentation.views.models.ProductUiModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The repository and analytics objects come in through constructor injection. The repository
 * supplies every data flow, and the analytics object is only handed to ShopAnalytics.
 */
class HappyShopViewModel @Inject constructor(
    private val repository: HappyShopInterface,
    private val analytics: ZapperAnalyticsInterface
) : ViewModel() {

    companion object {
        /**
         * Log tag passed to every ZapperLog.e call in this class.
         */
        private const val TAG = "HappyShopViewModel"
    }

    /**
     * Holds the latest search text; only searchProducts writes it, and the debounced pipeline
     * there reads it back.
     */
    private val _query = MutableStateFlow("")
    /**
     * Holds the running search collector, which is cancelled at the start of each searchProducts
     * call so an older search stops writing the paging state.
     */
    private var searchJob: Job? = null
    val query: StateFlow<String> = _query.asStateFlow()

    /**
     * Null until the first addProductEvent result arrives, then true or false. A StateFlow does
     * not re-emit an equal value, so two successful events in a row reach collectors as a single
     * true.
     */
    private val _eventResult = MutableStateFlow<Boolean?>(null)
    val eventResult: StateFlow<Boolean?> = _eventResult.asStateFlow()

    /**
     * Uses the same null, true or false pattern as eventResult, set from toggleFavorite: the
     * repository's boolean on success, false on error, and unchanged while loading.
     */
    private val _toggleFavoriteResult = MutableStateFlow<Boolean?>(null)
    val toggleFavoriteResult: StateFlow<Boolean?> = _toggleFavoriteResult.asStateFlow()

    /**
     * Uses the same null, true or false pattern, set only from createCustomer.
     */
    private val _createCustomerResult = MutableStateFlow<Boolean?>(null)
    val createCustomerResult: StateFlow<Boolean?> = _createCustomerResult.asStateFlow()

    /**
     * Starts as Loading with an empty list. getCategories carries the last loaded list into its
     * Loading and Error states, so a reload or a failure keeps the categories already held.
     */
    private val _dataUiState = MutableStateFlow<DataUiState>(DataUiState.Loading(arrayListOf()))
    val dataUiState: StateFlow<DataUiState> = _dataUiState.asStateFlow()

    /**
     * Holds the favourites state and works like _dataUiState, with the same list carry-over; only
     * getFavoriteProducts writes it.
     */
    private val _favoriteUiState = MutableStateFlow<FavoriteUiState>(FavoriteUiState.Loading(arrayListOf()))
    val favoriteUiState: StateFlow<FavoriteUiState> = _favoriteUiState.asStateFlow()

    private val _categoryList = MutableStateFlow<ArrayList<CategoryItem>>(arrayListOf())
    val categoryList: StateFlow<ArrayList<CategoryItem>> = _categoryList.asStateFlow()

    /**
     * The id "all" stands for the recommended listing. setSelectedCategory, refresh and
     * trackProductRedirect compare against it, and reselecting the current category falls back to
     * this same value.
     */
    private val _selectedCategory =
        MutableStateFlow(
            CategoryItem(
                id = "all",
                name = "All",
                selected = true,
                hasSubCategories = false
            )
        )
    val selectedCategory: StateFlow<CategoryItem> = _selectedCategory.asStateFlow()

    /**
     * An empty id means no sub-category. setSelectedCategory fills it with the parent's own id
     * when the chosen category has sub-categories, and refresh then loads by this id.
     */
    private val _selectedSubCategory =
        MutableStateFlow(
            CategoryItem(
                id = "",
                name = "",
                selected = false,
                hasSubCategories = false
            )
        )
    val selectedSubCategory: StateFlow<CategoryItem> = _selectedSubCategory.asStateFlow()

    private val _showWishlistBottomSheet = MutableStateFlow(false)
    val showWishlistBottomSheet: StateFlow<Boolean> = _showWishlistBottomSheet.asStateFlow()

    /**
     * Scroll state of the product grid, held as Compose state in the view model so it lasts as
     * long as the view model rather than one composition; only this class can replace it.
     */
    var productListState by mutableStateOf(LazyStaggeredGridState())
        private set

    /**
     * Until a fetch emits, collectors get an empty page whose refresh is Loading, whose append has
     * not reached the end and whose prepend has, so the list first appears to be loading.
     */
    private val _pagingData =
        MutableStateFlow<PagingData<ProductUiModel>>(
            PagingData.empty(
                sourceLoadStates = LoadStates(
                    refresh = LoadState.Loading,
                    append = LoadState.NotLoading(false),
                    prepend = LoadState.NotLoading(true)
                )
            )
        )

    /**
     * Exposed as a plain Flow. Each listing method and search replaces the whole PagingData value
     * behind it.
     */
    val pagingData: Flow<PagingData<ProductUiModel>> = _pagingData.asStateFlow()

    private val _accountModel = MutableStateFlow<HappyAccountModel?>(null)
    val accountModel: StateFlow<HappyAccountModel?> = _accountModel.asStateFlow()

    fun showWishlistBottomSheet() {
        _showWishlistBottomSheet.value = true
    }

    fun hideWishlistBottomSheet() {
        _showWishlistBottomSheet.value = false
    }

    /**
     * Must run before getCategories, getFavoriteProducts, searchProducts, getCategoryProducts and
     * toggleFavorite. Their coroutines read the email with !! and throw a NullPointerException
     * while the account is null.
     */
    fun setUser(user: HappyAccountModel) {
        _accountModel.value = user
    }

    /**
     * Example: with "all" selected, choosing on-sale logs the category, selects it, clears the
     * sub-category and loads the on-sale list. Choosing on-sale again resets the selection to
     * "All" and loads the recommended list instead.
     */
    fun setSelectedCategory(categoryItem: CategoryItem) {
        viewModelScope.launch {
            // Selecting the category that is already selected resets the selection to "All"
            // without an analytics event; the product fetch below follows the resulting selection.
            if (_selectedCategory.value.id == categoryItem.id) {
                _selectedCategory.value =
                    CategoryItem(
                        id = "all",
                        name = "All",
                        selected = true,
                        hasSubCategories = false
                    )
            } else {
                trackCategorySelected(categoryItem.name)
                _selectedCategory.value = categoryItem
            }

            // This checks the resulting selected category, after any reset to "All".
            if (_selectedCategory.value.hasSubCategories) {
                // The sub-category takes the parent's id and the name "All <parent name>", so the
                // parent stands for its own all-sub-categories entry. For a parent named Shoes,
                // this gives Shoes' id and the name "All Shoes".
                _selectedSubCategory.value =
                    CategoryItem(
                        id = categoryItem.id,
                        name = "All ${categoryItem.name}",
                        selected = true
                    )
            } else {
                // Without sub-categories, the sub-category is cleared to an empty id, though
                // selected is true here, unlike the initial value.
                _selectedSubCategory.value =
                    CategoryItem(
                        id = "",
                        name = "",
                        selected = true,
                        hasSubCategories = false
                    )
            }

            when {
                // The branches are tried in order: "all" first, then on-sale, then the
                // sub-category flag, and only then a plain category id.
                _selectedCategory.value.id == "all" -> {
                    getRecommendedProducts()
                }

                _selectedCategory.value.id == "onsale" -> {
                    getOnSaleProducts()
                }

                // The item built above passes no hasSubCategories argument, so this branch depends
                // on CategoryItem's default for it. Both arguments below carry categoryItem.id, so
                // setSelectedSubCategory finds a matching id and loads products for that id.
                _selectedSubCategory.value.hasSubCategories -> {
                    setSelectedSubCategory(
                        _selectedSubCategory.value,
                        CategoryItem(
                            id = categoryItem.id,
                            name = "All ${categoryItem.name}",
                            selected = true
                        )
                    )
                }

                else -> {
                    // A category without sub-categories is loaded by its own id.
                    getCategoryProducts(categoryId = categoryItem.id)
                }
            }
        }
    }

    /**
     * Tapping the sub-category that is already selected clears it and reloads the main category
     * passed in. Tapping another one logs it, selects it and loads it by its id. Example: with
     * Boots selected under Shoes, tapping Boots again loads Shoes' products.
     */
    fun setSelectedSubCategory(mainCategoryItem: CategoryItem, categoryItem: CategoryItem) {
        viewModelScope.launch {
            if (_selectedSubCategory.value.id == categoryItem.id) {
                _selectedCategory.value = mainCategoryItem
                _selectedSubCategory.value =
                    CategoryItem(
                        id = "",
                        name = "",
                        hasSubCategories = false,
                        selected = false
                    )
                getCategoryProducts(categoryId = mainCategoryItem.id)
            } else {
                trackCategorySelected(categoryItem.name)
                _selectedSubCategory.value = categoryItem
                getCategoryProducts(categoryId = categoryItem.id)
            }
        }
    }

    fun getCategories() {
        // The last loaded list is taken from a Success or Loading state; an Error state yields an
        // empty list here.
        val mCategories =
            when (val state = _dataUiState.value) {
                is DataUiState.Success -> state.data
                is DataUiState.Loading -> state.data
                else -> arrayListOf()
            }
        // Set before launching, so observers see Loading at once rather than after the coroutine
        // starts.
        _dataUiState.value = DataUiState.Loading(mCategories)
        viewModelScope.launch(Dispatchers.IO) {
            // Needs setUser first, because the email is read with !! inside the coroutine.
            repository
                .getCategories(_accountModel.value!!.email)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    when (result) {
                        is HappyShopBaseUiState.Success -> {
                            _dataUiState.value = DataUiState.Success(result.data)
                        }

                        is HappyShopBaseUiState.Error -> {
                            // The error may carry no HTTP details. The log then uses a default
                            // message, and the Error state gets a null message.
                            val error = result.throwable.httpError
                            ZapperLog.e(TAG, error?.errorMessage ?: "Something went wrong", Exception())
                            _dataUiState.value = DataUiState.Error(mCategories, error?.errorMessage)
                        }

                        is HappyShopBaseUiState.Loading -> {
                            // A Loading emission from the repository keeps the list captured
                            // before the call.
                            _dataUiState.value = DataUiState.Loading(mCategories)
                        }
                    }
                }
        }
    }

    /**
     * Mirrors getCategories for favourites: it keeps the last list across Loading and Error, sets
     * Loading before launching and needs the account email.
     */
    fun getFavoriteProducts() {
        val mFavorites =
            when (val state = _favoriteUiState.value) {
                is FavoriteUiState.Success -> state.data
                is FavoriteUiState.Loading -> state.data
                else -> arrayListOf()
            }
        _favoriteUiState.value = FavoriteUiState.Loading(mFavorites)
        viewModelScope.launch(Dispatchers.IO) {
            repository
                .getFavoriteProducts(_accountModel.value!!.email)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    when (result) {
                        is HappyShopBaseUiState.Success -> {
                            _favoriteUiState.value = FavoriteUiState.Success(result.data)
                        }

                        is HappyShopBaseUiState.Error -> {
                            val error = result.throwable.httpError
                            ZapperLog.e(TAG, error?.errorMessage ?: "Something went wrong", Exception())
                            _favoriteUiState.value = FavoriteUiState.Error(mFavorites, error?.errorMessage)
                        }

                        is HappyShopBaseUiState.Loading -> {
                            _favoriteUiState.value = FavoriteUiState.Loading(mFavorites)
                        }
                    }
                }
        }
    }

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    fun searchProducts(searchQuery: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            _query.value = searchQuery
            // Each call sets the query and then starts its own collector on the shared query flow.
            // The previous collector is cancelled first, so only one collector writes into the
            // paging state.
            _query
                .debounce(300L)
                .distinctUntilChanged()
                .filter { it.trim().isNotEmpty() }
                .flatMapLatest { query ->
                    when (query.trim().isNotEmpty()) {
                        true -> {
                            // The search text is sent trimmed. The onTrack value has its brackets
                            // stripped from its toString, so a list printing as [12, 34] goes out
                            // as "12, 34" in a product-view event tagged SEARCH.
                            repository.searchProducts(
                                email = _accountModel.value!!.email,
                                query = query.trim(),
                                onTrack = {
                                    val eventType = ProductEventType.PRODUCT_VIEW.eventType
                                    val products = it.toString().replace("[", "").replace("]", "")
                                    val type = ProductListType.SEARCH.listType
                                    addProductEvent(HappyShopProductEventRequest(products, eventType, type))
                                }
                            )
                        }

                        false -> {
                            flowOf(PagingData.from(emptyList()))
                        }
                    }
                }.cachedIn(viewModelScope)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    _pagingData.value = result
                }
        }
    }

    /**
     * Unlike the category fetches, a missing account sends an empty email instead of failing. Each
     * call starts another collector that writes into _pagingData, and product views are reported
     * with the RECOMMENDED list type.
     */
    fun getRecommendedProducts() {
        viewModelScope.launch(Dispatchers.IO) {
            repository
                .getRecommendedProducts(
                    email = _accountModel.value?.email ?: "",
                    onTrack = {
                        val eventType = ProductEventType.PRODUCT_VIEW.eventType
                        val products = it.toString().replace("[", "").replace("]", "")
                        val type = ProductListType.RECOMMENDED.listType
                        addProductEvent(HappyShopProductEventRequest(products, eventType, type))
                    }
                ).cachedIn(viewModelScope)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    _pagingData.value = result
                }
        }
    }

    /**
     * Works like getRecommendedProducts, but reports product views with the SALE list type.
     */
    fun getOnSaleProducts() {
        viewModelScope.launch(Dispatchers.IO) {
            repository
                .getOnSaleProducts(
                    email = _accountModel.value?.email ?: "",
                    onTrack = {
                        val eventType = ProductEventType.PRODUCT_VIEW.eventType
                        val products = it.toString().replace("[", "").replace("]", "")
                        val type = ProductListType.SALE.listType
                        addProductEvent(HappyShopProductEventRequest(products, eventType, type))
                    }
                ).cachedIn(viewModelScope)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    _pagingData.value = result
                }
        }
    }

    /**
     * Sends no product-view events and needs the account email, which is read with !!.
     */
    fun getCategoryProducts(categoryId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository
                .getCategoryItems(_accountModel.value!!.email, categoryId)
                .cachedIn(viewModelScope)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    _pagingData.value = result
                }
        }
    }

    /**
     * The try block covers only the launch call. Failures inside the flow surface in the
     * coroutine, and an Error result sets _eventResult to false.
     */
    fun addProductEvent(body: HappyShopProductEventRequest) {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                repository
                    .addProductEvent(body)
                    .flowOn(Dispatchers.IO)
                    .collect { result ->
                        when (result) {
                            is HappyShopBaseUiState.Success -> {
                                // result.data is the repository's boolean for this event.
                                _eventResult.value = result.data
                            }

                            is HappyShopBaseUiState.Error -> {
                                val error = result.throwable.httpError
                                ZapperLog.e(TAG, error?.errorMessage ?: "Something went wrong", Exception())
                                _eventResult.value = false
                            }

                            is HappyShopBaseUiState.Loading -> {
                            }
                        }
                    }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Writes only _toggleFavoriteResult; _favoriteUiState changes only when getFavoriteProducts
     * runs again.
     */
    fun toggleFavorite(product: ProductUiModel, refreshFavourites: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            repository
                .toggleFavoriteProduct(
                    _accountModel.value!!.email,
                    product = product
                ).flowOn(Dispatchers.IO)
                .collect { result ->
                    when (result) {
                        is HappyShopBaseUiState.Success -> {
                            _toggleFavoriteResult.value = result.data
                        }

                        is HappyShopBaseUiState.Error -> {
                            _toggleFavoriteResult.value = false
                        }

                        is HappyShopBaseUiState.Loading -> {
                            // loading
                        }
                    }
                }
        }
    }

    /**
     * Reloads the current listing: the on-sale category through the on-sale list, a category
     * without sub-categories by its own id, a category
     * with sub-categories by the sub-category id, and otherwise the recommended list.
     */
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            if (_selectedCategory.value.id == "onsale") {
                getOnSaleProducts()
            } else if (_selectedCategory.value.id != "all" && !_selectedCategory.value.hasSubCategories) {
                getCategoryProducts(_selectedCategory.value.id)
            } else if (_selectedCategory.value.id != "all" && _selectedCategory.value.hasSubCategories) {
                // For a category with sub-categories, the sub-category id equals the parent's own
                // id while "All <name>" is selected, so that case reloads the parent's items.
                getCategoryProducts(_selectedSubCategory.value.id)
            } else {
                getRecommendedProducts()
            }
        }
    }

    /**
     * Toggles every favourite held in a Success state, each through its own toggleFavorite
     * coroutine. While favourites are loading or have failed, nothing is toggled.
     */
    fun clearAllFavorites() {
        viewModelScope.launch(Dispatchers.IO) {
            (_favoriteUiState.value as? FavoriteUiState.Success)
                ?.data
                ?.map { item ->
                    toggleFavorite(item)
                    item.copy(wishListed = false)
                }
        }
    }

    /**
     * Needs no account email. The result lands in _createCustomerResult, set to false on error.
     */
    fun createCustomer(body: HappyShopCustomerRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            repository
                .createCustomer(body)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    when (result) {
                        is HappyShopBaseUiState.Success -> {
                            _createCustomerResult.value = result.data
                        }

                        is HappyShopBaseUiState.Error -> {
                            _createCustomerResult.value = false
                        }

                        is HappyShopBaseUiState.Loading -> {
                            // loading
                        }
                    }
                }
        }
    }

    // Maps the current search or category to the list type sent with product events
    private fun getProductListTypeFromString(list: String, searchString: String): String {
        try {
            // A non-blank search always yields SEARCH, whatever the category.
            if (searchString.trim().isNotEmpty()) {
                return ProductListType.SEARCH.listType
            } else {
                try {
                    // A list value of "all" or "onsale" in any letter case returns here, so the
                    // "all" branch of the next line is reached only for other values.
                    if (list.lowercase() == "onsale") return ProductListType.SALE.listType
                    if (list.lowercase() == "all") return ProductListType.RECOMMENDED.listType
                    val listType = if (list.lowercase() == "all") ProductListType.RECOMMENDED.listType else list.lowercase()
                    // valueOf throws IllegalArgumentException for a name that matches no constant,
                    // and the catch then returns the list string unchanged.
                    return ProductListType.valueOf(listType).listType
                } catch (e: Exception) {
                    ZapperLog.e(TAG, e.message, e)
                    return list
                }
            }
        } catch (e: Exception) {
            // The outer catch also returns the raw list string, so every path yields a string.
            ZapperLog.e(TAG, e.message, e)
            return list
        }
    }

    /**
     * Analytics records every product tap, but a redirect event is sent only while "all" or
     * on-sale is selected. Under "all", any non-empty search string, even spaces, makes the list
     * type SEARCH. Under on-sale, the helper gives SEARCH for a non-blank search and SALE
     * otherwise.
     */
    fun trackProductRedirect(product: ProductUiModel, searchString: String) {
        ShopAnalytics.logProductSelect(analytics, product.wishListed)
        if (selectedCategory.value.id == "all") {
            addProductEvent(
                HappyShopProductEventRequest(
                    productId = product.id,
                    events = ProductEventType.PRODUCT_REDIRECT.eventType,
                    listType = when {
                        searchString.isNotEmpty() -> ProductListType.SEARCH.listType
                        else -> ProductListType.RECOMMENDED.listType
                    }
                )
            )
        } else if (selectedCategory.value.id == "onsale") {
            addProductEvent(
                HappyShopProductEventRequest(
                    productId = product.id,
                    events = ProductEventType.PRODUCT_REDIRECT.eventType,
                    listType = getProductListTypeFromString(selectedCategory.value.id, searchString)
                )
            )
        }
    }

    /**
     * The list type comes from the selected category's id. Exceptions from analytics or from the
     * event call are logged and swallowed.
     */
    fun trackWishlistAdded(productId: String, searchString: String = "") {
        try {
            ShopAnalytics.logFavoriteProduct(analytics)
            addProductEvent(
                HappyShopProductEventRequest(
                    productId = productId,
                    events = ProductEventType.PRODUCT_FAVORISED.eventType,
                    listType = getProductListTypeFromString(selectedCategory.value.id, searchString)
                )
            )
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Here the list type comes from the selected category's name, so the initial name "All"
     * lowercases to "all" and gives RECOMMENDED.
     */
    fun trackWishlistRemoved(productId: String, searchString: String = "") {
        try {
            ShopAnalytics.logUnfavoriteProduct(analytics)
            addProductEvent(
                HappyShopProductEventRequest(
                    productId = productId,
                    events = ProductEventType.PRODUCT_UNFAVORISED.eventType,
                    listType = getProductListTypeFromString(selectedCategory.value.name, searchString)
                )
            )
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * A failing analytics call is logged and swallowed, so category selection carries on.
     */
    fun trackCategorySelected(categoryName: String) {
        try {
            ShopAnalytics.logCategorySelect(analytics, categoryName)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }
}
