/*
 * Full-screen dialog where a three-character referral code is typed into three single-character
 * fields, with focus moving forward as each one is filled. Done stays disabled until all three
 * fields are non-empty; pressing it dismisses the dialog and passes the joined code to the
 * listener from the arguments, while Skip calls onSkip and dismisses. Pausing also dismisses, and
 * onDestroy calls onClose whenever a listener is present, so onClose also follows onSkip or
 * onComplete.
 */
package com.zenlaro.android.payments.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.dialogs.BaseDialogFragment;

import java.io.Serializable;

public class WaiterReferralCodeFragment extends BaseDialogFragment {

    private static final String ARG_WAITER_REFERRAL_LISTENER = "ARG_WAITER_REFERRAL_LISTENER";

    private OnWaiterReferralListener onWaiterReferralListener;

    private EditText referralCodeFirstCharEt;
    private EditText referralCodeSecondCharEt;
    private EditText referralCodeThirdCharEt;
    private TextView referralDescriptionTv;
    private Button waiterReferralSkipBtn;
    private Button waiterReferralDoneBtn;

    /**
     * Extends Serializable so it can be stored in the arguments bundle; implementations must be
     * serializable as well.
     */
    public interface OnWaiterReferralListener extends Serializable {

        void onSkip();

        void onComplete(String referralCode);

        void onClose();

    }

    public static WaiterReferralCodeFragment newInstance(final OnWaiterReferralListener onWaiterReferralListener) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_WAITER_REFERRAL_LISTENER, onWaiterReferralListener);

        WaiterReferralCodeFragment fragment = new WaiterReferralCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Read back in onCreate, so the listener must be present in the arguments before the
        // dialog is shown.
        onWaiterReferralListener = (OnWaiterReferralListener) args.getSerializable(ARG_WAITER_REFERRAL_LISTENER);

        setStyle(STYLE_NO_TITLE, R.style.AppThemeDialogNoTitle);
    }

    @Override
    public void onStart(final Window window) {
        super.onStart(window);
        // A transparent background with match-parent size lets the layout draw over the whole
        // screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_dialog_waiter_referral_code, container, false);

        referralCodeFirstCharEt = view.findViewById(R.id.referralCodeFirstCharEt);
        // Suggestions are turned off so the keyboard does not offer completions for a single
        // character.
        referralCodeFirstCharEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        referralCodeFirstCharEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves focus to the next field once this one has a character, then checks again
                // whether all three fields are filled; clearing the field leaves focus where it
                // is.
                if (s.length() > 0) {
                    referralCodeSecondCharEt.requestFocus();
                    isReferralComplete();
                }
            }
        });

        referralCodeSecondCharEt = view.findViewById(R.id.referralCodeSecondCharEt);
        referralCodeSecondCharEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        referralCodeSecondCharEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    referralCodeThirdCharEt.requestFocus();
                    isReferralComplete();
                }
            }
        });

        referralCodeThirdCharEt = view.findViewById(R.id.referralCodeThirdCharEt);
        referralCodeThirdCharEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        referralCodeThirdCharEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last field checks again on every change, including deletions.
                isReferralComplete();
            }
        });

        referralDescriptionTv = view.findViewById(R.id.referralDescriptionTv);

        waiterReferralSkipBtn = view.findViewById(R.id.waiterReferralSkipBtn);
        waiterReferralDoneBtn = view.findViewById(R.id.waiterReferralDoneBtn);

        waiterReferralSkipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWaiterReferralListener.onSkip();
                dismiss();
            }
        });

        waiterReferralDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first and then reads the fields, which still hold their text; for
                // example "A", "B" and "7" give "AB7".
                dismiss();

                final String firstChar = referralCodeFirstCharEt.getText().toString();
                final String secondChar = referralCodeSecondCharEt.getText().toString();
                final String thirdChar = referralCodeThirdCharEt.getText().toString();
                final String referralCode = "".concat(firstChar).concat(secondChar).concat(thirdChar);

                onWaiterReferralListener.onComplete(referralCode);
            }
        });

        //check initial status to disable button
        isReferralComplete();

        return view;
    }

    /**
     * Done is enabled only when all three fields are non-empty.
     */
    private void isReferralComplete() {
        final boolean isReferralComplete = !TextUtils.isEmpty(referralCodeFirstCharEt.getText())
                                        && !TextUtils.isEmpty(referralCodeSecondCharEt.getText())
                                        && !TextUtils.isEmpty(referralCodeThirdCharEt.getText());

        enableDoneButton(isReferralComplete);
    }

    /**
     * Switches between the full green and the 50%-opacity green background so the disabled state
     * looks faded.
     */
    private void enableDoneButton(boolean enable) {
        if(enable) {
            waiterReferralDoneBtn.setEnabled(true);
            waiterReferralDoneBtn.setBackground(getResources().getDrawable(R.drawable.textfield_background_green));
        } else {
            waiterReferralDoneBtn.setEnabled(false);
            waiterReferralDoneBtn.setBackground(getResources().getDrawable(R.drawable.textfield_background_green_50_opacity));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog does not survive the app going to the background; once it is destroyed, the
        // listener receives onClose.
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Skipped when the listener is null, for example when the argument was never set.
        if (onWaiterReferralListener != null) {
            onWaiterReferralListener.onClose();
        }
        super.onDestroy();
    }

}
