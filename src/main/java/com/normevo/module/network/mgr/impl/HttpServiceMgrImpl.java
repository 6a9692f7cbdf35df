/*
 * Performs a blocking HTTP GET on HttpContants.HTTP_HEAD_URL plus the given relative path and
 * parses the whole body as one JSON object. A path that StringUtils.isNull flags is rejected with
 * PropertyErrorException. Any failure in building the URL, connecting, reading or parsing becomes
 * UnKnowErrorException carrying the original message.
 */
package com.normevo.module.network.mgr.impl;

import com.normevo.common.exception.PropertyErrorException;
import com.normevo.common.exception.UnKnowErrorException;
import com.normevo.common.utils.StringUtils;
import com.normevo.module.network.HttpContants;
import com.normevo.module.network.mgr.HttpServiceMgr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpServiceMgrImpl implements HttpServiceMgr {

	@Override
	public JSONObject executeHttpGet(String paramUrl) throws PropertyErrorException, UnKnowErrorException {
		if (StringUtils.isNull(paramUrl)) {
			throw new PropertyErrorException("参数错误");
		}
		
		InputStreamReader inputStreamReader = null;
		HttpURLConnection connection = null;
		
		try {
			URL url = new URL(HttpContants.HTTP_HEAD_URL + paramUrl);
			connection = (HttpURLConnection) url.openConnection();
			inputStreamReader = new InputStreamReader(connection.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			StringBuffer strBuffer = new StringBuffer();
			String line = "";
            // readLine strips line breaks, so the lines are joined directly; JSON does not depend
            // on line breaks between its tokens.
            while ((line = bufferedReader.readLine()) != null) {
            	strBuffer.append(line);
            }
            return new JSONObject(strBuffer.toString());
		} catch (Exception e) {
			throw new UnKnowErrorException(e.getMessage());
		} finally {
			// Runs on success and on failure. The connection is released first, then the reader is
			// closed. An error from close is printed, not thrown, so it cannot replace the
			// returned object or the exception already raised.
			if (connection != null) {
				connection.disconnect();
			}
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}

}
