/*
 * Hands a screen's Context, Activity and event bus to helper objects according to which of
 * AttachContext, AttachActivity and AttachEventBus each one implements, and takes them back
 * through the matching detach calls. An object may implement any combination and receives each
 * matching attach; one implementing none is skipped silently. The three applyAttachables overloads
 * differ only in where the context, activity and bus come from. Pairing each apply with an
 * unapplyAttachables call on the same objects is left to the host.
 */
package com.zenlaro.android.payments.actions;

import android.app.Activity;
import android.content.Context;

import com.zenlaro.android.base.activities.BaseActivity;
import com.zenlaro.android.base.dialogs.BaseDialogFragment;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.AttachActivity;
import com.zenlaro.android.base.interfaces.AttachContext;
import com.zenlaro.android.base.interfaces.AttachEventBus;
import com.zenlaro.android.base.views.BaseFragment;

public class ActionUtils {

    private ActionUtils() {
    }

    // apply for Activities
    public static void applyAttachables(BaseActivity baseActivity, Object... attachables) {
        for (Object attachable : attachables) {
            if (attachable != null) {
                attachContext(attachable, baseActivity);
                attachActivity(attachable, baseActivity);
                attachEventBus(attachable, baseActivity.eventBus);
            }
        }
    }

    // apply for Fragments
    public static void applyAttachables(BaseFragment baseFragment, Object... attachables) {
        for (Object attachable : attachables) {
            if (attachable != null) {
                // A fragment's getContext and getActivity return null while it is not attached,
                // and that null is passed to the helper unchanged.
                attachContext(attachable, baseFragment.getContext());
                attachActivity(attachable, baseFragment.getActivity());
                attachEventBus(attachable, baseFragment.eventBus);
            }
        }
    }

    // apply for Dialogs
    public static void applyAttachables(BaseDialogFragment baseDialogFragment, Object... attachables) {
        for (Object attachable : attachables) {
            if (attachable != null) {
                // As in the fragment case, a dialog fragment that is not attached hands a null
                // context and activity to the helpers.
                attachContext(attachable, baseDialogFragment.getContext());
                attachActivity(attachable, baseDialogFragment.getActivity());
                attachEventBus(attachable, baseDialogFragment.eventBus);
            }
        }
    }

    /**
     * Needs no host because each helper clears its own references; the order matches the attach
     * order: context, activity, event bus.
     */
    public static void unapplyAttachables(Object... attachables) {
        for (Object attachable : attachables) {
            if (attachable != null) {
                detachContext(attachable);
                detachActivity(attachable);
                detachEventBus(attachable);
            }
        }
    }

    private static void attachContext(Object object, Context context) {
        // instanceof is false for null, so each attach and detach helper does nothing for null or
        // for objects lacking the interface.
        if (object instanceof AttachContext) {
            AttachContext attachContext = (AttachContext) object;
            attachContext.attach(context);
        }
    }

    private static void attachActivity(Object object, Activity activity) {
        if (object instanceof AttachActivity) {
            AttachActivity attachActivity = (AttachActivity) object;
            attachActivity.attach(activity);
        }
    }

    private static void attachEventBus(Object object, EventBus eventBus) {
        if (object instanceof AttachEventBus) {
            AttachEventBus attachEventBus = (AttachEventBus) object;
            attachEventBus.attach(eventBus);
        }
    }

    private static void detachContext(Object object) {
        if (object instanceof AttachContext) {
            AttachContext attachContext = (AttachContext) object;
            attachContext.detachContext();
        }
    }

    private static void detachActivity(Object object) {
        if (object instanceof AttachActivity) {
            AttachActivity attachActivity = (AttachActivity) object;
            attachActivity.detachActivity();
        }
    }

    private static void detachEventBus(Object object) {
        if (object instanceof AttachEventBus) {
            AttachEventBus attachEventBus = (AttachEventBus) object;
            attachEventBus.detachEventBus();
        }
    }
}
