/*
 * Shows a country-code spinner and a phone-number field, checks the combined length, and saves the
 * number to the account before moving on. onCreateView inflates the layout, fills the title,
 * description and image from three overridable getters, and loads the account model. onResume then
 * fills the spinner, picks a default country and splits the stored number back into its local
 * part. Pressing the send-code button goes straight to onNext when the entry matches the verified
 * number. Otherwise it saves the new number as unverified, resets the persisted OTP-complete
 * state, and calls onNext only when the network is available.
 */
package com.zenlaro.android.account.views;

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

import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.zenlaro.android.R;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.views.adapters.CountryPhoneAdapter;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.security.models.OtpComplete;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;

import java.util.List;
import java.util.Locale;

import la.droid.lib.zapper.remote.objects.Country;

public class PhoneNumberBaseFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener, View.OnFocusChangeListener {

    protected Spinner countrySpinner;
    public EditText phoneNumber;
    protected AccountModel accountModel;
    /**
     * Null until the spinner reports a selection through onItemSelected; onClick and
     * isPhoneNumberValidLength read it.
     */
    public Country selectedCountry;
    /**
     * Set in onViewCreated and used by setNumberInvalid to find the label views.
     */
    private View rootView;
    private Button sendCodeButton;

    public static PhoneNumberBaseFragment newInstance(Bundle args) {
        PhoneNumberBaseFragment fragment = new PhoneNumberBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PhoneNumberBaseFragment newInstance() {
        return newInstance(new Bundle());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_phone_number_base, container, false);

        TextView title_tv = view.findViewById(R.id.phone_base_title);
        title_tv.setText(getFragmentTitle());

        TextView description_tv = view.findViewById(R.id.phone_base_description);
        description_tv.setText(getFragmentDescription());

        ImageView image_iv = view.findViewById(R.id.phone_base_image);
        image_iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), getFragmentImage()));

        sendCodeButton = view.findViewById(R.id.phone_base_send_code);
        sendCodeButton.setOnClickListener(this);

        // Loaded once per view creation and used for comparisons; onClick fetches a fresh model
        // from the broker before saving.
        accountModel = accountBroker.getAccountInfo();

        countrySpinner = (Spinner) view.findViewById(R.id.spin_phone_country);

        phoneNumber = (EditText) view.findViewById(R.id.etMobileNumber);
        phoneNumber.setOnFocusChangeListener(this);
        // KEYCODE_ENTER is passed as the IME action id, and the label text is fixed in the code.
        phoneNumber.setImeActionLabel("Done", KeyEvent.KEYCODE_ENTER);

        phoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done and Next only hide the keyboard and consume the action; any other action
                // returns false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT) {
                    MiscUtil.hideSoftKeyboard(getContext(), phoneNumber);
                    return true;
                }
                return false;
            }
        });

        countrySpinner.setOnItemSelectedListener(this);

        View send_code_button = view.findViewById(R.id.phone_base_send_code);
        send_code_button.setOnClickListener(this);

        return view;
    }

    /**
     * The defaults for the plain register screen; subclasses override these three getters to
     * change the header content.
     */
    protected int getFragmentTitle() {
        return R.string.register;
    }

    protected int getFragmentDescription() {
        return R.string.register_verification_description;
    }

    protected int getFragmentImage() {
        return R.drawable.ic_img_account;
    }

    @Override
    public void onResume() {
        super.onResume();

        setActionBarTitle(getString(R.string.register_verification_header));

        // A new adapter is built on every resume, so the selection is reset and then defaulted
        // again below.
        List<Country> countries = seededDataBroker.getAllCountries();
        countrySpinner.setAdapter(new CountryPhoneAdapter(getActivity(), countries));


        int default_position = getDefaultCountryPosition(countries);

        // When no country matches, the spinner keeps whatever position the new adapter starts at.
        if(default_position != -1) {
            countrySpinner.setSelection(default_position);
        }

        // Assumes the stored number begins with the selected country's code, and cuts that many
        // characters: stored "27821234567" with code "27" shows "821234567".
        if (accountModel.getPhoneNumber().length() > 0) {
            phoneNumber.setText(
                    accountModel.getPhoneNumber().substring(((Country)countrySpinner.getItemAtPosition(countrySpinner.getSelectedItemPosition())).getPhoneCode().length())
            );
            checkButtonText();
        }
    }

    /**
     * Labels the button Continue when code plus typed text equals the verified number, and Send
     * code otherwise, matching the branch onClick will take.
     */
    private void checkButtonText() {
        if (accountModel.getPhoneNumberVerified().equals(
                ((Country) countrySpinner.getItemAtPosition(countrySpinner.getSelectedItemPosition())).getPhoneCode()
                        + phoneNumber.getText().toString())
        ) {
            sendCodeButton.setText(R.string.btn_continue);
        } else {
            sendCodeButton.setText(R.string.register_send_code);
        }
    }

    /**
     * Prefers the ISO code saved on the account and falls back to the device locale's country when
     * that is "". It returns the first matching index, or -1 when none matches.
     */
    private int getDefaultCountryPosition(List<Country> countries) {

        String default_country_iso_code;

        if (!accountBroker.getAccountInfo().getIsoCountryCode().equals("")) {
            default_country_iso_code = accountBroker.getAccountInfo().getIsoCountryCode();
        } else {
            default_country_iso_code = Locale.getDefault().getCountry();
        }

        for(int i = 0; i < countries.size(); i++) {
            if( countries.get(i).getIsoCode().equals(default_country_iso_code)) {
                return i;
            }
        }
        return -1;
    }



    @Override
    public void register() {

    }

    /**
     * Empty hooks; subclasses override onNext to decide where the flow goes.
     */
    protected void onBack() {

    }

    protected void onNext() {

    }

    @Override
    public void onClick(View v) {

        if (v == sendCodeButton) {

            // An already verified number skips saving and the OTP reset entirely.
            if (accountModel.getPhoneNumberVerified().equals(
                    ((Country) countrySpinner.getItemAtPosition(countrySpinner.getSelectedItemPosition())).getPhoneCode()
                            + phoneNumber.getText().toString())
            ) {
                onNext();
                return;
            }

            if (!isPhoneNumberValidLength()) {
                return;
            }

            AccountModel model = accountBroker.getAccountInfo();
            // The phone code is parsed as an integer, so it must be all digits or a
            // NumberFormatException is thrown.
            model.setPhonePrefix(Integer.valueOf(selectedCountry.getPhoneCode()));
            model.setIsoCountryCode(selectedCountry.getIsoCode());

            // Strip out a leading 0
            String mobileNumber = phoneNumber.getText().toString().trim();
            if (mobileNumber.startsWith("0")) {
                // The "^0" pattern removes only one zero: "0082" becomes "082".
                mobileNumber = mobileNumber.replaceFirst("^0", "");
            }

            // Saved as code followed by the local number, for example "27" + "821234567"; onResume
            // later strips the code back off.
            model.setPhoneNumber(selectedCountry.getPhoneCode() + mobileNumber);

            // Clearing the verified value marks the new number as unverified until it is confirmed
            // again.
            model.setPhoneNumberVerified("");

            accountBroker.updateAccountInfo(model, ValidationContextEnum.PHONE_NUMBER);

            OtpComplete otpComplete = new OtpComplete();
            otpComplete.initializeInstance("false");
            // The OTP-complete state is stored as "false" before moving on.
            securityValueProvider.setPersistedData(PersistedSecurityDataType.OTP_COMPLETE, otpComplete);

            // The number is already saved at this point; the network check only gates the move to
            // the next step.
            if(((ZapperApplication)getActivity().getApplicationContext()).isNetworkAvailable()) {
                onNext();
            } else {
                showNetworkAvailabilityDialog();
            }
        }

    }

    private void showNetworkAvailabilityDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // set title
        alertDialogBuilder.setTitle(R.string.Zapper_General_InternetConnectivity);

        // set dialog message
        alertDialogBuilder
                .setMessage(R.string.Zapper_General_Connectivity)
                .setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Counts the raw text length, before any trim or zero removal, plus the code length, and
     * accepts 6 to 18 characters. Code "27" with 9 digits gives 11 (valid); with 3 digits it gives
     * 5 (invalid). It also updates the error display.
     */
    public boolean isPhoneNumberValidLength(){
        int fullNumberLength = phoneNumber.getText().length() + selectedCountry.getPhoneCode().length();
        boolean isValid = fullNumberLength > 5 && fullNumberLength < 19;
        setNumberInvalid(!isValid);
        return isValid;
    }

    /**
     * true shows a red underline and red label, with "invalid" when the field has non-blank text
     * or "required" when it is blank. false restores the grey underline and blue label, and hides
     * the error with INVISIBLE so its space stays reserved.
     */
    private void setNumberInvalid(boolean value){

            if (value) {
                phoneNumber.setBackgroundResource(R.drawable.img_textfield_red_underline);
                ((TextView) rootView.findViewById(R.id.tvMobileNumberLabel)).setTextColor(getResources().getColor(R.color.primary_red));

                if(phoneNumber.getText().toString().trim().length()>0)
                    ((TextView) rootView.findViewById(R.id.tvMobileLabelError)).setText(getString(R.string.invalid).toLowerCase());
                else
                    ((TextView) rootView.findViewById(R.id.tvMobileLabelError)).setText(getString(R.string.required).toLowerCase());
                rootView.findViewById(R.id.tvMobileLabelError).setVisibility(View.VISIBLE);
            } else {
                phoneNumber.setBackgroundResource(R.drawable.img_textfield_grey_underline);
                ((TextView) rootView.findViewById(R.id.tvMobileNumberLabel)).setTextColor(getResources().getColor(R.color.primary_blue));
                rootView.findViewById(R.id.tvMobileLabelError).setVisibility(View.INVISIBLE);
            }
        }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        selectedCountry = (Country) parent.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {
            if (v == phoneNumber) {
                isPhoneNumberValidLength();
            }
        } else {
            if (v == phoneNumber) {
                phoneNumber.setBackgroundResource(R.drawable.img_textfield_blue_underline);
            }

        }
    }
}
