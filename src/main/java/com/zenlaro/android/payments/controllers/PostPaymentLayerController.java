/*
 * Shows a post-payment video layer in the R.id.video_fragment container and sets up the handler
 * that reacts to its buttons. One NotificationActionHandler is created per controller and shared
 * by both register overloads and unregister, which check the bus first so this controller never
 * registers it twice. handlePostPaymentCelebration picks the highest-priority tile from a list,
 * while handleLoadedCodeAnimation uses the type found for id 5. Both build a VideoFragment with an
 * OnNotificationActionClickListener, place it under the FRAGMENT_VIDEO tag, and do nothing when a
 * fragment with that tag is already present.
 */
package com.zenlaro.android.payments.controllers;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.android.zapperpayments.Model.ActionTiles;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.BaseActivity;
import com.zenlaro.android.base.enums.NotificationTypeEnum;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.payments.actions.ActionUtils;
import com.zenlaro.android.payments.actions.PaymentConfirmationActions;
import com.zenlaro.android.payments.views.VideoFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostPaymentLayerController {
    private final static String TAG = "PostPaymentLayerController";
    /**
     * Tag that both handle methods look up to detect a video already on screen, and that they give
     * to each new video fragment.
     */
    private final static String FRAGMENT_VIDEO = "FRAGMENT_VIDEO";
    /**
     * Created once in the constructor and kept for the controller's life, so unregister removes
     * the same instance that register added.
     */
    private final PaymentConfirmationActions.NotificationActionHandler notificationActionHandler;

    public PostPaymentLayerController() {
        notificationActionHandler = new PaymentConfirmationActions.NotificationActionHandler();
    }

    /**
     * ActionUtils.applyAttachables runs only when the handler is not yet on the bus; a second call
     * while registered, even with a different fragment, changes nothing. The activity overload
     * below follows the same rule.
     */
    public void register (BaseFragment fragment, EventBus eventBus) {
        if (!eventBus.isRegistered(notificationActionHandler)) {
            ActionUtils.applyAttachables(fragment, notificationActionHandler);
            eventBus.register(notificationActionHandler);
        }
    }
    public void register (BaseActivity activity, EventBus eventBus) {
        if (!eventBus.isRegistered(notificationActionHandler)) {
            ActionUtils.applyAttachables(activity, notificationActionHandler);
            eventBus.register(notificationActionHandler);
        }
    }
    /**
     * Does nothing if the handler is not on the bus, so it may be called more than once.
     */
    public void unregister (EventBus eventBus) {
        if(eventBus.isRegistered(notificationActionHandler)) {
            eventBus.unregister(notificationActionHandler);
        }
    }

    public void handlePostPaymentCelebration(FragmentManager fragmentManager, List<ActionTiles> notifications) {
        // If the tag is already present, the whole method returns without choosing or showing
        // anything.
        if(fragmentManager.findFragmentByTag(FRAGMENT_VIDEO) == null) {
            // Determine which notification is most relevant to show.
            ActionTiles actionTile = null;
            NotificationTypeEnum type = null;
            for(ActionTiles at : notifications) {
                // Check only for ActionTiles that can be represented by this flow
                NotificationTypeEnum notificationType = NotificationTypeEnum.fromId(at.getNotificationType());
                // Tiles whose type id fromId does not map are skipped. A lower getPriority value
                // wins, and a tie keeps the earlier tile because the test is strict: for types
                // with priorities 3, 1, 1 the second tile is chosen.
                if(notificationType != null && (type == null || notificationType.getPriority() < type.getPriority())) {
                    type = notificationType;
                    actionTile = at;
                }
            }

            // An empty list, or one with no mappable types, leaves actionTile null and shows
            // nothing. The video and text come from the chosen type's resource ids, and the
            // listener gets that type plus the tile's metadata.
            if(actionTile != null) {
                VideoFragment video = VideoFragment.newInstance(new VideoFragment.Notification.Builder()
                        .setVideo(type.getVideoId())
                        .setActionText(type.getActionButtonId())
                        .setMessage(type.getDescriptionId())
                        .setTitle(type.getTitleId())
                        .build(), null, null, new PaymentConfirmationActions.OnNotificationActionClickListener(type, actionTile.getMetaData())
                );

                // replace swaps out whatever is in the container and tags the new fragment, so the
                // check above finds it on the next call.
                fragmentManager.beginTransaction().replace(R.id.video_fragment, video, FRAGMENT_VIDEO).commit();
            }
        }
    }

    /**
     * Writes three default entries into the caller's extraParams, which changes the object that
     * was passed in, and then shows it as a VideoFragment.
     */
    public void handleLoadedCodeAnimation(FragmentManager fragmentManager, JSONObject extraParams, Context context) {
        if(fragmentManager.findFragmentByTag(FRAGMENT_VIDEO) != null) {
            return;
        }

        // The type comes from the fixed id 5, not from any input.
        NotificationTypeEnum notificationType = NotificationTypeEnum.fromId(5);

        // The video id is stored as the raw value, while the title and description are resolved to
        // text through the context. A JSONException is only logged, and the fragment is still
        // shown with whatever entries were written.
        try {
            extraParams.put("default_video_id", notificationType.getVideoId());
            extraParams.put("default_title", context.getString(notificationType.getTitleId()));
            extraParams.put("default_description", context.getString(notificationType.getDescriptionId()));
        } catch (JSONException e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }

        // This path has no tile, so the listener gets null metadata.
        VideoFragment video = VideoFragment.newInstance(extraParams, null, null,
            new PaymentConfirmationActions.OnNotificationActionClickListener(notificationType, null)
        );
        fragmentManager.beginTransaction().replace(R.id.video_fragment, video, FRAGMENT_VIDEO).commit();
    }
}
