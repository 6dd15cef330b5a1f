/*
 * Holds board, drop-grid, tool-slot and HUD coordinates as static arrays, and initConstansByRatio
 * rescales all of them in place by one ratio. Because the arrays are modified directly, each call
 * with a ratio other than 1 multiplies the values already scaled by earlier calls.
 */
package com.melrino.waterwar;

public class Constantss {

    /**
     * 初始化分辨率
     */
    public static float sScreenRatio = 1.0f;

    /**
     * 定义水滴组的坐标
     */
    public static float sDropPositions[][]
            = { {71, 71}, {138, 71}, {205, 71}, {274, 71}, {340, 71}, {407, 71}, {71, 138}, {138, 138}, {205, 138}, {274, 138},
        {340, 138}, {407, 138}, {71, 207}, {138, 207}, {205, 207}, {274, 207}, {340, 207}, {407, 207}, {71, 274}, {138, 274},
        {205, 274}, {274, 274}, {340, 274}, {407, 274}, {71, 340}, {138, 340}, {205, 340}, {274, 340}, {340, 340}, {407, 340},
        {71, 407}, {138, 407}, {205, 407}, {274, 407}, {340, 407}, {407, 407} };

    /**
     * 定义道具位置
     */
    public static float sToolPositions[][] = { {504, 244}, {600, 244}, {695, 244}, {792, 244}, {504, 382}, {600, 382},
        {695, 382}, {792, 382} };

    /**
     * 材质左上角的坐标
     */
    public static float sBorder_LT[] = { 41, 42 };
    /**
     * 材质右下角的坐标
     */
    public static float sBorder_RB[] = { 437, 441 };

    /**
     * 血条位置
     */
    public static float sLifeBarPosition[] = { 465, 42 };

    public static float sLevelTitlePos[] = { 240, 16 };

    public static float sMaxScorePos[] = { 522.5f, 41.5f };

    public static float sUserBoardPos[] = { 686, 41.5f };

    /**
     * 初始化当前是资源长度与材质大小不匹配的情况计算
     *
     * @param xr 宽度比率
     */
    public static void initConstansByRatio(float xr) {
        // A ratio of exactly 1 returns early, leaving both the arrays and sScreenRatio unchanged.
        if (xr == 1.0f) {
            return;
        }
        sScreenRatio = xr;
        int i = 0;
        // Each of these arrays is one point, so the loop of two covers x and y; with a ratio of
        // 1.5, sBorder_LT {41, 42} becomes {61.5, 63}.
        for (i = 0; i < 2; i++) {
            sBorder_LT[i] *= sScreenRatio;
            sBorder_RB[i] *= sScreenRatio;
            sLifeBarPosition[i] *= sScreenRatio;
            sLevelTitlePos[i] *= sScreenRatio;
            sMaxScorePos[i] *= sScreenRatio;
            sUserBoardPos[i] *= sScreenRatio;

        }

        // sDropPositions has 36 entries in a 6 by 6 grid (six x values by six y values), so this
        // loop scales 72 numbers.
        for (i = 0; i < sDropPositions.length; i++) {
            sDropPositions[i][0] *= sScreenRatio;
            sDropPositions[i][1] *= sScreenRatio;
        }

        // sToolPositions has 8 entries, two rows of four at y 244 and y 382.
        for (i = 0; i < sToolPositions.length; i++) {
            sToolPositions[i][0] *= sScreenRatio;
            sToolPositions[i][1] *= sScreenRatio;
        }

    }
}
