/*
 * Stand-in for ksoap2's HTTP transport (stubs/): call POSTs the envelope to the URL with the
 * SOAPAction header and reads the answered envelope into it; an HTTP error or a fault throws.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;

public class AndroidHttpTransport {

	private final String url;

	/** Set by callers; this stand-in keeps no dumps. */
	public boolean debug;

	public AndroidHttpTransport(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		byte[] request = envelope.write().getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
			connection.setFixedLengthStreamingMode(request.length);
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();
			int status = connection.getResponseCode();
			if (status >= 300) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			InputStream in = connection.getInputStream();
			envelope.parse(in);
			in.close();
		} finally {
			connection.disconnect();
		}
	}
}
