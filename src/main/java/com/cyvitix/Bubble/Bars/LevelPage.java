/*
 * Horizontally paged container for level buttons. complete splits the children into pages of
 * columns × rows. paint clips to the component's bounds and draws the current page, plus its
 * neighbours while scrolling. The touch handlers add drag distance to scroll and, on release, snap
 * to a page by tweening toward -page × width. setPosition and x() are redirected to pointer, the
 * horizontal offset used to draw pages. complete must run before paint or any touch, because it
 * creates pages.
 */
package com.cyvitix.Bubble.Bars;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;

public class LevelPage extends Component
{
    public interface IPageChanged
    {
        void onPageChanged(int page);
    }

    /**
     * Receives the page index after each change that is not clamped away.
     */
    IPageChanged callback;
    /**
     * Horizontal offset of page 0: 0 when on page 0 and -page × width once settled.
     */
    float pointer;
    short page;
    /**
     * Drag distance not yet added to pointer; middle resets it to 0.
     */
    short scroll;
    /**
     * True while dragging or while a page tween runs; goToPage ignores calls while it is set.
     */
    boolean scrolling = false;
    Tween current_tween;
    float lastx;
    float lasty;
    byte columns;
    byte rows;
    /**
     * Position of the first child when complete ran, used to offset both drawing and touches.
     */
    short head_x;
    short head_y;
    Page[] pages;

    public LevelPage(Component parent)
    {
        super(parent);
        setClickable(true);
    }

    public void setPageChangedCallback(IPageChanged listener)
    {
        callback = listener;
    }

    /**
     * Clamps index into 0 to pages.length - 1, notifies the callback and jumps without animation.
     * For example, page 2 with width 480 sets pointer to -960.
     */
    public void setPage(short index)
    {
        page = index;

        if (page < 0)
        {
            page = 0;
        }
        else if (page >= pages.length)
        {
            page = (short) (pages.length - 1);
        }

        onPageChanged();

        float targetx = -page * width;
        setPosition(targetx, y);
    }

    public void goToPage(short index)
    {
        if (scrolling)
        {
            return;
        }
        scrolling = true;
        page = index;

        if (page < 0)
        {
            page = 0;
        }
        else if (page >= pages.length)
        {
            page = (short) (pages.length - 1);
        }
        onPageChanged();

        // This tween has a fixed duration of 1 second, whatever the distance.
        float targetx = -page * width;

        float[] info = new float[3];
        info[0] = targetx;
        info[1] = y;
        info[2] = 1f;
        attachSkill(info);
    }

    public void complete(int columnCount, int rowCount)
    {
        columns = (byte) columnCount;
        this.rows = (byte) rowCount;

        // page briefly holds the page count and is reset to 0 at the end. For example, 20 children
        // at 3 × 4 per page give ceil(20 / 12) = 2 pages. subs must not be empty, because first()
        // is read next.
        page = (short) Math.ceil((float) subs.size / (float) (columnCount * rowCount));

        head_x = (short) subs.first().x;
        head_y = (short) subs.first().y;

        pages = new Page[page];
        for (short i = 0; i < page; i++)
        {
            pages[i] = new Page(this);
            pages[i].clonePosition(this);
            pages[i].columns = (short) columnCount;

            // Page i holds components i * columns * rows up to (i + 1) * columns * rows.
            short start = (short) (columns * i * this.rows);
            // end is clipped to subs.size, so the last page may be partial: 8 children on the
            // second page in the example above.
            short end = (short) ((i + 1) * columns * this.rows);
            if (end > subs.size)
            {
                end = (short) subs.size;
            }

            for (short j = start; j < end; j++)
            {
                pages[i].addDisplayable(subs.get(j));
            }
        }
        pointer = 0f;
        page = 0;
        onPageChanged();
    }

