/*
 * Holds the addresses and names the network module builds requests from: the HTTP prefix
 * HttpServiceMgrImpl puts before each path, and the SOAP endpoint, namespace and operation name
 * WebServiceServiceMgrImpl uses.
 */
package com.normevo.module.network;

public class HttpContants {

	public static final String HTTP_HEAD_URL = "http://www.app.example";
	public static final String DOWNLOAD_HEAD_URL = "http://file.app.example/";

	/**
	 * Not final, and WebServiceServiceMgrImpl reads it on each call, so reassigning it affects the
	 * next request.
	 */
	public static String WEBSERVICE_URL = "http://192.168.1.129:8089/AppWs/EntryPort";

	public final static String WEBSERVICE_ACTION = "http://entry.ws.css.com/";
	public final static String WEBSERVICE_METHOD = "call";
	
	public static String UPDATE_CHECK_PATH_URL = "http://download.app.example/system/download/version.txt";// 更新服务器
	public static String DOWNLOAD_NEW_APK_URL = "http://download.app.example/system/download/App.apk";// 下载APK包地址
	public static String DOWNLOAD_SD_PATH = "/app/download";
	public static String FILE_SD_PATH = "/app/file";
	public static String DOWNLOAD_APK_NAME = "/App.apk";
}
