/*
 * Declares callback interfaces for actions arriving from the web page, one per kind of action.
 * Each takes the Gson-parsed model for that action's metadata, or no argument when the action
 * carries none. Method names and parameter types match the calls ActionFramework makes on its
 * listener, so one class can implement any subset of these interfaces to receive the actions it
 * handles. Three interfaces group related calls: generic data storage, the connectivity bottom
 * sheet with dismissView, and the activity feed.
 */
package com.zenlaro.android.actionframework.event;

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

/**
 * Holds only nested interfaces, which Java makes implicitly static, so the class acts purely as a
 * namespace with no members of its own.
 */
public final class Contract {
    public interface ShareActionListener {
        void onShare(Share metaData);
    }

    public interface NavigateActionListener {
        void onNavigate(Navigate metaData);
    }

    public interface PaymentActionListener {
        void onPayment(Payment metaData);
    }

    /**
     * The same ActiveView model also serves ViewActivatedActionListener; ActionFramework picks the
     * callback from the Action, not from the metadata.
     */
    public interface InitializedActionListener {
        void onInitialized(ActiveView metaData);
    }

    public interface ViewActivatedActionListener {
        void onViewActivated(ActiveView metaData);
    }

    public interface RequestInformationActionListener {
        void onRequestInformation(RequestInformation metaData);
    }

    public interface DynamicPaymentActionListener {
        void onDynamicPayment(DynamicPayment metaData);
    }

    public interface HistoryActionListener {
        void onHistory(History metaData);
    }

    public interface BarcodeActionListener {
        void onBarcode(Barcode metaData);
    }

    public interface CreditCardActionListener {
        void onAddNewCreditCard(AddNew metaData);
    }

    public interface UnsupportedActionListener {
        void onUnsupported(Unsupported metaData);
    }

    public interface CalendarActionListener {
        void onCalendar(Calendar metaData);
    }

    public interface AnalyticListener {
        void onAnalyticEvent(Analytic metaData);
    }

    /**
     * Save, remove and get arrive as three separate actions, each with its own model.
     * getGenericData returns void, so any data it reads must reach the page through the
     * implementer.
     */
    public interface GenericDataListener {
        void saveGenericData(SaveGenericData metaData);

        void removeGenericData(RemoveGenericData metaData);

        void getGenericData(GetGenericData metaData);
    }

    /**
     * Takes no argument because ActionFramework calls it without reading MetaData.
     */
    public interface GoForwardListener {
        void onGoForward();
    }

    public interface GoBackListener {
        void onGoBack();
    }

    public interface ExternalBrowserListener {
        void externalBrowser(ExternalBrowser metaData);
    }

    public interface UpdateSystemTrayListener {
        void updateSystemTray(UpdateSystemTray metaData);
    }

    public interface UpdateHeaderBarListener {
        void updateHeaderBar(UpdateHeaderBar metaData);
    }

    public interface LaunchOSSettingsListener {
        void launchOsSettings();
    }


    public interface UpdateZapperClientCampaignListener {
        void updateZapperClientCampaign(UpdateZapperClientCampaign metaData);
    }

    public interface RateUsListener {
        void onRateUs();
    }


    public interface PaymentUpdatedListener {
        void onPaymentUpdated(PaymentUpdatedMetaData metaData);
    }

    public interface InstructionListener {
        void onInstruction(InstructionMetaData metaData);
    }

    /**
     * In ActionFramework, onFail receives null, the decoded JSON, or the still-encoded Base64
     * input, depending on where routing stopped, so implementers cannot assume one format.
     */
    public interface FailActionListener {
        void onFail(String message);
    }

    public interface BottomSheetListener {
        void onShowConnectivityBottomSheet();
        /**
         * ActionFramework fills this model from the whole decoded envelope rather than from its
         * MetaData field.
         */
        void dismissView(VoucherRefreshStatusData metaData);
    }

    public interface DisplayWebviewListener {
        void displayWebview(DisplayWebview metaData);
    }

    public interface CopyClipBoardListener {
        void copyClipBoard(CopyClipBoardData metaData);
    }

    public interface ActivityFeedListener {
        /**
         * activityFeed carries a parsed ActivityFeed model, while expandActivityFeed comes from a
         * separate action that has no payload.
         */
        void activityFeed(ActivityFeed metaData);

        void expandActivityFeed();
    }

    public interface ContactListener {
        void contact();
    }
}
