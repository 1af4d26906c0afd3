/*
 * Job that, 30 seconds after it runs, posts LongRunningPaymentTimerFinished carrying the timestamp
 * it was created with. onRun only schedules a java.util.Timer and returns, so the wait happens on
 * the timer's own thread.
 */
package com.zenlaro.android.payments.jobs;

import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.payments.events.LongRunningPaymentTimerFinished;

import java.util.Timer;
import java.util.TimerTask;

public class LongRunningPaymentTimerJob extends BaseInjectorJob {
    private static final String TAG = "LongRunningPaymentTimerJob";
    private long timeStamp;
    private Timer longRunningPaymentTimer;

    public LongRunningPaymentTimerJob(long newTimeStamp) {
        super(new Params(Priority.MEDIUM.getId()));
        timeStamp = newTimeStamp;
    }

    @Override
    public void onRun() throws Throwable {
        Log.d(TAG, "Timer job started");

        longRunningPaymentTimer = new Timer();
        // Although the timer is scheduled at a fixed one-second rate, its first tick after 30000
        // ms calls stopTimer, which cancels the timer, so the event is posted once per run.
        longRunningPaymentTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                stopTimer();
            }
        }, 30000, 1000);
    }

    private void stopTimer() {
        Log.d(TAG, "Timer Job stopped");
        if (longRunningPaymentTimer != null) {
            longRunningPaymentTimer.cancel();
        }
        eventBus.post(new LongRunningPaymentTimerFinished(timeStamp));
    }
}
