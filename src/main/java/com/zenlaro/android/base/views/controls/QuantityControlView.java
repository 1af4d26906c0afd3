/*
 * Draws a horizontal minus button, a value label and a plus button, and steps a value through one
 * of three modes: tip, quantity or donation. Clicks route through the click listener to
 * handleQuantityIncrease or handleQuantityDecrease. Those handlers pick the next number and funnel
 * it into the three-argument setValue, which clamps it, updates the shared value field, redraws
 * through updateDisplay and notifies the listeners. In sequence mode, value holds an index into
 * the values list. Otherwise it holds the raw amount or count. So setValues, setSequence and the
 * public setValue must be called before the first click.
 */
package com.zenlaro.android.base.views.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zenlaro.android.R;
import com.zenlaro.android.base.util.CalculationUtil;

import java.util.List;
import java.util.ListIterator;

public class QuantityControlView extends LinearLayout {

    /**
     * Codes stored in type. An int field starts at 0, so the control behaves as a tip controller
     * until the public setValue passes another code.
     */
    public static final int TIP_CONTROLLER = 0;
    public static final int QUANTITY_CONTROLLER = 1;
    public static final int DONATIONS_CONTROLLER = 2;
    /**
     * Records which button was pressed last. It is set before the handler runs, so listeners
     * called during that click can read it.
     */
    public boolean plusClicked;

    public interface QuantityChangeListener {
        void onQuantityChange(long quantity, double totalAmount);
    }

    public interface PercentageChangeListener {
        void onPercentageChange(long index, double percentage);
    }

    /**
     * updateDisplay always passes 0 as count and the shown amount as amountIncrement, with an
     * empty currency for tips and currencySymbol for the other modes.
     */
    public interface TotalFormatter {
        String format(long count, double amountIncrement, String currency);

        long calculate(long count);
    }

    private TotalFormatter totalFormatter;

    /**
     * Holds a list index in sequence mode and a raw amount or count otherwise. Each handler reads
     * and rewrites it.
     */
    private double value;
    private boolean isSequence;
    private String currencySymbol;
    private int type;
    /**
     * Holds the list steps used by the tip and donation modes. The donation display reads its
     * first and last entries, so it must be non-empty there.
     */
    private List<Double> values;
    private QuantityChangeListener quantityChangeListener;
    private PercentageChangeListener percentageChangeListener;

    /**
     * A null bound means no clamping on that side in the three-argument setValue.
     */
    private Double min = null;
    private Double max = null;

    private AppCompatTextView quantityTotalTv;
    AppCompatImageView quantityDecreaseBtn, quantityIncreaseBtn;

    public QuantityControlView(Context context) {
        super(context);
        init();
    }

    public QuantityControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuantityControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public QuantityControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The clickListener field initializer has already run when this is called from a constructor,
     * because field initializers run right after super(). So the listener attached below is
     * non-null.
     */
    private void init() {

        // Add the child views
        setOrientation(HORIZONTAL);
        // The children are added in order minus, label, plus, which fixes their left-to-right
        // layout.
        addView(quantityDecreaseBtn = new AppCompatImageView(getContext()
        ));
        addView(quantityTotalTv = new AppCompatTextView(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(quantityIncreaseBtn = new AppCompatImageView(getContext())
        );

        // id's
        quantityDecreaseBtn.setId(R.id.minus);
        // The click listener switches on these two ids, so changing them breaks both buttons.
        quantityIncreaseBtn.setId(R.id.plus);

        final LayoutParams layoutParams = (LayoutParams) quantityTotalTv.getLayoutParams();
        // The label keeps a fixed width rather than wrapping its content. Longer text is handled
        // by shrinking the font in setQuantityText.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp72);
        layoutParams.setMargins(0, 0, 0, 0);
        quantityTotalTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        quantityTotalTv.setTypeface(null, Typeface.BOLD);
        quantityTotalTv.setGravity(Gravity.CENTER);
        quantityTotalTv.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_black));

        // Icons
        quantityIncreaseBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        quantityDecreaseBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        quantityIncreaseBtn.setBackgroundResource(R.drawable.ic_plus_green);
        quantityDecreaseBtn.setBackgroundResource(R.drawable.ic_minus_o_black);
        // Minus starts dimmed but is not disabled, so it still accepts clicks until a later update
        // disables it.
        quantityDecreaseBtn.setAlpha(.3f);

        // Set our click listener
        quantityDecreaseBtn.setOnClickListener(clickListener);
        quantityIncreaseBtn.setOnClickListener(clickListener);
    }

