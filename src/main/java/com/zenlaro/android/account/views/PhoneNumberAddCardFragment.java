/*
 * Reuses the phone-number entry screen for securing a card: it supplies its own title, description
 * and image, and decides where to go after Next. A timed analytics event starts in onCreate and is
 * logged with a "next" action once onNext runs. The hosting activity must implement Callbacks.
 * onNext calls loadMain when the selected country's code followed by the typed number equals the
 * stored verified number, and calls registerPhone otherwise.
 */
package com.zenlaro.android.account.views;

import android.content.Context;
import android.os.Bundle;

import com.zenlaro.android.R;

import la.droid.lib.zapper.remote.objects.Country;

public class PhoneNumberAddCardFragment extends PhoneNumberBaseFragment {


    public interface Callbacks {
        void loadMain();

        void registerPhone();
    }

    private Callbacks callbacks;

    public static PhoneNumberAddCardFragment newInstance(Bundle args) {
        PhoneNumberAddCardFragment fragment = new PhoneNumberAddCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PhoneNumberAddCardFragment newInstance() {
        return newInstance(new Bundle());
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.startTimedEvent(getString(R.string.analytics_verification_add_mobile));
    }

    @Override
    protected void onNext() {

        super.onNext();
        logVerificationAddMobileTimeEvent();

        // The typed text is compared exactly as entered, with no trimming and no leading-zero
        // removal, so code "27" plus "0821234567" forms "270821234567" and will not match a stored
        // "27821234567".
        if (accountModel.getPhoneNumberVerified().equals(
                ((Country) countrySpinner.getItemAtPosition(countrySpinner.getSelectedItemPosition())).getPhoneCode()
                        + phoneNumber.getText().toString())) {
            callbacks.loadMain();
        } else {
            callbacks.registerPhone();
        }
    }

    private void logVerificationAddMobileTimeEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_action), getString(R.string.analytics_next));
        analytics.logEvent(getString(R.string.analytics_verification_add_mobile), bundle, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement Callbacks; the
        // reference is cleared in onDetach, so callbacks are only usable while attached.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    protected int getFragmentDescription() {
        return R.string.register_secure_card;
    }

    @Override
    protected int getFragmentImage() {
        return R.drawable.ic_img_lock;
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.secure_your_card;
    }

}
