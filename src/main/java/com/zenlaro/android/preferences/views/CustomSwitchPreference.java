/*
 * Keeps its checked state only in memory, since it is not persisted, and hands each user toggle to
 * an optional SwitchCheckChangeListener. Every bind finds the switch widget by its id and rewires
 * it.
 */
package com.zenlaro.android.preferences.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.zenlaro.android.R;

/**
 * Switch preference whose switch can be toggled while the row itself is not selectable. A toggle
 * sets the checked state first, then tells the listener.
 */
public class CustomSwitchPreference extends SwitchPreferenceCompat {

    private SwitchCheckChangeListener switchCheckChangeListener;

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPersistent(false);
    }

    public void setSwitchCheckedChangeListener(SwitchCheckChangeListener listener) {
        this.switchCheckChangeListener = listener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View switchView = holder.findViewById(R.id.switchWidget);
        if (switchView instanceof CompoundButton) {
            CompoundButton compoundButton = (CompoundButton) switchView;
            // The old listener is removed before the widget is synced, so setting the bound state
            // on a recycled view doesn't look like a user toggle.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(isChecked());
            compoundButton.setClickable(true);
            compoundButton.setOnCheckedChangeListener((buttonView, checked) -> {
                // Ignores callbacks that match the current state, so a widget already in step
                // triggers neither setChecked nor the listener.
                if (checked == isChecked()) {
                    return;
                }
                setChecked(checked);
                if (switchCheckChangeListener != null) {
                    switchCheckChangeListener.onChange(checked);
                }
            });
        }
    }

    public interface SwitchCheckChangeListener {
        void onChange(boolean checked);
    }
}
