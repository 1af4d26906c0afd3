package com.zenlaro.android.base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.MessageQueue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

/**
 * The util class handling runtime permission requests.
 */

public class PermissionUtil {

    /**
     * Request codes must stay distinct, because results are matched to handlers by code alone.
     */
    public static final int PERM_RC_LOCATION = 2;
    public static final int PERM_RC_CAMERA = 4;
    private static final int PERM_RC_NOTIFICATIONS = 13;
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private static final String[] CALENDAR_PERMISSIONS = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };
    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    public static final String[] NOTIFICATIONS = new String[]{
            Manifest.permission.POST_NOTIFICATIONS
    };
    /**
     * Specifies the client to handle the response to a request for permission send via
     * {@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])}.
     */
    public interface PermissionResultHandler {

        /**
         * Informs the client that the permission request results response is available.
         *
         * @param requestCode  The request code originally supplied to Activity#requestPermissions(String[], int),
         *                     allowing you to identify who this result came from.
         * @param permissions  The requested permissions.
         * @param grantResults The grant results for the corresponding permissions which is either PackageManager#PERMISSION_GRANTED
         *                     or PackageManager#PERMISSION_DENIED. Never null.
         */
        void onRequestPermissionsResult(final Context context, final int requestCode, final String[] permissions, final int[] grantResults);
    }

    /**
     * Specifies the client to handle callbacks that informs the client whether or not the requested permission is granted.
     */
    public interface OnPermissionResultListener {

        /**
         * Informs the client that the requested permission has been granted or denied.
         *
         * @param granted whether or not the requested permissions have been granted.
         */
        void onPermissionResult(final boolean granted);
    }

    private static class BasePermissionResultHandler implements PermissionResultHandler {

        private final int requestCode;
        private String[] permissions;
        private final OnPermissionResultListener onPermissionResultListener;

        public BasePermissionResultHandler(final int requestCode, final String[] permissions, final OnPermissionResultListener onPermissionResultListener) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.onPermissionResultListener = onPermissionResultListener;
        }

        @Override
        public void onRequestPermissionsResult(final Context context, final int requestCode, final String[] permissions, final int[] grantResults) {
            // Results for other request codes are ignored, so several handlers can receive every
            // callback.
            if (this.requestCode == requestCode) {
                // The check runs once the main thread is idle, so the listener fires after the
                // current result dispatch finishes.
                context.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        // Permission arrays are compared in order, so any mismatch or reordering
                        // counts as denied.
                        boolean granted = Arrays.deepEquals(BasePermissionResultHandler.this.permissions, permissions);
                        if (granted) {
                            for (int i = 0; i < grantResults.length; i++) {
                                // Every result must be granted. An empty grantResults with
                                // matching permissions stays true.
                                granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                                if (!granted) {
                                    break;
                                }
                            }
                        }
                        if (onPermissionResultListener != null) {
                            onPermissionResultListener.onPermissionResult(granted);
                        }
                        // Returning false removes the idle handler after it has run once.
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Requests the 'CAMERA' runtime permission from the given activity. After the caller has called this method they are
     * expected to call this method's returned object onRequestPermissionsResult(int, String[], int[])} to make sure
     * the response is delivered. The caller may allow the option to implicitly handle the response
     * be notify via {@link PermissionUtil.OnPermissionResultListener#onPermissionResult(boolean)}.
     *
     * @param activity                   the Activity to request the permission from
     * @param onPermissionResultListener an optional callback to notify whether the Permission has been granted or not
     * @return a Permission request that can be used for checking the Permission request result
     */
    public static PermissionResultHandler requestCameraPermission(final AppCompatActivity activity, final OnPermissionResultListener onPermissionResultListener) {
        // The request is sent before the handler is returned, so the caller must forward the
        // activity's result to the handler.
        requestCameraPermission(activity);
        return newBasePermissionResultHandler(PERM_RC_CAMERA, CAMERA_PERMISSIONS, onPermissionResultListener);
    }

    /**
     * Requests the 'Notification' runtime permission from the given activity. After the caller has called this method they are
     * expected to call this method's returned object onRequestPermissionsResult(int, String[], int[])} to make sure
     * the response is delivered. The caller may allow the option to implicitly handle the response
     * be notify via {@link PermissionUtil.OnPermissionResultListener#onPermissionResult(boolean)}.
     *
     * @param activity                   the Activity to request the permission from
     * @param onPermissionResultListener an optional callback to notify whether the Permission has been granted or not
     * @return a Permission request that can be used for checking the Permission request result
     */
    public static PermissionResultHandler requestNotificationPermission(final AppCompatActivity activity, final OnPermissionResultListener onPermissionResultListener) {
        requestNotificationPermissions(activity);
        return newBasePermissionResultHandler(PERM_RC_NOTIFICATIONS, NOTIFICATIONS, onPermissionResultListener);
    }

    /**
     * Requests the location permissions from the given Fragment. After the caller has called this method they are
     * expected to call this method's returned object onRequestPermissionsResult(int, String[], int[])} to make sure
     * the response is delivered. The caller may allow the option to implicitly handle the response
     * be notify via {@link PermissionUtil.OnPermissionResultListener#onPermissionResult(boolean)}.
     *
     * @param fragment                   The Fragment (not the parent Activity) to request the permissions from
     * @param onPermissionResultListener an optional callback to notify whether the Permission has been granted or not
     * @return a Permission request that can be used for checking the Permission request result
     */
    public static PermissionResultHandler requestLocationPermissions(final Fragment fragment, final OnPermissionResultListener onPermissionResultListener) {
        requestLocationPermissions(fragment);
        return newBasePermissionResultHandler(PERM_RC_LOCATION, LOCATION_PERMISSIONS, onPermissionResultListener);
    }

    private static BasePermissionResultHandler newBasePermissionResultHandler(int requestCode, String[] permissions, OnPermissionResultListener onPermissionResultListener) {
        return new BasePermissionResultHandler(requestCode, permissions, onPermissionResultListener);
    }

    /**
     * Requests the notification permission from the given Activity.
     *
     * @param activity the Activity to request the permission from
     */
    private static void requestNotificationPermissions(AppCompatActivity activity) {
        requestPermissions(activity, NOTIFICATIONS, PERM_RC_NOTIFICATIONS);
    }

    /**
     * Requests the camera permission from the given Activity.
     *
     * @param activity the Activity to request the permission from
     */
    private static void requestCameraPermission(AppCompatActivity activity) {
        requestPermissions(activity, CAMERA_PERMISSIONS, PERM_RC_CAMERA);
    }

    /**
     * Requests the location permissions from the given Fragment.
     *
     * @param fragment the Fragment (not the parent Activity) to request the permissions from
     */
    private static void requestLocationPermissions(Fragment fragment) {
        // Requests go through the fragment, so its own onRequestPermissionsResult receives the
        // result.
        requestPermissions(fragment, LOCATION_PERMISSIONS, PERM_RC_LOCATION);
    }

    /**
     * Requests the permissions required.
     *
     * @param activity        the {@link AppCompatActivity} to deliver the result to
     * @param permissions     the permissions required
     * @param permissionsCode the permission request code deliver
     */
    private static void requestPermissions(AppCompatActivity activity, String[] permissions, int permissionsCode) {
        activity.requestPermissions(permissions, permissionsCode);
    }

    /**
     * Requests the permissions required.
     *
     * @param fragment        the {@link Fragment} to deliver the result to (not the parent {@link android.app.Activity})
     * @param permissions     the permissions required
     * @param permissionsCode the permission request code deliver
     */
    private static void requestPermissions(Fragment fragment, String[] permissions, int permissionsCode) {
        fragment.requestPermissions(permissions, permissionsCode);
    }

    /**
     * Whether or not the Location permission has been granted.
     *
     * @param context the {@link Context} to check the permission with
     * @return whether or not the Location permission has been granted
     */
    public static boolean hasLocationPermissions(Context context) {
        // This check is always false here, so the real permission check always runs.
        if (preMarshmallow()) {
            return true;
        }
        return PermissionChecker.checkSelfPermission(context, LOCATION_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(context, LOCATION_PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether or not the Calendar permission has been granted.
     *
     * @param context the {@link Context} to check the permission with
     * @return whether or not the Calendar permission has been granted
     */
    public static boolean hasCalendarPermissions(Context context) {
        if (preMarshmallow()) {
            return true;
        }
        return PermissionChecker.checkSelfPermission(context, CALENDAR_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(context, CALENDAR_PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether or not the Camera permission has been granted.
     *
     * @param context the {@link Context} to check the permission with
     * @return whether or not the Camera permission has been granted
     */
    public static boolean hasCameraPermission(Context context) {
        if (preMarshmallow()) {
            return true;
        }
        return permissionGranted(context, CAMERA_PERMISSIONS[0]);
    }

    /**
     * Whether or not the Notification permission has been granted.
     *
     * @param context the {@link Context} to check the permission with
     * @return whether or not the Notification permission has been granted
     */
    public static boolean hasNotificationPermission(Context context) {
        // On API levels without POST_NOTIFICATIONS, notifications are allowed by default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return permissionGranted(context, NOTIFICATIONS[0]);
    }

    private static boolean permissionGranted(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean preMarshmallow() {
        return false;
    }
}
