package com.syletro.sdk.api.service;

import com.syletro.sdk.api.model.Account;
import com.syletro.sdk.api.model.AccountPromoCode;
import com.syletro.sdk.api.model.Available;
import com.syletro.sdk.api.model.AvailableLocations;
import com.syletro.sdk.api.model.AvailableNowResult;
import com.syletro.sdk.api.model.BizHours;
import com.syletro.sdk.api.model.Document;
import com.syletro.sdk.api.model.Invoice;
import com.syletro.sdk.api.model.OrganizationConfig;
import com.syletro.sdk.api.model.Reservation;
import com.syletro.sdk.api.model.ReservationCreate;
import com.syletro.sdk.api.model.ReservationCreateNGA;
import com.syletro.sdk.api.model.ReservationUpdate;
import com.syletro.sdk.api.model.ResultVehicleGroup;
import com.syletro.sdk.api.model.RuleSet;
import com.syletro.sdk.api.model.TransferToken;
import com.syletro.sdk.api.model.User;
import com.syletro.sdk.api.model.UserPrivileges;
import com.syletro.sdk.api.model.VehicleAction;
import com.syletro.sdk.api.model.VehicleInsurancePolicy;
import com.syletro.sdk.api.model.broker.AccessDevice;
import com.syletro.sdk.api.model.broker.AccessDeviceResult;
import com.syletro.sdk.api.model.broker.AccountBrokerKeys;
import com.syletro.sdk.api.model.broker.ReservationAuth;
import com.syletro.sdk.api.model.broker.ReservationBroker;
import com.syletro.sdk.api.model.payments.PaymentCreate;
import com.syletro.sdk.api.model.payments.PaymentMethod;
import com.syletro.sdk.api.model.qualifications.Flow;
import com.syletro.sdk.api.model.qualifications.RequirementUpdate;
import com.syletro.sdk.api.util.ApiDateParam;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The service class for the Launch Mobility SDK
 */
public interface SessionService {

	/**
	 * Get details about the logged in user.
	 *
	 * @return User
	 */
	@GET("user/me")
	Call<User> getUserMe();

	/**
	 * Get details about a user with an id
	 *
	 * @param id the user id
	 * @return a User object
	 */
	@GET("user/{id}")
	Call<User> getUser(@Path("id") Long id);

	/**
	 * Each entry in options becomes a query pair. Retrofit throws IllegalArgumentException before
	 * sending anything if the map, a key or a value is null.
	 */
	@GET("user/{id}")
	Call<User> getUser(@Path("id") Long id, @QueryMap Map<String, String> options);

	/**
	 * A null page or limit is left out of the query, so the server applies its own default.
	 */
	@GET("user")
	Call<List<User>> getUserList(@Query("page") Integer page,
								 @Query("limit") Integer limit,
								 @QueryMap Map<String, String> options);

	@GET("user")
	Call<List<User>> getUserList(@QueryMap Map<String, String> options);

	@PUT("user/{id}")
	Call<User> updateUser(@Path("id") Long id, @Body User updates);

	/**
	 * integrations_version=1 is fixed in the relative URL, so it is sent on every call and a
	 * caller cannot change or drop it.
	 */
	@GET("organization/configuration?integrations_version=1")
	Call<OrganizationConfig> getOrganizationConfig();

	/**
	 * Get the payment methods for an account
	 *
	 * @param accountId the account id
	 * @return a List of PaymentMethod objects
	 */
	@GET("payment_method")
	Call<List<PaymentMethod>> getPaymentMethodList(@Query("account_id") Long accountId);

	/**
	 * Create a new payment method
	 *
	 * @param paymentCreate the data
	 * @return a PaymentMethod object
	 */
	@POST("payment_method")
	Call<PaymentMethod> createPaymentMethod(@Body PaymentCreate paymentCreate);

	/**
	 * Update a payment method
	 *
	 * @param paymentMethodId the id of the payment method
	 * @param paymentMethod   the data
	 * @return a PaymentMethod object
	 */
	@PUT("payment_method/{id}")
	Call<PaymentMethod> updatePaymentMethod(@Path("id") Long paymentMethodId,
											@Body PaymentMethod paymentMethod);

	/**
	 * Delete a payment method
	 *
	 * @param paymentMethodID the id of the payment method
	 * @return void
	 */
	@DELETE("payment_method/{id}")
	Call<Void> deletePaymentMethod(@Path("id") Long paymentMethodID);

	/**
	 * Confirm the phone code
	 *
	 * @param code the code the user entered.
	 * @return void
	 */
	@POST("auth/phone_confirm/{token}")
	Call<Void> confirmPhoneCode(@Path("token") String code);

