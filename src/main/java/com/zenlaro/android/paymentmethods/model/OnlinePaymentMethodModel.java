/*
 * Display state for one online payment method row. The row can wrap a service PaymentMethods
 * record, and it tracks its text, icon, default, loading, error and placeholder flags.
 * setAccountDisplayInfo fills the title, description, link state, image and delete-icon flag all
 * at once. getOrder takes the sort date from the wrapped record's creation time.
 */
package com.zenlaro.android.paymentmethods.model;

import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethods;

import java.util.Date;

public class OnlinePaymentMethodModel {

    PaymentMethods paymentMethod;

    public String title;
    public String description;
    public String imageUrl;
    public boolean linked;
    boolean showDeleteIcon;
    boolean isLoading;
    boolean isError;
    int text;
    int drawableResource;
    boolean isDefault;
    boolean placeHolder = false;

    /**
     * Only the drawable is set here; every other field keeps its Java default until a setter runs.
     */
    public OnlinePaymentMethodModel(int iconId) {
        this.drawableResource = iconId;
    }

    public PaymentMethods getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethods paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setAccountDisplayInfo(String title, String description, boolean linked, boolean showDeleteIcon, String imageUrl) {
        // Filling in account info always clears the placeholder flag, so a row holding real data
        // is never treated as a placeholder.
        this.placeHolder = false;
        this.title = title;
        this.description = description;
        this.linked = linked;
        this.imageUrl = imageUrl;
        this.showDeleteIcon = showDeleteIcon;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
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

    public void setDrawableResource(int drawableResource) {
        this.drawableResource = drawableResource;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public boolean isPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(boolean placeHolder) {
        this.placeHolder = placeHolder;
    }

    public boolean isShowDeleteIcon() {
        return showDeleteIcon;
    }

    /**
     * Returns null when no record is wrapped, and also when parsing throws for any reason, so
     * callers must be ready for a null order.
     */
    public Date getOrder() {
        try {
            // The pattern expects seven fractional-second digits and a literal Z, as in
            // "2020-01-01T10:00:00.1234567Z".
            return paymentMethod != null ? MiscUtil.parseDate(paymentMethod.getCreatedDateUtc(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'") : null;
        } catch (Exception e) {
            return null;
        }
    }
}
