/*
 * Checks scheduling, editing, action, invoice, currency, visibility, filter and date-format rules
 * against one fixed RuleSet and reservations built in memory. rules allows 1 to 4 hours with a
 * default of 2, a 1-hour end step, a 15-minute start step, 30 days ahead, a 15-minute early start,
 * a 2-hour lock-in and 30 minutes late. reservation attaches that RuleSet to each test
 * reservation. Times are offsets from now, so the results do not depend on when the tests run.
 */
package com.syletro.driverapp.core

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.content.FilterContext
import com.syletro.driverapp.content.FilterUtil
import com.syletro.driverapp.content.FormatUtil
import com.syletro.driverapp.content.UiCategory
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.rules.CurrencyUtil
import com.syletro.driverapp.rules.EditRules
import com.syletro.driverapp.rules.EditState
import com.syletro.driverapp.rules.InvoiceRules
import com.syletro.driverapp.rules.ScheduleRules
import com.syletro.driverapp.rules.UserRules
import com.syletro.driverapp.util.ReservationActions
import com.syletro.sdk.api.model.ConfigIntegrations
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.RuleSet
import com.syletro.sdk.api.model.UnitsValue
import com.syletro.sdk.api.model.UserPrivileges
import com.syletro.sdk.api.model.constants.FilterMode
import com.syletro.sdk.api.model.constants.InvoiceStatus
import com.syletro.sdk.api.model.constants.KnownPrivilege
import com.syletro.sdk.core.actions.ReservationAction
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.api.util.ApiDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class RulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            LmApi.start()
        }

        const val HOUR = 3_600_000L
    }

    /**
     * UnitsValue holds its magnitude as text, so the number is written into a string.
     */
    private fun uv(magnitude: Int, units: String) = UnitsValue().apply { this.magnitude = "$magnitude"; this.units = units }

    private val rules = RuleSet().apply {
        durationMin = uv(1, "hours"); durationMax = uv(4, "hours"); durationDefault = uv(2, "hours")
        durationAdjustEnd = uv(1, "hours"); startTimeResolution = uv(15, "minutes"); endTimeResolution = uv(1, "hour")
        reserveAheadMax = uv(30, "days"); earlyStart = uv(15, "min"); lockIn = uv(2, "hours"); maxLate = uv(30, "minutes")
    }

    /**
     * endLimit is optional; null leaves endReservedLimit unset.
     */
    private fun reservation(status: ReservationStatus, start: Long, end: Long, endLimit: Long? = null) = Reservation().apply {
        this.status = status; this.rules = this@RulesTest.rules
        startReserved = Date(start); endReserved = Date(end); endReservedLimit = endLimit?.let { Date(it) }
    }

    @Test
    fun scheduleAndEditConstraints() {
        val state = ScheduleRules.getDefaultEditState(rules, ApplicationProvider.getApplicationContext())
        // The default start lies in the future on a 15-minute boundary, so its epoch milliseconds
        // divide evenly by 900000.
        assertTrue(state.start.after(Date()) && state.start.time % (15 * 60_000) == 0L)
        assertEquals(2 * HOUR, state.editDurationInMillis)
        assertTrue(ScheduleRules.isEndTimeExpandable(state) && ScheduleRules.isEndTimeContractable(state, null))
        // These are states at the 4-hour maximum and the 1-hour minimum from the same start, to
        // test both bounds.
        val atMax = EditState(state.start, Date(state.start.time + 4 * HOUR), rules)
        val atMin = EditState(state.start, Date(state.start.time + HOUR), rules)
        assertFalse(ScheduleRules.isEndTimeExpandable(atMax))
        assertFalse(ScheduleRules.isEndTimeContractable(atMin, null))
        // An end asked for 9 hours out is pulled back to the 4-hour maximum.
        assertEquals(atMax.end, EditRules.getValidStateForEndEdit(state, Date(state.start.time + 9 * HOUR)).end)
        assertEquals(atMin.end, EditRules.getValidStateForEndEdit(state, atMin.end).end) // an earlier end is kept

        // an edit stops at the server's limit and, inside the lock-in, can't shrink
        val start = System.currentTimeMillis() + HOUR
        // The reservation is booked for 2 hours starting an hour from now, and the server lets its
        // end go up to 3 hours after the start.
        val booked = reservation(ReservationStatus.RESERVED, start, start + 2 * HOUR, start + 3 * HOUR)
        val edit = EditState(booked.startReserved, Date(start + 3 * HOUR), rules, booked)
        // An end already at the server limit cannot grow, but it can still shrink back toward the
        // booked end; at the booked end it cannot go lower.
        assertFalse(EditRules.isEndTimeExpandable(edit))
        assertTrue(EditRules.isEndTimeContractable(edit))
        assertFalse(EditRules.isEndTimeContractable(EditState(booked.startReserved, booked.endReserved, rules, booked)))
        // Moving the start an hour later keeps the end at the server limit instead of shifting it
        // with the start.
        assertEquals(booked.endReservedLimit, EditRules.getValidStateForStartEdit(edit, Date(start + HOUR)).end)
        // A day 31 days out is past the 30-day reserveAheadMax.
        assertFalse(EditRules.isStartDayValid(Date(System.currentTimeMillis() + 31 * 24 * HOUR), edit))
    }

    @Test
    fun reservationActionsFollowStatusAndTime() {
        Host.signIn("driver@demo.test", "Drive123!")
        val now = System.currentTimeMillis()
        // A start 10 minutes away falls inside the 15-minute early start, so START is offered
        // along with edit, cancel and support; at 20 minutes it is not.
        assertEquals(listOf(ReservationAction.START, ReservationAction.EDIT_TIMES, ReservationAction.CANCEL, ReservationAction.CONTACT_SUPPORT),
            ReservationActions.getAvailableReservationActions(reservation(ReservationStatus.RESERVED, now + 10 * 60_000, now + HOUR)))
        assertFalse(ReservationActions.shouldShowStart(reservation(ReservationStatus.RESERVED, now + 20 * 60_000, now + HOUR)))
        // This reservation is still in progress but ended 31 minutes ago, one minute past the
        // 30-minute maxLate, so end is offered and it counts as max late.
        val late = reservation(ReservationStatus.INPROGRESS, now - 2 * HOUR, now - 31 * 60_000)
        assertTrue(ReservationActions.shouldShowEnd(late))
        assertTrue(com.syletro.driverapp.rules.ReservationRules.isErrorMaxLate(late))
        // A no-show's invoice counts as finalized; an in-progress reservation's does not.
        assertTrue(InvoiceRules.isInvoiceFinalized(reservation(ReservationStatus.NOSHOW, now, now)))
        assertFalse(InvoiceRules.isInvoiceFinalized(late))
    }

    @Test
    fun invoiceAndCurrencyText() {
        // Amounts are in cents: 150 gives $1.50, and 120000 gives $1200.00 with no thousands
        // separator.
        assertEquals("$1.50", CurrencyUtil.formatAmount(150))
        assertEquals("$1200.00", CurrencyUtil.formatAmount(120000))
        assertEquals("100%", FormatUtil.formatPercentage(uv(100, "pct"))) // a full tank
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertEquals("Partially paid", InvoiceRules.getStatusText(context, InvoiceStatus.PARTIAL))
        // A null status falls back to Unknown.
        assertEquals("Unknown", InvoiceRules.getStatusText(context, null))
    }

    @Test
    fun visibilityAndFilterRules() {
        Host.signIn("driver@demo.test", "Drive123!")
        assertTrue(VisibilityRules.canShowNewReservationFlow() && VisibilityRules.canShowEditButton() && VisibilityRules.canShowStartButton())
        assertTrue(VisibilityRules.showFuelAmount())
        // A wildcard in the reservation group grants a privilege of that group but none from
        // another group, such as account.
        val wildcard = UserPrivileges().apply { privileges = mapOf("reservation" to listOf("*")) }
        assertTrue(UserRules.hasPrivilege(wildcard, KnownPrivilege.RESERVATION_UPDATE_USER))
        assertFalse(UserRules.hasPrivilege(wildcard, KnownPrivilege.ACCOUNT_READ))

        // Builds a filter from a mode and terms of the form category:value.
        fun filter(mode: FilterMode?, vararg items: String) = ConfigIntegrations.Filter().apply { this.mode = mode; matches = items.toList() }
        val registration = FilterContext(UiCategory.REGISTRATION, hasSession = true)
        // With no mode, both terms match the registration screen with a session, so the filter
        // matches.
        assertTrue(FilterUtil.isFilterMatch(filter(null, "ui:registration", "privilege:reservation/start"), registration))
        // ALL fails on the unmatched ui term, while ANY passes on the matched privilege term.
        assertFalse(FilterUtil.isFilterMatch(filter(FilterMode.ALL, "ui:other", "privilege:reservation/start"), registration))
        assertTrue(FilterUtil.isFilterMatch(filter(FilterMode.ANY, "ui:other", "privilege:reservation/start"), registration))
        // Without a session the privilege term does not match, so NOT_ANY holds.
        assertTrue(FilterUtil.isFilterMatch(filter(FilterMode.NOT_ANY, "privilege:reservation/start"), FilterContext(hasSession = false)))
        assertFalse(FilterUtil.isFilterMatch(filter(FilterMode.NOT_ALL, "ui:other"), FilterContext(hasSession = true)))
    }

    @Test
    fun dateFormats() {
        // Calendar months are zero-based, so 0 is January.
        val date = GregorianCalendar(2024, 0, 1, 14, 0).time // a Monday
        assertEquals("Mon 01/01, 02:00PM", DateFormat.shortDate(date, Locale.US))
        assertEquals("Jan 01, 2024 - 02:00 PM", DateFormat.shortDate(date, Locale.US, DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR))
        // In es-MX the weekday is capitalised when it leads the text and lower-case when it
        // follows the month.
        assertEquals("Lun 01/01", DateFormat.shortDate(date, Locale("es", "MX"), DateFormat.Part.DATE_PART))
        assertEquals("01 ene lun - 02:00 PM", DateFormat.shortDate(date, Locale("es", "MX"), DateFormat.Part.DATE_TIME_FOR_EDIT))
        // A BadDate shows the fixed placeholder instead of a formatted value.
        assertEquals(DateFormat.BAD_DATE_DISPLAY, DateFormat.shortDate(ApiDate.BadDate(), Locale.US))
    }
}
