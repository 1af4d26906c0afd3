/*
 * Holds one payment field for Gson: its type and state as integer codes taken from enums, a value
 * and custom text. The two-argument constructor derives the initial state from the type. Equality
 * compares all four fields.
 */
package com.android.zappercode.model;

import com.android.zappercode.enums.PaymentFieldState;
import com.android.zappercode.enums.PaymentFieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class PaymentField implements Serializable {

    @SerializedName("Type")
    public int type;

    @SerializedName("Value")
    public String value;

    @SerializedName("CustomText")
    public String customText;

    @SerializedName("State")
    public int state;


    public PaymentField() {
    }

    /**
     * Delegates with an empty value, so value is never null on this path.
     */
    public PaymentField(PaymentFieldType paymentFieldType) {
        this(paymentFieldType, "");
    }

    /**
     * The type parameter must be non-null, because both getValue and the switch dereference it.
     */
    public PaymentField(PaymentFieldType type, String value) {
        this.type = type.getValue();
        this.value = value;
        this.customText = "";
        // PointOfSaleUniqueReference and SplitBill start Hidden; every other type starts Normal.
        // For example, a SplitBill field stores Hidden.getValue() as its state.
        switch (type) {
            case PointOfSaleUniqueReference:
            case SplitBill:
                this.state = PaymentFieldState.Hidden.getValue();
                break;
            default:
                this.state = PaymentFieldState.Normal.getValue();
        }
    }

    /**
     * The getClass comparison rejects subclass instances, unlike BillItem's instanceof check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentField that = (PaymentField) o;
        return type == that.type && state == that.state && Objects.equals(value, that.value) && Objects.equals(customText, that.customText);
    }

    /**
     * Every instance hashes to the same value. This satisfies the equals contract for any field
     * values, and hash-based collections then rely on equals for every lookup.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
