/*
 * UDP client behind ClientSocketServiceMgr. openSocket must run first: it creates the
 * DatagramSocket and stores the resolved host and port that sendMsg addresses each datagram to.
 * readMsg blocks on the same socket until one datagram arrives, then returns only the bytes
 * received. closeScoket releases the socket.
 */
package com.normevo.module.network.mgr.impl;

import com.normevo.common.utils.StringUtils;
import com.normevo.module.network.mgr.ClientSocketServiceMgr;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 *  UDP协议的SOCKET
 */
public class ClientSocketServiceForUdpMgrImpl implements ClientSocketServiceMgr {

	private DatagramSocket clientSocket = null;
	private DatagramPacket dgp;
	private int servicePort;
	private InetAddress inet;

	@Override
	public void openSocket(String serviceIp, int servicePort) throws UnknownHostException, IOException {
		clientSocket = new DatagramSocket();
		inet = InetAddress.getByName(serviceIp);
		this.servicePort = servicePort;
	}

	@Override
	public void sendMsg(String msg) throws IOException {
		if (StringUtils.isNotNull(msg)) {
			dgp = new DatagramPacket(msg.getBytes(), msg.getBytes().length,
					inet, servicePort);
			clientSocket.send(dgp);
		}
	}

	@Override
	public void closeScoket() throws IOException {
		clientSocket.close();
	}

	@Override
	public byte[] readMsg(int dataLength) throws IOException {
		// A negative length falls back to a 20-byte buffer, and zero gives an empty one. A
		// datagram longer than the buffer is cut to the buffer size.
		int dataLengthTemp = 20;
		if (dataLength >= 0) {
			dataLengthTemp = dataLength;
		}
		dgp = new DatagramPacket(new byte[dataLengthTemp], dataLengthTemp);
		clientSocket.receive(dgp);
		return Arrays.copyOf(dgp.getData(), dgp.getLength());
	}

}
