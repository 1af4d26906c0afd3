/*
 * Result handler without buttons. It reports a count of zero, so a caller looping up to the count
 * never asks for the blank text and drawable returned for any index.
 */
package la.droid.lib.zxing.result;

import android.content.Context;
import android.view.View;

import com.google.zxing.client.result.ParsedResult;
import com.zenlaro.android.R;

/**
 * Shows an action framework history entry; it has no action buttons.
 */
public class ActionFrameworkHistoryResultHandler extends ResultHandler {

    public ActionFrameworkHistoryResultHandler(Context context, ParsedResult result) {
        super(context, result);
    }

    @Override
    public int getButtonCount() {
        return 0;
    }

    @Override
    public int getButtonText(int index) {
        return R.string.blank;
    }

    @Override
    public int getButtonResource(int index) {
        return R.drawable.blank;
    }

    @Override
    public boolean handleButtonPress(int index, View view) {
        // Returns true without doing anything, so a caller treats every press as handled.
        return true;
    }

    @Override
    public int getDefaultColor() {
        // The colour and title are fixed and do not depend on the parsed result.
        return R.color.primary_blue;
    }

    @Override
    public int getDisplayTitle() {
        return R.string.result_text;
    }
}
