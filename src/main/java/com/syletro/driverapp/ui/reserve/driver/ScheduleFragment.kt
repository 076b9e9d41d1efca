/*
 * Lets the driver set a reservation's start and end times, pick a rule set from a dropdown, and
 * step the end time up or down. Shared state lives in the activity-scoped ReserveViewModel. The
 * fragment's own handlers change the view model's start and end calendars, and its observers
 * redraw the selector boxes from them. Tapping a selector box opens a date picker, or goes
 * straight to the time picker when the selector hides the calendar. A confirmed date is checked by
 * EditRules and committed, then the time picker opens. The time picker replies through
 * onDialogMessage, using its tag as the code.
 */
package com.syletro.driverapp.ui.reserve.driver

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.syletro.driverapp.R
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.content.FormatUtil
import com.syletro.driverapp.databinding.FragmentReserveScheduleBinding
import com.syletro.driverapp.databinding.ViewScheduleSelectorBinding
import com.syletro.driverapp.rules.EditRules
import com.syletro.driverapp.rules.EditSelector
import com.syletro.driverapp.rules.EditState
import com.syletro.driverapp.rules.ScheduleRules
import com.syletro.driverapp.rules.TimeUtil
import com.syletro.driverapp.rules.calendar.DateSelectorValidator
import com.syletro.driverapp.rules.calendar.MaterialCalendarUtil
import com.syletro.driverapp.ui.base.SessionFragment
import com.syletro.driverapp.ui.dialog.DialogHost
import com.syletro.driverapp.ui.dialog.IntervalTimePickerDialogFragment
import com.syletro.driverapp.ui.dialog.IntervalTimePickerDialogMessage
import com.syletro.driverapp.ui.reservation.components.DurationAdjustView
import com.syletro.driverapp.ui.reservation.model.VgRuleOption
import com.syletro.driverapp.ui.reserve.driver.viewmodel.ReserveViewModel
import java.time.Duration
import java.util.Calendar
import java.util.Calendar.AM_PM
import java.util.Calendar.HOUR
import java.util.Calendar.MINUTE
import java.util.Date

class ScheduleFragment : SessionFragment(), DialogHost {

  /**
   * The time-dialog tags also act as message codes. Any code other than START_TIME_DIALOG_TAG is
   * handled as an end-time edit.
   */
  companion object {
    const val START_DATE_DIALOG_TAG = "StartDateDialog"
    const val END_DATE_DIALOG_TAG = "EndDateDialog"
    const val START_TIME_DIALOG_TAG = "StartTimeDialog"
    const val END_TIME_DIALOG_TAG = "EndTimeDialog"

    fun newInstance(): ScheduleFragment {
      return ScheduleFragment()
    }
  }

