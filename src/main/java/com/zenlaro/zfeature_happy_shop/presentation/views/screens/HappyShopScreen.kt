/*
 * Builds a Compose shop screen: a paged two-column product grid under a search box and category
 * chip rows, plus a wishlist bottom sheet and a clear-all confirmation dialog. HappyShopScreen
 * collects the view model's state flows and paging data and passes plain values down. User actions
 * such as typing, picking a category or tapping a heart go back up as view model calls
 * (searchProducts, setSelectedCategory, toggleFavorite), and the grid redraws from the new paging
 * data. A top app bar scroll behaviour is used only for its height offset. The measured header
 * height sets the offset limit, the header is translated by the offset, and the grid's top padding
 * shrinks by the same amount, so the header slides away as the grid scrolls. ProductCard and the
 * empty-state composables are shared by the main grid and the wishlist.
 */
package com.zenlaro.zfeature_happy_shop.presentation.views.screens

import android.content.Context
import android.os.Vibrator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.runtime.collectAsState
import com.android.zcore_ui.compose.BackButtonFrame
import com.android.zcore_ui.compose.animated.AnimatedLazyPagingVerticalStaggeredGrid2
import com.android.zcore_ui.compose.animated.AnimatedLazyVerticalStaggeredGrid
import com.android.zcore_ui.compose.bottomsheet.GenericBottomSheet
import com.android.zcore_ui.compose.buttons.ZapperButton
import com.android.zcore_ui.compose.buttons.ZapperOutlinedButton
import com.android.zcore_ui.compose.composables.input.SearchTextBox
import com.android.zcore_ui.compose.dialogs.ShowDialog
import com.android.zcore_ui.compose.theme.getLightZapperColors
import com.android.zcore_ui.compose.theme.ZapperColorScheme
import com.zenlaro.zfeature_happy_shop.R
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.CategoryItem
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.FavoriteUiState
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.HappyShopViewModel
import com.zenlaro.zfeature_happy_shop.presentation.views.models.ProductUiModel

