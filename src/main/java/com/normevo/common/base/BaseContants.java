/*
 * Shared user-facing texts for network status, server errors and wait prompts.
 */
package com.normevo.common.base;

public interface BaseContants {

	String SYSEM_ERROR_MESSAGE = "服务器繁忙，请稍后再尝试!";

	String NETWORK_ERROR_MESSAGE = "网络连接超时！请稍后再试";

	String NETWORK_CONNECT = "网络已连接";

	String NETWORK_NOT_CONNECT= "网络连接已断开，请检查网络";

	String ALERT_MESSAGE = "温馨提示：";
	
	String ALERT_MESSAGE_CONTENT = "请求发送中，请稍候...";
}
