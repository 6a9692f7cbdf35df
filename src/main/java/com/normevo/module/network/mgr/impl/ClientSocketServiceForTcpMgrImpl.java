/*
 * Keeps one TCP connection and its two streams. openSocket must run first, since sendMsg and
 * readMsg use the streams it stores, and closeScoket closes the connection.
 */
package com.normevo.module.network.mgr.impl;

import com.normevo.common.utils.StringUtils;
import com.normevo.module.network.mgr.ClientSocketServiceMgr;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 *  TCP协议的SOCKET
 */
public class ClientSocketServiceForTcpMgrImpl implements ClientSocketServiceMgr {

	private Socket clientSocket = null;
	private InputStream inputStream;
	private OutputStream outputStream;

	@Override
	public void openSocket(String serviceIp, int servicePort) throws UnknownHostException, IOException {
		clientSocket = new Socket(serviceIp, servicePort);
		inputStream = clientSocket.getInputStream();
		outputStream = clientSocket.getOutputStream();
	}

	@Override
	public void sendMsg(String msg) throws IOException {
		// Messages that are null, blank or the text "null" are skipped without writing.
		if (StringUtils.isNotNull(msg)) {
			outputStream.write(msg.getBytes());
			outputStream.flush();
		}
	}

	@Override
	public void closeScoket() throws IOException {
		clientSocket.close();
	}

	@Override
	public byte[] readMsg(int dataLength) throws IOException {
		int dataLengthTemp = 20;
		// A negative length means a 20-byte buffer.
		if (dataLength >= 0) {
			dataLengthTemp = dataLength;
		}
		byte[] data = new byte[dataLengthTemp];
		int read = inputStream.read(data);
		// One read takes what has arrived: asking for 8 when 5 were sent gives 5 bytes, and end of
		// stream (-1) gives an empty array.
		return Arrays.copyOf(data, Math.max(read, 0));
	}

}
