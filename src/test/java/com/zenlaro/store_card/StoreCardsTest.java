package com.zenlaro.store_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.events.LocationUpdateFinished;
import com.zenlaro.android.camera.events.BarcodeScannedEvent;
import com.zenlaro.android.home.events.StoreCardsDeeplinkEvent;
import com.zenlaro.android.merchant.views.loyalty.ui.LoyaltyViewpagerFragment;
import com.zenlaro.standin.Shop;
import com.zenlaro.standin.StandInServer;
import com.zenlaro.store_card.data.models.CardType;
import com.zenlaro.store_card.data.models.ReplaceStoreCardRequest;
import com.zenlaro.store_card.data.models.StoreCard;
import com.zenlaro.store_card.presentation.navigation.enum_.StoreCardRouteEnum;
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class StoreCardsTest {
    private static final String USER = "27820000000";

    private StandInServer server;
    private ActivityController<ZapperActivity> controller;

    @After
    public void tearDown() throws Exception {
        // Compose's main dispatcher outlives the test: let its queued work finish with the screen.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        server.shutdown();
    }

    private StoreCardsViewModel openStoreCards() throws Exception {
        TestApp.registerDevice();
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(ZapperActivity.class).setup();
        ZapperActivity activity = controller.get();
        // The landing screen ignores quadrant taps within a second of the last one.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestApp.bus().post(new StoreCardsDeeplinkEvent("https://zapper.example/storecards"));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        TestApp.waitForClock(() -> current(host) instanceof LoyaltyViewpagerFragment);
        LoyaltyViewpagerFragment fragment = (LoyaltyViewpagerFragment) current(host);
        StoreCardsViewModel vm = new ViewModelProvider(fragment, fragment.viewModelFactory).get(StoreCardsViewModel.class);
        TestApp.waitForClock(() -> cards(vm) != null);
        return vm;
    }

    private static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<StoreCard> cards(StoreCardsViewModel vm) {
        return vm.getStoreCards().getValue().getData();
    }

    /** The rows of the app's Room table, as "id barcode name label". */
    private static List<String> room() {
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = BaseZapperApplication.getApplication().openOrCreateDatabase("store_cards_database", 0, null);
        try (Cursor c = db.rawQuery("SELECT id, barcode, name, label FROM store_cards", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3));
            }
        } finally {
            db.close();
        }
        return rows;
    }

    @Test
    public void scannedCardIsStoredListedEditedAndDeleted() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        server.shop.addCardType("t1", "Checkers", false);
        server.shop.addCardType("t9", "Woolworths", true);
        List<Shop.Card> onServer = server.shop.cardsOf(USER);
        StoreCardsViewModel vm = openStoreCards();
        Location location = new Location("gps");
        location.setLatitude(-33.9);
        location.setLongitude(18.4);
        TestApp.bus().post(new LocationUpdateFinished(location));
        TestApp.waitForClock(() -> vm.getLatitude() == -33.9);
        // As the "add card" tile does: the card types sheet opens and loads the types.
        vm.reset();
        vm.get_currentViewEnum().setValue(StoreCardRouteEnum.CARD_TYPES);
        vm.showBottomSheet();
        TestApp.waitForClock(() -> vm.get_cardTypes().getValue().getData() != null);
        CardType woolworths = vm.get_cardTypes().getValue().getData().get(1);
        assertEquals("Woolworths", woolworths.getName());
        vm.get_cardTypeSelected().setValue(woolworths);

        // A blank card number from the scanner is turned away before anything is sent.
        TestApp.bus().post(new BarcodeScannedEvent("  ", ""));
        assertFalse(vm.isStoreCardUpdating().getValue());
        // The scanner gave no format, so the card is saved as CODE_128.
        TestApp.bus().post(new BarcodeScannedEvent("778899", ""));
        TestApp.waitForClock(() -> vm.getCardAutoAdded().getValue());
        assertEquals(1, onServer.size());
        Shop.Card card = onServer.get(0);
        assertEquals("t9 778899 CODE_128 Woolworths", card.cardTypeId + " " + card.barcode + " " + card.barcodeType + " " + card.name);
        RecordedRequest add = TestApp.request(server.web, "/storecard/cards?");
        assertEquals("-33.9", add.getRequestUrl().queryParameter("latitude"));
        assertEquals("18.4", add.getRequestUrl().queryParameter("longitude"));
        // The server's list is stored in Room and the screen's list is read back from there.
        TestApp.waitForClock(() -> room().equals(List.of(card.id + " 778899 Woolworths ")));
        TestApp.waitForClock(() -> cards(vm).size() == 1 && cards(vm).get(0).getImage().equals(woolworths.getImage()));

        vm.updateStoreCard(new ReplaceStoreCardRequest("778899", "gold", "Woolies", "CODE_128", card.id, 0, 0));
        TestApp.waitForClock(() -> room().equals(List.of(card.id + " 778899 Woolies gold")));
        assertEquals("Woolies gold", card.name + " " + card.label);

        vm.deleteStoreCard(card.id);
        TestApp.waitForClock(() -> room().isEmpty() && cards(vm).isEmpty());
        assertTrue(onServer.isEmpty());
    }

    /** With the camera allowed, a card type tapped in the sheet opens the add form with its scanner. */
    @Test
    public void addCardFormScansWithTheCameraAllowed() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        server.shop.addCardType("t1", "Checkers", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StoreCardsViewModel vm = openStoreCards();
        // As the "add card" tile does: the card types sheet opens and loads the types.
        vm.reset();
        vm.get_currentViewEnum().setValue(StoreCardRouteEnum.CARD_TYPES);
        vm.showBottomSheet();
        ViewRootForTest screen = (ViewRootForTest) ((ComposeView) controller.get().findViewById(R.id.composeView)).getChildAt(0);
        TestApp.waitForClock(() -> tap(root(screen), "Checkers"));
        TestApp.waitForClock(() -> vm.getHasCameraPermission() && find(root(screen), "barcode") != null);
    }

    /** The soft keyboard opening over the card types sheet leaves the sheet's bar and search field in place. */
    @Test
    public void keyboardOverTheCardTypesKeepsTheSearchFieldInPlace() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        server.shop.addCardType("t1", "Checkers", false);
        StoreCardsViewModel vm = openStoreCards();
        vm.reset();
        vm.get_currentViewEnum().setValue(StoreCardRouteEnum.CARD_TYPES);
        vm.showBottomSheet();
        ViewRootForTest screen = (ViewRootForTest) ((ComposeView) controller.get().findViewById(R.id.composeView)).getChildAt(0);
        TestApp.waitForClock(() -> find(root(screen), "Checkers") != null);
        // The sheet's slide-in is over.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        float top = search(root(screen)).getBoundsInRoot().getTop();

        // What the system tells the screen when a 100px keyboard opens.
        ViewCompat.dispatchApplyWindowInsets(screen.getView(), new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 100))
                .setVisible(WindowInsetsCompat.Type.ime(), true).build());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(top, search(root(screen)).getBoundsInRoot().getTop(), 0.5f);
    }

    /** The search field of the card types sheet (the sheet: the title's nearest ancestor listing the types). */
    private static SemanticsNode search(SemanticsNode root) {
        SemanticsNode sheet = find(root, "Add card");
        while (find(sheet, "Checkers") == null) sheet = sheet.getParent();
        return find(sheet, "Search");
    }

    /** The screen's merged semantics after a layout pass. */
    private static SemanticsNode root(ViewRootForTest screen) {
        screen.measureAndLayoutForTest();
        return screen.getSemanticsOwner().getRootSemanticsNode();
    }

    /** The first node whose texts or description hold the text. */
    private static SemanticsNode find(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (String.valueOf(config.getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)
                || String.valueOf(config.getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null)).contains(text)) {
            return node;
        }
        return node.getChildren().stream().map(child -> find(child, text)).filter(Objects::nonNull).findFirst().orElse(null);
    }

    /** Clicks the node showing the text, as a finger would; false while it is not shown. */
    private static boolean tap(SemanticsNode root, String text) {
        SemanticsNode node = find(root, text);
        if (node == null || !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return false;
        ((Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        return true;
    }

    @Test
    public void refusedRefreshKeepsCachedCards() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        server.shop.cardsOf(USER).add(server.gson.fromJson("{\"id\":\"c1\",\"cardTypeId\":\"t1\",\"barcodeType\":\"\",\"image\":\"\","
                + "\"barcode\":\"ABC-1\",\"name\":\"Spar\",\"label\":\"\",\"lastAccessed\":\"\",\"created\":\"\"}", Shop.Card.class));
        StoreCardsViewModel vm = openStoreCards();
        // the refresh the store cards page starts when it shows, which Robolectric may not have composed yet
        vm.getMyStoreCards(true);
        TestApp.waitForClock(() -> cards(vm).size() == 1 && !vm.isStoreCardsRefreshing().getValue());
        // A card stored without a type gets one from its barcode.
        assertEquals("CODE_128", cards(vm).get(0).getBarcodeType());
        // The server no longer knows the caller and refuses the refresh.
        server.accounts.users.clear();
        server.accounts.deviceUsers.clear();
        int asked = server.web.getRequestCount();
        vm.getMyStoreCards(true);
        TestApp.waitForClock(() -> server.web.getRequestCount() > asked && !vm.isStoreCardsRefreshing().getValue());
        assertEquals("Spar", cards(vm).get(0).getName());
        assertEquals("", vm.getStoreCards().getValue().getError());
    }
}
