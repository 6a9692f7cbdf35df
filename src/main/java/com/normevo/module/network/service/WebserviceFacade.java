/*
 * Calls web-service methods with a JSON object or array and returns a JSON reply. It uses one
 * WebServiceServiceMgrImpl built from the Context. The facade keeps its own encryption flag and
 * pushes it to the manager before each call.
 */
package com.normevo.module.network.service;

import android.content.Context;

import com.normevo.module.network.mgr.WebServiceServiceMgr;
import com.normevo.module.network.mgr.impl.WebServiceServiceMgrImpl;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Facade模式案例
 * 功能:webservice的服务类
 **/
public class WebserviceFacade 
{
    private WebServiceServiceMgr webServiceServiceMgr = null;
    /**
     * Defaults to true, so requests are sent with encryption on until setHasEncrypt(false) is
     * called.
     */
    private boolean hasEncrypt=true;
    
    public WebserviceFacade(Context context)
    {
    	webServiceServiceMgr = new WebServiceServiceMgrImpl(context);
    }
    
    /**
     * 功能:返回结果
     * @param jsonObject
     * @param wsUrl
     * @return
     **/
    public JSONObject getResult(JSONObject jsonObject,String wsUrl)
    {
    	// Copying the flag right before each call makes a setHasEncrypt change apply to the very
    	// next request.
    	webServiceServiceMgr.setHasEncrypt(hasEncrypt);
    	return webServiceServiceMgr.getResult(jsonObject, wsUrl);
    }
    
    /**
     * 功能:返回结果
     * @param jsonArray
     * @param wsUrl
     * @return
     **/
    public JSONObject getResult(JSONArray jsonArray,String wsUrl)
    {
    	webServiceServiceMgr.setHasEncrypt(hasEncrypt);
    	return webServiceServiceMgr.getResult(jsonArray, wsUrl);
    }
    
    /**
     * Only stores the flag; the manager sees it on the next getResult call.
     */
    public void setHasEncrypt(boolean _hasEncrypt)
    {
    	this.hasEncrypt = _hasEncrypt;
    }
}