	/**
	 * Update a user qualification based on the slug
	 *
	 * @param qualificationId the id of the qualification to update
	 * @param reqSlug         the slug of the endpoint
	 * @param data            the data for the update
	 * @return void
	 */
	@POST("qualification/{id}/requirement/{req_slug}")
	Call<Void> updateQualification(@Path("id") Long qualificationId,
								   @Path("req_slug") String reqSlug,
								   @Body RequirementUpdate<Object> data);

	/**
	 * The phone number travels in the query string, not in a body.
	 */
	@POST("auth/phone_confirm")
	Call<Void> sendPhoneCode(@Query("mobile_phone") String mobile_phone,
							 @Query("user_id") Long userId);

	/**
	 * The new email is sent under the query name new_id.
	 */
	@POST("auth/email_confirm")
	Call<Void> sendEmailVerification(@Query("user_id") Long user_id, @Query("new_id") String newEmail);

	/**
	 * Upload a document
	 *
	 * @param documentUpload the data
	 * @return a document object
	 */
	@POST("document/upload")
	Call<Document> uploadDocument(@Body RequestBody documentUpload);

	/**
	 * Get a document
	 *
	 * @param documentId      the id of the document to get
	 * @return a document object
	 */
	@POST("document/{id}")
	Call<Document> getDocument(@Path("id") Long documentId);

	/**
	 * isEnabled and archived are Strings, so their exact text goes into the query. Null ones are
	 * omitted.
	 */
	@GET("reservation/reservation_rules")
	Call<List<RuleSet>> getReservationRules(@Query("user_id") Long userId,
											@Query("reservation_type") String reservationType,
											@Query("is_enabled") String isEnabled,
											@Query("archived") String archived);

	/**
	 * radius is a String, and the dates are ApiDateParam, whose string form is what goes into the
	 * query. Any null argument is omitted.
	 */
	@GET("reservation/available")
	Call<Available> getAvailable(@Query("user_id") Long user_id,
								 @Query("lat") Double lat,
								 @Query("lng") Double lng,
								 @Query("radius") String radius,
								 @Query("rule_id") Long rule_id,
								 @Query("start_location_id") Long start_location_id,
								 @Query("end_location_id") Long end_location_id,
								 @Query("start_reserved") ApiDateParam start_reserved,
								 @Query("end_reserved") ApiDateParam end_reserved);

	/**
	 * Same parameters as getAvailable, under the vam/ prefix.
	 */
	@GET("vam/reservation/available")
	Call<Available> getAvailableV2(@Query("user_id") Long user_id,
								   @Query("lat") Double lat,
								   @Query("lng") Double lng,
								   @Query("radius") String radius,
								   @Query("rule_id") Long rule_id,
								   @Query("start_location_id") Long start_location_id,
								   @Query("end_location_id") Long end_location_id,
								   @Query("start_reserved") ApiDateParam start_reserved,
								   @Query("end_reserved") ApiDateParam end_reserved);

	/**
	 * Get a quote for a reservation.
	 *
	 * @param vehicle_id        The id of the vehicle
	 * @param start_reserved    the date to start the reservation
	 * @param end_reserved      the date to end the reservation
	 * @param start_reserved_id the id of the start location
	 * @param id                the reservation id
	 * @return an Invoice object
	 */
	@GET("reservation/quote")
	Call<Invoice> getReservationQuote(@Query("vehicle_id") Long vehicle_id,
									  @Query("start_reserved") ApiDateParam start_reserved,
									  @Query("end_reserved") ApiDateParam end_reserved,
									  @Query("start_reserved_location_id") Long start_reserved_id,
									  @Query("reservation_id") Long id);

	/**
	 * Uses the same endpoint as getReservationQuote, but the id is sent as vehicle_group_id. The
	 * dates are plain strings rather than ApiDateParam, so the caller must format them.
	 */
	@GET("reservation/quote")
	Call<Invoice> getReservationQuoteNGA(@Query("vehicle_group_id") Long vehicle_id,
										 @Query("start_reserved") String start_reserved,
										 @Query("end_reserved") String end_reserved);

	/**
	 * Get a list of a user's reservations
	 *
	 * @param page      the current page
	 * @param limit     the number of records to return
	 * @param statuses  a list of statuses to return
	 * @param queryMap  and other options
	 *
	 * @return a result object with a list of reservations
	 */
	@GET("reservation")
	Call<List<Reservation>> getReservationList(@Query("page") Integer page,
											   @Query("limit") Integer limit,
											   @Query("statuses") List<String> statuses,
											   @QueryMap Map<String, String> queryMap);

	/**
	 * Get a single reservation based on the id
	 *
	 * @param id        the reservation id
	 * @return a reservation object
	 */
	@GET("reservation/{id}")
	Call<Reservation> getReservationById(@Path("id") Long id);

	/**
	 * Same as getReservationById under the rem/ prefix. The other V2 reservation calls follow the
	 * same pattern.
	 */
	@GET("rem/reservation/{id}")
	Call<Reservation> getReservationByIdV2(@Path("id") Long id);