/**
 * Root of the shop screen. Each flow collected below triggers recomposition when it emits. The
 * wishlist sheet and the clear-all dialog are composed after the PullToRefreshBox, so they appear
 * only while their flags are true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HappyShopScreen(happyShopViewModel: HappyShopViewModel, onBackToHome: () -> Unit,) {
    val colors = getLightZapperColors()
    val context = LocalContext.current
    // Text shown in the search box. It is held here rather than read back from the view model, so
    // the box updates on every keystroke before any search result arrives.
    val searchQuery = remember { mutableStateOf("") }

    val selectedCategory by happyShopViewModel.selectedCategory.collectAsState()
    val selectedSubCategory by happyShopViewModel.selectedSubCategory.collectAsState()
    // LazyPagingItems whose loadState and itemCount drive three things: the refresh indicator, the
    // empty-search overlay and the initial-load effect below.
    val products = happyShopViewModel.pagingData.collectAsLazyPagingItems()
    // Grid scroll state is taken from the view model rather than remembered in this composable.
    val listState = happyShopViewModel.productListState
    val categories by happyShopViewModel.categoryList.collectAsState()
    val showWishlistSheet by happyShopViewModel.showWishlistBottomSheet.collectAsState()

    val pullToRefreshState = rememberPullToRefreshState()

    // With enterAlways, heightOffset runs from 0 down to the negative heightOffsetLimit as the
    // grid scrolls up, and starts returning toward 0 as soon as the user scrolls down again.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(
        rememberTopAppBarState()
    )

    val density = LocalDensity.current
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Starts at 0.dp, so until the header is first measured the grid has no extra top padding and
    // the offset limit is 0.
    var searchViewHeight by remember { mutableStateOf(0.dp) }
    var showClearAllDialog by remember { mutableStateOf(false) }

    // Update the top app bar's height offset limit when searchViewHeight changes
    LaunchedEffect(searchViewHeight) {
        // The limit must be negative pixels of the full header height so the header can slide
        // completely off. For example, a 120dp header at density 2.0 gives -240f, so heightOffset
        // can range from 0 to -240.
        scrollBehavior.state.heightOffsetLimit = -with(density) {
            searchViewHeight.toPx()
        }
    }

    // Keyed on the refresh state and the item count, so it re-runs whenever either changes. It
    // loads categories and recommended products only when there is no search query, no refresh in
    // progress and no items. This happens on first display, and again whenever a non-search result
    // set settles at zero items.
    LaunchedEffect(products.loadState.refresh, products.itemCount) {
        val isRefreshing = products.loadState.refresh is LoadState.Loading
        val isEmpty = products.itemCount == 0

        if (happyShopViewModel.query.value.isEmpty() && !isRefreshing && isEmpty) {
            happyShopViewModel.getCategories()
            happyShopViewModel.getRecommendedProducts()
        }
    }

    // The indicator mirrors the paging refresh state, not a user gesture, so it shows whenever the
    // paging source reloads.
    PullToRefreshBox(
        modifier = Modifier.fillMaxSize(),
        isRefreshing = products.loadState.refresh is LoadState.Loading,
        state = pullToRefreshState,
        indicator = {
            if (products.loadState.refresh is LoadState.Loading) {
                // The full-size Box lets the indicator be pinned to the top centre, above the
                // header and grid.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                    PullToRefreshDefaults.Indicator(
                        pullToRefreshState,
                        isRefreshing = true,
                        modifier = Modifier.align(Alignment.TopCenter),
                    )
                }
            }
        },
        onRefresh = {

        }
    ) {
        // Children draw in order: the grid, then the search header over it, then the empty-search
        // overlay on top of both.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            if (products.itemCount >= 0) {
                // Top padding equals header height plus heightOffset converted to dp. For example,
                // a 120dp header with an offset of -50dp gives 70dp, so the grid's top edge tracks
                // the header's bottom edge. nestedScroll feeds the grid's scroll deltas to
                // scrollBehavior, which is what changes heightOffset. Items are keyed by product
                // id and typed by class, so an item keeps its state when pages shift.
                AnimatedLazyPagingVerticalStaggeredGrid2(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = 16.dp,
                            top = searchViewHeight + with(density) { scrollBehavior.state.heightOffset.toDp() },
                            end = 16.dp
                        )
                        .nestedScroll(scrollBehavior.nestedScrollConnection),
                    columns = StaggeredGridCells.Fixed(2),
                    items = products,
                    itemKey = { it.id }, // Use product ID as the unique key
                    verticalSpacing = 16.dp,
                    horizontalSpacing = 16.dp,
                    state = listState,
                    contentType = { product -> product.javaClass },
                    itemContent = { _, product ->
                        ProductCard(
                            product,
                            scheme = colors,
                            onWishListTapped = {
                                HapticUtil.vibrateSuccess(context)
                                happyShopViewModel.toggleFavorite(it)
                            },
                            onSelected = {
                                // navigate to Details screen for product view
                                if (!it.isLoading) {

                                }
                            }
                        )
                    }
                )
            }

            // onSizeChanged stores the header's measured height in dp. That value feeds the
            // offset-limit effect and the grid padding, so any height change (for example,
            // category rows animating in or out) resizes both. graphicsLayer translation moves
            // only the drawing, not the layout, so the measured height stays the full height while
            // the header is slid up.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .onSizeChanged { size ->
                        searchViewHeight = with(density) { size.height.toDp() }
                    }
                    // Moves the search view along with the collapsing top app bar
                    .graphicsLayer {
                        // Both values are in pixels, and heightOffset is zero or negative, so the
                        // header moves up by exactly the amount the bar has collapsed.
                        translationY = scrollBehavior.state.heightOffset
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Each edit updates the local text first. Clearing the text re-applies the current
                // category, which returns the grid to category browsing. Any non-empty text starts
                // a search on every keystroke.
                SearchView(
                    searchQuery = searchQuery.value,
                    onSearchUpdate = {
                        searchQuery.value = it
                        if(it.isEmpty()) {
                            // cleared search falls back to the selected category
                            happyShopViewModel.setSelectedCategory(selectedCategory)
                        } else {
                            // searchQuery.value was set to it on the line above, so this searches
                            // the newly typed text.
                            happyShopViewModel.searchProducts(searchQuery.value)
                        }
                    },
                    categories = categories,
                    selectedCategory = selectedCategory,
                    selectedSubCategory = selectedSubCategory,
                    happyShopViewModel = happyShopViewModel
                )
            }

            // Shown only while there is search text and the paging data holds zero items. It fades
            // over the grid and header.
            AnimatedVisibility(
                visible = searchQuery.value.isNotEmpty() && products.itemCount == 0,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                EmptySearchScreen(searchValue = searchQuery.value)
            }
        }
    }

    // The flag comes from the view model, so the sheet closes only through
    // hideWishlistBottomSheet. Clear all only opens the confirmation dialog; it does not clear
    // anything by itself.
    if (showWishlistSheet) {
        WishListBottomSheet(
            happyShopViewModel,
            onClearAll = {
                showClearAllDialog = true
            },
            onBackPressed = {
                happyShopViewModel.hideWishlistBottomSheet()
            }
        )
    }

    // Confirming clears all favourites, closes the sheet and then drops the dialog flag.
    // Cancelling drops only the dialog flag, so the sheet stays open behind it. The two colour
    // arguments are resource ids.
    if (showClearAllDialog) {
        ShowDialog(
            title = "Clear this wishlist?",
            description = "This action cannot be undone." ,
            confirmButtonText = "Clear all",
            cancelButtonText = "Cancel",
            confirmButtonColor = R.color.primary_red,
            cancelButtonColor = R.color.off_white,
            confirm = {
                happyShopViewModel.clearAllFavorites()
                happyShopViewModel.hideWishlistBottomSheet()
                showClearAllDialog = false
            },
            cancel = {
                showClearAllDialog = false
            }
        )
    }
}

/**
 * Renders the empty-search state with a fixed sample query.
 */
