/*
 * Renders one tappable row in a list of card types: a thumbnail, the type's name and a plus icon,
 * with a divider underneath. The thumbnail is either a remote image loaded by Coil or a tinted
 * local default icon. The caller sets topPadding and the two corner radii so that stacked rows
 * read as one rounded group, as the preview shows. Tapping anywhere on the row passes the same
 * CardType back through onClick.
 */
package com.zenlaro.store_card.presentation.composables

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zenlaro.store_card.R
import com.zenlaro.store_card.data.models.CardType

@Preview(showBackground = true)
@Composable
private fun previewItem(){
    // Four rows are stacked with no gap between them. The first three form a group with an 8 dp
    // radius on the top row, square corners in the middle and an 8 dp radius on the bottom row.
    // The last row has 8 dp top padding and both radii, so it stands alone.
    Column {

        AddCardItemView(
            item = CardType("", "Test1", "", ""),
            onClick = {},
            topPadding = 0.dp, topCornerRadius = 8.dp, bottomCornerRadius = 0.dp)
        AddCardItemView(
            item = CardType("", "Test1", "", ""),
            onClick = {},
            topPadding = 0.dp, topCornerRadius = 0.dp, bottomCornerRadius = 0.dp)
        AddCardItemView(
            item = CardType("", "Test1", "", ""),
            onClick = {},
            topPadding = 0.dp, topCornerRadius = 0.dp, bottomCornerRadius = 8.dp)
        AddCardItemView(
            item = CardType("", "Test1", "", ""),
            onClick = {},
            topPadding = 8.dp, topCornerRadius = 8.dp, bottomCornerRadius = 8.dp)
    }
}

/**
 * With the 0.dp defaults the row is square and flush with its neighbours. topCornerRadius rounds
 * both top corners and bottomCornerRadius rounds both bottom corners.
 */
@Composable
fun AddCardItemView(item: CardType, onClick: (CardType) -> Unit, topPadding: Dp = 0.dp, topCornerRadius: Dp = 0.dp, bottomCornerRadius: Dp = 0.dp){
    // Padding comes before clip, so the top gap stays outside the white shape and outside the
    // touch area. Clip comes before background and clickable, so the white fill and the ripple
    // follow the rounded corners.
    Column(Modifier.padding(top = topPadding)
        .clip(RoundedCornerShape(topStart = topCornerRadius, topEnd = topCornerRadius, bottomStart = bottomCornerRadius, bottomEnd = bottomCornerRadius))
        .background(color = colorResource(id= R.color.white))
        .clickable {
            onClick(item)
        }){

        // SpaceBetween keeps the thumbnail-and-name group at the start and pushes the plus icon to
        // the end.
        Row(Modifier.padding(16.dp).fillMaxWidth().wrapContentHeight(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
            Row(Modifier.wrapContentHeight().wrapContentWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){

                val shadowColor = colorResource(id = R.color.primary_black)
                // The shadow uses clip = false so it draws outside the card's bounds. All four
                // CardColors are blue_dark, so the card looks the same enabled or disabled, and
                // blue shows through any transparent part of the thumbnail.
                Card(modifier = Modifier
                    .wrapContentSize()
                    .shadow(elevation = 2.dp, shape = RoundedCornerShape(2.dp), clip = false, ambientColor = shadowColor, spotColor = shadowColor),
                    shape= RoundedCornerShape(2.dp),
                    colors = CardColors(
                        containerColor = colorResource(id = R.color.blue_dark),
                        contentColor = colorResource(R.color.blue_dark),
                        disabledContainerColor = colorResource(R.color.blue_dark),
                        disabledContentColor = colorResource(R.color.blue_dark)
                    )){ //Card
                    // Any non-empty thumbNail is handed to Coil as the image source. An empty one
                    // shows the local default icon instead.
                    if (item.thumbNail.length>0) {
                        val ctx = LocalContext.current
                        val imgRequest = ImageRequest.Builder(ctx).data(item.thumbNail)
                            .allowHardware(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) true else false).build()
                        // The same drawable serves as the placeholder while loading and as the
                        // fallback that Coil shows for null data.
                        val placeholder = painterResource(id = com.android.zcore_ui.R.drawable.ic_cardtype_placeholder)
                        val fallBG = painterResource(id = com.android.zcore_ui.R.drawable.ic_cardtype_placeholder)
                        // FillBounds stretches the image to exactly 48 by 32 dp, ignoring its
                        // aspect ratio.
                        AsyncImage(model = imgRequest, contentDescription = null,
                            modifier = Modifier.width(48.dp).height(32.dp).background(color = colorResource(id = com.android.zcore_ui.R.color.transparent)),
                            placeholder = placeholder,
                            fallback = fallBG,
                            contentScale = ContentScale.FillBounds
                        )

                    } else {
                        // The box has the same 48 by 32 dp size as the remote image, so both
                        // branches take the same space. The 16 dp icon is centred and tinted fully
                        // opaque white.
                        Box(modifier = Modifier.width(48.dp).height(32.dp).background(color = colorResource(id = R.color.blue_dark)), contentAlignment = Alignment.Center){
                            Image(painter = painterResource(id = R.drawable.img_card_default),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp).clip(RoundedCornerShape(size = 2.dp)),
                                colorFilter = ColorFilter.tint(colorResource(R.color.white).copy(alpha = 1f),)
                            )//Image
                        }
                    }

                }//Card

                val name = item.name
                // The 16 dp padding on each side separates the name from the thumbnail and from
                // the plus icon.
                Text(text = name,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.dark_grey),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.sp
                    ))
            }

            // The plus icon is decorative, with a null contentDescription. Taps are handled by the
            // whole clickable column, not by the icon.
            Image(painter = painterResource(id = R.drawable.ic_plus),
                contentDescription = null,
                modifier = Modifier.height(12.dp).width(12.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.dark_grey))
            )

        }
        // The divider sits inside the clipped column, so it is drawn under every row, including
        // the last row of a rounded group.
        HorizontalDivider(color = colorResource(id = R.color.very_light_grey))

    }
}
