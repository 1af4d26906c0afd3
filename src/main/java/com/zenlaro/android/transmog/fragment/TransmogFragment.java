/*
 * Shows the waiting screen that follows a code scan and reacts to the server's response events
 * from the event bus, whether they arrive live or as a sticky event picked up on resume. A
 * "processing" response switches the screen to a processing animation. An "action" response passes
 * its payload to the action framework, whose listener callbacks below turn each action into a
 * navigation. A timer started on resume posts a timestamped start event, and a finish event
 * carrying the same timestamp shows the connectivity banner. The flags isTimerSet,
 * isProcessingDisplayed and responseReceived are shared by these paths and decide when the banner
 * may appear and which analytics event is logged.
 */
package com.zenlaro.android.transmog.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.actionframework.ActionFramework;
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener;
import com.zenlaro.android.actionframework.event.ZapperActionListener;
import com.zenlaro.android.actionframework.model.Action;
import com.zenlaro.android.actionframework.model.metadata.ActivityFeed;
import com.zenlaro.android.actionframework.model.metadata.Barcode;
import com.zenlaro.android.actionframework.model.metadata.Calendar;
import com.zenlaro.android.actionframework.model.metadata.Destination;
import com.zenlaro.android.actionframework.model.metadata.DisplayWebview;
import com.zenlaro.android.actionframework.model.metadata.ExternalBrowser;
import com.zenlaro.android.actionframework.model.metadata.InstructionMetaData;
import com.zenlaro.android.actionframework.model.metadata.Navigate;
import com.zenlaro.android.actionframework.model.metadata.Share;
import com.zenlaro.android.actionframework.model.metadata.Unsupported;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.payments.controllers.PostPaymentLayerController;
import com.zenlaro.android.payments.events.LongRunningPaymentTimerFinished;
import com.zenlaro.android.payments.events.LongRunningPaymentTimerStarted;
import com.zenlaro.android.transmog.event.ProcessingLoadedEvent;
import com.zenlaro.android.transmog.event.TransmogCloseStarted;
import com.zenlaro.android.transmog.event.TransmogFailResponseEvent;
import com.zenlaro.android.transmog.event.TransmogResponseEvent;

