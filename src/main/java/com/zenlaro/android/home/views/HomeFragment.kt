/*
 * Shows the home screen as a two-by-two grid of colored tiles, drawn with Jetpack Compose inside a
 * classic fragment. onCreateView inflates an XML layout and hands its ComposeView the HomeView
 * composable, so the grid renders inside the normal view hierarchy. Each time the fragment
 * resumes, it reapplies the menu icon, system bar styling and action bar title through
 * setMenuIcon, setStatusAndNavigationBarLight and setActionBarTitle. Only the payments tile is
 * wired to navigation; the loyalty, inbox and vouchers tiles show an icon and label with no click
 * handler.
 */
package com.zenlaro.android.home.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlaro.android.R
import com.zenlaro.android.base.enums.MenuIconEnum
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.information.views.AboutFragment

/**
 * Because HomeView is a member, its tile click handler reaches navigate through this fragment
 * instance.
 */
class HomeFragment : BaseFragment() {

    companion object {
        val tag : String = javaClass.simpleName
        /**
         * Builds the fragment with no arguments; nothing in this class reads a Bundle.
         */
        fun newInstance() = HomeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself, and a view that already has a parent cannot be added again.
        val view = inflater.inflate(R.layout.fragment_home_compose, container, false)
        view?.let {
            // The layout must contain a ComposeView with id composeView, or this call fails on a
            // null view; setContent then composes HomeView into it.
            it.findViewById<ComposeView>(R.id.composeView).setContent {
                HomeView()
            }
        }

        return view
    }

    /**
     * Runs on every return to the foreground, not only the first show, so the menu icon, bar
     * styling and title are reapplied, for example after back navigation from another screen.
     */
    override fun onResume() {
        super.onResume()
        setMenuIcon(MenuIconEnum.HOME_MENU_ICON)
        setStatusAndNavigationBarLight(false, false, 0)
        setActionBarTitle("")
    }

    /**
     * register and unregister are both empty overrides, so this fragment adds no hooks of its own.
     */
    override fun register() {

    }

    override fun unregister() {
    }

    /**
     * Lays out four tiles in two columns of two, each tile holding an icon centered above a white
     * label.
     */
    @Composable
    fun HomeView() {
        Box() {
        }
        // The left column takes fillMaxWidth(0.5f), and the right column's fillMaxWidth fills what
        // is left, because a Row measures unweighted children in order against the remaining
        // width; on a 360dp-wide screen each column gets 180dp.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Left column
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // fillMaxHeight(0.5f) gives this tile half the column, and the loyalty tile below
                // uses fillMaxHeight, so it takes the rest; with a 640dp column each gets 320dp.
                // Because background comes before clickable, the press ripple draws over the fill.
                Box(
                    modifier = Modifier
                        .fillMaxHeight(0.5f)
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.primary_blue))
                        .clickable {
                            // This is the only click handler in the grid: it navigates to the
                            // payments destination with a null argument bundle.
                            navigate(R.id.payments_dgs_quadrant, null)
                        },
                ) {
                    // Centers the icon and label as one group within the tile; the same block
                    // repeats in all four tiles, changing only the drawable, description, string
                    // and tile color.
                    Column(
                        modifier =  Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The height is fixed at 72dp, and ContentScale.Fit scales the drawable
                        // uniformly to fit that box without cropping.
                        Image(
                            painter = painterResource(id = R.drawable.ic_payments),
                            contentDescription = "Digital goods and services",
                            modifier = Modifier.height(72.dp),
                            contentScale = ContentScale.Fit
                        )
                        // textAlign Center keeps each line centered under the icon when a long
                        // label wraps, and lineHeight 20sp sets the spacing between those lines.
                        Text(
                            text = stringResource(id = R.string.Zapper_Payments),
                            style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                        )
                    }
                }
                // Loyalty
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.blue_dark))
                ) {
                    // The loyalty tile fills the remaining lower half of the left column and has
                    // no click handler, so taps here do nothing.
                    Column(
                        modifier =  Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Uses the same 72dp Fit sizing as the payments icon so the tiles line up
                        // visually.
                        Image(
                            painter = painterResource(id = R.drawable.ic_trophy_home),
                            contentDescription = "Loyalty",
                            modifier = Modifier.height(72.dp),
                            contentScale = ContentScale.Fit
                        )
                        Text(
                            text = stringResource(id = R.string.Zapper_General_Loyalty),
                            style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                        )
                    }
                }
            }

            // right column
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Inbox
                Box(
                    modifier = Modifier
                        .fillMaxHeight(0.5f)
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.secondary_blue))
                ) {
                    // The inbox tile takes the top half of the right column through
                    // fillMaxHeight(0.5f), matching the payments tile beside it.
                    Column(
                        modifier =  Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_messages),
                            contentDescription = "Inbox",
                            modifier = Modifier.height(72.dp),
                            contentScale = ContentScale.Fit
                        )
                        // Uses the same white 14sp centered style as the other labels; changing
                        // one tile's style means changing all four copies to keep them consistent.
                        Text(
                            text = stringResource(id = R.string.Zapper_General_Messages),
                            style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                        )
                    }
                }
                // Vouchers
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.primary_green))
                ) {
                    // The vouchers tile fills the remaining lower half of the right column,
                    // aligned with the loyalty tile on the left.
                    Column(
                        modifier =  Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_vouchers),
                            contentDescription = "Vouchers",
                            modifier = Modifier.height(72.dp),
                            contentScale = ContentScale.Fit
                        )
                        // Completes the icon-over-label block for the last tile; like loyalty and
                        // inbox, this tile has no clickable modifier.
                        Text(
                            text = stringResource(id = R.string.Zapper_General_Vouchers),
                            style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                        )
                    }
                }
            }
        }
    }
}
