/*
 * Shows a fixed list of traffic fines in a bottom sheet and reports the one tapped. newInstance
 * copies the list into the arguments Bundle as a serializable ArrayList, so it survives
 * recreation. onCreateView reads it back, shows an empty-state message when there are none, and
 * fills a RecyclerView through FinesAdapter with the rand symbol. A tap gives the fine at that
 * position to the listener and dismisses the sheet. The listener comes from
 * setFineSelectedListener, or from the parent fragment when none is set.
 */
package com.zenlaro.android.bills.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlaro.android.R;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.bills.services.model.TrafficFine;
import com.zenlaro.android.bills.views.adapters.FinesAdapter;
import com.zenlaro.android.bills.views.controls.BillsBaseBottomSheetFragment;
import com.zenlaro.android.databinding.FragmentFinesListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the outstanding traffic fines of an ID number; picking one hands it to the listener and
 * closes the sheet.
 */
public class FinesListBottomSheetFragment extends BillsBaseBottomSheetFragment {

    /**
     * Arguments key for the serialized fines list.
     */
    private static final String FINES = "FINES";

    /**
     * Not saved with the fragment's state, so it is null after the system recreates the sheet.
     */
    private FineSelectedListener fineSelectedListener;

    public interface FineSelectedListener {
        void onFineSelected(TrafficFine fine);
    }

    /**
     * The list must be non-null. Copying into an ArrayList makes it serializable whatever List
     * type the caller passed.
     */
    public static FinesListBottomSheetFragment newInstance(List<TrafficFine> fines) {
        Bundle args = new Bundle();
        args.putSerializable(FINES, new ArrayList<>(fines));
        FinesListBottomSheetFragment fragment = new FinesListBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setFineSelectedListener(FineSelectedListener fineSelectedListener) {
        this.fineSelectedListener = fineSelectedListener;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentFinesListBinding binding = FragmentFinesListBinding.inflate(inflater, container, false);
        // Read back as the ArrayList stored by newInstance. The cast is unchecked, so the Bundle
        // must have been built by newInstance.
        final List<TrafficFine> fines = (List<TrafficFine>) requireArguments().getSerializable(FINES);
        // Pull-to-refresh is switched off; the list changes only through a new sheet.
        binding.swipeRefreshLoader.setEnabled(false);
        // The error layout is shown only for an empty list and reuses its message views for the
        // no-outstanding text.
        binding.layoutErrorDisplay.setVisibility(fines.isEmpty() ? View.VISIBLE : View.GONE);
        if (fines.isEmpty()) {
            binding.tvErrorMessage.setText(R.string.Zapper_No_Outstanding);
            binding.tvSubErrorMessage.setText(R.string.Zapper_No_Outstanding_Description);
        }
        binding.rvFines.setLayoutManager(new LinearLayoutManager(getContext()));
        // The seeded currency list may lack ZAR; amounts then show without a symbol.
        CurrencyModel rand = seededDataBroker.getCurrencyByISOCode("ZAR");
        // The callback's type argument is ignored, and pos indexes the same fines list the adapter
        // shows.
        binding.rvFines.setAdapter(new FinesAdapter(fines, rand != null ? rand.getSymbol() : "", (type, pos) -> {
            // A sheet recreated by the system (e.g. on rotation) has no listener set; its parent
            // fragment, when it listens, then takes the pick.
            if (fineSelectedListener == null && getParentFragment() instanceof FineSelectedListener)
                fineSelectedListener = (FineSelectedListener) getParentFragment();
            // With no listener set and a parent that does not listen, the pick is dropped.
            if (fineSelectedListener != null) fineSelectedListener.onFineSelected(fines.get(pos));
            // Dismisses whether or not a listener took the pick, so a tap always closes the sheet.
            dismiss();
        }));
        return binding.getRoot();
    }
}
