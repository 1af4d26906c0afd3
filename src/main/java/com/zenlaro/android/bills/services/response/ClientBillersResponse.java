package com.zenlaro.android.bills.services.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.bills.services.model.Biller;

import java.util.List;

/**
 * One page of billers; nextUrl is null on the last page.
 */
public class ClientBillersResponse {

    @SerializedName("Billers")
    @Expose
    public List<Biller> billers;

    /**
     * Fed back as the URL of the next page request. BillsFragment stops paging when it is null.
     */
    @SerializedName("NextUrl")
    @Expose
    public String nextUrl;
}
