package com.cyvitix.Bubble.game;
import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.cyvitix.player.Player;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.Form;
import com.valvolia.utils.ITimerCallback;
import com.meltalix.Bubble.script.ScriptLib;

// Newbie guide dog dialogue fields, their setup per level, and the tween-driven show and hide logic.
public class FrozenGame extends Form implements ITimerCallback {
	
	/**
	 * Set true at the end of each guide animation. All these fields are static, so every
	 * FrozenGame instance shares one guide state.
	 */
	public static boolean canTouchBtn = false; 
	public static Component newbieDogDialogue1; 
	public static Component newbieDogDialogue2; 
	public static Component newbieDogDialogue3; 
	public static Component newbieDogDialogue4; 
	public static Component newbieDogFingerLeft; 
	public static Component newbieDogFingerRight; 
	public static Component newbieDogPoint; 
	public static Component newbieDogContinue; 
	public static Component newbieDogSkip; 
	/**
	 * States are numbered by dialogue, not by level: state 3 belongs to puzzle level 4 and state 4
	 * to level 3. Only the values 1 and 2 are acted on.
	 */
	public static int newbieDialogueState1 = 0; 
	public static int newbieDialogueState2 = 0; 
	public static int newbieDialogueState3 = 0; 
	public static int newbieDialogueState4 = 0; 
	public static boolean isShowNewbieDog = false; 
	
