/*
 * libGDX ApplicationListener that starts and drives the library. SYSTEM_initialize, given an
 * Android Activity, copies the game's config, applies JSON flags and language, then starts timers,
 * local storage and sound. It has to run before create, because create sizes the camera from
 * CONF_SCREEN_WIDTH and CONF_SCREEN_HEIGHT, which are 0 until then. create builds the camera and
 * batch, derives scale factors, starts the listener and subsystems, and opens the splash or main
 * form. Each render uploads queued pixmaps, runs queued disposals under shared locks, then draws
 * the UI through the shared Huale.batch.
 */
package com.zalrovex.lib;

import android.app.Activity;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Disposable;
import com.zalrovex.lib.base.ScriptMaster;
import com.zalrovex.lib.loader.ILoadable;
import com.zalrovex.lib.particle.ParticleManager;
import com.zalrovex.lib.tool.LangManager;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.tool.SoundManager;
import com.zalrovex.lib.ui.UIManager;
import com.valvolia.utils.TimerManager;

import java.lang.reflect.Field;

/**
 * ApplicationListener's implement
 * 
 */
public class HualeLauncher implements ApplicationListener
{
	private Class<?>								  _config;
	/**
	 * Static, so constructing another launcher replaces the listener used by create().
	 */
	public static ILauncherListener                   _listener;
	public static OrthographicCamera                  camera;
	FPSLogger                                         logger       = new FPSLogger();

	public HualeLauncher(Class<?> config, ILauncherListener listener)
	{
		_config = config;
		_listener = listener;
	}

	public void SYSTEM_initialize(Activity context)
	{
		loadConfig();
		TimerManager.Init(context);
		LocalDB.unserialize();
		SoundManager.initialize();
	}

