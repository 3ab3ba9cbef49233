/*
 * Tests ReceiptQueryImpl's pack and parse against the platform's static parameter maps, which
 * setUp refills before each test. One RSA key pair is made per class; its private half is written
 * to a fresh temporary file per test and named by czccb_dc_sign_key, and the packing test checks
 * the trailing signature with the public half. The tests expect pack to give an 8-digit
 * byte-length prefix, a '|'-separated header whose first and fourth fields follow
 * czccb_dc_receipt_code, and XML carrying the account and running parameters. They expect parse to
 * succeed only for retCode 0000.
 */
package kd.ebg.receipt.banks.czccb.dc.service.receipt.api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static kd.ebg.egf.common.context.RequestContextUtils.BANK_PARAMETERS;
import static kd.ebg.egf.common.context.RequestContextUtils.RUNNING_PARAMETERS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReceiptQueryImplTest {

    /**
     * Made once in makeKeys and shared, so the public key used for verifying matches the private
     * key that setUp writes for every test.
     */
    private static KeyPair keys;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ReceiptQueryImpl receiptQuery = new ReceiptQueryImpl();
    private final BankReceiptRequest request = new BankReceiptRequest("6217001");

    @BeforeClass
    public static void makeKeys() throws Exception {
        keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    }

    @Before
    public void setUp() throws Exception {
        // For a JDK RSA key, getEncoded gives PKCS#8 DER, the form SignService reads into
        // PKCS8EncodedKeySpec.
        File key = folder.newFile();
        Files.write(key.toPath(), keys.getPrivate().getEncoded());
        // The maps are static and outlive each test, so clearing stops a czccb_dc_receipt_code put
        // by one test from reaching another; the three running keys are overwritten rather than
        // cleared.
        BANK_PARAMETERS.clear();
        BANK_PARAMETERS.put("czccb_dc_sign_key", key.getPath());
        RUNNING_PARAMETERS.put("loanFlag", "1");
        RUNNING_PARAMETERS.put("transferFlowNo", "TF9");
        RUNNING_PARAMETERS.put("seqNo", "7");
    }

    @Test
    public void packSignsAndLengthPrefixesTheRequest() throws Exception {
        String message = receiptQuery.pack(request);

        // The first 8 characters are the prefix; for example, a 300-byte rest must read
        // "00000300".
        String rest = message.substring(8);
        assertEquals(rest.getBytes(UTF_8).length, Integer.parseInt(message.substring(0, 8)));
        assertTrue(rest.startsWith("CBE030108|"));
        assertEquals("030108", rest.split("\\|")[3]);
        // Greedily drops everything up to the last '>' or whitespace, and (?s) lets it cross
        // newlines; Base64 holds neither character, so only the signature is left.
        String signature = rest.replaceAll("(?s).*[>\\s]", "");
        // Verification below succeeds only if this exact prefix, header included, was signed as
        // UTF-8.
        String signed = rest.substring(0, rest.length() - signature.length());
        // Only the orderFlowNo prefix is checked; TF9 from transferFlowNo is expected in
        // reference.
        for (String field : new String[] {"<orderFlowNo>CYJT", "<accountNo>6217001<", "<loanFlag>1<",
                "<reference>TF9<", "<seqNo>7<"}) {
            assertTrue(field, signed.contains(field));
        }
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update(signed.getBytes(UTF_8));
        assertTrue(verifier.verify(Base64.getDecoder().decode(signature)));
    }

    @Test
    public void receiptCodeCBE030106SwitchesServiceIdAndBusinessCode() {
        // Without this parameter the header is CBE030108, as the first test asserts.
        BANK_PARAMETERS.put("czccb_dc_receipt_code", "CBE030106");

        String[] header = receiptQuery.pack(request).substring(8).split("\\|");

        assertEquals("CBE030106", header[0]);
        assertEquals("030106", header[3]);
    }

    @Test(expected = EBServiceException.class)
    public void packFailsWhenTheKeyFileIsMissing() {
        // Points the key path at a file that does not exist; the test passes only if pack throws
        // EBServiceException.
        BANK_PARAMETERS.put("czccb_dc_sign_key", folder.getRoot() + "/missing.der");

        receiptQuery.pack(request);
    }

    @Test
    public void parseGivesTheReceiptOnlyForRetCode0000() {
        // Everything after the first '#' is read as XML, so the header must contain no other '#'.
        String head = "00000000CBE030108|C1|U1|030108|20261216000000|00000001|LN|1|N1|#";
        String reply = "<BankData><opRep><retCode>%s</retCode><errMsg>%s</errMsg><receipt>R-42</receipt></opRep></BankData>";

        BankReceiptResponseEB success = receiptQuery.parse(request, head + String.format(reply, "0000", ""));
        assertTrue(success.isSuccess());
        assertEquals("R-42", success.getReceipt());
        // A non-0000 code and a body that is not XML must both come back as a fail result instead
        // of an exception.
        assertFalse(receiptQuery.parse(request, head + String.format(reply, "E001", "no receipt")).isSuccess());
        assertFalse(receiptQuery.parse(request, head + "not xml").isSuccess());
    }
}
