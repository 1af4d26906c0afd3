/*
 * Shows products as tappable amount cards in a RecyclerView and reports which one the user picks.
 * When the adapter is built with hasOwnAmount, row 0 shows an own-amount label with the product's
 * min and max, and every other row shows a fixed amount with an optional description. One
 * isProcessing flag, shared by all rows, blocks further taps once a card is tapped, until the
 * owner calls setProcessing(false).
 */
package com.zenlaro.android.merchant.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.merchant.services.model.Product;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {
   /**
    * Held by reference and may be null, in which case getItemCount reports zero rows.
    */
   private ArrayList<Product> productList;
   private Context context;
   /**
    * When true, row 0 is drawn as the own-amount entry instead of a fixed amount.
    */
   private boolean hasOwnAmount;
   /**
    * Shared by every row, so one tap locks all cards, not just the tapped one.
    */
   private boolean isProcessing = false;

    private String TAG = "ProductListAdapter";
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
   public ProductListAdapter(ArrayList<Product> productList, boolean hasOwnAmount, Context context) {
       this.productList = productList;
       this.context = context;
       this.hasOwnAmount = hasOwnAmount;

   }

    @Override
    public ProductViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflates against the parent for its layout params but does not attach, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
         // Uses the position passed in for this bind, which is valid even while updates are
         // pending.
         Product item = productList.get(position);

        // the first item is the user's own amount when the provider allows it
        if (hasOwnAmount && position == 0) {
                // Both branches set each view's visibility either way, because holders are
                // recycled and one last used for row 0 would otherwise keep its own-amount label.
                holder.tvOwnAmount.setVisibility(View.VISIBLE);
            holder.tvAmountDescription.setVisibility(View.GONE);
            holder.tvAmount.setText(context.getString(R.string.Zapper_own_amount));
            // Fills min then max into the resource's format string, in that order.
            holder.tvOwnAmount.setText(String.format(context.getString(R.string.Zapper_min_and_max), item.min, item.max));
        } else {
            // On fixed-amount rows, an amount of 25 reaches the formatter as the digits 2500, with
            // the negative flag false.
            holder.tvOwnAmount.setVisibility(View.GONE);
            // A description of only whitespace is treated like a missing one and hides the view.
            if (item.description != null && !item.description.trim().isEmpty()) {
                holder.tvAmountDescription.setVisibility(View.VISIBLE);
                holder.tvAmountDescription.setText(item.description);
            } else {
                holder.tvAmountDescription.setVisibility(View.GONE);
            }
            // Amounts are in whole units (the checkout sends amount * 100 cents), so they show
            // without decimals.
            holder.tvAmount.setText(AmountDisplayUtil.displayNoDecimalAmountWithCurrency(String.valueOf(item
                    .amount * 100L), "R", item.amount < 0));

        }
        // Set on every bind, so a recycled card's previous listener is replaced.
        holder.layoutProductItem.setOnClickListener(v -> {
            // Drops taps while an earlier selection is still processing, including taps on other
            // rows.
            if (isProcessing) return;
            // Reads the position at tap time, then notifies the listener before the flag is set.
            onItemClickListener.onItemClick(holder.getBindingAdapterPosition());
            // The spinner replaces the chevron on the tapped card only.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.ivChev.setVisibility(View.GONE);
            isProcessing = true;
        });
    }


    /**
     * set onItemClickListener for item click to listen
     * @param listener
     */
    public void setOnItemClickListener(final ProductListAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public boolean isProcessing() {
        return isProcessing;
    }

    /**
     * Changes only the flag; no rows are rebound, so spinners shown on tapped cards stay as they
     * are.
     */
    public void setProcessing(boolean processing) {
        isProcessing = processing;
    }

    @Override
    public int getItemCount() {
        if (this.productList == null) {
            return 0;
        } else {
            return this.productList.size();
        }
    }



    /**
     * Looks up the card's views once at inflation so that each bind reuses them.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvAmount, tvAmountDescription;
        public AppCompatTextView tvOwnAmount;
        public CardView layoutProductItem;
        public AppCompatImageView ivChev;
        public ProgressBar progressBar;


        public ProductViewHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.txtAmount);
            // The own-amount range is shown in the layout's subTitleText view.
            tvOwnAmount = itemView.findViewById(R.id.subTitleText);
            layoutProductItem = itemView.findViewById(R.id.layoutProductItem);
            tvAmountDescription = itemView.findViewById(R.id.txtAmountDescription);
            progressBar = itemView.findViewById(R.id.progress_bar);
            ivChev = itemView.findViewById(R.id.ivChev);
        }
    }

}
