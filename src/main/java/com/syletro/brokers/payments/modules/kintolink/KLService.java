/*
 * Retrofit interface that sends card details as one form-encoded POST and returns the raw response
 * body, leaving any parsing to the caller.
 */
package com.syletro.brokers.payments.modules.kintolink;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface KLService {

    @FormUrlEncoded
    @POST("{path}")
    Call<ResponseBody> createCardToken(@Path(value = "path", encoded = true) String path,
                                       @Field("host") String host,
                                       @Field("method") String method,
                                       @Field("id") String id,
                                       @Field("tenantId") String tenantId,
                                       @Field("token") String token,
                                       @Field("signature") String signature,
                                       @Field("field_style") String style,
                                       @Field("field_key") String key,
                                       @Field("field_cardSecurityCode") String cvv,
                                       @Field("field_creditCardHolderName") String cardHolder,
                                       @Field("field_creditCardPostalCode") String zipCode,
                                       @Field("field_creditCardType") String cardType,
                                       @Field("encrypted_fields") String encryptedFields,
                                       @Field("encrypted_values") String encryptedValues);
}
