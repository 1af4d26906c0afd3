/*
 * Shows a full-screen biometric prompt dialog with a close icon and a description line that other
 * code can update. The close icon reports a cancel to the optional listener and then dismisses the
 * dialog. The description view is looked up when the view is created, so calls to
 * updateDescription before that point change nothing.
 */
package com.zenlaro.android.base.biometrics.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.biometrics.interfaces.BiometricDialogInterface;
import com.zenlaro.android.base.dialogs.BaseDialogFragment;

public class BiometricDialog extends BaseDialogFragment {

    private static final String TAG = BiometricDialog.class.getSimpleName();

    /**
     * Optional receiver of the cancel event; while it is null, closing still dismisses the dialog.
     */
    BiometricDialogInterface biometricDialogInterface;

    public static BiometricDialog newInstance() {
        return new BiometricDialog();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_biometric_dialog, container, false);

        // The listener is told first, then the dialog is dismissed, so onCancel runs while the
        // dialog is still showing.
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(biometricDialogInterface!=null){
                    biometricDialogInterface.onCancel();
                }
                dismissDialog();
            }
        });
        tvDescription  = view.findViewById(R.id.tvDescription);
        setStyle(STYLE_NO_TITLE, R.style.AppThemeDialogNoTitle);
        return view;
    }
    /**
     * Kept from onCreateView so that updateDescription can change the text later; it stays null
     * until the view exists.
     */
    TextView tvDescription;

    @Override
    public void onStart(Window window) {
        super.onStart(window);
        // Colour 0 is fully transparent, so only the inflated layout is drawn over the screen,
        // which the next call makes the full window size.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }


    public void setDialogListener(BiometricDialogInterface biometricDialogInterface) {
        this.biometricDialogInterface = biometricDialogInterface;
    }


    @Override
    public void register() {
        // unused
    }

    @Override
    public void unregister() {
        // unused
    }

    /**
     * The text is set through the activity's UI thread, so this may be called from any thread. Any
     * exception, such as the null-pointer one raised when the fragment has no activity, is logged
     * and not thrown.
     */
    public void updateDescription(final String message) {
        try {
            if(tvDescription!=null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDescription.setText(message);
                    }
                });
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    public void dismissDialog() {
        dismiss();
    }
}
