/*
 * List-row wrapper pairing any payment method object with its row view type and display state.
 * That state covers decryption status, default, loading, editable, selected, extras and a "more
 * payment methods" flag. Decryption status is an int that takes one of the three constants, and it
 * starts at FIRST_LOAD.
 */
package com.zenlaro.android.paymentmethods.model;

import java.io.Serializable;

/*
 **View model wrapping a payment method together with its display state
 */
public class PaymentMethodViewModel implements Serializable {

    /**
     * The values that isDecrypted can hold: not yet tried, decrypted successfully, or decryption
     * failed.
     */
    public static final int FIRST_LOAD = 0;
    public static final int DECRYPTED_SUCCESS = 1;
    public static final int DECRYPTED_FAILED = 2;
    private int viewType;
    private int isDecrypted;
    private boolean isDefault, isLoading;
    private boolean editable;
    private boolean selected;
    private boolean showExtras;
    private boolean morePaymentMethods;
    /**
     * Kept as Object so one wrapper can hold different payment method types; callers must cast it
     * to the type they expect.
     */
    private Object paymentMethod;

    /**
     * The view type and default flag can only be given here, and decryption status starts at
     * FIRST_LOAD. Editable, selected, extras, loading and more-methods all start false.
     */
    public PaymentMethodViewModel(Object object, int viewType, boolean isDefault) {
        this.paymentMethod = object;
        this.viewType = viewType;
        this.isDecrypted = FIRST_LOAD;
        this.isDefault = isDefault;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isShowExtras() {
        return showExtras;
    }

    public void setShowExtras(boolean showExtras) {
        this.showExtras = showExtras;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Object getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Object object) {
        this.paymentMethod = object;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Despite its name, this returns one of FIRST_LOAD, DECRYPTED_SUCCESS or DECRYPTED_FAILED, not
     * a boolean.
     */
    public int isDecrypted() {
        return isDecrypted;
    }

    public void setDecrypted(int decrypted) {
        isDecrypted = decrypted;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {

    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    public boolean hasMorePaymentMethods() {
        return morePaymentMethods;
    }

    public void setMorePaymentMethods(boolean morePaymentMethods) {
        this.morePaymentMethods = morePaymentMethods;
    }
}
