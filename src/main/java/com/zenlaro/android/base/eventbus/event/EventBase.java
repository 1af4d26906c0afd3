package com.zenlaro.android.base.eventbus.event;

import java.io.Serializable;

/**
 * Base of all bus events; it can link to neighbouring events to form a chain and records the
 * request that started it.
 */
public abstract class EventBase implements Serializable {
    private EventBase mSuccessor;
    private EventBase mPredecessor;
    private EventBase mInitialRequest;

    /**
     * Indicates if this event is part of an event chain.
     *
     * @return true if this event is part of an event chain.
     */
    public boolean hasEventChain() {
        // The three branches together mean an event is in a chain whenever it has a successor or a
        // predecessor or both.
        if (getSuccessor() != null && getPredecessor() == null) {
            return true;
        } else if (getSuccessor() == null && getPredecessor() != null) {
            return true;
        } else if (getSuccessor() != null && getPredecessor() != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the analytics value of an event.
     * Leave this method to OVERRIDE
     */
    public String getAnalyticsValue() {
        // The empty string and the -1 keys below are defaults that subclasses replace when they
        // report analytics.
        return "";
    }

    /**
     * Returns the event key used by the analytics mechanism.
     * Leave this method to OVERRIDE
     */
    public int getAnalyticsEventKey() {
        return -1;
    }

    /**
     * Returns the event key used by the analytics mechanism.
     * Leave this method to OVERRIDE
     */
    public int getAnalyticsKeyTimedEvent() {
        return -1;
    }

    /**
     * Returns the event key used by the analytics mechanism.
     * Leave this method to OVERRIDE
     */
    public int getAnalyticsKeyCompleted() {
        return -1;
    }

    /**
     * Returns the successor of this event.
     * It may be null if there is no successor.
     *
     * @return the successor of this event or null, if there is no successor.
     */
    public EventBase getSuccessor() {
        return mSuccessor;
    }

    /**
     * Sets the successor of this event.
     *
     * @param successor the successor event.
     */
    public void setSuccessor(final EventBase successor) {
        // Only this side of the link is set; the successor's predecessor is not updated here.
        this.mSuccessor = successor;
    }

    /**
     * Returns the predecessor of this event.
     *
     * @return the predecessor of this event or null, if there is no predecessor.
     */
    public EventBase getPredecessor() {
        return mPredecessor;
    }

    /**
     * Sets the predecessor for this event.
     *
     * @param predecessor the predecessor event.
     */
    public void setPredecessor(final EventBase predecessor) {
        this.mPredecessor = predecessor;
    }

    /**
     * Returns the initial request.
     *
     * @return the initial request.
     */
    public EventBase getInitialRequest() {
        return mInitialRequest;
    }

    /**
     * Sets the initial request for this event.
     *
     * @param initialRequest the initial request event.
     */
    public void setInitialRequest(final EventBase initialRequest) {
        this.mInitialRequest = initialRequest;
    }

    /**
     * Returns the very last successor of the event chain.
     *
     * @return the last successor in the event chain, or this event if it has no successor.
     */
    public EventBase getLastSuccessor() {
        // An event with no successor returns itself.
        return findLastEventInChain(this);
    }

    /***
     * Helper method that recursively walks along the event chain.
     *
     * @param event the event that could have a successor.
     * @return the event itself or the last successor of the event chain.
     */
    private EventBase findLastEventInChain(final EventBase event) {
        // The walk follows successors with no cycle check, so a loop in the chain recurses until
        // the stack overflows.
        if (event != null && event.getSuccessor() != null) {
            return findLastEventInChain(event.getSuccessor());
        }
        return event;
    }
}
