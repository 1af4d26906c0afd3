/*
 * Base class for barcode result handlers. Subclasses supply the button count, texts, icons, press
 * actions, colour and title. This class holds the context, the parsed result and an optional raw
 * result, and provides helpers that open a URL or run a web search. Every helper goes through
 * launchIntent.
 */
package la.droid.lib.zxing.result;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/**
 * Base of the scan result handlers: what to show for a parsed barcode and the actions its
 * buttons run.
 */
public abstract class ResultHandler {

    /**
     * Only a Context is required despite the name; every launch in this class is started from it.
     */
    protected final Context activity;
    private final ParsedResult result;
    /**
     * Public and mutable; it is null when the two-argument constructor was used.
     */
    public Result originalResult;

    protected ResultHandler(Context activity, ParsedResult result) {
        this(activity, result, null);
    }

    protected ResultHandler(Context activity, ParsedResult result, Result rawResult) {
        this.activity = activity;
        this.result = result;
        this.originalResult = rawResult;
    }

    public ParsedResult getResult() {
        return result;
    }

    public ParsedResultType getType() {
        return result.getType();
    }

    public abstract int getButtonCount();

    public abstract int getButtonText(int index);

    public abstract int getButtonResource(int index);

    public abstract boolean handleButtonPress(int index, View view);

    public abstract int getDefaultColor();

    public abstract int getDisplayTitle();

    /**
     * Defaults to ZXing's display text of the parsed result; subclasses may override it.
     */
    public CharSequence getDisplayContents() {
        return result.getDisplayResult();
    }

    public boolean areContentsSecure() {
        return false;
    }

    // No custom product search is configured in this app
    boolean hasCustomProductSearch() {
        return false;
    }

    void openURL(String url) {
        launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Sends the query as the SearchManager.QUERY extra. If no installed app handles
     * ACTION_WEB_SEARCH, startActivity throws ActivityNotFoundException.
     */
    void webSearch(String query) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);
        launchIntent(intent);
    }

    /**
     * Book content search falls back to a plain web search on the given ISBN or URL.
     */
    void searchBookContents(String isbnOrUrl) {
        webSearch(isbnOrUrl);
    }

    private void launchIntent(Intent intent) {
        // Without this flag, starting an activity from a non-activity context such as the
        // application context throws on Android.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
