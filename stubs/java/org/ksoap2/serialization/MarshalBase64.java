/*
 * Stand-in for ksoap2's base64 marshal (stubs/): byte arrays travel as xsd:base64Binary text.
 */
package org.ksoap2.serialization;

import java.util.Base64;

import org.ksoap2.SoapEnvelope;

public class MarshalBase64 implements SoapSerializationEnvelope.Marshal {

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(SoapEnvelope.XSD, "base64Binary", byte[].class, this);
	}

	@Override
	public String writeInstance(Object instance) {
		return Base64.getEncoder().encodeToString((byte[]) instance);
	}
}
