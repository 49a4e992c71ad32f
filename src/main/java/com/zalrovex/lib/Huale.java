/*
 * Holds engine-wide static state shared by every screen: the platform file accessor, loaded
 * properties, script instance, drawing batch and shape renderer, tween manager, screen scale,
 * resource caches and a bit set of app states. These fields start out null until setup code
 * assigns them, so file, script and the renderers must be filled before use. enable, disable and
 * has switch and test bits in _state; enterGame and exitGame toggle the running bit, and
 * SYSTEM_pause opens whichever pause form enterGame last recorded.
 */
package com.zalrovex.lib;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.zalrovex.lib.base.HualeCache;
import com.zalrovex.lib.base.HualeTweenManager;
import com.zalrovex.lib.base.Script;
import com.zalrovex.lib.loader.ILoadable;
import com.zalrovex.lib.module.ICg;
import com.zalrovex.lib.module.IFile;
import com.zalrovex.lib.tool.Utils;
import com.zalrovex.lib.ui.UIManager;

import java.util.Properties;

/**
 * 核心加持类 每个平台独特方法使用接口回调
 */
public class Huale {
    public static IFile file = null;// 平台文件读写实现
    public static Properties properties;// 默认配置属性
    public static Script script = null;
    public static Class<? extends ICg> cgClass;
    public static ShapeRenderer renderer;// 方便绘制位置用的矩形类
    public static SpriteBatch batch;// 一个绘图批处理类
    public final static TweenManager tweenManager = HualeTweenManager.Instance();

    public static float scalex;
    public static float scaley;

    public final static ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();
    public final static ObjectMap<String, Pixmap> bitmaps = new ObjectMap<String, Pixmap>();
    public final static ObjectMap<String, HualeCache<Boolean>> bitmapNameList = new ObjectMap<String, HualeCache<Boolean>>();
    public final static Array<ILoadable> loadables = new Array<ILoadable>();
    public final static Array<Disposable> disposes = new Array<Disposable>();
    public final static ObjectMap<String, BitmapFont> fonts = new ObjectMap<String, BitmapFont>();

    /**
     * Each state is a separate bit: splash 1, running 2, vote 4, more-game 8, main 16, payment-ad
     * 32, shortcut 64; declaration order is not bit order.
     */
    public static final short STATE_SHOW_SPLASH = 1;// 显示 启动画面
    public static final short STATE_GAME_RUNNING = 1 << 1;// 游戏运行中
    public static final short STATE_SHOW_MORE_GAME = 1 << 3; // 显示更多游戏
    public static final short STATE_SHOW_VOTE = 1 << 2; // 显示评论
    public static final short STATE_SHOW_PAYMENT_AD = 1 << 5; // 显示内部计费广告
    public static final short STATE_CREATE_SHORTCUT = 1 << 6; // 创建快捷方式
    public static final short STATE_SHOW_MAIN = 1 << 4;// 显示主界面

    public static final byte TWEEN_MODE_POSITION_2F = 0;
    public static final byte TWEEN_MODE_SCALE_2F = 1;
    public static final byte TWEEN_MODE_ROTATE_1F = 2;
    public static final byte TWEEN_MODE_ALPHA_1F = 3;

    /**
     * Starts as 1 | 16 = 17, splash and main on. As a short, the compound assignments in enable
     * and disable narrow their int result, so a flag above bit 15 would be lost.
     */
    private static short _state = STATE_SHOW_SPLASH | STATE_SHOW_MAIN;

    public static String pause_page = "pause";

    public final static void enable(int f) {
        _state |= f;
    }

    public final static void disable(int f) {
        // Clears only the given bits: with _state 19 (splash, running, main), disable(2) gives 19
        // & ~2 = 17.
        _state &= ~f;
    }

    public final static boolean has(int f) {
        return (_state & f) != 0;
    }

    /**
     * Only the first argument is used; calling with none resets the pause form to "pause", so a
     * custom one from an earlier game does not carry over.
     */
    public final static void enterGame(String... pause) {
        enable(STATE_GAME_RUNNING);
        if (pause.length > 0) {
            pause_page = pause[0];
        } else {
            pause_page = "pause";
        }
    }

    public final static void exitGame() {
        disable(STATE_GAME_RUNNING);
    }

    public final static void SYSTEM_pause() {
        UIManager.openForm(null, pause_page);
    }

    public final static void pauseGame() {
        SYSTEM_pause();
        HualeLauncher._listener.pause();
    }

    /**
     * 设置透明混合
     */
    public final static void blendAlpha() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

    /**
     * @param g
     *            开启一个剪辑
     * @param x
     *            目的坐标
     * @param y
     * @param width
     *            宽高
     * @param height
     */
    public static void clipStart(SpriteBatch g, float x, float y, float width, float height) {
        // Ending and restarting the batch draws everything queued so far before the scissor is
        // pushed, so earlier sprites are not cut; each call must be paired with clipEnd.
        g.end();
        g.begin();

        Rectangle scissor = new Rectangle();
        Rectangle clipBounds = new Rectangle(x, Utils.descar2screen(y, height), width, height);
        ScissorStack.calculateScissors(HualeLauncher.camera, g.getTransformMatrix(), clipBounds, scissor);

        // pushScissors returns false when the resulting area has no width or height, such as a
        // clip lying outside the current scissor, and that case is raised as an exception.
        if (!ScissorStack.pushScissors(scissor))
            throw new RuntimeException("oh, no! clip is invalid that x " + x + " y " + y + " width " + width
                    + " height " + height + " bounds " + clipBounds.toString() + " scissors " + scissor.toString());

    }

    public static void clipEnd(SpriteBatch g) {
        // Flushes while the scissor is still pushed so sprites drawn inside the clip are cut to
        // it, then pops and restarts the batch for unclipped drawing.
        g.flush();
        g.end();
        ScissorStack.popScissors();
        g.begin();
    }

    /**
     * 载入配置属性文件
     */
    public static void loadProperties() {
        Huale.properties = new Properties();
        try {
            // On failure the trace is printed and properties stays an empty Properties object, so
            // later lookups return null rather than throwing.
            Huale.properties.load(Utils.read("default.properties", Utils.FILE_TYPE_RAW).read());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Huale.properties.list(System.out);
    }

    public static void customLoads() {
        // Runs the listener's load on a new thread and returns at once; nothing here reports when
        // loading ends.
        new Thread() {
            @Override
            public void run() {
                HualeLauncher._listener.load();
            }
        }.start();
    }

}
