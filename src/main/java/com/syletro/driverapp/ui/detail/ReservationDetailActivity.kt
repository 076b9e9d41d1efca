/*
 * Shows one reservation's details and invoice, and lets the driver edit its times or cancel it. On
 * recreation the reservation comes from saved state; otherwise it comes from the launching intent.
 * It is written back in onSaveInstanceState, so a reservation replaced in closeEditMode survives
 * recreation. Editing swaps an EditFragment into the edit container, and closeEditMode removes it,
 * applies any returned reservation and refreshes the views. Cancelling shows a confirm dialog
 * whose result arrives through onDialogMessage, then calls the API and finishes on success.
 */
package com.syletro.driverapp.ui.detail

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.syletro.driverapp.R
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.databinding.ActivityReservationDetailBinding
import com.syletro.driverapp.rules.EditRules
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui.base.SessionActivity
import com.syletro.driverapp.ui.common.LifecycleUtil
import com.syletro.driverapp.ui.dialog.CancelConfirmDialogFragment
import com.syletro.driverapp.ui.dialog.DialogHost
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.meta.Meta

class ReservationDetailActivity : SessionActivity(), DialogHost {

    private lateinit var binding: ActivityReservationDetailBinding
    private lateinit var reservation: Reservation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get the reservation
        reservation = if (savedInstanceState != null) {
            // Saved state is checked first so the reservation held at save time wins over the one
            // the activity was started with.
            savedInstanceState.getSerializable(ARG_RESERVATION) as Reservation
        } else {
            intent.getSerializableExtra(ARG_RESERVATION) as Reservation
        }
        // This check runs before setContentView, so binding is still uninitialized here, and the
        // return keeps every line below from touching it.
        if (!LMSDK.hasSession()) {
            Toast.makeText(this, R.string.error_runtime_config_not_ready, Toast.LENGTH_SHORT)
                .show()
            finish()
            return
        }

