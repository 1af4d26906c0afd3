package com.zenlaro.android.ui.views;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link AppCompatEditText} that keeps track of its {@link TextWatcher}s.
 * <p>
 * This allows the text to be updated programmatically without notifying
 * the attached {@link TextWatcher}s, while keeping the cursor selection
 * in place.
 */
public class EditText extends AppCompatEditText
{
    /** Namespace variable used to pull out the max length of the edit text.*/
    private static final String XML_NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * This mirrors the watchers registered with the superclass so that setText(CharSequence,
     * boolean) can detach and reattach them. It must stay in step with the superclass list.
     */
    private ArrayList<TextWatcher> watchers;
    /**
     * This caps the restored selection. It is 12 unless the XML sets android:maxLength.
     */
    private int maxLength = 12;

    /**
     * Constructor used for when a programatic creation of this class is needed at runtime.
     *
     * @param context The {@link Context} this view is meant to work on.
     */
    public EditText(Context context)
    {
        super(context);
        init(null);
    }

    /**
     * Constructor used when the view is inflated from XML.
     *
     * @param context The {@link Context} this view is meant to work on.
     * @param attrs An {@link AttributeSet} from the XML declaration of this view.
     */
    public EditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Constructor used when the view is inflated from XML with a default style.
     *
     * @param context The {@link Context} this view is meant to work on.
     * @param attrs An {@link AttributeSet} from the XML declaration of this view.
     * @param defStyleAttr The default style of this view.
     */
    public EditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Initializes the class by setting up internal resources and storing the max length
     * of the text as the user has set for this view if possible.
     *
     * @param attrs The {@link AttributeSet} for this view if possible, could be {@code null}.
     */
    private void init(AttributeSet attrs)
    {
        watchers = new ArrayList<>();
        if (attrs != null)
        {
            // This reads the raw android:maxLength attribute. Any value set through styles or
            // input filters is not seen here.
            maxLength = attrs.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", maxLength);
        }
    }

    @Override
    synchronized public void addTextChangedListener(TextWatcher watcher)
    {
        if (watcher != null)
        {
            // The superclass constructor can call this before init has created the list. Such a
            // watcher still reaches the superclass but is not tracked.
            if (watchers != null)
            {
                // Keep our own copy of the watchers so they can be detached
                // and restored around silent text updates.
                watchers.add(watcher);
            }

            super.addTextChangedListener(watcher);
        }
    }

    @Override
    synchronized public void removeTextChangedListener(TextWatcher watcher)
    {
        watchers.remove(watcher);
        super.removeTextChangedListener(watcher);
    }

    /**
     * Sets the edit text's text from a string resource.
     *
     * @see #setText(CharSequence, boolean)
     *
     * @param text Res id of the text to set.
     * @param notify Whether or not to notify on change.
     * @throws Resources.NotFoundException Given res id is invalid.
     * @throws UnsupportedOperationException Editable text not available.
     */
    final synchronized public void setText(int text, boolean notify)
    {
        setText(getResources().getString(text), notify);
    }

    /**
     * Sets the {@link TextView} text with a {@link CharSequence}.
     * <p>
     * This method allows you to perform the {@link TextView#setText(CharSequence)}
     * without allowing the listeners to listen to the change if the value is false.
     * <p>
     * If you use {@code true} to this argument, the listeners are notified as when
     * calling {@link #setText(CharSequence)}.
     * <p>
     * If you use {@code false} to this argument, this will silence the changes to
     * the {@link EditText} and all {@link TextWatcher}s attached to it <b>once</b>
     * and will allow the {@link CharSequence} given to be set as usual.
     *
     * @param text The text to display.
     * @param notify Whether or not to notify on change.
     * @throws UnsupportedOperationException Editable text not available.
     */
    final synchronized public void setText(CharSequence text, boolean notify)
    {
        // A positive value means the new text is shorter. For example, replacing 7 characters with
        // 5 gives 2.
        int sizeDifference = length() - (text == null ? 0 : text.length());
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();

        // Get the correct bounds and offset them properly.
        if (selectionStart == selectionEnd)
        {
            // A collapsed cursor moves with the length change and stays collapsed. For example, a
            // cursor at 7 with a difference of 2 ends at 5, so a cursor at the end stays at the
            // end.
            selectionStart = selectionEnd -= sizeDifference;
        }
        else
        {
            selectionStart -= sizeDifference;
            selectionEnd -= sizeDifference;
        }

        // Watchers are removed and re-added through this class's own methods, so the tracked list
        // ends in the same order it started in.
        if (!notify)
        {
            // Copy the tracked watchers, since removing them below
            // modifies the list maintained by this class.
            List<TextWatcher> ws = new ArrayList<>(watchers);

            // First, we'll stop any text watchers from being fired so we can
            // control the transaction out from here and stop a recursive callback.
            for (TextWatcher watcher : ws)
            {
                // Iterating over the copy is required. Calling remove on the list being iterated
                // would throw ConcurrentModificationException.
                removeTextChangedListener(watcher);
            }

            // Now that we've removed ourselves from listening on our own set
            // text transaction, perform it.
            setText(text);

            // Add the watchers back so our text transaction notifies from here on out.
            for (TextWatcher watcher : ws)
            {
                addTextChangedListener(watcher);
            }
        }
        else
        {
            // This will notify all {@link TextWatchers}.
            setText(text);
        }

        // Make sure our selection stays within our max bounds.
        selectionStart = selectionStart > maxLength ? maxLength : selectionStart;
        // Positions can also exceed the new text length when the text is shorter than maxLength.
        selectionEnd = selectionEnd > maxLength ? maxLength : selectionEnd;

        // Double check that the selection values aren't negative before applying.
        if (selectionStart >= 0 && selectionEnd >= 0)
        {
            // A negative position, such as a cursor at 0 when the text grew, skips restoring the
            // selection entirely and leaves whatever position setText left.
            setSelection(selectionStart, selectionEnd);
        }
    }
}
