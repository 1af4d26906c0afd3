/*
 * Binds a caller-supplied list of ServiceViewModel rows into inflated card views for a
 * RecyclerView. The adapter keeps the list it is given, not a copy, so it and the caller work on
 * the same row objects. Each card forwards taps to the listener set through
 * setOnItemClickListener. The card at position 2 also gets a highlight border and marker while the
 * preference under Constants.DISKY_PREF_KEY is false. markAsRead clears a row's unread flag and
 * asks the view to rebind that row.
 */
package com.zenlaro.android.digitalgoods.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.cache.repository.DefaultCacheRepository;
import com.zenlaro.android.bills.services.interfaces.OnItemClickListener;
import com.zenlaro.android.digitalgoods.constants.Constants;
import com.zenlaro.android.digitalgoods.models.ServiceViewModel;

import java.util.List;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.GoodsAndServicesViewHolder> {
    private static final String TAG = ServicesAdapter.class.getSimpleName();

    /**
     * Same list object the caller passed in; rows added or changed through either reference are
     * seen here, but a change is only redrawn once the adapter is notified of it.
     */
    private List<ServiceViewModel> goodsAndServicesDTOList;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; taps before then are ignored by the null
     * check in the click handler.
     */
    private OnItemClickListener onItemClickListener;

    public ServicesAdapter(List<ServiceViewModel> goodsAndServicesDTOList, Context context) {
        this.goodsAndServicesDTOList = goodsAndServicesDTOList;
        this.context = context;
    }

    @NonNull
    @Override
    public GoodsAndServicesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_and_services_item, parent, false);
        return new GoodsAndServicesViewHolder(view);
    }

    /**
     * Sets the row's unread flag to false and calls notifyItemChanged so onBindViewHolder runs
     * again for that position; any exception from the list lookup is caught and logged at error
     * level instead of reaching the caller.
     */
    public void markAsRead(int position) {
        try {
            if (goodsAndServicesDTOList.size() >= position - 1) {
                goodsAndServicesDTOList.get(position).setMarkAsUnread(
                        false
                );
                notifyItemChanged(position);
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final GoodsAndServicesViewHolder holder, int position) {
        try {
            ServiceViewModel item = goodsAndServicesDTOList.get(position);
            holder.tvTitle.setText(item.getTitle());
            holder.tvSubTitle.setText(item.getSubtitle());
            holder.ivImage.setImageResource(item.getImage());
            holder.ivImage.setColorFilter(context.getColor(R.color.primary_blue));
            // Only the third card is highlighted, which needs the list to hold at least three
            // rows; the decision reads the stored preference on each bind.
            if (position == 2) {
                // Highlight the vehicle licence renewal card until the user has opened it
                if (!DefaultCacheRepository.getPreferenceBoolean(context, Constants.DISKY_PREF_KEY)) {
                    holder.layout_unread_border.setBackground(context.getDrawable(R.drawable.blue_highlight));
                    holder.unchecked_service.setVisibility(View.VISIBLE);
                }
            }
            holder.ivImage.setBackgroundColor(getColor(holder.itemView.getContext(), R.color.white));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read when the tap happens, not captured at bind time, so
                        // it follows the row if items move; getItemViewType is not overridden
                        // here, so the type passed on is the base adapter's default of 0.
                        int position = holder.getAdapterPosition();
                        onItemClickListener.onItemClick(position, getItemViewType(position));
                    }
                }
            });
        } catch (Exception ex) {
            // Binding failures are logged at debug level, and the steps after the failing one are
            // skipped for that card.
            ZapperLog.d(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Resolves the colour through Resources.getColor with the context's theme, so theme-dependent
     * colour resources follow the current theme.
     */
    private int getColor(Context context, int id) {
        return context.getResources().getColor(id, context.getTheme());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return goodsAndServicesDTOList.size();
    }

    public static class GoodsAndServicesViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvTitle, tvSubTitle;
        public ImageView ivImage;
        public RelativeLayout layout_unread_border;
        public AppCompatImageView unchecked_service;

        /**
         * Looks each child view up once per inflated card, so rebinding reuses the same
         * references.
         */
        public GoodsAndServicesViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvSubTitle = itemView.findViewById(R.id.tvSubTitle);
            layout_unread_border = itemView.findViewById(R.id.layout_unread_border);
            unchecked_service = itemView.findViewById(R.id.unchecked_service);
        }
    }
}
