/*
 * Collects card number, expiry, CVC, holder name, an optional alias and a default flag, then adds
 * a new card or edits an existing one; edit mode is on whenever the arguments hold a non-null
 * EDIT_CARD model. Text watchers format each field and call validateRequiredInputFields to enable
 * or dim the submit button, and isValid runs the full check on click. A plain save posts
 * AddEditCreditCardStarted through saveCard. When cardholder verification is enabled, a new card
 * first goes through a confirmation sheet and verifyCard, which posts VerifyCardStarted. The
 * VerifyCardFinished and LinkCardJobResponse events that follow, including sticky copies read on
 * resume, open a web OTP sheet, poll, and then call saveCard or show an error sheet.
 * AddEditCreditCardFinished ends the flow with a navigation chosen from callingFragment.
 */
package com.zenlaro.android.paymentmethods.views;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.util.PermissionUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.camera.enums.CaptureImageJobEnum;
import com.zenlaro.android.camera.events.CaptureImageStarted;
import com.zenlaro.android.paymentmethods.bottomsheets.WebOtpBottomSheet;
import com.zenlaro.android.paymentmethods.events.LinkCardJobResponse;
import com.zenlaro.android.paymentmethods.events.LinkCardJobStarted;
import com.zenlaro.android.paymentmethods.events.VerifyCardFinished;
import com.zenlaro.android.paymentmethods.events.VerifyCardStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.AddEditCreditCardFinished;
import com.zenlaro.android.paymentmethods.legacycreditcard.AddEditCreditCardStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.DeleteCreditCardStarted;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.service.model.VerifyCardRequest;
import com.zenlaro.android.paymentmethods.service.response.VerifyCardResponse;
import com.zenlaro.android.paymentmethods.validation.Validation;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.payments.views.Scan2WebFragment;
import com.zenlaro.android.preferences.repository.PreferenceRepository;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Locale;
import java.util.UUID;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.zapper.constant.QuestionGroupEnum;
import la.droid.lib.zapper.constant.QuestionStepEnum;
import la.droid.lib.zapper.util.CreditCardUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves as the submit button's click listener and as the focus listener of all five
 * text fields, so onClick and onFocusChange tell sources apart by view id or by identity against
 * the bound EditText fields.
 */
