/*
 * Checks downloads and the connectivity check. A JDK HttpServer on a loopback port serves a fixed
 * text file. FileDownload_Thread shows a dialog, writes the file and calls back, and a URL that
 * fails leaves no file behind. The network check is true with Robolectric's default networks and
 * false once mobile and wifi are both disconnected.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DFUE_ToolTest extends ToolboxTestBase
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	private String url;

	@Before
	public void serve() throws Exception
	{
		// Port 0 lets the system pick a free port, which is read back into url below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/notam.txt", exchange -> {
			byte[] body = "A1234/26 RWY 07C CLSD".getBytes(StandardCharsets.UTF_8);
			// The body length is sent as a fixed Content-Length before the bytes are written;
			// close ends the exchange.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/notam.txt";
	}

	@After
	public void stop()
	{
		// No delay, so each test's server is gone before the next one starts.
		server.stop(0);
	}

	@Test
	public void downloadsInAThreadAndCallsBack() throws Exception
	{
		File target = new File(folder.getRoot(), "notam.txt");
		final boolean[] completed = {false};
		DFUE_Tool.FileDownload_Thread(context, url, target.getPath(), () -> completed[0] = true);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The download runs on another thread, so the test waits until the callback has run and
		// the progress dialog is gone.
		assertTrue(waitFor(() -> completed[0] && !ShadowDialog.getLatestDialog().isShowing()));
		assertEquals("A1234/26 RWY 07C CLSD", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));

		File missing = new File(folder.getRoot(), "missing.txt");
		completed[0] = false;
		// "/nothing.txt" matches no context, so the server answers 404 and no file is written.
		DFUE_Tool.FileDownload(context, url.replace("notam", "nothing"), missing.getPath());
		assertFalse(missing.exists());
		// The flag staying false shows that the earlier callback does not fire again.
		assertFalse(completed[0]);
	}

	@Test
	public void knowsWhetherANetworkIsConnected()
	{
		assertTrue(DFUE_Tool.DFUE_verfuegbar(activity));
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
			shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(DFUE_Tool.DFUE_verfuegbar(activity));
	}
}
