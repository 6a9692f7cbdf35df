/*
 * Holds the shared-preferences file name and the web-service method identifier used for login
 * updates.
 */
package com.torretix.function;

public interface FunctionContants {
	
	/** 用户信息*/
	public final static String USER_INFO = "userInfo";  
	
	/** 在线更新登陆操作*/
	public final static String UPDATE_USER_LOGIN = "FETCH_ADVERTISEMENT_LIST";

}
