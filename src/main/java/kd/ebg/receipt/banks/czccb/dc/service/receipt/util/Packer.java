/*
 * The length prefix of a message for this bank: its UTF-8 byte count, zero-padded to 8 digits.
 */
package kd.ebg.receipt.banks.czccb.dc.service.receipt.util;

import java.nio.charset.StandardCharsets;

public class Packer {

    public static String getLength(String msg) {
        return String.format("%08d", msg.getBytes(StandardCharsets.UTF_8).length);
    }
}
