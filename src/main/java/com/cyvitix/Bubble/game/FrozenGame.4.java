package com.cyvitix.Bubble.game;

import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Elastic;
import com.zalrovex.CTBubbleCrush.CONSTANT;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.UIManager;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;
import com.meltalix.Bubble.script.ScriptLib;
import java.util.Vector;

public class FrozenGame extends Form implements ITimerCallback {
	public static boolean gameRunning = false;
	public static boolean canTouchBtn = false;
	public static Compressor compressorCC;
	public static double moveDown;
	public static Vector<PuzzleBubble> sprites = new Vector<PuzzleBubble>();
	public static PuzzleBubble[][] bubblePlay;
	private PuzzleBubble bubble = null;
	public static short FrozenTimerId = -1;
	private static float CPY = 30;
	public static boolean levelCompleted = true;
	public static String gameType = "";
	public static int topBound = 0;
	public static boolean isBubblesShow = false;
	public static boolean isBubblesRiseLimit = false;
	public static boolean isSendBubblesDown = false;
	private static int sendBubblesDownCount = 0;
	private static int sendCount = 0;
	public static int showExtraLevelState = 0;
	public static int showBubbleState = 0;
	public static boolean canPaintBucket = false;
	private double maxTop = 0;
	private static Boundary boundary, boundary2;
	public static Component tipBegin, gameStartTip, tipGameEnd;

	/**
	 * Moves every bubble and the compressor down 2 per call until the compressor reaches 50. From
	 * the initial 30, the 48 trigger is reached after nine calls and the cap after ten.
	 */
	private void sendBubblesDown() {
		if (CPY >= 50) {
			return;
		}
		int bubbleRow = bubblePlay.length;
		int bubbleLine = bubblePlay[0].length;
		for (int i = 0; i < bubbleLine; i++) {
			for (int j = 0; j < bubbleRow; j++) {
				PuzzleBubble temp = bubblePlay[j][i];
				if (temp != null) {
					// A bubble at or below 400, or the compressor at 48 or more, ends the descent
					// intro. The start tip plays here only when bubblesShow deferred it by setting
					// showBubbleState to 1.
					if (temp.spriteArea.top >= 400 || CPY >= 48) {
						// 首次显示提示文字
						if (isSendBubblesDown && showBubbleState == 1) {
							if (gameStartTip != null) {
								if (tipBegin != null) {
									Tween.to(tipBegin, 0, 1).target(
											HualeConfig.CONF_SCREEN_WIDTH / 6,
											HualeConfig.CONF_SCREEN_HEIGHT / 2)
											.start(Huale.tweenManager)
											.ease(Elastic.INOUT);
								}
								// Each step starts only in the previous tween's callback: the tip
								// slides in over 2s, tipBegin leaves to the left, then the tip
								// rises off screen. Play begins only after all three finish.
								Tween.to(gameStartTip, 0, 2)
										.target(
												HualeConfig.CONF_SCREEN_WIDTH / 2,
												HualeConfig.CONF_SCREEN_HEIGHT / 2)
										.start(Huale.tweenManager)
										.ease(Elastic.INOUT)
										.setCallback(new TweenCallback() {
											@Override
											public void onEvent(int arg0,
													BaseTween<?> arg1) {
												Tween.to(tipBegin, 0, 0.5F)
														.target(
																-HualeConfig.CONF_SCREEN_WIDTH / 2,
																HualeConfig.CONF_SCREEN_HEIGHT / 2)
														.start(Huale.tweenManager)
														.setCallback(
																new TweenCallback() {

																	@Override
																	public void onEvent(
																			int arg0,
																			BaseTween<?> arg1) {
																		Tween.to(
																				gameStartTip,
																				0,
																				1.5f)
																				.ease(Back.INOUT)
																				.target(
																						HualeConfig.CONF_SCREEN_WIDTH / 2,
																						-HualeConfig.CONF_SCREEN_HEIGHT)
																				.start(Huale.tweenManager)
																				.setCallback(
																						new TweenCallback() {

																							@Override
																							public void onEvent(
																									int arg0,
																									BaseTween<?> arg1) {
																								gameRunning = true;
																								tweenNewbieDog();
																								countDropsBubble();
																								if (showExtraLevelState == 0) {
																									canPaintBucket = true;
																								} else {
																									canPaintBucket = false;
																								}
																							}
																						});
																	}
																});
											}
										});
							}
						}
						// Clearing both flags on the first qualifying bubble keeps the tip chain
						// from starting again for the other bubbles or on later calls.
						isSendBubblesDown = false;
						showBubbleState = 0;
					}
					temp.moveDown();
				}
			}
		}
		// moveDown and CPY change together so bubble offsets and the compressor stay aligned.
		if (CPY < 50) {
			moveDown += 2;
			CPY += 2;
			if (compressorCC != null) {
				compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
			}
		} else {
			CPY = 50;
		}
	}

