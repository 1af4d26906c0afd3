/*
 * Robolectric tests of the happy shop feature against a StandInServer that each test seeds itself.
 * The first two tests open the main activity and navigate to the shop. They then act through
 * HappyShopViewModel or through the Compose semantics tree, and poll with TestApp.waitForClock
 * until the rendered texts, the view model's state or the server's recorded events and favourites
 * match. Screen text is read by forcing a layout and walking the unmerged semantics tree. The
 * third test builds the view model alone from an injected fragment's factory, with no activity,
 * and checks the error states that an empty server gives.
 */
package com.zenlaro.zfeature_happy_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;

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

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HappyShopTest {
    /**
     * The first test looks up the server's favourites under this key, so it must match the email
     * the shop sends for the signed-in user.
     */
    private static final String EMAIL = "ann@example.com";

    /**
     * Each test must start the server before anything else, because tearDown shuts it down without
     * a null check.
     */
    private StandInServer server;
    /**
     * Only openShop sets this, so it stays null in the third test, which builds no activity.
     */
    private ActivityController<ZapperActivity> controller;

    @After
    public void tearDown() throws Exception {
        // Null when the test opened no activity, as in the third test; then there is no screen to
        // take down.
        if (controller != null) {
            // Compose's main dispatcher outlives the test: let its queued work finish with the screen.
            controller.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
        server.shutdown();
    }

    /** The product ids each loaded page of the list type reported to the shop as viewed. */
    private List<String> viewed(String listType) {
        // Keeps the product_viewed events of the given list type and returns one productId string
        // per event, in the order recorded; the first test expects a page's ids joined, such as
        // "s1, p1, p2".
        return server.shop.events.stream().filter(e -> e.get("listType").getAsString().equals(listType)
                && e.get("eventType").getAsString().equals("product_viewed")).map(e -> e.get("productId").getAsString()).collect(Collectors.toList());
    }

    /** The texts the screen shows after a layout pass, as its semantics give them ("[Hat 1]"). */
    private static List<String> shown(ViewRootForTest screen) {
        // Applies pending state changes to the layout first, so the tree read next matches the
        // current state and not the last layout.
        screen.measureAndLayoutForTest();
        // The unmerged tree keeps each text on its own node, so a label inside a clickable item
        // still shows as its own entry.
        return texts(screen.getSemanticsOwner().getUnmergedRootSemanticsNode());
    }

    /**
     * Walks the tree depth first in preorder, so texts come in screen-tree order; a node's Text
     * value is a list, which is why each entry reads like "[Hat 1]".
     */
    private static List<String> texts(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        // The fallback gives null instead of throwing for nodes that carry no text, and such nodes
        // add nothing.
        Object text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) texts.add(text.toString());
        node.getChildren().forEach(child -> texts.addAll(texts(child)));
        return texts;
    }

    /**
     * Returns the first node in preorder whose config holds the key, or null when none does.
     */
    private static SemanticsNode find(SemanticsNode node, SemanticsPropertyKey<?> key) {
        if (node.getConfig().contains(key)) return node;
        return node.getChildren().stream().map(child -> find(child, key)).filter(Objects::nonNull).findFirst().orElse(null);
    }

    /** A registered device's main screen, gone on to the shop, with frames paused. */
    private ZapperActivity openShop() {
        // Set before the activity is built, so frame callbacks wait for the looper clock from the
        // very first frame.
        ShadowChoreographer.setPaused(true);
        TestApp.registerDevice();
        controller = Robolectric.buildActivity(ZapperActivity.class).setup();
        ZapperActivity activity = controller.get();
        // The activity's primary navigation fragment must be the NavHostFragment, or this cast
        // throws.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        host.getNavController().navigate(R.id.shop_quadrant);
        // Navigation commits a fragment transaction that runs later, so the test waits until the
        // shop fragment is the host's primary child.
        TestApp.waitForClock(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HappyShopFragment);
        return activity;
    }

    @Test
    public void shopLoadsCategoriesPagesThroughASearchAndKeepsAFavourite() throws Exception {
        server = StandInServer.start();
        server.shop.addCategory("c1", "Shoes", null);
        server.shop.addCategory("c11", "Sneakers", "c1");
        server.shop.addProduct("s1", "Sock", "c1", 20, 20);
        // Twenty-five hats give the search results enough items to page through; the sock, in
        // parent category c1, is the one product that doesn't match "hat".
        for (int i = 1; i <= 25; i++) {
            server.shop.addProduct("p" + i, "Hat " + i, "c11", 100, 80);
        }
        ZapperActivity activity = openShop();
        HappyShopViewModel vm = activity.getHappyShopViewModel();

        // The view model puts two entries ahead of the server's top-level categories, with All
        // first, so one top-level category makes three and Sneakers sits under Shoes rather than
        // in the list.
        TestApp.waitForClock(() -> vm.getCategoryList().getValue().size() == 3);
        CategoryItem shoes = vm.getCategoryList().getValue().get(2);
        assertEquals("All", vm.getCategoryList().getValue().get(0).getName());
        assertEquals("Shoes", shoes.getName());
        assertEquals("Sneakers", shoes.getSubCategories().get(0).getName());
        // The sock comes first in the recommended page, ahead of the hats.
        TestApp.waitForClock(() -> viewed("recommended").stream().anyMatch(ids -> ids.startsWith("s1, p1, ")));

        // Typed into the screen's search box, the grid swaps the recommended list for the results and, scrolled to
        // its end, pages through them: each product comes once. Robolectric draws no frames and Compose lays out
        // in its draw pass, so the screen is laid out as Compose's own test tools do (measureAndLayoutForTest).
        ViewRootForTest screen = (ViewRootForTest) ((ComposeView) activity.findViewById(R.id.composeView)).getChildAt(0);
        TestApp.waitForClock(() -> shown(screen).contains("[Sock]"));
        assertTrue(shown(screen).contains("[₹20.0]"));
        // The first node in the tree that accepts SetText is the search box.
        SemanticsNode box = find(screen.getSemanticsOwner().getUnmergedRootSemanticsNode(), SemanticsActions.INSTANCE.getSetText());
        ((Function1<AnnotatedString, ?>) box.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction())
                .invoke(new AnnotatedString("hat", Collections.emptyList(), Collections.emptyList()));
        TestApp.waitForClock(() -> {
            List<String> texts = shown(screen);
            return texts.containsAll(List.of("[Hat 1]", "[Hat 2]")) && !texts.contains("[Sock]");
        });
        LazyStaggeredGridState grid = vm.getProductListState();
        // Each poll scrolls to the current last item; the total grows as pages load, so repeating
        // moves further down until Hat 25 appears.
        TestApp.waitForClock(() -> {
            grid.requestScrollToItem(grid.getLayoutInfo().getTotalItemsCount() - 1, 0);
            return shown(screen).contains("[Hat 25]") && viewed("search").contains("");
        });
        assertEquals(25, grid.getLayoutInfo().getTotalItemsCount());

        // The product id, p3, is what the wait below expects to reach the server's favourites for
        // this user.
        vm.toggleFavorite(new ProductUiModel("p3", "img", "Hat 3", "Happy Shop", "80.0", "100.0", 20, "R", false, "", false), false);
        TestApp.waitForClock(() -> server.shop.favourites.get(EMAIL).contains("p3"));
        vm.getFavoriteProducts();
        // The favourites fetch is separate from the toggle, so it is started only once the server
        // holds p3.
        TestApp.waitForClock(() -> vm.getFavoriteUiState().getValue() instanceof FavoriteUiState.Success);
        ProductUiModel favourite = ((FavoriteUiState.Success) vm.getFavoriteUiState().getValue()).getData().get(0);
        assertEquals("p3", favourite.getId());
        assertTrue(favourite.getWishListed());
    }

    @Test
    public void tappingTheSelectedCategoryAgainShowsAllProducts() throws Exception {
        server = StandInServer.start();
        server.shop.addCategory("c1", "Shoes", null);
        server.shop.addCategory("c2", "Hats", null);
        server.shop.addProduct("s1", "Sock", "c1", 20, 20);
        server.shop.addProduct("h1", "Cap", "c2", 30, 30);
        ZapperActivity activity = openShop();
        HappyShopViewModel vm = activity.getHappyShopViewModel();
        ViewRootForTest screen = (ViewRootForTest) ((ComposeView) activity.findViewById(R.id.composeView)).getChildAt(0);
        // The two leading entries plus Shoes and Hats make four, so Hats is at index 3.
        TestApp.waitForClock(() -> vm.getCategoryList().getValue().size() == 4 && shown(screen).contains("[Sock]"));

        // Tapping Hats shows its products; tapping it again goes back to All, and so to all products.
        CategoryItem hats = vm.getCategoryList().getValue().get(3);
        vm.setSelectedCategory(hats);
        TestApp.waitForClock(() -> shown(screen).contains("[Cap]") && !shown(screen).contains("[Sock]"));
        vm.setSelectedCategory(hats);
        TestApp.waitForClock(() -> shown(screen).containsAll(List.of("[Sock]", "[Cap]")));
        assertEquals("all", vm.getSelectedCategory().getValue().getId());
    }

    @Test
    public void emptyCategoriesAndFavouritesAreErrors() throws Exception {
        server = StandInServer.start();
        // The fragment is never attached; injecting it only supplies the view model factory.
        HappyShopFragment fragment = new HappyShopFragment();
        BaseZapperApplication.getApplication().component().inject(fragment);
        // A fresh ViewModelStore ties the view model to no activity or fragment lifecycle.
        HappyShopViewModel vm = new ViewModelProvider(new ViewModelStore(), fragment.viewModelFactory).get(HappyShopViewModel.class);
        // No screen supplies an account here, so the test sets one directly.
        vm.setUser(new HappyAccountModel("Ann", "Lee", EMAIL, "27820000000"));
        vm.getCategories();
        vm.getFavoriteProducts();
        // The server has no categories and no favourites, so both calls must end in their error
        // states.
        TestApp.waitForClock(() -> vm.getDataUiState().getValue() instanceof DataUiState.Error
                && vm.getFavoriteUiState().getValue() instanceof FavoriteUiState.Error);
        assertEquals("Error getting categories", ((DataUiState.Error) vm.getDataUiState().getValue()).getMessage());
        // An error leaves the category list with no entries at all, not even the leading All.
        assertTrue(vm.getCategoryList().getValue().isEmpty());
    }
}
