/*
 * Sends GET requests and returns their JSON replies through a single HttpServiceMgrImpl created
 * with the facade.
 */
package com.normevo.module.network.service;

import com.normevo.common.exception.PropertyErrorException;
import com.normevo.common.exception.UnKnowErrorException;
import com.normevo.module.network.mgr.HttpServiceMgr;
import com.normevo.module.network.mgr.impl.HttpServiceMgrImpl;

import org.json.JSONObject;

/**
 * 功能:处理网络连接的类
 **/
public class HttpServiceFacade {

	// 用于访问网络服务
	private HttpServiceMgr httpServiceMgr;

	public HttpServiceFacade() {
		httpServiceMgr = new HttpServiceMgrImpl();
	}

	/**
	 * 功能:这个方法主要用于发送带有参数的GET请求
	 * @param paramUrl
	 * @return JSONObject 返回json对象
	 * @throws PropertyErrorException
	 * @throws UnKnowErrorException 
	 **/
	public JSONObject executeHttpMethod(String paramUrl) throws PropertyErrorException, UnKnowErrorException {
		// The parameterised URL is forwarded unchanged, and the manager's exceptions pass through
		// to the caller.
		return httpServiceMgr.executeHttpGet(paramUrl);
	}

}
