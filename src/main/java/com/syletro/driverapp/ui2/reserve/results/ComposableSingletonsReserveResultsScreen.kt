/*
 * Builds seven reusable composable lambda instances. Each is created once, when the object is
 * first loaded, and is then shared by every composition that reads the field. Each is made by
 * composableLambdaInstance from a fixed integer key, a false tracked flag and one content lambda,
 * then cast to the Kotlin function type that matches its parameters.
 */
package com.syletro.driverapp.ui2.reserve.results

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances for the reserve results screen, keyed for recomposition.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ReserveResultsScreenKt` {

    /**
     * Function2 over Composer and Int is the runtime shape of a parameterless composable lambda;
     * because of erasure the cast does not check the generic arguments, hence the suppressed
     * warning.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1065407582,
        false,
        ReserveResultsLambda1
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        440669308,
        false,
        ReserveResultsLambda2
    ) as Function2<Composer, Int, Unit>

    /**
     * The Function3 fields take a LazyItemScope receiver first, so they fit as item content inside
     * a lazy list.
     */
    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        135824930,
        false,
        ReserveResultsLambda3
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        481106585,
        false,
        ReserveResultsLambda4
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        681103627,
        false,
        ReserveResultsLambda5
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
        701979197,
        false,
        ReserveResultsLambda6
    ) as Function2<Composer, Int, Unit>

    internal val lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1400182191,
        false,
        ReserveResultsLambda7
    ) as Function2<Composer, Int, Unit>
}
