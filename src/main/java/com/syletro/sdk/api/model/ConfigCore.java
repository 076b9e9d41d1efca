/*
 * Moshi model of the core configuration, split into payment, pricing, reservation and vehicle
 * sections; each section with brokers nests a Brokers class whose single field is keyed by a short
 * broker code.
 */
package com.syletro.sdk.api.model;

import com.syletro.sdk.api.model.broker.callebex.OTKConfig;
import com.syletro.sdk.api.model.broker.stripe.STPConfig;
import com.syletro.sdk.api.model.broker.uber.UBRConfig;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class ConfigCore implements Serializable {

    @Json(name = "payment")
    public Payment payment;

    @Json(name = "pricing")
    public Pricing pricing;

    @Json(name = "reservation")
    public Reservation reservation;

    /**
     * This Vehicle is the nested ConfigCore.Vehicle, which shadows any package-level Vehicle, so
     * it is not the type used by AvailableResult.
     */
    @Json(name = "vehicle")
    public Vehicle vehicle;

    /**
     * Broker keys are matched exactly as written in upper case, so a lower-case key in the JSON
     * leaves the field null.
     */
    public static class ReservationBrokers implements Serializable {
        @Json(name = "UBR")
        public UBRConfig UBR;
    }

    public static class PaymentBrokers implements Serializable {
        @Json(name = "STP")
        public STPConfig STP;
    }

    public static class VehicleBrokers implements Serializable {
        @Json(name = "OTK")
        public OTKConfig OTK;
    }

    public static class Pricing implements Serializable {
        @Json(name = "enabled")
        public Boolean enabled;
    }

    public static class Payment implements Serializable {
        @Json(name = "payment_methods_allowed")
        public List<String> paymentMethodsAllowed;

        @Json(name = "brokers")
        public PaymentBrokers brokers;
    }

    public static class Vehicle implements Serializable {
        @Json(name = "allow_identify")
        public Boolean allowIdentify;

        @Json(name = "brokers")
        public VehicleBrokers brokers;
    }

    /**
     * These flags are boxed Booleans, so a missing key yields null rather than false, and callers
     * must handle that.
     */
    public static class Reservation implements Serializable {
        @Json(name = "start_auth")
        public Boolean startAuth;

        @Json(name = "on_demand")
        public Boolean onDemand;

        @Json(name = "return_fixed")
        public Boolean returnFixed;

        @Json(name = "engine")
        public String engine;

        @Json(name = "brokers")
        public ReservationBrokers brokers;
    }
}
