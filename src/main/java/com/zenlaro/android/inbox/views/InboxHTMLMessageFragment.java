/*
 * Shows one inbox message by its id, either as HTML text or as a downloaded attachment, inside a
 * JavaScript-enabled WebView, and lets the user share or delete it. The message comes from
 * messageBroker.get on a background AsyncTask. If the content is not yet local, a broadcast
 * receiver and a timeout wait for the download and then reload the message. If the message is
 * missing, message-sync events trigger one more lookup before the fragment pops back. Page
 * JavaScript reaches an ActionFramework exposed as "Android". Its navigation and campaign requests
 * flow through the event bus, and responses return to the page by loadUrl.
 */
package com.zenlaro.android.inbox.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.actionframework.ActionFramework;
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener;
import com.zenlaro.android.actionframework.event.NotifyActionResponseEvent;
import com.zenlaro.android.actionframework.event.RequestInformationResponseEvent;
import com.zenlaro.android.actionframework.event.ZapperActionListener;
import com.zenlaro.android.actionframework.model.Action;
import com.zenlaro.android.actionframework.model.metadata.Destination;
import com.zenlaro.android.actionframework.model.metadata.Navigate;
import com.zenlaro.android.actionframework.model.metadata.UpdateZapperClientCampaign;
import com.zenlaro.android.actionframework.model.response.ActionResponse;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.home.events.GetHomeInformationFinished;
import com.zenlaro.android.home.events.GetHomeInformationStarted;
import com.zenlaro.android.inbox.broker.Broker;
import com.zenlaro.android.inbox.enums.MessageStateEnum;
import com.zenlaro.android.inbox.events.SyncMessagesFailed;
import com.zenlaro.android.inbox.events.SyncMessagesFinished;
import com.zenlaro.android.inbox.jobs.UpdateMessageListJob;
import com.zenlaro.android.inbox.model.MessageModel;
import com.zenlaro.android.inbox.model.MessageVoucherMetaDataModel;
import com.zenlaro.android.inbox.services.response.BrokerResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InboxHTMLMessageFragment extends BaseFragment {

    /**
     * Serves as the log tag, the broadcast registration key, and the event source that
     * GetHomeInformationFinished is matched against.
     */
    private static final String TAG = "InboxHTMLMessageFragment";

    public static final String EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID";
    public static final String EXTRA_CAMPAIGN_TYPE = "EXTRA_CAMPAIGN_TYPE";

    /**
     * Stays 0 when the fragment is created without arguments.
     */
    private long messageId;
    private View rootView;

    private ProgressBar progressBar = null;
    private WebView webView = null;

    /**
     * Posted by startTimer with messageBroker.getTimeoutValue() as its delay. If the download
     * broadcast does not stop it first, it marks the download as failed, which hides the progress
     * bar.
     */
    Runnable downloadTimer = new Runnable() {
        @Override
        public void run() {
            setDownloadState(Broker.DownloadState.DownloadFailed);
        }
    };

    /**
     * Non-null only while registered; onPause unregisters it and resets it to null so a later
     * getMessage can register again.
     */
    private BroadcastReceiver broadcastReceiver;
    private Handler handler;
    /**
     * Set once a lookup returns a message; after that, the sync events no longer trigger lookups.
     */
    private boolean messageFound = false;
    /**
     * Set by either sync event; a later lookup that finds nothing then leaves the screen instead
     * of waiting.
     */
    private boolean messagesSynced = false;

    /**
     * Read from arguments; -1 when the one-argument newInstance is used.
     */
    private int campaignType;
    private ZapperActionListener actionListener;
    private ActionFramework actionFramework;
    private AlertDialog verifyDialog;
    private AlertDialog alertDialog;

    public InboxHTMLMessageFragment() {

    }

    /**
     * Packs the id and campaign type into arguments, which onCreate reads back into fields.
     */
    public static InboxHTMLMessageFragment newInstance(long id, int campaignType) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_MESSAGE_ID, id);
        args.putInt(EXTRA_CAMPAIGN_TYPE, campaignType);
        InboxHTMLMessageFragment fragment = new InboxHTMLMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static InboxHTMLMessageFragment newInstance(long id) {
        return InboxHTMLMessageFragment.newInstance(id, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inbox_message, container, false);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rootView = view;

        super.onViewCreated(view, savedInstanceState);

        View dummyActionBar = view.findViewById(R.id.dummyActionBar);
        dummyActionBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.secondary_blue));

        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.inbox_message_activity_layout);
        webView = (WebView) relativeLayout.findViewById(R.id.default_inbox_message_webview);
        progressBar = (ProgressBar) relativeLayout.findViewById(R.id.default_inbox_message_progress_bar);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        webView.addJavascriptInterface(actionFramework, "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            // Errors on URLs that start with the market URL string are swallowed without logging,
            // so redirects through that address do not count as failures; other errors are logged
            // with a stack trace and passed on.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if(!failingUrl.startsWith(getString(R.string.inbox_message_activity_market_url))) {
                    ZapperLog.e(TAG, "InboxMessage error, error code:" + errorCode, new Exception("InboxMessage error, error code:" + errorCode));
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
                // else  continue loading if any redirects
            }

            // Every link the page navigates to is passed to MiscUtil.startNewShareCompositeIntent,
            // and returning true stops the WebView from loading it itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MiscUtil.startNewShareCompositeIntent(getContext(), url);
                return true;
            }
        });

        addDeleteButtonListener ();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        Bundle extras = getArguments();
        if (extras != null) {
            messageId = extras.getLong(EXTRA_MESSAGE_ID);
            campaignType = extras.getInt(EXTRA_CAMPAIGN_TYPE);
        }

        actionListener = new DefaultZapperActionListener(getActivity(), analytics, eventBus, seededDataBroker, configurationBroker, accountBroker, securityValueProvider) {
            @Override
            public void onNavigate(final Navigate navigate) {
                // Need to make sure this runs on the Main UI Thread
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces a null context with an empty string so each bundle below
                            // gets a non-null URL value.
                            if (navigate.context == null) {
                                navigate.context = "";
                            }
                            switch (Destination.getDestinationByValue(navigate.destination)) {
                                case NEARBY_VOUCHERS_VIEW:
                                case MY_VOUCHERS_VIEW: {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("voucher_url", navigate.context);
                                    bundle.putBoolean("vas_enabled", true);
                                    navigate(R.id.vouchers, bundle);
                                    break;
                                }
                                case NEARBY_LOYALTY_CARDS_VIEW:
                                case MY_LOYALTY_CARDS_VIEW: {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("loyalty_url", navigate.context);
                                    bundle.putBoolean("vas_enabled", true);
                                    navigate(R.id.loyalty, bundle);
                                    break;
                                }
                                case MY_FAVOURITES:
                                case ZAPPER_NEARBY:{
                                    Bundle bundle = new Bundle();
                                    bundle.putString("loyalty_url", navigate.context);
                                    bundle.putBoolean("vas_enabled", true);
                                    navigate(R.id.merchants, bundle);
                                    break;
                                }
                                case HISTORY_LIST_VIEW:
                                    navigate(R.id.history);
                                    break;
                                case HOME_VIEW:
                                    navigate(R.id.slide_out_to_home);
                                    break;
                                case PROFILE_VIEW:
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("SCAN", false);
                                    navigate(R.id.account,bundle);
                                    break;
                                case SETTINGS_VIEW:
                                    navigate(R.id.preferences);
                                    break;
                                case PAYMENT_METHODS:
                                    navigate(R.id.payment_methods_list);
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }

            @Override
            public void updateZapperClientCampaign(UpdateZapperClientCampaign updateZapperClientCampaign) {
                eventBus.post(new GetHomeInformationStarted(updateZapperClientCampaign.clientCampaign, true, TAG));
            }
        };

        actionFramework = new ActionFramework(actionListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RequestInformationResponseEvent e) {
        if(e == null ||  e.getInformation() == null) {
            ZapperLog.d("RequestInformation", "response is null");
            return;
        }

        if(webView != null) {
            webView.loadUrl(e.getInformation());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyActionResponseEvent e) {
        if(webView != null) {
            webView.loadUrl(ActionFramework.createActionResponse(e.getActionResponse()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SyncMessagesFinished e) {
        if(messageFound) return;

        messagesSynced = true;
        getMessage(messageId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SyncMessagesFailed e) {
        if(messageFound) return;

        messagesSynced = true;
        getMessage(messageId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GetHomeInformationFinished event) {
        if (event.getSource().equals(TAG)) {
            eventBus.post(new NotifyActionResponseEvent(new ActionResponse(1, Action.ZAPPER_CLIENT_CAMPAIGN.getAction(), "true")));
        }
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     */
    @Override
    public void onResume() {
        super.onResume();

        setMenuIcon(MenuIconEnum.BACK_ICON_WHITE);
        setStatusAndNavigationBarLight(false, true, 0);
        setActionBarTitle(getString(R.string.Zapper_General_Messages));

        // Looks the message up on every resume, so content downloaded while paused is picked up.
        getMessage(messageId);
    }

    @Override
    public void onPause() {
        // Unregistering is keyed by TAG, and any exception from it is logged so onPause still
        // finishes.
        try {
            if (broadcastReceiver != null) {
                broadcastRegistrationManager.unregisterReceiver(TAG);
                broadcastReceiver = null;
            }
        }catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // Clears pending handler work tied to downloadTimer so the timeout does not fire after the
        // fragment is paused.
        if (handler != null) {
            handler.removeCallbacksAndMessages(downloadTimer);
        }

        super.onPause();
    }

    private void setDownloadState(Broker.DownloadState state) {
        // InProgress arms the timeout; Finished disarms it; Failed disarms it and hides the
        // progress bar. Other states fall through the switch and do nothing.
        switch (state) {
            case DownloadFinished:
                stopTimer();
                break;
            case DownloadInProgress:
                startTimer();
                break;
            case DownloadFailed:
                stopTimer();

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void showRetryDialog() {
        if(getContext() == null) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.Zapper_General_InternetConnectivity);
                builder.setMessage(R.string.Zapper_General_Connectivity);
                builder.setPositiveButton(R.string.Zapper_General_Retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setDownloadState(Broker.DownloadState.DownloadInProgress);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        getMessage(messageId);
                    }
                });

                builder.setNegativeButton(R.string.Zapper_General_Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    private void stopTimer() {
        if (handler != null) {
            handler.removeCallbacks(downloadTimer);
        }
    }

    /**
     * The Handler is created lazily on the calling thread, which is the main thread here
     * (onPostExecute or onReceive). Each call posts a further delay of getTimeoutValue()
     * milliseconds without removing an earlier one.
     */
    private void startTimer() {
        if (handler == null) {
            handler = new Handler();
        }

        handler.postDelayed(downloadTimer, messageBroker.getTimeoutValue());
    }

    private void registerBroadCastReceiver(final BrokerResult<MessageModel, Long> brokerResult) {
        // Registers only once per pause cycle, so repeated lookups while the download is pending
        // do not add receivers or timers.
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Acts only on broadcasts whose extra, read as a long under the result's
                    // bundle name, equals this message's id. A missing extra reads as 0. On a
                    // match the message is looked up again, which should now find local content,
                    // and the timeout is cancelled.
                    if (intent != null && intent.getExtras() != null && intent.getExtras().getLong(brokerResult.getBroadcastResultBundleName()) == messageId) {
                        getMessage(messageId);
                        setDownloadState(Broker.DownloadState.DownloadFinished);
                    }
                }
            };

            broadcastRegistrationManager.registerReceiver(TAG, broadcastReceiver, new IntentFilter(brokerResult.getBroadCastTopic()));
            setDownloadState(Broker.DownloadState.DownloadInProgress);
        }
    }

    /**
     * Runs the broker lookup on a background thread, then picks the display path on the main
     * thread in onPostExecute.
     */
    private void getMessage(final long messageId) {

        new AsyncTask<Void, Void, BrokerResult<MessageModel, Long>>() {

            @Override
            protected BrokerResult<MessageModel, Long> doInBackground(Void... params) {
                return messageBroker.get(messageId);
            }

            @Override
            protected void onPostExecute(BrokerResult<MessageModel, Long> brokerResult) {
                if (brokerResult != null) {
                    messageFound = true;
                    if (brokerResult.getResult().MessageAttachmentLocalUri != null && brokerResult.getResult().MessageAttachmentLocalUri.length() > 0) {
                        processMessage(brokerResult.getResult(), false);
                    } else if (brokerResult.getResult().Detail != null && !brokerResult.getResult().Detail.contains("://")) {
                        processMessage(brokerResult.getResult(), true);
                    } else {
                        registerBroadCastReceiver(brokerResult);
                    }

                    // Sets the subject as the merchant title and reads the voucher metadata,
                    // whatever display path was chosen.
                    MessageVoucherMetaDataModel metaDataModel = messageBroker.getMessageMetaData(brokerResult.getResult().MessageId);
                    String mer_name = brokerResult.getResult().Subject;
                    AppCompatTextView merchantName = (AppCompatTextView) rootView.findViewById(R.id.merchant_name);
                    if( merchantName != null ) {
                        merchantName.setText(mer_name);
                    }

                    // The share button appears only when metadata exists, voucher sharing is
                    // enabled in the feature configuration, and the metadata is marked shareable.
                    if (metaDataModel != null && configurationBroker.getFeatureConfigurationSettings().isVoucherSharingEnabled() && messageBroker.getMessageMetaData(brokerResult.getResult().MessageId).IsShareable) {
                        View sharing_holder = rootView.findViewById(R.id.share_btn_holder);
                        sharing_holder.setVisibility(View.VISIBLE);

                        final String voucherText = metaDataModel.Text;
                        final String voucherLink = metaDataModel.Url;
                        final String messageSubject = metaDataModel.Title;
                        sharing_holder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The mail body is built from the voucher text and link through a
                                // format string, and the metadata title is used for both subject
                                // arguments.
                                String body = getString(R.string.zapper_share_voucher_body_format, voucherText, voucherLink);
                                Intent mailIntent = MiscUtil.newTextSendMailIntent(messageSubject, messageSubject, body, null);
                                startActivity(mailIntent);
                            }
                        });
                    }
                } else {
                    // A miss before any sync event leaves the screen as it is, waiting for
                    // SyncMessagesFinished or SyncMessagesFailed to retry.
                    messageFound = false;
                    if (messagesSynced) {
                        showMessageListFragment();
                    }
                }
            }
        }.execute();
    }

    /**
     * Asks for confirmation in a bottom sheet shown under the tag "BottomSheetFragment"; the
     * confirm handler uses the same tag to find it again.
     */
    private void displayBottomSheetDialog () {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Messages_DeleteMessage))
                .setBody(getString(R.string.Zapper_Messages_ConfirmDelete))
                .setPositive(getString(R.string.Zapper_General_Delete), R.drawable.red_background_round_corners)
                .setNegative(getString(R.string.Zapper_General_Cancel), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        // Logs the delete action with the message id for analytics before
                        // soft-deleting the message through the broker.
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.analytics_message_content_view_action), getString(R.string.analytics_message_content_view_action_delete));
                        bundle.putString(getString(R.string.analytics_message_id), String.valueOf(messageId));
                        analytics.logEvent(getString(R.string.analytics_message_content_view), bundle, false);

                        messageBroker.softDelete(messageId);

                        // Dismisses the sheet and leaves the screen only if the sheet is found
                        // under its tag; otherwise the message is deleted but the screen stays.
                        BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if(null != bottomSheetFragment){
                            bottomSheetFragment.dismiss();
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {

                    }

                    @Override
                    public void onDialogCancelled() {

                    }

                    @Override
                    public void onTileButtonPressed() {

                    }

                    // The listener carries no state to parcel, so it reports no special contents
                    // and writes nothing.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                })
                .build();

        bottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    private void processMessage(MessageModel messageModel, boolean showAsPlainText) {
        // Without a WebView nothing is loaded and the message is not marked as read.
        if (webView == null) {
            return;
        }

        if (showAsPlainText) {
            // A null Detail loads as an empty page; the text is given to loadData as UTF-8 HTML.
            String message = messageModel.Detail != null ? messageModel.Detail : "";
            webView.loadData(message, "text/html", "utf-8");
        } else {
            webView.loadUrl(messageModel.MessageAttachmentLocalUri);
        }

        // Only messages that are actually displayed are marked as read.
        markMessageAsReadWrap(messageModel);
    }

    private void showMessageListFragment() {
        // Logged at error level with an Exception so the stack trace shows what led to leaving the
        // screen.
        ZapperLog.e(TAG, "MessageListFragment: launched", new Exception("MessageListFragment: launched"));

        onBackPressed();
    }

    private void markMessageAsReadWrap(final MessageModel model) {
        // Runs the status update and broker write on a background thread, off the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                markMessageAsRead(model);
                return null;
            }
        }.execute();
    }

    private void markMessageAsRead(MessageModel messageModel) {
        // Messages already Read or Deleted are left alone, so a deleted message is never revived
        // as read. The model passed in is changed in place before it is saved, and an
        // UpdateMessageListJob is queued to refresh the list.
        if (messageModel.MessageStatus != MessageStateEnum.Read.getId() && messageModel.MessageStatus != MessageStateEnum.Deleted.getId()) {
            messageModel.MessageStatus = MessageStateEnum.Read.getId();
            messageBroker.update(messageModel);
            jobQueue.addJobInBackground(new UpdateMessageListJob());
        }
    }

    @Override
    public boolean onBackPressed() {
        if(webView.canGoBack())
            webView.goBack();
        else
            popBackStack();

        return true;
    }

    /**
     * Function for attaching click listener to delete button
     * */
    private void addDeleteButtonListener () {
        // The delete button is looked up in the activity's view tree rather than this fragment's
        // view. If it is missing, the resulting exception is logged and the button stays inactive.
        try {
            View sharing_holder = getActivity().findViewById(R.id.delete_btn_holder);
            sharing_holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displayBottomSheetDialog();
                }
            });
        }catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }
}