  /**
   * Set in onCreateView. Listeners wired there only read viewModel when they fire, after
   * onViewCreated has assigned it.
   */
  private lateinit var binding: FragmentReserveScheduleBinding
  private lateinit var viewModel: ReserveViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentReserveScheduleBinding.inflate(inflater, container, false)
    // Builds one option per rule from RuntimeConfig. The dropdown is shown and wired only when
    // there are two or more options, so with zero or one the layout's default visibility stays and
    // selectedVgIndex is not written from here.
    val vgRuleOptionList: MutableList<VgRuleOption> = ArrayList()
    for (vgRuleStatus in RuntimeConfig.requireVgRules()) {
      vgRuleOptionList.add(VgRuleOption(vgRuleStatus))
    }
    val count = vgRuleOptionList.size
    if (count > 1) {
      binding.vgDropdownBox.visibility = VISIBLE
      val adapter: ArrayAdapter<VgRuleOption> =
        ArrayAdapter<VgRuleOption>(
          requireContext(),
          R.layout.view_dropdown_item_light,
          vgRuleOptionList
        )

      adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
      binding.vgDropdown.adapter = adapter
      binding.vgDropdown.onItemSelectedListener = object :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
          adapterView: AdapterView<*>?,
          view: View?,
          index: Int,
          id: Long
        ) {
          // Stores the chosen index, then resets the default times for the new rule set. The
          // selectedVgIndex observer also calls setSelection with the same value.
          viewModel.selectedVgIndex.value = index
            binding.vgDropdown.setSelection(index);
          viewModel.resetDefaultTimes()
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
          // do nothing
        }
      }
    }

    binding.refreshButton.setOnClickListener {
      viewModel.refreshSelfLocation()
    }
    binding.startSelector.title.text = getText(R.string.reservation_new_start)
    binding.startSelector.datetimeBox.setOnClickListener { launchDatePickerDialog(true) }
    binding.endSelector.title.text = getText(R.string.reservation_new_end)
    binding.endSelector.datetimeBox.setOnClickListener { launchDatePickerDialog(false) }
    // Each step takes the view model's end calendar and sets its time to EditRules' result. It
    // then reassigns that calendar to endReserved so the LiveData dispatches to observers, which
    // changing the object alone would not do.
    binding.endTimeAdjust.listener = object : DurationAdjustView.Listener {
      override fun onIncrement() {
        val endTime = viewModel.requireEndReservedValue()
        endTime.setTime(EditRules.incrementEndTime(buildEditState()))
        viewModel.endReserved.value = endTime
      }

      override fun onDecrement() {
        val endTime = viewModel.requireEndReservedValue()
        endTime.setTime(EditRules.decrementEndTime(buildEditState()))
        viewModel.endReserved.value = endTime
      }
    }

    binding.openLocationSelect.setOnClickListener {
      viewModel.openLocationSelect.value = true
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Scoped to the activity, so this state is shared with anything else that gets
    // ReserveViewModel from the same activity.
    viewModel = ViewModelProvider(requireActivity()).get(ReserveViewModel::class.java)

    // Nulls are skipped. Either bound changes the end-adjust control, so both observers refresh
    // it.
    viewModel.startReserved.observe(viewLifecycleOwner) { reservedStart ->
      if (reservedStart == null) return@observe
      updateDateTimeBoxText(binding.startSelector, reservedStart)
      refreshEndTimeAdjustUi()
    }

    viewModel.endReserved.observe(viewLifecycleOwner) { reservedEnd ->
      if (reservedEnd == null) return@observe
      updateDateTimeBoxText(binding.endSelector, reservedEnd)
      refreshEndTimeAdjustUi()
    }

    viewModel.selectedVgIndex.observe(viewLifecycleOwner) { index ->
      binding.vgDropdown.setSelection(index)
    }
  }

  /**
   * Only IntervalTimePickerDialogMessage is handled. The code is cast to String because
   * launchTimePickerDialog passes a tag constant as the code.
   */
  override fun onDialogMessage(code: Any, message: Any) {
    when (message) {
      is IntervalTimePickerDialogMessage -> onIntervalTimePickerDialogMessage(
        code as String,
        message
      )
    }
  }

  fun buildEditState(): EditState {
    return viewModel.buildEditState()
  }

  private fun commitEditState(pending: EditState) {
    viewModel.commitEditState(pending)
  }

  /**
   * The selector's shouldShowCalendar and shouldShowClock decide which pickers open for this
   * field.
   */
  private fun buildEditSelector(isStartTime: Boolean): EditSelector {
    return EditSelector(
      if (isStartTime) EditSelector.TimeField.START else EditSelector.TimeField.END,
      buildEditState()
    )
  }

  /**
   * The parameter shadows the fragment's binding. It is the start or end selector box, filled with
   * the day number, full weekday, three-letter month and time in the default locale.
   */
  private fun updateDateTimeBoxText(binding: ViewScheduleSelectorBinding, calendar: Calendar) {
    binding.dayOfMonth.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
    binding.dayOfWeek.text = DateFormat.shortDate(
      calendar.time, FormatUtil.getDefaultLocale(requireContext()), DateFormat.Part.DAY_OF_WEEK_FULL
    )
    binding.month.text = DateFormat.shortDate(
      calendar.time, FormatUtil.getDefaultLocale(requireContext()), DateFormat.Part.MONTH_3
    )
    binding.time.text = DateFormat.shortDate(
      calendar.time, FormatUtil.getDefaultLocale(requireContext()), DateFormat.Part.TIME_PART
    )
  }

  /**
   * Does nothing until both bounds exist. Passes the nullable context to ScheduleRules but
   * requires it for formatting.
   */
  private fun refreshEndTimeAdjustUi() {
    if (viewModel.startReserved.value == null || viewModel.endReserved.value == null) {
      return
    }
    val state = buildEditState()
    binding.endTimeAdjust.populate(
      ScheduleRules.isEndTimeExpandable(state, context),
      ScheduleRules.isEndTimeContractable(state, context),
      EditRules.formatEndAdjustDuration(state, requireContext())
    )
  }

  /**
   * The picker preselects the field's current value, opens at its month, and lets
   * DateSelectorValidator limit which days can be chosen.
   */
  private fun launchDatePickerDialog(isStartTime: Boolean) {
    val timeSelector = buildEditSelector(isStartTime)
    val dateSelectorValidator = DateSelectorValidator(timeSelector)

    if (!timeSelector.shouldShowCalendar()) {
      launchTimePickerDialog(isStartTime)
      return
    }

    val dialog = MaterialDatePicker.Builder.datePicker()
      .setTitleText(
        when (isStartTime) {
          true -> R.string.date_select_start
          false -> R.string.date_select_end
        }
      )
      .setSelection(MaterialCalendarUtil.createDateSelection(timeSelector.selectedTime))
      .setCalendarConstraints(
        CalendarConstraints.Builder()
          .setValidator(dateSelectorValidator)
          .setOpenAt(MaterialCalendarUtil.createOpenAtMonth(timeSelector.selectedTime))
          .build()
      )
      .build()
    // oldState is built before the view model's calendar is changed, so the rules can compare the
    // edit against the current bounds.
    dialog.addOnPositiveButtonClickListener { selection: Long ->
      val oldState = buildEditState()
      val selectedDate = MaterialCalendarUtil.getLocalCalendarFromSelection(selection)

      // Set Date Fields
      val selectedTime = when (isStartTime) {
        true -> viewModel.requireStartReservedValue()
        false -> viewModel.requireEndReservedValue()
      }

      // Only year, month and day change, so the time of day is kept. For example, a start of 14:30
      // on the 3rd with the 10th picked becomes 14:30 on the 10th before validation.
      selectedTime.set(
        selectedDate[Calendar.YEAR],
        selectedDate[Calendar.MONTH],
        selectedDate[Calendar.DAY_OF_MONTH],
      )

      val newState = when (isStartTime) {
        true -> EditRules.getValidStateForStartEdit(oldState, Date(selectedTime.time.time))
        false -> EditRules.getValidStateForEndEdit(oldState, Date(selectedTime.time.time))
      }

      // Commits first, then opens the time picker, which builds its selector from the committed
      // state.
      commitEditState(newState)
      launchTimePickerDialog(isStartTime)
    }

    val tag = when (isStartTime) {
      true -> START_DATE_DIALOG_TAG
      false -> END_DATE_DIALOG_TAG
    }
    dialog.show(childFragmentManager, tag)
  }

  /**
   * Returns when the clock is hidden, so a date-only edit ends after the commit.
   */
  private fun launchTimePickerDialog(isStartTime: Boolean) {
    val timeSelector = buildEditSelector(isStartTime)
    if (!timeSelector.shouldShowClock()) {
      return
    }

    val currentCalendar = when (isStartTime) {
      true -> viewModel.startReserved.value!!
      false -> viewModel.endReserved.value!!
    }

    val tag = when (isStartTime) {
      true -> START_TIME_DIALOG_TAG
      false -> END_TIME_DIALOG_TAG
    }

    val activeRuleSet = viewModel.requireCurrentVgRules()
    // The picker's step is the current rule set's resolution for this field, converted to seconds.
    val resolution = when (isStartTime) {
      true -> activeRuleSet.startTimeResolution
      false -> activeRuleSet.endTimeResolution
    }

    IntervalTimePickerDialogFragment.showNow(
      childFragmentManager,
      currentCalendar,
      Duration.ofSeconds(TimeUtil.ruleToSeconds(resolution, context)),
      tag,
      isStartTime
    )
  }

  private fun onIntervalTimePickerDialogMessage(
    code: String,
    message: IntervalTimePickerDialogMessage
  ) {
    // Only the second and third components are used. Any button other than positive closes without
    // a change.
    val (_, which, calendar) = message
    if (which != DialogInterface.BUTTON_POSITIVE) {
      return
    }
    val isStartTime = code == START_TIME_DIALOG_TAG
    val oldState = buildEditState()

    // Set time fields
    val selectedTime = when (code) {
      START_TIME_DIALOG_TAG -> viewModel.startReserved.value!!
      else -> viewModel.endReserved.value!!
    }
    // HOUR is the 12-hour field, so AM_PM is copied too. For example, 3:45 PM gives HOUR 3, MINUTE
    // 45 and AM_PM PM. The date, seconds and milliseconds are left as they were.
    selectedTime.set(HOUR, calendar[HOUR])
    selectedTime.set(MINUTE, calendar[MINUTE])
    selectedTime.set(AM_PM, calendar[AM_PM])


    val newState = when (isStartTime) {
      true -> EditRules.getValidStateForStartEdit(oldState, Date(selectedTime.time.time))
      false -> EditRules.getValidStateForEndEdit(oldState, Date(selectedTime.time.time))
    }


    commitEditState(newState)
    // The requested instant is compared with the committed end. The toast is shown only for end
    // edits, where a difference means the rules moved the chosen end time.
    val adjusted = Date(selectedTime.time.time) != newState.end
    if (!isStartTime && adjusted) {
      Toast.makeText(requireContext(), R.string.end_time_adjusted_alert, Toast.LENGTH_SHORT).show()
    }

  }
}
