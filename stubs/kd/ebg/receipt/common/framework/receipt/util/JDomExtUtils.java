// Stand-in for the host platform: its JDOM helpers for receipts.
package kd.ebg.receipt.common.framework.receipt.util;

import org.jdom2.Element;

public class JDomExtUtils {

    public static Element createRoot(String name) {
        return new Element(name);
    }
}