    /**
     * A true argument disables and dims that button to 0.3. A false argument enables it at full
     * opacity. Each button is checked for null on its own.
     */
    public void disableButton(boolean plus, boolean minus) {
        if (quantityDecreaseBtn != null) {
            if (minus) {
                quantityDecreaseBtn.setEnabled(false);
                quantityDecreaseBtn.setAlpha(0.3f);
            } else {
                quantityDecreaseBtn.setEnabled(true);
                quantityDecreaseBtn.setAlpha(1.0f);
            }
        }

        if (quantityIncreaseBtn != null) {
            if (plus) {
                quantityIncreaseBtn.setEnabled(false);
                quantityIncreaseBtn.setAlpha(0.3f);
            } else {
                quantityIncreaseBtn.setEnabled(true);
                quantityIncreaseBtn.setAlpha(1.0f);
            }
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views with any other id fall through and do nothing.
            switch (v.getId()) {
                case R.id.plus:
                    plusClicked = true;
                    handleQuantityIncrease();
                    break;
                case R.id.minus:
                    plusClicked = false;
                    handleQuantityDecrease();
                    break;
            }
        }
    };

    /**
     * Decrease rules per mode. In sequence mode, it moves the index back by one. In raw tip mode,
     * it steps to the previous list entry or jumps from above 30 to the last entry. In quantity
     * mode, it subtracts one down to 1. In raw donation mode, it jumps to the highest entry below
     * the current amount.
     */
    private synchronized void handleQuantityDecrease() {
        int prevIndex = 0;
        switch (type) {
            case TIP_CONTROLLER:
                if (!isSequence) {
                    if (value > 30.0) {
                        //max value
                        final ListIterator<Double> iterator = values.listIterator(values.size());
                        // After previous() the cursor sits at the last index. For example, with
                        // values [10, 15, 20] and value 35, value becomes 2 and 20 is shown, with
                        // plus enabled because an element remains after the cursor.
                        if (iterator.hasPrevious()) {
                            // In index mode, value becomes the list index of the entry shown, not
                            // the amount; setValue then receives that index as newValue and the
                            // list entry as amount.
                            this.value = iterator.previousIndex();
                            setValue(value, iterator.previous(), true);
                        }
                        handleButtonDisplay(iterator);
                    } else {
                        // Finds value in the list and takes the entry before it, or 0 when it is
                        // the first entry. With [5, 10, 15] and value 10, the result is 5. If
                        // value is not in the list, it is left as is.
                        double prevVal = 0;
                        for (final double val : this.values) {
                            if (value == val) {
                                value = prevVal;
                                break;
                            } else {
                                prevVal = val;
                            }
                        }
                        setValue(value, true);
                    }
                } else {
                    // At index 0 there is nothing before it, so nothing changes.
                    if (value != 0) {
                        // With [10, 15, 20] at index 2, the cursor starts at 2, value becomes 1
                        // and 15 is shown.
                        final ListIterator<Double> iterator = values.listIterator((int) value);
                        if (iterator.hasPrevious()) {
                            this.value = iterator.previousIndex();
                            setValue(value, iterator.previous(), true);
                        }
                        // This runs after setValue, so its cursor-based button state replaces the
                        // amount-based state that updateDisplay set.
                        handleButtonDisplay(iterator);
                    }
                }
                break;

            case QUANTITY_CONTROLLER:
                // Dont' let quantity go under 1
                if (value == 1) {
                    // At 1 the value is re-sent unchanged, so the display refreshes and the
                    // quantity listener still fires with 1.
                    setValue(value, true);
                    quantityDecreaseBtn.setAlpha(.3f);
                    quantityDecreaseBtn.setEnabled(false);
                } else {
                    setValue(value - 1, true);
                    quantityDecreaseBtn.setAlpha(1.0f);
                    quantityDecreaseBtn.setEnabled(true);
                }
                // These checks read value after setValue has updated it.
                if (value < 99) {
                    quantityIncreaseBtn.setAlpha(1.0f);
                    quantityIncreaseBtn.setEnabled(true);
                }
                if (value == 1) {
                    quantityDecreaseBtn.setAlpha(.3f);
                    quantityDecreaseBtn.setEnabled(false);
                }
                break;
            case DONATIONS_CONTROLLER:
                if (!isSequence) {
                    // prevIndex counts entries less than value, so the cursor sits just before
                    // the current amount. Example: values [5, 10, 20] with value 10 gives
                    // prevIndex 1, and previous() returns 5. As in increase, value becomes the
                    // entry's index, since the listener then switches the control to sequence mode.
                    for (final double val : this.values) {
                        if (value <= val) {
                            break;
                        }
                        prevIndex++;
                    }
                    final ListIterator<Double> iterator = values.listIterator(prevIndex);
                    if (iterator.hasPrevious()) {
                        this.value = iterator.previousIndex();
                        setValue(value, iterator.previous(), true);
                    }
                } else {
                    final ListIterator<Double> iterator = values.listIterator((int) value);
                    if (iterator.hasPrevious()) {
                        this.value = iterator.previousIndex();
                        setValue(value, iterator.previous(), true);
                    }
                    handleButtonDisplay(iterator);
                }
                break;
        }
    }