	/**
	 * Raises everything by 5 per call, taking 5 from maxTop each time. When less than 5 remains it
	 * stops and clears isBubblesRiseLimit.
	 */
	public void bubblesShowInLimit() {
		if (maxTop < 5) {
			isBubblesRiseLimit = false;
			return;
		}
		maxTop -= 5;

		int bubbleRow = bubblePlay.length;
		int bubbleLine = bubblePlay[0].length;
		for (int i = 0; i < bubbleRow; i++) {
			for (int j = 0; j < bubbleLine; j++) {
				PuzzleBubble temp = bubblePlay[i][j];
				if (temp != null) {
					temp.allMove();
					showBubbleState = 2;
				}
			}
		}

		moveDown -= 5;
		CPY -= 5;
		if (compressorCC != null) {
			compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
		}
	}

	public void bubblesShow() {
		int bubbleRow = bubblePlay.length;
		int bubbleLine = bubblePlay[0].length;
		for (int i = 0; i < bubbleRow; i++) {
			for (int j = 0; j < bubbleLine; j++) {
				PuzzleBubble temp = bubblePlay[i][j];
				if (temp != null) {
					temp.allMove();
					if (temp.spriteArea.top <= topBound) {
						Log.e("tag", "上升以后！！！！");
						if (isBubblesShow) {
							// In STOP mode with no extra level, the tip is left to
							// sendBubblesDown. Otherwise it plays here as soon as the bubbles
							// reach the top.
							if (gameType.equals("STOP") && showExtraLevelState == 0) {
								isSendBubblesDown = true;
								showBubbleState = 1;
							} else {
								if (gameStartTip != null) {
									if (tipBegin != null) {
										Tween.to(tipBegin, 0, 1).target(
												HualeConfig.CONF_SCREEN_WIDTH / 6,
												HualeConfig.CONF_SCREEN_HEIGHT / 2)
												.start(Huale.tweenManager).ease(Elastic.INOUT);
									}
									Tween.to(gameStartTip, 0, 2).target(
											HualeConfig.CONF_SCREEN_WIDTH / 2,
											HualeConfig.CONF_SCREEN_HEIGHT / 2)
											.start(Huale.tweenManager).ease(Elastic.INOUT)
											.setCallback(new TweenCallback() {
												@Override
												public void onEvent(int arg0, BaseTween<?> arg1) {
													Tween.to(tipBegin, 0, 0.5F)
															.target(-HualeConfig.CONF_SCREEN_WIDTH / 2,
																	HualeConfig.CONF_SCREEN_HEIGHT / 2)
															.start(Huale.tweenManager)
															.setCallback(new TweenCallback() {

																@Override
																public void onEvent(int arg0, BaseTween<?> arg1) {
																	Tween.to(gameStartTip, 0, 1.5f)
																			.ease(Back.INOUT)
																			.target(HualeConfig.CONF_SCREEN_WIDTH / 2,
																					-HualeConfig.CONF_SCREEN_HEIGHT)
																			.start(Huale.tweenManager)
																			.setCallback(new TweenCallback() {

																				@Override
																				public void onEvent(int arg0, BaseTween<?> arg1) {
																					gameRunning = true;
																					canTouchBtn = true;
																					isSendBubblesDown = true;
																					showBubbleState = 1;
																					countDropsBubble();
																					if (showExtraLevelState == 0) {
																						canPaintBucket = true;
																					} else {
																						canPaintBucket = false;
																					}
																				}
																			});
																}
															});
												}
											});
								}
							}
						}
						// Cleared once any bubble reaches topBound, so the reveal logic runs once
						// per show.
						isBubblesShow = false;
					}
				}
			}
		}
	}

