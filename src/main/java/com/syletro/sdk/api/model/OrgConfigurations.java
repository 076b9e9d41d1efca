/*
 * Moshi maps the organization home-screen configuration from JSON: the object under home_gen2 is
 * read into Home, which nests one Hero, one SectionTitles, a list of InfoCards, two lists of
 * ServiceItem and a bucket URL. Every field is public and boxed, so a key missing from the JSON
 * leaves its field null. Every nested class is Serializable along with the outer one.
 */
package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * The Class OrgConfigurations.
 */
public class OrgConfigurations implements Serializable {

    public static class SectionTitles implements Serializable{

        @Json(name = "services")
        public String services;

        @Json(name = "info_cards")
        public String infoCards;
    }

    /**
     * Each instance describes a single card; Home holds them as a list.
     */
    public static class InfoCards implements Serializable{

        @Json(name = "title")
        public String title;

        @Json(name = "description")
        public String description;

        @Json(name = "button_label")
        public String buttonLabel;

        @Json(name = "link")
        public String link;

    }

    public static class Hero implements Serializable{

        @Json(name = "description")
        public String description;

        @Json(name = "button_label")
        public String buttonLabel;
    }

    /**
     * Its isDefault key is camelCase in the JSON, unlike the snake_case keys elsewhere, so the
     * payload must use that exact spelling.
     */
    public static class ServiceItem implements Serializable{

        /** The org slug */
        @Json(name = "org_slug")
        public String orgSlug;

        /** The title of the card. */
        @Json(name = "title")
        public String title;

        /** The description of the card. */
        @Json(name = "description")
        public String description;

        /** Is default. */
        @Json(name = "isDefault")
        public Boolean isDefault;
    }

    public static class Home implements Serializable{

        @Json(name = "hero")
        public Hero hero;

        @Json(name = "section_titles")
        public SectionTitles sectionTitles;

        @Json(name = "info_cards")
        public List<InfoCards> infoCards;

        @Json(name = "service_configuration")
        public List<ServiceItem> serviceConfiguration;

        /**
         * This list and serviceConfiguration share the ServiceItem type, so both are read with the
         * same keys.
         */
        @Json(name = "service_display")
        public List<ServiceItem> serviceDisplay;

        @Json(name = "bucket_url")
        public String bucketUrl;
    }

    /**
     * The field name can change freely; only the annotation ties it to the home_gen2 key.
     */
    @Json(name = "home_gen2")
    public Home home;
}
