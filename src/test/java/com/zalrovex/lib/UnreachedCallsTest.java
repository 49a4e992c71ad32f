/*
 * Calls engine and library entry points directly and checks what each one does. Before each case a
 * local HttpServer starts on a free port and serves four paths: an echo, a fixed 3000-byte file,
 * an HTML page, and the same file without a length. The base address goes into url, which the
 * download and update cases build on, and the server is stopped after each case. The other cases
 * cover message boxes, shortcuts, cut scenes and their graphics, widgets and the
 * shared-preferences store.
 */
package com.zalrovex.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.cl.lxh.cg.GameCG;
import com.cl.lxh.cg.mdl.ani.Graphics;
import com.h.a.z.u.Facade;
import com.sun.net.httpserver.HttpServer;
import com.valvolia.utils.HttpUtils;
import com.valvolia.utils.IHttpStatus;
import com.zalrovex.CTBubbleCrush.AppActivity;
import com.zalrovex.device.Device;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.tool.HualeUpdate;
import com.zalrovex.lib.tool.MessageBox;
import com.zalrovex.lib.tool.ShortCutManager;
import com.zalrovex.lib.ui.HualePager;
import com.zalrovex.lib.ui.HualeTab;
import com.zalrovex.lib.ui.HualeTabPage;
import com.zalrovex.lib.ui.TextBox;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The public calls that no screen of the game reaches do their work when called.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedCallsTest {
	/**
	 * Recreated by serve for each case and stopped by stop.
	 */
	private HttpServer server;
	private String url;
	/**
	 * 3000 zero bytes served by /file and /chunked; downloaded files are checked against this
	 * length.
	 */
	private final byte[] file = new byte[3000];

	@Before
	public void serve() throws Exception {
		// a splash timer left by an earlier case may open the main menu and its music here
		Device.speaker();
		// Port 0 lets the system pick a free port, which url reads back once the server has
		// started.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Answers "METHOD query body". A GET with level=3 and no body gives "GET level=3 " with a
		// trailing space; a POST has a null query, which is printed as "null".
		server.createContext("/echo", exchange -> {
			// With the \A delimiter the whole body is one token; an empty body has none, hence the
			// hasNext check.
			Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
			String body = in.hasNext() ? in.next() : "";
			byte[] out = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " " + body).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.createContext("/file", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, file.length);
			try (OutputStream o = exchange.getResponseBody()) {
				o.write(file);
			}
		});
		// An HTML answer where a file is expected; the download of it must fail.
		server.createContext("/page", exchange -> {
			byte[] page = "<html>moved</html>".getBytes("UTF-8");
			exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream o = exchange.getResponseBody()) {
				o.write(page);
			}
		});
		server.createContext("/chunked", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
			// A length of 0 makes HttpServer send the body chunked, without a Content-Length.
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream o = exchange.getResponseBody()) {
				o.write(file);
			}
		});
		server.start();
		url = "http://localhost:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		// Delay 0 closes the server at once, before the next case's serve creates a new one.
		server.stop(0);
	}

	@Test
	public void httpRequestsAndDownloadsReachTheServer() throws Exception {
		// setup runs the activity to resumed; it serves as the context for the network check and
		// the cache directory.
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertTrue(HttpUtils.isNetworkAvailable(activity));

		// Both listeners put their result here, and poll waits up to 10 s for it. A missing answer
		// returns null, which fails the equality.
		BlockingQueue<String> answers = new ArrayBlockingQueue<String>(4);
		HttpUtils.IReceiveListener listener = new HttpUtils.IReceiveListener() {
			@Override
			public void onSuccess(byte[] data) {
				answers.add(new String(data));
			}

			@Override
			public void onFailure(String msg) {
				answers.add("failed " + msg);
			}
		};
		// Name/value pairs follow the listener; with false they go into the query string.
		HttpUtils.makeRequest(false, url + "/echo", listener, "level", "3");
		assertEquals("GET level=3 ", answers.poll(10, TimeUnit.SECONDS));
		// With true they go form-encoded into the body, so "a b" arrives as "a+b".
		HttpUtils.makeRequest(true, url + "/echo", listener, "name", "a b");
		assertEquals("POST null name=a+b", answers.poll(10, TimeUnit.SECONDS));

		String dir = activity.getCacheDir() + "/dl/";
		IHttpStatus status = new IHttpStatus() {
			@Override
			public void onComplete() {
				answers.add("complete");
			}

			@Override
			public void onFail() {
				answers.add("fail");
			}
		};
		HttpUtils.startDownload(url + "/file", dir, "f.bin", status);
		assertEquals("complete", answers.poll(10, TimeUnit.SECONDS));
		assertEquals(file.length, new File(dir, "f.bin").length());

		// a page in place of the file fails; a file sent without a length is whole
		HttpUtils.startDownload(url + "/page", dir, "p.bin", status);
		assertEquals("fail", answers.poll(10, TimeUnit.SECONDS));
		// The failed download must leave no p.bin behind.
		assertFalse(new File(dir, "p.bin").exists());
		HttpUtils.startDownload(url + "/chunked", dir, "c.bin", status);
		assertEquals("complete", answers.poll(10, TimeUnit.SECONDS));
		assertEquals(file.length, new File(dir, "c.bin").length());
		// a part left from before, and a server that sends the whole file again: the file replaces it
		try (OutputStream kept = new FileOutputStream(dir + "g.bin.tmp")) {
			kept.write(new byte[500]);
		}
		HttpUtils.startDownload(url + "/file", dir, "g.bin", status);
		assertEquals("complete", answers.poll(10, TimeUnit.SECONDS));
		assertEquals(file.length, new File(dir, "g.bin").length());
	}

	@Test
	public void twoMessageBoxesEachReportTheirOwnButtonToTheirOwnCallback() {
		Robolectric.buildActivity(AppActivity.class).setup();
		StringBuilder log = new StringBuilder();
		// Each callback is set just before its box. The expected log shows box 1 reporting through
		// the first callback even after the second was set.
		MessageBox.setCallback(opt -> log.append("ok/cancel ").append(opt));
		MessageBox.newBox("1", "Go on?", MessageBox.MB_OK | MessageBox.MB_CANCEL, 0);
		MessageBox.setCallback(opt -> log.append(", yes/no ").append(opt));
		MessageBox.newBox("2", "Sure?", MessageBox.MB_YES | MessageBox.MB_NO, 0);
		// Idling the main looper lets the posted dialogs show.
		shadowOf(Looper.getMainLooper()).idle();
		// The last two shown dialogs are the two boxes in creation order.
		java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
		((AlertDialog)shown.get(shown.size() - 2)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		((AlertDialog)shown.get(shown.size() - 1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 2 and 16 are the codes reported for Cancel on the first box and Yes on the second.
		assertEquals("ok/cancel 2, yes/no 16", log.toString());
	}

	@Test
	public void updateOffersANewerVersionAndRefusesAForeignPackage() throws Exception {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// With 1 as the first argument the call returns true and no dialog is looked for. The call
		// below with 2 returns false and opens one.
		assertTrue(HualeUpdate.update(1, true, url + "/file", 1, "up to date"));

		// Registers free blocks for external storage, so a space check there finds room for the
		// download.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		assertFalse(HualeUpdate.update(2, true, url + "/file", 1, "a new version"));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button starts the download into external storage's tmp directory.
		box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		File apk = new File(Environment.getExternalStorageDirectory() + "/tmp", HualeUpdate.getApkfileName(2));
		// Waits up to 5 s (100 × 50 ms) for the file to appear, then up to 5 s more for it to go.
		for (int i = 0; i < 100 && !apk.exists(); i++) {
			Thread.sleep(50);
		}
		for (int i = 0; i < 100 && apk.exists(); i++) {
			Thread.sleep(50);
		}
		// downloaded, then deleted: the file is not this app signed as this app
		assertFalse(apk.exists());
		// No activity was started to install the deleted file.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theShortcutSettingMakesTheLauncherShortcut() {
		// Instance() runs first; the subclass below then makes itself the shared instance in its
		// initializer.
		Facade.Instance();
		new Facade() {
			{
				instance = this;
			}

			@Override
			public JSONObject getConfObj() {
				// Adds the shortcut settings to the config the base class returns.
				JSONObject conf = super.getConfObj();
				try {
					conf.put("shortcut", 1).put("shortcut_name", "Bubbles").put("shortcut_url", "market://details?id=x");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				return conf;
			}
		};
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// create() is called directly after setup; the first broadcast recorded afterwards is the
		// install request.
		activity.create();
		Intent shortcut = shadowOf(activity).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("Bubbles", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		ShortCutManager.deleteShortCut(activity);
		// The delete call's broadcast is recorded second, after the install one.
		assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", shadowOf(activity).getBroadcastIntents().get(1).getAction());
	}

	@Test
	public void cutScenesCallExitAfterTheLast() {
		boolean[] exited = new boolean[1];
		GameCG cg = new GameCG();
		cg.setCallback(() -> exited[0] = true);
		cg.load(1);
		// Three logic steps after load(1) are enough to reach the exit callback.
		for (int i = 0; i < 3; i++) {
			cg.logic();
		}
		assertTrue(exited[0]);
	}

	@Test
	public void cutSceneGraphicsTakePackedColoursAndPlaceTextByItsWidth() {
		// A Device is built before Huale.batch, the renderer and the fonts are used below.
		new Device();
		float[] at = new float[1];
		// The font records the x that draw gets, so placement can be checked without drawing
		// glyphs.
		BitmapFont font = new BitmapFont() {
			@Override
			public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
				at[0] = x;
				return null;
			}
		};
		// put returns the font it replaced, which is restored at the end.
		BitmapFont old = Huale.fonts.put("default", font);
		Graphics g = new Graphics();
		// Packed ARGB: opaque red, which fillRect must pass to the renderer as Color.RED.
		g.setColor(0xFFFF0000);
		Huale.batch.begin();
		g.fillRect(0, 0, 10, 10);
		Huale.batch.end();
		assertEquals(Color.RED, Huale.renderer.getColor());
		assertEquals(0xFFFF0000, g.getColor());
		// 0x07E0 sets all six green bits of RGB565, so the colour reads back as opaque green
		// 0xFF00FF00.
		g.setColor565(0x07E0);
		assertEquals(0xFF00FF00, g.getColor());

		// Measured with the same font. HCENTER places x at 240 - width / 2 in integer division (a
		// width of 101 gives 190), and RIGHT at 240 - width.
		int width = (int)new GlyphLayout(font, "Merry Christmas").width;
		g.drawString("Merry Christmas", 240, 400, Graphics.HCENTER | Graphics.TOP);
		assertEquals(240 - width / 2, at[0], 0);
		g.drawString("Merry Christmas", 240, 400, Graphics.RIGHT | Graphics.TOP);
		assertEquals(240 - width, at[0], 0);
		if (old == null) {
			Huale.fonts.remove("default");
		} else {
			Huale.fonts.put("default", old);
		}
	}

	@Test
	public void engineWidgetsAndTheSharedPreferencesStoreWork() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

		// a text box asks for a text and shows what was typed
		TextBox box = new TextBox(null);
		box.setTexture(HualeTexture.createText("{f:0:20:#FF000000::0}"));
		box.setTitle("Name");
		// A touch-up on the box opens the input dialog.
		box.onTouchUp(0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText)shadowOf(input).getView()).setText("Holly");
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Runs the activity's queued runnables, through which the typed text reaches the box.
		for (Runnable r : activity.getRunnables()) {
			r.run();
		}
		assertEquals("Holly", text(box));

		// a pager of 5 in grids of 2 has 3 pages and slides to the one asked for
		HualePager pager = new HualePager(null);
		pager.setWidthHeight(200, 100);
		int[] shown = new int[1];
		pager.setPageChangedCallback(page -> shown[0] = page);
		for (int i = 0; i < 5; i++) {
			Component c = new Component(pager);
			c.setWidthHeight(100, 100);
			c.setClickable(true);
			pager.addDisplayable(c);
		}
		pager.complete(2, 1, 0, 0);
		pager.goToPage((short)2);
		assertEquals(2, shown[0]);
		// 1.5 s of tween time finishes the slide.
		Huale.tweenManager.update(1.5f);
		assertEquals(-400, pager.x(), 0.01);
		// a tap whose finger slips 5 px clicks and leaves the pager free to slide
		pager.onTouchDown(50, 50);
		pager.onTouchMove(55, 50);
		pager.onTouchUp(55, 50);
		// Reports page 0, so the slipped tap left the pager free to move.
		pager.goToPage((short)0);
		assertEquals(0, shown[0]);

		// a tab shows the page whose title is released on
		Component title1 = new Component(null), title2 = new Component(null);
		// title2 spans x 100 to 200, so a touch at x 150 falls on it.
		title2.setRect(100, 0, 100, 40);
		title1.setWidthHeight(100, 40);
		StringBuilder log = new StringBuilder();
		HualeTab tab = new HualeTab(null);
		tab.addTab(page(title1, "1", log));
		tab.addTab(page(title2, "2", log));
		tab.setSelected(title1);
		assertEquals(tab, tab.onTouchDown(150, 20));
		tab.onTouchUp(150, 20);
		// setSelected(title1) activates 1; the release on title2 deactivates 1, then activates 2.
		assertEquals("+1-1+2", log.toString());

		// the shared-preferences store keeps what is saved
		com.valvolia.utils.LocalDB.Init(activity);
		com.valvolia.utils.LocalDB.set("best", 1200);
		com.valvolia.utils.LocalDB.save();
		// The value is read back from the activity's "MYLOCALDB" preferences.
		assertEquals(1200, activity.getSharedPreferences("MYLOCALDB", 0).getInt("best", 0));
	}

	private static HualeTabPage page(Component title, String tag, StringBuilder log) {
		// Logs "+tag" on activation and "-tag" on deactivation.
		HualeTabPage page = new HualeTabPage(null) {
			@Override
			public void active() {
				log.append("+" + tag);
			}

			@Override
			public void deactive() {
				log.append("-" + tag);
			}
		};
		page.title = title;
		return page;
	}

	private static String text(Component c) {
		try {
			// Reads the private text field of the box's texture; a reflection failure is rethrown
			// unchecked.
			java.lang.reflect.Field f = TextTexture.class.getDeclaredField("text");
			f.setAccessible(true);
			return (String)f.get(c.texture);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
