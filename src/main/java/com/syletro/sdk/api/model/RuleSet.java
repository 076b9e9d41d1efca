package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class RuleSet.
 */
public class RuleSet implements Serializable {

    /**
     * One payment step: a process type string and a disclaimer string. Either stays null when the
     * server omits it.
     */
    public static class PaymentEvent implements Serializable {

        /** The process type. */
        @Json(name = "process_type")
        public String processType;

        /** The disclaimer. */
        @Json(name = "disclaimer")
        public String disclaimer;
    }

    /**
     * Holds one PaymentEvent per reservation stage: creation, modification and cancellation. Any
     * stage may be absent and then reads as null.
     */
    public static class PaymentFrameworkInfo implements Serializable {

        /** The at creation. */
        @Json(name = "at_creation")
        public PaymentEvent atCreation;

        /**
         * The key is "upon_modify", not "at_modify"; the prefixes differ across the three stages.
         */
        @Json(name = "upon_modify")
        public PaymentEvent uponModify;

        @Json(name = "at_cancel")
        public PaymentEvent atCancel;

    }

	/** The id. */
	@Json(name = "id")
	public Long id;

	/** The name. */
	@Json(name = "name")
	public String name;

	/** The duration max. */
	@Json(name = "duration_max")
	public UnitsValue durationMax;

	/** The duration min. */
	@Json(name = "duration_min")
	public UnitsValue durationMin;

	/** The reserve ahead max. */
	@Json(name = "timedelta_reserve_ahead_max")
	public UnitsValue reserveAheadMax;

	/** The early start. */
	@Json(name = "timedelta_early_start")
	public UnitsValue earlyStart;

	/** The vehicle confirmed. */
	@Json(name = "timedelta_vehicle_confirmed")
	public UnitsValue vehicleConfirmed;

	/** The max late. */
	@Json(name = "timedelta_max_late")
	public UnitsValue maxLate;

	/** The grace period. */
	@Json(name = "timedelta_create_grace_period")
	public UnitsValue gracePeriod;

	/** The duration adjust end. */
	@Json(name = "duration_adjust_end")
	public UnitsValue durationAdjustEnd;

	/** The lock in. */
	@Json(name = "timedelta_times_locked")
	public UnitsValue lockIn;

	/** The duration default. */
	@Json(name = "duration_default")
	public UnitsValue durationDefault;

	/** The payment framework info. */
	@Json(name = "payment_framework_info")
	public PaymentFrameworkInfo paymentFrameworkInfo;

	/** The start time resolution. */
	@Json(name = "start_time_resolution")
	public UnitsValue startTimeResolution;

	/** The end time resolution. */
	@Json(name = "end_time_resolution")
	public UnitsValue endTimeResolution;

}
