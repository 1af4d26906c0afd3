package com.zenlaro.android.paymentmethods.interfaces;

/**
 * Receives the card tokenization socket's events; lifecycle changes also arrive as onMessage text.
 */
public interface PaymentMethodWebSocketInterface {

    void onConnected();

    /**
     * Connection changes arrive here as text too, so handlers must check the content.
     */
    void onMessage(String message);

    /**
     * Called on a socket failure; no detail is passed.
     */
    void onError();
}
