package com.zalrovex.device;

import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.ui.Form;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the game on the device stand-in and plays the input of -Dplay="..." or of the file
 * -Dplay.file=...: commands separated by ';' or new lines, "tap x y", "drag x1 y1 x2 y2", "back",
 * "wait ms" (positions in 480 x 854 units). It tells each form that opens or closes, each toast and
 * each page opened, and at the end the top form's named components.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void play() throws Exception {
		String input = System.getProperty("play", "");
		if (System.getProperty("play.file") != null) {
			input = new String(Files.readAllBytes(Paths.get(System.getProperty("play.file"))), "UTF-8");
		}
		Device device = new Device();
		device.log = System.out;
		device.run(500);
		for (String command : input.split("[;\n]")) {
			String[] w = command.trim().split("\\s+");
			if (w[0].length() == 0) {
				continue;
			}
			System.out.println("> " + command.trim());
			if (w[0].equals("tap")) {
				device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			} else if (w[0].equals("drag")) {
				device.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
			} else if (w[0].equals("back")) {
				device.back();
			} else if (w[0].equals("wait")) {
				device.run(Long.parseLong(w[1]));
			}
		}
		device.run(500);
		if (device.activity.isFinishing()) {
			System.out.println("the activity finished");
		}
		Form top = Device.top();
		System.out.println("top form " + top.name + " (id " + top.id + ")");
		show(top, top.x, top.y, "  ");
	}

	@SuppressWarnings("unchecked")
	private static void show(Component c, float x, float y, String indent) throws Exception {
		Field f = Component.class.getDeclaredField("subs");
		f.setAccessible(true);
		for (Component s : (Iterable<Component>)f.get(c)) {
			if (s.name.length() > 0) {
				System.out.println(indent + s.name + " at " + (int)(x + s.x) + "," + (int)(y + s.y) + " size " + s.width
						+ "x" + s.height + (s.isValid() ? "" : " hidden"));
			}
			show(s, x + s.x, y + s.y, indent + "  ");
		}
	}
}
