package com.zenlaro.android.merchant.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenlaro.android.R;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.bills.services.interfaces.OnItemClickListener;
import com.zenlaro.android.merchant.services.model.Voucher;
import com.zenlaro.android.merchant.util.Utils;

import java.util.List;

/**
 * Shows voucher cards: template entries appear as placeholders, others show amount, merchant or
 * sender/receiver, image, an unread banner and a redeemed/expired overlay.
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {
    private List<Voucher> voucherList;
    private OnItemClickListener onItemClickListener;
    private SeededDataBroker seededDataBroker;
    private boolean firstLoad = true;

    public VoucherAdapter(List<Voucher> voucherList, SeededDataBroker seededDataBroker) {
        this.voucherList = voucherList;
        this.seededDataBroker = seededDataBroker;
    }

    public void setVoucherList(List<Voucher> voucherList) {
        this.voucherList = voucherList;
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_voucher_item,
                parent, false);
        VoucherViewHolder viewHolder = new VoucherViewHolder(view);
        return viewHolder;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    @Override
    public void onBindViewHolder(final VoucherViewHolder holder, final int position) {
        // An empty or null list binds nothing, which guards the get below.
        if (voucherList == null || voucherList.size() == 0) {
            return;
        }

        final Voucher item = voucherList.get(position);
        if (item.voucherMetadata != null) {
            // The shared and gift icons are only ever changed one way here, never reset, so a
            // recycled holder can keep the last value shown.
            if (item.voucherMetadata.isRecipient != null && item.voucherMetadata.isRecipient) {
                holder.voucherGiftImg.setVisibility(View.GONE);
            } else if (item.isShared) {
                holder.voucherSharedImg.setVisibility(View.VISIBLE);
            }
        } else if (item.isShared) {
            holder.voucherSharedImg.setVisibility(View.VISIBLE);
        }

        if (item.isTemplate) {
            holder.layoutUnreadBanner.setVisibility(View.GONE);
            holder.layoutVoucherTemplate.startAnimation(AnimationUtils.loadAnimation(
                    holder.layoutVoucherTemplate.getContext(), R.anim.fade_in));
            holder.layoutUnreadBanner.startAnimation(AnimationUtils.loadAnimation(
                    holder.layoutUnreadBanner.getContext(), R.anim.fade_in));
            holder.layoutVoucherTemplate.setVisibility(View.VISIBLE);

                // Each of these texts is overwritten right after; the merchant field ends up
                // empty.
                holder.tvVoucherAmount.setText("R 0.00");
                holder.tvMerchant.setText("Downloading...");

            holder.tvMerchant.setText("");
        } else {
            String voucherCurrentAmount = Utils.getVoucherDisplayCurrencyAmount(item);
            // A partly used voucher reads "current of initial". Commas become spaces and ".00" is
            // dropped, so "R1,000.00" becomes "R1 000" and "R50.50" stays.
            if (item.initialAmount > item.amount) {
                String initialAmount = Utils.getVoucherDisplayCurrencyAmountTwo(item);
                holder.tvVoucherAmount.setText(voucherCurrentAmount.replace(',', ' ').
                        replace(".00", "") + " of " + initialAmount.replace(',', ' ')
                        .replace(".00",""));
            } else {
                holder.tvVoucherAmount.setText(voucherCurrentAmount.replace(',', ' ').
                        replace(".00", ""));
            }
            if (item.voucherMetadata != null) {
                // The merchant name is the default text; the sender or receiver name takes its
                // place when present.
                holder.tvMerchant.setText(item.merchant.name);
                if (item.voucherMetadata.isRecipient != null && item.voucherMetadata.isRecipient) {
                    if (item.voucherMetadata.senderName != null) {
                        holder.tvMerchant.setText("From: " + item.voucherMetadata.senderName);
                    }
                } else if (item.voucherMetadata.receiverName != null) {
                    holder.tvMerchant.setText("To: " + item.voucherMetadata.receiverName);
                }
            } else if (item.isGroupVoucher) {
                holder.tvMerchant.setText(R.string.Zapper_Voucher_Group_Campaign);
            } else {
                holder.tvMerchant.setText(item.merchant.name);
            }

            holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    // Reads the holder's position at click time so the click reports the current
                    // row rather than the one at bind time.
                    final int currentPosition = holder.getAdapterPosition();
                    // The unread banner hides at once on tap without waiting for a rebind.
                    holder.layoutUnreadBanner.setVisibility(View.GONE);
                    onItemClickListener.onItemClick(currentPosition, getItemViewType(currentPosition));
                }
            });

            // A voucher image hides the template placeholder; without one, the placeholder fades
            // in and keeps its current visibility.
            if (item.voucherUrl != null) {
                holder.layoutVoucherTemplate.setVisibility(View.GONE);
                Glide.with(holder.ivVoucherImage.getContext())
                        .load(item.voucherUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.ivVoucherImage);
            } else {
                holder.layoutVoucherTemplate.startAnimation(AnimationUtils.loadAnimation(
                        holder.layoutVoucherTemplate.getContext(), R.anim.fade_in));
            }

            // message status 3: already read
            if (item.messageStatus == 3) {
                holder.layoutUnreadBanner.setVisibility(View.GONE);
            } else {
                 holder.layoutUnreadBanner.setVisibility(View.VISIBLE);
            }

            // user state 2: redeemed, 3: expired
            if(item.userState == 2){
                holder.layoutActive.setVisibility(View.VISIBLE);
                holder.tvVoucherAmount.setText("Redeemed");
            }
            else if(item.userState == 3){
                holder.layoutActive.setVisibility(View.VISIBLE);
                holder.tvVoucherAmount.setText("Expired");
            }else{
                // INVISIBLE rather than GONE, so the overlay still takes up its space in the
                // layout.
                holder.layoutActive.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        if (this.voucherList == null) {
            return 0;
        } else {
            return this.voucherList.size();
        }
    }

    public static class VoucherViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView ivVoucherImage, voucherSharedImg, voucherGiftImg;
        public RelativeLayout layoutUnreadBanner, layoutActive;
        public AppCompatTextView tvVoucherAmount, tvMerchant;
        public LinearLayoutCompat layoutVoucherTemplate;

        public VoucherViewHolder(View itemView) {
            super(itemView);
            voucherSharedImg = itemView.findViewById(R.id.voucherSharedImg);
            voucherGiftImg = itemView.findViewById(R.id.voucherGiftImg);
            tvVoucherAmount = itemView.findViewById(R.id.tvVoucherAmount);
            tvMerchant = itemView.findViewById(R.id.tvMerchantName);
            ivVoucherImage = itemView.findViewById(R.id.ivVoucherImage);
            layoutVoucherTemplate = itemView.findViewById(R.id.layout_voucher_template);
            layoutUnreadBanner = itemView.findViewById(R.id.layout_unread_border);
            layoutActive = itemView.findViewById(R.id.layout_active);
        }
    }
}
