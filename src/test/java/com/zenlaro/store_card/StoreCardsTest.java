package com.zenlaro.store_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.events.LocationUpdateFinished;
import com.zenlaro.android.camera.events.BarcodeScannedEvent;
import com.zenlaro.android.home.events.StoreCardsDeeplinkEvent;
import com.zenlaro.android.merchant.views.loyalty.ui.LoyaltyViewpagerFragment;
import com.zenlaro.store_card.data.models.CardType;
import com.zenlaro.store_card.data.models.ReplaceStoreCardRequest;
import com.zenlaro.store_card.data.models.StoreCard;
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class StoreCardsTest {
    private static final String CARD = "{\"id\":\"c1\",\"cardTypeId\":\"t1\",\"barcodeType\":\"%s\",\"image\":\"img\",\"barcode\":\"%s\","
            + "\"name\":\"%s\",\"label\":\"gold\",\"lastAccessed\":\"2024-01-02\",\"created\":\"2024-01-01\"}";

    private MockWebServer server;
    /** Reply per "METHOD /path" without the query; unlisted requests get a 404. */
    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    private ActivityController<ZapperActivity> controller;

    @After
    public void tearDown() throws Exception {
        // Compose's main dispatcher outlives the test: let its queued work finish with the screen.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        server.shutdown();
    }

    private StoreCardsViewModel openStoreCards() throws Exception {
        server = TestApp.server(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                MockResponse reply = replies.get(request.getMethod() + " " + request.getRequestUrl().encodedPath());
                // The network answers later than the local database, as on a phone.
                return (reply != null ? reply : new MockResponse().setResponseCode(404)).setBodyDelay(200, TimeUnit.MILLISECONDS);
            }
        });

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
        return new ViewModelProvider(fragment, fragment.viewModelFactory).get(StoreCardsViewModel.class);
    }

    private static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<StoreCard> cards(StoreCardsViewModel vm) {
        return vm.getStoreCards().getValue().getData();
    }

    private RecordedRequest awaitRequest(String methodAndPath) {
        TestApp.waitForClock(() -> find(methodAndPath) != null);
        return find(methodAndPath);
    }

    private RecordedRequest find(String methodAndPath) {
        for (RecordedRequest r : requests) {
            if ((r.getMethod() + " " + r.getRequestUrl().encodedPath()).equals(methodAndPath)) return r;
        }
        return null;
    }

    @Test
    public void deepLinkShowsServerCardsFromRoom() throws Exception {
        replies.put("GET /storecard/v2/cards", new MockResponse().setBody("[" + String.format(CARD, "EAN_13", "5901234123457", "Checkers") + "]"));
        StoreCardsViewModel vm = openStoreCards();
        // The list on screen is re-read from Room after the server reply was stored there.
        TestApp.waitForClock(() -> cards(vm) != null && cards(vm).size() == 1);
        StoreCard card = cards(vm).get(0);
        assertEquals("c1", card.getId());
        assertEquals("Checkers", card.getName());
        assertEquals("5901234123457", card.getBarcode());
        assertEquals("EAN_13", card.getBarcodeType());
        assertEquals("gold", card.getLabel());
    }

    @Test
    public void failedRefreshKeepsCachedCards() throws Exception {
        replies.put("GET /storecard/v2/cards", new MockResponse().setBody("[" + String.format(CARD, "", "ABC-1", "Spar") + "]"));
        StoreCardsViewModel vm = openStoreCards();
        TestApp.waitForClock(() -> cards(vm) != null && cards(vm).size() == 1);
        // A card stored without a type gets one from its barcode.
        assertEquals("CODE_128", cards(vm).get(0).getBarcodeType());
        replies.put("GET /storecard/v2/cards", new MockResponse().setResponseCode(500));
        requests.clear();
        vm.getMyStoreCards(true);
        awaitRequest("GET /storecard/v2/cards");
        TestApp.waitForClock(() -> !vm.isStoreCardsRefreshing().getValue());
        assertEquals("Spar", cards(vm).get(0).getName());
        assertEquals("", vm.getStoreCards().getValue().getError());
    }

    @Test
    public void editAndDeleteSendTheUsersLocation() throws Exception {
        replies.put("GET /storecard/v2/cards", new MockResponse().setBody("[]"));
        replies.put("PUT /storecard/cards/c1", new MockResponse().setBody(String.format(CARD, "CODE_128", "X1", "Edited")));
        replies.put("DELETE /storecard/cards/c1", new MockResponse());
        StoreCardsViewModel vm = openStoreCards();
        TestApp.waitForClock(() -> cards(vm) != null);
        Location location = new Location("gps");
        location.setLatitude(-33.9);
        location.setLongitude(18.4);
        TestApp.bus().post(new LocationUpdateFinished(location));
        TestApp.waitForClock(() -> vm.getLatitude() == -33.9);

        vm.updateStoreCard(new ReplaceStoreCardRequest("X1", "", "Edited", "CODE_128", "c1", 0, 0));
        RecordedRequest put = awaitRequest("PUT /storecard/cards/c1");
        assertEquals("-33.9", put.getRequestUrl().queryParameter("latitude"));
        assertEquals("18.4", put.getRequestUrl().queryParameter("longitude"));

        vm.deleteStoreCard("c1");
        RecordedRequest delete = awaitRequest("DELETE /storecard/cards/c1");
        assertEquals("-33.9", delete.getRequestUrl().queryParameter("latitude"));
        assertEquals("18.4", delete.getRequestUrl().queryParameter("longitude"));
    }

    @Test
    public void scannedBarcodeAddsCardOfChosenType() throws Exception {
        replies.put("GET /storecard/v2/cards", new MockResponse().setBody("[]"));
        replies.put("POST /storecard/cards", new MockResponse().setBody(String.format(CARD, "CODE_128", "778899", "Woolworths")));
        StoreCardsViewModel vm = openStoreCards();
        TestApp.waitForClock(() -> cards(vm) != null);
        vm.get_cardTypeSelected().setValue(new CardType("t9", "Woolworths", "", "", false));
        // The scanner gave no format, so the card is saved as CODE_128.
        TestApp.bus().post(new BarcodeScannedEvent("778899", ""));
        RecordedRequest add = awaitRequest("POST /storecard/cards");
        String body = add.getBody().readUtf8();
        assertTrue(body, body.contains("\"barcodeType\":\"CODE_128\"") && body.contains("\"barcode\":\"778899\"")
                && body.contains("\"cardTypeId\":\"t9\"") && body.contains("\"name\":\"Woolworths\""));
        TestApp.waitForClock(() -> vm.getCardAutoAdded().getValue());
        assertEquals("Woolworths", vm.getSelectedStoreCard().getValue().getName());
    }
}