import la.droid.lib.comun.Base64;
import la.droid.lib.zapper.constant.DialogTypesEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TransmogFragment extends BaseFragment {
    private ZapperActionListener actionListener;
    private PostPaymentLayerController processingLayerController;
    /**
     * Guards startTimer so that only one start event is posted until the flag is cleared. The
     * banner, a banner click and the "processing" case each clear it.
     */
    private boolean isTimerSet = false;
    private boolean onResumeNavigateHome = false;
    /**
     * Millisecond stamp sent with the last LongRunningPaymentTimerStarted. A finish event counts
     * only if it carries this same value, so a finish event from an earlier timer is ignored once
     * a newer timer has started.
     */
    private long timerTimeStamp;
    private static final String TAG = "TransmogFragment";
    /**
     * Set by the first "processing" response. It picks which analytics event the close button
     * logs, and it stops the banner from showing while a network is available.
     */
    private boolean isProcessingDisplayed = false;
    private AppCompatTextView pleaseWaitTextView;
    private AppCompatTextView merchantName;
    private FrameLayout videoFragmentLayout;
    private RelativeLayout messageHolderLayout;
    private ActionFramework actionFramework;
    /**
     * Set only by a live TransmogResponseEvent, not by the sticky path in onResume. Once it is
     * true, later fail events no longer show the banner.
     */
    private boolean responseReceived = false;
    private TransmogResponseEvent stickyEvent;

    /**
     * Static, so the value outlives this fragment instance. Within this class it is only ever set
     * to true, in the activityFeed callback.
     */
    public static boolean activityUrlScanned = false;


    /**
     * The arguments are expected to hold the scanned code under the barcode_code_data key, which
     * the analytics methods and displayProcessingView read back.
     */
    public static TransmogFragment newInstance(Bundle args) {
        TransmogFragment fragment = new TransmogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects are built in onCreate so that they exist before register() and before any
        // response reaches handleAction.
        processingLayerController = new PostPaymentLayerController();
        // Most overrides put the action's metadata in a bundle under that action's key and go home
        // through slide_out_to_home, so the home screen receives the metadata.
        actionListener = new DefaultZapperActionListener(getActivity(), analytics, eventBus, seededDataBroker, configurationBroker, accountBroker, securityValueProvider) {
            @Override
            public void onShare(Share shareMetaData) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Action.SHARE.getAction(), shareMetaData);
                navigate(R.id.slide_out_to_home, bundle);
            }

            @Override
            public void onCalendar(Calendar calendarMetaData) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Action.CALENDAR.getAction(), calendarMetaData);
                navigate(R.id.slide_out_to_home, bundle);
            }

            @Override
            public void externalBrowser(ExternalBrowser externalBrowser) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Action.EXTERNAL_BROWSER.getAction(), externalBrowser);
                navigate(R.id.slide_out_to_home, bundle);
            }

            @Override
            public void onRateUs() {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Action.RATE_US.getAction(), Action.RATE_US);
                navigate(R.id.slide_out_to_home, bundle);
            }

            @Override
            public void onInstruction(InstructionMetaData instructionMetaData) {
                // Lets the base listener handle the instruction first, then leaves this screen by
                // going home.
                super.onInstruction(instructionMetaData);
                TransmogFragment.this.onBackPressed();
            }

            @Override
            public void onUnsupported(Unsupported data) {
                super.onUnsupported(data);
                Intent codeNotSupportedIntent = TransmogFragment.this.qrParserUtil.generateCodeNotSupported(DialogTypesEnum.ZAPPER_CODE_NOT_SUPPORTED, data.message);
                MiscUtil.handleValidateScannedResult(TransmogFragment.this, (ZapperActivity) TransmogFragment.this.getActivity(), codeNotSupportedIntent);
            }

            @Override
            public void onBarcode(Barcode data) {
                Bundle bundle = new Bundle();
                // A short-code link leaves the bundle empty, so home is reached with no barcode
                // payload.
                if (!TransmogFragment.this.qrParserUtil.isShortCodeLink(data.text)) {
                    bundle.putSerializable(Action.BARCODE.getAction(), data);
                }
                navigate(R.id.slide_out_to_home, bundle);
            }

            @Override
            public void displayWebview(DisplayWebview displayWebviewMetaData) {
                // Posts the navigation to the UI thread, so it works from whichever thread the
                // framework calls this on. The webview is not added to the back stack.
                TransmogFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("displayWebviewUrl", displayWebviewMetaData.url);
                        bundle.putString("callingfragment", TAG);
                        bundle.putBoolean("addtobackstack", false);
                        navigate(R.id.display_webview, bundle);
                    }
                });
            }

            @Override
            public void activityFeed(ActivityFeed data) {
                super.activityFeed(data);
                navigate(R.id.slide_out_to_home);
                // Set after the navigation call, so the static flag records that an activity-feed
                // action was handled.
                activityUrlScanned = true;
            }


            @Override
            public void expandActivityFeed() {
                super.expandActivityFeed();
                navigate(R.id.slide_out_to_home);
            }

            @Override
            public void onNavigate(final Navigate navigate) {
                // The try covers only posting the runnable, for example when getActivity() returns
                // null. Code inside run() executes later on the UI thread and is outside this
                // catch.
                try {
                    TransmogFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replacing null with "" means the url and provider strings put into
                            // the bundles below are never null.
                            if (navigate.context == null) {
                                navigate.context = "";
                            }
                            // Destinations with no case here fall through the switch and cause no
                            // navigation.
                            switch (Destination.getDestinationByValue(navigate.destination)) {
                                case HOME_VIEW:
                                    navigate(R.id.slide_out_to_home);
                                    break;
                                case PROFILE_VIEW:
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("SCAN", false);
                                    navigate(R.id.account, bundle);
                                    break;
                                case PAYMENT_METHODS:
                                    navigate(R.id.payment_methods_list);
                                    break;
                                case BUY_VOUCHERS:
                                    Bundle vouchersBundle = new Bundle();
                                    // The bundle key comes from a string resource, while the value
                                    // is the action's context string.
                                    vouchersBundle.putString(getString(R.string.voucher_provider_id), navigate.context);
                                    navigate(R.id.vouchers, vouchersBundle);
                                    break;
                                case SETTINGS_VIEW:
                                    navigate(R.id.preferences);
                                    break;
                                // Both loyalty destinations open the same loyalty screen with the
                                // same bundle.
                                case NEARBY_LOYALTY_CARDS_VIEW:
                                case MY_LOYALTY_CARDS_VIEW:
                                    Bundle loyaltyLandingBundle = new Bundle();
                                    loyaltyLandingBundle.putString("loyalty_url", navigate.context);
                                    loyaltyLandingBundle.putBoolean("vas_enabled", true);
                                    navigate(R.id.loyalty, loyaltyLandingBundle);
                                    break;
                                case HISTORY_LIST_VIEW:
                                    navigate(R.id.history);
                                    break;
                                case NEARBY_VOUCHERS_VIEW:
                                case MY_VOUCHERS_VIEW:
                                    Bundle vouchersLandingBundle = new Bundle();
                                    vouchersLandingBundle.putString("voucher_url", navigate.context);
                                    vouchersLandingBundle.putBoolean("vas_enabled", true);
                                    navigate(R.id.vouchers, vouchersLandingBundle);
                                    break;
                                // These two cases reuse the "loyalty_url" key but open the
                                // merchants screen.
                                case MY_FAVOURITES:
                                case ZAPPER_NEARBY:
                                    Bundle myFavouritesBundle = new Bundle();
                                    myFavouritesBundle.putString("loyalty_url", navigate.context);
                                    myFavouritesBundle.putBoolean("vas_enabled", true);
                                    navigate(R.id.merchants, myFavouritesBundle);
                                    break;
                                case SHOP:
                                    Bundle shopMyFavouritesBundle = new Bundle();
                                    navigate(R.id.shop_view, shopMyFavouritesBundle);
                                    break;
                            }
                        }

                    });
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }

            }
        };

        // handleAction feeds payloads into this framework, which dispatches them to the listener's
        // callbacks above.
        actionFramework = new ActionFramework(actionListener);
    }

    @Override
    public void register() {
        super.register();
        // The controller subscribes and unsubscribes together with the fragment's own bus
        // registration.
        processingLayerController.register(this, eventBus);
    }

    @Override
    public void unregister() {
        super.unregister();
        processingLayerController.unregister(eventBus);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loaded_code, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusAndNavigationBarLight(true, true, 0);
        // Runs on every resume but has no effect while isTimerSet is still true.
        startTimer();
        setMenuIcon(MenuIconEnum.NONE);
        // If there is no active network, the banner appears at once, without waiting for the
        // timer.
        if (!MiscUtil.isActiveNetworkAvailable(getContext())) {
            ZapperLog.d(TAG, "onResume");
            showConnectivityBanner();
        } else {
            hideConnectivityBanner();
        }

        if (onResumeNavigateHome) {
            navigate(R.id.slide_out_to_home);
        } else {
            // Picks up a response posted before this fragment subscribed or while it was paused.
            // handleResponse removes it, so a later resume does not replay it.
            stickyEvent = eventBus.getStickyEvent(TransmogResponseEvent.class);
            if (stickyEvent != null) {
                handleResponse(stickyEvent);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatImageView loaderImage = view.findViewById(R.id.zapper_loader);
        // mutate() gives this view its own copy of the drawable state, so the grey tint does not
        // change other users of the same drawable.
        loaderImage.getDrawable().mutate().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.SRC_ATOP);
        messageHolderLayout = view.findViewById(R.id.message_holder);
        // Starts hidden and becomes visible only through showConnectivityBanner.
        // hideConnectivityBanner sets it to GONE instead.
        messageHolderLayout.setVisibility(View.INVISIBLE);
        videoFragmentLayout = view.findViewById(R.id.video_fragment);
        pleaseWaitTextView = view.findViewById(R.id.please_wait_text_view);
        merchantName = view.findViewById(R.id.merchantName);
        merchantName.setVisibility(View.GONE);
        try {
            // A failure here, such as a different host activity type, is logged and the
            // placeholder keeps its layout height.
            View dummyStatusBar = view.findViewById(R.id.dummyStatusBar);
            ZapperActivity activity = (ZapperActivity) getActivity();
            dummyStatusBar.setMinimumHeight(activity.getStatusBarHeight());
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        LinearLayoutCompat closeButton = view.findViewById(R.id.close_button_container);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the close under whichever view is showing at the time, then goes home and
                // announces the close.
                if (isProcessingDisplayed) {
                    logProcessingViewTimeEvent(getString(R.string.analytics_transmog_close));
                } else {
                    logLoadingViewTimeEvent(getString(R.string.analytics_transmog_close));
                }
                onBackPressed();
                eventBus.post(new TransmogCloseStarted());
            }
        });

        messageHolderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag makes the next onResume, after returning from system settings,
                // post a new timer with a fresh timestamp.
                isTimerSet = false;
                hideConnectivityBanner();
                navigateToSettings();
            }
        });

        ((AnimationDrawable) loaderImage.getDrawable()).start();
        // The timed event started here uses the same property name that logLoadingViewTimeEvent
        // logs under.
        analytics.startTimedEvent(getString(R.string.analytics_transmog_loading_view_property));
    }

    @Override
    public boolean onBackPressed() {
        // Always goes home and returns true, so the back press is consumed.
        navigate(R.id.slide_out_to_home);
        return true;
    }

    private void logLoadingViewTimeEvent(String action) {
        Bundle bundle = new Bundle();
        // Reads the scanned code from the fragment arguments, so the arguments must be present.
        bundle.putString(getString(R.string.analytics_transmog_value), getArguments().getString(getContext().getString(R.string.barcode_code_data)));
        bundle.putString(getString(R.string.analytics_transmog_action), action);
        analytics.logEvent(getString(R.string.analytics_transmog_loading_view_property), bundle, true);
    }

    private void logProcessingViewTimeEvent(String action) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_transmog_value), getArguments().getString(getContext().getString(R.string.barcode_code_data)));
        bundle.putString(getString(R.string.analytics_transmog_action), action);
        analytics.logEvent(getString(R.string.analytics_transmog_processing_view_property), bundle, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TransmogResponseEvent event) {
        responseReceived = true;
        handleResponse(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TransmogFailResponseEvent event) {
        // A failure arriving after a live success is ignored, so the banner does not cover a
        // response already being handled.
        if (responseReceived) {
            return;
        }
        responseReceived = false;
        showConnectivityBanner();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProcessingLoadedEvent event) {
        try {
            // Fades from the wait text to the video area over 600 ms and reveals the merchant
            // name.
            ZapperAnimationUtil.crossFade(pleaseWaitTextView, videoFragmentLayout, 600);
            merchantName.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongRunningPaymentTimerFinished event) {
        // Example: a resume at 1000 posts Started(1000). Finished(1000) then shows the banner. If
        // "processing" restarted the timer at 4000, Finished(1000) no longer matches and is
        // ignored.
        if (timerTimeStamp == event.getTimeStamp()) {
            showConnectivityBanner();
        }
    }

    private void navigateToSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // Started with FLAG_ACTIVITY_NEW_TASK, so system settings open in their own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void hideConnectivityBanner() {
        messageHolderLayout.setVisibility(View.GONE);
    }

    private void showConnectivityBanner() {
        // The banner is skipped only when the processing view is up and a network is available.
        // Otherwise it also clears isTimerSet, so the next resume restarts the timer.
        if (isProcessingDisplayed && MiscUtil.isActiveNetworkAvailable(getContext())) {
            return;
        }
        isTimerSet = false;
        messageHolderLayout.setVisibility(View.VISIBLE);
    }

    private void startTimer() {
        // Does nothing while a timer is already set, so repeated resumes keep the first timestamp.
        if (!isTimerSet) {
            timerTimeStamp = System.currentTimeMillis();
            eventBus.post(new LongRunningPaymentTimerStarted(timerTimeStamp));
            isTimerSet = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The close event is also posted by the close button and by the "action" case, so
        // subscribers may receive it more than once for one screen.
        eventBus.post(new TransmogCloseStarted());
    }

    private void displayProcessingView(TransmogResponseEvent event) {
        // Does nothing for empty data. The header, if present and non-empty, becomes the merchant
        // name shown above the animation.
        if (!TextUtils.isEmpty(event.getEventSourceResponse().getData())) {
            merchantName.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                // If parsing throws, jsonObject stays the empty object created above, and the
                // controller below still receives it.
                jsonObject = new JSONObject(event.getEventSourceResponse().getData());
                if (jsonObject.has("header") && !TextUtils.isEmpty(jsonObject.getString("header"))) {
                    merchantName.setText(jsonObject.getString("header"));
                }
                // Adds the scanned code from the arguments to the payload handed to the processing
                // animation.
                jsonObject.put(getContext().getString(R.string.barcode_code_data), getArguments().getString(getContext().getString(R.string.barcode_code_data)));
            } catch (JSONException e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
            processingLayerController.handleLoadedCodeAnimation(getChildFragmentManager(), jsonObject, getContext());
        }
    }

    private void handleResponse(TransmogResponseEvent event) {
        try {
            // The event is removed first so that neither this call nor a later resume handles it
            // again.
            eventBus.removeStickyEvent(event);
            if (event.getEventSourceResponse() != null && !TextUtils.isEmpty(event.getEventSourceResponse().getEvent())) {
                // Event names other than "processing" and "action" are ignored. Any exception in
                // the handling is logged at debug level.
                switch (event.getEventSourceResponse().getEvent()) {
                    case "processing":
                        hideConnectivityBanner();
                        isProcessingDisplayed = true;
                        logLoadingViewTimeEvent(getString(R.string.analytics_transmog__none));
                        // Clearing the flag forces startTimer to post a fresh timestamp, which
                        // restarts the wait for the processing phase.
                        isTimerSet = false;
                        startTimer();
                        displayProcessingView(event);
                        break;
                    case "action":
                        logProcessingViewTimeEvent(getString(R.string.analytics_transmog__none));
                        // The close is announced before the payload is handed to the action
                        // framework.
                        eventBus.post(new TransmogCloseStarted());
                        handleAction(event.getEventSourceResponse().getData());
                        break;
                }
            }
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }
    }

    private void handleAction(String responseString) {
        // Fill in an empty value in the payload before handing it to the action framework
        responseString = responseString.replace(":  ,", ": 12,");
        // The adjusted payload is encoded to Base64 from its default-charset bytes before it goes
        // to the framework.
        actionFramework.onFinished(Base64.encodeBytes(responseString.getBytes()));
    }
}
