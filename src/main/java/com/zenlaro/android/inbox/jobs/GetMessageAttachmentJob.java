/*
 * Fetches one message's attachment through the message broker once a network is available, at a
 * priority the caller chooses.
 */
package com.zenlaro.android.inbox.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

public class GetMessageAttachmentJob extends BaseInjectorJob {
    private final int MAX_RETRY_LIMIT = 1;

    private final long mMessageId;

    public GetMessageAttachmentJob(long messageId, Priority priority) {
        // The shared group id makes the job queue run this job one at a time with the other
        // message jobs in that group.
        super(new Params(priority.getId()).requireNetwork().setGroupId("MessageJobGroupId"));

        mMessageId = messageId;

    }

    @Override
    public void onRun() throws Throwable {
        mMessageBroker.getMessageAttachmentRESTCall(mMessageId);
    }

    @Override
    protected int getRetryLimit() {
        return MAX_RETRY_LIMIT;
    }
}
