package com.zenlaro.zfeature_happy_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.shop.HappyShopFragment;
import com.zenlaro.android.base.application.BaseZapperApplication;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HappyShopTest {
    private static final String PRODUCT = "{\"id\":\"%s\",\"name\":\"Hat\",\"description\":\"d\",\"productImages\":[\"img\"],"
            + "\"normalPrice\":100.0,\"salePrice\":80.0,\"merchantName\":\"Shop\",\"redirectLink\":\"https://shop.example/p\",\"onSale\":true,\"favored\":false}";

    private MockWebServer server;
    private ActivityController<ZapperActivity> controller;
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private boolean emptyLists;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // Compose's main dispatcher outlives the test: let its queued work finish with the screen.
            controller.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
        server.shutdown();
    }

    private MockResponse reply(RecordedRequest request) {
        requests.add(request);
        String path = request.getRequestUrl().encodedPath();
        if (emptyLists && (path.endsWith("/categories") || path.endsWith("/products-favorites"))) {
            return new MockResponse().setBody("{\"Data\":[]}");
        }
        if (path.endsWith("/categories")) {
            return new MockResponse().setBody("{\"Data\":[{\"Id\":\"c1\",\"Name\":\"Shoes\",\"Subcategories\":[{\"Id\":\"c11\",\"Name\":\"Sneakers\",\"Subcategories\":[]}]}]}");
        }
        if (path.endsWith("/products-recommended")) {
            boolean first = "1".equals(request.getRequestUrl().queryParameter("page"));
            return new MockResponse().setBody("{\"Data\":[" + (first ? String.format(PRODUCT, "p1") + "," + String.format(PRODUCT, "p2") : "")
                    + "],\"Pagination\":{\"Total\":2,\"Page\":1,\"Limit\":4,\"Pages\":1}}");
        }
        if (path.endsWith("/product-favorite")) {
            return new MockResponse().setBody("{\"Success\":true,\"IsFavorite\":true}");
        }
        if (path.endsWith("/product-event")) {
            return new MockResponse().setBody("{\"Success\":true,\"EventId\":\"e1\"}");
        }
        return new MockResponse().setResponseCode(404);
    }

    private RecordedRequest awaitRequest(String pathEnd) {
        TestApp.waitForClock(() -> find(pathEnd) != null);
        return find(pathEnd);
    }

    private RecordedRequest find(String pathEnd) {
        for (RecordedRequest r : requests) {
            if (r.getRequestUrl().encodedPath().endsWith(pathEnd)) return r;
        }
        return null;
    }

    private HappyShopViewModel openShop() throws Exception {
        server = TestApp.server(this::reply);
        ShadowChoreographer.setPaused(true);
        TestApp.registerDevice();
        controller = Robolectric.buildActivity(ZapperActivity.class).setup();
        ZapperActivity activity = controller.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        host.getNavController().navigate(R.id.shop_quadrant);
        TestApp.waitForClock(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HappyShopFragment);
        return activity.getHappyShopViewModel();
    }

    /** The shop's view model from the app's own factory, for the signed-in user, without the screen. */
    private HappyShopViewModel viewModel() throws Exception {
        server = TestApp.server(this::reply);
        HappyShopFragment fragment = new HappyShopFragment();
        BaseZapperApplication.getApplication().component().inject(fragment);
        HappyShopViewModel vm = new ViewModelProvider(new ViewModelStore(), fragment.viewModelFactory).get(HappyShopViewModel.class);
        vm.setUser(new HappyAccountModel("Ann", "Lee", "ann@example.com", "27820000000"));
        return vm;
    }

    @Test
    public void favouriteFromRecommendedListIsSentAndReported() throws Exception {
        HappyShopViewModel vm = viewModel();
        vm.toggleFavorite(new ProductUiModel("p1", "img", "Hat", "Shop", "80.0", "100.0", 20, "R", false, "", false), false);
        RecordedRequest favourite = awaitRequest("/api/ShopAPI.ashx/product-favorite");
        assertEquals("ann@example.com", favourite.getRequestUrl().queryParameter("email"));
        assertEquals("{\"productId\":\"p1\",\"isFavorite\":true}", favourite.getBody().readUtf8());
        String event = awaitRequest("/api/ShopAPI.ashx/product-event").getBody().readUtf8();
        assertEquals("{\"productId\":\"p1\",\"eventType\":\"product_favorised\",\"listType\":\"recommended\"}", event);
    }

    @Test
    public void emptyCategoriesAndFavouritesAreErrors() throws Exception {
        emptyLists = true;
        HappyShopViewModel vm = viewModel();
        vm.getCategories();
        vm.getFavoriteProducts();
        TestApp.waitForClock(() -> vm.getDataUiState().getValue() instanceof DataUiState.Error
                && vm.getFavoriteUiState().getValue() instanceof FavoriteUiState.Error);
        assertEquals("Error getting categories", ((DataUiState.Error) vm.getDataUiState().getValue()).getMessage());
        assertTrue(vm.getCategoryList().getValue().isEmpty());
    }

    @Test
    public void shopScreenLoadsCategoriesAndRecommendedProducts() throws Exception {
        HappyShopViewModel vm = openShop();
        RecordedRequest categories = awaitRequest("/api/ShopAPI.ashx/categories");
        assertEquals("ann@example.com", categories.getRequestUrl().queryParameter("email"));
        assertEquals("placeholder", categories.getHeader("x-api-key"));
        TestApp.waitForClock(() -> vm.getCategoryList().getValue().size() == 3);
        CategoryItem shoes = vm.getCategoryList().getValue().get(2);
        assertEquals("All", vm.getCategoryList().getValue().get(0).getName());
        assertEquals("Shoes", shoes.getName());
        assertEquals("Sneakers", shoes.getSubCategories().get(0).getName());

        // The first page of recommendations is reported back to the shop as viewed.
        String event = awaitRequest("/api/ShopAPI.ashx/product-event").getBody().readUtf8();
        assertEquals("{\"productId\":\"p1, p2\",\"eventType\":\"product_viewed\",\"listType\":\"recommended\"}", event);
        TestApp.waitForClock(() -> Boolean.TRUE.equals(vm.getEventResult().getValue()));
    }
}
