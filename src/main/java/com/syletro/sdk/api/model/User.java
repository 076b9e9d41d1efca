package com.syletro.sdk.api.model;

import com.syletro.sdk.api.model.broker.GenericBroker;
import com.syletro.sdk.api.model.constants.UserStatus;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The Class User.
 */
public class User implements Serializable {

	/**
	 * The Class Address.
	 */
	public static class Address implements Serializable{
		
		/** The street address line 1. */
		@Json(name = "street_address_line_1")
		public String streetAddress1;
		
		/** The street address line 2. */
		@Json(name = "street_address_line_2")
		public String streetAddress2;
		
		/** The city. */
		@Json(name = "city")
		public String city;
		
		/** The zip code. */
		@Json(name = "zip_code")
		public String zipCode;
		
		/** The state. */
		@Json(name = "state")
		public String state;
		
		/** The country. */
		@Json(name = "country")
		public String country;		
	}
	
	/**
	 * The Class DriverLicense.
	 */
	public static class DriverLicense implements Serializable{
		
		/** The license id. */
		@Json(name = "license_id")
		public String licenseId;
		
		/** The license state. */
		@Json(name = "license_state")
		public String licenseState;
		
		/** The license country. */
		@Json(name = "license_country")
		public String licenseCountry;
		
		/** The jurisdiction vehicle class. */
		@Json(name = "jurisdiction_vehicle_class")
		public String jurisdictionVehicleClass;
		
		/** The license expiration. */
		@Json(name = "license_expiration")
		public String licenseExpiration;
	}

	/** The id. */
	@Json(name = "id")
	public Long id;

	/** The first name. */
	@Json(name = "first_name")
	public String firstName;

	/** The last name. */
	@Json(name = "last_name")
	public String lastName;

	/** The middle name. */
	@Json(name = "middle_name")
	public String middleName;

	/** The date of birth. */
	@Json(name = "date_of_birth")
	public String dateOfBirth;

	/** The mobile phone. */
	@Json(name = "mobile_phone")
	public String mobilePhone;

	/** The address. */
	@Json(name = "address")
	public Address address;

	/** The status. */
	@Json(name = "status")
	public UserStatus status;

	/** The driver license. */
	@Json(name = "driver_license")
	public DriverLicense driverLicense;

	/** The organization. */
	@Json(name = "organization")
	public Organization organization;

	/** The email. */
	@Json(name = "email")
	public String email;

	/** The role. */
	@Json(name = "role")
	public String role;

	/** The brokers. */
	@Json(name = "brokers")
	public Map<String, GenericBroker> brokers;

	/** The to orgs. */
	@Json(name = "to_orgs")
	public List<UserToOrg> toOrgs;

	/** The account id. */
	@Json(name = "account_id")
	public Long accountId;

	/** The is customer. */
	@Json(name = "is_customer")
	public Boolean isCustomer;

	/** The is registered. */
	@Json(name = "is_registered")
	public Boolean isRegistered;

	/** The user groups. */
	@Json(name = "user_groups")
	public List<UserGroup> userGroups;

	/** The email confirmed. */
	@Json(name = "email_confirmed_at")
	public Date emailConfirmedAt;

	/** The mobile phone confirmed. */
	@Json(name = "mobile_phone_confirmed_at")
	public Date mobilePhoneConfirmedAt;
}
