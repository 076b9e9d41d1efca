/*
 * Spanish counterparts of EnglishCopy, chosen when the default locale's ISO 3 language code is
 * spa.
 */
package com.syletro.sdk.api.content.lang;

import com.syletro.sdk.api.content.CopyProvider;

public class SpanishCopy implements CopyProvider {

    /**
     * onFailure uses this only for SocketTimeoutException; other failures get the network error
     * message.
     */
    @Override
    public String getNetworkTimeoutMessage() {
        return "Tiempo agotado. Por favor revisa tu conexión.";
    }

    @Override
    public String getNetworkErrorMessage() {
        return "Error de red. Por favor revisa tu conexión.";
    }

    @Override
    public String getBadDataFormatMessage() {
        return "Petición exitosa, pero con formato incorrecto.";
    }

    @Override
    public String getBadErrorFormatMessage() {
        return "Error desconocido. Formato incorrecto.";
    }
}
