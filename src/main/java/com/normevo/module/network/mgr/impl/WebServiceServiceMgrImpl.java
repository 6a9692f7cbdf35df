/*
 * Calls one remote SOAP operation over HTTP with ksoap2 and turns the reply into a JSONObject.
 * Each getResult call rebuilds the SoapObject, puts the JSON argument string in arg0 and the
 * method name in arg1, and posts the envelope to HttpContants.WEBSERVICE_URL. The reply is always
 * decoded with DESCode.desedeDecoder, whatever hasEncrypt says. Common parameters persist across
 * calls and are merged into every JSONObject request, but not into JSONArray ones. Both variants
 * return null when there is no response or when anything throws.
 */
package com.normevo.module.network.mgr.impl;

import android.content.Context;

import com.normevo.common.utils.DESCode;
import com.normevo.module.network.HttpContants;
import com.normevo.module.network.mgr.WebServiceServiceMgr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

/**
 * 
 * #Description : 基于KSOAP的web服务的实现类
 */
public class WebServiceServiceMgrImpl implements WebServiceServiceMgr {
	
	private SoapObject request;
	private SoapSerializationEnvelope envelope;
	/**
	 * Shared across calls; addCommonParam and actionBefore write into it, and its values stay
	 * until overwritten.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	private boolean hasEncrypt = true;
	public WebServiceServiceMgrImpl(Context _context) {
		request = new SoapObject(HttpContants.WEBSERVICE_ACTION, HttpContants.WEBSERVICE_METHOD);
		envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
	}
	
	@Override
	public JSONObject getResult(JSONObject json, String method) {
		try {
			request = new SoapObject(HttpContants.WEBSERVICE_ACTION, HttpContants.WEBSERVICE_METHOD);
			// Copies the common parameters and adds the request's keys to the copy. When a key is
			// in both, the request wins; for example, a sourceType in json replaces the one
			// actionBefore sets.
			Map<String, String> map = new HashMap<String, String>(actionBefore());
			if (json != null) {
				Iterator<String> iter = json.keys();//将JSONObject的各项加入公共参数
				while (iter.hasNext()) {
					String key = iter.next();
					String value = "";
					// A value that getString cannot read is sent as an empty string, so the key is
					// still present.
					try {
						value = json.getString(key);
					} catch (Exception e) {
					}
					map.put(key, value);
				}
			}
			JSONObject jsonMap = new JSONObject(map);
			
			// Wraps the object as a one-element JSON array; for example, {"a":"1"} becomes
			// [{"a":"1"}], the same array form the other overload sends.
			String requestArg = "[" + jsonMap.toString() + "]";
			if (hasEncrypt) {
				requestArg = DESCode.desedeEncoder(requestArg);
			}
			request.addProperty("arg0", requestArg);
			request.addProperty("arg1", method);
			envelope.setOutputSoapObject(request);
			
			envelope.encodingStyle = SoapEnvelope.ENC;
			envelope.addMapping(HttpContants.WEBSERVICE_ACTION, method, WebServiceServiceMgrImpl.class);
			envelope.bodyOut = request;
			envelope.dotNet = false;
			new MarshalBase64().register(envelope);
			
			envelope.setOutputSoapObject(request);
			AndroidHttpTransport transport = new AndroidHttpTransport(HttpContants.WEBSERVICE_URL);
			transport.debug = true;
			transport.call(HttpContants.WEBSERVICE_ACTION, envelope);
			if (envelope.getResponse() != null) {
				String responseStr = envelope.getResponse().toString();
				String strdese = DESCode.desedeDecoder(responseStr);
				return new JSONObject(strdese);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	@Override
	public JSONObject getResult(JSONArray json, String method) {
		try {
			request = new SoapObject(HttpContants.WEBSERVICE_ACTION, HttpContants.WEBSERVICE_METHOD);
			String strdeseEn;
			if (hasEncrypt) {
				strdeseEn = DESCode.desedeEncoder(json.toString());
			} else {
				strdeseEn = json.toString();
			}
			request.addProperty("arg0", strdeseEn);
			request.addProperty("arg1", method);
			// A local envelope, so this overload leaves the envelope field untouched.
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
			envelope.setOutputSoapObject(request);
			
			envelope.encodingStyle = SoapEnvelope.ENC;
			envelope.addMapping(HttpContants.WEBSERVICE_ACTION, method, WebServiceServiceMgrImpl.class);
			envelope.bodyOut = request;
			envelope.dotNet = false;
			new MarshalBase64().register(envelope);
			
			envelope.setOutputSoapObject(request);
			AndroidHttpTransport transport = new AndroidHttpTransport(HttpContants.WEBSERVICE_URL);
			transport.debug = true;
			transport.call(HttpContants.WEBSERVICE_ACTION, envelope);
			if (envelope.getResponse() != null) {
				String responseStr = envelope.getResponse().toString();
				String strdese = DESCode.desedeDecoder(responseStr);
				return new JSONObject(strdese);
			}
		} catch (Exception e) {
			
		}
		return null;
	}

	private Map<String, String> actionBefore() {
		// Sets sourceType again on every call, so any value stored under that key through
		// addCommonParam is replaced before each request.
		params.put("sourceType", "3");
		return params;
	}
	
	public void addCommonParam(String key, String value) {
		params.put(key, value);
	}

	@Override
	public void setHasEncrypt(boolean hasEncrypt) {
		this.hasEncrypt = hasEncrypt;
	}
	
}
