package com.normevo.module.network.mgr;

import java.io.File;
import java.io.IOException;

/**
 * #File name : FtpServcieMgr.java
 * #Description : FTP的管理类
 */
public interface FtpServcieMgr {

	/**
	 * 连接到服务器
	 * @return
	 * @throws IOException 
	 */
	public boolean connect() throws IOException;
	
	/**
	 * 上传文件
	 * @param filePath
	 * @param file
	 */
	public boolean upload(String filePath, File file);
	
	/**
	 * 开断连接
	 * @throws IOException 
	 */
	public void disconnect() throws IOException;
	
	/**
	 * 得到上传文件的进度
	 * @throws InterruptedException 
	 */
	public int getProcess() throws InterruptedException;
	
}
