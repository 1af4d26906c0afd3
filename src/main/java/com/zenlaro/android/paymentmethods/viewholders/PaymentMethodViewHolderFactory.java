/*
 * Maps stored payment method objects to view types, then builds the PaymentMethodViewModel list
 * and the matching holders. createViewModels tags each item with a type from getItemViewType and a
 * default flag, and createViewHolder turns that type back into a holder. The two mappings must
 * therefore stay in step whenever a type is added.
 */
package com.zenlaro.android.paymentmethods.viewholders;

import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaymentMethodViewHolderFactory {

    public static final int VIEW_TYPE_CC = 0;
    public static final int VIEW_TYPE_APM = 1;

    PaymentMethodViewHolderFactory() {
    }

    /**
     * 0 gives a CreditCardPaymentViewHolder and 1 an AlternatePaymentMethodViewHolder; any other
     * value throws UnsupportedOperationException.
     */
    public static BasePaymentMethodViewHolder createViewHolder(int viewType) {

        BasePaymentMethodViewHolder viewHolder;

        switch (viewType) {

            case VIEW_TYPE_CC:
                viewHolder = new CreditCardPaymentViewHolder();
                break;

            case VIEW_TYPE_APM:
                viewHolder = new AlternatePaymentMethodViewHolder();
                break;

            default:
                throw new UnsupportedOperationException("Not implemented yet");
        }

        return viewHolder;
    }

    public static List<PaymentMethodViewModel> createViewModels(List<Object> paymentMethods) {
        List<PaymentMethodViewModel> paymentMethodViewModels = new ArrayList<>();
        // A null list yields an empty list, while a single item of an unsupported class throws and
        // no list is returned.
        if (paymentMethods != null) {
            for (Object paymentMethod : paymentMethods) {
                paymentMethodViewModels.add(new PaymentMethodViewModel(paymentMethod, getItemViewType(paymentMethod),getItemViewDefaultValue(paymentMethod)));
            }
            Collections.sort(paymentMethodViewModels, new PaymentMethodViewModelComparator());
        }

        return paymentMethodViewModels;

    }

    /**
     * Throws UnsupportedOperationException for any class other than the two models.
     */
    private static int getItemViewType(Object paymentMethod) {

        if (paymentMethod instanceof CreditCardPaymentMethodModel) {
            return VIEW_TYPE_CC;
        } else if (paymentMethod instanceof AlternatePaymentMethodStoredModel) {
            return VIEW_TYPE_APM;
        } else {
            throw new UnsupportedOperationException("Not implemented yet");
        }
    }

    /**
     * Reads the default flag from whichever of the two models the object is, and throws the same
     * exception for anything else.
     */
    private static boolean getItemViewDefaultValue(Object paymentMethod) {

        if (paymentMethod instanceof CreditCardPaymentMethodModel) {
            return ((CreditCardPaymentMethodModel) paymentMethod).isDefaultPaymentMethod();
        } else if (paymentMethod instanceof AlternatePaymentMethodStoredModel) {
            return ((AlternatePaymentMethodStoredModel) paymentMethod).isDefaultPaymentMethod();
        } else {
            throw new UnsupportedOperationException("Not implemented yet");
        }
    }

}
