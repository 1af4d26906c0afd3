package com.zenlaro.android.base.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.android.zcore.logcat.ZapperLog;

/**
 * Base {@link TextWatcher} for amount fields.<br>
 * Subclasses receive the digits of the entered text as a {@link Long}:<br>
 * <pre> {@code
 * private final class EditingTextWatcher extends BaseEditingTextWatcher {
 *   EditingTextWatcher(EditText editText) {
 *     super(editText);
 *   }
 *
 *   @Override
 *   public void afterTextChanged(Long amount) {
 *     [...]
 *   }
 * }
 *
 * EditText amountEditText = (EditText) findViewById(R.id.editText_amount);
 * amountEditText.addTextChangedListener(new EditingTextWatcher(amountEditText));
 * }
 * </pre>
 * All non-digit characters are stripped from the text before it is parsed;
 * empty input is reported as zero.
 */
public abstract class BaseEditingTextWatcher implements TextWatcher
{
    private static final String TAG = "BaseEditingTextWatcher";

    private EditText editText;

    /**
     * Guards against re-entering while a change is being handled.
     **/
    private boolean amountEditing;

    /**
     * Instantiates a new instance of {@link BaseEditingTextWatcher}.
     *
     * @param editText The {@link EditText} this {@link BaseEditingTextWatcher} work on.
     */
    public BaseEditingTextWatcher(EditText editText)
    {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        /* no-op */
    }

    /**
     * Method which is used to notify the caller whenever an
     * {@link EditText} has been updated or edited with the
     * method this implements.
     *
     * @param result the {@link Long} which is the result of the amount
     *               the {@link EditText} contains, if any.
     */
    public abstract void afterTextChanged(Long result);

    @Override
    synchronized public final void afterTextChanged(Editable editable)
    {
        // Changes made while the view is disabled are ignored and never reach the subclass.
        if (editText.isEnabled())
        {
            if (!amountEditing)
            {
                // The flag is set before the subclass callback, so edits the subclass makes to the
                // same Editable re-enter this method and return without calling it again.
                amountEditing = true; // Stop recursive editing.
                // Everything except 0-9 is dropped, so "R 1,250.00" yields "125000". More than 19
                // digits exceeds Long's range, and Long.valueOf throws NumberFormatException.
                String digits = editable.toString().replaceAll("[^\\d]", "");
                Long result;
                if (!TextUtils.isEmpty(digits))
                {
                    result = Long.valueOf(digits);
                }
                else
                {
                    // Empty or digit-free text is logged with a stack trace and then reported to
                    // the subclass as 0, never as null.
                    String message = "Amount String was empty, defaulting to zero.";
                    ZapperLog.e(TAG, message, new Exception(message));
                    result = null;
                }

                afterTextChanged((result == null) ? 0L : result);

                // Reset only after the callback returns, so the next user edit is handled.
                amountEditing = false; // Allow the next change to be handled.
            }
        }
    }
}
