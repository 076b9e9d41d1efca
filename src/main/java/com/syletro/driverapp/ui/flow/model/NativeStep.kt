/*
 * Pairs a FlowScreen with an optional remote step, URL path and custom id, and builds that step's
 * fragment.
 */
package com.syletro.driverapp.ui.flow.model

import androidx.fragment.app.Fragment
import com.syletro.driverapp.ui.flow.screens.WebFlowFragment
import com.syletro.sdk.api.model.qualifications.Step
import java.io.Serializable

class NativeStep(val screen: FlowScreen, val remoteStep: Step? = null, val urlPath: String? = null, val customId: String? = null): Serializable {

    val id = customId ?: screen.defaultId

    fun newFragmentInstance(): Fragment {
        val frag = screen.newFragment()
        // When a path is set, the WebFlowFragment arguments replace any arguments the factory set,
        // for every screen type.
        urlPath?.let {
            frag.arguments = WebFlowFragment.newArguments(it)
        }
        return frag
    }
}
