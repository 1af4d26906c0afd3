/*
 * Default handler for action-framework callbacks. Each callback does nothing, posts an event on
 * the shared EventBus for other components to act on, starts an Android activity through the
 * stored Context, or combines these. Several handlers report their outcome by posting a
 * NotifyActionResponseEvent wrapping an ActionResponse. Success uses code 1 with "true", and
 * failure uses code 2 with "false". The empty callbacks are left for subclasses to override, and
 * those subclasses can reach context, eventBus and analytics because the fields are protected.
 */
package com.zenlaro.android.actionframework.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.actionframework.model.Action;
import com.zenlaro.android.actionframework.model.metadata.ActiveView;
import com.zenlaro.android.actionframework.model.metadata.ActivityFeed;
import com.zenlaro.android.actionframework.model.metadata.AddNew;
import com.zenlaro.android.actionframework.model.metadata.Analytic;
import com.zenlaro.android.actionframework.model.metadata.AnalyticProperty;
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
import com.zenlaro.android.actionframework.model.response.Information;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.InstructionsReceived;
import com.zenlaro.android.base.events.RequestInformationStarted;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.home.events.ActivityUrlEvent;
import com.zenlaro.android.home.events.ExpandActivityFeed;
import com.zenlaro.android.home.events.GetHomeInformationStarted;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import la.droid.lib.ReadQrActivity;
import la.droid.lib.comun.StringUtils;
import la.droid.lib.zapper.util.QrParserUtil;

/**
 * Base listener whose empty methods let a subclass override only the actions it supports, while it
 * inherits the intent and event handling defined here.
 */
public class DefaultZapperActionListener implements ZapperActionListener {

    /**
     * Log tag passed to every ZapperLog call in this class.
     */
    private final static String TAG = "DefaultZapperActionListener";

    /**
     * Used to start activities, look up string resources and reach the PackageManager for
     * resolveActivity checks.
     */
    protected Context context;
    protected EventBus eventBus;
    protected ZapperAnalyticsInterface analytics;
    private SeededDataBroker seededDataBroker;
    private ConfigurationBroker configurationBroker;
    private AccountBroker accountBroker;
    private SecurityValueProvider securityValueProvider;
    private Information information;

    /**
     * Only stores the collaborators, with no null checks, so a null argument fails later inside
     * the handler that uses it.
     */
    public DefaultZapperActionListener(Context context, ZapperAnalyticsInterface analytics, EventBus eventBus,
                                       SeededDataBroker seededDataBroker, ConfigurationBroker configurationBroker,
                                       AccountBroker accountBroker, SecurityValueProvider securityValueProvider) {
        this.eventBus = eventBus;
        this.context = context;
        this.seededDataBroker = seededDataBroker;
        this.configurationBroker = configurationBroker;
        this.accountBroker = accountBroker;
        this.securityValueProvider = securityValueProvider;
        this.analytics = analytics;
    }

    @Override
    public void onFail(String message) {
        // The failure message goes in the second ActionResponse slot, the one that successful
        // handlers fill with the action name.
        eventBus.post(new NotifyActionResponseEvent(new ActionResponse(2,
                message,
                String.valueOf(false))));
    }

    @Override
    public void onViewActivated(ActiveView activeView) {

    }

    @Override
    public void onInitialized(ActiveView activeView) {

    }

    @Override
    public void onNavigate(Navigate navigate) {

    }

    @Override
    public void onGoBack() {

    }

    @Override
    public void onGoForward() {

    }

    @Override
    public void onUnsupported(Unsupported unsupported) {

    }

    @Override
    public void onHistory(History history) {

    }

    @Override
    public void onAddNewCreditCard(AddNew addNew) {

    }

    @Override
    public void onDynamicPayment(DynamicPayment dynamicPayment) {

    }

    @Override
    public void onPayment(Payment payment) {
        // Forwards the payment metadata unchanged, so whatever subscribes to PaymentEvent does the
        // payment work.
        eventBus.post(new PaymentEvent(payment));
    }

    @Override
    public void onShare(Share share) {
        // The catch logs any failure rather than letting it propagate, such as a null share or no
        // app able to take ACTION_SEND.
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.putExtra(Intent.EXTRA_TITLE, share.shareTitle);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, share.shareTitle);
            // Text and URL are joined by one space, so shareText "Hi" and shareUrl "u" give "Hi
            // u". A null field is formatted as the word "null".
            sendIntent.putExtra(Intent.EXTRA_TEXT, String.format("%1$s %2$s", share.shareText, share.shareUrl));
            sendIntent.setType("text/plain");
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(sendIntent);
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onShowConnectivityBottomSheet() {

    }

