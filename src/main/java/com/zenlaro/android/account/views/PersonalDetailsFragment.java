/*
 * Shows and edits the signed-in user's personal details (first and last name, email, date of
 * birth, and a mobile number split into a country prefix and a local part), checks them, and saves
 * them or starts phone verification. onViewCreated wires the views and listeners, and onResume
 * loads the account into accountModel, picks the country, and fills the fields once, guarded by
 * firstLoad. After that, edits flow through bindModel into accountModel and are checked with
 * accountBroker, while checkButtonText keeps the Save button and the delete-account link in step.
 * Saving, deleting and resetting are asked for by posting events, and the matching finished or
 * failed events come back to the onEventMainThread subscribers. Deleting the account first needs
 * biometrics or a PIN when either is required, and falls back from biometrics to the PIN screen.
 */
package com.zenlaro.android.account.views;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.zenlaro.android.R;
import com.zenlaro.android.account.dialogs.DatePickerDialogFragment;
import com.zenlaro.android.account.events.DateOfBirthSelectedStarted;
import com.zenlaro.android.account.events.DeleteUserProfileFinished;
import com.zenlaro.android.account.events.DeleteUserProfileStarted;
import com.zenlaro.android.account.events.MasterResetStarted;
import com.zenlaro.android.account.events.SaveAccountDetailsFinished;
import com.zenlaro.android.account.events.SaveAccountDetailsStarted;
import com.zenlaro.android.account.events.SaveAccountDetailsValidationFailed;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.model.ValidationResult;
import com.zenlaro.android.account.views.adapters.CountryPhoneAdapter;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.biometrics.BiometricHandler;
import com.zenlaro.android.base.biometrics.interfaces.AuthenticationCallback;
import com.zenlaro.android.base.biometrics.interfaces.BiometricInitializationCallback;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.cache.enums.CacheEnum;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.security.models.OtpComplete;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.util.PermissionUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.history.repository.HistoryRepository;
import com.zenlaro.android.merchant.repository.MerchantRepository;
import com.zenlaro.android.preferences.enums.PinEnum;
import com.zenlaro.android.preferences.repository.PreferenceRepository;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import la.droid.lib.zapper.remote.objects.Country;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, focus-change and spinner-selection listener, so onClick and onFocusChange
 * tell fields apart by comparing the view reference against each field.
 */
public class PersonalDetailsFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener
{
    /**
     * Used as the log tag and also passed to the PIN screen as "calling_fragment".
     */
    private static final String TAG = "PersonalDetailsFragment";
    private View rootView;
    private AppCompatEditText firstNameET;
    private AppCompatEditText lastNameET;
    private AppCompatEditText dateOfBirthET;
    private AppCompatEditText emailAddressET;
    /**
     * Holds only the local part of the number; the full number used in every comparison is
     * selectedCountry's phone code followed by this text.
     */
    public AppCompatEditText phoneNumberET;
    protected AppCompatSpinner countrySpinner;
    private ScrollView nsAccount;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvDeleteAccount;
    private AppCompatTextView tvDOBLabel;
    private AppCompatTextView tvEmailLabel;
    private AppCompatTextView tvLastNameLabel;
    private AppCompatTextView tvFirstNameLabel;
    private AppCompatTextView tvMobileNumberLabel;

    private AppCompatButton continueButton;
    /**
     * Reloaded from accountBroker in onResume and on every checkButtonText, so edits written by
     * bindModel last only until the next reload.
     */
    private AccountModel accountModel;
    private PermissionUtil.PermissionResultHandler permissionResultHandler;
    /**
     * Set from the stored account in setFieldData or from a picked date; bindModel copies it into
     * the model only when it is non-null.
     */
    private Date dateOfBirth;
    /**
     * Measured lazily on the first scroll event and re-read while it is still 0, such as before
     * layout.
     */
    int titleHeight;
    /**
     * Tracks whether the action bar currently shows the title, so the title is set only when the
     * scroll crosses the threshold, not on every scroll event.
     */
    boolean isTitleVisible = false;
    private List<Country> countries;
    /**
     * True until onResume has filled the fields the first time; while true, checkButtonText does
     * nothing and onResume repopulates the country and fields.
     */
    private boolean firstLoad = true;
    /**
     * Written by spinner selection, by onResume on the first load, and restored from saved state
     * in onCreate.
     */
    public Country selectedCountry;

    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Null means biometrics are unavailable or failed to start, which sends delete verification to
     * the PIN screen.
     */
    BiometricHandler biometricHandler;

    private static final String SELECTED_COUNTRY_KEY = "SELECTED_COUNTRY_KEY";

    private AlertDialog verifyDialog;
    /**
     * Argument key; when it is true, onResume opens the delete dialog once, then removes the key
     * so later resumes don't reopen it.
     */
    public static final String SHOW_DELETE_DIALOG = "show_del_diag";

    /**
     * Passes an empty Bundle so getArguments() is non-null for callers that don't supply one.
     */
    public static PersonalDetailsFragment newInstance()
    {
        return newInstance(new Bundle());
    }

