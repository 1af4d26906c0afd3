/*
 * Shows one celebration video fragment after payment events and keeps a single notification action
 * handler subscribed to an event bus. Both register overloads first apply attachables from the
 * fragment or activity to the handler, then subscribe it, and skip both steps if it is already
 * registered. handlePostPaymentCelebration picks the supported notification with the lowest
 * priority value and shows its video, while handleLoadedCodeAnimation adds default fields to the
 * caller's JSON from notification type 5. Both display methods do nothing while a fragment tagged
 * FRAGMENT_VIDEO exists, and both put their fragment in the same container.
 */
package com.zenlaro.android.ui;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.android.zapperpayments.Model.ActionTiles;
import com.zenlaro.android.R;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.eventbus.interfaces.EventBus;
import com.zenlaro.android.ui.action.ActionUtils;
import com.zenlaro.android.ui.action.PaymentConfirmationActions;
import com.zenlaro.android.ui.activities.MainBaseActivity;
import com.zenlaro.android.ui.enums.NotificationTypeEnum;
import com.zenlaro.android.ui.fragment.VideoFragment;

import java.util.List;

import la.droid.lib.zapper.util.ZapperLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PostPaymentLayerController {

    private static final String TAG = "PostPaymentLayerController";

    private static final String FRAGMENT_VIDEO = "FRAGMENT_VIDEO";

    /**
     * One handler instance is shared by both register overloads and unregister, so the bus sees
     * the same object each time.
     */
    private final PaymentConfirmationActions.NotificationActionHandler notificationActionHandler = new PaymentConfirmationActions.NotificationActionHandler();

    public void register(BaseFragment fragment, EventBus eventBus) {
        // Repeated register calls neither re-apply attachables nor subscribe twice.
        if (!eventBus.isRegistered(notificationActionHandler)) {
            ActionUtils.applyAttachables(fragment, notificationActionHandler);
            eventBus.register(notificationActionHandler);
        }
    }

    public void register(MainBaseActivity activity, EventBus eventBus) {
        if (!eventBus.isRegistered(notificationActionHandler)) {
            ActionUtils.applyAttachables(activity, notificationActionHandler);
            eventBus.register(notificationActionHandler);
        }
    }

    public void unregister(EventBus eventBus) {
        if (eventBus.isRegistered(notificationActionHandler)) {
            eventBus.unregister(notificationActionHandler);
        }
    }

    public void handlePostPaymentCelebration(FragmentManager fragmentManager, List<ActionTiles> notifications) {
        // Only one video is shown at a time; the notifications are ignored, not queued.
        if (fragmentManager.findFragmentByTag(FRAGMENT_VIDEO) != null) {
            return;
        }

        ActionTiles display = null;
        NotificationTypeEnum notification = null;
        // Lowest priority value wins and ties keep the earlier tile, e.g. priorities 3, 1, 1
        // select the second tile.
        for (ActionTiles next : notifications) {
            NotificationTypeEnum type = NotificationTypeEnum.fromId(next.getNotificationType());

            if (type == null) {
                continue; // unsupported
            }

            if (notification != null) {
                if (type.getPriority() >= notification.getPriority()) {
                    // priority value is not below the currently chosen one
                    continue;
                }
                // lower priority value replaces the currently chosen one
            }

            display = next;
            notification = type;
        }

        // An empty list or one with only unsupported types shows nothing.
        if (display == null) {
            return;
        }

        VideoFragment videoFragment = VideoFragment.newInstance(new VideoFragment.Notification.Builder()
                .setVideo(notification.getVideoId())
                .setActionText(notification.getActionButtonId())
                .setMessage(notification.getDescriptionId())
                .setTitle(notification.getTitleId())
                .build(), null, null, new PaymentConfirmationActions.OnNotificationActionClickListener(notification, display.getMetaData())
        );
        // The tag lets the guard above find this fragment on later calls.
        fragmentManager.beginTransaction().replace(R.id.video_fragment, videoFragment, FRAGMENT_VIDEO).commit();
    }

    public void handleLoadedCodeAnimation(FragmentManager fragmentManager, JSONObject newCodeResponse, Context context) {
        if (fragmentManager.findFragmentByTag(FRAGMENT_VIDEO) != null) {
            return;
        }

        NotificationTypeEnum notification = NotificationTypeEnum.fromId(5);

        try {
            // The caller's JSONObject is changed in place with the default_ keys.
            newCodeResponse.put("default_video_id", notification.getVideoId());
            newCodeResponse.put("default_title", context.getString(notification.getTitleId()));
            newCodeResponse.put("default_description", context.getString(notification.getDescriptionId()));

        } catch (JSONException e) {
            // The failure is only logged, and the fragment is still shown with whatever keys were
            // added.
            ZapperLog.d(TAG, e.getMessage(), e);
        }

        VideoFragment videoFragment = VideoFragment.newInstance(newCodeResponse, null, null,
                new PaymentConfirmationActions.OnNotificationActionClickListener(notification, null));
        fragmentManager.beginTransaction().replace(R.id.video_fragment, videoFragment, FRAGMENT_VIDEO).commit();
    }
}
