/*
 * Starts the app's activities and remote flows so that screens call one method instead of building
 * intents themselves. Finishing login goes to the launcher, or after an organization switch
 * straight to registration or the main screen. Registration and the reservation pre-start and
 * pre-end steps run as remote flows in FlowActivity, each named by a model name, an id and a step
 * name. The gen2 UX and anonymous search flags and whether the SDK has a session decide whether
 * the older or newer reservation and technician screens open.
 */
package com.syletro.driverapp.navigation

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.rules.UserRules
import com.syletro.driverapp.ui.account.PaymentUpdateActivity
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.detail.ReservationDetailActivity
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.flow.model.RemoteFlowEvent
import com.syletro.driverapp.ui.launcher.LauncherActivity
import com.syletro.driverapp.ui.main.MainActivity
import com.syletro.driverapp.ui.otp.OtpActivity
import com.syletro.driverapp.ui.reserve.driver.ReserveActivity
import com.syletro.driverapp.ui.reserve.technician.TechnicianReserveActivity
import com.syletro.driverapp.ui2.available.AvailableActivity
import com.syletro.driverapp.ui2.technicians.reserve.TechniciansReserveActivity
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.User
import timber.log.Timber

object Navigation {

    /**
     * Timber tag used only by the pre-end log line in this object.
     */
    const val TAG = "Looking checkout issue"

    // indicate that the onboarding or login step is complete and perform the next action
    fun postLoginSuccess(activity: BaseActivity) {
        // A null slug means no organization switch was recorded, so the full launcher session
        // setup runs; otherwise that setup is skipped.
        if (AppConfig.getLastSwitchOrganizationSlug() == null) {
            launchLauncher(activity)
        } else {
            // if the user was switched then just go straight to main/registration screens
            // the launcher should be used for onboarding and initial session setup
            launchRegistrationFlowOrMain(activity)
        }
        // The calling screen is closed whichever branch ran, so Back cannot return to it.
        activity.finish()
    }

    // launch our splash screen to synchronize and validate the SDK session
    fun launchLauncher(activity: BaseActivity, clearTop: Boolean = false) {
        val intent = Intent(activity, LauncherActivity::class.java)
        // Without clearTop the launcher is pushed on top of the current task and earlier
        // activities stay below it.
        if (clearTop) {
            // clear the entire task
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // CLEAR_TASK only works together with NEW_TASK; the pair removes every activity in the
            // task before the launcher starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }

    fun launchAuthFlow(activity: BaseActivity) {
        FlowActivity.startLocalFlow(activity, AppConfig.getAuthSteps(activity))
    }

    /**
     * The default user is read from the SDK at each call, so a caller holding a newer User can
     * pass it in instead.
     */
    fun launchRegistrationFlowOrMain(activity: BaseActivity, user: User = LMSDK.user()) {
        if (UserRules.isRegistered(user)) {
            launchMainActivity(activity)
        } else {
            launchRegistrationFlow(activity, user)
        }
    }

    /**
     * The event names a User record by its id and asks for its registration step.
     */
    private fun launchRegistrationFlow(activity: BaseActivity, user: User = LMSDK.user()) {
        FlowActivity.startRemoteFlow(
            activity,
            RemoteFlowEvent("User", user.id, "registration")
        )
    }

    fun launchReservationPreStartFlow(activity: BaseActivity, reservation: Reservation) {
        FlowActivity.startRemoteFlow(
            activity, RemoteFlowEvent(
                "Reservation",
                reservation.id,
                "pre_start"
            )
        )
    }

    fun launchReservationPreEndFlow(activity: BaseActivity, reservation: Reservation) {
        Timber.tag(TAG).w("launchReservationPreEndFlow() ${reservation.id}")
        FlowActivity.startRemoteFlow(
            activity, RemoteFlowEvent(
                "Reservation",
                reservation.id,
                "pre_end"
            )
        )
    }

    fun launchPaymentUpdate(activity: BaseActivity) {
        activity.startActivity(Intent(activity, PaymentUpdateActivity::class.java))
    }

    fun launchDetailActivity(activity: BaseActivity, reservation: Reservation) {
        val intent = Intent(
            activity,
            ReservationDetailActivity::class.java
        )
        // The reservation travels as an intent extra, so Reservation must be a type putExtra
        // accepts, such as Parcelable or Serializable.
        intent.putExtra(ReservationDetailActivity.ARG_RESERVATION, reservation)
        activity.startActivity(intent)
    }

    /**
     * Public entry point that always forwards to the next-gen main screen.
     */
    fun launchMainActivity(activity: BaseActivity) {
        launchMainActivityNextGen(activity)
    }

    private fun launchMainActivityNextGen(activity: BaseActivity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }

    fun launchLibraryNotices(context: Context) {
        val intent = Intent(
            context,
            OssLicensesMenuActivity::class.java
        )
        context.startActivity(intent)
    }

    fun launchOtpActivity(context: Context, requireToken: String) {
        val intent = OtpActivity.getIntent(context, requireToken)
        context.startActivity(intent)
    }

    fun launchTechnicianReservationList(activity: BaseActivity) {
        // The older technician reservation screen opens only when gen2 UX is off.
        if (!AppConfig.isGen2UxEnabled()) {
            activity.startActivity(Intent(activity, TechnicianReserveActivity::class.java))
        } else {
            activity.startActivity(Intent(activity, TechniciansReserveActivity::class.java))
        }
    }

    fun launchReservationCreate(activity: BaseActivity) {
        val isAuthenticated = LMSDK.hasSession()
        val isNextGenUx = AppConfig.isGen2UxEnabled()
        val isAnonymousSearch = AppConfig.isAnonymousSearchEnabled()

        // Branches are tried in order: with gen2 off, a signed-in user gets the old reserve screen
        // and a signed-out one only a toast; with gen2 on and no session but anonymous search on,
        // AvailableActivity opens; with gen2 on and both others false, the auth flow starts.
        when {
            // launch the old flow when the next gen UX is disabled
            !isNextGenUx -> if (isAuthenticated) {
                // launch the reservation creation Activity with transition
                launchReservationCreateGen1(activity)
            } else {
                Toast.makeText(
                    activity.applicationContext,
                    R.string.error_runtime_config_not_ready,
                    Toast.LENGTH_SHORT
                ).show()
            }
            isAuthenticated || isAnonymousSearch -> {
                // launch the reservation creation Activity
                launchReservationCreateGen2(activity)
            }
            else -> {
                // not authenticated and anonymous search is disabled: log them in first
                launchAuthFlow(activity)
            }
        }
    }

    private fun launchReservationCreateGen2(activity: BaseActivity) {
        val intent = Intent(activity, AvailableActivity::class.java)
        // Assigning flags replaces any flags already set; NO_ANIMATION suppresses the system
        // transition into AvailableActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        activity.startActivity(intent)
    }

    private fun launchReservationCreateGen1(activity: BaseActivity) {
        activity.startActivity(Intent(activity, ReserveActivity::class.java))
        // overridePendingTransition has to follow startActivity directly to apply the custom enter
        // and exit animations to this launch.
        activity.overridePendingTransition(R.anim.reserve_launch_enter, R.anim.reserve_launch_exit)
    }

    fun finishReservationCreateTransition(activity: ReserveActivity) {
        // Only affects a transition just started or finished, so it must be called right after the
        // ReserveActivity finishes.
        activity.overridePendingTransition(R.anim.reserve_finish_enter, R.anim.reserve_finish_exit)
    }
}
