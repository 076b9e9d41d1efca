package com.syletro.driverapp.ui.flow.model

import com.syletro.sdk.api.model.qualifications.Requirement
import java.io.Serializable
import java.util.HashMap

class NativeFlow(val steps: List<NativeStep>, var reviewReqs: Map<String, Requirement> = emptyMap()): Serializable {

    /**
     * Mutable and unchecked; nothing here keeps it within 0 until steps.size.
     */
    var stepIndex = 0
    val stepIdToIndex = buildStepsMap(steps)

    /**
     * Throws IndexOutOfBoundsException when steps is empty or stepIndex is out of range.
     */
    val currentStep: NativeStep get() = steps[stepIndex]

    // maps each step id to its position; a later duplicate id overwrites an earlier one
    private fun buildStepsMap(steps: List<NativeStep>): HashMap<String, Int> {
        val map = HashMap<String, Int>()
        steps.forEachIndexed { index, step ->
            map[step.id] = index
        }
        return map
    }
}
