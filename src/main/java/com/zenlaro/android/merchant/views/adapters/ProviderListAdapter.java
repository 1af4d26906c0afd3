/*
 * Shows voucher providers as rows with a name, a remotely loaded logo and a trailing icon, and
 * reports taps by row position. A provider whose state is not exactly "Active" is dimmed, disabled
 * and marked with error text and an error icon. The last row hides its divider. The backing list
 * can be swapped through setProviderList.
 */
package com.zenlaro.android.merchant.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zcore.logcat.ZapperLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenlaro.android.R;
import com.zenlaro.android.merchant.services.model.VoucherProvider;

import java.util.ArrayList;
import java.util.List;

public class ProviderListAdapter extends RecyclerView.Adapter<ProviderListAdapter.VoucherViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<VoucherProvider> voucherProviderList;
    private Context context;

    private String TAG = "ProviderListAdapter";
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ProviderListAdapter(List<VoucherProvider> voucherProviderList, Context context) {
        this.voucherProviderList = voucherProviderList;
        this.context = context;
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.provider_list_item, parent, false);
        VoucherViewHolder viewHolder = new VoucherViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VoucherViewHolder holder, final int position) {
         // Fetched by the position given for this bind.
         VoucherProvider item = voucherProviderList.get(position);
         /**
          * set provider title and status values
          */
        holder.tvProviderName.setText(item.title);

        // Glide ties the load to the image view's context, and any exception thrown while starting
        // it is logged so the rest of the row still binds.
        try {
            Glide.with(holder.ivProviderImage.getContext())
                    .load(item.image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.ivProviderImage);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // The lambda captures the position of this bind and passes it on, and the null check lets
        // the adapter run with no listener set.
        holder.layoutProviderItem.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });

        // Recomputed on every bind because holders move between positions; with three providers,
        // rows 0 and 1 show a divider and row 2 hides it.
        if (position == voucherProviderList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Case-sensitive exact match, so every other state value takes the inactive branch.
        if (!item.state.equals("Active")) {
            holder.ivProviderImage.setAlpha(0.5f);
            // A disabled view performs no click, so taps on an inactive provider never reach the
            // listener.
            holder.layoutProviderItem.setEnabled(false);
            holder.tvProviderError.setVisibility(View.VISIBLE);
            holder.ivChev.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_provider_error));
        } else {
            // Restores each property the inactive branch changes, since this holder may last have
            // shown an inactive row.
            holder.ivProviderImage.setAlpha(1f);
            holder.layoutProviderItem.setEnabled(true);
            holder.tvProviderError.setVisibility(View.GONE);
            holder.ivChev.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_chevron_right));
        }
    }

    /**
     * set onItemClickListener for item click to listen
     * @param listener
     */
    public void setOnItemClickListener(final ProviderListAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Swaps the reference only and raises no change notification itself.
     */
    public void setProviderList(ArrayList<VoucherProvider> data) {
        voucherProviderList = data;
    }

    @Override
    public int getItemCount() {
        if (this.voucherProviderList == null) {
            return 0;
        } else {
            return this.voucherProviderList.size();
        }
    }



    /**
     * Looks up the row's views once at inflation so that each bind reuses them.
     */
    public static class VoucherViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvProviderName, tvProviderError;
        public AppCompatImageView ivProviderImage;
        public AppCompatImageView divider;
        public AppCompatImageView ivChev;
        public LinearLayoutCompat layoutProviderItem;


        public VoucherViewHolder(View itemView) {
            super(itemView);
            tvProviderName = itemView.findViewById(R.id.tvProviderName);
            tvProviderError = itemView.findViewById(R.id.tvProviderError);
            ivProviderImage = itemView.findViewById(R.id.ivProviderImage);
            layoutProviderItem = itemView.findViewById(R.id.layoutProviderItem);
            divider = itemView.findViewById(R.id.divider);
            ivChev = itemView.findViewById(R.id.ivChev);
        }
    }

}
