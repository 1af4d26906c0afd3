/*
 * Phone-number screen used in the add-card flow. It reuses the base fragment's layout, validation
 * and storage, and changes only the title, description, image, status-bar color and what happens
 * after the user moves on. The host activity must implement Callbacks. When the entered number
 * equals the already verified number, the host loads the main screen; otherwise it goes to phone
 * registration. Analytics time the step, from onCreate to the next action.
 */
package com.zenlaro.android.onboarding.views;

import android.content.Context;
import android.os.Bundle;

import com.zenlaro.android.R;

import la.droid.lib.zapper.remote.objects.Country;

public class PhoneNumberAddCardFragment extends PhoneNumberBaseFragment {

    private Callbacks callbacks;

    /**
     * Puts the given bundle in as fragment arguments; the no-argument form passes an empty bundle.
     */
    public static PhoneNumberAddCardFragment newInstance(Bundle state) {
        PhoneNumberAddCardFragment fragment = new PhoneNumberAddCardFragment();
        fragment.setArguments(state);
        return fragment;
    }

    public static PhoneNumberAddCardFragment newInstance() {
        return newInstance(new Bundle());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the status-bar color each time the screen resumes, after the base class has set its
        // title.
        setStatusBarColor(R.color.primary_blue);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the timed analytics event that logVerificationAddMobileTimeEvent later logs under
        // the same name.
        analytics.startTimedEvent(this.getString(R.string.analytics_verification_add_mobile));
    }

    @Override
    protected void onNext() {
        super.onNext();
        logVerificationAddMobileTimeEvent();

        // The number is built as the selected country's phone code followed by the typed text, for
        // example "27" plus "821234567" gives "27821234567". That string is compared with the
        // verified number on the account snapshot the base fragment loaded.
        if (this.accountModel.getPhoneNumberVerified().equals(((Country) this.countrySpinner
                .getItemAtPosition(this.countrySpinner.getSelectedItemPosition())).getPhoneCode() + this.phoneNumber.getText().toString())) {
            // User is using same Phone number as last time. Do not need to go
            // to OTP Entry screen, Go straight to Main Screen.
            this.callbacks.loadMain();
        } else {
            this.callbacks.registerPhone();
        }
    }

    /**
     * Logs the add-mobile event with action "next", under the name used to start the timed event
     * in onCreate.
     */
    private void logVerificationAddMobileTimeEvent() {
        Bundle params = new Bundle();
        params.putString(getString(R.string.analytics_action), getString(R.string.analytics_next));
        analytics.logEvent(getString(R.string.analytics_verification_add_mobile), params, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement Callbacks.
        this.callbacks = (Callbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so callbacks are not invoked on an activity the fragment has left.
        this.callbacks = null;
    }

    /**
     * The three overrides replace the base texts and image that onCreateView puts into the shared
     * layout.
     */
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

    /**
     * Implemented by the host activity; onNext calls exactly one of these two methods per tap.
     */
    public interface Callbacks {
        void loadMain();
        void registerPhone();
    }
}
