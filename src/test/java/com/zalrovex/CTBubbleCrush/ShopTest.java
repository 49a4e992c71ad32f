package com.zalrovex.CTBubbleCrush;

import com.cyvitix.Bubble.Bars.ShopForm;
import com.cyvitix.Bubble.game.FrozenGame;
import com.cyvitix.player.Player;
import com.h.a.z.u.Facade;
import com.h.a.z.u.f.IPaymentResult;
import com.zalrovex.device.Device;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The coin shop (form 22): items of raw/shop on LevelPage pages, bought once each for gold; and the
 * discount gift bought through billing (point 3).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/** The billing stand-in, answering paid while paid is set. */
	static class PaidFacade extends Facade {
		static boolean paid;

		@Override
		protected void answerBilling(IPaymentResult cb, int point) {
			if (paid) {
				cb.onSuccess(point);
			} else {
				super.answerBilling(cb, point);
			}
		}

		static void install() {
			instance = new PaidFacade();
		}
	}

	/** A form's discount gift button (code 81, handled on every form). */
	static class GiftButton extends Component {
		GiftButton() {
			super(null);
			on_click = new String[] {"81"};
			setClickable(true);
			setRect(0, 0, 100, 60);
		}
	}

	@BeforeClass
	public static void installBilling() {
		PaidFacade.install();
	}

	@Test
	public void theDiscountGiftResumesPlayUnpaidAndGivesSixOfEachPropPaid() {
		Device device = new Device();
		assertTrue(device.waitFor("main", 8000));
		Device.top().addDisplayable(new GiftButton());
		LocalDB.set("gamePropSaveArr", new int[] {1, 2, 3, 4});
		FrozenGame.gameRunning = false;

		// unpaid (the stand-in's answer): onCancel resumes play and grants nothing
		device.tap(50, 30);
		assertTrue(FrozenGame.gameRunning);
		assertArrayEquals(new int[] {1, 2, 3, 4}, (int[])LocalDB.get("gamePropSaveArr"));

		PaidFacade.paid = true;
		FrozenGame.gameRunning = false;
		device.tap(50, 30);
		assertTrue(FrozenGame.gameRunning);
		LocalDB.unserialize();
		assertArrayEquals(new int[] {7, 8, 9, 10}, (int[])LocalDB.get("gamePropSaveArr"));
	}

	@Test
	public void buyingAnItemTakesItsPriceOnceAndRaisesLifeMax() {
		Device device = new Device();
		assertTrue(device.waitFor("main", 8000));
		Player.gameGold = 1000;
		LocalDB.setInt("gameGold", 1000);
		// as the map's shop button (select 64) opens it
		UIManager.openForm("ShopForm", "shop");
		device.run(3500);

		// item 0 (life cap +2, 300 gold): its tip slides in, then buy
		device.tap(80, 350);
		device.run(1500);
		assertEquals(75, ShopForm.buytipbg.x, 1);
		device.tap(165, 603);
		device.run(1200);
		LocalDB.unserialize();
		assertEquals(700, LocalDB.getInt("gameGold"));
		assertEquals(7, LocalDB.getInt("lifeMax"));
		assertEquals(1, ((int[])LocalDB.get("isPropSellArr"))[0]);
		assertTrue(ShopForm.itemBars.get(0).sellout.isValid());

		// sold: a second tap on it opens no tip and takes nothing
		device.tap(80, 350);
		device.run(1500);
		assertEquals(-400, ShopForm.buytipbg.x, 1);
		assertEquals(700, Player.gameGold);

		// item 2 costs 800: too little gold opens cointip with the toast
		device.tap(400, 350);
		device.run(1500);
		device.tap(165, 603);
		assertTrue(device.waitFor("cointip", 1000));
		assertEquals("Insufficient Gold Coins!", ShadowToast.getTextOfLatestToast());
		assertEquals(700, Player.gameGold);
		assertEquals(0, ShopForm.isPropSellArr[2]);

		// next page, then back: the page and the sold flags are kept
		device.run(2000);
		device.tap(325, 498);
		assertTrue(device.waitFor("shop", 2000));
		// a short drag on item 2 still picks it, and the page settles, so next turns it
		device.drag(430, 350, 440, 350);
		device.tap(432, 498);
		device.run(1200);
		assertEquals(-480, ShopForm.hp.x(), 1);

		// item 4 (life minutes -2, 300 gold) counts the lives again: full, 3 over from a prize, and
		// 45 minutes away, they stay
		device.tap(330, 603);
		device.run(1200);
		int lives = Player.lifeMax + 3;
		Player.gameLife = lives;
		LocalDB.setInt("lifeMinute", 0);
		LocalDB.setLong("spaceTimer", System.currentTimeMillis() / 1000 - 45 * 60);
		device.tap(240, 350);
		device.run(1500);
		device.tap(165, 603);
		device.run(1200);
		assertEquals(400, Player.gameGold);
		assertEquals(lives, Player.gameLife);
		device.tap(240, 788);
		device.run(1500);
		assertEquals("main", Device.top().name);
		LocalDB.unserialize();
		assertEquals(1, LocalDB.getInt("pageSaveCount"));
		assertEquals(1, ((int[])LocalDB.get("isPropSellArr"))[0]);
	}
}
