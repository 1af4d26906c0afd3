package com.zenlaro.android.base.views;

import android.os.Bundle;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;

import javax.inject.Inject;

/**
 * Base for bottom sheets: injects the shared brokers in onCreate. Sheets that subscribe to events
 * register themselves.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ZapperApplication) requireActivity().getApplication()).component().inject(this);
    }
}
