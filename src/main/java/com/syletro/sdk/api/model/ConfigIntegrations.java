package com.syletro.sdk.api.model;

import com.syletro.sdk.api.model.constants.FilterMode;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The Class ConfigIntegrations.
 */
public class ConfigIntegrations implements Serializable {


    /**
     * The Class VehicleModules.
     */
    public static class VehicleModules implements Serializable {

        /** The fallback. */
        @Json(name = "fallback")
        public String fallback;

    }

    /**
     * The Class TelemetryDisplay.
     */
    public static class TelemetryDisplay implements Serializable {

        /** The fuel amount. */
        @Json(name = "fuel_amount")
        public Boolean fuelAmount;

        /** The fuel in progress. */
        @Json(name = "fuel_inprogress")
        public Boolean fuelInProgress;
    }

    /**
     * The Class ClientRules.
     */
    public static class ClientRules implements Serializable {

        /** The service icon class. */
        @Json(name = "service_icon_class")
        public String serviceIconClass;

        /** The vehicle modules. */
        @Json(name = "vehicle_modules")
        public VehicleModules vehicleModules;

        /** The telemetry display. */
        @Json(name = "telemetry_display")
        public TelemetryDisplay telemetryDisplay;
    }

    /**
     * The Class Card.
     */
    public static class Card implements Serializable {

        /** The footer link label. */
        @Json(name = "footer_link_label")
        public String footerLinkLabel;

        /** The footer icon class. */
        @Json(name = "footer_icon_class")
        public String footerIconClass;

        /** The header title. */
        @Json(name = "header_title")
        public String headerTitle;

        /** The footer title. */
        @Json(name = "footer_title")
        public String footerTitle;

        /** The header description. */
        @Json(name = "header_description")
        public String headerDescription;

        /** The header icon class. */
        @Json(name = "header_icon_class")
        public String headerIconClass;

        /** The filter. */
        @Json(name = "filter")
        public Filter filter;

        /** The footer link url. */
        @Json(name = "footer_link_url")
        public String footerLinkUrl;
    }



    /**
     * The Class Payments.
     */
    public static class Payments implements Serializable{

        /** The requires postal code. */
        @Json(name = "requires_postal_code")
        public Boolean requiresPostalCode;
    }

    /**
     * The Class HomeBanner.
     */
    public static class HomeBanner implements Serializable{

        /** The enabled. */
        @Json(name = "enabled")
        public Boolean enabled;

        /** The text. */
        @Json(name = "text")
        public String text;

    }

    /**
     * The Class Templates.
     */
    public static class Templates implements Serializable{

        /** The dashboard url. */
        @Json(name = "dashboard_url")
        public String dashboardUrl;

        /** The dashboard api url. */
        @Json(name = "dashboard_api_url")
        public String dashboardApiUrl;

        /** The terms url. */
        @Json(name = "terms_url")
        public String termsUrl;

        /** The privacy url. */
        @Json(name = "privacy_url")
        public String privacyUrl;

        /** The service welcome dialog title. */
        @Json(name = "service_welcome_dialog_title")
        public String serviceWelcomeDialogTitle;

        /** The service welcome dialog message. */
        @Json(name = "service_welcome_dialog_message")
        public String serviceWelcomeDialogMessage;

        /** The customer webviews url. */
        @Json(name = "customer_webviews_url")
        public String customerWebviewsUrl;

        /** The reservation create disclaimer. */
        @Json(name = "reservation_create_disclaimer")
        public String reservationCreateDisclaimer;

        /** The reservation cancel disclaimer. */
        @Json(name = "reservation_cancel_disclaimer")
        public String reservationCancelDisclaimer;

        /** The scan instructions. */
        @Json(name = "scan_instructions")
        public String scanInstructions;

        /** The home banner. */
        @Json(name = "home_banner")
        public HomeBanner homeBanner;

        /** The report target. */
        @Json(name = "report_target")
        public String reportTarget;

        /** The info panel home empty. */
        @Json(name = "info_panel_home_empty")
        public String infoPanelHomeEmpty;

        /** The register driver terms. */
        @Json(name = "register_driver_terms")
        public String registerDriverTerms;

        /** The register driver review pending. */
        @Json(name = "register_driver_review_pending")
        public String registerDriverReviewPending;

        /** The disclaimer create. */
        @Json(name = "disclaimer_create")
        public String disclaimerCreate;

        /** The disclaimer edit. */
        @Json(name = "disclaimer_edit")
        public String disclaimerEdit;

        /** The disclaimer cancel. */
        @Json(name = "disclaimer_cancel")
        public String disclaimerCancel;

        /** The getting started dialog. */
        @Json(name = "getting_started_dialog")
        public String gettingStartedDialog;

        /** The end confirm checklist. */
        @Json(name = "end_confirm_checklist")
        public List<String> endConfirmChecklist;

        /** The end confirm approved. */
        @Json(name = "end_confirm_approved")
        public String endConfirmApproved;
    }

    /**
     * The Class TemplatesContainer.
     */
    public static class TemplatesContainer implements Serializable{

        /** The defaults. */
        @Json(name = "defaults")
        public Templates defaults;

        /** The language. */
        @Json(name = "language")
        public Map<String, Templates> language;
    }

    /**
     * The Class SupportInfo.
     */
    public static class SupportInfo implements Serializable{

        /** The icon class. */
        @Json(name = "icon_class")
        public String iconClass;

        /** The filter. */
        @Json(name = "filter")
        public Filter filter;

        /** The action. */
        @Json(name = "action")
        public String action;

        /** The data. */
        @Json(name = "data")
        public String data;

        /** The description. */
        @Json(name = "description")
        public String description;

        /** The label. */
        @Json(name = "label")
        public String label;
    }

    /**
     * The Class Filter.
     */
    public static class Filter implements Serializable{

        /** The mode. */
        @Json(name = "mode")
        public FilterMode mode;

        /** The match. */
        @Json(name = "match")
        public String match;

        /** The matches. */
        @Json(name = "matches")
        public List<String> matches;
    }

    /** The client rules. */
    @Json(name = "client_rules")
    public ClientRules clientRules;

    /** The cards. */
    @Json(name = "cards")
    public List<Card> cards;

    /** The payments. */
    @Json(name = "payments")
    public Payments payments;

    /** The templates. */
    @Json(name = "templates")
    public TemplatesContainer templates;

    /** The account links. */
    @Json(name = "account_links")
    public List<SupportInfo> accountLinks;

    /** The support. */
    @Json(name = "support")
    public List<SupportInfo> support;
}