	/**
	 * Builds the guide components for one puzzle level and overwrites the shared static fields.
	 * Only the most recently set-up level's finger, point, continue and skip components exist. It
	 * must run for the current puzzle level before changeNewbieDog or tweenNewbieDog, which use
	 * these fields without null checks. Levels other than 1 to 4 create nothing.
	 */
	private static void newbieDog(int level) {
		if (level == 1) {
			
			newbieDogDialogue1 = new Component(null);
			newbieDogDialogue1.setTexture(HualeTexture.createAnimation("UI_help", 10));
			com.zalrovex.lib.animation.Rect r = null;
			try {
				r = ((AnimationTexture)newbieDogDialogue1.texture).anim.RE_GetCurFrameRect(0, false);
				// The dialogue is always sized 480x854, whatever rectangle was read. Its centre
				// point then becomes (240, 427).
				newbieDogDialogue1.setWidthHeight(480, 854);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((AnimationTexture)newbieDogDialogue1.texture).setPlayMode((byte)4,(short)0);
			newbieDogDialogue1.setPosition(0, 0);
			newbieDogDialogue1.setCenterPoint(newbieDogDialogue1.width/2, newbieDogDialogue1.height/2);
			newbieDogDialogue1.setAlpha(0);
					
			newbieDogFingerRight = new Component(null);
			newbieDogFingerRight.setTexture(HualeTexture.createAnimation("UI_help", 6));
			newbieDogFingerRight.setPosition(220, 420);
			newbieDogFingerRight.setValid(false);
			
			newbieDogPoint = new Component(null);
			newbieDogPoint.setTexture(HualeTexture.createAnimation("UI_help", 8));
			try {
				r = ((AnimationTexture)newbieDogPoint.texture).anim.RE_GetCurFrameRect(0, false);
				// Sized from the frame so the centring arithmetic below uses the real image size.
				newbieDogPoint.setWidthHeight(r.width(), r.height());
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.e("tag", "newbieDogPoint     width  =="+newbieDogPoint.width+"  newbieDogPoint height"+newbieDogPoint.height);
			// The point is placed by its centre. With a 40x40 frame, 173-20 and 352-20 put its
			// top-left corner at (153, 332). If reading the frame rectangle failed, whatever width
			// and height the component already had are used.
			newbieDogPoint.setPosition(173-newbieDogPoint.width/2, 352-newbieDogPoint.height/2);
			newbieDogPoint.setValid(false);
			
			newbieDogContinue = new Component(null);
			newbieDogContinue.setTexture(HualeTexture.createAnimation("UI_help", 9));
			newbieDogContinue.setPosition(240, 800);
			newbieDogContinue.setValid(false);
			
			newbieDogSkip = new Component(null);
			newbieDogSkip.setTexture(HualeTexture.createAnimation("UI_help", 14));
			newbieDogSkip.setPosition(80, 800);
			newbieDogSkip.setValid(false);
			
		}else if (level == 2) {
			newbieDogDialogue2 = new Component(null);
			newbieDogDialogue2.setTexture(HualeTexture.createAnimation("UI_help", 11));
			com.zalrovex.lib.animation.Rect r = null;
			try {
				r = ((AnimationTexture)newbieDogDialogue2.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogDialogue2.setWidthHeight(480, 854);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((AnimationTexture)newbieDogDialogue2.texture).setPlayMode((byte)4,(short)0);
			newbieDogDialogue2.setPosition(0, 0);
			newbieDogDialogue2.setCenterPoint(newbieDogDialogue2.width/2, newbieDogDialogue2.height/2);
			newbieDogDialogue2.setAlpha(0);
		
			newbieDogFingerRight = new Component(null);
			newbieDogFingerRight.setTexture(HualeTexture.createAnimation("UI_help", 6));
			newbieDogFingerRight.setPosition(190, 740);
			newbieDogFingerRight.setValid(false);
			
			newbieDogPoint = new Component(null);
			newbieDogPoint.setTexture(HualeTexture.createAnimation("UI_help", 8));
			try {
				r = ((AnimationTexture)newbieDogPoint.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogPoint.setWidthHeight(r.width(), r.height());
			} catch (Exception e) {
				e.printStackTrace();
			}
			newbieDogPoint.setPosition(130-newbieDogPoint.width/2, 700-newbieDogPoint.height/2);
			newbieDogPoint.setValid(false);
			
			newbieDogContinue = new Component(null);
			newbieDogContinue.setTexture(HualeTexture.createAnimation("UI_help", 9));
			newbieDogContinue.setPosition(240, 800);
			newbieDogContinue.setValid(false);
			
			newbieDogSkip = new Component(null);
			newbieDogSkip.setTexture(HualeTexture.createAnimation("UI_help", 14));
			newbieDogSkip.setPosition(80, 800);
			newbieDogSkip.setValid(false);
			
		}else if (level == 3) {
			newbieDogDialogue4 = new Component(null);
			newbieDogDialogue4.setTexture(HualeTexture.createAnimation("UI_help", 13));
			com.zalrovex.lib.animation.Rect r = null;
			try {
				r = ((AnimationTexture)newbieDogDialogue4.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogDialogue4.setWidthHeight(480, 854);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((AnimationTexture)newbieDogDialogue4.texture).setPlayMode((byte)4,(short)0);
			newbieDogDialogue4.setPosition(0, 0);
			newbieDogDialogue4.setCenterPoint(newbieDogDialogue4.width/2, newbieDogDialogue4.height/2);
			newbieDogDialogue4.setAlpha(0);
		
			newbieDogFingerRight = new Component(null);
			newbieDogFingerRight.setTexture(HualeTexture.createAnimation("UI_help", 6));
			newbieDogFingerRight.setPosition(400, 120);
			newbieDogFingerRight.setValid(false);
			
			newbieDogPoint = new Component(null);
			newbieDogPoint.setTexture(HualeTexture.createAnimation("UI_help", 8));
			try {
				r = ((AnimationTexture)newbieDogPoint.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogPoint.setWidthHeight(r.width(), r.height());
			} catch (Exception e) {
				e.printStackTrace();
			}
			newbieDogPoint.setPosition(345-newbieDogPoint.width/2, 30-newbieDogPoint.height/2);
			newbieDogPoint.setValid(false);
			
			
			newbieDogContinue = new Component(null);
			newbieDogContinue.setTexture(HualeTexture.createAnimation("UI_help", 9));
			newbieDogContinue.setPosition(240, 800);
			newbieDogContinue.setValid(false);
			
			newbieDogSkip = new Component(null);
			newbieDogSkip.setTexture(HualeTexture.createAnimation("UI_help", 14));
			newbieDogSkip.setPosition(80, 800);
			newbieDogSkip.setValid(false);
			
		}else if (level == 4) {
			newbieDogDialogue3 = new Component(null);
			newbieDogDialogue3.setTexture(HualeTexture.createAnimation("UI_help", 12));
			com.zalrovex.lib.animation.Rect r = null;
			try {
				r = ((AnimationTexture)newbieDogDialogue3.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogDialogue3.setWidthHeight(480, 854);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((AnimationTexture)newbieDogDialogue3.texture).setPlayMode((byte)4,(short)0);
			newbieDogDialogue3.setPosition(0, 0);
			newbieDogDialogue3.setAlpha(0);
			
			
			// Only level 4 creates the left finger, and changeNewbieDog uses it only when the
			// puzzle level is 4.
			newbieDogFingerLeft = new Component(null);
			newbieDogFingerLeft.setTexture(HualeTexture.createAnimation("UI_help", 7));
			newbieDogFingerLeft.setPosition(350, 440);
			newbieDogFingerLeft.setValid(false);
			
			newbieDogFingerRight = new Component(null);
			newbieDogFingerRight.setTexture(HualeTexture.createAnimation("UI_help", 6));
			newbieDogFingerRight.setPosition(80, 500);
			newbieDogFingerRight.setValid(false);
			
			newbieDogPoint = new Component(null);
			newbieDogPoint.setTexture(HualeTexture.createAnimation("UI_help", 8));
			try {
				r = ((AnimationTexture)newbieDogPoint.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogPoint.setWidthHeight(r.width(), r.height());
			} catch (Exception e) {
				e.printStackTrace();
			}
			newbieDogPoint.setPosition(45-newbieDogPoint.width/2, 440-newbieDogPoint.height/2);
			newbieDogPoint.setValid(false);
			
			
			newbieDogContinue = new Component(null);
			newbieDogContinue.setTexture(HualeTexture.createAnimation("UI_help", 9));
			newbieDogContinue.setPosition(240, 800);
			newbieDogContinue.setValid(false);
			
			newbieDogSkip = new Component(null);
			newbieDogSkip.setTexture(HualeTexture.createAnimation("UI_help", 14));
			newbieDogSkip.setPosition(80, 800);
			newbieDogSkip.setValid(false);
			
		}
	}
	
	/**
	 * Advances the guide for the current puzzle level from its dialogue state. State 1 shows the
	 * next page and moves the finger and point. State 2 hides them and offers the continue button.
	 * isShowNewbieDog stays true while a tween runs, and canTouchBtn becomes true only in the last
	 * callback, so input waits for the animation. Any other state does nothing.
	 */
	private void changeNewbieDog(){
		// Refreshes ScriptLib.puzzlelevel before it is read below.
		Player.updatePuzzleLevel();
		if (ScriptLib.puzzlelevel == 1) {
			if (newbieDialogueState1 == 1) {
				isShowNewbieDog = true;
				newbieDogDialogue1.setAlpha(0);
				newbieDogFingerRight.setValid(false);
				newbieDogPoint.setValid(false);
				((AnimationTexture)newbieDogDialogue1.texture).setPlayMode((byte)4,(short)1);
				// The second tween starts only from the first one's completion callback, so the
				// two run in sequence instead of driving the same value at once.
				Tween.to(newbieDogDialogue1, 3, 1.0f).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						Tween.to(newbieDogDialogue1, 3, 1.0f).target(1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int arg0, BaseTween<?> arg1) {
								newbieDogFingerRight.setValid(true);
								newbieDogPoint.setValid(true);
								newbieDogFingerRight.setPosition(170, 370);
								newbieDogPoint.setPosition(88-newbieDogPoint.width/2, 312-newbieDogPoint.height/2);
								canTouchBtn = true;
								isShowNewbieDog = false;
							}
						});
					}
				});
			}else if (newbieDialogueState1 == 2) {
				isShowNewbieDog = true;
				// In this state level 1 fades out in 0.5 s, while the other levels take 1 s.
				Tween.to(newbieDogDialogue1, 3, 0.5f).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						((AnimationTexture)newbieDogDialogue1.texture).setPlayMode((byte)4,(short)2);
						// The fade-in is not awaited: continue and touch are enabled as soon as it
						// starts.
						Tween.to(newbieDogDialogue1, 3, 1.0f).target(1.0f).start(Huale.tweenManager);
						newbieDogFingerRight.setValid(false);
						newbieDogPoint.setValid(false);
						newbieDogContinue.setValid(true);
						canTouchBtn = true;
						isShowNewbieDog = false;
					}
				});
				
			}
		}else if (ScriptLib.puzzlelevel == 2) {
			if (newbieDialogueState2 == 1) {
				isShowNewbieDog = true;
				newbieDogDialogue2.setAlpha(0);
				newbieDogFingerRight.setValid(false);
				newbieDogPoint.setValid(false);
				((AnimationTexture)newbieDogDialogue2.texture).setPlayMode((byte)4,(short)1);
				Tween.to(newbieDogDialogue2, 3, 1.0f).target(1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						newbieDogPoint.setValid(true);
						newbieDogPoint.setPosition(135-newbieDogPoint.width/2, 460-newbieDogPoint.height/2);
						newbieDogFingerRight.setValid(true);
						newbieDogFingerRight.setPosition(190, 510);
						canTouchBtn = true;
						isShowNewbieDog = false;
					}
				});
			}else if (newbieDialogueState2 == 2) {
				isShowNewbieDog = true;
				Tween.to(newbieDogDialogue2, 3, 1.0f).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						((AnimationTexture)newbieDogDialogue2.texture).setPlayMode((byte)4,(short)2);
						Tween.to(newbieDogDialogue2, 3, 1.0f).target(1.0f).start(Huale.tweenManager);
						newbieDogPoint.setValid(false);
						newbieDogFingerRight.setValid(false);
						newbieDogContinue.setValid(true);
						canTouchBtn = true;
						isShowNewbieDog = false;
					}
				});
			}
		}else if (ScriptLib.puzzlelevel == 3) {
			if (newbieDialogueState4 == 1) {
				isShowNewbieDog = true;
				newbieDogDialogue4.setAlpha(0);
				newbieDogFingerRight.setValid(false);
				newbieDogPoint.setValid(false);
				((AnimationTexture)newbieDogDialogue4.texture).setPlayMode((byte)4,(short)1);
				Tween.to(newbieDogDialogue4, 3, 1.0f).target(1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						newbieDogPoint.setValid(true);
						newbieDogPoint.setPosition(115-newbieDogPoint.width/2, 455-newbieDogPoint.height/2);
						newbieDogFingerRight.setValid(true);
						newbieDogFingerRight.setPosition(190, 510);
						canTouchBtn = true;
						isShowNewbieDog = false;
					}
				});
			}else if (newbieDialogueState4 == 2) {
				isShowNewbieDog = true;
				Tween.to(newbieDogDialogue4, 3, 1.0f).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						((AnimationTexture)newbieDogDialogue4.texture).setPlayMode((byte)4,(short)2);
						Tween.to(newbieDogDialogue4, 3, 1.0f).target(1.0f).start(Huale.tweenManager);
						newbieDogPoint.setValid(false);
						newbieDogFingerRight.setValid(false);
						newbieDogContinue.setValid(true);
						canTouchBtn = true;
						isShowNewbieDog = false;
					}
				});
			}
		}else if (ScriptLib.puzzlelevel == 4) {
			if (newbieDialogueState3 == 1) {
				isShowNewbieDog = true;
				newbieDogDialogue3.setAlpha(0);
				newbieDogFingerRight.setValid(false);
				newbieDogPoint.setValid(false);
				((AnimationTexture)newbieDogDialogue3.texture).setPlayMode((byte)4,(short)1);
				Tween.to(newbieDogDialogue3, 3, 1.0f).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						Tween.to(newbieDogDialogue3, 3, 1.0f).target(1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int arg0, BaseTween<?> arg1) {
								newbieDogPoint.setValid(true);
								newbieDogPoint.setPosition(440-newbieDogPoint.width/2, 438-newbieDogPoint.height/2);
								newbieDogFingerLeft.setValid(true);
								newbieDogFingerLeft.setPosition(350, 500);
								canTouchBtn = true;
								isShowNewbieDog = false;
							}
						});
					}
				});
			}else if (newbieDialogueState3 == 2) {
				isShowNewbieDog = true;
				Tween.to(newbieDogDialogue3, 3, 1.0f).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						((AnimationTexture)newbieDogDialogue3.texture).setPlayMode((byte)4,(short)2);
						Tween.to(newbieDogDialogue3, 3, 1.0f).target(1.0f).start(Huale.tweenManager);
						newbieDogFingerRight.setValid(false);
						newbieDogFingerLeft.setValid(false);
						newbieDogPoint.setValid(false);
						newbieDogContinue.setValid(true);
						canTouchBtn = true;
						isShowNewbieDog = false;
					}
				});
			}
		}
	}
	
	/**
	 * First reveal of the guide for the current puzzle level. When the dialogue tween ends, it
	 * enables the finger, the point and the skip button and allows touch. For any other level,
	 * touch is allowed at once with no guide shown.
	 */
	private void tweenNewbieDog() {
		Player.updatePuzzleLevel();
		if (ScriptLib.puzzlelevel == 1) {
			newbieDogDialogue1.setAlpha(1);
			Tween.to(newbieDogDialogue1, 3, 1.0f).target(1, 1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
						
									@Override
									public void onEvent(int arg0, BaseTween<?> arg1) {
									newbieDogFingerRight.setValid(true);
									newbieDogPoint.setValid(true);
									canTouchBtn = true;
									newbieDogSkip.setValid(true);
									}
							});
		}else if (ScriptLib.puzzlelevel == 2) {
			Tween.to(newbieDogDialogue2, 3, 1.0f).target(1).start(Huale.tweenManager).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int arg0, BaseTween<?> arg1) {
					newbieDogFingerRight.setValid(true);
					newbieDogPoint.setValid(true);
					canTouchBtn = true;
					newbieDogSkip.setValid(true);
				}
			});
		}else if (ScriptLib.puzzlelevel == 3) {
			
			// A saved prop array replaces the one in memory. If the key is missing,
			// Player.gamePropSaveArr must already hold an array.
			if(LocalDB.isExist("gamePropSaveArr"))
				Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
			// grant one of the first prop if the player has none
			if (Player.gamePropSaveArr[0] <= 0) {
				Player.gamePropSaveArr[0]++;
				ScriptLib.updatePropSaveArr();
				// The array is stored and serialized right away, and only when a prop was granted.
				LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
				LocalDB.serialize();
			}
			Tween.to(newbieDogDialogue4, 3, 1.0f).target(1).start(Huale.tweenManager).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int arg0, BaseTween<?> arg1) {
					newbieDogFingerRight.setValid(true);
					newbieDogPoint.setValid(true);
					canTouchBtn = true;
					newbieDogSkip.setValid(true);
				}
			});
		}else if (ScriptLib.puzzlelevel == 4) {
			
			newbieDogDialogue3.setAlpha(0);
			Tween.to(newbieDogDialogue3, 3, 1.0f).target(1).start(Huale.tweenManager).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int arg0, BaseTween<?> arg1) {
					newbieDogFingerRight.setValid(true);
					newbieDogPoint.setValid(true);
					canTouchBtn = true;
					newbieDogSkip.setValid(true);
				}
			});
		}else
			canTouchBtn = true;
	}

}