@Composable
private fun testPreview() {
    EmptySearchScreen(searchValue = "test")
}

/**
 * Wraps WishListView in a modal sheet. skipPartiallyExpanded makes the sheet open straight to full
 * height. showBottomSheet is always true because the caller decides whether this composable exists
 * at all. Both a swipe-dismiss and the frame's back button go to onBackPressed, which the screen
 * maps to hideWishlistBottomSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WishListBottomSheet(
    happyShopViewModel: HappyShopViewModel,
    colors: ZapperColorScheme = getLightZapperColors(),
    onClearAll: () -> Unit,
    onBackPressed: () -> Unit
) {
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    GenericBottomSheet(
        bottomSheetState = bottomSheetState,
        showBottomSheet = true,
        onDismiss = onBackPressed,
        sheetContent = {
            BackButtonFrame(
                "Wishlist",
                true,
                true,
                onBackPressed = onBackPressed
            ) {
                // The wishlist content receives the same colour scheme that was passed to the
                // sheet.
                WishListView(
                    happyShopViewModel,
                    onClearAll,
                    colors
                )
            }
        }
    )
}

/**
 * Loads favourites when first composed and again on pull-to-refresh, then renders by
 * FavoriteUiState. Success with items shows a grid and a clear-all button. Success with no items
 * and Error both show the empty-wishlist screen. Loading shows nothing but the refresh indicator.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WishListView(
    happyShopViewModel: HappyShopViewModel,
    onClearAll: () -> Unit,
    scheme: ZapperColorScheme = getLightZapperColors()
) {
    val context = LocalContext.current
    val favoriteUiState by happyShopViewModel.favoriteUiState.collectAsState()
    val pullToRefreshState = rememberPullToRefreshState()

    // Keyed on Unit, so it runs once each time this view enters composition, that is, each time
    // the sheet is opened.
    LaunchedEffect(Unit) {
        happyShopViewModel.getFavoriteProducts()
    }

    // The indicator spins exactly while the favourites state is Loading, whether that load came
    // from a pull or from the initial effect.
    PullToRefreshBox(
        modifier = Modifier.fillMaxSize(),
        isRefreshing = favoriteUiState is FavoriteUiState.Loading,
        state = pullToRefreshState,
        onRefresh = { happyShopViewModel.getFavoriteProducts() },
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = favoriteUiState is FavoriteUiState.Loading,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Binding the value to state lets each branch smart-cast it, which is how the
                // Success branch reaches state.data.
                when (val state = favoriteUiState) {
                    is FavoriteUiState.Success -> {
                        // An empty favourites list offers a browse button that simply closes the
                        // sheet, returning the user to the product grid.
                        if (state.data.isEmpty()) {
                            EmptyWishlistScreen(
                                onBrowseClick = {
                                    happyShopViewModel.hideWishlistBottomSheet()
                                }
                            )
                        } else {
                            // The grid takes weight(1f), so it fills the height left after the
                            // clear-all button and the button stays visible below it.
                            Column(
                                Modifier
                                    .fillMaxSize(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Product grid
                                AnimatedLazyVerticalStaggeredGrid(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .padding(start = 16.dp, end = 16.dp),
                                    columns = StaggeredGridCells.Fixed(2),
                                    itemKey = { it.id },
                                    items = state.data,
                                    verticalSpacing = 16.dp,
                                    horizontalSpacing = 16.dp,
                                    contentType = { it.javaClass },
                                    itemContent = { _, product ->
                                        ProductCard(
                                            product = product,
                                            scheme = scheme,
                                            onWishListTapped = {
                                                HapticUtil.vibrateSuccess(context)
                                                happyShopViewModel.toggleFavorite(product = it)
                                            },
                                            onSelected = {
                                                if (!it.isLoading) {

                                                }
                                            }
                                        )
                                    }
                                )

                                // Clear all button below the grid
                                Box(
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                                    contentAlignment = Alignment.BottomCenter
                                ) {
                                    // The label carries the current count; for example, three
                                    // favourites give "Clear all (3)". The click goes to
                                    // onClearAll, which opens the confirmation dialog in
                                    // HappyShopScreen.
                                    ZapperOutlinedButton(
                                        text = "Clear all (${state.data.size})",
                                        Modifier,
                                        scheme.baseOffWhite,
                                        scheme.baseDividers,
                                        scheme.textSecondary,
                                        onClick = onClearAll)
                                }
                            }
                        }
                    }

                    is FavoriteUiState.Error -> {
                        // Errors reuse the empty-wishlist screen, so the user sees the same
                        // message and browse button as for an empty list.
                        EmptyWishlistScreen(
                            onBrowseClick = {
                                happyShopViewModel.hideWishlistBottomSheet()
                            }
                        )
                    }

                    is FavoriteUiState.Loading -> { /* already handled by PullToRefreshBox indicator */ }
                }
            }
        }
    }
}

