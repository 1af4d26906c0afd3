/*
 * Binds traffic fines to rows showing registration number, description, offence date and formatted
 * amount. The fines list and the currency symbol are fixed at construction. Clicks are passed to
 * the listener.
 */
package com.zenlaro.android.bills.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.bills.services.interfaces.OnItemClickListener;
import com.zenlaro.android.bills.services.model.TrafficFine;
import com.zenlaro.android.databinding.FinesListItemBinding;

import java.util.List;

/**
 * Rows of outstanding traffic fines; amounts are in cents. A click reports the row position.
 */
public class FinesAdapter extends RecyclerView.Adapter<FinesAdapter.ViewHolder> {

    private final List<TrafficFine> fines;
    private final String currencySymbol;
    private final OnItemClickListener onItemClickListener;

    public FinesAdapter(List<TrafficFine> fines, String currencySymbol, OnItemClickListener onItemClickListener) {
        this.fines = fines;
        this.currencySymbol = currencySymbol;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(FinesListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TrafficFine fine = fines.get(position);
        holder.binding.tvRegistrationNumber.setText(fine.registrationNumber);
        holder.binding.tvLADescription.setText(fine.laDescription);
        holder.binding.tvOffenceDate.setText(fine.offenceDate);
        // The amount goes to AmountDisplayUtil as a decimal string with the given currency symbol;
        // the formatting itself is done there.
        holder.binding.tvAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(String.valueOf(fine.amount), currencySymbol, false));
        // Clicks report type 0 and the position at click time, which can differ from the bound
        // position if the list changed.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(0, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return fines.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final FinesListItemBinding binding;

        ViewHolder(FinesListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
