/*
 * Gson model of display text with a duration, written as "DisplayText" and "Duration". The class
 * names no unit for the duration and applies no limit to it.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Message implements Serializable {

    @SerializedName("DisplayText")
    private String displayText;

    @SerializedName("Duration")
    private int duration;

    /**
     * Takes both values as given, so a null text is left out of the JSON by default.
     */
    public Message(String displayText, int duration) {
        this.displayText = displayText;
        this.duration = duration;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
