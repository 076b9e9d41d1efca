package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class InvoiceItem.
 */
public class InvoiceItem implements Serializable {

	/** The id. */
	@Json(name = "id")
	public Long id;

	/** The description. */
	@Json(name = "description")
	public String description;

	/** The quantity. */
	@Json(name = "quantity")
	public Double quantity;

	/** The q humanized. */
	@Json(name = "q_humanized")
	public String qHumanized;

	/** The unit price. */
	@Json(name = "unit_price")
	public Long unitPrice;

	/** The line pre tax. */
	@Json(name = "line_pre_tax")
	public Long linePreTax;

	/** The line tax. */
	@Json(name = "line_tax")
	public Long lineTax;

	/** The line total. */
	@Json(name = "line_total")
	public Long lineTotal;

	/** The invoice item type. */
	@Json(name = "invoice_item_type")
	public InvoiceItemType invoiceItemType;

}
