/*
 * Lets a signed-in user view and edit their name, email, date of birth and mobile number, and
 * delete their account. onResume loads the stored account from accountBroker into the fields. Text
 * watchers, focus changes and the country spinner then call checkButtonText, which compares the
 * fields with the stored account to enable or hide the Save button. Pressing Save validates the
 * bound model. If the number is unchanged, a SaveAccountDetailsStarted event is posted; if it
 * changed, a confirmation sheet clears local data and sends the user to phone verification.
 * Account deletion is gated by PIN or biometrics, clears cached data and posts delete events.
 * Results return as EventBus events on the main thread. The methods share accountModel,
 * dateOfBirth, selectedCountry and the firstLoad flag.
 */
package com.zenlaro.android.onboarding.views;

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
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.biometrics.BiometricHandler;
import com.zenlaro.android.biometrics.interfaces.AuthenticationCallback;
import com.zenlaro.android.biometrics.interfaces.BiometricInitializationCallback;
import com.zenlaro.android.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.cache.enums.CacheEnum;
import com.zenlaro.android.enums.ValidationContextEnum;
import com.zenlaro.android.eventbus.event.DateOfBirthSelectedStarted;
import com.zenlaro.android.eventbus.event.DeleteUserProfileFinished;
import com.zenlaro.android.eventbus.event.DeleteUserProfileStarted;
import com.zenlaro.android.eventbus.event.MasterResetStarted;
import com.zenlaro.android.eventbus.event.SaveAccountDetailsFinished;
import com.zenlaro.android.eventbus.event.SaveAccountDetailsStarted;
import com.zenlaro.android.eventbus.event.SaveAccountDetailsValidationFailed;
import com.zenlaro.android.history.repository.HistoryRepository;
import com.zenlaro.android.merchant.repository.MerchantRepository;
import com.zenlaro.android.model.AccountModel;
import com.zenlaro.android.model.ValidationResult;
import com.zenlaro.android.model.ZapperApplication;
import com.zenlaro.android.onboarding.views.adapters.CountryPhoneAdapter;
import com.zenlaro.android.preferences.enums.PinEnum;
import com.zenlaro.android.preferences.repository.PreferenceRepository;
import com.zenlaro.android.preferences.views.PinFragment;
import com.zenlaro.android.security.data.persisted.OtpComplete;
import com.zenlaro.android.security.enums.PersistedSecurityDataType;
import com.zenlaro.android.ui.activities.BaseNavActivity;
import com.zenlaro.android.ui.animations.ZapperAnimationUtil;
import com.zenlaro.android.ui.dialogs.DatePickerFragment;
import com.zenlaro.android.ui.fragment.LandingFragment;
import com.zenlaro.android.util.MiscUtil;
import com.zenlaro.android.util.PermissionUtil;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import la.droid.lib.zapper.remote.objects.Country;
import la.droid.lib.zapper.util.HistoryUtil;
import la.droid.lib.zapper.util.ZapperLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the click, focus and spinner-selection listener interfaces itself, so the overrides
 * below receive events from several of its own views and branch on which view fired.
 */
public class PersonalDetailsFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener
{
    /**
     * Bundle key under which onSaveInstanceState stores selectedCountry and onCreate reads it
     * back.
     */
    private static final String SELECTED_COUNTRY_KEY = "SELECTED_COUNTRY_KEY";

    private AppCompatButton continueButton;

    private static final String TAG = "PersonalDetailsFragment";
    private View rootView;

    private AppCompatTextView tvDeleteAccount;

    private AppCompatTextView tvFirstNameLabel;
    private AppCompatTextView tvLastNameLabel;
    private AppCompatTextView tvEmailLabel;
    private AppCompatTextView tvMobileNumberLabel;
    private AppCompatTextView tvDOBLabel;

    private AppCompatEditText firstNameET;
    private AppCompatEditText lastNameET;
    private AppCompatEditText emailAddressET;
    private AppCompatEditText dateOfBirthET;
    public AppCompatEditText phoneNumberET;
    private AppCompatTextView tvTitle;
    private NestedScrollView nsAccount;

    BiometricHandler biometricHandler;

    protected Spinner countrySpinner;
    private List<Country> countries;
    /**
     * Country chosen in the spinner. Its phone code is prefixed to the typed local number whenever
     * a full number is built or compared, so most phone logic below needs it to be non-null.
     */
    public Country selectedCountry;

    /**
     * Together with titleHeight, drives the scroll listener: the action bar title is set only when
     * this flag flips, not on every scroll event.
     */
    boolean isTitleVisible = false;
    int titleHeight;

    /**
     * Date of birth being edited, held apart from accountModel because checkButtonText reloads
     * accountModel from storage; hasInformationChanged compares this value with the stored one.
     */
    private Date dateOfBirth;
    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
    private AlertDialog verifyDialog;
    private PermissionUtil.PermissionResultHandler permissionResultHandler;
    /**
     * True until the first onResume has filled the fields; checkButtonText returns early while it
     * is set, so the setText calls that fire the text watchers during loading do not recompute the
     * button.
     */
    private boolean firstLoad = true;
    /**
     * Argument key: when true, onResume opens the delete-account sheet once and then removes the
     * key so later resumes do not reopen it.
     */
    public final static String SHOW_DELETE_DIALOG = "show_del_diag";

    private AccountModel accountModel;

