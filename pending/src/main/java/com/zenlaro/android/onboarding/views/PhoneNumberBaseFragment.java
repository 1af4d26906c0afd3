/*
 * Collects and checks a phone number with a country prefix, then saves it to the account.
 * onCreateView inflates a shared layout and fills its title, description and image from three
 * overridable getters. onResume loads the countries into the spinner, preselects a default and
 * pre-fills any saved number. Tapping the send button either moves on at once, when the entered
 * number equals the verified one, or validates the length first. A valid number is stored with its
 * verification cleared and OTP marked incomplete, and the flow continues if a network is
 * available; otherwise a dialog is shown. onNext does nothing here, and subclasses override it to
 * decide where to go next.
 */
package com.zenlaro.android.onboarding.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.enums.ValidationContextEnum;
import com.zenlaro.android.model.AccountModel;
import com.zenlaro.android.model.ZapperApplication;
import com.zenlaro.android.onboarding.views.adapters.CountryPhoneAdapter;
import com.zenlaro.android.security.data.persisted.OtpComplete;
import com.zenlaro.android.security.enums.PersistedSecurityDataType;
import com.zenlaro.android.util.MiscUtil;

import java.util.List;
import java.util.Locale;

import la.droid.lib.zapper.remote.objects.Country;

public class PhoneNumberBaseFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener, View.OnFocusChangeListener {

    protected Spinner countrySpinner;
    public EditText phoneNumber;
    private Button sendCodeButton;
    /**
     * Account snapshot loaded in onCreateView and read by onResume, checkButtonText and the
     * same-number check in onClick; it is not refreshed after onClick saves changes.
     */
    protected AccountModel accountModel;
    /**
     * Follows the spinner through onItemSelected. It stays null until the spinner reports a
     * selection, and onClick and isPhoneNumberValidLength dereference it.
     */
    public Country selectedCountry;

    /**
     * Set in onViewCreated and used by setNumberInvalid to find the label and error views.
     */
    private View rootView;

    public static PhoneNumberBaseFragment newInstance(Bundle state) {
        PhoneNumberBaseFragment fragment = new PhoneNumberBaseFragment();
        fragment.setArguments(state);
        return fragment;
    }

    public static PhoneNumberBaseFragment newInstance() {
        return newInstance(new Bundle());
    }

    @Override
    public void register()
    {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
    }

    /**
     * The getFragment* calls dispatch to subclass overrides, so each subclass shows its own texts
     * and image in the same layout.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_phone_number_base, container, false);

        TextView title = (TextView) rootView.findViewById(R.id.phone_base_title);
        title.setText(this.getFragmentTitle());

        TextView description = (TextView) rootView.findViewById(R.id.phone_base_description);
        description.setText(this.getFragmentDescription());

        ImageView image = (ImageView) rootView.findViewById(R.id.phone_base_image);
        image.setImageDrawable(ContextCompat.getDrawable(this.getActivity(), this.getFragmentImage()));

        this.sendCodeButton = (Button) rootView.findViewById(R.id.phone_base_send_code);
        this.sendCodeButton.setOnClickListener(this);

        // Loaded before onResume runs, because onResume reads the phone numbers from this model.
        this.accountModel = accountBroker.getAccountInfo();
        this.countrySpinner = (Spinner) rootView.findViewById(R.id.spin_phone_country);
        this.phoneNumber = (EditText) rootView.findViewById(R.id.etMobileNumber);
        this.phoneNumber.setOnFocusChangeListener(this);

        this.phoneNumber.setImeActionLabel("Done", KeyEvent.KEYCODE_ENTER);
        this.phoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // NEXT and DONE hide the keyboard and consume the action; any other action returns
                // false and is left to default handling.
                if (i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
                    MiscUtil.hideSoftKeyboard(getContext(), PhoneNumberBaseFragment.this.phoneNumber);
                    return true;
                }

                return false;
            }
        });
        this.countrySpinner.setOnItemSelectedListener(this);

        rootView.findViewById(R.id.phone_base_send_code).setOnClickListener(this);

        return rootView;
    }

    protected void onBack() {

    }

    /**
     * Records the chosen Country so onClick can build the prefix and country code from it.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.selectedCountry = (Country) parent.getItemAtPosition(position);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The adapter is rebuilt on every resume, so the list reflects the current seeded countries
     * and the default selection is applied again.
     */
    public void onResume() {
        super.onResume();

        // update title text
        setActionBarTitle(getString(R.string.register_verification_header));

        List<Country> countries = seededDataBroker.getAllCountries();
        this.countrySpinner.setAdapter(new CountryPhoneAdapter(this.getActivity(), countries));

        int position = getDefaultCountryPosition(countries);
        // At -1 no country matched, and the spinner keeps its own selection.
        if (position != -1)
            this.countrySpinner.setSelection(position);

        // The saved number is stored as code plus digits, so the selected country's code length is
        // cut off the front. For example, "27821234567" with code "27" (length 2) shows
        // "821234567". This relies on the selected country's code being the saved number's prefix.
        if (this.accountModel.getPhoneNumber().length() > 0) {
            this.phoneNumber.setText(this.accountModel.getPhoneNumber().substring(
                    ((Country) this.countrySpinner.getItemAtPosition(this.countrySpinner.getSelectedItemPosition())).getPhoneCode().length()));
            // show "continue" if this number is already verified
            this.checkButtonText();
        }
    }