/**
 * Stacks the search box above two category rows. Both rows are hidden while any search text is
 * present, which changes the header height that HappyShopScreen measures.
 */
@Composable
fun SearchView(searchQuery: String,
               onSearchUpdate: (String) -> Unit,
               categories: List<CategoryItem>,
               selectedCategory: CategoryItem,
               selectedSubCategory: CategoryItem,
               happyShopViewModel: HappyShopViewModel,
               scheme: ZapperColorScheme = getLightZapperColors()
) {

    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Edits and the clear action both go through onSearchUpdate, so clearing takes the same
        // empty-text path that restores the selected category. onSearch re-runs searchProducts
        // with the text currently shown.
        SearchTextBox(
            query = searchQuery,
            onQueryChange = { newText -> onSearchUpdate(newText) },
            onSearch = {
                happyShopViewModel.searchProducts(searchQuery)
            },
            controller = LocalSoftwareKeyboardController.current,
            onClear = {
                onSearchUpdate("")
            },
        )
        // Top-level categories. Choosing one calls setSelectedCategory.
        ButtonCategoryRow(
            visible = searchQuery.isEmpty(),
            colors = scheme,
            categories = categories,
            selectedCategory = selectedCategory,
            onCategorySelected = { happyShopViewModel.setSelectedCategory(it) }
        )

        // The sub-category row appears only for a selected category that has sub-categories and
        // only with no search text. A null sub-category list becomes an empty list, which
        // ButtonCategoryRow hides anyway. The parent category is passed along with the chosen
        // sub-category.
        ButtonCategoryRow(
            visible = (selectedCategory.hasSubCategories && searchQuery.isEmpty()),
            isSubCategoryList = true,
            colors = scheme,
            categories = selectedCategory.subCategories ?: emptyList(),
            selectedCategory = selectedSubCategory,
            onCategorySelected = {
                happyShopViewModel.setSelectedSubCategory(selectedCategory, it)
            }
        )

        // Bottom gap that is included in the header's measured height.
        Spacer(modifier = Modifier.height(8.dp))
    }

}

