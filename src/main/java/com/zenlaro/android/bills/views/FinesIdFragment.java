/*
 * Looks up outstanding traffic fines for a 13-character ID number, lets the user pick one, then
 * requests a payment code for it and hands that to payment. A tap on proceed posts
 * GetTrafficFinesStarted on the event bus, and the matching GetTrafficFinesFinished opens a
 * FinesListBottomSheetFragment with this fragment as its listener. A picked fine posts a code
 * request tagged with TAG, and the tagged finished or failed reply either goes to
 * BillsFragment.pay or shows a connectivity or offline sheet. The idNumber field ties requests to
 * their replies and is kept in the saved instance state.
 */
package com.zenlaro.android.bills.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlaro.android.R;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.bills.events.GetBillsZapperCodeFailed;
import com.zenlaro.android.bills.events.GetBillsZapperCodeFinished;
import com.zenlaro.android.bills.events.GetTrafficFinesFinished;
import com.zenlaro.android.bills.events.GetTrafficFinesStarted;
import com.zenlaro.android.bills.events.GetZapperCodeForFineStarted;
import com.zenlaro.android.bills.services.model.TrafficFine;
import com.zenlaro.android.databinding.FragmentFinesBinding;
import com.zenlaro.android.payments.views.PayFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Traffic fines: the user enters an ID number (13 digits), picks one of its outstanding fines
 * and goes on to pay its payment code.
 */
public class FinesIdFragment extends BaseFragment implements FinesListBottomSheetFragment.FineSelectedListener {

    /**
     * Serves both as the child fragment tag of the fines sheet and as the calling-fragment tag of
     * code requests, so the code reply handlers can drop replies meant for other screens.
     */
    private static final String TAG = "FinesIdFragment";
    /**
     * The check is exact: 12 or 14 characters leave proceed disabled.
     */
    private static final int ID_NUMBER_LENGTH = 13;
    private static final String ID_NUMBER = "ID_NUMBER";

    private FragmentFinesBinding binding;
    /**
     * ID number of the latest fines request. It stays null until proceed is tapped or state is
     * restored, and while it is null every fines reply is dropped, because equals(null) is false.
     */
    private String idNumber;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Held in a field because enableProceed, setLoading and the event handlers all reach the
        // views through it.
        binding = FragmentFinesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept across recreation, as a fines sheet still shown then pays fines of this ID number.
        if (savedInstanceState != null) idNumber = savedInstanceState.getString(ID_NUMBER);
        // Proceed starts disabled and is enabled only once the watcher sees exactly 13 characters.
        enableProceed(false);
        binding.etIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so removing one digit from a full 13-digit number
                // disables proceed again.
                enableProceed(s.length() == ID_NUMBER_LENGTH);
            }
        });
        binding.layoutProceedButton.setOnClickListener(v -> {
            // The network check comes before any state change, so when offline idNumber and the
            // form stay as they were.
            if (!isNetworkAvailable()) {
                displayInternetConnectivityBottomSheet();
                return;
            }
            // Stored before the post so the finished handler's filter matches this request. If a
            // different number is sent later, replies for the older one are ignored.
            idNumber = binding.etIdNumber.getText().toString();
            // Locks the field and proceed while the request is in flight, so the same number is
            // not sent twice.
            setLoading(true);
            MiscUtil.hideSoftKeyboard(getActivity());
            eventBus.post(new GetTrafficFinesStarted(idNumber));
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null idNumber is stored as null and read back as null.
        outState.putString(ID_NUMBER, idNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.Zapper_Traffic_Fines));
        setMenuIcon(MenuIconEnum.BACK_ICON_WHITE);
        setStatusAndNavigationBarLight(false, true, 0);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true reports the back press as handled once the fragment is popped.
        popBackStack();
        return true;
    }

    private void enableProceed(boolean enabled) {
        binding.layoutProceedButton.setEnabled(enabled);
        // The button is dimmed to half opacity while it is disabled.
        binding.tvProceedButton.setAlpha(enabled ? 1f : 0.5f);
    }

    private void setLoading(boolean loading) {
        binding.etIdNumber.setEnabled(!loading);
        // Loading locks the ID field, dims the information block and disables proceed. Leaving
        // loading re-enables all three.
        binding.informationRequired.setAlpha(loading ? 0.5f : 1f);
        enableProceed(!loading);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetTrafficFinesFinished event) {
        // Replies for any other ID number are left to their own requester.
        if (!event.getIdNumber().equals(idNumber)) return;
        setLoading(false);
        // A missing response is shown as billers being offline, not as an empty list.
        if (event.getTrafficFineResponse() == null) {
            displayBottomSheet(getString(R.string.Zapper_Billers_Offline), getString(R.string.Zapper_Billers_Offline_Description),
                    getString(R.string.Zapper_General_Okay), R.drawable.yellow_background_bottom_round_corners, null, 0, null);
            return;
        }
        // A null fines list becomes an empty list, so the sheet shows its no-outstanding message
        // instead of failing on the list.
        FinesListBottomSheetFragment sheet = FinesListBottomSheetFragment.newInstance(event.getTrafficFineResponse().fines != null
                ? event.getTrafficFineResponse().fines : new ArrayList<TrafficFine>());
        // Set directly on this instance. A sheet recreated by the system finds this fragment as
        // its parent instead.
        sheet.setFineSelectedListener(this);
        sheet.show(getChildFragmentManager(), TAG);
    }

    @Override
    public void onFineSelected(TrafficFine fine) {
        // Locks the form while the payment code for the picked fine is fetched.
        setLoading(true);
        // Sends the picked fine's notice number and amount with the current ID number, and TAG so
        // the reply comes back to this fragment.
        eventBus.post(new GetZapperCodeForFineStarted(idNumber, fine.noticeNumber, fine.amount, true, TAG));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetBillsZapperCodeFinished event) {
        // Code replies for other fragments are ignored.
        if (!TAG.equals(event.getCallingFragment())) return;
        setLoading(false);
        Bundle extras = new Bundle();
        // The customer reference reaches the pay screen under PayFragment's reference key.
        extras.putString(PayFragment.BILLS_PAYMENT_REFERENCE, event.getCustomerReference());
        BillsFragment.pay(this, event.getZapperCodeForBillPaymentResponse().getDecodedZapperCode(), extras);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetBillsZapperCodeFailed event) {
        if (!TAG.equals(event.getCallingFragment())) return;
        setLoading(false);
        // Lost connectivity gets the connectivity sheet. Any other failure is shown as billers
        // being offline.
        if (!isNetworkAvailable()) displayInternetConnectivityBottomSheet();
        else displayBottomSheet(getString(R.string.Zapper_Billers_Offline), getString(R.string.Zapper_Billers_Offline_Description),
                getString(R.string.Zapper_General_Okay), R.drawable.yellow_background_bottom_round_corners, null, 0, null);
    }
}
