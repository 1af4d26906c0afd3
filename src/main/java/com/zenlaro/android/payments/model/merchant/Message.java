/*
 * Gson-mapped merchant site message holding display text and an integer duration, bound by the
 * JSON keys in @SerializedName.
 */
package com.zenlaro.android.payments.model.merchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Message implements Serializable {

    @Expose
    @SerializedName("DisplayText")
    public String displayText;
    @Expose
    @SerializedName("Duration")
    public int duration;
}