/**
 * Horizontal row of category chips. It is shown only when visible is true and the list is not
 * empty.
 */
@Composable
fun ButtonCategoryRow(
    visible: Boolean = true,
    isSubCategoryList: Boolean = false,
    categories: List<CategoryItem>,
    selectedCategory: CategoryItem,
    colors: ZapperColorScheme,
    onCategorySelected: (CategoryItem) -> Unit
) {
    // Over 300ms, entry slides the row down from one row-height above while expanding from the
    // top. Exit reverses both. The changing height is what makes the header and the grid padding
    // follow smoothly.
    AnimatedVisibility(
        visible = visible && categories.isNotEmpty(),
        enter = slideInVertically(
            animationSpec = tween(300),
            initialOffsetY = { -it }
        ) + expandVertically(
            animationSpec = tween(300),
            expandFrom = Alignment.Top
        ),
        exit = slideOutVertically(
            animationSpec = tween(300),
            targetOffsetY = { -it }
        ) + shrinkVertically(
            animationSpec = tween(300),
            shrinkTowards = Alignment.Top
        )
    ) {
        // Remembered inside AnimatedVisibility's content, so the row's scroll position is
        // recreated whenever the row is hidden and shown again.
        val rowState = rememberLazyListState()
        Column {
            Spacer(Modifier.height(8.dp))
            // The top-level row is inset 8dp at the start and the sub-category row is not. The end
            // content padding lets the last chip scroll clear of the edge.
            LazyRow(
                state = rowState,
                modifier = Modifier.fillMaxWidth().then(
                    if (!isSubCategoryList) {
                        Modifier.padding(start = 8.dp)
                    } else Modifier.padding(start = 0.dp)
                ),
                contentPadding = PaddingValues(end = 16.dp), // Padding inside LazyRow
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Loading items are disabled, and their clicks are also ignored in the handler. A
                // chip is highlighted when it equals selectedCategory by ==, so CategoryItem
                // equality decides which chip looks selected.
                items(categories) { item ->
                    Button(
                        onClick = {
                            if (!item.isLoading) {
                                onCategorySelected(item)
                            }
                        },
                        modifier = Modifier.wrapContentWidth(),
                        enabled = !item.isLoading,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (selectedCategory == item) {
                                // The selected chip gets the brand background with white text; all
                                // other chips get a white background with secondary text.
                                colors.brandLightBlue500 // Selected color
                            } else {
                                colors.baseWhite// Normal color
                            }
                        ),
                        content = {
                            Text(
                                text = item.name,
                                color = if (selectedCategory == item) {
                                    colors.textWhite
                                } else {
                                    colors.textSecondary
                                },
                                modifier = Modifier.padding(
                                    start = 10.dp,
                                    end = 10.dp,
                                    top = 4.dp,
                                    bottom = 4.dp
                                ),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp,
                            )
                        }
                    )
                }
            }
        }


    }



}

