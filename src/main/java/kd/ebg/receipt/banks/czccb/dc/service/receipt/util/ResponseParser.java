/*
 * Reads the bank's reply: a length prefix and a '|'-separated header ending in '#', then the XML
 * body. retCode 0000 gives the receipt; any other code is an error with the bank's message.
 */
package kd.ebg.receipt.banks.czccb.dc.service.receipt.util;

import java.io.IOException;
import java.io.StringReader;

import kd.ebg.egf.common.exception.EBServiceException;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class ResponseParser {

    public static String receiptParser(String responseStr) throws JDOMException, IOException {
        String body = responseStr.substring(responseStr.indexOf('#') + 1);
        Element opRep = new SAXBuilder().build(new StringReader(body)).getRootElement().getChild("opRep");
        String retCode = opRep.getChildText("retCode");
        if (!"0000".equals(retCode)) {
            throw new EBServiceException(retCode + " " + opRep.getChildText("errMsg"));
        }
        return opRep.getChildText("receipt");
    }
}
