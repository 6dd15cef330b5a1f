/*
 * Runs the AndEngine activity and keeps the game's shared state in static fields that other
 * classes read and write directly. Startup runs in order: onLoadEngine stores the context and
 * builds the camera and an FPS-limited engine, onLoadResources loads the texture atlases and the
 * font, and onLoadScene starts an AsyncTaskLoader with this activity as its IAsyncCallback and
 * returns a LoadingScreen. workToDo then creates the database, game timer, managers and the
 * bullet, drop and explosion pools, and spins until isGameLoaded is true. onComplete copies the
 * stored settings into Options and switches to screen 0. The score helpers scale points by the
 * current complexity and track the level goal flags.
 */
package com.melrino.waterwar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.domob.android.ads.DomobAdView;
import cn.waps.AdView;
import cn.waps.AppConnect;

import com.melrino.waterwar.background.AsyncTaskLoader;
import com.melrino.waterwar.background.IAsyncCallback;
import com.melrino.waterwar.entity.Bullet;
import com.melrino.waterwar.entity.Explosion;
import com.melrino.waterwar.entity.WaterDrop;
import com.melrino.waterwar.managers.ElementsManager;
import com.melrino.waterwar.managers.LevelManager;
import com.melrino.waterwar.managers.MusicManager;
import com.melrino.waterwar.managers.ScreenManager;
import com.melrino.waterwar.multiplayer.Multiplayer;
import com.melrino.waterwar.screens.LevelScreen;
import com.melrino.waterwar.screens.LoadingScreen;
import com.melrino.waterwar.ui.CustomCamera;

