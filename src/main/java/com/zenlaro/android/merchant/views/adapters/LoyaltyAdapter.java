package com.zenlaro.android.merchant.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zcore.logcat.ZapperLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenlaro.android.R;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.bills.services.interfaces.OnItemClickListener;
import com.zenlaro.android.merchant.services.model.Loyalty;

import java.util.List;

/**
 * Loyalty cards list; any exception while binding a row is logged and the row is left partly bound
 * rather than crashing.
 */
public class LoyaltyAdapter extends RecyclerView.Adapter<LoyaltyAdapter.LoyaltyViewHolder> {
    private static final String TAG = LoyaltyAdapter.class.getSimpleName();
    private List<Loyalty> loyaltyList;
    private OnItemClickListener onItemClickListener;

    public LoyaltyAdapter(List<Loyalty> loyaltyList) {
        this.loyaltyList = loyaltyList;
    }

    @Override
    public LoyaltyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_loyalty_item, parent, false);
        LoyaltyViewHolder viewHolder = new LoyaltyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final LoyaltyViewHolder viewHolder, int x) {
        try {
            // An empty or null list binds nothing, though getItemCount already returns 0 then.
            if (loyaltyList != null && loyaltyList.size() != 0) {
                Loyalty loyalty;
                loyalty = loyaltyList.get(x);
                if (loyalty != null) {
                    viewHolder.layoutLoyaltyTemplate.setVisibility(View.GONE);

                    if (loyalty.merchant != null)
                        viewHolder.tvMerchant.setText(loyalty.merchant.name);

                    // Type 1 shows plain tiers, e.g. "3 of 10"; type 2 formats both tiers as
                    // amounts in the merchant's currency, passing a negative flag per value. Other
                    // types leave the text from any previous binding.
                    if (loyalty.type == 1) {
                        String visits = loyalty.currentTier + " of " + loyalty.maxTier;
                        viewHolder.tvLoyaltyAmount.setText(visits);
                    } else if (loyalty.type == 2) {
                        // Unlike the type 1 branch, this dereferences merchant without a null
                        // check; a null merchant lands in the catch.
                        String visits = AmountDisplayUtil.displayAmountWithCurrencyNoSpace(String.valueOf(loyalty.currentTier), loyalty.merchant.currency, loyalty.currentTier < 0) + " of " + AmountDisplayUtil.displayAmountWithCurrencyNoSpace(String.valueOf(loyalty.maxTier), loyalty.merchant.currency, loyalty.maxTier < 0);
                        viewHolder.tvLoyaltyAmount.setText(visits);
                    }

                    // With no landscape thumbnail the image view keeps whatever a recycled holder
                    // last loaded.
                    if (loyalty.thumbnailUrlLandscape != null) {
                        viewHolder.layoutLoyaltyTemplate.setVisibility(View.GONE);
                        Glide.with(viewHolder.ivLoyaltyImage.getContext())
                                .load(loyalty.thumbnailUrlLandscape)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(viewHolder.ivLoyaltyImage);
                    }

                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                // The unread banner is hidden locally on click before the listener
                                // runs; it reappears on the next bind unless messageStatus has
                                // become 3.
                                viewHolder.layoutUnreadBanner.setVisibility(View.GONE);
                                int position = viewHolder.getAdapterPosition();
                                onItemClickListener.onItemClick(position, getItemViewType(position));
                            }
                        }
                    });

                    // Any messageStatus other than 3 counts as unread.
                    if (loyalty.messageStatus != 3)
                        viewHolder.layoutUnreadBanner.setVisibility(View.VISIBLE);
                    else viewHolder.layoutUnreadBanner.setVisibility(View.GONE);


                    // INVISIBLE, not GONE, keeps the row's layout size stable when inactive.
                    if (loyalty.userState == 2 || loyalty.userState == 3)
                        viewHolder.layoutActive.setVisibility(View.VISIBLE);
                    else viewHolder.layoutActive.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        if (loyaltyList == null) {
            return 0;
        }

        return loyaltyList.size();
    }

    public static class LoyaltyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvLoyaltyAmount;
        public AppCompatTextView tvMerchant;
        public AppCompatImageView ivLoyaltyImage;
        public LinearLayoutCompat layoutLoyaltyTemplate;
        public RelativeLayout layoutUnreadBanner;
        public RelativeLayout layoutActive;

        public LoyaltyViewHolder(View itemView) {
            super(itemView);
            tvLoyaltyAmount = itemView.findViewById(R.id.tvLoyaltyAmount);
            tvMerchant = itemView.findViewById(R.id.tvMerchantName);
            ivLoyaltyImage = itemView.findViewById(R.id.ivLoyaltyImage);
            layoutLoyaltyTemplate = itemView.findViewById(R.id.layout_loyalty_template);
            layoutUnreadBanner = itemView.findViewById(R.id.layout_unread_border);
            layoutActive = itemView.findViewById(R.id.layout_active);
        }
    }
}