    /**
     * Shows "continue" when the composed number already equals the verified number, otherwise
     * "send code". It is called only from onResume.
     */
    private void checkButtonText() {
        if (this.accountModel.getPhoneNumberVerified().equals(
                ((Country) this.countrySpinner.getItemAtPosition(this.countrySpinner.getSelectedItemPosition())).getPhoneCode()
                        + this.phoneNumber.getText().toString())) {
            this.sendCodeButton.setText(R.string.btn_continue);
        } else {
            this.sendCodeButton.setText(R.string.register_send_code);
        }

    }

    /**
     * Uses the account's ISO country code, or the device locale's country when that code is empty.
     * It returns the index of the first country whose ISO code matches, or -1 if none matches.
     */
    private int getDefaultCountryPosition(List<Country> countries) {
        String defaultCountry = accountBroker.getAccountInfo().getIsoCountryCode().equals("") ? Locale.getDefault().getCountry() : accountBroker.getAccountInfo().getIsoCountryCode();
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getIsoCode().equals(defaultCountry)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reacts only to the send button; clicks from any other view do nothing.
     */
    public void onClick(View v) {
        boolean isPhoneValid;
        if (v == this.sendCodeButton) {
            // check to see if the phone is just the same phone as before.
            if (this.accountModel.getPhoneNumberVerified().equals(
                    ((Country) this.countrySpinner.getItemAtPosition(this.countrySpinner.getSelectedItemPosition())).getPhoneCode()
                            + this.phoneNumber.getText().toString())) {
                this.onNext();
            } else {
                // Besides returning the result, this call paints the field's error or normal
                // state.
                isPhoneValid = this.isPhoneNumberValidLength();

                if (isPhoneValid) {

                    // Get Account Info Object
                    AccountModel accountModel = accountBroker.getAccountInfo();
                    // Integer.valueOf requires the phone code to be all digits; otherwise it
                    // throws NumberFormatException.
                    accountModel.setPhonePrefix(Integer.valueOf(this.selectedCountry.getPhoneCode()));
                    accountModel.setIsoCountryCode(this.selectedCountry.getIsoCode());
                    String phone = this.phoneNumber.getText().toString().trim();
                    // Removes one leading zero only: "0821234567" becomes "821234567", while
                    // "00821" becomes "0821".
                    if (phone.startsWith("0")) {
                        phone = phone.replaceFirst("^0", "");
                    }

                    accountModel.setPhoneNumber(this.selectedCountry.getPhoneCode() + phone);
                    // Clearing the verified number means the same-number check fails until this
                    // number is verified again.
                    accountModel.setPhoneNumberVerified("");

                    accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.PHONE_NUMBER);

                    // Persists OTP completion as "false" so the security store records that this
                    // new number still needs OTP.
                    OtpComplete otpComplete = new OtpComplete();
                    otpComplete.initializeInstance("false");
                    securityValueProvider
                            .setPersistedData(PersistedSecurityDataType.OTP_COMPLETE, otpComplete);

                    // The account update and OTP flag are already saved before this check, so they
                    // remain even when the no-network dialog is shown instead of moving on.
                    if (((ZapperApplication) this.getActivity().getApplicationContext()).isNetworkAvailable()) {
                        this.onNext();
                    } else {
                        showNetworkAvailabilityDialog();
                    }
                }
            }
        }
    }

