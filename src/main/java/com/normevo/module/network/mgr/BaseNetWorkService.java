/*
 * Base for services that query Android connectivity through the Context given at construction. A
 * subclass fetches the ConnectivityManager and passes it to the other helpers. Those helpers read
 * either the active network or the WiFi and mobile states. A missing WiFi or mobile NetworkInfo is
 * reported as UNKNOWN instead of null.
 */
package com.normevo.module.network.mgr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 
 * #File name : BaseNetWorkService.java
 * #Description : 网络服务基础类
 */
public abstract class BaseNetWorkService {
	public Context context;

	public BaseNetWorkService(Context _context) {
		context = _context;
	}

	/**
	 * 得到ConnectivityManager对象
	 * 
	 * @return
	 */
	protected ConnectivityManager getConnectivityManager() {
		// Android returns null here if the Context offers no such service, which is why
		// NetWorkServiceMgrImpl checks the result.
		return (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * 得到网路连接信息
	 * 
	 * @param connectivityManager
	 * @return
	 */
	protected NetworkInfo getNetworkInfo(
			ConnectivityManager connectivityManager) {
		// Null when no network is active, so callers must check it before use.
		return connectivityManager.getActiveNetworkInfo();
	}

	/**
	 * 获得WiFi的NetworkInfo的状态
	 * 
	 * @param connectivityManager
	 * @return
	 */
	protected NetworkInfo.State getWiFiState(ConnectivityManager connectivityManager) {
		NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State state = info == null ? NetworkInfo.State.UNKNOWN : info.getState();
		return state;
	}

	/**
	 * 获得移动网络的NetworkInfo的状态
	 * 
	 * @param connectivityManager
	 * @return
	 */
	protected NetworkInfo.State get3Gor2GState(ConnectivityManager connectivityManager) {
		NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State state = info == null ? NetworkInfo.State.UNKNOWN : info.getState();
		return state;
	}

}