    /**
     * Passes an empty Bundle, so getArguments is non-null for fragments made here, which onResume
     * and the PIN prompt rely on.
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
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_personal_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        continueButton = rootView.findViewById(R.id.person_details_onboarding_continue);
        tvTitle = rootView.findViewById(R.id.tvTitle);

        firstNameET             = rootView.findViewById(R.id.etFirstName);
        lastNameET              = rootView.findViewById(R.id.etLastName);
        emailAddressET          = rootView.findViewById(R.id.etEmail);
        dateOfBirthET           = rootView.findViewById(R.id.person_details_onboarding_date_of_birth);
        tvDeleteAccount         = rootView.findViewById(R.id.tvDeleteAccount);


        tvFirstNameLabel        = rootView.findViewById(R.id.tvFirstNameLabel);
        tvLastNameLabel         = rootView.findViewById(R.id.tvLastNameLabel);
        tvEmailLabel            = rootView.findViewById(R.id.tvEmailLabel);
        tvMobileNumberLabel     = rootView.findViewById(R.id.tvMobileNumberLabel);
        tvFirstNameLabel        = rootView.findViewById(R.id.tvFirstNameLabel);
        tvDOBLabel              = rootView.findViewById(R.id.tvDOBLabel);


        // Only the date field and the Save button route clicks to onClick; the delete link gets
        // its own listener below.
        dateOfBirthET.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        firstNameET.setOnFocusChangeListener(this);
        lastNameET.setOnFocusChangeListener(this);
        emailAddressET.setOnFocusChangeListener(this);
        dateOfBirthET.setOnFocusChangeListener(this);

        countrySpinner = rootView.findViewById(R.id.spin_phone_country);
        countrySpinner.setOnItemSelectedListener(this);
        // The spinner's items come from this list, and getDefaultCountryPosition searches it by
        // ISO code, so spinner positions and list indices match.
        countries = seededDataBroker.getAllCountries();

        phoneNumberET = rootView.findViewById(R.id.etMobileNumber);
        phoneNumberET.setOnFocusChangeListener(this);

        tvMobileNumberLabel = rootView.findViewById(R.id.tvMobileNumberLabel);

        CountryPhoneAdapter countryPhoneAdapter = new CountryPhoneAdapter(getContext(), countries);
        countrySpinner.setAdapter(countryPhoneAdapter);

        tvDeleteAccount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Deletion needs a fresh check when the user has a PIN or biometrics set;
                // otherwise the confirmation sheet opens straight away.
                if(PreferenceRepository.requiresPin(getContext()) || PreferenceRepository.requiresBiometrics(getContext()))
                {
                    promptForPinWithRetryOnFailure();
                }
                else
                {
                    displayDeleteAccountDialog();
                }
            }
        });

        // Each of the four text fields re-evaluates the Save button after every edit. The date
        // field has no watcher because the date-picker event handler calls checkButtonText itself.
        firstNameET.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                checkButtonText();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
        });

        lastNameET.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                checkButtonText();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
        });

        phoneNumberET.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                checkButtonText();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
        });

        emailAddressET.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                checkButtonText();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
        });

        nsAccount = rootView.findViewById(R.id.nsAccount);
        nsAccount.setOnScrollChangeListener(new View.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange( View v, int scrollx, int scrolly, int oldScrollx, int oldScrolly )
            {
                // show the title in the action bar once the header has scrolled out of view
                try
                {
                    // A zero height means the title has not been measured yet, so the height is
                    // read lazily on the first scroll and then cached. For example, with height
                    // 120, scrolling to 130 shows the grey title and scrolling back to 50 clears
                    // it.
                    if( titleHeight == 0 )
                        titleHeight = tvTitle.getHeight();

                    int distanceScrolled = scrolly;
                    if(distanceScrolled >= titleHeight)
                    {
                        // Returning when the state already matches avoids resetting the action bar
                        // title on every scroll pixel.
                        if(isTitleVisible) return;
                        setActionBarTitleGrey(PersonalDetailsFragment.this.getString(R.string.zapper_account));
                        isTitleVisible = true;

                    }
                    else
                    {
                        if(!isTitleVisible) return;
                        setActionBarTitleGrey("");
                        isTitleVisible = false;
                    }
                }
                catch( Exception e )
                {
                    // Any failure while reading heights or setting the title is logged, so
                    // scrolling itself is never interrupted.
                    ZapperLog.e( TAG, e.getMessage(), e );
                }
            }

        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            // Restores the country chosen before the fragment was recreated; see
            // onSaveInstanceState.
            selectedCountry = (Country) savedInstanceState.getSerializable(SELECTED_COUNTRY_KEY);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The delete sheet is shown at most once per argument: the key is removed whether its
        // value was true or false.
        if(getArguments() != null && getArguments().containsKey(SHOW_DELETE_DIALOG))
        {
            boolean shouldShow = getArguments().getBoolean(SHOW_DELETE_DIALOG);
            if(shouldShow)
            {
                displayDeleteAccountDialog();
            }
            getArguments().remove(SHOW_DELETE_DIALOG);
        }

        setTitle("");
        setStatusAndNavigationBarLight(true, true, 0);
        setMenuIcon(PersonalDetailsFragment.class);

        // Reloads the stored account on every resume, so edits bound into the previous
        // accountModel object are replaced by what accountBroker holds.
        this.accountModel = accountBroker.getAccountInfo();

        // On first load the spinner is set to the stored ISO country, or else the device locale's
        // country. When no match is found (index -1), the spinner keeps its current item, and
        // selectedCountry is read from whatever is selected.
        if (firstLoad && countries != null && countries.size() > 0)
        {
            int countryIndex = getDefaultCountryPosition();

            if (countryIndex != -1)
            {
                countrySpinner.setSelection(countryIndex);
            }
            selectedCountry = (Country) countrySpinner.getItemAtPosition(countrySpinner.getSelectedItemPosition());
        }

        if (firstLoad && accountModel.getPhoneNumber().length() > 0)
        {
            // Stored numbers carry the country phone code in front, so the code's length is cut
            // off to show only the local part. For example, "27821234567" with code "27" gives
            // "821234567". This relies on selectedCountry having been set just above or restored
            // in onCreate.
            phoneNumberET.setText(accountModel.getPhoneNumber().substring(selectedCountry.getPhoneCode().length()));
        }

        // Fields are filled only once, so returning to this screen, for example from the date
        // picker or PIN screen, keeps what the user typed.
        if (firstLoad) {
            setFieldData();
            checkButtonText();
            firstLoad = false;
        }

        // Biometrics are set up only when the user requires them, and only once per fragment.
        // Every failure callback and exception sets the handler to null, which makes
        // promptForPinWithRetryOnFailure fall back to the PIN screen.
        if(PreferenceRepository.requiresBiometrics(getContext()))
        {
            try
                {
                    if(biometricHandler == null)
                    {
                        biometricHandler = BiometricHandler.initializeBiometrics(getContext(), getFragmentManager(), new BiometricInitializationCallback()
                        {
                            @Override
                            public void onHardwareNotSupported()
                            {
                                ZapperLog.d(PersonalDetailsFragment.TAG, "Biometrics - not supported");
                                biometricHandler = null;
                            }

                            @Override
                            public void onFingerprintNotEnrolled()
                            {
                                ZapperLog.d(PersonalDetailsFragment.TAG, "Biometrics - not enrolled");
                                biometricHandler = null;
                            }

                            @Override
                            public void onAPILevelTooLow()
                            {
                                ZapperLog.d(PersonalDetailsFragment.TAG, "Biometrics - API Level too low");
                                biometricHandler = null;
                            }

                            @Override
                            public void onInitialized()
                            {
                                ZapperLog.d(PersonalDetailsFragment.TAG, "Biometrics - initialised");
                            }

                            @Override
                            public void onInitializationError()
                            {
                                ZapperLog.d(PersonalDetailsFragment.TAG, "Biometrics - initialization error");
                                biometricHandler = null;
                            }
                        });
                    }
                }
                catch(Exception e)
                {
                    biometricHandler = null;
                    ZapperLog.e(TAG, e.getMessage(), e);

                }
        }


    }

    @Override
    public void onClick(View view)
    {
        if(view == this.dateOfBirthET)
        {
            // The picker receives accountModel; the chosen date comes back later as a
            // DateOfBirthSelectedStarted event, handled below.
            DatePickerFragment	datePicker = DatePickerFragment.newInstance(accountModel);

            datePicker.show(getFragmentManager(), "datePicker");
            return;
        }

        if(view == continueButton)
        {
            // Binds the current text into accountModel first, so validation sees what is on screen
            // rather than the reloaded stored copy.
            this.bindModel();
            List<ValidationResult> accountVResults = accountBroker.validateAccountModel(this.accountModel, ValidationContextEnum.PERSONAL_DETAILS);
            // Any validation result stops the save, but applyValidation only marks the email and
            // date-of-birth fields; name problems are flagged by hasFirstAndLastName in
            // saveUserDetails.
            if(accountVResults.size() > 0)
            {
                applyValidation(accountVResults);
                return;
            }

            // A number that differs from the last verified one (phone code plus the typed text as
            // entered) needs re-verification, so the user is asked to confirm before anything is
            // saved.
            if(accountModel.getPhoneNumberVerified().equals(selectedCountry.getPhoneCode() + phoneNumberET.getText().toString()) == false)
            {
                displayBottomSheetDialog();
                return;
            }

            saveUserDetails();
        }

    }

    /**
     * Reached only when the number matches the verified one. The save result comes back as
     * SaveAccountDetailsFinished, which navigates back, or SaveAccountDetailsValidationFailed,
     * which marks the failing fields.
     */
    private void saveUserDetails()
    {
        // requires a valid first and last name
        if( !this.hasFirstAndLastName() ) return;
        AccountModel newAccountModel = this.bindModel();
        Bundle bundle = new Bundle();
        // The analytics flags are read from accountModel after bindModel has updated it, so they
        // describe the data being saved.
        bundle.putString(getString(R.string.analytics_account_saw_missing_information), String.valueOf(accountModel.hasMissingInformation()));
        bundle.putString(getString(R.string.analytics_account_has_date_of_birth), String.valueOf((accountModel.getDateOfBirth() != null)));
        bundle.putString(getString(R.string.analytics_account_action), getString(R.string.analytics_account_action_save));
        analytics.logEvent( getString(R.string.analytics_account), bundle, false );
        eventBus.post(new SaveAccountDetailsStarted(newAccountModel, ValidationContextEnum.PERSONAL_DETAILS));
    }

