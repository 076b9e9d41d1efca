package com.syletro.driverapp.ui2.reserve.location

/**
 * Action that invokes [navigateBackWithLocations] only while
 * [isNavigateBackWithLocationEnable] is set.
 */
internal class NavigateBackWithLocationsAction(
    private val isNavigateBackWithLocationEnable: Boolean,
    private val navigateBackWithLocations: () -> Unit
): () -> Unit {

    override fun invoke() {
        // The flag is fixed at construction. When it is false, invoking does nothing.
        if (isNavigateBackWithLocationEnable) {
            navigateBackWithLocations.invoke()
        }
    }
}
