/*
 * Recognises payment barcodes by their text prefix and turns them into PaymentParsedResult
 * objects.
 */
package la.droid.lib.zxing.result;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

public class PaymentResultParser extends ResultParser {

    public static final String PREFIX = "ZT:PAY:";
    public static final String SEPARATOR = ";P;";
    public static final String SEPARATOR_ESCAPED = ";q;";

    @Override
    public ParsedResult parse(Result result) {
        String rawText = result.getText();
        // Returning null lets the factory move on to its next parser. The prefix check is
        // case-sensitive.
        if (!rawText.startsWith(PREFIX))
            return null;
        return new PaymentParsedResult(rawText);
    }

}
