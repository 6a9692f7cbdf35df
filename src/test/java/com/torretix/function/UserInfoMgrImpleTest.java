/*
 * Tests updateUserLogin against a running AppServer, a stopped one, and a raw HttpServer whose
 * SOAP reply carries an encrypted JSON body chosen per case. The tests expect the reply's code to
 * become the RetCode, a server that cannot be reached to give code 1001 with a busy message, and a
 * missing id or a code that is absent or not a number to raise an exception.
 */
package com.torretix.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.normevo.common.base.RetCode;
import com.normevo.common.exception.PropertyErrorException;
import com.normevo.common.exception.UnKnowErrorException;
import com.normevo.common.utils.DESCode;
import com.normevo.module.network.HttpContants;
import com.normevo.stubs.AppServer;
import com.sun.net.httpserver.HttpServer;
import com.torretix.function.mgr.imple.UserInfoMgrImple;

import java.io.File;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** updateUserLogin through the web service facade: the reply's code, a busy server, bad ids and replies. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoMgrImpleTest {

	/**
	 * Saved so that restoreUrl can undo each test's change to the static URL.
	 */
	private final String webServiceUrl = HttpContants.WEBSERVICE_URL;
	private String reply;

	@After
	public void restoreUrl() {
		HttpContants.WEBSERVICE_URL = webServiceUrl;
	}

	@Test
	public void updateUserLoginGivesTheServersCodeOrBusyWhenTheServerIsDown() throws Exception {
		UserInfoMgrImple mgr = new UserInfoMgrImple(RuntimeEnvironment.getApplication());
		AppServer server = new AppServer(0, new File("."));
		HttpContants.WEBSERVICE_URL = server.webServiceUrl();
		RetCode done = mgr.updateUserLogin("mobile-1");
		assertEquals(0, done.getRetCode());
		assertNull(done.getRetDesc());
		// After stop the same call can no longer connect, which the manager reports as a busy code
		// instead of throwing.
		server.stop();
		RetCode busy = mgr.updateUserLogin("mobile-1");
		assertEquals(1001, busy.getRetCode());
		assertEquals("服务器繁忙，请稍后再尝试!", busy.getRetDesc());
	}

	@Test
	public void updateUserLoginReadsTheCodeAndRejectsEmptyIdsAndCodelessReplies() throws Exception {
		UserInfoMgrImple mgr = new UserInfoMgrImple(RuntimeEnvironment.getApplication());
		for (String id : new String[] { null, "" }) {
			try {
				mgr.updateUserLogin(id);
				fail(id);
			} catch (PropertyErrorException expected) {
			}
		}
		// Port 0 lets the system pick a free port; the handler reads reply at request time, so
		// each case sets it before calling.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body;
			try {
				// The JSON text is encrypted with DESCode and placed in a return element inside a
				// body in ksoap2's SOAP envelope namespace.
				body = ("<s:Envelope xmlns:s=\"" + SoapEnvelope.ENV + "\"><s:Body><r><return>"
						+ DESCode.desedeEncoder(reply) + "</return></r></s:Body></s:Envelope>").getBytes("UTF-8");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		HttpContants.WEBSERVICE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/ws";
		try {
			reply = "{\"code\":7}";
			assertEquals(7, mgr.updateUserLogin("mobile-1").getRetCode());
			// A missing code and a non-numeric code are both rejected.
			for (String codeless : new String[] { "{\"nocode\":1}", "{\"code\":\"busy\"}" }) {
				reply = codeless;
				try {
					mgr.updateUserLogin("mobile-1");
					fail(codeless);
				} catch (UnKnowErrorException expected) {
				}
			}
		} finally {
			server.stop(0);
		}
	}
}
