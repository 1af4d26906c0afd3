/*
 * Hosts the app's main screen shell: a navigation drawer, a toolbar, a content frame (flContent)
 * where fragments are swapped, an animated scan button, a rate-and-review bottom sheet and a fused
 * location feed. onCreate binds all views and listeners. The lifecycle methods start and stop
 * location updates and reset the scan button. Event-bus handlers run on the main thread and turn
 * navigation, payment, connectivity and account events into fragment transactions, mostly through
 * the showFragment overloads, or into view updates. The scan button's state is shared by
 * startScanner, the animation listeners and the restore paths: the captured rest size, the morph
 * animator and the current LandingFragment's onClickProgress flag. eventBus, analytics, the
 * brokers and bindingLayoutToolbar are inherited.
 */
package com.zenlaro.android.ui.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenlaro.android.R;
import com.zenlaro.android.actionframework.event.DismissConnectivityBottomSheet;
import com.zenlaro.android.actionframework.event.NavigateEvent;
import com.zenlaro.android.actionframework.event.NotifyActionResponseEvent;
import com.zenlaro.android.actionframework.event.PaymentEvent;
import com.zenlaro.android.actionframework.event.ShowConnectivityBottomSheet;
import com.zenlaro.android.actionframework.model.Action;
import com.zenlaro.android.actionframework.model.metadata.Destination;
import com.zenlaro.android.actionframework.model.response.ActionResponse;
import com.zenlaro.android.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.digitalgoods.views.DigitalGoodsAndServicesFragment;
import com.zenlaro.android.displaywebview.DisplayWebViewFragment;
import com.zenlaro.android.enums.ValidationContextEnum;
import com.zenlaro.android.eventbus.event.DeviceRegistrationStarted;
import com.zenlaro.android.eventbus.event.GetHomeInformationFinished;
import com.zenlaro.android.eventbus.event.GetHomeInformationStarted;
import com.zenlaro.android.eventbus.event.GetMessageCountStarted;
import com.zenlaro.android.eventbus.event.SaveAccountDetailsFinished;
import com.zenlaro.android.eventbus.event.Scan2WebResumeEvent;
import com.zenlaro.android.eventbus.event.SharedPreferenceLocationSavedStarted;
import com.zenlaro.android.history.views.HistoryFragment;
import com.zenlaro.android.information.views.AboutFragmentJava;
import com.zenlaro.android.merchant.views.LoyaltyFragment;
import com.zenlaro.android.merchant.views.VouchersFragment;
import com.zenlaro.android.model.AccountModel;
import com.zenlaro.android.model.LandingLabelsModel;
import com.zenlaro.android.model.RateAndReviewModel;
import com.zenlaro.android.onboarding.views.PersonalDetailsFragment;
import com.zenlaro.android.onboarding.views.PhoneVerificationRegisterFragment;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodTypesStarted;
import com.zenlaro.android.paymentmethods.events.LogUnlinkAnalytic;
import com.zenlaro.android.paymentmethods.views.PaymentMethodFragment;
import com.zenlaro.android.paymentmethods.views.PaymentMethodsFragment;
import com.zenlaro.android.preferences.views.PreferencesFragment;
import com.zenlaro.android.rateandreview.OnPersistentRateAndReviewListener;
import com.zenlaro.android.ui.animations.ZapperAnimationUtil;
import com.zenlaro.android.ui.animations.ZapperSplashAnimation;
import com.zenlaro.android.ui.fragment.InboxGeneralListFragment;
import com.zenlaro.android.ui.fragment.LandingFragment;
import com.zenlaro.android.ui.fragment.PayFragment;
import com.zenlaro.android.ui.fragment.ScanFragment;
import com.zenlaro.android.ui.fragments.BasePaymentFragment;
import com.zenlaro.android.ui.fragments.Scan2WebFragment;
import com.zenlaro.android.ui.handler.BackPressedHandler;
import com.zenlaro.android.ui.handler.FragmentHandler;
import com.zenlaro.android.util.MiscUtil;
import com.zenlaro.android.util.PermissionUtil;
import com.zenlaro.android.util.PrefUtil;

import java.net.URLDecoder;

import la.droid.lib.zapper.util.ZapperLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the FragmentHandler that fragments call for navigation, menu-icon and action-bar
 * changes. It also receives clicks from its own drawer rows and rate-and-review controls through
 * onClick, and rating changes through onRatingChanged.
 */
