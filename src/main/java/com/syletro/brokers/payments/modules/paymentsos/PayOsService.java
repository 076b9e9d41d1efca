/*
 * Retrofit interface that POSTs a TokenCreate body to the relative path tokens and reads the reply
 * as a TokenCreateResult.
 */
package com.syletro.brokers.payments.modules.paymentsos;

import com.syletro.brokers.payments.modules.paymentsos.model.TokenCreate;
import com.syletro.brokers.payments.modules.paymentsos.model.TokenCreateResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayOsService {


    @POST("tokens")
    Call<TokenCreateResult> createToken(@Body TokenCreate tokenCreate);

}
