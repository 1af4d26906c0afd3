/*
 * Full-screen dialog that shows a notification built from resource ids: a looping video, a title,
 * a message and an action button. The arguments carry a Parcelable Notification and up to three
 * serializable listeners, which onCreate reads back. onResume passes the listeners to
 * ActionUtils.applyAttachables, and onSaveInstanceState passes them to unapplyAttachables. The
 * MediaPlayer is created in onCreate and given its source in onViewCreated. It is prepared when
 * the video surface is created and released when that surface is destroyed, then rebuilt if the
 * surface returns. Each button click runs its listener, logs an analytics event and dismisses the
 * dialog; dismissing also calls the dismiss listener.
 */
package com.zenlaro.android.payments.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.dialogs.BaseDialogFragment;
import com.zenlaro.android.base.enums.NotificationTypeEnum;
import com.zenlaro.android.base.views.controls.MeasuredSizeSurfaceView;
import com.zenlaro.android.payments.actions.ActionUtils;
import com.zenlaro.android.payments.interfaces.SerializableClickListener;

import java.io.IOException;

public class NotificationDialogFragment extends BaseDialogFragment {

    private static final String TAG = "NotificationDialogFragment";

    /**
     * Keys of the argument Bundle; newInstance writes them and onCreate reads them back.
     */
    private static final String ARG_NOTIFICATION = "ARG_NOTIFICATION";
    private static final String ARG_DISMISS_LISTENER = "ARG_DISMISS_LISTENER";
    private static final String ARG_CLOSE_CLICK_LISTENER = "ARG_CLOSE_CLICK_LISTENER";
    private static final String ARG_ACTION_CLICK_LISTENER = "ARG_ACTION_CLICK_LISTENER";

    /**
     * Read from the arguments in onCreate; it supplies the resource ids for the views and the
     * video, and the value used to pick the analytics context.
     */
    private Notification notification;

    /**
     * Created in onCreate, released and set to null in surfaceDestroyed, and rebuilt in
     * surfaceCreated when it is null, so code that runs after the surface is torn down must check
     * for null.
     */
    private MediaPlayer mediaPlayer;
    private MeasuredSizeSurfaceView videoV;