    /**
     * Increase rules mirror the decrease rules. The index moves forward by one in sequence mode, a
     * raw tip adds one, a quantity adds one up to 99, and a raw donation jumps to the next higher
     * entry.
     */
    private synchronized void handleQuantityIncrease() {
        int prevIndex = 0;
        switch (type) {
            case TIP_CONTROLLER:
                if (!isSequence) {
                    // A cursor at values.size() has no next, so above 30 this branch changes
                    // nothing.
                    if (value > 30) {
                        final ListIterator<Double> iterator = values.listIterator(values.size());
                        if (iterator.hasNext()) {
                            this.value = iterator.nextIndex();
                            setValue(value, iterator.next(), true);
                            handleButtonDisplay(iterator);
                        }
                    } else {
                        // A raw tip steps by whole units, for example 15 to 16, with no check
                        // against the list.
                        setValue(value + 1, true);
                    }
                } else {
                    // The cursor starts one past the current index. With [10, 15, 20] at index 1,
                    // the cursor is 2, value becomes 2 and 20 is shown. The cursor then sits at 3
                    // with no next, so plus is disabled.
                    final ListIterator<Double> iterator = this.values.listIterator((int) value + 1);
                    if (iterator.hasNext()) {
                        this.value = iterator.nextIndex();
                        setValue(value, iterator.next(), true);
                        handleButtonDisplay(iterator);
                    }
                }
                break;

            case QUANTITY_CONTROLLER:
                // Dont' let qty go over 99
                if (value < 99) {
                    setValue(value + 1, true);
                    quantityIncreaseBtn.setAlpha(1.0f);
                    quantityIncreaseBtn.setEnabled(true);
                } else {
                    // At 99 the value stays unchanged and plus is dimmed to 0.5 and disabled.
                    quantityIncreaseBtn.setAlpha(.5f);
                    quantityIncreaseBtn.setEnabled(false);
                }
                if (value > 1) {
                    quantityDecreaseBtn.setAlpha(1.0f);
                    quantityDecreaseBtn.setEnabled(true);
                }
                break;
            case DONATIONS_CONTROLLER:
                if (!isSequence) {
                    for (final double val : this.values) {
                        if (value < val) {
                            break;
                        }
                        prevIndex++;
                    }
                    // Entries up to and including value are counted: with values [5, 10, 20] and value 10 the
                    // cursor is at 2 and next() returns 20. When value is at or past the last
                    // entry there is no next, so nothing changes.
                    final ListIterator<Double> iterator = values.listIterator(prevIndex);
                    if (iterator.hasNext()) {
                        this.value = iterator.nextIndex();
                        setValue(value, iterator.next(), true);
                        handleButtonDisplay(iterator);
                    }
                } else {
                    final ListIterator<Double> iterator = values.listIterator((int) value + 1);
                    if (iterator.hasNext()) {
                        this.value = iterator.nextIndex();
                        setValue(value, iterator.next(), true);
                        handleButtonDisplay(iterator);
                    }
                }
                break;
        }
    }

