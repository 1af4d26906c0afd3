/*
 * Runs at high priority on the job queue, reads the seeded tip picker entries through
 * seededDataBroker and posts their values, parsed as Doubles, in a GetTipListFinished event. If
 * the job is cancelled it logs the cause and posts the event with a null list, so a subscriber
 * waiting for the list still gets a reply.
 */
package com.zenlaro.android.preferences.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.base.model.pickers.TipPercentagePickerModel;
import com.zenlaro.android.preferences.events.GetTipListFinished;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the seeded tip percentages from the local picker table.
 */
public class GetTipListJob extends BaseInjectorJob {

    private static final String TAG = "GetTipListJob";

    public GetTipListJob() {
        super(new Params(Priority.HIGH.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        List<Double> percentages = new ArrayList<>();
        for (TipPercentagePickerModel tip : seededDataBroker.getTipPercentageList()) {
            percentages.add(Double.parseDouble(tip.pickerValue));
        }
        eventBus.post(new GetTipListFinished(percentages));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        ZapperLog.e(TAG, throwable.getMessage(), throwable);
        eventBus.post(new GetTipListFinished(null));
    }
}
