/*
 * The application's component fills the six public @Inject fields during onCreate. onStart hands
 * the dialog's window to the onStart(Window) hook only when both the dialog and its window exist.
 * onResume and onPause bracket the abstract register and unregister pair, so subclasses can use
 * the injected fields from onCreate onward.
 */
package com.zenlaro.android.base.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;

import javax.inject.Inject;

/**
 * Base for dialogs: injects the shared brokers in onCreate, hands the dialog window to
 * onStart(Window) and registers for events while resumed.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Inject
    public EventBus eventBus;

    @Inject
    public AccountBroker mAccountBroker;

    @Inject
    public SecurityValueProvider securityValueProvider;

    @Inject
    public SeededDataBroker seededDataBroker;

    @Inject
    public ConfigurationBroker configurationBroker;

    @Inject
    public ZapperAnalyticsInterface analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs after super.onCreate, so the fields are still null in anything the
        // superclass does during its own onCreate. The cast requires the application to be a
        // ZapperApplication.
        super.onCreate(savedInstanceState);
        ((ZapperApplication) getActivity().getApplication()).component().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is not shown as a dialog, and a dialog can
        // lack a window, so the hook is skipped in either case.
        if (dialog != null && dialog.getWindow() != null) {
            onStart(dialog.getWindow());
        }
    }

    // Subclasses size and style the dialog window here
    public void onStart(Window window) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // register runs after super.onResume and unregister after super.onPause, so each resume is
        // matched by one pause and the subscription lasts only while the fragment is resumed.
        register();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregister();
    }

    /**
     * This is called on every resume, so an implementation must undo in unregister exactly what it
     * does here, or registrations pile up across pause and resume cycles.
     */
    public abstract void register();

    public abstract void unregister();
}
