/*
 * Turns a server-side list of flow steps into native screens and inspects their requirements.
 * translateSteps maps each step to a FlowScreen, sends web-supported steps to a generated relative
 * URL, and drops unknown slugs. checkFlow then walks those steps to find the first blocked one and
 * to collect requirements, which isRequirementInProgressOrBetter queries by key.
 */
package com.syletro.driverapp.ui.flow

import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.model.NativeStep
import com.syletro.driverapp.ui.flow.model.RemoteFlowEvent
import com.syletro.driverapp.ui.flow.model.RemoteFlowResult
import com.syletro.sdk.api.model.constants.KnownRequirement
import com.syletro.sdk.api.model.constants.RequirementStatus
import com.syletro.sdk.api.model.qualifications.Requirement
import com.syletro.sdk.api.model.qualifications.Step
import java.util.UUID
import timber.log.Timber

object RemoteFlowUtil {
  fun generateWebUrl(
    objectType: String,
    objectId: Long,
    flowSlug: String,
    stepSlug: String
  ): String {
    // For example, "Reservation", 42, "checkin", "terms" gives
    // /step/ReservationDriver/checkin/terms?object_id=42; other types are used verbatim.
    val urlPrefix = if (objectType == "Reservation") {
      "ReservationDriver"
    } else {
      objectType
    }
    return "/step/$urlPrefix/$flowSlug/$stepSlug?object_id=$objectId"
  }

  fun translateSteps(remoteSteps: List<Step>, event: RemoteFlowEvent) =
    translateSteps(remoteSteps, event.objectType, event.objectId, event.flowSlug)

  fun translateSteps(
    remoteSteps: List<Step>,
    objectType: String,
    objectId: Long,
    flowSlug: String
  ): List<NativeStep> = remoteSteps.mapNotNull { remoteStep ->
    when {
      // This branch is checked first, so a web-supported step becomes WEBFLOW even if its slug has
      // a native screen; each gets a fresh random UUID.
      remoteStep.webSupport -> {
        NativeStep(
          FlowScreen.WEBFLOW,
          remoteStep,
          generateWebUrl(objectType, objectId, flowSlug, remoteStep.slug),
          UUID.randomUUID().toString()
        )
      }
      remoteStep.slug == "basic_info" -> {
        NativeStep(
          FlowScreen.SCAN_LAUNCH,
          remoteStep
        )
      }
      remoteStep.slug == "phone_entry" -> {
        NativeStep(
          FlowScreen.PHONE_ENTRY,
          remoteStep
        )
      }
      remoteStep.slug == "phone_verify" -> {
        NativeStep(
          FlowScreen.PHONE_VERIFY,
          remoteStep
        )
      }
      remoteStep.slug == "payment_method" -> {
        NativeStep(
          FlowScreen.PAYMENT_METHOD,
          remoteStep
        )
      }
      remoteStep.slug == "email_verify" -> {
        NativeStep(
          FlowScreen.EMAIL_VERIFY,
          remoteStep
        )
      }
      remoteStep.slug == "terms" -> {
        NativeStep(
          FlowScreen.TERMS,
          remoteStep
        )
      }
      remoteStep.slug == "signature_capture" -> {
        NativeStep(
          FlowScreen.SIGNATURE_CAPTURE,
          remoteStep
        )
      }
      remoteStep.slug == "review" -> {
        NativeStep(
          FlowScreen.REVIEW,
          remoteStep
        )
      }
      remoteStep.slug == "lockdown" -> {
        NativeStep(
          FlowScreen.LOCKDOWN,
          remoteStep
        )
      }
      else -> {
        // Unmatched slugs are logged and removed by mapNotNull, so the result can be shorter than
        // the input.
        Timber.e("Missing step: $objectType/$flowSlug/${remoteStep.slug}")
        null
      }
    }
  }

  /**
   * Requirements are collected only up to and including the first step whose canContinue is false,
   * and a later duplicate slug overwrites an earlier one. The result is that step's index, or null
   * if every step can continue; each step needs a non-null remoteStep.
   */
  fun checkFlow(steps: List<NativeStep>): RemoteFlowResult {
    val reqMap = mutableMapOf<String, Requirement>()
    steps.forEachIndexed { index, step ->
      val remoteStep = step.remoteStep!!
      remoteStep.reqs.forEach { req ->
        reqMap[req.slug] = req
      }
      if (!remoteStep.canContinue) {
        // the first step that can't continue is the active one
        return RemoteFlowResult(index, reqMap)
      }
    }

    return RemoteFlowResult(null, reqMap)
  }

  /**
   * A requirement absent from the map gives false; only INPROGRESS, PASSED and BYPASSED give true.
   */
  fun isRequirementInProgressOrBetter(
    stepReqs: Map<String, Requirement>,
    requirementId: KnownRequirement
  ): Boolean = when (stepReqs[requirementId.key]?.status) {
    null -> false
    RequirementStatus.NOTSTARTED -> false
    RequirementStatus.STARTED -> false
    RequirementStatus.INPROGRESS -> true
    RequirementStatus.FAILED -> false
    RequirementStatus.PASSED -> true
    RequirementStatus.BYPASSED -> true
  }

  /**
   * True only when the step lists a driver_license_back requirement; a null step gives false.
   */
  fun shouldSendBack(step: Step?): Boolean {
    return step?.reqs?.firstOrNull { it.slug == "driver_license_back" } != null
  }

}
