/*
 * A LinearLayout with only the standard view constructors, so it arranges its children exactly as
 * LinearLayout does; the attrs constructors let XML layouts inflate it.
 */
package la.droid.lib.zapper.scan2checkout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holder of the scan-to-checkout address rows.
 */
public class AddressView extends LinearLayout {

	public AddressView(Context context) {
		super(context);
	}

	public AddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
