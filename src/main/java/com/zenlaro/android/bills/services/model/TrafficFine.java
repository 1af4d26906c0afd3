/*
 * Gson model of one traffic fine, holding registration and notice numbers, offence details, due
 * date and an integer amount.
 */
package com.zenlaro.android.bills.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrafficFine implements Serializable {
    @SerializedName("RegistrationNumber")
    @Expose
    public String registrationNumber;
    @SerializedName("NoticeNumber")
    @Expose
    public String noticeNumber;
    /**
     * Dates stay as the raw strings from the JSON, and nothing here parses them.
     */
    @SerializedName("OffenceDate")
    @Expose
    public String offenceDate;
    @SerializedName("OffenceType")
    @Expose
    public String offenceType;
    @SerializedName("LaDescription")
    @Expose
    public String laDescription;
    @SerializedName("LaCode")
    @Expose
    public String laCode;
    @SerializedName("DueDate")
    @Expose
    public String dueDate;
    @SerializedName("Amount")
    @Expose
    public int amount;
}