    @Override
    public void onRequestInformation(RequestInformation requestInformation) {

        // A new Gson instance serializes the whole request on every call, only for the debug log.
        ZapperLog.d(TAG, "onRequestInformation(requestInformation=" + new Gson().toJson(requestInformation));

        // The request is only announced here, and a subscriber of RequestInformationStarted does
        // the fetch.
        eventBus.post(new RequestInformationStarted(requestInformation));
    }

    @Override
    public void displayWebview(DisplayWebview webview) {

    }

    @Override
    public void getGenericData(GetGenericData getGenericData) {

    }

    @Override
    public void saveGenericData(SaveGenericData saveGenericData) {

    }

    @Override
    public void removeGenericData(RemoveGenericData removeGenericData) {

    }

    @Override
    public void onBarcode(Barcode barcode) {

        try {
            // Null or empty barcode text makes this a no-op with no response event.
            if (barcode != null && barcode.text != null && !StringUtils.isEmpty(barcode.text)) {
                String url = barcode.text;
                try {
                    // Percent-escapes are decoded, so "a%20b" becomes "a b". Malformed escapes
                    // throw IllegalArgumentException, which is logged, and the raw text is kept.
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    ZapperLog.d(TAG, e.getMessage(), e);
                }

                // Discount-verify URLs are rewritten with the current account info and device ID
                // before they are opened.
                if (QrParserUtil.isZapperDiscountVerifyURL(url)) {
                    url = QrParserUtil.replaceDiscountURL(url, accountBroker.getAccountInfo(),
                            securityValueProvider.getDeviceId());
                }

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));

                // If some installed app can view the URI, it opens there. Otherwise the text falls
                // back to ReadQrActivity, with extras keyed by string resources.
                if (i.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(i);
                } else {
                    Intent readIntent = new Intent(context, ReadQrActivity.class);
                    readIntent.putExtra(context.getString(R.string.read_qr_activity_read_data), url);
                    readIntent.putExtra(context.getString(R.string.read_qr_activity_code_type), barcode.format);
                    readIntent.putExtra(context.getString(R.string.read_qr_activity_scan_button), 1);
                    readIntent.putExtra(context.getString(R.string.read_qr_activity_highligh_tab), -1);

                    context.startActivity(readIntent);
                }
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onCalendar(Calendar cal) {
        // ACTION_EDIT with the event item MIME type opens a calendar editor prefilled from the
        // extras below.
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");

        intent.putExtra(CalendarContract.Events.TITLE, cal.subject);

        // The pattern comes from a resource, and Locale.ENGLISH keeps parsing independent of the
        // device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.alt_long_server_date_millisecondsZ_formatV2), Locale.ENGLISH);

        Date startDate = null;
        // An empty or unparsable date leaves the Date null, so the matching begin or end extra is
        // simply not added.
        if (!TextUtils.isEmpty(cal.startUTCDate)) {
            try {
                startDate = dateFormat.parse(cal.startUTCDate);
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }

        Date endDate = null;
        if (!TextUtils.isEmpty(cal.endUTCDate)) {
            try {
                endDate = dateFormat.parse(cal.endUTCDate);
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }

        if (startDate != null) {
            // getTime gives epoch milliseconds, the unit these CalendarContract extras take.
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.getTime());
        }

        if (endDate != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.getTime());
        }

        // cal is dereferenced without a null check throughout, so a null argument throws
        // NullPointerException out of this method.
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, cal.isAllDay);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, cal.description);
        intent.putExtra(CalendarContract.Events.CUSTOM_APP_URI, cal.contentURL);
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, cal.location);

        // Success is reported before the launch and regardless of whether any calendar app exists
        // to handle the intent.
        eventBus.post(new NotifyActionResponseEvent(new ActionResponse(1,
                Action.CALENDAR.getAction(),
                String.valueOf(true))));

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Without a resolving app the method only logs, and the success response above has already
        // been posted.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ZapperLog.d(TAG, "No application installed to launch Calendar");
        }

    }

    @Override
    public void contact() {

    }

    @Override
    public void onAnalyticEvent(Analytic analytic) {

        try {
            Bundle bundle = new Bundle();
            // Every property is copied into the Bundle as a string, and a repeated key keeps its
            // last value. A null properties list throws and ends up in the catch below.
            for (AnalyticProperty property : analytic.properties) {
                bundle.putString(property.key, property.value);
            }
            // Types 0 and 2 both log the event with the property bundle. Type 1 starts a timed
            // event and ignores the properties. Any other type makes no analytics call but still
            // reports success.
            switch (analytic.eventType) {
                case 0: //LogEvent
                    analytics.logEvent(analytic.key, bundle, true);
                    break;
                case 1: //StartTimeEvent
                    analytics.startTimedEvent(analytic.key);
                    break;
                case 2: //EndTimeEvent
                    analytics.logEvent(analytic.key, bundle, true);
                    break;
            }

            eventBus.post(new NotifyActionResponseEvent(new ActionResponse(1,
                    Action.ANALYTIC.getAction(),
                    String.valueOf(true))));
        } catch (Exception ex) {
            // Any exception, including a null analytic, is logged at debug level and reported as a
            // code 2 ANALYTIC failure.
            ZapperLog.d(TAG, ex.getMessage(), ex);

            eventBus.post(new NotifyActionResponseEvent(new ActionResponse(2,
                    Action.ANALYTIC.getAction(),
                    String.valueOf(false))));
        }

    }

    @Override
    public void externalBrowser(ExternalBrowser browser) {
        // Null metadata or an empty URL does nothing, and no response is posted.
        if (browser != null) {
            if (browser.url != null && !StringUtils.isEmpty(browser.url)) {
                String url = browser.url;
                try {
                    // A decode failure is logged and the undecoded URL is used instead.
                    url = URLDecoder.decode(browser.url, "UTF-8");
                } catch (Exception ex) {
                    ZapperLog.e(TAG, ex.getMessage(), ex);
                }

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the browser start from a Context that is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
    }

    @Override
    public void onRateUs() {
        // The store URI is read from a string resource, and no resolveActivity check is made
        // before launching it.
        Uri uri = Uri.parse(context.getString(R.string.market_uri));
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void updateSystemTray(UpdateSystemTray updateSystemTray) {
        try {
            // Only metadata with a background colour is forwarded, and no response event is posted
            // either way.
            if (updateSystemTray != null && updateSystemTray.backgroundColour != null) {
                eventBus.post(new UpdateSystemTrayEvent(updateSystemTray));
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void updateHeaderBar(UpdateHeaderBar updateHeaderBar) {
    }

    @Override
    public void copyClipBoard(CopyClipBoardData clipBoardData) {

    }

    @Override
    public void dismissView(VoucherRefreshStatusData data) {

    }

    @Override
    public void launchOsSettings() {
        // Success is posted before the settings screen is launched.
        eventBus.post(new NotifyActionResponseEvent(new ActionResponse(1,
                Action.LAUNCH_OS_SETTINGS.getAction(),
                String.valueOf(true))));

        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK allows launching from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
        context.startActivity(intent);
    }

    @Override
    public void updateZapperClientCampaign(UpdateZapperClientCampaign clientInfo) {
        // Asks for home information for the given campaign, passing true and the source label
        // "ReactFragment". A null clientInfo throws NullPointerException.
        eventBus.post(new GetHomeInformationStarted(clientInfo.clientCampaign, true, "ReactFragment"));
    }

    @Override
    public void onInstruction(InstructionMetaData data) {

        // A null or empty instruction list posts neither the instructions nor a response.
        if (data != null && data.instructions != null && data.instructions.size() != 0) {
            eventBus.post(new InstructionsReceived(data.instructions));
            eventBus.post(new NotifyActionResponseEvent(new ActionResponse(1, Action.INSTRUCTION.getAction(), String.valueOf(true))));
        }
    }

    @Override
    public void activityFeed(ActivityFeed activityFeed) {
        // Sticky post of the feed text and URL taken straight from the metadata. A null
        // activityFeed throws NullPointerException.
        eventBus.postSticky(new ActivityUrlEvent(activityFeed.text, activityFeed.url));
    }

    @Override
    public void expandActivityFeed() {
        // Sticky post carrying no data, which signals that the activity feed should expand.
        eventBus.postSticky(new ExpandActivityFeed());
    }

    @Override
    public void onPaymentUpdated(PaymentUpdatedMetaData updatedMetaData) {

    }

}
