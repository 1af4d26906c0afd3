/*
 * Shows stored payment methods in a RecyclerView. PaymentMethodViewHolderFactory builds the holder
 * for each item's view type, and DelegateRecyclerViewHolder wraps it. Before each bind, the
 * adapter sets the selection tick, error icon, error text and right image from the model's payment
 * method type, selection state and decryption state. The class has no setter for its data, so
 * items reach it through the live list returned by getItems.
 */
package com.zenlaro.android.paymentmethods.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.util.BaseRecyclerAdapter;
import com.zenlaro.android.base.util.BaseViewHolder;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.viewholders.BasePaymentMethodViewHolder;
import com.zenlaro.android.paymentmethods.viewholders.PaymentMethodViewHolderFactory;
import com.zenlaro.android.payments.adapters.questions.core.Interfaces;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodAdapter extends BaseRecyclerAdapter<PaymentMethodAdapter.DelegateRecyclerViewHolder<? extends BasePaymentMethodViewHolder>> {


    private Context context;
    private LayoutInflater inflater;
    private List<PaymentMethodViewModel> viewModels;


    public PaymentMethodAdapter(LayoutInflater inflater, Context context) {
        this.context = context;
        this.viewModels = new ArrayList<>();
        this.inflater = inflater;
    }


    @Override
    public DelegateRecyclerViewHolder<? extends BasePaymentMethodViewHolder> onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the value getViewType returned for the item in getItemViewType, passed
        // through by RecyclerView.
        final BasePaymentMethodViewHolder basePaymentMethodViewHolder = PaymentMethodViewHolderFactory.createViewHolder(viewType);

        // create must run first, because the delegate constructor reads the holder's root view.
        basePaymentMethodViewHolder.create(this.inflater,parent, this.context);

        return new DelegateRecyclerViewHolder<>(basePaymentMethodViewHolder);
    }


    @Override
    public void onBindViewHolder(DelegateRecyclerViewHolder<? extends BasePaymentMethodViewHolder> holder, int position) {
        super.onBindViewHolder(holder, position);
        PaymentMethodViewModel model = viewModels.get(position);

        if(model.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
            CreditCardPaymentMethodModel creditCardPaymentMethodModel = (CreditCardPaymentMethodModel) model.getPaymentMethod();
            int isDecrypted = model.isDecrypted();

            // Credit-card indicators are set only on first load or after a successful decryption.
            // In any other decryption state this adapter leaves those views as they were.
            if (isDecrypted == PaymentMethodViewModel.FIRST_LOAD || isDecrypted == PaymentMethodViewModel.DECRYPTED_SUCCESS) {
                // A selected card that has not expired shows the tick and no error. An expired
                // card always shows the error icon and the expiry message, even when selected. Any
                // other card hides the icon.
                if (viewModels.get(position).isSelected() && !creditCardPaymentMethodModel.isExpired()) {
                    holder.viewModel.cardErrorIcon.setVisibility(View.VISIBLE);
                    holder.viewModel.cardErrorIcon.setImageResource(R.drawable.tick);
                    holder.viewModel.paymentMethodRightImage.setVisibility(View.VISIBLE);
                    holder.viewModel.tvPaymentMethodError.setVisibility(View.GONE);
                } else if (creditCardPaymentMethodModel.isExpired()) {
                    holder.viewModel.cardErrorIcon.setVisibility(View.VISIBLE);
                    holder.viewModel.paymentMethodRightImage.setVisibility(View.VISIBLE);
                    holder.viewModel.tvPaymentMethodError.setText(R.string.Zapper_PaymentMethods_ExpiredError);
                    holder.viewModel.tvPaymentMethodError.setVisibility(View.VISIBLE);

                } else {
                    holder.viewModel.cardErrorIcon.setVisibility(View.GONE);
                    holder.viewModel.paymentMethodRightImage.setVisibility(View.VISIBLE);
                    holder.viewModel.tvPaymentMethodError.setVisibility(View.GONE);
                }

            }
        }else if(model.getPaymentMethod() instanceof AlternatePaymentMethodStoredModel){
            // Stored alternate methods show the tick only when selected, and never show the right
            // image.
            if(model.isSelected()){
                holder.viewModel.cardErrorIcon.setVisibility(View.VISIBLE);
                holder.viewModel.cardErrorIcon.setImageResource(R.drawable.tick);
            }else{
                holder.viewModel.cardErrorIcon.setVisibility(View.GONE);

            }
            holder.viewModel.paymentMethodRightImage.setVisibility(View.GONE);

        }
        // The holder's own bind runs after these adjustments, for every payment method type.
        holder.bind(viewModels.get(position));
    }


    @Override
    public int getItemCount() {
        return viewModels.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the model, so it must be one that
        // PaymentMethodViewHolderFactory can create.
        return viewModels.get(position).getViewType();
    }


    public List<PaymentMethodViewModel> getItems() {
        // Returns the adapter's own list, so items added through it are what gets rendered. The
        // caller must notify the adapter after changing it.
        return this.viewModels == null ? new ArrayList<PaymentMethodViewModel>() : this.viewModels;
    }

    public PaymentMethodViewModel getItem(int position) {
        // Unlike some other adapters, this throws for an out-of-range position instead of
        // returning null.
        return this.viewModels.get(position);
    }


    /**
     * Lets a BaseViewHolder act as a RecyclerView holder by using its root view as itemView and
     * forwarding bind to it.
     */
    static class DelegateRecyclerViewHolder<T extends BaseViewHolder<PaymentMethodViewModel>> extends RecyclerView.ViewHolder implements Interfaces.Bind<PaymentMethodViewModel> {

        private final T viewModel;


        public DelegateRecyclerViewHolder(T viewHolder) {
            super(viewHolder.getRootView());
            this.viewModel = viewHolder;
        }


        /**
         * Bind the object to the underlying {@link RecyclerView.ViewHolder}
         *
         * @param obj the type to bind to the view holder
         */
        @Override
        public void bind(PaymentMethodViewModel obj) {
            viewModel.bind(obj);
        }
    }


}
