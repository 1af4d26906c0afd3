/*
 * Fixed list entry for adding a bank account. The constructor fills in string and drawable
 * resource IDs for the title, description and icon, and keeps the Context it was given. Callers
 * can later replace the title or icon and turn the divider flag on; the description has no setter,
 * so it always keeps its constructor value.
 */
package com.zenlaro.android.paymentmethods.model;

import android.content.Context;

import com.zenlaro.android.R;

public class AddBankModel {

    int text;
    int description;
    int drawableResource;

    Context context;
    /**
     * Starts false, and only setShowDivider changes it.
     */
    boolean showDivider = false;

    public AddBankModel(Context context) {
        this.context = context;
        text = R.string.Zapper_Payments_Add_Bank;
        description = R.string.Zapper_Payments_Add_Bank_Description;
        drawableResource = R.drawable.img_card_bank;
    }

    public int getDescription() {
        return description;
    }

    public int getText() {
        return text;
    }

    public void setText(int text) {
        this.text = text;
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setDrawableResource(int drawableResource) {
        this.drawableResource = drawableResource;
    }

    public Context getContext() {
        return context;
    }
}
