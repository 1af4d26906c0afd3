/*
 * Runs one payment screen from amount entry to the final result. It shows the bill amount,
 * question rows (tips, vouchers, fees, discounts), a footer holding the chosen payment method with
 * an expandable list, and a pay button. It then swaps in a processing view and finally a success
 * or failure view with action tiles. All state lives in one shared TransactionPayment.
 * Scan2PayCalculateBillVisitor recalculates it and hands it back through update(). Server work
 * goes over EventBus: the fragment posts Started events and handles Finished or Failed events on
 * the main thread, matching them to this payment by client order id. A payment flows
 * validateAndPay, submitPayment, PaymentSubmitStarted, a response event, handlePaymentResponse,
 * handlePostPayment, then setPaymentStatusView.
 */
package com.zenlaro.android.payments.views;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.zappercode.ZapperCode;
import com.android.zappercode.internal.QuestionModel;
import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.ActionTiles;
import com.android.zapperpayments.Model.Location;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.utility.Timestamp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenlaro.android.R;
import com.zenlaro.android.account.events.UploadWaiterPromoCodeStarted;
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener;
import com.zenlaro.android.actionframework.model.metadata.ActiveView;
import com.zenlaro.android.actionframework.model.metadata.Navigate;
import com.zenlaro.android.base.activities.NavigationActivity;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.biometrics.BiometricHandler;
import com.zenlaro.android.base.biometrics.interfaces.AuthenticationCallback;
import com.zenlaro.android.base.biometrics.interfaces.BiometricInitializationCallback;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.dialogs.BaseDialogFragment;
import com.zenlaro.android.base.enums.CheckZapperService;
import com.zenlaro.android.base.enums.EncryptionLevelEnum;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.enums.NotificationTypeEnum;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityFinished;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityStarted;
import com.zenlaro.android.base.events.LocationUpdateFinished;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.base.util.BaseEditingTextWatcher;
import com.zenlaro.android.base.util.BaseRecyclerAdapter;
import com.zenlaro.android.base.util.CalculationUtil;
import com.zenlaro.android.base.util.DisplayMessageTimerUtil;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.util.PrefUtil;
import com.zenlaro.android.base.util.SplitBillUtil;
import com.zenlaro.android.base.util.Value;
import com.zenlaro.android.base.views.controls.AutoResizeTextView;
import com.zenlaro.android.base.views.controls.EditText;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.bills.events.GetValidatePaymentFailed;
import com.zenlaro.android.bills.events.GetValidatePaymentFinished;
import com.zenlaro.android.bills.events.GetValidatePaymentStarted;
import com.zenlaro.android.home.events.CheckForRateAndReviewEvent;
import com.zenlaro.android.home.model.RateAndReviewRequestModel;
import com.zenlaro.android.merchant.events.AddFavouriteMerchantStarted;
import com.zenlaro.android.merchant.events.GetMerchantJobStarted;
import com.zenlaro.android.merchant.model.VoucherViewHolderModel;
import com.zenlaro.android.paymentmethods.bottomsheets.LinkBankBottomSheet;
import com.zenlaro.android.paymentmethods.bottomsheets.WebOtpBottomSheet;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodTypesFinished;
import com.zenlaro.android.paymentmethods.events.LogPayAnalytic;
import com.zenlaro.android.paymentmethods.legacycreditcard.AddEditCreditCardFinished;
import com.zenlaro.android.paymentmethods.legacycreditcard.DecryptPaymentMethodFailed;
import com.zenlaro.android.paymentmethods.legacycreditcard.DecryptPaymentMethodFinished;
import com.zenlaro.android.paymentmethods.legacycreditcard.DecryptPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.GetUpdatedCreditCardDetailsEvent;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.validation.Validation;
import com.zenlaro.android.paymentmethods.viewholders.BasePaymentMethodViewHolder;
import com.zenlaro.android.paymentmethods.viewholders.PaymentMethodViewHolderFactory;
import com.zenlaro.android.paymentmethods.viewholders.PaymentMethodViewModelComparator;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.paymentmethods.views.adapters.PaymentMethodAdapter;
import com.zenlaro.android.payments.adapters.questions.QuestionRecyclerViewFactory;
import com.zenlaro.android.payments.adapters.questions.QuestionsAdapter;
import com.zenlaro.android.payments.adapters.questions.core.Enums;
import com.zenlaro.android.payments.adapters.questions.core.Interfaces;
import com.zenlaro.android.payments.adapters.questions.view_holder.BaseQuestionViewHolder;
import com.zenlaro.android.payments.adapters.questions.view_holder.CollapsingQuestionGroupViewHolder;
import com.zenlaro.android.payments.adapters.questions.view_holder.ViewHolders;
import com.zenlaro.android.payments.calculations.Scan2PayCalculateBillVisitor;
import com.zenlaro.android.payments.controllers.PostPaymentLayerController;
import com.zenlaro.android.payments.enums.ActionTilesEnum;
import com.zenlaro.android.payments.enums.SplitTypeEnum;
import com.zenlaro.android.payments.events.AuthoriseFailed;
import com.zenlaro.android.payments.events.AuthoriseFinished;
import com.zenlaro.android.payments.events.AuthoriseStarted;
import com.zenlaro.android.payments.events.GetLatestPaymentResponseFinished;
import com.zenlaro.android.payments.events.GetLatestPaymentResponseStarted;
import com.zenlaro.android.payments.events.GetUserTipPercentageFinished;
import com.zenlaro.android.payments.events.GetUserTipPercentageStarted;
import com.zenlaro.android.payments.events.LongRunningPaymentTimerFinished;
import com.zenlaro.android.payments.events.LongRunningPaymentTimerStarted;
import com.zenlaro.android.payments.events.PaymentStatusPollFinished;
import com.zenlaro.android.payments.events.PaymentSubmitFinished;
import com.zenlaro.android.payments.events.PaymentSubmitStarted;
import com.zenlaro.android.payments.events.SubscribeCloseStarted;
import com.zenlaro.android.payments.events.SubscribeResponseEvent;
import com.zenlaro.android.payments.events.TerminatePaymentStarted;
import com.zenlaro.android.payments.model.AnalyticsPaymentModel;
import com.zenlaro.android.payments.model.AnalyticsScanModel;
import com.zenlaro.android.payments.model.merchant.Message;
import com.zenlaro.android.payments.model.merchant.responses.MerchantDetailResponse;
import com.zenlaro.android.payments.model.merchant.responses.PaymentMethodResponse;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.payments.util.QuestionUtil;
import com.zenlaro.android.payments.views.bottomsheets.SplitBillCalculatorBottomSheet;
import com.zenlaro.android.payments.views.listener.CalculatorListener;
import com.zenlaro.android.payments.views.model.SplitAmount;
import com.zenlaro.android.preferences.enums.PinEnum;
import com.zenlaro.android.preferences.repository.PreferenceRepository;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import la.droid.lib.zapper.constant.PaymentMethodTypeEnum;
import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionGroupEnum;
import la.droid.lib.zapper.constant.QuestionStepEnum;
import la.droid.lib.zapper.constant.QuestionTypeEnum;
import la.droid.lib.zapper.constant.TaskType;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Observer so the bill visitor can push each recalculated TransactionPayment into
 * update(). Implements View.OnClickListener so one onClick can serve the split controls, the
 * shadows, the footer, the clear button and the close button, branching on the view id.
 */
public class BasePaymentFragment extends BasePaymentMethodFragment implements Observer, View.OnClickListener {

    /**
     * Used as the log tag and also as the tag on CheckZapperServicesConnectivityStarted and
     * GetAllPaymentMethodStarted. The connectivity handler compares the reply's tag with this
     * value, ignoring case, so replies meant for other screens are skipped. It is also passed as
     * calling_fragment when the PIN screen is opened.
     */
    public static final String TAG = "BasePaymentFragment";

    /**
     * Fragment-manager tags for the dialogs this screen shows. The show calls below pass the
     * literal strings "FRAGMENT_TDSECURE" and "FRAGMENT_WAITER_REFERRAL".
     */
    private static final String FRAGMENT_TDSECURE = "FRAGMENT_TDSECURE";
    private static final String FRAGMENT_APM_DIALOG = "FRAGMENT_APM_DIALOG";
    private static final String FRAGMENT_WAITER_REFERRAL = "FRAGMENT_WAITER_REFERRAL";
    private static final String FRAGMENT_AMT = "FRAGMENT_AMT";
    private static final String FRAGMENT_DEBIT_PIN = "FRAGMENT_DEBIT_PIN";

    public static final String IS_SCAN_2_PAY = "IS_SCAN_2_PAY";

    /**
     * Argument key under which the TransactionPayment arrives in onCreate. The same model is put
     * back under this key before navigating to the payment-methods or PIN screens, so they get the
     * same instance.
     */
    public static final String TRANSACTION_PAYMENT_MODEL_KEY = "TRANSACTION_PAYMENT_MODEL_KEY";

    /**
     * Message kinds understood by showMessageBar. NETWORK_MESSAGE is never assigned, so it keeps
     * Java's default of 0, which keeps the three values distinct: 0 network, 1 additional
     * messages, 2 error description. Any other value hides the bar.
     */
    private static int NETWORK_MESSAGE;
    private static int ADDITIONAL_MESSAGE = 1;
    private static int ERROR_DESCRIPTION_MESSAGE = 2;

    /**
     * Built lazily by buildTDSecureDialog and reused for later showings. setPaymentStatusView
     * dismisses it once a final result view is drawn.
     */
    private WebOtpBottomSheet tDSecureDialogFragment;
    private BaseDialogFragment amtDialogFragment;

    /**
     * True from the moment GetValidatePaymentStarted is posted until either validation result
     * arrives, or until a failed result left sticky is consumed in onResume. While it is true on a
     * bill that needs validation, handleBackPress does nothing.
     */
    public boolean billValidationInProgress = false;
    /**
     * Reset to false at the top of every onClick and set true only after a tap on the split
     * overlay. updateSplitAmountDisplay shows the red zero-amount warning only when this flag is
     * set.
     */
    private boolean isSplitBillButtonClicked = false;
    private boolean hasReturnedDeepLinking = false;

    /**
     * RecyclerView on the result view that lists action tiles. It is bound in setPaymentStatusView
     * and filled in handleCompletedView.
     */
    RecyclerView actionTilesRecyclerView;
    private List<ActionTiles> actionTiles;
    /**
     * Question adapter, created once in the first onResume. Its provider list is what the fee,
     * discount, voucher and validation helpers walk and edit in place.
     */
    private QuestionsAdapter adapter;

    BiometricHandler biometricHandler;
    private AppCompatImageView clearFieldBtn;
    /**
     * Payment-method count reported in analytics. It is refreshed from paymentMethodsList only
     * when the footer is tapped.
     */
    private int paymentMethodCount;

    boolean cardsAdded = false;
    /**
     * Reference answer sent with the first bill validation. GetValidatePaymentFinished only
     * continues with submission when the reply carries this same reference.
     */
    String paymentReference = "";
    /**
     * Becomes true once PaymentSubmitStarted has been posted. After that, payment-method
     * refreshes, voucher recalculation, quick-pay cancelling and re-submission are all suppressed
     * or rerouted.
     */
    private Boolean paymentStarted = false;
    /**
     * Makes sure the result view is inflated only once, even though handlePostPayment runs for
     * every terminal response from submit, poll, subscribe or latest-response events.
     */
    private boolean postPaymentScreenDisplayed = false;
    private boolean actionTilesScreenDisplayed = false;
    /**
     * Makes logAnalyticsStatus log the confirmation-API event only for the first terminal
     * response, whichever channel delivers it.
     */
    private Boolean paymentStatusResponse = false;
    private boolean notificationPopUpDisplayed = false;
    /**
     * Set false when a connectivity check fails. On the next successful check the flag is restored
     * and every card's decryption state is reset, so the card in the footer is decrypted again.
     */
    private boolean reconnected = true;

    /**
     * Set when the tick or fail animation on the result view finishes. handleCompletedView and
     * showPostPaymentCelebration do nothing until it is true.
     */
    private boolean completedAnimationShown = false;
    private PostPaymentLayerController postPaymentLayerController;
    private Boolean voucherDetailDisplayed = false;
    private boolean isPaymentMethodExpired = false;
    private boolean linkBackToAppStarted = false;
    private SplitBillCalculatorBottomSheet splitBillCalculatorBottomSheet;
    /**
     * The calculator's split entries, kept between openings of the own-amount calculator so a
     * reopened calculator can be handed the previous split.
     */
    private ArrayList<SplitAmount> splitAmountList;
    /**
     * Set when the long-running timer shows the network banner. A later successful connectivity
     * check then restarts the payment timer instead of re-validating the screen.
     */
    private boolean connectivityBannerDisplayed = false;
    /**
     * Stops a second LongRunningPaymentTimerStarted while one is pending. It is cleared when the
     * timer finishes and whenever a 3-D Secure or referral dialog is built, so the timer can be
     * restarted after the dialog.
     */
    private boolean isPaymentTimerSet = false;
    /**
     * Completion flag copied from the latest-response fetch. handlePaymentResponse treats it as
     * completed even when the incoming response says otherwise.
     */
    private boolean isPaymentComplete = false;
    /**
     * Set when the payment dialog step had to wait because the fragment was not resumed.
     * checkPaymentResponse replays it on the next resume.
     */
    private boolean shouldShowDialog = false;
    /**
     * True until the first onResume finishes its setup. That resume applies the view insets and
     * requests payment methods; checkPaymentResponse only fetches the latest response on later
     * resumes.
     */
    private boolean firstLoad = true;
    private AppCompatTextView tenderAmount;
    private View paymentDefaultView;
    View processingView;

    /**
     * Time of the latest timer start. A LongRunningPaymentTimerFinished event only acts when its
     * timestamp equals this value, so a stale timer is ignored.
     */
    private long timerTimeStamp;
    /**
     * Links the question view holders and the bill visitor to the fragment, turning their
     * notifications into provisioning or recalculation.
     */
    private DispatchChangeObserver dispatchChangeObserver;
    private int windowWidth;
    /**
     * Size of the collapsed split button, measured once before the first expand resize, so
     * collapseSplitBill can shrink it back to the same size.
     */
    private int splitButtonWidth = 0;
    private int splitButtonHeight = 0;
    private int authenticationFailed = 0;
    /**
     * Set on every resume and consumed by the next updateSplitAmountDisplay. That call is the only
     * place the original-amount line is shown or hidden from the applied split state.
     */
    private boolean resumedSplitBill = false;
    /**
     * True between onPause and onResume. Delayed keyboard runnables check it so the keyboard does
     * not open after leaving the screen.
     */
    private boolean exiting = false;

    private DisplayMessageTimerUtil displayMessageTimerUtil;
    /**
     * Set at the very start of expandPaymentMethodsList, even when its guard stops the expansion,
     * and cleared by collapse. validateAndPay reads this flag, while the rest of the screen reads
     * isPaymentMethodsExpanded.
     */
    private boolean paymentMethodsExpanded = false;

    private Scan2PayCalculateBillVisitor scan2PayCalculateBillVisitor;
    private boolean scan2PayVoucherSyncInProgress;
    private PaymentMethodAdapter paymentMethodAdapter;
    private CheckForRateAndReviewEvent rateAndReviewEvent;
    /**
     * True while the pay button shows its spinner. The pay button's click listener ignores taps
     * while it is set.
     */
    private boolean paySpinnerActive = false;

    /**
     * The payment method currently drawn in the footer. Only setPaymentMethodOnFooter assigns it,
     * and it is the method that validity checks and decryption results are matched against.
     */
    private PaymentMethodViewModel currentPaymentMethodViewModel;
    /**
     * The discount row last inserted into the question list, kept so checkForDiscount can remove
     * it before inserting a fresh one and never show two.
     */
    private Interfaces.Provider discountProvider;

    private LinearLayoutCompat statusbarShadowPlaceholder;
    private TransactionPayment transactionPayment;

    /**
     * Makes the payment-method list open automatically only once per screen, on the first methods
     * result that comes with a payment-method types response.
     */
    private boolean paymentMethodExpandedOnIntro = false;
    /**
     * Event tag passed to the split calculator: a fresh split uses one value and editing an
     * existing split uses the other.
     */
    private String splitTag = "";
    /**
     * Result of the latest connectivity check, reset to false whenever a check starts.
     * setPayButtonEnabled ANDs it into the enabled state, and submitPayment refuses to go on
     * without it.
     */
    private boolean zapperPingSuccess = false;

    private boolean shouldShowCalculator = true;

    /**
     * Posts linkToAppRunnable after a final result. onPause removes that callback, so leaving the
     * screen cancels a pending redirect.
     */
    private Handler autoDirectHandler;
    /**
     * Set when a card edited on the payment-methods screen comes back unexpired. isCardValid then
     * accepts any credit card without checking its date, and a different card being picked
     * afterwards clears the flag.
     */
    private boolean isEditedCardValid;
    /**
     * Merchant site messages with non-empty text, taken from the authorise response and rotated on
     * the processing view by DisplayMessageTimerUtil.
     */
    private List<Message> displayMessagesList;

    /**
     * Rebuilt on every resume. It is the callback autoDirectHandler posts to send the user back to
     * the calling app.
     */
    private Runnable linkToAppRunnable;

    private AppCompatTextView additionalMessageLabelTextView;
    private List<Message> additionalMessages;
    private LinearLayoutCompat amountBreakdown;
    private AppCompatTextView amountLabelTextView;
    private AutoResizeTextView autoResizeTextView;
    private LinearLayoutCompat closeButton;
    private AppCompatImageView completeImageView;
    private AutoResizeTextView displayAmountPortionTextView;
    private AppCompatTextView displayTitleTextView;
    /**
     * Amount the pay button is judged by: the transaction amount, or the donation amount when one
     * is set. validateInput requires it to be greater than 0.
     */
    private long editableAmount;
    private EditText editableAmountEditText;
    private LinearLayoutCompat expandableLayout;
    private LinearLayoutCompat headerLayout;
    private RelativeLayout historyButton;
    private boolean isPaymentMethodsExpanded;
    private LinearLayoutCompat layoutAmountOfOriginal;
    private LinearLayoutCompat layoutFooter;
    private RelativeLayout layoutInAppWebview;
    private RelativeLayout layoutSplitButton;
    private AppCompatImageView messageStatusIcon;
    private RelativeLayout messageStatusLayout;
    View minusByPeople;
    View minusPayforPeople;
    private LinearLayoutCompat payButtonLayout;
    private LinearLayoutCompat payHistoryFooterLayout;
    private FrameLayout paySecondaryViewFl;
    LinearLayoutCompat paymentAmountLayout;
    private RelativeLayout paymentMethodFooterFl;
    List<Object> paymentMethodsList;
    private RecyclerView paymentMethodsRecyclerView;
    private RelativeLayout paymentToolbarContainer;
    View plusByPeople;
    View plusPayforPeople;
    private AppCompatTextView processingMessageLabelTextView;
    private ProgressBar progressBarPayNow;
    private RecyclerView questionsRecyclerView;
    private List<Integer> redeemedVoucherIds;
    private View shadowView;
    private LinearLayoutCompat shadowViewMethods;
    private AppCompatButton splitButton;
    private LinearLayoutCompat splitItemLayout;
    /**
     * Sticky result of a card edit, read in validateCreditCardDetails and compared by id when a
     * different method is picked.
     */
    private GetUpdatedCreditCardDetailsEvent stickyEvent;
    private AppCompatButton storyBoardLayoutFooter;
    private FrameLayout topBarLayout;
    private AppCompatTextView totalVoucherCapAmountTextView;
    private ValueAnimator valueAnimatorPaymentMethodList;
    private WebView wvInApp;
    private AppCompatImageView zapperLoader;

    /**
     * Registers the post-payment layer controller on the same event bus as the fragment, so both
     * start and stop receiving events together; unregister below does the reverse.
     */
    @Override
    public void register() {
        super.register();
        postPaymentLayerController.register(this, eventBus);
    }

    @Override
    public void unregister() {
        super.unregister();
        postPaymentLayerController.unregister(eventBus);
    }

    /**
     * Caches the display width in pixels once per start, from the activity's default display.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Cache the screen width for later layout calculations
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        windowWidth = size.x;
    }

    /**
     * The arguments must carry the TransactionPayment under TRANSACTION_PAYMENT_MODEL_KEY. Every
     * later step reads and changes this one instance. The post-payment controller and an empty
     * split list are created here so register() can use the controller before any view exists.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZapperLog.d("MOO", "BasePaymentFragment onCreate");
        transactionPayment = (TransactionPayment) getArguments().getSerializable(TRANSACTION_PAYMENT_MODEL_KEY);
        postPaymentLayerController = new PostPaymentLayerController();
        splitAmountList = new ArrayList<>();
    }

    /**
     * Only inflates the layout; all binding happens in onViewCreated, where the view already
     * exists.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_payment, container, false);
    }

    /**
     * Binds the default payment view, fills in labels and hints from the model, and wires split,
     * amount and payment-method listeners. Web payments go straight to processing and return
     * early. Everything after that return, including the bill visitor, the dispatch observer and
     * the payment-method adapter, is only set up for the non-web path.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set actionbar configs
        setActionBarBackground(R.color.transparent);
        setMenuIcon(MenuIconEnum.NONE);
        setDisplayTitle(view);

        paymentDefaultView = view.findViewById(R.id.payment_default_view);
        paySecondaryViewFl = view.findViewById(R.id.paySecondaryViewFl);
        layoutInAppWebview = view.findViewById(R.id.layout_inapp_webview);

        wvInApp = view.findViewById(R.id.wvInApp);
        messageStatusLayout = view.findViewById(R.id.message_holder);
        messageStatusLayout.setVisibility(View.GONE);
        splitButton = view.findViewById(R.id.splitBillButton);
        expandableLayout = view.findViewById(R.id.split_bill_layout_holder);
        topBarLayout = view.findViewById(R.id.topBarLayout);
        headerLayout = view.findViewById(R.id.amount_holder_layout);
        headerLayout.setOnClickListener(null);
        shadowView = view.findViewById(R.id.layerShadow);
        shadowViewMethods = view.findViewById(R.id.layerShadowMethods);
        statusbarShadowPlaceholder = view.findViewById(R.id.statusbar_shadow_placeholder);
        amountLabelTextView = view.findViewById(R.id.amount_header_label_textview);
        autoResizeTextView = view.findViewById(R.id.footer_button_pay_text);
        questionsRecyclerView = view.findViewById(R.id.questionsRv);
        splitItemLayout = view.findViewById(R.id.split_items_plus_minus_holder);
        progressBarPayNow = view.findViewById(R.id.progress_pay_now);
        layoutSplitButton = view.findViewById(R.id.layout_split_button);

        paymentMethodsRecyclerView = view.findViewById(R.id.payment_method_name_recycle_view);
        paymentMethodFooterFl = view.findViewById(R.id.paymentMethods);
        layoutFooter = view.findViewById(R.id.recycler_payment_method_layout);

        layoutFooter.setVisibility(View.INVISIBLE);
        paymentToolbarContainer = view.findViewById(R.id.payment_toolbar_container);
        // getView() is already the inflated root here, since onCreateView has returned, so this is
        // the same lookup as on the view parameter.
        editableAmountEditText = getView().findViewById(R.id.billAmount);

        // The hint shows the transaction currency symbol before 0.00. Without one, it falls back
        // to the currency of the device locale's country, and it stays unset when that currency is
        // not found either.
        if (this.transactionPayment != null && this.transactionPayment.currency != null
                && this.transactionPayment.currency.getSymbol() != null) {
            editableAmountEditText.setHint(this.transactionPayment.currency.getSymbol() + "0.00");
        } else {
            CurrencyModel currencyModel = getCurrencyFromIsoCode(Locale.getDefault().getCountry());
            if (currencyModel != null) {
                editableAmountEditText.setHint(currencyModel.getSymbol() + "0.00");
            }
        }

        // A payment resumed after PIN entry shows the secondary view at once, so the pay layout
        // never flashes.
        if (this.transactionPayment.startPaymentOnPinValidation
                && this.transactionPayment.isPinEntered) {
            displaySecondaryView();
        }

        clearFieldBtn = view.findViewById(R.id.ic_clear_field);
        clearFieldBtn.setVisibility(View.GONE);
        clearFieldBtn.setOnClickListener(this);
        closeButton = view.findViewById(R.id.close_button_container);
        closeButton.setOnClickListener(this);

        plusByPeople = view.findViewById(R.id.split_plus_imageview);
        minusByPeople = view.findViewById(R.id.split_by_minus_imageview);
        plusPayforPeople = view.findViewById(R.id.split_pay_plus_imageview);
        minusPayforPeople = view.findViewById(R.id.split_pay_minus_imageview);

        splitButton.setTag(getString(R.string.Zapper_General_SplitBill));
        splitTag = "split_bill_calc_event";
        layoutAmountOfOriginal = view.findViewById(R.id.layout_amount_of_original);
        displayAmountPortionTextView = view.findViewById(R.id.bill_amount_of_original_amount_textview);
        // Each time the view is built, the amount is reset to the full original bill. A split
        // portion from earlier only comes back when the split is re-applied.
        transactionPayment.setAmount(transactionPayment.getPaymentData().getPaymentDetails()
                .getOriginalBillAmount());

        payButtonLayout = view.findViewById(R.id.payButton);

        // Created on the main thread, so the delayed link-back runnable also runs on it.
        autoDirectHandler = new Handler();
        payButtonLayout.setVisibility(View.INVISIBLE);
        payButtonLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (paySpinnerActive) return;
                validateAndPay();
            }
        });

        // Picks the amount header text. Quantity-controlled codes use the AMOUNT question's text,
        // or the item-amount string when that text is empty. Otherwise, a scan-and-go code or a
        // read-only amount question reads "your bill", and a code with no AMOUNT question reads
        // "enter amount".
        if (transactionPayment.isQuantityControl) {
            QuestionModel questionModel = QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.AMOUNT);
            if (questionModel != null && !TextUtils.isEmpty(questionModel.getText())) {
                amountLabelTextView.setText(questionModel.getText());
            } else {
                amountLabelTextView.setText(getString(R.string.Zapper_General_ItemAmount));
            }
        } else {
            QuestionModel questionModel = QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.AMOUNT);
            if (questionModel != null) {
                if (transactionPayment.getZapperCode().getType() == TaskType.SCAN2GO.getId() ||
                        questionModel.getType() == QuestionTypeEnum.READ_ONLY.getId()) {
                    amountLabelTextView.setText(getString(R.string.Zapper_General_YourBill));
                }
            } else {
                amountLabelTextView.setText(getString(R.string.Zapper_General_EnterAmount));
            }
        }

        // Split bill only for a fixed, discountable amount; hide it otherwise
        if (transactionPayment.isSplitBill && !transactionPayment.isEditableAmount
                && !transactionPayment.isNonDiscountableAmount) {

            getView().findViewById(R.id.split_by_people_layout).setOnClickListener(this);
            getView().findViewById(R.id.split_by_amount_layout).setOnClickListener(this);
            plusByPeople.setOnClickListener(this);
            minusByPeople.setOnClickListener(this);

            plusPayforPeople.setOnClickListener(this);
            minusPayforPeople.setOnClickListener(this);

            // The split helper starts with type NONE and the full original bill. It is stored on
            // the model, so it outlives view recreation.
            if (transactionPayment.getSplitBillUtil() == null) {
                transactionPayment.setSplitBillUtil(new SplitBillUtil(SplitTypeEnum.NONE.getId(),
                        transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount()));
            }
        } else {
            // Forces isSplitBill off, so later code never takes split paths for editable or
            // non-discountable amounts.
            transactionPayment.isSplitBill = false;
            splitButton.setVisibility(View.GONE);
            layoutSplitButton.setVisibility(View.GONE);
        }

        // Web payments go straight to processing
        if (this.transactionPayment.isWebPaymentOption) {
            // Swaps to the processing layout and pays at once. authoriseFailed is cleared first so
            // submitPayment does not take the re-authorise branch.
            setSecondaryView(R.layout.payment_processing_layout);
            displaySecondaryView();
            this.transactionPayment.authoriseFailed = false;
            validateAndPay();
            return;
        }

        // Set display messages
        displayMessagesList = new ArrayList<>();
        additionalMessages = new ArrayList<>();
        // Copies the itemised-voucher feature flag onto the model before the first recalculation
        // reads it.
        transactionPayment.itemisedFeatureEnabled = configurationBroker.getFeatureConfigurationSettings().isItemisedVouchersEnabled();
        scan2PayCalculateBillVisitor = new Scan2PayCalculateBillVisitor();
        // Every recalculate call ends in update() on this fragment, which refreshes the amount,
        // the split controls and the pay button.
        scan2PayCalculateBillVisitor.addObserver(this);

        splitButton.setOnClickListener(this);

        // Must come after the visitor is created: the DispatchChangeObserver constructor
        // subscribes itself to scan2PayCalculateBillVisitor.
        dispatchChangeObserver = new DispatchChangeObserver(
                new ChangeCompleteObserver());

        questionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentMethodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentMethodsRecyclerView
                .addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Holds the short list of payment methods shown when the footer is expanded. It is filled
        // from GetAllPaymentMethodsFinished.
        paymentMethodAdapter = new PaymentMethodAdapter(
                getActivity().getLayoutInflater(), getContext());
        paymentMethodsRecyclerView.setAdapter(paymentMethodAdapter);
        paymentMethodsRecyclerView.setClickable(true);
        paymentMethodFooterFl.setClickable(true);
        shadowViewMethods.setClickable(true);
        statusbarShadowPlaceholder.setClickable(true);
        // Tapping the split overlay applies the split (see onClick). The method shadow and the
        // status-bar placeholder collapse the payment-method list.
        shadowView.setOnClickListener(this);

        shadowViewMethods.setOnClickListener(this);
        statusbarShadowPlaceholder.setOnClickListener(this);
        paymentMethodAdapter
                .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

                    // Handles a tap on one entry in the expanded payment-method list. It either
                    // opens the card editor or makes the entry the selected method.
                    @Override
                    public void onItemClick(int position, int id, View v) {
                        PaymentMethodAdapter adapter = (PaymentMethodAdapter) paymentMethodsRecyclerView
                                .getAdapter();
                        final PaymentMethodViewModel viewModel = adapter.getItem(position);


                        // An invalid card that is not an alternate payment method is opened for editing
                        if (!isCardValid(adapter.getItem(position)) &&
                                !(adapter.getItem(position).getPaymentMethod() instanceof AlternatePaymentMethodStoredModel)) {
                            setErrorMessageVisibility(View.GONE, 0);
                            final Bundle args = new Bundle();
                            // Copies this fragment's arguments, records which cards failed to
                            // decrypt, and adds the model, so the editor and the screen rebuilt
                            // later see the same state.
                            args.putAll(getArguments());
                            persistCreditCardState();
                            args.putSerializable(
                                    "TRANSACTION_PAYMENT_MODEL_KEY",
                                    transactionPayment);
                            if (isPaymentMethodsExpanded) {
                                collapsePaymentMethodsList(true, true);
                            }
                            // A 250 ms delay lets the list's collapse animation start before
                            // navigation; the navigation itself runs on the UI thread.
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            args.putSerializable("QuestionGroupEnum", QuestionGroupEnum.CARD);
                                            args.putSerializable("QuestionStepEnum", QuestionStepEnum.NOT_IN_WIZARD);
                                            args.putInt("ARGUMENT_CALLING_FRAGMENT", 1);
                                            // The cast is safe because the branch above excludes
                                            // alternate methods and isCardValid only accepts
                                            // credit cards.
                                            args.putSerializable("EDIT_CARD", (CreditCardPaymentMethodModel)viewModel.getPaymentMethod());
                                            navigate(R.id.scan2pay_to_payment_methods, args);
                                        }
                                    });
                                }
                            }, 250);
                        } else {
                            // Marks exactly one entry selected, the tapped one, and moves it to
                            // the front of the list. For example, tapping index 2 of [A, B, C]
                            // gives [C, A, B] before sorting.
                            PaymentMethodViewModel selected = null;

                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                if (position == i) {
                                    selected = adapter.getItem(i);
                                    selected.setSelected(true);
                                } else {
                                    adapter.getItem(i).setSelected(false);
                                }
                            }
                            if (selected != null) {
                                int selectedPos = adapter.getItems().indexOf(selected);
                                adapter.getItems().remove(selectedPos);
                                adapter.getItems().add(0, selected);
                                position = 0;
                            }

                            // The comparator may move entries again after the move to the front.
                            Collections.sort(adapter.getItems(),
                                    new PaymentMethodViewModelComparator());

                            adapter.notifyDataSetChanged();
                            // Setting the adapter again makes the list rebind fully after the
                            // reorder.
                            paymentMethodsRecyclerView.setAdapter(adapter);

                            // The footer takes whatever is at index 0 after the sort. Fees are
                            // then worked out again for the new method's type.
                            setPaymentMethodOnFooter(adapter.getItem(position));
                            setPaymentFees(transactionPayment.currencyMismatch,
                                    hasDiscount());

                            if (isPaymentMethodsExpanded) {
                                collapsePaymentMethodsList(true, true);
                            }

                            //Log analytics
                            logPaymentMethodsEvent();

                            //We need to check if the payment method has changed after editing
                            if (stickyEvent != null && currentPaymentMethodViewModel != null
                                    && currentPaymentMethodViewModel.getPaymentMethod() != null
                                    && currentPaymentMethodViewModel.getPaymentMethod()
                                    instanceof CreditCardPaymentMethodModel &&
                                    stickyEvent.getCreditCardModel().getId() != ((CreditCardPaymentMethodModel) currentPaymentMethodViewModel.getPaymentMethod()).getId()) {
                                isEditedCardValid = false;
                            }
                        }
                        // Runs after both branches to refresh the pay button and labels.
                        validateInput();
                    }
                });

        // The watcher passes the parsed amount as a Long in minor units. It is written to a
        // different field depending on what the amount means.
        editableAmountEditText.addTextChangedListener(new BaseEditingTextWatcher(editableAmountEditText) {
            @Override
            public void afterTextChanged(Long value) {
                // With an own-amount split, the typed value is the user's own share, not the bill.
                if (transactionPayment.isSplitBill
                        && transactionPayment.getSplitBillUtil().getSplitType() == SplitTypeEnum.OWN_AMOUNT
                        .getId()) {
                    transactionPayment.getSplitBillUtil().addOwnAmount(value);
                } else {
                    // For charity codes the typed value becomes the donation, and
                    // donationOwnAmount marks it as user-entered.
                    if (transactionPayment.getZapperCode().getType() == TaskType.CHARITY.getId()) {
                        transactionPayment.donationOwnAmount = true;
                        transactionPayment.getPaymentData().getCharityDetails().setDonationAmount(value);
                    } else {
                        transactionPayment.setAmount(value);
                        transactionPayment.getPaymentData().getPaymentDetails().setOriginalBillAmount(value);
                    }
                }

                // An amount of 0 clears every applied voucher's selection, so no voucher stays
                // applied to an empty bill.
                if (value.longValue() == 0
                        && transactionPayment.appliedVouchers != null && transactionPayment.appliedVouchers.size() > 0) {
                    for (int i = 0; i < transactionPayment.appliedVouchers.size(); i++) {
                        transactionPayment.appliedVouchers.get(i).isSelected = false;
                    }
                }
                // Recalculation ends in update(), which also re-runs validateInput; the direct
                // calls below refresh the field straight away.
                scan2PayCalculateBillVisitor
                        .recalculate(transactionPayment);

                // No keyboard is enabled or set
                setEditableAmount(value, false);
                validateInput();

                // Passing false opens the voucher group when vouchers exist and closes the tip
                // group.
                collapseVoucherViewGroup(false);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

        });


        // The clear button shows only while the field has focus, the amount is above 0 and the
        // bill is not split. Losing focus hides both it and the keyboard.
        editableAmountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    MiscUtil.hideSoftKeyboard(
                            view.getContext(), view);
                    if (clearFieldBtn != null) {
                        clearFieldBtn.setVisibility(View.GONE);
                    }

                } else if (transactionPayment.getAmount() > 0
                        && !transactionPayment.isSplitBill && clearFieldBtn != null) {
                    clearFieldBtn.setVisibility(View.VISIBLE);
                }

            }
        });

        // IME Done only clears focus, which triggers the focus listener above to hide the
        // keyboard. Returning false lets the default editor action run as well.
        editableAmountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    editableAmountEditText.clearFocus();
                }
                return false;
            }
        });

        paymentMethodFooterFl.setOnClickListener(this);

        // Loads the tip percentage options from seeded data before any tip row binds.
        transactionPayment.setTipPercentages(CalculationUtil.getTipValues(seededDataBroker));

        // A quick pay that has not started or been cancelled shows the processing layout straight
        // away instead of the pay form.
        if (transactionPayment.getPaymentResponse() == null && !paymentStarted
                && transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled) {
            setSecondaryView(R.layout.payment_processing_layout);
            displaySecondaryView();
        } else {
            view.findViewById(R.id.payment_default_view).setVisibility(View.VISIBLE);
        }

        // If a valid split survives from before, the button offers to edit it and the calculator
        // gets the edit tag. Otherwise it offers a new split.
        if (transactionPayment.getSplitBillUtil() != null) {
            if (transactionPayment.getSplitBillUtil().isValidSplitPeople() ||
                    transactionPayment.getSplitBillUtil().isValidOwnAmount(transactionPayment.getPaymentData()
                            .getPaymentDetails().getOriginalBillAmount())) {
                splitButton.setText(getString(R.string.Zapper_SplitBill_EditSplit));
                splitTag = "edit_split_calc_event";
                Drawable otherButton = getResources().getDrawable(R.drawable.split_bill_button, null);
                splitButton.setBackgroundDrawable(otherButton);
            } else {
                splitButton.setText(getString(R.string.Zapper_General_SplitBill));
                splitTag = "split_bill_calc_event";

                Drawable otherButton = getResources().getDrawable(R.drawable.split_bill_button, null);
                splitButton.setBackgroundDrawable(otherButton);
            }
        }
    }

    /**
     * Lets callers outside this fragment see whether PaymentSubmitStarted has already been posted.
     */
    public Boolean isPaymentStarted() {
        return paymentStarted;
    }

