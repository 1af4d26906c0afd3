/*
 * Renders card types as rows with a name and an image; an item flagged as a footer swaps the card
 * row for a footer layout. RecyclerView reuses holders across positions, so each bind resets row
 * visibility, image and separator state. Tapping a card row reports that row's card type to the
 * listener given at construction.
 */
package com.zenlaro.android.paymentmethods.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    public RCSStoreCardListAdapter(List<RCSCardType> cardList, RCSCardListClickListener rcsCardListClickListener) {
        this.cardList = cardList;
        this.rcsCardListClickListener = rcsCardListClickListener;
    }


    @Override
    public RCSStoreCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rcs_store_card_item, parent, false);

        return new RCSStoreCardViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RCSStoreCardViewHolder holder, int position) {
        final RCSCardType rcsCardType = cardList.get(position);
        holder.tvCardName.setText(rcsCardType.getName());

        // The background is reapplied on every bind so a recycled holder shows the same rounded
        // background whatever it displayed before.
        holder.ivImageUrl.setBackgroundResource(R.drawable.transparent_background_round_corners);
        // Footer items hide the card row, and the click listener sits only on the card row. A
        // footer therefore never triggers itemClicked through this adapter.
        if(rcsCardType.isFooterView()){
            holder.rcsCardView.setVisibility(View.GONE);
            holder.rcsFooterView.setVisibility(View.VISIBLE);
            holder.layoutSeparator.setVisibility(View.INVISIBLE);
        } else {
            holder.rcsCardView.setVisibility(View.VISIBLE);
            holder.rcsFooterView.setVisibility(View.GONE);
        }

        // A whitespace-only URL counts as missing: "  " trims to length 0 and shows the default
        // card image instead of starting a Glide load.
        if(rcsCardType.getImageUrl() != null && rcsCardType.getImageUrl().trim().length() > 0) {
            holder.ivImageUrl.setClipToOutline(true);
            Glide.with(holder.ivImageUrl.getContext())
                    .load(rcsCardType.getImageUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.ivImageUrl);
        } else {
            holder.ivImageUrl.setImageResource(R.drawable.img_card_default);
        }

        // This block sets the separator for every item and overrides the footer branch above. With
        // 4 items, positions 0 and 3 hide it while 1 and 2 show it; a single item at position 0
        // hides it.
        if(position == 0 || position +1 == getItemCount()) {
            holder.layoutSeparator.setVisibility(View.INVISIBLE);
        } else {
            holder.layoutSeparator.setVisibility(View.VISIBLE);
        }

        // The lambda captures this bind's card type, so a holder rebound to another position
        // reports its new item.
        holder.rcsCardView.setOnClickListener(v -> {
            rcsCardListClickListener.itemClicked(rcsCardType);
        });
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    /**
     * Looks up the row's subviews once per inflated view so binds avoid repeated findViewById
     * calls. The casts assume rcs_store_card_item holds these ids with these widget types.
     */
    public static class RCSStoreCardViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tvCardName;
        public AppCompatImageView ivImageUrl;
        public LinearLayoutCompat layoutSeparator;
        public LinearLayoutCompat rcsCardView;
        public LinearLayoutCompat rcsFooterView;

        public RCSStoreCardViewHolder(View v) {
            super(v);
            tvCardName = (AppCompatTextView) v.findViewById(R.id.tvCardName);
            ivImageUrl = (AppCompatImageView) v.findViewById(R.id.ivImageUrl);
            layoutSeparator = (LinearLayoutCompat) v.findViewById(R.id.layoutSeparator);
            rcsCardView = (LinearLayoutCompat) v.findViewById(R.id.rcsCardView);
            rcsFooterView = (LinearLayoutCompat) v.findViewById(R.id.rcsFooterView);
        }
    }
}
