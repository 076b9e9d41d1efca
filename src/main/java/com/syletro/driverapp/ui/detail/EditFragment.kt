/*
 * Lets a driver move the start and end of an existing reservation, get a price quote for the new
 * times and save the change. The reservation comes from newInstance or saved state, and its start
 * and end dates live in EditViewModel; every action builds a fresh EditState from them and passes
 * it through the EditRules functions before committing it. Changing a time is a chain of calls:
 * the date picker (unless the selector skips it), then onDatePicked, then the interval time
 * picker, whose result comes back through onDialogMessage. Saving and quoting call the SDK
 * asynchronously, and each callback first checks that the fragment is still alive.
 */
package com.syletro.driverapp.ui.detail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker
import com.syletro.driverapp.R
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.content.FormatUtil
import com.syletro.driverapp.content.FormatUtil.getDefaultLocale
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.databinding.FragmentEditBinding
import com.syletro.driverapp.databinding.ViewScheduleSelectorBinding
import com.syletro.driverapp.rules.EditRules.decrementEndTime
import com.syletro.driverapp.rules.EditRules.formatEndAdjustDuration
import com.syletro.driverapp.rules.EditRules.getValidStateForEndEdit
import com.syletro.driverapp.rules.EditRules.getValidStateForStartEdit
import com.syletro.driverapp.rules.EditRules.incrementEndTime
import com.syletro.driverapp.rules.EditRules.isEndTimeContractable
import com.syletro.driverapp.rules.EditRules.isEndTimeExpandable
import com.syletro.driverapp.rules.EditSelector
import com.syletro.driverapp.rules.EditState
import com.syletro.driverapp.rules.TimeUtil.ruleToSeconds
import com.syletro.driverapp.rules.calendar.DateSelectorValidator
import com.syletro.driverapp.rules.calendar.MaterialCalendarUtil.createDateSelection
import com.syletro.driverapp.rules.calendar.MaterialCalendarUtil.createOpenAtMonth
import com.syletro.driverapp.rules.calendar.MaterialCalendarUtil.getLocalCalendarFromSelection
import com.syletro.driverapp.session.ServiceUtil.isEngineV2
import com.syletro.driverapp.ui.base.SessionFragment
import com.syletro.driverapp.ui.common.LifecycleUtil.isFragmentDead
import com.syletro.driverapp.ui.detail.viewmodel.EditViewModel
import com.syletro.driverapp.ui.dialog.DialogHost
import com.syletro.driverapp.ui.dialog.IntervalTimePickerDialogFragment.Companion.showNow
import com.syletro.driverapp.ui.dialog.IntervalTimePickerDialogMessage
import com.syletro.driverapp.ui.dialog.SaveInProgressDialog
import com.syletro.driverapp.ui.reservation.components.DurationAdjustView
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Invoice
import com.syletro.sdk.api.model.Location
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.ReservationUpdate
import com.syletro.sdk.api.model.RuleSet
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.api.model.constants.ReservationUpdateAction.ALTER_TIMES
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.util.ApiDateParam
import retrofit2.Call
import java.time.Duration
import java.util.Calendar
import java.util.Date

/**
 * Also acts as a DialogHost, so the interval time picker reports its result back through
 * onDialogMessage rather than through a listener.
 */
class EditFragment : SessionFragment(), DialogHost {
    /**
     * The dialog tags are used both to show each picker and to find it again after recreation;
     * onIntervalTimePickerDialogMessage tells start from end by comparing the returned code with
     * START_TIME_DIALOG_TAG.
     */
    companion object {
        const val ARG_RESERVATION = "reservation"
        const val START_DATE_DIALOG_TAG = "StartDateDialog"
        const val START_TIME_DIALOG_TAG = "StartTimeDialog"
        const val END_DATE_DIALOG_TAG = "EndDateDialog"
        const val END_TIME_DIALOG_TAG = "EndTimeDialog"

        fun newInstance(reservation: Reservation): EditFragment {
            val fragment = EditFragment()
            val args = Bundle()
            args.putSerializable(ARG_RESERVATION, reservation)
            fragment.arguments = args
            // original is set directly on the new instance as well as in the arguments bundle;
            // onCreate only restores it from saved state, so the field must already be set when
            // there is none.
            fragment.original = reservation
            return fragment
        }
    }

    private lateinit var binding: FragmentEditBinding
    private lateinit var original: Reservation
    /**
     * A getter rather than a stored copy, so the rules always follow whatever reservation original
     * currently holds.
     */
    private val vgRules: RuleSet
        get() = original.rules
    private lateinit var viewModel: EditViewModel
    private var savingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation, original is taken from the bundle written in onSaveInstanceState,
        // replacing the instance value, which no longer exists.
        savedInstanceState?.let { original = it.getSerializable(ARG_RESERVATION) as Reservation }

