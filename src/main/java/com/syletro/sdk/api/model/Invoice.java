package com.syletro.sdk.api.model;

import com.syletro.sdk.api.model.constants.InvoiceStatus;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The Class Invoice.
 */
public class Invoice implements Serializable{

	/**
	 * The Class AccountCustomer.
	 */
	public static class AccountCustomer implements Serializable{
		
		/** The id. */
		@Json(name = "id")
		public Long id;
		
		/** The customer name. */
		@Json(name = "customer_name")
		public String customerName;
	}
	
	/** The id. */
	@Json(name = "id")
	public Long id;

	/** The status. */
	@Json(name = "status")
	public InvoiceStatus status;

	/** The description. */
	@Json(name = "description")
	public String description;
	
	/** The account customer id. */
	@Json(name = "account_customer")
	public AccountCustomer accountCustomerId;

	/** The due time. */
	@Json(name = "due_time")
	public Date dueTime;

	/** The invoice items. */
	@Json(name = "invoice_items")
	public List<InvoiceItem> invoiceItems;
	
	/** The total invoiced. */
	@Json(name = "invoiced")
	public Long totalInvoiced;

	/** The total pre auth. */
	@Json(name = "pre_auth")
	public Long totalPreAuth;

	/** The total past due. */
	@Json(name = "past_due")
	public Long totalPastDue;

	/** The total credit paid. */
	@Json(name = "paid_credit")
	public Long totalCreditPaid;

	/** The total card paid. */
	@Json(name = "paid_card")
	public Long totalCardPaid;

	/** The total tax. */
	@Json(name = "tax")
	public Long totalTax;

}