/**
 * Draws either a shimmering skeleton, when product.isLoading is true, or the real image, heart
 * button, title, store and price. Tapping anywhere on the card passes the product to onSelected.
 */
@Composable
fun ProductCard(product: ProductUiModel,
                scheme: ZapperColorScheme = getLightZapperColors(),
                onWishListTapped: (ProductUiModel) -> Unit,
                onSelected: (ProductUiModel) -> Unit
) {
    val context = LocalContext.current
    // The system vibrator is looked up once per card and reused across recompositions.
    val vibrator = remember { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    // Animates over 400ms toward 180 when the product is wish-listed and toward 0 when it is not,
    // so each toggle turns the heart half a rotation.
    val rotation by animateFloatAsState(targetValue = if (product.wishListed) 180f else 0f,
        animationSpec = tween(durationMillis = 400))

    // The click covers the whole card, including loading placeholders; callers decide what to do
    // with a loading product.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onSelected(product)
            },
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            // The image area's width-to-height ratio is 2:3. For example, a 160dp-wide card gets a
            // 240dp-tall image area, so every card image has the same shape whatever the source
            // image size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f / 3f)
            ) {
                // A grey shimmer block stands in for the image while loading. Its top corners are
                // clipped to match the card.
                if (product.isLoading) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                            .background(scheme.baseLightGrey200)
                            .shimmerEffect()
                    )
                } else {
                    // A null image shows the placeholder drawable directly. A non-null image goes
                    // to GlideImage with the same placeholder passed as defaultImage.
                    product.image?.let {
                        GlideImage(
                            model = it,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                            defaultImage = painterResource(R.drawable.product_placeholder)
                        )
                    } ?: run {
                        // No image, show placeholder
                        Image(
                            painter = painterResource(R.drawable.product_placeholder),
                            contentDescription = "Product Image",
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(
                                    RoundedCornerShape(
                                        topStart = 12.dp,
                                        topEnd = 12.dp
                                    )
                                ),
                            contentScale = ContentScale.FillBounds
                        )
                    }

                }

                // The heart button is hidden on loading cards. A tap vibrates for 50 and then
                // hands the product to onWishListTapped.
                if (!product.isLoading) {
                    IconButton(
                        onClick = {
                            vibrator.vibrateOnce(50)
                            onWishListTapped(product)
                        },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(48.dp)
                            .padding(8.dp)
                            .background(
                                color = scheme.hypOpacityBlackLow,
                                shape = CircleShape
                            )
                    ) {
                        // Receives the animated rotation and the current wish-listed flag.
                        PlayHeartAnimation(
                            iconSize = 24.dp,
                            rotation = rotation,
                            isFavourite = product.wishListed,
                        )
                    }
                }
            }

            // Title allows two lines, while store and price allow one line each; all three end
            // with an ellipsis when too long.
            if (!product.isLoading) {
                val rawTitle = product.title

                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = rawTitle,
                        color = scheme.textSecondary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 4.dp)
                    )
                    Text(
                        text = product.store,
                        fontSize = 13.sp,
                        color = scheme.textSecondary,
                        fontWeight = FontWeight.Light,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 4.dp)
                    )
                    // The price is interpolated as is after the rupee sign; for example, a
                    // currentPrice of 499 shows "₹499".
                    Text(
                        text = "₹${product.currentPrice}",
                        fontSize = 13.sp,
                        color = scheme.textSecondary,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 4.dp)
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                }
            } else {
                // Skeleton bars at 60, 70, 50 and 40 percent of the card width stand in for the
                // text lines while loading. The last bar carries the bottom padding.
                Column {
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp, start = 12.dp)
                            .fillMaxWidth(0.6f)
                            .height(14.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(scheme.baseLightGrey200)
                            .shimmerEffect()
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp, start = 12.dp)
                            .fillMaxWidth(0.7f)
                            .height(12.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(scheme.baseLightGrey200)
                            .shimmerEffect()
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp, start = 12.dp)
                            .fillMaxWidth(0.5f)
                            .height(12.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(scheme.baseLightGrey200)
                            .shimmerEffect()
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp, start = 12.dp, bottom = 12.dp)
                            .fillMaxWidth(0.4f)
                            .height(12.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(scheme.baseLightGrey200)
                            .shimmerEffect()
                    )
                }
            }
        }
    }
}

