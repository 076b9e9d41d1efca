package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The Class InvoiceItemType.
 */
public class InvoiceItemType implements Serializable {

	@Json(name = "id")
	public Long id;

	@Json(name = "name")
	public String name;

	@Json(name = "units")
	public InvoiceItemUnits units;

	/** The unit labels of an invoice item type. */
	public static class InvoiceItemUnits implements Serializable {

		@Json(name = "total")
		public String total;

		@Json(name = "per_unit")
		public String perUnit;
	}
}