public class PaymentMethodFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "PaymentMethodFragment";

    /**
     * Caller codes stored under ARGUMENT_CALLING_FRAGMENT. onViewCreated, onBack and the
     * confirmation sheet branch on them, together with Scan2WebFragment.FRAGMENT_SCAN_TO_WEB. A
     * missing key reads as 0, which is FRAGMENT_HOME_SCREEN.
     */
    public static final int FRAGMENT_HOME_SCREEN = 0;
    public static final int FRAGMENT_SCAN_TO_PAY = 1;
    public static final int FRAGMENT_ONBOARDING = 3;

    public static final String ARGUMENT_CALLING_FRAGMENT = "ARGUMENT_CALLING_FRAGMENT";
    /**
     * Written into the arguments by the add-mode newInstance overloads; whether the default
     * checkbox is shown is decided in onViewCreated from broker state instead.
     */
    public static final String SHOW_DEFAULT_CB = "SHOW_DEFAULT_CB";

    public static final String PAYMENT_METHOD_COUNT = "pm_count";

    /**
     * Both keys are written into navigation bundles by onBack for the scan-to-pay caller, always
     * with the value false.
     */
    public static final String EXPAND_PAYMENT_METHODS = "EXPAND_PAYMENT_METHODS";

    public static final String BACKPRESS_EXPAND_PAYMENT_METHODS = "BACKPRESS_EXPAND_PAYMENT_METHODS";

    /**
     * Holds the CreditCardPaymentMethodModel being edited; isEditCard checks that it is present
     * and non-null, and onSaveInstanceState reuses the same key for the current model.
     */
    public static final String EDIT_CARD = "EDIT_CARD";

    /**
     * Optional boolean in edit mode: when true, buildModelFromUI copies the typed number into the
     * model and setUIFromModel shows a blank number field instead of the masked one.
     */
    public static final String EDIT_CARD_NUMBER = "EDIT_CARD_NUMBER";

    /**
     * Alpha paired with the enabled state of the submit button: fully opaque when enabled, half
     * transparent when disabled.
     */
    private static final float ALPHA_ONE_POINT_ZERO = 1.0f;
    private static final float ALPHA_ZERO_POINT_FIVE = 0.5f;

    /**
     * Scroll state for the action bar title. titleHeight is measured lazily on the first scroll,
     * and isTitleVisible records whether the action bar currently shows the title so it is only
     * set or cleared on a change.
     */
    int titleHeight;
    boolean isTitleVisible = false;

    private boolean allowEditingCardNumber = false;

    /**
     * Lets onResume request the camera permission and open the keyboard only on the first resume
     * of this instance.
     */
    private boolean firstLoad = true;

    private Callbacks callbacks;

    private View rootView;

    private int callingFragment;

    private CreditCardPaymentMethodModel creditCardPaymentMethodModel;

    private View viewLoading;
    private LinearLayoutCompat bottomButtonLayout;
    private ProgressBar progressBar;
    private AppCompatTextView tvButtonText;

    private AppCompatTextView layoutTitle;

    private AppCompatTextView tvCardAliasLabel;
    private AppCompatTextView tvCardAliasLabelError;
    private AppCompatEditText etCardAlias;

    /**
     * Set by the text watchers: each is true only in edit mode while its field differs from the
     * stored model value. cvvEdited latches and never goes back to false once set.
     */
    private boolean cvvEdited = false;
    private boolean dateEdited = false;
    private boolean nameEdited = false;
    private boolean aliasEdited = false;

    /**
     * Card number as typed, spaces included. onCreate sets it from the model in edit mode,
     * CardNumberWatcher overwrites it with the field text whenever the field is non-empty, and
     * verifyCard strips the spaces before sending.
     */
    private String strCardNumber;

    private int paymentMethodCount;
    private int errorCode = -1;

    private String vaultAuthenticateRequestId = "";

    /**
     * Once true, saveCard returns at once. Several paths (the click, the verify event, the sticky
     * replay, the link-job status) can therefore reach it while it posts AddEditCreditCardStarted
     * at most once per fragment instance; nothing here resets it.
     */
    private boolean verifiedCardSaved = false;

    /**
     * Both are set only for the onboarding caller: isNotPayment routes onBack, and isOnboarding
     * enables the delayed skip button in add mode.
     */
    private boolean isNotPayment;
    private boolean isOnboarding;

    private NestedScrollView nsPaymentMethod;

    /**
     * Set after a successful card scan; addEditCardFinishedAnalyticsEvent and the initiate event
     * then report the scan input method instead of manual.
     */
    private boolean isScanCard;

    /**
     * Built by verifyCard and read by the delayed poll. saveCard and the link-job timeout set it
     * to null, after which startVerifyCardPollCheck schedules nothing.
     */
    private VerifyCardRequest verifyCardRequest;

    /**
     * OTP sheet opened by checkTokenizeResponse and dismissed by handleLinkCardJobResponse on
     * status 3 or 4.
     */
    private WebOtpBottomSheet webOtpBottomSheet;

    /**
     * Creates the fragment for editing an existing card.
     */
    public static PaymentMethodFragment newInstance(Bundle bundle, QuestionGroupEnum fragment, QuestionStepEnum field,
        int callingFragment, CreditCardPaymentMethodModel paymentMethod) {
        // The caller's bundle is filled in place and becomes the arguments, so every entry it
        // already held stays visible to the fragment, for example the transaction payment model
        // read in scan-to-pay.
        bundle.putSerializable("QuestionGroupEnum", fragment);
        bundle.putSerializable("QuestionStepEnum", field);
        bundle.putInt(ARGUMENT_CALLING_FRAGMENT, callingFragment);
        bundle.putSerializable(EDIT_CARD, paymentMethod);
        PaymentMethodFragment fragmentResult = new PaymentMethodFragment();
        fragmentResult.setArguments(bundle);

        return fragmentResult;
    }

    /**
     * Add-mode shortcut that starts from an empty bundle, so no EDIT_CARD entry is present.
     */
    public static PaymentMethodFragment newInstance(int callingFragment, boolean showDefaultCb) {
        return newInstance(new Bundle(), callingFragment, showDefaultCb);
    }

    /**
     * Add mode unless the passed bundle already carries a non-null EDIT_CARD entry, because
     * isEditCard only inspects the arguments.
     */
    public static PaymentMethodFragment newInstance(Bundle bundle, int callingFragment, boolean showDefaultCb) {
        PaymentMethodFragment fragment = new PaymentMethodFragment();
        bundle.putInt(ARGUMENT_CALLING_FRAGMENT, callingFragment);
        bundle.putBoolean(SHOW_DEFAULT_CB, showDefaultCb);
        fragment.setArguments(bundle);
        return fragment;
    }

    private CheckBox cbDefaultCard;

    private AppCompatTextView tvCardCVC;
    private AppCompatEditText etCardCVC;
    private AppCompatTextView tvCardCVCError;

    private AppCompatTextView tvCardExpiry;
    private AppCompatEditText etCardExpiry;
    private AppCompatTextView tvCardExpiryError;

    private AppCompatTextView tvCardName;
    private AppCompatEditText etCardName;
    private AppCompatTextView tvCardNameError;

    private AppCompatTextView tvCardNumber;
    private AppCompatEditText etCardNumber;
    private AppCompatTextView tvCardNumberError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes sticky link and verify results left from an earlier attempt, so that
        // checkForLinkCardSticky in onResume cannot replay them against this new form.
        clearLinkCardStickies();
        if (getArguments() != null) {
            if (isEditCard()) {
                this.creditCardPaymentMethodModel = (CreditCardPaymentMethodModel) getArguments().getSerializable(EDIT_CARD);
                // The edit flow keeps the stored number here. The masked text shown later also
                // lands in strCardNumber through the watcher, but buildModelFromUI never copies it
                // into the model unless number editing is allowed.
                this.strCardNumber = this.creditCardPaymentMethodModel.getPaymentMethodNumber();

                if (getArguments().containsKey(EDIT_CARD_NUMBER)) {
                    allowEditingCardNumber = getArguments().getBoolean(EDIT_CARD_NUMBER);
                }

            } else {
                // A new card starts from empty strings rather than nulls, because onClick and
                // hasFieldsChanged call equals and equalsIgnoreCase on these getters directly.
                this.creditCardPaymentMethodModel = new CreditCardPaymentMethodModel();
                this.creditCardPaymentMethodModel.setCVC("");
                this.creditCardPaymentMethodModel.setPaymentMethodName("");
                this.creditCardPaymentMethodModel.setPaymentMethodNumber("");
                this.creditCardPaymentMethodModel.setExpiryDate("");
                this.creditCardPaymentMethodModel.setAlias("");
                // Starts a timed analytics event for add mode only;
                // logAddPaymentMethodDetailedViewTimeEvent logs the same event name, and
                // addEditCardFinishedAnalyticsEvent calls it only when not editing.
                this.analytics.startTimedEvent(getString(R.string.analytics_add_payment_method_detailed_view));
            }

            // getInt returns 0 when the key is absent, so a bundle without a caller code behaves
            // as FRAGMENT_HOME_SCREEN.
            this.callingFragment = getArguments().getInt(ARGUMENT_CALLING_FRAGMENT);
            ZapperLog.d("CALLING FRAGMENT", this.callingFragment + "");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_method_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;

        if (this.callingFragment == FRAGMENT_ONBOARDING) {
            ZapperLog.d("MOO", "CALLING FRAGMENT ONBOARDING");

            // The analytics context written into the arguments here is read back by
            // logAddCardTimeEvent. The home screen caller sets none, so that entry is null for it.
            getArguments().putString(getString(R.string.analytics_payment_methods_context), getString(R.string.analytics_on_boarding));
            this.isNotPayment = true;
            this.isOnboarding = true;
        } else if (this.callingFragment == FRAGMENT_SCAN_TO_PAY) {
            getArguments().putString(getString(R.string.analytics_payment_methods_context), getString(R.string.analytics_scan_2_pay));
            // Scan-to-pay removes any action bar button here; onResume later installs the delete
            // button in edit mode or clears it again in add mode.
            clearActionBarButton();
        } else if (this.callingFragment == Scan2WebFragment.FRAGMENT_SCAN_TO_WEB) {
            getArguments().putString(getString(R.string.analytics_payment_methods_context), getString(R.string.analytics_scan_2_web));

        }

        this.tvCardAliasLabel = (AppCompatTextView) view.findViewById(R.id.credit_card_alias_label);
        this.tvCardAliasLabelError = (AppCompatTextView) view.findViewById(R.id.credit_card_alias_label_error);
        this.bottomButtonLayout = (LinearLayoutCompat) view.findViewById(R.id.credit_card_register_button_layout);

        this.progressBar = (ProgressBar) view.findViewById(R.id.add_card_bar);
        this.tvButtonText = (AppCompatTextView) view.findViewById(R.id.credit_card_text);

        if (isEditCard()) {
            this.tvButtonText.setText(getString(R.string.Zapper_General_Save));
        } else {
            this.tvButtonText.setText(getString(R.string.btn_next_cap));
        }

        view.findViewById(R.id.credit_card_register_add_card).setOnClickListener(this);
        this.viewLoading = view.findViewById(R.id.loadingOverlay);
        this.layoutTitle = (AppCompatTextView) view.findViewById(R.id.layoutTitle);

        this.nsPaymentMethod = (NestedScrollView) view.findViewById(R.id.nsPaymentMethod);

        // Swaps the large in-page title for an action bar title once it scrolls out of view.
        // Example: with titleHeight 120, scrollY 130 sets the grey title and marks it visible;
        // scrolling back to 50 clears it. The height is read on the first scroll, after layout has
        // measured the view.
        this.nsPaymentMethod.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int scrollY, int i1, int i2) {
                try {
                    if (titleHeight == 0)
                        titleHeight = layoutTitle.getHeight();

                    if (scrollY >= titleHeight) {
                        if (!isTitleVisible) {
                            if (isEditCard()) {
                                setActionBarTitleGrey(getString(R.string.Zapper_PaymentMethods_EditCard));
                            } else {
                                setActionBarTitleGrey(getString(R.string.Zapper_PaymentMethods_add_title));
                            }
                            isTitleVisible = true;
                        }
                    } else if (isTitleVisible) {
                        setActionBarTitleGrey("");
                        isTitleVisible = false;
                    }
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }
        });

        // Each setup call binds one label, field and error label and attaches its listeners.
        // Watchers refer to fields bound by other setups, and all of them are assigned before any
        // text can change.
        setupCreditCardNumber(view);
        setupCVCNumber(view);
        setupCreditCardExpiry(view);
        setupCreditCardName(view);
        setupCreditCardAlias(view);

        // The number watcher is attached only after every field is bound, because its
        // afterTextChanged reaches etCardExpiry and validateRequiredInputFields.
        this.etCardNumber.addTextChangedListener(new CardNumberWatcher(this.etCardNumber));

        if (isEditCard()) {
            // In edit mode the number field is display-only, so the scan camera icon is removed.
            this.etCardNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        this.cbDefaultCard = (CheckBox) view.findViewById(R.id.credit_card_default_payment_checkbox);

        // The default checkbox is offered only when cards already exist or a default method id is
        // set. In edit mode it mirrors the model and is disabled when already checked, so the
        // current default can't be unset here; the listener re-runs validation so toggling it can
        // enable Save through hasFieldsChanged.
        if (creditCardBroker.getCreditCardCount() > 0 || (this.paymentMethodsApiBroker.getDefaultPaymentMethodId() != null && this.paymentMethodsApiBroker.getDefaultPaymentMethodId().trim().length() > 0)) {
            showDefaultMethodView(true);

            if (isEditCard()) {
                if (this.creditCardPaymentMethodModel != null) {
                    this.cbDefaultCard.setChecked(this.creditCardPaymentMethodModel.isDefaultPaymentMethod());
                }

                if (this.cbDefaultCard.isChecked()) {
                    this.cbDefaultCard.setEnabled(false);
                }
            } else {
                this.cbDefaultCard.setChecked(false);
            }

            this.cbDefaultCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    validateRequiredInputFields();
                }
            });

        } else {
            // With no cards and no default id the checkbox stays hidden but checked, so saveCard
            // marks this first card as the default.
            showDefaultMethodView(false);

            if (paymentMethodsApiBroker.getDefaultPaymentMethodId() == null || paymentMethodsApiBroker.getDefaultPaymentMethodId().trim().length() == 0) {
                this.cbDefaultCard.setChecked(true);
            }
        }
    }

    private void showSkipMenuButton() {
        showActionBarButton(R.menu.action_bar_skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ZapperActivity) getActivity()).changeToNormalGraphIfRegistered();
            }
        });
    }

    /**
     * Needs non-null arguments, which every newInstance overload sets. A present key with a null
     * value still counts as add mode.
     */
    private boolean isEditCard() {
        return getArguments().containsKey(EDIT_CARD) && getArguments().getSerializable(EDIT_CARD) != null;
    }

    private void setupCreditCardNumber(View view) {
        this.tvCardNumber = (AppCompatTextView) view.findViewById(R.id.credit_card_number_label);
        this.etCardNumber = (AppCompatEditText) view.findViewById(R.id.credit_card_number);
        this.tvCardNumberError = (AppCompatTextView) view.findViewById(R.id.credit_card_number_label_error);

        this.tvCardNumberError.setVisibility(View.GONE);

        // Next on the keyboard moves from the number field to expiry.
        this.etCardNumber.setNextFocusDownId(R.id.credit_card_register_expiry);

        try {
            // Only new cards get the scan-on-icon-tap behaviour; edit mode has no icon and no
            // touch listener.
            if (!isEditCard()) {
                this.etCardNumber.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (v == null) return false;

                        try {
                            // Index 2 of getCompoundDrawables is the right-hand drawable, where
                            // the camera icon sits.
                            final int DRAWABLE_RIGHT = 2;
                            final int rawX = (int) event.getRawX();

                            if (((AppCompatEditText) v).getCompoundDrawables() == null) {
                                return false;
                            } else if (((AppCompatEditText) v).getCompoundDrawables().length < 2) {
                                return false;
                            }

                            // Treats the touch as an icon tap when its screen x lies within the
                            // icon's width of the view's right edge. Example: right 1000 and icon
                            // width 64 means rawX above 936. Only ACTION_UP starts the scanner, so
                            // down and move events fall through to normal text editing.
                            final boolean tappedIcon = rawX > (v.getRight() - ((AppCompatEditText) v).getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width());
                            if (event.getAction() != MotionEvent.ACTION_UP) return false;

                            if (tappedIcon) {
                                startCardScanner();
                                return true;
                            }

                        } catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                        return false;
                    }
                });
            }

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        this.etCardNumber.setOnFocusChangeListener(this);
    }

    private void setupCreditCardExpiry(View view) {
        this.tvCardExpiry = (AppCompatTextView) view.findViewById(R.id.credit_card_expiry_label);
        this.etCardExpiry = (AppCompatEditText) view.findViewById(R.id.credit_card_register_expiry);
        this.tvCardExpiryError = (AppCompatTextView) view.findViewById(R.id.credit_card_expiry_label_error);

        this.tvCardExpiryError.setVisibility(View.GONE);

        this.etCardExpiry.addTextChangedListener(new CardExpiryDateTextWatcher(this.etCardExpiry));

        this.etCardExpiry.setOnFocusChangeListener(this);
    }

    private void setupCVCNumber(View view) {
        this.tvCardCVC = (AppCompatTextView) view.findViewById(R.id.credit_card_cvc_label);
        this.etCardCVC = (AppCompatEditText) view.findViewById(R.id.credit_card_register_cvc);
        this.tvCardCVCError = (AppCompatTextView) view.findViewById(R.id.credit_card_cvc_label_error);

        this.tvCardCVCError.setVisibility(View.GONE);

        // Masks the CVC; setUIFromModel and onClick set the same method again after text changes.
        this.etCardCVC.setTransformationMethod(PasswordTransformationMethod.getInstance());

        this.etCardCVC.addTextChangedListener(new CVCTextWatcher());
        // A long press empties the CVC. Returning false leaves the default long-press handling,
        // such as the text selection menu, in place.
        this.etCardCVC.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                etCardCVC.setText("");
                return false;
            }
        });
        this.etCardCVC.setOnFocusChangeListener(this);

        // Tint the lock icon grey
        Drawable unlocked = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_open_red));
        // This is only the starting icon; updateFieldValidation later re-tints the same icon blue,
        // red or grey for the focused, invalid and valid states.
        DrawableCompat.setTint(unlocked, ContextCompat.getColor(getContext(), R.color.search_grey));
        this.etCardCVC.setCompoundDrawablesWithIntrinsicBounds(null, null, unlocked, null);
    }

    private void setupCreditCardAlias(View view) {
        // The alias is optional: it has no required check in isValid or
        // validateRequiredInputFields, and its focus handling always styles it as valid.
        this.etCardAlias = (AppCompatEditText) view.findViewById(R.id.credit_card_register_alias);

        this.etCardAlias.addTextChangedListener(new CardAliasTextWatcher());
        this.etCardAlias.setOnFocusChangeListener(this);
        this.etCardAlias.setHint(getString(R.string.optional));
    }

    private void setupCreditCardName(View view) {
        this.tvCardName = (AppCompatTextView) view.findViewById(R.id.credit_card_name_label);
        this.etCardName = (AppCompatEditText) view.findViewById(R.id.credit_card_name);
        this.tvCardNameError = (AppCompatTextView) view.findViewById(R.id.credit_card_name_label_error);

        this.tvCardNameError.setVisibility(View.GONE);

        this.etCardName.addTextChangedListener(new CardNameTextWatcher());
        this.etCardName.setOnFocusChangeListener(this);
    }

    /**
     * Uses getView(), so it works only once the view exists; onViewCreated calls it after
     * onCreateView has returned the layout.
     */
    private void showDefaultMethodView(boolean visible) {
        if (visible) {
            getView().findViewById(R.id.default_method_switch_view).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.default_method_switch_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole resume is wrapped so that any exception is logged instead of crashing, which
        // can leave later steps such as the sticky check skipped for that resume.
        try {
            setActionBarTitle("");

            // In edit mode only CVC, name, alias and the default flag stay editable; number and
            // expiry are disabled here and again in setUIFromModel.
            if (isEditCard()) {
                this.layoutTitle.setText(getString(R.string.Zapper_PaymentMethods_EditCard));

                if (this.etCardNumber != null) {
                    this.etCardNumber.setEnabled(false);
                }

                if (this.etCardExpiry != null) {
                    this.etCardExpiry.setEnabled(false);
                }

                showActionBarButton(R.menu.action_bar_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        displayDeleteBottomSheetDialog();
                    }
                });

            } else {
                this.layoutTitle.setText(getString(R.string.Zapper_PaymentMethods_AddCard));
                clearActionBarButton();
            }

            //Scan2Web
            if (this.callingFragment == Scan2WebFragment.FRAGMENT_SCAN_TO_WEB) {
                setStatusAndNavigationBarLight(true, true, 200);
                setMenuIcon(MenuIconEnum.NONE);
            } else {
                setStatusAndNavigationBarLight(true, true, 200);
                setMenuIcon(MenuIconEnum.BACK_ICON_GREY);
            }

            // Runs on every resume, so any field whose model value is non-empty is reset to it.
            // The model changes only in buildModelFromUI on submit.
            setUIFromModel();

            // New cards in onboarding get a skip button after 300 ms. The isVisible check stops it
            // from being added once the fragment is no longer shown.
            if (!isEditCard() && this.isOnboarding) {
                if (this.paymentMethodCount == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isVisible()) {
                                showSkipMenuButton();
                            }
                        }
                    }, 300);
                }
            }

            // Only the first resume asks for the camera permission, using request code 4, and it
            // returns early, which skips both the keyboard and the sticky check that time; a later
            // resume runs the sticky check.
            if (firstLoad) {
                firstLoad = false;

                if (!PermissionUtil.hasCameraPermission(getActivity())) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CAMERA}, 4);
                    return;
                }

                MiscUtil.showKeyboard(this.etCardNumber);
            }

            // Picks up results that were posted as sticky events while this fragment was not
            // receiving them.
            checkForLinkCardSticky();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Each sticky event is handled once and then removed. A LinkCardJobResponse is always
     * processed. A VerifyCardFinished triggers saveCard only when its call id matches the latest
     * verifyCallId and it is a status check with status 3; otherwise it is dropped without any
     * other handling.
     */
    private void checkForLinkCardSticky() {
        try {
            LinkCardJobResponse stickyResponse = this.eventBus.getStickyEvent(LinkCardJobResponse.class);
            if (stickyResponse != null) {
                handleLinkCardJobResponse(stickyResponse);
                this.eventBus.removeStickyEvent(stickyResponse);
            }
            VerifyCardFinished stickyVerifyCardFinished = this.eventBus.getStickyEvent(VerifyCardFinished.class);
            if (stickyVerifyCardFinished != null) {
                if (stickyVerifyCardFinished.getCallId() == this.verifyCallId) {
                    if (stickyVerifyCardFinished.isStatusCheck() && stickyVerifyCardFinished.getVerifyCardResponse().verificationStatus == 3) {
                        saveCard();
                    }
                }
                this.eventBus.removeStickyEvent(stickyVerifyCardFinished);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);

        }
    }

    /**
     * Same lookups as checkForLinkCardSticky, but both events are discarded without being handled.
     */
    private void clearLinkCardStickies() {
        try {
            LinkCardJobResponse stickyResponse = this.eventBus.getStickyEvent(LinkCardJobResponse.class);
            if (stickyResponse != null) {
                this.eventBus.removeStickyEvent(stickyResponse);
            }
            VerifyCardFinished stickyVerifyCardFinished = this.eventBus.getStickyEvent(VerifyCardFinished.class);
            if (stickyVerifyCardFinished != null) {
                this.eventBus.removeStickyEvent(stickyVerifyCardFinished);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the current model under the edit key; onCreate reads the model only from the
        // arguments.
        savedInstanceState.putSerializable(EDIT_CARD, this.creditCardPaymentMethodModel);
    }

    /**
     * Receives the scanner result for request code 201, started by startCardScanner. Spaces are
     * stripped and digits regrouped in fours, then the text goes into the number field, which also
     * runs CardNumberWatcher and so refreshes strCardNumber.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This is the card data result

        if (requestCode == 201) {
            if (requestCode == 201) {
                if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                    CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                    String cardNumber = scanResult.cardNumber.replace(" ", "");

                    char[] output = cardNumber.toCharArray();
                    StringBuilder sb = new StringBuilder();
                    int counter = 0;
                    // The check counter < length stops a trailing space. Example: 8 digits give
                    // "1234 5678", not "1234 5678 ", and 16 digits give four groups with three
                    // spaces.
                    for (int i = 0; i < output.length; ++i) {
                        counter++;
                        sb.append(output[i]);

                        if (counter < output.length && counter % 4 == 0) {
                            sb.append(" ");
                        }
                    }

                    this.etCardNumber.setText(sb.toString());
                    this.etCardNumber.requestFocus();
                    // Puts the cursor at the end so that further typing appends after the scanned
                    // digits.
                    this.etCardNumber.setSelection(this.etCardNumber.getText().length());

                    isScanCard = true;
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callbacks = null;
    }

    /**
     * Launches the card.io scanner for the number only. Expiry and CVV are not required, so the
     * user still types them, and the result returns to onActivityResult under request code 201.
     */
    private void startCardScanner() {
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);

        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, true);
        // hides the manual entry button
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);

        startActivityForResult(scanIntent, 201);
    }

    @Override
    public void onClick(View v) {
        MiscUtil.hideSoftKeyboard(getActivity());

        if (v.getId() == R.id.credit_card_register_add_card) {
            // In edit mode, a CVC that still contains '*' has to be re-entered when the name or
            // expiry differs from the model. The field is cleared, focused and styled, and the
            // submit stops. In add mode, or with name and expiry unchanged, the flow continues.
            if (etCardCVC.getText().toString().trim().contains("*")) {
                if (!creditCardPaymentMethodModel.getPaymentMethodName().equalsIgnoreCase(etCardName.getText().toString().trim()) ||
                    !creditCardPaymentMethodModel.getExpiryDate().equals(etCardExpiry.getText().toString())) {
                    if (isEditCard()) {
                        etCardCVC.requestFocus();
                        etCardCVC.setText("");
                        updateFieldValidation(true, etCardCVC, tvCardCVC, tvCardCVCError, R.drawable.ic_lock_open_red,
                            R.drawable.ic_lock_open_red, cvvEdited);
                        return;
                    }

                }
            }


            // Re-applies masking before validation; isValid restyles each failing field and sets
            // the button state before returning false.
            etCardCVC.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (!isValid()) return;

            // Copies the form into the model before the guards; in edit mode the number is copied
            // only when number editing is allowed.
            buildModelFromUI();

            if (this.creditCardPaymentMethodModel == null) return;

            if (this.strCardNumber == null || this.strCardNumber.length() <= 0) return;

            // Edits skip verification and save straight away. New cards either save directly,
            // together with a CaptureImageStarted event, or go through the confirmation sheet and
            // verifyCard when the cardholder verification feature is on.
            if (isEditCard()) {

                logCardAuthenticationUpdate("Edit");
                saveCard();

            } else {
                if (!this.configurationBroker.getFeatureConfigurationSettings().isCardHolderVerification()) {
                    this.eventBus.post(new CaptureImageStarted(null, CaptureImageJobEnum.ADD_CARD));
                    saveCard();
                } else {
                    displayLinkCardBottomSheetDialog();
                }
            }
        }
    }

    /**
     * Marks the card saved before posting, so a second call from any path returns at once. Nulling
     * verifyCardRequest stops new polls from being scheduled. The default flag comes from the
     * checkbox at this moment, and the number field is locked while the save runs.
     */
    private void saveCard() {
        if (this.verifiedCardSaved) {
            return;
        }
        this.verifyCardRequest = null;
        this.verifiedCardSaved = true;
        this.creditCardPaymentMethodModel.setDefaultCard(this.cbDefaultCard.isChecked());

        this.eventBus.post(new AddEditCreditCardStarted(this.creditCardPaymentMethodModel));
        setLoading(true);
        etCardNumber.setEnabled(false);
        if (isEditCard()) {
            addEditCardFinishedAnalyticsEvent(getString(R.string.analytics_add_card_input_method_manual), getString(R.string.analytics_update));
        } else {
            addEditCardFinishedAnalyticsEvent(getString(R.string.analytics_add_card_input_method_manual), getString(R.string.analytics_save));
        }
    }

    /**
     * Handles any AddEditCreditCardFinished received while subscribed. For scan-to-pay, the saved
     * card becomes the selected method of the transaction payment in the arguments, which onBack
     * then passes on; stickies are cleared so a later screen cannot replay them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddEditCreditCardFinished e) {
        if (callingFragment == PaymentMethodFragment.FRAGMENT_SCAN_TO_PAY) {
            // Select the saved card for the transaction payment
            TransactionPayment tp = (TransactionPayment) getArguments().get("TRANSACTION_PAYMENT_MODEL_KEY");
            tp.selectedPaymentMethod = CreditCardPaymentMethodModel.from(e.getCreditCardModel());
            getArguments().putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", tp);
        }
        clearLinkCardStickies();
        onBack(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VerifyCardFinished e) {
        // Results without a response are ignored. Only the latest request id counts: a status
        // check with status 3 saves, and every other result, first response or poll, goes through
        // checkTokenizeResponse.
        if (e == null || e.getVerifyCardResponse() == null) {
            return;
        }
        if (e.getCallId() == verifyCallId) {
            if (e.isStatusCheck() && e.getVerifyCardResponse().verificationStatus == 3) {
                saveCard();
            } else {
                checkTokenizeResponse(e.getVerifyCardResponse());
            }
        }
    }

    /**
     * Incremented before every VerifyCardStarted post. Example: the first verify uses id 1 and the
     * poll uses 2, so a late result still tagged 1 no longer matches and is ignored.
     */
    int verifyCallId = 0;

    /**
     * One delayed status check per call. The runnable reads verifyCardRequest and bumps
     * verifyCallId only when it runs, so a later result supersedes an earlier one even if both
     * were scheduled.
     */
    private void startVerifyCardPollCheck() {
        // check the verification status again after 5 s
        try {
            if (this.verifyCardRequest == null) {
                return;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    verifyCallId++;
                    eventBus.post(new VerifyCardStarted(verifyCardRequest, true, verifyCallId));
                }
            }, 5000);
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Turns a verify result into UI. A null response shows the sheet for code 7, which falls to
     * the offline title. A success with a redirect URL posts LinkCardJobStarted with the model,
     * keeps loading on, opens the OTP sheet and starts polling. A success without a URL only
     * clears loading.
     */
    private void checkTokenizeResponse(VerifyCardResponse tokenizeResponse) {
        setLoading(false);

        if (tokenizeResponse == null) {
            displayLinkCardErrorBottomSheetDialog(7, getString(R.string.Zapper_Card_Services_Offline_Description));
            return;
        }
        if (tokenizeResponse.isSuccess) {

            if (tokenizeResponse.redirectUrl != null && tokenizeResponse.redirectUrl.length() > 0) {
                this.creditCardPaymentMethodModel.setDefaultCard(this.cbDefaultCard.isChecked());
                this.eventBus.post(new LinkCardJobStarted(tokenizeResponse, this.creditCardPaymentMethodModel));
                setLoading(true);

                this.webOtpBottomSheet = new WebOtpBottomSheet.Builder()
                    .setUrl(tokenizeResponse.redirectUrl)
                    .build();
                this.webOtpBottomSheet.setListener(new WebOtpBottomSheet.WebOtpListener() {
                    @Override
                    public void onSubmit() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClose(boolean refresh) {

                    }
                }, null);
                this.webOtpBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");
                startVerifyCardPollCheck();
            }
        } else {
            // A failure with neither error id nor message is shown as code 5, the retry sheet with
            // the offline text; any other failure uses the response's own error id and message.
            if (tokenizeResponse.errorId == 0 && tokenizeResponse.message == null) {
                displayLinkCardErrorBottomSheetDialog(5, getString(R.string.Zapper_Card_Services_Offline_Description));
                return;
            }
            displayLinkCardErrorBottomSheetDialog(tokenizeResponse.errorId, tokenizeResponse.message);
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(LinkCardJobResponse e) {
        handleLinkCardJobResponse(e);
    }

    /**
     * Loading is cleared first for every response. A timeout shows the code 5 sheet with no text,
     * which displayLinkCardErrorBottomSheetDialog replaces with the bank timeout message, and it
     * nulls the request so no more polls are scheduled. Status 3 saves and closes the OTP sheet,
     * status 4 closes it and shows the returned error, and other statuses are ignored.
     */
    private void handleLinkCardJobResponse(LinkCardJobResponse e) {
        setLoading(false);

        if (e == null || e.getCardVerificationData() == null) {
            return;
        }
        if (e.isTimeout()) {
            displayLinkCardErrorBottomSheetDialog(5, null);
            this.verifyCardRequest = null;
            return;
        }

        if (e.getCardVerificationData().getVerificationStatus() > 0) {
            switch (e.getCardVerificationData().getVerificationStatus()) {
                case 3:
                    logCardAuthenticationComplete(true);
                    saveCard();
                    if (this.webOtpBottomSheet != null) {
                        this.webOtpBottomSheet.dismiss();
                    }
                    break;
                case 4:

                    if (this.webOtpBottomSheet != null) {
                        this.webOtpBottomSheet.dismiss();
                    }
                    logCardAuthenticationComplete(false);
                    displayLinkCardErrorBottomSheetDialog(e.getCardVerificationData().getErrorId(), e.getCardVerificationData().getMessage());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A scanned card overrides the given input method. The detailed-view event is logged only for
     * new cards, which matches the timed event started in onCreate, and the add-card event is
     * logged in both modes.
     */
    private void addEditCardFinishedAnalyticsEvent(String inputMethod, String action) {
        if (isScanCard) {
            inputMethod = getString(R.string.analytics_add_card_input_method_scan_card);
        }
        if (!isEditCard())
            logAddPaymentMethodDetailedViewTimeEvent(inputMethod, action);

        logAddCardTimeEvent(inputMethod, action);
    }

    private void logAddCardTimeEvent(String inputMethod, String action) {
        try {
            Bundle bundle = new Bundle();
            // The context value is the string onViewCreated stored in the arguments for
            // onboarding, scan-to-pay and scan-to-web; other callers leave it null.
            bundle.putString(getString(R.string.analytics_add_card_context), getArguments().getString(getString(R.string.analytics_payment_methods_context)));
            bundle.putString(getString(R.string.analytics_add_card_has_poor_connectivity), String.valueOf(isNetworkAvailable()));
            bundle.putString(getString(R.string.analytics_add_card_has_verify_details), String.valueOf(accountBroker.getAccountInfo().isPhoneNumberVerified()));
            bundle.putString(getString(R.string.analytics_add_card_input_method), inputMethod);
            bundle.putString(getString(R.string.analytics_add_card_action), action);
            this.analytics.logEvent(getString(R.string.analytics_add_card), bundle, true);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    private void logAddPaymentMethodDetailedViewTimeEvent(String inputMethod, String action) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_action), action);
        bundle.putString(getString(R.string.analytics_create_account_input_method), inputMethod);
        this.analytics.logEvent(getString(R.string.analytics_add_payment_method_detailed_view), bundle, true);
    }

    private void logCardAuthenticationInitiate(String location, boolean isScanCard) {
        Bundle bundle = new Bundle();
        // The input method is fixed text here, not the string resources used by
        // logAddCardTimeEvent.
        bundle.putString(getString(R.string.analytics_add_card_input_method), isScanCard ? "Scan Card" : "Manual");
        bundle.putString(getString(R.string.analytics_context), location);
        this.analytics.logEvent(getString(R.string.analytics_card_auth_initiate), bundle, false);
    }

    private void logCardAuthenticationComplete(boolean success) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(getString(R.string.analytics_card_auth_complete), success);
        this.analytics.logEvent(getString(R.string.analytics_card_auth_complete), bundle, false);
    }

    private void logCardAuthenticationUpdate(String action) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_context), action);
        this.analytics.logEvent(getString(R.string.analytics_card_auth_update), bundle, false);
    }

    // Maps the bottom sheet id to its analytics key; unknown ids are not logged
    private void logCardAuthenticationBottomSheets(int id, String action) {
        int identifier = -1;

        // The ids are the sheet codes used by the confirmation and error sheets. Example: code 6
        // pressing Retry has no entry, so identifier stays -1 and nothing is logged.
        switch (id) {
            case 0:
                identifier = R.string.analytics_card_auth_verification_info;
                break;
            case 1:
                identifier = R.string.analytics_card_auth_bank_down;
                break;
            case 2:
                identifier = R.string.analytics_card_auth_contact_zapper;
                break;
            case 3:
                identifier = R.string.analytics_card_auth_general_error;
                break;
            case 4:
                identifier = R.string.analytics_card_auth_contact_bank;
                break;
            case 5:
                identifier = R.string.analytics_retry;
                break;
            case 99:
                identifier = R.string.analytics_add_card_auth_connectivity;
                break;
            case 999:
                identifier = R.string.analytics_system_offline;
                break;
            default:
                break;
        }

        if (identifier == -1) return;

        Bundle bundle = new Bundle();
        // The mapped string becomes the bundle key and the button action ("Okay", "Dismiss",
        // "Retry" and so on) its value.
        bundle.putString(getString(identifier), action);
        this.analytics.logEvent(getString(R.string.analytics_card_auth_bottomsheets), bundle, false);
    }

    private void buildModelFromUI() {
        // Keeps the stored number in edit mode: the field then holds a masked display, so copying
        // it would overwrite the real number unless EDIT_CARD_NUMBER allowed editing.
        if (!isEditCard() || allowEditingCardNumber)
            this.creditCardPaymentMethodModel.setPaymentMethodNumber(this.strCardNumber);

        // Expiry is stored exactly as shown in the template, for example "12/25"; verifyCard later
        // splits it at '/'.
        this.creditCardPaymentMethodModel.setExpiryDate(this.etCardExpiry.getText().toString());
        this.creditCardPaymentMethodModel.setCVC(this.etCardCVC.getText().toString());
        this.creditCardPaymentMethodModel.setPaymentMethodName(this.etCardName.getText().toString());
        this.creditCardPaymentMethodModel.setAlias(this.etCardAlias.getText().toString());
    }

    private void setUIFromModel() {
        if (!TextUtils.isEmpty(this.creditCardPaymentMethodModel.getPaymentMethodNumber())) {
            // Example: a stored number "4111111111111111" is shown as the mask string, a space and
            // "1111". Because this setText runs CardNumberWatcher, strCardNumber then holds this
            // masked text too.
            if (isEditCard() && !allowEditingCardNumber) {
                this.etCardNumber.setText(this.creditCardPaymentMethodModel.getPaymentMethodNumber().length() > 0 ? String.format("%1$s %2$s", getString(R.string.Zapper_Card_Number_Mask), this.creditCardPaymentMethodModel.getPaymentMethodNumber().substring(this.creditCardPaymentMethodModel.getPaymentMethodNumber().length() - 4)) : "");
            } else {
                this.etCardNumber.setText(this.creditCardPaymentMethodModel.getPaymentMethodNumber());
            }
        }

        // An expired card gets neither CVC nor expiry refilled, and a CVC shorter than three
        // characters is also left out, so those fields start empty and the edit-mode checks below
        // flag them.
        if (!this.creditCardPaymentMethodModel.isExpired() && !TextUtils.isEmpty(this.creditCardPaymentMethodModel.getCVC()) && this.creditCardPaymentMethodModel.getCVC().length() >= 3) {
            this.etCardCVC.setText(this.creditCardPaymentMethodModel.getCVC());
            this.etCardCVC.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (!this.creditCardPaymentMethodModel.isExpired() && !TextUtils.isEmpty(this.creditCardPaymentMethodModel.getExpiryDate())) {
            this.etCardExpiry.setText(this.creditCardPaymentMethodModel.getExpiryDate());
        }

        if (!TextUtils.isEmpty(this.creditCardPaymentMethodModel.getPaymentMethodName())) {
            this.etCardName.setText(this.creditCardPaymentMethodModel.getPaymentMethodName());
        } else if ( //Add the users name to the credit card edit text if we have it
            accountBroker.getAccountInfo() != null &&
                accountBroker.getAccountInfo().getFirstName() != null &&
                accountBroker.getAccountInfo().getFirstName().length() > 0
        ) {
            // Without a stored name, the account's first initial and last name are joined.
            // Example: "Ann" and "Lee" give "A Lee".
            final String text = accountBroker.getAccountInfo().getFirstName().substring(0, 1) + " " + accountBroker.getAccountInfo().getLastName();
            this.etCardName.setText(text);
        }

        this.etCardAlias.setText(this.creditCardPaymentMethodModel.getAlias() != null ? this.creditCardPaymentMethodModel.getAlias() : "");

        // In edit mode the CVC and expiry are checked at once, so an empty or invalid value
        // appears in red before the user touches it; for an expired card that means "required" on
        // both.
        if (isEditCard()) {
            this.etCardNumber.setEnabled(false);
            this.etCardExpiry.setEnabled(false);

            if (allowEditingCardNumber) {
                this.etCardCVC.setText("");
                this.etCardNumber.setText("");
                this.etCardNumber.requestFocus();
            }

            //- CVC
            boolean isValid = Validation.CREDIT_CARD_CVC_LENGTH.isValid(this.etCardCVC.getText().toString().replaceAll(" ", "").trim());
            if (!isValid || TextUtils.isEmpty(this.etCardCVC.getText())) {
                updateFieldValidation(true, etCardCVC, tvCardCVC, tvCardCVCError, R.drawable.ic_lock_open_red, R.drawable.ic_lock_open_red, cvvEdited);
            }

            //- Expiry date
            isValid = Validation.CREDIT_CARD_DATE.isValid(this.etCardExpiry.getText().toString().replaceAll(" ", "").trim());
            if (!isValid || TextUtils.isEmpty(this.etCardExpiry.getText())) {
                updateFieldValidation(true, etCardExpiry, tvCardExpiry, tvCardExpiryError, 0, 0, dateEdited);
            }
        }

        validateRequiredInputFields();
    }

    /**
     * Full check run on submit. It marks each failing field and sets the button state. The number
     * is checked only for new cards, and an unsupported number returns false at once with a red
     * label, so the remaining fields are not marked on that pass.
     */
    protected boolean isValid() {
        boolean isValid = true;

        if (!isEditCard()) {
            boolean isValidOther = Validation.CREDIT_CARD_VALID.isValid(this.etCardNumber.getText().toString().replace(" ", ""));
            if (!isValidOther || TextUtils.isEmpty(this.etCardNumber.getText().toString())) {
                if (this.etCardNumber != null && this.etCardNumber.getText() != null) {
                    if (isUnsupportedCard(this.etCardNumber.getText().toString())) {
                        if (this.tvCardNumber != null) {
                            this.tvCardNumber.setText("Unsupported card type");
                            this.tvCardNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_red));
                            this.tvCardNumberError.setVisibility(View.GONE);
                            return false;
                        }
                    } else {
                        if (this.tvCardNumber != null) {
                            this.tvCardNumber.setText(getString(R.string.Zapper_Card_CardNumber));
                        }
                    }
                }

                // Marks the number invalid with the camera icon; updateFieldValidation shows red
                // only if the field is not focused, and a focused field stays blue.
                updateFieldValidation(true, this.etCardNumber, this.tvCardNumber, this.tvCardNumberError, R.drawable.ic_cameragrey, R.drawable.ic_cameragrey, false);
                isValid = false;
            }
        }

        //- CVC
        boolean isValidOther2 = Validation.CREDIT_CARD_CVC_LENGTH.isValid(this.etCardCVC.getText().toString().replaceAll(" ", "").trim());
        if (!isValidOther2 || TextUtils.isEmpty(this.etCardCVC.getText())) {
            updateFieldValidation(true, etCardCVC, tvCardCVC, tvCardCVCError, R.drawable.ic_lock_open_red, R.drawable.ic_lock_open_red, cvvEdited);
            isValid = false;
        }

        //- Expiry date
        isValidOther2 = Validation.CREDIT_CARD_DATE.isValid(this.etCardExpiry.getText().toString().replaceAll(" ", "").trim());
        if (!isValidOther2 || TextUtils.isEmpty(this.etCardExpiry.getText())) {
            updateFieldValidation(true, etCardExpiry, tvCardExpiry, tvCardExpiryError, 0, 0, dateEdited);
            isValid = false;
        }

        //- Card Name
        isValidOther2 = Validation.CREDIT_CARD_NAME_LENGTH.isValid(this.etCardName.getText().toString());
        if (!isValidOther2 || TextUtils.isEmpty(this.etCardName.getText())) {
            updateFieldValidation(true, etCardName, tvCardName, tvCardNameError, 0, 0, nameEdited);
            isValid = false;
        }

        if (isValid) {
            enableButton(true, ALPHA_ONE_POINT_ZERO);
        } else {
            enableButton(false, ALPHA_ZERO_POINT_FIVE);
        }

        return isValid;
    }

    /**
     * Live button state. Every required field must be non-empty, and then either all checks pass
     * or, in edit mode, some field differs from the stored card. hasFieldsChanged is always false
     * for a new card, so there every check must pass.
     */
    private void validateRequiredInputFields() {
        if (!TextUtils.isEmpty(etCardNumber.getText()) && !TextUtils.isEmpty(etCardExpiry.getText()) && !TextUtils.isEmpty(etCardCVC.getText()) && !TextUtils.isEmpty(etCardName.getText())) {
            if (Validation.CREDIT_CARD_NAME_LENGTH.isValid(etCardName.getText().toString()) && isCardValid() && isCvvValid() && isDateLengthValid())
                enableButton(true, ALPHA_ONE_POINT_ZERO);
            else if (hasFieldsChanged())
                enableButton(true, ALPHA_ONE_POINT_ZERO);
            else
                enableButton(false, ALPHA_ZERO_POINT_FIVE);
        } else {
            enableButton(false, ALPHA_ZERO_POINT_FIVE);
        }
    }

    /**
     * A null number counts as supported. The text passes through with its spaces, unlike the
     * validator calls, which strip them.
     */
    private boolean isUnsupportedCard(String cardNumber) {
        if (cardNumber == null) return false;
        return !CreditCardUtil.getCreditCardSupported(cardNumber);
    }

    /**
     * Looks the button up through getView() on each call, so it needs a live view.
     */
    private void enableButton(boolean isValid, float alpha) {
        getView().findViewById(R.id.credit_card_register_add_card).setAlpha(alpha);
        getView().findViewById(R.id.credit_card_register_add_card).setEnabled(isValid);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == this.etCardNumber) {
            // The local isValid is true when the validator rejects the number and is passed on as
            // the isInvalid argument. Edit mode passes no icons, which clears the drawables, while
            // add mode keeps the camera icon.
            boolean isValid = !Validation.CREDIT_CARD_VALID.isValid(this.etCardNumber.getText().toString().replace(" ", ""));

            if (isEditCard()) {
                updateFieldValidation(isValid, this.etCardNumber, this.tvCardNumber, this.tvCardNumberError, 0, 0, false);
            } else {
                updateFieldValidation(isValid, this.etCardNumber, this.tvCardNumber, this.tvCardNumberError, R.drawable.ic_cameragrey, R.drawable.ic_cameragrey, false);
            }

            if (this.etCardNumber != null && this.etCardNumber.getText() != null) {
                // The unsupported-card label appears only when focus leaves the field, and then it
                // replaces the usual required or invalid error label.
                if (isUnsupportedCard(this.etCardNumber.getText().toString()) && !hasFocus) {
                    if (this.tvCardNumber != null) {
                        this.tvCardNumber.setText("Unsupported card type");
                        this.tvCardNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_red));
                        this.tvCardNumberError.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    if (this.tvCardNumber != null) {
                        this.tvCardNumber.setText(getString(R.string.Zapper_Card_CardNumber));
                    }
                }
            }

            //- CVC
        } else if (v == this.etCardCVC) {
            boolean revalidate = Validation.CREDIT_CARD_CVC_LENGTH.isValid(this.etCardCVC.getText().toString().replaceAll(" ", "").trim());
            // The validator result is negated into isInvalid; the lock icon stays in every state
            // and only its tint changes.
            updateFieldValidation(!revalidate, this.etCardCVC, this.tvCardCVC, this.tvCardCVCError, R.drawable.ic_lock_open_red, R.drawable.ic_lock_open_red, cvvEdited);

            //- Expiry Date
        } else if (v == this.etCardExpiry) {
            boolean revalidate = Validation.CREDIT_CARD_DATE.isValid(this.etCardExpiry.getText().toString().replaceAll(" ", "").trim());
            updateFieldValidation(!revalidate, this.etCardExpiry, this.tvCardExpiry, this.tvCardExpiryError, 0, 0, dateEdited);

            //- Card Name
        } else if (v == this.etCardName) {
            boolean empty = TextUtils.isEmpty(this.etCardName.getText());
            boolean revalidate = Validation.CREDIT_CARD_NAME_LENGTH.isValid(this.etCardName.getText().toString());
            // An empty name counts as invalid even if the length validator would accept it.
            updateFieldValidation(!revalidate || empty, this.etCardName, this.tvCardName, this.tvCardNameError, 0, 0, nameEdited);
        } else if (v == this.etCardAlias) {
            // The alias is always styled as valid, so this only switches between the focused and
            // the normal look.
            updateFieldValidation(false, this.etCardAlias, this.tvCardAliasLabel, this.tvCardAliasLabelError, 0, 0, aliasEdited);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The first back press only closes the keyboard; with the keyboard hidden it leaves with
        // cardAdded false. It always returns true, so the host never handles the press itself.
        if (MiscUtil.isSoftKeyboardShown(getActivity(), this.rootView.getRootView())) {
            MiscUtil.hideSoftKeyboard(getActivity());
        } else {
            onBack(false);
        }
        return true;
    }

    // Groups the card number digits in blocks of four
    private class CardNumberWatcher implements TextWatcher {

        protected String current = "";
        private AppCompatEditText validationEditText;
        /**
         * Captured before each change, so onTextChanged can tell growth (typing or pasting) from
         * deletion.
         */
        private String previousText = "";

        public CardNumberWatcher(AppCompatEditText view) {
            this.validationEditText = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Detached while reformatting so its own setText cannot re-enter it; within the
            // length-50 branch it is attached again at the end.
            validationEditText.removeTextChangedListener(this);

            if (s.length() <= 50) {
                char[] sequence = s.toString().replaceAll(" ", "").toCharArray();
                // Only growth is reformatted, so deleting a digit or a space is left as the user
                // made it. All spaces are rebuilt from the digits. added counts the spaces
                // inserted, for example 3 for 16 digits.
                if (s.length() > previousText.length() && sequence.length < 50) {

                    int cursorPosition = validationEditText.getSelectionStart();
                    StringBuilder sb = new StringBuilder();
                    int counter = 0;
                    int added = 0;
                    for (int i = 0; i < sequence.length; ++i) {
                        counter++;
                        sb.append(sequence[i]);


                        if (counter % 4 == 0 && i < sequence.length - 1) {
                            sb.append(" ");
                            added += 1;
                        }
                    }

                    String newTxt = sb.toString();
                    validationEditText.setText(newTxt);

                    // Keeps a cursor that sits mid-text where it was, and otherwise moves it to
                    // the end, capped at 49. Example: typing a fifth digit after "1234" leaves the
                    // cursor at 5; one space is added, so shiftedPosition 6 is not below the new
                    // length 6, and the cursor goes to the end at 6.
                    int shiftedPosition = cursorPosition + added;
                    try {
                        if (shiftedPosition < sb.length()) {
                            validationEditText.setSelection(cursorPosition);

                        } else {
                            if (validationEditText.getText() != null) {
                                if (validationEditText.getText().length() < 49) {
                                    validationEditText.setSelection(sb.length());

                                } else {
                                    validationEditText.setSelection(49);

                                }
                            }
                        }
                    } catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }

                validationEditText.addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // While the field is non-empty it is styled as valid. Edit mode passes the camera icon
            // and add mode passes none, which clears the field's drawables.
            if (!TextUtils.isEmpty(etCardNumber.getText().toString().trim())) {
                if (isEditCard()) {
                    updateFieldValidation(false, etCardNumber, tvCardNumber, tvCardNumberError, R.drawable.ic_cameragrey, R.drawable.ic_cameragrey, false);
                } else {
                    updateFieldValidation(false, etCardNumber, tvCardNumber, tvCardNumberError, 0, 0, false);
                }

                strCardNumber = validationEditText.getText().toString();

                // At 19 digits, spaces excluded, focus moves on to the expiry field.
                int length = s.toString().replaceAll(" ", "").length();
                if (length == 19) {
                    etCardExpiry.requestFocus();
                }
            }

            validateRequiredInputFields();
        }
    }

    /**
     * Keeps the expiry as a fixed five-character template "__/__": digits replace placeholders one
     * slot at a time and '/' never moves. PATTERN is used only for its length of 5, and current
     * holds the last text this watcher set.
     */
    private class CardExpiryDateTextWatcher implements TextWatcher {

        public static final String PATTERN = "mm/YY";
        public static final String DEFAULT_TEXT = "__/__";
        public static final String PLACEHOLDER_CHAR = "_";
        private AppCompatEditText validationEditText;
        protected String current = "";
        public static final String SEPERATOR_CHAR = "/";

        private String previousText;
        private String newText;

        public CardExpiryDateTextWatcher(AppCompatEditText view) {
            this.validationEditText = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.previousText = validationEditText.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.equals(current)) {
                return;
            }
            // A whole five-character value put into an empty field at once, such as setUIFromModel
            // filling "12/25", is kept unchanged.
            if (count == 5 && TextUtils.isEmpty(this.previousText)) {
                return;
            }

            this.validationEditText.removeTextChangedListener(this);
            this.newText = "";
            //User started to add from empty
            if (s.length() > 0 && TextUtils.isEmpty(this.previousText)) {
                if (!Character.isDigit(s.charAt(start))) {
                    validationEditText.setText("");
                } else {
                    // Example: typing '1' into an empty field gives "1_/__" with the cursor at 1;
                    // a non-digit clears the field instead.
                    StringBuilder sb = new StringBuilder(DEFAULT_TEXT);
                    sb.replace(start, start + 1, "" + s.charAt(start));

                    newText = sb.toString();
                    validationEditText.setText(newText);
                    current = newText;
                    this.validationEditText.setSelection(start + 1);
                }
            }
            //Remove
            else if (s.length() < this.previousText.length()) {
                // A deleted character becomes '_' again, or stays '/' if it was the separator.
                // Example: deleting the '2' at index 3 of "12/2_" gives "12/__" with the cursor at
                // 3; if the result is the bare template, the field is emptied.
                StringBuilder sb = new StringBuilder(this.previousText);
                if (String.valueOf(this.previousText.charAt(start)).equals(SEPERATOR_CHAR)) {
                    sb.replace(start, start + 1, SEPERATOR_CHAR);
                } else {
                    sb.replace(start, start + 1, PLACEHOLDER_CHAR);
                }

                newText = sb.toString();
                if (newText.equals(DEFAULT_TEXT)) {
                    validationEditText.setText("");
                } else {
                    validationEditText.setText(newText);
                    current = newText;
                    this.validationEditText.setSelection(start);
                }
            }
            //Not editing correct section
            else if (start >= PATTERN.length()) {
                // Input past the fifth position is undone by restoring the previous text.
                validationEditText.setText(this.previousText);
                current = this.previousText;
            }
            //Editing correct field
            else {
                // Replaces rather than inserts, so the text stays five characters long. If the
                // slot at start is the separator, the digit goes into the next slot. Example:
                // typing '2' at 1 in "1_/__" gives "12/__", and because index 2 is '/' the cursor
                // skips to 3.
                StringBuilder sb = new StringBuilder(this.previousText);
                if (StringUtils.isNotEmpty(s)) {
                    if (start < this.previousText.length() && String.valueOf(this.previousText.charAt(start)).equals(SEPERATOR_CHAR)) {
                        sb.replace(start + 1, start + 1 + 1, "" + s.charAt(start));
                    } else {
                        sb.replace(start, start + 1, "" + s.charAt(start));
                    }
                }
                newText = sb.toString();

                if (StringUtils.isNotEmpty(s)) {
                    if (!Character.isDigit(s.charAt(start))) {
                        validationEditText.setText(this.previousText);
                        current = this.previousText;
                        this.validationEditText.setSelection(start);
                    } else {
                        validationEditText.setText(newText);
                        current = newText;

                        if (start + 1 < this.previousText.length() && String.valueOf(this.previousText.charAt(start + 1)).equals(SEPERATOR_CHAR)) {
                            this.validationEditText.setSelection(start + 1 + 1);
                        } else {
                            this.validationEditText.setSelection(start + 1);
                        }
                    }
                }
            }

            this.validationEditText.addTextChangedListener(this);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // dateEdited tracks any difference from the stored expiry in edit mode; it stays false
            // for a new card.
            dateEdited = isEditCard() && !etCardExpiry.getText().toString().equals(creditCardPaymentMethodModel.getExpiryDate());

            boolean isValid = Validation.CREDIT_CARD_DATE.isValid(etCardExpiry.getText().toString().replaceAll(" ", "").trim());

            // Only a valid date is restyled here: it is shown as valid and focus moves to the CVC
            // unless that field holds a masked value with '*'. Invalid dates are marked on focus
            // loss or on submit.
            if (isValid) {
                updateFieldValidation(!isValid, etCardExpiry, tvCardExpiry, tvCardExpiryError, 0, 0, dateEdited);

                if (!etCardCVC.getText().toString().trim().contains("*")) {
                    etCardCVC.requestFocus();
                }
            }
            validateRequiredInputFields();
        }
    }

    private class CVCTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String cvv = etCardCVC.getText().toString().replaceAll(" ", "").trim();
            // A five-character CVC moves focus on to the name, matching the upper bound in
            // isCvvValid; shorter codes need a manual move.
            if (cvv.length() == 5) {
                etCardName.requestFocus();
            }

            // Latches: once the CVC differs from the stored value in edit mode, cvvEdited stays
            // true even if the original is typed back.
            if (!cvvEdited) {
                cvvEdited = isEditCard() && !etCardCVC.getText().toString().equals(creditCardPaymentMethodModel.getCVC());
            }

            if (!TextUtils.isEmpty(s)) {
                updateFieldValidation(false, etCardCVC, tvCardCVC, tvCardCVCError, R.drawable.ic_lock_open_red, R.drawable.ic_lock_open_red, cvvEdited);
            }

            validateRequiredInputFields();
        }
    }

    private class CardNameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            nameEdited = isEditCard() && !etCardName.getText().toString().equals(creditCardPaymentMethodModel.getPaymentMethodName());

            if (!TextUtils.isEmpty(s)) {
                // Empty text counts as valid here, but the outer check already skips empty input,
                // so only the length validator decides.
                boolean isValid = Validation.CREDIT_CARD_NAME_LENGTH.isValid(etCardName.getText().toString()) || TextUtils.isEmpty(etCardName.getText());
                updateFieldValidation(!isValid, etCardName, tvCardName, tvCardNameError, 0, 0, nameEdited);
            }

            validateRequiredInputFields();
        }
    }

    private class CardAliasTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The alias counts as changed only in edit mode, and only there does it re-run
            // validation, because hasFieldsChanged compares it.
            aliasEdited = isEditCard() && !etCardAlias.getText().toString().equals(creditCardPaymentMethodModel.getAlias());

            if (isEditCard()) {
                validateRequiredInputFields();
            }
        }
    }

    /**
     * While loading, the button label is swapped for the progress bar and the overlay covers the
     * form.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            this.tvButtonText.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.viewLoading.setVisibility(View.VISIBLE);
        } else {
            this.tvButtonText.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.viewLoading.setVisibility(View.GONE);
        }
    }

    /**
     * A disabled number field, as in edit mode, counts as valid because it only shows a masked
     * number; otherwise the digits, with spaces removed, must pass the card validator.
     */
    private boolean isCardValid() {
        boolean isValid = true;
        if (!this.etCardNumber.isEnabled()) return isValid;

        boolean controlValid = Validation.CREDIT_CARD_VALID.isValid(this.etCardNumber.getText().toString().replace(" ", ""));

        if (!controlValid || TextUtils.isEmpty(this.etCardNumber.getText().toString())) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * A CVC containing '*' is treated as not re-entered. Otherwise 3 to 5 characters without
     * spaces pass: "123" passes, while "12" and "123456" fail.
     */
    private boolean isCvvValid() {

        if (etCardCVC.getText().toString().trim().contains("*")) {
            return false;
        }

        boolean valid = true;
        int length = etCardCVC.getText().toString().replaceAll(" ", "").trim().length();

        if (!(length >= 3 && length <= 5)) { //CVV 1 char longer then AMEX
            valid = false;
        }
        return valid;
    }

    private boolean isDateLengthValid() {
        boolean valid = true;
        // Strips the separator and placeholders before counting: "12/25" gives 4 and passes, while
        // "12/2_" gives 3 and fails.
        int length = this.etCardExpiry.getText().toString().replaceAll("[/_]", "").trim().length();
        if (length != 4) {
            valid = false;
        }
        return valid;
    }

    /**
     * @param isInvalid     whether the field value is invalid
     * @param editText      control which is have been updated
     * @param label         label text view
     * @param errorLabel    error label text view
     * @param errorIconID   Icon in case of error
     * @param normalIconID  Icon in case no error
     */
    private void updateFieldValidation(boolean isInvalid, AppCompatEditText editText, final AppCompatTextView label, AppCompatTextView errorLabel, int errorIconID, int normalIconID, boolean edited) {
        // Applies one of three looks. A focused field is blue with its error label hidden,
        // whatever isInvalid says. An unfocused invalid field is red with "invalid" or, when
        // empty, "required". An unfocused valid field is grey. Passing 0 for both icons removes
        // the field's drawables, and error labels use INVISIBLE so the layout keeps their space.
        if (editText == null) return;

        try {
            if (errorIconID == 0 && normalIconID == 0)
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            // The error icon is used for the red state. The normal icon replaces it for the
            // focused and the valid states, tinted blue or grey.
            Drawable errorDrawable = errorIconID > 0 ? DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), errorIconID)) : null;

            if (editText.hasFocus()) {
                if (normalIconID > 0) {
                    errorDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), normalIconID));
                }

                label.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_blue));
                editText.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                editText.setTextColor(getColor(R.color.primary_blue));
                errorLabel.setVisibility(View.INVISIBLE);

                if (errorDrawable != null) {
                    DrawableCompat.setTint(errorDrawable, ContextCompat.getColor(getContext(), R.color.primary_blue));
                    editText.setCompoundDrawablesWithIntrinsicBounds(null, null, errorDrawable, null);
                }

            } else {
                if (isInvalid) {
                    editText.setBackgroundResource(R.drawable.img_textfield_red_underline);
                    label.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_red));

                    if (editText.getText().toString().trim().length() > 0) {
                        errorLabel.setText(getString(R.string.invalid).toLowerCase(Locale.getDefault()));
                    } else {
                        errorLabel.setText(getString(R.string.required).toLowerCase(Locale.getDefault()));
                    }
                    errorLabel.setVisibility(View.VISIBLE);

                    editText.setTextColor(getColor(R.color.primary_red));

                    if (errorDrawable != null) {
                        DrawableCompat.setTint(errorDrawable, ContextCompat.getColor(getContext(), R.color.primary_red));
                        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, errorDrawable, null);
                    }
                } else {
                    label.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));

                    editText.setBackgroundResource(R.drawable.img_textfield_grey_underline);
                    errorLabel.setVisibility(View.INVISIBLE);

                    // In edit mode, disabled fields (number and expiry) get light grey text so
                    // they read as fixed.
                    if (isEditCard()) {
                        if (editText.isEnabled()) {
                            editText.setTextColor(getColor(R.color.primary_black));
                        } else {
                            editText.setTextColor(getColor(R.color.light_grey));
                        }
                    } else {
                        editText.setTextColor(getColor(R.color.primary_black));
                    }

                    if (normalIconID > 0) {
                        errorDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), normalIconID));
                    }

                    if (errorDrawable != null) {
                        DrawableCompat.setTint(errorDrawable, ContextCompat.getColor(getContext(), R.color.search_grey));
                        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, errorDrawable, null);
                    }
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Within this class only addCardSkip is called, from onSkip; onDetach sets the reference to
     * null.
     */
    public interface Callbacks {
        void addCardNext();

        void doBack();

        void addCardSkip();
    }

    /**
     * Logs the skip action and then calls addCardSkip, which needs callbacks to be set and the
     * fragment not detached.
     */
    protected void onSkip() {
        addEditCardFinishedAnalyticsEvent(getString(R.string.analytics_add_card_input_method_manual), getString(R.string.analytics_skip));

        this.callbacks.addCardSkip();
    }

    /**
     * Picks the exit route. Onboarding and unmatched callers go back to the payment methods screen
     * with CARD_ADDED and its inverse CACHED. Scan-to-web pops the back stack. Scan-to-pay depends
     * on whether the card model has expired.
     */
    protected void onBack(boolean cardAdded) {
        if (isNotPayment) {
            Bundle arguments = getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putBoolean("CARD_ADDED", cardAdded);
            arguments.putBoolean("CACHED", !cardAdded);

            navigate(R.id.back_payment_methods, arguments);
        } else if (callingFragment == FRAGMENT_SCAN_TO_PAY) {
            // For an expired card a fresh bundle clears the selected method and asks for the
            // default one, but it navigates only when a card was added; with cardAdded false this
            // branch only changes the menu icon.
            if (this.creditCardPaymentMethodModel.isExpired()) {
                Bundle bundle = new Bundle();
                TransactionPayment tp = (TransactionPayment) getArguments().getSerializable("TRANSACTION_PAYMENT_MODEL_KEY");
                tp.selectedPaymentMethod = null;
                bundle.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", tp);
                bundle.putBoolean("USE_DEFAULT_PAYMENT_METHOD", true);
                bundle.putBoolean("PAYMENT_METHODS_FRAGMENT", true);
                bundle.putBoolean(PaymentMethodFragment.BACKPRESS_EXPAND_PAYMENT_METHODS, false);
                bundle.putBoolean("CARD_ADDED", cardAdded);

                setMenuIcon(MenuIconEnum.NONE);
                if (cardAdded) {
                    navigate(R.id.back_payment_methods, bundle);
                }
            } else {
                Bundle arguments = getArguments();
                arguments.putBoolean(PaymentMethodFragment.EXPAND_PAYMENT_METHODS, false);
                arguments.putBoolean("IS_SCAN_2_PAY", true);
                arguments.putBoolean("PAYMENT_METHODS_FRAGMENT", true);
                arguments.putBoolean("CARD_ADDED", cardAdded);
                // After adding a card, scan-to-pay returns to the payment flow only when a PIN is
                // required; otherwise it goes to the payment methods screen.
                if (cardAdded && PreferenceRepository.requiresPin(getContext())) {
                    navigate(R.id.payment_method_back_to_scan2pay, arguments);
                } else {
                    navigate(R.id.back_payment_methods, arguments);
                }

            }
        } else if (this.callingFragment == Scan2WebFragment.FRAGMENT_SCAN_TO_WEB) {
            popBackStack();
        } else {
            Bundle arguments = getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putBoolean("CARD_ADDED", cardAdded);
            arguments.putBoolean("CACHED", !cardAdded);
            navigate(R.id.back_payment_methods, arguments);
        }
    }

    /**
     * Builds and posts the verification request from the model that buildModelFromUI just filled.
     * When offline it shows a connectivity sheet that logs sheet 99's actions and does nothing
     * else. A new UUID identifies each request, and verifyCallId is bumped so older results are
     * ignored.
     */
    private void verifyCard() {
        if (!isNetworkAvailable()) {
            try {
                displayInternetConnectivityBottomSheet(new BaseFragment.RefreshCallBack() {
                    @Override
                    public void onRefresh() {
                    }

                    @Override
                    public void onPositiveResult() {
                        logCardAuthenticationBottomSheets(99, "Verify settings");
                    }

                    @Override
                    public void onNegativeResult() {
                        logCardAuthenticationBottomSheets(99, "Dismiss");
                    }
                });
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }

            return;
        }
        if (this.creditCardPaymentMethodModel == null) return;

        if (this.strCardNumber == null || this.strCardNumber.length() <= 0) return;

        setLoading(true);
        verifyCardRequest = new VerifyCardRequest();
        verifyCardRequest.requestId = UUID.randomUUID().toString();
        verifyCardRequest.cardCvv = this.creditCardPaymentMethodModel.getCVC();
        verifyCardRequest.cardHolderName = this.creditCardPaymentMethodModel.getPaymentMethodName();
        verifyCardRequest.cardNumber = strCardNumber.replace(" ", "");

        // Splits the "MM/YY" expiry and prefixes the century: "12/25" gives month "12" and year
        // "2025". Any other shape returns without posting.
        String[] expiry = this.creditCardPaymentMethodModel.getExpiryDate().split("\\/");
        if (expiry.length != 2) return;
        String expiryMonth = expiry[0];
        String expiryYear = "20" + expiry[1];
        verifyCardRequest.expiryMonth = expiryMonth;
        verifyCardRequest.expiryYear = expiryYear;

        // A second connectivity check, this time with the plain connectivity sheet and loading
        // turned off again.
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
            setLoading(false);
            return;
        }


        verifyCallId++;
        this.eventBus.post(new VerifyCardStarted(verifyCardRequest, false, verifyCallId));
    }

    /**
     * Confirmation step before verification. Offline shows the connectivity sheet instead. Okay
     * closes the sheet tagged "BottomSheetFragment", posts CaptureImageStarted, runs verifyCard
     * and logs sheet 0; Dismiss only logs.
     */
    private void displayLinkCardBottomSheetDialog() {
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
            return;
        }

        BottomSheetFragment.Builder builder = new BottomSheetFragment.Builder();
        builder.setTitle(getString(R.string.Zapper_Card_Auth_Request_Title))
            .setBody(getString(R.string.Zapper_Card_Auth_Request_Description))
            .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.green_background_round_corners)
            .setNegative(getString(R.string.Zapper_General_Dismiss), R.drawable.white_background_with_border_and_round_corners)
            .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {

                @Override
                public void onDialogCancelled() {

                }

                @Override
                public void onPositiveBtnPressed() {
                    addEditCardFinishedAnalyticsEvent(getString(R.string.analytics_add_card_input_method_manual), getString(R.string.analytics_delete));

                    BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                    if (fragment != null) {
                        fragment.dismiss();
                    }

                    eventBus.post(new CaptureImageStarted(null, CaptureImageJobEnum.ADD_CARD));
                    verifyCard();

                    // Only scan-to-pay, home screen and onboarding map to an analytics location;
                    // any other caller, such as scan-to-web, logs no initiate event.
                    String location = "";
                    if (callingFragment == PaymentMethodFragment.FRAGMENT_SCAN_TO_PAY) {
                        location = "Payment";
                    } else if (callingFragment == PaymentMethodFragment.FRAGMENT_HOME_SCREEN) {
                        location = "Menu";
                    } else if (callingFragment == PaymentMethodFragment.FRAGMENT_ONBOARDING) {
                        location = "Onboarding";
                    }

                    if (location != "") {
                        logCardAuthenticationInitiate(location, isScanCard);
                    }

                    logCardAuthenticationBottomSheets(0, "Okay");
                }

                @Override
                public void onNegativeBtnPressed() {
                    logCardAuthenticationBottomSheets(0, "Dismiss");
                }

                @Override
                public void onTileButtonPressed() {

                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            }).build().show(getChildFragmentManager(), "BottomSheetFragment");
    }

    private void displayLinkCardErrorBottomSheetDialog(final int errorCode, String errorDescription) {
        // Code 5 without text gets the bank timeout message. Any other code whose description is
        // null shows no sheet at all. Example: a link-job timeout passes code 5 with null and
        // still shows a sheet.
        if (errorCode == 5 && (errorDescription == null || errorDescription.trim().isEmpty())) {
            errorDescription = getString(R.string.Zapper_Card_Bank_Timeout);
        }
        if (errorDescription == null) {
            return;
        }
        String title = "";
        String positiveTitle = "";
        String negativeTitle = null;

        // Codes 1, 3 and 4 show a failure sheet with Okay. Code 2 offers support contact or
        // dismiss. Codes 5 and 6 offer retry or dismiss. Every other code, such as 7 from a null
        // verify response, shows the offline title with Okay.
        switch (errorCode) {
            case 1:
            case 3:
            case 4:
                title = getString(R.string.Zapper_Card_Auth_Failed_Title);
                positiveTitle = getString(R.string.Zapper_General_Okay);
                break;
            case 2:
                title = getString(R.string.Zapper_Card_Verification_Failed_Title);
                positiveTitle = getString(R.string.Zapper_Contact_Support);
                negativeTitle = getString(R.string.Zapper_General_Dismiss);
                break;
            case 5:
            case 6:
                title = getString(R.string.Zapper_Card_Auth_Failed_Title);
                positiveTitle = getString(R.string.Zapper_General_Retry);
                negativeTitle = getString(R.string.Zapper_General_Dismiss);
                break;
            default:
                title = getString(R.string.Zapper_Card_Services_Offline_Title);
                positiveTitle = getString(R.string.Zapper_General_Okay);
                break;
        }

        if (title == "") return;

        BottomSheetFragment.Builder builder = new BottomSheetFragment.Builder();
        builder.setTitle(title)
            .setBody(errorDescription)
            .setPositive(positiveTitle, R.drawable.yellow_background_bottom_round_corners);

        // The negative button is added only for codes 2, 5 and 6, the ones that set a negative
        // title.
        if (negativeTitle != null && negativeTitle.length() > 0) {
            builder.setNegative(negativeTitle, R.drawable.white_background_with_border_and_round_corners);
        }

        builder.setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {

            @Override
            public void onDialogCancelled() {

            }

            @Override
            public void onPositiveBtnPressed() {
                BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (fragment != null) {
                    fragment.dismiss();
                }
                // Okay for -1 or 1 also leaves the screen through onBackPressed. Code 2 opens the
                // support mail. Retry for 5 or 6 reopens the confirmation sheet, or the
                // connectivity sheet when offline. Other codes only close the sheet.
                switch (errorCode) {
                    case -1:
                    case 1:
                        logCardAuthenticationBottomSheets(errorCode, "Okay");
                        onBackPressed();
                        break;
                    case 2:
                        sendCardVerificationHelpMail();
                        logCardAuthenticationBottomSheets(errorCode, "Contact support");
                        break;
                    case 3:
                    case 4:
                    case 999:
                        logCardAuthenticationBottomSheets(errorCode, "Okay");
                        break;
                    case 5:
                    case 6:
                        if (isNetworkAvailable()) {
                            displayLinkCardBottomSheetDialog();
                        } else {
                            displayInternetConnectivityBottomSheet();
                        }
                        logCardAuthenticationBottomSheets(errorCode, "Retry");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNegativeBtnPressed() {
                BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (fragment != null) {
                    fragment.dismiss();
                }
                logCardAuthenticationBottomSheets(errorCode, "Dismiss");
            }

            @Override
            public void onTileButtonPressed() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        }).build().show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Edit-mode only; it stops at the first difference among expiry, CVC, name, alias (a null
     * alias compared as "") and the default flag turned on. Turning the flag off is not checked,
     * and the checkbox is disabled for a card that is already the default.
     */
    private boolean hasFieldsChanged() {
        boolean changed = false;

        if (isEditCard()) {

            if (!this.creditCardPaymentMethodModel.getExpiryDate().equals(this.etCardExpiry.getText().toString())) {
                changed = true;
            } else if (!this.creditCardPaymentMethodModel.getCVC().equals(this.etCardCVC.getText().toString())) {
                changed = true;
            } else if (!this.creditCardPaymentMethodModel.getPaymentMethodName().equals(this.etCardName.getText().toString())) {
                changed = true;
            } else if (!(this.creditCardPaymentMethodModel.getAlias() != null ? this.creditCardPaymentMethodModel.getAlias() : "").equals(this.etCardAlias.getText().toString())) {
                changed = true;
            } else if (!this.creditCardPaymentMethodModel.isDefaultPaymentMethod() && this.cbDefaultCard.isChecked()) {
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Opens a mail chooser for support, with the account's full name, verified phone and email in
     * the body, set both as EXTRA_TEXT and as a "body" extra. Any failure, including no app to
     * handle the intent, is logged and answered with a short toast.
     */
    public void sendCardVerificationHelpMail() {
        try {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"help@payments.example"});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Card authentication failure");
            String body = "\n\n";
            body += accountBroker.getAccountInfo().getFullName() + "\n" + accountBroker.getAccountInfo().getPhoneNumberVerified() + "\n" + accountBroker.getAccountInfo().getEmail();
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            emailIntent.putExtra("body", body);
            startActivity(emailIntent);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            Toast.makeText(getActivity(), "Please install a mail client", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirms deletion of the edited card. Delete posts DeleteCreditCardStarted with the card id
     * and whether it matches the broker's default card id, then closes the tagged sheet and goes
     * back; back navigation happens only if that sheet is found.
     */
    private void displayDeleteBottomSheetDialog() {
        BottomSheetFragment.Builder builder = new BottomSheetFragment.Builder();
        builder.setTitle(getString(R.string.Zapper_PaymentMethods_Remove))
            .setBody(getString(R.string.Zapper_Messages_DeleteConfirm))
            .setPositive(getString(R.string.Zapper_General_Delete), R.drawable.red_background_round_corners)
            .setNegative(getString(R.string.Zapper_General_Cancel), R.drawable.white_background_with_border_and_round_corners)
            .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {

                @Override
                public void onDialogCancelled() {

                }

                @Override
                public void onPositiveBtnPressed() {
                    addEditCardFinishedAnalyticsEvent(getString(R.string.analytics_add_card_input_method_manual), getString(R.string.analytics_delete));
                    logCardAuthenticationUpdate("Delete");

                    eventBus.post(new DeleteCreditCardStarted(creditCardPaymentMethodModel.getId(),
                        creditCardPaymentMethodModel.getId() == creditCardBroker.getDefaultCardIdentifier()));

                    BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                    if (fragment != null) {
                        fragment.dismiss();
                        onBackPressed();
                    }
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
                public void writeToParcel(Parcel dest, int flags) {

                }
            }).build().show(getChildFragmentManager(), "BottomSheetFragment");

    }
}
