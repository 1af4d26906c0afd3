/*
 * Shows a payment result with no action buttons, coloured by the payment status. It assumes its
 * result is a PaymentParsedResult, which the factory guarantees by creating it only for that
 * class.
 */
package la.droid.lib.zxing.result;

import android.content.Context;
import android.view.View;

import com.google.zxing.client.result.ParsedResult;
import com.zenlaro.android.R;

public class PaymentResultHandler extends ResultHandler {

    /**
     * Kept so that it can be cast back to the payment type in getPaymentParsedResult.
     */
    private ParsedResult parsedResult;

    public PaymentResultHandler(Context activity, ParsedResult result) {
        super(activity, result);
        this.parsedResult = result;
    }

    @Override
    public int getDefaultColor() {
        // Failures are red, success is green, and pending, processing and 3-D Secure are blue. Any
        // other status falls through to -1.
        switch (getPaymentParsedResult().getStatus()) {
            case FAIL:
                return R.color.primary_red;
            case PENDING:
                return R.color.primary_blue;
            case SUCCESS:
                return R.color.primary_green;
            case PROCESSING:
            case TDSECURE:
                return R.color.primary_blue;
        }
        return -1;
    }

    public PaymentParsedResult getPaymentParsedResult() {
        // Throws ClassCastException if the handler was built with any other result type.
        return (PaymentParsedResult) parsedResult;
    }

    @Override
    public int getButtonCount() {
        // With no buttons, the text, icon and press methods below only return placeholders.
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
        return true;
    }

    @Override
    public int getDisplayTitle() {
        return R.string.payment;
    }
}
