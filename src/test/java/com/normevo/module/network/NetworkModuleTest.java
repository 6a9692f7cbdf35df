/*
 * Drives the four network facades end to end: the web-service call with and without encryption,
 * HTTP GET through a proxy, TCP and UDP round trips with local peers, and connectivity state read
 * from Robolectric's ConnectivityManager. Each test gets a new AppServer on a free port, whose
 * web-service URL replaces HttpContants.WEBSERVICE_URL, and stopServer puts back the saved URL and
 * clears the proxy properties so later tests start clean. Socket peers run on daemon threads with
 * 10-second timeouts, so a missing reply fails the test instead of hanging it.
 */
package com.normevo.module.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.provider.Settings;

import com.normevo.common.exception.PropertyErrorException;
import com.normevo.common.exception.UnKnowErrorException;
import com.normevo.module.network.service.ClientSocketServiceFacade;
import com.normevo.module.network.service.HttpServiceFacade;
import com.normevo.module.network.service.NetWorkServiceFacade;
import com.normevo.module.network.service.WebserviceFacade;
import com.normevo.stubs.AppServer;

import java.io.DataInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network facades against the server stand-in, local socket peers and Robolectric's network state. */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {

	private static final InetAddress LOCAL = InetAddress.getLoopbackAddress();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Saved before any test changes the static URL, so stopServer can restore it.
	 */
	private final String webServiceUrl = HttpContants.WEBSERVICE_URL;
	private AppServer server;

	@Before
	public void startServer() throws Exception {
		server = new AppServer(0, folder.getRoot());
		HttpContants.WEBSERVICE_URL = server.webServiceUrl();
	}

	@After
	public void stopServer() {
		server.stop();
		HttpContants.WEBSERVICE_URL = webServiceUrl;
		// The proxy properties are JVM-wide; left set, they would route later HTTP through a
		// stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void webServiceAnswersObjectsAndArraysEncryptedOrPlain() throws Exception {
		WebserviceFacade facade = new WebserviceFacade(RuntimeEnvironment.getApplication());
		// Both modes must yield the same decoded answers.
		for (boolean encrypt : new boolean[] { true, false }) {
			facade.setHasEncrypt(encrypt);
			JSONObject answer = facade.getResult(new JSONObject().put("word", "water"), "lookUp");
			assertEquals(0, answer.getInt("code"));
			assertEquals("lookUp", answer.getString("method"));
			JSONObject sent = answer.getJSONArray("params").getJSONObject(0);
			assertEquals("water", sent.getString("word"));
			// The sent object comes back with sourceType "3" added by the facade.
			assertEquals("3", sent.getString("sourceType"));
			answer = facade.getResult(new JSONArray().put("water").put(2), "list");
			assertEquals("list", answer.getString("method"));
			// An array is sent as it is, with no sourceType added.
			assertEquals("[\"water\",2]", answer.getJSONArray("params").toString());
		}
		JSONObject sent = facade.getResult(new JSONObject().put("id", 7), "again").getJSONArray("params").getJSONObject(0);
		assertEquals(2, sent.length()); // id and sourceType: no key of an earlier call
	}

	@Test
	public void httpGetAnswersJsonAndRejectsEmptyPathsAndFailedOrNonJsonAnswers() throws Exception {
		Files.write(folder.newFile("word.json").toPath(), "{\"hindi\":\"paanee\"}".getBytes("UTF-8"));
		Files.write(folder.newFile("page.html").toPath(), "<html></html>".getBytes("UTF-8"));
		// The facade takes only a path; with the JVM's HTTP proxy pointed at AppServer, the
		// request is expected to be answered from folder.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		HttpServiceFacade http = new HttpServiceFacade();
		assertEquals("paanee", http.executeHttpMethod("/word.json").getString("hindi"));
		try {
			// An empty path is an argument error.
			http.executeHttpMethod("");
			fail();
		} catch (PropertyErrorException expected) {
		}
		// A missing file and a non-JSON page are both expected as UnKnowErrorException.
		for (String path : new String[] { "/missing.json", "/page.html" }) {
			try {
				http.executeHttpMethod(path);
				fail(path);
			} catch (UnKnowErrorException expected) {
			}
		}
	}

	@Test
	public void socketsExchangeMessagesWithALocalPeerOverTcpAndUdp() throws Exception {
		// Port 0 takes a free port; a backlog of 1 is enough for the single client.
		try (ServerSocket tcp = new ServerSocket(0, 1, LOCAL); DatagramSocket udp = new DatagramSocket(0, LOCAL)) {
			tcp.setSoTimeout(10000);
			udp.setSoTimeout(10000);
			background(() -> {
				try (Socket peer = tcp.accept()) {
					peer.setSoTimeout(10000);
					byte[] message = new byte[5];
					// readFully waits for exactly the five bytes of "hello", however TCP splits
					// them.
					new DataInputStream(peer.getInputStream()).readFully(message);
					peer.getOutputStream().write(new String(message, "UTF-8").toUpperCase().getBytes("UTF-8"));
				}
				return null;
			});
			// The peer upper-cases what it received, so HELLO proves one full round trip.
			assertEquals("HELLO", talk(SocketType.SOCKET_TCP, tcp.getLocalPort()));
			background(() -> {
				DatagramPacket packet = new DatagramPacket(new byte[5], 5);
				udp.receive(packet);
				// The packet keeps the sender's address and port, so sending it back answers the
				// client.
				packet.setData(new String(packet.getData(), "UTF-8").toUpperCase().getBytes("UTF-8"));
				udp.send(packet);
				return null;
			});
			assertEquals("HELLO", talk(SocketType.SOCKET_UDP, udp.getLocalPort()));
		}
	}

	/** Sends "hello" and reads the 5-byte reply into 8 bytes, waiting at most 10 s (closing the socket ends the read). */
	private static String talk(SocketType type, int port) throws Exception {
		ClientSocketServiceFacade client = new ClientSocketServiceFacade(type);
		client.openSocket("127.0.0.1", port);
		try {
			client.sendMsg("hello");
			// Only the bytes received come back, so the string is HELLO with no trailing zero
			// bytes.
			return new String(background(() -> client.readMsg(8)).get(10, TimeUnit.SECONDS), "UTF-8");
		} finally {
			client.closeScoket();
		}
	}

	private static <T> FutureTask<T> background(Callable<T> work) {
		FutureTask<T> task = new FutureTask<T>(work);
		Thread thread = new Thread(task);
		// Daemon threads cannot keep the JVM alive if a peer never finishes.
		thread.setDaemon(true);
		thread.start();
		return task;
	}

	@Test
	public void networkStateFollowsConnectivityAndSettingsOpen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
		NetWorkServiceFacade network = new NetWorkServiceFacade(app);

		NetworkInfo wifi = info(ConnectivityManager.TYPE_WIFI, State.CONNECTED);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, State.CONNECTED));
		connectivity.setActiveNetworkInfo(wifi);
		// Wi-Fi active and both radios connected: the type is Wi-Fi and all three checks pass.
		assertEquals(NetWorkType.NET_WIFI, network.getNetWorkType());
		assertTrue(network.isEnable() && network.isConnect() && network.isConnectOrIsConnecting());

		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, State.DISCONNECTED));
		// getNetWorkType is expected to read each type's own info, since the active info is still
		// the connected Wi-Fi object.
		assertEquals(NetWorkType.NET_3G_OR_2G, network.getNetWorkType());

		NetworkInfo connecting = info(ConnectivityManager.TYPE_MOBILE, State.CONNECTING);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, connecting);
		connectivity.setActiveNetworkInfo(connecting);
		// A mobile network that is only connecting counts as no network for the type, while
		// isEnable and isConnectOrIsConnecting still hold.
		assertEquals(NetWorkType.NO_NET, network.getNetWorkType());
		assertTrue(network.isEnable() && network.isConnectOrIsConnecting());
		assertFalse(network.isConnect());

		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // Wi-Fi only, no mobile radio
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		assertEquals(NetWorkType.NET_WIFI, network.getNetWorkType());

		// With no active network all three state checks are false.
		connectivity.setActiveNetworkInfo(null);
		assertFalse(network.isEnable() || network.isConnect() || network.isConnectOrIsConnecting());

		// Without FLAG_ACTIVITY_NEW_TASK the settings open only from an activity's context.
		new NetWorkServiceFacade(Robolectric.buildActivity(Activity.class).setup().get()).openNetWorkSet();
		// The started settings activity is read through the application's shadow.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		String ip = network.fetchIpAddress();
		// Any address found must not be loopback; null is accepted when the machine has none.
		assertTrue(ip, ip == null || !InetAddress.getByName(ip).isLoopbackAddress());
	}

	private static NetworkInfo info(int type, State state) {
		// Maps each state to the matching DetailedState; any other state becomes DISCONNECTED.
		DetailedState detailed = state == State.CONNECTED ? DetailedState.CONNECTED
				: state == State.CONNECTING ? DetailedState.CONNECTING : DetailedState.DISCONNECTED;
		// Subtype 0 and available true, so only type and state differ between calls.
		return ShadowNetworkInfo.newInstance(detailed, type, 0, true, state);
	}
}
