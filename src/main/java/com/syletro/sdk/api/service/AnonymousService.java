/*
 * Retrofit endpoint definitions for the authentication entry points and for organization,
 * location, vehicle-group, rule-set and business-hours lookups under anonymous or public paths.
 * Each method returns an unexecuted Call that the caller runs with execute or enqueue. Relative
 * paths resolve against the base URL configured on Retrofit, and bodies are converted by the
 * converter registered there. A @Query argument passed as null is left out of the URL, so every
 * filter below is optional.
 */
package com.syletro.sdk.api.service;

import com.syletro.sdk.api.model.AuthData;
import com.syletro.sdk.api.model.AuthLogin;
import com.syletro.sdk.api.model.AuthOtpLogin;
import com.syletro.sdk.api.model.AuthPasswordReset;
import com.syletro.sdk.api.model.AuthResendMfa;
import com.syletro.sdk.api.model.AvailableLocations;
import com.syletro.sdk.api.model.BizHours;
import com.syletro.sdk.api.model.Location;
import com.syletro.sdk.api.model.OrgConfigurations;
import com.syletro.sdk.api.model.PublicOrganization;
import com.syletro.sdk.api.model.ResultVehicleGroup;
import com.syletro.sdk.api.model.RuleSet;
import com.syletro.sdk.api.model.ServiceOrganization;
import com.syletro.sdk.api.model.UserSignUp;
import com.syletro.sdk.api.model.UserSubscribe;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AnonymousService {

    /**
     * Posts the credentials and parses the reply into AuthData.
     */
    @POST("auth/login")
    Call<AuthData> login(@Body AuthLogin creds);

    /**
     * Logs in with a one-time password instead of the plain credentials, returning AuthData.
     */
    @POST("auth/login_otp")
    Call<AuthData> loginOtp(@Body AuthOtpLogin creds);

    /**
     * Same endpoint as login, but the reply comes back as an unparsed ResponseBody, which the
     * caller must close after reading.
     */
    @POST("auth/login")
    Call<ResponseBody> loginRaw(@Body AuthLogin creds);

    /**
     * Requests that the MFA code be sent again and returns the resulting AuthData.
     */
    @POST("auth/resend_mfa_code")
    Call<AuthData> resendMfa(@Body AuthResendMfa mfa);

    /**
     * Creates a user and returns AuthData for the new account.
     */
    @POST("user/signup")
    Call<AuthData> signUpUser(@Body UserSignUp user);

    /**
     * The org slug fills the path segment, and Retrofit URL-encodes it.
     */
    @GET("reservation/anonymous/{org_slug}/availability/locations")
    Call<List<Location>> getAnonLocations(@Path("org_slug") String orgSlug);

    /**
     * Nine optional filters; for example lat 40.1, lng -3.2 and radius "5" with everything else
     * null sends only lat, lng and radius. Radius and the reserved times are sent as text exactly
     * as given.
     */
    @GET("reservation/anonymous/availability/locations")
    Call<List<AvailableLocations>> getAnonReservationAvailabilityLocations(@Query("limit") Integer limit,
                                                                           @Query("page") Integer page,
                                                                           @Query("start_reserved") String startReserved,
                                                                           @Query("end_reserved") String endReserved,
                                                                           @Query("lat") Double lat,
                                                                           @Query("lng") Double lng,
                                                                           @Query("radius") String radius,
                                                                           @Query("units") String units,
                                                                           @Query("rule_id") Integer ruleId);

    /**
     * Same nine parameters as the previous call, under the vam/ path prefix.
     */
    @GET("vam/reservation/anonymous/availability/locations")
    Call<List<AvailableLocations>> getAnonReservationAvailabilityLocationsV2(@Query("limit") Integer limit,
                                                                             @Query("page") Integer page,
                                                                             @Query("start_reserved") String startReserved,
                                                                             @Query("end_reserved") String endReserved,
                                                                             @Query("lat") Double lat,
                                                                             @Query("lng") Double lng,
                                                                             @Query("radius") String radius,
                                                                             @Query("units") String units,
                                                                             @Query("rule_id") Integer ruleId);

    /**
     * Three location_id parameters share one name, so up to three ids go out as repeated keys; for
     * example 4, null, 9 yields location_id=4&location_id=9. Page comes before limit here, unlike
     * the location calls.
     */
    @GET("reservation/anonymous/availability/vehicle_groups")
    Call<ResultVehicleGroup> getAnonVehicleGroups(@Query("page") Integer page,
                                                  @Query("limit") Integer limit,
                                                  @Query("radius") String radius,
                                                  @Query("units") String units,
                                                  @Query("lat") Double lat,
                                                  @Query("lng") Double lng,
                                                  @Query("rule_id") Integer ruleId,
                                                  @Query("start_reserved") String startReserved,
                                                  @Query("end_reserved") String endReserved,
                                                  @Query("location_id") Integer locationId1,
                                                  @Query("location_id") Integer locationId2,
                                                  @Query("location_id") Integer locationId3);

    /**
     * Same parameters and repeated location_id handling as the previous call, under the vam/ path
     * prefix.
     */
    @GET("vam/reservation/anonymous/availability/vehicle_groups")
    Call<ResultVehicleGroup> getAnonVehicleGroupsV2(@Query("page") Integer page,
                                                    @Query("limit") Integer limit,
                                                    @Query("radius") String radius,
                                                    @Query("units") String units,
                                                    @Query("lat") Double lat,
                                                    @Query("lng") Double lng,
                                                    @Query("rule_id") Integer ruleId,
                                                    @Query("start_reserved") String startReserved,
                                                    @Query("end_reserved") String endReserved,
                                                    @Query("location_id") Integer locationId1,
                                                    @Query("location_id") Integer locationId2,
                                                    @Query("location_id") Integer locationId3);

    /**
     * All three filters are strings, so the caller chooses the literal text sent, for example
     * "true" for is_enabled.
     */
    @GET("reservation/anonymous/reservation_rules")
    Call<List<RuleSet>> getAnonReservationsRulesets(@Query("reservation_type") String reservationType,
                                                    @Query("is_enabled") String isEnabled,
                                                    @Query("archived") String archived);

    /**
     * The rule-set id fills the path.
     */
    @GET("rules/anonymous/business_hours_rules_set/{id}")
    Call<BizHours> getAnonBizHours(@Path("id") Long id);

    /**
     * The confirmation token fills the path; the Void result means success or failure is read only
     * from the status code.
     */
    @POST("auth/email_confirm/{token}")
    Call<Void> confirmEmail(@Path("token") String token);

    /**
     * Confirms a pending email by combining the path token with login credentials, returning
     * AuthData.
     */
    @POST("auth/email_confirm_token/{token}")
    Call<AuthData> confirmPendingEmail(@Path("token") String token, @Body AuthLogin creds);

    /**
     * The argument orgAccountId fills the bastion_slug path segment.
     */
    @GET("organization/configuration/public/{bastion_slug}")
    Call<OrgConfigurations> getOrgConfiguration(@Path("bastion_slug") String orgAccountId);

    /**
     * Paged list of public organizations, optionally narrowed by email or keyword.
     */
    @GET("organization/public")
    Call<List<PublicOrganization>> getPublicOrganizationList(@Query("page") Integer page,
                                                             @Query("limit") Integer limit,
                                                             @Query("email") String email,
                                                             @Query("keyword") String keyword);

    /**
     * Starts a password reset; the Void result means the outcome comes only from the status and
     * error body.
     */
    @POST("auth/password_reset")
    Call<Void> authPasswordReset(@Body AuthPasswordReset creds);

    /**
     * Returns no body, so a failure has to be read from the error body of the response.
     */
    @POST("user/subscribe")
    Call<Void> subscribeUser(@Body UserSubscribe subscribeBody);

    /**
     * The bastion slug fills the path segment to list that organization's services.
     */
    @GET("organization/anonymous/{bastion_slug}/services")
    Call<List<ServiceOrganization>> getAnonymousServices(@Path("bastion_slug") String bastionSlug);

}
