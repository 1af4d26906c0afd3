/*
 * Picks the handler for a decoded barcode by first parsing its raw text into a typed result and
 * then branching on that result. parseResult tries the payment and action-framework-history
 * parsers in array order, and falls back to the standard ZXing parser only when both return null.
 * makeResultHandler checks the two custom result classes with instanceof before switching on
 * ParsedResultType, and stores the raw result on the chosen handler. Types with no branch get the
 * plain-text handler, and any exception on the way turns into a null return.
 */
package la.droid.lib.zxing.result;

import android.content.Context;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

/**
 * Manages creating an appropriate {@link ResultHandler} based on the content type of a barcode.
 */
public final class ResultHandlerFactory {

    /**
     * Tried in this order by parseResult, and the first non-null result wins, so an earlier parser
     * takes precedence over later ones for the same text.
     */
    private static final com.google.zxing.client.result.ResultParser[] ZAPPER_PARSERS = {
            new PaymentResultParser(),
            new ActionFrameworkHistoryResultParser()
    };

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private ResultHandlerFactory() {
    }

    /**
     * Returns null instead of throwing when parsing or handler construction fails, so callers must
     * handle a null handler.
     */
    public static ResultHandler makeResultHandler(Context context, Result rawResult) {
        try {
            ParsedResult result = parseResult(rawResult);
            ParsedResultType type = result.getType();
            ResultHandler handler;

            // The class checks must come before the type checks because PaymentParsedResult
            // reports ParsedResultType.TEXT, and it would otherwise get the plain-text handler.
            if (result instanceof PaymentParsedResult) {
                handler = new PaymentResultHandler(context, result);
            } else if (result instanceof ActionFrameworkHistoryParsedResult) {
                handler = new ActionFrameworkHistoryResultHandler(context, result);
            } else if (type.equals(ParsedResultType.ADDRESSBOOK)) {
                handler = new AddressBookResultHandler(context, result);
            } else if (type.equals(ParsedResultType.EMAIL_ADDRESS)) {
                handler = new EmailAddressResultHandler(context, result);
            } else if (type.equals(ParsedResultType.PRODUCT)) {
                handler = new ProductResultHandler(context, result, rawResult);
            } else if (type.equals(ParsedResultType.URI)) {
                handler = new URIResultHandler(context, result);
            } else if (type.equals(ParsedResultType.WIFI)) {
                handler = new WifiResultHandler(context, result);
            } else if (type.equals(ParsedResultType.TEXT)) {
                handler = new TextResultHandler(context, result, rawResult);
            } else if (type.equals(ParsedResultType.GEO)) {
                handler = new GeoResultHandler(context, result);
            } else if (type.equals(ParsedResultType.TEL)) {
                handler = new TelResultHandler(context, result);
            } else if (type.equals(ParsedResultType.SMS)) {
                handler = new SMSResultHandler(context, result);
            } else if (type.equals(ParsedResultType.CALENDAR)) {
                handler = new CalendarResultHandler(context, result);
            } else if (type.equals(ParsedResultType.ISBN)) {
                handler = new ISBNResultHandler(context, result, rawResult);
            } else {
                // Any type without its own branch is shown as plain text.
                handler = new TextResultHandler(context, result, rawResult);
            }
            // Set after construction on every branch, so each handler can reach the untouched scan
            // data.
            handler.originalResult = rawResult;
            return handler;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null on any failure, for example a NumberFormatException from a malformed payment
     * string.
     */
    private static ParsedResult parseResult(Result rawResult) {
        try {
            for (com.google.zxing.client.result.ResultParser parser : ZAPPER_PARSERS) {
                ParsedResult result = parser.parse(rawResult);
                if (result != null) {
                    return result;
                }
            }
            // Reached only when no custom parser recognised the text.
            return ResultParser.parseResult(rawResult);
        } catch (Exception e) {
            return null;
        }
    }
}
