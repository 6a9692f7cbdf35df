/*
 * Contract for an HTTP GET that returns the response body parsed as a JSON object.
 */
package com.normevo.module.network.mgr;

import com.normevo.common.exception.PropertyErrorException;
import com.normevo.common.exception.UnKnowErrorException;

import org.json.JSONObject;

public interface HttpServiceMgr {

	public JSONObject executeHttpGet(String paramUrl) throws PropertyErrorException, UnKnowErrorException;
	
}
