/*
 * Binds biller categories, each with name and description, to rows. The adapter keeps the caller's
 * list itself, so changes made by the owner show after a notify call.
 */
package com.zenlaro.android.bills.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.bills.services.interfaces.OnItemClickListener;
import com.zenlaro.android.bills.services.model.Category;
import com.zenlaro.android.databinding.BillsCategoryItemBinding;

import java.util.List;

/**
 * Rows of biller categories; a click reports the row position.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * The same instance the owner fills, not a copy.
     */
    private final List<Category> categories;
    private final OnItemClickListener onItemClickListener;

    public CategoryAdapter(List<Category> categories, OnItemClickListener onItemClickListener) {
        this.categories = categories;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(BillsCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.binding.tvTitle.setText(category.name);
        holder.binding.tvDescription.setText(category.description);
        // Clicks report type 1 and the position at click time. BillsFragment uses only the
        // position, to look up the category id.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(1, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final BillsCategoryItemBinding binding;

        ViewHolder(BillsCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