	@Override
	public void create()
	{
		createCameraAndSpriteBatch();
		scale(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		_listener.create();
		Huale.customLoads();
		Huale.renderer = new ShapeRenderer();
		UIManager.create();
		ParticleManager.init();
		ScriptMaster.run();
		launch();
	}

	public void launch()
	{
		// The splash flag is the one loadconf sets from the "splash" key.
		if(Huale.has(Huale.STATE_SHOW_SPLASH)) {
			UIManager.openForm("Splash", HualeConfig.CONF_SPLASH_FORM_NAME);
		}
		else {
			UIManager.openForm(null, HualeConfig.CONF_MAIN_FORM_NAME);
		}
	}

	public void createCameraAndSpriteBatch()
	{
		// The camera covers the configured virtual resolution, not the device's; centring it puts
		// world origin at the bottom-left, e.g. 480x800 gives centre (240, 400).
		camera = new OrthographicCamera(HualeConfig.CONF_SCREEN_WIDTH, HualeConfig.CONF_SCREEN_HEIGHT);
		camera.position.set(HualeConfig.CONF_SCREEN_WIDTH / 2, HualeConfig.CONF_SCREEN_HEIGHT / 2, 0);
		camera.update(true);
		Huale.batch = new SpriteBatch();
		Huale.batch.setProjectionMatrix(camera.combined);
		Huale.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Scale factors map device pixels to virtual units. For example, a 480x800 portrait config on
	 * a device reporting 1280x720 swaps to 720x1280, giving scalex 480/720 ≈ 0.667 and scaley
	 * 800/1280 = 0.625.
	 */
	public void scale(int width, int height)
	{
		int screenw = width, screenh = height;
		// 安卓上按配置的横竖屏方向交换宽高
		if(Application.ApplicationType.Android == Gdx.app.getType()) {
			if(HualeConfig.CONF_SCREEN_WIDTH < HualeConfig.CONF_SCREEN_HEIGHT) {
				// portrait.
				if(screenw > screenh) {
					// Swaps the two ints by addition and subtraction instead of a temporary.
					screenw = screenw + screenh;
					screenh = screenw - screenh;
					screenw = screenw - screenh;
				}
			}
			else { // landscape.
				if(screenw < screenh) {
					screenw = screenw + screenh;
					screenh = screenw - screenh;
					screenw = screenw - screenh;
				}
			}
		}
		Huale.scalex = (float)HualeConfig.CONF_SCREEN_WIDTH / screenw;
		Huale.scaley = (float)HualeConfig.CONF_SCREEN_HEIGHT / screenh;
	}

	@Override
	public void resize(int width, int height)
	{
		scale(width, height);
	}

	private void loadConfig()
	{
		setConfig();
		// setConfig must come first so the CONF_ values exist before the JSON flags and the
		// language are applied.
		HualeConfig.loadconf();
		LangManager.lang();
	}

	private void setConfig()
	{
		try {
			// 用反射把配置类中的 CONF_ 字段复制到 HualeConfig
			HualeConfig c = new HualeConfig();
			// newInstance needs a no-arg constructor on the config class. A missing CONF_ field is
			// only logged and skipped, but any other exception ends the copy for all remaining
			// fields.
			Object s = _config.newInstance();
			for (Field field : HualeConfig.class.getDeclaredFields()) {
				try {
					if(field.getName().startsWith("CONF_"))
						field.set(c, _config.getDeclaredField(field.getName()).get(s));
				}
				catch (NoSuchFieldException e) {
					Gdx.app.error("HualeLauncher::setConfig", _config.getName() + " has no field: " + field.getName());
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void render()
	{
		// Resource work runs here because texture creation and disposal need the GL thread that
		// calls render.
		operateResourcesIfPossible();
		clearScreen();

		Huale.tweenManager.update(Gdx.graphics.getDeltaTime());

		Huale.batch.begin();
		UIManager.draw(Huale.batch);
		Huale.batch.end();
		logger.log();
		int error;
		// glGetError returns one queued code per call, so the loop drains all of them each frame.
		while ((error = Gdx.gl.glGetError()) != GL20.GL_NO_ERROR) {
			Gdx.app.error("error", "code "+error);
		}
	}

	public void clearScreen()
	{
		GL20 gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 0);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
	}

	public static void operateResourcesIfPossible()
	{
		// Pending pixmaps in Huale.bitmaps are uploaded only when at least one loadable is
		// waiting.
		if(Huale.loadables.size > 0) {
			loadResourceIfPossible();
		}

		if(Huale.disposes.size > 0) {
			disposeResourceIfPossible();
		}
	}

	private static void disposeResourceIfPossible()
	{
		Gdx.app.error("DEBUG", "start dispose...");
		// Locks on Huale.bitmapNameList, which serves as the shared lock for the dispose queue.
		synchronized (Huale.bitmapNameList) {
			for (Disposable obj : Huale.disposes)
				obj.dispose();
			Huale.disposes.clear();
		}
		Gdx.app.error("DEBUG", "end dispose...");
	}

	private static void loadResourceIfPossible()
	{
		Gdx.app.error("DEBUG", "start upload texture...");
		// Each pixmap is disposed even when a texture with that name already exists, so a
		// duplicate name keeps the first texture. Loadables are completed only after all textures
		// are in place.
		synchronized (Huale.bitmaps) {
			for (String name : Huale.bitmaps.keys()) {
				Pixmap pixmap = Huale.bitmaps.get(name);
				if(!Huale.textures.containsKey(name)) {
					Texture tex = new Texture(pixmap);
					tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					Huale.textures.put(name, tex);
				}

				pixmap.dispose();
			}
			Huale.bitmaps.clear();

			for (ILoadable obj : Huale.loadables) {
				obj.complete();
			}
			Huale.loadables.clear();
		}
		Gdx.app.error("DEBUG", "end upload texture...");
	}


	@Override
	public void pause()
	{
		ScriptMaster.onPause();
	}

	@Override
	public void resume()
	{
		ScriptMaster.onResume();
	}

	@Override
	public void dispose()
	{
		ScriptMaster.onDestroy();

		Gdx.app.error("HualeLauncher", "dispose");
		// Releases every GPU texture and clears the name list so later loads start empty.
		for (Texture t : Huale.textures.values()) {
			t.dispose();
		}
		Huale.textures.clear();
		Huale.bitmapNameList.clear();
	}


	/**
	 * Of these methods, this class calls only create(), from its own create().
	 */
	public interface ILauncherListener
	{
		void create();
		void load();
		void pause();
		void quit();
	}
}
