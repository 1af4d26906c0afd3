/*
 * Asks the SECURITY service for an API key, hands the result to securityBroker and then posts
 * RequestApiKeyFinished; cancellation posts RequestApiKeyFailed.
 */
package com.zenlaro.android.base.jobs;

import com.android.zcore.service.ServiceCategory;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.events.RequestApiKeyFailed;
import com.zenlaro.android.base.events.RequestApiKeyFinished;
import com.zenlaro.android.base.services.interfaces.SecurityService;

public class RequestApiKeyJob extends BaseInjectorJob {

    public RequestApiKeyJob() {
        // High priority and needs a network, but has no group id, so it is not run one at a time
        // with the configuration jobs.
        super(new Params(Priority.HIGH.getId()).requireNetwork());
    }

    @Override
    public void onRun() throws Throwable {
        SecurityService securityService = (SecurityService) serviceLocator.getService(ServiceCategory.SECURITY);
        // If requestApiKey or requestedApiKey throws, the finished event is skipped and the
        // queue's retry and cancel handling decides what happens next.
        securityBroker.requestedApiKey(securityService.requestApiKey());
        eventBus.post(new RequestApiKeyFinished());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new RequestApiKeyFailed());
    }
}
