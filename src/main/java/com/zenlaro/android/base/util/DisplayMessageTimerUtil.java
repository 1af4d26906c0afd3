/*
 * Shows a list of messages in a TextView one at a time by chaining delayed posts on a single
 * Handler. displayMessages cancels any pending chain, resets the index to zero and posts showNext.
 * Each showNext call shows the message at the index, advances the index and schedules itself
 * again. stopDisplayMessageTimer drops every pending post, which ends the chain.
 */
package com.zenlaro.android.base.util;

import android.app.Activity;
import android.os.Handler;
import android.widget.TextView;

import com.zenlaro.android.payments.model.merchant.Message;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.util.List;

/**
 * Shows merchant messages one after another in a label, each for its duration in milliseconds.
 * When repeating, the list starts over until the timer is stopped; otherwise the last message
 * stays.
 */
public class DisplayMessageTimerUtil {

    private static final int DEFAULT_DURATION = 1000;

    private final List<Message> messages;
    private final TextView label;
    private final boolean repeat;
    private final Handler handler;
    /**
     * Position of the next message to show; only showNext moves it forward, and displayMessages
     * resets it.
     */
    private int index;

    public DisplayMessageTimerUtil(List<Message> messages, Activity activity, TransactionPayment transactionPayment,
                                   TextView label, boolean repeat) {
        this.messages = messages;
        this.label = label;
        this.repeat = repeat;
        // Bound to the main looper, so showNext and its label updates run on the UI thread.
        this.handler = new Handler(activity.getMainLooper());
    }

    public void displayMessages() {
        // Cancelling first keeps a second call from starting a second chain next to the first one.
        stopDisplayMessageTimer();
        index = 0;
        handler.post(this::showNext);
    }

    public void stopDisplayMessageTimer() {
        handler.removeCallbacksAndMessages(null);
    }

    private void showNext() {
        // Past the end, with no repeat or an empty list, no further post is made, so the label
        // keeps the last text it showed.
        if (index >= messages.size()) {
            if (!repeat || messages.isEmpty()) {
                return;
            }
            index = 0;
        }
        Message message = messages.get(index++);
        label.setText(message.displayText);
        // A duration of zero or less waits 1000 ms instead, so durations of 0 and 2500 give waits
        // of 1000 ms and then 2500 ms.
        handler.postDelayed(this::showNext, message.duration > 0 ? message.duration : DEFAULT_DURATION);
    }
}
