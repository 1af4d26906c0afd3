/*
 * Lists store cards in a RecyclerView, with an optional footer row. Each RCSCardType item shows
 * its name and an image loaded by Glide, or a default image. An item marked as a footer shows the
 * footer layout instead of the card layout. A separator appears only on rows that are neither
 * first nor last. Tapping a card row reports its model to the RCSCardListClickListener given at
 * construction.
 */
package com.zenlaro.android.paymentmethods.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenlaro.android.R;
import com.zenlaro.android.paymentmethods.interfaces.RCSCardListClickListener;
import com.zenlaro.android.paymentmethods.model.RCSCardType;

import java.util.List;

public class RCSStoreCardListAdapter extends RecyclerView.Adapter<RCSStoreCardListAdapter.RCSStoreCardViewHolder> {

    private List<RCSCardType> cardList;
    private RCSCardListClickListener rcsCardListClickListener;

    /**
     * The list is kept by reference, so later changes to it show up only after the caller notifies
     * the adapter. The listener must be non-null before any card is tapped, since it is called
     * without a check.
     */
    public RCSStoreCardListAdapter(List<RCSCardType> rcsStoreCardModelList, RCSCardListClickListener rcsCardListClickListener) {
        this.cardList = rcsStoreCardModelList;
        this.rcsCardListClickListener = rcsCardListClickListener;
    }

    @NonNull
    @Override
    public RCSStoreCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rcs_store_card_item, parent, false);
        return new RCSStoreCardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RCSStoreCardViewHolder holder, int position) {

        RCSCardType rcsStoreCardModel = cardList.get(position);
        holder.tvCardName.setText(rcsStoreCardModel.getName());
        // The rounded background is reapplied on every bind, whichever image is loaded next.
        holder.ivImageUrl.setBackgroundResource(R.drawable.transparent_background_round_corners);
        // Both layouts are set on every bind, because a recycled holder may last have shown the
        // other kind of row.
        if (rcsStoreCardModel.isFooterView()){
            holder.rcsCardView.setVisibility(View.GONE);
            holder.rcsFooterView.setVisibility(View.VISIBLE);
            // The position check below sets the separator again, so the final visibility depends
            // only on position.
            holder.layoutSeparator.setVisibility(View.INVISIBLE);
        }else {
            holder.rcsCardView.setVisibility(View.VISIBLE);
            holder.rcsFooterView.setVisibility(View.GONE);
        }
        // Only a non-blank URL is loaded, with a cross-fade. Null or whitespace-only URLs show the
        // default card image.
        if (rcsStoreCardModel.getImageUrl() != null && rcsStoreCardModel.getImageUrl().trim().length() > 0) {
            Glide.with(holder.ivImageUrl.getContext())
                    .load(rcsStoreCardModel.getImageUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.ivImageUrl);
        } else {
            holder.ivImageUrl.setImageResource(R.drawable.img_card_default);
        }

        // With four items, rows 0 and 3 hide the separator and rows 1 and 2 show it. With a single
        // item, both conditions hold and it is hidden.
        if (position == 0 || position == getItemCount()-1) {
            holder.layoutSeparator.setVisibility(View.INVISIBLE);
        } else {
            holder.layoutSeparator.setVisibility(View.VISIBLE);
        }

        // The lambda captures this row's model, so a click reports the item that was bound here
        // even if positions shift later.
        holder.rcsCardView.setOnClickListener(v -> rcsCardListClickListener.itemClicked(rcsStoreCardModel));
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    /**
     * Looks up the row's child views once, when the holder is created. onBindViewHolder only
     * updates them.
     */
    public static class RCSStoreCardViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvCardName;
        public AppCompatImageView ivImageUrl;
        public LinearLayoutCompat layoutSeparator;
        public LinearLayoutCompat rcsCardView;
        public LinearLayoutCompat rcsFooterView;

        public RCSStoreCardViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCardName = itemView.findViewById(R.id.tvCardName);
            ivImageUrl = itemView.findViewById(R.id.ivImageUrl);
            layoutSeparator = itemView.findViewById(R.id.layoutSeparator);
            rcsCardView = itemView.findViewById(R.id.rcsCardView);
            rcsFooterView = itemView.findViewById(R.id.rcsFooterView);
        }
    }
}
