/*
 * Gson target for the fines reply.
 */
package com.zenlaro.android.bills.services.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.bills.services.model.TrafficFine;

import java.util.List;

/**
 * Outstanding traffic fines of an ID number.
 */
public class TrafficFineResponse {

    /**
     * Stays null when the JSON has no "Fines" key.
     */
    @SerializedName("Fines")
    @Expose
    public List<TrafficFine> fines;
}
