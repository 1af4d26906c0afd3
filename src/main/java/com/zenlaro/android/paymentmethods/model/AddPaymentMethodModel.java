/*
 * Value holder for one row of an add-payment-method list, made of an id, a title, a description
 * and an icon URL. All four are set once in the constructor, never changed afterwards, and read
 * through getters with no null checks.
 */
package com.zenlaro.android.paymentmethods.model;

/**
 * A payment method type offered in the list for the user to add.
 */
public class AddPaymentMethodModel {

    private String id;
    private String title;
    private String description;
    private String iconUrl;

    public AddPaymentMethodModel(String id, String title, String description, String iconUrl) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
