package com.zenlaro.zfeature_happy_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.AsyncPagingDataDiffer;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.shop.HappyShopFragment;
import com.zenlaro.standin.StandInServer;
import com.zenlaro.zfeature_happy_shop.data.model.HappyAccountModel;
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.CategoryItem;
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.DataUiState;
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.FavoriteUiState;
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.HappyShopViewModel;
import com.zenlaro.zfeature_happy_shop.presentation.views.models.ProductUiModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import kotlinx.coroutines.flow.StateFlow;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HappyShopTest {
    private static final String EMAIL = "ann@example.com";

    private StandInServer server;
    private ActivityController<ZapperActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // Compose's main dispatcher outlives the test: let its queued work finish with the screen.
            controller.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
        server.shutdown();
    }

    /** The product ids each loaded page of the list type reported to the shop as viewed. */
    private List<String> viewed(String listType) {
        return server.shop.events.stream().filter(e -> e.get("listType").getAsString().equals(listType)
                && e.get("eventType").getAsString().equals("product_viewed")).map(e -> e.get("productId").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void shopLoadsCategoriesPagesThroughASearchAndKeepsAFavourite() throws Exception {
        server = StandInServer.start();
        server.shop.addCategory("c1", "Shoes", null);
        server.shop.addCategory("c11", "Sneakers", "c1");
        for (int i = 1; i <= 25; i++) {
            server.shop.addProduct("p" + i, "Hat " + i, "c11", 100, 80);
        }
        server.shop.addProduct("s1", "Sock", "c1", 20, 20);
        ShadowChoreographer.setPaused(true);
        TestApp.registerDevice();
        controller = Robolectric.buildActivity(ZapperActivity.class).setup();
        ZapperActivity activity = controller.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        host.getNavController().navigate(R.id.shop_quadrant);
        TestApp.waitForClock(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HappyShopFragment);
        HappyShopViewModel vm = activity.getHappyShopViewModel();

        TestApp.waitForClock(() -> vm.getCategoryList().getValue().size() == 3);
        CategoryItem shoes = vm.getCategoryList().getValue().get(2);
        assertEquals("All", vm.getCategoryList().getValue().get(0).getName());
        assertEquals("Shoes", shoes.getName());
        assertEquals("Sneakers", shoes.getSubCategories().get(0).getName());
        TestApp.waitForClock(() -> viewed("recommended").stream().anyMatch(ids -> ids.startsWith("p1, p2, ")));

        // A search, paged through to its end as a list on screen does: each product comes once.
        vm.searchProducts("hat");
        TestApp.waitForClock(() -> !viewed("search").isEmpty());
        AsyncPagingDataDiffer<ProductUiModel> list = new AsyncPagingDataDiffer<>(new DiffUtil.ItemCallback<>() {
            @Override public boolean areItemsTheSame(ProductUiModel a, ProductUiModel b) { return a.getId().equals(b.getId()); }
            @Override public boolean areContentsTheSame(ProductUiModel a, ProductUiModel b) { return a.equals(b); }
        }, new ListUpdateCallback() {
            @Override public void onInserted(int position, int count) { }
            @Override public void onRemoved(int position, int count) { }
            @Override public void onMoved(int from, int to) { }
            @Override public void onChanged(int position, int count, Object payload) { }
        });
        list.submitData(activity.getLifecycle(), ((StateFlow<PagingData<ProductUiModel>>) vm.getPagingData()).getValue());
        TestApp.waitForClock(() -> {
            if (list.getItemCount() > 0) list.getItem(list.getItemCount() - 1);
            return viewed("search").contains("");
        });
        List<String> shown = list.snapshot().getItems().stream().map(ProductUiModel::getId).collect(Collectors.toList());
        assertEquals(25, shown.size());
        assertEquals(25, shown.stream().distinct().count());

        vm.toggleFavorite(new ProductUiModel("p3", "img", "Hat 3", "Happy Shop", "80.0", "100.0", 20, "R", false, "", false), false);
        TestApp.waitForClock(() -> server.shop.favourites.get(EMAIL).contains("p3"));
        vm.getFavoriteProducts();
        TestApp.waitForClock(() -> vm.getFavoriteUiState().getValue() instanceof FavoriteUiState.Success);
        ProductUiModel favourite = ((FavoriteUiState.Success) vm.getFavoriteUiState().getValue()).getData().get(0);
        assertEquals("p3", favourite.getId());
        assertTrue(favourite.getWishListed());
    }

    @Test
    public void emptyCategoriesAndFavouritesAreErrors() throws Exception {
        server = StandInServer.start();
        HappyShopFragment fragment = new HappyShopFragment();
        BaseZapperApplication.getApplication().component().inject(fragment);
        HappyShopViewModel vm = new ViewModelProvider(new ViewModelStore(), fragment.viewModelFactory).get(HappyShopViewModel.class);
        vm.setUser(new HappyAccountModel("Ann", "Lee", EMAIL, "27820000000"));
        vm.getCategories();
        vm.getFavoriteProducts();
        TestApp.waitForClock(() -> vm.getDataUiState().getValue() instanceof DataUiState.Error
                && vm.getFavoriteUiState().getValue() instanceof FavoriteUiState.Error);
        assertEquals("Error getting categories", ((DataUiState.Error) vm.getDataUiState().getValue()).getMessage());
        assertTrue(vm.getCategoryList().getValue().isEmpty());
    }
}
