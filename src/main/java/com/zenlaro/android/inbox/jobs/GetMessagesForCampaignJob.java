/*
 * Loads the general campaign's messages from the broker and posts them with the caller's refresh
 * flag.
 */
package com.zenlaro.android.inbox.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.inbox.enums.MessageCampaignEnum;
import com.zenlaro.android.inbox.events.GetMessagesForCampaignTypeFinish;
import com.zenlaro.android.inbox.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class GetMessagesForCampaignJob extends BaseInjectorJob {

    private static final String TAG = GetMessagesForCampaignJob.class.getSimpleName();

    /**
     * Starts empty, so if the broker call throws, the finished event still carries an empty list.
     */
    private List<MessageModel> messageModels = new ArrayList<>();
    private boolean refresh;

    public GetMessagesForCampaignJob(boolean refresh) {
        super(new Params(Priority.MEDIUM.getId()));
        this.refresh = refresh;
    }

    @Override
    public void onRun() throws Throwable {

        try {
            // The campaign is fixed to GENERAL; no other type is requested here.
            messageModels = mMessageBroker.getMessagesForCampaignType(MessageCampaignEnum.GENERAL);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        // Posted after both success and a logged failure, so subscribers get a finished event
        // either way.
        eventBus.post(new GetMessagesForCampaignTypeFinish(messageModels, refresh));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

}