        // setup the view
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reservation_detail)
        binding.invoiceCard.invoice.usePadding = true

        // app bar setup
        val toolbar = binding.toolbar
        setupAppBarWithBackButton(toolbar)

        // edit button
        binding.editButton.setOnClickListener { openEditMode() }

        // cancel button
        binding.cancelButton.setOnClickListener { onClickCancel() }
        if (!VisibilityRules.canShowCancelButton()) {
            binding.cancelButton.visibility = View.GONE
        }

        // populate detail and invoice, hide edit and cancel
        populateDetailAndInvoice()
        // Both buttons start hidden because showValidEditAndCancelButtons only ever makes them
        // visible, never hides them.
        binding.editButton.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE

        // show edit and cancel based on rule validation
        showValidEditAndCancelButtons()
    }

    fun populateDetailAndInvoice() {
        // detail
        binding.reservationDetail.populateFields(reservation)

        // invoice
        populateInvoice()
    }

    fun populateInvoice() {
        val invoice = reservation.invoice
        val viewInvoice = binding.invoiceCard.invoice
        if (invoice == null) {
            viewInvoice.visibility = View.GONE

        } else {
            // apply display settings from the reservation and show invoice
            viewInvoice.setDisplaySettingsFromReservation(reservation)
            viewInvoice.populateInvoice(invoice)
            viewInvoice.visibility = View.VISIBLE
        }
    }

    /**
     * This only sets buttons VISIBLE and never hides them, so callers must hide both first. Edit
     * needs the global rule and an editable reservation. Cancel needs the global rule and a
     * cancellable reservation.
     */
    fun showValidEditAndCancelButtons() {
        if (VisibilityRules.canShowEditTimes()) {
            if (EditRules.isEditable(reservation)) binding.editButton.visibility = View.VISIBLE
        }
        if (VisibilityRules.canShowCancelButton()) {
            if (EditRules.isCancellable(reservation)) binding.cancelButton.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the buttons, the invoice and the detail's time rows, then places EditFragment in the
     * edit container under EDIT_FRAGMENT_TAG. Using replace means a second open swaps the fragment
     * instead of stacking one. commitNow attaches it before this method returns.
     */
    fun openEditMode() {
        // update detail view
        binding.reservationDetail.onEditOpen()

        // toggle buttons
        binding.editButton.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE

        // hide invoice
        binding.invoiceCard.invoice.visibility = View.GONE

        // create the edit fragment
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val edit = EditFragment.newInstance(reservation)
        transaction.replace(R.id.edit_container, edit, EDIT_FRAGMENT_TAG)
        transaction.commitNow()
    }

    /**
     * A null reservation means the edit ended without a new reservation: the views are restored,
     * the buttons are recomputed from the current reservation and the activity stays open. A
     * non-null reservation is stored, both cards are repopulated, and the activity then finishes
     * with the updated message.
     */
    fun closeEditMode(reservation: Reservation?) {
        // destroy edit fragment
        val manager = supportFragmentManager
        val frag = manager.findFragmentByTag(EDIT_FRAGMENT_TAG)
        if (frag != null) {
            val transaction = manager.beginTransaction()
            transaction.remove(frag)
            transaction.commitNow()
        }

        // update detail view
        binding.reservationDetail.onEditClose()

        // repopulate detail and invoice, show edit and cancel
        if (reservation != null) {
            this.reservation = reservation
            populateDetailAndInvoice()
        }
        showValidEditAndCancelButtons()
        // When nothing was repopulated, this line is what brings back the invoice that
        // openEditMode hid, but only if the reservation has an invoice.
        if (this.reservation.invoice != null) binding.invoiceCard.invoice.visibility = View.VISIBLE
        if (reservation != null) {
            finishWithReservationUpdated()
        }
    }

    /**
     * The dialog reports its answer back through onDialogMessage, not through a return value.
     */
    private fun onClickCancel() {
        CancelConfirmDialogFragment.showNow(supportFragmentManager, reservation)
    }

    private fun onCancelDialogConfirmed() {
        Toast.makeText(this, R.string.cancel_message, Toast.LENGTH_SHORT).show()
        doCancel()
    }

    /**
     * The engine version picks the endpoint; both take only the reservation id. On success the
     * returned reservation is ignored and the activity finishes. On error a toast shows the cancel
     * error text with the error message appended, and the activity stays open.
     */
    private fun doCancel() {
        // call api
        val call =
            if (ServiceUtil.isEngineV2())
                LMSDK.api().cancelReservationV2(reservation.id)
            else
                LMSDK.api().cancelReservation(reservation.id)

        call.enqueue(object : LMDataCallback<Reservation>() {
            override fun onSuccess(reservation: Reservation, meta: Meta) {
                finishWithReservationCancelled()
            }

            override fun onError(error: LMCallError) {
                Toast.makeText(
                    this@ReservationDetailActivity,
                    getText(R.string.error_reservation_cancel).toString() + error.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // save reservation
        outState.putSerializable(ARG_RESERVATION, reservation)
    }

    /**
     * Only the confirmed result of the cancel dialog acts; any other code and message pair is
     * ignored.
     */
    override fun onDialogMessage(code: Any, message: Any) {
        if (CancelConfirmDialogFragment.isConfirmedResult(code, message)) {
            onCancelDialogConfirmed()
        }
    }

    fun finishWithReservationUpdated() {
        // The result can come from an asynchronous callback, so a finished or destroyed activity
        // shows no toast and is not finished again.
        if (LifecycleUtil.isActivityDead(this)) {
            return
        }

        // toast and finish
        Toast.makeText(this, getString(R.string.reservation_updated), Toast.LENGTH_LONG).show()
        finish()
    }

    fun finishWithReservationCancelled() {
        if (LifecycleUtil.isActivityDead(this)) {
            return
        }

        // toast and finish
        Toast.makeText(this, getString(R.string.reservation_cancelled), Toast.LENGTH_LONG).show()
        finish()
    }

    fun scrollToBottom() {
        // Posting on the scroll view runs the scroll on the UI thread 125 ms later, after pending
        // layout, rather than at once.
        binding.detailScroll.postDelayed({ binding.detailScroll.fullScroll(View.FOCUS_DOWN) }, 125)
    }

    companion object {
        /**
         * The same key names the intent extra and the saved-state entry.
         */
        val ARG_RESERVATION = "reservation"

        /**
         * closeEditMode looks the fragment up by this tag, so it must match the tag used in
         * openEditMode.
         */
        val EDIT_FRAGMENT_TAG = "EditFragment"
    }
}
