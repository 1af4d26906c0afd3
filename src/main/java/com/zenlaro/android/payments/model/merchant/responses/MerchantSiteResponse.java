/*
 * Gson-mapped merchant site block nested in MerchantDetailResponse, with location, numeric site
 * id, name, currency ISO code and the site's Message list.
 */
package com.zenlaro.android.payments.model.merchant.responses;

import com.android.zapperpayments.Model.Location;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.payments.model.merchant.Message;

import java.io.Serializable;
import java.util.List;

public class MerchantSiteResponse implements Serializable {

    @Expose
    @SerializedName("Location")
    public Location location;
    @Expose
    @SerializedName("SiteId")
    public long siteId;
    @Expose
    @SerializedName("SiteName")
    public String siteName;
    @Expose
    @SerializedName("CurrencyIsoCode")
    public String currencyIsoCode;
    /**
     * Null when the JSON has no Messages key, because Gson leaves absent fields at their Java
     * defaults.
     */
    @Expose
    @SerializedName("Messages")
    public List<Message> messages;
}
