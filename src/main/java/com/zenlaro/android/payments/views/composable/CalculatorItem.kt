/*
 * Renders a bordered chip that shows a signed amount with its currency symbol, next to a filled
 * grey segment holding an "x". Tapping that segment calls onClick on the supplied callbacks. The
 * caller's modifier is applied only to that tappable segment, while the outer row sizes itself to
 * its content.
 */
package com.zenlaro.android.payments.views.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.zcore_ui.compose.interfaces.ComposableCallbacks
import com.zenlaro.android.R
import com.zenlaro.android.base.util.AmountDisplayUtil

/**
 * The modifier parameter styles only the close segment, not the whole chip.
 */
@Composable
fun CalculatorItem(
    modifier: Modifier,
    amount: Long,
    currencySymbol: String,
    callbacks: ComposableCallbacks
){
   // Background and border share the same 4dp corner radius, so their outlines line up.
   Row(
       modifier = Modifier.wrapContentWidth()
           .background(color = colorResource(R.color.transparent), shape = RoundedCornerShape(4.dp))
           .border(BorderStroke(1.dp, colorResource(R.color.medium_grey)), shape = RoundedCornerShape(4.dp)),
       horizontalArrangement = Arrangement.Start,
       verticalAlignment = Alignment.CenterVertically
   ) {
       // The amount is formatted with a "+ " prefix before the symbol. Any commas in the formatted
       // result are then removed, so a grouped form such as 1,500 would show as 1500.
       Text(
           text = AmountDisplayUtil.displayAmountWithCurrency((amount).toString(),"+ $currencySymbol",false).replace(",",""),
           modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp).wrapContentWidth(),
           color = colorResource(R.color.medium_grey),
           fontSize = 16.sp,
           fontWeight = FontWeight.Bold,
           textAlign = TextAlign.Center
       )
       // Only the right corners are rounded, so the segment sits flush against the text. Clickable
       // comes before padding, so the padded area also responds to taps.
       Box(
           modifier = modifier.fillMaxHeight().background(colorResource(R.color.medium_grey), shape = RoundedCornerShape(topStart = 0.dp, topEnd = 4.dp, bottomStart = 0.dp, bottomEnd = 4.dp))
               .clickable(onClick = {
                   callbacks.onClick()
               })
               .padding(horizontal = 11.dp, vertical = 5.dp),
           contentAlignment = Alignment.Center
       ){
           // White text stays readable on the grey segment fill.
           Text(
               text = "x",
               color = Color.White,
               fontSize = 16.sp,
               textAlign = TextAlign.End)
       }
   }
}
