package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A discount or voucher applied to a payment, with the amount it takes off in cents.
 */
public class VoucherDiscounts implements Serializable {
    @SerializedName("Id")
    private int id;

    /**
     * Cents, e.g. 2500 takes 25.00 off.
     */
    @SerializedName("Amount")
    private long amount;

    public VoucherDiscounts(int id, long amount) {
        this.id = id;
        this.amount = amount;
    }
}
