/*
 * Extends the AppCompat text field with a setText variant that can change the text without
 * notifying text watchers. It then puts the cursor or selection back at the same distance from the
 * end of the text. It keeps its own list of every watcher added, so watchers can be detached and
 * re-attached around the update, and it reads android:maxLength from the layout to cap the
 * restored selection.
 */
package com.zenlaro.android.base.views.controls;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class EditText extends AppCompatEditText {
    private static final String XML_NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * Mirrors the watchers registered through addTextChangedListener, so setText(text, false)
     * knows which ones to detach.
     */
    private ArrayList<TextWatcher> watchers;
    /**
     * The android:maxLength of the layout; without one there is no limit to clamp the selection to.
     */
    private int maxLength = Integer.MAX_VALUE;

    public EditText(Context context) {
        super(context);
        init(null);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        watchers = new ArrayList<>();
        if (attrs != null) {
            maxLength = attrs.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", Integer.MAX_VALUE);
        }
    }

    @Override
    public synchronized void addTextChangedListener(TextWatcher watcher) {
        if (watcher == null) {
            return;
        }
        if (watchers != null) { // may be called before init() has created the list

            watchers.add(watcher);
        }
        super.addTextChangedListener(watcher);
    }

    @Override
    public synchronized void removeTextChangedListener(TextWatcher watcher) {
        watchers.remove(watcher);
        super.removeTextChangedListener(watcher);
    }

    public final synchronized void setText(int resid, boolean watch) {
        setText(getResources().getString(resid), watch);
    }

    /**
     * Sets the text without triggering the TextWatcher in case watch is false.
     */
    public final synchronized void setText(CharSequence text, boolean watch) {
        // This is positive when the text gets shorter; subtracting it keeps positions the same
        // distance from the end. For example, length 10 with the caret at 10 and new text of
        // length 12 gives a diff of -2 and a caret at 12.
        int diffLength = length() - (text == null ? 0 : text.length());
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();

        int sel1;
        int sel2;
        if (selectionStart == selectionEnd) {
            sel1 = sel2 = selectionEnd - diffLength;
        } else {
            sel2 = selectionEnd - diffLength;
            sel1 = selectionStart - diffLength;
        }

        if (!watch) {
            // The loop runs over a copy because removeTextChangedListener also removes from
            // watchers, which would break iteration over that list itself; re-adding afterwards
            // restores both the list and the registrations.
            List<TextWatcher> currentWatchers = new ArrayList<>(watchers);
            for (TextWatcher watcher : currentWatchers) {
                removeTextChangedListener(watcher);
            }

            super.setText(text);

            for (TextWatcher watcher : currentWatchers) {
                addTextChangedListener(watcher);
            }

        } else {
            super.setText(text);
        }

        // Positions past android:maxLength are cut back to it; with no such attribute the limit is
        // Integer.MAX_VALUE, and nothing changes.
        if (sel2 > maxLength){
            sel2 = maxLength;
        }
        if (sel1 > maxLength){
            sel1 = maxLength;
        }

        // A negative position, from shorter text, leaves the selection unchanged.
        if (sel1 >= 0 && sel2 >= 0) {
            setSelection(sel1, sel2);
        }
    }
}