    /**
     * Starts re-verification of a changed number. The new number is stored with its verified value
     * cleared and the OTP-complete flag persisted as "false", then onNext, seeing the mismatch,
     * opens the verification screen.
     */
    private void handlePhoneVerification()
    {
        // Already verified: onNext takes the matching branch and simply goes back.
        if (accountModel.getPhoneNumberVerified().equals(selectedCountry.getPhoneCode() + phoneNumberET.getText().toString())) {
            onNext();
            return;
        }

        // Validations for Phone Number
        if (isPhoneNumberValidLength() == false) return;

        // Integer.valueOf turns the phone-code string into the numeric prefix stored on the
        // account.
        accountModel.setPhonePrefix(Integer.valueOf(selectedCountry.getPhoneCode()));
        accountModel.setIsoCountryCode(selectedCountry.getIsoCode());

        String localPhoneNumber = phoneNumberET.getText().toString().trim();

        // Strips one leading trunk zero before joining with the country code. For example, code
        // "27" and typed "0821234567" give "27821234567". Only the first zero is removed.
        if (localPhoneNumber.startsWith("0"))
        {
            localPhoneNumber = localPhoneNumber.replaceFirst("^0", "");
        }

        String phoneNumber = selectedCountry.getPhoneCode() + localPhoneNumber;

        accountModel.setPhoneNumber(phoneNumber);
        accountModel.setPhoneNumberVerified("");
        accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.PHONE_NUMBER);

