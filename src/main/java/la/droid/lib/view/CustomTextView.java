/*
 * Gives amount text its own look, like the edit field: amount and negative flags come from layout
 * attributes or code and become extra drawable states. Once a view is marked as an amount, every
 * non-empty setText works out the negative flag again from the new text, so the state follows the
 * shown value.
 */
package la.droid.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenlaro.android.R;

public class CustomTextView extends TextView {
	
	private static final int TYPE_AMOUNT_SET[] = { R.attr.view_text_amount };
	private static final int TYPE_NEGATIVE_SET[] = { R.attr.view_text_amount_negative };
	
	private boolean mIsAmount = false;
	private boolean mIsNegative = false;

	public CustomTextView(Context context) {
		super(context);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		TypedArray attrView = context.obtainStyledAttributes(attrs, R.styleable.ViewTextContentType, 0, 0);
		mIsAmount = attrView.getBoolean(0, false);
		mIsNegative = attrView.getBoolean(1, false);
		attrView.recycle();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
		if (isAmount()) {
			mergeDrawableStates(drawableState, TYPE_AMOUNT_SET);
		}
		if (isAmountNegative()) {
			mergeDrawableStates(drawableState, TYPE_NEGATIVE_SET);
		}
		return drawableState;
	}

	@Override
	public void setText(CharSequence text, android.widget.TextView.BufferType type) {
		super.setText(text, type);
		// Only views already marked as amounts are checked; "-12.50" sets the negative state and a
		// later "12.50" clears it, while empty text keeps the last state.
		if (isAmount() && !TextUtils.isEmpty(text)) {
			setContentIsAmount(text.toString().contains("-"));
		}
	}
	
	public void setContentIsAmount(boolean isNegative) {
		mIsAmount = true;
		mIsNegative = isNegative;
		refreshDrawableState();
	}
	
	/**
	 * Clears both flags so later setText calls stop checking the sign.
	 */
	public void setContentTypeGenericText() {
		mIsAmount = false;
		mIsNegative = false;
		refreshDrawableState();
	}

	private boolean isAmount() {
		return mIsAmount;
	}
	
	private boolean isAmountNegative() {
		return mIsNegative;
	}
}
