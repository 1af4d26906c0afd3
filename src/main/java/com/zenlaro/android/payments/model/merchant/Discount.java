/*
 * Gson-mapped discount entry, the item type of a merchant detail response's discount list; each
 * field binds to the capitalised JSON key in its @SerializedName, and the constructor sets all
 * four.
 */
package com.zenlaro.android.payments.model.merchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Discount implements Serializable {

    @Expose
    @SerializedName("Id")
    public int id;
    @Expose
    @SerializedName("Amount")
    public int amount;
    @Expose
    @SerializedName("DisplayText")
    public String displayText;
    @Expose
    @SerializedName("IconUrl")
    public String iconUrl;

    public Discount(int id, int amount, String displayText, String iconUrl) {
        this.id = id;
        this.amount = amount;
        this.displayText = displayText;
        this.iconUrl = iconUrl;
    }
}
