/*
 * Wraps the job queue for callers: jobs are added with an optional tag and can then be removed,
 * cancelled or checked for running by that tag.
 */
package com.zenlaro.android.base.jobs;

import com.birbit.android.jobqueue.Job;

public interface JobQueue {

    void addJobInBackground(Job job);

    void addJobInBackground(Job job, String tag);

    void removeJob(Job job, String tag);

    void cancelJobInBackground(String... tags);

    boolean isRunning(String tag);
}
