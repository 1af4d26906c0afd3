/*
 * Collects a three-character referral code through three one-character fields and sends it once
 * all three hold text. Text watchers and key listeners move focus forward as characters arrive and
 * back on deletion, and every text change calls validateAndSubmitReferralCode, which checks the
 * network, posts UploadWaiterPromoCodeStarted on the event bus and saves the code with a
 * timestamp. The outcome comes back through event-bus subscribers: success logs analytics and
 * calls the host's referralCodeDone, while failure clears the fields for another try. The host
 * activity must implement Callbacks, because onAttach casts the context to it. The first resume
 * shows the keyboard and an explanatory bottom sheet, and the skip view, the action bar button and
 * the sheet's negative button all end the step.
 */
package com.zenlaro.android.account.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import com.android.zcore.stringutil.DateDeserializer;
import com.zenlaro.android.R;
import com.zenlaro.android.account.events.UploadWaiterPromoCodeFailed;
import com.zenlaro.android.account.events.UploadWaiterPromoCodeFinished;
import com.zenlaro.android.account.events.UploadWaiterPromoCodeStarted;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener only for the skip view, and as the focus listener for all three
 * character fields.
 */
public class ReferralCodeFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "ReferralCodeFragment";
    private View view;

    private EditText firstCharEditText;
    private EditText secondCharEditText;
    private EditText thirdCharEditText;

    private ScrollView scrollView;
    private AlertDialog verifyDialog;
    private ViewSwitcher referralViewSwitcher;
    private ImageView progressImageView;

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    private Callbacks callbacks;
    /**
     * Kept so a sheet that is already showing is not stacked again, and so the listener's buttons
     * can dismiss it.
     */
    private BottomSheetFragment bottomSheetReferral;

    // Start: TextWatcher related stuff
    boolean shouldFirstFieldShift = true;
    /**
     * Each flag is written in beforeTextChanged and read in the same watcher's later callbacks. It
     * is true unless the edit replaces exactly one old character, so typing into an empty field
     * (count 0) advances focus, and deleting its single character (count 1) moves focus back.
     */
    boolean shouldSecondFieldShift = true;
    boolean shouldThirdFieldShift = true;

    // End: TextWatcher related stuff

    public interface Callbacks {
        void referralCodeDone();
    }

    /**
     * Arguments are set right after construction, before the framework attaches the fragment.
     */
    public static ReferralCodeFragment newInstance(Bundle bundle) {
        ReferralCodeFragment fragment = new ReferralCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ReferralCodeFragment newInstance() {
        Bundle bundle = new Bundle();
        return newInstance(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        view = inflater.inflate(R.layout.fragment_referral_code, container, false);

        scrollView = view.findViewById(R.id.referral_code_scrollview);

        referralViewSwitcher = view.findViewById(R.id.referral_code_view_switcher);
        progressImageView = view.findViewById(R.id.referral_code_progressbar);
        firstCharEditText = view.findViewById(R.id.referral_code_first_char);
        secondCharEditText = view.findViewById(R.id.referral_code_second_char);
        thirdCharEditText = view.findViewById(R.id.referral_code_third_char);
        view.findViewById(R.id.referral_code_skip).setOnClickListener(this);
        // Must run after the field lookups above, because the listeners capture those fields.
        setupEditTextListeners();

        // Start analytics in this fragment
        analytics.startTimedEvent(getString(R.string.analytics_registration_referral_code));

        return view;
    }

    private void setupEditTextListeners() {
        // The first field has no previous field, so only a forward shift is handled here.
        firstCharEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count is the number of old characters being replaced. Typing "A" into an empty
                // field gives count 0 and a shift, while removing "A" gives count 1 and no shift.
                shouldFirstFieldShift = count != 1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unneeded
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldFirstFieldShift) {
                    secondCharEditText.requestFocus();
                }
                // Runs on every change, including deletions, but submits only when all three
                // fields are non-empty.
                validateAndSubmitReferralCode();
            }
        });

        secondCharEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                shouldSecondFieldShift = count != 1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On deletion, focus jumps back during onTextChanged, before afterTextChanged
                // checks the same flag.
                if (!shouldSecondFieldShift) {
                    firstCharEditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldSecondFieldShift) {
                    thirdCharEditText.requestFocus();
                }
                validateAndSubmitReferralCode();
            }
        });

        thirdCharEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                shouldThirdFieldShift = count != 1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!shouldThirdFieldShift) {
                    secondCharEditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldThirdFieldShift) {
                    // A filled last field has nowhere to shift, so focus is cleared, the keyboard
                    // is hidden and the scroll view moves to its bottom.
                    thirdCharEditText.clearFocus();
                    MiscUtil.hideSoftKeyboard(getActivity(), thirdCharEditText);
                    scrollView.scrollTo(0, scrollView.getBottom());
                }
                validateAndSubmitReferralCode();
            }
        });

        // Backspace on an already empty field changes no text, so no watcher fires; this key
        // listener covers that case by moving focus back. It returns false so the field still
        // handles the key.
        secondCharEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //this is for backspace
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (secondCharEditText.getText().toString().trim().length() == 0) {
                            firstCharEditText.requestFocus();
                        }
                    }
                }
                return false;
            }
        });

        thirdCharEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //this is for backspace
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (thirdCharEditText.getText().toString().trim().length() == 0) {
                            secondCharEditText.requestFocus();
                        }
                    }
                }
                return false;
            }
        });

        // All three fields share onFocusChange, which tells them apart by view id.
        firstCharEditText.setOnFocusChangeListener(this);
        secondCharEditText.setOnFocusChangeListener(this);
        thirdCharEditText.setOnFocusChangeListener(this);
    }

    public String getPromoParagraph() {
        return getString(R.string.Zapper_ReferralCode_Thanks);
    }

    private void showReferralCodeBottomSheet() {
        // A sheet that is already visible is left alone; a stale, non-visible one is dismissed
        // before a new one is built.
        if (bottomSheetReferral != null && bottomSheetReferral.isVisible()) return;
        if (bottomSheetReferral != null) {
            bottomSheetReferral.dismiss();
        }
        bottomSheetReferral = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.referral_code))
                .setBody(getString(R.string.Zapper_Referral_Code_Description))
                .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.green_background_round_corners)
                .setNegative(getString(R.string.Zapper_General_Dismiss), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        // Accepting keeps the user on this screen and puts focus and the keyboard
                        // on the first field.
                        if (bottomSheetReferral != null) {
                            bottomSheetReferral.dismiss();
                        }
                        firstCharEditText.requestFocus();
                        MiscUtil.showKeyboard(firstCharEditText);
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        // Dismissing the sheet ends the step through the host, guarded because
                        // callbacks is null while detached.
                        if (callbacks != null)
                            callbacks.referralCodeDone();
                        if (bottomSheetReferral != null) {
                            bottomSheetReferral.dismiss();
                        }
                    }

                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void onDialogCancelled() {

                    }

                    // The listener type declares the Parcelable methods; nothing is written, so no
                    // listener state survives parcelling.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                })
                .build();
        // The child fragment manager ties the sheet's lifetime to this fragment.
        bottomSheetReferral.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    // Show keyboard and bottomsheet on first time resume
    private boolean firstTime = true;
    @Override
    public void onResume() {
        super.onResume();
        // firstTime belongs to the instance, so later resumes of the same fragment skip the
        // keyboard and the sheet.
        if (firstTime) {
            firstTime = false;
            MiscUtil.showKeyboard(firstCharEditText);
            showReferralCodeBottomSheet();
        }

        // Title, bar colours and the action button are reapplied on every resume, not just the
        // first.
        setTitle("");
        setStatusAndNavigationBarLight(true, true, 0);
        showActionBarButton(R.menu.action_bar_action_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button removes itself before ending the step.
                clearActionBarButton();
                callbacks.referralCodeDone();
            }
        });
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadWaiterPromoCodeFinished uploadWaiterPromoCodeFinished) {

        // Only a response with IsSuccess set moves on; any other response leaves the screen
        // unchanged.
        if (uploadWaiterPromoCodeFinished.getPromoCodeResponse().IsSuccess) {
            logAnalyticReferralCode((getString(R.string.analytics_auto_complete)));
            logRegistrationReferralCodeTimeEvent(getString(R.string.analytics_auto_complete));
            onNext();
        }
    }

    private void logRegistrationReferralCodeTimeEvent(String action) {
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString(getString(R.string.analytics_action), action);
        analytics.logEvent(getString(R.string.analytics_registration_referral_code), paramsBundle, true);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadWaiterPromoCodeFailed uploadWaiterPromoCodeFailed) {
        // This logs the same action as the success path, but does not call onNext, so the screen
        // stays open with the fields cleared for another attempt.
        logAnalyticReferralCode((getString(R.string.analytics_auto_complete)));
        // Clearing fires each field's watcher with count 1, so the second and third watchers pull
        // focus backward and the final focus lands on the second field. The explicit request below
        // moves it to the first field, and validation does not resubmit because the fields are
        // empty.
        setReferralCodeEditTextToEmpty();
        firstCharEditText.requestFocus();
        MiscUtil.showKeyboard(firstCharEditText);
    }

    /**
     * Protected so a subclass can change what finishing this step does; every finishing path here
     * goes through it or calls referralCodeDone directly.
     */
    protected void onNext() {
        callbacks.referralCodeDone();
    }

    @Override
    public void onClick(View v) {
        // A skip is logged twice: once as the action of the timed registration event started in
        // onCreateView, and once as a separate referral-code event.
        logRegistrationReferralCodeTimeEvent(getString(R.string.analytics_skip));
        logAnalyticReferralCode((getString(R.string.analytics_skip)));
        onNext();
    }

    private void logAnalyticReferralCode(String action) {
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString(getString(R.string.analytics_action), action);
        // Unlike the timed event, this one also records the onboarding context.
        paramsBundle.putString(getString(R.string.analytics_context), getString(R.string.analytics_on_boarding));
        analytics.logEvent(getString(R.string.analytics_referral_code), paramsBundle, false);
    }

    private void validateAndSubmitReferralCode() {

        // Values are trimmed, so a field holding only whitespace counts as empty and blocks
        // submission.
        if (!TextUtils.isEmpty(firstCharEditText.getText().toString().trim())
                && !TextUtils.isEmpty(secondCharEditText.getText().toString().trim())
                && !TextUtils.isEmpty(thirdCharEditText.getText().toString().trim())) {
            //if we have an internet connection
            if (((ZapperApplication) getActivity().getApplicationContext()).isNetworkAvailable()) {
                // The request is posted first and the code is then stored locally with the current
                // time.
                sendRequestAndShowLoading();
                storePromoCodeForLater();
            } else {
                displayInternetConnectivityBottomSheet();
            }
        }
    }

    private void setReferralCodeEditTextToEmpty() {
        firstCharEditText.setText("");
        secondCharEditText.setText("");
        thirdCharEditText.setText("");
    }

    private void sendRequestAndShowLoading() {
        // The code is rebuilt from the trimmed fields, so inputs "a", "b", "c" give "abc".
        String promoCode = firstCharEditText.getText().toString().trim()
                + secondCharEditText.getText().toString().trim()
                + thirdCharEditText.getText().toString().trim();

        if (promoCode.length() > 0) {

            // Send request
            eventBus.post(new UploadWaiterPromoCodeStarted(promoCode, null));

        } else {
            onNext();
        }
    }

    /**
     * Used to inject an AccountBroker implementation
     */
    public void setAccountBroker(AccountBroker accountBroker) {
        this.accountBroker = accountBroker;
    }

    private void storePromoCodeForLater() {
        // The capture time is serialized with DateDeserializer and saved alongside the code
        // through the inherited configurationBroker.
        Date now = new Date();
        String promoCode = firstCharEditText.getText().toString().trim()
                + secondCharEditText.getText().toString().trim()
                + thirdCharEditText.getText().toString().trim();
        if (promoCode.length() > 0) {
            DateDeserializer dateDeserializer = new DateDeserializer(getActivity());
            String dateString = dateDeserializer.serialize(now);
            configurationBroker.saveWaiterPromoCodeDetails(promoCode, dateString);
        }
    }

    /**
     * Resets every field to grey so that only the field handled in onFocusChange ends up blue.
     */
    private void setEditTextUnderlineColor() {
        firstCharEditText.setBackgroundResource(R.drawable.img_textfield_grey_underline);
        secondCharEditText.setBackgroundResource(R.drawable.img_textfield_grey_underline);
        thirdCharEditText.setBackgroundResource(R.drawable.img_textfield_grey_underline);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement Callbacks.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        // The hint is empty while a field has focus and "0" otherwise. The blue underline is set
        // on the reported field whenever its focus changes, gained or lost.
        setEditTextUnderlineColor();
        switch (view.getId()) {

            case R.id.referral_code_first_char:
                firstCharEditText.setHint(isFocused ? "" : "0");
                firstCharEditText.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                break;
            case R.id.referral_code_second_char:
                secondCharEditText.setHint(isFocused ? "" : "0");
                secondCharEditText.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                break;
            case R.id.referral_code_third_char:
                thirdCharEditText.setHint(isFocused ? "" : "0");
                thirdCharEditText.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                break;
        }
    }

    private void showUnsuccessfulDialog(String message) {
    }

}
