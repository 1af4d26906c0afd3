package com.zenlaro.android.paymentmethods.viewholders;

import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;

import java.util.Comparator;

/**
 * It only ranks for Collections.sort, which is stable; changing the return value reorders the
 * list.
 */
public class PaymentMethodViewModelComparator implements Comparator<PaymentMethodViewModel> {


    @Override
    public int compare(PaymentMethodViewModel model1, PaymentMethodViewModel model2) {
        // All models rank equal, so sorting keeps the given order
        return 0;
    }
}
