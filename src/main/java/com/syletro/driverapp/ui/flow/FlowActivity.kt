package com.syletro.driverapp.ui.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.syletro.driverapp.R
import com.syletro.driverapp.content.ErrorText
import com.syletro.driverapp.databinding.ActivityFlowBinding
import com.syletro.driverapp.eventbus.FlowCompletion
import com.syletro.driverapp.navigation.FragmentUtil
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.common.LifecycleUtil
import com.syletro.driverapp.ui.dialog.LogoutDialog
import com.syletro.driverapp.ui.flow.model.FlowEvent
import com.syletro.driverapp.ui.flow.model.NativeFlow
import com.syletro.driverapp.ui.flow.model.NativeStep
import com.syletro.driverapp.ui.flow.model.RemoteFlowEvent
import com.syletro.driverapp.ui.flow.model.RemoteFlowResult
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.constants.KnownRequirement
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.model.qualifications.Flow
import com.syletro.sdk.api.model.qualifications.Requirement
import com.syletro.sdk.api.model.qualifications.Step
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class FlowActivity : BaseActivity() {
    lateinit var binding: ActivityFlowBinding

    /** Meta-information about the flow */
    private var flow: NativeFlow? = null
    /** The event, lifted from the REMOTE_EVENT extra or from the saved state. */
    private var remoteEvent: RemoteFlowEvent? = null
    /** The remote flow we last loaded, so we can inspect it on returning. */
    private var remoteFlow: Flow? = null

    val isRemoteFlow: Boolean
        get() = remoteEvent != null

    /** Returns the event, if a remote flow, else null. */
    val event: FlowEvent?
        get() {
            // Native flows have no remoteEvent, so they give null here, as does any unlisted slug.
            return when (remoteEvent?.flowSlug) {
                "pre_start" -> FlowEvent.RESERVATION_PRE_START
                "pre_end" -> FlowEvent.RESERVATION_PRE_END
                "registration" -> FlowEvent.USER_REGISTRATION
                else -> null
            }
        }

    /**
     * These are the same keys as the intent extras, so onCreate can let saved values override the
     * launch values.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(NATIVE_FLOW, flow)
        outState.putSerializable(REMOTE_EVENT, remoteEvent)
        outState.putSerializable(REMOTE_FLOW, remoteFlow)
    }

    override fun onBackPressed() {
        // The nullable cast lets an empty container fall through to the rules below.
        val frag = supportFragmentManager.findFragmentById(R.id.fragment_container) as FlowFragment?
        // If the fragment handles the event, the don't do anything else.
        if (frag?.handleOnBackPressed() == true) {
            return
        }

        // remoteEvent!! cannot fail because isRemoteFlow is checked first. In a remote flow at
        // step 0 whose objectType is not "Reservation", no branch matches and back does nothing.
        if (isRemoteFlow && !hasPreviousStep() && remoteEvent!!.objectType == "Reservation") {
            // Before the first step of a Reservation means exit the flow.
            onExitFlow()
        } else if (isRemoteFlow && hasPreviousStep()) {
            // In a remote flow and there is a previous step so go back.
            goPrevious()
            // Otherwise, we're in a native flow so just pop the previous step on
            // the backstack and fall back to what we'd do normally.
        } else if (!isRemoteFlow) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_flow)

        binding.reloadButton.setOnClickListener {
            binding.errorContainer.visibility = View.GONE
            refreshBootstrap()
        }

        binding.logoutButton.setOnClickListener {
            LogoutDialog.showAlertDialog(this)
        }

        // Intent extras are read first. A saved state, when present, replaces all three fields,
        // including any it holds as null.
        flow = intent.extras?.getSerializable(NATIVE_FLOW) as NativeFlow?
        remoteEvent = intent.extras?.getSerializable(REMOTE_EVENT) as RemoteFlowEvent?
        remoteFlow = intent.extras?.getSerializable(REMOTE_FLOW) as Flow?
        // Restore from the saved state if it exists (for orientation changes, etc.)
        if (savedInstanceState != null) {
            flow = savedInstanceState.getSerializable(NATIVE_FLOW) as NativeFlow?
            remoteEvent = savedInstanceState.getSerializable(REMOTE_EVENT) as RemoteFlowEvent?
            remoteFlow = savedInstanceState.getSerializable(REMOTE_FLOW) as Flow?
        }
        Timber.tag(TAG).w("onCreate() FlowActivity: $flow")
        // This runs on every create, including after restore. Remote flows refetch, and native
        // flows jump back to index 0.
        refreshBootstrap()
    }

    fun jumpToId(stepId: String, withBackStack: Boolean = false) {
        val idxLookup = flow?.stepIdToIndex
        // If there is no flow or the id is unknown, the only result is a log and a toast, and no
        // fragment changes.
        if (idxLookup != null && idxLookup[stepId] != null) {
            // Make sure the flow you were given knows which step you're currently on
            jumpToIndex(idxLookup[stepId] ?: 0, withBackStack)
            return
        }
        // Did not find an index? Report an error.
        val errMsg = "Could not find flow step: $stepId."
        Timber.e(errMsg)
        Toast.makeText(this, "$errMsg Please contact support.", Toast.LENGTH_SHORT).show()
    }

    /**
     * stepIndex is written before the step is read. Nothing is replaced if the flow or its current
     * step is null.
     */
    fun jumpToIndex(index: Int, withBackStack: Boolean = false) {
        // Make sure the flow you were given knows which step you're currently on
        flow?.stepIndex = index
        val step = flow?.currentStep
        if (step != null) {
            if (withBackStack) {
                FragmentUtil.replaceFlowFragmentWithBackStack(
                    this, step.newFragmentInstance(), step.id)
            } else {
                FragmentUtil.replaceFlowFragment(this, step.newFragmentInstance(), step.id)
            }
        }
    }

    fun goPrevious() {
        val f = flow
        if (f != null) {
            if (!hasPreviousStep()) {
                Timber.w("Cannot go back from step index ${f.stepIndex} (size=${f.steps.size}.")
                return
            }
            // The pre-decrement moves the index before indexing, e.g. stepIndex 3 shows steps[2].
            // This replaces the fragment without a back-stack entry.
            val step = f.steps[--f.stepIndex]
            FragmentUtil.replaceFlowFragment(this, step.newFragmentInstance(), step.id)
        }
    }

    val stepInfo: NativeStep?
        get() {
            return flow?.currentStep
        }

    /**
     * Returns false when there is no current step or it has no remoteStep.
     */
    fun canContinue(): Boolean = stepInfo?.remoteStep?.canContinue ?: false

    /** Returns the complete list of step reqs associated with the current step */
    val stepReqs: Map<String, Requirement>
        get() {
            // The map is rebuilt on every access. A later requirement with a duplicate slug
            // overwrites an earlier one.
            val m = mutableMapOf<String, Requirement>()
            val reqs = stepInfo?.remoteStep?.reqs

            if (reqs != null) {
                for (req in reqs) {
                    m[req.slug] = req
                }
            }

            return m
        }

    fun requireStepReq(known: KnownRequirement): Requirement {
        return requireStepReq(known.key)
    }

    fun requireStepReq(reqSlug: String): Requirement {
        // Throws NullPointerException if the current step has no requirement with this slug.
        return stepReqs[reqSlug]!!
    }

    /** Returns the complete list of step reqs associated with the flow */
    val reviewReqs: Map<String, Requirement>
        get() {
            return flow?.reviewReqs ?: HashMap()
        }

  /**
   * With no flow the index counts as 0, so there is no previous step.
   */
  fun hasPreviousStep(): Boolean = (flow?.stepIndex ?: 0) > 0

    fun refreshBootstrap() {
        val e = remoteEvent
        if (e != null) {
            // If there is a remote event (e.g. "Complete Onboarding", "Complete Prestart") then
            // use that to fetch a flow from the server.
            loadRemoteFlow(e)
        } else {
            Timber.tag(TAG).w("refreshBootstrap() remoteEvent is null")
            // There is no remote event, so from here just go to the first step.
            jumpToIndex(0)
        }
    }

    fun loadRemoteFlow(remoteEvent: RemoteFlowEvent) {
        // The indicator is hidden only on the incomplete-flow success path. A completed flow
        // finishes the activity instead.
        binding.loadingIndicator.visibility = View.VISIBLE

        LMSDK.api()
            .getQualificationFlow(remoteEvent.objectType, remoteEvent.objectId, remoteEvent.flowSlug)
            .enqueue(
                object : LMDataCallback<com.syletro.sdk.api.model.qualifications.Flow>() {
                    override fun onSuccess(
                        remoteFlow: com.syletro.sdk.api.model.qualifications.Flow,
                        meta: Meta
                    ) {
                        // The response can arrive after the activity is gone, so the flow is not
                        // processed or shown then.
                        if (LifecycleUtil.isActivityDead(this@FlowActivity)) {
                            return
                        }

                        val flowResult = processRemoteFlow(remoteFlow)
                        Timber.tag(TAG).w("loadRemoteFlow() flowResult : $flowResult")
                        // A complete flow posts its completion and closes without showing any
                        // step.
                        if (flowResult.isComplete) {
                            Timber.tag(TAG).w("loadRemoteFlow() flowResult isComplete")
                            onRemoteFlowComplete()
                        } else {
                            // Jump to the first incomplete step
                            jumpToIndex(flowResult.requireFirstFailedIndex())
                            binding.loadingIndicator.visibility = View.GONE
                        }
                    }

                    override fun onError(error: LMCallError) {
                        binding.errorDetails.text = ErrorText.allErrorsAsStyled(error)
                        binding.errorContainer.visibility = View.VISIBLE
                        Toast.makeText(
                                this@FlowActivity,
                                "Error loading flow: " + error.message,
                                Toast.LENGTH_SHORT)
                            .show()
                    }
                })
    }

    /**
     * Every slug, including unknown ones, finishes the activity. Only "registration" also opens
     * the main activity.
     */
    fun onRemoteFlowComplete() {
        val event = remoteEvent?.flowSlug
        Timber.tag(TAG).w("onRemoteFlowComplete() event : $event")
        when (event) {
            "pre_start" -> {
                EventBus.getDefault().post(FlowCompletion(FlowEvent.RESERVATION_PRE_START))
            }
            "pre_end" -> {
                EventBus.getDefault().post(FlowCompletion(FlowEvent.RESERVATION_PRE_END))
            }
            "registration" -> {
                EventBus.getDefault().post(FlowCompletion(FlowEvent.USER_REGISTRATION))
                Navigation.launchMainActivity(this)
            }
        }

        finish()
    }

    fun onExitFlow() {
        finish()
    }

    /** Processes the remote flow (from LM server), resuming at either the first uncompleted step or the current step. */
    fun processRemoteFlow(remoteFlow: Flow): RemoteFlowResult {
        // Bring forward the index, if there is one
        val existingFlow = flow

        // Translate the remote steps into native steps and check them
        val list = RemoteFlowUtil.translateSteps(remoteFlow.steps, remoteEvent!!)
        // Steps are translated before the fields change, so a throw here leaves the previous flow
        // and remoteFlow in place.
        val flowResult = RemoteFlowUtil.checkFlow(list)

        val newFlow = NativeFlow(list)
        newFlow.reviewReqs = flowResult.priorReqs

        // Bring the step index forward
        if (existingFlow != null) {
            // The old index is copied over. loadRemoteFlow then replaces it with the first failed
            // index when the flow is incomplete.
            newFlow.stepIndex = existingFlow.stepIndex
        }

        this.remoteFlow = remoteFlow
        this.flow = newFlow

        return flowResult
    }

    companion object {
        const val NATIVE_FLOW = "flow"
        const val REMOTE_EVENT = "remote_event"
        const val REMOTE_FLOW = "remote_flow"
        /**
         * All warn-level traces of flow start, load and completion share this tag.
         */
        const val TAG = "Looking checkout issue"
        /** Launches a local flow */
        fun startLocalFlow(context: Context, steps: List<NativeStep>) {
            // This sets only NATIVE_FLOW, so isRemoteFlow is false and back presses use the normal
            // back stack.
            val intent = Intent(context, FlowActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(NATIVE_FLOW, NativeFlow(steps))
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        /** Launches a remote flow */
        fun startRemoteFlow(context: Context, event: RemoteFlowEvent) {
            Timber.tag(TAG).w("startRemoteFlow() event: ${event.flowSlug}")
            val intent = Intent(context, FlowActivity::class.java)
            val bundle = Bundle()
            // Only the event is passed. The flow itself is built after the server fetch in
            // refreshBootstrap.
            bundle.putSerializable(REMOTE_EVENT, event)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
