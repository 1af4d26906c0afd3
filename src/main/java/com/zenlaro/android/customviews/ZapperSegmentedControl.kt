package com.zenlaro.android.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.zenlaro.android.R

/**
 * Creates Zapper specific segment control
 */
class ZapperSegmentedControl : RadioGroup {
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        setBackgroundResource(R.drawable.segmented_button_background)
    }

    /**
     * Both inflated and default layout params pass through the same adjustment, so children added
     * from XML or from code get equal widths.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return adjustLayoutParams(super.generateLayoutParams(attrs))
    }

    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return adjustLayoutParams(super.generateDefaultLayoutParams() as LayoutParams) as LinearLayout.LayoutParams
    }

    /**
     * Adjust bars sizes. If the segmented control is horizontal, then all buttons should be the
     * same width
     *
     * @param layoutParams The original layoutParams.
     * @return The same layoutParams, unchanged if vertical, with zero width and equal weight if horizontal.
     */
    private fun adjustLayoutParams(layoutParams: LayoutParams): LayoutParams {
        // Orientation is read when each child's params are built, so switching to horizontal later
        // leaves earlier children unadjusted.
        if (orientation == LinearLayout.HORIZONTAL) {
            // Zero width with weight 1 splits the free space evenly: three buttons in a 300px
            // control get 100px each, whatever their text length.
            layoutParams.width = 0
            layoutParams.weight = 1f
        }
        return layoutParams
    }
}
