/*
 * Carries the figures of a bill split as four numbers keyed for Gson. The class only stores them
 * and does no calculation or validation, so a percent above 100 or a zero count is kept exactly as
 * given.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SplitMetaData implements Serializable {

    @SerializedName("Percent")
    private int percent;

    @SerializedName("PeopleBy")
    private int peopleBy;

    @SerializedName("PeopleFor")
    private int peopleFor;

    /**
     * The only long field, so it can hold values beyond the int range that limits the other three
     * fields.
     */
    @SerializedName("OwnAmount")
    private long ownAmount;

    public SplitMetaData(int percent, int peopleBy, int peopleFor, long ownAmount) {
        this.percent = percent;
        this.peopleBy = peopleBy;
        this.peopleFor = peopleFor;
        this.ownAmount = ownAmount;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getPeopleBy() {
        return peopleBy;
    }

    public void setPeopleBy(int peopleBy) {
        this.peopleBy = peopleBy;
    }

    public int getPeopleFor() {
        return peopleFor;
    }

    public void setPeopleFor(int peopleFor) {
        this.peopleFor = peopleFor;
    }

    public long getOwnAmount() {
        return ownAmount;
    }

    public void setOwnAmount(long ownAmount) {
        this.ownAmount = ownAmount;
    }
}
