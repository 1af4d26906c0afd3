/*
 * Shows a RecyclerView list of add-payment-method rows. Each row's real view holder is built by
 * AddPaymentMethodViewHolderFactory from the item's view type, and is then wrapped in
 * DelegateRecyclerViewHolder so RecyclerView can host it. Items come in through updateDataSet,
 * which stamps the current editable flag on each one and then redraws the whole list.
 * setShowExtras and setLoading change flags on the stored items and then redraw everything. The
 * callback listener is handed to each holder as it is created, so set it before the list is first
 * laid out.
 */
package com.zenlaro.android.paymentmethods.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.base.util.BaseRecyclerAdapter;
import com.zenlaro.android.base.util.BaseViewHolder;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodCallBack;
import com.zenlaro.android.paymentmethods.model.AddPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.viewholders.AddPaymentMethodViewHolderFactory;
import com.zenlaro.android.paymentmethods.viewholders.BaseAddPaymentMethodViewHolder;
import com.zenlaro.android.payments.adapters.questions.core.Interfaces;

import java.util.ArrayList;
import java.util.List;

public class AddPaymentMethodAdapter
        extends BaseRecyclerAdapter<AddPaymentMethodAdapter.DelegateRecyclerViewHolder<? extends BaseAddPaymentMethodViewHolder>> {

    private static final String TAG = AddPaymentMethodAdapter.class.getSimpleName();

    private PaymentMethodCallBack paymentMethodCallBack;

    private LayoutInflater inflater;

    private List<PaymentMethodViewModel> viewModels;

    private Context context;

    /**
     * Holds the last value given to setShowExtras, which isShowExtras reports; items added later
     * by updateDataSet do not get it.
     */
    private boolean show = false;

    /**
     * Stamped onto every incoming item by updateDataSet. Changing it through setEditable leaves
     * current items alone until the next updateDataSet.
     */
    private boolean editableCard = true;


    public AddPaymentMethodAdapter(LayoutInflater inflater,
                                   Context context) {
        this.context = context;
        this.viewModels = new ArrayList<>();
        this.inflater = inflater;
    }


    /**
     * Only holders created after this call receive the listener, because onCreateViewHolder passes
     * it on at creation time.
     */
    public void setCallBackListener(PaymentMethodCallBack paymentMethodCallBack) {
        this.paymentMethodCallBack = paymentMethodCallBack;
    }


    @Override
    public DelegateRecyclerViewHolder<? extends BaseAddPaymentMethodViewHolder> onCreateViewHolder(ViewGroup parent,
                                                                                                   int viewType) {

        // viewType here is the value getItemViewType returned for the item, so both methods depend
        // on the same factory mapping.
        final BaseAddPaymentMethodViewHolder baseViewHolder = AddPaymentMethodViewHolderFactory.createViewHolder(viewType);

        // create must run before wrapping, because the delegate's constructor hands getRootView()
        // to RecyclerView.ViewHolder.
        baseViewHolder.create(this.inflater, parent, this.context);

        baseViewHolder.setCallBackListener(paymentMethodCallBack);

        return new DelegateRecyclerViewHolder<>(baseViewHolder);
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(DelegateRecyclerViewHolder<? extends BaseAddPaymentMethodViewHolder> holder, int position) {
        super.onBindViewHolder(holder, position);
        // The listener returns false, so touches are never consumed and clicks and scrolling
        // behave as usual. A new listener replaces the old one on every bind.
        holder.viewModel.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        holder.bind(viewModels.get(position));
    }


    @Override
    public int getItemCount() {
        return viewModels.size();
    }


    /**
     * Use this method to get the viewType of an item at a given position.
     * <p>
     * Override this to provide the viewType for an item at a given position.  access viewType from {AddPaymentMethodViewHolderFactory}
     */
    @Override
    public int getItemViewType(int position) {
        // Returns -1 when the list is empty, and also when any lookup throws (for example an
        // out-of-range position), after logging the error.
        try {
            if (viewModels != null && viewModels.size() > 0) {
                return AddPaymentMethodViewHolderFactory.getItemViewType(viewModels.get(position));
            }

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return -1;
    }


    public List<PaymentMethodViewModel> getItems() {
        return this.viewModels;
    }

    public PaymentMethodViewModel getItem(int position) {
        try {
            // Returns null for any position at or beyond the size. A negative position throws
            // inside the try, is logged, and also yields null.
            if (viewModels != null && viewModels.size() > position) {
                return viewModels.get(position);
            }

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Update new Data set for view model {Payment Method View Model}
     *
     */
    public void updateDataSet(List<PaymentMethodViewModel> items) {
        // A null list is ignored and the current items stay. Otherwise each incoming model gets
        // the editable flag before its reference is copied into the adapter's own list.
        if (items != null) {
            viewModels.clear();
            for (PaymentMethodViewModel model : items) {
                model.setEditable(editableCard);
            }
            viewModels.addAll(items);
            this.notifyDataSetChanged();
        }
    }


    public void setShowExtras(boolean show) {
        this.show = show;
        for (PaymentMethodViewModel item :
                viewModels) {
            // Items whose view type is 1 keep their show-extras value. All other items take the
            // new flag before the full redraw.
            if (item.getViewType() == 1) {
                continue;
            }
            item.setShowExtras(show);
        }
        this.notifyDataSetChanged();
    }


    public void setLoading(boolean isLoading, String paymentMethodID) {
        for (PaymentMethodViewModel item :
                viewModels) {
            // Only AddPaymentMethodModel entries are compared by id, and the loop stops at the
            // first match. The list is redrawn even when nothing matched.
            if (item.getPaymentMethod() instanceof AddPaymentMethodModel) {
                AddPaymentMethodModel paymentMethodModel = (AddPaymentMethodModel) item.getPaymentMethod();
                if (paymentMethodModel.getId().equals(paymentMethodID)) {
                    item.setLoading(isLoading);
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }


    public boolean isShowExtras() {
        return show;
    }

    public void setEditable(boolean editable) {
        editableCard = editable;
    }


    /**
     * Adapts a BaseViewHolder, which is not a RecyclerView holder, by using its root view as
     * itemView and forwarding bind to it.
     */
    static class DelegateRecyclerViewHolder<T extends BaseViewHolder<PaymentMethodViewModel>>
            extends RecyclerView.ViewHolder implements Interfaces.Bind<PaymentMethodViewModel> {

        private final T viewModel;


        public DelegateRecyclerViewHolder(T viewHolder) {
            super(viewHolder.getRootView());
            viewModel = viewHolder;
        }

        @Override
        public void bind(PaymentMethodViewModel obj) {
            viewModel.bind(obj);
        }

    }
}
