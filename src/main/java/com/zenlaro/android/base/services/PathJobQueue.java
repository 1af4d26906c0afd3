/*
 * Runs background jobs on a JobManager, which the constructor configures and starts, and injects
 * each job from the application component when it is added. A job posted with an identifier is
 * keyed by its simple class name, an underscore and the identifier. A static map from that key to
 * the job id lets a repeat post be dropped while the earlier job is still waiting or running.
 * isRunning asks the manager for that job's status and removes the key once the job is unknown or
 * finished.
 */
package com.zenlaro.android.base.services;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.JobStatus;
import com.birbit.android.jobqueue.TagConstraint;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.di.DependencyInjector;
import com.birbit.android.jobqueue.log.CustomLogger;
import com.google.gson.Gson;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.JobQueue;

import java.util.HashMap;
import java.util.Map;

public class PathJobQueue implements JobQueue {

    public static final String JOB_GROUP_PICKER_LISTS = "PICKER_LISTS_JOB_GROUP";

    private static final String TAG = "PathJobQueue";
    /**
     * Static, so every instance in the process sees keys posted through any other instance; the
     * values are ids from Job.getId.
     */
    private static final Map<String, String> jobIdentifiers = new HashMap<>();

    private final Context context;
    private JobManager mJobManager;

    public PathJobQueue(Context context) {
        this.context = context;

        // configureJobManager must run first, because it is what assigns mJobManager before start
        // is called on it.
        configureJobManager();
        mJobManager.start();
    }

    private void configureJobManager() {
        Configuration configuration = new Configuration.Builder(context)
                .injector(new DependencyInjector() {
                    @Override
                    public void inject(Job job) {
                        // The context must also be the ZapperApplication instance; a failed cast
                        // is caught and logged here, so adding the job is not interrupted.
                        try {
                            /**
                             * Jobs are expected to extend BaseInjectorJob; any job that doesn't
                             * fails the cast and the error is only logged.
                             **/
                            ((ZapperApplication) context)
                                    .component()
                                    .inject((BaseInjectorJob) job);// inject the job

                        } catch (Exception ex) {
                            ZapperLog.e (TAG, ex.getMessage(), ex);
                        }
                    }
                })
                .customLogger(new CustomLogger() {

                    public boolean isDebugEnabled() {
                        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                    }

                    // Debug messages are dropped, so only error and verbose messages reach the
                    // log.
                    public void d(String text, Object... args) {
                    }

                    public void e(Throwable t, String text, Object... args) {
                        ZapperLog.e (TAG, String.format(text, args), t);
                    }

                    public void e(String text, Object... args) {
                        // Wraps the message in a new Exception so the error log still carries a
                        // stack trace when the library supplies no throwable.
                        ZapperLog.e (TAG, String.format(text, args), new Exception(String.format(text, args)));
                    }

                    public void v(String text, Object... args) {
                        ZapperLog.v(TAG, String.format(text, args));
                    }
                })
                .minConsumerCount(3)//always keep at least three consumers alive
                .maxConsumerCount(10)//up to 10 consumers at a time
                .loadFactor(1)//1 job per consumer
                .consumerKeepAlive(120)//wait 2 minute
                .build();

        mJobManager = new JobManager(configuration);
    }

    @Override
    public void addJobInBackground(Job job) {
        ZapperLog.d("Journal: Job Posted ", job.getClass().getCanonicalName());
        mJobManager.addJobInBackground(job);
    }

    @Override
    public void addJobInBackground(Job job, String identifier) {
        if (job == null) {
            return;
        }

        ZapperLog.d("Journal: Job Posted ", job.getClass().getCanonicalName());

        // Example: a SyncJob posted with identifier "42" becomes "SyncJob_42", so the same class
        // with another identifier is tracked separately.
        final String simpleName = job.getClass().getSimpleName();
        final String classIdentifier = simpleName + "_" + identifier;
        ZapperLog.d("Journal: Job ID: ", classIdentifier);

        // When an entry exists but its job is no longer live, isRunning removes it, so a stale
        // entry never blocks a new post.
        if (isExists(classIdentifier) && isRunning(classIdentifier)) {
            ZapperLog.d("Journal: Job is running ", classIdentifier);
            return;
        }

        // Overwrites any earlier id under this key, so the next duplicate check looks at the
        // latest posted job.
        jobIdentifiers.put(classIdentifier, job.getId());
        addJobInBackground(job);
    }

    @Override
    public void cancelJobInBackground(String... tags) {
        ZapperLog.d("Journal: Job Cancelled ", "Tags: " + new Gson().toJson(tags));

        // TagConstraint.ALL cancels only jobs that carry every tag given; with a null callback the
        // caller is not told which jobs were cancelled.
        mJobManager.cancelJobsInBackground(null, TagConstraint.ALL, tags);
    }

    private boolean isExists(String classIdentifier) {
        if (jobIdentifiers == null) {
            return false;
        }

        return jobIdentifiers.get(classIdentifier) != null;
    }

    private JobStatus getJobStatus(String classIdentifier) {
        JobStatus jobStatus = null;

        if (isExists(classIdentifier)) {
            jobStatus = mJobManager.getJobStatus(jobIdentifiers.get(classIdentifier));
        }

        return jobStatus;
    }

    @Override
    public boolean isRunning(String classIdentifier) {
        final JobStatus jobStatus = getJobStatus(classIdentifier);
        if (jobStatus == null) {
            jobIdentifiers.remove(classIdentifier);
            return false;
        }

        // A waiting job, ready or not, counts as running, so a queued job also blocks a duplicate
        // post; any other status drops the key.
        switch (jobStatus) {
            case WAITING_NOT_READY:
            case WAITING_READY:
            case RUNNING:
                return true;

            default:
                jobIdentifiers.remove(classIdentifier);
                return false;
        }
    }

    @Override
    public void removeJob(Job job, String identifier) {
        final String simpleName = job.getClass().getSimpleName();
        final String classIdentifier = simpleName + "_" + identifier;

        // Only the remembered id is forgotten, and only while the job is live; the queued job
        // itself is not cancelled, so a new post with this key is accepted afterwards.
        if (isExists(classIdentifier) && isRunning(classIdentifier)) {
            ZapperLog.d("Journal: Job removed ", classIdentifier);
            jobIdentifiers.remove(classIdentifier);
        }
    }
}
