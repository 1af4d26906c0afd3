/*
 * Collects a three-character referral code, one character per field, moving focus forward as
 * characters are typed and back as they are deleted. Each text change checks whether all three
 * fields are filled; if so, it posts the joined code on the event bus and saves it with the
 * current date, or shows a connectivity sheet when offline. On first resume it opens the keyboard
 * and an explanatory bottom sheet. A successful upload event, the skip view, the action bar skip
 * button or the sheet's negative button report completion through the Callbacks host, which is set
 * in onAttach and cleared in onDetach.
 */
package com.zenlaro.android.onboarding.views;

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

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.broker.interfaces.AccountBroker;
import com.zenlaro.android.eventbus.event.UploadWaiterPromoCodeFailed;
import com.zenlaro.android.eventbus.event.UploadWaiterPromoCodeFinished;
import com.zenlaro.android.eventbus.event.UploadWaiterPromoCodeStarted;
import com.zenlaro.android.model.ZapperApplication;
import com.zenlaro.android.repository.DateDeserializer;
import com.zenlaro.android.util.MiscUtil;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReferralCodeFragment extends BaseFragment
        implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "ReferralCodeFragment";

    private ViewSwitcher referralViewSwitcher;
    private ImageView progressImageView;
    private ScrollView scrollView;
    private View view;
    private AlertDialog verifyDialog;

    private Callbacks callbacks;

    private EditText firstCharEditText;
    private EditText secondCharEditText;
    private EditText thirdCharEditText;
    /**
     * Each flag is set in its field's beforeTextChanged: true when no existing character is being
     * replaced (typing into an empty field), and false when one is (deleting or overwriting it).
     */
    boolean shouldFirstFieldShift = true;
    boolean shouldSecondFieldShift = true;
    boolean shouldThirdFieldShift = true;
    private BottomSheetFragment bottomSheetReferral;

    /**
     * Limits the keyboard and bottom sheet to the first onResume, so returning to this screen does
     * not show them again.
     */
    private boolean firstTime = true;

    /**
     * Implemented by the hosting context; onAttach casts the context to this type.
     */
    public interface Callbacks {
        void referralCodeDone();
    }

    public ReferralCodeFragment() {
    }

    /**
     * Static factory that attaches the given arguments before the fragment is added.
     */
    public static ReferralCodeFragment newInstance(Bundle args) {
        ReferralCodeFragment fragment = new ReferralCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ReferralCodeFragment newInstance() {
        Bundle args = new Bundle();
        return newInstance(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated root and the field references used by the watchers and focus handlers
        // below; the timed analytics event started here is logged later with the outcome.
        view = inflater.inflate(R.layout.fragment_referral_code, container, false);

        scrollView = view.findViewById(R.id.referral_code_scrollview);
        referralViewSwitcher = view.findViewById(R.id.referral_code_view_switcher);
        progressImageView = view.findViewById(R.id.referral_code_progressbar);

        firstCharEditText = view.findViewById(R.id.referral_code_first_char);
        secondCharEditText = view.findViewById(R.id.referral_code_second_char);
        thirdCharEditText = view.findViewById(R.id.referral_code_third_char);

        view.findViewById(R.id.referral_code_skip).setOnClickListener(this);

        setupEditTextListeners();
        analytics.startTimedEvent(getString(R.string.analytics_registration_referral_code));
        return view;
    }

    /**
     * Wires text watchers, delete-key listeners and focus listeners for the three fields.
     */
    private void setupEditTextListeners() {
        firstCharEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count is the number of existing characters being replaced. Typing "A" into the
                // empty first field gives count 0, so focus moves to the second field after the
                // change.
                shouldFirstFieldShift = count != 1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldFirstFieldShift)
                    secondCharEditText.requestFocus();
                // Runs on every change, including programmatic setText, so the code is submitted
                // as soon as the last empty field is filled, whichever field that is.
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
                // Deleting the single character gives count 1 and a false flag, so focus moves
                // back to the first field during the change.
                if (!shouldSecondFieldShift) {
                    firstCharEditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldSecondFieldShift)
                    thirdCharEditText.requestFocus();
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
                // The last field has no next field; a new character instead drops focus, hides the
                // keyboard and scrolls to the bottom of the scroll view.
                if (shouldThirdFieldShift) {
                    thirdCharEditText.clearFocus();
                    MiscUtil.hideSoftKeyboard(getActivity(), thirdCharEditText);
                    scrollView.scrollTo(0, scrollView.getBottom());
                }
                validateAndSubmitReferralCode();
            }
        });

        secondCharEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Covers Delete pressed on an already empty field: no text changes, so the watcher
                // never fires, and this listener moves focus back instead. It returns false so the
                // key event is not consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (secondCharEditText.getText().toString().trim().length() == 0) {
                        firstCharEditText.requestFocus();
                    }
                }
                return false;
            }
        });

        thirdCharEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (thirdCharEditText.getText().toString().trim().length() == 0) {
                        secondCharEditText.requestFocus();
                    }
                }
                return false;
            }
        });

        firstCharEditText.setOnFocusChangeListener(this);
        secondCharEditText.setOnFocusChangeListener(this);
        thirdCharEditText.setOnFocusChangeListener(this);
    }

    /**
     * Returns the thank-you text from string resources.
     */
    public String getPromoParagraph() {
        return getString(R.string.Zapper_ReferralCode_Thanks);
    }

    private void showReferralCodeBottomSheet() {
        // A visible sheet is left alone; an existing sheet that is not visible is dismissed before
        // a new one is built, so only one is tracked at a time.
        if (bottomSheetReferral != null && bottomSheetReferral.isVisible()) {
            return;
        } else if (bottomSheetReferral != null) {
            bottomSheetReferral.dismiss();
        }

        bottomSheetReferral = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.referral_code))
                .setBody(getString(R.string.Zapper_Referral_Code_Description))
                .setPositive(getString(R.string.Zapper_General_Okay),
                        R.drawable.green_background_round_corners)
                .setNegative(getString(R.string.Zapper_General_Dismiss),
                        R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        if (bottomSheetReferral != null) {
                            bottomSheetReferral.dismiss();
                        }
                        firstCharEditText.requestFocus();
                        MiscUtil.showKeyboard(firstCharEditText);
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        if (callbacks != null) {
                            callbacks.referralCodeDone();
                        }
                        if (bottomSheetReferral != null) {
                            bottomSheetReferral.dismiss();
                        }
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void onDialogCancelled() {
                    }

                    @Override
                    public void onTileButtonPressed() {
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }
                })
                .build();
        bottomSheetReferral.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstTime) {
            firstTime = false;
            // Shown once per fragment instance, guarded by firstTime.
            MiscUtil.showKeyboard(firstCharEditText);
            showReferralCodeBottomSheet();
        }

        // The action bar and status bar styling are reapplied on every resume.
        setTitle("");
        setActionBarBackground(R.color.off_white);
        setStatusBarColor(R.color.off_white);
        setStatusAndNavigationBarLight(true, true, 0);

        setActionBarButtonBackground(true, R.layout.layout_actionbar_skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    // Removes the skip button from the action bar before completing, but only when
                    // a host is attached.
                    setActionBarButtonBackground(false, 0, null);
                    callbacks.referralCodeDone();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadWaiterPromoCodeFinished event) {
        if (event.getPromoCodeResponse().IsSuccess) {
            logAnalyticReferralCode(getString(R.string.analytics_auto_complete));
            logRegistrationReferralCodeTimeEvent(getString(R.string.analytics_auto_complete));
            onNext();
        }
    }

    /**
     * Logs the registration timed event with the given action string, passing true as the third
     * logEvent argument.
     */
    private void logRegistrationReferralCodeTimeEvent(String referralCode) {
        Bundle params = new Bundle();
        params.putString(getString(R.string.analytics_action), referralCode);
        analytics.logEvent(getString(R.string.analytics_registration_referral_code), params, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadWaiterPromoCodeFailed event) {
        logAnalyticReferralCode(getString(R.string.analytics_auto_complete));
    }

    /**
     * Advances the onboarding flow through the host callback.
     */
    protected void onNext() {
        callbacks.referralCodeDone();
    }

    @Override
    public void onClick(View view) {
        logRegistrationReferralCodeTimeEvent(getString(R.string.analytics_skip));
        logAnalyticReferralCode(getString(R.string.analytics_skip));
        onNext();
    }

    /**
     * Logs the referral-code analytics event with the given action and an onboarding context,
     * passing false as the third logEvent argument.
     */
    private void logAnalyticReferralCode(String action) {
        Bundle params = new Bundle();
        params.putString(getString(R.string.analytics_action), action);
        params.putString(getString(R.string.analytics_context), getString(R.string.analytics_on_boarding));
        analytics.logEvent(getString(R.string.analytics_referral_code), params, false);
    }

    private void validateAndSubmitReferralCode() {
        // Whitespace-only fields count as empty because each value is trimmed, so nothing is
        // submitted until every field holds a visible character.
        if (!(TextUtils.isEmpty(firstCharEditText.getText().toString().trim())) &&
                !(TextUtils.isEmpty(secondCharEditText.getText().toString().trim())) &&
                !(TextUtils.isEmpty(thirdCharEditText.getText().toString().trim()))) {

            // Network availability comes from the application object, which must be a
            // ZapperApplication for this cast to succeed.
            if (((ZapperApplication) getActivity().getApplicationContext()).isNetworkAvailable()) {
                sendRequestAndShowLoading();
                storePromoCodeForLater();
            } else {
                displayInternetConnectivityBottomSheet();
            }
        }
    }

    /**
     * Clears all three fields; each setText also fires that field's watcher.
     */
    private void setReferralCodeEditTextToEmpty() {
        firstCharEditText.setText("");
        secondCharEditText.setText("");
        thirdCharEditText.setText("");
    }

    private void showUnsuccessfulDialog(String text) {
    }

    private void sendRequestAndShowLoading() {
        // Joins the trimmed fields in order; for example "A", "B", "7" becomes "AB7". When called
        // from validateAndSubmitReferralCode all three are non-empty, so the length check passes.
        String promoCode = firstCharEditText.getText().toString().trim() +
                secondCharEditText.getText().toString().trim() +
                thirdCharEditText.getText().toString().trim();
        if (promoCode.length() > 0) {
            // Posts the upload request with the joined code and a null second argument; the result
            // arrives as an UploadWaiterPromoCodeFinished or UploadWaiterPromoCodeFailed event
            // handled above.
            eventBus.post(new UploadWaiterPromoCodeStarted(promoCode, null));
        } else {
            onNext();
        }
    }

    public void setAccountBroker(AccountBroker accountBroker) {
        // Assigns the accountBroker field, which is inherited because this class does not declare
        // it.
        this.accountBroker = accountBroker;
    }

    /**
     * Saves the entered promo code together with the current date for later use.
     */
    private void storePromoCodeForLater() {
        // Builds the code the same way as sendRequestAndShowLoading, so both receive the same
        // value.
        String promoCode = firstCharEditText.getText().toString().trim() +
                secondCharEditText.getText().toString().trim() +
                thirdCharEditText.getText().toString().trim();

        if (promoCode.length() > 0) {
            Date date = new Date();
            // The timestamp is turned into a string by DateDeserializer before being saved with
            // the code through configurationBroker.
            String dateStr = new DateDeserializer(getActivity()).serialize(date);

            configurationBroker.saveWaiterPromoCodeDetails(promoCode, dateStr);
        }

    }

    /**
     * Resets every field to the grey underline so only the field handled by onFocusChange is then
     * given the blue one.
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
        // Cleared so callbacks never reach a detached host; the skip and sheet handlers check for
        // null before calling it.
        callbacks = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs when a field gains or loses focus. A focused field shows no hint and an unfocused
        // field shows "0" as its placeholder, and the changed field is then given the blue
        // underline.
        setEditTextUnderlineColor();
        switch (v.getId()) {
            case R.id.referral_code_first_char:
                firstCharEditText.setHint(hasFocus ? "" : "0");
                firstCharEditText.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                break;
            case R.id.referral_code_second_char:
                secondCharEditText.setHint(hasFocus ? "" : "0");
                secondCharEditText.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                break;
            case R.id.referral_code_third_char:
                thirdCharEditText.setHint(hasFocus ? "" : "0");
                thirdCharEditText.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                break;
        }
    }

}
