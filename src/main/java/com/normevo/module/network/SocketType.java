/*
 * Names the two transport kinds a socket can use, TCP or UDP.
 */
package com.normevo.module.network;

/**
 * 网络连接类型
 */
public enum SocketType {

	SOCKET_TCP, SOCKET_UDP
	
}