    /**
     * Logs a change of default payment method with the count cached from the last footer tap.
     */
    private void logPaymentMethodsEvent() {
        Bundle params = new Bundle();
        params.putString(getString(R.string.analytics_payment_methods_context), getString(R.string.analytics_scan_2_pay));
        params.putString(getString(R.string.analytics_has_unsupported_payment_method), String.valueOf(false));
        params.putInt(getString(R.string.analytics_payment_method_count), paymentMethodCount);
        params.putString(getString(R.string.analytics_payment_method_action), getString(R.string.analytics_change_default));
        analytics.logEvent(getString(R.string.analytics_payment_methods), params, false);
    }

    /**
     * Receives the string keys that DispatchChangeObserver broadcasts, such as
     * "RECALCULATE_TRANSACTION_MODEL" or "DISCOUNT". Each key becomes the key of a Value carrying
     * the model, handed to every created question view holder. synchronized keeps two broadcasts
     * from provisioning the holders at the same time.
     */
    private class ChangeCompleteObserver implements Observer {
        @Override
        synchronized public void update(Observable obs, Object arg) {
            if (arg instanceof String) {
                provisionTransactionModel((String) arg);
            }
        }
    }

    /**
     * Saves the ids of credit cards whose decryption failed (state 2).
     * GetAllPaymentMethodsFinished marks them failed again when the list is rebuilt after
     * returning. The list is replaced, not appended to, on each call.
     */
    private void persistCreditCardState() {
        transactionPayment.unDecryptedPaymentMethods = new ArrayList<Integer>();
        if (paymentMethodAdapter != null && paymentMethodAdapter.getItems().size() > 0) {
            for (PaymentMethodViewModel paymentMethodViewModel : paymentMethodAdapter.getItems()) {
                if (paymentMethodViewModel.isDecrypted() == 2 && paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                    transactionPayment.unDecryptedPaymentMethods.add(((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getId());
                }
            }
        }
    }

    /**
     * True only when the merchant details exist and list at least one discount.
     */
    private boolean hasDiscount() {
        if (transactionPayment.merchantDetailResponse == null)
            return false;
        if (transactionPayment.merchantDetailResponse.discounts == null)
            return false;
        else
            return !(transactionPayment.merchantDetailResponse.discounts.size() == 0);
    }

    /**
     * Removes a pending link-back before pausing, so no app switch fires while the screen is not
     * resumed.
     */
    @Override
    public void onPause() {
        if (autoDirectHandler != null) {
            autoDirectHandler.removeCallbacks(linkToAppRunnable);
        }
        super.onPause();
        exiting = true;
    }

    /**
     * A validation failure may have arrived while the screen was away. Taking its sticky event
     * clears the in-progress flag, which would otherwise block the back button.
     */
    private void checkBillValidationCompletion() {
        try {
            GetValidatePaymentFailed failedValidationStickyEvent = eventBus.getStickyEvent(GetValidatePaymentFailed.class);
            if (failedValidationStickyEvent != null) {
                billValidationInProgress = false;
                eventBus.removeStickyEvent(failedValidationStickyEvent);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        try {
            GetValidatePaymentFailed failedValidationStickyEvent = eventBus.getStickyEvent(GetValidatePaymentFailed.class);
            if (failedValidationStickyEvent != null) {
                billValidationInProgress = false;
                eventBus.removeStickyEvent(failedValidationStickyEvent);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Grows the placeholder status bar by the real status bar height and pads the bottom by the
     * navigation bar height. onResume calls this only on the first load, so the height is not
     * added again on each resume.
     */
    private void applyViewInsets() {
        if (getView() != null) {
            if (getView().findViewById(R.id.dummyStatusBar) != null && getActivity() != null) {
                ViewGroup.LayoutParams layoutParams = getView().findViewById(R.id.dummyStatusBar).getLayoutParams();
                layoutParams.height = layoutParams.height + ((NavigationActivity) getActivity()).getStatusBarHeight();
                getView().findViewById(R.id.dummyStatusBar).setLayoutParams(layoutParams);
            }
            getView().setPadding(0, 0, 0, ((NavigationActivity) getActivity()).getNavigationBarHeight());
        }
    }

    /**
     * Restores the screen on every resume. It re-checks biometrics, builds the question adapter
     * once, handles a pending result, requests payment methods and tips, restores the footer,
     * replays authorise results, brings back dialogs and finally recalculates and plays the intro
     * or the completed tick. A model flagged onResumeShowHome leaves for home before most of this
     * runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            applyViewInsets();
        }
        exiting = false;
        setActionBarTitle("");
        // Lets the next updateSplitAmountDisplay set the original-amount line once from the
        // applied split.
        resumedSplitBill = true;
        if (transactionPayment.isBillsValidationRequired) {
            checkBillValidationCompletion();
        }
        setStatusAndNavigationBarLight(true, true, 0);
        setMenuIcon(MenuIconEnum.NONE);
        hideScanButton();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Coming back from PIN entry before the payment started, the processing layout is prepared
        // so update() can submit without showing the pay form.
        if (transactionPayment.startPaymentOnPinValidation && transactionPayment.isPinEntered && !paymentStarted) {
            setSecondaryView(R.layout.payment_processing_layout);
        }
        // Biometrics are set up once per fragment. Every failure callback sets the handler back to
        // null, which makes promptBiometrics do nothing.
        if (PreferenceRepository.requiresBiometrics(getContext())) {
            try {
                if (biometricHandler == null) {
                    biometricHandler = BiometricHandler.initializeBiometrics(getContext(), getFragmentManager(), new BiometricInitializationCallback() {
                        @Override
                        public void onHardwareNotSupported() {
                            ZapperLog.d(TAG, "Biometrics - not supported");
                            biometricHandler = null;
                        }

                        @Override
                        public void onFingerprintNotEnrolled() {
                            ZapperLog.d(TAG, "Biometrics - not enrolled");
                            biometricHandler = null;
                        }

                        @Override
                        public void onAPILevelTooLow() {
                            ZapperLog.d(TAG, "Biometrics - API Level too low");
                            biometricHandler = null;
                        }

                        @Override
                        public void onInitialized() {
                            ZapperLog.d(TAG, "Biometrics - initialised");
                        }

                        @Override
                        public void onInitializationError() {
                            ZapperLog.d(TAG, "Biometrics - initialization error");
                            biometricHandler = null;
                        }
                    });
                }
            } catch (Exception e) {
                biometricHandler = null;
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }

        // handleBackPress sets this flag before linking back to another app. Returning here then
        // sends the user home.
        if (transactionPayment != null && transactionPayment.onResumeShowHome) {
            navigate(R.id.slide_out_to_home);
            return;
        }

        // Created once. Later resumes keep the same providers, so inserted fee and discount rows
        // survive.
        if (adapter == null) {
            adapter = new QuestionRecyclerViewFactory().createDefaultAdapter(
                    getContext(),
                    transactionPayment,
                    seededDataBroker,
                    configurationBroker,
                    dispatchChangeObserver);
            questionsRecyclerView.setAdapter(adapter);
        }

        // Recreated on each resume, so onPause always removes the runnable that was last posted.
        linkToAppRunnable = new Runnable() {
            @Override
            public void run() {
                linkBackToApp();
            }
        };

        // After the payment started, fetches the newest response and replays a deferred dialog.
        checkPaymentResponse();

        // When the tiles exist and the completed result with its animation is already on screen,
        // the resume does nothing more.
        if (actionTiles != null && this.transactionPayment.getPaymentResponse() != null
                && this.transactionPayment.getPaymentResponse().paymentStatus != null
                && this.transactionPayment.getPaymentResponse().paymentStatus.isCompleted()
                && completedAnimationShown && postPaymentScreenDisplayed) {
        } else {

            // The first resume asks for the payment methods, passing the model's selected method.
            if (firstLoad) {
                firstLoad = false;
                eventBus.post(new GetAllPaymentMethodStarted(TAG, null, true, transactionPayment.selectedPaymentMethod));
            }

            // The first time the intro is shown, the tip default is requested and marked as
            // requested. Later resumes ask again until both the request flag and the receipt flag
            // are set.
            if (!transactionPayment.isIntroShown) {
                eventBus.post(new GetUserTipPercentageStarted(transactionPayment.getZapperCode(), getContext()));
                transactionPayment.defaultTipRequested = true;
            } else if (!transactionPayment.defaultTipRequested || !transactionPayment.defaultTipReceived) {
                eventBus.post(new GetUserTipPercentageStarted(transactionPayment.getZapperCode(), getContext()));
            }

            validateCreditCardDetails();
            // Disables the pay button until the services ping succeeds.
            startZapperConnectivityCheck();
            if (transactionPayment.selectedPaymentMethod != null) {
                if (transactionPayment.selectedPaymentMethod instanceof AlternatePaymentMethodStoredModel) {
                    // An alternate method is drawn as view type 1, which always posts a decrypt
                    // request when shown.
                    setPaymentMethodOnFooter(new PaymentMethodViewModel(transactionPayment.selectedPaymentMethod, 1, true));

                } else if (transactionPayment.selectedPaymentMethod instanceof CreditCardPaymentMethodModel) {
                    // A card is drawn with decryption state 0, so setPaymentMethodOnFooter
                    // requests decryption again.
                    PaymentMethodViewModel paymentMethodViewModel = new PaymentMethodViewModel(transactionPayment.selectedPaymentMethod, 0, true);
                    paymentMethodViewModel.setDecrypted(0);
                    setPaymentMethodOnFooter(paymentMethodViewModel);
                }
                // With an APM setup or a web option and no payment started, the processing view
                // comes up. A cancelled quick pay cross-fades into it over 500 ms; otherwise only
                // the title and rotating messages are refreshed.
                if (!paymentStarted && (transactionPayment.apmSetup || transactionPayment.isWebPaymentOption)) {
                    try {
                        setSecondaryView(R.layout.payment_processing_layout);
                        if (transactionPayment.isQuickPay && transactionPayment.isQuickPayCancelled) {
                            transitionFromPayToProcessing();
                            ZapperAnimationUtil.crossFade(paymentDefaultView, paySecondaryViewFl, 500);
                        } else {
                            setDisplayTitle(processingView);
                            startProcessingDisplayMessages();
                        }
                    } catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            } else {
                validateInput();
            }

            // Both flags are removed once read, so a later resume does not open the list again.
            // With more than one method the list opens after 300 ms; otherwise it is closed after
            // 100 ms.
            if (getArguments().getBoolean("EXPAND_PAYMENT_METHODS") || getArguments().getBoolean("BACKPRESS_EXPAND_PAYMENT_METHODS")) {
                getArguments().remove("BACKPRESS_EXPAND_PAYMENT_METHODS");
                getArguments().remove("EXPAND_PAYMENT_METHODS");
                if (transactionPayment.getPaymentMethodCount() > 1) {
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                expandPaymentMethodsList(false);
                            }
                        }, 300);
                    } catch (Exception e) {
                        expandPaymentMethodsList(false);
                    }
                } else {
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                collapsePaymentMethodsList(false, false);
                            }
                        }, 100);
                    } catch (Exception e) {
                        collapsePaymentMethodsList(false, false);
                    }
                }
            } else if (!isPaymentMethodsExpanded) {
                collapsePaymentMethodsList(false, false);
            }

            // Authorisation results are matched to this payment by client order id, ignoring case.
            // A failure clears the vouchers, but its sticky event is left in place. A finished
            // result gives its merchant's details and vouchers and is consumed.
            AuthoriseFailed authoriseFailed = eventBus.getStickyEvent(AuthoriseFailed.class);
            AuthoriseFinished authoriseFinished = eventBus.getStickyEvent(AuthoriseFinished.class);
            if (authoriseFailed != null && transactionPayment.getClientOrderID().equalsIgnoreCase(authoriseFailed.getClientOrderId())) {
                displayVouchers(null);
            }

            if (authoriseFinished != null && transactionPayment.getClientOrderID().equalsIgnoreCase(authoriseFinished.getClientOrderId())) {
                transactionPayment.merchantDetailResponse = new Gson().fromJson(authoriseFinished.getAuthoriseResponse().merchantDetails, MerchantDetailResponse.class);
                displayVouchers(authoriseFinished.getVoucherList());
                eventBus.removeStickyEvent(authoriseFinished);
            } else {
                // With no matching authorise result, voucher rows are refreshed after the usual
                // 500 ms delay.
                openVoucherViewHolder();
            }

            // A cancelled quick pay needs the pay form's intro now. The second call below just
            // sets visibilities, since isIntroShown is already true.
            if (transactionPayment.isQuickPayCancelled) {
                introTransition();
            }

            logPresentUiEvent();

            // After the payment started, a 3-D Secure dialog left open is shown again unless the
            // payment already completed; otherwise an open referral dialog is rebuilt and shown.
            if (paymentStarted) {
                if (transactionPayment.is3DSecureDialogVisible) {
                    if (transactionPayment.getPaymentResponse() != null
                            && transactionPayment.getPaymentResponse().paymentStatus != null
                            && transactionPayment.getPaymentResponse().paymentStatus.isCompleted()) {
                        return;
                    } else {
                        if (tDSecureDialogFragment == null) {
                            tDSecureDialogFragment = buildTDSecureDialog();
                        }

                        setSecureDialogFragmentListener(tDSecureDialogFragment);
                        if (!tDSecureDialogFragment.isAdded())
                            tDSecureDialogFragment.show(getFragmentManager(), "FRAGMENT_TDSECURE");
                    }


                } else if (transactionPayment.isReferralCodeDialogVisible) {
                    buildReferralDialog().show(getFragmentManager(), "FRAGMENT_WAITER_REFERRAL");
                }
            }

            // Web payments retry payment 300 ms after each resume, giving the connectivity check
            // time to start.
            if (transactionPayment.isWebPaymentOption) {
                transactionPayment.authoriseFailed = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        validateAndPay();
                    }
                }, 300);
            } else {

                // checkForDiscount runs first because it is the argument. Its true result tells
                // checkForFees to put the fee row one place further down, below the discount row.
                checkForFees(!transactionPayment.isIntroShown, checkForDiscount(!transactionPayment.isIntroShown));

                // A fixed split bill keeps the amount field locked.
                if (transactionPayment.isSplitBill && !transactionPayment.isEditableAmount && !transactionPayment.isNonDiscountableAmount) {
                    setNonEditableAmount();
                }

                validateInput();

                // An editable amount asks for focus only while it is still 0. A non-editable
                // amount is locked when no split helper exists or the split is already applied.
                if (transactionPayment.isEditableAmount) {
                    setEditableAmount(transactionPayment.getAmount(), (editableAmount == 0 ? true : false));
                } else if (transactionPayment.getSplitBillUtil() == null || transactionPayment.getSplitBillUtil().isApplied()) {
                    setNonEditableAmount();
                }
                // Once the payment started, totals are not recalculated, so the amounts sent do
                // not change under the user.
                if (!paymentStarted) {
                    scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                }
                // Coming back after the result animation played, the tick is replayed and
                // hasReturnedDeepLinking records the return.
                if (completedAnimationShown) {
                    hasReturnedDeepLinking = true;
                    ZapperAnimationUtil.showAnimationDrawable(completeImageView, 1280, null);
                } else {
                    introTransition();
                }
            }
        }
    }

    /**
     * Logs the screen being shown, with the code's task type, its raw value and whether the footer
     * card was flagged expired.
     */
    private void logPresentUiEvent() {
        Bundle params = new Bundle();
        params.putInt(getString(R.string.analytics_present_ui_qr_code_task_type), transactionPayment.getZapperCode().getType());
        params.putString(getString(R.string.analytics_present_ui_qr_code), transactionPayment.getZapperCode().getOriginalValue());
        params.putString(getString(R.string.analytics_isPaymentMethodExpired), String.valueOf(isPaymentMethodExpired));
        analytics.logEvent(getString(R.string.analytics_present_ui), params, false);
    }

    /**
     * Applies the sticky result of a card edit. An expired card shows the error; otherwise
     * isEditedCardValid makes isCardValid accept it. The card is taken off the failed-decryption
     * list, and the sticky event is removed so it is handled only once.
     */
    private void validateCreditCardDetails() {
        stickyEvent = eventBus.getStickyEvent(GetUpdatedCreditCardDetailsEvent.class);
        if (stickyEvent != null) {
            boolean isExpired = isCardExpired(stickyEvent.getCreditCardModel().getExpiryDate());
            if (isExpired) {
                setErrorMessageVisibility(View.VISIBLE, R.string.Zapper_PaymentMethods_ExpiredError);
            } else {
                isEditedCardValid = true;
            }

            try {
                // Find the edited card among the undecrypted payment methods.
                int cardId = -1;
                if (transactionPayment.unDecryptedPaymentMethods != null && transactionPayment.unDecryptedPaymentMethods.size() > 0) {
                    for (int i = 0; i < transactionPayment.unDecryptedPaymentMethods.size(); i++) {
                        if (transactionPayment.unDecryptedPaymentMethods.get(i) == stickyEvent.getCreditCardModel().getId()) {
                            cardId = i;
                            break;
                        }
                    }
                }
                // Remove.
                if (cardId != -1) {
                    transactionPayment.unDecryptedPaymentMethods.remove(cardId);
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
            eventBus.removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Only on resumes after the first, and only once a payment started, it replays a deferred
     * dialog and asks for the latest response. The reply arrives as
     * GetLatestPaymentResponseFinished.
     */
    private void checkPaymentResponse() {

        if (paymentStarted) {
            if (!firstLoad) {
                if (shouldShowDialog) {
                    shouldShowDialog = false;
                    showPaymentDialog();
                }
                eventBus.post(new GetLatestPaymentResponseStarted(transactionPayment, getContext()));
            }
        }
    }

    /**
     * Invoked whenever the TransactionPayment is updated.
     */

    @Override
    public void update(Observable observable, Object object) {

        // Called by the bill visitor after each recalculation. It is skipped when the fragment is
        // detached, since the views below may be gone.
        if (!isAdded()) return;

        // The observed object replaces the field, so every later read uses the recalculated model.
        transactionPayment = (TransactionPayment) object;

        // After PIN validation, the first recalculation submits right away. The ping flag is
        // forced true so submitPayment does not start a new connectivity check.
        if (transactionPayment.startPaymentOnPinValidation && transactionPayment.isPinEntered && !paymentStarted) {
            zapperPingSuccess = true;
            submitPayment();
            return;
        }
        editableAmount = transactionPayment.getAmount();

        if (editableAmountEditText.hasFocus() && editableAmount > 0 && !transactionPayment.isSplitBill) {
            if (clearFieldBtn != null)
                clearFieldBtn.setVisibility(View.VISIBLE);
        }

        // A positive donation amount takes over as the amount used for the field and the pay
        // button.
        if (transactionPayment.getPaymentData().getCharityDetails().getDonationAmount() > 0) {
            editableAmount = transactionPayment.getPaymentData().getCharityDetails().getDonationAmount();
        }

        // With a quantity above 1, the amount field is not rewritten here. A zero amount also asks
        // the field for focus.
        if (transactionPayment.quantityCount <= 1) {
            setEditableAmount(editableAmount, (editableAmount == 0 ? true : false));
        }

        // Greys out the four split steppers. The indexes passed to isControlButtonValid are 0
        // plus-by, 1 minus-by, 2 plus-for and 3 minus-for, matching the views.
        if (transactionPayment.isSplitBill) {
            ZapperAnimationUtil.setGreyOutView(plusByPeople, transactionPayment.getSplitBillUtil().isControlButtonValid(0));
            ZapperAnimationUtil.setGreyOutView(minusByPeople, transactionPayment.getSplitBillUtil().isControlButtonValid(1));
            ZapperAnimationUtil.setGreyOutView(plusPayforPeople, transactionPayment.getSplitBillUtil().isControlButtonValid(2));
            ZapperAnimationUtil.setGreyOutView(minusPayforPeople, transactionPayment.getSplitBillUtil().isControlButtonValid(3));

            if (getView() != null) {
                ((AppCompatTextView) getView().findViewById(R.id.split_by_number_of_people_text_view)).setText(String.valueOf(transactionPayment.getSplitBillUtil().getPeopleBy()));
                ((AppCompatTextView) getView().findViewById(R.id.split_pay_number_of_people_text_view)).setText(String.valueOf(transactionPayment.getSplitBillUtil().getPeopleFor()));
                updateSplitAmountDisplay();
            }
        }
        updateAmountToPay();
        validateInput();
    }

    /**
     * Shows the split portion line under the amount. After the overlay is tapped on an invalid
     * own-amount split with an own amount of 0, it shows the red zero warning. Otherwise it shows
     * the portion out of the full bill in grey. It also sets the original-amount line once per
     * resume and greys the field at 0.
     */
    private void updateSplitAmountDisplay() {
        try {
            if ((transactionPayment.getSplitBillDetails().getSplitType() == SplitTypeEnum.OWN_AMOUNT.getId()) && !transactionPayment.getSplitBillUtil().isValidOwnAmount(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount()) && isSplitBillButtonClicked) {
                if (transactionPayment.getPaymentData().getSplitBillDetails().getSplitMetaData().getOwnAmount() == 0) {
                    displayAmountPortionTextView.setTextColor(getColor(R.color.primary_red));
                    displayAmountPortionTextView.setText(String.format(getString(R.string.Zapper_SplitBill_BillZero), AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(transactionPayment.getAmount()), transactionPayment.currency.getSymbol(), transactionPayment.getAmount() < 0)).replace(",", " "));
                    displayAmountPortionTextView.setVisibility(View.VISIBLE);
                }
            } else {
                displayAmountPortionTextView.setTextColor(getColor(R.color.medium_grey));
                displayAmountPortionTextView.setText(String.format(getString(R.string.Zapper_SplitBill_SplitAmount), AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(transactionPayment.getAmount()), transactionPayment.currency.getSymbol(), transactionPayment.getAmount() < 0).replace(",", " "), AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount()).replace(",", " "), transactionPayment.currency.getSymbol(), transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount() < 0)));
            }

            if (resumedSplitBill) {
                resumedSplitBill = false;
                if ((transactionPayment.getSplitBillDetails().getSplitType() == SplitTypeEnum.PEOPLE.getId()) && transactionPayment.getSplitBillUtil().isValidSplitPeople()) {
                    layoutAmountOfOriginal.setVisibility(View.VISIBLE);
                } else if ((transactionPayment.getSplitBillDetails().getSplitType() == SplitTypeEnum.OWN_AMOUNT.getId()) && transactionPayment.getSplitBillUtil().isValidOwnAmount(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount())) {
                    layoutAmountOfOriginal.setVisibility(View.VISIBLE);
                } else {
                    layoutAmountOfOriginal.setVisibility(View.GONE);
                }
            }

            if (editableAmount == 0) {
                editableAmountEditText.setTextColor(getColor(R.color.light_grey));
            } else {
                editableAmountEditText.setTextColor(getColor(R.color.medium_grey));
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Returns true after finishing the activity. That happens only when the result view is up, the
     * payment came from a deep link, and the callback URL for the outcome is an empty string. A
     * null URL keeps the activity open. For example, a success with a success callback URL of ""
     * finishes, while a failure with a null failure URL returns false.
     */
    private boolean checkAppCloseCondition() {
        try {
            if (!postPaymentScreenDisplayed) {
                return false;
            }
            if (transactionPayment.getDeepLinkPaymentModel() == null) {
                return false;
            }
            if (transactionPayment.getPaymentResponse() != null && transactionPayment.getPaymentResponse().paymentStatus != null && transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() && postPaymentScreenDisplayed) {
                if (transactionPayment.getDeepLinkPaymentModel().getSuccessCallBackUrl() != null && transactionPayment.getDeepLinkPaymentModel().getSuccessCallBackUrl().isEmpty()) {
                    requireActivity().finish();
                    return true;
                }
            } else {
                if (transactionPayment.getDeepLinkPaymentModel().getFailureCallBackUrl() != null && transactionPayment.getDeepLinkPaymentModel().getFailureCallBackUrl().isEmpty()) {
                    requireActivity().finish();
                    return true;
                }
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
        return false;
    }

    /**
     * Back handling for the close button and the system back. It is blocked during bill
     * validation. It confirms leaving when the processing layout is showing, and otherwise closes
     * the subscription and goes home, or goes back to the calling app after a deep-link success.
     */
    private void handleBackPress() {
        if (transactionPayment.isBillsValidationRequired && billValidationInProgress) {
            return;
        }
        // The processing layout's root id being found in the secondary container is the sign a
        // payment is under way.
        if (paySecondaryViewFl.findViewById(R.id.payment_processing_relative_layout) != null) {
            // show bottom sheet dialog
            displayCloseBottomSheetDialog();
        } else {
            MiscUtil.hideSoftKeyboard(getActivity());
            eventBus.post(new SubscribeCloseStarted());

            if (transactionPayment.getDeepLinkPaymentModel() != null) {
                // After a successful deep-link payment, a vouchers short-code callback opens the
                // voucher details once. Otherwise the first back press links back to the app and
                // the second goes home.
                if (transactionPayment.getPaymentResponse() != null && transactionPayment.getPaymentResponse().paymentStatus != null && transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() && postPaymentScreenDisplayed) {
                    if (transactionPayment.shortCodeSuccessCallBack != null && transactionPayment.shortCodeSuccessCallBack.toLowerCase().contains(getString(R.string.zapper_vouchers).toLowerCase())&& !voucherDetailDisplayed) {
                        if (showVoucherDetails(transactionPayment.shortCodeSuccessCallBack)){
                            voucherDetailDisplayed = true;
                            navigate(R.id.slide_out_to_home);
                            return;
                        }
                    }
                    if (linkBackToAppStarted) {
                        navigate(R.id.slide_out_to_home);
                    } else {
                        // Set before linking out, so the next onResume goes home instead of
                        // drawing the screen again.
                        transactionPayment.onResumeShowHome = true;
                        linkBackToApp();
                    }

                } else {
                    navigate(R.id.slide_out_to_home);
                }
            } else {
                navigate(R.id.slide_out_to_home);
            }
        }
    }

    /**
     * Always returns true, so the host treats the back press as handled.
     */
    @Override
    public boolean onBackPressed() {
        handleBackPress();
        return true;
    }

    /**
     * Routes taps by view id. splitAmountKey becomes 1 only when the split button applies a people
     * split, which makes the 1-by-1 undo check below run.
     */
    @Override
    public void onClick(View v) {
        int splitAmountKey = 0;
        isSplitBillButtonClicked = false;
        switch (v.getId()) {
            // Tapping the dim overlay behind the split panel applies the current split: first the
            // applied flag is set with the model, the split type's handler runs, then the flag is
            // cleared. collapseSplitBill then keeps the split if it is valid and resets it if not.
            case R.id.layerShadow:
                transactionPayment.getSplitBillUtil().setIsApplied(true, transactionPayment);
                switch (SplitTypeEnum.getSplitTypeEnum(transactionPayment.getSplitBillDetails().getSplitType())) {
                    case PEOPLE:
                    default:
                        splitByPeople();
                        break;
                    case OWN_AMOUNT:
                        splitOwnAmount(true);
                        break;
                }
                transactionPayment.getSplitBillUtil().setIsApplied(false, null);
                setNonEditableAmount();
                isSplitBillButtonClicked = true;
                collapseSplitBill();
                logSplitBillEvent(0, getString(R.string.analytics_apply_overlay), 0, getString(R.string.analytics_split_bill_value), transactionPayment.getClientOrderID());
                break;
            case R.id.close_button_container:
                handleBackPress();
                break;
            case R.id.statusbar_shadow_placeholder:
            case R.id.layerShadowMethods:
                collapsePaymentMethodsList(true, true);
                break;
            // The button's tag, not its text, decides what happens. An Apply or Undo tag applies
            // or removes the split; any other tag opens the split panel.
            case R.id.splitBillButton:
                switch (SplitTypeEnum.getSplitTypeEnum(transactionPayment.getSplitBillDetails().getSplitType())) {

                    case PEOPLE:
                        splitByPeople();
                        splitAmountKey = 1;
                        break;
                    case OWN_AMOUNT:
                        splitOwnAmount(false);
                        break;
                    default:
                        splitByPeople();
                        break;
                }

                // Undo removes the split. A people split of 1 by 1 is stored as not applied, since
                // it equals the full bill. Any other people split, or an own-amount split, is
                // stored as applied.
                if ((v.getTag().toString().equals(getString(R.string.Zapper_SplitBill_Apply))) || (v.getTag().toString().equals(getString(R.string.Zapper_SplitBill_Undo)))) {
                    if (v.getTag().toString().equals(getString(R.string.Zapper_SplitBill_Undo))) {
                        transactionPayment.getPaymentData().setSplitBillDetails(transactionPayment.getSplitBillUtil().setIsApplied(false, null));
                    } else if (splitAmountKey != 0) {
                        if ((transactionPayment.getSplitBillDetails().getSplitMetaData().getPeopleBy() == 1) && (transactionPayment.getSplitBillDetails().getSplitMetaData().getPeopleFor() == 1)) {
                            transactionPayment.getPaymentData().setSplitBillDetails(transactionPayment.getSplitBillUtil().setIsApplied(false, null));
                        } else {
                            transactionPayment.getPaymentData().setSplitBillDetails(transactionPayment.getSplitBillUtil().setIsApplied(true, null));
                        }
                    } else {
                        transactionPayment.getPaymentData().setSplitBillDetails(transactionPayment.getSplitBillUtil().setIsApplied(true, null));
                    }

                    logSplitBillEvent(transactionPayment.getSplitBillDetails().getSplitMetaData().getPeopleBy(), getString(R.string.analytics_apply_split_bill), transactionPayment.getSplitBillDetails().getSplitMetaData().getPeopleFor(), getString(R.string.analytics_split_bill_value), transactionPayment.getClientOrderID());
                    collapseSplitBill();
                    collapseVoucherViewGroup(false);
                    setNonEditableAmount();
                } else {
                    transactionPayment.getSplitBillUtil().setIsApplied(false, null);
                    expandSplitBill();
                }
                break;
            // Opens the short list when it is closed, methods exist and one is selected. Otherwise
            // it opens the full payment-methods screen.
            case R.id.paymentMethods:
                if (paymentMethodsList != null) {
                    paymentMethodCount = paymentMethodsList.size();
                }
                if (!isPaymentMethodsExpanded && paymentMethodCount != 0 && transactionPayment.selectedPaymentMethod != null) {
                    expandPaymentMethodsList(true);
                } else {
                    showPaymentMethodFragment();
                }
                break;
            case R.id.split_by_people_layout:
                if (transactionPayment.getSplitBillUtil().getSplitType() != SplitTypeEnum.PEOPLE.getId()) {
                    splitByPeople();
                }
                break;
            case R.id.split_by_amount_layout:
                splitOwnAmount(true);
                break;
            // Each stepper changes the split helper, recalculates, and refreshes the button
            // between Undo and Apply.
            case R.id.split_plus_imageview:
                transactionPayment.getSplitBillUtil().adjustPeopleBy(true);
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                checkSplitBillButtonText();
                break;
            case R.id.split_pay_plus_imageview:
                transactionPayment.getSplitBillUtil().adjustPeopleFor(true);
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                checkSplitBillButtonText();
                break;
            case R.id.split_by_minus_imageview:
                transactionPayment.getSplitBillUtil().adjustPeopleBy(false);
                // Lowering the split-by count may also lower the pay-for count when
                // shouldDecrement(3) reports it.
                if (transactionPayment.getSplitBillUtil().shouldDecrement(3)) {
                    transactionPayment.getSplitBillUtil().adjustPeopleFor(false);
                }
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                checkSplitBillButtonText();
                break;
            case R.id.split_pay_minus_imageview:
                transactionPayment.getSplitBillUtil().adjustPeopleFor(false);
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                checkSplitBillButtonText();
                break;
            // Clears the amount and the original bill together, then recalculates so tips and fees
            // follow.
            case R.id.ic_clear_field:
                transactionPayment.setAmount(0);
                transactionPayment.getPaymentData().getPaymentDetails().setOriginalBillAmount(0);
                setEditableAmount(0, false);
                validateInput();
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                break;

        }
    }

    /**
     * The text reads Undo for a 1-by-1 split and Apply otherwise, but the tag is always set to
     * Apply. A tap therefore takes the apply branch in onClick, which stores a 1-by-1 people split
     * as not applied.
     */
    private void checkSplitBillButtonText() {
        if ((transactionPayment.getSplitBillUtil().getSplitBillDetails().getSplitMetaData().getPeopleBy() == 1) && (transactionPayment.getSplitBillUtil().getSplitBillDetails().getSplitMetaData().getPeopleFor() == 1)) {
            splitButton.setText(getString(R.string.Zapper_SplitBill_Undo));
        } else {
            splitButton.setText(getString(R.string.Zapper_SplitBill_Apply));
        }
        splitButton.setTag(getString(R.string.Zapper_SplitBill_Apply));
    }

    /**
     * Logs a split action with the by and for counts, a context string and the client order id.
     */
    private void logSplitBillEvent(int splitBy, String action, int payFor, String context, String clientOrderID) {
        Bundle analyticsBundle = new Bundle();

        analyticsBundle.putInt(getString(R.string.analytics_split_by), splitBy);
        analyticsBundle.putString(getString(R.string.analytics_action), action);
        analyticsBundle.putInt(getString(R.string.analytics_pay_for), payFor);
        analyticsBundle.putString(getString(R.string.analytics_context), context);
        analyticsBundle.putString(getString(R.string.analytics_client_order_id), clientOrderID);

        analytics.logEvent(getString(R.string.analytics_split_bill), analyticsBundle, false);
    }

    /**
     * A card finished decrypting. For other credit cards the model's payment method is copied from
     * the event and the first selected one is marked decrypted (1); the card whose id matches the
     * event's selection is skipped. currentPaymentMethodViewModel must be set here, because it is
     * marked decrypted and redrawn in the footer when valid and the list is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DecryptPaymentMethodFinished event) {
        if (paymentMethodAdapter != null) {
            for (PaymentMethodViewModel paymentMethodViewModel : paymentMethodAdapter.getItems()) {
                if (paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel &&
                        ((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getId() == event.getTransactionPayment().selectedPaymentMethod.getId()) {
                    // the card that was just decrypted is skipped
                } else if (paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                    transactionPayment.setPaymentMethod(event.getTransactionPayment().getPaymentMethod());
                    if (paymentMethodViewModel.isSelected()) {
                        paymentMethodViewModel.setDecrypted(1);
                        break;
                    }
                }
            }
            currentPaymentMethodViewModel.setDecrypted(1);
            if (isCardValid(currentPaymentMethodViewModel) && !isPaymentMethodsExpanded) {
                setPaymentMethodOnFooter(currentPaymentMethodViewModel);
            }
        }
    }

    /**
     * Logs the pay provider only for this payment's client order id. Events for other orders or
     * missing fields are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogPayAnalytic event) {
        try {
            if (event == null || event.getProvider() == null || event.getOrderId() == null ||
                    transactionPayment == null || transactionPayment.getClientOrderID() == null ||
                    !transactionPayment.getClientOrderID().equals(event.getOrderId())) {
                return;
            }

            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString(getString(R.string.analytics_payment_method_provider), event.getProvider());
            analytics.logEvent(getString(R.string.analytics_payment_method_pay), analyticsBundle, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * A card failed to decrypt. The selected entry with the event's card id is marked 2, and so is
     * the footer's model when it is that card. isCardValid runs for its error-message side effect,
     * then the footer is redrawn unless the list is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DecryptPaymentMethodFailed event) {
        if (paymentMethodAdapter != null) {
            for (PaymentMethodViewModel paymentMethodViewModel : paymentMethodAdapter.getItems()) {
                if (paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel &&
                        ((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getId() == event.getCardId()) {
                    if (paymentMethodViewModel.isSelected()) {
                        paymentMethodViewModel.setDecrypted(2);
                        break;
                    }
                }
            }
            if (currentPaymentMethodViewModel.getPaymentMethod() != null && currentPaymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel && ((CreditCardPaymentMethodModel) currentPaymentMethodViewModel.getPaymentMethod()).getId() == event.getCardId()) {
                currentPaymentMethodViewModel.setDecrypted(2);
            }
            isCardValid(currentPaymentMethodViewModel);
            if (!isPaymentMethodsExpanded) {
                setPaymentMethodOnFooter(currentPaymentMethodViewModel);
            }
        }
    }

    /**
     * Push updates through the subscription are taken only for this client order. A SUCCESS or
     * FAIL status logs the confirmation source once before the response is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubscribeResponseEvent subscribeResponseEvent) {
        if (subscribeResponseEvent.getSubscribeResponse() != null && subscribeResponseEvent.getSubscribeResponse().getPaymentResponse().paymentStatus.getClientOrderId().equals(transactionPayment.getClientOrderID())) {
            ZapperLog.d(TAG, "PaymentProcessJournal", "SubscribeResponseEvent");
            ZapperLog.d(TAG, "PaymentProcessJournal", "Response - " + new Gson().toJson(subscribeResponseEvent.getSubscribeResponse()));
            ZapperLog.d(TAG, "PaymentProcessJournal", "Status - " + PaymentStatusEnum.getStatus(subscribeResponseEvent.getSubscribeResponse().getPaymentResponse().paymentStatus.getPaymentStatusId()));
            ZapperLog.d(TAG, "PaymentProcessJournal", "isComplete - " + subscribeResponseEvent.getSubscribeResponse().getPaymentResponse().paymentStatus.isCompleted());
            if (subscribeResponseEvent.getSubscribeResponse().getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() || subscribeResponseEvent.getSubscribeResponse().getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId()) {
                logAnalyticsStatus(getString(R.string.analytics_subscribe));
            }
            handlePaymentResponse(subscribeResponseEvent.getSubscribeResponse().getPaymentResponse());
        }
    }

    /**
     * Marks the default tip as received even without a percentage. The percentage is only applied
     * when the code has a restaurant tip question, and a recalculation then follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetUserTipPercentageFinished event) {
        try {
            transactionPayment.defaultTipReceived = true;
            if (event != null && event.getPercentage() != null) {
                for (QuestionModel questionModel : transactionPayment.getZapperCode().getQuestionModels()) {
                    if (questionModel.getId() == QuestionEnum.RESTAURANT_TIP.getId()) {
                        transactionPayment.tipPercentage = event.getPercentage();
                        scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * A failed bill validation is treated as validated, so submission goes on without blocking the
     * user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetValidatePaymentFailed event) {
        billValidationInProgress = false;
        transactionPayment.billAmountValidated = true;
        submitPayment();
    }

    /**
     * An unsuccessful validation hides the spinner and shows its message. A success with no
     * message continues only when the reply's reference matches the one sent, so a reply for an
     * older reference is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetValidatePaymentFinished event) {
        billValidationInProgress = false;
        try {
            if (event == null || event.getValidateResponse() == null || !event.getValidateResponse().isSuccess()) {
                hidePayButtonSpinner();
                displayBillsValidationBottomSheet(event.getValidateResponse().getMessage());
                return;
            }
            if (event.getValidateResponse().getMessage() == null || event.getValidateResponse().getMessage().equals("")) {
                if (paymentReference.equals(event.getPaymentReference())) {
                    transactionPayment.billAmountValidated = true;
                    submitPayment();
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

    }

    /**
     * The long-running timer ran out. If the payment already has a terminal status nothing
     * happens. Otherwise the network banner shows only for the latest timer, with no dialog and no
     * in-app browser open. The timer can be started again in either case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongRunningPaymentTimerFinished longRunningPaymentTimerFinished) {

        if (transactionPayment != null && transactionPayment.getPaymentResponse() != null && transactionPayment.getPaymentResponse().paymentStatus != null &&
                (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() ||
                        transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId())) {
            return;
        }

        if (transactionPayment != null && !transactionPayment.isDialogVisible && timerTimeStamp == longRunningPaymentTimerFinished.getTimeStamp() && !transactionPayment.isInAppBrowserOpen) {
            connectivityBannerDisplayed = true;
            showMessageBar(NETWORK_MESSAGE);
        }
        isPaymentTimerSet = false;
    }

    /**
     * Polled status for this client order. It logs the confirmation source on a terminal status,
     * then hands over like the other channels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaymentStatusPollFinished paymentStatusPollFinished) {

        if (paymentStatusPollFinished.getPaymentResponse() == null || !paymentStatusPollFinished.getPaymentResponse().paymentStatus.getClientOrderId().equals(transactionPayment.getClientOrderID())) {
            return;
        }
        ZapperLog.d(TAG, "PaymentProcessJournal","PaymentStatusPollFinished");

        ZapperLog.d(TAG,"PaymentProcessJournal", "Response - "+ new Gson().toJson(paymentStatusPollFinished.getPaymentResponse()));
        ZapperLog.d(TAG,"PaymentProcessJournal", "Status - "+ PaymentStatusEnum.getStatus(paymentStatusPollFinished.getPaymentResponse().paymentStatus.getPaymentStatusId()));
        ZapperLog.d(TAG,"PaymentProcessJournal", "isComplete - "+ paymentStatusPollFinished.getPaymentResponse().paymentStatus.isCompleted());

        if (paymentStatusPollFinished.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() ||
                paymentStatusPollFinished.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId()) {
            logAnalyticsStatus(getString(R.string.analytics_status));
        }
        handlePaymentResponse(paymentStatusPollFinished.getPaymentResponse());
    }

    /**
     * Submit response for this client order. A redirect URL in it opens the in-app browser sheet
     * before the response is handled as usual.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaymentSubmitFinished paymentSubmitFinished) {
        if (paymentSubmitFinished.getPaymentResponse() == null || !paymentSubmitFinished.getClientOrderId().equals(transactionPayment.getClientOrderID())) {
            return;
        }
        ZapperLog.d(TAG,"PaymentProcessJournal", "PaymentSubmitFinished");
        ZapperLog.d(TAG,"PaymentProcessJournal", "Response - "+new Gson().toJson(paymentSubmitFinished.getPaymentResponse()));
        ZapperLog.d(TAG,"PaymentProcessJournal", "Status - "+PaymentStatusEnum.getStatus(paymentSubmitFinished.getPaymentResponse().paymentStatus.getPaymentStatusId()));
        ZapperLog.d(TAG,"PaymentProcessJournal", "isComplete - "+paymentSubmitFinished.getPaymentResponse().paymentStatus.isCompleted());

        if(paymentSubmitFinished.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() ||
                paymentSubmitFinished.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId()) {
            logAnalyticsStatus(getString(R.string.analytics_pay));
        }
        if (!transactionPayment.isInAppBrowserOpen) {
            handleBrowserPayment(paymentSubmitFinished.getPaymentResponse());
        }
        handlePaymentResponse(paymentSubmitFinished.getPaymentResponse());
    }

    /**
     * Opens the bank or alternate-method sheet when the response carries a non-blank authorisation
     * URL and the browser is neither open nor cancelled. The decoded URLs are stored on the model.
     * The browser-open flag makes handlePostPayment wait until the sheet closes.
     */
    private void handleBrowserPayment(PaymentResponse response){

        try {
            if (response != null && !transactionPayment.isInAppBrowserOpen && !transactionPayment.isInAppBrowserCancelled && response.paymentStatus != null &&
                    response.paymentStatus.getPaymentRequestResult() != null && response.paymentStatus.getPaymentRequestResult().getUrl() != null &&
                    response.paymentStatus.getPaymentRequestResult().getUrl().trim().length() != 0) {

                transactionPayment.isInAppBrowserOpen = true;
                transactionPayment.authorizationUrl = Uri.decode(response.paymentStatus.getPaymentRequestResult().getUrl());
                transactionPayment.redirectUrl = Uri.decode(response.paymentStatus.getPaymentRequestResult().getRedirectUrl());

                // For one provider's redirect path a fixed cancel path is matched; every other
                // redirect URL doubles as the cancel URL.
                if (response.paymentStatus.getPaymentRequestResult().getRedirectUrl().toLowerCase().contains("api/ozowapm/")) {
                    transactionPayment.cancelledUrl = "api/OzowAPM/cancel";
                } else {
                    transactionPayment.cancelledUrl = Uri.decode(response.paymentStatus.getPaymentRequestResult().getRedirectUrl());
                }
                logLinkAPMUserInteractionAnalytic(transactionPayment.selectedPaymentMethod.getProvider());
                launchOnlinePaymentMethodBottomSheet(transactionPayment.authorizationUrl, transactionPayment.redirectUrl, transactionPayment.cancelledUrl, transactionPayment.errorUrl, transactionPayment.authorizationCheckUrl, new LinkBankBottomSheet.LinkBankListener() {
                    @Override
                    public void onLinked() {

                    }

                    // Closing the sheet marks the browser as cancelled, so it does not reopen. A
                    // result that arrived while it was open is shown now.
                    @Override
                    public void onClose(boolean isDismissed) {
                        transactionPayment.isInAppBrowserOpen = false;
                        transactionPayment.isInAppBrowserCancelled = true;
                        if (transactionPayment.goToPostPayment) {
                            handlePostPayment(transactionPayment.getPaymentResponse());
                        }
                    }

                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onError(String merchantName) {
                        displayBankingErrorBottomSheet(getString(R.string.Zapper_Payment_Method_Banking_link_fail_title), merchantName, true);
                    }
                });
            }
        }
        catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * After a card is added or edited, the methods are fetched again; false makes this a refresh
     * rather than the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddEditCreditCardFinished addEditCreditCardFinished) {
        eventBus.post(new GetAllPaymentMethodStarted(TAG, null, false, transactionPayment.selectedPaymentMethod));
    }

    /**
     * Authorise failed. The failure is logged, vouchers are cleared, and an active quick pay is
     * cancelled. Otherwise a pay tap already made is retried and the sticky event is removed; in
     * the quick-pay case it stays for onResume to find.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthoriseFailed authoriseFailed) {
        ZapperLog.d(TAG,"PaymentProcessJournal", "AuthoriseFailed");

        ZapperLog.d(TAG,"PaymentProcessJournal", "Authorise Message - "+ authoriseFailed.getMessage());

        transactionPayment.authoriseFailed = true;

        logPaymentAuthorise(transactionPayment.getZapperCode().getMerchantDetails().getMerchantId(), transactionPayment.getZapperCode().getMerchantDetails().getSiteId(), authoriseFailed.getMessage(), authoriseFailed.getAction(), authoriseFailed.getClientOrderId());
        logPaymentAuthGeneralErrorEvent(authoriseFailed.getClientOrderId());

        displayVouchers(null);

        if (transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled) {
            cancelQuickPay();
        } else {
            if (transactionPayment.submitPayment) {
                validateAndPay();
            }
            eventBus.removeStickyEvent(authoriseFailed);
        }
    }

    /**
     * Logs an authorise outcome: merchant and site ids, a reason (empty on success), the action
     * and the client order.
     */
    private void logPaymentAuthorise(long merchantId, long siteId,  String reason, String action, String clientOrderId) {
        Bundle bundle = new Bundle();
        bundle.putLong(getString(R.string.analytics_merchant_id), merchantId);
        bundle.putString(getString(R.string.analytics_password_site_id), String.valueOf(siteId));
        bundle.putString(getString(R.string.analytics_password_reason), reason);
        bundle.putString(getString(R.string.analytics_action), action);
        bundle.putString(getString(R.string.analytics_client_order_id), clientOrderId);
        analytics.logEvent(getString(R.string.analytics_payment_authorise), bundle, false);
    }

    /**
     * Builds a reason text of order, merchant and site, for example
     * "...order:42,merchant:7,site:3" in the resource strings' wording, and logs it as a general
     * error.
     */
    private void logPaymentAuthGeneralErrorEvent(String clientOrderId) {
        StringBuilder reason = new StringBuilder();
        reason.append(getString(R.string.analytics_client_order_id_reason) + clientOrderId).append(",")
                .append(getString(R.string.analytics_merchant_id) + ":" + transactionPayment.getZapperCode().getMerchantDetails().getMerchantId()).append(",")
                .append(getString(R.string.analytics_site_id) + ":" + transactionPayment.getZapperCode().getMerchantDetails().getSiteId());
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_error), getString(R.string.analytics_payment_authGeneral_error));
        bundle.putString(getString(R.string.analytics_reason), reason.toString());
        analytics.logEvent(getString(R.string.analytics_general), bundle, false);
    }

    /**
     * Stores the vouchers, or an empty list for null or empty input, and marks them loaded. It
     * resets the offline flag and the discountable amount to 0 before the voucher rows are
     * refreshed.
     */
    private void displayVouchers(List<VoucherViewHolderModel> vouchers) {
        if (vouchers != null && !vouchers.isEmpty()) {
            transactionPayment.voucherVHList = vouchers;
        } else {
            transactionPayment.voucherVHList = new ArrayList<>();
        }
        transactionPayment.vouchersLoaded = true;

        transactionPayment.getPaymentData().setOfflineVouchers(false);

        transactionPayment.discountableAmount = 0;
        openVoucherViewHolder();
    }

    /**
     * Waits 500 ms so the question rows exist, then recalculates and opens the voucher group. It
     * is skipped once the payment started, and when the model or visitor is absent, as on the web
     * path.
     */
    private void openVoucherViewHolder() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!paymentStarted && transactionPayment != null && scan2PayCalculateBillVisitor != null) {
                    scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                    collapseVoucherViewGroup(false);
                }
            }
        }, 500);
    }

    /**
     * Authorise succeeded. If the user already tapped pay and no payment started, it pays at once
     * and keeps the sticky event. Unsuccessful or other-order results are consumed. Otherwise
     * merchant details, vouchers, site messages, discount, currency and fees are applied, and the
     * payment goes ahead for a pending tap or an uncancelled quick pay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthoriseFinished authoriseFinished) {
        if (transactionPayment.submitPayment && !paymentStarted) {
            validateAndPay();
            return;
        }
        ZapperLog.d(TAG,"PaymentProcessJournal", "AuthoriseFinished");
        ZapperLog.d(TAG,"PaymentProcessJournal", "Authorise Response - "+new Gson().toJson(authoriseFinished.getAuthoriseResponse()));

        if (!authoriseFinished.getAuthoriseResponse().isSuccess || !authoriseFinished.getClientOrderId().equals(transactionPayment.getClientOrderID())) {
            eventBus.removeStickyEvent(authoriseFinished);
            return;
        }
        transactionPayment.authoriseFailed = false;
        ZapperLog.d(TAG,"PaymentProcessJournal", "Merchant Details - "+authoriseFinished.getAuthoriseResponse().merchantDetails.toString());
        transactionPayment.merchantDetailResponse = new Gson().fromJson(authoriseFinished.getAuthoriseResponse().merchantDetails, MerchantDetailResponse.class);
        setDisplayTitle(getView());
        displayVouchers(authoriseFinished.getVoucherList());
        if (transactionPayment.merchantDetailResponse == null || transactionPayment.merchantDetailResponse.site == null) {
            eventBus.removeStickyEvent(authoriseFinished);
            return;
        }
        logPaymentAuthorise(transactionPayment.merchantDetailResponse.merchantId,
                transactionPayment.merchantDetailResponse.site.siteId, "",
                authoriseFinished.getAction(), transactionPayment.getClientOrderID());
        if (transactionPayment.merchantDetailResponse.site.messages != null && transactionPayment.merchantDetailResponse.site.messages.size() > 0) {
            ZapperLog.d(TAG, "PaymentProcessJournal", "Messages - "+ new Gson().toJson(transactionPayment.merchantDetailResponse.site.messages));
            // Rebuilds the rotating messages from the site, dropping entries with empty display
            // text.
            displayMessagesList = new ArrayList<>();
            for (Message message : transactionPayment.merchantDetailResponse.site.messages) {
                if (!TextUtils.isEmpty(message.displayText)) {
                    displayMessagesList.add(message);
                }
            }
        }
        adapter.getProviders();

        boolean showDiscount = checkForDiscount(true);

        // When the site's currency differs from the model's, ignoring case, the site's currency is
        // used and the mismatch flag is set for the fee setup.
        transactionPayment.currencyMismatch = false;
        if (transactionPayment.merchantDetailResponse.site.currencyIsoCode != null
                && !transactionPayment.merchantDetailResponse.site.currencyIsoCode.equalsIgnoreCase(transactionPayment.currency.getIsoCode())) {
            transactionPayment.currency = getCurrencyFromIsoCode(transactionPayment.merchantDetailResponse.site.currencyIsoCode);
            transactionPayment.currencyMismatch = true;
        }
        setPaymentFees(transactionPayment.currencyMismatch, showDiscount);

        if (transactionPayment.submitPayment || (transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled)) {
            validateAndPay();
        }

        eventBus.removeStickyEvent(authoriseFinished);
    }

    /**
     * Only update replies count. A stored response is set once, taking its completed flag. Any
     * non-null reply is then handled like the live channels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetLatestPaymentResponseFinished getLatestPaymentResponseFinished) {

        if (getLatestPaymentResponseFinished.isUpdate()) {
            if (transactionPayment.getPaymentResponse() == null) {
                if (getLatestPaymentResponseFinished.getPaymentResponse() != null && getLatestPaymentResponseFinished.getPaymentResponse().paymentStatus != null) {
                    isPaymentComplete = getLatestPaymentResponseFinished.getPaymentResponse().paymentStatus.isCompleted();
                }
                transactionPayment.setPaymentResponse(getLatestPaymentResponseFinished.getPaymentResponse());
            }
            if (getLatestPaymentResponseFinished.getPaymentResponse() != null) {
                handlePaymentResponse(getLatestPaymentResponseFinished.getPaymentResponse());
            }
        }
    }

    /**
     * Adds a read-only fixed-fee row when the code has no fee questions, and removes an existing
     * one first. The row goes below the last tip or voucher row, one place lower when a discount
     * row is present. It is only added when the merchant's entry for the selected method type has
     * a percentage and a fixed fee above 0. Only the first matching entry is looked at.
     */
    private void checkForFees(boolean showAnimation, boolean showDiscount) {
        //Adding additional fee question when the code has no fee questions
        if (adapter != null && adapter.getProviders() != null &&
                (transactionPayment.getZapperCode() == null || QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.FEE_FIXED) == null) &&
                QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.FEE_PERCENTAGE) == null) {

            List<Interfaces.Provider> providers = adapter.getProviders();
            int index = 0;
            int removeVoucher = -1;


            for (int i = 0; i < providers.size(); i++) {
                if (providers.get(i).provide() != null && ((BaseQuestionViewHolder) providers.get(i).provide()).getQuestion() != null) {
                    Integer object = ((BaseQuestionViewHolder) providers.get(i).provide()).getQuestion().getId();

                    // The last tip or voucher row is the anchor. For example, anchor 2 with a
                    // discount gives index 3, and the fee row goes in at 4.
                    if (object == QuestionEnum.RESTAURANT_TIP.getId() || object == QuestionEnum.VOUCHER.getId()) {
                        index = i;
                    } else {
                        if (object == QuestionEnum.FEE_FIXED.getId()) {
                            removeVoucher = i;
                        }
                    }
                }
            }
            if (removeVoucher != -1) {
                adapter.getProviders().remove(removeVoucher);
            }
            if (showDiscount) {
                index = index + 1;
            }

            if (transactionPayment.selectedPaymentMethod == null) {
                return;
            }

            for (PaymentMethodResponse paymentMethodResponse : transactionPayment.merchantDetailResponse.paymentMethods) {

                if (transactionPayment.selectedPaymentMethod.getPaymentMethodType() != paymentMethodResponse.paymentMethodType) {
                    continue;
                }
                if (!TextUtils.isEmpty(transactionPayment.paymentFee.getPercentageFee()) && transactionPayment.paymentFee.getFixedFee() > 0) {
                    scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                    Handler h = new Handler();

                    final int finalIndex = index;
                    // The delay waits for the intro and discount insertion: 900 ms with both, 600
                    // ms during the intro alone, and 100 ms otherwise.
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuestionModel model = new QuestionModel();
                            model.setType(QuestionTypeEnum.READ_ONLY.getId());
                            model.setGroupId(QuestionGroupEnum.FEES.getId());
                            model.setId(QuestionEnum.FEE_FIXED.getId());
                            Interfaces.Provider provider = (Interfaces.Provider) Enums.MiscQuestionEnum.ADDITIONAL_FEE_DISPLAY.provide(model);
                            adapter.getProviders().add(finalIndex + 1, provider);
                            adapter.notifyItemInserted(finalIndex + 1);
                        }
                    }, (showAnimation ? (showDiscount ? 900 : 600) : 100));
                }
                break;
            }
        }

    }

