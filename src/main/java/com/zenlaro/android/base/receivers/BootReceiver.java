/*
 * Receiver that runs the base injection on each broadcast and does nothing else.
 */
package com.zenlaro.android.base.receivers;

import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BaseBroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    super.onReceive(context, intent);
  }
}
