package com.zenlaro.android.bills.services.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.bills.services.model.Banners;
import com.zenlaro.android.bills.services.model.Biller;
import com.zenlaro.android.bills.services.model.Category;

import java.util.List;

/**
 * Start page of the bills screen: categories, promotion banners and the billers paid recently.
 */
public class BillerSummaryResponse {

    /**
     * Any of these lists is null when absent from the reply; BillsFragment checks each before use.
     */
    @SerializedName("Categories")
    @Expose
    public List<Category> categories;

    /**
     * Only the first banner is shown and acts on a tap.
     */
    @SerializedName("Banners")
    @Expose
    public List<Banners> banners;

    @SerializedName("RecentBillers")
    @Expose
    public List<Biller> recentBillers;
}
