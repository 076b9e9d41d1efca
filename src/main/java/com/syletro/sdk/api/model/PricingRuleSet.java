package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class PricingRuleSet.
 */
public class PricingRuleSet implements Serializable {

	/** The start. */
	public Double start;

	/** The end. */
	public Double end;

	/** The units. */
	public Units units;

	/** The unit price. */
	@Json(name = "unit_price")
	public Integer unitPrice;

	/** The invoice item type. */
	@Json(name = "invoice_item_type")
	public InvoiceItemType invoiceItemType;

	/** The description. */
	@Json(name = "description")
	public String description;

}
