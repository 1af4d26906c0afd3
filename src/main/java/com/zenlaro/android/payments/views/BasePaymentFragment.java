package com.zenlaro.android.payments.views;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.zapperpayments.Model.ActionTiles;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.biometrics.BiometricHandler;
import com.zenlaro.android.base.dialogs.BaseDialogFragment;
import com.zenlaro.android.base.util.DisplayMessageTimerUtil;
import com.zenlaro.android.base.views.controls.AutoResizeTextView;
import com.zenlaro.android.base.views.controls.EditText;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.home.events.CheckForRateAndReviewEvent;
import com.zenlaro.android.paymentmethods.bottomsheets.WebOtpBottomSheet;
import com.zenlaro.android.paymentmethods.legacycreditcard.GetUpdatedCreditCardDetailsEvent;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.paymentmethods.views.adapters.PaymentMethodAdapter;
import com.zenlaro.android.payments.adapters.questions.QuestionsAdapter;
import com.zenlaro.android.payments.calculations.Scan2PayCalculateBillVisitor;
import com.zenlaro.android.payments.controllers.PostPaymentLayerController;
import com.zenlaro.android.payments.model.merchant.Message;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.payments.views.bottomsheets.SplitBillCalculatorBottomSheet;
import com.zenlaro.android.payments.views.model.SplitAmount;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * Payment screen fragment that also acts as a java.util.Observer and as the click listener for its
 * own views; the shared payment-method behaviour comes from BasePaymentMethodFragment.
 */
public class BasePaymentFragment extends BasePaymentMethodFragment implements Observer, View.OnClickListener {

    public static final String TAG = "BasePaymentFragment";

    private static final String FRAGMENT_TDSECURE = "FRAGMENT_TDSECURE";
    private static final String FRAGMENT_APM_DIALOG = "FRAGMENT_APM_DIALOG";
    private static final String FRAGMENT_WAITER_REFERRAL = "FRAGMENT_WAITER_REFERRAL";
    private static final String FRAGMENT_AMT = "FRAGMENT_AMT";
    private static final String FRAGMENT_DEBIT_PIN = "FRAGMENT_DEBIT_PIN";

    public static final String IS_SCAN_2_PAY = "IS_SCAN_2_PAY";

    public static final String TRANSACTION_PAYMENT_MODEL_KEY = "TRANSACTION_PAYMENT_MODEL_KEY";

    /**
     * Left without an initializer, so it takes the int default of 0, which puts the three message
     * kinds at 0, 1 and 2.
     */
    private static int NETWORK_MESSAGE;
    /**
     * These are static and not final, so the values are shared by every instance and can be
     * reassigned at runtime; keep them distinct from one another.
     */
    private static int ADDITIONAL_MESSAGE = 1;
    private static int ERROR_DESCRIPTION_MESSAGE = 2;

    private WebOtpBottomSheet tDSecureDialogFragment;
    private BaseDialogFragment amtDialogFragment;

    /**
     * Public and mutable, so code outside this fragment can read or set this flag directly.
     */
    public boolean billValidationInProgress = false;
    private boolean isSplitBillButtonClicked = false;
    private boolean hasReturnedDeepLinking = false;

    RecyclerView actionTilesRecyclerView;
    private List<ActionTiles> actionTiles;
    private QuestionsAdapter adapter;

    BiometricHandler biometricHandler;
    private AppCompatImageView clearFieldBtn;
    private int paymentMethodCount;

    boolean cardsAdded = false;
    String paymentReference = "";
    /**
     * A boxed Boolean, unlike most flags here; it starts as false, but a later assignment could
     * make it null, and unboxing a null throws.
     */
    private Boolean paymentStarted = false;
    private boolean postPaymentScreenDisplayed = false;
    private boolean actionTilesScreenDisplayed = false;
    /**
     * Boxed Boolean; the same unboxing caution applies as for paymentStarted.
     */
    private Boolean paymentStatusResponse = false;
    private boolean notificationPopUpDisplayed = false;
    private boolean reconnected = true;

