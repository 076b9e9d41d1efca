/*
 * Produces a ReservationViewModel on demand as a no-argument function. Each call resolves the view
 * model through Koin against the activity's ViewModelStore and Koin scope.
 */
package com.syletro.driverapp.ui2.reservation

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ReservationViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ReservationViewModel {
    /**
     * When an extras producer is given, its extras replace the activity's default creation extras.
     * The qualifier and parameters are passed through unchanged.
     */
    override fun invoke(): ReservationViewModel = resolveViewModel(
        ReservationViewModel::class,
        activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        scope = activity.getKoinScope(),
        qualifier = qualifier,
        parameters = parameters
    )
}