	/**
	 * Takes no arguments, so which reservation comes back is decided entirely by the server.
	 */
	@GET("reservation/nigh")
	Call<Reservation> getHomeReservation();

	/**
	 * Create a reservation
	 *
	 * @param reservation the reservation object to create
	 * @return the created reservation object
	 */
	@POST("reservation")
	Call<Reservation> createReservation(@Body ReservationCreate reservation);

	/**
	 * Same body as createReservation, posted under the rem/ prefix.
	 */
	@POST("rem/reservation")
	Call<Reservation> createReservationV2(@Body ReservationCreate reservation);

	/**
	 * Shares its path with createReservation, and only the body type differs.
	 */
	@POST("reservation")
	Call<Reservation> createReservationNGA(@Body ReservationCreateNGA reservation);

	/**
	 * rem/ counterpart of createReservationNGA.
	 */
	@POST("rem/reservation")
	Call<Reservation> createReservationNGAV2(@Body ReservationCreateNGA reservation);

	/**
	 * Update a reservation
	 *
	 * @param id    The id of the reservation to update
	 * @param param the data for the update
	 * @return the updated reservation object
	 */
	@PUT("reservation/{id}")
	Call<Reservation> updateReservation(@Path("id") Long id, @Body ReservationUpdate param);

	/**
	 * rem/ counterpart of updateReservation.
	 */
	@PUT("rem/reservation/{id}")
	Call<Reservation> updateReservationV2(@Path("id") Long id, @Body ReservationUpdate param);

	/**
	 * Start a reservation
	 *
	 * @param id the reservation id to start
	 * @return the reservation object
	 */
	@POST("reservation/{id}/start")
	Call<Reservation> startReservation(@Path("id") Long id);

	/**
	 * rem/ counterpart of startReservation, posted without a body.
	 */
	@POST("rem/reservation/{id}/start")
	Call<Reservation> startReservationV2(@Path("id") Long id);

	/**
	 * End a reservation
	 *
	 * @param id the reservation id to end
	 * @return the reservation object
	 */
	@POST("reservation/{id}/end")
	Call<Reservation> endReservation(@Path("id") Long id);

	/**
	 * rem/ counterpart of endReservation, posted without a body.
	 */
	@POST("rem/reservation/{id}/end")
	Call<Reservation> endReservationV2(@Path("id") Long id);

	/**
	 * No response body is read, so success is judged by the HTTP status alone.
	 */
	@POST("vehicle/{id}/action")
	Call<Void> sendVehicleAction(@Path("id") Long id, @Body VehicleAction action);

	/**
	 * Cancel a reservation
	 *
	 * @param id the id of the reservation to cancel
	 * @return the reservation object
	 */
	@POST("reservation/{id}/cancel")
	Call<Reservation> cancelReservation(@Path("id") Long id);

	/**
	 * rem/ counterpart of cancelReservation, posted without a body.
	 */
	@POST("rem/reservation/{id}/cancel")
	Call<Reservation> cancelReservationV2(@Path("id") Long id);

	/**
	 * A null broker or fakeResponse leaves that parameter off the request.
	 */
	@GET("reservation/{id}/auth")
	Call<ReservationAuth> getReservationAuth(@Path("id") Long id,
											 @Query("broker") String broker,
											 @Query("fake_response") String fakeResponse);

	/**
	 * The call returns no body, so only the status shows whether the broker update was accepted.
	 */
	@POST("reservation/{id}/broker")
	Call<Void> updateReservationBroker(@Path("id") Long id, @Body ReservationBroker param);

	@POST("access_device/broker")
	Call<AccessDeviceResult> sendBrokerAccessDevice(@Body AccessDevice accessDevice);

	@GET("account/{account_id}")
	Call<Account> getAccount(@Path("account_id") Long id);

	/**
	 * The account id is a String here, unlike the Long used by the other account calls, and is
	 * placed in the path as given.
	 */
	@POST("account/{account_id}/associate_promo_code")
	Call<AccountPromoCode> associateAccountPromoCode(@Path("account_id") String accountId,
													 @Query("code") String promoCode);

	/**
	 * A null brokerType drops broker_type from the query, which makes the request identical to
	 * getAccountDefaultBrokerKeys.
	 */
	@GET("account/{account_id}/broker_keys")
	Call<AccountBrokerKeys> getAccountBrokerKeys(@Path("account_id") Long accountId,
												 @Query("broker_type") String brokerType);

	/**
	 * Same endpoint as getAccountBrokerKeys, sent without broker_type.
	 */
	@GET("account/{account_id}/broker_keys")
	Call<AccountBrokerKeys> getAccountDefaultBrokerKeys(@Path("account_id") Long accountId);

