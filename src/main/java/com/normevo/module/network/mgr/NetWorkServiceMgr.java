package com.normevo.module.network.mgr;

import com.normevo.module.network.NetWorkType;

/**
 * #File name : NetWorkServiceMgr.java
 * #Description : 网络服务接口
 */
public interface NetWorkServiceMgr {

	/**
	 * 判断当前网络是否可用(WiFi，3G，2G)
	 * 
	 * @return true 可用 ，false 不可用
	 */
	public boolean isEnable();

	public boolean isConnect();

	public boolean isConnectOrIsConnecting();

	/**
	 * 打开网络设置界面
	 */
	public void openNetWorkSet();

	public String fetchIpAddress();

	/**
	 * 当前是哪种网络
	 * 
	 * @return 返回网络类型
	 */
	public NetWorkType getNetWorkType();

}
