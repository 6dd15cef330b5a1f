/*
 * Runs on each tick of the repeating game timer, which workToDo sets to 1/15 s. It first tests
 * every bullet against every water drop, then, while a game is started, manages the touch lock and
 * the end of the level. When water or drops run out and every bullet is dead, it sets GameOver,
 * clears GameStart and posts the win-or-lose decision to the update thread.
 */
package com.melrino.waterwar;

import com.melrino.waterwar.screens.LevelScreen;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public class GameTimer implements ITimerCallback {

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        Collision.check(GameActivity.bullets, GameActivity.waterdrops);
        if (GameActivity.GameStart)//如果游戏进行中
        {
            if (GameActivity.level_allWaters > 0 && GameActivity.level_allDrops > 0)//还有水和泡泡可以打
            {
                // Touch stays locked until every bullet is dead, so a new shot waits for the
                // previous volley to finish.
                if (!GameActivity.canTouchScreen) {
                    if (GameActivity.bullets.isAllDead())//如果子弹回收完毕
                    {
                        GameActivity.canTouchScreen = true;
                    } else {
                        GameActivity.canTouchScreen = false;
                    }
                }
            } else {
                // With no water or no drops left, touch is locked for good, and the level ends
                // only once the last bullet is gone.
                GameActivity.canTouchScreen = false;
                if (GameActivity.bullets.isAllDead())//如果子弹回收完毕
                {
                    GameActivity.GameOver = true;
                    GameActivity.GameStart = false;

                    GameActivity.activity.runOnUpdateThread(new Runnable() {

                        @Override
                        public void run() {
                            // A win needs both the score goal and all water used up; running out
                            // of drops while water remains counts as a loss.
                            if (GameActivity.isMax && GameActivity.level_allWaters <= 0) {// 游戏分胜负

                                LevelScreen.getInstance().mGameWin();
                            } else {
                                LevelScreen.getInstance().mGameLose();
                            }
                        }
                    });


                }
            }


        }
    }

    public static void reset() {
        // Only sets GameStart; the other level values are cleared by GameActivity.resetLevelInfos.
        GameActivity.GameStart = true;
    }
}
