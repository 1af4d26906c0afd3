/*
 * Builds list rows for Compose screens: a white card with rounded corners, wrapped in ShadowBox,
 * holding a grey-tinted icon on the left and caller-supplied content on the right. The two row
 * functions share identical layout and differ only in whether the icon comes as a drawable
 * resource id or a ready Painter. titleAndDescription is a two-line text block suited to fill that
 * content slot. There is no shared state; colours are read from resources on every composition.
 */
package com.android.zcore_ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.zcore_ui.R

@Preview
@Composable
private fun preview() {
}

/**
 * Resolves the icon from a drawable resource id; otherwise identical to
 * RoundedCornerListItemWithImage.
 */
@Composable
fun RoundedCornerListItem(
    @DrawableRes icon: Int, content: @Composable () -> Unit
) {
    // One shape object is given to both ShadowBox and the background, so the shadow outline and
    // the white fill use the same 8 dp corners.
    val shadowShape = RoundedCornerShape(8.dp)
    ShadowBox(
        shadowsize = 1.dp,
        modifier = Modifier, cornerRadius = shadowShape, normalTheme = true
    ) {
        // Padding comes before clip and background, so the 16 dp side margins and 8 dp top gap
        // stay transparent. The 64 dp minimum height applies to the white area, making the whole
        // box at least 8 + 64 = 72 dp tall.
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
                .defaultMinSize(minHeight = 64.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(color = colorResource(R.color.white), shadowShape),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 72 x 64 dp slot minus 16 dp padding on each side and 12 dp above and below
                // leaves a 40 x 40 dp drawing area. The tint recolours every opaque pixel light
                // grey, so the icon's own colours are lost.
                Image(
                    painter = painterResource(icon),
                    contentDescription = "Icon",
                    modifier = Modifier
                        .width(72.dp)
                        .height(64.dp)
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                    colorFilter = ColorFilter.tint(color = colorResource(R.color.light_grey))
                )
                // Row measures unweighted children in order, so fillMaxWidth here takes only the
                // width left after the 72 dp icon. The 12 dp vertical padding matches the icon's.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Takes any Painter instead of a resource id. The light grey tint is still applied, so full-colour
 * images also render as a grey silhouette.
 */
@Composable
fun RoundedCornerListItemWithImage(
    icon: Painter, content: @Composable () -> Unit
) {
    val shadowShape = RoundedCornerShape(8.dp)
    ShadowBox(
        shadowsize = 1.dp,
        modifier = Modifier, cornerRadius = shadowShape, normalTheme = true
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
                .defaultMinSize(minHeight = 64.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(color = colorResource(R.color.white), shadowShape),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = icon,
                    contentDescription = "Icon",
                    modifier = Modifier
                        .width(72.dp)
                        .height(64.dp)
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                    colorFilter = ColorFilter.tint(color = colorResource(R.color.light_grey))
                )
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
        }
    }
}
/**
 * Each line is at least 24 dp tall. Inside the row's 12 dp top and bottom padding, that gives 12 +
 * 24 + 24 + 12 = 72 dp, which exceeds the card's 64 dp minimum.
 */
@Composable
fun titleAndDescription(title: String, description: String) {
    // The 16 dp end padding keeps text off the card's right edge, because the content box has no
    // end padding of its own.
    Column(
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The shadow is offset about one pixel down and to the right in off_white behind each dark
        // grey glyph.
        Text(
            text = title, modifier = Modifier
                .defaultMinSize(minHeight = 24.dp)
                .wrapContentHeight(Alignment.CenterVertically), style = TextStyle(
                color = colorResource(R.color.dark_grey),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                shadow = Shadow(
                    color = colorResource(R.color.off_white), offset = Offset(x = 0.99f, y = 0.99f)
                )
            )
        )
        // Same style as the title except for the bold weight.
        Text(
            text = description, modifier = Modifier
                .defaultMinSize(minHeight = 24.dp)
                .wrapContentHeight(Alignment.CenterVertically), style = TextStyle(
                color = colorResource(R.color.dark_grey),
                fontSize = 14.sp,
                shadow = Shadow(
                    color = colorResource(R.color.off_white), offset = Offset(x = 0.99f, y = 0.99f)
                )
            )
        )
    }
}
