package com.zenlaro.android.preferences.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

import java.util.List;

/**
 * The tip percentages, in the order of the seeded tip list.
 */
public class GetTipListFinished extends EventBase {

    /**
     * Null when reading the list failed; GetTipListJob posts null when it is cancelled.
     */
    private List<Double> percentageList;

    public GetTipListFinished(List<Double> percentageList) {
        this.percentageList = percentageList;
    }

    public List<Double> getPercentageList() {
        return percentageList;
    }
}
