/*
 * Shows its children a page at a time and lets the user swipe between pages. complete splits the
 * added children into Page objects of columns × rows each, and it must run before painting,
 * touches or setPage. A press goes to a child of the current page until the drag passes 10 px. The
 * release then snaps to a page through middle, animated by a Quart.OUT tween from attachSkill.
 * pointer holds the horizontal offset, scroll holds the live drag, and callback is told of each
 * page change.
 */
package com.zalrovex.lib.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;

public class HualePager extends Component {
	short page;
	short head_x, head_y;
	/**
	 * Drag offset of the current gesture, 1.3 times the finger's travel, truncated to a short on
	 * each move; middle folds it into pointer.
	 */
	short scroll;
	float pointer, lastx, lasty, ydistance;
	Page[] pages;
	boolean scrolling = false;
	
	IPageChanged callback;
	Tween current_tween;
	
	public interface IPageChanged {
		void onPageChanged(int page);
	}
	
	public HualePager(Component parent) {
		super(parent);
		setClickable(true);
	}
	
	public void setPageChangedCallback(IPageChanged listener) {
		callback = listener;
	}
	
	@Override
	public void initialize() {
		setClickable(true);
	}
	
	public void setPager(short page) {
		this.page = page;
	}
	
	public void setHeadPosition(float x, float y) {
		head_x = (short)x;
		head_y = (short)y;
	}
	
	@Override
	public void addDisplayable(Component c) {
		subs.add(c);
	}
	
	public void complete(int columns, int rows, int xoffset, int yoffset) {
		// Example: 10 children at 3 columns by 2 rows give ceil(10 / 6) = 2 pages. Page 0 takes
		// children 0 to 5, and page 1 takes children 6 to 9, its end clamped from 12 to 10. At
		// least one child is needed, since the head position is read from the first.
		page = (short)Math.ceil((double)subs.size / (columns * rows));
		head_x = (short)subs.first().x;
		head_y = (short)subs.first().y;
		pages = new Page[page];
		
		short start, end;
		for (short i = 0; i < page; i++) {
			pages[i] = new Page(this);
			pages[i].clonePosition(this);
			start = (short)(i * columns * rows);
			end = (short)((i + 1) * columns * rows);
			if (end > subs.size) {
				end = (short)subs.size;
			}
			for (short j = start; j < end; j++) {
				pages[i].addDisplayable(subs.get(j));
			}
			pages[i].complete(columns, rows, xoffset, yoffset);
		}
		pointer = 0;
		page = 0;
		
		subs.clear();
		
		onPageChanged();
	}
	
	public void setPage(short page) {
		if (page < 0) {
			page = 0;
		} else if (page >= pages.length) {
			page = (short)(pages.length - 1);
		}
		this.page = page;
		onPageChanged();
		
		// setPosition only stores pointer, so the pager jumps without animation to the offset of
		// this page.
		float targetx = -this.page * width;
		setPosition(targetx, y);
	}
	
	public void goToPage(short page) {
		if (scrolling) {
			return;
		}
		scrolling = true;
		
		if (page < 0) {
			page = 0;
		} else if (page >= pages.length) {
			page = (short)(pages.length - 1);
		}
		this.page = page;
		onPageChanged();
		
		float targetx = -this.page * width;
		
		float[] info = new float[3];
		info[0] = targetx;
		info[1] = y;
		info[2] = 1;
		attachSkill(info);
	}
	
	@Override
	public void paint(SpriteBatch g, float x, float y) {
		Huale.clipStart(g, x, y, width, height);
		if (scrolling && page > 0) {
			// With pointer at -page * width, page i is drawn at x + scroll + (i - page) * width;
			// e.g. with width 480 on page 2, page 1 sits one width to the left.
			pages[page - 1].paint(g, pointer + x + scroll + (page - 1) * width, head_y + y);
		}
		pages[page].paint(g, pointer + x + scroll + page * width, head_y + y);
		if (scrolling && page < pages.length - 1) {
			pages[page + 1].paint(g, pointer + x + scroll + (page + 1) * width, head_y + y);
		}
		Huale.clipEnd(g);
	}
	
	@Override
	public Component onTouchDown(float localx, float localy) {
		focus = pages[page].onTouchDown(localx - this.x - head_x, localy - this.y - head_y);
		lastx = localx;
		lasty = localy;
		
		return this;
	}
	
	@Override
	public boolean onTouchMove(float localx, float localy) {
		scrolling = true;
		scroll = (short)(scroll + (localx - lastx) * 1.3F);
		ydistance += localy - lasty;
		
		lastx = localx;
		lasty = localy;
		
		// Past 10 px on either axis the gesture counts as a drag: the pressed child is deactivated
		// and dropped, so the release snaps pages instead of reaching it.
		if (scroll < -10 || scroll > 10 || ydistance < -10 || ydistance > 10) {
			if (focus != null) {
				focus.setActive(false);
				focus = null;
			}
		}
		
		return true;
	}
	
	@Override
	public boolean onTouchUp(float localx, float localy) {
		if (focus == null || focus == this) {
			middle();
		} else {
			focus.onTouchUp(localx, localy);
			focus = null;
			// A drag too short to release the child leaves no offset, and only a running tween
			// keeps scrolling set.
			scroll = 0;
			ydistance = 0;
			scrolling = current_tween != null;
		}
		
		return true;
	}
	
	@Override
	public void setPosition(float x, float y) {
		pointer = x;
	}
	
	@Override
	public float x() {
		return pointer;
	}
	
	private void middle() {
		// The snap threshold is a third of the width. With width 480, a scroll of 200 goes back a
		// page and -200 goes forward, while anything from -160 to 160 returns to the current page.
		if (scroll > width / 3) {
			if (--page < 0) {
				page = 0;
			} else {
				onPageChanged();
			}
		} else if (scroll < -width / 3) {
			if (++page >= pages.length) {
				page = (short)(pages.length - 1);
			} else {
				onPageChanged();
			}
		}
		pointer += scroll;
		scroll = 0;
		ydistance = 0;
		
		float targetx = -page * width;
		
		float[] info = new float[3];
		info[0] = targetx;
		info[1] = y;
		// Duration grows with distance, 2.5 per page width; e.g. 320 px left to go at width 480
		// gives about 1.67.
		info[2] = 2.5F * (Math.abs(targetx - pointer) / width);
		attachSkill(info);
	}
	
	private void onPageChanged() {
		if (callback != null) {
			callback.onPageChanged(page);
		}
	}
	
	private void attachSkill(float[] info) {
		// A running tween is killed first, so two never animate the pager at once.
		if (current_tween != null) {
			current_tween.kill();
			current_tween = null;
		}
		current_tween = Tween.to(this, Huale.TWEEN_MODE_POSITION_2F, info[2]).target(info[0], info[1]).ease(Quart.OUT).start(Huale.tweenManager)
				.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				scrolling = false;
				current_tween = null;
			}
		});
	}
	
	@Override
	public void dispose() {
		for (Page page : pages) {
			page.dispose();
		}
		super.dispose();
	}
}
