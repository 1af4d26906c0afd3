package la.droid.lib.zxing.result.book;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of a book contents search result: page number, snippet and copy button.
 */
public class SearchBookContentsListItem extends LinearLayout {

	public SearchBookContentsListItem(Context context) {
		super(context);
	}

	/**
	 * These mirror the LinearLayout constructors so the row can be inflated from XML with
	 * attributes and a style.
	 */
	public SearchBookContentsListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchBookContentsListItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
