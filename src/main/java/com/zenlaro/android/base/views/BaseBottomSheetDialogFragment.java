/*
 * Base for bottom sheets. onCreate fills the public injected fields through the application
 * component, so subclasses can use those fields from onCreate onward. onCreateDialog keeps the
 * dialog it creates for later calls such as setupFullHeight, and onDismiss tells an optional
 * listener that the sheet has closed.
 */
package com.zenlaro.android.base.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.merchant.interfaces.MerchantBottomSheetListener;

import javax.inject.Inject;

/**
 * Base for bottom sheets: injects the shared brokers in onCreate and keeps the created dialog in
 * bottomSheetDialog; a listener set with setListener hears when the sheet closes. Sheets that
 * subscribe to events register themselves.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * The injected fields are public, which lets the Dagger members injector assign them directly;
     * they stay null until onCreate has run.
     */
    @Inject
    public EventBus eventBus;

    @Inject
    public AccountBroker accountBroker;

    @Inject
    public ConfigurationBroker configurationBroker;

    @Inject
    public ZapperAnalyticsInterface analytics;

    @Inject
    public SeededDataBroker seededDataBroker;

    @Inject
    public SecurityValueProvider securityValueProvider;

    public BottomSheetDialog bottomSheetDialog;

    private MerchantBottomSheetListener listener;

    /**
     * Injection runs after super.onCreate, so subclass code that runs before this point must not
     * use the brokers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ZapperApplication) requireActivity().getApplication()).component().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment creates a BottomSheetDialog here, which is why the cast holds;
        // the field is null until this method has run.
        bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return bottomSheetDialog;
    }

    public void setListener(MerchantBottomSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is told only after the platform has finished its own dismiss handling; if
        // no listener was set, closing is silent.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onClose();
        }
    }

    // Stretches the sheet to the window height and opens it expanded
    public void setupFullHeight(BottomSheetDialog dialog) {
        // design_bottom_sheet is the Material library's container for the sheet content; if it
        // cannot be found, the height is left alone but the sheet is still expanded.
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            sheet.setLayoutParams(layoutParams);
        }
        // Expanding means the full-height sheet opens at once instead of stopping at its peek
        // height.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
