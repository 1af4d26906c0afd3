/*
 * Runs a high-priority queued job that hands its SaveGenericData payload to the seeded data broker
 * for saving; it does not wait for network and posts no event.
 */
package com.zenlaro.android.base.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.actionframework.model.metadata.SaveGenericData;

public class SaveGenericDataJob extends BaseInjectorJob {

  private SaveGenericData saveGenericData;

  public SaveGenericDataJob(SaveGenericData saveGenericData) {
    super(new Params(Priority.HIGH.getId()));
    this.saveGenericData = saveGenericData;
  }

  @Override
  public void onRun() throws Throwable {
    seededDataBroker.saveGenericData(saveGenericData);
  }
}
