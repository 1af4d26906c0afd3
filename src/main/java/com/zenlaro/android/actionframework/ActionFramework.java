/*
 * Bridges a web page and native code in both directions. JavaScript calls onFinished with a Base64
 * string that decodes to a JSON envelope. The envelope's ActionId or Action field selects an
 * Action, and deserializeMetadata parses its MetaData into the matching model class with Gson and
 * calls one method on the listener given to the constructor. Input that cannot be routed ends in
 * the listener's onFail. Going the other way, createActionResponse and createHistoryAction
 * Base64-encode a payload and wrap it in a javascript: URL that calls ActionResponse or History in
 * the page. The onXxxEvent helpers let native code reach the same listener without any JSON.
 */
package com.zenlaro.android.actionframework;

import android.webkit.JavascriptInterface;

import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenlaro.android.actionframework.event.ZapperActionListener;
import com.zenlaro.android.actionframework.model.Action;
import com.zenlaro.android.actionframework.model.metadata.ActiveView;
import com.zenlaro.android.actionframework.model.metadata.ActivityFeed;
import com.zenlaro.android.actionframework.model.metadata.AddNew;
import com.zenlaro.android.actionframework.model.metadata.Analytic;
import com.zenlaro.android.actionframework.model.metadata.Barcode;
import com.zenlaro.android.actionframework.model.metadata.Calendar;
import com.zenlaro.android.actionframework.model.metadata.CopyClipBoardData;
import com.zenlaro.android.actionframework.model.metadata.DisplayWebview;
import com.zenlaro.android.actionframework.model.metadata.DynamicPayment;
import com.zenlaro.android.actionframework.model.metadata.ExternalBrowser;
import com.zenlaro.android.actionframework.model.metadata.GetGenericData;
import com.zenlaro.android.actionframework.model.metadata.History;
import com.zenlaro.android.actionframework.model.metadata.InstructionMetaData;
import com.zenlaro.android.actionframework.model.metadata.Navigate;
import com.zenlaro.android.actionframework.model.metadata.Payment;
import com.zenlaro.android.actionframework.model.metadata.PaymentUpdatedMetaData;
import com.zenlaro.android.actionframework.model.metadata.RemoveGenericData;
import com.zenlaro.android.actionframework.model.metadata.RequestInformation;
import com.zenlaro.android.actionframework.model.metadata.SaveGenericData;
import com.zenlaro.android.actionframework.model.metadata.Share;
import com.zenlaro.android.actionframework.model.metadata.Unsupported;
import com.zenlaro.android.actionframework.model.metadata.UpdateHeaderBar;
import com.zenlaro.android.actionframework.model.metadata.UpdateSystemTray;
import com.zenlaro.android.actionframework.model.metadata.UpdateZapperClientCampaign;
import com.zenlaro.android.actionframework.model.metadata.VoucherRefreshStatusData;
import com.zenlaro.android.actionframework.model.response.ActionResponse;
import com.zenlaro.android.actionframework.model.response.ActionResult;

import la.droid.lib.comun.Base64;
import la.droid.lib.comun.StringUtils;

import org.json.JSONObject;

public class ActionFramework {
    public static final String INTERFACE_NAME = "Android";

    private static final String TAG = "ActionFramework";
    /**
     * Receives each decoded action. The onXxxEvent helpers check it for null, while onFinished and
     * deserializeMetadata call it directly.
     */
    private ZapperActionListener zapperActionListener;
    /**
     * Used only to parse metadata in deserializeMetadata; the static response builders create
     * their own default Gson, so they do not share this instance's settings.
     */
    private Gson gson;

