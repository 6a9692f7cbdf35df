package com.normevo.module.network.mgr;

import java.io.IOException;

/**
 * #File name : FtpNewServiceMgr.java
 * #Description : 新的FTP的管理类
 */
public interface FtpNewServiceMgr {

	/**
	 * 连接到服务器
	 * @return
	 * @throws IOException 
	 */
	public boolean connect() throws IOException;
	
	
	/**
	 * 开断连接
	 * @throws IOException 
	 */
	public void disconnect() throws IOException;
	
}