import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class GameActivity extends LayoutGameActivity implements IAsyncCallback {

    /**
     * STATIC VARS
     */
    public static Engine instance;//引擎
    /**
     * Built in onLoadEngine with the fixed 850 by 480 size from Options.
     */
    public static CustomCamera camera;//引擎镜头
    /**
     * Null until workToDo runs; onResumeGame checks for that.
     */
    public static Database Db;//数据库连接
    public static ScreenManager screens;//屏幕切换器
    /**
     * The three pools are created in workToDo and also assigned to the static manager fields of
     * Bullet, WaterDrop and Explosion.
     */
    public static ElementsManager bullets;//子弹管理
    public static ElementsManager waterdrops;//水滴管理
    public static ElementsManager explosions;//爆炸效果
    public static LevelManager levels;//关卡解析器
    public static MusicManager sound;//音乐管理器
    /**
     * Created in workToDo as a repeating timer every 1/15 s that calls a GameTimer callback.
     */
    public static TimerHandler GameTimer;//游戏计时器
    public static Multiplayer multiplayer;//游戏多人模式管理器
    public static GameActivity activity;//当前活动窗口
    
    public static Context context;//系统上下文对象

    /**
     * LEVEL VARS
     */
    public static int level_combo = 0;
    /**
     * level_maxscore is the score threshold that setScore compares against to raise isMax.
     */
    public static int level_maxscore = 0;
    public static int level_mindrop = 0;
    /**
     * level_allDrops and level_allWaters default to 1 rather than 0, because GameTimer ends the
     * level once either is 0 or less.
     */
    public static int level_allDrops = 1;//共有水滴数量
    public static int level_allWaters = 1;//共有水数量

    /**
     * GAME STATES
     */
    public static boolean isCombo = false;//已完成Combo
    /**
     * Once set by setScore it stays true until resetLevelInfos clears it; GameTimer requires it
     * for a win.
     */
    public static boolean isMax = false;//已经达到最大分数
    public static boolean isMinDrop = false;//已完成最小剩余数

    /**
     * GAME GLOBALS
     */
    public static boolean GameOver = false;//游戏失败
    public static boolean GameStart = false;//游戏开始
    /**
     * GameTimer locks touch while bullets are still alive and unlocks it when all are dead.
     */
    public static boolean canTouchScreen = true;//是否可触摸屏幕

    /*资源材质*/
    public static BitmapTextureAtlas backgroundAtlas = new BitmapTextureAtlas(1024, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    /**
     * The atlases are static, loaded into the texture manager in onLoadResources and unloaded in
     * onDestroy; their regions are added in workToDo.
     */
    public static BitmapTextureAtlas resourcesAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    public static BitmapTextureAtlas loseScreenAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    public static BitmapTextureAtlas explosionAtlas = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    public static BitmapTextureAtlas bulletExpAtlas = new BitmapTextureAtlas(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    private static BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    public static Font mFont;

    /*应用常量*/
    private static int complexity = 1;//当前复杂度
    /**
     * Accumulates complexity times each score passed to setScore.
     */
    private static int currentScore = 0;//当前分数
    /**
     * Passed to Constantss.initConstansByRatio in workToDo.
     */
    private static float mRatio = 1.0f;//当前屏幕分辨率对于材质分辨率的匹配比率

    public static Random random = new Random();

    public static float fps;
    /**
     * Time of the last key press that was accepted, used by onKeyDown to ignore presses less than
     * 500 ms later.
     */
    private long screenChangeTime = 0;

    /**
     * workToDo busy-waits until this becomes true, so other code must set it for loading to
     * finish; volatile lets the spinning loop see that write.
     */
    public static volatile boolean isGameLoaded = false;

    public static boolean buttonsResponse = false;//返回键响应

    public static int levelIndex = 0;
    /**
     * Loaded from the stored value in onComplete and onResumeGame, and capped at 24 by
     * Database.setLockedLevel.
     */
    public static int lockedLevel = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.main;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.main_rendersurfaceview;
    }

    @Override
    public Engine onLoadEngine()
    {

        // Cleared here so a newly created activity waits for loading again.
        isGameLoaded = false;
        // Stored first because Database field initializers and the explosion region creation read
        // it.
        context = this.getApplicationContext();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float x_ratio = (float) dm.widthPixels / Options.cameraWidth;
        float y_ratio = (float) dm.heightPixels / Options.cameraHeight;
        camera = new CustomCamera(0, 0, Options.cameraWidth, Options.cameraHeight);

        // RatioResolutionPolicy keeps the 850:480 aspect ratio on any screen size.
        EngineOptions options = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(Options.cameraWidth, Options.cameraHeight), camera);

        options.setWakeLockOptions(WakeLockOptions.SCREEN_BRIGHT);
        options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        options.setNeedsMusic(true);
        options.setNeedsSound(true);

        options.getRenderOptions().disableExtensionVertexBufferObjects();
        // Touch events are handled on the engine's update thread instead of the UI thread.
        options.getTouchOptions().setRunOnUpdateThread(true);

        // Frame rate is capped at Options.targerFps, 120.
        instance = new LimitedFPSEngine(options, Options.targerFps);
        activity = this;
        return instance;
    }

    @Override
    public void onLoadResources() {
        // Must be set before workToDo creates regions, because those asset names are resolved
        // relative to gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");//材质路径
        mEngine.getTextureManager().loadTextures(backgroundAtlas, resourcesAtlas, loseScreenAtlas,
                explosionAtlas, mFontTexture, bulletExpAtlas);//加载材质到当前材质管理中

        // A 14-point antialiased white font drawn into mFontTexture, which is loaded just above.
        mFont = FontFactory.createFromAsset(mFontTexture, this.getApplicationContext(), "font/casual.ttf", 14, true, Color.WHITE);

        mEngine.getFontManager().loadFont(mFont);//加载字库到当前材质管理中
    }

    @Override
    public Scene onLoadScene() {
        // Copies the counter's current FPS into the static fps field on every engine update.
        FPSCounter fpsCounter = new FPSCounter() {
            @Override
            public void onUpdate(final float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
                fps = this.getFPS();
            }

        };
        this.getEngine().registerUpdateHandler(fpsCounter);

        // Passes this activity, as IAsyncCallback, to AsyncTaskLoader; the returned LoadingScreen
        // is the first scene.
        new AsyncTaskLoader().execute(this);

        return new LoadingScreen();
    }

    @Override
    public void workToDo()//实际资源加载任务在这里执行
    {
        System.out.println("RRRRRRRRRRRRRRRRRRRRRRRRRR====" + mRatio + ",w=");

        // With a ratio of 1.0 the constants are left as they are.
        Constantss.initConstansByRatio(mRatio);//初始化常量


        // Every Throwable from the ad SDK is caught and ignored, so ad failures do not stop
        // loading.
        try {
            AppConnect.getInstance(this).initPopAd(this);//插屏广告
        } catch (Throwable e) {
        }

        //初始化数据库
        Db = new Database();

        //初始化游戏计时器
        GameTimer = new TimerHandler(1 / 15f, true, new GameTimer());

        //初始化游戏自管理器
        levels = new LevelManager();

        //初始化游戏界面管理器
        screens = new ScreenManager();

        //初始化游戏声音管理器
        sound = new MusicManager();

        //初始化游戏多人模式管理器
        multiplayer = new Multiplayer();

        /**
         * 创建标准水滴
         */
        waterdrops = new ElementsManager(Options.DROPS_CAPACITY, new WaterDrop(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(resourcesAtlas, GameActivity.this.getApplicationContext(),
                "water drop.png", 0, 0, 4, 2)));//水滴管理实例化
        // The drop pool holds DROPS_CAPACITY (36) elements based on a prototype WaterDrop with a 4
        // by 2 tiled region from water drop.png at atlas position (0, 0).
        WaterDrop.manager = waterdrops;

        /**
         * 创建子弹
         */
        bullets = new ElementsManager(Options.BULLETS_CAPACITY, new Bullet(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(resourcesAtlas,
                        GameActivity.this.getApplicationContext(), "bullet0.png", 257, 0, 1, 1)));
        // Bullets use a single-tile region at x 257 of the same atlas as the drops, in a pool of
        // 144.
        Bullet.manager = bullets;

        /**
         * 水滴爆炸管理器
         */
        explosions = new ElementsManager(Options.EXPLOSIONS_CAPACITY, new Explosion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bulletExpAtlas,
                        GameActivity.context, "bullet explosion.png", 0, 0, 6, 1)));
        // Explosions use a 6 by 1 tiled region on their own atlas, in a pool of 36.
        Explosion.manager = explosions;


        while (!isGameLoaded);//等待加载完成
    }

    @Override
    public void onComplete()
    {
        // Stored settings are copied into Options before the first screen is shown.
        Options.ENABLE_MUSIC = Db.getMusicEnabled();
        Options.ENABLE_SOUND = Db.getSoundEnabled();
        Options.ENABLE_VIBRATION = Db.getVibraEnabled();
        lockedLevel = Db.getLockedLevel();
        // Screen 0 is also the screen for which onResumeGame shows the banner.
        screens.set(0);//设置当前屏幕
    }
    @Override
    protected void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        super.onActivityResult(pRequestCode, pResultCode, pData);
        multiplayer.onActivityResult(pRequestCode, pResultCode, pData);
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Unloads the same six atlases that onLoadResources loaded.
        this.getTextureManager().unloadTextures(backgroundAtlas, resourcesAtlas, loseScreenAtlas, explosionAtlas, bulletExpAtlas, mFontTexture);

        try {
            AppConnect.getInstance(this).finalize();//插屏广告
        } catch (Throwable e) {
        }

        // System.exit ends the process, so all static state here starts over on the next launch.
        System.runFinalizersOnExit(true);
        System.exit(0);
    }

    @Override
    public void onResumeGame() {
        super.onResumeGame();
        // Db is null until loading has run, and in that case the settings refresh is skipped.
        if (Db != null) {
            Options.ENABLE_MUSIC = Db.getMusicEnabled();
            Options.ENABLE_SOUND = Db.getSoundEnabled();
            Options.ENABLE_VIBRATION = Db.getVibraEnabled();
            lockedLevel = Db.getLockedLevel();
        }

        // The banner is visible only while screen 0 is current.
        if(Screen.screen==0) {
            showAds(true);
        }else{
            showAds(false);
        }

    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        // Each ad setup step is wrapped so that any Throwable, including a missing view, is
        // ignored.
        try {
            AppConnect.getInstance(this);//插屏广告
        } catch (Throwable e) {
        }

        try {
            LinearLayout miniLayout = (LinearLayout)this.findViewById(R.id.wapsmini);//插屏广告
            new AdView(this, miniLayout).DisplayAd(10);
        } catch (Throwable e) {
        }

        try {
            LinearLayout container = (LinearLayout) this.findViewById(R.id.domb_ads);//添加domb广告容器
            // A 320x50 banner is added to the domb_ads container, the view that showAds toggles.
            DomobAdView adView = new DomobAdView(this, Options.PublishID, "320x50");
            container.addView(adView);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPauseGame() {
        super.onPauseGame();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A negative Screen.screen means no screen handles keys, so the key is not consumed.
        if (Screen.screen < 0) {
            return false;
        }
        // Presses within 500 ms of the last accepted one are dropped without updating the
        // timestamp: presses at 1000, 1300 and 1600 ms give accept, drop, accept.
        if (System.currentTimeMillis() - screenChangeTime < 500) {
            return false;
        }

        screenChangeTime = System.currentTimeMillis();

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes to the current screen's onBackPressed; other keys fall through to the
                // default handling.
                return screens.get(Screen.screen).onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    public static void setScore(final int score) {
        // Points are scaled by complexity, so 10 points at complexity 2 add 20; after a reset
        // level_maxscore is 0, so any call sets isMax until a level sets a higher threshold.
        currentScore += complexity * score;
        if(currentScore>=level_maxscore){
            isMax = true;
        }
        LevelScreen.userBoard.setText(String.valueOf(currentScore));
    }

    public static void resetScore() {
        currentScore = 0;
        // Shows a dash placeholder instead of 0 until the first score is set.
        LevelScreen.userBoard.setText("-----");
    }

    public static int getScore() {
        return currentScore;
    }

    /**
     * 初始化关卡各项数值
     */
    public static void resetLevelInfos() {
        // Restores every per-level value to its default, including the 1 defaults that keep
        // GameTimer from ending the level at once.
        complexity = 1;
        currentScore = 0;

        level_combo = 0;
        level_maxscore = 0;
        level_mindrop = 0;
        level_allDrops = 1;
        level_allWaters = 1;

        isCombo = false;
        isMax = false;
        isMinDrop = false;

        GameOver = false;
        canTouchScreen = true;
    }

    public static void setComplexity(int newComplexity) {
        complexity = newComplexity;
    }

    public static void resetComplexity() {
        complexity = 1;
    }

    /**
     * The stored int complexity is returned widened to float.
     */
    public static float getComplexity() {
        return complexity;
    }

    public static void showAdsDialog() {
        // The ad dialog is started from the UI thread, as Android requires for view work.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    AppConnect.getInstance(activity).showPopAd(activity);//插屏广告
                } catch (Throwable e) {
                }
            }
        });
    }

    public static void showAds(final boolean isShow) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // INVISIBLE hides the banner but keeps its space in the layout.
                if (isShow)
                    activity.findViewById(R.id.domb_ads).setVisibility(View.VISIBLE);
                else
                    activity.findViewById(R.id.domb_ads).setVisibility(View.INVISIBLE);
            }
        });
    }

}