        // A date picker restored with the fragment has lost its listener, so it is attached again.
        reattachDatePickerListener(START_DATE_DIALOG_TAG, true)
        reattachDatePickerListener(END_DATE_DIALOG_TAG, false)
    }

    /**
     * findFragmentByTag returns a plain Fragment and the generic type is erased, so the cast to
     * MaterialDatePicker<Long> cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reattachDatePickerListener(tag: String, isStartTime: Boolean) {
        (childFragmentManager.findFragmentByTag(tag) as? MaterialDatePicker<Long>)
            ?.addOnPositiveButtonClickListener { selection: Long? -> onDatePicked(isStartTime, selection) }
    }

    override fun onDestroyView() {
        // Dismissed here so the progress dialog does not stay on screen after the view is gone,
        // for example when a save callback returns early because the fragment is dead.
        savingDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(ARG_RESERVATION, original)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observer lambdas registered here read binding, so they depend on not being called
        // before binding is assigned two statements later.
        setupViewModel()

        binding = FragmentEditBinding.inflate(inflater, container, false)

        binding.getQuoteButton.setOnClickListener { onClickGetQuote() }
        binding.saveButton.setOnClickListener { onClickSave() }
        binding.discardButton.setOnClickListener { onClickDiscard() }

        // Shows the rule set's lock-in value, formatted as raw units, inside the lock note text.
        binding.editorLockNote.text =
            getString(R.string.edit_lock_note, FormatUtil.formatRawUnits(vgRules.lockIn))

        // When quotes cannot be shown, the quote button is hidden and the save area is revealed at
        // once without an invoice; otherwise only a successful quote in onClickGetQuote reveals
        // it.
        if (!VisibilityRules.canShowEditQuotes()) {
            binding.getQuoteButton.visibility = View.GONE
            enableQuoteAndSaveUi(null)
        }

        val location: Location = original.startReservedLocation
        binding.locationReadOnly.text = location.name + " - " + location.address
        binding.vgReadOnly.text = vgRules.name
        binding.startSelector!!.title.text = getText(R.string.reservation_new_start)
        binding.startSelector!!.root.setOnClickListener { launchDatePickerDialog(true) }
        // The start cannot be changed while the reservation is in progress; the end selector stays
        // enabled.
        binding.startSelector!!.root.isEnabled =
            original.status != ReservationStatus.INPROGRESS
        binding.endSelector!!.title.text = getText(R.string.reservation_new_end)
        binding.endSelector!!.root.setOnClickListener { launchDatePickerDialog(false) }
        // Each tap asks EditRules for the next allowed end date and hands it to the view model;
        // the end observer then redraws the end box and refreshes this control.
        binding.endTimeAdjust.listener = object : DurationAdjustView.Listener {
            override fun onIncrement() {
                viewModel.updateEndDate(incrementEndTime(buildEditState()))
            }

            override fun onDecrement() {
                viewModel.updateEndDate(decrementEndTime(buildEditState()))
            }
        }
        // Sets the expand and contract buttons and the duration label once for the initial times,
        // before any observer has fired.
        refreshTimeAdjustUi()

        return binding.root
    }

    private fun setupViewModel() {
        // The view model is scoped to the fragment, but setupTimes(original) still runs on every
        // view creation.
        viewModel = ViewModelProvider(this).get(EditViewModel::class.java)
        viewModel.setupTimes(original)
        viewModel.setupObservers(viewLifecycleOwner,
            { ca: Calendar ->
                updateDateTimeBoxText(binding.startSelector!!, ca)
                refreshTimeAdjustUi()
            },
            { cal: Calendar ->
                updateDateTimeBoxText(binding.endSelector!!, cal)
                refreshTimeAdjustUi()
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as ReservationDetailActivity).scrollToBottom()
    }

    /**
     * Only interval time picker messages are handled; code is the tag the picker was shown with,
     * and any other message type is ignored.
     */
    override fun onDialogMessage(code: Any, message: Any) {
        if (message is IntervalTimePickerDialogMessage) {
            onIntervalTimePickerDialogMessage(code as String, message)
        }
    }

    /**
     * Built fresh on every call, so each rule check sees the view model's latest dates together
     * with the rules and the unedited reservation.
     */
    fun buildEditState(): EditState {
        return EditState(viewModel.startDate(), viewModel.endDate(), vgRules, original)
    }

    fun commitEditState(state: EditState) {
        viewModel.updateEditState(state)
    }

    fun buildEditSelector(isStartTime: Boolean): EditSelector {
        return EditSelector(
            if (isStartTime) EditSelector.TimeField.START else EditSelector.TimeField.END,
            buildEditState()
        )
    }

    /**
     * The binding parameter shadows the fragment's binding field and refers to one schedule
     * selector box; each text field is formatted from the same calendar in the device's default
     * locale.
     */
    fun updateDateTimeBoxText(binding: ViewScheduleSelectorBinding, calendar: Calendar) {
        binding.dayOfMonth.text = calendar[Calendar.DATE].toString()
        binding.dayOfWeek.text = DateFormat.shortDate(calendar.time, getDefaultLocale(requireContext()), DateFormat.Part.DAY_OF_WEEK_FULL)
        binding.month.text = DateFormat.shortDate(calendar.time, getDefaultLocale(requireContext()), DateFormat.Part.MONTH_3)
        binding.time.text = DateFormat.shortDate(calendar.time, getDefaultLocale(requireContext()), DateFormat.Part.TIME_PART)
    }

    fun refreshTimeAdjustUi() {
        val state: EditState = buildEditState()
        binding.endTimeAdjust.populate(
            isEndTimeExpandable(state),
            isEndTimeContractable(state),
            formatEndAdjustDuration(state)
        )
    }

    /**
     * The EditSelector decides which pickers make sense for this field; when it skips the
     * calendar, the clock opens directly.
     */
    fun launchDatePickerDialog(isStartTime: Boolean) {
        val selector: EditSelector = buildEditSelector(isStartTime)
        val validator = DateSelectorValidator(selector)

        if (!selector.shouldShowCalendar()) {
            launchTimePickerDialog(isStartTime)
            return
        }

        val titleTextId: Int =
            if (isStartTime) R.string.date_select_start else R.string.date_select_end
        // The picker opens on the month of the current selection with that day selected, and the
        // validator built from the same selector decides which days can be picked.
        val picker: MaterialDatePicker<Long> = datePicker()
            .setTitleText(titleTextId)
            .setSelection(createDateSelection(selector.selectedTime))
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(validator)
                    .setOpenAt(createOpenAtMonth(selector.selectedTime))
                    .build()
            )
            .build()

        // This listener holds a reference to this fragment instance, which is why onCreate
        // attaches it again to a picker restored under the same tag.
        picker.addOnPositiveButtonClickListener { selection: Long? -> onDatePicked(isStartTime, selection) }
        val tag = if (isStartTime) START_DATE_DIALOG_TAG else END_DATE_DIALOG_TAG
        picker.show(childFragmentManager, tag)
    }

    private fun onDatePicked(isStartTime: Boolean, selection: Long?) {
        val state: EditState = buildEditState()
        // Only the year, month and day are taken from the selection; the set call keeps the time
        // of day, so a start at 14:30 on March 3 becomes 14:30 on March 10 when the 10th is
        // picked.
        val dateInMillis = getLocalCalendarFromSelection(selection!!)
        val selectedTime = if (isStartTime) viewModel.startCalendar() else viewModel.endCalendar()

        selectedTime[dateInMillis[Calendar.YEAR], dateInMillis[Calendar.MONTH]] =
            dateInMillis[Calendar.DATE]

        // The rules may correct the requested time. The corrected state is committed, not the raw
        // pick.
        val newState = if (isStartTime) {
            getValidStateForStartEdit(state, selectedTime.time)
        } else {
            getValidStateForEndEdit(state, selectedTime.time)
        }

        commitEditState(newState)

        // Show clock
        launchTimePickerDialog(isStartTime)
    }

    fun launchTimePickerDialog(isStartTime: Boolean) {
        val selector: EditSelector = buildEditSelector(isStartTime)
        if (!selector.shouldShowClock()) return

        val time = if (isStartTime) viewModel.startCalendar() else viewModel.endCalendar()

        val tag = if (isStartTime) START_TIME_DIALOG_TAG else END_TIME_DIALOG_TAG

        val rules = vgRules
        // The picker's minute step comes from the rule set. For example, if ruleToSeconds returned
        // 900, the picker would get a 15-minute Duration.
        val timeResolution =
            if (isStartTime) rules.startTimeResolution else rules.endTimeResolution
        val resolution = ruleToSeconds(timeResolution).let { Duration.ofSeconds(it) }

        showNow(childFragmentManager, time, resolution, tag, isStartTime)
    }

    fun onIntervalTimePickerDialogMessage(
        code: String,
        message: IntervalTimePickerDialogMessage
    ) {
        // The first component of the message is not needed; which is the dialog button pressed,
        // and newValue holds the chosen time.
        val (_, which, newValue) = message
        // Cancelling or dismissing the clock leaves the dates as they were.
        if (which != DialogInterface.BUTTON_POSITIVE) return

        val forStartTime = code == START_TIME_DIALOG_TAG
        val state = buildEditState()
        val time = if (forStartTime) viewModel.startCalendar() else viewModel.endCalendar()

        // The hour is copied in 12-hour form together with AM_PM, and the date is kept. A pick of
        // 3:15 PM sets HOUR 3, MINUTE 15 and AM_PM PM.
        time[Calendar.HOUR] = newValue[Calendar.HOUR]
        time[Calendar.MINUTE] = newValue[Calendar.MINUTE]
        time[Calendar.AM_PM] = newValue[Calendar.AM_PM]

        val newState = if (forStartTime) {
            getValidStateForStartEdit(state, time.time)
        } else {
            getValidStateForEndEdit(state, time.time)
        }

        commitEditState(newState)

        // Tells the driver only when the rules changed the end they asked for; a corrected start
        // gets no notice.
        if (!forStartTime && time.time != newState.end)
            Toast.makeText(requireContext(), R.string.end_time_adjusted_alert, Toast.LENGTH_SHORT)
                .show()
    }

    /**
     * Passes null when discarding and the saved reservation after a successful save, so the
     * activity can tell the two cases apart.
     */
    fun closeEdit(reservation: Reservation? = null) {
        (activity as ReservationDetailActivity?)!!.closeEditMode(reservation)
    }

    fun enableSavingInProgressUi() {

        savingDialog = SaveInProgressDialog.showAlertDialog(requireActivity())
    }


    fun disableSavingInprogressUi() {
        savingDialog?.dismiss()

    }

    fun onClickDiscard() {
        closeEdit()
    }

    fun onClickGetQuote() {
        if (isFragmentDead(this)) return

        // Once the reservation has a startUsed value, the start is left out of the request and
        // only the end is quoted; onClickSave applies the same rule.
        val start: ApiDateParam? =
            if (original.startUsed != null) null else ApiDateParam(viewModel.startDate())
        val end = ApiDateParam(viewModel.endDate())
        LMSDK.api().getReservationQuote(
            original.vehicle?.id,
            start,
            end,
            original.startReservedLocation?.id,
            original.id
        )
            .enqueue(object : LMDataCallback<Invoice>() {
                override fun onSuccess(invoice: Invoice, meta: Meta) {
                    // The request can finish after the fragment is gone, so the UI is touched only
                    // while it is alive.
                    if (isFragmentDead(this@EditFragment)) return
                    enableQuoteAndSaveUi(invoice)
                }

                override fun onError(error: LMCallError) {
                    if (isFragmentDead(this@EditFragment)) return
                    Toast.makeText(
                        activity,
                        "${getText(R.string.error_reservation_editor_quote)}${error.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    fun onClickSave() {
        if (isFragmentDead(this)) return
        val reservation = original.id
        val start: Date? = if (original.startUsed != null) null else viewModel.startDate()
        val end: Date = viewModel.endDate()

        // The request changes only the times: an ALTER_TIMES action with the new reserved start,
        // which may be null, and the new reserved end.
        val update = ReservationUpdate()
        update.action = ALTER_TIMES
        update.startReserved = start
        update.endReserved = end

        // The progress dialog is dismissed in both callbacks, or when the view is destroyed if the
        // fragment is already dead.
        enableSavingInProgressUi()

        // The endpoint depends on the session's engine version; both are given the same
        // reservation id and update.
        val call: Call<Reservation> =
            if (isEngineV2()) LMSDK.api().updateReservationV2(reservation, update) else
                LMSDK.api().updateReservation(reservation, update)
        call.enqueue(object : LMDataCallback<Reservation>() {
            override fun onSuccess(reservation: Reservation, meta: Meta) {
                if (isFragmentDead(this@EditFragment)) return

                disableSavingInprogressUi()

                Toast.makeText(
                    activity,
                    getText(R.string.edit_save_success),
                    Toast.LENGTH_SHORT
                ).show()
                // Closing edit mode hands the server's returned reservation to the activity, not
                // the locally edited dates.
                closeEdit(reservation)

            }

            override fun onError(error: LMCallError) {
                if (isFragmentDead(this@EditFragment)) return
                disableSavingInprogressUi()
                Toast.makeText(
                    activity,
                    "${getText(R.string.error_reservation_save)}${error.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * A null quote hides the invoice panel but still shows the save area; in both cases the
     * activity scrolls down so the newly shown controls come into view.
     */
    fun enableQuoteAndSaveUi(quote: Invoice?) {
        if (quote == null) {
            binding.quote.root.visibility = View.GONE
        } else {
            binding.quote.invoice.populateInvoice(quote)
            binding.quote.root.visibility = View.VISIBLE
        }

        binding.quoteAndSaveContainer.visibility = View.VISIBLE

        (requireActivity() as ReservationDetailActivity).scrollToBottom()
    }
}
