package com.zenlaro.android.transmog.interfaces;

/**
 * Stream of a loaded code (short link, NFC tag): what the server does with it, event by event.
 */
public interface TransmogBrokerInterface {

    /**
     * In the broker, this closes any open stream before opening the new one.
     */
    void start(String code, double latitude, double longitude);

    /**
     * In the broker, this does nothing when no stream is open.
     */
    void close();
}
