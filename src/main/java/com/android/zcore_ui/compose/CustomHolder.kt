/*
 * Reusable Jetpack Compose pieces for the app's screens: a host that embeds a Fragment in a View
 * container, a top app bar and a bottom-sheet header with back arrows, a bottom-sheet scaffold
 * wrapper, a pager-driven tab indicator and a box that layers content over a remote image. The
 * functions keep no state of their own. Callers own the BottomSheetScaffoldState and PagerState
 * and pass them in. Back navigation is left to the lambdas passed in, which run when the chevron
 * is tapped.
 */
package com.android.zcore_ui.compose

import android.widget.FrameLayout
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import coil.compose.rememberAsyncImagePainter
import com.android.zcore_ui.R
import kotlinx.coroutines.CoroutineScope

/**
 * Hosts a Fragment inside Compose by creating a FrameLayout and adding the fragment into it
 * through the given FragmentManager.
 */
@Composable
fun FragmentComponent(
    manager: FragmentManager?,
    modifier: Modifier = Modifier,
    fragment: Fragment
) {
    AndroidView({ context ->
        FrameLayout(context).also {
            // The fragment transaction finds its container by id, so each hosting layout gets a
            // freshly generated one.
            it.id = ViewCompat.generateViewId()
        }
    }, modifier = modifier, update = {
        manager?.takeIf { !fragment.isAdded }?.let { fragmentManager ->
            with(fragmentManager.beginTransaction()) {
                // The update block can run again on recomposition. The isAdded check stops a
                // second add of the same fragment, and with a null manager nothing is added. The
                // class's simple name becomes the fragment tag.
                add(it.id, fragment, fragment::class.simpleName)
                // commit() schedules the transaction rather than running it at once, so the
                // fragment's view appears in the container a little later.
                commit()
            }
        }
    })
}

/**
 * Top app bar with a white bold centred title and a tinted back chevron. containerColor is a color
 * resource id, resolved through colorResource, not a color value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZapperAppBar(
    modifier: Modifier,
    title: String,
    containerColor: Int,
    onBackPressed: () -> Unit
) {
    TopAppBar(title = {
        Text(
            text = title, modifier = modifier, style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = 17.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
    }, colors = TopAppBarColors(
        containerColor = colorResource(containerColor),
        scrolledContainerColor = colorResource(R.color.transparent),
        navigationIconContentColor = colorResource(R.color.white),
        titleContentColor = colorResource(R.color.white),
        actionIconContentColor = colorResource(R.color.white)
    ), modifier = modifier, navigationIcon = {
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_left),
            contentDescription = null,
            modifier = Modifier
                .size(34.dp)
                .padding(start = 14.dp)
                .clickable {
                    // Padding is applied before clickable, so the tap area is the 34dp box minus
                    // its 14dp start inset: 20dp wide and 34dp tall.
                    onBackPressed()
                },
            colorFilter = ColorFilter.tint(colorResource(R.color.off_white).copy(alpha = 1f))
        )
    })
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZapperBottomSheet(
    modifier: Modifier,
    sheetState: BottomSheetScaffoldState,
    topBar: (@Composable () -> Unit)? = null,
    sheetContent: @Composable () -> Unit = {},
    dragHandle: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit = {}
) {
    // With a peek height of 0dp the sheet is entirely out of view until the caller expands
    // sheetState. A null dragHandle leaves the handle out.
    BottomSheetScaffold(sheetContent = {
        sheetContent()
    }, modifier = modifier, scaffoldState = sheetState, sheetPeekHeight = 0.dp, sheetDragHandle = dragHandle,
            topBar = topBar, content = {
                content()
            })
}

/**
 * Returns the indicator lambda a tab row calls with its tab positions. It draws a 16x8dp arrow
 * image at the tab of the pager's current page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun zapperTabIndicator(pagerState: PagerState): @Composable (List<TabPosition>) -> Unit =
    {
        val modifier = with(TabRowDefaults) {
            // Indexes the positions by the current page, so the tab row needs at least as many
            // tabs as the pager has pages.
            Modifier.tabIndicatorOffset(it[pagerState.currentPage])
        }
            .height(8.dp)
            .width(16.dp)
        Image(painterResource(id = R.drawable.ic_tab_arrow), null, modifier = modifier)
    }


/**
 * Header row for a sheet: a grey 24dp chevron that calls onBackArrowClick, then the title centred
 * in the remaining width.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZapperBottomSheetHeader(
    modifier: Modifier,
    scope: CoroutineScope,
    sheetState: BottomSheetScaffoldState,
    title: String,
    onBackArrowClick: () -> Unit
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(id = R.drawable.ic_chevron_left), contentDescription = null, modifier = Modifier.size(24.dp).clickable {
            onBackArrowClick()
        }, colorFilter = ColorFilter.tint(colorResource(R.color.medium_grey).copy(alpha = 1f)))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // The 44dp right padding narrows the span the centred text occupies, which moves the
            // text's centre 22dp left of the box's centre.
            Text(
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .absolutePadding(right = 44.dp)
                    .semantics(mergeDescendants = false) {
                        // Built from the trimmed title, so " Offers " yields "OffersTestTag". The
                        // same string is also set as the content description.
                        testTag = title.trim() + "TestTag"
                        contentDescription = title.trim() + "TestTag"
                    }
                    .fillMaxWidth()
                    .wrapContentHeight(), text = title, style = TextStyle(
                    color = colorResource(R.color.dark_grey),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            )
        }
    }
}

@Composable
fun EarnedView() {
}

/**
 * A 203dp-tall, full-width box that shows the image Coil loads from imageUrl, with content drawn
 * over it.
 */
@Composable
fun ImageBackground(imageUrl: String, content:@Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(203.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // ContentScale.Fit keeps the whole image visible inside the 203dp area, so an image with a
        // different aspect ratio leaves empty bands at the sides or at the top and bottom.
        Image(
            painter = rememberAsyncImagePainter(
                model = imageUrl,
            ),
            contentDescription = null,
            modifier = Modifier
            .fillMaxWidth()
            .height(203.dp),
            contentScale = ContentScale.Fit,
        )
        // Composed after the image, so content is layered above it, aligned to the top-start
        // corner.
        content()
    }

}