/**
 * Composable function that renders the empty search results state.
 * It shows an icon card and a message containing the searched value.
 */
@Composable
fun EmptySearchScreen(searchValue: String, scheme: ZapperColorScheme = getLightZapperColors()) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Centres an empty white 96dp card over a message that quotes the search value; for
        // example, shoes gives No results found for "shoes".
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Search result empty box icon as a representative image
            Card(
                modifier = Modifier
                    .shadow(11.130435.dp, spotColor = Color(0x29000000), ambientColor = Color(0x29000000))
                    .width(96.dp)
                    .height(96.dp)
                    .background(
                        color = scheme.baseWhite,
                        shape = RoundedCornerShape(24.dp)
                    )
                    .padding(18.dp),
                colors = CardDefaults.cardColors(scheme.baseWhite, scheme.baseWhite),
            ) {

            }
            Spacer(modifier = Modifier.height(24.dp))

            // Title text describing the empty state
            Text(
                text = "No results found for \"$searchValue\"",
                color = scheme.textSecondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        }
    }
}

/**
 * Shown for both an empty wishlist and a failed favourites load. The button invokes onBrowseClick,
 * which WishListView maps to closing the sheet.
 */
@Composable
fun EmptyWishlistScreen(
    onBrowseClick: () -> Unit,
    scheme: ZapperColorScheme = getLightZapperColors()
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Icon card
            Card(
                modifier = Modifier
                    .shadow(11.130435.dp, spotColor = Color(0x29000000), ambientColor = Color(0x29000000))
                    .width(96.dp)
                    .height(96.dp)
                    .background(
                        color = scheme.baseWhite,
                        shape = RoundedCornerShape(24.dp)
                    )
                    .padding(18.dp),
                colors = CardDefaults.cardColors(scheme.baseWhite, scheme.baseWhite),
            ) {
            }
            
            // The same 24dp gap below the icon card as in the empty-search screen.
            Spacer(modifier = Modifier.height(24.dp))

            // Title text
            Text(
                text = "You haven't saved any items...",
                color = scheme.textSecondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // Subtitle text
            Text(
                text = "Tap the heart icon to add items to your wishlist.",
                color = scheme.textSecondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
            
            // Extra space separates the action button from the two lines of text above.
            Spacer(modifier = Modifier.height(32.dp))
            
            // Primary action button
            Button(
                onClick = onBrowseClick,
                colors = ButtonDefaults.buttonColors(
                    containerColor = scheme.brandLightBlue500
                ),
                modifier = Modifier
                    .fillMaxWidth(0.6f) // Make button width smaller
                    .wrapContentHeight()
                    .padding(8.dp)
            ) {
                Box (
                    modifier = Modifier.wrapContentHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // The label uses white text on the brand colour, matching a selected category
                    // chip.
                    Text(
                        text = "Browse products",
                        color = scheme.textWhite,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp,
                    )
                }
            }
        }
    }
}
