package com.zenlaro.android.base.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter that reports row clicks to an OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(int position, int viewType, View view);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Rows read this field on each click, so a later change takes effect at once, and null
     * silences clicks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Subclasses call super so the row forwards its clicks; the position is read at click time.
     */
    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // Read at click time because the row may have moved since binding; NO_POSITION drops
            // the click.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(adapterPosition, getItemViewType(adapterPosition), v);
            }
        });
    }
}
