/*
 * Shows a URI result with one "open" button and an icon, displaying the title and the URI with its
 * scheme and host lowercased. handleButtonPress opens the same host-lowercased URI.
 * areContentsSecure flags otpauth links by a case-insensitive prefix check.
 */
package la.droid.lib.zxing.result;

import android.content.Context;
import android.view.View;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.zenlaro.android.R;

import java.util.Locale;

/**
 * Handles a variety of result types that encode web URLs.
 */
public final class URIResultHandler extends ResultHandler {

    /**
     * Compared against the lowercased URI, so the match ignores case.
     */
    private static final String[] SECURE_PROTOCOLS = {"otpauth:"};

    private static final int[] buttons = {R.string.open};

    public URIResultHandler(Context context, ParsedResult result) {
        super(context, result);
    }

    @Override
    public int getButtonCount() {
        // Only one button is exposed, so only index 0 is offered to handleButtonPress.
        return buttons.length;
    }

    @Override
    public int getButtonText(int index) {
        return buttons[index];
    }

    @Override
    public int getButtonResource(int index) {
        switch (index) {
            case 0:
                return R.drawable.ic_gray_book;
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    @Override
    public int getDefaultColor() {
        return R.color.primary_blue;
    }

    @Override
    public int getDisplayTitle() {
        return R.string.menu_url;
    }

    @Override
    public CharSequence getDisplayContents() {
        // Builds the text from the title and the host-lowercased URI, each added by maybeAppend.
        URIParsedResult uri = (URIParsedResult) getResult();
        StringBuilder result = new StringBuilder(30);
        ParsedResult.maybeAppend(uri.getTitle(), result);
        ParsedResult.maybeAppend(domainToLowerCase(uri.getURI()), result);
        return result.toString();
    }

    public static String domainToLowerCase(String uri) {

        if (null == uri) {
            return "";
        }
        if (uri.toLowerCase(Locale.ENGLISH).startsWith("http://")
                || uri.toLowerCase(Locale.ENGLISH).startsWith("https://")) {
            // Starting the search at index 10 skips the double slash after "http:" or "https:", so
            // the first hit ends the host, as at index 19 in the example above.
            int first = uri.indexOf("/", 10);
            if (-1 != first) {
                String domain = uri.substring(0, first);
                // replace swaps every occurrence of the prefix string, and it matches the start of
                // the URI because that is where it was taken from.
                uri = uri.replace(domain, domain.toLowerCase(Locale.ENGLISH));
            }
        }
        return uri;
    }

    @Override
    public boolean handleButtonPress(int index, View view) {
        // Uses the same host-lowercased form that getDisplayContents shows.
        String uri = domainToLowerCase(((URIParsedResult) getResult()).getURI());
        switch (index) {
            case 0:
                openURL(uri);
                break;
            case 1:
                searchBookContents(uri);
                break;
        }
        return true;
    }

    @Override
    public boolean areContentsSecure() {
        // Throws NullPointerException if the parsed result has no URI, since the value is
        // lowercased before the check.
        String uri = ((URIParsedResult) getResult()).getURI().toLowerCase(
                Locale.ENGLISH);
        for (String secure : SECURE_PROTOCOLS) {
            if (uri.startsWith(secure)) {
                return true;
            }
        }
        return false;
    }

}
