/*
 * Draws a landing screen split into four equal coloured tiles, with a round white scan button laid
 * over the middle. LandingScreen reads four badge counts from the model and passes each one to a
 * QuadrantButton. QuadrantButton shows BadgeBox only when its count is above zero. Taps do nothing
 * here beyond calling the callbacks. Each tile reports its LandingQuadrant value, and the centre
 * button calls onScanClick.
 */
package com.zenlaro.android.home.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zenlaro.android.R

/**
 * The model defaults to viewModel(), which is scoped to the nearest ViewModelStoreOwner. Both
 * callbacks default to no-ops, so the screen can be shown without wiring any navigation.
 */
@Composable
fun LandingScreen(
    model: LandingViewModel = viewModel(),
    onQuadrantClick: (LandingQuadrant) -> Unit = {},
    onScanClick: () -> Unit = {}
) {
    // Box draws its children in order, so CentralScanButton, which is declared after the grid
    // Column, is drawn on top of the tiles.
    Box(Modifier.fillMaxSize()) {

        Column(Modifier.fillMaxSize()) {

            // Each row takes weight 1f of the column, and each tile inside takes weight 1f of its
            // row. On a 400×800 dp screen, that makes every tile 200×400 dp.
            Row(Modifier.weight(1f)) {

                QuadrantButton(
                    label = "Payments",
                    iconRes = R.drawable.ic_payments,
                    badge = model.paymentsBadge,
                    color = Color(0xFF0057B8),
                    modifier = Modifier.weight(1f),
                    onClick = { onQuadrantClick(LandingQuadrant.Payments) }
                )

                QuadrantButton(
                    label = "Shops",
                    iconRes = R.drawable.shop_new,
                    badge = model.shopsBadge,
                    color = Color(0xFF1976D2),
                    modifier = Modifier.weight(1f),
                    onClick = { onQuadrantClick(LandingQuadrant.Shops) }
                )
            }

            Row(Modifier.weight(1f)) {

                QuadrantButton(
                    label = "Loyalty",
                    iconRes = R.drawable.loyalty_image,
                    badge = model.loyaltyBadge,
                    color = Color(0xFF003366),
                    modifier = Modifier.weight(1f),
                    onClick = { onQuadrantClick(LandingQuadrant.Loyalty) }
                )

                QuadrantButton(
                    label = "Vouchers",
                    iconRes = R.drawable.ic_vouchers,
                    badge = model.vouchersBadge,
                    color = Color(0xFF43A047),
                    modifier = Modifier.weight(1f),
                    onClick = { onQuadrantClick(LandingQuadrant.Vouchers) }
                )
            }
        }

        // The 180 dp circle is centred on the point where all four tiles meet, so it covers an
        // inner corner of each tile.
        CentralScanButton(
            modifier = Modifier
                .align(Alignment.Center)
                .size(180.dp),
            onClick = onScanClick
        )
    }
}

@Composable
fun QuadrantButton(
    label: String,
    iconRes: Int,
    badge: Int,
    color: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so the weight set by LandingScreen still applies.
    // fillMaxSize then fills that weighted cell, and clickable makes the whole coloured area a tap
    // target.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {

        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            // TopEnd alignment places the badge over the top-right corner of the 72 dp icon rather
            // than beside it.
            Box(contentAlignment = Alignment.TopEnd) {

                // Color.Unspecified keeps the drawable's own colours instead of tinting it. The
                // label also serves as the accessibility description.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = label,
                    modifier = Modifier.size(72.dp),
                    tint = Color.Unspecified
                )

                // A badge of 0 or below is not drawn at all. A badge of 3 shows a red circle with
                // "3".
                if (badge > 0) {
                    BadgeBox(badge)
                }
            }

            Spacer(Modifier.height(8.dp))

            Text(
                text = label,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun BadgeBox(count: Int) {
    // The circle stays 24 dp wide whatever the count is; only the text inside changes.
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(Color.Red, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = count.toString(),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun CentralScanButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The size of the button comes entirely from the caller's modifier, here 180 dp. The
    // background is drawn with CircleShape, so the white area is round.
    Box(
        modifier = modifier
            .background(Color.White, CircleShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {

        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            Icon(
                painter = painterResource(R.drawable.ic_scan_qr),
                contentDescription = "Scan",
                modifier = Modifier.size(72.dp),
                tint = Color.Unspecified
            )

            Spacer(Modifier.height(8.dp))

            Text(
                text = "SCAN",
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
