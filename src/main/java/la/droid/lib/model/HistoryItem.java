package la.droid.lib.model;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import la.droid.lib.comun.Util;
import la.droid.lib.comun.XqrUtil;
import la.droid.lib.zxing.result.ActionFrameworkHistoryResultHandler;
import la.droid.lib.zxing.result.PaymentResultHandler;
import la.droid.lib.zxing.result.PaymentResultParser;
import la.droid.lib.zxing.result.ResultHandler;
import la.droid.lib.zxing.result.TextResultHandler;

public class HistoryItem {
	public String fullContent;
    public String visibleContent;
    public Boolean isXqr;
    public Integer date;
    public Boolean isStarred;
    public Boolean isScanned;
    public BarcodeFormat format;
    public boolean isActionFrameworkHistory;
    public Boolean isPayment;
    public ResultHandler resultHandler;

    /**
     * These shared formatters use the default locale captured when the class loads.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, h:mma", Locale.getDefault());
    private static final SimpleDateFormat dateFormatCategory = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final SimpleDateFormat csvDateFormat = new SimpleDateFormat("yyyy-MM-dd H:m:s", Locale.getDefault());
    
    /**
     * Builds an item from one stored row. Index 0 is the starred flag, 1 the scan marker, 2 the
     * full content, 3 the visible content, 4 the timestamp in seconds and 5 the format code.
     */
    public HistoryItem(Context context, String[] row) {
    	// 0 -> is_starred, 1 -> is_scanned
    	isStarred = "1".equals(row[0]);
    	// Counts as scanned only when the marker is "I" in either case. Any other value, including
    	// null, gives false.
    	isScanned = "I".equalsIgnoreCase(row[1]);
    	visibleContent = row[3];
    	fullContent = row[2];
    	String format = row [5];
    	// The format code is the stored BarcodeFormat name, e.g. "CODE_128". A blank code, or one
    	// with the "X" (XQR) marker, reads as QR_CODE.
    	if (format == null || format.trim().length() <= 0 || format.startsWith("X"))
    		this.format = BarcodeFormat.QR_CODE;
    	else
    		this.format = BarcodeFormat.valueOf(format);
    	date = Util.parseInt(row[4]);
    	// A format code starting with "X" marks the item as XQR even when the content check alone
    	// would not.
    	isXqr = (format != null && format.startsWith("X")) || XqrUtil.isXqrCode(fullContent);
    	// The handler is rebuilt from the stored content: payment text gets the payment handler,
    	// anything else the text handler over its standard parse.
    	Result rawResult = new Result(fullContent, null, null, this.format);
    	ParsedResult parsedResult = new PaymentResultParser().parse(rawResult);
    	resultHandler = parsedResult != null ? new PaymentResultHandler(context, parsedResult)
    			: new TextResultHandler(context, ResultParser.parseResult(rawResult), rawResult);
    	isPayment = resultHandler instanceof PaymentResultHandler;
    	isActionFrameworkHistory = resultHandler instanceof ActionFrameworkHistoryResultHandler;
    }
    
    public ParsedResultType getType() {
    	return resultHandler.getType();
    }

    /** Returns the text to be rendered from the timestamp of this history item. */
    public String getStringDateCategory() {
      return dateFormatCategory.format(getDate());
    }
    
    /** Returns the text to be rendered from the timestamp of this history item. */
    public String getStringDate() {
      return dateFormat.format(getDate());
    }
    /**
     * Formats for CSV with unpadded 24-hour hour, minute and second fields.
     */
    public String getStringDateCSV() {
        return csvDateFormat.format(getDate());
      }

    /** Returns the timestamp of this history item. */
    public Date getDate() {
      // The stored value is in seconds. Multiplying by 1000L widens to long first, so 1500000000
      // becomes 1500000000000 ms without int overflow.
      return new Date(date * 1000L);
    }
}
