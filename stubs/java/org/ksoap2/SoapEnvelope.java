/*
 * Stand-in for ksoap2's envelope (stubs/), which no registry here serves: writes a SOAP 1.0-style
 * envelope around bodyOut and reads bodyIn, the text of the return value, from an answered one.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapEnvelope {

	public static final int VER10 = 100;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
	public static final String XSD = "http://www.w3.org/1999/XMLSchema";
	public static final String XSI = "http://www.w3.org/1999/XMLSchema-instance";

	public Object bodyIn;
	public Object bodyOut;
	public String encodingStyle;
	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** The whole request envelope as XML text. */
	public String write() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
				.append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(ENV).append("\">");
		xml.append("<v:Header />");
		xml.append(encodingStyle == null ? "<v:Body>"
				: "<v:Body v:encodingStyle=\"" + escape(encodingStyle) + "\">");
		writeBody(xml);
		xml.append("</v:Body></v:Envelope>");
		return xml.toString();
	}

	protected void writeBody(StringBuilder xml) {
		if (bodyOut != null) {
			xml.append(escape(bodyOut.toString()));
		}
	}

	/** Reads an answered envelope; a SOAP fault or a body without an element throws. */
	public void parse(InputStream in) throws IOException {
		Element body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			body = (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
		} catch (Exception e) {
			throw new IOException("Not a SOAP envelope: " + e.getMessage(), e);
		}
		Element response = body == null ? null : firstElement(body);
		if (response == null || "Fault".equals(response.getLocalName())) {
			// A fault body throws a plain IOException here, while ksoap2 throws its own SoapFault,
			// so callers catching SoapFault never see it.
			throw new IOException("SOAP fault: " + (response == null ? "empty body" : response.getTextContent()));
		}
		Element result = firstElement(response);
		bodyIn = result == null ? null : result.getTextContent();
	}

	protected static Element firstElement(Node parent) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) node;
			}
		}
		return null;
	}

	public static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