    /**
     * Cast from the serialized arguments; each listener may be null, for example when the
     * one-argument newInstance was used, so every caller checks before using it.
     */
    private View.OnClickListener onCloseButtonClickListener;
    private View.OnClickListener onActionButtonClickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Runs the caller's close handling, with analytics, before the dialog is dismissed.
     */
    private final View.OnClickListener closeBtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NotificationDialogFragment.this.performOnCloseButtonClick(v);
            NotificationDialogFragment.this.dismiss();
        }
    };

    private final View.OnClickListener actionBtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NotificationDialogFragment.this.performOnActionButtonClick(v);
            NotificationDialogFragment.this.dismiss();
        }
    };

    /**
     * Creates the dialog without listeners, so onCreate reads null for all three listener keys.
     */
    public static NotificationDialogFragment newInstance(NotificationDialogFragment.Notification notification) {
        Bundle arg = new Bundle();
        arg.putParcelable(ARG_NOTIFICATION, notification);

        NotificationDialogFragment fragment = new NotificationDialogFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * The listeners are stored as Serializable. onCreate casts them back to
     * DialogInterface.OnDismissListener and View.OnClickListener, so each non-null object must
     * also implement the matching interface or that cast fails.
     */
    public static NotificationDialogFragment newInstance(NotificationDialogFragment.Notification notification,
                                                         SerializableClickListener onDismissClickListener,
                                                         SerializableClickListener onCloseClickListener,
                                                         SerializableClickListener onActionButtonClickListener) {
        Bundle arg = new Bundle();
        arg.putParcelable(ARG_NOTIFICATION, notification);
        arg.putSerializable(ARG_DISMISS_LISTENER, onDismissClickListener);
        arg.putSerializable(ARG_CLOSE_CLICK_LISTENER, onCloseClickListener);
        arg.putSerializable(ARG_ACTION_CLICK_LISTENER, onActionButtonClickListener);

        NotificationDialogFragment fragment = new NotificationDialogFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = this.getArguments();
        // Arguments must have been set by newInstance; otherwise getArguments returns null here.
        this.notification = arg.getParcelable(ARG_NOTIFICATION);
        this.onDismissListener = (DialogInterface.OnDismissListener) arg.getSerializable(ARG_DISMISS_LISTENER);
        this.onCloseButtonClickListener = (View.OnClickListener) arg.getSerializable(ARG_CLOSE_CLICK_LISTENER);
        this.onActionButtonClickListener = (View.OnClickListener) arg.getSerializable(ARG_ACTION_CLICK_LISTENER);

        // Created before the view exists so onViewCreated can set its data source; surfaceCreated
        // builds a new player only after this one has been released.
        this.mediaPlayer = new MediaPlayer();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog content is set, which is why
        // it is done here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume and pairs with the unapplyAttachables call in
        // onSaveInstanceState, so the same three listeners pass through both calls.
        ActionUtils.applyAttachables(this, this.onDismissListener, this.onCloseButtonClickListener, this.onActionButtonClickListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Runs before super.onSaveInstanceState so the listeners are handed back before the state
        // is saved.
        ActionUtils.unapplyAttachables(this.onDismissListener, this.onCloseButtonClickListener, this.onActionButtonClickListener);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView closeBtn = view.findViewById(R.id.notification_close_btn);
        videoV = view.findViewById(R.id.notification_video);
        TextView title = view.findViewById(R.id.notification_title);
        TextView message = view.findViewById(R.id.notification_message);
        Button actionBtn = view.findViewById(R.id.notification_action_btn);

        // getResourceName returns package:type/entry, so replacing the colon gives
        // package/type/entry, which is then placed into the resource_format_url string to form a
        // URI the player can open.
        String videoResource = this.getResources().getResourceName(notification.getVideo());
        String videoUrl = getString(R.string.resource_format_url, videoResource.replace(':', '/'));

        title.setText(notification.getTitle());
        message.setText(notification.getMessage());
        actionBtn.setText(notification.getActionText());

        closeBtn.setOnClickListener(this.closeBtnOnClickListener);
        actionBtn.setOnClickListener(this.actionBtnOnClickListener);

        // A failed setDataSource is only logged; the title, message and buttons are still shown.
        try {
            this.mediaPlayer.setDataSource(this.getContext(), Uri.parse(videoUrl));
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // Places the video surface above the dialog window so the video is not drawn behind it.
        videoV.setZOrderOnTop(true);
        videoV.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(final SurfaceHolder holder) {
                // The player is null only after surfaceDestroyed released it, for example when the
                // surface is torn down and created again; its source is then rebuilt the same way
                // as in onViewCreated.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    try {
                        String videoResource = getResources().getResourceName(notification.getVideo());
                        String videoUrl = getString(R.string.resource_format_url, videoResource.replace(':', '/'));

                        NotificationDialogFragment.this.mediaPlayer.setDataSource(getContext(), Uri.parse(videoUrl));
                    } catch (IOException e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }

                // Preparation is asynchronous, so the player gets the surface, is set to loop and
                // is started only inside onPrepared.
                NotificationDialogFragment.this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.setSurface(holder.getSurface());
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                    }
                });
                mediaPlayer.prepareAsync();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {  }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // reset and release free the player along with the surface; setting it to null
                // makes surfaceCreated build a new player and makes onDestroy skip stopping it.
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();

                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the Dialog exists by then; dismiss() below also calls this
        // listener directly.
        this.getDialog().setOnDismissListener(this.onDismissListener);
    }

    @Override
    public void onStart(Window window) {
        // The dialog uses a frameless style with the app dialog theme, a transparent window and
        // full-screen layout, so the notification layout fills the screen.
        int style = STYLE_NO_FRAME;
        int theme = R.style.AppThemeDialog;

        setStyle(style, theme);

        // Color 0 is fully transparent, which removes the window's default background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        // The player may already be null after surfaceDestroyed. isPlaying can throw
        // IllegalStateException in some player states, and that exception is logged instead of
        // passed on.
        if (this.mediaPlayer != null) {
            try {
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        // Gives the listener the current Dialog before the framework dismiss runs.
        if (this.onDismissListener != null) {
            this.onDismissListener.onDismiss(this.getDialog());
        }
        super.dismiss();
    }

    /**
     * Analytics are logged only when a listener exists; with no action listener, a click just
     * dismisses the dialog.
     */
    private void performOnActionButtonClick(View v) {
        if (this.onActionButtonClickListener != null) {
            this.logAnalyticsEvent(getString(R.string.analytics_button_press));
            this.onActionButtonClickListener.onClick(v);
        }
    }

    private void performOnCloseButtonClick(View v) {
        if (this.onCloseButtonClickListener != null) {
            this.logAnalyticsEvent(getString(R.string.analytics_close));
            this.onCloseButtonClickListener.onClick(v);
        }
    }

    /**
     * The analytics context is chosen by comparing the notification's actionText id with each
     * NotificationTypeEnum id; when none matches, only the action parameter is sent. For example,
     * pressing close with a close listener set sends the analytics_close string as the action
     * under the analytics_payment_celebration event.
     */
    private void logAnalyticsEvent(String action) {
        Bundle params = new Bundle();
        if (NotificationTypeEnum.LOYALTY.getId() == this.notification.actionText) {
            params.putString(getString(R.string.analytics_context), getString(R.string.analytics_loyalty_progress));
        } else if (NotificationTypeEnum.VOUCHER.getId() == this.notification.actionText) {
            params.putString(getString(R.string.analytics_context), getString(R.string.analytics_voucher_earned));
        } else if (NotificationTypeEnum.VOUCHER_REDEEMED.getId() == this.notification.actionText) {
            params.putString(getString(R.string.analytics_context), getString(R.string.analytics_voucher_redeemed));
        } else if (NotificationTypeEnum.COMBINED.getId() == this.notification.actionText) {
            params.putString(getString(R.string.analytics_context), getString(R.string.analytics_loyalty_completed));
        }
        params.putString(getString(R.string.analytics_action), action);

        this.analytics.logEvent(getString(R.string.analytics_payment_celebration), params, false);
    }

    /**
     * Empty overrides; this dialog has nothing to register or unregister.
     */
    @Override
    public void register() {  }

    @Override
    public void unregister() {  }

    /**
     * Parcelable holder of four int resource ids; instances come from the Builder or are rebuilt
     * from a Parcel.
     */
    public static class Notification implements Parcelable {

        private int video;
        private int title;
        private int message;
        private int actionText;

        private Notification() { }

        /**
         * Fields are read in the same order writeToParcel writes them (video, title, message,
         * actionText); changing one order without the other mixes up the ids.
         */
        protected Notification(Parcel in) {
            video = in.readInt();
            title = in.readInt();
            message = in.readInt();
            actionText = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(video);
            dest.writeInt(title);
            dest.writeInt(message);
            dest.writeInt(actionText);
        }

        /**
         * Used by getParcelable in onCreate to rebuild the Notification from the arguments.
         */
        public static final Creator<Notification> CREATOR = new Creator<Notification>() {
            @Override
            public Notification createFromParcel(Parcel in) {
                return new Notification(in);
            }

            @Override
            public Notification[] newArray(int size) {
                return new Notification[size];
            }
        };

        public int getVideo() {
            return video;
        }

        public int getTitle() {
            return title;
        }

        public int getMessage() {
            return message;
        }

        public int getActionText() {
            return actionText;
        }

        /**
         * Changes one Notification in place, and build returns that same instance, so setters
         * called after build still change the built object. Any setter that is not called leaves
         * its field at 0.
         */
        public static class Builder {

            private NotificationDialogFragment.Notification notification;

            public Builder() {
                notification = new NotificationDialogFragment.Notification();
            }

            public Builder setVideo(int video) {
                notification.video = video;
                return this;
            }

            public Builder setTitle(int title) {
                notification.title = title;
                return this;
            }

            public Builder setMessage(int message) {
                notification.message = message;
                return this;
            }

            public Builder setActionText(int actionText) {
                notification.actionText = actionText;
                return this;
            }

            public NotificationDialogFragment.Notification build() {
                return notification;
            }
        }
    }
}
