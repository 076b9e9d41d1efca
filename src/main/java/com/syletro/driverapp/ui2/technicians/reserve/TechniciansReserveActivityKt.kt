/*
 * Builds the reserve flow's navigation: a Scaffold holds a NavHost that starts at the technicians
 * search route and has one destination for each entry in ScreenNavigationSpec.reserveScreens.
 */
@file:JvmName("TechniciansReserveActivityKt")

package com.syletro.driverapp.ui2.technicians.reserve

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.syletro.driverapp.ui2.navigation.ScreenNavigationSpec
import com.syletro.driverapp.ui2.technicians.navigation.TechniciansSearchNavigationSpec

@Composable
fun Reserve() {
    // Remembered so one controller and back stack survive recomposition; every screen gets it to
    // navigate.
    val navController = rememberNavController()
    val startDestination = TechniciansSearchNavigationSpec.route

    Scaffold { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = Modifier.padding(innerPadding),
        ) {
            // Each spec gives its route, arguments and deep links, and its Content gets the back
            // stack entry to read those arguments.
            ScreenNavigationSpec.reserveScreens.forEach { spec ->
                composable(spec.route, arguments = spec.arguments, deepLinks = spec.deepLinks) {
                    spec.Content(navController, it)
                }
            }
        }
    }
}
