package com.normevo.module.network.mgr;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * #File name : ClientSocketServiceMgr.java
 */
public interface ClientSocketServiceMgr {
	
	/**
	 * 开起连接
	 * @throws IOException 
	 * @throws UnknownHostException 
	 */
	public void openSocket(String serviceIp, int servicePort) throws UnknownHostException, IOException;
	
	/**
	 * 关闭连接
	 * @throws IOException 
	 */
	public void closeScoket() throws IOException;
	
	/**
	 * 发送数据
	 * @param msg
	 * @throws IOException 
	 */
	public void sendMsg(String msg) throws IOException;
	
	/**
	 * 读取数据
	 * @param dataLength
	 * @throws IOException 
	 */
	public byte[] readMsg(int dataLength) throws IOException;

}