	/**
	 * Sent as a POST with no body, so Retrofit supplies an empty one. The response is decoded as
	 * an Account.
	 */
	@POST("account/{account_id}/process")
	Call<Account> processAccountDue(@Path("account_id") Long accountId);

	@GET("rules/business_hours_rules_set/{id}")
	Call<BizHours> getBizHours(@Path("id") Long business_hours_rule_set_id);

	@GET("auth/login/transfer/token")
	Call<TransferToken> transferToken();

	@GET("user/{user_id}/privileges")
	Call<UserPrivileges> getUserPrivileges(@Path("user_id") Long user_id);

	@GET("qualification/flow")
	Call<Flow> getQualificationFlow(@Query("obj_type") String objType,
									@Query("obj_id") Long objId,
									@Query("slug") String slug);

	/**
	 * In this call limit comes before page, and rule_id is an Integer where getAvailable takes a
	 * Long. Null arguments are omitted.
	 */
	@GET("reservation/availability/locations")
	Call<List<AvailableLocations>> getReservationAvailabilityLocations(@Query("limit") Integer limit,
																	   @Query("page") Integer page,
																	   @Query("start_reserved") String startReserved,
																	   @Query("end_reserved") String endReserved,
																	   @Query("lat") Double lat,
																	   @Query("lng") Double lng,
																	   @Query("radius") String radius,
																	   @Query("units") String units,
																	   @Query("rule_id") Integer rule_id);

	/**
	 * Same parameters as getReservationAvailabilityLocations, under the vam/ prefix.
	 */
	@GET("vam/reservation/availability/locations")
	Call<List<AvailableLocations>> getReservationAvailabilityLocationsV2(@Query("limit") Integer limit,
																		 @Query("page") Integer page,
																		 @Query("start_reserved") String startReserved,
																		 @Query("end_reserved") String endReserved,
																		 @Query("lat") Double lat,
																		 @Query("lng") Double lng,
																		 @Query("radius") String radius,
																		 @Query("units") String units,
																		 @Query("rule_id") Integer rule_id);

	/**
	 * All three location ids share the query name location_id, so Retrofit adds one location_id
	 * pair for each non-null argument, in the order start, end, available. A null argument is left
	 * out, and the server receives only the values, not which argument each came from.
	 */
	@GET("reservation/availability/vehicle_groups")
	Call<ResultVehicleGroup> getVehicleGroups(@Query("page") Integer page,
											  @Query("limit") Integer limit,
											  @Query("radius") String radius,
											  @Query("units") String units,
											  @Query("lat") Double lat,
											  @Query("lng") Double lng,
											  @Query("rule_id") Integer rule_id,
											  @Query("start_reserved") String startReserved,
											  @Query("end_reserved") String endReserved,
											  @Query("location_id") Integer start_location_id,
											  @Query("location_id") Integer end_location_id,
											  @Query("location_id") Integer available_location_id);

	/**
	 * Same query names and order as getVehicleGroups, including the three arguments that share
	 * location_id; only the vam/ path prefix differs.
	 */
	@GET("vam/reservation/availability/vehicle_groups")
	Call<ResultVehicleGroup> getVehicleGroupsV2(@Query("page") Integer page,
												@Query("limit") Integer limit,
												@Query("radius") String radius,
												@Query("units") String units,
												@Query("lat") Double lat,
												@Query("lng") Double lng,
												@Query("rule_id") Integer rule_id,
												@Query("start_reserved") String startReserved,
												@Query("end_reserved") String endReserved,
												@Query("location_id") Integer start_location_id,
												@Query("location_id") Integer end_location_id,
												@Query("location_id") Integer available_location_id);

	/**
	 * Each element of keyword becomes its own keyword pair, and a null list sends none. A null for
	 * any other argument leaves that parameter off.
	 */
	@GET("reservation/availability/now")
	Call<List<AvailableNowResult>> getAvailableNow(@Query("page") Integer page,
												   @Query("limit") Integer limit,
												   @Query("keyword") List<String> keyword,
												   @Query("lat") Double lat,
												   @Query("lng") Double lng,
												   @Query("radius") String radius,
												   @Query("units") String units);

	@GET("vam/reservation/availability/now")
	Call<List<AvailableNowResult>> getAvailableNowV2(@Query("page") Integer page,
													 @Query("limit") Integer limit,
													 @Query("keyword") List<String> keyword,
													 @Query("lat") Double lat,
													 @Query("lng") Double lng,
													 @Query("radius") String radius,
													 @Query("units") String units);

	/**
	 * This is a POST with the policy as the body. The ResponseBody comes back undecoded, so the
	 * caller has to close it or OkHttp cannot release the connection.
	 */
	@POST("vehicle/{vehicle_id}/insurance")
	Call<ResponseBody> getVehicleInsurance(@Path("vehicle_id") Long vehicle_id,
										   @Body VehicleInsurancePolicy param);
}
