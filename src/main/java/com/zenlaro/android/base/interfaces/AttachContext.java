/*
 * Contract pairing an attach call that takes a Context with a matching detach call.
 */
package com.zenlaro.android.base.interfaces;

import android.content.Context;

public interface AttachContext {
    void attach(Context context);

    void detachContext();
}
