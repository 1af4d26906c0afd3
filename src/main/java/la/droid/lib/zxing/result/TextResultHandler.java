/*
 * Offers a web-search button and, when hasCustomProductSearch() is true, a second custom-search
 * button. Only the first button is acted on here: it opens a dialog with the unescaped text and
 * web search, copy and cancel options. Every way out of that dialog finishes the hosting activity,
 * so the inherited activity field must be an Activity or the casts throw.
 */
package la.droid.lib.zxing.result;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.zcore.logcat.ZapperLog;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.zenlaro.android.R;

import la.droid.lib.ReadQrActivity;
import la.droid.lib.view.TextView;
import la.droid.lib.zapper.ui.CustomAlertDialog;

/**
 * Handles plain text results, offering a web search or copying the text to the clipboard.
 */
public final class TextResultHandler extends ResultHandler {

    /**
     * Indexed by getButtonText. The custom search entry comes last, so getButtonCount can hide it
     * by dropping one from the count.
     */
    private static final int[] buttons = {R.string.button_web_search,
            R.string.custom_search};
    private Context context;

    public TextResultHandler(Context context, ParsedResult result,
                             Result rawResult) {
        super(context, result, rawResult);
        this.context = context;
    }

    @Override
    public int getButtonCount() {
        // Gives 2 buttons when custom product search is on and 1 when it is off.
        return hasCustomProductSearch() ? buttons.length : buttons.length - 1;
    }

    @Override
    public int getButtonText(int index) {
        return buttons[index];
    }

    @Override
    public int getButtonResource(int index) {
        // Indexes beyond the two known buttons throw, which matches the length of the buttons
        // array.
        switch (index) {
            case 0:
                return R.drawable.ic_gray_google;
            case 1:
                return R.drawable.ic_gray_find2;
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    /**
     * Index 1 falls through without any action here. The method always returns false.
     */
    @Override
    public boolean handleButtonPress(int index, View view) {
        // The display text is unescaped before the dialog shows it and before any search or copy.
        String text = getResult().getDisplayResult();
        switch (index) {
            case 0:
                ask(ReadQrActivity.unEscapeText(text));
                break;
        }
        return false;
    }

    /**
     * Builds and shows the confirmation dialog. The final parameter lets the click listeners use
     * the same text.
     */
    private void ask(final String result) {
        ZapperLog.i("TextResultHandler", "ask");
        CustomAlertDialog.CustomBuilder builder = new CustomAlertDialog.CustomBuilder(
                activity);
        builder.setTitle(getDisplayTitle());
        // Inflated without a parent because the dialog builder attaches the view.
        ScrollView v = (ScrollView) LayoutInflater.from(activity).inflate(
                R.layout.view_scan_result_text, null);
        TextView tv = (TextView) v.findViewById(R.id.link_text);
        tv.setText(result);
        builder.setView(v);
        builder.setPositiveButton(R.string.button_web_search,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        // The search starts before the activity finishes, so the scan screen
                        // closes behind it.
                        webSearch(result);
                        ((Activity) activity).finish();
                    }
                });
        builder.setNeutralButton(R.string.copy,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        // Copy errors are ignored, and the finally block still closes the activity
                        // whether or not the clipboard call succeeded.
                        try {
                            ClipboardManager clipboard = (ClipboardManager) activity
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(result);
                            Toast.makeText(activity.getApplicationContext(),
                                    R.string.copied_clipboard,
                                    Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // ignore
                        } finally {
                            ((Activity) activity).finish();
                        }
                    }
                });
        builder.setNegativeButton(R.string.Zapper_General_Cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) activity).finish();
                    }
                });
        // Dismissing with back or a tap outside also finishes the activity, so no exit leaves the
        // scan screen open.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                ((Activity) activity).finish();
            }
        });
        builder.show();
    }

    @Override
    public int getDefaultColor() {
        return R.color.result_geo;
    }

    @Override
    public int getDisplayTitle() {
        return R.string.result_text;
    }
}
