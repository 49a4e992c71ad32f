package com.zalrovex.lib.base;

import com.cyvitix.Bubble.Bars.HelpForm;
import com.meltalix.Bubble.script.AppScript;
import com.zalrovex.CTBubbleCrush.AppActivity;
import com.zalrovex.device.Device;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.tool.ReadBinStream;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.UIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The engine's rules the screens rest on: forms from XML, clicks, the form stack, play once.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	private final List<String> clicks = new ArrayList<String>();

	private void start() {
		Device.speaker();
		Robolectric.buildActivity(AppActivity.class).setup();
		Huale.scalex = Huale.scaley = 0.5f;
		Huale.script = new AppScript() {
			@Override
			protected boolean processClick(byte evtid, String[] param) {
				clicks.add(f.name + " " + c.name + " " + evtid + " " + param.length);
				return false;
			}
		};
	}

	@Test
	public void aFormXmlBecomesItsTreeAndATapReachesTheScript() {
		start();
		Component help = Component.parseXml("help");
		assertEquals("help", help.name);
		assertEquals(12, help.id);
		// a part of a custom class, found through its parent
		assertTrue(help.findByName("slip").parent instanceof HelpForm);

		Form main = (Form)Component.parseXml("main");
		Component music = main.findByName("mainMusic");
		float x = (music.x + 5) / Huale.scalex, y = (music.y + 5) / Huale.scaley;
		main.touchDown((int)x, (int)y, 0, 0);
		assertTrue(music.active);
		main.touchUp((int)x, (int)y, 0, 0);
		assertEquals("[main mainMusic 47 0]", clicks.toString());
		// a tap beside every part clicks nothing
		main.touchDown(1, 1, 0, 0);
		main.touchUp(1, 1, 0, 0);
		assertEquals(1, clicks.size());
	}

	@Test
	public void theFormStackReusesAnOpenFormAndClosesWhatLiesAbove() {
		start();
		Form main = UIManager.openForm(null, "main");
		int[] closed = new int[1];
		Form vote = UIManager.openForm(null, "vote");
		vote.addEventListener(4, (what, source, data) -> ++closed[0] > 0);
		UIManager.openForm(null, "exit");
		assertSame(main, UIManager.openForm(null, "main"));
		assertSame(main, UIManager.currentForm());
		assertEquals(1, closed[0]);
		assertTrue(!vote.isValid());
		UIManager.closeForm("main");
		assertNull(UIManager.findForm((byte)16));
	}

	@Test
	public void playModeTwoFiresItsEventOnce() {
		start();
		Component c = new Component(null);
		AnimationTexture t = new AnimationTexture("UI_public", 16);
		c.setTexture(t);
		int[] fired = new int[1];
		c.addEventListener(2, (what, source, data) -> {
			fired[0]++;
			return false;
		});
		t.setPlayMode((byte)2, (short)1);
		int ticks = t.anim.getSquenceframeCount(16);
		for (int i = 0; i < ticks - 1; i++) {
			t.paint(null, 0, 0);
		}
		assertEquals(0, fired[0]);
		for (int i = 0; i < 3 * ticks; i++) {
			t.paint(null, 0, 0);
		}
		assertEquals(1, fired[0]);
	}

	@Test
	public void aGbStringOfTheEditorFilesReadsAsItsText() throws Exception {
		byte[] name = "雪人".getBytes("GBK");
		byte[] data = {name[0], name[1], name[2], name[3], 0, 0, 7};
		ReadBinStream in = new ReadBinStream(new ByteArrayInputStream(data));
		assertEquals("雪人", in.readGBString());
		assertEquals(7, in.readShort());
	}
}
