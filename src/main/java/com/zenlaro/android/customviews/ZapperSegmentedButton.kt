package com.zenlaro.android.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.zenlaro.android.R

/**
 * Part of a [ZapperSegmentedControl]. Every button in a segmented control should have the
 * same width.
 */
class ZapperSegmentedButton : AppCompatButton {
    /**
     * The non-null assertion makes a null context throw at construction rather than inside the
     * button.
     */
    constructor(context: Context?) : super(context!!)

    /**
     * Passing R.attr.segmentedButtonStyle as the default style attribute lets a theme style every
     * segmented button from inflated XML without a style on each tag.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs, R.attr.segmentedButtonStyle)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)
}
