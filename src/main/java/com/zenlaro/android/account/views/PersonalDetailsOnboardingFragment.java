/*
 * Runs an onboarding screen where the user enters a first name, last name, email and mobile number
 * with a country dialing code, then accepts terms before the details are saved. On each resume it
 * posts GetAccountInfoStarted until the GetAccountInfoFinished handler has stored the returned
 * AccountModel, filled the fields and set fieldDataLoaded. After that, text watchers revalidate
 * the whole form on each edit and enable or dim the continue button. Focus changes recolor the
 * fields and, on blur, copy the inputs into the shared accountModel and show required or invalid
 * labels. The continue button or the keyboard action opens a terms bottom sheet; accepting it
 * writes the model through the account broker and posts SaveAccountDetailsStarted, and
 * SaveAccountDetailsFinished navigates to phone verification.
 */
package com.zenlaro.android.account.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.account.events.DateOfBirthSelectedStarted;
import com.zenlaro.android.account.events.GetAccountInfoFinished;
import com.zenlaro.android.account.events.GetAccountInfoStarted;
import com.zenlaro.android.account.events.SaveAccountDetailsFinished;
import com.zenlaro.android.account.events.SaveAccountDetailsStarted;
import com.zenlaro.android.account.events.SaveAccountDetailsValidationFailed;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.model.ValidationResult;
import com.zenlaro.android.account.views.adapters.CountryPhoneAdapter;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import la.droid.lib.zapper.remote.objects.Country;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the click and focus listeners itself, so one onClick and one onFocusChange serve the
 * continue button and all four input fields, which are told apart by reference comparison with the
 * stored views.
 */
public class PersonalDetailsOnboardingFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = PersonalDetailsOnboardingFragment.class.getSimpleName();

    private AppCompatEditText etFirstName;
        private AppCompatEditText etLastName;
        private AppCompatEditText etEmailAddress;
        private AppCompatTextView tvFirstNameLabel;
        private AppCompatTextView tvEmailLabel;
        private AppCompatTextView tvLastNameLabel;
        private AppCompatEditText etMobileNumber;
        private AppCompatTextView tvMobileNumber;
        private AppCompatSpinner spinnerCountry;
        private AppCompatTextView tvTitle;
        /**
         * Set by the spinner listener whenever an item is chosen and null until the first
         * selection fires. getDefaultCountryPosition reads it so a reloaded spinner keeps the
         * user's pick, and saveInformationAndOtp reads its phone code and ISO code.
         */
        public Country selectedCountry;

        private Button continueButton;

        private NestedScrollView nsCreateAccount;

        private View view;

        /**
         * Null until GetAccountInfoFinished arrives. isEmailValid returns false while it is null,
         * and bindModel and setFieldData dereference it, so they need the account info to have
         * loaded first.
         */
        private AccountModel accountModel;

        /**
         * Filled only by the DateOfBirthSelectedStarted handler; bindModel copies it into the
         * model only when it is non-null, so a missing date leaves the model's stored value as it
         * is.
         */
        private Date dateOfBirth;

        private BottomSheetFragment termsBottomSheet;

        /**
         * Scroll state for the action-bar title: the flag records whether the grey title is
         * showing, and the height is cached from the in-page title view.
         */
        boolean isTitleVisible = false;
        int titleHeight;
        /**
         * Keeps the email error hidden for text that was prefilled from the account; it turns
         * false the first time the user edits the email after loading.
         */
        private boolean firstLoadEmail = true;
        /**
         * Stays false until account info has filled the fields. The text watchers return early
         * while it is false, so the setText calls in setFieldData do not trigger validation on
         * their own, and onResume keeps requesting account info.
         */
        private boolean fieldDataLoaded = false;
        /**
         * True only for the first resume, which delays the status and navigation bar styling by
         * 2000 ms; later resumes apply it at once.
         */
        private boolean firstLoad = true;

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }

        /**
         * Wraps the bundle as fragment arguments, which the framework keeps when it recreates the
         * fragment.
         */
        public static PersonalDetailsOnboardingFragment newInstance(Bundle bundle) {
            PersonalDetailsOnboardingFragment endUserDetailsFragment = new PersonalDetailsOnboardingFragment();
            endUserDetailsFragment.setArguments(bundle);
            return endUserDetailsFragment;
        }

        public static PersonalDetailsOnboardingFragment newInstance() {
            Bundle args = new Bundle();
            return newInstance(args);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Starts a timed analytics event under the create-account name;
            // logCreateAccountTimeEvent later logs an event under the same name.
            analytics.startTimedEvent(getString(R.string.analytics_create_account));
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                 Bundle savedInstanceState) {

            // Inflates without attaching to the container, because the fragment manager adds the
            // returned view itself.
            view = inflater.inflate(R.layout.fragment_personal_details_onboarding, container, false);

            continueButton = view.findViewById(R.id.person_details_onboarding_continue);
            etFirstName = view.findViewById(R.id.etFirstName);
            tvFirstNameLabel = view.findViewById(R.id.tvFirstNameLabel);
            etLastName = view.findViewById(R.id.etLastName);
            tvLastNameLabel = view.findViewById(R.id.tvLastNameLabel);
            etEmailAddress = view.findViewById(R.id.etEmail);
            tvEmailLabel = view.findViewById(R.id.tvEmailLabel);
            continueButton.setOnClickListener(this);

            spinnerCountry = view.findViewById(R.id.spinnerCountry);
            // Keeps selectedCountry in step with the spinner; onNothingSelected leaves the last
            // choice in place.
            spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedCountry = (Country) adapterView.getItemAtPosition(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            etFirstName.setOnFocusChangeListener(this);
            etMobileNumber = view.findViewById(R.id.etMobileNumber);
            etMobileNumber.setImeActionLabel("Done", KeyEvent.KEYCODE_ENTER);
            // Done or Next on the mobile keyboard hides the keyboard and runs the same full check
            // as the continue button. Returning true consumes the action so the IME does not
            // handle it again.
            etMobileNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_ACTION_NEXT) {
                        MiscUtil.hideSoftKeyboard(getActivity());
                        checkFieldsAndProceedToTerms();
                        return true;
                    }
                    return false;
                }
            });
            etMobileNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
            etMobileNumber.setImeActionLabel("Next", EditorInfo.IME_ACTION_NEXT);
            etMobileNumber.setOnFocusChangeListener(this);
            tvMobileNumber = view.findViewById(R.id.tvMobileNumber);

            // Each field watcher waits for fieldDataLoaded and then revalidates the whole form, so
            // the button state always reflects every field, not only the one being edited.
            etFirstName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!fieldDataLoaded) {
                        return;
                    }
                    validateToEnableButton();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            etLastName.setOnFocusChangeListener(this);
            etLastName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!fieldDataLoaded) {
                        return;
                    }
                    validateToEnableButton();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            etMobileNumber.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!fieldDataLoaded) {
                        return;
                    }
                    validateToEnableButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            etEmailAddress.setOnFocusChangeListener(this);
            etEmailAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!fieldDataLoaded) {
                        return;
                    }
                    // The first edit after loading allows email errors to show, and resetting the
                    // label removes any "required" or "invalid" suffix that setInputFieldInvalid
                    // added.
                    firstLoadEmail = false;
                    tvEmailLabel.setText(getString(R.string.Zapper_User_Email));
                    validateToEnableButton();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            continueButton = view.findViewById(R.id.person_details_onboarding_continue);
            etEmailAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // On Next from the email field, focus jumps to the mobile field only while its
                    // length check fails (checked without painting an error). Otherwise the
                    // keyboard is hidden and focus cleared, which fires onFocusChange with
                    // hasFocus false and validates the email.
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        if (etMobileNumber != null && !isPhoneNumberValidLength(false))
                            etMobileNumber.requestFocus();
                        else {
                            MiscUtil.hideSoftKeyboard(getContext(), etEmailAddress);
                            etEmailAddress.clearFocus();
                        }
                        return true;
                    } else return false;
                }
            });


            tvTitle = view.findViewById(R.id.tvTitle);
            nsCreateAccount = view.findViewById(R.id.nsPersonalDetails);
            // Shows the grey action-bar title once the page has scrolled past the in-page title
            // and clears it when scrolled back. The flag limits calls to the moments the state
            // flips: with titleHeight 80, scrollY 100 sets the title once, and a later scrollY of
            // 40 clears it.
            nsCreateAccount.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    try {
                        // The height is re-read while it is 0, which is its value before layout,
                        // so the first non-zero measurement is cached.
                        if (titleHeight == 0) {
                            titleHeight = tvTitle.getHeight();
                        }
                        if (scrollY >= titleHeight) {

                            if (!isTitleVisible) {
                                setActionBarTitleGrey(getString(R.string.Zapper_Create_account));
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

            return view;
        }

        /**
         * Enables the button only when all four checks pass, and returns that result. The && chain
         * stops at the first failure, so the later checks, which also repaint their labels, run
         * only when the earlier ones pass. isEmailValid also writes the trimmed email into
         * accountModel, and the phone check runs without painting an error.
         */
        private boolean validateToEnableButton() {
            if (isEmailValid("ZAPPER_ERROR_EMAIL") && !checkFirstNameInValid() && !checkLastNameInValid() &&
                    isPhoneNumberValidLength(false)) {
                enableButton(true);
                return true;
            } else {
                enableButton(false);
                return false;
            }
        }

        /**
         * A disabled button is drawn at half opacity so the user sees it cannot be pressed.
         */
        private void enableButton(boolean setEnabled) {
            continueButton.setEnabled(setEnabled);

            if (setEnabled) {
                continueButton.setAlpha(1f);
            } else {
                continueButton.setAlpha(0.5f);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            clearActionBarButton();
            setMenuIcon(MenuIconEnum.BACK_ICON_GREY);
            setTitle("");
            if (firstLoad) {
                // On the first resume the bar styling waits 2000 ms and is skipped if the fragment
                // is no longer visible by then, so a fragment that has already left does not
                // restyle the bars.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (isVisible()) {
                            setStatusAndNavigationBarLight(true, true, 0);
                        }
                    }
                }, 2000L);
                firstLoad = false;
            } else {
                setStatusAndNavigationBarLight(true, true, 0);
            }

            // The adapter is rebuilt on every resume, and getDefaultCountryPosition restores the
            // selection, preferring the user's earlier pick.
            loadCountriesSpinner();


            // Account info is requested until its result has filled the fields through
            // GetAccountInfoFinished; later resumes keep the user's edits.
            if (!fieldDataLoaded) {
                eventBus.post(new GetAccountInfoStarted());
            }

        }

        /**
         * Copies only non-empty model values into the fields. The stored phone number includes the
         * dialing code, so the display drops as many leading characters as the selected country's
         * code has: stored "27821234567" with code "27" shows "821234567". This depends on the
         * spinner already holding the right country, which loadCountriesSpinner sets in onResume
         * before account info is requested.
         */
        public void setFieldData() {
            if (accountModel.getFirstName().length() > 0)
                etFirstName.setText(accountModel.getFirstName());
            if (accountModel.getLastName().length() > 0)
                etLastName.setText(accountModel.getLastName());
            if (accountModel.getEmail().length() > 0)
                etEmailAddress.setText(accountModel.getEmail());
            if (accountModel.getPhoneNumber().length() > 0)
                etMobileNumber.setText(accountModel.getPhoneNumber().substring(((Country) spinnerCountry.getItemAtPosition(spinnerCountry.getSelectedItemPosition())).getPhoneCode().length()));
            validateToEnableButton();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

        }

        @Override
        public void onClick(View v) {

            // The button runs the checks with the phone error shown, and
            // checkFieldsAndProceedToTerms repeats them before opening the sheet.
            if (v == continueButton) {
                if (!checkFirstNameInValid() && !checkLastNameInValid() && isEmailValid("ZAPPER_ERROR_EMAIL") &&
                        isPhoneNumberValidLength(true)) {
                    checkFieldsAndProceedToTerms();
                }
            }
        }

        @Override
        public boolean onBackPressed() {
            // Back closes the terms sheet if it is showing, otherwise finishes the host activity;
            // it returns true in both cases.
            if (termsBottomSheet != null && termsBottomSheet.isVisible()) {
                termsBottomSheet.dismiss();
            } else {
                getActivity().finish();
            }
            return true;
        }

        private void checkFieldsAndProceedToTerms() {
            if (!checkFirstNameInValid() && !checkLastNameInValid() &&
                    isEmailValid("ZAPPER_ERROR_EMAIL") && isPhoneNumberValidLength(true)) {

                showTermsAndConditionsBottomSheet();
            }
        }

        @SuppressWarnings("ConstantConditions")
        private void showTermsAndConditionsBottomSheet() {
            // A new sheet is built only when none is visible, so repeated taps or keyboard actions
            // do not stack sheets.
            if (termsBottomSheet == null || !termsBottomSheet.isVisible()) {
                termsBottomSheet = new BottomSheetFragment.Builder()
                        .setTitle(getString(R.string.Zapper_Accept_Terms))
                        .setBody(getString(R.string.Zapper_Accept_Terms_Description))
                        .setTileButton(true)
                        .setPositive(getString(R.string.btn_accept_cap), R.drawable.green_button_round_corners)
                        .setNegative(getString(R.string.btn_decline_cap), R.drawable.white_background_with_border_and_round_corners)
                        .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                            @Override
                            public void onTileButtonPressed() {
                                // The tile button inside the sheet opens the legal screen.
                                navigate(R.id.action_go_to_legal);
                            }

                            @Override
                            public void onPositiveBtnPressed() {
                                try {
                                    // saveInformationAndOtp catches its own exceptions, so the
                                    // sheet is dismissed after the save attempt; the outer catch
                                    // logs anything the dismiss itself throws.
                                    saveInformationAndOtp();
                                    termsBottomSheet.dismiss();
                                } catch (Exception e) {
                                    ZapperLog.e(TAG, e.getMessage(), e);
                                }
                            }

                            @Override
                            public void onNegativeBtnPressed() {
                                termsBottomSheet.dismiss();
                            }

                            @Override
                            public void onDialogCancelled() {

                            }

                            // The listener has to satisfy Parcelable, but it has no state to
                            // write.
                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel parcel, int i) {

                            }
                        }).build();

                // The bold spans sit at fixed character offsets, so they depend on the exact text
                // of the description resource; setSpan throws if the string is shorter than the
                // last offset.
                SpannableString termsDescription = new SpannableString(getString(R.string.Zapper_Accept_Terms_Description));
                termsDescription.setSpan(new StyleSpan(Typeface.BOLD), 56, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsDescription.setSpan(new StyleSpan(Typeface.BOLD), 73, 87, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsBottomSheet.setSpannableTileString(termsDescription);
                termsBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");
            }
        }

        /**
         * Binds names, email and date of birth into the model and sends it to the broker in the
         * personal-details, terms and phone-number validation contexts in turn. The phone is
         * stored as the country code followed by the number with one leading zero removed: code
         * "27" and input " 0821234567 " become "27821234567". Integer.valueOf needs a numeric
         * phone code and selectedCountry must be non-null; any exception is logged, the remaining
         * steps are skipped and no save event is posted.
         */
        private void saveInformationAndOtp() {
            try {
                bindModel();
                accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.PERSONAL_DETAILS);
                accountModel.setAcceptedTermsAndConditions(true);
                accountModel.setResetTermsAndCondition(true);
                accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.TERMS_AND_CONDITIONS);
                accountModel.setAcceptedTermsAndConditions(true);
                accountModel.setResetTermsAndCondition(true);
                logCreateAccountTimeEvent(getString(R.string.analytics_create_account_input_method_manual));
                accountModel.setPhonePrefix(Integer.valueOf(selectedCountry.getPhoneCode()));
                accountModel.setIsoCountryCode(selectedCountry.getIsoCode());
                String strippedPhoneNumber;
                String phoneNumber = etMobileNumber.getText().toString().trim();
                if (phoneNumber.startsWith("0")) {
                    strippedPhoneNumber = phoneNumber.replaceFirst("^0", "");
                } else {
                    strippedPhoneNumber = phoneNumber;
                }
                accountModel.setPhoneNumber(selectedCountry.getPhoneCode() + strippedPhoneNumber);
                accountModel.setPhoneNumberVerified("");
                accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.PHONE_NUMBER);
                // The save result comes back as SaveAccountDetailsFinished or
                // SaveAccountDetailsValidationFailed, handled below.
                eventBus.post(new SaveAccountDetailsStarted(accountModel, ValidationContextEnum.PERSONAL_DETAILS));
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }

        /**
         * Logs the create-account event with a fixed action value and the given input method as
         * parameters.
         */
        private void logCreateAccountTimeEvent(String method) {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString(getString(R.string.analytics_action), getString(R.string.analytics_next));
            analyticsBundle.putString(getString(R.string.analytics_create_account_input_method), method);
            analytics.logEvent(getString(R.string.analytics_create_account), analyticsBundle, true);
        }

        /**
         * Clears the email error label first, then copies the trimmed text fields into the shared
         * model and returns that same instance.
         */
        private AccountModel bindModel() {
            setEmailInvalid(false);
            accountModel.setFirstName(etFirstName.getText().toString().trim());
            accountModel.setLastName(etLastName.getText().toString().trim());
            if (dateOfBirth != null) {
                accountModel.setDateOfBirth(getDateOfBirth());
            }
            accountModel.setEmail(etEmailAddress.getText().toString().trim());
            return accountModel;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // On blur the model is refreshed from the inputs once loading has finished, and the
            // model is validated in the personal-details context. Only the email branch uses those
            // results. Each branch first restores the neutral grey style, and the field check that
            // follows may turn it red.
            if (!hasFocus) {
                if (fieldDataLoaded) {
                    accountModel = bindModel();
                }
                List<ValidationResult> validationResults = accountBroker.validateAccountModel(accountModel,
                        ValidationContextEnum.PERSONAL_DETAILS);
                if (v == etFirstName) {
                    tvFirstNameLabel.setTextColor(getColor(R.color.dark_grey));
                    etFirstName.setTextColor(getColor(R.color.primary_black));
                    etFirstName.setBackgroundResource(R.drawable.img_textfield_grey_underline);
                    checkFirstNameInValid();
                } else if (v == etLastName) {
                    etLastName.setTextColor(getColor(R.color.primary_black));
                    tvLastNameLabel.setTextColor(getColor(R.color.dark_grey));
                    etLastName.setBackgroundResource(R.drawable.img_textfield_grey_underline);
                    checkLastNameInValid();
                } else if (v == etEmailAddress) {
                    tvEmailLabel.setTextColor(getColor(R.color.dark_grey));
                    etEmailAddress.setTextColor(getColor(R.color.primary_black));
                    etEmailAddress.setBackgroundResource(R.drawable.img_textfield_grey_underline);
                    if (etEmailAddress.getText() != null) {
                        // Writing the trimmed text back fires the email watcher, which revalidates
                        // the form once loading has finished.
                        etEmailAddress.setText(etEmailAddress.getText().toString().trim());
                    }
                    applyValidation("ZAPPER_ERROR_EMAIL", validationResults);
                } else if (v == etMobileNumber) {
                    tvMobileNumber.setTextColor(getColor(R.color.dark_grey));
                    etMobileNumber.setTextColor(getColor(R.color.primary_black));
                    etMobileNumber.setBackgroundResource(R.drawable.img_textfield_grey_underline);
                    isPhoneNumberValidLength(true);
                }
            } else {
                if (v == etFirstName) {
                    etFirstName.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                    etFirstName.setTextColor(getColor(R.color.primary_blue));
                    tvFirstNameLabel.setTextColor(getColor(R.color.primary_blue));
                } else if (v == etLastName) {
                    etLastName.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                    etLastName.setTextColor(getColor(R.color.primary_blue));
                    tvLastNameLabel.setTextColor(getColor(R.color.primary_blue));
                } else if (v == etEmailAddress) {
                    etEmailAddress.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                    etEmailAddress.setTextColor(getColor(R.color.primary_blue));
                    tvEmailLabel.setTextColor(getColor(R.color.primary_blue));
                } else if (v == etMobileNumber) {
                    etMobileNumber.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                    etMobileNumber.setTextColor(getColor(R.color.primary_blue));
                    tvMobileNumber.setTextColor(getColor(R.color.primary_blue));
                }
            }
        }

        /**
         * Returns false when the edit text is null or when the check throws, and the exception is
         * logged, so a failure never marks the field invalid.
         */
        private boolean checkFieldInvalid(AppCompatTextView tv, AppCompatEditText et, String errorDef) {
            boolean invalid = false;
            try {
                if (et != null) {
                    invalid = isInvalidString(et.getText().toString());
                    setInputFieldInvalid(invalid, tv, et, errorDef);
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
            return invalid;
        }

        private boolean checkFirstNameInValid() {
            return checkFieldInvalid(tvFirstNameLabel, etFirstName, getString(R.string.Zapper_User_FirstName));
        }

        private boolean checkLastNameInValid() {
            return checkFieldInvalid(tvLastNameLabel, etLastName, getString(R.string.Zapper_User_LastName));
        }

        private void setEmailInvalid(boolean invalid) {
            setInputFieldInvalid(invalid, tvEmailLabel, etEmailAddress, getString(R.string.Zapper_User_Email));
        }

        /**
         * Spaces are removed first, then the value is invalid if empty or if any character is not
         * a letter. "Mary Ann" passes, "José" passes because Character.isLetter accepts accented
         * letters, while "O'Neil" and "Anne-Marie" fail on the apostrophe and hyphen.
         */
        private boolean isInvalidString(String value) {
            value = value.replaceAll(" ", "");
            if (TextUtils.isEmpty(value)) {
                return true;
            }

            for (char c : value.toCharArray()) {
                if (!Character.isLetter(c))
                    return true;
            }
            return false;
        }

        /**
         * Valid lengths are 6 to 18 characters of the raw text, so spaces count: "821234567" (9)
         * passes and "12345" (5) fails. With showInvalid false it only reports the result and
         * leaves the field's style alone.
         */
        public boolean isPhoneNumberValidLength(boolean showInvalid) {
            boolean valid = false;
            if (etMobileNumber != null && etMobileNumber.getText().toString().length() > 0) {
                int phoneLength = etMobileNumber.getText().toString().length();
                if (phoneLength > 5 && phoneLength < 19) {
                    valid = true;
                }
            }
            if (showInvalid) {
                setInputFieldInvalid(!valid, tvMobileNumber, etMobileNumber, getString(R.string.Zapper_Account_Mobile_Number));
            }
            return valid;
        }

        /**
         * Invalid paints the red style and labels the field "<label> invalid" when it has
         * non-blank text, or "<label> required" when it is blank. Valid restores the blue or grey
         * style according to current focus and the plain label text.
         */
        private void setInputFieldInvalid(boolean invalid, AppCompatTextView tv, AppCompatEditText et, String errorDef) {
            if (invalid) {
                et.setBackgroundResource(R.drawable.img_textfield_red_underline);
                tv.setTextColor(getColor(R.color.primary_red));
                if (et.getText() != null && et.getText().toString().trim().length() > 0)
                    tv.setText(errorDef + " " + getString(R.string.invalid).toLowerCase());
                else
                    tv.setText(errorDef + " " + getString(R.string.required).toLowerCase());
            } else {
                if (et.hasFocus()) {
                    et.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                    et.setTextColor(getColor(R.color.primary_blue));
                    tv.setTextColor(getColor(R.color.primary_blue));
                } else {
                    et.setBackgroundResource(R.drawable.img_textfield_grey_underline);
                    et.setTextColor(getColor(R.color.primary_black));
                    tv.setTextColor(getColor(R.color.dark_grey));
                }
                tv.setText(errorDef);
            }
        }

        /**
         * Builds a new Date from dateOfBirth through a Calendar. Setting year, month and day from
         * the same calendar leaves the time of day as it was, so the result has the same instant
         * as the stored date.
         */
        private Date getDateOfBirth() {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateOfBirth);

            cal.set(cal.get(Calendar.YEAR)
                    , cal.get(Calendar.MONTH)
                    , cal.get(Calendar.DAY_OF_MONTH));
            return cal.getTime();
        }

    /**
     * Stores the loaded model and fills the fields. If the form is still incomplete, it focuses
     * the first empty field after 1900 ms, but only if the fragment is still visible.
     * fieldDataLoaded is set after the try block, so it turns true even when filling fails, which
     * turns on the watchers and stops further account-info requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetAccountInfoFinished event)
    {
        try {
            accountModel = event.getAccountModel();
            setFieldData();

            if(!validateToEnableButton()) {
                try {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isVisible()) {
                                MiscUtil.requestFocusOnFirstEmptyField(etFirstName, etLastName, etEmailAddress, etMobileNumber);
                            }
                        }
                    }, 1900L);
                }
                catch (Exception ex) {
                    ZapperLog.e(TAG, ex.getMessage(), ex);
                }
            }
        }
        catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
        fieldDataLoaded = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DateOfBirthSelectedStarted event)
    {
        // Keeps the model and the local field in step, so bindModel does not later overwrite the
        // chosen date.
        accountModel.setDateOfBirth(event.getDateOfBirth());
        dateOfBirth = event.getDateOfBirth();

        List<ValidationResult> results = accountBroker.validateAccountModel(accountModel, ValidationContextEnum.PERSONAL_DETAILS);
        applyValidation("ZAPPER_ERROR_DOB", results);
        DateFormat.getDateFormat(getActivity());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveAccountDetailsFinished event)
    {
        // A saved account moves straight on to phone number verification.
        navigate(R.id.verifyPhoneNumber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveAccountDetailsValidationFailed event)
    {
        // Validation failures from a save are applied through the email-only overload below.
        applyValidation(event.getValidationResultList());
    }

    private void applyValidation(List<ValidationResult> validationResults) {
            applyValidation("ZAPPER_ERROR_EMAIL", validationResults);

        }

        /**
         * Marks the email invalid when any result for the given member carries at least one
         * message. It never clears the error; clearing happens in isEmailValid and bindModel.
         */
        private void applyValidation(String member, List<ValidationResult> validationResults) {
            for(ValidationResult result : validationResults) {
                if(result.getValidatedMember().equals(member) && result.getValidationMessageList().size() > 0){
                    if(member.equals("ZAPPER_ERROR_EMAIL")){
                        setEmailInvalid(true);
                    }

                }
            }
        }

        /**
         * Writes the trimmed email into the model, then validates the whole model in the
         * personal-details context and looks only at results for the given member. An error is
         * painted only after the user has edited the email and the field has lost focus, so
         * prefilled text and text being typed stay unmarked, but false is returned either way.
         * When no message is found, the error style is cleared.
         */
        private boolean isEmailValid(String member) {
            if (accountModel == null) {
                return false;
            }
            accountModel.setEmail(etEmailAddress.getText().toString().trim());
            List<ValidationResult> validationResults = accountBroker.validateAccountModel(accountModel, ValidationContextEnum.PERSONAL_DETAILS);
            for(ValidationResult result : validationResults) {
                if(result.getValidatedMember().equals(member) && result.getValidationMessageList().size()> 0){
                    if(member.equals("ZAPPER_ERROR_EMAIL")){
                        if(!firstLoadEmail && etEmailAddress != null && !etEmailAddress.hasFocus())
                            setEmailInvalid(true);
                    }
                    return false;
                }
            }
            setEmailInvalid(false);
            return true;
        }


        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
        }

        @Override
        public void onDetach() {
            super.onDetach();
        }

        /**
         * The adapter lists every seeded country. When no country matches the preferred ISO code
         * the spinner keeps its default first position.
         */
        private void loadCountriesSpinner() {
            List<Country> countries = seededDataBroker.getAllCountries();
            spinnerCountry.setAdapter(new CountryPhoneAdapter(getActivity(), countries));
            int setPosition = getDefaultCountryPosition(countries);
            if(setPosition != -1)
                spinnerCountry.setSelection(setPosition);
        }

        /**
         * The country the user picked takes priority, then a stored account ISO code, then the
         * device locale's country. Returns -1 when no country matches, and the spinner then keeps
         * its default selection.
         */
        private int getDefaultCountryPosition(List<Country> countries) {
            String countryIsoCode = Locale.getDefault().getCountry();
            if(!accountBroker.getAccountInfo().getIsoCountryCode().equals("")) {
                countryIsoCode = accountBroker.getAccountInfo().getIsoCountryCode();
            }
            if (selectedCountry != null) {
                countryIsoCode = selectedCountry.getIsoCode();
            }
            // A linear scan returns the first country whose ISO code matches exactly; the
            // comparison is case-sensitive.
            for(int i = 0; i < countries.size();i++) {
                if(countries.get(i).getIsoCode().equals(countryIsoCode)) {
                    return i;
                }
            }
            return -1;
        }

        public interface Callbacks {
            void startOtp();
        }
    }
