/*
 * Calls showScanButton(true, false) on the owning runnable's activity, showing the button without
 * any animation.
 */
package com.zenlaro.android.ui.activities;

class ShowScanButtonUiRunnable implements Runnable
{
  final ShowScanButtonRunnable owner;

  ShowScanButtonUiRunnable(final ShowScanButtonRunnable owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.activity.showScanButton(true, false);
  }
}
