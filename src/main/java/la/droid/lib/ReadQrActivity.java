package la.droid.lib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.zenlaro.android.R;

import la.droid.lib.zxing.result.TextResultHandler;
import la.droid.lib.zxing.result.URIResultHandler;

/**
 * Shows a scanned code that is not a Zapper code: a link is opened, any other text is shown with
 * web search and copy actions. The activity finishes when that is done.
 */
public class ReadQrActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key is a string resource, so the sender must use the same resource. Without
        // data there is nothing to show.
        String data = getIntent().getStringExtra(getString(R.string.read_qr_activity_read_data));
        if (data == null) {
            finish();
            return;
        }
        // Only the text and format are known here; the result is built just so ResultParser can
        // classify the text.
        Result rawResult = new Result(data, null, null, BarcodeFormat.QR_CODE);
        ParsedResult parsedResult = ResultParser.parseResult(rawResult);
        if (parsedResult.getType() == ParsedResultType.URI) {
            new URIResultHandler(this, parsedResult).handleButtonPress(0, null);
            finish();
        } else {
            // The text dialog finishes this activity when it closes
            new TextResultHandler(this, parsedResult, rawResult).handleButtonPress(0, null);
        }
    }

    // Drops the backslashes that escape special characters in code text, e.g. "a\;b" gives "a;b"
    public static String unEscapeText(String text) {
        // The regex is a backslash followed by any character. A trailing lone backslash stays, and
        // a backslash before a line break stays because "." does not match it.
        return text == null ? null : text.replaceAll("\\\\(.)", "$1");
    }
}
