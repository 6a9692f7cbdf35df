/*
 * Stand-in for the app's server (stubs/), for tests and tries only, never part of the app. It binds
 * to 127.0.0.1 and serves:
 * - the web service at the path of HttpContants.WEBSERVICE_URL: the SOAP request's arg0 (the JSON
 *   array of parameters, DESCode-encrypted or plain) and arg1 (the method) come back as a
 *   DESCode-encrypted JSON object {"code":0,"method":…,"params":[…]}; an arg0 that neither decrypts
 *   nor parses gets code 1;
 * - any other GET: the file of that path under the folder given at start, or 404.
 * Point HttpContants.WEBSERVICE_URL at webServiceUrl(), and reach HttpContants.HTTP_HEAD_URL through
 * the http.proxyHost / http.proxyPort settings (127.0.0.1 and getPort()).
 * Start: java -cp <classes, test classes and class path> com.normevo.stubs.AppServer PORT FOLDER
 */
package com.normevo.stubs;

import com.normevo.common.utils.DESCode;
import com.normevo.module.network.HttpContants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AppServer {

	public static final String WEBSERVICE_PATH = URI.create(HttpContants.WEBSERVICE_URL).getPath();

	private final HttpServer server;
	private final File folder;

	public AppServer(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		AppServer appServer = new AppServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Web service at " + appServer.webServiceUrl());
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String webServiceUrl() {
		return "http://127.0.0.1:" + getPort() + WEBSERVICE_PATH;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if ("POST".equals(exchange.getRequestMethod()) && WEBSERVICE_PATH.equals(path)) {
				answerSoap(exchange);
			} else if ("GET".equals(exchange.getRequestMethod())) {
				File file = new File(folder, path);
				if (file.isFile()) {
					send(exchange, 200, Files.readAllBytes(file.toPath()));
				} else {
					send(exchange, 404, ("No file " + path).getBytes("UTF-8"));
				}
			} else {
				send(exchange, 405, new byte[0]);
			}
		} finally {
			exchange.close();
		}
	}

	private void answerSoap(HttpExchange exchange) throws IOException {
		Document request;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
		} catch (Exception e) {
			send(exchange, 400, ("Not a SOAP request: " + e.getMessage()).getBytes("UTF-8"));
			return;
		}
		String arg0 = text(request, "arg0");
		String method = text(request, "arg1");
		String answer;
		try {
			JSONObject result = new JSONObject().put("method", method);
			try {
				result.put("params", parameters(arg0)).put("code", 0);
			} catch (Exception e) {
				result.put("code", 1);
			}
			answer = DESCode.desedeEncoder(result.toString());
		} catch (Exception e) {
			throw new IOException(e);
		}
		String envelope = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<ns2:" + HttpContants.WEBSERVICE_METHOD + "Response xmlns:ns2=\"" + HttpContants.WEBSERVICE_ACTION + "\">"
				+ "<return>" + answer + "</return>"
				+ "</ns2:" + HttpContants.WEBSERVICE_METHOD + "Response></soap:Body></soap:Envelope>";
		exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
		send(exchange, 200, envelope.getBytes("UTF-8"));
	}

	/** The parameters as sent: plain JSON array text, or its DESCode encryption. */
	private static JSONArray parameters(String arg0) throws Exception {
		try {
			return new JSONArray(arg0);
		} catch (Exception notPlain) {
			return new JSONArray(DESCode.desedeDecoder(arg0));
		}
	}

	private static String text(Document document, String name) {
		Node node = document.getElementsByTagNameNS("*", name).item(0);
		return node == null ? null : node.getTextContent();
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