    @Override
    public void paint(SpriteBatch g, float x, float y)
    {
        // When idle only the current page is drawn. While scrolling, the previous and next pages
        // are drawn too, each offset by its index × width, and the clip hides whatever falls
        // outside.
        Huale.clipStart(g, x, y, width, height);

        if (scrolling && page > 0)
        {
            pages[page - 1].paint(g, pointer + x + scroll + (page - 1) * width,
                                  head_y + y);
        }
        pages[page].paint(g, pointer + x + scroll + page * width, head_y + y);
        if (scrolling && page < pages.length - 1)
        {
            pages[page + 1].paint(g, pointer + x + scroll + (page + 1) * width,
                                  head_y + y);
        }
        Huale.clipEnd(g);
    }

    @Override
    public Component onTouchDown(float localx, float localy)
    {
        // Touch coordinates become page-local by subtracting this component's position and the
        // head offset. The touched child is kept in focus so that a drag can cancel it.
        focus = pages[page].onTouchDown(localx - x - head_x, localy - y - head_y);

        lastx = localx;
        lasty = localy;
        return this;
    }

    @Override
    public boolean onTouchMove(float localx, float localy)
    {
        scrolling = true;

        //有时想让滑动更快，视感更佳。则放大X方向上的拖动距离。
        scroll += (localx - lastx) * 1.3f;
        lastx = localx;

        // Once the drag passes 20 units, the pressed child is deactivated and dropped, so
        // releasing will not trigger it.
        if (Math.abs(scroll) > 20 && focus != null)
        {
            focus.setActive(false);
            focus = null;
        }
        return true;
    }

    @Override
    public boolean onTouchUp(float localx, float localy)
    {
        // The focused child receives the release only if it survived the drag, and in both
        // branches middle snaps to a page.
        if (focus != null && focus != this)
        {
            focus.onTouchUp(localx, localy);
            focus = null;
            middle();
        }
        else
        {
            middle();
        }
        return true;
    }

    /**
     * 暗中扭动，设置的是pointer
     */
    @Override
    public void setPosition(float x, float y)
    {
        pointer = x;
    }

    @Override
    public float x()
    {
        return pointer;
    }

    /**
     * A drag right of more than a third of the width goes back a page, and a drag left of more
     * than a third goes forward. The page is clamped at both ends, with no callback when clamped.
     * The drag is then added to pointer, and a tween lasting 2 × (distance in widths) seconds runs
     * toward -page × width. For example, with width 480 and scroll -200 on page 0, the view moves
     * to page 1: pointer becomes -200, the target is -480, and the duration is 2 × 280 / 480 ≈
     * 1.17 s.
     */
    private void middle()
    {
        if (scroll > width / 3)
        {
            if (--page < 0)
            {
                page = 0;
            }
            else
            {
                onPageChanged();
            }
        }
        else if (scroll < -width / 3)
        {
            if (++page >= pages.length)
            {
                page = (short) (pages.length - 1);
            }
            else
            {
                onPageChanged();
            }
        }

        pointer += scroll;
        scroll = 0;

        float targetx = -page * width;

        float[] info = new float[3];
        info[0] = targetx;
        info[1] = y;
        info[2] = 2f * (Math.abs(targetx - pointer) / width);
        attachSkill(info);
    }

    private void onPageChanged()
    {
        if (callback != null)
        {
            callback.onPageChanged(page);
        }
    }

    /**
     * Any running tween is killed first so that only one tween moves the view at a time. The
     * completion callback clears scrolling, which lets goToPage run again.
     */
    private void attachSkill(float[] info)
    {
        if (current_tween != null)
        {
            current_tween.kill();
            current_tween = null;
        }

        current_tween = Tween.to(this, Huale.TWEEN_MODE_POSITION_2F, info[2])
                .target(info[0], info[1])
                .ease(Quart.OUT)
                .start(Huale.tweenManager)
                .setCallback(new TweenCallback()
        {
            @Override
            public void onEvent(int type, BaseTween<?> source)
            {
                scrolling = false;
                current_tween = null;
            }
        });
    }
}