    /**
     * Sets each button from the cursor's position: plus is enabled when an element remains after
     * the cursor, and minus when one remains before it. Callers pass the iterator after next() or
     * previous() has moved it.
     */
    private void handleButtonDisplay(ListIterator<Double> iterator) {
        if (quantityIncreaseBtn != null) {
            if (iterator.hasNext()) {
                quantityIncreaseBtn.setAlpha(1.0f);
                quantityIncreaseBtn.setEnabled(true);
            } else {
                quantityIncreaseBtn.setAlpha(.5f);
                quantityIncreaseBtn.setEnabled(false);
            }
        }

        if (quantityDecreaseBtn != null) {
            if (iterator.hasPrevious()) {
                quantityDecreaseBtn.setAlpha(1.0f);
                quantityDecreaseBtn.setEnabled(true);
            } else {
                quantityDecreaseBtn.setAlpha(0.3f);
                quantityDecreaseBtn.setEnabled(false);
            }
        }
    }

    /**
     * amount is the value shown and passed to listeners; newQuantity is shown only when no
     * formatter is set. For tips, amount decides button state, so an amount above 30 always disables
     * plus.
     */
    private void updateDisplay(double newQuantity, double amount) {
        String text;
        switch (type) {
            case TIP_CONTROLLER:
                if (totalFormatter != null) {
                    // The amount, not the index, decides the tip button state here. Without a
                    // formatter the buttons are left as they were.
                    text = totalFormatter.format(0, amount, "");
                    if (amount > 30) {
                        quantityDecreaseBtn.setAlpha(1.0f);
                        quantityDecreaseBtn.setEnabled(true);
                        quantityIncreaseBtn.setAlpha(.5f);
                        quantityIncreaseBtn.setEnabled(false);
                    } else if (amount == 0) {
                        quantityDecreaseBtn.setAlpha(.3f);
                        quantityDecreaseBtn.setEnabled(false);
                        quantityIncreaseBtn.setAlpha(1.0f);
                        quantityIncreaseBtn.setEnabled(true);
                    } else {
                        quantityDecreaseBtn.setAlpha(1.0f);
                        quantityDecreaseBtn.setEnabled(true);
                        quantityIncreaseBtn.setAlpha(1.0f);
                        quantityIncreaseBtn.setEnabled(true);
                    }
                } else {
                    text = CalculationUtil.formatPercent(amount);
                }
                // In sequence mode the label is black, otherwise light grey.
                if (isSequence) {
                    quantityTotalTv.setTextColor(ContextCompat.getColor(quantityTotalTv.getContext(), R.color.primary_black));
                } else {
                    quantityTotalTv.setTextColor(ContextCompat.getColor(quantityTotalTv.getContext(), R.color.light_grey));
                }
                break;
            case QUANTITY_CONTROLLER:
                if (totalFormatter != null) {
                    text = totalFormatter.format(0, amount, currencySymbol);
                } else {
                    // newQuantity is a double, so 3 shows as "3.0".
                    text = String.valueOf(newQuantity);
                }
                quantityTotalTv.setTextColor(ContextCompat.getColor(quantityTotalTv.getContext(), R.color.primary_black));

                break;
            case DONATIONS_CONTROLLER:
                if (totalFormatter != null) {
                    text = totalFormatter.format(0, amount, currencySymbol);
                } else {
                    text = String.valueOf(newQuantity);
                }
                // An amount at or past the last entry disables plus. An amount at or below the
                // first entry disables minus. With [5, 10, 20] and amount 10, both stay enabled.
                if (amount >= this.values.get(this.values.size() - 1)) {
                    quantityDecreaseBtn.setAlpha(1.0f);
                    quantityDecreaseBtn.setEnabled(true);
                    quantityIncreaseBtn.setAlpha(.5f);
                    quantityIncreaseBtn.setEnabled(false);
                } else if (amount <= this.values.get(0)) {
                    quantityDecreaseBtn.setAlpha(.3f);
                    quantityDecreaseBtn.setEnabled(false);
                    quantityIncreaseBtn.setAlpha(1.0f);
                    quantityIncreaseBtn.setEnabled(true);
                } else {
                    quantityDecreaseBtn.setAlpha(1.0f);
                    quantityDecreaseBtn.setEnabled(true);
                    quantityIncreaseBtn.setAlpha(1.0f);
                    quantityIncreaseBtn.setEnabled(true);
                }
                quantityTotalTv.setTextColor(ContextCompat.getColor(quantityTotalTv.getContext(), R.color.primary_black));

                break;
            default:
                // Any other type code shows "0".
                text = "0";
        }
        setQuantityText(text);
    }

