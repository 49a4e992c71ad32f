/*
 * Bridges the Android activity and the libGDX game: setConfig builds the GL view inside a
 * RelativeLayout, creates the script and a private-file accessor, and starts the launcher. Game
 * code posts numbered messages through the static huale instance, and HualeHandler passes them to
 * handleMessage on the thread that created the activity, where dialogs, progress and toasts are
 * shown. Lifecycle callbacks save LocalDB, open the pause form and forward each event to Facade,
 * which also serves the ad, more-game and free-coin calls.
 */
package com.zalrovex.lib;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.h.a.z.u.Facade;
import com.h.a.z.u.ad.IAd;
import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.free.IFreeResultListener;
import com.zalrovex.lib.base.Script;
import com.zalrovex.lib.module.IFile;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.tool.MessageBox;
import com.zalrovex.lib.tool.ShortCutManager;
import com.zalrovex.lib.tool.SoundManager;
import com.zalrovex.lib.ui.UIManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Android的加持类
 */
public abstract class HualeActivity extends AndroidApplication implements HualeLauncher.ILauncherListener,
        IPaymentResult, IFreeResultListener {

    /**
     * Assigned in setConfig; HualeHandler dereferences it, so no message may be handled before
     * setConfig runs.
     */
    public static HualeActivity huale;
    protected HualeLauncher.ILauncherListener listener;

    public static final String AD_POINT_GAME_PAUSE = "gamepause";
    public static final String AD_POINT_GAME_START = "gamestart";
    public static final String AD_POINT_GAME_EXIT = "gameexit";

    public static final byte MSG_MESSAGE_BOX = 1;
    public static final byte MSG_RM_VIEW = 4;
    public static final byte MSG_ADD_VIEW = 5;
    public static final byte MSG_PURE_RMVIEW = 7;
    public static final byte MSG_FREE_COIN = 13;
    public static final byte MSG_ALERT_DIALOG = 10;

    public static final byte MSG_SHOW_PROGRESS = 8;
    public static final byte MSG_DISMISS_PROGRESS = 9;
    public static final byte MSG_SHOW_TOAST = 6;
    public static final byte MSG_SHOW_BANNER_AD = 12;
    public static final byte MSG_PAUSE_GAME = 11;
    public static final byte MSG_LOAD_SOUND = 16;
    public static final byte MSG_ENTER_GL_VIEW = 17;
    public static final byte MSG_ENTER_GAME = 18;

    public static final byte MSG_QUIT = 15;
    public static final byte MSG_EXIT = 14;

    public static final byte MSG_EXIT_GAME = 19;

    public static RelativeLayout vg;
    public static GLSurfaceView glv;

    /**
     * A Handler built without a Looper binds to the thread running the constructor, the activity's
     * main thread, which lets sendMessage run UI work from the GL thread.
     */
    public HualeHandler h = new HualeHandler();

    /**
     * Handler 机制基类 将消息转交给当前Activity处理
     */
    public static class HualeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            huale.handleMessage(msg);
        }
    }

    /**
     * Returns false for unknown codes so a subclass override can call this first and handle the
     * rest; codes such as MSG_QUIT or MSG_ENTER_GAME are not handled here.
     */
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_MESSAGE_BOX:
                // msg.obj must be a MessageBox.IMessageBoxCallback or the cast throws; the
                // message's data Bundle is passed along with it.
                MessageBox.show(msg.getData(), (MessageBox.IMessageBoxCallback) msg.obj);
                break;
            case MSG_ALERT_DIALOG:
                MessageBox.showAlertDialog();
                break;
            case MSG_SHOW_PROGRESS:
                // A second show request is ignored while a dialog exists; only
                // MSG_DISMISS_PROGRESS clears it. msg.obj must be a String[]: two or more entries
                // give title and message, fewer give a blank dialog holding only a ProgressBar.
                if (progressDialog == null) {
                    String[] info = (String[]) msg.obj;
                    if (info.length > 1) {
                        progressDialog = ProgressDialog.show(this, info[0], info[1]);
                    } else {
                        progressDialog = ProgressDialog.show(this, "", "");
                        progressDialog.setContentView(new ProgressBar(this));
                    }
                    progressDialog.setCancelable(false);
                }
                break;
            case MSG_DISMISS_PROGRESS:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                break;
            case MSG_SHOW_TOAST:
                // arg1 is used as the Toast duration, so senders set it to Toast.LENGTH_SHORT or
                // LENGTH_LONG; obj must be a CharSequence.
                Toast toast = Toast.makeText(this, (CharSequence) msg.obj, msg.arg1);
                toast.show();
                break;
            default:
                return false;
        }
        return true;
    }

    private ProgressDialog progressDialog;

    public void sendMessage(Message msg) {
        h.sendMessage(msg);
    }

    public void sendEmptyMessage(int what) {
        h.sendEmptyMessage(what);
    }

    public void showInterstitialAd(IAd.AD_POS pos) {
        Facade.Instance().showAd(IAd.AD_MODE.INTERSTITIAL, pos);
    }

    public void hideInterstitialAd() {
        Facade.Instance().hideAd(IAd.AD_MODE.INTERSTITIAL);
    }

    public void showBannerAd(IAd.AD_POS pos) {
        Facade.Instance().showAd(IAd.AD_MODE.BANNER, pos);
    }

    public void closeBannerAd() {
        Facade.Instance().hideAd(IAd.AD_MODE.BANNER);
    }

    @Override
    public void onPause() {
        super.onPause();
        // LocalDB.serialize runs on every pause before the state checks; a running game then opens
        // its pause form.
        LocalDB.serialize();
        if (Huale.has(Huale.STATE_GAME_RUNNING)) {
            Huale.SYSTEM_pause();
        }
        if (Huale.has(Huale.STATE_SHOW_PAYMENT_AD)) {
            Facade.Instance().onPause();
        }
        Facade.Instance().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Facade.Instance().onResume((IFreeResultListener) this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Facade.Instance().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Facade.Instance().onStop();
    }

    @Override
    public void onDestroy() {
        // Facade teardown runs before super.onDestroy, and System.exit then ends the process, so
        // static state does not carry into a later launch.
        Facade.Instance().onDestroy();
        super.onDestroy();
        System.exit(0);
    }

    @Override
    public void load() {
        if (listener != this) {// listener为自身时避免递归调用
            listener.load();
        }
    }

    @Override
    public void quit() {
        Facade.Instance().onQuit();
    }

    @Override
    public void pause() {
        showInterstitialAd(IAd.AD_POS.GAME_PAUSE);
    }

    /**
     * 生成默认配置并初始化
     * 
     * @param isGL20
     *            是否使用OpenGL ES 2.0 默认false
     */
    public void setConfig(Class<?> config, Class<? extends Script> script, HualeLauncher.ILauncherListener listener,
            boolean... isGL20) {
        // Builds a default AndroidApplicationConfiguration and delegates to the other overload.
        AndroidApplicationConfiguration conf = new AndroidApplicationConfiguration();
        setConfig(config, script, listener, conf);
    }

    /**
     * 初始化Activity、GL视图、脚本与文件读写
     */
    public void setConfig(Class<?> config, Class<? extends Script> script, HualeLauncher.ILauncherListener listener,
            AndroidApplicationConfiguration conf) {
        // Runs the base onCreate with no saved state, then stores this as huale before anything
        // can post messages; script and file are assigned before SYSTEM_initialize is called and
        // setContentView comes last.
        super.onCreate(null);
        huale = this;

        vg = new RelativeLayout(this);
        this.listener = listener;
        Facade.Instance().onCreate(this);
        HualeLauncher launcher = new HualeLauncher(config, this);
        glv = (GLSurfaceView) initializeForView(launcher, conf);
        vg.addView(glv);

        try {
            // newInstance needs a public no-argument constructor; if it throws, the trace is
            // printed, Huale.file is not assigned and Huale.script keeps its previous value.
            Huale.script = script.newInstance();
            Huale.file = new IFile() {

                @Override
                public FileOutputStream write(String filename) {
                    FileOutputStream fio = null;
                    try {
                        // Opens in the app's private storage; any exception yields null, so
                        // callers must check for null before writing.
                        fio = huale.openFileOutput(filename, Context.MODE_PRIVATE);
                    } catch (Exception e) {
                    }
                    return fio;
                }

                @Override
                public FileInputStream read(String filename) {
                    FileInputStream fi = null;
                    try {
                        // Same contract for reading: a missing file gives null, not an exception.
                        fi = huale.openFileInput(filename);
                    } catch (Exception e) {
                    }

                    return fi;
                }

            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        launcher.SYSTEM_initialize(this);
        setContentView(vg);

        // Only with the payment-ad flag set is the payment callback registered; payment type 2
        // then sets both music and sound from Facade's single isMusicOn value.
        if (Huale.has(Huale.STATE_SHOW_PAYMENT_AD)) {
            Facade.Instance().setPaymentCallback(this);
            if (Facade.Instance().getPaymentType() == 2) {
                SoundManager.setMusicOn(Facade.Instance().isMusicOn());
                SoundManager.setSoundOn(Facade.Instance().isMusicOn());
            }
        }
    }

    @Override
    public void create() {
        listener.create();
        // Runs after the listener's own create, and only when the shortcut flag is set.
        if (Huale.has(Huale.STATE_CREATE_SHORTCUT)) {
            ShortCutManager.createShortCut(this);
        }
    }

    public void moreGame() {
        Facade.Instance().showMoreGame();
    }

    public boolean hasFreeCoin() {
        return Facade.Instance().hasFreeCoin();
    }

    protected abstract void initializeBannerAd();

    @Override
    public void onBackPressed() {
        UIManager.onBackPressed();
    }

    public void onStartComplete(boolean isMusicOn) {
        // For payment type 2, Facade's setting replaces the argument; one flag then drives both
        // music and sound before the current form resumes.
        if (Facade.Instance().getPaymentType() == 2) {
            isMusicOn = Facade.Instance().isMusicOn();
        }
        SoundManager.setMusicOn(isMusicOn);
        SoundManager.setSoundOn(isMusicOn);
        UIManager.currentForm().resume();

    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // With the payment-ad flag off, or when Facade.onActivityResult returns false, the result
        // goes to the base class; otherwise Facade has taken it.
        if (!Huale.has(Huale.STATE_SHOW_PAYMENT_AD)
                || !Facade.Instance().onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
