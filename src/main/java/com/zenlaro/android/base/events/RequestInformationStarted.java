package com.zenlaro.android.base.events;

import com.zenlaro.android.actionframework.model.metadata.RequestInformation;
import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for an information request described by the given model, which is stored as passed.
 */
public class RequestInformationStarted extends EventBase {
    private RequestInformation requestInformation;

    /**
     * Starts the information request.
     *
     * @param requestInformationModel The model which describes the request information
     */
    public RequestInformationStarted(final RequestInformation requestInformationModel) {
        requestInformation = requestInformationModel;
    }

    public RequestInformation getRequestInformation() {
        return requestInformation;
    }
}
