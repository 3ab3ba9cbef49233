/*
 * Signs a request for this bank: SHA256withRSA over the data in the given charset, Base64 on one
 * line, with the PKCS#8 DER private key whose file the bank parameter czccb_dc_sign_key names.
 */
package kd.ebg.receipt.banks.czccb.dc.service.receipt.api;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;

public class SignService {

    public static String getSignData(String data, String charset) {
        String keyFile = RequestContextUtils.getBankParameterValue("czccb_dc_sign_key");
        try {
            byte[] key = Files.readAllBytes(Paths.get(keyFile));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
            signature.update(data.getBytes(charset));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new EBServiceException("signing failed with key file " + keyFile + ": " + e);
        }
    }
}
