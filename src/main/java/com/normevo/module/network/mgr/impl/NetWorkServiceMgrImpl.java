/*
 * Answers questions about the device's network through Android's ConnectivityManager and Java's
 * network interfaces. Each query fetches a fresh ConnectivityManager through the base class and
 * stores it in the manager field before using it, so no call depends on an earlier one.
 * getNetWorkType looks at the WiFi and mobile states. The three status checks look only at the
 * active network and return false when the manager or the active network is missing.
 */
package com.normevo.module.network.mgr.impl;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.normevo.module.network.NetWorkType;
import com.normevo.module.network.mgr.BaseNetWorkService;
import com.normevo.module.network.mgr.NetWorkServiceMgr;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * #File name : NetWorkServiceMgrImpl.java
 * #Description : 网络服务实现类
 */
public class NetWorkServiceMgrImpl extends BaseNetWorkService implements
		NetWorkServiceMgr {

	private ConnectivityManager manager;

	public NetWorkServiceMgrImpl(Context _context) {
		super(_context);
	}

	@Override
	public NetWorkType getNetWorkType() {
		manager = getConnectivityManager();
		NetworkInfo.State wifiState = getWiFiState(manager);
		NetworkInfo.State gprsState = get3Gor2GState(manager);
		// WiFi takes precedence. WiFi CONNECTED with mobile CONNECTED gives NET_WIFI. WiFi
		// DISCONNECTED with mobile CONNECTED gives NET_3G_OR_2G. Any other pair, including UNKNOWN
		// states, gives NO_NET.
		return NetworkInfo.State.CONNECTED == wifiState ? NetWorkType.NET_WIFI
				: (NetworkInfo.State.CONNECTED == gprsState ? NetWorkType.NET_3G_OR_2G
						: NetWorkType.NO_NET);
	}

	@Override
	public boolean isEnable() {
		boolean result = false;

		manager = getConnectivityManager();
		if (manager != null) {
			NetworkInfo networkInfo = getNetworkInfo(manager);
			if (networkInfo != null && networkInfo.isAvailable()) {
				result = true;
			}
		}

		return result;
	}

	@Override
	public boolean isConnect() {
		boolean result = false;

		manager = getConnectivityManager();
		if (manager != null) {
			NetworkInfo networkInfo = getNetworkInfo(manager);
			if (networkInfo != null && networkInfo.isConnected()) {
				result = true;
			}
		}

		return result;
	}

	@Override
	public boolean isConnectOrIsConnecting() {
		boolean result = false;

		manager = getConnectivityManager();
		if (manager != null) {
			NetworkInfo networkInfo = getNetworkInfo(manager);
			if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
				result = true;
			}
		}

		return result;
	}

	@Override
	public void openNetWorkSet() {
		Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		context.startActivity(intent);
	}

	@Override
	public String fetchIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Returns the first non-loopback address in enumeration order, IPv4 or IPv6.
					// It returns null when there is no such address or when listing the interfaces
					// throws SocketException.
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
		}
		return null;
	}

}
