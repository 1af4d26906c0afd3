package com.zenlaro.android.base.events;

import com.zenlaro.android.actionframework.model.metadata.SaveGenericData;
import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for generic data to be saved, using the model as passed.
 */
public class SaveGenericDataStarted extends EventBase {
    private SaveGenericData saveGenericData;

    /**
     * Starts saving generic data.
     *
     * @param saveGenericData
     *            The model containing the data to save
     */
    public SaveGenericDataStarted(final SaveGenericData saveGenericData) {
        this.saveGenericData = saveGenericData;
    }

    public SaveGenericData getSaveGenericData() {
        return saveGenericData;
    }
}
