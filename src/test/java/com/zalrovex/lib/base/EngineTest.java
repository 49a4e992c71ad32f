/*
 * Checks engine rules under Robolectric. start() launches AppActivity with the ten-minute speaker,
 * sets the scale to 0.5 and installs a script that logs each click to clicks and returns false.
 * The tests parse forms from XML and tap them, push and pop forms through UIManager, play an
 * animation and a particle once, route scene touches, watch the loading cover on a full Device,
 * and read a GBK string. Tests that rely on the script or the activity call start() first; the
 * scene and string tests do not.
 */
package com.zalrovex.lib.base;

import com.cyvitix.Bubble.Bars.HelpForm;
import com.meltalix.Bubble.script.AppScript;
import com.zalrovex.CTBubbleCrush.AppActivity;
import com.zalrovex.device.Device;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.particle.HualeParticle;
import com.zalrovex.lib.scene.Scene;
import com.zalrovex.lib.scene.SceneObject;
import com.zalrovex.lib.tool.ReadBinStream;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.HualeScene;
import com.zalrovex.lib.ui.LoaderUI;
import com.zalrovex.lib.ui.UIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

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
	/**
	 * One entry per click: f's name, c's name, the event id and the parameter count. JUnit builds
	 * a new instance for each test, so entries never carry over.
	 */
	private final List<String> clicks = new ArrayList<String>();

	private void start() {
		// Set before the activity starts, so any music it plays lasts ten minutes and does not
		// flood the main looper.
		Device.speaker();
		Robolectric.buildActivity(AppActivity.class).setup();
		Huale.scalex = Huale.scaley = 0.5f;
		// Installed after setup, so this replaces whatever script the activity set.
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
		// Five units inside the part's corner, divided by the 0.5 scale: a part at x=100 gives raw
		// 210, which the form must map back to 105 to hit it.
		float x = (music.x + 5) / Huale.scalex, y = (music.y + 5) / Huale.scaley;
		main.touchDown((int)x, (int)y, 0, 0);
		// The down only marks the part active; the script hears nothing until the up at the same
		// point.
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
		// ++closed[0] > 0 is always true, so the listener counts each event 4 and returns true.
		vote.addEventListener(4, (what, source, data) -> ++closed[0] > 0);
		UIManager.openForm(null, "exit");
		// Reopening main returns the same instance and drops vote and exit above it, which sends
		// vote its event 4 exactly once.
		assertSame(main, UIManager.openForm(null, "main"));
		assertSame(main, UIManager.currentForm());
		assertEquals(1, closed[0]);
		assertTrue(!vote.isValid());
		UIManager.closeForm("main");
		// Once main closes, no form with id 16 remains.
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
		int ticks = t.anim.getSequenceFrameCount(16);
		// With a 10-frame sequence, 9 paints stay short of the end; the next 30 pass it three
		// times, yet mode 2 with count 1 fires once.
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
	public void aSceneTakesItsTouchInScreenUnitsFromDownToRelease() {
		// No start(): the scene is built by hand, so only the scale needs setting.
		Huale.scalex = Huale.scaley = 0.5f;
		List<String> seen = new ArrayList<String>();
		Scene s = new Scene();
		s.objs = new ArrayList<SceneObject>();
		s.hero = new SceneObject() {
			@Override
			public Component onTouchDown(float x, float y) {
				seen.add(x + "," + y);
				return this;
			}

			@Override
			public boolean onTouchUp(float x, float y) {
				seen.add(x + "," + y);
				return true;
			}
		};
		HualeScene form = new HualeScene(null) {
			{
				scene = s;
			}
		};
		form.touchDown(100, 200, 0, 0);
		form.touchUp(100, 200, 0, 0);
		// Raw 100,200 arrive unchanged despite the 0.5 scale, and the up reaches the object that
		// took the down.
		assertEquals("[100.0,200.0, 100.0,200.0]", seen.toString());
	}

	@Test
	public void aCoverFadesOnceAfterItsLoadAndSpentParticlesAndLabelLessLoadersPaint() {
		Device device = new Device();
		assertTrue(device.waitFor("main", 8000));
		// a particle played once fires its end once, however long it is drawn after
		int[] ends = new int[1];
		HualeParticle p = new HualeParticle(0, 0, 0, (byte)2, (short)1, new Component(null));
		p.addEventListener(16, (what, source, data) -> {
			ends[0]++;
			return false;
		});
		// a loader with a bar and no label moves the bar
		LoaderUI loader = new LoaderUI(null);
		Component bar = new Component(null);
		bar.name = "bar";
		bar.setWidthHeight(50, 10);
		loader.addDisplayable(bar);
		loader.initialize();
		Huale.batch.begin();
		for (int i = 0; i < 300; i++) {
			p.draw(Huale.batch, 0, 0);
		}
		loader.paint(Huale.batch, 0, 0);
		Huale.batch.end();
		assertEquals(1, ends[0]);
		// Without a label, paint must still move the bar.
		assertEquals(10, bar.x, 0);

		// the cover's label fades in for 2 s, the load runs, then one fade-out of 4 s
		UIManager.loadingCover(null, "main", null, "loading");
		// After one second, exactly one tween targets ct: the label's fade-in.
		device.run(1000);
		int tweens = 0;
		for (BaseTween<?> t : Huale.tweenManager.getObjects()) {
			tweens += t instanceof Tween && ((Tween)t).getTarget() == UIManager.ct ? 1 : 0;
		}
		assertEquals(1, tweens);
		// Up to 60 rounds of 250 ms, so the cover has about 15 s to load and fade out.
		for (int i = 0; i < 60 && UIManager.loadercover != null; i++) {
			device.run(250);
		}
		assertNull(UIManager.loadercover);
		assertEquals("main", Device.top().name);
	}

	@Test
	public void aGbStringOfTheEditorFilesReadsAsItsText() throws Exception {
		byte[] name = "雪人".getBytes("GBK");
		// The string ends at one zero byte, so readShort then reads 0,7 big-endian as 7.
		byte[] data = {name[0], name[1], name[2], name[3], 0, 0, 7};
		ReadBinStream in = new ReadBinStream(new ByteArrayInputStream(data));
		assertEquals("雪人", in.readGBString());
		assertEquals(7, in.readShort());
	}
}
