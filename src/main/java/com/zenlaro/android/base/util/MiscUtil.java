package com.zenlaro.android.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.MailTo;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.android.zapperpayments.Service.SecurityHeaderFactory;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.information.views.LegalInfoFragment;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.payments.views.PayFragment;
import com.zenlaro.android.payments.views.Scan2WebFragment;
import com.zenlaro.android.transmog.fragment.TransmogFragment;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import la.droid.lib.comun.Base64;

/**
 * Static helpers for security headers, intents, navigation, keyboard handling and date parsing.
 * The class holds no instance state.
 */
public class MiscUtil implements Serializable {
    public static final String TAG = "MiscUtil";
    public static final String UCT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String UCT_DATE_FORMAT_LONGSPLIT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'";

    public static SecurityHeaderFactory getSecurityHeaderFactory(Context context, SecurityValueProvider provider) {

        // Display density
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Header values come from the provider, except the screen density, which is read from the
        // context's display metrics.
        return new SecurityHeaderFactory(provider.getDeviceId(), provider.getClientVersion(), provider.getDeviceHash().getValue(), displayMetrics.densityDpi, context.getString(R.string.android_services));
    }

    /**
     * Sets the specified dialog's navigation bar to white.
     *
     * @param dialog the dialog to set the navigation bar to white
     */
    public static void setWhiteNavigationBar(Dialog dialog) {
        // Any failure while styling the window is logged and swallowed, so the dialog still shows
        // with its default background.
        try {
            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // This layer has no colour set, so it leaves the dialog's dim visible above the
                // white strip.
                GradientDrawable dimDrawable = new GradientDrawable();

                GradientDrawable navigationBarDrawable = new GradientDrawable();
                navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
                navigationBarDrawable.setColor(Color.WHITE);

                Drawable[] layers = {dimDrawable, navigationBarDrawable};
                LayerDrawable windowBackground = new LayerDrawable(layers);
                // Pushing the white layer down by the full screen height leaves it covering only
                // what lies below the display area, which is the navigation bar.
                windowBackground.setLayerInsetTop(1, metrics.heightPixels);

                window.setBackgroundDrawable(windowBackground);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Returns null when the parameter is missing or parsing throws.
     */
    public static String getParameterValueFromUrl(String url, String param) {
        final Uri uri;
        String retVal = null;
        try {
            uri = Uri.parse(url);
            retVal = uri.getQueryParameter(param);
            // Runs a second decode after getQueryParameter's own, so "%2541" becomes "%41" and
            // then "A".
            retVal = Uri.decode(retVal);
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
            retVal = null;
        }
        return retVal;
    }

    /**
     * Starts a new implicit Intent for the given Context from the specified url String.
     *
     * @param context the context where to start the activity.
     * @param url     the url String used to callback an implicit Intent.
     */
    public static void startNewShareCompositeIntent(Context context, String url) {
        // Mail links get an ACTION_SEND intent built from their parts. Every other scheme is
        // opened with ACTION_VIEW.
        if (url.startsWith("mailto:")) {
            Intent emailIntent = newSendMailIntentFromUrl(url);
            if (emailIntent != null) {
                // Nothing is started when the mailto cannot be parsed.
                context.startActivity(emailIntent);
            }
        } else {
            Uri uri = Uri.parse(url);
            String uriShareType = Intent.ACTION_VIEW;
            // Opening the dialer with "tel:" does not place the call, so no CALL_PHONE permission
            // is needed.
            if (url.startsWith("tel:")) {
                uriShareType = Intent.ACTION_DIAL;
            }
            Intent uriShareIntent = new Intent(uriShareType, uri);
            context.startActivity(uriShareIntent);
        }
    }

    /**
     * Returns a new {@link Intent} to send an email or null if the url fails to parse.
     *
     * @param url the mailto url to parse into a valid Intent.
     * @return a new {@link Intent} or null.
     */
    public static Intent newSendMailIntentFromUrl(final String url) {
        MailTo mailto;
        try {
            mailto = MailTo.parse(url);
        } catch (ParseException e) {
            ZapperLog.e(TAG, "Failed to parse url", e);
            return null;
        }
        // The subject is passed as both the title and the subject.
        return newTextSendMailIntent(mailto.getSubject(), mailto.getSubject(), mailto.getBody(), mailto.getCc(), mailto.getTo());
    }

    public static Intent newTextSendMailIntent(final String title, final String subject, final String text, final String cc, final String... recipients) {
        return newSendMailIntent("text/plain", title, subject, text, cc, recipients);
    }

    public static Intent newSendMailIntent(
            final String type,
            final String title,
            final String subject,
            final String text,
            final String cc,
            final String... recipients) {
        Intent emailIntent;
        emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType(type);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_TITLE, title);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // CC goes in as an array, like the recipients.
        emailIntent.putExtra(Intent.EXTRA_CC, cc == null ? null : new String[]{cc});
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        return emailIntent;
    }

    /**
     * Routes the given scanned result {@link Intent} using the context of the given {@link BaseFragment}.
     *
     * @param fragment the {@link BaseFragment} whose context is used
     * @param intent   the {@link Intent} describing the destination
     */
    public static void handleValidateScannedResult(BaseFragment fragment, ZapperActivity activity, final Intent intent) {
        // Throws a NullPointerException when the fragment is detached and getContext() is null.
        handleValidateScannedResult(fragment.getContext(), activity, intent);
    }

    /**
     * Navigates to the destination matching the Intent's component class, or starts the Intent as an activity
     * when no destination matches.
     */
    public static void handleValidateScannedResult(final Context context, final ZapperActivity activity, final Intent intent) {
        // An intent with no component maps to "", which matches no destination and falls through
        // to startActivity.
        final String currentFragment = intent.getComponent() == null ? "" : intent.getComponent().getClassName();

        String transmogCanonicalName = TransmogFragment.class.getName();
        String payCanonicalName = PayFragment.class.getName();
        String scanCanonicalName = Scan2WebFragment.class.getName();
        String legalCanonicalName = LegalInfoFragment.class.getName();

        if (currentFragment.equals(transmogCanonicalName)) {
            activity.safeNavigate(R.id.transmog, intent.getExtras());
        } else if (currentFragment.equals(payCanonicalName)) {
            activity.safeNavigate(R.id.scan_to_payfragment, intent.getExtras());
        } else if (currentFragment.equals(scanCanonicalName)) {
            activity.safeNavigate(R.id.scan2web, intent.getExtras());
        } else if (currentFragment.equals(legalCanonicalName)) {
            // The legal screen takes the intent's payment and target screen, and the terms sheet
            // shows over it. Only a ZapperActivity context can show the sheet. With any other
            // context the intent is dropped without a word.
            if (context instanceof ZapperActivity) {
                ((ZapperActivity) context).safeNavigate(R.id.legal, intent.getExtras());
                ((ZapperActivity) context).showTermsAndConditionsBottomSheet();
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * @param context the {@link Context} seeding the data from
     * @return whether or not the active {@link android.net.NetworkInfo} is available.
     */
    public static boolean isActiveNetworkAvailable(Context context) {
        return isNetworkAvailable(getConnectivityManager(context).getActiveNetworkInfo());
    }

    private static boolean isNetworkAvailable(NetworkInfo activeNetworkInfo) {
        // Counts "connecting" as available too, so requests may still fail while the link comes
        // up.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Returns true if the class name of the passed in fragment equals the name of the given class, ignoring case,
     * else false.
     *
     * @param currentFragment   the original Fragment for comparison
     * @param objectToCompare   the Object to be compared too
     * @return                  true or false
     */
    public static boolean fragmentComparator(Fragment currentFragment, Class objectToCompare) {
        // A null fragment or class yields false rather than throwing.
        boolean result = false;
        try {
            if (currentFragment.getClass().getName().equalsIgnoreCase(objectToCompare.getName())) {
                result = true;
            }
        } catch (NullPointerException e) {
            result = false;
        }
        return result;
    }

    /**
     * Generates a 3D Secure verification url for the current Context, code, token and clientOrderID
     * provided using the {@link UrlBuilder}.
     *
     * @param context the current Context for localisation
     * @param code    the code passed in as a parameter
     * @param token   the token passed in as a parameter
     * @param payment the TransactionPayment providing the ClientOrderId
     * @return        the generated verification url String
     */
    public static String generateTDSecureUrl(Context context, String code, String token, TransactionPayment payment) {
        return newTDSecureDefaultUrlBuilder(context, code, token)
                .addParameter("ClientOrderId", payment.getClientOrderID())
                .build();
    }

    /**
     * Rounds to the nearest pixel, for example 10dp at density 2.625 gives 26.25 + 0.5, which is
     * 26. Returns a fixed 250 when the metrics cannot be read.
     */
    public static int dpToPixel(Context context, int dp) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return (int) ((dp * displayMetrics.density) + 0.5f);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return 250;
    }

    private static UrlBuilder newTDSecureDefaultUrlBuilder(Context context, String code, String token) {
        UrlBuilder urlBuilder = new UrlBuilder()
                .setBaseUrl(context.getString(R.string.web_otp_url));
        // Null code or token values are left out of the url rather than sent empty.
        if (code != null) {
            urlBuilder.addParameter("Code", code);
        }
        if (token != null) {
            urlBuilder.addParameter("Token", token);
        }
        return urlBuilder;
    }

    /**
     * Utility method to scan through an array of EditText fields
     * to requestFocus on the first empty field and show the keyboard for it.
     *
     * @param editTexts the EditText fields to request focus on the first empty field of
     */
    public static synchronized void requestFocusOnFirstEmptyField(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                showKeyboard(editText);
                break;
            }
        }
    }

    public static boolean isSoftKeyboardShown(Activity activity, View mainView) {
        boolean isShown = false;
        if (mainView != null && activity != null) {
            try {
                // estimate keyboard height with the difference between the size of the
                // content view and the height of the window
                final Rect rootRect = new Rect();
                mainView.getWindowVisibleDisplayFrame(rootRect);
                // The visible frame shrinks by the keyboard's height, so the gap between the view
                // and the frame approximates the keyboard.
                final int softKeyboardHeight = mainView.getHeight() - rootRect.height();
                // finally convert the minimum keyboard level into pixels
                final float minKeyboardLevel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, activity.getResources().getDisplayMetrics());
                if (softKeyboardHeight > minKeyboardLevel) {
                    isShown = true;
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }
        return isShown;
    }

    /**
     * Returns whether or not the SoftKeyboard is being shown.
     *
     * @param context the {@link android.app.Activity} to use to discover the {@link android.view.inputmethod.InputMethodManager}
     * @return whether or not the SoftKeyboard is being shown
     */
    public static boolean isSoftKeyboardShown(Context context) {
        final InputMethodManager service = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isAcceptingText reports whether an editor is connected, which may be true even when the
        // keyboard is hidden.
        return service.isAcceptingText();
    }

    /**
     * Utility method to display a soft keyboard when an edit text is selected by the user
     *
     * @param editText the EditText box the keyboard is to display for
     */
    public static void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        try {
            editText.requestFocus();
            // The delay of 200 ms lets the focus change settle before the keyboard is asked to
            // show. Showing it immediately is often ignored.
            editText.postDelayed(new ObjectRunnable<EditText>(editText) {
                @Override
                public void run() {
                    try {
                        final InputMethodManager manager = (InputMethodManager) getObject().getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.showSoftInput(getObject(), InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception e) {
                        ZapperLog.d(TAG, e.getMessage(), e);
                    }
                }
            }, 200);
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        final View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) { // if a view is focused
            hideSoftKeyboard(activity, currentFocus);
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Focus is cleared only for EditText, so other focused views keep their focus.
        if (view instanceof EditText) {
            view.clearFocus();
        }
    }

    /**
     * Encodes the unencoded zapperCode to a base64 zapperCode.
     *
     * @param zapperCode the unencoded zapperCode
     * @return a base64 encoded zapperCode {@link String}
     */
    public static String base64Encode(String zapperCode) {
        // Uses the platform default charset for the bytes.
        return Base64.encodeBytes(zapperCode.getBytes());
    }

    /**
     * Parses the given dateString into a newly allocated Date object.
     *
     * @param dateString the dateString to parse
     * @param format     the {@link java.text.DateFormat} to parse the string with
     * @return the newly allocated Date object
     */
    public static Date parseDate(String dateString, String format) {
        try {
            final SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            // Input strings are read as UTC, matching the literal 'Z' in the UCT formats, while
            // formatDate writes in the device's own zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormat.parse(dateString);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        // Returns null on any parse failure, so callers must check for it.
        return null;
    }

    public static String formatDate(Date date, String format) {
        try {
            final SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getDefault());
            return dateFormat.format(date);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            // Returns "" on failure, for example when the date is null.
            return "";
        }
    }
}
