/*
 * Provides reusable Compose pieces for grey-themed information screens: a label and value pair on
 * one row, a centred heading over a body text, and a bordered amount chip with a tappable label.
 * Each composable is stateless and takes only its text and flags as parameters, so callers own all
 * data and re-render by passing new values. Every text colour and border colour comes from colour
 * resources, and every text style uses the same light-grey shadow offset by one pixel down and
 * right. The preview function at the top stacks all three pieces so they can be checked together
 * in the IDE.
 */
package com.android.zcore_ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.base.util.AmountDisplayUtil
import com.android.zcore_ui.R

/**
 * Private and annotated for preview only, so it renders in the IDE preview without being callable
 * from the rest of the app.
 */
@Preview
@Composable
private fun testLabelField() {
    Column(modifier = Modifier.fillMaxSize()) {
        VerticalLabelField("Store your loyalty cards here!", "Ditch the wallet clutter - store & display all your loyalty cards digitally. " +
                "\n\nThe easiest way to earn & redeem your rewards!")
        LabelField("labelText", "displayText", true)
        // The tap handler only writes a log line, which is enough to see the label area respond to
        // clicks in interactive preview.
        AmountItemGreyBorder ("+ ", "x", amount = 1000, currencySymbol = "$", onTap = {
            ZapperLog.i("", "Yippy")
        })
    }
}

@Composable
fun LabelField(labelText: String, displayText: String,  showDivider: Boolean) {
    Column {
        // The vertical padding of 20dp on each side sets the row height. The divider below sits
        // outside this padding, directly under the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 20.dp)
        ) {
            // Claims half of the row width, so long labels wrap inside the left half instead of
            // pushing the value off screen.
            Text(
                text = labelText,
                modifier = Modifier.fillMaxWidth(0.5f),
                style = TextStyle(
                    color = colorResource(id = R.color.dark_grey),
                    fontSize = 14.sp,
                    shadow = Shadow(
                        color = colorResource(id = R.color.light_grey),
                        offset = Offset(1f, 1f),
                        blurRadius = 1f
                    ),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp
                )
            )
            // Row measures children in order, so fillMaxWidth here takes only the width left after
            // the label, and End alignment pins the value to the right edge.
            Text(
                text = displayText,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = colorResource(id = R.color.dark_grey),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(700),
                    shadow = Shadow(
                        color = colorResource(id = R.color.light_grey),
                        offset = Offset(1f, 1f),
                        blurRadius = 1f
                    ),
                    textAlign = TextAlign.End,
                    lineHeight = 20.sp
                )
            )
        }

        // When showDivider is false nothing is drawn, so consecutive fields run together with only
        // their padding between them.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(0.dp)
                    .background(colorResource(id = R.color.very_light_grey))
            )
        }
    }
}

@Composable
fun VerticalLabelField(headerText: String, subText: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The heading and body both fill the width and centre their own lines, so the column's
        // horizontal alignment only matters if a child narrower than the column is added.
        Text(
            text = headerText,
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = colorResource(id = R.color.dark_grey),
                fontSize = 24.sp,
                fontWeight = FontWeight(700),
                shadow = Shadow(
                    color = colorResource(id = R.color.light_grey),
                    offset = Offset(1f, 1f),
                    blurRadius = 1f
                ),
                textAlign = TextAlign.Center,
                lineHeight = 32.sp
            )
        )
        Text(
            text = subText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            style = TextStyle(
                color = colorResource(id = R.color.dark_grey),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                shadow = Shadow(
                    color = colorResource(id = R.color.light_grey),
                    offset = Offset(1f, 1f),
                    blurRadius = 1f
                ),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
    }
}

@Composable
fun AmountItemGreyBorder(prefix: String? = "", label: String? = "", amount: Long, currencySymbol: String, onTap: () -> Unit) {
    // The row wraps its content, so the chip is as wide as the amount text plus the label box. The
    // shared 4dp corner radius lines up the border with the inner halves' rounded corners.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .background(
                color = colorResource(id = R.color.transparent),
                RoundedCornerShape(4.dp)
            )
            .border(BorderStroke(1.dp, colorResource(id = R.color.medium_grey)), RoundedCornerShape(4.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The prefix and currency symbol are joined into one symbol string before formatting. With
        // the preview values, "+ " and "$" give "+ $" for an amount of 1000.
        val displayAmount = AmountDisplayUtil.displayAmountWithCurrency((amount).toString(), "${prefix}$currencySymbol",
                 false)
        // Every comma in the formatted result is stripped. If the formatter returned a grouped
        // value such as "+ $1,000", the chip would show "+ $1000".
        Text(
            text = displayAmount.replace(",", ""),
            modifier = Modifier
                .wrapContentHeight()
                .background(
                    color= Color.White,
                    shape = RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                )
                .padding(4.dp)
                .wrapContentWidth(),
            color = colorResource(id = R.color.medium_grey),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Only this right-hand box is clickable, not the amount. Because clickable comes before
        // padding, the 11dp and 5dp padding is part of the touch area.
        Box(
            modifier = Modifier
                .background(
                    colorResource(id = R.color.medium_grey),
                    shape = RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                )
                .clickable { onTap() }
                .padding(horizontal = 11.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center // To ensure text is centered within Box
        ) {
            Text(
                text = label!!,
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.End
            )
        }
    }
}
