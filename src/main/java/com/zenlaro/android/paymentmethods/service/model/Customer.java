package com.zenlaro.android.paymentmethods.service.model;

import java.io.Serializable;

/**
 * Customer part of a payment method request; nothing is filled in by the app.
 */
public class Customer implements Serializable {
}
