/*
 * Declares the timeout getter every broker provides and three download states.
 */
package com.zenlaro.android.inbox.broker;

/**
 * Base broker interface.
 */
public interface Broker
{
    int getTimeoutValue() ;

    enum DownloadState
    {
        DownloadInProgress(), DownloadFinished(), DownloadFailed();

    }
}
