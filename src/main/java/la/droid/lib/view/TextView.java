/*
 * Subclasses the AppCompat text view with only the three standard view constructors, so it behaves
 * as AppCompatTextView; the attrs forms let layouts inflate it from XML.
 */
package la.droid.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base text view of the library views.
 */
public class TextView extends AppCompatTextView {

	public TextView(Context context) {
		super(context);
	}

	public TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
