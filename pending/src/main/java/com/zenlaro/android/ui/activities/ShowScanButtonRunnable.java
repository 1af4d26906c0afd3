/*
 * Hands the UI thread a task that shows the given activity's scan button without animation.
 */
package com.zenlaro.android.ui.activities;

class ShowScanButtonRunnable implements Runnable
{
  final BaseNavActivity activity;

  ShowScanButtonRunnable(final BaseNavActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.runOnUiThread(new ShowScanButtonUiRunnable(this));
  }
}
