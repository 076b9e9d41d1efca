/*
 * Builds a scaffolded navigation graph from every spec in ScreenNavigationSpec.reserveScreens,
 * starting at the reserve filters route. Each spec gives its route, arguments and deep links, and
 * draws itself from the shared controller and its back stack entry.
 */
@file:JvmName("AvailableActivityKt")

package com.syletro.driverapp.ui2.available

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.syletro.driverapp.ui2.navigation.ScreenNavigationSpec
import com.syletro.driverapp.ui2.reserve.navigation.ReserveFiltersNavigationSpec

@Composable
fun Available() {
    // Remembered, so the back stack is kept across recompositions.
    val navController: NavHostController = rememberNavController()
    val startDestination = ReserveFiltersNavigationSpec.route

    Scaffold {
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = Modifier.padding(it)
        ) {
            ScreenNavigationSpec.reserveScreens.forEach { spec ->
                composable(
                    route = spec.route,
                    arguments = spec.arguments,
                    deepLinks = spec.deepLinks
                ) { backStackEntry ->
                    spec.Content(navController, backStackEntry)
                }
            }
        }
    }
}
