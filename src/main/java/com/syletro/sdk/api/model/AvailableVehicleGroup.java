/*
 * Moshi model of a vehicle group with its location, names, pricing, display info, files and
 * business-hours rule references. Nested classes hold the rule references and the pricing summary.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a Vehicle Group object.
 */
public class AvailableVehicleGroup implements Serializable {
    /**
     * id is an Integer, not the Long used by BaseUser and BizHours.
     */
    @Json(name = "id")
    public Integer id;

    @Json(name = "location")
    public Location location;

    /**
     * Unlike the reserved limits in AvailableResult, this one is kept as a String rather than a
     * Date.
     */
    @Json(name = "end_reserved_limit")
    public String endReservedLimit;

    @Json(name = "display_name")
    public String displayName;

    @Json(name = "name")
    public String name;

    @Json(name = "label")
    public String label;

    @Json(name = "pricing_summary")
    public PricingSummary pricingSummary;

    @Json(name = "pricing_rule_set")
    public PricingRuleSets pricingRuleSet;

    @Json(name = "display_info")
    public DisplayInfo displayInfo;

    /**
     * File resolves to a type in this package, not java.io.File, since no import names it.
     */
    @Json(name = "files")
    public List<File> files;

    @Json(name = "default_file")
    public DefaultFile defaultFile;

    @Json(name = "business_hours_rules")
    public BusinessHoursRules bhr;

    /**
     * Holds only ids for the start and end rules, each wrapped in VehicleGroupBHRByType rather
     * than a bare Long.
     */
    public static class BusinessHoursRules implements Serializable {
        @Json(name = "start")
        public VehicleGroupBHRByType start;
        @Json(name = "end")
        public VehicleGroupBHRByType end;
    }

    public static class VehicleGroupBHRByType implements Serializable {
        @Json(name = "id")
        public Long id;
    }

    /**
     * unit_price is a Long; the unit labels sit in PricingUnit as strings for total, one and per
     * unit.
     */
    public static class PricingSummary implements Serializable {
        @Json(name = "unit_price")
        public Long unitPrice;
        @Json(name = "units")
        public PricingUnit units;
    }

    public static class PricingUnit implements Serializable {
        @Json(name = "total")
        public String total;
        @Json(name = "one")
        public String one;
        @Json(name = "per_unit")
        public String perUnit;
    }
}
