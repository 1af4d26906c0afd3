/*
 * Binds a list of WebHistory records to RecyclerView rows, showing payee, amount with currency
 * symbol, formatted date and a failed-payment marker. The adapter keeps the list it was
 * constructed with and appends later batches into that same list through addHistoryItemsToList,
 * notifying only the inserted range. Currency symbols are looked up per row through the
 * SeededDataBroker. Row taps go to an optional OnItemClickListener that can be set at any time
 * after construction.
 */
package com.zenlaro.android.history.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.history.services.model.WebHistory;
import com.zenlaro.android.history.util.WebHistoryUtil;
import com.zenlaro.android.history.views.adapters.interfaces.OnItemClickListener;

import java.util.List;

public class HistoryListItemAdapter extends RecyclerView.Adapter<HistoryListItemAdapter.HistoryItemViewHolder> {
    private OnItemClickListener onItemClickListener;
    private SeededDataBroker seededDataBroker;

    /**
     * Caches the row's child views once per inflated layout so binding does not repeat the
     * findViewById lookups.
     */
    public static class HistoryItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvMerchant;
        public AppCompatTextView tvDate;
        public AppCompatTextView tvAmount;
        public AppCompatImageView ivFailedIcon;
        public LinearLayoutCompat layoutSeparator;

        public HistoryItemViewHolder(View view) {
            super(view);
            tvMerchant = (AppCompatTextView) view.findViewById(R.id.tvMerchant);
            tvDate = (AppCompatTextView) view.findViewById(R.id.tvDate);
            tvAmount = (AppCompatTextView) view.findViewById(R.id.tvAmount);
            ivFailedIcon = view.findViewById(R.id.ivFailedIcon);
            layoutSeparator = view.findViewById(R.id.layoutSeparator);
        }
    }

    /**
     * Shared with the caller: the constructor stores the reference it is given, and
     * addHistoryItemsToList appends into it.
     */
    private List<WebHistory> historyList;

    public HistoryListItemAdapter(List<WebHistory> historyList, SeededDataBroker seededDataBroker) {
        this.historyList = historyList;
        this.seededDataBroker = seededDataBroker;
    }

    public void addHistoryItemsToList(List<WebHistory> historyList){
        // Taken before addAll so it marks the first new index; for example, 20 existing rows plus
        // 10 new gives an insert notification for positions 20 to 29.
        int currentSize = getItemCount();

        this.historyList.addAll(historyList);

        // historyList here is the parameter, which shadows the field, so the count is the size of
        // the added batch, not of the whole list.
        notifyItemRangeInserted(currentSize, historyList.size());
    }

    @Override
    public HistoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.history_item, parent, false);

        return new HistoryItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final HistoryItemViewHolder viewHolder, int position) {
        WebHistory history = historyList.get(position);
        viewHolder.tvMerchant.setText(history.getPayTo());
        // The currency code is resolved to a display symbol through the broker, and a negative
        // amount sets the third flag passed to the formatter.
        viewHolder.tvAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(
                String.valueOf(history.getAmount()),
                seededDataBroker
                        .getCurrencyByISOCode(history.getCurrencySymbol())
                        .getSymbol(),
                history.getAmount() < 0));
        // The stored timestamp is parsed with a millisecond, literal-Z pattern and re-rendered as
        // day, short month name, year and 24-hour time.
        viewHolder.tvDate.setText(MiscUtil.formatDate(MiscUtil.parseDate(history.getTransactionDate(),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), "dd MMM yyyy, HH:mm"));


        // Both branches set the icon visibility and the amount colour because a recycled holder
        // keeps whatever the previous row left.
        if(WebHistoryUtil.showFailedIcon(history.getPaymentStatus())){
            viewHolder.ivFailedIcon.setVisibility(View.VISIBLE);
            viewHolder.tvAmount.setTextColor(getColor(viewHolder.itemView.getContext(), R.color.primary_red));
        }else{
            viewHolder.ivFailedIcon.setVisibility(View.GONE);
            viewHolder.tvAmount.setTextColor(getColor(viewHolder.itemView.getContext(), R.color.dark_grey));
        }

        // The position is read when the row is tapped rather than captured at bind time, so rows
        // shifted by later inserts still report their current index. getItemViewType is not
        // overridden, so the library default of 0 is passed.
        viewHolder.itemView.setOnClickListener(view -> {
            if(onItemClickListener != null) {
                int adapterPosition = viewHolder.getAdapterPosition();
                onItemClickListener.onItemClick(adapterPosition, getItemViewType(adapterPosition));
            }
        });

        // Hide the separator on the first item
        if(viewHolder.getAdapterPosition() == 0){
            viewHolder.layoutSeparator.setVisibility(View.INVISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null) {
                    int itemPosition = viewHolder.getAdapterPosition();
                    onItemClickListener.onItemClick(itemPosition, getItemViewType(itemPosition));
                }
            }
        });
    }

    private int getColor(Context context, int id) {
        // Resolves the colour against the context's theme, so theme-dependent colour resources
        // take the active theme's values.
        return context.getResources().getColor(id, context.getTheme());
    }

    /**
     * Can be set after rows are bound, because click handlers read this field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows rather than throwing.
        return (null == historyList ? 0 : historyList.size());
    }

    public WebHistory getItem(int position){
        return historyList.get(position);
    }
}