    public ActionFramework(ZapperActionListener zapperActionListener) {
        this.zapperActionListener = zapperActionListener;
        this.gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * Serializes actionResult to JSON with a default Gson and passes that JSON text, not the
     * object, to ActionResponse, so the result sits inside the outer response as
     * already-serialized text. action must be non-null because its getAction value is read.
     */
    public static String createActionResponse(int actionId, Action action, ActionResult actionResult) {
        return encodeActionResponse(new ActionResponse(actionId, action.getAction(), new Gson().toJson(actionResult)));
    }

    /**
     * A response built elsewhere, such as the one a NotifyActionResponseEvent carries.
     */
    public static String createActionResponse(ActionResponse actionResponse) {
        return encodeActionResponse(actionResponse);
    }

    /**
     * Serializes the whole response to JSON, Base64-encodes its bytes in the platform default
     * charset and wraps the result as javascript:ActionResponse("..."). Base64 text uses only
     * letters, digits, '+', '/' and '=', so whatever the JSON contains it cannot end the
     * double-quoted literal early. The page has to decode it before parsing.
     */
    @SuppressWarnings("StringBufferReplaceableByString")
    private static String encodeActionResponse(ActionResponse response) {
        return new StringBuilder("javascript:ActionResponse(\"")
                .append(Base64.encodeBytes(new Gson().toJson(response).getBytes()))
                .append("\")").toString();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onFinished(String encodeActionString) {
        Action action = null;

        // A null argument goes to onFail as null before the try block, so nothing is logged for
        // it.
        if (encodeActionString == null) {
            zapperActionListener.onFail(encodeActionString);
            return;
        }
        try {
            // Malformed Base64 throws here and is caught below, which ends in onFail with the
            // original encoded text.
            String decodeActionString = new String(Base64.decode(encodeActionString));
            // An empty decode is reported with the decoded (empty) string rather than the encoded
            // input.
            if (StringUtils.isEmpty(decodeActionString)) {
                zapperActionListener.onFail(decodeActionString);
                return;
            }
            JSONObject jsonObject = new JSONObject(decodeActionString);

            // The numeric ActionId wins; the Action name is tried only when ActionId is absent or
            // getActionById returns null. For an envelope where ActionId resolves, the Action
            // field is never read. A non-numeric ActionId makes getInt throw, which also ends in
            // onFail.
            if (jsonObject.has("ActionId")) {
                action = Action.getActionById(jsonObject.getInt("ActionId"));
            }
            if (action == null && jsonObject.has("Action")) {
                action = Action.getActionByString(jsonObject.getString("Action"));
            }
            if (action != null) {

                // A missing MetaData key becomes "". Gson's fromJson returns null for empty input,
                // so the listener then receives null metadata instead of onFail being called.
                String metaData = jsonObject.has("MetaData") ? jsonObject.getString("MetaData") : "";
                if (metaData == null) {
                    zapperActionListener.onFail(decodeActionString);
                } else {
                    deserializeMetadata(gson, decodeActionString, action, metaData);
                }
                // Returning here stops a dispatched action from also reaching the onFail below. An
                // exception thrown by Gson or by a listener callback skips this return and does
                // reach it.
                return;
            }

        } catch (Exception e) {
            // Any failure is logged and then falls through to onFail, the same as an unrecognized
            // action.
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // Reached when no Action could be resolved or an exception was caught; onFail gets the
        // still-encoded input here.
        zapperActionListener.onFail(encodeActionString);
    }

    /**
     * Builds an acknowledgement holding only the id and the action name, with no result, in the
     * same javascript:ActionResponse form as the static overloads.
     */
    public String createActionResponse(int actionId, Action action) {

        return encodeActionResponse(new ActionResponse(actionId, action.getAction()));
    }

    /**
     * Encodes responseCommand as given, with no JSON serialization, and a null command throws. For
     * example, "back" encodes to YmFjaw==, which gives javascript:History("YmFjaw==").
     */
    @SuppressWarnings("StringBufferReplaceableByString")
    public String createHistoryAction(String responseCommand) {
        return new StringBuilder("javascript:History(\"")
                .append(Base64.encodeBytes(responseCommand.getBytes()))
                .append("\")").toString();


    }

    /**
     * Each onXxxEvent helper hands an already-built model straight to the listener, bypassing
     * decoding, and does nothing when the listener is null.
     */
    public void onCalendarEvent(Calendar metaData) {
        if (zapperActionListener != null)
            zapperActionListener.onCalendar(metaData);
    }

    public void onExternalBrowserEvent(ExternalBrowser metaData) {
        if (zapperActionListener != null) {
            zapperActionListener.externalBrowser(metaData);
        }
    }

    public void onShareEvent(Share metaData) {
        if (zapperActionListener != null)
            zapperActionListener.onShare(metaData);

    }

    /**
     * Same callback as a RATE_US action from the page, but with no payload to decode.
     */
    public void onRateUsEvent() {
        if (zapperActionListener != null)
            zapperActionListener.onRateUs();
    }

    public void onBarCodeEvent(Barcode metaData) {
        if (zapperActionListener != null)
            zapperActionListener.onBarcode(metaData);
    }

    /**
     * Forwards to the same onPayment that a PAYMENT action from the page reaches after parsing.
     */
    public void onPayment(Payment paymentMetadata) {
        if (zapperActionListener != null)
            zapperActionListener.onPayment(paymentMetadata);
    }

    /**
     * Maps each Action to its model class and listener method. Gson throws on malformed metadata,
     * and that exception propagates to the catch in onFinished. action must be non-null, since
     * switching on a null enum throws.
     */
    private void deserializeMetadata(Gson gson, String decodeActionString, Action action, String metaData) {
        switch (action) {
            case SHARE:
                zapperActionListener.onShare(gson.fromJson(metaData, Share.class));
                break;
            case NAVIGATE:
                zapperActionListener.onNavigate(gson.fromJson(metaData, Navigate.class));
                break;
            case PAYMENT:
                zapperActionListener.onPayment(gson.fromJson(metaData, Payment.class));
                break;
            // INITIALIZED and VIEW_ACTIVATED share the ActiveView model; only the callback
            // differs.
            case INITIALIZED:
                zapperActionListener.onInitialized(gson.fromJson(metaData, ActiveView.class));
                break;
            case VIEW_ACTIVATED:
                zapperActionListener.onViewActivated(gson.fromJson(metaData, ActiveView.class));
                break;
            case REQUEST_INFORMATION:
                zapperActionListener.onRequestInformation(gson.fromJson(metaData, RequestInformation.class));
                break;
            case DYNAMIC_PAYMENT:
                zapperActionListener.onDynamicPayment(gson.fromJson(metaData, DynamicPayment.class));
                break;
            case HISTORY:
                zapperActionListener.onHistory(gson.fromJson(metaData, History.class));
                break;
            case BARCODE:
                zapperActionListener.onBarcode(gson.fromJson(metaData, Barcode.class));
                break;
            case ADD_NEW_CREDIT_CARD:
                zapperActionListener.onAddNewCreditCard(gson.fromJson(metaData, AddNew.class));
                break;
            case UNSUPPORTED:
                zapperActionListener.onUnsupported(gson.fromJson(metaData, Unsupported.class));
                break;
            case CALENDAR:
                zapperActionListener.onCalendar(gson.fromJson(metaData, Calendar.class));
                break;
            case ANALYTIC:
                zapperActionListener.onAnalyticEvent(gson.fromJson(metaData, Analytic.class));
                break;
            // The three generic-data actions each parse into their own model but go to methods
            // grouped on the same listener.
            case SAVE_GENERIC_DATA:
                zapperActionListener.saveGenericData(gson.fromJson(metaData, SaveGenericData.class));
                break;
            case GET_GENERIC_DATA:
                zapperActionListener.getGenericData(gson.fromJson(metaData, GetGenericData.class));
                break;
            case REMOVE_GENERIC_DATA:
                zapperActionListener.removeGenericData(gson.fromJson(metaData, RemoveGenericData.class));
                break;
            // GO_FORWARD, LAUNCH_OS_SETTINGS, RATE_US, SHOW_CONNECTIVITY_BOTTOM_SHEET and
            // EXPAND_ACTIVITY_FEED ignore metaData entirely.
            case GO_FORWARD:
                zapperActionListener.onGoForward();
                break;
            case EXTERNAL_BROWSER:
                zapperActionListener.externalBrowser(gson.fromJson(metaData, ExternalBrowser.class));
                break;
            case UPDATE_SYSTEM_TRAY:
                zapperActionListener.updateSystemTray(gson.fromJson(metaData, UpdateSystemTray.class));
                break;
            case UPDATE_HEADER_BAR:
                zapperActionListener.updateHeaderBar(gson.fromJson(metaData, UpdateHeaderBar.class));
                break;
            case LAUNCH_OS_SETTINGS:
                zapperActionListener.launchOsSettings();
                break;
            case ZAPPER_CLIENT_CAMPAIGN:
                zapperActionListener.updateZapperClientCampaign(gson.fromJson(metaData, UpdateZapperClientCampaign.class));
                break;
            case RATE_US:
                zapperActionListener.onRateUs();
                break;
            case PAYMENT_UPDATED:
                zapperActionListener.onPaymentUpdated(gson.fromJson(metaData, PaymentUpdatedMetaData.class));
                break;
            case INSTRUCTION:
                zapperActionListener.onInstruction(gson.fromJson(metaData, InstructionMetaData.class));
                break;
            case SHOW_CONNECTIVITY_BOTTOM_SHEET:
                zapperActionListener.onShowConnectivityBottomSheet();
                break;
            // DISMISS_VIEW parses the whole decoded envelope rather than its MetaData, so
            // VoucherRefreshStatusData reads its fields from the top-level keys beside Action and
            // ActionId.
            case DISMISS_VIEW:
                zapperActionListener.dismissView(gson.fromJson(decodeActionString, VoucherRefreshStatusData.class));
                break;
            case DISPLAY_WEBVIEW:
                zapperActionListener.displayWebview(gson.fromJson(metaData, DisplayWebview.class));
                break;
            case COPY_CLIPBOARD:
                zapperActionListener.copyClipBoard(gson.fromJson(metaData, CopyClipBoardData.class));
                break;

            case ACTIVITY_FEED:
                zapperActionListener.activityFeed(gson.fromJson(metaData, ActivityFeed.class));
                break;
            case EXPAND_ACTIVITY_FEED:
                zapperActionListener.expandActivityFeed();
                break;
            // An Action without a case here reports the decoded text, unlike the fallback in
            // onFinished, which reports the encoded text.
            default:
                zapperActionListener.onFail(decodeActionString);
                break;
        }
    }
}
