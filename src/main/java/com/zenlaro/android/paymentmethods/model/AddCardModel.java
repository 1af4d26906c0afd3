/*
 * Fixed list entry for linking a card. The constructor fills in string and drawable resource IDs
 * for the title, icon and description, and keeps the Context it was given. Callers can later
 * replace the title or icon and set the divider flag; the description keeps its constructor value
 * because it has no setter.
 */
package com.zenlaro.android.paymentmethods.model;

import android.content.Context;

import com.zenlaro.android.R;

public class AddCardModel {

    int Text;
    int DrawableResource;
    int description;

    Context context;
    /**
     * Starts false, and only setShowDivider changes it.
     */
    boolean showDivider = false;

    public AddCardModel(Context context) {
        this.context = context;
        Text = R.string.Zapper_Payments_Link_Card;
        DrawableResource = R.drawable.img_card_default;
        description = R.string.Zapper_Payments_Link_Card_Description;
    }

    public int getDescription() {
        return description;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public int getText() {
        return Text;
    }

    public void setText(int text) {
        Text = text;
    }

    public int getDrawableResource() {
        return DrawableResource;
    }

    public void setDrawableResource(int drawableResource) {
        DrawableResource = drawableResource;
    }

    public Context getContext() {
        return context;
    }
}
