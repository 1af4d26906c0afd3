package com.zenlaro.android.paymentmethods.viewholders;

import com.zenlaro.android.paymentmethods.model.AddPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.OnlinePaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This factory class creates the correct ViewHolders and ViewModels for different PaymentMethods
 */
public class AddPaymentMethodViewHolderFactory {
    /**
     * These view-type ids must stay distinct. getItemViewType returns -1 for unknown types, so
     * that value must never be used as an id.
     */
    public static final int VIEW_TYPE_CC = 0;
    public static final int VIEW_TYPE_ADD_PAYMENTMETHOD = 1;
    public static final int VIEW_TYPE_EFT = 2;

    AddPaymentMethodViewHolderFactory() {
    }

    /**
     * Creates the view holder based on the passed in viewType
     *
     * @param viewType, the viewType of the view holder we want to create
     * @return the BaseAddPaymentMethodViewHolder based on the viewType passed in. This returns null if the correct viewType
     * is not found
     */
    public static BaseAddPaymentMethodViewHolder createViewHolder(final int viewType) {

        // Any other viewType returns null, including the -1 from getItemViewType.
        switch (viewType) {
            case VIEW_TYPE_CC:
                return new CreditCardViewHolder();
            case VIEW_TYPE_ADD_PAYMENTMETHOD:
                return new AddPaymentMethodViewHolder();
            case VIEW_TYPE_EFT:
                return new OnlinePaymentMethodViewHolder();
        }

        return null;
    }

    /**
     * Creates a list of PaymentMethodViewModels based on the data list data type
     *
     * @param data of every PaymentMethodViewModels we want to create
     * @return A list of PaymentMethodViewModels everyone represent their own data type. It
     * populates the view type and the default value based on the data object.
     */
    public static List<PaymentMethodViewModel> createViewModels(List<Object> data) {
        List<PaymentMethodViewModel> paymentMethodViewModels = new ArrayList<>();
        for (Object object : data) {
            // The view type and default flag are taken from the raw model object.
            paymentMethodViewModels.add(new PaymentMethodViewModel(object,
                    getItemViewType(object),
                    getItemViewDefaultValue(object)));
        }
        return paymentMethodViewModels;
    }

    /**
     * Gets the view type of the PaymentMethod object
     *
     * @param viewData can be a PaymentMethodViewModel or a payment method model
     * @return the view type based on payment method object, or -1 if unknown
     */
    public static int getItemViewType(Object viewData) {

        // Wrapped models and raw models can both map to all three types.
        if (viewData instanceof PaymentMethodViewModel) {
            PaymentMethodViewModel paymentMethodViewModel = (PaymentMethodViewModel) viewData;
            if (paymentMethodViewModel.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                return VIEW_TYPE_CC;
            } else if (paymentMethodViewModel.getPaymentMethod() instanceof AddPaymentMethodModel) {
                return VIEW_TYPE_ADD_PAYMENTMETHOD;
            } else if (paymentMethodViewModel.getPaymentMethod() instanceof OnlinePaymentMethodModel) {
                return VIEW_TYPE_EFT;
            }
        } else {
            if (viewData instanceof CreditCardPaymentMethodModel) {
                return VIEW_TYPE_CC;
            } else if (viewData instanceof AddPaymentMethodModel) {
                return VIEW_TYPE_ADD_PAYMENTMETHOD;
            } else if (viewData instanceof OnlinePaymentMethodModel) {
                return VIEW_TYPE_EFT;
            }
        }

        return -1;
    }

    /**
     * @param viewData the PaymentMethod
     * @return Get the default value of the PaymentMethod, false if it has none
     */
    private static boolean getItemViewDefaultValue(Object viewData) {
        // Only credit-card and alternate stored models carry a default flag. All other models
        // report false.
        if (viewData instanceof CreditCardPaymentMethodModel) {
            return ((CreditCardPaymentMethodModel) viewData).isDefaultPaymentMethod();
        } else if (viewData instanceof AlternatePaymentMethodStoredModel) {
            return ((AlternatePaymentMethodStoredModel) viewData).isDefaultPaymentMethod();
        }

        return false;
    }
}