    private boolean completedAnimationShown = false;
    private PostPaymentLayerController postPaymentLayerController;
    /**
     * Boxed Boolean; the same unboxing caution applies as for paymentStarted.
     */
    private Boolean voucherDetailDisplayed = false;
    private boolean isPaymentMethodExpired = false;
    private boolean linkBackToAppStarted = false;
    private SplitBillCalculatorBottomSheet splitBillCalculatorBottomSheet;
    private ArrayList<SplitAmount> splitAmountList;
    private boolean connectivityBannerDisplayed = false;
    private boolean isPaymentTimerSet = false;
    private boolean isPaymentComplete = false;
    private boolean shouldShowDialog = false;
    /**
     * Starts true, so any one-time setup gated on it runs for the first load only if it is cleared
     * after use.
     */
    private boolean firstLoad = true;
    private AppCompatTextView tenderAmount;
    private View paymentDefaultView;
    View processingView;

    private long timerTimeStamp;
    private DispatchChangeObserver dispatchChangeObserver;
    private int windowWidth;
    /**
     * Zero until the split button has been measured; code that depends on it should allow for the
     * zero case.
     */
    private int splitButtonWidth = 0;
    private int splitButtonHeight = 0;
    private int authenticationFailed = 0;
    private boolean resumedSplitBill = false;
    private boolean exiting = false;

    private DisplayMessageTimerUtil displayMessageTimerUtil;
    private boolean paymentMethodsExpanded = false;

    private Scan2PayCalculateBillVisitor scan2PayCalculateBillVisitor;
    private boolean scan2PayVoucherSyncInProgress;
    private PaymentMethodAdapter paymentMethodAdapter;
    private CheckForRateAndReviewEvent rateAndReviewEvent;
    private boolean paySpinnerActive = false;

    private PaymentMethodViewModel currentPaymentMethodViewModel;

    private LinearLayoutCompat statusbarShadowPlaceholder;
    private TransactionPayment transactionPayment;

    private boolean paymentMethodExpandedOnIntro = false;
    private String splitTag = "";
    private boolean zapperPingSuccess = false;

    private boolean shouldShowCalculator = true;

    private Handler autoDirectHandler;
    private boolean isEditedCardValid;
    private List<Message> displayMessagesList;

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
    private GetUpdatedCreditCardDetailsEvent stickyEvent;
    private AppCompatButton storyBoardLayoutFooter;
    private FrameLayout topBarLayout;
    private AppCompatTextView totalVoucherCapAmountTextView;
    private ValueAnimator valueAnimatorPaymentMethodList;
    private WebView wvInApp;
    private AppCompatImageView zapperLoader;

    @Override
    public void register() {
        // The base class registers first, and then the post-payment controller is attached to the
        // same eventBus.
        super.register();
        // postPaymentLayerController is created in onCreate, so register must not run before
        // onCreate or this throws a NullPointerException.
        postPaymentLayerController.register(this, eventBus);
    }

    @Override
    public void unregister() {
        // Mirrors register so the controller stops receiving events on the same bus it was
        // attached to.
        super.unregister();
        postPaymentLayerController.unregister(eventBus);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cache the screen width for later layout calculations
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Display.getSize reports the usable app area in pixels, excluding some system
        // decorations, so windowWidth can be smaller than the physical panel width.
        display.getSize(size);
        windowWidth = size.x;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Debug trace that logs each time the fragment is created.
        ZapperLog.d("MOO", "BasePaymentFragment onCreate");
        // The fragment requires arguments carrying a serialized TransactionPayment under
        // TRANSACTION_PAYMENT_MODEL_KEY. With no arguments Bundle this throws; with the key
        // missing, transactionPayment is null.
        transactionPayment = (TransactionPayment) getArguments().getSerializable(TRANSACTION_PAYMENT_MODEL_KEY);
        // Created here rather than in onCreateView so that it exists before register or unregister
        // can use it.
        postPaymentLayerController = new PostPaymentLayerController();
        // Starts empty on every creation; split amounts are not restored from savedInstanceState
        // here.
        splitAmountList = new ArrayList<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the fragment manager add the view to its container;
        // attaching it here as well would add it twice.
        return inflater.inflate(R.layout.fragment_base_payment, container, false);
    }

}
