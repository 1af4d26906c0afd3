/*
 * Declares a serializable callback that reports whether it handled a back press.
 */
package com.zenlaro.android.base.handlers;

import java.io.Serializable;

public interface BackPressedHandler extends Serializable
{
  boolean onBackPressed();
}
