/*
 * Calendar entry data: start and end UTC dates as strings, subject, location, description, link
 * and reminder settings.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Calendar implements Serializable {
    @Expose
    @SerializedName("StartUTCDate")
    public String startUTCDate;

    @Expose
    @SerializedName("EndUTCDate")
    public String endUTCDate;

    @Expose
    @SerializedName("Subject")
    public String subject;

    @Expose
    @SerializedName("Location")
    public String location;

    @Expose
    @SerializedName("Description")
    public String description;

    @Expose
    @SerializedName("ContentURL")
    public String contentURL;

    /**
     * Boxed types let a missing key stay null, which is distinct from false or 0.
     */
    @Expose
    @SerializedName("IsAllDay")
    public Boolean isAllDay;

    @Expose
    @SerializedName("IsReminder")
    public Boolean isReminder;

    @Expose
    @SerializedName("ReminderMinutes")
    public Integer reminderMinutes;
}
