/*
 * Data-free event; HomeHandler answers it by queuing a DeleteHomePageInformationJob in the
 * background.
 */
package com.zenlaro.android.home.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class DeleteHomePageInformation extends EventBase {
    public DeleteHomePageInformation() {
        //No content needed
    }
}
