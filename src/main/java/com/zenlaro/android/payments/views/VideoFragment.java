/*
 * Shows a notification screen in one of two modes, chosen by the arguments. One mode is a looping
 * bundled video with a title, message and action button taken from resource ids. The other, used
 * when a JSON payload is supplied, loads a remote image with Glide and then shows JSON-supplied
 * text and a cancel button. The factory methods put the payload and the serializable click
 * listeners into the arguments bundle, onCreate reads them back, and onViewCreated picks the mode
 * by whether jsonObject was set. The MediaPlayer is created in onCreate, given its data source in
 * setUpVideo, prepared and started once the surface exists, and released when the surface is
 * destroyed.
 */
package com.zenlaro.android.payments.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zcore.logcat.ZapperLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenlaro.android.R;
import com.zenlaro.android.base.enums.NotificationTypeEnum;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.base.views.controls.MeasuredSizeSurfaceView;
import com.zenlaro.android.payments.actions.ActionUtils;
import com.zenlaro.android.payments.actions.PaymentConfirmationActions;
import com.zenlaro.android.payments.interfaces.SerializableClickListener;
import com.zenlaro.android.transmog.event.ProcessingLoadedEvent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends BaseFragment {

    private static final String TAG = VideoFragment.class.getSimpleName();

    /**
     * Argument keys; whether ARG_JSON is present decides in onCreate which of the two display
     * modes is used.
     */
    private static final String ARG_NOTIFICATION = "ARG_NOTIFICATION";
    private static final String ARG_DISMISS_LISTENER = "ARG_DISMISS_LISTENER";
    private static final String ARG_CLOSE_CLICK_LISTENER = "ARG_CLOSE_CLICK_LISTENER";
    private static final String ARG_ACTION_CLICK_LISTENER = "ARG_ACTION_CLICK_LISTENER";
    private static final String ARG_JSON = "ARG_JSON";

    /**
     * One handler instance per fragment, so the isRegistered checks in register and unregister
     * always refer to the same object.
     */
    private final PaymentConfirmationActions.NotificationActionHandler notificationActionHandler = new PaymentConfirmationActions.NotificationActionHandler();

    /**
     * Player for the bundled video; it can become null after surfaceDestroyed releases it, which
     * is why setUpVideo and surfaceCreated recreate it when needed.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set only when no JSON argument was given, so it is null in JSON mode.
     */
    private Notification notification;
    private MeasuredSizeSurfaceView videoV;
    /**
     * Supplied through ARG_ACTION_CLICK_LISTENER and cast from Serializable, so callers must pass
     * an object that also implements View.OnClickListener; null when the single-argument factory
     * was used.
     */
    private View.OnClickListener onActionButtonClickListener;


    //Transmog video / gif display impl
    private JSONObject jsonObject;

    /**
     * Parcelable holder of four Android resource ids (raw video, title, message and action text);
     * onViewCreated passes these ints straight to setUpVideo and setText.
     */
    public static class Notification implements Parcelable {

        private int video;
        private int title;
        private int message;
        private int actionText;

        private Notification() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them; changing one order without
         * the other swaps the ids.
         */
        protected Notification(Parcel in) {
            video = in.readInt();
            title = in.readInt();
            message = in.readInt();
            actionText = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(video);
            dest.writeInt(title);
            dest.writeInt(message);
            dest.writeInt(actionText);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
         * Mutates and returns a single Notification, so calling build twice gives the same
         * instance and setters called after build change that instance.
         */
        public static class Builder {

            private Notification notification;

            public Builder() {
                this.notification = new Notification();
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

            public Notification build() {
                return notification;
            }
        }

    }

    /**
     * JSON variant: the payload is stored as a string and parsed again in onCreate.
     */
    public static VideoFragment newInstance(final JSONObject jsonObject, final SerializableClickListener onDismissClickListener,
                                            final SerializableClickListener onCloseClickListener, final SerializableClickListener onActionButtonClickListener) {

        Bundle args = new Bundle();
        // Stored as its string form because JSONObject is not Serializable; onCreate reads it back
        // with getString.
        args.putSerializable(ARG_JSON, jsonObject.toString());

        args.putSerializable(ARG_DISMISS_LISTENER, onDismissClickListener);
        args.putSerializable(ARG_CLOSE_CLICK_LISTENER, onCloseClickListener);
        args.putSerializable(ARG_ACTION_CLICK_LISTENER, onActionButtonClickListener);

        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no listeners, pressing the action button does nothing, because
     * performOnActionButtonClick checks for a null listener first.
     */
    public static VideoFragment newInstance(final Notification notification) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_NOTIFICATION, notification);

        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static VideoFragment newInstance(final Notification notification, final SerializableClickListener onDismissClickListener,
                                            final SerializableClickListener onCloseClickListener, final SerializableClickListener onActionButtonClickListener) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_NOTIFICATION, notification);

        args.putSerializable(ARG_DISMISS_LISTENER, onDismissClickListener);
        args.putSerializable(ARG_CLOSE_CLICK_LISTENER, onCloseClickListener);
        args.putSerializable(ARG_ACTION_CLICK_LISTENER, onActionButtonClickListener);

        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        //JSON for Transmog gif / video processing screen display
        if (args.containsKey(ARG_JSON)) {
            try {
                jsonObject = new JSONObject(args.getString(ARG_JSON));
            } catch (JSONException e) {
                ZapperLog.d(TAG, e.getMessage(), e);
            }
        } else {
            notification = args.getParcelable(ARG_NOTIFICATION);
        }

        onActionButtonClickListener = (View.OnClickListener) args.getSerializable(ARG_ACTION_CLICK_LISTENER);

        // Created here so that setUpVideo can set a data source before the surface exists.
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        videoV = view.findViewById(R.id.notification_video);

        final TextView titleTv = view.findViewById(R.id.notification_title);
        final TextView messageTv = view.findViewById(R.id.notification_message);

        Button actionBtn = view.findViewById(R.id.notification_action_btn);
        final ImageView processingImageView =  view.findViewById(R.id.processing_image_view);

        //Old notification (nfc, payment, pos connection) video/message
        if(jsonObject == null) {
            try {

                setUpVideo(notification.video);

                // Cancel actions get the grey background; all other actions keep the default
                // background from the layout.
                if(notification.actionText == R.string.Zapper_General_Cancel) {
                    actionBtn.setBackgroundResource(R.drawable.grey_button_round_corners);
                }

                actionBtn.setText(notification.actionText);
                actionBtn.setOnClickListener(actionBtnOnClickListener);

                actionBtn.setVisibility(View.VISIBLE);

                titleTv.setText(notification.title);
                messageTv.setText(notification.message);

            } catch(Exception ex) {
                ZapperLog.e(TAG, ex.getMessage(), ex);
            }
        } else {
            //new json processing
            analytics.startTimedEvent(this.getString(R.string.analytics_transmog_processing_view_property));
            try {

                // The video surface is hidden in JSON mode; if imageUrl is missing or empty,
                // nothing else is changed, and the text and button keep their layout state.
                videoV.setVisibility(View.GONE);

                if(jsonObject.has("imageUrl") && !TextUtils.isEmpty(jsonObject.getString("imageUrl"))) {

                    String gifURL = jsonObject.getString("imageUrl");

                    try {
                        // Percent-decodes the URL, for example %2F becomes /; if decoding throws,
                        // the undecoded string is used.
                        gifURL = URLDecoder.decode(gifURL, "UTF-8");
                    } catch (UnsupportedEncodingException ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);
                    }

                    try {

                        // Text and button stay hidden until Glide reports success or failure, and
                        // then setTextDisplay shows them.
                        hideButtonDisplay(titleTv, messageTv, actionBtn);
                        processingImageView.setVisibility(View.VISIBLE);
                        Glide.with(processingImageView.getContext())
                                .load(gifURL)
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        setTextDisplay(jsonObject, titleTv, messageTv, actionBtn);
                                        eventBus.post(new ProcessingLoadedEvent());
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        try {
                                            setTextDisplay(jsonObject, titleTv, messageTv, actionBtn);
                                            processingImageView.setVisibility(View.VISIBLE);
                                            eventBus.post(new ProcessingLoadedEvent());
                                        } catch(Exception ex) {
                                            ZapperLog.e(TAG, ex.getMessage(), ex);
                                        }
                                        // Returning false lets Glide set the resource on the
                                        // target itself.
                                        return false;
                                    }
                                })
                                .into(processingImageView);
                    } catch(Exception ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);
                        setTextDisplay(jsonObject, titleTv, messageTv, actionBtn);
                        eventBus.post(new ProcessingLoadedEvent());
                    }
                }
            } catch (JSONException ex) {
                // JSON errors while reading imageUrl are logged at debug level, leaving only the
                // hidden video surface changed.
                ZapperLog.d(TAG, ex.getMessage(), ex);
            }
        }
    }

    /**
     * Fills the title and message from the JSON, falling back to default_title or
     * default_description when the main key is absent or empty; for example
     * {"title":"","default_title":"Processing"} shows "Processing". If a needed default key is
     * missing, getString throws and the error is logged, and every later step is skipped,
     * including making the views visible.
     */
    private void setTextDisplay(final JSONObject jsonObject, final TextView titleTv, final TextView messageTv, final Button actionBtn) {
        try {
            if(jsonObject.has("title") && !TextUtils.isEmpty(jsonObject.getString("title"))) {
                titleTv.setText(jsonObject.getString("title"));

            } else {
                titleTv.setText(jsonObject.getString("default_title"));
            }

            if(jsonObject.has("description") && !TextUtils.isEmpty(jsonObject.getString("description"))) {
                messageTv.setText(jsonObject.getString("description"));
            } else {
                messageTv.setText(jsonObject.getString("default_description"));
            }

            // Same cancel styling that video mode uses for R.string.Zapper_General_Cancel.
            actionBtn.setBackgroundResource(R.drawable.grey_button_round_corners);
            actionBtn.setText(R.string.Zapper_General_Cancel);
            actionBtn.setOnClickListener(actionBtnOnClickListener);

            titleTv.setVisibility(View.VISIBLE);
            messageTv.setVisibility(View.VISIBLE);
            actionBtn.setVisibility(View.VISIBLE);

        } catch(Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the views keep their space and the layout does not shift
     * when setTextDisplay shows them.
     */
    private void hideButtonDisplay(TextView titleTv, TextView messageTv, Button actionBtn) {
        if(actionBtn != null) {
            actionBtn.setVisibility(View.INVISIBLE);
        }
        if(titleTv != null) {
            titleTv.setVisibility(View.INVISIBLE);
        }
        if(messageTv != null) {
            messageTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * No-op overrides; event bus registration for this screen goes through the overloads below,
     * which take an explicit bus.
     */
    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }

    /**
     * Does nothing if the handler is already registered, so repeated calls never apply attachables
     * or register twice.
     */
    public void register(EventBus eventBus, BaseFragment fragment) {
        if (!eventBus.isRegistered(notificationActionHandler)) {
            ActionUtils.applyAttachables(fragment, notificationActionHandler);
            eventBus.register(notificationActionHandler);
        }
    }

    /**
     * Does nothing when the handler is not registered.
     */
    public void unregister(EventBus eventBus) {
        if (eventBus.isRegistered(notificationActionHandler)) {
            eventBus.unregister(notificationActionHandler);
        }
    }

    /**
     * Builds the URI by formatting R.string.resource_format_url with the resource's full name,
     * with ':' replaced by '/'; for example "pkg:raw/clip" becomes "pkg/raw/clip". Playback waits
     * for the surface: surfaceCreated prepares asynchronously, and onPrepared attaches the
     * surface, turns on looping and starts.
     */
    private void setUpVideo(int videoId) {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(getString(R.string.resource_format_url, getResources().getResourceName(videoId).replace(':', '/'))));
        } catch (IOException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }

        // Places the video surface above the window's other content so it is not drawn behind it.
        videoV.setZOrderOnTop(true);
        videoV.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(final SurfaceHolder holder) {
                // Reached after surfaceDestroyed has released the player; the replacement is built
                // from notification.video because the videoId argument is not kept.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(getContext(), Uri.parse(getString(R.string.resource_format_url, getResources().getResourceName(notification.video).replace(':', '/'))));
                    } catch (IOException ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);
                    }
                }
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The surface is attached only once prepareAsync has completed.
                        mediaPlayer.setSurface(holder.getSurface());
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                    }
                });
                mediaPlayer.prepareAsync();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Frees the player's resources; setting the field to null makes the next
                // surfaceCreated build a new player.
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unapplyAttachables call in onSaveInstanceState, which passes the same
        // listener in the same position.
        ActionUtils.applyAttachables(this, null, null, onActionButtonClickListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Runs before super, so it happens before the state is saved.
        ActionUtils.unapplyAttachables(null, null, onActionButtonClickListener);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Only stops playback; releasing the player is left to surfaceDestroyed. An
        // IllegalStateException from a player in an unusable state is logged instead of being
        // thrown.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ex) {
                ZapperLog.e(TAG, ex.getMessage(), ex);
            }
        }
        super.onDestroy();
    }

    /**
     * A single listener shared by both modes, so the analytics in performOnActionButtonClick run
     * before the caller's listener.
     */
    private final View.OnClickListener actionBtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            performOnActionButtonClick(v);
        }
    };

    /**
     * Picks the analytics by mode: with a notification it logs a button-press celebration event,
     * and with JSON it logs a cancel event for the processing view. Without a listener nothing
     * happens, not even analytics.
     */
    private void performOnActionButtonClick(View v) {
        if (onActionButtonClickListener != null) {
            if(notification != null) {
                logAnalyticsEvent(getString(R.string.analytics_button_press));
            } else if(jsonObject != null) {
                logProcessingViewTimeEvent(getString(R.string.analytics_transmog_cancel));
            }
            onActionButtonClickListener.onClick(v);
        }
    }

    /**
     * The logged value is the JSON field named by R.string.barcode_code_data; if that key is
     * missing, getString throws, the error is logged at debug level and no event is sent.
     */
    private void logProcessingViewTimeEvent(final String description) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.analytics_transmog_value), jsonObject.getString(getString(R.string.barcode_code_data)));
            bundle.putString(getString(R.string.analytics_transmog_action), description);
            analytics.logEvent(getString(R.string.analytics_transmog_processing_view_property), bundle, true);
        } catch(Exception ex){
            ZapperLog.d(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Chooses the context by comparing notification.actionText with the NotificationTypeEnum ids;
     * when none matches, only the action is put in the bundle.
     */
    private void logAnalyticsEvent(final String analyticsAction) {

        Bundle analyticsGamification = new Bundle();

        if(NotificationTypeEnum.LOYALTY.getId() == notification.actionText) {
            analyticsGamification.putString(getString(R.string.analytics_context), getString(R.string.analytics_loyalty_progress));

        } else if(NotificationTypeEnum.VOUCHER.getId() == notification.actionText) {
            analyticsGamification.putString(getString(R.string.analytics_context), getString(R.string.analytics_voucher_earned));

        } else if(NotificationTypeEnum.VOUCHER_REDEEMED.getId() == notification.actionText) {
            analyticsGamification.putString(getString(R.string.analytics_context), getString(R.string.analytics_voucher_redeemed));

        } else if(NotificationTypeEnum.COMBINED.getId() == notification.actionText) {
            analyticsGamification.putString(getString(R.string.analytics_context), getString(R.string.analytics_loyalty_completed));
        }
        analyticsGamification.putString(getString(R.string.analytics_action), analyticsAction);

        analytics.logEvent(getString(R.string.analytics_payment_celebration), analyticsGamification, false);
    }
}
