/*
 * Medium-priority job with no network requirement that hands deletion of home-page information to
 * the campaign broker. Its cancel hook is empty, so cancellation posts no event.
 */
package com.zenlaro.android.home.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

public class DeleteHomePageInformationJob extends BaseInjectorJob {

    public DeleteHomePageInformationJob() {
        super(new Params(Priority.MEDIUM.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        campaignBroker.deleteHomePageInformation();
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
