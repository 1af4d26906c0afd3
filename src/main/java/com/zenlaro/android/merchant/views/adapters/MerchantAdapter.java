/*
 * Lists merchants, each with a name, a distance and a logo loaded through Glide. Rows are bound
 * from merchantList by index. A tap reports the holder's current adapter position and view type to
 * an optional listener. Any exception during a bind is logged and swallowed, which can leave that
 * row only partly updated.
 */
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
import com.zenlaro.android.bills.services.interfaces.OnItemClickListener;
import com.zenlaro.android.merchant.services.model.Merchant;

import java.util.ArrayList;
import java.util.List;

public class MerchantAdapter extends RecyclerView.Adapter<MerchantAdapter.MerchantViewHolder> {
    private static final String TAG = MerchantAdapter.class.getSimpleName();
    private List<Merchant> merchantList;
    private OnItemClickListener onItemClickListener;

    public MerchantAdapter(List<Merchant> merchantList) {
        this.merchantList = merchantList;
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_merchant_item, parent, false);
        MerchantViewHolder viewHolder = new MerchantViewHolder(view);
        return viewHolder;
    }

    /**
     * When no list is held, this returns a new empty list rather than null. That list is not
     * stored, so adding items to it does not change the adapter.
     */
    public List<Merchant> getMerchantList() {
        if (merchantList == null)
            return new ArrayList<>();

        return merchantList;
    }

    @Override
    public void onBindViewHolder(final MerchantViewHolder viewHolder, int x) {
        try {
            // A null or empty list makes the bind a no-op; getItemCount also returns 0 in that
            // case, so no rows are requested.
            if (merchantList != null && merchantList.size() != 0) {
                Merchant merchant;
                merchant = merchantList.get(x);
                if (merchant != null) {
                    viewHolder.tvMerchant.setText(merchant.name);

                    // The distance is shown only when units is non-null, distance is above 0, and
                    // units has at least three entries with the third non-null. The text is then
                    // the distance to two decimals plus units[0]: for example, 1.234 with "km"
                    // gives "1.23 km". Otherwise the text is cleared so a recycled row loses its
                    // old value. String.format uses the default locale, so the decimal separator
                    // can vary by device.
                    if (merchant.units != null && merchant.distance > 0)
                        if (merchant.units.length > 2 && merchant.units[2] != null)
                            viewHolder.tvMerchantDistance.setText(String.format("%.2f", merchant.distance) + " " + merchant.units[0]);
                        else
                            viewHolder.tvMerchantDistance.setText("");
                    else viewHolder.tvMerchantDistance.setText("");

                    // No logo clears any image left on a recycled holder.
                    if (merchant.images != null && merchant.images.merchant != null && merchant.images.merchant.logo != null) {
                        // The request is tied to the view's context and replaces any earlier
                        // request on this ImageView, cross-fading in the new logo.
                        Glide.with(viewHolder.ivMerchantImage.getContext())
                                .load(merchant.images.merchant.logo)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(viewHolder.ivMerchantImage);
                    } else {
                        // Clearing cancels any pending load aimed at this view, so a logo
                        // requested for a previous merchant cannot arrive after the rebind.
                        Glide.with(viewHolder.ivMerchantImage.getContext()).clear(viewHolder.ivMerchantImage);
                        viewHolder.ivMerchantImage.setImageDrawable(null);
                    }

                    // The listener field is read at click time, so a listener set after binding
                    // still receives taps.
                    viewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                // This can be NO_POSITION (-1) if the item was removed after the
                                // bind.
                                int position = viewHolder.getAdapterPosition();
                                // This adapter does not override getItemViewType, so the default
                                // type 0 is passed.
                                onItemClickListener.onItemClick(position, getItemViewType(position));
                            }
                        }
                    });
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
        // A null list yields zero rows.
        if (merchantList == null) {
            return 0;
        }

        return merchantList.size();
    }

    /**
     * Looks up the row's views once when the row is inflated; tvMerchant is bound to the
     * tvMerchantName id.
     */
    public static class MerchantViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvMerchantDistance;
        public AppCompatTextView tvMerchant;
        public AppCompatImageView ivMerchantImage;
        public LinearLayoutCompat layoutItem;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            tvMerchantDistance = itemView.findViewById(R.id.tvMerchantDistance);
            tvMerchant = itemView.findViewById(R.id.tvMerchantName);
            ivMerchantImage = itemView.findViewById(R.id.ivMerchantImage);
            layoutItem = itemView.findViewById(R.id.layout_item);
        }
    }
}
