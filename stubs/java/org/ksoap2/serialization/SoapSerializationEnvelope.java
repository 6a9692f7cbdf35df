/*
 * Stand-in for ksoap2's serialization envelope (stubs/): writes a SoapObject with its properties,
 * each typed by the class mappings, and answers the return value's text.
 */
package org.ksoap2.serialization;

import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;

	/** class → { namespace, type name } */
	final Map<Class<?>, String[]> classToType = new HashMap<Class<?>, String[]>();
	final Map<Class<?>, Marshal> classToMarshal = new HashMap<Class<?>, Marshal>();

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public void addMapping(String namespace, String name, Class<?> clazz) {
		classToType.put(clazz, new String[] { namespace, name });
	}

	void addMapping(String namespace, String name, Class<?> clazz, Marshal marshal) {
		addMapping(namespace, name, clazz);
		classToMarshal.put(clazz, marshal);
	}

	/**
	 * This stub answers only a String, or null; ksoap2 answers a SoapPrimitive or SoapObject.
	 */
	public Object getResponse() {
		return bodyIn;
	}

	@Override
	protected void writeBody(StringBuilder xml) {
		if (!(bodyOut instanceof SoapObject)) {
			super.writeBody(xml);
			return;
		}
		SoapObject request = (SoapObject) bodyOut;
		xml.append("<n0:").append(request.name).append(" id=\"o0\" c:root=\"1\" xmlns:n0=\"")
				.append(escape(request.namespace)).append("\">");
		for (Map.Entry<String, Object> property : request.properties) {
			Object value = property.getValue();
			xml.append('<').append(property.getKey());
			if (dotNet) {
				xml.append(" xmlns=\"").append(escape(request.namespace)).append('"');
			}
			if (value == null) {
				xml.append(" i:null=\"true\" />");
				continue;
			}
			String[] type = classToType.get(value.getClass());
			if (type == null) {
				// An unmapped class goes out as d:string text, while ksoap2 types Integer, Long
				// and Boolean itself.
				xml.append(" i:type=\"d:string\">");
			} else {
				xml.append(" i:type=\"n1:").append(type[1]).append("\" xmlns:n1=\"").append(escape(type[0])).append("\">");
			}
			Marshal marshal = classToMarshal.get(value.getClass());
			xml.append(escape(marshal == null ? value.toString() : marshal.writeInstance(value)));
			xml.append("</").append(property.getKey()).append('>');
		}
		xml.append("</n0:").append(request.name).append('>');
	}

	interface Marshal {
		String writeInstance(Object instance);
	}
}
