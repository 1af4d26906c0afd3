package com.zenlaro.android.payments.interfaces;

import android.view.View;

import java.io.Serializable;

/**
 * Helper to allow serialization of click listeners
 */
public interface SerializableClickListener extends View.OnClickListener, Serializable {
}
