/*
 * Base for jobs that must wait between attempts. onRun checks how long ago the previous run
 * started; if RETRY_PERIOD has not yet passed, it sleeps for the full period and throws
 * CauseRetryException. shouldReRunOnThrowable answers RETRY for that and every other throwable, so
 * the queue runs the job again. Subclasses put their work in onRunReliably, which runs only after
 * lastRunTime has been updated.
 */
package com.zenlaro.android.base.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reliable job will check for lastRunTime before executing onRun() and will not execute
 * if time elapsed is lesser than retry time.
 * */
public abstract class ReliableJob extends BaseInjectorJob {

    /**
     * Both values are in milliseconds, and the second constructor replaces them; the default gap
     * between attempts is 15 seconds.
     */
    protected int MAX_TIMEOUT = 176000;
    protected int RETRY_PERIOD = 15 * 1000;
    /**
     * Null until the first run, which lets shouldRun pass the first attempt through without
     * waiting.
     */
    public Calendar lastRunTime = null;

    protected ReliableJob(Params params) {
        super(params);
    }
    protected ReliableJob(Params params, int retryPeriodInMillis, int maxTimeoutInMillis) {
        super(params);
        MAX_TIMEOUT = maxTimeoutInMillis;
        RETRY_PERIOD = retryPeriodInMillis;
    }

    @Override
    public void onRun() throws Throwable {
        if (!shouldRun()) throw new CauseRetryException(getClass().toString());
        // Set before the work starts, so an attempt that throws from onRunReliably still counts
        // and the next retry is throttled.
        this.lastRunTime = Calendar.getInstance(Locale.getDefault());
        onRunReliably();
    }

    public abstract void onRunReliably() throws Throwable;

    /**
     * Retries on every throwable, including CauseRetryException and an InterruptedException from
     * the sleep; how many times depends on the retry limit, which this class leaves unchanged.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(final Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }

    private boolean shouldRun() throws InterruptedException {
        if (this.lastRunTime == null) return true;
        ZapperLog.d("RETRY", "lastRunTime: " + this.lastRunTime.getTime());
        final Calendar now = Calendar.getInstance(Locale.getDefault());
        final Calendar timeout = Calendar.getInstance(Locale.getDefault());
        timeout.setTime(this.lastRunTime.getTime());
        timeout.add(Calendar.MILLISECOND, RETRY_PERIOD);
        // Example: a last run at 10:00:00.000 with RETRY_PERIOD 15000 gives a timeout of
        // 10:00:15.000. A retry at 10:00:05 fails this test, sleeps 15 s and returns false, while
        // one at 10:00:15.001 runs. A time exactly equal to the timeout is not after it, so it
        // also waits.
        if (now.after(timeout)) return true;
        Thread.sleep(RETRY_PERIOD);
        return false;
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to the job that created it;
     * onRun passes the job's class description as the message.
     */
    public class CauseRetryException extends Throwable {
        public CauseRetryException() {
            super("");
        }

        public CauseRetryException(String detailMessage) {
            super(detailMessage);
        }

        public CauseRetryException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public CauseRetryException(Throwable throwable) {
            super(throwable);
        }
    }
}
