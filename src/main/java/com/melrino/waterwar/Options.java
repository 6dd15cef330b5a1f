/*
 * Holds the game's tuning values as static fields. The final ones are fixed, while the ENABLE
 * flags are overwritten from stored preferences by GameActivity and Database at startup, on resume
 * and when settings change.
 */
package com.melrino.waterwar;

public class Options {

    public static final String PublishID = "YOUR_DOMOB_PUBLISHER_ID";// domb ad id
    public final static int targerFps = 120;

    /**
     * These capacities size the pools created in workToDo; the 36 drops match the 36 entries of
     * Constantss.sDropPositions.
     */
    public final static int BULLETS_CAPACITY = 144;//子弹容量
    public final static int DROPS_CAPACITY = 36;//水滴容量
    public final static int EXPLOSIONS_CAPACITY = 36;//爆炸容量

    public static final int SUBJECTS_CAPACITY = 20;//悲剧人物容量

    public final static int BULLETS_SHOT_TIMEOUT = 3;//子弹发射时间间隔（理论）
    public final static int BULLETS_RECHARG_TIMEOUT = 30;//子弹重新发射间隔

    public static float PI = 3.1415927f;

    public static int cameraWidth = 850;//基础画布宽度
    public static int cameraHeight = 480;//基础画布高度

    /**
     * Computed once when the class is initialized, giving 425 and 240; changing the camera size
     * later does not update them.
     */
    public static int cameraCenterX = cameraWidth / 2;//摄像头中心点（x）
    public static int cameraCenterY = cameraHeight / 2;//摄像头中心点（y）
    public static int cameraRadiusMin = 96;//摄像头内圆半径：子弹背景
    public static int cameraRadiusMiddle = 200;//摄像头中圆半径：可发射区
    public static int cameraRadiusMax = 400;//摄像头外圆半径：无边际

    public static int SUBJECT_DISAPPER_TIME = 560;//人物死后渐隐时间

    public static boolean ENABLE_VIBRATION = true;//是否允许震动
    public static boolean ENABLE_MUSIC = true;//是否允许音乐
    public static boolean ENABLE_SOUND = true;//是否有交互音效

    public static float COMPLEXITY_STEP = 0.1f;//复杂度每次增加值

}