    /**
     * Hook called after a successful send or a same-number tap; it is empty here, and subclasses
     * choose the next screen.
     */
    protected void onNext() {
    }

    /**
     * Shows an alert whose OK button only dismisses it, leaving the user on this screen to retry.
     */
    private void showNetworkAvailabilityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(R.string.Zapper_General_InternetConnectivity);
        builder.setMessage(R.string.Zapper_General_Connectivity);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Adds the typed length to the phone code length and accepts totals from 6 to 18. For example,
     * code "27" (2) plus 9 typed characters gives 11, which is valid, while code "1" plus 4 gives
     * 5, which is invalid. The raw text is counted, including any leading zero.
     */
    public boolean isPhoneNumberValidLength() {
        int count = this.phoneNumber.getText().length() + this.selectedCountry.getPhoneCode().length();
        boolean valid = false;
        if (count > 5 && count < 19)
            valid = true;

        // reverse state
        this.setNumberInvalid(!valid);
        return valid;
    }

    /**
     * True marks the field invalid: red underline and label, plus "required" for empty text or
     * "invalid" otherwise. False restores the grey underline and blue label and hides the error;
     * INVISIBLE keeps its space in the layout.
     */
    private void setNumberInvalid(boolean state) {
        if (state) {
            this.phoneNumber.setBackgroundResource(R.drawable.img_textfield_red_underline);

            TextView tvMobileNumberLabel = (TextView) this.rootView.findViewById(R.id.tvMobileNumberLabel);
            tvMobileNumberLabel.setTextColor(this.getResources().getColor(R.color.primary_red));

            if (this.phoneNumber.getText().toString().trim().length() > 0) {
                ((TextView) this.rootView.findViewById(R.id.tvMobileLabelError)).setText(this.getString(R.string.invalid).toLowerCase());
            } else {
                ((TextView) this.rootView.findViewById(R.id.tvMobileLabelError)).setText(this.getString(R.string.required).toLowerCase());
            }

            this.rootView.findViewById(R.id.tvMobileLabelError).setVisibility(View.VISIBLE);
        } else {
            this.phoneNumber.setBackgroundResource(R.drawable.img_textfield_grey_underline);

            TextView tvMobileNumberLabel = (TextView) this.rootView.findViewById(R.id.tvMobileNumberLabel);
            tvMobileNumberLabel.setTextColor(this.getResources().getColor(R.color.primary_blue));

            this.rootView.findViewById(R.id.tvMobileLabelError).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Leaving the number field validates it, which replaces the blue focus underline with grey or
     * red; entering it sets the blue underline.
     */
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (view == this.phoneNumber) {
                this.isPhoneNumberValidLength();
            }
        } else {
            if (view == this.phoneNumber) {
                this.phoneNumber.setBackgroundResource(R.drawable.img_textfield_blue_underline);
            }
        }
    }

    /**
     * Defaults for the registration screen, which subclasses override to change the shared
     * layout's texts and image.
     */
    protected int getFragmentDescription() {
        return R.string.register_verification_description;
    }

    protected int getFragmentImage() {
        return R.drawable.ic_img_account;
    }

    protected int getFragmentTitle() {
        return R.string.register;
    }
}
