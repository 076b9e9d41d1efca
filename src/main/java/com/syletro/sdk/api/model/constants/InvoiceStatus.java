/*
 * Lists invoice states; each @Json name equals the constant name, so Moshi reads and writes the
 * upper-case spelling unchanged, e.g. "UNPAIDINPROGRESS".
 */
package com.syletro.sdk.api.model.constants;

import com.squareup.moshi.Json;

public enum InvoiceStatus {

    @Json(name="UNPAID") UNPAID,
    @Json(name="PARTIAL") PARTIAL,
    @Json(name="PAID") PAID,
    @Json(name="CANCELLED") CANCELLED,
    @Json(name="PENDING") PENDING,
    @Json(name="OVERPAID") OVERPAID,
    @Json(name="QUOTE") QUOTE,
    @Json(name="UNPAIDINPROGRESS") UNPAIDINPROGRESS,
    @Json(name="VOID") VOID;
}
