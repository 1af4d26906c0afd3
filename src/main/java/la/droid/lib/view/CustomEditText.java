/*
 * Gives amount text its own look: two flags, read from layout attributes or set in code, add
 * custom drawable states that state-list resources can match. setContentIsAmount calls
 * refreshDrawableState, so the view rebuilds its states through onCreateDrawableState.
 */
package la.droid.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zenlaro.android.R;

public class CustomEditText extends EditText {

	private static final int TYPE_AMOUNT_SET[] = {R.attr.view_text_amount};
	private static final int TYPE_NEGATIVE_SET[] = {R.attr.view_text_amount_negative};
	
	private boolean mIsAmount = false;
	private boolean mIsNegative = false;
	
	public CustomEditText(Context context) {
		super(context);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(context, attrs);
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		// Indices 0 and 1 follow the attribute order in the ViewTextContentType styleable, so
		// reordering that declaration would swap the two flags.
		TypedArray attrView = context.obtainStyledAttributes(attrs, R.styleable.ViewTextContentType, 0, 0);
		mIsAmount = attrView.getBoolean(0, false);
		mIsNegative = attrView.getBoolean(1, false);
		attrView.recycle();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Two extra slots are reserved so both custom states can be merged into the array the
		// superclass sizes.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
		if (isAmount()) {
			mergeDrawableStates(drawableState, TYPE_AMOUNT_SET);
		}
		if (isAmountNegative()) {
			mergeDrawableStates(drawableState, TYPE_NEGATIVE_SET);
		}
		return drawableState;
	}

	public void setContentIsAmount(boolean isNegative) {
		mIsAmount = true;
		mIsNegative = isNegative;
		refreshDrawableState();
	}

	private boolean isAmount() {
		return mIsAmount;
	}

	private boolean isAmountNegative() {
		return mIsNegative;
	}
}
