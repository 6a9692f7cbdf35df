/*
 * Network kinds NetWorkServiceMgrImpl reports, each with an integer code: 0 none, 1 WiFi, 2
 * mobile.
 */
package com.normevo.module.network;

/**
 * 网络类型
 */
public enum NetWorkType {

	NET_WIFI(1), NO_NET(0) , NET_3G_OR_2G(2);
	
	public int netTypeValue = 0;
	
	private NetWorkType(int _netTypeValue) {
		netTypeValue = _netTypeValue;
	}
	
	public int getNetTypeValue() {
        return netTypeValue;
    }
    
}
