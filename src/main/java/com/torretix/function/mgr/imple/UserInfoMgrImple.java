/*
 * Sends a login update to the web service and turns the JSON reply into a RetCode. It validates
 * the mobile id, builds a JSON request and calls WebserviceFacade.getResult with the
 * UPDATE_USER_LOGIN identifier. It then maps the reply's "code" field, or a missing reply, into
 * the result.
 */
package com.torretix.function.mgr.imple;

import android.content.Context;

import com.normevo.common.base.BaseContants;
import com.normevo.common.base.ResultRetCode;
import com.normevo.common.base.RetCode;
import com.normevo.common.exception.PropertyErrorException;
import com.normevo.common.exception.UnKnowErrorException;
import com.normevo.common.utils.StringUtils;
import com.normevo.module.network.service.WebserviceFacade;
import com.torretix.function.FunctionContants;
import com.torretix.function.mgr.UserInfoMgr;

import org.json.JSONObject;

/**
 * Implements FunctionContants only so UPDATE_USER_LOGIN can be used without qualification.
 */
public class UserInfoMgrImple implements UserInfoMgr, FunctionContants{

	private WebserviceFacade webserviceFacade;
    
    public UserInfoMgrImple(Context context){
    	webserviceFacade = new WebserviceFacade(context);
    }
	
	@Override
	public RetCode updateUserLogin(String mobileId) throws PropertyErrorException, UnKnowErrorException {
		if(StringUtils.isNull(mobileId))
        {
            // Rejects the input before any network call when StringUtils.isNull reports the id as
            // null.
            throw new PropertyErrorException("");
        }
        ResultRetCode retCode = new ResultRetCode();
        try
        {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("mobileId",mobileId);
            paramsJson.put("sessionId", "");
            // UPDATE_USER_LOGIN is passed as the wsUrl argument; encryption follows the facade's
            // default of true.
            JSONObject jsonResult = webserviceFacade.getResult(paramsJson, UPDATE_USER_LOGIN);
            if(jsonResult!=null)
            {
                // A reply of {"code":0} yields retCode 0. A missing "code" key or a non-numeric
                // value throws, and the catch below rethrows it as UnKnowErrorException.
                retCode.setRetCode(Integer.parseInt(jsonResult.get("code").toString()));
            }else
            {
                // A null reply is reported as code 1001 with the shared system error message.
                retCode.setRetCode(1001);
                retCode.setRetDesc(BaseContants.SYSEM_ERROR_MESSAGE);
            }
        }catch(Exception ex)
        {
            // Every failure in the try block, including JSON and parse errors, reaches the caller
            // as UnKnowErrorException carrying only the original message.
            throw new UnKnowErrorException(ex.getMessage());
        }
        return retCode;
	}
}
