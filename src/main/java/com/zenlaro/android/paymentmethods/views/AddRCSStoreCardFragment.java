/*
 * Lets the user add a store card of one RCS card type: a card number, an optional alias and, where
 * allowed, a default flag, after which the card is tokenized through an OTP step. newInstance puts
 * the card type into the arguments, onCreate reads it back, and onViewCreated binds the views and
 * calls setupViewListeners. While the user types, a text watcher groups the digits in fours and
 * checkBinRules enables Next once the digit count fits a rule. Next opens a confirmation sheet
 * whose positive action posts TokenizeStoreCardStarted with a fresh jobId. Bus events tagged with
 * that jobId then open the OTP sheet, navigate back on completion or show an error.
 */
package com.zenlaro.android.paymentmethods.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.FragmentKt;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.interfaces.BaseBottomSheetListener;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.camera.enums.CaptureImageJobEnum;
import com.zenlaro.android.camera.events.CaptureImageStarted;
import com.zenlaro.android.paymentmethods.bottomsheets.RCSOtpBottomSheetFragment;
import com.zenlaro.android.paymentmethods.events.TokenizeCardFailed;
import com.zenlaro.android.paymentmethods.events.TokenizeCardOtpEvent;
import com.zenlaro.android.paymentmethods.events.TokenizeStoreCardStarted;
import com.zenlaro.android.paymentmethods.model.BinRules;
import com.zenlaro.android.paymentmethods.model.RCSCardType;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddRCSStoreCardFragment extends BasePaymentMethodFragment {

    /**
     * Argument key under which newInstance stores the serialized card type and onCreate reads it
     * back.
     */
    private static final String CARD_TYPE = "cardType";

    private static final String TAG = "AddRCSStoreCardFragment";

    private RCSCardType cardType;
    private AppCompatEditText etAlias, etCardNo;
    private AppCompatTextView tvAlias, tvCardNumber, tvAliasError, tvCardNumberError;
    private AppCompatTextView tvButtonText;
    private AppCompatCheckBox cbSetDefault;
    /**
     * Stays true until the first onResume, so the keyboard is opened only on the first display and
     * not each time the fragment resumes.
     */
    private boolean firstLoad = true;
    /**
     * When the "set_default" argument is true the card is added as default and the checkbox is
     * hidden; otherwise the value is taken from the checkbox when the OTP sheet is confirmed.
     */
    private boolean setAsDefault = false;
    private ProgressBar progressBar;
    private LinearLayoutCompat layoutNextButton, layoutContent;
    private BottomSheetFragment otpBottomsheet;
    private RCSOtpBottomSheetFragment rcsOtpBottomSheetFragment;
    /**
     * Random id made for each tokenize request; OTP events carrying any other job id are ignored.
     */
    private String jobId;
    private LinearLayoutCompat layoutDefault;
    private Bundle bundle;
    View view;

    /**
     * The card type is written into the caller's bundle itself, or into a new one when null, so
     * extra keys such as "set_default" travel in the same arguments.
     */
    public static AddRCSStoreCardFragment newInstance(RCSCardType cardType, Bundle bundle) {
        AddRCSStoreCardFragment fragment = new AddRCSStoreCardFragment();
        if (bundle == null) bundle = new Bundle();
        bundle.putSerializable(CARD_TYPE, cardType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onResume and checkBinRules use cardType without a null check, so the fragment relies on
        // arguments built by newInstance.
        if (getArguments() != null) {
            bundle = getArguments();
            cardType = (RCSCardType) getArguments().getSerializable(CARD_TYPE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etAlias = view.findViewById(R.id.etAlias);
        tvAlias = view.findViewById(R.id.alias_label);
        tvAliasError = view.findViewById(R.id.alias_label_error);
        etCardNo = view.findViewById(R.id.etCardNo);
        tvCardNumber = view.findViewById(R.id.card_number_label);
        tvCardNumberError = view.findViewById(R.id.card_number_label_error);
        etCardNo.requestFocus();
        layoutNextButton = view.findViewById(R.id.layout_next_button);
        // Next starts disabled and is enabled only when checkBinRules finds a digit count that
        // fits a rule.
        enableNextButton(false);
        progressBar = view.findViewById(R.id.add_card_bar);
        tvButtonText = view.findViewById(R.id.button_text);
        layoutContent = view.findViewById(R.id.layout_content);
        cbSetDefault = view.findViewById(R.id.cbSetDefault);
        layoutDefault = view.findViewById(R.id.layout_default);

        // getArguments() is used without a null check here. A true flag hides and disables both
        // the checkbox and its row, because the choice is already made.
        if (getArguments().containsKey("set_default")) {
            setAsDefault = getArguments().getBoolean("set_default", false);
            cbSetDefault.setVisibility(setAsDefault ? View.GONE : View.VISIBLE);
            cbSetDefault.setEnabled(!setAsDefault);
            layoutDefault.setVisibility(setAsDefault ? View.GONE : View.VISIBLE);
        }

        // Kept so setLoading can dim the whole layout while a request runs.
        this.view = view;

        setupViewListeners();
    }

    /**
     * Enabled is shown at full opacity and disabled at half; the null guard covers calls made
     * before the button is bound.
     */
    private void enableNextButton(boolean b) {
        if (layoutNextButton == null) return;
        if (b) {
            layoutNextButton.setEnabled(b);
            layoutNextButton.setAlpha(1f);
        } else {
            layoutNextButton.setEnabled(b);
            layoutNextButton.setAlpha(0.5f);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_rcs_store_card, container, false);
        view.findViewById(R.id.dummyActionBar).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.off_white));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusAndNavigationBarLight(true, true, 0);
        setMenuIcon(MenuIconEnum.BACK_ICON_GREY);
        setActionBarTitleGrey(cardType.getName());
        // Clearing the flag first means a later onResume, for example after the OTP sheet closes,
        // does not open the keyboard again.
        if (firstLoad) {
            firstLoad = false;
            MiscUtil.showKeyboard(etCardNo);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Adds showIntro=false to the existing arguments so the store card screen is reopened with
        // that flag, and returns true to consume the back press.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("showIntro", false);
        navigate(R.id.back_to_store_cards, bundle);
        return true;
    }

    private void setCardTextWatcher() {
        etCardNo.addTextChangedListener(new TextWatcher() {
            // Snapshot taken before each change so onTextChanged can tell an insertion from a
            // deletion; text is regrouped only when it grew, so deleting a digit or space is left
            // as typed.
            private String previousText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 50) return;
                // Spaces are stripped and the digits regrouped, with no space after the last
                // group. Example: "12345" becomes "1234 5" with spaceAdd 1, and "12345678" becomes
                // "1234 5678".
                char[] array = s.toString().replaceAll(" ", "").toCharArray();
                if (s.length() > previousText.length() && array.length < 50) {
                    int start1 = etCardNo.getSelectionStart();
                    // regroup the digits in blocks of four separated by spaces
                    StringBuilder newText = new StringBuilder();
                    int numNo = 0;
                    int spaceAdd = 0;
                    for (int i = 0; i < array.length; i++) {
                        numNo++;
                        newText.append(array[i]);
                        if (numNo % 4 == 0) {
                            if (i < array.length - 1) {
                                newText.append(" ");
                                spaceAdd++;
                            }
                        }
                    }
                    // setText calls this watcher again. Typing "12345" gives "1234 5"; the nested
                    // call sees length 6 against 5 and regroups to the same text; the next nested
                    // call sees equal lengths and stops.
                    etCardNo.setText(newText.toString());
                    // start1 is the cursor before regrouping. Example: typing the fifth digit at
                    // the end gives start1 5 and cursor 6, which is not below length 6, so the
                    // cursor goes to the end; inside the text it is put back at start1.
                    int cursor = start1 + spaceAdd;
                    try {
                        if (cursor < newText.length()) {
                            etCardNo.setSelection(start1);
                        } else {
                            if (etCardNo.getText() != null) {
                                int length = etCardNo.getText().length();
                                if (length < 49) {
                                    etCardNo.setSelection(newText.length());
                                } else {
                                    etCardNo.setSelection(49);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the nested setText calls, so the Next button
                // follows the current text.
                checkBinRules();
            }
        });
    }

    /**
     * Passes when the digit count, spaces removed, lies within the minimum and maximum of any
     * rule; a rule of 16 to 19 accepts "1234 5678 9012 3456" (16 digits). An empty rule list
     * always fails. Error styling is applied only when the field lacks focus, so text is not shown
     * red while it is being typed.
     */
    private boolean checkBinRules() {
        boolean pass = false;
        for (BinRules rule : cardType.getRules()) {
            if (etCardNo.getText().toString().replace(" ", "").length() >= rule.getMinLength()
                    && etCardNo.getText().toString().replace(" ", "").length() <= rule.getMaxLength()) {
                pass = true;
                break;
            }
        }

        if (!pass) {
            if (!etCardNo.hasFocus()) {
                tvCardNumber.setText(getString(R.string.Zapper_Card_CardNumber_Invalid));
                setViewError(tvCardNumber, etCardNo);
            }
            enableNextButton(false);
            return pass;
        }
        tvCardNumber.setText(getString(R.string.Zapper_Card_CardNumber));
        if (!etCardNo.hasFocus()) {
            setViewSuccess(tvCardNumber, etCardNo);
        } else {
            setViewFocus(tvCardNumber, etCardNo);
        }
        enableNextButton(true);
        return pass;
    }

    /**
     * Each of the three styling helpers sets the label colour, the field underline and the field
     * text colour: black on grey for success, red for error, blue for focus.
     */
    private void setViewSuccess(AppCompatTextView textView, AppCompatEditText editText) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_black));
        editText.setBackgroundResource(R.drawable.img_textfield_grey_underline);
        editText.setTextColor(getColor(R.color.primary_black));
    }

    private void setViewError(AppCompatTextView textView, AppCompatEditText editText) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_red));
        editText.setBackgroundResource(R.drawable.img_textfield_red_underline);
        editText.setTextColor(getColor(R.color.primary_red));
    }

    private void setViewFocus(AppCompatTextView textView, AppCompatEditText editText) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_blue));
        editText.setBackgroundResource(R.drawable.img_textfield_blue_underline);
        editText.setTextColor(getColor(R.color.primary_blue));
    }

    private void setupViewListeners() {
        tvCardNumberError.setVisibility(View.GONE);
        tvAliasError.setVisibility(View.GONE);

        // Keyboard "next" moves from the card number to the alias.
        etCardNo.setNextFocusDownId(etAlias.getId());
        etAlias.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                setViewFocus(tvAlias, etAlias);
            } else {
                setViewSuccess(tvAlias, etAlias);
            }
        });

        // Leaving the card field validates it; entering it adds the formatting watcher and resets
        // the label to its plain text in focus colour.
        etCardNo.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                checkBinRules();
            } else {
                setCardTextWatcher();
                tvCardNumber.setText(getString(R.string.Zapper_Card_CardNumber));
                setViewFocus(tvCardNumber, etCardNo);
            }
        });

        // Network is checked first, then the number is validated again before the OTP prompt, as
        // the field may still have focus.
        layoutNextButton.setOnClickListener(view -> {
            if (!isNetworkAvailable()) {
                displayInternetConnectivityBottomSheet();
            } else {
                if (checkBinRules()) {
                    displayOtpBottomSheet();
                    MiscUtil.hideSoftKeyboard(getActivity());
                }
            }
        });
    }

    /**
     * While loading, the layout is dimmed, the button label gives way to the progress bar and all
     * three inputs are disabled; false reverses each step.
     */
    private void setLoading(boolean b) {
        if (b) {
            view.setAlpha(0.5f);
            progressBar.setVisibility(View.VISIBLE);
            tvButtonText.setVisibility(View.GONE);
        } else {
            view.setAlpha(1.0f);
            progressBar.setVisibility(View.GONE);
            tvButtonText.setVisibility(View.VISIBLE);
        }
        etCardNo.setEnabled(!b);
        etAlias.setEnabled(!b);
        cbSetDefault.setEnabled(!b);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenizeCardFailed e) {
        setLoading(false);
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
        } else {
            displayErrorBottomSheetDialog(7, getString(R.string.Zapper_Card_Services_Offline_Description));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenizeCardOtpEvent event) {
        if (event == null || event.getTokenizedCardResponse() == null) return;
        // Drops events of other requests, and all events when no request has been started here.
        if (jobId == null || !jobId.equals(event.getJobId())) return;
        // errorId 0 is success. State 1 with a URL opens the OTP sheet for that URL, not
        // cancelable. State 3 closes it and returns to payment methods, but only when this
        // fragment opened it. Other states do nothing.
        if (event.getTokenizedCardResponse().errorId == 0) {
            if (event.getTokenizedCardResponse().paymentMethodState == 1
                    && event.getTokenizedCardResponse().url != null) {
                rcsOtpBottomSheetFragment = RCSOtpBottomSheetFragment.newInstance(cardType, event.getTokenizedCardResponse().url);
                rcsOtpBottomSheetFragment.setCancelable(false);
                rcsOtpBottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");
            } else if (event.getTokenizedCardResponse().paymentMethodState == 3) {
                if (rcsOtpBottomSheetFragment != null) {
                    rcsOtpBottomSheetFragment.dismiss();
                    FragmentKt.findNavController(this).navigate(R.id.back_payment_methods, getArguments());
                }
            }
        } else {
            // Any non-zero errorId closes an open OTP sheet, shows the mapped error and ends
            // loading.
            if (rcsOtpBottomSheetFragment != null) {
                rcsOtpBottomSheetFragment.dismiss();
            }
            displayErrorBottomSheetDialog(event.getTokenizedCardResponse().errorId, event.getTokenizedCardResponse().errorMessage);
            setLoading(false);
        }
    }

    /**
     * A null message shows nothing. Code 2 gives a verification-failed sheet with contact support
     * and dismiss buttons; codes 1 and 3 to 6 give auth failed; any other code gives services
     * offline.
     */
    private void displayErrorBottomSheetDialog(int e, String s) {
        if (s == null) return;
        String title;
        String positiveMessage;
        String negativeMessage = null;
        // Reset on each call so a flag left by an earlier code-2 sheet does not make another sheet
        // send the help mail.
        contactSupport = false;
        switch (e) {
            case 2:
                title = getString(R.string.Zapper_Card_Verification_Failed_Title);
                positiveMessage = getString(R.string.Zapper_Contact_Support);
                negativeMessage = getString(R.string.Zapper_General_Dismiss);
                contactSupport = true;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 1:
                title = getString(R.string.Zapper_Card_Auth_Failed_Title);
                positiveMessage = getString(R.string.Zapper_General_Okay);
                break;
            default:
                title = getString(R.string.Zapper_Card_Services_Offline_Title);
                positiveMessage = getString(R.string.Zapper_General_Okay);
                break;
        }
        if (title == "") {
            return;
        }
        displayBottomSheet(title
                , s
                , positiveMessage
                , R.drawable.yellow_background_bottom_round_corners
                , negativeMessage
                , R.drawable.white_background_with_border_and_round_corners
                , new BaseBottomSheetListener() {
                    @Override
                    public void onPositive() {
                        // The mail is sent once and the flag cleared, so the positive action of a
                        // later sheet does nothing extra.
                        if (contactSupport) {
                            sendCardVerificationHelpMail();
                            contactSupport = false;
                        }
                    }

                    @Override
                    public void onDialogCancelled() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    public void displayOtpBottomSheet() {
        // A visible sheet blocks a second one, so repeated Next taps open only one.
        if (otpBottomsheet != null && otpBottomsheet.isVisible()) return;
        if (otpBottomsheet != null) {
            otpBottomsheet.dismiss();
        }

        displayBottomSheet(getString(R.string.Zapper_Card_Auth_Request_Title)
                , getString(R.string.Zapper_Otp_Description)
                , getString(R.string.Zapper_Send_Otp)
                , R.drawable.green_background_round_corners
                , getString(R.string.Zapper_General_Dismiss)
                , R.drawable.white_background_with_border_and_round_corners
                , new BaseBottomSheetListener() {
                    @Override
                    public void onPositive() {
                        // When the default was already set by the arguments the checkbox is hidden
                        // and ignored.
                        if (!setAsDefault) setAsDefault = cbSetDefault.isChecked();
                        String alias = etAlias != null && etAlias.getText() != null ? etAlias.getText().toString() : null;
                        // An empty alias falls back to the card type name.
                        if (alias == null || alias.length() == 0) alias = cardType.getName();

                        // A new id is made on each confirmation, before the network check, so a
                        // later event counts only when it carries the id of the latest attempt.
                        jobId = UUID.randomUUID().toString();
                        if (!isNetworkAvailable()) {
                            displayInternetConnectivityBottomSheet();
                        } else {
                            // The number is sent with the grouping spaces removed.
                            eventBus.post(new TokenizeStoreCardStarted(cardType.getId(), etCardNo.getText().toString().replace(" ", ""), alias, setAsDefault, jobId));
                            setLoading(true);
                        }
                    }

                    @Override
                    public void onNegative() {
                        setLoading(false);
                    }

                    @Override
                    public void onDialogCancelled() {

                    }
                });
        // Posted each time the sheet is shown, whatever the user then picks.
        eventBus.post(new CaptureImageStarted(null, CaptureImageJobEnum.ADD_CARD));
    }

    /**
     * Set only by the code-2 error sheet and read by its positive action to send the card
     * verification help mail.
     */
    boolean contactSupport = false;
}