    /**
     * Returns true when the merchant has discounts and schedules a discount row below the last tip
     * or voucher row. Any earlier discount row is removed first, so repeated calls keep one. The
     * insert runs 900 ms later during the intro and 100 ms later otherwise.
     */
    private boolean checkForDiscount(boolean showAnimation) {
        if (adapter != null && adapter.getProviders() != null) {

            List<Interfaces.Provider> providers = adapter.getProviders();
            int index = 0;

            for (int i = 0; i < providers.size(); i++) {

                if (providers.get(i).provide() != null && ((BaseQuestionViewHolder) providers.get(i).provide()).getQuestion() != null) {
                    Integer object = ((BaseQuestionViewHolder) providers.get(i).provide()).getQuestion().getId();

                    if (object == QuestionEnum.RESTAURANT_TIP.getId() || object == QuestionEnum.VOUCHER.getId()) {
                        index = i;
                    }
                }
            }
            //Adding discount question when the merchant has discounts
            if (transactionPayment.merchantDetailResponse != null && transactionPayment.merchantDetailResponse.discounts != null && transactionPayment.merchantDetailResponse.discounts.size() > 0) {
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                Handler h = new Handler();

                final int finalIndex = index;
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The row being removed may sit before the anchor, in which case the
                        // insert position shifts down by one.
                        int previousIndex = discountProvider != null ? adapter.getProviders().indexOf(discountProvider) : -1;
                        if (previousIndex != -1) {
                            adapter.getProviders().remove(previousIndex);
                            adapter.notifyItemRemoved(previousIndex);
                        }
                        discountProvider = (Interfaces.Provider) Enums.MiscQuestionEnum.DISCOUNT_QUESTION.provide(QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.AMOUNT));
                        adapter.getProviders().add(
                                finalIndex + 1, discountProvider);
                        adapter.notifyItemInserted(finalIndex + 1);
                    }
                }, showAnimation ? 900 : 100);
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the payment fee for the selected method. Card fees come from the code's FEE_FIXED and
     * FEE_PERCENTAGE answers, treating null, "null" or empty as 0. Other methods take the
     * merchant's fee for their type. Fee and discount rows are then checked again and the bill
     * recalculated. The first parameter is not read here.
     */
    private void setPaymentFees(boolean discountCurrencyMismatch, boolean discountUpdated) {


        if (transactionPayment.merchantDetailResponse != null && transactionPayment.selectedPaymentMethod != null) {

            if (transactionPayment.selectedPaymentMethod.getPaymentMethodType() == PaymentMethodTypeEnum.ZAPPER_CREDIT_CARD.getPaymentType()) {
                QuestionModel fixFeeQuestionModel = QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.FEE_FIXED);

                if (fixFeeQuestionModel != null) {
                    if (fixFeeQuestionModel.getAnswer() == null || fixFeeQuestionModel.getAnswer().equals("null") || TextUtils.isEmpty(fixFeeQuestionModel.getAnswer())) {
                        transactionPayment.paymentFee.setFixedFee(0);
                    } else {
                        // The fixed-fee answer is a decimal string converted to minor units by
                        // CalculationUtil.
                        transactionPayment.paymentFee.setFixedFee(CalculationUtil.convertDoubleValueToCents(Double.parseDouble(fixFeeQuestionModel.getAnswer())));
                    }
                }

                QuestionModel percentageQuestionModel = QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.FEE_PERCENTAGE);

                if (percentageQuestionModel != null) {
                    if (percentageQuestionModel.getAnswer() == null || percentageQuestionModel.getAnswer().equals("null") || TextUtils.isEmpty(percentageQuestionModel.getAnswer())) {
                        transactionPayment.paymentFee.setPercentageFee("0");
                    } else {
                        transactionPayment.paymentFee.setPercentageFee(!TextUtils.isEmpty(percentageQuestionModel.getAnswer()) ? percentageQuestionModel.getAnswer() : "0");
                    }
                }

            } else {
                if (transactionPayment.merchantDetailResponse.paymentMethods != null) {
                    for (PaymentMethodResponse paymentMethodResponse : transactionPayment.merchantDetailResponse.paymentMethods) {

                        if (transactionPayment.selectedPaymentMethod.getPaymentMethodType() == paymentMethodResponse.paymentMethodType) {
                            transactionPayment.paymentFee.setFixedFee((int) paymentMethodResponse.fee.fixedFee);
                            // The merchant's percentage is divided by 100, so 250 becomes "2.5". A
                            // later entry of the same type overwrites an earlier one.
                            transactionPayment.paymentFee.setPercentageFee(TextUtils.isEmpty(String.valueOf(paymentMethodResponse.fee.percentageFee)) ? "0" : String.valueOf(paymentMethodResponse.fee.percentageFee / 100.0));
                        }
                    }
                }
            }
        }

        checkForFees(!transactionPayment.isIntroShown, discountUpdated);

        if (scan2PayCalculateBillVisitor != null) {
            scan2PayCalculateBillVisitor.recalculate(transactionPayment);
        }
    }

    /**
     * Stores the device location on the payment data as strings of longitude, latitude and
     * accuracy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LocationUpdateFinished event) {
        if (event == null) {
            return;
        }

        if (event.getLocation() != null) {
            transactionPayment.getPaymentData().setLocation(new Location(String.valueOf(event.getLocation().getLongitude()),
                    String.valueOf(event.getLocation().getLatitude()), String.valueOf(event.getLocation().getAccuracy())));
        }
    }

    /**
     * Payment methods arrived. This is ignored after the payment started or for web payments. The
     * adapter is rebuilt with at most the first three methods, the first selected; each is marked
     * decrypted (1) unless its id is on the failed list (2). The footer either keeps its current
     * method or, on the first result with a types response, opens the list after 1.5 seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GetAllPaymentMethodsFinished event) {
        ZapperLog.d("MOO", "PM GetAllPaymentMethodsFinished");
        if (event != null && !paymentStarted && !transactionPayment.isWebPaymentOption) {

            transactionPayment.setPaymentMethodApiResponse(event.getPaymentMethodApiResponse());
            transactionPayment.setDefaultPaymentMethodId(event.getDefaultPaymentMethodIdentifier());
            transactionPayment.setPaymentMethodTypesResponse(event.getPaymentMethodTypesResponse());
            paymentMethodsList = event.getPaymentMethodsList();
            cardsAdded = paymentMethodsList != null ? paymentMethodsList.size() > 0 : false;

            paymentMethodAdapter.getItems().clear();
            List<PaymentMethodViewModel> viewModels = PaymentMethodViewHolderFactory.createViewModels(event.getPaymentMethodsList());
            if (viewModels.size() > 0) {

                for (PaymentMethodViewModel viewModel : viewModels) {
                    viewModel.setDecrypted(1);

                    if (transactionPayment.unDecryptedPaymentMethods != null && transactionPayment.unDecryptedPaymentMethods.size() != 0) {
                        if (viewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                            for (Integer unDecryptedPaymentMethodId : transactionPayment.unDecryptedPaymentMethods) {
                                if (unDecryptedPaymentMethodId == ((CreditCardPaymentMethodModel) viewModel.getPaymentMethod()).getId()) {
                                    viewModel.setDecrypted(2);
                                    break;
                                }
                            }
                        }
                    }
                }

                viewModels.get(0).setSelected(true);
                // For example, five methods show the first three; the footer label then reads List
                // instead of Add.
                paymentMethodAdapter.getItems().addAll(viewModels.size() > 3 ? viewModels.subList(0, 3) : viewModels);
                paymentMethodAdapter.notifyDataSetChanged();

                setErrorMessageVisibility(View.GONE, 0);

                // default selected payment method
                if (isPaymentMethodsExpanded || currentPaymentMethodViewModel == null) {
                    if (paymentMethodAdapter.getItems().size() > 0) {
                        if (transactionPayment.getPaymentMethodTypesResponse() != null && !paymentMethodExpandedOnIntro) {
                            paymentMethodExpandedOnIntro = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            expandPaymentMethodsList(true);
                                        }
                                    });
                                }
                            }, 1500);
                        }
                    } else {
                        collapsePaymentMethodsList(false, false);
                    }
                } else {
                    setPaymentMethodOnFooter(currentPaymentMethodViewModel);
                }
            } else {
                setErrorMessageVisibility(View.VISIBLE, R.string.Zapper_PaymentMethods_NoCard);
            }
        }
    }

    /**
     * Only replies tagged for this screen count. On failure the banner shows, the pay button is
     * disabled and a new check runs every 3 seconds until one succeeds. On success a web payment
     * pays, a started payment resumes its timer, and otherwise the screen is re-validated and,
     * after an outage, every card's decryption is redone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckZapperServicesConnectivityFinished event) {

        if (event.getTAG().equalsIgnoreCase(TAG) && !event.isHasConnectivity()) {
            logAnalyticConnectivity(false);
            showMessageBar(NETWORK_MESSAGE);
            reconnected = false;
            if (scan2PayCalculateBillVisitor != null) {
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
            }
            zapperPingSuccess = false;
            setPayButtonEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startZapperConnectivityCheck();
                }
            }, 3000);
        } else if (event.getTAG().equalsIgnoreCase(TAG) && event.isHasConnectivity()) {
            zapperPingSuccess = true;
            if (!paymentStarted && transactionPayment.isWebPaymentOption) {
                validateAndPay();
            } else if (paymentStarted && connectivityBannerDisplayed) {
                //Resume payment timer.
                startPaymentTimer();
            } else {
                if (payButtonLayout != null) {
                    validateInput();
                }
                logAnalyticConnectivity(true);
                hideMessageBar();

                if (!reconnected) {
                    reconnected = true;
                    for (PaymentMethodViewModel paymentMethodViewModel : paymentMethodAdapter.getItems()) {
                        if (paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                            // After reconnecting, every card goes back to state 0. Only the card
                            // matching the footer posts a decrypt and is redrawn.
                            paymentMethodViewModel.setDecrypted(0);

                            // Only a credit card selection is compared; a null or alternate
                            // selection matches no card.
                            if (currentPaymentMethodViewModel != null && currentPaymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel
                                    && ((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getId() == ((CreditCardPaymentMethodModel) currentPaymentMethodViewModel.getPaymentMethod()).getId()) {
                                eventBus.post(new DecryptPaymentMethodStarted(transactionPayment));
                                setPaymentMethodOnFooter(paymentMethodViewModel);
                            }
                        }
                    }
                    paymentMethodAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The button is only enabled when both the caller and the last ping agree. For example, valid
     * input with a failed ping stays at half alpha and is not clickable. The effective value is
     * returned.
     */
    private boolean setPayButtonEnabled(boolean enabled) {
        boolean enabledActual = zapperPingSuccess && enabled;
        try {
            if (payButtonLayout != null) {
                payButtonLayout.setAlpha(enabledActual ? 1f : .5f);
                payButtonLayout.setEnabled(enabledActual);
                payButtonLayout.setClickable(enabledActual);
            }
            return enabledActual;
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return enabledActual;
        }
    }

    /**
     * Starts one long-running timer when none is pending and no dialog is open. The timestamp lets
     * a later finish event match it.
     */
    private void startPaymentTimer() {
        if (!isPaymentTimerSet && !transactionPayment.isDialogVisible) {
            timerTimeStamp = System.currentTimeMillis();
            eventBus.post(new LongRunningPaymentTimerStarted(timerTimeStamp));
            isPaymentTimerSet = true;
        }
    }

    /**
     * This method handles a lot of the ui layout changes for when the payments list is shown/hidden
     *
     * @param shouldAnimate Flag used to indicate if the change should be done using the animation method or directly
     */
    private void collapsePaymentMethodsList(boolean shouldAnimate, boolean animateToLight) {
        // Clears both expansion flags. The animated path fades the shadows as the list closes and
        // hides them at the end. The direct path hides at once and can switch the system bars to
        // light. Both end by redrawing the footer from currentPaymentMethodViewModel.
        paymentMethodsExpanded = false;
        if (shouldAnimate) {
            ZapperAnimationUtil.collapse(paymentMethodsRecyclerView, 300, new ZapperAnimationUtil.AnimationCallback() {
                @Override
                public void onStart() {
                    statusbarShadowPlaceholder.setVisibility(View.VISIBLE);
                    shadowViewMethods.setVisibility(View.VISIBLE);
                    shadowViewMethods.setOnClickListener(null);
                    shadowViewMethods.setClickable(false);
                }

                @Override
                public void onFinish() {
                    setStatusAndNavigationBarLight(true, true, 0);
                    statusbarShadowPlaceholder.setVisibility(View.GONE);
                    shadowViewMethods.setVisibility(View.GONE);
                }

                @Override
                public void onPercentageUpdate(float percentage) {
                    statusbarShadowPlaceholder.setAlpha(percentage);
                    shadowViewMethods.setAlpha(percentage);
                }
            });
        } else {
            shadowViewMethods.setOnClickListener(null);
            shadowViewMethods.setClickable(false);
            paymentMethodsRecyclerView.setVisibility(View.GONE);
            ZapperAnimationUtil.shadowAnimation(false, shadowViewMethods, 0);

            if (animateToLight) {
                setStatusAndNavigationBarLight(true, true, 55);
            }
        }

        isPaymentMethodsExpanded = false;

        setPaymentMethodOnFooter(currentPaymentMethodViewModel);
    }

    /**
     * This method handles a lot of the ui layout changes for when the payments list is shown/hidden
     *
     * @param shouldAnimate Flag used to indicate if the change should be done using the animation method or directly
     */
    private void expandPaymentMethodsList(boolean shouldAnimate) {
        // Expands only when a method is selected and the list is closed. The footer turns into a
        // List or Add header with errors hidden. The list expands with the shadow fading in, and
        // the shadow becomes clickable at the end so a tap closes the list.
        paymentMethodsExpanded = true;
        if (transactionPayment.selectedPaymentMethod != null && !isPaymentMethodsExpanded) {
            setErrorMessageVisibility(View.GONE, 0);

            isPaymentMethodsExpanded = true;

            ((AppCompatImageView) paymentMethodFooterFl.findViewById(R.id.payment_method_icon)).setImageResource(R.drawable.img_card_default);
            ((AppCompatImageView) paymentMethodFooterFl.findViewById(R.id.payment_method_right_icon_item)).setImageResource(R.drawable.ic_chevron_right_grey);
            ((AppCompatTextView) paymentMethodFooterFl.findViewById(R.id.payment_method_name_item)).setText(getString(R.string.Zapper_PaymentMethods_List));

            paymentMethodFooterFl.findViewById(R.id.payment_method_icon_error).setVisibility(View.GONE);
            paymentMethodFooterFl.findViewById(R.id.payment_method_sub_name_item).setVisibility(View.GONE);
            paymentMethodFooterFl.findViewById(R.id.payment_method_error_text_view).setVisibility(View.GONE);

            // More than three methods reads List, matching the three-entry cap in the adapter;
            // three or fewer reads Add.
            if (transactionPayment.getPaymentMethodCount() > 3) {
                ((AppCompatTextView) paymentMethodFooterFl.findViewById(R.id.payment_method_name_item)).setText(getString(R.string.Zapper_PaymentMethods_List));
            } else {

                ((AppCompatTextView) paymentMethodFooterFl.findViewById(R.id.payment_method_name_item)).setText(getString(R.string.Zapper_PaymentMethods_Add));
            }

            if (shouldAnimate) {
                ZapperAnimationUtil.expand(paymentMethodsRecyclerView, 300, new ZapperAnimationUtil.AnimationCallback() {
                    @Override
                    public void onStart() {

                        statusbarShadowPlaceholder.setVisibility(View.VISIBLE);
                        shadowViewMethods.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        setStatusAndNavigationBarLight(false, true, 0);
                        shadowViewMethods.setOnClickListener(BasePaymentFragment.this);
                        shadowViewMethods.setClickable(true);
                    }

                    @Override
                    public void onPercentageUpdate(float percentage) {
                        ZapperLog.d("MOO", "onPercentageUpdate " + percentage);
                        shadowViewMethods.setAlpha(percentage);
                        statusbarShadowPlaceholder.setAlpha(percentage);
                    }
                });
            } else {
                paymentMethodsRecyclerView.setVisibility(View.VISIBLE);
                shadowViewMethods.setOnClickListener(this);
                shadowViewMethods.setClickable(true);
            }

            ZapperAnimationUtil.shadowAnimation(true, shadowViewMethods, 30, new ZapperAnimationUtil.AnimationCallback() {
                @Override
                public void onStart() {
                    setStatusAndNavigationBarLight(false, true, 0);
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onPercentageUpdate(float percentage) {
                }
            });

        }
    }

    /**
     * Unlike the list tap, this puts the model straight into the fragment's own arguments bundle.
     * After the list starts closing and 250 ms pass, the close button is hidden and the
     * payment-methods screen opens.
     */
    private void showPaymentMethodFragment() {

        final Bundle args = getArguments();
        persistCreditCardState();
        args.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);

        try {

            if (isPaymentMethodsExpanded) {
                collapsePaymentMethodsList(true, true);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (paymentToolbarContainer != null) {
                                closeButton.setVisibility(View.INVISIBLE);
                            }
                            navigate(R.id.scan2pay_to_payment_methods, args);
                        }
                    });
                }
            }, 250);
        } catch (Exception e) {
            navigate(R.id.scan2pay_to_payment_methods, args);
        }
    }

    /**
     * Adds a credit card view into the scrollable ui element
     * setting it into a state so the user knows indicating that is the selected credit card.
     */
    private void setPaymentMethodOnFooter(PaymentMethodViewModel paymentMethodViewModel) {

        // Draws the given method into the footer and makes it current and selected. View type 0, a
        // card, becomes the model's selected method and requests decryption only in state 0. View
        // type 1, an alternate method, always requests it. Other view types leave the model's
        // selection unchanged. A null argument changes nothing.
        if (paymentMethodViewModel == null) {
            return;
        }

        BasePaymentMethodViewHolder basePaymentMethodViewHolder = PaymentMethodViewHolderFactory.createViewHolder(paymentMethodViewModel.getViewType());

        paymentMethodViewModel.setSelected(true);
        currentPaymentMethodViewModel = paymentMethodViewModel;
        basePaymentMethodViewHolder.create(getActivity().getLayoutInflater(), paymentMethodFooterFl, getContext());
        basePaymentMethodViewHolder.bind(paymentMethodViewModel);


        // view type 0 is a credit card, 1 an alternate payment method
        switch (paymentMethodViewModel.getViewType()) {
            case 0: {
                CreditCardPaymentMethodModel creditCardPaymentMethodModel = (CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod();

                transactionPayment.selectedPaymentMethod = creditCardPaymentMethodModel;

                if (paymentMethodViewModel.isDecrypted() == 0) {
                    eventBus.post(new DecryptPaymentMethodStarted(transactionPayment));
                }

                break;
            }
            case 1: {

                eventBus.post(new DecryptPaymentMethodStarted(transactionPayment));

                AlternatePaymentMethodStoredModel alternatePaymentMethodStoredModel = (AlternatePaymentMethodStoredModel) paymentMethodViewModel.getPaymentMethod();
                transactionPayment.selectedPaymentMethod = alternatePaymentMethodStoredModel;

                break;
            }
        }


        // The footer keeps only the new holder's view, with a down chevron showing that it opens
        // the list.
        paymentMethodFooterFl.removeAllViews();
        paymentMethodFooterFl.addView(basePaymentMethodViewHolder.getRootView());
        paymentMethodFooterFl.findViewById(R.id.payment_method_right_icon_item).setVisibility(View.VISIBLE);
        ((AppCompatImageView) paymentMethodFooterFl.findViewById(R.id.payment_method_right_icon_item)).setImageResource(R.drawable.ic_chevron_down_grey);

        validateInput();
    }

    /***** Private Utilities ******/

    private void introTransition() {
        // The first time, it springs the toolbar, pay button and footer into view and marks the
        // intro shown. After 1200 ms it opens the keyboard for an editable amount still at 0.
        // Later calls just make those views visible. Each fallback branch does the same, so the
        // screen is never left hidden.
        if (transactionPayment.isIntroShown) {

            try {
                headerLayout.setVisibility(View.VISIBLE);
                payButtonLayout.setVisibility(View.VISIBLE);
                layoutFooter.setVisibility(View.VISIBLE);
                paymentToolbarContainer.setBackgroundColor(getResources().getColor(R.color.white));
            } catch (Exception e) {
                headerLayout.setVisibility(View.VISIBLE);
                payButtonLayout.setVisibility(View.VISIBLE);
                layoutFooter.setVisibility(View.VISIBLE);
                paymentToolbarContainer.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } else {

            try {
                transactionPayment.isIntroShown = true;

                headerLayout.setVisibility(View.VISIBLE);
                paymentToolbarContainer.setBackgroundColor(getResources().getColor(R.color.white));
                ZapperAnimationUtil.springBounceAnimation(topBarLayout, -800);

                try {
                    payButtonLayout.setVisibility(View.VISIBLE);
                    ZapperAnimationUtil.springBounceAnimation(payButtonLayout, 400);

                    layoutFooter.setVisibility(View.VISIBLE);
                    ZapperAnimationUtil.springBounceAnimation(layoutFooter, 400);
                } catch (Exception e1) {
                    ZapperLog.e(TAG, e1.getMessage(), e1);
                    headerLayout.setVisibility(View.VISIBLE);
                    payButtonLayout.setVisibility(View.VISIBLE);
                    layoutFooter.setVisibility(View.VISIBLE);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getActivity() == null) {
                                return;
                            }

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (transactionPayment.isEditableAmount && editableAmountEditText.isEnabled() && editableAmount == 0) {
                                            showKeyboard(false);
                                        }
                                    } catch (Exception e) {
                                        ZapperLog.e(TAG, e.getMessage(), e);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                    }
                }, 1200);
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
                headerLayout.setVisibility(View.VISIBLE);
                payButtonLayout.setVisibility(View.VISIBLE);
                layoutFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the pay button text. When selected vouchers cover the bill and there is no usable card,
     * the button reads redeem and the payment is marked cardless. Otherwise it reads Pay followed
     * by the display amount, with every comma replaced by a space.
     */
    private void updateAmountToPay() {
        try {

            // set the formatted string amount
            String displayAmount = AmountDisplayUtil.displayAmountWithCurrency(
                    String.valueOf(transactionPayment.getAmountForDisplay()),
                    transactionPayment.currency != null ? transactionPayment.currency.getSymbol() : "",
                    transactionPayment.getAmountForDisplay() < 0
            );

            displayAmount = displayAmount.replace(",", " ");

            if (this.validateIfSelectedVoucherCanCoverTheBill()) {
                if (transactionPayment.selectedPaymentMethod == null || transactionPayment.selectedPaymentMethod.isExpired()) {
                    autoResizeTextView.setText(getString(R.string.Zapper_Cardless_Payment_Redeem));
                    transactionPayment.isCardlessPayment = true;
                } else {
                    transactionPayment.isCardlessPayment = false;
                    autoResizeTextView.setText(String.format("%s %s", getString(R.string.Zapper_General_Pay), displayAmount));
                }
            } else {
                transactionPayment.isCardlessPayment = false;
                autoResizeTextView.setText(String.format("%s %s", getString(R.string.Zapper_General_Pay), displayAmount));
            }

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Opens the split panel. Close is hidden and the button turns into a wide Apply button. An
     * own-amount split only expands the panel. A 1-by-1 people split first steps the count up, so
     * the panel opens on a real split, then grows the original-amount line and the stepper area.
     */
    private void expandSplitBill() {

        closeButton.setVisibility(View.INVISIBLE);

        splitButton.setText(getString(R.string.Zapper_SplitBill_Apply));

        splitButton.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.background_base_splitbutton_corners, null));

        splitButton.setTag(getString(R.string.Zapper_SplitBill_Apply));

        layoutAmountOfOriginal.setVisibility(View.VISIBLE);

        if (transactionPayment.getSplitBillUtil().getSplitType() == SplitTypeEnum.OWN_AMOUNT.getId()) {
            ZapperAnimationUtil.expandMeasuredHeight(expandableLayout, 400, 200);
        } else {
            if (transactionPayment.getSplitBillUtil().getPeopleBy() == 1
                    && transactionPayment.getSplitBillUtil().getPeopleFor() == 1) {

                transactionPayment.getSplitBillUtil().adjustPeopleBy(true);
                scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                checkSplitBillButtonText();
            }

            // Expand height
            if (layoutAmountOfOriginal.getVisibility() == View.GONE || layoutAmountOfOriginal.getHeight() <= 5) {
                ZapperAnimationUtil.expand(layoutAmountOfOriginal, 200, null);
            }
            ZapperAnimationUtil.expandMeasuredHeight(getView().findViewById(R.id.split_items_plus_minus_holder), 400, 386);
            ZapperAnimationUtil.expand(expandableLayout, 400, null);
        }

        // The button size is measured once before the first resize, so collapse can restore the
        // size it had at rest.
        if (splitButtonWidth == 0) {
            splitButtonWidth = splitButton.getMeasuredWidth();
            splitButtonHeight = splitButton.getMeasuredHeight();
        }

        ZapperAnimationUtil.resizeView(splitButton, 400,
                layoutSplitButton.getMeasuredWidth(),
                layoutSplitButton.getMeasuredHeight());

        ZapperAnimationUtil.shadowAnimation(true, shadowView, 400);

        amountLabelTextView.setText(getString(R.string.Zapper_General_YourSplit));
    }

    /**
     * Closes the split panel and either resets an invalid split or labels a valid one for editing.
     * The button goes back to its saved size, the shadow fades, the keyboard hides, and the screen
     * is re-validated and recalculated.
     */
    private void collapseSplitBill() {

        closeButton.setVisibility(View.VISIBLE);

        splitButton.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.split_bill_button, null));

        // When neither a valid people split nor a valid own amount exists, the split is abandoned:
        // the label, the tag, the applied flag and the split itself are all reset. Otherwise the
        // button offers to edit the existing split.
        if (!transactionPayment.getSplitBillUtil().isValidSplitPeople() &&
                !transactionPayment.getSplitBillUtil().isValidOwnAmount(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount())) {
            splitButton.setText(getString(R.string.Zapper_General_SplitBill));
            splitButton.setTag(getString(R.string.Zapper_General_SplitBill));
            splitTag = "split_bill_calc_event";

            amountLabelTextView.setText(getString(R.string.Zapper_General_YourBill));

            ZapperAnimationUtil.collapseMeasureHeight(layoutAmountOfOriginal, 400, new ZapperAnimationUtil.AnimationCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onPercentageUpdate(float percentage) {

                }

                @Override
                public void onFinish() {
                    layoutAmountOfOriginal.setVisibility(View.GONE);
                }
            });

            transactionPayment.getSplitBillUtil().setIsApplied(false, transactionPayment);
            resetSplitBill();

        } else {
            splitButton.setText(getString(R.string.Zapper_SplitBill_EditSplit));
            splitButton.setTag(getString(R.string.Zapper_SplitBill_EditSplit));
            splitTag = "edit_split_calc_event";

            amountLabelTextView.setText(getString(R.string.Zapper_General_YourSplit));
        }

        // Runs for both outcomes, closing the panel in 400 ms alongside the resize and shadow
        // fade.
        ZapperAnimationUtil.collapseMeasuredHeight(expandableLayout, 400);

        ZapperAnimationUtil.resizeView(splitButton, 400, splitButtonWidth, splitButtonHeight);

        ZapperAnimationUtil.shadowAnimation(false, shadowView, 400);


        splitButton.setClickable(true);


        MiscUtil.hideSoftKeyboard(getContext(), editableAmountEditText);

        this.validateInput();

        scan2PayCalculateBillVisitor.recalculate(transactionPayment);
    }

    /**
     * Switches to a split by people. The stepper area opens to 386 px in 400 ms and the people
     * icon and label are highlighted. The amount is locked and the bill recalculated.
     */
    private void splitByPeople() {

        ZapperLog.d(TAG, "splitByPeople");

        transactionPayment.getSplitBillUtil().setSplitType(SplitTypeEnum.PEOPLE.getId());

        // Wrap the expandable layout's height to its content
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) expandableLayout.getLayoutParams();
        layoutParams.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT;


        ZapperAnimationUtil.expandMeasuredHeight(getView().findViewById(R.id.split_items_plus_minus_holder), 400, 386);

        AppCompatImageView ownAmountIcon = getView().findViewById(R.id.split_by_people_imageview);
        ownAmountIcon.setImageResource(R.drawable.people_inverse);

        AppCompatImageView ownPeopleIcon = getView().findViewById(R.id.split_by_amount_imageview);
        ownPeopleIcon.setImageResource(R.drawable.amount);

        ((AppCompatTextView) getView().findViewById(R.id.split_own_amount_textview)).setTextColor(getColor(R.color.dark_grey));
        ((AppCompatTextView) getView().findViewById(R.id.split_by_people_textview)).setTextColor(getColor(R.color.primary_blue));

        setNonEditableAmount();

        scan2PayCalculateBillVisitor.recalculate(transactionPayment);
    }

    /**
     * Shown on the child fragment manager under the tag "BottomSheetFragment", the same tag
     * closeBottomSheetDialog searches for.
     */
    private void openSplitBottomSheet() {

        splitBillCalculatorBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");

    }

    /**
     * Highlights the own-amount option, then either opens the calculator with type OWN_AMOUNT or,
     * with false, falls back to a people split, whose call resets the icons.
     */
    private void splitOwnAmount(boolean showCalculator) {

        AppCompatImageView ownAmountIcon = getView().findViewById(R.id.split_by_people_imageview);
        ownAmountIcon.setImageResource(R.drawable.people);

        AppCompatImageView ownPeopleIcon = getView().findViewById(R.id.split_by_amount_imageview);
        ownPeopleIcon.setImageResource(R.drawable.amount_inverse);

        ((AppCompatTextView) getView().findViewById(R.id.split_own_amount_textview)).setTextColor(getColor(R.color.primary_blue));
        ((AppCompatTextView) getView().findViewById(R.id.split_by_people_textview)).setTextColor(getColor(R.color.dark_grey));

        if(showCalculator) {
            transactionPayment.getSplitBillUtil().setSplitType(SplitTypeEnum.OWN_AMOUNT.getId());
            try {
                // done and slideDown both apply the total as the own amount, or reset the split,
                // then collapse the panel. Only done dismisses the sheet and replaces the saved
                // entries outright; slideDown keeps the old entries when it returns an empty list.
                this.splitBillCalculatorBottomSheet = new SplitBillCalculatorBottomSheet(new CalculatorListener() {
                    @Override
                    public void done(long total, ArrayList<SplitAmount> amountDTOArrayList,
                                     boolean applySplit) {

                        if (applySplit) {
                            splitAmountList = amountDTOArrayList;

                            transactionPayment.getSplitBillUtil().addOwnAmount(total);
                            splitBillCalculatorBottomSheet.dismiss();

                            transactionPayment.getPaymentData().setSplitBillDetails(transactionPayment.getSplitBillUtil().setIsApplied(true, null));
                        } else {
                            resetSplitBill();
                        }

                        collapseSplitBill();
                    }

                    @Override
                    public void slideDown(long total, boolean applySplit,
                                          ArrayList<SplitAmount> amountDTOArrayList) {

                        if (!amountDTOArrayList.isEmpty()) {
                            splitAmountList = amountDTOArrayList;
                        }

                        if (applySplit) {
                            transactionPayment.getSplitBillUtil().addOwnAmount(total);

                            transactionPayment.getPaymentData().setSplitBillDetails(transactionPayment.getSplitBillUtil().setIsApplied(true, null));

                        } else {
                            resetSplitBill();
                        }

                        collapseSplitBill();
                    }
                }, transactionPayment, splitAmountList, splitTag);
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
            openSplitBottomSheet();
        } else {
            splitByPeople();
        }
    }

    /**
     * Undoes any split. Type goes to NONE, both amounts go back to the original bill, and the own
     * amount goes to 0. This updates both the helper and the payment data.
     */
    private void resetSplitBill() {

        transactionPayment.getSplitBillUtil().setSplitType(SplitTypeEnum.NONE.getId());
        transactionPayment.setAmount(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount());
        transactionPayment.getPaymentData().getPaymentDetails().setAmount(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount());
        transactionPayment.getPaymentData().getSplitBillDetails().getSplitMetaData().setOwnAmount(0);
        transactionPayment.getPaymentData().getSplitBillDetails().setSplitType(SplitTypeEnum.NONE.getId());
    }

    /**
     * Validates the input entry to customize the display accordingly
     *
     */
    private void validateInput() {

        // Enables the pay button only when a usable payment method or covering vouchers exist and
        // editableAmount is above 0. It then picks the amount label: donation, bill or split for
        // fixed amounts, or edit, item or enter amount for editable ones.
        boolean valid = this.hasValidPaymentMethodSelected() && editableAmount > 0;

        if (editableAmount == 0) {
            editableAmountEditText.setTextColor(getColor(R.color.light_grey));
        } else {
            editableAmountEditText.setTextColor(getColor(R.color.medium_grey));
        }

        ZapperAnimationUtil.setGreyOutView(payButtonLayout, valid);
        setPayButtonEnabled(valid);

        if(!transactionPayment.isEditableAmount) {
            if (transactionPayment.getZapperCode().getType() == TaskType.CHARITY.getId()) {
                amountLabelTextView.setText(getString(R.string.Zapper_General_YourDonation));
            } else if (transactionPayment.getSplitBillUtil() != null) {

                if (!transactionPayment.getSplitBillUtil().isValidSplitPeople() &&
                        !transactionPayment.getSplitBillUtil().isValidOwnAmount(transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount()))
                    amountLabelTextView.setText(getString(R.string.Zapper_General_YourBill));
                else
                    amountLabelTextView.setText(getString(R.string.Zapper_General_YourSplit));

            }
        }
        else if (transactionPayment.isEditableAmount && !transactionPayment.isQuantityControl && transactionPayment.getAmount() > 0) {

            amountLabelTextView.setText(getString(R.string.Zapper_General_EditAmount));
        } else if (transactionPayment.isEditableAmount && transactionPayment.isQuantityControl) {
            amountLabelTextView.setText(getString(R.string.Zapper_General_ItemAmount));
        }else if (transactionPayment.isEditableAmount && transactionPayment.getAmount() > 0) {
            amountLabelTextView.setText(getString(R.string.Zapper_General_EditAmount));
        } else {
                amountLabelTextView.setText(getString(R.string.Zapper_General_EnterAmount));
        }


    }

    /**
     * Runs once, and only for a quick pay that has not started. It fades the processing and amount
     * views, clears the secondary container, and restarts the connectivity check. It then shows
     * the pay form through introTransition.
     */
    private void cancelQuickPay() {

        if (transactionPayment.isQuickPay
                && !transactionPayment.isQuickPayCancelled
                && !paymentStarted) {

            transactionPayment.isQuickPayCancelled = true;

            // if the process payment is being restarted but the animation has not finished just reset it
            try {

                if (processingView != null) {
                    processingView.clearAnimation();

                    ZapperAnimationUtil.fadeOutAnimation(processingView, 300, new ZapperAnimationUtil.AnimationCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onPercentageUpdate(float percentage) {

                        }

                        @Override
                        public void onFinish() {

                            processingView.clearAnimation();
                            if (paySecondaryViewFl != null)
                                paySecondaryViewFl.removeAllViews();
                        }
                    });
                }

                if (paymentAmountLayout != null) {
                    paymentAmountLayout.clearAnimation();
                    ZapperAnimationUtil.fadeOutAnimation(paymentAmountLayout, 300, new ZapperAnimationUtil.AnimationCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onPercentageUpdate(float percentage) {

                        }

                        @Override
                        public void onFinish() {

                            paymentAmountLayout.clearAnimation();
                        }
                    });
                }


            } catch (Exception e) {

                if (paySecondaryViewFl != null)
                    paySecondaryViewFl.removeAllViews();
            }
            // setSecondaryView had pointed the message bar at the processing layout. It is pointed
            // back at the default view's holder and hidden.
            messageStatusLayout = paymentDefaultView.findViewById(R.id.message_holder);
            messageStatusLayout.setVisibility(View.GONE);

            startZapperConnectivityCheck();

            this.paySecondaryViewFl.setVisibility(View.GONE);
            introTransition();
        }

    }

    /**
     * Disables the pay button and posts a ping for the payments service. The reply comes back
     * tagged with TAG.
     */
    private void startZapperConnectivityCheck() {
        zapperPingSuccess = false;
        setPayButtonEnabled(false);
        eventBus.post(new CheckZapperServicesConnectivityStarted(TAG, CheckZapperService.ZAPPER_PAYMENTS));
    }

    /**
     * Returns true when nothing blocks paying: no selection, a non-card method, a card not
     * encrypted by the server, or a server key present with no failed state. Otherwise every list
     * entry for that card is marked failed (2) and it returns false.
     */
    private boolean checkIfCardIsDecrypted() {
        if(transactionPayment.selectedPaymentMethod == null || currentPaymentMethodViewModel == null) return true;

        if(currentPaymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
            CreditCardPaymentMethodModel cardPaymentMethod = (CreditCardPaymentMethodModel) currentPaymentMethodViewModel.getPaymentMethod();

            if (cardPaymentMethod.getCardNumberEncryptionLevel() == EncryptionLevelEnum.SERVER) {
                if (!TextUtils.isEmpty(creditCardBroker.getEncryptionKeyFromServer())
                        && currentPaymentMethodViewModel.isDecrypted() != 2) {
                    return true;
                }
                // give every list entry of this card the same decryption state
                if(paymentMethodAdapter != null) {
                    for(PaymentMethodViewModel paymentMethodViewModel : paymentMethodAdapter.getItems()) {
                        if(paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                            if(((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getId() == cardPaymentMethod.getId()) {
                                paymentMethodViewModel.setDecrypted(2);
                            }
                        }
                    }
                    paymentMethodAdapter.notifyDataSetChanged();
                }

            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Runs on a pay tap and on automatic pay triggers. It closes an open list, logs a decryption
     * problem or clears the error, starts the timing events, and logs the scan. When offline it
     * cancels quick pay and shows the banner. It submits when a valid method or covering vouchers
     * exist, and otherwise cancels quick pay.
     */
    private void validateAndPay() {
        try {

            if (paymentMethodsExpanded) {
                collapsePaymentMethodsList(true, false);
            }

            if(!checkIfCardIsDecrypted()) {
                logPaymentMethodErrors();
            } else {
                setErrorMessageVisibility(View.GONE, 0);
            }

            logPaymentStartTimeEvent();

            analytics.startTimedEvent(getString(R.string.analytics_payment_endpoint_invoked));
            analytics.startTimedEvent(getString(R.string.analytics_payment_confirmation_api));
            analytics.startTimedEvent(getString(R.string.analytics_payment_confirmation_updated_ui));
            analytics.startTimedEvent(getString(R.string.analytics_payment_complete_updated_ui));

            analyticsTrackQrCodeReaderEvent();

            if (!MiscUtil.isActiveNetworkAvailable(getContext())) {

                cancelQuickPay();

                showMessageBar(NETWORK_MESSAGE);
                // cancelQuickPay only cancels before the payment started, so this return stops a
                // quick pay that is already under way while offline.
                if(transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled) {
                    return;
                }
            }

            if (this.hasValidPaymentMethodSelected()) {
                submitPayment();
            } else {
                cancelQuickPay();
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Used before the PIN prompt so the close and clear buttons cannot be tapped.
     */
    private void enableCloseButton(boolean enabled) {
        this.closeButton.setClickable(enabled);
        this.clearFieldBtn.setClickable(enabled);
    }

    // Log the start time for the payment process
    private void logPaymentStartTimeEvent() {

        // A code type of -1 is reported as the UNSUPPORTED task type.
        int type = TaskType.UNSUPPORTED.getId();
        if (transactionPayment.getZapperCode().getType() != -1) {
            type = transactionPayment.getZapperCode().getType();
        }

        Bundle bundle = new Bundle();
        bundle.putInt(getString(R.string.analytics_payment_started_qr_code_task_type), type);
        bundle.putString(getString(R.string.analytics_payment_started_qr_code), transactionPayment.getZapperCode().getOriginalValue());
        analytics.logEvent(getString(R.string.analytics_payment_started), bundle, true);
    }

    /**
     * Logs that a payment was tried with a card whose number could not be decrypted.
     */
    private void logPaymentMethodErrors() {

        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_error), getString(R.string.analytics_error_decryption_failed));
        bundle.putString(getString(R.string.analytics_context), getString(R.string.analytics_context_scan2Pay));
        bundle.putString(getString(R.string.analytics_action), getString(R.string.analytics_payment_method_errors_on_error_show));

        analytics.logEvent(getString(R.string.analytics_payment_method_errors), bundle, false);
    }

    /**
     * Logs the scan-to-pay event: expiry state, code, split type and tip type, with a UTC
     * timestamp. It then starts the overall payment timer. Any failure, such as no card details,
     * is only logged at debug level.
     */
    private void analyticsTrackQrCodeReaderEvent() {
        try {

            // Get the Zapper QR Code
            ZapperCode zapperQRCode = transactionPayment.getZapperCode();

            // Setup analytics models
            AnalyticsScanModel analyticsQrCodeReaderModel = new AnalyticsScanModel();

            String cardYear = String.valueOf(transactionPayment.getPaymentMethod().getCardDetails().getExpiryYear());

            // The expiry text is month, a slash, and the year's last two digits. For example,
            // month 7 and year 2027 give "7/27".
            analyticsQrCodeReaderModel.setPaymentMethodExpired(isCardExpired(transactionPayment.getPaymentMethod().getCardDetails().getExpiryMonth() + "/" + cardYear.substring(2)));
            analyticsQrCodeReaderModel.setQrCode(zapperQRCode.getOriginalValue());
            analyticsQrCodeReaderModel.setQrCodeTaskType(zapperQRCode.getType());

            // Split Bill Method Selected
            if (transactionPayment.getSplitBillUtil() != null && transactionPayment.isSplitBill) {
                String splitBillMethod = "";
                if (transactionPayment.getSplitBillUtil().getSplitType() == SplitTypeEnum.NONE.getId()) {
                    splitBillMethod = getString(R.string.analytics_split_bill_type_none);
                } else if (transactionPayment.getSplitBillUtil().getSplitType() == SplitTypeEnum.PEOPLE.getId()) {
                    splitBillMethod = getString(R.string.analytics_split_bill_type_by_people);
                } else if (transactionPayment.getSplitBillUtil().getSplitType() == SplitTypeEnum.OWN_AMOUNT.getId()) {
                    splitBillMethod = getString(R.string.analytics_split_bill_type_by_own_amount);
                }
                analyticsQrCodeReaderModel.setSplitBillType(splitBillMethod);
            } else {
                analyticsQrCodeReaderModel.setSplitBillType(getString(R.string.analytics_split_bill_type_none));
            }

            // Set the tip type
            if (transactionPayment.tipOwnAmount) {
                analyticsQrCodeReaderModel.setTipType(getString(R.string.analytics_qrCodeReader_tipType_own_amount));
            } else if (!TextUtils.isEmpty(transactionPayment.tipPercentage)) {
                analyticsQrCodeReaderModel.setTipType(getString(R.string.analytics_qrCodeReader_tipType_percentage));
            } else {
                analyticsQrCodeReaderModel.setTipType(getString(R.string.analytics_no_tip));
            }

            // Timestamp
            analyticsQrCodeReaderModel.setTimeStamp(Timestamp.dateToUTC(new Date()));

            // Set Zapper QR Code
            analyticsQrCodeReaderModel.setZapperQRCode(true);

            // Log
            logQrCodeReaderEvent(analyticsQrCodeReaderModel);

            // Start the payment timer here
            analytics.startTimedEvent(getString(R.string.analytics_Payment));

        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }
    }

    /**
     * Copies the scan model into a bundle and logs it with the pay action.
     */
    private void logQrCodeReaderEvent(AnalyticsScanModel analyticsScanModel) {
        Bundle qrCodeReaderBundle = new Bundle();
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_isZapperQRCode), String.valueOf(analyticsScanModel.isZapperQRCode()));
        qrCodeReaderBundle.putInt(getString(R.string.analytics_qrCodeReader_qrCodeTaskType), analyticsScanModel.getQrCodeTaskType());
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_qrCode), analyticsScanModel.getQrCode());
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_isPaymentMethodExpired), String.valueOf(analyticsScanModel.isPaymentMethodExpired()));
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_splitBillType), analyticsScanModel.getSplitBillType());
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_tipType), analyticsScanModel.getTipType());
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_action), getString(R.string.analytics_qrCodeReader_action_pay));
        qrCodeReaderBundle.putString(getString(R.string.analytics_qrCodeReader_scan2Pay), analyticsScanModel.getTimeStamp());

        // Log the event
        analytics.logEvent(getString(R.string.analytics_qrCodeReader), qrCodeReaderBundle, true);
    }

    //----------------------------
    // Analytics
    // --------------------------
    private void logPaymentEvent() {

        // Double Check the context
        if (getContext() == null) {
            return;
        }
        // Step 1
        // Bundle
        Bundle bundle = new Bundle();
        // Logs the completed-UI event, then a payment summary: ids, vouchers, split, tip, PIN, 3-D
        // Secure, quick pay, status, method and screen type. It only runs while a context is
        // attached.
        bundle.putString(getString(R.string.analytics_client_order_id), transactionPayment.getClientOrderID());

        analytics.logEvent(getString(R.string.analytics_payment_complete_updated_ui), bundle, true);

        // Step 2
        // -------------------------------
        // Setup Analytics Payment Info
        AnalyticsPaymentModel analyticsPayment = new AnalyticsPaymentModel();

        // Pass the Scanned Value if it exists and Zapper Code is not null
        if (transactionPayment.getZapperCode() != null) {
            if (!TextUtils.isEmpty(transactionPayment.getZapperCode().getOriginalValue())) {
                analyticsPayment.setScannedQrCode(transactionPayment.getZapperCode().getOriginalValue());
            }
            // Sets the site id
            analyticsPayment.setSiteId(String.valueOf(transactionPayment.getZapperCode().getMerchantDetails().getSiteId()));
            // Sets the merchant id
            analyticsPayment.setMerchantId(String.valueOf(transactionPayment.getZapperCode().getMerchantDetails().getMerchantId()));
        }

        // getVoucherIds must run before redeemedVoucherIds is read, because it fills that field as
        // it goes.
        analyticsPayment.setAvailableVoucherIds(getVoucherIds());
        analyticsPayment.setRedeemedVoucherIds(redeemedVoucherIds);

        // Split Bill Method Selected
        if (transactionPayment.getSplitBillUtil() != null) {
            analyticsPayment.setSplitBillType(transactionPayment.getSplitBillUtil().getSplitType());
        }

        // Tip
        analyticsPayment.setTipType(getString(transactionPayment.tipOwnAmount ? R.string.analytics_own_amount : (!TextUtils.isEmpty(transactionPayment.tipPercentage)) ? R.string.analytics_percentage : R.string.analytics_no_tip));

        analyticsPayment.setPassword(PreferenceRepository.requiresPin(getContext()));
        analyticsPayment.setClientOrderID(transactionPayment.getClientOrderID());
        analyticsPayment.setIs3DSecure(transactionPayment.hasSeenTDSecureDialog);
        analyticsPayment.setQuickPay(transactionPayment.isQuickPay);

        // Payment Status
        if (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId()) {
            analyticsPayment.setPaymentStatus(getString(R.string.analytics_successful));
        } else if (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId()) {
            analyticsPayment.setPaymentStatus(getString(R.string.analytics_unsuccessful));
        }

        analyticsPayment.setPaymentConfirmationComplete(Timestamp.dateToUTC(new Date()));

        // Zapper Payment Method
        if (transactionPayment.selectedPaymentMethod != null) {
            analyticsPayment.setPaymentMethod(transactionPayment.selectedPaymentMethod.getPaymentMethodType());
        }

        // Payment Type
        if (transactionPayment.isWebPaymentOption) {
            analyticsPayment.setPayScreenType(getString(R.string.analytics_scan_2_web));
        } else {
            analyticsPayment.setPayScreenType(getString(R.string.analytics_scan_2_pay));
        }

        // -------------------------------
        // Step 3 Log payment analytics
        // Set the analytics for the payment bundle

        Bundle paymentBundle = new Bundle();

        paymentBundle.putString(getString(R.string.analytics_payment_payment_status), analyticsPayment.getPaymentStatus());
        paymentBundle.putInt(getString(R.string.analytics_payment_split_bill_type), analyticsPayment.getSplitBillType());
        paymentBundle.putString(getString(R.string.analytics_payment_tip_type), analyticsPayment.getTipType());
        paymentBundle.putString(getString(R.string.analytics_payment_is_password), String.valueOf(analyticsPayment.isPassword()));
        paymentBundle.putString(getString(R.string.analytics_payment_client_order_id), analyticsPayment.getClientOrderID());
        paymentBundle.putString(getString(R.string.analytics_payment_is3D_secure), String.valueOf(analyticsPayment.is3DSecure()));
        paymentBundle.putString(getString(R.string.analytics_payment_isQuick_pay), String.valueOf(analyticsPayment.isQuickPay()));
        paymentBundle.putString(getString(R.string.analytics_payment_payment_confirmation_complete), analyticsPayment.getPaymentConfirmationComplete());
        paymentBundle.putString(getString(R.string.analytics_payment_pay_screen_type), analyticsPayment.getPayScreenType());
        paymentBundle.putInt(getString(R.string.analytics_payment_payment_method), analyticsPayment.getPaymentMethod());
        paymentBundle.putString(getString(R.string.analytics_payment_scanned_qr_code), analyticsPayment.getScannedQrCode());
        paymentBundle.putString(getString(R.string.analytics_merchant_id), analyticsPayment.getMerchantId());
        paymentBundle.putString(getString(R.string.analytics_site_id), analyticsPayment.getSiteId());

        // Voucher ids are joined with a tab after each one. For example, 12 and 40 become
        // "12\t40\t", and an empty list becomes "0".
        StringBuilder availableVoucherIds = new StringBuilder();
        //separate voucher ids by tab and then append the string buffer
        if (analyticsPayment.getAvailableVoucherIds() != null) {
            for (int i = 0; i < analyticsPayment.getAvailableVoucherIds().size(); i++) {
                availableVoucherIds.append(analyticsPayment.getAvailableVoucherIds().get(i)).append("\t");
            }
        }

        paymentBundle.putString(getString(R.string.analytics_payment_available_voucher_ids), availableVoucherIds.length() != 0 ? availableVoucherIds.toString() : "0");

        StringBuilder redeemedVoucherIds = new StringBuilder();
        //separate voucher ids by tab and then append the string buffer
        if (analyticsPayment.getRedeemedVoucherIds() != null) {
            for (int i = 0; i < analyticsPayment.getRedeemedVoucherIds().size(); i++) {
                redeemedVoucherIds.append(analyticsPayment.getRedeemedVoucherIds().get(i)).append("\t");
            }
        }

        paymentBundle.putString(getString(R.string.analytics_payment_redeemed_voucher_ids), redeemedVoucherIds.length() != 0 ? redeemedVoucherIds.toString() : "0");
        paymentBundle.putString(getString(R.string.analytics_action), getString(R.string.analytics_pay));

        // Log the event
        analytics.logEvent(getString(R.string.analytics_Payment), paymentBundle, false);

    }

    //------------------
    // Payment Handling
    //------------------
    private boolean hasValidPaymentMethodSelected() {

        // The voucher check runs first for its error-message side effect. Without a footer model
        // any selected method counts. With one, an alternate method must be active and a card must
        // pass isCardValid. Covering vouchers make the result true in any case.
        boolean isSelectedVoucherCanCoverTheBill = validateIfSelectedVoucherCanCoverTheBill();

        // Initialize Variable
        boolean hasPaymentMethod = transactionPayment.selectedPaymentMethod != null;

        // Re-check the currently shown payment method
        if (currentPaymentMethodViewModel != null) {
            // Check alternate payment methods
            if (currentPaymentMethodViewModel.getPaymentMethod() instanceof AlternatePaymentMethodStoredModel) {
                hasPaymentMethod = isPaymentMethodActive((AlternatePaymentMethodStoredModel) currentPaymentMethodViewModel.getPaymentMethod());

                if (((AlternatePaymentMethodStoredModel) currentPaymentMethodViewModel.getPaymentMethod()).getState().equalsIgnoreCase("active")) {
                    // Nothing to do
                }

            } else if (currentPaymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {

                // Check Credit Cards
                hasPaymentMethod = isCardValid(currentPaymentMethodViewModel);
            }
        }

        return hasPaymentMethod || isSelectedVoucherCanCoverTheBill;
    }

    /**
     * True when at least one applied voucher is selected, the display amount has dropped to 0 and
     * the bill itself is above 0. Otherwise it shows the no-card error when nothing is selected.
     */
    private boolean validateIfSelectedVoucherCanCoverTheBill() {

        // Check if selected vouchers can cover the bill
        if (transactionPayment.appliedVouchers != null && transactionPayment.appliedVouchers.size() > 0) {

            // Check if the calculated voucher amount if its > 0 to perform further checks
            if (transactionPayment.calculatedVoucherAmount > 0) {

                // Iterate through the applied vouchers and find out if the selected vouchers have enough to cover the bill
                for (VoucherViewHolderModel vouchervh : transactionPayment.appliedVouchers) {

                    if (vouchervh.isSelected && transactionPayment.getAmountForDisplay() == 0 && !(transactionPayment.getAmount() <= 0)) {

                        // Hide the error message
                        setErrorMessageVisibility(View.GONE, 0);

                        return true;
                    }
                }
            }
        }

        // Show the no-card error when no payment method is selected
        if (transactionPayment.selectedPaymentMethod == null) {
            setErrorMessageVisibility(View.VISIBLE, R.string.Zapper_PaymentMethods_NoCard);
        }

        return false;
    }

    /**
     * Compares the voucher total with service charge, fee, base amount and tip. A split bill uses
     * the split amount as the base. For example, 0 + 100 + 5000 + 500 needs vouchers of at least
     * 5600.
     */
    private boolean voucherCoversTotalBillAndAdditionalCharges() {

        if (transactionPayment.getPaymentData() == null) {
           return false;
        } else if (transactionPayment.isSplitBill) {
            return transactionPayment.calculatedVoucherAmount >= (transactionPayment.getPaymentData().getPaymentDetails().getServiceChargeAmount() + transactionPayment.getPaymentData().getPaymentDetails().getFeeAmount() + transactionPayment.getSplitBillUtil().getAmount() + transactionPayment.getPaymentData().getPaymentDetails().getTipAmount());
        } else {
            return transactionPayment.calculatedVoucherAmount >= (transactionPayment.getPaymentData().getPaymentDetails().getServiceChargeAmount() + transactionPayment.getPaymentData().getPaymentDetails().getFeeAmount() + transactionPayment.getPaymentData().getPaymentDetails().getAmount() + transactionPayment.getPaymentData().getPaymentDetails().getTipAmount());
        }
    }

    //-------------------------
    // Voucher
    // ------------------------
    private List<Integer> getVoucherIds() {

        // If no vouchers return an empty list
        if(transactionPayment.voucherVHList == null || transactionPayment.voucherVHList.size() == 0) {
            return new ArrayList<>();
        }

        // Returns every voucher id and, as a side effect, rebuilds redeemedVoucherIds from the
        // selected ones.
        List<Integer> voucherIdList = new ArrayList<>();

        this.redeemedVoucherIds = new ArrayList<>();

        // Iterate through the vouchers
        for (VoucherViewHolderModel voucherVH : transactionPayment.voucherVHList) {
            voucherIdList.add(Integer.parseInt("" + voucherVH.voucherId));

            // Add selected vouchers to the redeemed list
            if (voucherVH.isSelected) {
                this.redeemedVoucherIds.add(Integer.parseInt("" + voucherVH.voucherId));
            }
        }

        return voucherIdList;
    }

    //------------------
    // Biometric Methods
    //------------------
    public void promptBiometrics(final Bundle args) {
        // Does nothing when biometrics were never set up or setup failed. Success marks the PIN as
        // entered and submits on the UI thread. A cancel, fallback or error opens the PIN screen.
        ZapperLog.d(TAG,"Biometrics - attempting promptBiometrics");

        if(biometricHandler != null) {
            try {
                biometricHandler.promptForBiometrics("Biometric verification required", "Please verify your identity", "", "Cancel", new AuthenticationCallback() {
                    @Override
                    public void AuthenticationFailed(String message) {
                        //do nothing let the person retry it
                    }

                    @Override
                    public void AuthenticationHelp(String message) {
                        //do nothing just display messages
                        ZapperLog.d("Biometrics", message);
                    }

                    @Override
                    public void AuthenticationSuccess() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                transactionPayment.isPinEntered = true;

                                submitPayment();
                            }
                        });
                    }

                    @Override
                    public void InitializationError() {
                        ZapperLog.d(TAG,"Biometrics - initiazation error");
                        //go back to the enter pin fragment
                        revertToPinFragmentFromBiometrics(args);
                    }

                    @Override
                    public void onUserCancelled() {
                        //the user canceled the operation
                        //go back to the enter pin fragment
                        revertToPinFragmentFromBiometrics(args);
                    }

                    @Override
                    public void onAuthenticationFailedFallback() {
                        //go back to the fragment with your pin pad
                        revertToPinFragmentFromBiometrics(args);
                    }
                });
            } catch (Exception e) {
                ZapperLog.e(TAG,e.getMessage(), e);
                revertToPinFragmentFromBiometrics(args);
            }
        }

    }

    /**
     * Show the password fragment, if the users preferences require a password/pin
     */
    public void promptForPinWithRetryOnFailure() {
        // Arguments
        Bundle args = getArguments();

        // Store the model and credit card details
        persistCreditCardState();

        // The updated model goes into the arguments before either prompt, so the PIN screen or the
        // retried submit sees it.
        args.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);


        //if biometrics are enabled and pin is enabled(use both option was selected) then call get biometrics
        //else give them a fresh pin screen

        boolean hasBiometrics = PreferenceRepository.requiresBiometrics(getContext());
        boolean hasPin = PreferenceRepository.requiresPin(getContext());

        // Biometrics are offered only when both biometrics and PIN are required; otherwise the PIN
        // screen opens in verify mode with the merchant title.
        if(hasBiometrics && hasPin) {
            promptBiometrics(args);
        } else {
            //go back to the enter pin fragment
            args.putSerializable("pin_status", PinEnum.VERIFY_PIN);
            args.putString("calling_fragment", TAG);
            args.putString("pin_fragment_title", displayTitleTextView.getText().toString());

            // Show the password fragment
            navigate(R.id.verify_pin_scan2pay, args);
        }
    }

    /**
     * Opens the PIN verify screen on the UI thread, since biometric callbacks may arrive off it.
     */
    private void revertToPinFragmentFromBiometrics(final Bundle args) {
        //go back to the enter pin fragment
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                args.putSerializable("pin_status", PinEnum.VERIFY_PIN);
                args.putString("calling_fragment", TAG);
                args.putString("pin_fragment_title", displayTitleTextView.getText().toString());

                // Show the password fragment
                navigate(R.id.verify_pin_scan2pay, args);
            }
        });
    }

    /**
     * Logs a payment password action by name.
     */
    private void logPaymentPasswordEvent(String actionName) {
        // Log the payment password action
        Bundle passwordBundle = new Bundle();
        passwordBundle.putString(getString(R.string.analytics_action), actionName);

        analytics.logEvent(getString(R.string.analytics_payment_password), passwordBundle, false);
    }

    /**
     * Used To inform the user that the payment in process
     */
    private void showPayButtonSpinner() {
        // Flag that the pay spinner is active
        paySpinnerActive = true;

        // Blocks the pay button and greys the form while a bill validation is in progress.
        payButtonLayout.setClickable(false);
        paymentDefaultView.setEnabled(false);
        paymentDefaultView.setAlpha(0.5f);
        autoResizeTextView.setVisibility(View.GONE);

        ZapperAnimationUtil.fade_in_animation(progressBarPayNow, 200);
    }

    /**
     * Used To inform the user that the payment screen is active
     */
    private void hidePayButtonSpinner() {
        // Flag that the pay spinner is no longer active
        paySpinnerActive = false;

        // Undoes showPayButtonSpinner so the user can pay again.
        payButtonLayout.setClickable(true);
        paymentDefaultView.setEnabled(true);
        paymentDefaultView.setAlpha(1f);
        progressBarPayNow.setVisibility(View.GONE);
        autoResizeTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Passes when there is no model or no positive maximum; otherwise the bounds are inclusive.
     * For example, with 1000 to 50000, 500 fails and 1000 passes.
     */
    private boolean validateMinMaxPaymentAmount(long total) {

        return transactionPayment == null || transactionPayment.paymentMaxAmount <= 0 || (total <= transactionPayment.paymentMaxAmount && total >= transactionPayment.paymentMinAmount);

    }

    /**
     * The retry button closes the sheet, then focuses the amount and opens the keyboard.
     */
    private void showMinMaxBottomSheet(long minAmount, long maxAmount) {
        //convert the amounts to display format

        String displayMinAmount = AmountDisplayUtil.displayNoDecimalAmountWithCurrency(String.valueOf(minAmount), transactionPayment.currency.getSymbol(), false);
        String displayMaxAmount = AmountDisplayUtil.displayNoDecimalAmountWithCurrency(String.valueOf(maxAmount), transactionPayment.currency.getSymbol(), false);

        String messageString = getString(R.string.Zapper_Payment_Min_Max_Error_String) + " " + displayMinAmount + " and " + displayMaxAmount;

        BottomSheetFragment.Builder bfBuilder = new BottomSheetFragment.Builder();
        bfBuilder.setTitle(getString(R.string.amount_error));
        bfBuilder.setBody(messageString);

        bfBuilder.setPositive(getString(R.string.Zapper_General_Retry), R.drawable.yellow_background_bottom_round_corners);

        //give listener for positive button
        bfBuilder.setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
            @Override
            public void onPositiveBtnPressed() {
                // dismiss the bottom sheet
                BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (fragment != null) {
                    fragment.dismiss();
                }
                editableAmountEditText.requestFocus();
                showKeyboard(false);
            }

            @Override
            public void onNegativeBtnPressed() {
                // dismiss the bottom sheet
                BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (fragment != null) {
                    fragment.dismiss();
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void onTileButtonPressed() {
                //not going to use this
            }

            @Override
            public void onDialogCancelled() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });

        BottomSheetFragment bf = bfBuilder.build();
        bf.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Submits only after a chain of gates that each return early: connectivity, voucher or expiry
     * clearing, min and max, custom questions, reference, a zero quick pay, bill validation, PIN
     * and re-authorisation. It then posts PaymentSubmitStarted and shows processing. Validation,
     * PIN, biometric and authorise replies call it again.
     */
    private void submitPayment() {

        ZapperLog.d("MOO", "SubmitPayment");

        // Without a successful ping or a network, it only starts a new check; the success reply
        // brings it back for web payments.
        if (!zapperPingSuccess || !isNetworkAvailable()) {
            startZapperConnectivityCheck();
            return;
        }

        if (!transactionPayment.isWebPaymentOption) {

            // Vouchers covering everything make this a cardless payment by dropping the method. An
            // expired method is dropped too.
            if (voucherCoversTotalBillAndAdditionalCharges()) {
                transactionPayment.selectedPaymentMethod = null;
            }
            if (transactionPayment.selectedPaymentMethod != null) {
                if (transactionPayment.selectedPaymentMethod.isExpired()) {
                    transactionPayment.selectedPaymentMethod = null;
                }
            }
            if (!validateMinMaxPaymentAmount(transactionPayment.getAmount())) {
                cancelQuickPay();
                showMinMaxBottomSheet(transactionPayment.paymentMinAmount, transactionPayment.paymentMaxAmount);
                return;
            }
            if (!validateCustomQuestion()) {
                cancelQuickPay();
                return;
            }
            if(!isValidReferenceCustomQuestion()){
                cancelQuickPay();
                return;
            }

            if (transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled
                    && !transactionPayment.isWebPaymentOption && transactionPayment.getAmount() == 0) {
                cancelQuickPay();
                return;
            }

            // The first validation sends the REFERENCE answer and the amount, then waits. A
            // validation reply sets billAmountValidated and calls this method again.
            if (!transactionPayment.billAmountValidated && transactionPayment.isBillsValidationRequired) {
                transactionPayment.billValidatedAmount = transactionPayment.getAmount();
                List<QuestionModel> questionModels = transactionPayment.getZapperCode().getQuestionModels();

                if (questionModels != null) {
                    for (QuestionModel questionModel : questionModels) {
                        if (questionModel.getId() == QuestionEnum.REFERENCE.getId()) {
                            this.paymentReference = questionModel.getAnswer();
                        }
                    }

                    this.billValidationInProgress = true;
                    eventBus.post(new GetValidatePaymentStarted(transactionPayment.getAmount(), paymentReference));
                    showPayButtonSpinner();
                    return;
                }
            }

            // If the amount changed since it was validated, it is validated again before paying.
            if (transactionPayment.isBillsValidationRequired && transactionPayment.billAmountValidated
                    && transactionPayment.billValidatedAmount != transactionPayment.getAmount()) {
                transactionPayment.billValidatedAmount = transactionPayment.getAmount();
                this.billValidationInProgress = true;
                eventBus.post(new GetValidatePaymentStarted(transactionPayment.getAmount(), transactionPayment.billsPaymentReference));
                showPayButtonSpinner();
                return;
            }

            // Without a PIN entered, the close button is blocked and quick pay cancelled. It then
            // asks for the PIN or biometrics, which come back here.
            if (PreferenceRepository.requiresPin(getContext()) && !transactionPayment.isPinEntered) {
                enableCloseButton(false);
                //Display pin entry dialog
                cancelQuickPay();
                transactionPayment.startPaymentOnPinValidation = false;
                promptForPinWithRetryOnFailure();
                return;
            }

			/*
             * Authorise again after a failed authorise; submitPayment guards against
			 * repeated taps.
			 */
            if (transactionPayment.authoriseFailed && !transactionPayment.submitPayment && !paymentStarted) {
                //Show processing layout and post event
                transactionPayment.submitPayment = true;
                // Authorise started
                analytics.startTimedEvent(getString(R.string.analytics_payment_authorise));
                ZapperLog.d(TAG, "PaymentProcessJournal", "AuthoriseStarted from submitPayment");
                eventBus.post(new AuthoriseStarted(transactionPayment.getClientOrderID(),
                        transactionPayment.getZapperCode().getMerchantDetails().getSiteId(),
                        transactionPayment.getZapperCode().getType(),
                        transactionPayment.getZapperCode().getOriginalValue(), null,
                        transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount(),
                        transactionPayment.selectedPaymentMethod, "Scan"));

                //Transition from pay layout to processing layout
                try {
                    startPaymentTimer();
                    setSecondaryView(R.layout.payment_processing_layout);
                    transitionFromPayToProcessing();
                    //Cross fading to processing view.
                    ZapperAnimationUtil.crossFade(paymentDefaultView, paySecondaryViewFl, 500);
                } catch (Exception e) {
                    //Fall back to showing the processing layout directly
                    displaySecondaryView();
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
                return;
            }
        }

        // A second call after the start only shows processing again while the response is neither
        // FAIL nor SUCCESS.
        if (paymentStarted) {
            if (transactionPayment.getPaymentResponse() != null &&
                    transactionPayment.getPaymentResponse().paymentStatus != null &&
                    !transactionPayment.getPaymentResponse()
                            .paymentStatus.isCompleted()) {

                PaymentStatusEnum status = PaymentStatusEnum.getStatus(transactionPayment
                        .getPaymentResponse().paymentStatus.getPaymentStatusId());
                if ((status != PaymentStatusEnum.FAIL) && (status != PaymentStatusEnum.SUCCESS)) {

                    setSecondaryView(R.layout.payment_processing_layout);
                    displaySecondaryView();
                }
            }

        } else {
            startPaymentTimer();
            // Set before the event is posted, so a repeated call takes the branch above.
            paymentStarted = true;
            createRateAndReviewModel();
            payButtonLayout.setEnabled(false);
            ZapperLog.d(TAG, "PaymentProcessJournal", "PaymentSubmitStarted from submitPayment");
            // Default the original bill amount to the payment amount when it is unset
            if (transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount() == 0) {
                transactionPayment.getPaymentData().getPaymentDetails().setOriginalBillAmount(
                        transactionPayment.getPaymentData().getPaymentDetails().getAmount());
            }
            // For a split bill, set the payment amount according to the split type
            if(transactionPayment.getPaymentData().getSplitBillDetails() != null
                    && transactionPayment.getPaymentData().getSplitBillDetails().getSplitMetaData() != null
                    && transactionPayment.getPaymentData().getSplitBillDetails().getSplitType() != SplitTypeEnum.NONE.getId()){
                // A people split with peopleBy 1, or a bill equal to the amount, pays the amount.
                // An own-amount split pays the own amount, for example 3000 of 10000. A people
                // split of two or more goes through neither branch and leaves the amount as it
                // was.
                if((transactionPayment.getPaymentData().getSplitBillDetails().getSplitType() == SplitTypeEnum.PEOPLE.getId()
                        && transactionPayment.getPaymentData().getSplitBillDetails().getSplitMetaData().getPeopleBy() == 1)
                        || transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount() == transactionPayment.getAmount()){
                    ZapperLog.d(TAG, "PaymentProcessJournal", "Set split bill = Split by people");
                    transactionPayment.getPaymentData().getPaymentDetails().setAmount(transactionPayment.getAmount());
                }else if(transactionPayment.getPaymentData().getSplitBillDetails().getSplitType() == SplitTypeEnum.OWN_AMOUNT.getId()){
                    ZapperLog.d(TAG, "PaymentProcessJournal", "Set split bill = Split By own amount");
                    transactionPayment.getPaymentData().getPaymentDetails().setAmount(transactionPayment.getSplitBillDetails().getSplitMetaData().getOwnAmount());
                }
            }

            //Trigger the submit payment event
            eventBus.post(new PaymentSubmitStarted(transactionPayment, true, false));

            //Show processing layout
            try {
                // An uncancelled quick pay already shows processing, so only the title, amount and
                // messages are refreshed. A re-authorise pay reuses the existing transition.
                // PIN-validated pays switch views without animation.
                if (transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled) {

                    setDisplayTitle(processingView);
                    ((AppCompatTextView) processingView.findViewById(R.id.totalAmount)).setText(AmountDisplayUtil.displayAmountWithCurrency(
                            String.valueOf(transactionPayment.getAmountForDisplay()),
                            transactionPayment.currency.getSymbol(),
                            false).replace(",", " "));

                    startProcessingDisplayMessages();

                } else {
                    //Show processing layout
                    setSecondaryView(R.layout.payment_processing_layout);

                    // Transition from pay layout to processing layout
                    if (!transactionPayment.submitPayment) {

                        if (transactionPayment.startPaymentOnPinValidation && transactionPayment.isPinEntered) {
                            displaySecondaryView();

                        } else {
                            transitionFromPayToProcessing();
                            //Cross fading to processing view.
                            ZapperAnimationUtil.crossFade(paymentDefaultView, paySecondaryViewFl, 500);
                        }

                    }
                }
                //Start connectivity check
                startZapperConnectivityCheck();
            } catch (Exception e) {
                //Fall back to showing the processing layout directly
                displaySecondaryView();
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Shows or hides the banner by kind. The network banner is only shown before the result view
     * and cancels quick pay; tapping it opens the device settings. Additional messages use the
     * same background, and error descriptions use a red one with an alert icon.
     */
    private void showMessageBar(int message) {
        ZapperLog.d(TAG, "showMessageBar - state = " + message);
        if (messageStatusLayout == null || getContext() == null) {
            return;
        }
        if (message == NETWORK_MESSAGE) {
            if (!postPaymentScreenDisplayed) {
                logAnalyticConnectivity(false);
                cancelQuickPay();
                messageStatusLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.network_notification_background));
                messageStatusLayout.setVisibility(View.VISIBLE);
                messageStatusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideMessageBar();
                        navigateToSettings();
                    }
                });
            }
        } else if (message == ADDITIONAL_MESSAGE) {

            messageStatusLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.network_notification_background));
            messageStatusLayout.setVisibility(View.VISIBLE);
            messageStatusLayout.setOnClickListener(null);
        } else if (message == ERROR_DESCRIPTION_MESSAGE) {

            messageStatusLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.red_background_round_corners));
            if (messageStatusIcon != null)
                messageStatusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_alert));
            messageStatusLayout.setVisibility(View.VISIBLE);
            messageStatusLayout.setOnClickListener(null);
        } else {
            messageStatusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the connection state as the string true or false.
     */
    private void logAnalyticConnectivity(boolean isConnected) {
        String connectionState;
        connectionState = String.valueOf(isConnected);
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString(getString(R.string.analytics_is_connected), connectionState);
        analytics.logEvent(getString(R.string.analytics_no_connectivity), paramsBundle, false);
    }

    /**
     * Hides whichever message holder messageStatusLayout currently points to.
     */
    private void hideMessageBar() {
        messageStatusLayout.setVisibility(View.GONE);
    }

    /**
     * A PIN-validated pay switches views at once and shows the dialog, or defers it until the next
     * resume. A quick pay waits one second. Otherwise the header and questions slide up and the
     * pay button slides down over 1000 ms, and the dialog step follows when they finish.
     */
    private void transitionFromPayToProcessing() throws Exception {

        if (transactionPayment.startPaymentOnPinValidation) {
            displaySecondaryView();
            startProcessingDisplayMessages();
            if (isResumed()) {
                showPaymentDialog();
            } else {
                shouldShowDialog = true;
            }
            return;
        }

        if (transactionPayment.isQuickPay && !transactionPayment.isQuickPayCancelled) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPaymentDialog();
                }
            }, 1000);

        } else {
            TranslateAnimation headerAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -500.0f);
            headerAnimation.setDuration(1000);
            headerLayout.clearAnimation();
            headerLayout.setAnimation(headerAnimation);

            TranslateAnimation payButtonAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 500.0f);
            payButtonAnimation.setDuration(1000);
            payButtonLayout.clearAnimation();
            payButtonLayout.setAnimation(payButtonAnimation);

            TranslateAnimation questionsAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -500.0f);
            questionsAnimation.setDuration(1000);
            questionsRecyclerView.clearAnimation();
            questionsRecyclerView.setAnimation(questionsAnimation);

            // The set's duration is the longest child's, 1000 ms here, so the dialog step is timed
            // to the slide.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(headerLayout.getAnimation());
            animationSet.addAnimation(payButtonLayout.getAnimation());
            animationSet.addAnimation(questionsRecyclerView.getAnimation());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isResumed()) {
                        showPaymentDialog();
                    } else {
                        shouldShowDialog = true;
                    }
                }
            }, animationSet.getDuration());
            animationSet.startNow();
        }
    }

    /**
     * Disables the field, removes its underline and hides the clear button and keyboard.
     */
    private void setNonEditableAmount() {

        editableAmountEditText.setEnabled(false);
        editableAmountEditText.setBackgroundDrawable(null);
        clearFieldBtn.setVisibility(View.GONE);
        if (MiscUtil.isSoftKeyboardShown(getContext())) {
            MiscUtil.hideSoftKeyboard(getContext(), editableAmountEditText);
        }
    }

    /**
     * Writes the amount formatted with the currency symbol, or no symbol, and commas turned into
     * spaces. Editable amounts are enabled. With setFocus and an amount of 0 the field asks for
     * focus, and outside an active quick pay or web pay the clear button is hidden.
     */
    private void setEditableAmount(long amount, boolean setFocus) {

        String formattedAmount = AmountDisplayUtil.displayAmountWithCurrency(
                String.valueOf(amount),
                (transactionPayment.currency != null) ? transactionPayment.currency.getSymbol() : "",
                false).replace(",", " ");

        if (transactionPayment.isEditableAmount) {

            editableAmountEditText.setEnabled(true);

            if (setFocus) {
                if ((!transactionPayment.isQuickPay || transactionPayment.isQuickPayCancelled) && !transactionPayment.isWebPaymentOption && amount == 0) {
                    clearFieldBtn.setVisibility(View.GONE);
                }
                if (amount == 0) {
                    editableAmountEditText.requestFocus();
                }
            }
            editableAmountEditText.setText(formattedAmount, false);
        } else {

            editableAmountEditText.setText(formattedAmount, false);
        }
    }

    /**
     * Opens the keyboard for the given field after the delay, unless the screen was paused first.
     */
    private void showKeyboard(final EditText editableAmountEditText, int delay) {
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (exiting) {
                        return;
                    }
                    MiscUtil.showKeyboard(editableAmountEditText);
                }
            }, delay);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Opens the keyboard now or after 800 ms. When the amount is above 0 and the bill is not
     * split, the clear button shows too.
     */
    private void showKeyboard(boolean addDelay) {
        if (addDelay) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (exiting) {
                        return;
                    }
                    MiscUtil.showKeyboard(editableAmountEditText);
                    if ((transactionPayment.getAmount() > 0) && (!transactionPayment.isSplitBill)) {
                        clearFieldBtn.setVisibility(View.VISIBLE);
                    }
                }
            }, 800);
        } else {
            MiscUtil.showKeyboard(editableAmountEditText);
            if ((transactionPayment.getAmount() > 0) && (!transactionPayment.isSplitBill)) {
                clearFieldBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches views without animation, for paths that must not show the pay form.
     */
    private void displaySecondaryView() {
        paymentDefaultView.setVisibility(View.GONE);
        paySecondaryViewFl.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the smaller of the voucher total and the full charge. For example, 8000 against 5600
     * gives 5600.
     */
    private long getAmountCoveredByVoucher() {

        long total = transactionPayment.getPaymentData().getPaymentDetails().getServiceChargeAmount()
                + transactionPayment.getPaymentData().getPaymentDetails().getFeeAmount()
                + transactionPayment.getPaymentData().getPaymentDetails().getAmount()
                + transactionPayment.getPaymentData().getPaymentDetails().getTipAmount();

        //Return the least of two values
        return (transactionPayment.calculatedVoucherAmount <= total) ?
                transactionPayment.calculatedVoucherAmount : total;
    }

    /**
     * Builds the processing layout into the secondary container. closeButton and
     * messageStatusLayout are pointed at its views. The page shows the amount (the voucher-covered
     * amount for cardless pays) and starts the loader. It is not rebuilt once a started payment's
     * authorise failed.
     */
    private void setSecondaryView(int layoutId) {

        // Keep the current view once the payment started and authorisation failed
        if (paymentStarted && transactionPayment.authoriseFailed) {
            return;
        }
        //Clears the currently displayed layout
        paySecondaryViewFl.removeAllViews();

        //Inflate the given layout
        processingView = getActivity().getLayoutInflater().inflate(layoutId, paySecondaryViewFl, true);
        setDisplayTitle(processingView);

        zapperLoader = (AppCompatImageView) processingView.findViewById(R.id.zapper_payment_loader);
        processingMessageLabelTextView = (AppCompatTextView) processingView.findViewById(R.id.process_payment_message);
        closeButton = (LinearLayoutCompat) processingView.findViewById(R.id.close_button_container);
        messageStatusLayout = (RelativeLayout) processingView.findViewById(R.id.message_holder);
        messageStatusLayout.setVisibility(View.GONE);

        try {
            //Statusbar height capture.
            processingView.findViewById(R.id.dummyStatusBar).setMinimumHeight(((ZapperActivity) getActivity()).getStatusBarHeight());
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        AppCompatTextView amount = (AppCompatTextView) processingView.findViewById(R.id.totalAmount);

        if (transactionPayment.isCardlessPayment) {
            AppCompatTextView payTitle = (AppCompatTextView) processingView.findViewById(R.id.payment_paying_label);
            payTitle.setText(getString(R.string.Zapper_Cardless_Payment_Processing_Redeem));

            amount.setText(AmountDisplayUtil.displayAmountWithCurrency(
                    String.valueOf(getAmountCoveredByVoucher()),
                    (transactionPayment.currency != null) ? transactionPayment.currency.getSymbol() : "",
                    transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount() < 0)
                    .replace(",", " "));

        } else {
            amount.setText(AmountDisplayUtil.displayAmountWithCurrency(
                    String.valueOf(transactionPayment.getAmountForDisplay()),
                    (transactionPayment.currency != null) ? transactionPayment.currency.getSymbol() : "",
                    transactionPayment.getPaymentData().getPaymentDetails().getOriginalBillAmount() < 0)
                    .replace(",", " "));

        }
        closeButton.setOnClickListener(this);
        zapperLoader.getDrawable().mutate().setColorFilter(getResources().getColor(R.color.zapper_grey), PorterDuff.Mode.SRC_ATOP);
        ZapperAnimationUtil.showZapperAnimation(zapperLoader, true);
        // && binds tighter than ||. The messages start for a plain pay, or for any cancelled quick
        // pay. An APM setup or a live quick pay fades in and slides the amount in after 500 ms.
        if (!transactionPayment.apmSetup && !transactionPayment.isQuickPay || transactionPayment.isQuickPayCancelled) {
            startProcessingDisplayMessages();
        } else {
            ((AppCompatTextView) processingView.findViewById(R.id.totalAmount)).setText(AmountDisplayUtil.displayAmountWithCurrency(
                    String.valueOf(transactionPayment.getAmountForDisplay()),
                    transactionPayment.currency.getSymbol(),
                    false).replace(",", " "));

            ZapperAnimationUtil.fade_in_animation(processingView, 300);

            Animation slide_in_top_animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_and_fade_in_from_top);
            slide_in_top_animation.setStartOffset(500);

            paymentAmountLayout = (LinearLayoutCompat) processingView.findViewById(R.id.payment_amount_view);
            paymentAmountLayout.startAnimation(slide_in_top_animation);

        }
    }

    /**
     * Needs at least one site message. It rotates them on the processing label and then runs the
     * dialog step.
     */
    private void startProcessingDisplayMessages() {

        if (this.displayMessagesList == null || this.displayMessagesList.size() == 0) {
            return;
        }

        displayMessageTimerUtil = new DisplayMessageTimerUtil(this.displayMessagesList, getActivity(),
                transactionPayment, processingMessageLabelTextView, true);
        displayMessageTimerUtil.displayMessages();
        showPaymentDialog();
    }

    /**
     * Builds approved or declined text with the date reformatted from ISO UTC to "dd MMM yyyy,
     * HH:mm". It is empty when the date is null or empty or the status is neither SUCCESS nor
     * FAIL.
     */
    private String getPaymentConfirmationDate(int status, String date) {

        String closingMsg = "";
        String formattedDate = MiscUtil.formatDate(MiscUtil.parseDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), "dd MMM yyyy, HH:mm");
        if (date != null && date.length() > 0) {
            try {

                if (status == PaymentStatusEnum.SUCCESS.getId()) {
                    closingMsg = getString(R.string.Zapper_Payment_Approved) + " " + formattedDate;
                } else if (status == PaymentStatusEnum.FAIL.getId()) {
                    closingMsg = getString(R.string.Zapper_Payment_Declined) + " " + formattedDate;
                }
            } catch (Exception e) {

                ZapperLog.e(TAG, e.getMessage(), e);
                if (status == PaymentStatusEnum.SUCCESS.getId()) {
                    closingMsg = getString(R.string.Zapper_Payment_Approved);
                } else if (status == PaymentStatusEnum.FAIL.getId()) {
                    closingMsg = getString(R.string.Zapper_Payment_Declined);
                }
            }
        }
        return closingMsg;
    }

    /**
     * Replaces the secondary container with the result layout for SUCCESS or FAIL. Other statuses
     * leave the container empty and return. It binds the views the later steps use, shows the
     * voucher breakdown, plays the spring and tick animations, and finishes in handleCompletedView
     * or the celebration.
     */
    private void setPaymentStatusView(final PaymentStatusEnum paymentStatusEnum) {
        paySecondaryViewFl.removeAllViews();
        View view = getActivity().getLayoutInflater().inflate(R.layout.payment_complete_layout, paySecondaryViewFl, true);
        amountBreakdown = view.findViewById(R.id.amount_breakdown);
        amountBreakdown.setVisibility(View.GONE);
        try {
            view.findViewById(R.id.dummyStatusBar).setMinimumHeight(((ZapperActivity) getActivity()).getStatusBarHeight());
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        switch (paymentStatusEnum) {
            case FAIL:
               ((AppCompatTextView)view.findViewById(R.id.payment_paying_label))
                       .setText(getPaymentConfirmationDate(paymentStatusEnum.getId(),
                               transactionPayment.getPaymentResponse().paymentStatus.getLastModifiedUTCDate()));
                completeImageView = view.findViewById(R.id.complete_image_view);
                completeImageView.setImageResource(R.drawable.zapper_fail_icon_loader);
                storyBoardLayoutFooter = view.findViewById(R.id.confirmButton);
                storyBoardLayoutFooter.setBackgroundResource(R.drawable.background_base_red_corners);
                storyBoardLayoutFooter.setText(getString(R.string.Zapper_General_Done));
                storyBoardLayoutFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After a failure, a retry flagged by a quick-response tile re-parses the
                        // scanned code and opens a new pay screen. Otherwise Done closes the app
                        // or goes back.
                        if (transactionPayment.retryPayment) {
                            Intent intent = qrParserUtil.validateScannedResult(transactionPayment.getZapperCode().getOriginalValue(), "", false, accountBroker.getAccountInfo().getLatitude(), accountBroker.getAccountInfo().getLongitude());
                            navigate(R.id.scan_to_payfragment, intent.getExtras());
                        } else if (!checkAppCloseCondition()) {
                            handleBackPress();
                        }
                    }
                });
                if (PaymentStatusEnum.FAIL.getId() == transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId()) {
                    logPaymentFailureEvent();
                    removeRateAndReviewModel();
                }
                break;
            case SUCCESS:
                ((AppCompatTextView)view.findViewById(R.id.payment_paying_label))
                        .setText(getPaymentConfirmationDate(paymentStatusEnum.getId(), transactionPayment.getPaymentResponse().paymentStatus
                                .getLastModifiedUTCDate()));
                completeImageView = view.findViewById(R.id.complete_image_view);
                completeImageView.setImageResource(R.drawable.zapper_tick_loader);
                // Mark the app review as due
                configurationBroker.setShowAppReview(true);
                storyBoardLayoutFooter = view.findViewById(R.id.confirmButton);
                storyBoardLayoutFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkAppCloseCondition()) {
                            handleBackPress();
                        }
                    }
                });
                break;
            default:
                return;
        }
        setDisplayTitle(view);
        closeButton = view.findViewById(R.id.close_button_container);
        closeButton.setOnClickListener(this);
        actionTilesRecyclerView = view.findViewById(R.id.action_title_recyclerView);
        messageStatusLayout = view.findViewById(R.id.message_holder);
        messageStatusLayout.setVisibility(View.GONE);
        messageStatusIcon = view.findViewById(R.id.network_connection_imageview);
        additionalMessageLabelTextView = view.findViewById(R.id.message_holder_textview);
        tenderAmount = view.findViewById(R.id.tender_amount);
        totalVoucherCapAmountTextView = view.findViewById(R.id.total_voucher_cap_amount);

        // When vouchers capped part of a successful payment, the total shown is the paid amount
        // plus the cap. For example, 4000 paid and 1000 capped shows 5000 with a breakdown.
        int totalAmount = transactionPayment.getPaymentResponse().paymentStatus.getAmount();
        int totalVoucherCapAmount = transactionPayment.getPaymentResponse().paymentStatus.getTotalVoucherCapAmount();
        if (transactionPayment.getPaymentResponse() != null && transactionPayment.getPaymentResponse().paymentStatus != null)
            if (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() &&
                    totalVoucherCapAmount > 0) {
                amountBreakdown.setVisibility(View.VISIBLE);
                totalAmount = transactionPayment.getPaymentResponse().paymentStatus.getAmount() + totalVoucherCapAmount;
                tenderAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(transactionPayment.getPaymentResponse().paymentStatus.getAmount()), transactionPayment.currency != null ? transactionPayment.currency.getSymbol() : "", false).replace(",", " "));
                totalVoucherCapAmountTextView.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(totalVoucherCapAmount), transactionPayment.currency != null ? transactionPayment.currency.getSymbol() : "", false).replace(",", " "));
            }

        ((AppCompatTextView) view.findViewById(R.id.totalAmount)).setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(totalAmount), transactionPayment.currency != null ? transactionPayment.currency.getSymbol() : "", false).replace(",", " "));
        historyButton = view.findViewById(R.id.paymentHistory);
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate(R.id.history);
            }
        });
        payHistoryFooterLayout = view.findViewById(R.id.pay_history_footer);
        if (tDSecureDialogFragment != null) {
            tDSecureDialogFragment.dismiss();
            transactionPayment.isDialogVisible = false;
        }

        ZapperAnimationUtil.springBounceAnimation(view.findViewById(R.id.payment_amount_view), -600);
        ZapperAnimationUtil.springBounceAnimation(payHistoryFooterLayout, 300);
        // The 1280 ms animation's finish sets completedAnimationShown, which the post-result steps
        // wait for. A failure goes to the tiles; a success logs the payment and tries the
        // celebration.
        ZapperAnimationUtil.showAnimationDrawable(completeImageView, 1280, new ZapperAnimationUtil.AnimationCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                if (!isAdded()) {
                    return;
                }
                completedAnimationShown = true;
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.analytics_client_order_id), transactionPayment.getClientOrderID());
                analytics.logEvent(getString(R.string.analytics_payment_confirmation_updated_ui),bundle,true);
                if (paymentStatusEnum == PaymentStatusEnum.FAIL) {
                    handleCompletedView();
                } else {
                    logPaymentEvent();
                    showPostPaymentCelebration();
                }
            }

            @Override
            public void onPercentageUpdate(float percent) {

            }
        });


        // A successful deep-link payment runs the dialog step right away, which can post the
        // link-back.
        if (transactionPayment.getDeepLinkPaymentModel() != null && paymentStatusEnum != PaymentStatusEnum.FAIL) {
            showPaymentDialog();
        }
    }

    /**
     * Sets the merchant title, and keeps a title that runs over one line to its first line. For
     * example, a first line ending at index 20 keeps characters 0 to 16 and adds "…".
     */
    private void setDisplayTitle(View view) {
        if (view != null) {
            displayTitleTextView = view.findViewById(R.id.merchantName);
            if (transactionPayment.merchantDetailResponse != null && transactionPayment.merchantDetailResponse.site != null)
                displayTitleTextView.setText(transactionPayment.merchantDetailResponse.site.siteName);
            if (displayTitleTextView.getLineCount() > 1) {
                int lineEndIndex = displayTitleTextView.getLayout().getLineEnd(0);
                String text = displayTitleTextView.getText().subSequence(0, lineEndIndex - 3) + "\u2026";
                displayTitleTextView.setText(text);
            }
        }
    }

    /**
     * Runs once per screen. On success it opens the deep-link success URL, or the short-code
     * callback, where a vouchers callback shows the voucher details instead. On failure it opens
     * the matching failure URL. Any other status finishes the activity. URLs are URL-decoded as
     * UTF-8 first.
     */
    public void linkBackToApp() {

        if (!linkBackToAppStarted) {
            linkBackToAppStarted = true;
            transactionPayment.linkBackToAppStarted = true;
            try {
                if (getActivity() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        if (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId()) {
                            if (transactionPayment.getDeepLinkPaymentModel() != null && transactionPayment.getDeepLinkPaymentModel().getSuccessCallBackUrl() != null) {
                                intent.setData(Uri.parse(URLDecoder.decode(transactionPayment.getDeepLinkPaymentModel().getSuccessCallBackUrl(), "UTF-8")));
                                startActivity(intent);
                            } else if (transactionPayment.shortCodeSuccessCallBack != null) {
                                if (transactionPayment.shortCodeSuccessCallBack.toLowerCase().contains(getString(R.string.zapper_vouchers).toLowerCase())) {
                                    if (!this.voucherDetailDisplayed && showVoucherDetails(transactionPayment.shortCodeSuccessCallBack)) {
                                        this.voucherDetailDisplayed = true;
                                    }
                                } else {
                                    intent.setData(Uri.parse(URLDecoder.decode(transactionPayment.shortCodeSuccessCallBack, "UTF-8")));
                                    startActivity(intent);
                                }
                            }
                        } else if (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId()) {
                            if (transactionPayment.getDeepLinkPaymentModel() != null && transactionPayment.getDeepLinkPaymentModel().getFailureCallBackUrl() != null) {
                                intent.setData(Uri.parse(URLDecoder.decode(transactionPayment.getDeepLinkPaymentModel().getFailureCallBackUrl(), "UTF-8")));
                                startActivity(intent);
                            } else if (transactionPayment.shortCodeFailureCallBack != null) {
                                intent.setData(Uri.parse(URLDecoder.decode(transactionPayment.shortCodeFailureCallBack, "UTF-8")));
                                startActivity(intent);
                            }
                        } else {
                            getActivity().finish();
                        }
                    } catch (UnsupportedEncodingException e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                        navigate(R.id.slide_out_to_home);
                    }
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Runs after the result animation. It logs the payment, then, once per screen, swaps the tick
     * for the action tiles and shows history. Additional messages rotate in the banner; otherwise
     * the error description shows in red. It ends with the dialog step.
     */
    private void handleCompletedView() {
        logPaymentEvent();
        if (completedAnimationShown) {
            if (actionTilesScreenDisplayed) {
                ZapperLog.d(TAG, "PaymentProcessJournal","actionTilesScreenDisplayed = true");
                return;
            }
            if (transactionPayment.getPaymentResponse() != null && transactionPayment.getPaymentResponse().paymentStatus.isCompleted()) {
                ZapperLog.d(TAG, "PaymentProcessJournal","handleCompletedView = isCompleted");
                actionTiles = new ArrayList<>();
                if (transactionPayment.getPaymentResponse().paymentStatus.getActionTiles() != null){
                    actionTiles.addAll(transactionPayment.getPaymentResponse().paymentStatus.getActionTiles());
                }

                if (transactionPayment.getPaymentResponse().paymentStatus.getAdditionalMessages() != null
                        && transactionPayment.getPaymentResponse().paymentStatus.getAdditionalMessages().size() > 0) {
                    getAdditionalMessages(transactionPayment.getPaymentResponse().paymentStatus.getAdditionalMessages());
                }

                if (actionTiles != null) {
                    ZapperAnimationUtil.fadeOutAnimation(completeImageView, 100, new ZapperAnimationUtil.AnimationCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                            actionTilesScreenDisplayed = true;
                            eventBus.post(new SubscribeCloseStarted());
                            historyButton.setVisibility(View.VISIBLE);
                            completeImageView.setVisibility(View.GONE);
                            actionTilesRecyclerView.setAdapter(new ActionTilesAdapter(actionTiles, PaymentStatusEnum.getStatus(transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId())));
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            actionTilesRecyclerView.setLayoutManager(layoutManager);

                        }

                        @Override
                        public void onPercentageUpdate(float percent) {
                        }
                    });
                } else {
                    historyButton.setVisibility(View.VISIBLE);
                }

                if (additionalMessages != null && additionalMessages.size() > 0) {
                    showMessageBar(ADDITIONAL_MESSAGE);
                    displayMessageTimerUtil = new DisplayMessageTimerUtil(additionalMessages, getActivity(), transactionPayment, additionalMessageLabelTextView, false);
                    displayMessageTimerUtil.displayMessages();
                } else if (!TextUtils.isEmpty(transactionPayment.getPaymentResponse().paymentStatus.getErrorDescription())) {
                    showMessageBar(ERROR_DESCRIPTION_MESSAGE);
                    additionalMessageLabelTextView.setText(transactionPayment.getPaymentResponse().paymentStatus.getErrorDescription());
                }
                showPaymentDialog();
            }
        }
    }

    /**
     * Clears the stored rate-and-review model and its sticky event after a failed payment.
     */
    private void removeRateAndReviewModel() {
        PrefUtil.setRateAndReviewModel(getContext(),null);
        if (rateAndReviewEvent != null) {
            eventBus.removeStickyEvent(rateAndReviewEvent);
        }
    }

    /**
     * Takes a sticky payment-method types result and keeps it only when its merchant id matches
     * the scanned merchant, ignoring case. It always removes the event and returns whether it was
     * used.
     */
    private boolean checkPaymentMethodTypesSticky() {
        try {
            GetPaymentMethodTypesFinished event = eventBus.getStickyEvent(GetPaymentMethodTypesFinished.class);
            if (event != null) {
                boolean bool;
                try {
                    if (event.getMerchantId().equalsIgnoreCase(String.valueOf(transactionPayment.getZapperCode().getMerchantDetails().getMerchantId()))){
                        transactionPayment.setPaymentMethodTypesResponse(event.getPaymentMethodTypesResponse());
                        bool = true;
                    } else {
                        bool = false;
                    }
                } catch(Exception e) {
                    ZapperLog.d(TAG, e.getMessage(),e);
                    bool = false;
                }
                eventBus.removeStickyEvent(event);
                return bool;
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    /**
     * Logs the failure's error id, description and client order.
     */
    private void logPaymentFailureEvent(){
        Bundle bundle = new Bundle();
        bundle.putInt(getString(R.string.analytics_payment_error_id), transactionPayment.getPaymentResponse().paymentStatus.getErrorId());
        bundle.putString(getString(R.string.analytics_payment_error_description), transactionPayment.getPaymentResponse().paymentStatus.getErrorDescription());
        bundle.putString(getString(R.string.analytics_client_order_id), transactionPayment.getPaymentResponse().paymentStatus.getClientOrderId());
        analytics.logEvent(getString(R.string.analytics_payment_failure),bundle,false);
    }

    /**
     * Turns each non-empty string into a message shown for 1000 ms, appended to any already
     * collected.
     */
    private void getAdditionalMessages(List<String> messages) {

        if (additionalMessages == null) {
            additionalMessages = new ArrayList<Message>();
        }

        for (String currentMessage : messages) {
            if (!TextUtils.isEmpty(currentMessage)) {
                Message message = new Message();
                message.displayText = currentMessage;
                message.duration = 1000;
                additionalMessages.add(message);
            }
        }
    }

    /**
     * Common handler for every response channel. It goes on only for completed or successful
     * responses for this client order. It stores a response that adds something new and moves
     * terminal statuses to the result view, or TDSECURE to the dialog. A repeat of the same
     * completed status only goes on when isPaymentComplete is set.
     */
    private void handlePaymentResponse(PaymentResponse paymentResponse) {
        boolean isCompleted = isPaymentComplete || paymentResponse.paymentStatus.isCompleted();
        if (isCompleted || paymentResponse.isSuccess) {
            if (!transactionPayment.getClientOrderID().equals(paymentResponse.paymentStatus.getClientOrderId())) {
                ZapperLog.d(TAG, "PaymentProcessJournal","different client order id");
                return;
            }
            if (transactionPayment.isInAppBrowserOpen || transactionPayment.getPaymentResponse() == null ||
                    paymentResponse.paymentStatus.getPaymentStatusId() != transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() ||
                    !paymentResponse.paymentStatus.isCompleted() ||
                    !transactionPayment.getPaymentResponse().paymentStatus.isCompleted()) {
                ZapperLog.d(TAG, "PaymentProcessJournal","Updating transactionPayment with response");
                transactionPayment.setPaymentResponse(paymentResponse);
                PaymentStatusEnum paymentStatus = PaymentStatusEnum.getStatus(paymentResponse.paymentStatus.getPaymentStatusId());
                ZapperLog.d(TAG, "PaymentProcessJournal","handle Status = " + paymentStatus.getName());
                if (paymentStatus == PaymentStatusEnum.SUCCESS || paymentStatus == PaymentStatusEnum.FAIL) {
                    if (displayMessageTimerUtil != null) {
                        connectivityBannerDisplayed = false;
                        displayMessageTimerUtil.stopDisplayMessageTimer();
                    }
                    closeBottomSheetDialog();
                    handlePostPayment(transactionPayment.getPaymentResponse());
                } else if (paymentStatus == PaymentStatusEnum.TDSECURE) {
                    showPaymentDialog();
                }
            } else {
                ZapperLog.d(TAG, "PaymentProcessJournal","Response isCompleted == transactionPayment isCompleted");
                if (isPaymentComplete) {
                    closeBottomSheetDialog();
                    handlePostPayment(transactionPayment.getPaymentResponse());
                }
            }
        } else {
            ZapperLog.d(TAG, "PaymentProcessJournal","isSuccess is false");
        }
    }

    /**
     * Closes a visible sheet tagged "BottomSheetFragment" in the child manager. The fallback
     * lookup in the parent manager only runs after the child lookup has already matched.
     */
    private void closeBottomSheetDialog(){
        try{
            if (getChildFragmentManager().findFragmentByTag("BottomSheetFragment") instanceof BottomSheetFragment) {
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (bottomSheetFragment == null) bottomSheetFragment = (BottomSheetFragment) getFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (bottomSheetFragment != null && bottomSheetFragment.isVisible()) {
                    bottomSheetFragment.dismiss();
                }
            }
        }catch (Exception e){
            ZapperLog.d(TAG, e.getMessage(),e);
        }
    }

    /**
     * Logs the confirmation event once. Later terminal responses, from any channel, are skipped.
     */
    private void logAnalyticsStatus(String analyticsType) {
        if (!paymentStatusResponse) {
            Bundle statusBundle = new Bundle();
            statusBundle.putString(getString(R.string.analytics_client_order_id), transactionPayment.getClientOrderID());
            statusBundle.putString(getString(R.string.analytics_action), analyticsType);
            analytics.logEvent(getString(R.string.analytics_payment_confirmation_api), statusBundle, true);
            paymentStatusResponse = true;
        }
    }

    /**
     * Non-card methods are never valid here. A card passes when it was just edited and found
     * valid, or when its date is valid. An expired card also shows the error and sets the expired
     * flag while the list is closed.
     */
    private boolean isCardValid(PaymentMethodViewModel paymentMethodViewModel) {
        if ((paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel)) {
            if (isEditedCardValid) {
                setErrorMessageVisibility(View.GONE, 0);
                return true;
            }
            if (isCardExpired(((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getExpiryDate())) {
                if (!isPaymentMethodsExpanded) {
                    isPaymentMethodExpired = true;
                    setErrorMessageVisibility(View.VISIBLE, R.string.Zapper_PaymentMethods_ExpiredError);
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * An alternate method is usable only when its state is "active", ignoring case. An inactive
     * method shows the inactive error.
     */
    private boolean isPaymentMethodActive(AlternatePaymentMethodStoredModel paymentMethodViewModel) {
        if (paymentMethodViewModel != null) {
            if (paymentMethodViewModel.getState().equalsIgnoreCase("active")) {
                setErrorMessageVisibility(View.GONE, 0);
                return true;
            } else {
                setErrorMessageVisibility(View.VISIBLE, R.string.Zapper_Payment_Method_Inactive);
                return false;
            }
        }
        return false;
    }

    /**
     * The error icon only changes for the expired message. A textRes of 0 changes visibility but
     * keeps the old text.
     */
    private void setErrorMessageVisibility(int visibility, int textRes) {
        if (textRes == R.string.Zapper_PaymentMethods_ExpiredError) {
            paymentMethodFooterFl.findViewById(R.id.payment_method_icon_error).setVisibility(visibility);
        }
        paymentMethodFooterFl.findViewById(R.id.payment_method_error_text_view).setVisibility(visibility);
        if (textRes > 0) {
            ((AppCompatTextView) paymentMethodFooterFl.findViewById(R.id.payment_method_error_text_view)).setText(textRes);
        }

    }

    /**
     * Any date that fails the card date validator, including malformed text, counts as expired.
     */
    private boolean isCardExpired(String creditCardDate) {
        if (!Validation.CREDIT_CARD_DATE.isValid(creditCardDate)) {
            return true;
        }
        return false;
    }

    /**
     * Finds the first created merchant question that fails validation, opens its keyboard and
     * returns false. With no adapter, no providers or an exception, it returns true.
     */
    private boolean validateCustomQuestion() {
        try {
            if (adapter == null) {
                return true;
            }

            List<Interfaces.Provider> providers = null;
            try {
                providers = adapter.getProviders();
            } catch (NullPointerException ignored) {
            }
            if (providers == null) {
                return true;
            }

            for (Interfaces.Provider p : providers) {

                BaseQuestionViewHolder providedViewHolder = (BaseQuestionViewHolder) p.provide();
                if (providedViewHolder != null) {
                    if (providedViewHolder instanceof ViewHolders.Misc.MerchantQuestionViewHolder) {
                        if (providedViewHolder.isCreated()) {
                            if (!providedViewHolder.isValid(false)) {
                                ((ViewHolders.Misc.MerchantQuestionViewHolder) providedViewHolder).displayKeyBoard();
                                return false;
                            }
                        }
                    }
                }
            }


        } catch (Exception n) {
            ZapperLog.e(TAG, n.getMessage(), n);
        }
        return true;
    }

    /**
     * Fails when an editable, non-optional REFERENCE question has a missing or blank answer.
     * Read-only references are always accepted.
     */
    private boolean isValidReferenceCustomQuestion() {
        try {
            if (adapter == null || adapter.getProviders() == null) {
                return true;
            }

            for (Interfaces.Provider p : adapter.getProviders()) {
                Object object = p.provide();
                BaseQuestionViewHolder providedViewHolder = (BaseQuestionViewHolder) object;
                /***checking whether the viewholder is of reference type & is not optional*/
                if (providedViewHolder.getQuestion() != null && providedViewHolder.getQuestion().getId() == QuestionEnum.REFERENCE.getId() && !providedViewHolder.getQuestion().getOptional()) {
                    if (providedViewHolder.getQuestionType() != QuestionTypeEnum.READ_ONLY.getId()) {
                        if (providedViewHolder.getQuestion().getAnswer() == null || providedViewHolder.getQuestion().getAnswer().trim().isEmpty()) {
                            return false;
                        }
                    }
                }
            }


        } catch (Exception n) {
            ZapperLog.e(TAG, n.getMessage(), n);
        }
        return true;
    }

    /**
     * Provisions every created question holder with a Value keyed by the given string, carrying
     * the current model.
     */
    private void provisionTransactionModel(final String clientOrderId) {
        enumerateViewHolders(new OnEnumerateCreatedViewHolderListener() {
            @Override
            public boolean onEnumerate(BaseQuestionViewHolder viewHolder) {
                viewHolder.provision(new Value<TransactionPayment>(clientOrderId, transactionPayment));
                return true;
            }
        });
    }

    /**
     * Visits only holders that are created. The listener's boolean return value is ignored, so
     * every created holder is visited.
     */
    private void enumerateViewHolders(OnEnumerateCreatedViewHolderListener listener) {
        if (adapter != null) {
            for (Interfaces.Provider p : adapter.getProviders()) {

                BaseQuestionViewHolder providedViewHolder = (BaseQuestionViewHolder) p.provide();
                if (providedViewHolder.isCreated()) {
                    listener.onEnumerate(providedViewHolder);
                }
            }
        }
    }

    /**
     * Waits while the in-app browser is open by setting goToPostPayment. Otherwise it draws the
     * result view once. A failure goes to the tiles; a success tries the celebration and the
     * dialog step. Biller payments also log their outcome.
     */
    private void handlePostPayment(PaymentResponse paymentResponse) {
        if (transactionPayment.isInAppBrowserOpen) {
            transactionPayment.goToPostPayment = true;
            return;
        }
        boolean paymentSuccess = true;
        if (!postPaymentScreenDisplayed) {
            postPaymentScreenDisplayed = true;
            setPaymentStatusView(PaymentStatusEnum.getStatus(paymentResponse.paymentStatus.getPaymentStatusId()));

        }
        if (PaymentStatusEnum.getStatus(paymentResponse.paymentStatus.getPaymentStatusId()) == PaymentStatusEnum.FAIL) {
            paymentSuccess = false;
            handleCompletedView();
        } else {
            if (completedAnimationShown) {
                showPostPaymentCelebration();
            }
            showPaymentDialog();
        }
        if (transactionPayment.billerPayment) {
            logBillerPaymentEvent(transactionPayment.billerId, paymentSuccess, transactionPayment.getClientOrderID(), transactionPayment.getAmount());
        }

    }

    /**
     * Looks the currency up in seeded data. An empty or unknown code is logged and gives a
     * placeholder with id 0 and empty symbol fields, so callers get an object rather than null.
     */
    protected CurrencyModel getCurrencyFromIsoCode(String isoCode) {
        CurrencyModel currencyModel;
        if (!TextUtils.isEmpty(isoCode)) {
            currencyModel = seededDataBroker.getCurrencyByISOCode(isoCode);
            if (currencyModel != null) {
                return currencyModel;
            }
        }

        ZapperLog.e(TAG, "Country ISO code not found in Seeded Data", new Exception("Country ISO code not found in Seeded Data"));
        currencyModel = new CurrencyModel(0, isoCode, "", "");
        return currencyModel;
    }

    /**
     * Opens device settings from the network banner as a new task.
     */
    private void navigateToSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Plays the celebration only when resumed, outside deep links, with the notification layer
     * enabled, after the tick animation, and for a completed SUCCESS with at least one tile. At
     * least one tile must have a known notification type. The controller then shows it in the
     * video frame and a merchant job is posted.
     */
    public void showPostPaymentCelebration() {
        if (isAdded() && isResumed() &&
                transactionPayment.getDeepLinkPaymentModel() == null &&
                configurationBroker.getFeatureConfigurationSettings().isNotificationLayer() &&
                transactionPayment.getPaymentResponse() != null &&
                transactionPayment.getPaymentResponse().paymentStatus != null
                && transactionPayment.getPaymentResponse().paymentStatus.isCompleted()
                && PaymentStatusEnum.getStatus(transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId()) == PaymentStatusEnum.SUCCESS
                && transactionPayment.getPaymentResponse().paymentStatus.getActionTiles() != null
                && transactionPayment.getPaymentResponse().paymentStatus.getActionTiles() != null
                && transactionPayment.getPaymentResponse().paymentStatus.getActionTiles().size() > 0
                && completedAnimationShown
                && transactionPayment.getPaymentResponse().paymentStatus.getActionTiles() != null
                && transactionPayment.getPaymentResponse().paymentStatus.getActionTiles().size() != 0) {

            boolean appExists = false;
            for (ActionTiles actionTile : transactionPayment.getPaymentResponse().paymentStatus.getActionTiles()) {
                NotificationTypeEnum type = NotificationTypeEnum.fromId(actionTile.getNotificationType());
                if (type == null) {
                    continue;
                } else {
                    appExists = true;
                    break;
                }
            }
            if (!appExists) {
                return;
            }
            if (getView() != null && getView().findViewById(R.id.video_fragment) != null) {
                FrameLayout videoFragmentLayout = getView().findViewById(R.id.video_fragment);
                postPaymentLayerController.handlePostPaymentCelebration(this.getChildFragmentManager(), transactionPayment.getPaymentResponse().paymentStatus.getActionTiles());
                eventBus.post(new GetMerchantJobStarted("", true, false));

                ZapperAnimationUtil.fadeOutAnimation(completeImageView, 100, new ZapperAnimationUtil.AnimationCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        ZapperAnimationUtil.fade_in_animation(videoFragmentLayout, 500);
                    }

                    @Override
                    public void onPercentageUpdate(float value) {

                    }
                });


            }


        }
    }

    /**
     * Confirms leaving during processing. Close Anyway logs the exit, closes the subscription,
     * dismisses the sheet and goes home; Dismiss leaves the sheet to close itself.
     */
    private void displayCloseBottomSheetDialog() {
        BottomSheetFragment newBottomSheetFragment = new BottomSheetFragment.Builder().
                setTitle(getString(R.string.Zapper_General_Important)).
                setBody(getString(R.string.Zapper_NormalBoard_Close)).
                setPositive(getString(R.string.Zapper_General_CloseAnyway), R.drawable.yellow_background_bottom_round_corners).
                setNegative(getString(R.string.Zapper_General_Dismiss), R.drawable.white_background_with_border_and_round_corners).
                setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.analytics_payment_exit), "true");
                        bundle.putString(getString(R.string.analytics_context), getString(R.string.analytics_payment_exit_close));
                        analytics.logEvent(getString(R.string.analytics_payment_exit), bundle, false);
                        onBackPressed();
                        MiscUtil.hideSoftKeyboard(getActivity());
                        eventBus.post(new SubscribeCloseStarted());

                        BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().
                                findFragmentByTag("BottomSheetFragment");
                        if (fragment != null) {
                            fragment.dismiss();
                        }
                        navigate(R.id.slide_out_to_home);
                    }

                    @Override
                    public void onNegativeBtnPressed() {

                    }

                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void onDialogCancelled() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();
        newBottomSheetFragment.show(this.getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Shows the validation error message with a Retry button that only dismisses the sheet, after
     * logging the biller's min or max failure.
     */
    private void displayBillsValidationBottomSheet(String message) {
        logBillerPaymentMinMaxEvent(transactionPayment.billerId);
        BottomSheetFragment newBottomSheetFragment = new BottomSheetFragment.Builder().
                setTitle(getString(R.string.amount_error)).
                setBody(message).
                setPositive(getString(R.string.Zapper_General_Retry), R.drawable.yellow_background_bottom_round_corners).
                setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().
                                findFragmentByTag("BottomSheetFragment");
                        if (fragment != null) {
                            fragment.dismiss();
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {

                    }

                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void onDialogCancelled() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();
        newBottomSheetFragment.show(this.getChildFragmentManager(), "BottomSheetFragment");

    }

    /**
     * Decides what comes next: 3-D Secure, link-back, referral, or the long-running timer. It
     * shows at most one dialog per call and returns early while one is open. When offline it also
     * shows the network banner first.
     */
    private void showPaymentDialog() {
        if (!MiscUtil.isActiveNetworkAvailable(getContext())) {
            showMessageBar(NETWORK_MESSAGE);
        }
        if (transactionPayment.isDialogVisible) {
            return;
        }

        // Shown at most once per payment, and only while no other dialog is up. It needs either a
        // payment response or an amount at or above the merchant's web threshold, plus either a
        // TDSECURE status or a merchant that requires web OTP with a positive threshold. The
        // web OTP clause checks merchantDetailResponse itself, since the first clause can pass on
        // the payment response alone.
        if (!transactionPayment.hasSeenTDSecureDialog && (transactionPayment.merchantDetailResponse != null && transactionPayment.getAmountForDisplay() >= transactionPayment.merchantDetailResponse.webAmount
                || transactionPayment.getPaymentResponse() != null)
                && ((transactionPayment.getPaymentResponse() != null && transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.TDSECURE.getId())
                || (transactionPayment.merchantDetailResponse != null && transactionPayment.merchantDetailResponse.isWebOTPRequired && transactionPayment.getAmountForDisplay() >= transactionPayment.merchantDetailResponse.webAmount && transactionPayment.merchantDetailResponse.webAmount >0))
                ) {

            // For example, with OTP required, webAmount 10000 and a display amount of 12000, the
            // dialog shows before any response. A TDSECURE response shows it for any amount.
            if (tDSecureDialogFragment == null) {
                tDSecureDialogFragment = buildTDSecureDialog();
            }
            setSecureDialogFragmentListener(tDSecureDialogFragment);
            isPaymentTimerSet = false;
            tDSecureDialogFragment.show(getFragmentManager(), "FRAGMENT_TDSECURE");
            return;
        }


        if (transactionPayment.getPaymentResponse() != null
                && transactionPayment.getPaymentResponse().paymentStatus != null) {
            if ((transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId()
                    || transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId())
                    && !transactionPayment.isDialogVisible

                    &&
                    (transactionPayment.getDeepLinkPaymentModel() != null

                            || transactionPayment.shortCodeSuccessCallBack != null)


            ) {

                // A terminal status with a deep link or short-code callback schedules the
                // link-back after 1930 ms, which onPause can cancel.
                autoDirectHandler.postDelayed(linkToAppRunnable, 1930L);
            }

        }

        // The referral dialog is offered once, when the merchant asks for it and the feature flag
        // is on.
        if (!transactionPayment.hasSeenReferralDialog &&
                transactionPayment.merchantDetailResponse != null && !transactionPayment.isDialogVisible
                &&
                transactionPayment.merchantDetailResponse.storyboardReferralCode &&


                configurationBroker.getFeatureConfigurationSettings().isPaymentBoardReferralCodeEnabled()
                ) {

            buildReferralDialog().show(getFragmentManager(), "FRAGMENT_WAITER_REFERRAL");
            return;
        }

        // && binds tighter than ||. A terminal status skips the timer after a 3-D Secure or
        // rate-and-review dialog was seen, or after a referral dialog with an undecrypted card.
        // Every other case starts or keeps the timer.
        if (((transactionPayment.hasSeenRateReviewDialog || transactionPayment.hasSeenTDSecureDialog)
                || (transactionPayment.hasSeenReferralDialog) && !checkIfCardIsDecrypted())
                && transactionPayment.getPaymentResponse() != null
                && transactionPayment.getPaymentResponse().paymentStatus != null
                && (transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId()
                || transactionPayment.getPaymentResponse().paymentStatus.getPaymentStatusId() == PaymentStatusEnum.FAIL.getId())) {
            return;
        }



        startPaymentTimer();


    }

    /**
     * Submitting clears the visible flag. Closing by dismissal terminates the payment; every close
     * clears both dialog flags and runs the dialog step again. Cancelling terminates and restarts
     * the timer. The action listener closes the sheet on navigate and switches its display on
     * init.
     */
    private void setSecureDialogFragmentListener(final WebOtpBottomSheet webOtpBottomSheet) {
        webOtpBottomSheet.setListener(new WebOtpBottomSheet.WebOtpListener() {
            @Override
            public void onSubmit() {
                transactionPayment.is3DSecureDialogVisible = false;
                log3DSecureEvent(getString(R.string.analytics_submit), transactionPayment.getClientOrderID());
            }

            @Override
            public void onClose(boolean dialogDismissed) {
                if (dialogDismissed == true) {
                    eventBus.post(new TerminatePaymentStarted(transactionPayment.getClientOrderID()));
                }
                transactionPayment.is3DSecureDialogVisible = false;
                transactionPayment.isDialogVisible = false;
                showPaymentDialog();

            }

            @Override
            public void onCancel() {
                log3DSecureEvent(getString(R.string.close), String.valueOf(0));
                eventBus.post(new TerminatePaymentStarted(transactionPayment.getClientOrderID()));
                startPaymentTimer();
            }
        }, new DefaultZapperActionListener(getActivity(), analytics, eventBus, seededDataBroker, configurationBroker, accountBroker, securityValueProvider) {
            @Override
            public void onNavigate(Navigate navigate) {
                transactionPayment.is3DSecureDialogVisible = false;
                log3DSecureEvent(getString(R.string.analytics_submit), transactionPayment.getClientOrderID());
                if (webOtpBottomSheet != null) {
                    webOtpBottomSheet.dismiss();
                }
            }

            @Override
            public void onInitialized(ActiveView activeView) {
                if (webOtpBottomSheet != null) {
                    webOtpBottomSheet.setDisplay(3);
                }
            }
        });
    }

    /**
     * Logs a 3-D Secure action with the payment context and a client order id; cancel passes "0".
     */
    private void log3DSecureEvent(String action, String clientOrderId) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_action), action);
        bundle.putString(getString(R.string.analytics_context), getString(R.string.analytics_Payment));
        bundle.putString(getString(R.string.analytics_client_order_id), clientOrderId);
        analytics.logEvent(getString(R.string.analytics_payment_3D_secure), bundle, false);
    }

    /**
     * Logs a biller payment as Success or Unsuccessful, with the amount as a string.
     */
    private void logBillerPaymentEvent(int billerId, boolean paymentStatus, String clientOrderId, long amount) {
        try {

            Bundle bundle = new Bundle();
            bundle.putInt(getString(R.string.analytics_biller_id), billerId);
            bundle.putString(getString(R.string.analytics_Payment), paymentStatus ? "Success" : "Unsuccessful");
            bundle.putString(getString(R.string.analytics_client_order_id), clientOrderId);
            bundle.putString(getString(R.string.analytics_payment_amount), String.valueOf(amount));
            analytics.logEvent(getString(R.string.analytics_bills_and_fines_biller_payment), bundle, false);
        } catch (Exception n) {
            ZapperLog.d(TAG, n.getMessage(), n);
        }

    }

    /**
     * Logs a biller's min or max validation failure.
     */
    private void logBillerPaymentMinMaxEvent(int billerId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt(getString(R.string.analytics_biller_id), billerId);
            analytics.logEvent(getString(R.string.analytics_bills_and_fines_biller_pay_minmax), bundle, false);
        } catch (Exception n) {
            ZapperLog.d(TAG, n.getMessage(), n);
        }

    }

    /**
     * When the merchant asks for rate-and-review, the request is stored in preferences and a
     * sticky event is posted for later screens. Otherwise the stored request is cleared. It runs
     * when the payment starts.
     */
    private void createRateAndReviewModel() {
        if (transactionPayment.merchantDetailResponse != null && transactionPayment.merchantDetailResponse.rateReview != null) {
            ZapperLog.d(TAG, "PaymentProcessJournal", "Rate and Review - " + new Gson().toJson(transactionPayment.merchantDetailResponse.rateReview));
            RateAndReviewRequestModel requestModel = new RateAndReviewRequestModel();
            requestModel.setMerchantId(transactionPayment.merchantDetailResponse.merchantId);
            requestModel.setMerchantSiteId(transactionPayment.merchantDetailResponse.site.siteId);
            requestModel.setTaskType(transactionPayment.getZapperCode().getType());
            requestModel.setReviewTitle(transactionPayment.merchantDetailResponse.rateReview.title);
            requestModel.setOrderId(transactionPayment.getClientOrderID());
            PrefUtil.setRateAndReviewModel(getContext(), requestModel);
            rateAndReviewEvent = new CheckForRateAndReviewEvent();
            eventBus.postSticky(rateAndReviewEvent);
        } else {
            PrefUtil.setRateAndReviewModel(getContext(), null);
        }
    }

    /**
     * Building the dialog marks it seen and visible, which blocks further dialogs, and frees the
     * timer. The URL comes from MiscUtil with empty extra values.
     */
    private WebOtpBottomSheet buildTDSecureDialog() {
        transactionPayment.hasSeenTDSecureDialog = true;
        transactionPayment.isDialogVisible = true;
        transactionPayment.is3DSecureDialogVisible = true;
        isPaymentTimerSet = false;
        return new WebOtpBottomSheet.Builder()
                .setUrl(MiscUtil.generateTDSecureUrl(
                        getContext(),"", "",
                        transactionPayment))
                .build();
    }

    /**
     * Marks the referral dialog seen and visible. Complete uploads the code and Skip just closes;
     * both clear the flags and run the dialog step again. Close leaves the flags as they are.
     */
    private BaseDialogFragment buildReferralDialog() {
        transactionPayment.hasSeenReferralDialog = true;
        transactionPayment.isDialogVisible = true;
        transactionPayment.isReferralCodeDialogVisible = true;
        isPaymentTimerSet = false;
        return WaiterReferralCodeFragment.newInstance(new WaiterReferralCodeFragment.OnWaiterReferralListener() {


            @Override
            public void onComplete(String referralCode) {
                transactionPayment.isReferralCodeDialogVisible = false;
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.analytics_action),getString(R.string.analytics_done));
                bundle.putString(getString(R.string.analytics_context),getString(R.string.analytics_dynamic_normal_board));
                analytics.logEvent(getString(R.string.analytics_referral_code), bundle, false);
                eventBus.post(new UploadWaiterPromoCodeStarted(referralCode, transactionPayment.getClientOrderID()));
                transactionPayment.isDialogVisible = false;
                showPaymentDialog();
            }

            @Override
            public void onSkip() {
                transactionPayment.isReferralCodeDialogVisible = false;
                transactionPayment.isDialogVisible = false;
                showPaymentDialog();
            }
            @Override
            public void onClose() {

            }
        });
    }

    /**
     * Walks the voucher and tip groups. With true, the voucher group rebinds as not loaded and
     * stops. With false, when vouchers exist, the voucher group opens and the tip group closes.
     */
    private void collapseVoucherViewGroup(boolean isCompleted) {
        try {
            if(adapter==null||adapter.getProviders()==null)
                return;
            List viewHolders = adapter.getProviders();
            if(viewHolders==null)return;
            for (Interfaces.Provider holder: (List<Interfaces.Provider>) viewHolders) {
                final BaseQuestionViewHolder item = (BaseQuestionViewHolder) holder.provide();
                if(item instanceof ViewHolders.Group.VoucherQuestionGroupViewHolder||item instanceof ViewHolders.Group.TipSampleQuestionGroupViewHolder) {
                    final CollapsingQuestionGroupViewHolder collapsingQuestionGroupViewHolder = (CollapsingQuestionGroupViewHolder) item;
                if (item instanceof ViewHolders.Group.VoucherQuestionGroupViewHolder) {
                    if (isCompleted) {
                        transactionPayment.vouchersLoaded = false;
                        ((ViewHolders.Group.VoucherQuestionGroupViewHolder) item).bind(transactionPayment);
                        return;
                    } else {
                        if (transactionPayment.voucherVHList != null && transactionPayment.voucherVHList.size() > 0 && !collapsingQuestionGroupViewHolder.isExpanded())
                            collapsingQuestionGroupViewHolder.onExpandCollapse();
                    }
                } else {
                    if (transactionPayment.voucherVHList != null && transactionPayment.voucherVHList.size() > 0 && collapsingQuestionGroupViewHolder.isExpanded())
                        collapsingQuestionGroupViewHolder.onExpandCollapse();
                }
            }
            }
        } catch (Exception  e) {
            ZapperLog.e(TAG, e.getMessage(),  e);
        }
    }

    /**
     * Logs which action tile was tapped.
     */
    private void logActionTileEvent(String actionTile) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_action_tile), actionTile);
        analytics.logEvent(getString(R.string.analytics_action_tile), bundle, false);
    }

    /**
     * Relays change notifications. Any bill recalculation is rebroadcast to
     * ChangeCompleteObserver. Question holders send keyed Values to ask for the model,
     * recalculate, set the tip, close the other groups, pass on a discount, or hide the keyboard.
     */
    private class DispatchChangeObserver extends Observable implements Observer {
        public DispatchChangeObserver(ChangeCompleteObserver observer) {
            this.addObserver(observer);
            scan2PayCalculateBillVisitor.addObserver(this);
        }

        @Override
        public void update(Observable observable, Object object) {

            if(observable instanceof Scan2PayCalculateBillVisitor)
                notifyObservers("RECALCULATE_TRANSACTION_MODEL");
            else if(observable instanceof  BaseQuestionViewHolder&&object instanceof Value){
                final BaseQuestionViewHolder viewHolder=(BaseQuestionViewHolder)observable;
                final Value value = (Value)object;
                switch (value.getKey()) {
                   case "CURRENT_TRANSACTION_MODEL":
                        viewHolder.provision(new Value<TransactionPayment>(value.getKey(), transactionPayment));
                        break;
                    case "RECALCULATE_TRANSACTION_MODEL":
                        viewHolder.setCalculationValues(transactionPayment,value.getValue());
                        scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                        break;
                    case "UPDATE_TIP_PERCENTAGE_TRANSCATION_MODEL":
                        transactionPayment.tipPercentage = value.getValue().toString();
                        scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                        break;
                    case "ON_GROUP_VIEW_HOLDER_COLLAPSE":
                        MiscUtil.hideSoftKeyboard(getActivity());
                        Boolean onExpand=(Boolean)value.getValue();
                        // Opening one group closes every other expanded collapsing group, so only
                        // one stays open.
                        if(onExpand){
                            enumerateViewHolders(new OnEnumerateCreatedViewHolderListener() {
                                @Override
                                public boolean onEnumerate(BaseQuestionViewHolder vH) {
                                    if(vH instanceof CollapsingQuestionGroupViewHolder&&!vH.equals(viewHolder)){
                                        CollapsingQuestionGroupViewHolder holder=(CollapsingQuestionGroupViewHolder)vH;
                                        if(holder.isExpanded())
                                            holder.onExpandCollapse();
                                    }
                                    return false;
                                }
                            });
                        }
                        break;
                    case "DISCOUNT":
                        notifyObservers("DISCOUNT");
                        break;
                    case "HIDE_KEYBOARD":
                        MiscUtil.hideSoftKeyboard(getActivity());
                        break;
                }
            }
        }

        @Override
        public void notifyObservers(Object arg) {
            // java.util.Observable only notifies after setChanged, so every broadcast reaches the
            // observers.
            setChanged();
            super.notifyObservers(arg);
        }


    }

    /**
     * Lists the post-payment action tiles. Each action type sets its text and icon and has its own
     * tap behaviour. Quick-response tiles also switch the result footer between Done and Retry.
     */
    public class ActionTilesAdapter extends RecyclerView.Adapter<ActionTilesAdapter.ActionTileHolder> {


        private List<ActionTiles> actionTilesList;
        private PaymentStatusEnum paymentStatusEnum;

        private boolean firstViewLoad = true;

        /**
         * An empty list for a non-failed payment gets a default nearby-vouchers tile. Item
         * animations run only for the first 2 seconds.
         */
        public ActionTilesAdapter(List<ActionTiles> actionTiles, PaymentStatusEnum statusEnum) {
            actionTilesList = actionTiles;
            paymentStatusEnum = statusEnum;
            /**
             * add default action tile when the action tile is empty and status is not fail
             */
            if (actionTilesList.size() == 0 && statusEnum != PaymentStatusEnum.FAIL)
                actionTilesList.add(new ActionTiles("Get free vouchers & discounts", "Available at cafe´s, restaurants, bars etc.", -1, ActionTilesEnum.VIEW_NEARBY_VOUCHERS.getId(), "", -1));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstViewLoad = false;
                }
            }, 2000);
        }


        /**
         * Binds by the holder's adapter position and picks the icon and text from the tile's
         * action id.
         */
        @Override
        public void onBindViewHolder(final ActionTileHolder holder, int position) {
            final ActionTiles actionTiles = actionTilesList.get(holder.getAdapterPosition());
            switch (ActionTilesEnum.getActionTileEnum(actionTiles.getAction())) {

                case DEEP_LINK_BACK_TO_APP:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.DEEP_LINK_BACK_TO_APP.getDrawableId());
                    break;

                case VIEW_NEARBY_VOUCHERS:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.VIEW_NEARBY_VOUCHERS.getDrawableId());
                    break;
                case NO_ACTION:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.NO_ACTION.getDrawableId());
                    holder.actionTileIconAction.setVisibility(View.GONE);
                    break;
                case VIEW_VOUCHER:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.VIEW_VOUCHER.getDrawableId());
                    break;
                case VIEW_LOYALTY_CARD:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.VIEW_LOYALTY_CARD.getDrawableId());
                    break;
                case ADD_MERCHANT_FAVOURITE:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    if (holder.isSecondaryDrawable())
                        holder.actionTileIcon.setImageResource(ActionTilesEnum.ADD_MERCHANT_FAVOURITE.getDrawableIdSecondary());
                    else
                        holder.actionTileIcon.setImageResource(ActionTilesEnum.ADD_MERCHANT_FAVOURITE.getDrawableId());
                    holder.actionTileIconAction.setVisibility(View.GONE);
                    break;
                case CHECK_IN:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.CHECK_IN.getDrawableId());
                    holder.actionTileIconAction.setVisibility(View.GONE);
                    break;
                case AIRTIME:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.AIRTIME.getDrawableId());
                    holder.actionTileIconAction.setVisibility(View.GONE);
                    break;
                case INFORMATION:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.INFORMATION.getDrawableId());
                    holder.actionTileIconAction.setVisibility(View.GONE);
                    break;
                // Reads DisplayType from the tile's metadata JSON. 0 shows the text with Done, 1
                // turns the footer into Retry without text, and 2 shows the text and Retry. Both
                // retry forms make a new client order id.
                case QUICK_RESPONSE:
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.QUICK_RESPONSE.getDrawableIdSecondary());
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(actionTiles.getMetaData(), JsonObject.class);
                    jsonObject.get("Qr").getAsString();
                    int displayType = jsonObject.get("DisplayType").getAsInt();

                    if (displayType == 0) {
                        holder.actionTitle.setText(actionTiles.getHeader());
                        holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                        holder.actionTileIconAction.setVisibility(View.GONE);
                        storyBoardLayoutFooter.setText(getString(R.string.Zapper_General_Done));
                    }

                    if (displayType == 1) {
                        transactionPayment.retryPayment = true;
                        transactionPayment.newClientOrderID();
                        storyBoardLayoutFooter.setText(getString(R.string.Zapper_General_Retry));
                        /*set footer to retry*/
                        ZapperAnimationUtil.springBounceAnimation(payHistoryFooterLayout, 200);
                    }

                    if (displayType == 2) {
                        holder.actionTitle.setText(actionTiles.getHeader());
                        holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                        transactionPayment.retryPayment = true;
                        transactionPayment.newClientOrderID();
                        storyBoardLayoutFooter.setText(getString(R.string.Zapper_General_Retry));
                        /*set footer to retry*/
                        ZapperAnimationUtil.springBounceAnimation(payHistoryFooterLayout, 200);
                    }

                    holder.actionTileIconAction.setVisibility(View.VISIBLE);


                    break;

                case EXTERNAL_BROWSER:
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.EXTERNAL_BROWSER.getDrawableId());
                    if (actionTiles.getHeader() != null)
                        holder.actionTitle.setText(actionTiles.getHeader());
                    if (actionTiles.getBody() != null)
                        holder.actionTileSubTitle.setText(actionTiles.getBody());
                    break;
            }
            if (firstViewLoad)
                ZapperAnimationUtil.setRecycleViewAnimation(holder.itemView, holder.getAdapterPosition(), 200, 350);

            holder.itemView.setTag(actionTiles.getAction());
            // The tile's action id is stored as the view tag and read back here to route the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (ActionTilesEnum.getActionTileEnum((int) view.getTag())) {
                        case INFORMATION:
                            logActionTileEvent(getString(R.string.analytics_information));
                            break;
                        case AIRTIME:
                            logActionTileEvent(getString(R.string.analytics_airtime));
                            break;
                        case CHECK_IN:
                            logActionTileEvent(getString(R.string.analytics_zapper_check_in));
                            break;
                        case EXTERNAL_BROWSER:
                            logActionTileEvent(getString(R.string.analytics_external_browser));
                            String zapperCapitec = getString(R.string.zapper_capitec_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(zapperCapitec));
                            startActivity(intent);
                            break;
                        case ADD_MERCHANT_FAVOURITE:
                            logActionTileEvent(getString(R.string.analytics_add_merchant_favourite));
                            firstViewLoad = false;
                            // Switches to the secondary icon and rebinds without animation, then
                            // posts the favourite request.
                            holder.setSecondaryDrawable(true);
                            notifyItemChanged(holder.getAdapterPosition(), holder);
                            eventBus.post(new AddFavouriteMerchantStarted(actionTiles.getIdentifier(), 1));
                            break;
                        case QUICK_RESPONSE:
                            Gson gson = new Gson();
                            JsonObject jsonObject = gson.fromJson(actionTiles.getMetaData(), JsonObject.class);
                            int displayType = jsonObject.get("DisplayType").getAsInt();
                            if (displayType == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString(getString(R.string.analytics_error), getString(R.string.analytics_invalid_card));
                                bundle.putString(getString(R.string.analytics_reason), "");
                                analytics.logEvent(getString(R.string.analytics_general), bundle, false);
                            }
                            logActionTileEvent(getString(R.string.analytics_quick_response_code));
                            if (!TextUtils.isEmpty(transactionPayment.getZapperCode().getOriginalValue())) {
                                intent =
                                        qrParserUtil.validateScannedResult(transactionPayment.getZapperCode().getOriginalValue(),
                                                "",
                                                false,
                                                accountBroker.getAccountInfo().getLatitude(),
                                                accountBroker.getAccountInfo().getLongitude());
                                navigate(R.id.scan_to_payfragment,intent.getExtras());
                            }
                            break;
                        case VIEW_LOYALTY_CARD:
                            logActionTileEvent(getString(R.string.analytics_view_my_loyalty_Cards));
                            navigate(R.id.loyalty);
                            break;
                        case VIEW_VOUCHER:
                            logActionTileEvent(getString(R.string.analytics_view_my_vouchers));
                            navigate(R.id.vouchers);
                            break;
                        case NO_ACTION:
                            logActionTileEvent(getString(R.string.analytics_no_action));
                            break;
                        case VIEW_NEARBY_VOUCHERS:
                            logActionTileEvent(getString(R.string.analytics_view_nearby_vouchers));
                            navigate(R.id.vouchers);
                            break;
                        // Links back when the payment came from a deep link; otherwise it falls
                        // back to the parent's back handling.
                        case DEEP_LINK_BACK_TO_APP:
                            if (transactionPayment.getDeepLinkPaymentModel() != null)
                                linkBackToApp();
                            else BasePaymentFragment.super.onBackPressed();
                            break;
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return actionTilesList.size();
        }

        @Override
        public ActionTileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.action_tile_item_layout, parent, false);

            return new ActionTileHolder(itemView);
        }


        /**
         * Holds a tile's views and whether the favourite icon has switched to its secondary image.
         */
        public class ActionTileHolder extends RecyclerView.ViewHolder {
            private AppCompatImageView actionTileIcon;
            public AppCompatTextView actionTitle;
            private AppCompatImageView actionTileIconAction;
            public AppCompatTextView actionTileSubTitle;

            private boolean secondaryDrawable = false;

            public ActionTileHolder(View itemView) {
                super(itemView);
                actionTileIcon = itemView.findViewById(R.id.action_tile_icon_item);
                actionTitle = itemView.findViewById(R.id.action_tile_name_item);
                actionTileSubTitle = itemView.findViewById(R.id.action_tile_sub_name_item);
                actionTileIconAction = itemView.findViewById(R.id.action_tile_left_icon_item);


            }

            public boolean isSecondaryDrawable() {
                return secondaryDrawable;
            }

            public void setSecondaryDrawable(boolean secondaryDrawable) {
                this.secondaryDrawable = secondaryDrawable;
            }

        }


    }

}