        OtpComplete otpComplete = new OtpComplete();
        otpComplete.initializeInstance("false");
        // Persisting OTP completion as "false" marks the device as still needing to finish OTP for
        // the new number.
        securityValueProvider.setPersistedData(PersistedSecurityDataType.OTP_COMPLETE, otpComplete);

        boolean isConnected = ZapperApplication.getApplication().isNetworkAvailable();

        // Verification needs the network; when offline, the number has still been stored
        // unverified, and the connectivity sheet is shown instead of the next screen.
        if(isConnected)
        {
            onNext();
        }
        else
        {
            displayInternetConnectivityBottomSheet();
        }

    }

    /**
     * Counts the typed text, untrimmed, plus the phone code, and accepts totals of 6 to 18
     * inclusive. For example, code "27" plus 9 digits gives 11, which is valid; code "1" plus
     * "1234" gives 5, which is invalid. It also updates the field's error styling as a side
     * effect.
     */
    public boolean isPhoneNumberValidLength()
    {
        int phoneLength = phoneNumberET.getText().length() + selectedCountry.getPhoneCode().length();
        boolean isPhoneLengthValid = phoneLength > 5 && phoneLength < 19;
        setNumberInvalid(!isPhoneLengthValid);
        return isPhoneLengthValid;

    }

    private void setNumberInvalid(boolean invalid)
    {
        setFieldInvalid(invalid, phoneNumberET, tvMobileNumberLabel, R.id.tvMobileLabelError);
    }

    /**
     * Goes back when the current number is already verified; otherwise it pushes the phone
     * verification screen, passing the value 4 under the CALLING_FRAGMENT key.
     */
    private void onNext()
    {
        if(accountModel.getPhoneNumberVerified().equals(selectedCountry.getPhoneCode() + phoneNumberET.getText().toString()))
        {
            onBackPressed();
            return;
        }

        Bundle args = new Bundle();
        args.putInt("CALLING_FRAGMENT", 4);
        showFragment(PhoneVerificationRegisterFragment.newInstance(args), R.anim.slide_in_from_right, R.anim.nothing, false );
    }

    /**
     * Copies the trimmed field text into the shared accountModel and returns that same object, not
     * a copy. The date of birth is written only once one has been loaded or picked. Email and
     * date-of-birth error styling is reset first, so each validation pass starts those two fields
     * neutral. If accountModel is null or a step throws, the model is returned partly or wholly
     * unchanged.
     */
    private AccountModel bindModel()
    {
        try
        {
            if (this.accountModel != null)
            {
                setEmailInvalid(false);
                setDOBInvalid(false);
                accountModel.setFirstName(firstNameET.getText().toString().trim());
                accountModel.setLastName(lastNameET.getText().toString().trim());

                if (dateOfBirth != null) accountModel.setDateOfBirth(getDateOfBirth());
                accountModel.setEmail(emailAddressET.getText().toString().trim());

            }

        }
        catch(Exception e)
        {
            ZapperLog.e(PersonalDetailsFragment.TAG, e.getMessage(), e);
        }

        return this.accountModel;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Validation runs only when a field loses focus. Because bindModel first resets email and
        // date-of-birth styling, only the branch for the field that just lost focus marks anything
        // again.
        if(!hasFocus)
        {
            bindModel();
            List<ValidationResult> accountVResults = accountBroker.validateAccountModel(accountModel, ValidationContextEnum.PERSONAL_DETAILS);

            if(v == firstNameET)
            {
                // Names are checked locally with isInvalidString instead of through
                // accountBroker's results.
                setFirstNameInvalid(isInvalidString(firstNameET.getText().toString()));
            }
            else if(v == lastNameET)
            {
                setLastNameInvalid(isInvalidString(lastNameET.getText().toString()));
            }
            else if(v == emailAddressET)
            {
                applyValidation("ZAPPER_ERROR_EMAIL", accountVResults);
            }
            else if(v == dateOfBirthET)
            {

                applyValidation("ZAPPER_ERROR_DOB", accountVResults);
            }
            else if(v == phoneNumberET)
            {
                isPhoneNumberValidLength();
            }


        }
        else
        {
            // A focused field always shows the blue editing style with its error label hidden,
            // which matches the focused branch of setFieldInvalid.
            if(v == firstNameET)
            {
                firstNameET.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                firstNameET.setTextColor(getColor(R.color.primary_blue));
                tvFirstNameLabel.setTextColor(getColor(R.color.primary_blue));
                rootView.findViewById(R.id.tvFirstNameLabelError).setVisibility(View.INVISIBLE);
            }
            else if(v == lastNameET)
            {
                lastNameET.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                lastNameET.setTextColor(getColor(R.color.primary_blue));
                tvLastNameLabel.setTextColor(getColor(R.color.primary_blue));
                rootView.findViewById(R.id.tvLastNameLabelError).setVisibility(View.INVISIBLE);

            }
            else if(v == emailAddressET)
            {

                emailAddressET.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                emailAddressET.setTextColor(getColor(R.color.primary_blue));
                tvEmailLabel.setTextColor(getColor(R.color.primary_blue));
                rootView.findViewById(R.id.tvEmailLabelError).setVisibility(View.INVISIBLE);

            }
            else if(v == dateOfBirthET)
            {

                dateOfBirthET.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                dateOfBirthET.setTextColor(getColor(R.color.primary_blue));
                tvDOBLabel.setTextColor(getColor(R.color.primary_blue));
                rootView.findViewById(R.id.tvDobLabelError).setVisibility(View.INVISIBLE);

            }
            else if(v == phoneNumberET)
            {

                phoneNumberET.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                phoneNumberET.setTextColor(getColor(R.color.primary_blue));
                tvMobileNumberLabel.setTextColor(getColor(R.color.primary_blue));
                rootView.findViewById(R.id.tvMobileLabelError).setVisibility(View.INVISIBLE);

            }
        }

    }

    /**
     * Checks first name, then last name, marking only the first one that fails. An empty name, or
     * one with anything other than letters and spaces, fails.
     */
    private boolean hasFirstAndLastName()
    {
        if(firstNameET.getText().toString().trim().length() == 0 || isInvalidString(firstNameET.getText().toString()))
        {
            setFirstNameInvalid(true);
            return false;
        }

        if(lastNameET.getText().toString().trim().length() == 0 || isInvalidString(lastNameET.getText().toString()))
        {

            setLastNameInvalid(true);
            return false;
        }

        return true;

    }

    /**
     * Shared styling for a field and its label. A focused field always shows the blue editing
     * style whatever invalid says, so red errors appear only once focus has left. An invalid field
     * shows "invalid" when it has non-blank text and "required" when blank, both lower-cased in
     * the default locale.
     */
    private void setFieldInvalid(boolean invalid, AppCompatEditText editText, AppCompatTextView tvLabel, int errorLabelId)
{
    if(editText.hasFocus())
    {
        editText.setTextColor(getColor(R.color.primary_blue));
        tvLabel.setTextColor(getColor(R.color.primary_blue));
        editText.setBackgroundResource(R.drawable.img_textfield_blue_underline);
        rootView.findViewById(errorLabelId).setVisibility(View.INVISIBLE);
        return;
    }

    if(invalid)
    {
        editText.setBackgroundResource(R.drawable.img_textfield_red_underline);
        tvLabel.setTextColor(getColor(R.color.primary_red));
        editText.setTextColor(getColor(R.color.primary_red));
        rootView.findViewById(errorLabelId).setVisibility(View.VISIBLE);

        AppCompatTextView tvErrorLabel = rootView.findViewById(errorLabelId);


        if(editText.getText().toString().trim().length() > 0)
        {

            tvErrorLabel.setText(getString(R.string.invalid).toLowerCase(Locale.getDefault()));
        }
        else
        {
            tvErrorLabel.setText(getString(R.string.required).toLowerCase(Locale.getDefault()));
        }
    }
    else
    {
        editText.setTextColor(getColor(R.color.primary_black));
        tvLabel.setTextColor(getColor(R.color.dark_grey));
        editText.setBackgroundResource(R.drawable.img_textfield_grey_underline);
        rootView.findViewById(errorLabelId).setVisibility(View.INVISIBLE);
    }
}

    private void setFirstNameInvalid(boolean invalid)
    {
        setFieldInvalid(invalid, firstNameET, tvFirstNameLabel, R.id.tvFirstNameLabelError);
    }

    /**
     * Returns true for null, blank, or any character other than a letter once plain spaces are
     * removed. For example, "Mary Ann" and "José" pass, while "O'Neil", "Anne-Marie" and "R2"
     * fail. Only the ' ' character is removed, so other whitespace inside the text counts as
     * invalid.
     */
    private boolean isInvalidString( String value )
    {

        if(value == null || value.trim().isEmpty()) return true;

        value = value.replaceAll(" ", "");

        if( !TextUtils.isEmpty(value))
        {
            char[] chars = value.toCharArray();
            for(char c : chars)
            {

                if( !Character.isLetter(c) )
                {
                    return true;
                }
            }
        }

        return false;

    }

    private void setLastNameInvalid(boolean invalid)
    {
        setFieldInvalid(invalid, lastNameET, tvLastNameLabel, R.id.tvLastNameLabelError);

    }

    private void setEmailInvalid(boolean invalid)
    {
        setFieldInvalid(invalid, emailAddressET, tvEmailLabel, R.id.tvEmailLabelError);
    }

    private void setDOBInvalid(boolean invalid)
    {
        setFieldInvalid(invalid, dateOfBirthET, tvDOBLabel, R.id.tvDobLabelError);
    }

    /**
     * Marks the email and date-of-birth fields from one set of results. It only sets errors and
     * never clears them; bindModel does the clearing.
     */
    private void applyValidation(List<ValidationResult> accountVResults)
    {
        applyValidation("ZAPPER_ERROR_EMAIL", accountVResults);
        applyValidation("ZAPPER_ERROR_DOB", accountVResults);
    }

    /**
     * member is matched against each result's validated member name, and only results carrying at
     * least one message count as failures.
     */
    private void applyValidation(String member, List<ValidationResult> accountVResults)
    {
        for( ValidationResult vr : accountVResults )
        {
            if( vr.getValidatedMember().equals(member) && vr.getValidationMessageList().size() > 0 )
            {
                if( member.equals("ZAPPER_ERROR_EMAIL") ) setEmailInvalid(true);
                if( member.equals("ZAPPER_ERROR_DOB") ) setDOBInvalid(true);
            }
        }
    }

    /**
     * Like applyValidation for a single member, but it also reports whether that member passed;
     * isInformationValid uses it for the email.
     */
    private boolean isValidEmailAndDOB(String member, List<ValidationResult> accountVResults)
    {
        boolean hasValidEmailAndDOB = true;
        for( ValidationResult vr : accountVResults )
        {
            if( vr.getValidatedMember().equals(member) && vr.getValidationMessageList().size() > 0 )
            {
                if( member.equals("ZAPPER_ERROR_EMAIL") )
                {
                    setEmailInvalid(true);
                    hasValidEmailAndDOB = false;
                }
                if( member.equals("ZAPPER_ERROR_DOB") )
                {
                    setDOBInvalid(true);
                    hasValidEmailAndDOB = false;
                }
            }
        }

        return hasValidEmailAndDOB;
    }

    /**
     * Builds a new Date from the edited dateOfBirth through a Calendar, keeping its year, month
     * and day; the other Calendar fields stay as read from dateOfBirth.
     */
    private Date getDateOfBirth()
    {
        Calendar c = Calendar.getInstance();
        c.setTime( dateOfBirth );
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    /**
     * Fills only non-empty stored values, so empty stored strings leave the fields blank. The date
     * is filled only into an empty field and also sets dateOfBirth, so hasInformationChanged sees
     * no change until the user picks a new date. The getters must return non-null strings.
     */
    public void setFieldData()
    {
        if( accountModel.getFirstName().length() > 0 )
            firstNameET.setText( accountModel.getFirstName() );
        if( accountModel.getLastName().length() > 0 )
            lastNameET.setText( accountModel.getLastName() );
        if( accountModel.getEmail().length() > 0 )
            emailAddressET.setText( accountModel.getEmail() );
        if( accountModel.getDateOfBirth() != null && this.dateOfBirthET.getText().length() == 0 )
        {
            Date dateOfBirthResult = accountModel.getDateOfBirth();
            this.dateOfBirth = dateOfBirthResult;
            dateOfBirthET.setText(MiscUtil.formatDate(dateOfBirthResult,"dd/MM/yyyy"));
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventMainThread( SaveAccountDetailsValidationFailed event )
    {
        List<ValidationResult> accountVResults = event.getValidationResultList();
        applyValidation(accountVResults);
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventMainThread(DateOfBirthSelectedStarted event)
    {
        setDOBInvalid(false);
        accountModel.setDateOfBirth(event.getDateOfBirth());
        dateOfBirth = event.getDateOfBirth();
        List<ValidationResult> accountVResults = accountBroker.validateAccountModel(this.accountModel, ValidationContextEnum.PERSONAL_DETAILS);
        applyValidation("ZAPPER_ERROR_DOB", accountVResults);
        dateOfBirthET.setText(MiscUtil.formatDate(dateOfBirth,"dd/MM/yyyy"));

        dateOfBirthET.clearFocus();
        checkButtonText();
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventMainThread( SaveAccountDetailsFinished event )
    {
        // A successful save leaves the screen the same way the back button does, or hides the
        // keyboard first if it is open.
        onBackPressed();
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventMainThread( DeleteUserProfileFinished event )
    {
        ((BaseNavActivity)getActivity()).accountDeleted = true;
        showBackFragment(LandingFragment.newInstance());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Changing the country can change the full number and ISO code, so the Save button is
        // re-evaluated.
        selectedCountry = (Country) parent.getItemAtPosition(position);
        checkButtonText();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    /**
     * Returns the index of the first country whose ISO code equals the account's stored code, or
     * the device locale's country (such as "ZA") when none is stored. It returns -1 when nothing
     * matches.
     */
    private int getDefaultCountryPosition()
    {
        String defaultIso = !accountModel.getIsoCountryCode().equals("") ? accountModel.getIsoCountryCode() : Locale.getDefault().getCountry();
        int index = -1;
        for (int i = 0; i < countries.size(); i++)
        {
            if (countries.get(i).getIsoCode().equals(defaultIso))
            {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Confirms a changed number. On Okay, a valid-length number clears the default payment method,
     * history and cached vouchers, resets the landing text, starts re-verification and posts
     * MasterResetStarted. An invalid length returns early, so the sheet stays open with the field
     * marked red.
     */
    private void displayBottomSheetDialog()
    {
        String tileText = getString(R.string.Zapper_User_ChangeNumberConfirmation);

        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Registration_VerifyAccount))
                .setBody(tileText)
                .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.yellow_background_bottom_round_corners)
                .setNegative(getString(R.string.Zapper_General_Cancel), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener()
                {
                    @Override
                    public void onPositiveBtnPressed()
                    {
                        if (isPhoneNumberValidLength() == false) return;
                        paymentMethodsApiBroker.setDefaultPaymentMethodId("");
                        //delete all history records
                        HistoryUtil.removeHistory( getActivity(), null );
                        // delete all cached merchant vouchers
                        MerchantRepository.saveCachedVouchers( getActivity(), new ArrayList<>() );

                        //remove all history records
                        HistoryRepository.clearHistory(getContext());

                        resetLandingText();
                        handlePhoneVerification();

                        eventBus.post( new MasterResetStarted(getActivity()) );

                        // Looks the sheet up by the same tag it is shown with below, so the one
                        // open sheet is the one dismissed.
                        BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (fragment != null)
                            fragment.dismiss();

                    }

                    // describeContents and writeToParcel are required by the listener type;
                    // nothing is written.
                    @Override
                    public int describeContents()
                    {
                        return 0;
                    }

                    // Cancel and the other callbacks do nothing, so the number and local data stay
                    // as they were.
                    @Override
                    public void onNegativeBtnPressed()
                    {

                    }

                    @Override
                    public void onTileButtonPressed()
                    {

                    }

                    @Override
                    public void onDialogCancelled()
                    {

                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags)
                    {

                    }

                }).build();

        bottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");

    }

    /**
     * Entry point when deletion needs re-checking. Both paths end in displayDeleteAccountDialog:
     * directly after a biometric success, or through the PIN screen opened with this fragment's
     * TAG.
     */
    public void promptForPinWithRetryOnFailure()
    {
        final Bundle args =  getArguments();
        // Biometrics are offered only when both biometrics and a PIN are required and the handler
        // is initialised. Otherwise the PIN screen alone guards account deletion.
        if(biometricHandler != null && PreferenceRepository.requiresBiometrics(getContext()) && PreferenceRepository.requiresPin(getContext()))
        {
            promptBiometrics(args);
        }
        else
        {
            showFragment( PinFragment.newInstance(args, PinEnum.VERIFY_PIN, TAG, getString(R.string.Zapper_Delete_My_Account)), R.anim.slide_up_fade, R.anim.nothing);
        }
    }

    public void promptBiometrics(final Bundle args)
    {
        ZapperLog.d(TAG, "Biometrics - attempting promptBiometrics");

        // If biometrics failed to initialise, the handler is null and nothing is shown; the caller
        // then uses the PIN screen instead.
        if(biometricHandler != null)
        {
            try
            {
                biometricHandler.promptForBiometrics("Biometric verification required", "Please verify your identity", "", "Cancel", new AuthenticationCallback()
                {
                    @Override
                    public void AuthenticationSuccess()
                    {
                        // The sheet is shown through runOnUiThread so it runs on the main thread
                        // whichever thread delivers the callback.
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                displayDeleteAccountDialog();
                            }
                        });
                    }

                    @Override
                    public void AuthenticationFailed(String reason)
                    {

                    }

                    @Override
                    public void AuthenticationHelp(String reason)
                    {
                        ZapperLog.d("Biometrics", reason);
                    }

                    @Override
                    public void InitializationError()
                    {
                        ZapperLog.d(TAG, "Biometrics - initiazation error");
                        // Initialisation errors, user cancel and the failure fallback all switch
                        // to the PIN screen, so the user can always still verify.
                        revertToPinFragmentFromBiometrics(args);
                    }

                    @Override
                    public void onUserCancelled()
                    {
                        revertToPinFragmentFromBiometrics(args);
                    }

                    @Override
                    public void onAuthenticationFailedFallback()
                    {
                        revertToPinFragmentFromBiometrics(args);
                    }
                });
            }
            catch(Exception e)
            {
                ZapperLog.e(TAG, e.getMessage(), e);
                revertToPinFragmentFromBiometrics(args);
            }

        }



    }

    /**
     * Opens the PIN verification screen with the same arguments and title as the non-biometric
     * path in promptForPinWithRetryOnFailure, on the main thread.
     */
    private void revertToPinFragmentFromBiometrics(final Bundle args)
    {
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                showFragment( PinFragment.newInstance(args, PinEnum.VERIFY_PIN, TAG,  getString(R.string.Zapper_Delete_My_Account)), R.anim.slide_up_fade, R.anim.nothing);
            }
        });
    }

    /**
     * Final confirmation for deleting the account. Delete wipes local data first, then posts
     * MasterResetStarted and DeleteUserProfileStarted; navigation happens later when
     * DeleteUserProfileFinished arrives.
     */
    private void displayDeleteAccountDialog()
    {
        String tileText = getString(R.string.Zapper_Delete_Account_Information);

        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment.Builder()
                .setTextAlignLeft(true)
                .setTitle(getString(R.string.Zapper_Delete_Account))
                .setBody(tileText)
                .setPositive(getString(R.string.Zapper_General_Delete), R.drawable.red_background_round_corners)
                .setNegative(getString(R.string.Zapper_General_Cancel), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener()
                {
                    @Override
                    public void onPositiveBtnPressed()
                    {
                        paymentMethodsApiBroker.setDefaultPaymentMethodId("");
                        //delete all history records
                        HistoryUtil.removeHistory( getContext(), null );

                        // delete all cached merchant vouchers
                        MerchantRepository.saveCachedVouchers( getActivity(), new ArrayList<>() );

                        //remove all loyalty cards
                        try
                        {
                            // A database error while removing cached loyalty cards is only logged,
                            // so the rest of the wipe and the delete request still go ahead.
                            cacheRepository.deleteCachedData( CacheEnum.LOYALTY_CARDS.getId() );
                        }
                        catch( SQLException e )
                        {
                            ZapperLog.e( TAG, e.getMessage(), e );
                        }

                        //remove all history records
                        HistoryRepository.clearHistory(getContext());

                        resetLandingText();

                        eventBus.post( new MasterResetStarted(getActivity()) );
                        eventBus.post( new DeleteUserProfileStarted() );

                        BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (fragment != null)
                            fragment.dismiss();

                    }

                    @Override
                    public int describeContents()
                    {
                        return 0;
                    }

                    @Override
                    public void onNegativeBtnPressed()
                    {

                    }

                    @Override
                    public void onTileButtonPressed()
                    {

                    }

                    @Override
                    public void onDialogCancelled()
                    {

                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags)
                    {

                    }

                }).build();

        bottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");

    }

    /**
     * Short-circuits in order phone length, names, email, so once one check fails the later ones
     * neither run nor mark their fields. The date of birth is not checked here.
     */
    private boolean isInformationValid()
    {
        List<ValidationResult> accountVResults = accountBroker.validateAccountModel(accountModel, ValidationContextEnum.PERSONAL_DETAILS);

        boolean isValid = isPhoneNumberValidLength()
                && this.hasFirstAndLastName()
                && isValidEmailAndDOB("ZAPPER_ERROR_EMAIL", accountVResults);

        return isValid;

    }

    private void checkButtonText()
    {
        // Skipped during the first onResume, when setFieldData's setText calls trigger the
        // watchers before the fields are fully loaded.
        if(firstLoad) return;
        // Reloads the stored account so hasInformationChanged compares the screen with what is
        // saved, not with edits already bound into the old object.
        accountModel = accountBroker.getAccountInfo();
        continueButton.setEnabled(hasInformationChanged(accountModel) && isInformationValid());

        if(!continueButton.isEnabled())
        {
            // A disabled button is enabled again whenever the device has no OTP, so in that case
            // Save stays available even without changes.
            continueButton.setEnabled(!securityBroker.deviceHasOTP());
        }

        final float alpha = continueButton.isEnabled() ? 1.0f : 0.5f;
        continueButton.setAlpha(alpha);

        // Save and the delete link are shown one at a time: an enabled button is faded in, if it
        // was hidden, and the link is hidden; otherwise the button fades out and the link returns.
        if(continueButton.isEnabled())
        {
            if(continueButton.getVisibility() != View.VISIBLE)
            {
                ZapperAnimationUtil.fade_in_animation( continueButton, 200L, null);
            }
            continueButton.setVisibility(View.VISIBLE);
            tvDeleteAccount.setVisibility(View.GONE);
        }
        else
        {
            if(continueButton.getVisibility() == View.VISIBLE)
            {
                ZapperAnimationUtil.fadeOutAnimation( continueButton, 200L, null );
            }
            tvDeleteAccount.setVisibility(View.VISIBLE);
        }

        if(continueButton.isEnabled() && selectedCountry != null)
        {
            continueButton.setText(R.string.Zapper_General_Save);
        }


    }

    /**
     * Compares each field's untrimmed text with the stored value and returns at the first
     * difference. Name and email are compared directly, the phone as code plus typed text, then
     * the ISO country. The date is compared by calendar day when one is stored; otherwise any
     * non-empty date text counts as a change.
     */
    private boolean hasInformationChanged(AccountModel accountModel)
    {

        if(!firstNameET.getText().toString().equals(accountModel.getFirstName()))
        {
            ZapperLog.d("PersonalDetailsChanged", "firstName");
            return true;
        }

        if(!lastNameET.getText().toString().equals(accountModel.getLastName()))
        {
            ZapperLog.d("PersonalDetailsChanged", "LastName");
            return true;
        }

        if(!emailAddressET.getText().toString().equals(accountModel.getEmail()))
        {
            ZapperLog.d("PersonalDetailsChanged", "Email");
            return true;
        }

        if(!(selectedCountry.getPhoneCode() + phoneNumberET.getText().toString()).equals(accountModel.getPhoneNumber()))
        {
            ZapperLog.d("PersonalDetailsChanged", "PhoneNumber");
            return true;
        }

        if(selectedCountry != null && !selectedCountry.getIsoCode().equals(accountModel.getIsoCountryCode()))
        {
            ZapperLog.d("PersonalDetailsChanged", "IsoCountryCode");
            ZapperLog.d("PersonalDetailsChanged", "Selected country:" + selectedCountry.getIsoCode());
            ZapperLog.d("PersonalDetailsChanged", "Previous country:" + accountModel.getIsoCountryCode());
            return true;
        }

        if(accountModel.getDateOfBirth() != null)
            ZapperLog.d("PersonalDetailsChanged", "DateofBirth accountmodel date: " + accountModel.getDateOfBirth().toString());
        else
            ZapperLog.d("PersonalDetailsChanged", "DateofBirth accountmodel date: null");

        ZapperLog.d("PersonalDetailsChanged", "DateofBirth entered date: " + dateOfBirthET.getText().toString());

        if(accountModel.getDateOfBirth() != null)
        {
            if(!sameDate(dateOfBirth, accountModel.getDateOfBirth()))
                    return true;
        }
        else if(dateOfBirthET != null && dateOfBirthET.getText().toString() != null && !dateOfBirthET.getText().toString().equals(""))
        {
            return true;
        }

        ZapperLog.d("PersonalDetailsChanged", "No changes");
        return false;
    }

    /**
     * Two nulls match and a single null does not. Otherwise the dates match when the year and
     * day-of-year agree in the default time zone. For example, 1 March 2000 at 10:00 and at 23:00
     * are the same date.
     */
    private boolean sameDate(Date date1, Date date2)
    {
        if(date1 == null && date2 == null) return true;
        if(date1 == null) return false;
        if(date2 == null) return false;
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(date1);
        calendar2.setTime(date2);

        boolean sameDay = calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
        boolean sameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR );

        return sameDay && sameYear;

    }

    /**
     * Replaced again by the next onResume or checkButtonText, since both reload the model from
     * accountBroker.
     */
    public void setAccountModel( AccountModel accountModel )
    {
        this.accountModel = accountModel;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saved as a Serializable so onCreate can read the country back with getSerializable after
        // recreation.
        outState.putSerializable(SELECTED_COUNTRY_KEY, selectedCountry);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onBackPressed()
    {
        // The first back press only closes an open keyboard and shows the delete link again.
        // Otherwise it always goes to the landing screen. Both paths return true, so the press is
        // always treated as handled.
        if( MiscUtil.isSoftKeyboardShown( getActivity(),rootView.getRootView() ) )
        {
            if( tvDeleteAccount != null )
                tvDeleteAccount.setVisibility(View.VISIBLE);
            MiscUtil.hideSoftKeyboard( getActivity() );
            return true;
        }
        else
            showBackFragment(LandingFragment.newInstance());
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to permissionResultHandler after the base class has handled
        // them.
        permissionResultHandler.onRequestPermissionsResult(getContext(), requestCode, permissions, grantResults);
    }




}
