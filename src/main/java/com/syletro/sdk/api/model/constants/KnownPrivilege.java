/*
 * Names privileges as resource and action pairs, e.g. BANK_CARD_CREATE is resource "bank_card"
 * with action "create".
 */
package com.syletro.sdk.api.model.constants;

public enum KnownPrivilege {

    RESERVATION_CREATE("reservation", "create"),
    RESERVATION_CANCEL("reservation", "cancel"),
    RESERVATION_START("reservation", "start"),
    RESERVATION_END("reservation", "end"),
    RESERVATION_UPDATE_USER("reservation", "update_user"),
    RESERVATION_UPDATE_TIMES("reservation", "update_times"),
    RESERVATION_AVAILABILITY_READ("reservation", "read_availability"),
    /**
     * Quote reading is bound to the "receivable" resource, not to a resource named after quotes.
     */
    QUOTE_READ("receivable", "read"),
    CREDITS_READ("credit", "read"),
    ACCOUNT_READ("account", "read"),
    ACCOUNT_PROCESS("account", "process"),
    BANK_CARD_UPDATE("bank_card", "update"),
    BANK_CARD_CREATE("bank_card", "create"),
    USER_GROUP_UPDATE("user_group", "update");

    /**
     * Several constants share a resource, so only the resource and action together identify one
     * privilege.
     */
    public String resource;
    public String action;

    KnownPrivilege(String resource, String action) {
        this.resource = resource;
        this.action = action;
    }

}
