/*
 * Binds billers to rows in a RecyclerView. The adapter keeps the caller's list itself, so the
 * owning screen changes that list and calls notifyDataSetChanged to refresh. Each row shows the
 * name and logo and reports clicks with type 0.
 */
package com.zenlaro.android.bills.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlaro.android.R;
import com.zenlaro.android.bills.services.interfaces.OnItemClickListener;
import com.zenlaro.android.bills.services.model.Biller;
import com.zenlaro.android.databinding.BillerItemBinding;

import java.util.List;

/**
 * Rows of billers with their logos; a click reports the row position.
 */
public class BillerAdapter extends RecyclerView.Adapter<BillerAdapter.ViewHolder> {

    private final List<Biller> billers;
    private final OnItemClickListener onItemClickListener;

    public BillerAdapter(List<Biller> billers, OnItemClickListener onItemClickListener) {
        this.billers = billers;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(BillerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Biller biller = billers.get(position);
        holder.binding.tvTitle.setText(biller.name);
        // The default card image shows while the logo loads or when it fails.
        Glide.with(holder.binding.ivImage.getContext()).load(biller.logoUrl).placeholder(R.drawable.img_card_default).into(holder.binding.ivImage);
        // The separator is hidden on the last row. After pages are appended, a full rebind is
        // needed to show it again on the old last row.
        holder.binding.layoutSeparator.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        // The position is read when the click happens, so it matches the current list even if rows
        // moved after binding.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(0, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return billers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final BillerItemBinding binding;

        ViewHolder(BillerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
