// Stand-in for the host platform: its JDOM helpers.
package kd.ebg.egf.common.utils.xml;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {

    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text);
    }

    public static String doc2StrUTF8(Document document) {
        return new XMLOutputter(Format.getCompactFormat().setEncoding("UTF-8")).outputString(document);
    }
}
