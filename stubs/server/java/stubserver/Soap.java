/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * SOAP 1.2 envelope reading and writing.
 */
package stubserver;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Takes the RequestPackJson out of a request envelope and wraps a WSIResultPack into a reply. */
final class Soap {

    static final String NAMESPACE = "http://datainterface.example/DataInterface/";

    private Soap() {
    }

    /**
     * Returns the text of the first child of the element whose local name is "Call" (RequestPackJson
     * or requestPackJson), whatever the prefixes and namespaces. Null when there is none.
     */
    static String requestPackJson(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        NodeList calls = doc.getElementsByTagNameNS("*", "Call");
        if (calls.getLength() == 0) {
            return null;
        }
        for (Node n = calls.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
                if (name.equalsIgnoreCase("RequestPackJson")) {
                    return n.getTextContent();
                }
            }
        }
        return null;
    }

    /** The reply envelope read by the app as ResponseEnvelope.body.CallResponse.result. */
    static String response(String resultPackJson) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body><CallResponse xmlns=\"" + NAMESPACE + "\"><CallResult>"
                + escape(resultPackJson)
                + "</CallResult></CallResponse></soap:Body></soap:Envelope>";
    }

    static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
