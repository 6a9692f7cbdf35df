/*
 * Stand-in for ksoap2's request object (stubs/): a named element in a namespace with ordered
 * properties; a property added again under the same name is added once more, after the earlier one.
 */
package org.ksoap2.serialization;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoapObject {

	final String namespace;
	final String name;
	final List<Map.Entry<String, Object>> properties = new ArrayList<Map.Entry<String, Object>>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		properties.add(new AbstractMap.SimpleEntry<String, Object>(name, value));
		return this;
	}
}
