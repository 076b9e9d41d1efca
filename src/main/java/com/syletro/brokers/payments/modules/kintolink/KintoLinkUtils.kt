/*
 * Maps a Stripe card brand to KintoLink's card type string and builds the encrypted card payload
 * KintoLink expects. buildEncryptedValues joins the card fields with "#", Base64-encodes them and
 * passes that to rsaEncrypt, which gets its key from generatePublicKey. Every failure propagates
 * to the caller as an exception.
 */
package com.syletro.brokers.payments.modules.kintolink

import android.util.Base64
import com.stripe.android.model.CardBrand
import java.io.IOException
import java.nio.charset.Charset
import java.security.Key
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Security
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import org.bouncycastle.jce.provider.BouncyCastleProvider
import timber.log.Timber

object KintoLinkUtils {

    /**
     * The when is used as an expression, so every CardBrand value must be listed. Any CardBrand
     * value added to the library later stops compilation until it is mapped here. Note the
     * lowercase "jcb" and "Diners" for DinersClub.
     */
    fun stripeBrandToKLType(brand: CardBrand): String {
        return when (brand) {
            CardBrand.AmericanExpress -> "AmericanExpress"
            CardBrand.Discover -> "Discover"
            CardBrand.JCB -> "jcb"
            CardBrand.DinersClub -> "Diners"
            CardBrand.Visa -> "Visa"
            CardBrand.MasterCard -> "MasterCard"
            CardBrand.UnionPay -> "UnionPay"
            CardBrand.Unknown -> "Unknown"
        }
    }

    /**
     * Static purpose method for use in creating the card token necessary
     * to creating a payment method.
     * @param publicKey String - the Zuora public key with Base64 formatting
     * @param creditCardNumber String
     * @param cardSecurityCode String
     * @param creditCardExpirationMonth String
     * @param creditCardExpirationYear String
     */
    @Throws(Exception::class)
    fun buildEncryptedValues(publicKey: String,
                             creditCardNumber: String,
                             cardSecurityCode: String,
                             creditCardExpirationMonth: String,
                             creditCardExpirationYear: String): String {

        // The joined string has the form "#N#123#7#2027" (number, CVC, month, year). Its Base64
        // text, including the trailing newline that Base64.DEFAULT adds, is what gets encrypted,
        // not the raw string.
        val cardInfo = ("#" + creditCardNumber
                + "#" + cardSecurityCode
                + "#" + creditCardExpirationMonth
                + "#" + creditCardExpirationYear)
        val cardInfoBase64 = Base64.encodeToString(cardInfo.toByteArray(), Base64.DEFAULT)

        try {
            return rsaEncrypt(cardInfoBase64, publicKey)
        } catch (e: Exception) {
            // Logged, then rethrown unchanged so KintoLinkBroker can report it through its
            // listener.
            Timber.w(e, "Failed to encrypt card data")
            throw e
        }
    }

    /**
     * Registers BouncyCastle on every call. Security.addProvider ignores repeats, returning -1
     * once the provider is installed. PKCS#1 v1.5 padding limits the plaintext to the key size
     * minus 11 bytes, so 245 bytes for a 2048-bit key. The ciphertext is returned as Base64 with
     * Android's DEFAULT line wrapping.
     */
    @Throws(Exception::class)
    private fun rsaEncrypt(data: String, publicKey: String): String {
        // The security provider to use
        Security.addProvider(BouncyCastleProvider())

        // Get an RSA cipher object
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

        // Building the key before init means a bad key fails here, before any encryption is
        // attempted.
        val key = generatePublicKey(publicKey)
        cipher.init(Cipher.ENCRYPT_MODE, key)

        // Encrypt the String using the cipher
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charset.forName("UTF-8"))), Base64.DEFAULT)
    }

    /**
     * Expects the Base64 of a DER-encoded X.509 public key. Malformed key bytes throw
     * InvalidKeySpecException, and bad Base64 makes Base64.decode throw IllegalArgumentException.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun generatePublicKey(publicKeyBase64: String): Key {
        val decoded = Base64.decode(publicKeyBase64, Base64.DEFAULT)
        val spec = X509EncodedKeySpec(decoded)
        val factory = KeyFactory.getInstance("RSA")
        return factory.generatePublic(spec)
    }
}
