/*
 * Contract for calling a remote web-service method with JSON arguments and receiving a JSON reply,
 * with optional request encryption.
 */
package com.normevo.module.network.mgr;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * #File name : WebServiceServiceMgr.java
 * #Description : WebService服务接口
 */

public interface WebServiceServiceMgr {
	
	public JSONObject getResult(JSONObject json, String method);

	public JSONObject getResult(JSONArray json, String method);

	/**
	 * 设置是否加密
	 * 
	 * @param hasEncrypt
	 */
	public void setHasEncrypt(boolean hasEncrypt);
	
}