public abstract class BaseNavActivity extends MainBaseActivity implements FragmentHandler, RatingBar.OnRatingBarChangeListener,
        View.OnClickListener {

    private static final String TAG = "BaseNavActivity";
    /**
     * Request code for the location prompt raised by onStart and checkLocationPermissions.
     * onRequestPermissionsResult restarts location by checking the permissions themselves, not
     * this code.
     */
    private static final int RC_PERMISSIONS_LOCATION = 1;
    public RelativeLayout btnScan;
    public RelativeLayout btnScanInfo;
    public RelativeLayout layScan;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public int screenWidth = 0;
    public int screenHeight = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    ValueAnimator scanMorphAnimation;
    /**
     * Rest height and width of the scan button, read from its layout params by
     * createScanClickAnimation. Every restore path (onPause, showScanButtonWithReverseAnimation,
     * resetScanMorphAnimation, scanButtonClickListener) writes these back, so they must be
     * captured while the button is at its normal size.
     */
    int scanButtonHeight;
    int scanButtonWidth;
    /**
     * Corner radius driven by the morph animator. It starts at half the rest height, which gives
     * pill-shaped ends, and drops by 10 on every animation frame.
     */
    int cornerRadius;
    /**
     * Integer quotient of rest height over rest width. Each morph frame sets the width to the
     * animated height divided by it.
     */
    int ratio;
    LinearLayout.LayoutParams layoutParam;
    /**
     * Optional one-shot task that the drawer listener runs after the drawer finishes closing and
     * then clears.
     */
    Runnable onDrawerClosed = null;
    /**
     * Set when a scan tap had to ask for camera permission, so that a later grant in
     * onRequestPermissionsResult starts the scanner. It is cleared there on the first granted
     * entry.
     */
    Boolean scanButtonPressed = false;
    public Boolean locationPermissionRequested = false;
    public Boolean notificationPermissionRequested = false;
    private RoundedBitmapDrawable circleCorner;
    public FrameLayout outterRing;
    LocationRequest locationRequest;
    LocationCallback locationCallback;
    BottomSheetFragment connectivityBottomSheetFragment;
    /**
     * Keeps the connectivity sheet from posting DismissConnectivityBottomSheet twice. The positive
     * button sets it before dismissing, and onDialogCancelled returns early once it is true.
     */
    boolean connectivityBottomSheetDismissed = false;
    public LandingLabelsModel landingTexts;
    private Location lastLocation;
    private LocationManager locationManager;
    private FusedLocationProviderClient googleApiClient;
    private ActionBarDrawerToggle drawerToggle;
    private TextView fullNameTextView;
    private TextView verifyAccountView;
    private ImageView imRateUs;
    private ImageView imShareZapper;
    private LinearLayout imAboutUs;
    /**
     * True from onCreate until the first showScanButton(true, ...) call, which therefore skips the
     * grow-in animation.
     */
    private boolean firstLoad;
    private boolean homeAnimationStarted;
    private AppCompatImageView ivQrCodeScanButton;
    /**
     * Set in onPause and cleared in onResume. The rate-and-review sheet callback reads it, so a
     * sheet hidden while the activity is paused is not reported as cancelled.
     */
    private boolean isPaused = false;
    /**
     * Flags for the sheet's Maybe Later and Rate buttons. When either is set, the sheet reaching
     * the hidden state does not call onCancelled. Both are reset in onResume and onPause.
     */
    private boolean isMaybeLaterBtnClicked = false;
    private boolean isRateBtnClicked = false;
    private boolean isHamburgerVisible = false;
    private BottomSheetBehavior rateAndReviewSheetBehavior;
    private TextView rateAndReviewCommentBtn;
    private RatingBar ratingBar;
    private RelativeLayout relativelayoutShadowOverlay;
    private Button rateBtn;
    private Button rateAndReviewMaybeLaterBtn;
    private TextView rateAndReviewTitle;
    private PermissionUtil.PermissionResultHandler permissionResultHandler;
    private TextView appVersion;
    private LinearLayoutCompat rateAndReviewBottomSheetlayout;
    private LinearLayoutCompat rateAndReviewBottomSheetHeaderLayout;
    private String rateAndViewComment;
    /**
     * Rate-and-review data loaded from preferences. Null means no sheet is active, and
     * isRateAndReviewSheetVisible then treats even a non-hidden sheet as not visible.
     */
    private RateAndReviewModel rateModel;
    private LinearLayout menuItmPaymentMethods;
    private LinearLayout menuZapperNearbyMethods;
    private LinearLayout menuItmPayMe;
    private LinearLayout menuItmPayHistory;
    private LinearLayout menuItmHelp;
    private LinearLayout menuItmSettings;
    private LinearLayout menuItemBeMerchant;
    private LinearLayout menuItemProfile;
    private Bitmap whiteBitmap;
    private Drawable whiteDrawable;
    private Canvas canvas;
    private Bundle rateAndReviewBundle = new Bundle();
    private boolean firstLaunch = true;
    /**
     * When true, checkAccountRegistration sends the user to onboarding and finishes this activity
     * instead of letting the scan or toolbar tap go on.
     */
    public boolean accountDeleted = false;
    private OnPersistentRateAndReviewListener rateAndReviewListener;
    /**
     * Cleared by showScanButton, which makes the next fadeInQrImage delay both image fades by 500
     * ms. fadeInQrImage sets it again, so later runs start at once.
     */
    private boolean barcodeAnimationRan = false;
    private RelativeLayout splashContainer;
    private AppCompatImageView splashImage;
    /**
     * Counter read and reset by scanButtonTextAnimationListener on every repeat.
     */
    private int animOffset = 2;

    /**
     * Any drag of the drawer hides the rate-and-review sheet. A completed close runs the pending
     * onDrawerClosed task once.
     */
    final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            dismissRateAndReviewSheet();
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            if (BaseNavActivity.this.onDrawerClosed == null) {
                return;
            }
            BaseNavActivity.this.onDrawerClosed.run();
            // Cleared after it runs so the next close of the drawer does not repeat it.
            BaseNavActivity.this.onDrawerClosed = null;
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };

    /**
     * Turns a payment request from the action framework into a payment screen. The QR code is
     * URL-decoded as UTF-8 and passed to the QR parser as a QR_CODE scan. The returned intent
     * decides the target and carries the extras. Any exception thrown while parsing or routing is
     * logged, and the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaymentEvent paymentEvent) {
        try {
            // The Result wraps the raw code only so that the QR_CODE format name can be handed to
            // the validator.
            Result result = new Result(paymentEvent.getPayment().qrCode, null, null, BarcodeFormat.QR_CODE);
            Intent intent = qrParserUtil.validateScannedResult(
                    URLDecoder.decode(paymentEvent.getPayment().qrCode, "UTF-8"), result.getBarcodeFormat().toString(), false);

            if (intent != null && paymentEvent != null && paymentEvent.getPayment() != null) {
                // Callback URLs are attached only when they are non-blank, so a value made only of
                // spaces is ignored.
                if (paymentEvent.getPayment().successCallbackURL != null &&
                        paymentEvent.getPayment().successCallbackURL.trim().length() > 0) {
                    intent.putExtra("SUCCESS_CALLBACK_URL", paymentEvent.getPayment().successCallbackURL);
                }
                if (paymentEvent.getPayment().failureCallbackURL != null &&
                        paymentEvent.getPayment().failureCallbackURL.trim().length() > 0) intent.putExtra("FAILURE_CALLBACK_URL", paymentEvent.getPayment().failureCallbackURL);

                // Amount limits are attached only when a positive maximum exists. The minimum goes
                // with it whatever its value, zero included.
                if (paymentEvent.getPayment().maxAmount > 0) {
                    intent.putExtra("MAX_PAYMENT_AMOUNT", paymentEvent.getPayment().maxAmount);
                    intent.putExtra("MIN_PAYMENT_AMOUNT", paymentEvent.getPayment().minAmount);
                }
            }


            // Routing by the intent's target class. PayFragment opens in place with the intent's
            // extras. MainActivity is launched as an activity. Any other target still opens
            // PayFragment with a copy of the extras. Both fragment paths use transition 6 of
            // showFragment(Fragment, int).
            if (intent.getComponent().getClassName().equals(PayFragment.class.getName())) {
                showFragment(PayFragment.newInstance(intent.getExtras()), 6);
            } else {
                Bundle bundle = new Bundle();
                bundle.putAll(intent.getExtras());

                if (intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    startActivity(intent);
                } else {
                    showFragment(PayFragment.newInstance(bundle), 6);
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Builds, but does not start, the grow effect played when the scan button is tapped. It is a
     * 300 ms animator, started after 30 ms, from the button's measured height to 1.5 times it; for
     * example, 120 px grows to 180 px. Each frame resizes the button's layout params and lowers
     * the background's corner radius by 10. It also snapshots the rest size that the restore paths
     * later write back.
     */
    private void createScanClickAnimation() {
        scanButtonHeight = btnScan.getLayoutParams().height;
        scanButtonWidth = btnScan.getLayoutParams().width;
        cornerRadius = scanButtonHeight / 2;
        ratio = (scanButtonHeight) / (scanButtonWidth);
        scanMorphAnimation = ValueAnimator.ofInt(btnScan.getMeasuredHeight(), (int) (btnScan.getMeasuredHeight() * 1.5));
        scanMorphAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                                 @Override
                                                 public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                                     int value = (Integer) valueAnimator.getAnimatedValue();
                                                     ViewGroup.LayoutParams layoutParams = btnScan.getLayoutParams();
                                                     layoutParams.height = value;
                                                     layoutParams.width = value / ratio;
                                                     // The cast assumes the button background is a
                                                     // GradientDrawable, as the restore paths also do.
                                                     GradientDrawable gradientDrawable = (GradientDrawable) btnScan.getBackground();
                                                     cornerRadius -= 10;
                                                     gradientDrawable.setCornerRadius(cornerRadius);
                                                     btnScan.setLayoutParams(layoutParams);
                                                 }
                                             }

        );
        scanMorphAnimation.setDuration(300);
        scanMorphAnimation.setStartDelay(30);
    }

    /**
     * Measures the screen, inflates the nav layout, binds every view the class uses later and
     * wires the drawer, menu, scan button and toolbar listeners. Most other methods dereference
     * these fields without null checks, so the lookups must complete here first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenSize(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_base_nav);
        splashImage = findViewById(R.id.splashImageOverlay);
        splashContainer = findViewById(R.id.layoutSplashOverlay);
        // The splash zoom-and-fade plays only when the launching intent names the deep-link
        // intercept activity as its caller.
        if (getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(getString(R.string.Zapper_Callingactivity)) &&
                getIntent().getExtras().getString(getString(R.string.Zapper_Callingactivity)).equals("DeeplinkInterceptActivity")
                ) {
            zoomImageAndFadeOut();
        }
        // Runs before setupDrawerToggle, which reads bindingLayoutToolbar.toolbar.
        bindingLayoutToolbar.setContentView(this);
        firstLoad = true;
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();
        navigationView = findViewById(R.id.nvView);
        fullNameTextView = findViewById(R.id.txt_fullname_nav);
        verifyAccountView = findViewById(R.id.profileMenu);
        imRateUs = findViewById(R.id.btnRateUs);
        imShareZapper = findViewById(R.id.btnShare);
        imAboutUs = findViewById(R.id.about);
        layScan = findViewById(R.id.layScan);
        ivQrCodeScanButton = findViewById(R.id.imQR);
        btnScan = findViewById(R.id.btnScan);
        btnScanInfo = findViewById(R.id.btnScanInfo);
        outterRing = findViewById(R.id.outterRing);
        appVersion = findViewById(R.id.nav_app_version_text);
        relativelayoutShadowOverlay = findViewById(R.id.relativelayout_shadow_overlay);
        rateAndReviewCommentBtn = findViewById(R.id.commentBtn);
        ratingBar = findViewById(R.id.rating_container_rating_bar);
        rateBtn = findViewById(R.id.rateBtn);
        rateAndReviewMaybeLaterBtn = findViewById(R.id.maybeLaterBtn);
        rateAndReviewTitle = findViewById(R.id.title);
        rateAndReviewBottomSheetlayout = findViewById(R.id.persistent_bottom_sheet);
        rateAndReviewBottomSheetHeaderLayout = findViewById(R.id.top_handle);
        // BottomSheetBehavior.from throws unless the layout's parent gives it a bottom-sheet
        // behavior, so the layout must provide one.
        rateAndReviewSheetBehavior = BottomSheetBehavior.from(rateAndReviewBottomSheetlayout);
        menuItmPaymentMethods = findViewById(R.id.paymentMethodsMenu);
        menuZapperNearbyMethods = findViewById(R.id.zapperNearbyMenu);
        menuItmPayMe = findViewById(R.id.payMeMenu);
        menuItmPayHistory = findViewById(R.id.historyMenu);
        menuItmHelp = findViewById(R.id.helpMenu);
        menuItmSettings = findViewById(R.id.settingsMenu);
        menuItemBeMerchant = findViewById(R.id.becomeMerchantMenu);
        menuItemProfile = findViewById(R.id.btn_profile_settings);

        // All drawer menu rows route to onClick(View), which switches on the view id.
        menuItmPaymentMethods.setOnClickListener(this);
        menuZapperNearbyMethods.setOnClickListener(this);
        menuItmPayMe.setOnClickListener(this);
        menuItmPayHistory.setOnClickListener(this);
        menuItmHelp.setOnClickListener(this);
        menuItmSettings.setOnClickListener(this);
        menuItemBeMerchant.setOnClickListener(this);
        menuItemProfile.setOnClickListener(this);

        appVersion.setText("V2.27.2");
        findViewById(R.id.btnScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scan tap order. A deleted account goes to onboarding. An expanded
                // rate-and-review sheet is only collapsed, and the tap ends there. A collapsed
                // sheet is dismissed, and then the scan goes ahead. With no sheet the scan goes
                // ahead directly. Without camera permission the request is made, and
                // scanButtonPressed lets onRequestPermissionsResult start the scanner after a
                // grant.
                if(checkAccountRegistration()) return;
                if (isRateAndReviewSheetVisible() && isRateAndReviewSheetExpanded()) {
                    setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (isRateAndReviewSheetVisible() && !isRateAndReviewSheetExpanded()) {
                    dismissRateAndReviewSheet();
                    if(PermissionUtil.hasCameraPermission(BaseNavActivity.this)) {
                        startScanner();
                    } else {
                        scanButtonPressed = true;
                        // The permission callback is empty; the follow-up happens in
                        // onRequestPermissionsResult through scanButtonPressed.
                        permissionResultHandler = PermissionUtil.requestCameraPermission( BaseNavActivity.this, hasPermission -> {

                        } );
                    }
                } else {
                    if(PermissionUtil.hasCameraPermission(BaseNavActivity.this)) {
                        startScanner();
                    } else {
                        scanButtonPressed = true;
                        permissionResultHandler = PermissionUtil.requestCameraPermission( BaseNavActivity.this, hasPermission -> {

                        } );
                    }
                }
            }
        });

        // Initial quadrant labels use the Payments text for the first label. resetLandingText
        // later replaces it with the Goods and Services text.
        landingTexts =
                new LandingLabelsModel(
                        getString(R.string.Zapper_Payments),
                        getString(R.string.Zapper_General_Loyalty),
                        getString(R.string.Zapper_General_Vouchers),
                        "0"
                );

        // Rate Us opens the store URI from resources, logs the menu event and then resets the
        // landing labels.
        imRateUs.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent rateIntent =
                        new Intent(
                                android.content.Intent.ACTION_VIEW,
                                Uri.parse( getString( R.string.market_uri ) )
                        );
                logMenuFeatureSelectEvent( getString( R.string.analytics_menu_feature_select_rate_zapper ) );
                startActivity( rateIntent );
                resetLandingText();
            }
        } );
        // Share builds one formatted message from the download text and share URL, and sends it as
        // both parts of the text/mail intent.
        imShareZapper.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logMenuFeatureSelectEvent( getString( R.string.analytics_menu_feature_select_share_zapper ) );
                String msg =
                        getString( R.string.zapper_share_voucher_body_format, getString( R.string.Zapper_Share_DownloadHere),
                                getString(R.string.zapper_share_url) );
                final Intent send =
                        MiscUtil
                                .newTextSendMailIntent( getString( R.string.share_zapper_title ),
                                        msg, msg, null );
                startActivity( send );
            }
        } );
        // About opens through showFragment(Fragment), so it gets the default toolbar transaction
        // and action-bar handling.
        imAboutUs.setOnClickListener( (View v) -> {
            logMenuFeatureSelectEvent( getString( R.string.analytics_menu_feature_select_about_zapper ) );
            showFragment( AboutFragmentJava.newInstance() );
        } );

        // Registers drawerListener so drawer drags dismiss the rate sheet and queued close tasks
        // run.
        drawerLayout.addDrawerListener(drawerListener);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // The toolbar navigation icon opens the drawer only on the landing screen, and only when
        // the drawer is not locked closed. Elsewhere it acts as Back. On the landing screen a
        // deleted account redirects to onboarding first, and the verification label is refreshed
        // just before the drawer can open.
        bindingLayoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MiscUtil
                        .fragmentComparator( getCurrentFragment(), LandingFragment.class ) &&
                        checkAccountRegistration())
                {
                    return;
                }

                setVerificationText();
                if (MiscUtil
                        .fragmentComparator( getCurrentFragment(), LandingFragment.class ) &&
                        drawerLayout.getDrawerLockMode(Gravity.LEFT) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                    drawerLayout.openDrawer(GravityCompat.START);
                } else {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Returns true when the account was flagged deleted. Before returning it posts
     * DeviceRegistrationStarted(true), opens OnboardingActivity with a slide-up transition and
     * finishes this activity. Callers must stop their own work when it returns true. It returns
     * false otherwise, or if any step throws.
     */
    public boolean checkAccountRegistration(){
        try {
            if (accountDeleted) {
                eventBus.post(new DeviceRegistrationStarted(true));
                Intent intent
                        = new Intent( BaseNavActivity.this, OnboardingActivity.class );
                startActivity( intent );
                overridePendingTransition( R.anim.slide_up, R.anim.nothing );

                finish();
                return true;
            }
        } catch (Exception e){
            ZapperLog.e( TAG, e.getMessage(), e );
        }
        return false;
    }

    /**
     * Starts the button-to-crosshair transition into the scanner. The button is disabled for 2 s
     * against repeated taps, the action bar is hidden and a timed scan analytics event begins. The
     * animation runs only while a LandingFragment is current. That fragment's onClickProgress flag
     * stops a second start while one is in progress; showScanButtonWithReverseAnimation clears the
     * flag again.
     */
    private void startScanner(){
        try {
            findViewById(R.id.btnScan).setEnabled(false);
            findViewById(R.id.btnScan).postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.btnScan).setEnabled(true);
                }
            }, 2000);
            getSupportActionBar().hide();
            analytics.startTimedEvent(getString(R.string.analytics_scan_rq_code));
            logHomePageEvent();
            if (MiscUtil.fragmentComparator(getCurrentFragment(), LandingFragment.class)) {
                // A tap that arrives while the landing transition is still in progress returns
                // here, leaving the running animation alone.
                if (((LandingFragment) getCurrentFragment()).onClickProgress){
                    return;
                }
                ((LandingFragment) getCurrentFragment()).onClickProgress = true;
                btnScan.clearAnimation();
                // Rebuilt on each tap so the morph starts from the button's current measured
                // height.
                createScanClickAnimation();
                scanMorphAnimation.start();
                Animation scanButtonAnimation =
                        AnimationUtils.loadAnimation( BaseNavActivity.this, R.anim.button_to_cross_hair_animation );
                // When the crosshair animation ends, scanButtonClickListener hides the scan UI and
                // restores the button size.
                scanButtonAnimation.setAnimationListener(scanButtonClickListener);
                btnScan.clearAnimation();
                btnScan.setAnimation(scanButtonAnimation);

                final Animation fadeOutAnimationForScan = AnimationUtils.loadAnimation(BaseNavActivity.this, R.anim.fade_out_scan);
                fadeOutAnimationForScan.setFillAfter(true);
                btnScanInfo.clearAnimation();
                btnScanInfo.setAnimation(fadeOutAnimationForScan);

                final Animation fadeOutAnimationForScanOutterRing = AnimationUtils.loadAnimation(BaseNavActivity.this, R.anim.fade_out_scan);
                fadeOutAnimationForScanOutterRing.setFillAfter(true);
                outterRing.clearAnimation();
                outterRing.setAnimation(fadeOutAnimationForScanOutterRing);

                // Groups the button, info and ring animations so they start together, each keeping
                // its own interpolator.
                AnimationSet set = new AnimationSet(false);
                set.addAnimation(btnScan.getAnimation());
                set.addAnimation(btnScanInfo.getAnimation());
                set.addAnimation(outterRing.getAnimation());
                set.start();
                ( (LandingFragment) getCurrentFragment() ).showScanFragment();
                // Locks the drawer closed while the scanner is shown, so a swipe cannot open the
                // menu over it.
                drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_LOCKED_CLOSED );
            }
        } catch (Exception e){
            ZapperLog.e( TAG, e.getMessage(), e );
        }
    }

    // check orientation
    public void setScreenSize(Context context) {
        // Uses the display's real size, system bars included, and maps it to height and width by
        // orientation. A portrait 1080 x 2340 display gives screenHeight 2340 and screenWidth
        // 1080. Failures are logged and leave both at their previous values, which start at 0.
        try {
            final int orientation = context.getResources().getConfiguration().orientation;
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            screenHeight = getHeight(size.x, size.y, orientation);
            screenWidth = getWidth(size.x, size.y, orientation);
        } catch (Exception e){
            ZapperLog.e( TAG, e.getMessage(), e );
        }
    }

    /**
     * In portrait the y extent is the height; in any other orientation the x extent is.
     */
    private int getHeight(int x, int y, int orientation) {
        return orientation == Configuration.ORIENTATION_PORTRAIT ? y : x;
    }

    private int getWidth(int x, int y, int orientation) {
        return orientation == Configuration.ORIENTATION_PORTRAIT ? x : y;
    }

    /**
     * Logs a home-page feature event with scan as the selected feature; startScanner calls it once
     * per scan start.
     */
    private void logHomePageEvent(){
        final Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_home_page_feature_select),
                getString(R.string.analytics_home_page_feature_select_scan));
        analytics.logEvent(getString(R.string.analytics_home_page_feature), bundle, false);
    }

    /**
     * Logs a drawer-menu analytics event with msg as the selected feature.
     */
    private void logMenuFeatureSelectEvent(String msg){
        final Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_menu_feature_select), msg);
        analytics.logEvent(getString(R.string.analytics_menu_feature), bundle, false);
    }

    /**
     * Paired with scanButtonTextAnimations. A repeat fires when the label has rotated edge-on at
     * 90 degrees, so swapping its text between SCAN and PAY at that moment hides the change.
     */
    public Animator.AnimatorListener scanButtonTextAnimationListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

            // Worked values: animOffset falls from 2 to 1, passes the check and is set back to 2
            // below, so each repeat swaps the label once.
            animOffset--;
            if (animOffset >= 0) {
                // The comparison ignores case, while the text written back is upper-cased.
                if (((AppCompatTextView) findViewById(R.id.face_front)).getText().toString()
                        .equalsIgnoreCase(getString(R.string.Zapper_General_Scan).toUpperCase())) {
                    ((AppCompatTextView) findViewById(R.id.face_front)).setText(getString(R.string.Zapper_General_Pay).toUpperCase());
                } else {
                    ((AppCompatTextView) findViewById(R.id.face_front)).setText(getString(R.string.Zapper_General_Scan).toUpperCase());
                }
            }

            animOffset = 2;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

    };

    /**
     * Reverses the scan transition when returning from the scanner. The cast runs outside the try,
     * so this must be called while a LandingFragment is current. It ends any running morph, writes
     * back the rest size and radius, and plays the reverse and fade-in animations. 300 ms later it
     * calls showScanButton on the UI thread to restart the ring and image effects. If anything
     * throws, it falls back to showScanButton(true, false) without animation.
     */
    public void showScanButtonWithReverseAnimation() {
        ((LandingFragment) getCurrentFragment()).onClickProgress = false;
        try {
            if (scanMorphAnimation != null) {
                // end() applies the final frame synchronously, and the restore lines below then
                // overwrite that frame's size and radius.
                if(scanMorphAnimation.isRunning())
                    scanMorphAnimation.end();
            }
            GradientDrawable gradientDrawable = (GradientDrawable) btnScan.getBackground();
            gradientDrawable.setCornerRadius(scanButtonHeight / 2);
            btnScan.getLayoutParams().height = scanButtonHeight;
            btnScan.getLayoutParams().width = scanButtonWidth;

            Animation scanButtonAnimation = AnimationUtils.loadAnimation(BaseNavActivity.this, R.anim.scan_click_animation_reverse);
            scanButtonAnimation.setAnimationListener(growInAnimListener);
            scanButtonAnimation.setFillAfter(true);

            Animation alphaAnimation = AnimationUtils.loadAnimation(BaseNavActivity.this, R.anim.fade_in_long);
            layScan.startAnimation(alphaAnimation);
            layScan.setVisibility(View.VISIBLE);
            btnScanInfo.setVisibility(View.VISIBLE);
            findViewById(R.id.imQR).setVisibility(View.VISIBLE);
            findViewById(R.id.face_front).setVisibility(View.VISIBLE);
            btnScan.startAnimation(scanButtonAnimation);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showScanButton();
                            }
                        });
                    } catch (Exception e){
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            }, 300);
        } catch (Exception e) {
            showScanButton(true, false);
        }
    }

    /**
     * Plays the splash overlay's zoom-and-fade. Its listener does nothing, and failures are only
     * logged at debug level.
     */
    private void zoomImageAndFadeOut(){
        try {
            ZapperAnimationUtil.zoomSplashImageAndFadeOut( splashContainer, splashImage,
                    new ZapperSplashAnimation.AnimationListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete() {

                        }
                    } );
        } catch (Exception e){
            ZapperLog.d(TAG, e.getMessage(), e);
        }
    }

    /**
     * Refreshes state each time the screen comes back. Payment method types are requested only
     * when the device has an OTP. The scan morph is rebuilt from the current button size, and the
     * drawer header shows the account's first and last name. The rate-sheet button flags are
     * cleared, and location updates are requested again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(securityBroker.deviceHasOTP()) {
            eventBus.post( new GetPaymentMethodTypesStarted(false, null) );
        }

        createScanClickAnimation();

        AccountModel accountModel = accountBroker.getAccountInfo();
        if (accountModel != null) {
            seededDataBroker.getCountryByISOCode(accountModel.getIsoCountryCode());
            accountModel.getIsoCountryCode();
            fullNameTextView.setText(getString(R.string.zapper_menu_header_full_name_format, accountModel.getFirstName(),
                    accountModel.getLastName()));
        }

        if (isPaused) {
            isPaused = false;
        }

        isMaybeLaterBtnClicked = false;
        isRateBtnClicked = false;
        startNewGoogleClient();
    }

    /**
     * True only when both fine and coarse location are granted; having just one of them counts as
     * missing.
     */
    private boolean hasLocationPermissions() {
        if (ActivityCompat.checkSelfPermission( this, Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission( this, Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Asks for both location permissions when PermissionUtil reports them missing; the answer
     * arrives in onRequestPermissionsResult.
     */
    public void checkLocationPermissions(){
        try {
            if (!PermissionUtil.hasLocationPermissions( this )){
                requestPermissions( new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.ACCESS_COARSE_LOCATION
                }, RC_PERMISSIONS_LOCATION );
            }
        } catch (Exception e){
            ZapperLog.e( TAG, e.getMessage(), e);
        }
    }

    /**
     * While a PaymentMethodFragment is current, the result is ignored here entirely, including the
     * superclass call. Otherwise location updates restart if both location permissions are now
     * held, whatever the request code. A result for request code 4 may also resume a pending scan.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ZapperLog.d(TAG, "onrequestpermissionResult");

        if (MiscUtil.fragmentComparator( getCurrentFragment(), PaymentMethodFragment.class )) {
            ZapperLog.d(TAG, "onrequestpermissionResult - paymentmethodfragment");
            return;
        }

        if (hasLocationPermissions()) {
            startNewGoogleClient();

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 4:
                if (grantResults != null) {
                    // The first granted entry schedules startScanner 1 s later if a scan tap was
                    // waiting, then clears scanButtonPressed. Further granted entries in the same
                    // result therefore start nothing more. With no granted entry the flag stays
                    // set.
                    for (int grantResult :
                            grantResults) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            if (scanButtonPressed) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    startScanner();
                                                }
                                            });
                                        } catch (Exception e){
                                            ZapperLog.e(TAG, e.getMessage(), e);
                                        }
                                    }
                                }, 1000);
                            }
                            scanButtonPressed = false;

                        }
                    }
                }
        }
    }

    /**
     * Updates the drawer header name after account details are saved, but only for an account with
     * a verified phone number. A missing account or an unverified number leaves the header
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveAccountDetailsFinished saveAccountDetailsFinished) {
        AccountModel accountModel = accountBroker.getAccountInfo();
        if (accountModel == null) {
            return;
        }
        if (!accountModel.isPhoneNumberVerified()){
            return;
        }

        fullNameTextView.setText(getString(R.string.zapper_menu_header_full_name_format, accountModel.getFirstName(),
                accountModel.getLastName()));
    }

    /**
     * Logs a payment-method unlink analytics event with the provider name. Null events and blank
     * providers are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogUnlinkAnalytic logUnlinkAnalytic) {
        try {
            if(logUnlinkAnalytic != null && logUnlinkAnalytic.getProvider() != null && logUnlinkAnalytic.getProvider().trim().length() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString( getApplicationContext().getString( R.string.analytics_payment_method_provider ), logUnlinkAnalytic.getProvider() );
                analytics.logEvent( getApplicationContext().getString( R.string.analytics_payment_method_unlink ), bundle, false );
            }
        } catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Shows a poor-connection sheet with Verify Settings and Dismiss buttons, then at once reports
     * the action as handled with a NotifyActionResponseEvent carrying "true". Each event builds
     * and shows a new sheet and resets the dismissed flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowConnectivityBottomSheet showConnectivityBottomSheet){
        connectivityBottomSheetDismissed = false;
        connectivityBottomSheetFragment =
                new BottomSheetFragment.Builder()
                        .setTitle( getString( R.string.Zapper_Poor_Internet_Access ) )
                        .setBody( getString( R.string.Zapper_Poor_Internet_Access_Description ) )
                        .setPositive( getString( R.string.Zapper_Verify_Settings ), R.drawable.yellow_background_bottom_round_corners )
                        .setNegative( getString( R.string.Zapper_General_Dismiss ), R.drawable.white_background_with_border_and_round_corners )
                        .setBottomSheetListener( new BottomSheetFragment.OnBottomSheetListener() {
                            @Override
                            public void onPositiveBtnPressed() {
                                eventBus.post(new DismissConnectivityBottomSheet());
                                connectivityBottomSheetDismissed = true;
                                connectivityBottomSheetFragment.dismiss();
                                Intent intent = new Intent( Settings.ACTION_SETTINGS );
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity( intent );
                            }

                            @Override
                            public void onDialogCancelled() {
                                // A cancel that comes after the positive button already reported
                                // the dismissal returns without posting it again.
                                if(connectivityBottomSheetDismissed){
                                    return;
                                }
                                eventBus.post(new DismissConnectivityBottomSheet());
                                connectivityBottomSheetDismissed = true;
                            }

                            @Override
                            public void onNegativeBtnPressed() {

                            }

                            @Override
                            public void onTileButtonPressed() {

                            }


                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel( Parcel dest, int flags ) {

                            }
                        } )
                        .build();

        connectivityBottomSheetFragment.show( getSupportFragmentManager(), "BottomSheetFragment" );
        eventBus.post(new NotifyActionResponseEvent(new ActionResponse(1, Action.SHOW_CONNECTIVITY_BOTTOM_SHEET.getAction(), "true")));
    }


    /**
     * Hides the verify-account label once the device has an OTP, and shows the verify prompt
     * otherwise.
     */
    private void setVerificationText(){
        if (securityBroker.deviceHasOTP()){
            verifyAccountView.setText("");
            verifyAccountView.setVisibility(View.GONE);
        } else {
            verifyAccountView.setText(R.string.Zapper_Registration_VerifyAccount);
            verifyAccountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Links the drawer to the toolbar's hamburger icon; onPostCreate and onConfigurationChanged
     * keep it in sync.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, bindingLayoutToolbar.toolbar, R.string.drawer_open,
                R.string.drawer_close);
    }

    /**
     * Stops running scan effects and restores the button's rest size if the morph was mid-way. It
     * removes location updates and marks the activity paused so the rate sheet's hide callback
     * stays silent. The flags are set outside the try, so they change even if the cleanup throws.
     */
    @Override
    protected void onPause() {
        super.onPause();

        try {
            layScan.clearAnimation();
            btnScanInfo.clearAnimation();
            outterRing.clearAnimation();
            if (scanMorphAnimation != null && scanMorphAnimation.isRunning()) {
                scanMorphAnimation.end();
                GradientDrawable gradientDrawable = (GradientDrawable) btnScan.getBackground();
                gradientDrawable.setCornerRadius(scanButtonHeight / 2);
                btnScan.getLayoutParams().height = scanButtonHeight;
                btnScan.getLayoutParams().width = scanButtonWidth;
            }
            if (googleApiClient != null) {
                if (locationCallback != null) {
                    googleApiClient.removeLocationUpdates(locationCallback);
                }
            }
        } catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        isPaused = true;
        isMaybeLaterBtnClicked = false;
        isRateBtnClicked = false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // pass any configuration change to the drawer toggles
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Back first hides the soft keyboard without consuming the press, then closes an open drawer.
     * Otherwise the current fragment may handle it through BackPressedHandler by returning true.
     * Any press that is not handled falls to the default activity behaviour.
     */
    @Override
    public void onBackPressed() {
        if (MiscUtil.isSoftKeyboardShown(this)) {
            MiscUtil.hideSoftKeyboard(this);
        }

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof BackPressedHandler) {
                if (!((BackPressedHandler) currentFragment).onBackPressed()) {
                    // Fragment not handling the back press. Do the default action.
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Swaps the payment-methods menu icon for an error card when a card has expired. The icon is
     * sized to 44 dp converted to pixels for the display density; at density 3 that is 132 px.
     * setPadding takes raw pixels, so the 8 and 24 paddings are not scaled. A call for a card that
     * has not expired only changes the image.
     */
    public void updateExpiredCardMenuIcon(boolean cardExpired) {
        ImageView paymentMethodIcon = findViewById(R.id.menu_paymentMethod_icon);
        TextView paymentMethodTitle = findViewById(R.id.menu_paymentMethod_title);

        if (cardExpired) {
            paymentMethodIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_error));
            paymentMethodIcon.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    44, getResources().getDisplayMetrics());
            paymentMethodIcon.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    44, getResources().getDisplayMetrics());
            paymentMethodIcon.setPadding(8, 0, 0, 0);
            paymentMethodTitle.setPadding(24, 0, 0, 0);
        } else {
            paymentMethodIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_card));
        }
    }

    /**
     * The home item asks for a fresh message count and opens the drawer; other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
              eventBus.post(new GetMessageCountStarted(false));
                drawerLayout.openDrawer( GravityCompat.START );
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Default navigation. It updates the menu icon and action bar for the new fragment, then lets
     * the toolbar binding perform the transaction.
     */
    @Override
    public void showFragment(Fragment fragment) {
        setMenuIcon(fragment.getClass());
        setReactActionBackground(fragment);

        // Going from the landing screen to PayFragment first clears the landing's scan fragment
        // and uses the back-stack fade transition instead of the toolbar binding.
        if (MiscUtil.fragmentComparator(fragment, PayFragment.class) && MiscUtil.fragmentComparator( getCurrentFragment(), LandingFragment.class )) {
            ((LandingFragment) getCurrentFragment()).clearScanFragment();
            showFragment( fragment, R.anim.fade_in, R.anim.fade_out );
            return;
        }

        // A DisplayWebViewFragment gets an off-white content background; every other fragment gets
        // opaque white.
        if (MiscUtil.fragmentComparator( fragment, DisplayWebViewFragment.class )){
            findViewById( R.id.flContent ).setBackgroundColor(getColorValue( R.color.off_white ));
        } else {
            findViewById( R.id.flContent ).setBackgroundColor(0xffffffff);
        }

        bindingLayoutToolbar.showFragment(this, fragment);
    }

    /**
     * Returns to a fragment through the toolbar binding. The menu icon is left unchanged when the
     * target is the landing screen.
     */
    @Override
    public void showBackFragment(Fragment fragment) {
        bindingLayoutToolbar.showBackFragment(this, fragment);

        setReactActionBackground(fragment);

        if (!MiscUtil
                .fragmentComparator( fragment, LandingFragment.class )) {
            setMenuIcon(fragment.getClass());
        }
    }

    /**
     * Maps a navigation action's destination to the matching screen and passes the event's context
     * string to merchant screens. The MY_ destinations pass true as the first merchant-view
     * argument; NEARBY_ and ZAPPER_NEARBY pass false. MY_FAVOURITES and ZAPPER_NEARBY share
     * getNearbyFragment.
     */
    public void handleNavigateEvent(NavigateEvent event) {
        try {
            String context = "";

            if (event.getNavigate() == null) {
                context = "";
            } else {
                context = event.getNavigate().context;
            }

            switch (Destination.getDestinationByValue(event.getNavigate().destination)) {
                case MY_LOYALTY_CARDS_VIEW:
                    showFragment(merchantViewManager.getLoyaltyCardsFragment(true, true, context));
                    break;
                case MY_VOUCHERS_VIEW:
                    showFragment(merchantViewManager.getVouchersFragment(true, true, context));
                    break;
                case HOME_VIEW:
                    showFragment(LandingFragment.newInstance(), R.anim.fade_in, R.anim.fade_out);
                    break;
                case HISTORY_LIST_VIEW:
                    showFragment(HistoryFragment.newInstance(), R.anim.slide_in_from_right, R.anim.nothing);
                    break;
                case PROFILE_VIEW:
                    Bundle bundle = new Bundle();
                    // A profile opened through navigation carries SCAN set to false.
                    bundle.putBoolean("SCAN", false);

                    showFragment(PersonalDetailsFragment.newInstance(bundle), R.anim.slide_in_from_right, R.anim.nothing);
                    break;
                case PAYMENT_METHODS:
                    showFragment(PaymentMethodsFragment.newInstance(new Bundle()));
                    break;
                case SETTINGS_VIEW:
                    showFragment(PreferencesFragment.newInstance());
                    break;
                case NEARBY_LOYALTY_CARDS_VIEW:
                    showFragment(merchantViewManager.getLoyaltyCardsFragment(false, true, context));
                    break;
                case NEARBY_VOUCHERS_VIEW:
                    showFragment(merchantViewManager.getVouchersFragment(false, true, context));
                    break;
                case MY_FAVOURITES:
                    showFragment(merchantViewManager.getNearbyFragment(true, true, context));
                    break;
                case ZAPPER_NEARBY:
                    showFragment(merchantViewManager.getNearbyFragment(false, true, context));
                    break;
            }

        	// Posted after the switch, so it reports the destination even when no case matched. An
        	// exception during lookup or switching skips it.
        	eventBus.post(new NotifyActionResponseEvent(new ActionResponse(1, Action.NAVIGATE.getAction(), String.valueOf(event.getNavigate().destination))));
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Back-stack transaction with an off-white content background.
     */
    public void showFragment(Fragment fragment, int animation, int exitAnimation) {
        showFragment(fragment, animation, exitAnimation, getColor( R.color.off_white ));
    }

    /**
     * Replaces the content without a back-stack entry, so Back cannot return to the previous
     * fragment.
     */
    private void showFragmentNoBackStack(Fragment fragment, int animation, int exitAnimation, int color){
        findViewById(R.id.flContent).setBackgroundColor(color);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(animation, exitAnimation).replace( R.id.flContent, fragment).commitAllowingStateLoss();
    }

    /**
     * Replaces the content fragment and records a back-stack entry named after the fragment's
     * simple class name. commitAllowingStateLoss lets this run after the activity state has been
     * saved, at the risk that the change is lost if that state is later restored. Exceptions are
     * logged.
     */
    public void showFragment(Fragment fragment, int animation, int exitAnimation, int color) {
        try {
            findViewById( R.id.flContent ).setBackgroundColor( color );
            getSupportFragmentManager().beginTransaction().setCustomAnimations( animation, exitAnimation )
                    .addToBackStack( fragment.getClass().getSimpleName() ).replace( R.id.flContent, fragment ).commitAllowingStateLoss();
        } catch (Exception e){
            ZapperLog.e( TAG, e.getMessage(), e );
        }
    }

    /**
     * With connectFragment false, the fragment replaces the content with no back-stack entry and a
     * background of -1. As an ARGB int, -1 has every bit set, which is opaque white. Otherwise a
     * Scan2WebFragment is added with no custom animations, and any other fragment with the given
     * animations.
     */
    public void showFragment(Fragment fragment, int animation, int exitAnimation, boolean connectFragment) {
        if (!connectFragment) {
            showFragmentNoBackStack(fragment, animation, exitAnimation, -1);
            return;
        }
        if (MiscUtil.fragmentComparator(fragment, Scan2WebFragment.class)) {
            getSupportFragmentManager().beginTransaction()
                    .addToBackStack( fragment.getClass().getSimpleName() )
                    .replace( R.id.flContent, fragment )
                    .addToBackStack( fragment.getTag() ).commitAllowingStateLoss();
        } else {
            if (MiscUtil.fragmentComparator(fragment, Scan2WebFragment.class) || MiscUtil.fragmentComparator(fragment, BasePaymentFragment.class)) {
                getSupportActionBar().setHomeAsUpIndicator(null);
            }
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations( animation, exitAnimation )
                    .addToBackStack( fragment.getClass().getSimpleName() )
                    .replace( R.id.flContent, fragment )
                    .addToBackStack( fragment.getTag() ).commitAllowingStateLoss();
        }
    }
    /**
     * Pops synchronously, so the previous fragment is back in place before Scan2WebResumeEvent is
     * posted. With an empty back stack nothing happens and no event is sent.
     */
    public void popBackStack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0){
            getSupportFragmentManager().popBackStackImmediate();
            eventBus.post(new Scan2WebResumeEvent());
        }
    }

    /**
     * Transition-based variant: opaque white background, the transaction through the toolbar
     * binding, then the action-bar styling for the fragment.
     */
    @Override
    public void showFragment(Fragment fragment, int transition) {
        findViewById(R.id.flContent).setBackgroundColor(0xffffffff);
        bindingLayoutToolbar.showFragment(this, fragment, transition);
        setReactActionBackground(fragment);

    }

    /**
     * Either shows the hamburger and unlocks the drawer, or hides the hamburger and locks the
     * drawer closed, which also closes it if it is open. It does nothing before onCreate has
     * created the toggle.
     */
    @Override
    public void setMenuDrawerVisibility(boolean showMenuIcon) {
        if (drawerToggle == null) return;
        drawerToggle.setDrawerIndicatorEnabled(showMenuIcon);
        drawerLayout.setDrawerLockMode(showMenuIcon ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Fragment currently in the content frame; null before the first transaction.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetHomeInformationFinished getHomeInformationFinished) {
        storeCampaigns(getHomeInformationFinished.getClientCampaignJson());
    }

    /**
     * Saves the campaign JSON under CampaignList in the home-info preferences, replacing any
     * earlier value. apply() writes to disk asynchronously.
     */
    public void storeCampaigns(String json) {
        SharedPreferences.Editor editor =
                getSharedPreferences( getString(R.string.zapper_home_info_share_prefs), MODE_PRIVATE).edit();
        editor.putString("CampaignList", json);
        editor.apply();
    }

    /**
     * Makes every part of the scan button visible and starts the pulsing ring. 500 ms later it
     * starts the QR and barcode fades. Clearing barcodeAnimationRan here gives that fade its
     * initial 500 ms offset.
     */
    public void showScanButton() {
        try {
            barcodeAnimationRan = false;
            findViewById(R.id.imQR).setVisibility(View.VISIBLE);
            findViewById(R.id.imBarcode).setVisibility(View.INVISIBLE);
            findViewById(R.id.face_front).setVisibility(View.VISIBLE);
            showPulsingOuterRing();
            layScan.setVisibility(View.VISIBLE);
            btnScanInfo.setVisibility(View.VISIBLE);
            btnScan.setVisibility(View.VISIBLE);
            // new Handler() binds to the calling thread's looper, so this method must run on a
            // thread that has one, normally the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startQrImageAnimation();
                }
            }, 500);
        } catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    private void startQrImageAnimation() {
        findViewById(R.id.imQR).setVisibility(View.VISIBLE);
        fadeInQrImage();
    }

    /**
     * Makes the scan parts invisible rather than gone, so the layout keeps their space, and stops
     * the QR and barcode image animations. Null checks cover calls made before onCreate has bound
     * the views.
     */
    public void hideScanButton() {
        try {
            if (layScan != null) {
                layScan.setVisibility( View.INVISIBLE );
            }
            if (btnScanInfo != null) {
                btnScanInfo.setVisibility( View.INVISIBLE );
            }
            if (btnScan != null) {
                btnScan.setVisibility( View.INVISIBLE );
            }
            findViewById( R.id.imQR ).setVisibility( View.INVISIBLE );
            findViewById( R.id.face_front ).setVisibility( View.INVISIBLE );
            findViewById( R.id.outterRing ).setVisibility( View.INVISIBLE );
            findViewById( R.id.imQR ).clearAnimation();
            findViewById( R.id.imBarcode ).clearAnimation();
        } catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Fades the outer ring in over 200 ms and then pulses it without end. If any step throws, the
     * ring is still made visible, without the pulse.
     */
    private void showPulsingOuterRing() {
        try {
            if (outterRing == null) {
                outterRing = findViewById( R.id.outterRing );
            }
            ZapperAnimationUtil.fade_in_animation( outterRing, 200, new ZapperAnimationUtil.AnimationCallback() {
                @Override
                public void onFinish() {
                    try {
                        outterRing.clearAnimation();
                        Animation pulseAnimation = AnimationUtils.loadAnimation( BaseNavActivity.this, R.anim.pulse );
                        pulseAnimation.setRepeatCount( Animation.INFINITE );
                        outterRing.startAnimation( pulseAnimation );
                        outterRing.setVisibility( View.VISIBLE );
                    } catch (Exception e) {
                        ZapperLog.e( TAG, e.getMessage(), e );

                        if (outterRing != null) {
                            outterRing.setVisibility( View.VISIBLE );
                        }
                    }
                }

                @Override
                public void onStart() {
                }
            } );
        } catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
            if(outterRing != null) {
                outterRing.setVisibility( View.VISIBLE );
            }
        }
    }

    /**
     * Used by the grow-in and reverse scan animations. At the start it shows the QR image, label
     * and ring if the container is not yet visible. At the end it makes the container visible and
     * clears the finished animations.
     */
    private Animation.AnimationListener growInAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (layScan.getVisibility() != View.VISIBLE) {
                findViewById(R.id.imQR).setVisibility(View.VISIBLE);
                findViewById(R.id.face_front).setVisibility(View.VISIBLE);
                findViewById(R.id.outterRing).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            layScan.setVisibility(View.VISIBLE);
            layScan.clearAnimation();
            btnScan.clearAnimation();
            btnScanInfo.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * After shrink_out ends, the scan container becomes GONE; fillAfter alone would only keep the
     * shrunken frame drawn.
     */
    private Animation.AnimationListener layScanListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            layScan.setVisibility(View.GONE);
            layScan.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Runs after the button-to-crosshair animation. It hides the scan button parts and ends the
     * morph. 100 ms later it writes back the rest size and pill radius, so the button is normal
     * when it is shown again.
     */
    private Animation.AnimationListener scanButtonClickListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
                showScanButton(false, false);
                layScan.setVisibility(View.GONE);
                layScan.clearAnimation();
                btnScanInfo.setVisibility(View.GONE);
                btnScanInfo.clearAnimation();
                outterRing.clearAnimation();
                outterRing.setVisibility(View.INVISIBLE);
                if (scanMorphAnimation != null) {
                    if(scanMorphAnimation.isRunning())
                        scanMorphAnimation.end();
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            GradientDrawable gradientDrawable = (GradientDrawable) btnScan.getBackground();
                            gradientDrawable.setCornerRadius(scanButtonHeight / 2);
                            btnScan.getLayoutParams().height = scanButtonHeight;
                            btnScan.getLayoutParams().width = scanButtonWidth;
                        } catch (Exception e){
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                    }
                }, 100);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Shows or hides the scan button, optionally animated. Showing always calls showScanButton().
     * With animate, the grow_in animation is added except on the first call after onCreate: with
     * firstLoad true, (true, true) shows without animating, and later calls grow in. Hiding with
     * animate shrinks the container out only when it is visible, and layScanListener sets it GONE
     * at the end. Otherwise hideScanButton hides it at once.
     */
    public void showScanButton(boolean enabled, boolean animate) {
        try {
            Animation animation = null;

            // Show
            if (enabled) {
                showScanButton();

                if (animate) {
                    if (firstLoad == false) {
                        animation = AnimationUtils.loadAnimation(this, R.anim.grow_in);
                        animation.setAnimationListener(growInAnimListener);
                    }
                } else {
                    showScanButton();
                }

                firstLoad = false;
            } else {
                // Hide
                if (animate) {
                    if (layScan != null && layScan.getVisibility() == View.VISIBLE) {
                        animation = AnimationUtils.loadAnimation(this, R.anim.shrink_out);
                        animation.setAnimationListener(layScanListener);
                    } else {
                        hideScanButton();
                    }
                } else {
                    hideScanButton();
                }
            }

            // If animation is found apply it.
            if (animation != null) {
                // fillAfter keeps the last frame drawn until the listener clears the animation.
                animation.setFillAfter(true);
                layScan.clearAnimation();
                layScan.startAnimation(animation);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public Class<? extends Fragment> getCurrentFragmentClass() {
        Fragment fragment = getCurrentFragment();

        // Null when the content frame holds no fragment yet.
        return fragment == null ? null : fragment.getClass();
    }

    /**
     * The landing, scan and pay screens get a transparent action bar over their content; every
     * other fragment hides the action bar.
     */
    @Override
    public void setReactActionBackground(Fragment fragment) {
        Drawable actionBarBackgroundColour;

        if (MiscUtil.fragmentComparator(fragment, LandingFragment.class) ||
                MiscUtil.fragmentComparator(fragment, ScanFragment.class) ||
                MiscUtil.fragmentComparator( fragment, PayFragment.class )) {
            actionBarBackgroundColour = new ColorDrawable(Color.TRANSPARENT);
            getSupportActionBar().setBackgroundDrawable(actionBarBackgroundColour);
        } else {
            hideActionBar();
        }
    }

    @Override
    public boolean isHomeAnimationStarted() {
        return homeAnimationStarted;
    }

    @Override
    public void setHomeAnimationStarted(boolean homeAnimationStarted) {
        this.homeAnimationStarted = homeAnimationStarted;
    }

    /**
     * Flips the scan label about its horizontal axis. After a 1 s delay it rotates from 0 to 90
     * degrees in 250 ms, then with one reversed repeat back to 0, about 500 ms in all. The
     * listener swaps the text at the edge-on point.
     */
    private void scanButtonTextAnimations() {
        ObjectAnimator scaleAnimation = ObjectAnimator.ofFloat(findViewById(R.id.face_front), "rotationX", 0.0f, 90.0f);
        scaleAnimation.setDuration(250);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setStartDelay(1000);
        scaleAnimation.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.addListener(scanButtonTextAnimationListener);
        scaleAnimation.start();
    }

    /**
     * Starts the QR image fade and the barcode image fade. Both are delayed 500 ms on the first
     * run after showScanButton and start at once after that.
     */
    private void fadeInQrImage() {
        try {
            Animation animFadeIn = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.fade_in_qr_image );
            if(!barcodeAnimationRan) {
                animFadeIn.setStartOffset( 500 );
            }
            findViewById( R.id.imQR ).startAnimation( animFadeIn );

            animFadeIn = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.fade_in_barcode_image );
            if(!barcodeAnimationRan) {
                animFadeIn.setStartOffset( 500 );
            }
            findViewById( R.id.imBarcode ).startAnimation( animFadeIn );
            barcodeAnimationRan = true;
        } catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Writes the latest fused location into the stored account and announces it. With no account
     * nothing happens. With no location fix yet, only the delayed refresh may be queued.
     */
    private void setLocation() {
        AccountModel accountModel = accountBroker.getAccountInfo();
        if (accountModel == null) {
            return;
        }

        // no location stored yet: refresh the home information shortly
        if (accountModel.getLatitude() == -1) {
            // Queued for 3 s before the new coordinates are written below, so the home refresh
            // runs after they are saved.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        ZapperLog.d(TAG, "Gps", "onLocationChanged GetHomeInformationStarted");
                        eventBus.post(new GetHomeInformationStarted(null, true, TAG));
                    } catch (Exception e){
                        ZapperLog.e(TAG, e.getMessage(), e );
                    }
                }
            }, 3000);
        }

        // Latitude, longitude and accuracy are saved under the LOCATION validation context.
        // SharedPreferenceLocationSavedStarted then carries the same coordinates.
        if (lastLocation != null){
            accountModel.setLatitude( lastLocation.getLatitude() );
            accountModel.setLongitude( lastLocation.getLongitude() );
            accountModel.setAccuracy( lastLocation.getAccuracy() );

            accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.LOCATION);
            eventBus.post(new SharedPreferenceLocationSavedStarted(accountModel.getLatitude(), accountModel.getLongitude()));
        }


    }

    /**
     * While the soft keyboard is showing, the navigation is dropped and only the keyboard is
     * hidden; the event is not replayed later. Going home from the inbox list uses the quadrant
     * shrink animation instead of the plain fade.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NavigateEvent event) {
        if (MiscUtil.isSoftKeyboardShown(this, findViewById(android.R.id.content))) {
            MiscUtil.hideSoftKeyboard(this);
            return;
        }
    if (MiscUtil
                .fragmentComparator( getCurrentFragment(),
                        InboxGeneralListFragment.class ) &&
                Destination.getDestinationByValue( event
                        .getNavigate().destination ) == Destination.HOME_VIEW)
        {
            showQuadrantBackFragment();
            return;
        }

        handleNavigateEvent(event);
    }

    /**
     * Returns to the landing screen with an animation that shrinks into the quadrant being left,
     * and passes that quadrant as quadrant_id: digital goods 1, inbox 2, loyalty 3, vouchers 4.
     * For any other current fragment it does nothing.
     */
    public void showQuadrantBackFragment() {
        final Bundle bundle = new Bundle();

    if (MiscUtil
                .fragmentComparator( getCurrentFragment(),
                        InboxGeneralListFragment.class ))
    {
            bundle.putInt("quadrant_id", 2);
            showFragment(LandingFragment.newInstance(bundle), R.anim.shrink_top_right, R.anim.shrink_from_bottomleft_to_topright);
        } else if (MiscUtil
                .fragmentComparator(
                        getCurrentFragment(),
                        DigitalGoodsAndServicesFragment.class ))
    {
            bundle.putInt("quadrant_id", 1);
            showFragment(LandingFragment.newInstance(bundle), R.anim.shrink_top_left, R.anim.shrink_from_bottomright_to_topleft);
        } else if (MiscUtil
                .fragmentComparator(getCurrentFragment(),
                        VouchersFragment.class ))
        {
            bundle.putInt("quadrant_id", 4);
            showFragment(LandingFragment.newInstance(bundle), R.anim.shrink_bottom_right, R.anim.shrink_from_topleft_to_bottomright);
        } else if (MiscUtil
                .fragmentComparator(
                        getCurrentFragment(), LoyaltyFragment.class )) {
            bundle.putInt("quadrant_id", 3);
            showFragment(LandingFragment.newInstance(bundle), R.anim.shrink_bottom_left, R.anim.shrink_from_topright_to_bottomleft);
        }
    }

    /**
     * Asks for both location permissions on every start while either is missing. A grant restarts
     * updates through onRequestPermissionsResult.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!hasLocationPermissions()) {
            ZapperLog.d("MOO", "hasLocationPermissions = false");
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION
            }, RC_PERMISSIONS_LOCATION);
        }

    }

    /**
     * Puts the scan button back at rest. cancel() stops the morph at its current frame without
     * jumping to the end. The rest size is then written back, and the container is hidden but kept
     * in the layout.
     */
    public void resetScanMorphAnimation(){
        if (scanMorphAnimation != null){
            scanMorphAnimation.cancel();
        }
        if (btnScan != null){
            btnScan.clearAnimation();
            btnScan.getLayoutParams().height = scanButtonHeight;
            btnScan.getLayoutParams().width = scanButtonWidth;
        }
        if (layScan != null){
            layScan.clearAnimation();
            layScan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Location updates are removed before super.onStop, as in onPause; onResume requests them
     * again.
     */
    @Override
    public void onStop() {
        if (googleApiClient != null) {
            if (locationCallback != null){
                googleApiClient.removeLocationUpdates(locationCallback);
            }
        }
        super.onStop();
    }

    /**
     * Creates the location callback, request and fused client once and reuses them. It then
     * requests updates every 5000 ms, capped at 10000 updates, delivered on the main looper.
     */
    private void startNewGoogleClient() {
        if (locationCallback == null){
            locationCallback = new LocationCallback() {

                @Override
                public void onLocationAvailability(LocationAvailability locationAvailability) {
                    super.onLocationAvailability(locationAvailability);
                }

                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    // Each non-null fix replaces lastLocation and is saved through setLocation.
                    // Main-looper delivery keeps setLocation's Handler and account updates on the
                    // UI thread.
                    if (locationResult.getLastLocation() != null){
                        lastLocation = locationResult.getLastLocation();
                        Gson gson = new Gson();
                        ZapperLog.d("MOO", gson.toJson(lastLocation));
                        setLocation();
                    }
                }
            };
        }
        if (locationRequest == null){
            LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
            locationRequest = new LocationRequest();
            locationRequest.setNumUpdates(10000);
            locationRequest.setInterval(5000);
            settingsBuilder.addLocationRequest(locationRequest);
        }
        if (googleApiClient == null){
            googleApiClient = LocationServices.getFusedLocationProviderClient(BaseNavActivity.this);

        }
        // Returns only when neither fine nor coarse location is granted; one of the two is enough
        // to request updates.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ZapperLog.d("MOO", "does not have location permissions");
            return;
        }
        ZapperLog.d("MOO", "has permission, requesting updates...");
        googleApiClient.requestLocationUpdates( locationRequest, locationCallback, Looper.getMainLooper())
                .addOnCompleteListener( new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete( Task<Void> task ) {
                        ZapperLog.d("MOO", "Request location onComplete success");
                    }
                } );
    }

    @Override
    public LandingLabelsModel landingTexts() {
        return landingTexts;
    }

    @Override
    public void resetLandingText(){
        landingTexts = new LandingLabelsModel(
                getString(R.string.Zapper_Goods_Services),
                getString(R.string.Zapper_General_Loyalty),
                getString(R.string.Zapper_General_Vouchers),
                "0"
        );
    }

    /**
     * Handles drawer menu rows and the rate-and-review controls. Menu rows end by hiding the
     * hamburger and locking the drawer closed through setMenuDrawerVisibility(false). The sheet
     * controls set closeMenu to false so the drawer stays as it was. Several rows pass 0 as the
     * content background, a fully transparent colour.
     */
    @Override
    public void onClick(View v) {
        boolean closeMenu = true;
        switch (v.getId()) {
            case R.id.paymentMethodsMenu:
                // Payment methods need an OTP on the device. Without one the user is sent to phone
                // verification, with CALLING_FRAGMENT 0 passed along.
                if (securityBroker.deviceHasOTP()) {
                    logMenuFeatureSelectEvent(getString(R.string.analytics_menu_feature_select_payment_methods));
                    final Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.analytics_payment_methods_context), getString(R.string.analytics_menu));
                    showFragment(PaymentMethodsFragment.newInstance(bundle), R.anim.slide_in_from_right, R.anim.nothing, 0);

                } else {
                    Bundle args = new Bundle();
                    args.putInt("CALLING_FRAGMENT", 0);
                    showFragment(PhoneVerificationRegisterFragment.newInstance(args), R.anim.slide_in_from_right, R.anim.nothing, 0);

                }
                break;
            case R.id.zapperNearbyMenu:
                logMenuFeatureSelectEvent(getString(R.string.analytics_home_page_feature_select_zapper_nearby));
                showFragment(merchantViewManager.getNearbyFragment(false, false, ""), R.anim.slide_in_from_right, R.anim.nothing, 0);
                break;
            case R.id.historyMenu:
                logMenuFeatureSelectEvent(getString(R.string.analytics_menu_feature_select_history));
                showFragment(HistoryFragment.newInstance(), R.anim.slide_in_from_right, R.anim.nothing, 0);
                break;
            case R.id.helpMenu:
                sendHelpEmail();
                break;
            case R.id.settingsMenu:
                logMenuFeatureSelectEvent(getString(R.string.analytics_menu_feature_select_settings));
                findViewById(R.id.flContent).setBackgroundColor(android.graphics.Color.TRANSPARENT);
                showFragment(PreferencesFragment.newInstance(), R.anim.slide_in_from_right, R.anim.fade_out_long, 0);
                break;
            case R.id.btn_profile_settings:
                logMenuFeatureSelectEvent(getString(R.string.analytics_menu_feature_select_account));
                showFragment(PersonalDetailsFragment.newInstance(), R.anim.slide_in_from_right, R.anim.nothing,
                        getColor(R.color.transparent));
                break;
            case R.id.top_handle:
                if (rateAndReviewSheetBehavior != null) {
                    if (rateAndReviewSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    if (rateAndReviewSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
                closeMenu = false;
                break;
            case R.id.becomeMerchantMenu:
                openMerchantWebpage();
                break;
            case R.id.maybeLaterBtn:
                // Set before the listener runs, so a hide that follows is not reported as a
                // cancel.
                isMaybeLaterBtnClicked = true;
                if (rateAndReviewListener != null) {
                    rateAndReviewListener.onMaybeLater();
                }
                closeMenu = false;
                break;
            case R.id.rateBtn:
                // A positive rating is truncated to a whole number and copied into the food,
                // service, ambience and value ratings; 4.5 stars records 4 for each.
                // isRateBtnClicked is set before the listener runs, so a hide that follows is not
                // reported as a cancel. A zero rating does nothing.
                if (ratingBar != null) {
                    if (ratingBar.getRating() > 0) {
                        isRateBtnClicked = true;
                        int value = (int) ratingBar.getRating();
                        rateModel.setFoodRating(value);
                        rateModel.setServiceRating(value);
                        rateModel.setAmbienceRating(value);
                        rateModel.setValueRating(value);

                        if (rateAndReviewListener != null) {
                            rateAndReviewListener.onComplete(rateModel);
                        }

                    }
                }
                closeMenu = false;
                break;
            case R.id.commentBtn:
                if (rateAndReviewListener != null) {
                    rateAndReviewListener.onCommentClicked();
                }
                closeMenu = false;
                break;

        }
        if (closeMenu) {
            setMenuDrawerVisibility(false);
        }
    }

    /**
     * Opens the merchant pricing page when some app can handle the view intent. Otherwise it shows
     * a toast, and 500 ms later calls setMenuIcon for the landing screen again if that screen is
     * still current, after onClick's setMenuDrawerVisibility(false).
     */
    private void openMerchantWebpage() {
        Intent webpageIntent = new Intent(Intent.ACTION_VIEW);
        webpageIntent.setData(Uri.parse("https://www.merchant-portal.example/pricing"));
        if (webpageIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(webpageIntent);
        } else {
            Toast.makeText(this, "Please install a web client", Toast.LENGTH_SHORT).show();
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (MiscUtil
                                    .fragmentComparator(getCurrentFragment(), LandingFragment.class )) {
                                setMenuIcon(LandingFragment.class);
                            }
                        } catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                    }
                }, 500);
            } catch (Exception e) {
                ZapperLog.d(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Receives the sheet's Maybe Later, Rate, comment and cancel callbacks; with no listener set,
     * these controls do nothing beyond their own flags.
     */
    public void setRateAndReviewListener(OnPersistentRateAndReviewListener listener) {
        rateAndReviewListener = listener;
    }

    /**
     * Moves the sheet to the given state, with the dim overlay shown only for STATE_EXPANDED.
     * Errors are logged.
     */
    public void setBottomSheetState(int state) {
        try {
            if (rateAndReviewSheetBehavior != null) {
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    relativelayoutShadowOverlay.setVisibility(View.VISIBLE);
                } else {
                    relativelayoutShadowOverlay.setVisibility(View.GONE);
                }

                rateAndReviewSheetBehavior.setState(state);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * False when the behaviour has not been created; otherwise true only in STATE_EXPANDED.
     */
    public boolean isRateAndReviewSheetExpanded() {
        if (rateAndReviewSheetBehavior == null) {
            return false;
        } else {
            return (rateAndReviewSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Counts the sheet as visible in any non-hidden state, including collapsed, dragging or
     * settling, as long as a model is loaded.
     */
    public boolean isRateAndReviewSheetVisible() {
        final boolean visibleOrAnimating =
                (rateAndReviewSheetBehavior != null && rateAndReviewSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN);

        return visibleOrAnimating && rateModel != null;
    }

    /**
     * Hides the sheet and drops the loaded model and comment, so the next
     * showRateAndReviewBottomSheet reloads them from preferences. Reaching hidden still fires the
     * sheet callback, which calls onCancelled unless a button flag or isPaused is set.
     */
    public void dismissRateAndReviewSheet() {
        if (rateAndReviewSheetBehavior != null && rateAndReviewSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
            rateModel = null;
            rateAndViewComment = null;
        }
    }

    /**
     * Reloads the model and its review comment from preferences. If the stored model is null, the
     * review lookup throws; that is logged and leaves rateModel null.
     */
    public void updateRateAndReviewModel() {
        try {
            rateModel = PrefUtil.getRateAndReviewModel(this);
            rateAndViewComment = rateModel.getReview();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Changes only view visibility, not the behaviour state. When the sheet is shown again, the
     * overlay returns only if the sheet is still expanded.
     */
    public void hideRateAndReviewBottomSheet(boolean state) {
        if (rateAndReviewBottomSheetlayout != null) {
            if (state) {
                rateAndReviewBottomSheetlayout.setVisibility(View.GONE);
                relativelayoutShadowOverlay.setVisibility(View.GONE);
            } else {
                rateAndReviewBottomSheetlayout.setVisibility(View.VISIBLE);
                if (rateAndReviewSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    relativelayoutShadowOverlay.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A non-empty stored comment turns the button into Edit Comment; a null or empty one gives Add
     * Comment.
     */
    public void setRateAndReviewCommentButton() {
        if (rateAndReviewCommentBtn == null) return;

        if (rateAndViewComment != null && !rateAndViewComment.isEmpty()) {
            rateAndReviewCommentBtn.setText(getResources().getString(R.string.Zapper_RateReview_EditComment));
        } else {
            rateAndReviewCommentBtn.setText(getResources().getString(R.string.Zapper_RateReview_AddComment));
        }
    }


    /**
     * Opens the rate-and-review sheet from the stored model. It returns without change when a
     * model is already loaded and the sheet is in any non-hidden state. It hides the overlay and
     * returns when preferences hold no model.
     */
    public void showRateAndReviewBottomSheet(boolean isExpanded, boolean reset) {
        if (rateModel != null && rateAndReviewSheetBehavior != null) {
            if (rateAndReviewSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ||
                    rateAndReviewSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                return;
            }
        }

        rateModel = PrefUtil.getRateAndReviewModel(this);
        if (rateModel == null) {
            relativelayoutShadowOverlay.setVisibility(View.GONE);
            return;
        }

        // Wires the sheet controls to this activity's onClick and onRatingChanged each time the
        // sheet is opened.
        ratingBar.setOnRatingBarChangeListener(this);
        rateAndReviewCommentBtn.setOnClickListener(this);
        rateBtn.setOnClickListener(this);
        rateAndReviewMaybeLaterBtn.setOnClickListener(this);
        rateAndReviewBottomSheetHeaderLayout.setOnClickListener(this);

        checkForRateAndReviewBtn();
        if (rateModel != null) {
            rateAndViewComment = rateModel.getReview();
            rateAndReviewTitle.setText(rateModel.getReviewTitle());
        }

        setRateAndReviewCommentButton();
        // reset leaves the sheet state untouched and only re-checks the Rate button. Otherwise the
        // sheet expands, or collapses with the rating cleared to 0.
        if (reset) {
            getRateAndReviewState();
            checkForRateAndReviewBtn();
        } else {
            if (isExpanded) {
                setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED);
                checkForRateAndReviewBtn();
            } else {
                setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
                clearRatingBar();
            }
        }

        rateAndReviewBottomSheetlayout.setVisibility(View.VISIBLE);
        // The callback reports a cancel only when the sheet reaches hidden without Maybe Later,
        // Rate or a pause. While sliding, the overlay is hidden at offset 0, the collapsed
        // position, and shown at offset 1, fully expanded.
        rateAndReviewSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    if (!isMaybeLaterBtnClicked && !isRateBtnClicked && !isPaused) {
                        if (rateAndReviewListener != null) rateAndReviewListener.onCancelled();
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (slideOffset == 0) relativelayoutShadowOverlay.setVisibility(View.INVISIBLE);
                if (slideOffset == 1.0) relativelayoutShadowOverlay.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Every rating change re-evaluates whether the Rate button is enabled.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        checkForRateAndReviewBtn();
    }

    /**
     * A zero rating greys out and disables Rate; any positive rating enables it.
     */
    private void checkForRateAndReviewBtn() {
        if (ratingBar.getRating() == 0) {
            ZapperAnimationUtil.setGreyOutView(rateBtn, false);
            rateBtn.setEnabled(false);
        } else {
            ZapperAnimationUtil.setGreyOutView(rateBtn, true);
            rateBtn.setEnabled(true);
        }
    }

    private void clearRatingBar() {
        ratingBar.setRating(0);
    }



    private void getRateAndReviewState() {
    }

}
