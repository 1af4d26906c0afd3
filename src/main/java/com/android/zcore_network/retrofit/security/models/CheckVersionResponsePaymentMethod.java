package com.android.zcore_network.retrofit.security.models;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One payment-method entry; field names serve as JSON keys, and an absent SupportedCurrencies
 * stays null.
 */
public class CheckVersionResponsePaymentMethod {
    @Expose
    public int Id;
    @Expose
    public String Name;
    @Expose
    public String IconUrl;
    @Expose
    public List<String> SupportedCurrencies;
}