	/**
	 * Lifts the whole field, compressor and moveDown by 120 in one step.
	 */
	public static void sendBubblesUp() {
		int bubbleRow = bubblePlay.length;
		int bubbleLine = bubblePlay[0].length;
		for (int i = 0; i < bubbleLine; i++) {
			for (int j = 0; j < bubbleRow; j++) {
				PuzzleBubble temp = bubblePlay[j][i];
				if (temp != null) {
					temp.moveUp();
					// Outside STOP mode exactly one boundary is valid: boundary2 when a bubble is
					// at 500 or lower, otherwise boundary. Each bubble overwrites the choice, so
					// the last one visited decides.
					if (!gameType.equals("STOP")) {
						if (temp.spriteArea.top >= 500) {
							boundary2.setValid(true);
							boundary.setValid(false);
						} else {
							boundary2.setValid(false);
							boundary.setValid(true);
						}
					}
				}
			}
		}
		CPY -= 120;
		if (compressorCC != null) {
			compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
		}
		moveDown -= 120;
	}

	/**
	 * Creeps the field down 1 per call. Boundary and end checks run only while gameRunning.
	 */
	private void sendBubblesDownAlong() {
		int bubbleRow = bubblePlay.length;
		int bubbleLine = bubblePlay[0].length;
		for (int i = 0; i < bubbleLine; i++) {
			for (int j = 0; j < bubbleRow; j++) {
				PuzzleBubble temp = bubblePlay[j][i];
				if (temp != null) {
					temp.moveAlongDown();
					if (gameRunning) {
						showBubbleState = 0;
						if (temp.spriteArea.top >= 500) {
							boundary.setValid(false);
							boundary2.setValid(true);
						} else {
							boundary.setValid(true);
							boundary2.setValid(false);
						}
						// Reaching 20 above the boundary line ends the level. An extra level
						// counts as a win and its UI is moved away; otherwise the remedy form
						// opens and the frozen timer is paused.
						if (temp.spriteArea.top >= BubbleManager.boundoryPositionCount - 20) {
							if (showExtraLevelState == 1) {
								if (ScriptLib.platformlabel != null) {
									((AnimationTexture)ScriptLib.platformlabel.texture).setPlayMode((byte) 4,(short)7);
								}
								Tween.to(ScriptLib.coinbg, 0, 0.5F)
										.target(ScriptLib.coinbg.x + 500, ScriptLib.coinbg.y).start(Huale.tweenManager);
								Tween.to(ScriptLib.platformlabel, 0, 1)
										.target(ScriptLib.platformlabel.x,ScriptLib.platformlabel.y + 400).start(Huale.tweenManager);
								gameRunning = false;
								compressorCC = null;
								isSendBubblesDown = false;
								isBubblesRiseLimit = false;
								isBubblesShow = false;
								sprites.clear();
								levelCompleted = true;
								gameSuccess();
								break;
							} else {
								levelCompleted = false;
								gameRemedy();
								TimerManager.pause(FrozenTimerId);
								break;
							}
						} else if (temp.spriteArea.top < 400) {
							isSendBubblesDown = true;
							sendBubblesDownCount = 0;
							sendCount = -1;
						} else if (temp.spriteArea.top >= 400) {
							isSendBubblesDown = true;
							sendBubblesDownCount = 0;
							sendCount = 3;
						}
					}
				}
			}
		}
		moveDown += 1;
		CPY += 1;
		if (compressorCC != null) {
			compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
		}
	}

	/**
	 * Both boundaries are disabled before the failed form opens. Without the end tip the form
	 * opens at once.
	 */
	public static void gameFailed() {
		if (tipGameEnd != null) {
			boundary.setValid(false);
			boundary2.setValid(false);
			Tween.to(tipGameEnd, 0, 0.5F).target(
					HualeConfig.CONF_SCREEN_WIDTH / 2,
					HualeConfig.CONF_SCREEN_HEIGHT / 2)
					.start(Huale.tweenManager)
					.setCallback(new TweenCallback() {

						@Override
						public void onEvent(int arg0, BaseTween<?> arg1) {
							UIManager.openForm("FailedForm", "failed");
						}
					});
		} else {
			UIManager.openForm("FailedForm", "failed");
		}
	}

	public static void gameRemedy() {
		UIManager.openForm(null, "remedy");
	}

	public static void gameSuccess() {
		// From puzzle level 42 on, the end-game form replaces the success form.
		if (ScriptLib.puzzlelevel >= 42) {
			UIManager.openForm(null, "endgame");
		} else {
			UIManager.openForm("SuccessForm", "success");
		}
	}
}