    /**
     * Null or empty text is ignored and the old label remains. The font is 14 dp up to 9
     * characters, 13 dp at exactly 10, and 12 dp beyond that.
     */
    private void setQuantityText(String text) {
        if (text != null && text.length() > 0) {
            if (text.length() > 10) {
                quantityTotalTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else if (text.length() > 9) {
                quantityTotalTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            } else {
                quantityTotalTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            quantityTotalTv.setText(text);
        }
    }

    /**
     * Stores type and currency before any display update, since updateDisplay branches on them. In
     * sequence mode newValue is an index, and an index outside the list (such as -1 for no choice)
     * is ignored; no listener fires here because propagate is false.
     */
    public void setValue(double newValue, String currencySymbol, int type) {
        this.type = type;
        this.currencySymbol = currencySymbol;
        if (!isSequence) {
            // In raw mode, newValue is both the stored value and the shown amount.
            setValue(newValue, false);
        } else if (newValue >= 0 && newValue < this.values.size()) {
            setValue(newValue, this.values.get((int) newValue), false);
            // The cursor is placed at newValue, so plus is enabled because that element exists,
            // and minus is enabled only when newValue is above 0. For index 0 in [10, 15, 20],
            // minus is disabled.
            handleButtonDisplay(this.values.listIterator((int) newValue));
        }

    }

    /**
     * Used by the quantity mode and the raw tip mode, where the number stored and the number shown
     * are the same.
     */
    private void setValue(double newValue, boolean propagate) {
        setValue(newValue, newValue, propagate);
    }


    /**
     * Clamps amount into [min, max] when either bound is set. Hitting or passing a bound counts as
     * a change only if amount already equals that bound, so an out-of-range amount updates neither
     * value nor the percentage listener, though the display and quantity listener still get the
     * clamped amount.
     */
    private void setValue(double newValue, double amount, boolean propagate) {
        // The max check runs after the min check, so when both bounds are hit, the max result
        // decides changed and amount.
        boolean changed = true;
        if (this.min != null && amount <= this.min) {
            changed = amount == this.min;
            amount = this.min;
        }

        if (this.max != null && amount >= this.max) {
            changed = amount == this.max;
            amount = this.max;
        }

        // An unchanged value, or a clamped amount that did not already equal its bound, skips both
        // the store and the percentage callback. The index is cast to int before widening to the
        // listener's long.
        if (changed && this.value != newValue) {
            this.value = newValue;
            if (percentageChangeListener != null) {
                percentageChangeListener.onPercentageChange((int) newValue, amount);
            }
        }

        updateDisplay(newValue, amount);

        if (propagate && quantityChangeListener != null) {
            // This passes the stored value, which equals newValue only when the update above took
            // effect.
            quantityChangeListener.onQuantityChange((int) value, amount);
        }
    }

    /**
     * The caller's list reference is kept as is, so later changes to that list affect stepping.
     * Both listeners are replaced, including with null.
     */
    public void setValues(List<Double> values, QuantityChangeListener quantityChangeListener, PercentageChangeListener percentageChangeListener) {
        this.values = values;
        this.quantityChangeListener = quantityChangeListener;
        this.percentageChangeListener = percentageChangeListener;
    }

    /**
     * Nothing is redrawn here. The new mode applies from the next setValue or click.
     */
    public void setSequence(boolean sequence) {
        isSequence = sequence;
    }

    public void setMin(Double min) {
        this.min = min;
    }

    public void setMax(Double max) {
        this.max = max;
    }

    public void setTotalDisplayFormatter(TotalFormatter totalFormatter) {
        this.totalFormatter = totalFormatter;
    }

    /**
     * This replaces the listener set by setValues and keeps the percentage listener.
     */
    public void setQuantityChangeListener(QuantityChangeListener quantityChangeListener) {
        this.quantityChangeListener = quantityChangeListener;
    }
}