    public static PersonalDetailsFragment newInstance(Bundle args)
    {
        PersonalDetailsFragment fragment = new PersonalDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_personal_details, container, false);
    }

    /**
     * Only finds views and attaches listeners; field contents are filled later in onResume, once
     * accountModel is loaded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;
        continueButton = view.findViewById(R.id.person_details_onboarding_continue);
        tvTitle = view.findViewById(R.id.tvTitle);

        firstNameET = view.findViewById(R.id.etFirstName);
        lastNameET = view.findViewById(R.id.etLastName);
        emailAddressET = view.findViewById(R.id.etEmail);
        dateOfBirthET = view.findViewById(R.id.person_details_onboarding_date_of_birth);

        tvDeleteAccount = view.findViewById(R.id.tvDeleteAccount);
        tvFirstNameLabel = view.findViewById(R.id.tvFirstNameLabel);
        tvLastNameLabel = view.findViewById(R.id.tvLastNameLabel);
        tvEmailLabel = view.findViewById(R.id.tvEmailLabel);
        tvMobileNumberLabel = view.findViewById(R.id.tvMobileNumberLabel);
        tvFirstNameLabel = view.findViewById(R.id.tvFirstNameLabel);
        tvDOBLabel = view.findViewById(R.id.tvDOBLabel);

        // A click on the date field opens the date picker through onClick; focus changes are
        // handled separately below.
        dateOfBirthET.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        firstNameET.setOnFocusChangeListener(this);
        lastNameET.setOnFocusChangeListener(this);
        emailAddressET.setOnFocusChangeListener(this);
        dateOfBirthET.setOnFocusChangeListener(this);

        countrySpinner = view.findViewById(R.id.spin_phone_country);
        countrySpinner.setOnItemSelectedListener(this);
        // The same list backs the spinner adapter and the index search in
        // getDefaultCountryPosition, so a list index is a spinner position.
        countries = seededDataBroker.getAllCountries();

        phoneNumberET = view.findViewById(R.id.etMobileNumber);
        phoneNumberET.setOnFocusChangeListener(this);
        tvMobileNumberLabel = view.findViewById(R.id.tvMobileNumberLabel);

        CountryPhoneAdapter dataAdapter = new CountryPhoneAdapter(getContext(), countries);
        countrySpinner.setAdapter(dataAdapter);

        // Deleting requires identity verification when PIN or biometrics are enabled; otherwise
        // the confirmation sheet opens directly.
        tvDeleteAccount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (PreferenceRepository.requiresPin(getContext()) || PreferenceRepository.requiresBiometrics(getContext()))
                {
                    promptForPinWithRetryOnFailure();
                } else
                {
                    displayDeleteAccountDialog();

                }
            }
        });

        // Each watcher re-evaluates the Save button after every edit; during the first fill,
        // checkButtonText returns early because firstLoad is still true.
        firstNameET.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                checkButtonText();
            }
        });

        lastNameET.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                checkButtonText();

            }
        });

        phoneNumberET.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                checkButtonText();

            }
        });

        emailAddressET.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                checkButtonText();

            }
        });

        // Swaps the action bar title in once the in-page title has scrolled out of view.
        nsAccount = view.findViewById(R.id.nsAccount);
        nsAccount.setOnScrollChangeListener(new View.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                try
                {
                    // Example: if the title measures 120 px, scrolling to 130 sets the grey title,
                    // and scrolling back to 50 clears it again.
                    if (titleHeight == 0)
                    {
                        titleHeight = tvTitle.getHeight();
                    }
                    if (scrollY >= titleHeight)
                    {
                        if (!isTitleVisible)
                        {
                            setActionBarTitleGrey(getString(R.string.zapper_account));
                            isTitleVisible = true;
                        }
                    } else
                    {
                        if (isTitleVisible)
                        {
                            setActionBarTitleGrey("");
                            isTitleVisible = false;
                        }
                    }
                } catch (Exception ex)
                {
                    // Any error in the scroll handling is logged and ignored, so scrolling itself
                    // keeps working.
                    ZapperLog.e(TAG, ex.getMessage(), ex);
                }
            }
        });
    }

    /**
     * Runs before onViewCreated and onResume, so a restored country is already present when
     * onResume runs; on a first load, onResume replaces it from the spinner.
     */
    @Override
    public void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);
        if (savedState != null)
        {
            selectedCountry = (Country) savedState.getSerializable(SELECTED_COUNTRY_KEY);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The dialog is shown once per argument, because the key is removed right after it is
        // checked.
        if (getArguments() != null && getArguments().containsKey(SHOW_DELETE_DIALOG))
        {
            if (getArguments().getBoolean(SHOW_DELETE_DIALOG))
            {
                displayDeleteAccountDialog();
            }
            getArguments().remove(SHOW_DELETE_DIALOG);
        }

        setTitle(""); // set empty title, will change when we scroll down

        setStatusAndNavigationBarLight(true, true, 0);

        setMenuIcon(MenuIconEnum.BACK_ICON_GREY);

        // Reloaded on every resume, so the model reflects the persisted account and not any
        // unsaved binding.
        accountModel = accountBroker.getAccountInfo();
        // Selects the account's country, or failing that the device locale's country; if neither
        // matches any entry (-1), the spinner keeps its current selection.
        if (firstLoad && countries != null && countries.size() > 0)
        {
            int countryPosition = getDefaultCountryPosition();
            if (countryPosition != -1)
            {
                countrySpinner.setSelection(countryPosition);
            }
            // Read straight from the spinner so that selectedCountry is set before the number is
            // split below, without waiting on onItemSelected.
            selectedCountry = (Country) countrySpinner.getItemAtPosition(countrySpinner.getSelectedItemPosition());
        }
        // The stored number includes the country prefix, which is cut off by length; for example,
        // code "27" and stored "27821234567" put "821234567" in the field.
        if (firstLoad && accountModel.getPhoneNumber().length() > 0)
        {
            phoneNumberET.setText(accountModel.getPhoneNumber().substring(selectedCountry.getPhoneCode().length()));
        }

        if(firstLoad)
        {
            setFieldData();
            checkButtonText();
            // From here on, text watchers and spinner selections run the full button checks.
            firstLoad = false;
        }


        // The handler is created once per fragment instance; each failure callback nulls it so
        // promptForPinWithRetryOnFailure falls back to the PIN screen.
        if (PreferenceRepository.requiresBiometrics(getContext())) {

            try {
                if(biometricHandler == null)
                {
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
            }
            catch (Exception ex)
            {
                biometricHandler = null;
                ZapperLog.e(TAG, ex.getMessage(), ex);
            }
        }
    }

    /**
     * The continue button binds and validates; on any error it marks the email and DOB fields, and
     * otherwise it saves or first asks to confirm a number change.
     */
    @Override
    public void onClick(View v)
    {
        if (v == dateOfBirthET)
        {
            // The picker receives the model, and its result comes back as a
            // DateOfBirthSelectedStarted event.
            DatePickerDialogFragment.newInstance(accountModel).show(getFragmentManager(), "datePicker");
        } else if (v == continueButton)
        {
            bindModel();

            List<ValidationResult> validationResultList = accountBroker.validateAccountModel(accountModel, ValidationContextEnum.PERSONAL_DETAILS);
            if (validationResultList.size() > 0)
            {
                applyValidation(validationResultList);
            } else
            {
                // Saves directly only when the entered full number equals the verified one; for
                // example, code "27", field "821234567" and verified "27821234567" match.
                if(accountModel.getPhoneNumberVerified().equals(selectedCountry.getPhoneCode() + phoneNumberET.getText().toString()))
                {
                    saveUserDetails();
                }
                else
                {
                    displayBottomSheetDialog();
                }
            }
        }
    }

    /**
     * Saves only when both names pass; the result arrives as SaveAccountDetailsFinished, or as
     * SaveAccountDetailsValidationFailed.
     */
    private void saveUserDetails()
    {
        if (hasFirstAndLastName())
        {
            bindModel();

            Bundle bundle = new Bundle();
            // Analytics values are the strings "true" or "false" from String.valueOf on booleans.
            bundle.putString(getString(R.string.analytics_account_saw_missing_information), String.valueOf(accountModel.hasMissingInformation()));
            bundle.putString(getString(R.string.analytics_account_has_date_of_birth), String.valueOf(accountModel.getDateOfBirth() != null));
            bundle.putString(getString(R.string.analytics_account_action), getString(R.string.analytics_account_action_save));
            analytics.logEvent(getString(R.string.analytics_account), bundle, false);

            eventBus.post(new SaveAccountDetailsStarted(accountModel, ValidationContextEnum.PERSONAL_DETAILS));
        }
    }





    /**
     * Runs after the user confirms a number change; if the number already equals the verified one
     * it goes straight to onNext.
     */
    private void handlePhoneVerification()
    {


        if(accountModel.getPhoneNumberVerified().equals(selectedCountry.getPhoneCode() + phoneNumberET.getText().toString()))
        {
            onNext();
        }
        else
        {
            // A number of invalid length stops here with the field marked red, and the model is
            // left untouched.
            if (isPhoneNumberValidLength())
            {

                // Integer.valueOf parses the phone code and throws NumberFormatException if it
                // holds a non-digit.
                accountModel.setPhonePrefix(Integer.valueOf(selectedCountry.getPhoneCode()));
                accountModel.setIsoCountryCode(selectedCountry.getIsoCode());
                String phoneNumber = phoneNumberET.getText().toString().trim();

                // Only one leading zero is removed; for example, code "27" with "0821234567"
                // stores "27821234567".
                if(phoneNumber.startsWith("0"))
                {
                    phoneNumber  = phoneNumber.replaceFirst("^0", "");
                }

                accountModel.setPhoneNumber(selectedCountry.getPhoneCode() + phoneNumber);
                // Clearing the verified number marks the new number as unverified until
                // verification completes.
                accountModel.setPhoneNumberVerified("");
                // The number change is persisted here, before verification starts and whether or
                // not the network is up.
                accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.PHONE_NUMBER);

                OtpComplete otpComplete = new OtpComplete();
                // OTP_COMPLETE is stored as the string "false", from String.valueOf(false).
                otpComplete.initializeInstance(String.valueOf(false));
                securityValueProvider.setPersistedData(PersistedSecurityDataType.OTP_COMPLETE, otpComplete);

                // When offline, a connectivity sheet is shown instead of moving to verification;
                // the model update above has already happened.
                if (ZapperApplication.getApplication().isNetworkAvailable())
                    onNext();
                else
                    displayInternetConnectivityBottomSheet();
            }
        }
    }

    /**
     * Counts the prefix and the typed text together and accepts totals from 6 to 18; for example,
     * "27" plus "821234567" is 11, which is valid. It also paints the field red or grey as a side
     * effect.
     */
    public boolean isPhoneNumberValidLength()
    {
        boolean isValidLength = false;

        int phoneNumberLength = phoneNumberET.getText().length() + selectedCountry.getPhoneCode().length();

        isValidLength = phoneNumberLength > 5 && phoneNumberLength < 19;

        setNumberInvalid(!isValidLength);

        return isValidLength;
    }

    private void setNumberInvalid(boolean isInvalid) {
        setFieldInvalid(isInvalid, phoneNumberET, tvMobileNumberLabel, R.id.tvMobileLabelError);
    }

    /**
     * Returns to the previous screen when the number is already verified; otherwise it opens phone
     * verification, tagging the caller as 4.
     */
    private void onNext()
    {
        if(accountModel.getPhoneNumberVerified().equals(selectedCountry.getPhoneCode() + phoneNumberET.getText().toString()))
        {
            onBackPressed();
        }
        else
        {
            Bundle bundle = new Bundle();
            bundle.putInt("CALLING_FRAGMENT", 4);
            navigate(R.id.verifyPhoneNumber, bundle);
        }
    }



    /**
     * Copies the trimmed names, the email and any picked date into accountModel; the phone number
     * is written only by handlePhoneVerification.
     */
    private AccountModel bindModel()
    {
        try
        {
            if (accountModel != null)
            {
                // Email and DOB error styling is cleared first, so the validation that follows can
                // re-mark only the fields that still fail.
                setEmailInvalid(false);
                setDOBInvalid(false);

                accountModel.setFirstName(firstNameET.getText().toString().trim());
                accountModel.setLastName(lastNameET.getText().toString().trim());

                // With no picked date, the model keeps its existing date of birth.
                if (dateOfBirth != null)
                {
                    accountModel.setDateOfBirth(getDateOfBirth());
                }

                accountModel.setEmail(emailAddressET.getText().toString().trim());
            }
        } catch (Exception ex)
        {
            // Errors are logged and the model is returned as it stands, possibly partly updated.
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }

        return accountModel;
    }

    /**
     * When a field loses focus it is checked on its own; when it gains focus it is repainted blue
     * and its error label is hidden.
     */
    @Override
    public void onFocusChange(View v, boolean hasfocus)
    {
        if (!hasfocus)
        {
            bindModel();

            // Validation runs for every field, but its results are used only for email and DOB;
            // names use the local letter check instead.
            List<ValidationResult> validationResultList = accountBroker.validateAccountModel(accountModel, ValidationContextEnum.PERSONAL_DETAILS);

            if(v == firstNameET)
            {
                setFirstNameInvalid(isInvalidString(firstNameET.getText().toString()));
            }
            else if(v == lastNameET)
            {
                setLastNameInvalid(isInvalidString(lastNameET.getText().toString()));
            }
            else if (v == emailAddressET)
            {
                applyValidation("ZAPPER_ERROR_EMAIL", validationResultList);
            }
            else if (v == dateOfBirthET)
            {
                applyValidation("ZAPPER_ERROR_DOB", validationResultList);
            }
            else if (v == phoneNumberET)
            {
                // Called for its styling side effect; the returned flag is not needed here.
                isPhoneNumberValidLength();
            }

        } else
        {
            if (v == firstNameET)
            {
                firstNameET.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                firstNameET.setTextColor(getColor(R.color.primary_blue));
                tvFirstNameLabel.setTextColor(getColor(R.color.primary_blue));
                rootView.findViewById(R.id.tvFirstNameLabelError).setVisibility(View.INVISIBLE);
            } else if (v == lastNameET)
            {
                lastNameET.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                lastNameET.setTextColor(getColor(R.color.primary_blue));
                tvLastNameLabel.setTextColor(getColor(R.color.primary_blue));
                rootView.findViewById(R.id.tvLastNameLabelError).setVisibility(View.INVISIBLE);
            } else if (v == emailAddressET)
            {
                emailAddressET.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                emailAddressET.setTextColor(getColor(R.color.primary_blue));
                tvEmailLabel.setTextColor(getColor(R.color.primary_blue));
                rootView.findViewById(R.id.tvEmailLabelError).setVisibility(View.INVISIBLE);
            } else if (v == dateOfBirthET)
            {
                dateOfBirthET.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                dateOfBirthET.setTextColor(getColor(R.color.primary_blue));
                tvDOBLabel.setTextColor(getColor(R.color.primary_blue));
                rootView.findViewById(R.id.tvDobLabelError).setVisibility(View.INVISIBLE);
            } else if (v == phoneNumberET)
            {
                phoneNumberET.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                phoneNumberET.setTextColor(getColor(R.color.primary_blue));
                tvMobileNumberLabel.setTextColor(getColor(R.color.primary_blue));
                rootView.findViewById(R.id.tvMobileLabelError).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Checks the first name before the last, so when the first name fails, only it is marked and
     * the last name is not checked.
     */
    private boolean hasFirstAndLastName() {

        if (firstNameET.getText().toString().trim().length() == 0 || isInvalidString(firstNameET.getText().toString())) {

            setFirstNameInvalid(true);
            return false;
        }
        if (lastNameET.getText().toString().trim().length() == 0 || isInvalidString(lastNameET.getText().toString())) {

            setLastNameInvalid(true);
            return false;
        }
        return true;
    }

    /**
     * A focused field is always shown blue, whatever isInvalid is; unfocused, it is red with an
     * error label or reset to grey.
     */
    private void setFieldInvalid(boolean isInvalid, AppCompatEditText invalidEditText, AppCompatTextView invalidTextLabel, int invalidLabelIdError)
    {
        if (invalidEditText.hasFocus())
        {

            invalidEditText.setTextColor(getColor(R.color.primary_blue));
            invalidTextLabel.setTextColor(getColor(R.color.primary_blue));
            invalidEditText.setBackgroundResource(R.drawable.img_textfield_blue_underline);
            rootView.findViewById(invalidLabelIdError).setVisibility(View.INVISIBLE);
        } else
        {
            if (isInvalid)
            {
                invalidEditText.setBackgroundResource(R.drawable.img_textfield_red_underline);
                invalidTextLabel.setTextColor(getColor(R.color.primary_red));
                invalidEditText.setTextColor(getColor(R.color.primary_red));

                rootView.findViewById(invalidLabelIdError).setVisibility(View.VISIBLE);

                // The label reads "invalid" when there is text and "required" when the field is
                // blank, lower-cased in the default locale.
                if (invalidEditText.getText().toString().trim().length() > 0)
                {
                    ((AppCompatTextView) rootView.findViewById(invalidLabelIdError)).setText(getString(R.string.invalid).toLowerCase(Locale.getDefault()));
                } else
                {
                    ((AppCompatTextView) rootView.findViewById(invalidLabelIdError)).setText(getString(R.string.required).toLowerCase(Locale.getDefault()));
                }

            } else
            {
                invalidEditText.setTextColor(getColor(R.color.primary_black));
                invalidTextLabel.setTextColor(getColor(R.color.dark_grey));
                invalidEditText.setBackgroundResource(R.drawable.img_textfield_grey_underline);
                rootView.findViewById(invalidLabelIdError).setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setFirstNameInvalid(boolean isInvalid)
    {
        setFieldInvalid(isInvalid, firstNameET, tvFirstNameLabel, R.id.tvFirstNameLabelError);
    }

    /**
     * Blank or null is invalid; otherwise, after removing spaces, any character that is not a
     * letter makes it invalid.
     */
    private boolean isInvalidString(String firstName){
        if (firstName == null || firstName.trim().isEmpty())
            return true;

        // Only the space character is removed; for example, "Anne Marie" passes, while "O'Neil",
        // "Jean-Luc" or a tab fail. Character.isLetter accepts accented letters such as "José".
        firstName = firstName.replaceAll(" ", "");

        if(!TextUtils.isEmpty(firstName))
        {
            char[] letters = firstName.toCharArray();
            for(char letter: letters) {
                if (!Character.isLetter(letter)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setLastNameInvalid(boolean isInvalid)
    {
        setFieldInvalid(isInvalid, lastNameET, tvLastNameLabel, R.id.tvLastNameLabelError);
    }

    private void setEmailInvalid(boolean isInvalid)
    {
        setFieldInvalid(isInvalid, emailAddressET, tvEmailLabel, R.id.tvEmailLabelError);
    }

    private void setDOBInvalid(boolean isInvalid)
    {
        setFieldInvalid(isInvalid, dateOfBirthET, tvDOBLabel, R.id.tvDobLabelError);
    }

    /**
     * Applies only the email and DOB results; other members in the list are ignored.
     */
    private void applyValidation(List<ValidationResult> validationResultList)
    {
        applyValidation("ZAPPER_ERROR_EMAIL", validationResultList);
        applyValidation("ZAPPER_ERROR_DOB", validationResultList);
    }

    /**
     * Marks the field for any matching result that carries messages, and never clears it; clearing
     * happens in bindModel or on focus.
     */
    private void applyValidation(String validationMemberEnum, List<ValidationResult> validationResultList)
    {
        for (ValidationResult validationResult : validationResultList)
        {
            if (validationResult.getValidatedMember().equals(validationMemberEnum))
            {
                if (validationResult.getValidationMessageList().size() > 0)
                {
                    if (validationMemberEnum.equals("ZAPPER_ERROR_EMAIL"))
                    {
                        setEmailInvalid(true);
                    }

                    if (validationMemberEnum.equals("ZAPPER_ERROR_DOB"))
                    {
                        setDOBInvalid(true);
                    }
                }
            }
        }


    }

    /**
     * Works like applyValidation, but also returns false when a matching result has messages.
     */
    private boolean isValidEmailAndDOB(String validationMemberEnum, List<ValidationResult> validationResultList)
    {
        boolean isValid = true;
        for (ValidationResult validationResult : validationResultList)
        {
            if (validationResult.getValidatedMember().equals(validationMemberEnum))
            {
                if (validationResult.getValidationMessageList().size() > 0)
                {
                    if (validationMemberEnum.equals("ZAPPER_ERROR_EMAIL"))
                    {
                        setEmailInvalid(true);
                        isValid = false;
                    }
                    if (validationMemberEnum.equals("ZAPPER_ERROR_DOB"))
                    {
                        setDOBInvalid(true);
                        isValid = false;

                    }
                }
            }
        }

        return isValid;
    }

    /**
     * Builds a new Date from dateOfBirth through a default-zone Calendar; the set call writes back
     * the same year, month and day, so the time of day is kept.
     */
    private Date getDateOfBirth()
    {
        Calendar datetime = Calendar.getInstance();
        datetime.setTime(dateOfBirth);
        datetime.set(datetime.get(Calendar.YEAR), datetime.get(Calendar.MONTH), datetime.get(Calendar.DAY_OF_MONTH));

        return datetime.getTime();
    }

    /**
     * Fills only non-empty stored values; the date is filled only into an empty field, so a date
     * already shown is not replaced.
     */
    public void setFieldData()
    {
        if (accountModel.getFirstName().length() > 0)
        {
            firstNameET.setText(accountModel.getFirstName());
        }
        if (accountModel.getLastName().length() > 0)
        {
            lastNameET.setText(accountModel.getLastName());
        }
        if (accountModel.getEmail().length() > 0)
        {
            emailAddressET.setText(accountModel.getEmail());
        }

        if (accountModel.getDateOfBirth() != null && dateOfBirthET.getText().length() == 0)
        {
            dateOfBirth = accountModel.getDateOfBirth();

            dateOfBirthET.setText(MiscUtil.formatDate(dateOfBirth, "dd/MM/yyyy"));
        }
    }


    /**
     * Re-marks the email and DOB fields when a save request fails validation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveAccountDetailsValidationFailed event)
    {
        applyValidation(event.getValidationResultList());
    }

    /**
     * Clears the DOB error before validating, so the new date alone decides whether the field is
     * marked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DateOfBirthSelectedStarted event)
    {
        setDOBInvalid(false);

        accountModel.setDateOfBirth(event.getDateOfBirth());
        dateOfBirth = event.getDateOfBirth();

        applyValidation("ZAPPER_ERROR_DOB", accountBroker.validateAccountModel(accountModel, ValidationContextEnum.PERSONAL_DETAILS));

        dateOfBirthET.setText(MiscUtil.formatDate(dateOfBirth, "dd/MM/yyyy"));

        // Clearing focus fires onFocusChange with focus lost, which validates the DOB again.
        dateOfBirthET.clearFocus();
        checkButtonText();
    }

    /**
     * onBackPressed hides the keyboard if it is shown; otherwise it leaves for the home screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveAccountDetailsFinished event)
    {
        onBackPressed();
    }

    /**
     * The casts assume the host activity is a ZapperActivity; any other host throws
     * ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteUserProfileFinished event){
        ((ZapperActivity)getActivity()).setAccountDeleted(true);
        ((ZapperActivity)getActivity()).changeToNormalGraphIfRegistered();
    }

    /**
     * A new country changes both the full phone number and the ISO code compared in
     * hasInformationChanged.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long l)
    {
        selectedCountry = (Country) parent.getItemAtPosition(pos);
        checkButtonText();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    /**
     * Uses the account's ISO code when it is non-empty, otherwise the locale's country, such as
     * "ZA"; returns the first matching index, or -1. The match is case-sensitive.
     */
    private int getDefaultCountryPosition()
    {
        int position = -1;

        String defaultIsoCode = "";
        if(!accountModel.getIsoCountryCode().equals(""))
        {
            defaultIsoCode = accountModel.getIsoCountryCode();
        }
        else
        {
            defaultIsoCode = Locale.getDefault().getCountry();
        }

        for(int currentCountryIndex = 0; currentCountryIndex < countries.size(); currentCountryIndex++)
        {
            if (countries.get(currentCountryIndex).getIsoCode().equals(defaultIsoCode))
            {
                position = currentCountryIndex;
                break;
            }
        }
        return position;
    }

    /**
     * Asks the user to confirm a number change; on confirmation, local data is cleared and phone
     * verification starts.
     */
    private void displayBottomSheetDialog() {

        String message = getString(R.string.Zapper_User_ChangeNumberConfirmation);
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Registration_VerifyAccount))
                .setBody(message)
                .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.yellow_background_bottom_round_corners)
                .setNegative(getString(R.string.Zapper_General_Cancel), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {

                        // With an invalid length, the sheet stays open and the field is marked
                        // red, and nothing is cleared.
                        if (!isPhoneNumberValidLength())
                        {
                            return;
                        }
                        // The default payment method, cached vouchers, history and landing text
                        // are cleared before handlePhoneVerification persists the new number.
                        paymentMethodsApiBroker.setDefaultPaymentMethodId("");
                        MerchantRepository.saveCachedVouchers(getActivity(), new ArrayList<>());
                        HistoryRepository.clearHistory(getContext());

                        resetLandingText();
                        handlePhoneVerification();

                        eventBus.post(new MasterResetStarted(getActivity()));

                        // The sheet is found by the same tag used to show it, so it can be
                        // dismissed from within its own listener.
                        BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (bottomSheetFragment != null) {
                            bottomSheetFragment.dismiss();
                        }
                    }

                    // The listener interface also carries Parcelable methods; this listener writes
                    // nothing to the parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void onDialogCancelled() {

                    }

                    @Override
                    public void onNegativeBtnPressed() {

                    }

                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();

        bottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");

    }


    /**
     * Reuses this fragment's own arguments bundle, so the PIN keys below are added to it.
     */
    public void promptForPinWithRetryOnFailure(){
        Bundle args = getArguments();
        // When both biometrics and a PIN are required, biometrics is tried first and falls back to
        // the PIN screen. With a PIN only, the screen goes straight to PIN entry. If the handler
        // is null, the PIN screen is used.
        if (biometricHandler != null && PreferenceRepository.requiresBiometrics(getContext()) && PreferenceRepository.requiresPin(getContext())) {
            promptBiometrics(args);
            return;
        }


        if (args == null) {
            args = new Bundle();
        }

        // The PIN screen receives the VERIFY_PIN status, this fragment's tag as caller, and the
        // delete-account title.
        args.putSerializable("pin_status", PinEnum.VERIFY_PIN);
        args.putString("calling_fragment", TAG);
        args.putString("pin_fragment_title", getString(R.string.Zapper_Delete_My_Account));
        navigate(R.id.verify_pin, args);
    }

    /**
     * Does nothing if the handler is null; success opens the delete dialog, while an
     * initialization error, a cancel, a fallback or any exception goes to the PIN screen.
     */
    public void promptBiometrics(final Bundle args){

        ZapperLog.d(TAG, "Biometrics - attempting promptBiometrics");

        if(biometricHandler == null)
        {
            return;
        }

        try{
            biometricHandler.promptForBiometrics(
                    "Biometric verification required",
                    "Please verify your identity",
                    "",
                    "Cancel",
                    new AuthenticationCallback() {
                        @Override
                        public void AuthenticationSuccess() {

                            // The dialog is shown through runOnUiThread, so the callback's thread
                            // does not matter.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    displayDeleteAccountDialog();
                                }
                            });
                        }

                        // A single failed attempt is ignored, which leaves the biometric prompt in
                        // place for a retry.
                        @Override
                        public void AuthenticationFailed(String errString) {

                        }

                        @Override
                        public void InitializationError() {

                            ZapperLog.d(TAG, "Biometrics - initiazation error");
                            revertToPinFragmentFromBiometrics(args);
                        }

                        @Override
                        public void AuthenticationHelp(String helpMessage) {

                            ZapperLog.d("Biometrics", helpMessage);
                        }

                        @Override
                        public void onUserCancelled() {
                            revertToPinFragmentFromBiometrics(args);
                        }

                        @Override
                        public void onAuthenticationFailedFallback() {
                            revertToPinFragmentFromBiometrics(args);
                        }
                    });
        }
        catch (Exception ex)
        {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            revertToPinFragmentFromBiometrics(args);
        }
    }

    /**
     * Posts to the UI thread, then puts the same PIN keys into the given bundle as
     * promptForPinWithRetryOnFailure and navigates to the PIN screen.
     */
    private void revertToPinFragmentFromBiometrics(final Bundle args){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run()
            {

                args.putSerializable("pin_status", PinEnum.VERIFY_PIN);
                args.putString("calling_fragment", TAG);
                args.putString("pin_fragment_title", getString(R.string.Zapper_Delete_My_Account));
                navigate(R.id.verify_pin, args);
            }
        });
    }

    /**
     * Confirms deletion; on Delete it clears local data, then posts a master reset and a profile
     * delete, and completion arrives as DeleteUserProfileFinished.
     */
    private void displayDeleteAccountDialog() {

        String body = getString(R.string.Zapper_Delete_Account_Information);
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment.Builder()
                .setTextAlignLeft(true)
                .setTitle(getString(R.string.Zapper_Delete_Account))
                .setBody(body)
                .setPositive(getString(R.string.Zapper_General_Delete), R.drawable.red_background_round_corners)
                .setNegative(getString(R.string.Zapper_General_Cancel), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        paymentMethodsApiBroker.setDefaultPaymentMethodId("");
                        MerchantRepository.saveCachedVouchers(getActivity(), new ArrayList<>());

                        // A failure to clear the loyalty-card cache is logged so the rest of the
                        // cleanup still runs.
                        try {
                            cacheRepository.deleteCachedData(CacheEnum.LOYALTY_CARDS.getId());
                        }catch (SQLException ex) {
                            ZapperLog.e(TAG, ex.getMessage(), ex);
                        }

                        HistoryRepository.clearHistory(getContext());

                        resetLandingText();

                        // The reset is posted before the delete request, so local state is reset
                        // in that order.
                        eventBus.post(new MasterResetStarted(getActivity()));

                        eventBus.post(new DeleteUserProfileStarted());
                        BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if(bottomSheetFragment != null)
                            bottomSheetFragment.dismiss();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void onDialogCancelled() {

                    }

                    @Override
                    public void onNegativeBtnPressed() {

                    }

                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();

        bottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");

    }

    /**
     * The && order matters: each check also styles its fields, and evaluation stops at the first
     * failure, so later groups are neither checked nor painted. Only the email result is tested
     * here.
     */
    private boolean isInformationValid()
    {
        List<ValidationResult> validationResultList = accountBroker.validateAccountModel(accountModel, ValidationContextEnum.PERSONAL_DETAILS);

        return isPhoneNumberValidLength() && hasFirstAndLastName() && isValidEmailAndDOB("ZAPPER_ERROR_EMAIL", validationResultList);
    }

    /**
     * Reloads the stored account and enables Save only if something changed and everything is
     * valid; otherwise Save is still enabled when the device has no OTP.
     */
    private void checkButtonText() {
        if(!firstLoad)
        {
            accountModel = accountBroker.getAccountInfo();
            continueButton.setEnabled(hasInformationChanged(accountModel) && isInformationValid());

            if(!continueButton.isEnabled())
            {
                // Example: with nothing changed and deviceHasOTP() false, the button ends up
                // enabled.
                continueButton.setEnabled(!securityBroker.deviceHasOTP());
            }

            continueButton.setAlpha(continueButton.isEnabled() ? 1.0f : 0.5f);

            // The button and the delete link take turns: an enabled button fades in and hides the
            // link, and a disabled one fades out and shows the link.
            if (continueButton.isEnabled()) {
                if (continueButton.getVisibility() != View.VISIBLE) {
                    ZapperAnimationUtil.fade_in_animation(continueButton, 200, null);
                }
                continueButton.setVisibility(View.VISIBLE);
                tvDeleteAccount.setVisibility(View.GONE);
            } else {
                if (continueButton.getVisibility() == View.VISIBLE) {
                    ZapperAnimationUtil.fadeOutAnimation(continueButton, 200, null);
                }
                tvDeleteAccount.setVisibility(View.VISIBLE);
            }


            // The label becomes Save only when the button is enabled and a country is chosen.
            if (continueButton.isEnabled() && selectedCountry != null) {

                continueButton.setText(R.string.Zapper_General_Save);
            }
        }
    }



    /**
     * Compares the raw, untrimmed field text against the stored values in a fixed order, logs the
     * first difference found, and returns true.
     */
    private boolean hasInformationChanged(AccountModel accountModel)
    {
        if (!firstNameET.getText().toString().equals(accountModel.getFirstName()))
        {
            ZapperLog.d("PersonalDetailsChanged", "firstName");
            return true;
        } else if (!lastNameET.getText().toString().equals(accountModel.getLastName()))
        {
            ZapperLog.d("PersonalDetailsChanged", "LastName");
            return true;
        } else if (!emailAddressET.getText().toString().equals(accountModel.getEmail()))
        {
            ZapperLog.d("PersonalDetailsChanged", "Email");
            return true;
        } else if (!(selectedCountry.getPhoneCode() + phoneNumberET.getText().toString()).equals(accountModel.getPhoneNumber()))
        {
            ZapperLog.d("PersonalDetailsChanged", "PhoneNumber");
            return true;
        } else if (selectedCountry != null && !selectedCountry.getIsoCode().equals(accountModel.getIsoCountryCode()))
        {
            ZapperLog.d("PersonalDetailsChanged", "IsoCountryCode");
            ZapperLog.d("PersonalDetailsChanged", "Selected country:" + selectedCountry.getIsoCode());
            ZapperLog.d("PersonalDetailsChanged", "Previous country:" + accountModel.getIsoCountryCode());
            return true;
        } else
        {
            if (accountModel.getDateOfBirth() != null)
            {
                ZapperLog.d("PersonalDetailsChanged", "DateofBirth accountmodel date: " + accountModel.getDateOfBirth().toString());
            } else
            {
                ZapperLog.d("PersonalDetailsChanged", "DateofBirth accountmodel date: null");
            }
            ZapperLog.d("PersonalDetailsChanged", "DateofBirth entered date: " + dateOfBirthET.getText().toString());
            // With a stored date, the two are compared by calendar day; with none, any text in the
            // date field counts as a change.
            if (accountModel.getDateOfBirth() != null)
            {
                if (!sameDate(dateOfBirth, accountModel.getDateOfBirth()))
                {
                    return true;
                }
            } else if (dateOfBirthET != null && dateOfBirthET.getText().toString() != null && !dateOfBirthET.getText().toString().equals(""))
            {
                return true;
            }
            ZapperLog.d("PersonalDetailsChanged", "No changes");
        }
        return false;
    }

    /**
     * Two nulls are equal and one null is not; otherwise dates match when year and day of year
     * agree in the default time zone, ignoring the time of day.
     */
    private boolean sameDate(Date date1, Date date2){
        if(date1 == null && date2 == null)
            return true;
        if(date1 == null)
            return false;
        if(date2 == null)
            return false;
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }


    /**
     * The injected model is replaced on the next onResume or checkButtonText, both of which reload
     * from accountBroker.
     */
    public void setAccountModel(AccountModel accountModel)
    {
        this.accountModel = accountModel;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The country is stored as a Serializable, matching the cast in onCreate.
        outState.putSerializable(SELECTED_COUNTRY_KEY, selectedCountry);
        super.onSaveInstanceState(outState);
    }

    /**
     * Always consumes back: the first press with the keyboard open only hides it and shows the
     * delete link, and a later press navigates home.
     */
    @Override
    public boolean onBackPressed()
    {
        if (MiscUtil.isSoftKeyboardShown(getActivity(), rootView.getRootView()))
        {
            if (tvDeleteAccount != null)
                tvDeleteAccount.setVisibility(View.VISIBLE);
            MiscUtil.hideSoftKeyboard(getActivity());
            return true;
        } else
        {
            navigate(R.id.slide_out_to_home);

            return true;
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to permissionResultHandler after the base class handles it.
        permissionResultHandler.onRequestPermissionsResult(getContext(), requestCode, permissions, grantResults);
    }
}
