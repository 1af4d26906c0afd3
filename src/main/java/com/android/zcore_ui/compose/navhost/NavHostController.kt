/*
 * Builds a full-size navigation host that starts at the given route and registers one destination
 * per list entry. Each entry's routeId becomes a route, and its stored composable is drawn while
 * that route is active. Every screen enters with a leftward slide and exits with a rightward
 * slide, each over 200 milliseconds.
 */
package com.android.zcore_ui.compose.navhost

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import java.util.ArrayList

@Composable
fun NavHostController(
    navHostController: NavHostController,
    destination: String,
    routeList: ArrayList<ViewDestination>
){
    // The destination argument should equal one of the list's routeId values so the graph has a
    // starting screen.
    NavHost(
        navController = navHostController,
        startDestination = destination,
        Modifier.fillMaxSize()
    ) {
        routeList.forEach { view ->
            composable(
                route = view.routeId,
                enterTransition = {
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Left,
                        animationSpec = tween(200)
                    )
                }, exitTransition = {
                    slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.Right,
                        animationSpec = tween(200)
                    )
                }
            ){
                view.viewContent()
            }

        }
    }
}
