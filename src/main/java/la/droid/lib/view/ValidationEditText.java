/*
 * Extends AppCompatEditText with only the standard view constructors, so it behaves exactly like
 * that widget; the two- and three-argument forms are the ones XML layout inflation calls.
 */
package la.droid.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text of the address form fields.
 */
public class ValidationEditText extends AppCompatEditText {

	public ValidationEditText(Context context) {
		super(context);
	}

	public ValidationEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ValidationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
