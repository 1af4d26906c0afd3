/*
 * Supplies content for a Row: the legal info string drawn as centered, dark grey, 14sp text.
 * Resources are resolved at composition, so the text and color follow the current locale and
 * theme.
 */
package com.zenlaro.android.information.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zenlaro.android.R

/**
 * As a top-level value, the lambda is created once and the same instance is reused.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {
   Text(text = stringResource(id = R.string.Zapper_legal_info),
       style = TextStyle(
           color = colorResource(id = R.color.dark_grey),
           fontSize = 14.sp,
           textAlign = TextAlign.Center
       ))
}
