/*
 * A world tile on the world select screen. initialize looks up the "max", "current" and "require"
 * children. init then picks the tile animation from the world id, stores the star counts and
 * applies the open or locked look through turnOn, which needs those children, so initialize must
 * run first. A touch stores the world's key in LocalDB and reloads the unlock table. It then plays
 * a scale tween and a fade tween before opening level select or the unlock form, depending on
 * whether the world is open.
 */
package com.cyvitix.Bubble.Bars;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;

import com.cyvitix.player.GameSound;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.UIManager;
import com.meltalix.Bubble.script.Constant;
import com.meltalix.Bubble.script.ScriptLib;

import java.util.HashMap;

/**
 * world选择栏
 */
public class WorldBar extends Component {
	/** 目前星数 */
	public Component current;
	/** 星数上限 */
	public Component max;
	/** 会话条用来显示需要的总星数 */
	public Component require;
	public byte cnt;
	/** world编号 */
	public byte worldId;
	public int subCount = 0;
	public int subCount2 = 0;
	public int subCount3 = 0;
	protected byte frameId = 0;
	/** 目前星数 */
	private int countStar = 0;
	/** 开启前需要的星数 */
	private int requireStar = 0;
	/** 开:true */
	public boolean on = false;
	public static final String SYS_VAR_SELECT_CLICK = "svsc";
	public static final byte INIT_COM_COUNT = 0;
	public static HashMap<String, Object> systemVars = new HashMap<String, Object>();

	public WorldBar(Component parent) {
		super(parent);
	}

	public void init(byte worldid, boolean on, byte star, int countstar,
			int requireStar) {
		// The animation index is offset from world 1: world 1 uses
		// ANIMATION_UI_xuanguan_ui_world_1 itself and world 3 uses it plus 2.
		setTexture(HualeTexture.createAnimation("UI_xuanguan", worldid + Constant.ANIMATION_UI_xuanguan_ui_world_1 - 1));
		this.worldId = worldid;
		this.countStar = countstar;
		this.requireStar = requireStar;
		// The star counts are stored before turnOn because it writes them into the text children.
		turnOn(on);
		setStar(star);
	}

	@Override
	public void initialize() {
		max = findByName("max");
		current = findByName("current");
		require = findByName("require");
	}

	public void setStar(byte cnt) {
	}


	/** 设置开关修改UI */
	public void turnOn(boolean on) {
		this.on = on;
		// Open tiles use play mode 0 and show current stars against a fixed maximum of 270; locked
		// tiles use mode 1 and show only the required stars.
		if (this.on) {//开
			((AnimationTexture) texture).setPlayMode(
					(byte) 4, (short) 0);
			require.setValid(false);
			max.setValid(true);
			current.setValid(true);
			((TextTexture) current.texture).setText(String.valueOf(countStar));
			((TextTexture) max.texture).setText(String.valueOf(270));
		} else {
			((AnimationTexture) texture).setPlayMode(
					(byte) 4, (short) 1);
			max.setValid(false);
			current.setValid(false);
			require.setValid(true);
			((TextTexture) require.texture).setText(String
					.valueOf(requireStar));
		}

	}

	/**复制组件*/
	public void clone(WorldBar sb) {
		// Each child present on the source is rebuilt under this tile and added to it, so the copy
		// owns its own children; on_click is shared.
		super.clone(sb);
		if (sb.current != null) {
			current = new Component(this);
			current.clone(sb.current);
			addDisplayable(current);
		}
		if (sb.max != null) {
			max = new Component(this);
			max.clone(sb.max);
			addDisplayable(max);
		}
		if (sb.require != null) {
			require = new Component(this);
			require.clone(sb.require);
			addDisplayable(require);
		}
		on_click = sb.on_click;
	}

	@Override
	public boolean onTouchUp(float px, float py) {
		// The base handler gets the coordinates divided by the global scale factors. This method
		// returns true whatever the touch position.
		super.onTouchUp(px / Huale.scalex, py / Huale.scaley);
		// The unlock table is reloaded from storage when saved; otherwise the in-memory copy is
		// used.
		if(LocalDB.isExist("puzzleWorldArr")){
			ScriptLib.puzzleWorldArr= (int[]) LocalDB.get("puzzleWorldArr");
		}
		// Worlds 1 to 5 store "w1" to "w5" and save at once; any other id stores nothing.
		switch (worldId) {
		case 1:
			LocalDB.setString("worldString", "w1");
			LocalDB.serialize();
			break;

		case 2:
			LocalDB.setString("worldString", "w2");
			LocalDB.serialize();
			break;

		case 3:
			LocalDB.setString("worldString", "w3");
			LocalDB.serialize();
			break;

		case 4:
			LocalDB.setString("worldString", "w4");
			LocalDB.serialize();
			break;

		case 5:
			LocalDB.setString("worldString", "w5");
			LocalDB.serialize();
			break;

		default:
			break;
		}
		// worldId is 1-based. A stored 1 takes the open path; any other value, such as 0, takes
		// the close path.
		if (ScriptLib.puzzleWorldArr[worldId - 1] == 1) {
			worldShowEffect(this, "open");
		}else{
			worldShowEffect(this, "close");
		}
		return true;
	}

	/**弹出效果*/
	private void worldShowEffect(final WorldBar worldBar,final String effect) {

		// The tile shrinks to 0.9 around its centre and tweens back to 1.0 over 0.5. When that
		// ends, alpha drops to 0.5 and tweens to 1.0, and only then is the form opened, so nothing
		// opens until both tweens have finished.
		worldBar.setScale(worldBar.width / 2, worldBar.height / 2,
				0.9f, 0.9f);
		// tween类型 1: 缩放, 3: 透明度
		Tween.to(worldBar, Huale.TWEEN_MODE_SCALE_2F, 0.5f)
				.ease(Back.IN).target(1.0f, 1.0f).start(Huale.tweenManager)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						worldBar.setAlpha(0.5f);
						Tween.to(worldBar, Huale.TWEEN_MODE_ALPHA_1F,
								0.5f).ease(Back.IN).target(1.0f)
								.start(Huale.tweenManager)
								.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type,
											BaseTween<?> source) {
										// Open worlds load "SelectForm" with "select"; closed
										// worlds open the "unclock" form. The click sound plays in
										// both cases.
										if (effect.equals("open")) {
											UIManager.loading("SelectForm",
													"select", false);
										} else if (effect
												.equals("close")) {
											UIManager.openForm(null,
													"unclock");
										}
										GameSound.buttonClick();
									}
								});
					}
				});
	}

}
