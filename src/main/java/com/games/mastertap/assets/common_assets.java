/*
 * Holds app-wide static state and the helpers that use it: SoundPool tone playback, vibration,
 * fonts, dialogs, the shared greenDAO session, and each player's stats and achievement points,
 * stored through repositories. When a game ends, callers use updateStatsGeneral for the play
 * counters and updateStatsModePoints for achievements. The second bumps match counters through
 * updateIncrementalAchievements and compares the score or tap count with the umbral limits in
 * checkAchievements. Both paths end in unlockAchievement or unlockAchievementIncremental, which
 * add points to the StatsModePoints row, save it and recompute the level with updatePlayerLevel.
 * Every stats lookup is keyed on emailPlayer1, and Play Games calls are made only while
 * UI_Activity's client reports connected; otherwise the saved row's sync flag is cleared. Sound
 * and vibration helpers depend on SP, the FX ids, soundsLoaded, FxSounds, Vibration and vibrator,
 * and no method here assigns any of them.
 */
package com.games.mastertap.assets;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.games.mastertap.R;
import com.games.mastertap.greendao.DaoMaster;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.PlayersNames;
import com.games.mastertap.greendao.StatsGeneral;
import com.games.mastertap.greendao.StatsModePoints;
import com.games.mastertap.greendao.repository.LeaderboardAscendentRepository;
import com.games.mastertap.greendao.repository.LeaderboardDexterityRepository;
import com.games.mastertap.greendao.repository.LeaderboardLogicCupRepository;
import com.games.mastertap.greendao.repository.LeaderboardMemoryRepository;
import com.games.mastertap.greendao.repository.LeaderboardReflexRepository;
import com.games.mastertap.greendao.repository.LeaderboardTapColorRepository;
import com.games.mastertap.greendao.repository.LeaderboardTapTapRepository;
import com.games.mastertap.greendao.repository.LeaderboardTouchCupRepository;
import com.games.mastertap.greendao.repository.LeaderboardTournamentRepository;
import com.games.mastertap.greendao.repository.PlayersNamesRepository;
import com.games.mastertap.greendao.repository.StatsGeneralRepository;
import com.games.mastertap.greendao.repository.StatsModePointsRepository;
import com.games.mastertap.ui.UI_Activity;
import com.google.android.gms.games.Games;

import java.util.Random;

/**
 * Every member is static, so each field below is one copy shared by all activities and by the
 * worker threads the sound helpers start. The Application instance itself only forwards onCreate
 * to the superclass.
 */
public class common_assets extends Application {

    public enum TrackerName {
        APP_TRACKER,
    }

    public common_assets() {

    }

    /**
     * Log tag prefix used by firstGplayGamesConecction and changeActivePlayer for their success
     * and failure messages about switching the player email across tables.
     */
    public static String TAG = "MASTERTAPDEBUG: ";
    public static long bacgroundMaxTime = 120000;

    public static MediaPlayer mp;

    //valores de calibracion de reflexes
    final static long umbralReflex1_light = 400;
    /**
     * Each reflex triple gives the rookie, professional and master limits for mode 5 in
     * updateStatsModePoints. They go to the long checkAchievements, which awards a tier when 0 <
     * finalScore < limit, so the limits fall from 1 to 3. Board 4 uses the sound set, board 9 the
     * vibrate set and board 16 the light set. With sound, a score of 350 is under 450 and 390 but
     * not under 300, so rookie and professional are awarded and master is not.
     */
    final static long umbralReflex1_sound = 450;
    final static long umbralReflex1_vibrate = 450;
    final static long umbralReflex2_light = 350;
    final static long umbralReflex2_sound = 390;
    final static long umbralReflex2_vibrate = 380;
    final static long umbralReflex3_light = 280;
    final static long umbralReflex3_sound = 300;
    final static long umbralReflex3_vibrate = 280;

    /**
     * TapColor limits are ints, so updateStatsModePoints passes them with the int finalTaps to the
     * int checkAchievements, where a tier needs finalTaps above the limit and below 999; higher
     * counts are better, so the limits rise from 1 to 3. On board 4 (the 2plus2 set), 20 taps beat
     * 15 and 18 but not 24, giving rookie and professional. If these became long, the call would
     * resolve to the long overload and the comparison would flip to lower-is-better.
     */
    static final int umbralTapColor1_2plus2 = 15;
    static final int umbralTapColor1_3plus3 = 15;
    static final int umbralTapColor1_4plus4 = 12;
    static final int umbralTapColor2_2plus2 = 18;
    static final int umbralTapColor2_3plus3 = 18;
    static final int umbralTapColor2_4plus4 = 15;
    static final int umbralTapColor3_2plus2 = 24;
    static final int umbralTapColor3_3plus3 = 24;
    static final int umbralTapColor3_4plus4 = 18;

    /**
     * TapTap limits follow the same int rule as TapColor: a tier is awarded when finalTaps > limit
     * and finalTaps < 999. On board 16 (the 4plus4 set), 30 taps pass 25 and 28 but not 33, so
     * rookie and professional are awarded. Board 9 reads the 3plus3 row and board 4 the 2plus2
     * row.
     */
    static final int umbralTapTap1_2plus2 = 25;
    static final int umbralTapTap1_3plus3 = 25;
    static final int umbralTapTap1_4plus4 = 25;
    static final int umbralTapTap2_2plus2 = 30;
    static final int umbralTapTap2_3plus3 = 30;
    static final int umbralTapTap2_4plus4 = 28;
    static final int umbralTapTap3_2plus2 = 38;
    static final int umbralTapTap3_3plus3 = 34;
    static final int umbralTapTap3_4plus4 = 33;

    /**
     * Memory limits are longs compared with finalScore in the long checkAchievements, so lower is
     * better and each tier needs 0 < finalScore < limit. On board 9, a score of 3000 is under 4300
     * and 3500 but not under 2500, so it earns rookie and professional. Because each master limit
     * is the smallest of its row, a score that earns master always earns the two lower tiers in
     * the same call.
     */
    static final long umbralMemory1_2plus2 = 750;
    static final long umbralMemory1_3plus3 = 4300;
    static final long umbralMemory1_4plus4 = 30000;
    static final long umbralMemory2_2plus2 = 680;
    static final long umbralMemory2_3plus3 = 3500;
    static final long umbralMemory2_4plus4 = 25000;
    static final long umbralMemory3_2plus2 = 600;
    static final long umbralMemory3_3plus3 = 2500;
    static final long umbralMemory3_4plus4 = 20000;

    /**
     * Dexterity limits use the same lower-is-better long rule as Memory. On board 9, a score of
     * 3700 is under 4000 but not under 3600, so only rookie is awarded. A score of 0 or less earns
     * nothing, whatever the limits.
     */
    static final long umbralDexterity1_2plus2 = 1600;
    static final long umbralDexterity1_3plus3 = 4000;
    static final long umbralDexterity1_4plus4 = 7500;
    static final long umbralDexterity2_2plus2 = 1400;
    static final long umbralDexterity2_3plus3 = 3600;
    static final long umbralDexterity2_4plus4 = 7000;
    static final long umbralDexterity3_2plus2 = 1250;
    static final long umbralDexterity3_3plus3 = 3200;
    static final long umbralDexterity3_4plus4 = 6300;

    /**
     * Ascendant limits, also lower-is-better longs. On board 16, a finalScore of 6000 is under
     * 8000 and 7000 but not under 5700, so the call awards rookie and professional.
     */
    static final long umbralAscendant1_2plus2 = 680;
    static final long umbralAscendant1_3plus3 = 3500;
    static final long umbralAscendant1_4plus4 = 8000;
    static final long umbralAscendant2_2plus2 = 550;
    static final long umbralAscendant2_3plus3 = 3000;
    static final long umbralAscendant2_4plus4 = 7000;
    static final long umbralAscendant3_2plus2 = 490;
    static final long umbralAscendant3_3plus3 = 2500;
    static final long umbralAscendant3_4plus4 = 5700;

    /**
     * While this is null, vibrate and vibrateEffect do nothing, even when Vibration is true.
     */
    public static Vibrator vibrator = null;
    public static int VolumenMusicInt;
    /**
     * Length handed to Vibrator.vibrate(long) in vibrate, and the on, off and on durations of
     * pattern 1 in vibrateEffect; the Vibrator API reads these as milliseconds.
     */
    public static long VolumenVibration;
    public static float VolumenMusic;
    public static float VolumenFxSounds;
    /**
     * Master switch for vibrate and vibrateEffect; both return without buzzing while it is false.
     */
    public static boolean Vibration;
    /**
     * Checked on the calling thread by every play helper before anything else. When false, no
     * thread is started, no SoundPool call is made and the ascendant step counters are not
     * decremented.
     */
    public static boolean FxSounds;

    //current sounds sources options
    public static SoundPool SP = null;
    /**
     * The play helpers call SP.play only while this is true. playSoundAscendant and its P2 twin
     * still use up a counter step when it is false, and the cycle helpers still advance counterUI.
     */
    public static boolean soundsLoaded;
    /**
     * Writable database opened by initGreenDaoSession and handed to the DaoMaster; it stays open
     * for as long as the static field holds it.
     */
    static SQLiteDatabase db;

    /**
     * Step source for playSoundAscendant. Each call reads it and lowers it by one, so after more
     * calls than its starting value it goes to 0 and below, and those steps fall to the default
     * FX9 branch.
     */
    public static int counter = 0;
    /**
     * Separate step counter read by playSoundAscendantP2, so a second player's scale can run
     * alongside the first without taking its steps.
     */
    public static int counterP2 = 0;
    /**
     * Shared by three helpers. playSoundCycleUI and playSoundCycleGame use it as an index into
     * their 25-slot arrays and wrap it from 24 to 0. nuevoAleatorio overwrites it with each value
     * it returns, so right after fillRandom it holds a number from 4 to 8, and the next cycle call
     * starts at that index.
     */
    public static int counterUI = 0;

    public static boolean readyFX1;
    public static boolean readyFX2;
    public static boolean readyFX3;
    public static boolean readyFX4;
    public static boolean readyFX5;
    public static boolean readyFX6;
    public static boolean readyFX7;
    public static boolean readyFX8;
    public static boolean readyFX9;
    public static boolean readyFX10;
    public static boolean readyFX11;
    public static boolean readyFX12;
    public static boolean readyFX13;
    public static boolean readyFX14;
    public static boolean readyFX15;
    public static boolean readyFX16;

    /**
     * SoundPool sample ids passed to SP.play. The ascendant and cycle helpers pick only from FX1
     * to FX9; playSound takes whatever id the caller gives it.
     */
    public static int FX1;
    public static int FX2;
    public static int FX3;
    public static int FX4;
    public static int FX5;
    public static int FX6;
    public static int FX7;
    public static int FX8;
    public static int FX9;
    public static int FX10;
    public static int FX11;
    public static int FX12;
    public static int FX13;
    public static int FX14;
    public static int FX15;
    public static int FX16;

    /**
     * When null, getUserSettingsSound leaves volume unchanged. Its default is 0.0f, so sounds
     * played before any read are silent.
     */
    public static AudioManager audioManager = null;
    public static float actualVolume;
    public static float maxVolume;
    /**
     * Ratio of the current to the maximum music stream volume, written by getUserSettingsSound. It
     * is used for both the left and right channel in SP.play; at 10 of 15 steps it is 0.667.
     */
    public static float volume;

    /**
     * Typefaces applied by loadFont. A null entry makes loadFont leave the view's current typeface
     * in place.
     */
    public static Typeface fontAnim = null;
    public static Typeface fontNormal = null;
    public static Typeface fontBold = null;

    public static int colorPrimary;
    public static int colorPrimaryOff;
    public static int colorAccent;

    /*set of 25 random sound orders*/
    public static int[] aleatoriosPreGem = new int[25];
    /**
     * Both 25-entry arrays are filled by fillRandom with values from 4 to 8. The cycle switches
     * map a value v to FX(v+1), so with these contents only FX5 to FX9 are played.
     */
    public static int[] aleatoriosPreGemGame = new int[25];
    
    /*Data base handler config vars*/
    static DaoMaster daoMaster;
    /**
     * Single session returned by getDaoSession. It is created on the first request and reused
     * afterwards, until initGreenDaoSession is called again and replaces it.
     */
    private static DaoSession daoSession;

    /**
     * One shared generator for nuevoAleatorio, so successive draws continue one sequence instead
     * of reseeding on each call.
     */
    private static Random rand = new Random();

    /**
     * Key used by every StatsGeneral and StatsModePoints lookup, update and achievement helper
     * here. It keeps its initial literal until loadActivePlayerEmail copies the email from the
     * active PlayersNames row, so stats written before that go to the row under the initial value.
     */
    public static String emailPlayer1 = "@Player1";
    /**
     * Names-table key for the second player, used by changePlayer2Name and when
     * initialDatabaseValues seeds the names. No method here reassigns it.
     */
    public static String emailPlayer2 = "@Player2";

    /**
     * No static state is set up here, so every field keeps its declared default until other code
     * assigns it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Fires an ACTION_VIEW intent for a fixed store page and returns at once. startActivity throws
     * ActivityNotFoundException if no app on the device handles the URL, and this method does not
     * catch it.
     */
    public static void openOutofpixelStore(Context context) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
        context.startActivity(browserIntent);
    }

    /**
     * Diagnostic only: reads the system memory counters and writes them to the log. Nothing is
     * returned or stored.
     */
    public static void checkMemory(Context mContext) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // availMem is in bytes, and 1048576 is 1024 * 1024, so this truncates to whole megabytes:
        // 536870912 bytes gives 512.
        long availableMegs = mi.availMem / 1048576L;
        // Multiplying by 100 before dividing keeps the percentage in integer math; 1.5 GiB free of
        // 4 GiB gives 150 / 4 = 37 after truncation. Done the other way round, availMem / totalMem
        // would already be 0.
        long percentAvail = mi.availMem * 100 / mi.totalMem;
        Log.d("MEMORY REFLEX TEST", "total: " + mi.totalMem + "avaible: " + availableMegs + " , percentajeavaible: " + percentAvail);
    }

    /**
     * Re-reading the music stream on every play means a change to the device volume takes effect
     * on the very next sound.
     */
    public static void getUserSettingsSound() {
        if (audioManager != null) {
            actualVolume = (float) audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            maxVolume = (float) audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Both values are read from the same music stream, so the ratio stays between 0 and 1:
            // 7 of 15 steps gives about 0.467.
            volume = actualVolume / maxVolume;
        }
    }

    /**
     * Plays one sample on a new thread, so the caller never waits on SoundPool. FxSounds is
     * checked on the calling thread, while soundsLoaded and the volume are read on the worker
     * thread when it runs.
     */
    public static void playSound(final int soundID) {
        if (FxSounds) {
            final Thread streamThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (soundsLoaded) {
                        getUserSettingsSound();
                        // Arguments are left volume, right volume, priority 1, loop 0 (play once,
                        // no repeat) and rate 1f (normal pitch and speed).
                        SP.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });
            streamThread.start();
        }
    }

    /**
     * Plays one tone of a descending scale on a new thread. counter is read and decremented at
     * call time, so quick calls each get their own step. Starting counter at the cell count and
     * calling once per step walks the scale. On board 9, counter 9 plays FX1 and counter 1 plays
     * FX9. On board 16 each tone plays for two steps: 16 and 15 give FX2, down to 2 and 1 giving
     * FX9.
     */
    public static void playSoundAscendant(Context context, final int boardsize) {
        if (FxSounds) {
            // The post-decrement value is copied into a final local because the anonymous Runnable
            // can only capture effectively final locals. The step is used up even if soundsLoaded
            // later turns out to be false.
            final int step = counter--;
            final Thread streamThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // The outer switch has no default branch, so any boardsize other than 4, 9 or
                    // 16 keeps this FX9 whatever the step.
                    int soundID = FX9;

                    switch (boardsize) {
                        // Board 4 uses a shorter scale: counter 4 plays FX6, 3 plays FX7, 2 plays
                        // FX8 and 1 plays FX9. All three board sizes therefore end on FX9 at step
                        // 1.
                        case 4:
                            switch (step) {
                                case 1:
                                    soundID = FX9;
                                    break;
                                case 2:
                                    soundID = FX8;
                                    break;
                                case 3:
                                    soundID = FX7;
                                    break;
                                case 4:
                                    soundID = FX6;
                                    break;
                                default:
                                    soundID = FX9;
                                    break;
                            }
                            break;
                        case 9:
                            switch (step) {
                                case 1:
                                    soundID = FX9;
                                    break;
                                case 2:
                                    soundID = FX8;
                                    break;
                                case 3:
                                    soundID = FX7;
                                    break;
                                case 4:
                                    soundID = FX6;
                                    break;
                                case 5:
                                    soundID = FX5;
                                    break;
                                case 6:
                                    soundID = FX4;
                                    break;
                                case 7:
                                    soundID = FX3;
                                    break;
                                case 8:
                                    soundID = FX2;
                                    break;
                                case 9:
                                    soundID = FX1;
                                    break;
                                default:
                                    soundID = FX9;
                                    break;
                            }
                            break;
                        case 16:
                            switch (step) {
                                case 1:
                                    soundID = FX9;
                                    break;
                                case 2:
                                    soundID = FX9;
                                    break;
                                case 3:
                                    soundID = FX8;
                                    break;
                                case 4:
                                    soundID = FX8;
                                    break;
                                case 5:
                                    soundID = FX7;
                                    break;
                                case 6:
                                    soundID = FX7;
                                    break;
                                case 7:
                                    soundID = FX6;
                                    break;
                                case 8:
                                    soundID = FX6;
                                    break;
                                case 9:
                                    soundID = FX5;
                                    break;
                                case 10:
                                    soundID = FX5;
                                    break;
                                case 11:
                                    soundID = FX4;
                                    break;
                                case 12:
                                    soundID = FX4;
                                    break;
                                case 13:
                                    soundID = FX3;
                                    break;
                                case 14:
                                    soundID = FX3;
                                    break;
                                case 15:
                                    soundID = FX2;
                                    break;
                                case 16:
                                    soundID = FX2;
                                    break;
                                default:
                                    soundID = FX9;
                                    break;
                            }
                            break;
                    }

                    // The log line is written before the loaded check, so a step used up while
                    // sounds are still loading still shows in the log with its number.
                    Log.i("SOUNDS", "FX: " + step + " loaded: " + soundsLoaded);

                    if (soundsLoaded) {
                        getUserSettingsSound();
                        SP.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });
            streamThread.start();
        }
    }

    /**
     * Same board-size-to-tone table as playSoundAscendant, but the step comes from counterP2.
     * Interleaved calls for two boards each walk their own scale: if both counters start at 9,
     * each side plays FX1 first.
     */
    public static void playSoundAscendantP2(Context context, final int boardsize) {
        if (FxSounds) {
            // Taken from counterP2 only. The first player's counter is never touched here, so the
            // two can start from different values.
            final int step = counterP2--;
            final Thread streamThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    int soundID = FX9;

                    switch (boardsize) {
                        case 4:
                            switch (step) {
                                case 1:
                                    soundID = FX9;
                                    break;
                                case 2:
                                    soundID = FX8;
                                    break;
                                case 3:
                                    soundID = FX7;
                                    break;
                                case 4:
                                    soundID = FX6;
                                    break;
                                default:
                                    soundID = FX9;
                                    break;
                            }
                            break;
                        case 9:
                            switch (step) {
                                case 1:
                                    soundID = FX9;
                                    break;
                                case 2:
                                    soundID = FX8;
                                    break;
                                case 3:
                                    soundID = FX7;
                                    break;
                                case 4:
                                    soundID = FX6;
                                    break;
                                case 5:
                                    soundID = FX5;
                                    break;
                                case 6:
                                    soundID = FX4;
                                    break;
                                case 7:
                                    soundID = FX3;
                                    break;
                                case 8:
                                    soundID = FX2;
                                    break;
                                case 9:
                                    soundID = FX1;
                                    break;
                                default:
                                    soundID = FX9;
                                    break;
                            }
                            break;
                        case 16:
                            switch (step) {
                                case 1:
                                    soundID = FX9;
                                    break;
                                case 2:
                                    soundID = FX9;
                                    break;
                                case 3:
                                    soundID = FX8;
                                    break;
                                case 4:
                                    soundID = FX8;
                                    break;
                                case 5:
                                    soundID = FX7;
                                    break;
                                case 6:
                                    soundID = FX7;
                                    break;
                                case 7:
                                    soundID = FX6;
                                    break;
                                case 8:
                                    soundID = FX6;
                                    break;
                                case 9:
                                    soundID = FX5;
                                    break;
                                case 10:
                                    soundID = FX5;
                                    break;
                                case 11:
                                    soundID = FX4;
                                    break;
                                case 12:
                                    soundID = FX4;
                                    break;
                                case 13:
                                    soundID = FX3;
                                    break;
                                case 14:
                                    soundID = FX3;
                                    break;
                                case 15:
                                    soundID = FX2;
                                    break;
                                case 16:
                                    soundID = FX2;
                                    break;
                                default:
                                    soundID = FX9;
                                    break;
                            }
                            break;
                    }

                    Log.i("SOUNDS", "FX: " + step + " loaded: " + soundsLoaded);

                    if (soundsLoaded) {
                        getUserSettingsSound();
                        SP.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });
            streamThread.start();
        }
    }

    /**
     * Unlike playSound, this plays on the calling thread. It reads one entry of aleatoriosPreGem
     * at the shared position counterUI, plays the matching tone, and then moves the position on by
     * one, wrapping after 24. Twenty-five calls therefore cover the whole array once.
     */
    public static void playSoundCycleUI(Context context) {

        if (FxSounds) {
            int soundID;

            // counterUI has to be between 0 and 24 here. The wrap below keeps it there, and
            // nuevoAleatorio leaves a value from its min to max range, 4 to 8 when called from
            // fillRandom. An entry of 6 selects FX7.
            switch (aleatoriosPreGem[counterUI]) {
                case 0:
                    soundID = FX1;
                    break;
                case 1:
                    soundID = FX2;
                    break;
                case 2:
                    soundID = FX3;
                    break;
                case 3:
                    soundID = FX4;
                    break;
                case 4:
                    soundID = FX5;
                    break;
                case 5:
                    soundID = FX6;
                    break;
                case 6:
                    soundID = FX7;
                    break;
                case 7:
                    soundID = FX8;
                    break;
                case 8:
                    soundID = FX9;
                    break;
                default:
                    // Entries outside 0 to 8 fall back to FX1.
                    soundID = FX1;
            }

            if (soundsLoaded) {
                getUserSettingsSound();
                SP.play(soundID, volume, volume, 1, 0, 1f);
            }
            // The position advances even when soundsLoaded is false, so the cycle keeps moving
            // through the array while nothing can be heard.
            counterUI++;
            if (counterUI > 24) {
                counterUI = 0;
            }
        }
    }

    /**
     * Same mapping and wrap as playSoundCycleUI but over aleatoriosPreGemGame. It also reads and
     * advances counterUI, so UI and game calls share one position: a UI call at index 3 makes the
     * next game call read index 4.
     */
    public static void playSoundCycleGame(Context context) {

        if (FxSounds) {
            int soundID;

            // The index is the same counterUI the UI cycle moves, not a separate game counter.
            switch (aleatoriosPreGemGame[counterUI]) {
                case 0:
                    soundID = FX1;
                    break;
                case 1:
                    soundID = FX2;
                    break;
                case 2:
                    soundID = FX3;
                    break;
                case 3:
                    soundID = FX4;
                    break;
                case 4:
                    soundID = FX5;
                    break;
                case 5:
                    soundID = FX6;
                    break;
                case 6:
                    soundID = FX7;
                    break;
                case 7:
                    soundID = FX8;
                    break;
                case 8:
                    soundID = FX9;
                    break;
                default:
                    soundID = FX1;
            }

            if (soundsLoaded) {
                getUserSettingsSound();
                SP.play(soundID, volume, volume, 1, 0, 1f);
            }
            counterUI++;
            if (counterUI > 24) {
                counterUI = 0;
            }
        }
    }

    /**
     * Option 0 applies the normal typeface, 1 the bold one and 2 the animated one. Any other
     * option, or a typeface still null, leaves the view's current typeface unchanged.
     */
    public static void loadFont(int option, TextView v) {

        switch (option) {
            case 0:
                if (fontNormal != null) {
                    v.setTypeface(fontNormal);
                }
                break;

            case 1:
                if (fontBold != null) {
                    v.setTypeface(fontBold);
                }
                break;

            case 2:
                if (fontAnim != null) {
                    v.setTypeface(fontAnim);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns a random int from min to max inclusive that differs from the current counterUI, then
     * stores it in counterUI. Consecutive results therefore never repeat, but each call also moves
     * the index the cycle sound helpers use. max must be at least min, or nextInt gets a bound of
     * 0 or less and throws; with min equal to max and equal to counterUI, the redraw loop never
     * ends.
     */
    public static int nuevoAleatorio(int min, int max) {
        // nextInt(n) returns 0 to n-1, so adding min gives min to max; for (4, 8) it draws from 0
        // to 4 and yields 4 to 8.
        int randomNum = rand.nextInt((max - min) + 1) + min;
        // Compared with whatever counterUI holds now: the previous draw, or a cycle position if a
        // cycle helper ran since. A draw of 6 after a 6 is thrown away and retried.
        while (randomNum == counterUI) {
            randomNum = rand.nextInt((max - min) + 1) + min;
        }
        counterUI = randomNum;
        return randomNum;
    }

    /**
     * Fills the first 25 slots of each array with values from 4 to 8, and no value equals the one
     * before it. Because nuevoAleatorio carries its last value in counterUI, array2[0] also
     * differs from array[24]. Both arrays must have at least 25 slots, or an
     * ArrayIndexOutOfBoundsException is thrown partway through with the earlier slots already
     * written. counterUI ends holding array2[24].
     */
    public static void fillRandom(int[] array, int[] array2) {

        long timestamp = System.currentTimeMillis();

        for (int i = 0; i < 25; i++) {
            array[i] = nuevoAleatorio(4, 8);
        }

        for (int i = 0; i < 25; i++) {
            array2[i] = nuevoAleatorio(4, 8);
        }
    }

    /**
     * Each call opens the helper and database again and replaces db, daoMaster and daoSession.
     * Sessions handed out earlier keep pointing at the old objects. getWritableDatabase creates
     * the file on first use, so this can run schema creation and should not be called on a path
     * where disk access must be avoided.
     */
    public static void initGreenDaoSession(Context context) {
        //DBB helper inicializa base de datos y versiones
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(
                context, "mastertap88.db", null);
        // db es el manejador que me conecta a la base de datos
        db = helper.getWritableDatabase();
        // daoMaster es la clase que me ayuda a conectarme a mi base de datos
        daoMaster = new DaoMaster(db);
        // daoSession es la sesión desde la cual puedo insertar, borrar, consultar
        // algún registro en la base
        daoSession = daoMaster.newSession();
    }

    /**
     * Lazily creates the shared session on the first call. Later calls ignore the context and
     * return the same session until initGreenDaoSession is called again.
     */
    public static DaoSession getDaoSession(Context context) {
        if (daoSession==null){
            initGreenDaoSession(context);
        }
        return daoSession;
    }


    /**
     * Buzzes once for VolumenVibration only when Vibration is true and a Vibrator has been
     * assigned; otherwise it does nothing.
     */
    public static void vibrate(Context context) {
        if (Vibration)
            if (vibrator != null) {
                vibrator.vibrate(VolumenVibration);
            }
    }

    /**
     * Shows a modal notice whose only button cancels it. show() needs a context that can host a
     * window, such as an Activity.
     */
    public static void coomingSoonDialog(Context mContext) {
        ContextThemeWrapper themedContext;
        // The device-default theme is used from SDK level 11 upward, and the light no-title theme
        // on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            themedContext = new ContextThemeWrapper(mContext,
                    android.R.style.Theme_DeviceDefault);
        else themedContext = new ContextThemeWrapper(mContext,
                android.R.style.Theme_Light_NoTitleBar);

        // prepare the alert box
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);

        // set the message to display
        builder.setTitle(R.string.COOMING_SOON);
        builder.setMessage(R.string.COOMING_SOON_DESC);

        // add a button
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    // cancel dismisses the dialog and fires any cancel listener; none is set, so
                    // this only closes it.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }

                });

        // Title, message and icon are resource ids, so the text comes from the app's string
        // resources for the current locale.
        builder.setIcon(R.drawable.ic_launcher);

        // show the alert box
        builder.show();
    }

    /**
     * Dialog for a lost Play Games connection. The positive button restarts the flow by finishing
     * the given activity and opening UI_Activity with a fade transition. The negative button only
     * closes the dialog and leaves the activity running.
     */
    public static void gplayErrorDialog(final Activity activity) {
        ContextThemeWrapper themedContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            themedContext = new ContextThemeWrapper(activity,
                    android.R.style.Theme_DeviceDefault);
        else themedContext = new ContextThemeWrapper(activity,
                android.R.style.Theme_Light_NoTitleBar);

        // prepare the alert box
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);

        // set the message to display
        builder.setTitle(R.string.gplay_no_connected_title);
        builder.setMessage(R.string.gplay_no_connected);

        // add a button
        builder.setPositiveButton(R.string.gplay_connect,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        try {
                            // finish only marks the activity to close, so starting UI_Activity
                            // right after still works. overridePendingTransition must come after
                            // startActivity to apply to this switch. Any exception from these
                            // steps is printed and dropped, leaving the dialog already closed.
                            activity.finish();
                            activity.startActivity(new Intent(activity, UI_Activity.class));
                            activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

        // Closes the dialog only; the current activity and its connection state stay as they are.
        builder.setNegativeButton(R.string.gplay_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }

                });

        builder.setIcon(R.drawable.ic_launcher);

        // show the alert box
        builder.show();
    }


    /**
     * Plays one of four fixed patterns once, gated by Vibration and vibrator. Any patron value
     * other than 1 to 4 does nothing.
     */
    public static void vibrateEffect(int patron) {
        if (Vibration)
            if (vibrator != null) {
                if (patron == 1) {
                    // Vibrator patterns list a wait, then alternating on and off durations, and a
                    // repeat index of -1 plays them once. With VolumenVibration at 150 this gives
                    // no wait, a 150 ms buzz, a 150 ms pause and another 150 ms buzz.
                    long[] pattern = {0, VolumenVibration, VolumenVibration, VolumenVibration};
                    vibrator.vibrate(pattern, -1);
                } else if (patron == 2) {
                    int corto = 100;
                    int largo = 200;
                    // A 100 ms buzz, a 100 ms pause, then a 200 ms buzz: a short pulse followed by
                    // a long one.
                    long[] pattern = {0, corto, corto, largo};
                    vibrator.vibrate(pattern, -1);
                } else if (patron == 3) {
                    int largo = 200;
                    // Two 200 ms buzzes separated by a 200 ms pause.
                    long[] pattern = {0, largo, largo, largo};
                    vibrator.vibrate(pattern, -1);
                } else if (patron == 4) {
                    int corto = 100;
                    // A single 100 ms buzz with no wait before it.
                    long[] pattern = {0, corto};
                    vibrator.vibrate(pattern, -1);
                }

            }
    }


    /**
     * Builds a comma-joined backup string: 17 StatsGeneral values, each followed by a comma, then
     * 32 StatsModePoints values with no comma after the last. That is 49 fields, which
     * setGameProgressValue reads back as parts[0] to parts[48]. No value may contain a comma,
     * since the reader splits on every comma. getStats must return a StatsGeneral row here; a null
     * one throws NullPointerException at the first getter.
     */
    public static String getGameProgress(Context mContext, String emailPlayer){
        StatsGeneralRepository statsGeneralRepository = new StatsGeneralRepository(mContext);
        StatsGeneral statsGeneral = statsGeneralRepository.getStats(emailPlayer);
        // Values are appended in the exact order setGameProgressValue parses them. Adding,
        // removing or reordering a field here needs the same change to its indices there.
        String gameProgress = "";
        gameProgress+=statsGeneral.getPlayer()+",";
        gameProgress+=statsGeneral.getTotalTimePlay()+",";
        gameProgress+=statsGeneral.getOnePlayerOneHand()+",";
        gameProgress+=statsGeneral.getOnePlayerTwoHands()+",";
        gameProgress+=statsGeneral.getTwoPlayers()+",";
        gameProgress+=statsGeneral.getTournaments()+",";
        gameProgress+=statsGeneral.getCups()+",";
        gameProgress+=statsGeneral.getDexteritys()+",";
        gameProgress+=statsGeneral.getAscendants()+",";
        gameProgress+=statsGeneral.getMemorys()+",";
        gameProgress+=statsGeneral.getTaptaps()+",";
        gameProgress+=statsGeneral.getTapcolors()+",";
        gameProgress+=statsGeneral.getReflex()+",";
        gameProgress+=statsGeneral.getTwoPlayersWins()+",";
        gameProgress+=statsGeneral.getLeftHandWins()+",";
        gameProgress+=statsGeneral.getRightHandWins()+",";
        // The StatsGeneral part always ends with a comma, so the StatsModePoints player value
        // starts at field 17.
        gameProgress+=statsGeneral.getPvpNetWins()+",";

        StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(mContext);
        StatsModePoints statsModePoints = statsModePointsRepository.getStats(emailPlayer);

        // When the player has no StatsModePoints row, the string stops after the 17 general values
        // and their trailing comma.
        if (statsModePoints!=null){
            gameProgress+=statsModePoints.getPlayer()+",";
            gameProgress+=statsModePoints.getSync()+",";
            gameProgress+=statsModePoints.getTotalPoints()+",";
            gameProgress+=statsModePoints.getNextLevel()+",";
            gameProgress+=statsModePoints.getCurrentLevel()+",";
            gameProgress+=statsModePoints.getAboutAchievement()+",";
            gameProgress+=statsModePoints.getFacebookAchievement()+",";
            gameProgress+=statsModePoints.getTwitterAchievement()+",";
            gameProgress+=statsModePoints.getWebAchievement()+",";
            gameProgress+=statsModePoints.getFiveStarsAchievement()+",";
            gameProgress+=statsModePoints.getSingleGame()+",";
            gameProgress+=statsModePoints.getChallenges()+",";
            gameProgress+=statsModePoints.getCups()+",";
            gameProgress+=statsModePoints.getTournaments()+",";
            gameProgress+=statsModePoints.getAscendantEasy()+",";
            gameProgress+=statsModePoints.getAscendantMedium()+",";
            gameProgress+=statsModePoints.getAscendantHard()+",";
            gameProgress+=statsModePoints.getDexterityEasy()+",";
            gameProgress+=statsModePoints.getDexterityMedium()+",";
            gameProgress+=statsModePoints.getDexterityHard()+",";
            gameProgress+=statsModePoints.getMemoryEasy()+",";
            gameProgress+=statsModePoints.getMemoryMedium()+",";
            gameProgress+=statsModePoints.getMemoryHard()+",";
            gameProgress+=statsModePoints.getReflexEasy()+",";
            gameProgress+=statsModePoints.getReflexMedium()+",";
            gameProgress+=statsModePoints.getReflexHard()+",";
            gameProgress+=statsModePoints.getTapTapEasy()+",";
            gameProgress+=statsModePoints.getTapTapMedium()+",";
            gameProgress+=statsModePoints.getTapTapHard()+",";
            gameProgress+=statsModePoints.getTapColorEasy()+",";
            gameProgress+=statsModePoints.getTapColorMedium()+",";
            // Field 48, the last one, has no comma after it, so a full string splits into exactly
            // 49 parts.
            gameProgress+=statsModePoints.getTapColorHard();
        }

        return gameProgress;
    }

    /**
     * Restores a string produced by getGameProgress, replacing each of the two tables with a
     * single row built from it. Each table is replaced only when its own fields all parse. The
     * player values are taken from the string, not from emailPlayer1, so the rows keep the email
     * that was saved.
     */
    public static void setGameProgressValue(Context mContext, String progressValue){
        StatsGeneralRepository statsGeneralRepository = new StatsGeneralRepository(mContext);
        // deleteAll runs only once fields 0–16 have parsed. If any of them fails, the
        // StatsGeneral table is left as it was.
        StatsGeneral statsGeneral = new StatsGeneral();
        // split with no limit keeps interior empty fields but drops trailing empty ones. A null
        // progressValue throws here, before either try block runs.
        String[] parts = progressValue.split(",");
        try {
            statsGeneral.setPlayer(parts[0]);
            // Total play time is read with Long.parseLong; every other general field uses
            // Integer.parseInt and throws on a value outside the int range.
            statsGeneral.setTotalTimePlay(Long.parseLong(parts[1]));
            statsGeneral.setOnePlayerOneHand(Integer.parseInt(parts[2]));
            statsGeneral.setOnePlayerTwoHands(Integer.parseInt(parts[3]));
            statsGeneral.setTwoPlayers(Integer.parseInt(parts[4]));
            statsGeneral.setTournaments(Integer.parseInt(parts[5]));
            statsGeneral.setCups(Integer.parseInt(parts[6]));
            statsGeneral.setDexteritys(Integer.parseInt(parts[7]));
            statsGeneral.setAscendants(Integer.parseInt(parts[8]));
            statsGeneral.setMemorys(Integer.parseInt(parts[9]));
            statsGeneral.setTaptaps(Integer.parseInt(parts[10]));
            statsGeneral.setTapcolors(Integer.parseInt(parts[11]));
            statsGeneral.setReflex(Integer.parseInt(parts[12]));
            statsGeneral.setTwoPlayersWins(Integer.parseInt(parts[13]));
            statsGeneral.setLeftHandWins(Integer.parseInt(parts[14]));
            statsGeneral.setRightHandWins(Integer.parseInt(parts[15]));
            statsGeneral.setPvpNetWins(Integer.parseInt(parts[16]));
            // deleteAll runs before the insert, so after a restore the table holds exactly this
            // one row, whatever players it held before.
            statsGeneralRepository.deleteAll();
            statsGeneralRepository.insert(statsGeneral);
        }catch(Exception e){
            e.printStackTrace();
        }

        try {
            StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(mContext);
            // This block is independent of the first one and again wipes only once all fields
            // have parsed. A progress string saved without a StatsModePoints row splits into only
            // 17 parts, because split drops the trailing empty field. parts[17] then throws and
            // this table is left as it was.
            // The match counters read by updateIncrementalAchievements are not in the string, so
            // after a restore they hold whatever a new StatsModePoints holds.
            StatsModePoints statsModePoints = new StatsModePoints();
            statsModePoints.setPlayer(parts[17]);
            // Boolean.parseBoolean never throws: only "true", in any letter case, becomes true,
            // and any other text becomes false.
            statsModePoints.setSync(Boolean.parseBoolean(parts[18]));
            statsModePoints.setTotalPoints(Integer.parseInt(parts[19]));
            statsModePoints.setNextLevel(Integer.parseInt(parts[20]));
            statsModePoints.setCurrentLevel(Integer.parseInt(parts[21]));
            statsModePoints.setAboutAchievement(Integer.parseInt(parts[22]));
            statsModePoints.setFacebookAchievement(Integer.parseInt(parts[23]));
            statsModePoints.setTwitterAchievement(Integer.parseInt(parts[24]));
            statsModePoints.setWebAchievement(Integer.parseInt(parts[25]));
            statsModePoints.setFiveStarsAchievement(Integer.parseInt(parts[26]));
            statsModePoints.setSingleGame(Integer.parseInt(parts[27]));
            statsModePoints.setChallenges(Integer.parseInt(parts[28]));
            statsModePoints.setCups(Integer.parseInt(parts[29]));
            statsModePoints.setTournaments(Integer.parseInt(parts[30]));
            statsModePoints.setAscendantEasy(Integer.parseInt(parts[31]));
            statsModePoints.setAscendantMedium(Integer.parseInt(parts[32]));
            statsModePoints.setAscendantHard(Integer.parseInt(parts[33]));
            statsModePoints.setDexterityEasy(Integer.parseInt(parts[34]));
            statsModePoints.setDexterityMedium(Integer.parseInt(parts[35]));
            statsModePoints.setDexterityHard(Integer.parseInt(parts[36]));
            statsModePoints.setMemoryEasy(Integer.parseInt(parts[37]));
            statsModePoints.setMemoryMedium(Integer.parseInt(parts[38]));
            statsModePoints.setMemoryHard(Integer.parseInt(parts[39]));
            statsModePoints.setReflexEasy(Integer.parseInt(parts[40]));
            statsModePoints.setReflexMedium(Integer.parseInt(parts[41]));
            statsModePoints.setReflexHard(Integer.parseInt(parts[42]));
            statsModePoints.setTapTapEasy(Integer.parseInt(parts[43]));
            statsModePoints.setTapTapMedium(Integer.parseInt(parts[44]));
            statsModePoints.setTapTapHard(Integer.parseInt(parts[45]));
            statsModePoints.setTapColorEasy(Integer.parseInt(parts[46]));
            statsModePoints.setTapColorMedium(Integer.parseInt(parts[47]));
            statsModePoints.setTapColorHard(Integer.parseInt(parts[48]));
            // As in the first block, the table is emptied and refilled only after parts[48] has
            // parsed, so a string cut short before that leaves the old StatsModePoints rows
            // untouched.
            statsModePointsRepository.deleteAll();
            statsModePointsRepository.insert(statsModePoints);
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    
    
    

    /**
     * Counts one more finished match on the entity passed in: a challenge match when numberPlayers
     * is 2, a single match otherwise. Modes 6 and 8 or 9 also get a tournament or cup match. Each
     * new count goes to incrementalAchievementUpdate with its 1/5/20 or 10/50/100 limits. The
     * counts are stored on statsModePoints and saved by the update at the end; the helpers called
     * in between load and save the row through their own repositories.
     */
    public static void updateIncrementalAchievements(Context mContext, int numberPlayers, int boardSize, int gameMode, StatsModePoints statsModePoints, StatsModePointsRepository statsModePointsRepository){

        if (numberPlayers == 2) {
            // With totalMatchsChallenges at 4, the new count is 5, which reaches the second limit:
            // play_5_pvp_duels gets its last increment and is unlocked, and play_20_pvp_duels is
            // revealed.
            int twoPlayers = statsModePoints.getTotalMatchsChallenges();
            twoPlayers++;
            statsModePoints.setTotalMatchsChallenges(twoPlayers);

            //check achievements PLAY 1, 5 Y 20 pvp
            incrementalAchievementUpdate(mContext, twoPlayers, 1, 5, 20, R.string.achievement_play_1_pvp_duels,
                    R.string.achievement_play_5_pvp_duels, R.string.achievement_play_20_pvp_duels);

        } else {
            // Any numberPlayers other than 2 counts here, including 3. Going from 9 to 10 reaches
            // the first limit of 10, so play_10_games is unlocked and play_50_games revealed.
            int numberGames = statsModePoints.getTotalMatchs();
            numberGames++;
            statsModePoints.setTotalMatchs(numberGames);
            //check achievements PLAY GAMES 10,50,100
            incrementalAchievementUpdate(mContext, numberGames, 10, 50, 100, R.string.achievement_play_10_games,
                    R.string.achievement_play_50_games, R.string.achievement_play_100_games_);
        }


        // Modes not listed here only get the player-count counter above.
        switch (gameMode) {

            case 6: //tournaments
                int tournaments = statsModePoints.getTotalMatchsTournaments();
                tournaments++;
                statsModePoints.setTotalMatchsTournaments(tournaments);
                //check achievements PLAY TOURNAMENTS 10,50,100
                incrementalAchievementUpdate(mContext, tournaments, 10, 50, 100, R.string.achievement_play_10_tournaments,
                        R.string.achievement_play_50_tournaments, R.string.achievement_play_100_tournaments);
                break;
            // Modes 8 and 9 share one cup counter and one set of cup achievements.
            case 8: //cups
            case 9:
                int cups = statsModePoints.getTotalMatchsCups();
                cups++;
                statsModePoints.setTotalMatchsCups(cups);
                //check achievements PLAY CUPS 10,50,100
                incrementalAchievementUpdate(mContext, cups, 10, 50, 100, R.string.achievement_play_10_cups,
                        R.string.achievement_play_50_cups, R.string.achievement_play_100_cups);
                break;

        }

        // Saves the entity that was passed in, with the match counters raised above.
        statsModePointsRepository.update(statsModePoints);
    }

    /**
     * Entry point after a game. When a StatsModePoints row exists for emailPlayer1, it updates the
     * match counters. It then picks the limit set for gameMode and boardSize and checks the tier
     * achievements. Modes 1, 0 and 3 and reflex mode 5 compare finalScore, lower being better.
     * Modes 2 and 4 compare finalTaps, higher being better. Board 4 uses the 2plus2 limits, 9 the
     * 3plus3 and 16 the 4plus4. Other modes or board sizes check no tier achievement.
     */
    public static void updateStatsModePoints(Context mContext, int numberPlayers, int boardSize, int gameMode, long finalScore, int finalTaps){

        StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(mContext);
        StatsModePoints statsModePoints = statsModePointsRepository.getStats(emailPlayer1);

        // A missing row skips only the match counters. The switch below still runs, and
        // unlockAchievement itself does nothing when the row is missing.
        if (statsModePoints!=null) {
            updateIncrementalAchievements(mContext, numberPlayers, boardSize, gameMode, statsModePoints, statsModePointsRepository);
        }
            // Which checkAchievements overload runs depends on argument types. finalScore is long,
            // so it goes to the lower-is-better version. finalTaps and the int TapTap and TapColor
            // limits match the int version exactly, which tests higher-is-better under 999.
            switch (gameMode) {

                case 1: //ascendant
                    switch (boardSize) {
                        case 4: //0

                            checkAchievements(mContext, finalScore, umbralAscendant1_2plus2, umbralAscendant2_2plus2, umbralAscendant3_2plus2,
                                    R.string.achievement_2x2_ascendant_rookie, R.string.achievement_2x2_ascendant_professional, R.string.achievement_2x2_ascendant_master);

                            break;

                        case 9: //1

                            checkAchievements(mContext, finalScore, umbralAscendant1_3plus3, umbralAscendant2_3plus3, umbralAscendant3_3plus3,
                                    R.string.achievement_3x3_ascendant_rookie, R.string.achievement_3x3_ascendant_professional, R.string.achievement_3x3_ascendant_master);

                            break;

                        case 16: //2

                            checkAchievements(mContext, finalScore, umbralAscendant1_4plus4, umbralAscendant2_4plus4, umbralAscendant3_4plus4,
                                    R.string.achievement_4x4_ascendant_rookie, R.string.achievement_4x4_ascendant_professional, R.string.achievement_4x4_ascendant_master);
                            break;
                    }

                    break;

                case 0: //dexterity

                    switch (boardSize) {
                        case 4: //0

                            checkAchievements(mContext, finalScore, umbralDexterity1_2plus2, umbralDexterity2_2plus2, umbralDexterity3_2plus2,
                                    R.string.achievement_2x2_dexterity_rookie, R.string.achievement_2x2_dexterity_professional, R.string.achievement_2x2_dexterity_master);

                            break;

                        case 9: //1

                            checkAchievements(mContext, finalScore, umbralDexterity1_3plus3, umbralDexterity2_3plus3, umbralDexterity3_3plus3,
                                    R.string.achievement_3x3_dexterity_rookie, R.string.achievement_3x3_dexterity_professional, R.string.achievement_3x3_dexterity_master);

                            break;

                        case 16: //2

                            checkAchievements(mContext, finalScore, umbralDexterity1_4plus4, umbralDexterity2_4plus4, umbralDexterity3_4plus4,
                                    R.string.achievement_4x4_dexterity_rookie, R.string.achievement_4x4_dexterity_professional, R.string.achievement_4x4_dexterity_master);
                            break;
                    }

                    break;
                case 2: //taptap

                    switch (boardSize) {
                        case 4: //0

                            // For TapTap on board 4, 26 taps pass only the rookie limit of 25,
                            // while 40 taps pass 25, 30 and 38, so all three tiers are awarded in
                            // order.
                            checkAchievements(mContext, finalTaps, umbralTapTap1_2plus2, umbralTapTap2_2plus2, umbralTapTap3_2plus2,
                                    R.string.achievement_2x2_taptap_rookie, R.string.achievement_2x2_taptap_professional, R.string.achievement_2x2_taptap_master);

                            break;

                        case 9: //1

                            checkAchievements(mContext, finalTaps, umbralTapTap1_3plus3, umbralTapTap2_3plus3, umbralTapTap3_3plus3,
                                    R.string.achievement_3x3_taptap_rookie, R.string.achievement_3x3_taptap_professional, R.string.achievement_3x3_taptap_master);

                            break;

                        case 16: //2

                            checkAchievements(mContext, finalTaps, umbralTapTap1_4plus4, umbralTapTap2_4plus4, umbralTapTap3_4plus4,
                                    R.string.achievement_4x4_taptap_rookie, R.string.achievement_4x4_taptap_professional, R.string.achievement_4x4_taptap_master);
                            break;
                    }

                    break;

                case 3: //memory

                    switch (boardSize) {
                        case 4: //0

                            checkAchievements(mContext, finalScore, umbralMemory1_2plus2, umbralMemory2_2plus2, umbralMemory3_2plus2,
                                    R.string.achievement_2x2_memory_rookie, R.string.achievement_2x2_memory_professional, R.string.achievement_2x2_memory_master);

                            break;

                        case 9: //1

                            checkAchievements(mContext, finalScore, umbralMemory1_3plus3, umbralMemory2_3plus3, umbralMemory3_3plus3,
                                    R.string.achievement_3x3_memory_rookie, R.string.achievement_3x3_memory_professional, R.string.achievement_3x3_memory_master);

                            break;

                        case 16: //2

                            checkAchievements(mContext, finalScore, umbralMemory1_4plus4, umbralMemory2_4plus4, umbralMemory3_4plus4,
                                    R.string.achievement_4x4_memory_rookie, R.string.achievement_4x4_memory_professional, R.string.achievement_4x4_memory_master);
                            break;
                    }

                    break;

                case 4: //tapcolor

                    switch (boardSize) {
                        case 4: //0

                            checkAchievements(mContext, finalTaps, umbralTapColor1_2plus2, umbralTapColor2_2plus2, umbralTapColor3_2plus2,
                                    R.string.achievement_2x2_tapcolor_rookie, R.string.achievement_2x2_tapcolor_professional, R.string.achievement_2x2_tapcolor_master);

                            break;

                        case 9: //1

                            checkAchievements(mContext, finalTaps, umbralTapColor1_3plus3, umbralTapColor2_3plus3, umbralTapColor3_3plus3,
                                    R.string.achievement_3x3_tapcolor_rookie, R.string.achievement_3x3_tapcolor_professional, R.string.achievement_3x3_tapcolor_master);

                            break;

                        case 16: //2

                            checkAchievements(mContext, finalTaps, umbralTapColor1_4plus4, umbralTapColor2_4plus4, umbralTapColor3_4plus4,
                                    R.string.achievement_4x4_tapcolor_rookie, R.string.achievement_4x4_tapcolor_professional, R.string.achievement_4x4_tapcolor_master);
                            break;
                    }

                    break;

                // Reflex picks its stimulus set from the board-size value: 4 for sound, 9 for
                // vibration and 16 for light. Each set has its own achievements and its own
                // StatsModePoints field.
                case 5: //reflex

                    switch (boardSize) {


                        case 4: //0
                            checkAchievements(mContext, finalScore, umbralReflex1_sound, umbralReflex2_sound, umbralReflex3_sound,
                                    R.string.achievement_sound_reflexes_rookie, R.string.achievement_sound_reflexes_professional, R.string.achievement_sound_reflexes_master);

                            break;

                        case 9: //1

                            checkAchievements(mContext, finalScore, umbralReflex1_vibrate, umbralReflex2_vibrate, umbralReflex3_vibrate,
                                    R.string.achievement_vibration_reflexes_rookie, R.string.achievement_vibration_reflexes_professional, R.string.achievement_vibration__reflexes_master);

                            break;

                        case 16: //2

                            checkAchievements(mContext, finalScore, umbralReflex1_light, umbralReflex2_light, umbralReflex3_light,
                                    R.string.achievement_light_reflexes_rookie, R.string.achievement_light_reflexes_professional, R.string.achievement_light_reflexes_master);
                            break;
                    }

                    break;

                default:
                    break;
            }




    }

    /**
     * Adds one to the per-mode play counter on the given entity but does not save it;
     * updateStatsGeneral saves afterwards. A null entity, or a mode outside 0 to 6 and 8 to 9,
     * changes nothing.
     */
    public static void updateStats(Context mContext, int gameMode, StatsGeneral statsGeneral){

        if (statsGeneral!=null) {
            switch (gameMode) {

                case 1: //ascendant
                    statsGeneral.setAscendants(statsGeneral.getAscendants() + 1);
                    break;

                case 0: //dexterity
                    statsGeneral.setDexteritys(statsGeneral.getDexteritys() + 1);
                    break;
                case 2: //taptap
                    statsGeneral.setTaptaps(statsGeneral.getTaptaps() + 1);
                    break;
                case 3: //memory
                    statsGeneral.setMemorys(statsGeneral.getMemorys() + 1);
                    break;
                case 4: //tapcolor
                    statsGeneral.setTapcolors(statsGeneral.getTapcolors() + 1);
                    break;
                case 5: //reflex
                    statsGeneral.setReflex(statsGeneral.getReflex() + 1);
                    break;


                case 6: //tournaments
                    statsGeneral.setTournaments(statsGeneral.getTournaments() + 1);
                    break;
                // Both cup modes, 8 and 9, add to the same cups counter.
                case 8: //cups
                case 9:
                    statsGeneral.setCups(statsGeneral.getCups() + 1);
                    break;

            }

        }

    }

    /**
     * Records one finished game for emailPlayer1. It adds to the player-count counter and the
     * per-mode counter, credits wins for multi-player games, adds newGameDuration to the total
     * play time, and saves the row once. Nothing happens if the row is missing. For numberPlayers
     * 3, winner 0 and a duration of 45000, it raises onePlayerTwoHands, leftHandWins and
     * rightHandWins by 1 each and totalTimePlay by 45000.
     */
    public static void updateStatsGeneral(Context mContext, int numberPlayers, int gameMode, int winner, long newGameDuration){

        StatsGeneralRepository statsGeneralRepository = new StatsGeneralRepository(mContext);
        // Each call loads the row fresh, so it reflects any save made earlier by other helpers.
        StatsGeneral statsGeneral = statsGeneralRepository.getStats(emailPlayer1);

        if (statsGeneral!=null) {

            // 1 counts as one player with one hand, 2 as two players and 3 as one player with two
            // hands. Other values skip this counter but still reach the mode, win and time updates
            // below.
            switch (numberPlayers) {
                case 1:
                    statsGeneral.setOnePlayerOneHand(statsGeneral.getOnePlayerOneHand() + 1);
                    break;
                case 2:
                    statsGeneral.setTwoPlayers(statsGeneral.getTwoPlayers() + 1);
                    break;
                case 3:
                    statsGeneral.setOnePlayerTwoHands(statsGeneral.getOnePlayerTwoHands() + 1);
                    break;
            }

            updateStats(mContext, gameMode, statsGeneral);

            if (numberPlayers > 1) {
                if (numberPlayers == 2) {

                    // Only winner 1 is counted for two-player games; any other winner value adds
                    // no win.
                    switch (winner) {
                        case 1:
                            statsGeneral.setTwoPlayersWins(statsGeneral.getTwoPlayersWins() + 1);
                            break;
                    }

                } else if (numberPlayers == 3) {

                    // In a two-hands game, winner 0 credits both hands, 1 credits the left hand
                    // and 2 the right hand.
                    switch (winner) {
                        case 0:
                            statsGeneral.setLeftHandWins(statsGeneral.getLeftHandWins() + 1);
                            statsGeneral.setRightHandWins(statsGeneral.getRightHandWins() + 1);
                            break;
                        case 1:
                            statsGeneral.setLeftHandWins(statsGeneral.getLeftHandWins() + 1);
                            break;
                        case 2:
                            statsGeneral.setRightHandWins(statsGeneral.getRightHandWins() + 1);
                            break;
                    }

                }
            }


            // The duration is added in whatever unit the caller measures it; the total is kept as
            // a long.
            statsGeneral.setTotalTimePlay(statsGeneral.getTotalTimePlay() + newGameDuration);

            // One save covers every change above, including the mode counter that updateStats set
            // on this same object.
            statsGeneralRepository.update(statsGeneral);
        }





    }



    /**
     * Replays achievements to Play Games from the stored points. It runs only when a row exists,
     * the row's sync flag is false and the client is connected. This method never sets the flag to
     * true, so it replays again on each call while the flag stays false.
     */
    public static void syncAchievements(Context context) {
        Resources res = context.getResources();

        StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(context);
        StatsModePoints statsModePoints = statsModePointsRepository.getStats(emailPlayer1);

        if (statsModePoints != null) {

            boolean connected = false;
            if (UI_Activity.getClient() != null) {
                if (UI_Activity.getClient().isConnected()) {
                    connected = true;
                }
            }

            // Both conditions must hold: a synced row, or a missing or disconnected client, skips
            // the whole replay.
            if (!statsModePoints.getSync() && connected) {

                // Each one-off achievement holds 0 until unlockAchievement adds its 500 once, so
                // any value above 0 means it was earned.
                if (statsModePoints.getAboutAchievement()>0) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_discover_about_section));
                }

                if (statsModePoints.getFacebookAchievement()>0) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_visit_our_facebook));
                }

                if (statsModePoints.getTwitterAchievement()>0) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_visit_our_twitter));
                }

                if (statsModePoints.getWebAchievement()>0) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_visit_www_outofpixel_com));
                }

                if (statsModePoints.getFiveStarsAchievement()>0) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_vote_us_at_google_play));
                }

                // For each mode field, the tiers are at least 1500 for rookie, at least 3000 for
                // professional and exactly 5000 for master. These match the totals after
                // unlockAchievement adds 1500, 1500 and 2000 in turn, so a field at 3000 unlocks
                // rookie and professional.
                if (statsModePoints.getAscendantEasy()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_ascendant_rookie));
                }

                if (statsModePoints.getAscendantEasy()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_ascendant_professional));
                }

                // Master needs exactly 5000, where the lower tiers use at least. Sums built by
                // unlockAchievement can only be 0, 1500, 3000 or 5000; a restored value such as
                // 5500 would unlock rookie and professional but not master.
                if (statsModePoints.getAscendantEasy()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_ascendant_master));
                }

                if (statsModePoints.getAscendantMedium()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_ascendant_master));
                }

                if (statsModePoints.getAscendantMedium()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_ascendant_professional));
                }

                if (statsModePoints.getAscendantMedium()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_ascendant_rookie));
                }

                if (statsModePoints.getAscendantHard()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_ascendant_master));
                }

                if (statsModePoints.getAscendantHard()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_ascendant_professional));
                }

                if (statsModePoints.getAscendantHard()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_ascendant_rookie));
                }

                if (statsModePoints.getDexterityEasy()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_dexterity_master));
                }

                if (statsModePoints.getDexterityEasy()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_dexterity_professional));
                }

                if (statsModePoints.getDexterityEasy()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_dexterity_rookie));
                }

                if (statsModePoints.getDexterityMedium()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_dexterity_master));
                }

                if (statsModePoints.getDexterityMedium()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_dexterity_professional));
                }

                if (statsModePoints.getDexterityMedium()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_dexterity_rookie));
                }

                if (statsModePoints.getDexterityHard()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_dexterity_master));
                }

                if (statsModePoints.getDexterityHard()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_dexterity_professional));
                }

                if (statsModePoints.getDexterityHard()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_dexterity_rookie));
                }

                if (statsModePoints.getMemoryEasy()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_memory_master));
                }

                if (statsModePoints.getMemoryEasy()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_memory_professional));
                }

                if (statsModePoints.getMemoryEasy()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_memory_rookie));
                }

                if (statsModePoints.getMemoryMedium()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_memory_master));
                }

                if (statsModePoints.getMemoryMedium()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_memory_professional));
                }

                if (statsModePoints.getMemoryMedium()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_memory_rookie));
                }

                if (statsModePoints.getMemoryHard()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_memory_master));
                }

                if (statsModePoints.getMemoryHard()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_memory_professional));
                }

                if (statsModePoints.getMemoryHard()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_memory_rookie));
                }

                if (statsModePoints.getReflexEasy()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_sound_reflexes_master));
                }

                if (statsModePoints.getReflexEasy()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_sound_reflexes_professional));
                }

                if (statsModePoints.getReflexEasy()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_sound_reflexes_rookie));
                }

                if (statsModePoints.getReflexMedium()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_vibration__reflexes_master));
                }

                if (statsModePoints.getReflexMedium()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_vibration_reflexes_professional));
                }

                if (statsModePoints.getReflexMedium()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_vibration_reflexes_rookie));
                }

                if (statsModePoints.getReflexHard()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_light_reflexes_master));
                }

                if (statsModePoints.getReflexHard()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_light_reflexes_professional));
                }

                if (statsModePoints.getReflexHard()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_light_reflexes_rookie));
                }

                if (statsModePoints.getTapTapEasy()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_taptap_master));
                }

                if (statsModePoints.getTapTapEasy()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_taptap_professional));
                }

                if (statsModePoints.getTapTapEasy()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_taptap_rookie));
                }

                if (statsModePoints.getTapTapMedium()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_taptap_master));
                }

                if (statsModePoints.getTapTapMedium()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_taptap_professional));
                }

                if (statsModePoints.getTapTapMedium()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_taptap_rookie));
                }

                if (statsModePoints.getTapTapHard()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_taptap_master));
                }

                if (statsModePoints.getTapTapHard()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_taptap_professional));
                }

                if (statsModePoints.getTapTapHard()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_taptap_rookie));
                }

                if (statsModePoints.getTapColorEasy()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_tapcolor_master));
                }

                if (statsModePoints.getTapColorEasy()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_tapcolor_professional));
                }

                if (statsModePoints.getTapColorEasy()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_2x2_tapcolor_rookie));
                }

                if (statsModePoints.getTapColorMedium()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_tapcolor_master));
                }

                if (statsModePoints.getTapColorMedium()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_tapcolor_professional));
                }

                if (statsModePoints.getTapColorMedium()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_3x3_tapcolor_rookie));
                }

                if (statsModePoints.getTapColorHard()==5000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_tapcolor_master));
                }

                if (statsModePoints.getTapColorHard()>=3000) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_tapcolor_professional));
                }

                if (statsModePoints.getTapColorHard()>=1500) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_4x4_tapcolor_rookie));
                }

                // singleGame grows by 15 per game through unlockAchievementIncremental, so 150,
                // 750 and 1500 stand for 10, 50 and 100 games. Only the highest tier reached is
                // touched. With 555 points, the 150 branch unlocks play_10_games and sets its
                // steps to 555 / 15 = 37.
                if (statsModePoints.getSingleGame()==1500) {
                    Games.Achievements.reveal(UI_Activity.getClient(), res.getString(R.string.achievement_play_100_games_));
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_play_100_games_));
                    // Dividing by 15 turns the stored points back into a game count, so 1500 sets
                    // 100 steps.
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_100_games_), statsModePoints.getSingleGame()/15);

                } else if (statsModePoints.getSingleGame()>=750) {
                    Games.Achievements.reveal(UI_Activity.getClient(), res.getString(R.string.achievement_play_50_games));
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_play_50_games));
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_50_games), statsModePoints.getSingleGame()/15);

                } else if (statsModePoints.getSingleGame()>=150) {
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_play_10_games));
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_10_games), statsModePoints.getSingleGame()/15);

                } else if (statsModePoints.getSingleGame()>0) {
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_10_games), statsModePoints.getSingleGame()/15);
                }

                // Tournaments and cups add 20 points per match, so 200, 1000 and 2000 stand for
                // 10, 50 and 100 matches, and dividing by 20 gives the step count: 1000 points set
                // 50 steps on play_50_tournaments.
                if (statsModePoints.getTournaments()==2000) {

                    Games.Achievements.reveal(UI_Activity.getClient(), res.getString(R.string.achievement_play_100_tournaments));
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_play_100_tournaments));
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_100_tournaments), statsModePoints.getTournaments()/20);

                } else if (statsModePoints.getTournaments()>=1000) {
                    Games.Achievements.reveal(UI_Activity.getClient(), res.getString(R.string.achievement_play_50_tournaments));
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_play_50_tournaments));
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_50_tournaments), statsModePoints.getTournaments()/20);

                } else if (statsModePoints.getTournaments()>=200) {
                    Games.Achievements.reveal(UI_Activity.getClient(), res.getString(R.string.achievement_play_10_tournaments));
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_play_10_tournaments));
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_10_tournaments), statsModePoints.getTournaments()/20);

                } else if (statsModePoints.getTournaments()>0) {
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_10_tournaments), statsModePoints.getTournaments()/20);
                }

                if (statsModePoints.getCups()==2000) {
                    Games.Achievements.reveal(UI_Activity.getClient(), res.getString(R.string.achievement_play_100_cups));
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_play_100_cups));
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_100_cups), statsModePoints.getCups()/20);

                } else if (statsModePoints.getCups()>=1000) {
                    Games.Achievements.reveal(UI_Activity.getClient(), res.getString(R.string.achievement_play_50_cups));
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_play_50_cups));
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_50_cups), statsModePoints.getCups()/20);

                } else if (statsModePoints.getCups()>=200) {
                    Games.Achievements.reveal(UI_Activity.getClient(), res.getString(R.string.achievement_play_10_cups));
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_play_10_cups));
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_10_cups), statsModePoints.getCups()/20);

                } else if (statsModePoints.getCups()>0) {
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_10_cups), statsModePoints.getCups()/20);
                }

                // Challenges add 100 points per duel, so 100, 500 and 2000 stand for 1, 5 and 20
                // duels, and dividing by 100 gives the steps: 700 points fall in the 500 branch
                // and set 7 steps on play_5_pvp_duels.
                if (statsModePoints.getChallenges()==2000) {
                    Games.Achievements.reveal(UI_Activity.getClient(), res.getString(R.string.achievement_play_20_pvp_duels));
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_play_20_pvp_duels));
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_20_pvp_duels), statsModePoints.getChallenges()/100);

                } else if (statsModePoints.getChallenges()>=500) {
                    Games.Achievements.reveal(UI_Activity.getClient(), res.getString(R.string.achievement_play_5_pvp_duels));
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_play_5_pvp_duels));
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_5_pvp_duels), statsModePoints.getChallenges()/100);

                } else if (statsModePoints.getChallenges()>=100) {
                    Games.Achievements.reveal(UI_Activity.getClient(), res.getString(R.string.achievement_play_1_pvp_duels));
                    Games.Achievements.unlock(UI_Activity.getClient(), res.getString(R.string.achievement_play_1_pvp_duels));
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_1_pvp_duels), statsModePoints.getChallenges()/100);

                } else if (statsModePoints.getChallenges()>0) {
                    Games.Achievements.setSteps(UI_Activity.getClient(), res.getString(R.string.achievement_play_1_pvp_duels), statsModePoints.getChallenges()/100);
                }
            }

        }
    }

    /**
     * Resets local data for a fresh start. It empties StatsGeneral, StatsModePoints and
     * PlayersNames and seeds each with starting rows under the current emailPlayer1, plus
     * emailPlayer2 for the names. It then stores the default second-player name in the
     * preferences. Leaderboard tables are not touched; resetLeaderBoards clears those.
     */
    public static void initialDatabaseValues(Context mContext, SharedPreferences preferences) {


        StatsGeneralRepository statsGeneralRepository = new StatsGeneralRepository(mContext);
        // Each table is emptied before its seed, so repeated calls leave one set of starting rows
        // rather than duplicates.
        statsGeneralRepository.deleteAll();
        statsGeneralRepository.setInitialValues(emailPlayer1);

        StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(mContext);
        statsModePointsRepository.deleteAll();
        statsModePointsRepository.setInitialValues(emailPlayer1);

        PlayersNamesRepository playersNamesRepository = new PlayersNamesRepository(mContext);
        playersNamesRepository.deleteAll();
        playersNamesRepository.setInitialValues(emailPlayer1, emailPlayer2);

        // apply writes the preference in the background and returns at once; the new value can be
        // read back from the same preferences object right away.
        preferences.edit().putString("namePlayer2", "Player2" ).apply();

    }

    /**
     * Empties all nine local leaderboard tables one after another. Player stats, names and
     * achievement points are left as they are.
     */
    public static void resetLeaderBoards(Context mContext) {
        LeaderboardDexterityRepository leaderboardDexterityRepository = new LeaderboardDexterityRepository(mContext);
        LeaderboardAscendentRepository leaderboardAscendentRepository = new LeaderboardAscendentRepository(mContext);
        LeaderboardMemoryRepository leaderboardMemoryRepository = new LeaderboardMemoryRepository(mContext);
        LeaderboardTapColorRepository leaderboardTapColorRepository = new LeaderboardTapColorRepository(mContext);
        LeaderboardTapTapRepository leaderboardTapTapRepository = new LeaderboardTapTapRepository(mContext);
        LeaderboardReflexRepository leaderboardReflexRepository = new LeaderboardReflexRepository(mContext);
        LeaderboardTournamentRepository leaderboardTournamentRepository = new LeaderboardTournamentRepository(mContext);
        LeaderboardLogicCupRepository leaderboardLogicCupRepository = new LeaderboardLogicCupRepository(mContext);
        LeaderboardTouchCupRepository leaderboardTouchCupRepository = new LeaderboardTouchCupRepository(mContext);

        leaderboardDexterityRepository.deleteAll();
        leaderboardAscendentRepository.deleteAll();
        leaderboardMemoryRepository.deleteAll();
        leaderboardTapColorRepository.deleteAll();
        leaderboardTapTapRepository.deleteAll();
        leaderboardReflexRepository.deleteAll();
        leaderboardTournamentRepository.deleteAll();
        leaderboardLogicCupRepository.deleteAll();
        leaderboardTouchCupRepository.deleteAll();
    }

    /**
     * Moves the first-connection email into the names table, then StatsModePoints, then
     * StatsGeneral. Each step runs only if the one before returned true, so a failure in the names
     * table changes nothing else. A failure later leaves the earlier tables already switched.
     */
    public static void firstGplayGamesConecction(Context mContext, String newEmail){
        PlayersNamesRepository playersNamesRepository = new PlayersNamesRepository(mContext);
        StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(mContext);
        StatsGeneralRepository statsGeneralRepository = new StatsGeneralRepository(mContext);

        boolean result;

        // The result of each repository call decides whether the next table is tried, and the
        // final value decides which message is logged.
        result = playersNamesRepository.changeFirstConnectionEmail(newEmail);
        if (result) {
            result = statsModePointsRepository.changeFirstConnectionEmail(newEmail);
        }
        if (result) {
            result = statsGeneralRepository.changeFirstConnectionEmail(newEmail);
        }

        if (result) {
            Log.d(TAG, "SET FIRST CONNECTION EMAIL IN ALL TABLES");
        } else {
            Log.d(TAG, "FAIL TO FIRST CONNECTION EMAIL IN ALL TABLES");

        }

        // emailPlayer1 is reloaded from the active names row whether or not the switch succeeded,
        // so later stats lookups use whatever that row now holds.
        loadActivePlayerEmail(mContext);

    }

    /**
     * Looks the name up directly by the given email; it does not consult emailPlayer1.
     */
    public static String getPlayerNameByEmail(Context mContext, String email){
        PlayersNamesRepository playersNamesRepository = new PlayersNamesRepository(mContext);
        return playersNamesRepository.getPlayerNameByEmail(email);
    }

    /**
     * Renames the row keyed by the current emailPlayer1, so loadActivePlayerEmail must have run
     * after any player switch for the right row to change.
     */
    public static void changeActivePlayerName(Context mContext, String newName){
        PlayersNamesRepository playersNamesRepository = new PlayersNamesRepository(mContext);
        playersNamesRepository.changeActivePlayerName(newName, emailPlayer1);
    }

    /**
     * Uses the same repository rename with emailPlayer2 as the key, so the second player's name is
     * changed without touching the active player.
     */
    public static void changePlayer2Name(Context mContext, String newName){
        PlayersNamesRepository playersNamesRepository = new PlayersNamesRepository(mContext);
        playersNamesRepository.changeActivePlayerName(newName, emailPlayer2);
    }


    /**
     * Copies the active PlayersNames row's email into emailPlayer1, which every stats helper uses
     * as its key. The names table must hold an active row; if getActivePlayer returns null,
     * reading the email throws NullPointerException.
     */
    public static void loadActivePlayerEmail(Context context){
        PlayersNamesRepository playersNamesRepository = new PlayersNamesRepository(context);
        PlayersNames activePlayer = playersNamesRepository.getActivePlayer();
        emailPlayer1= activePlayer.getPlayerEmail();
        Log.d("playername", emailPlayer1);
    }

    public static void changeActivePlayer(Context context, String newActivePlayerName, String newActivePlayerEmail){

        // Saved before the reload below, which overwrites emailPlayer1; it is the key under which
        // the current stats rows are stored.
        String oldActivePlayerEmail = emailPlayer1;

        PlayersNamesRepository playersNamesRepository = new PlayersNamesRepository(context);
        StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(context);
        StatsGeneralRepository statsGeneralRepository = new StatsGeneralRepository(context);

        boolean result;

        result = playersNamesRepository.changeActivePlayer(newActivePlayerName, newActivePlayerEmail);

        // Only after the names table accepts the new active player is emailPlayer1 reloaded and
        // both stats tables moved from the old email key to the new one. If the names change
        // fails, all three tables and emailPlayer1 stay as they were.
        if (result) {
            loadActivePlayerEmail(context);
            statsModePointsRepository.changeActivePlayer(oldActivePlayerEmail, emailPlayer1);
            statsGeneralRepository.changeActivePlayer(oldActivePlayerEmail, emailPlayer1);

        }

        if (result) {
            Log.d(TAG, "CHANGE ACTIVE PLAYER OK");
        } else {
            Log.d(TAG, "CHANGE ACTIVE PLAYER FAILURE OR SAME ACCOUNT");

        }

    }

    /**
     * Recomputes the active player's total points, level and points to the next level, saves them
     * and returns the level. It returns 0 when the row is missing or the total is not above zero;
     * in that case only the total is saved.
     */
    public static int updatePlayerLevel(Context context) {

        int newLevel = 0;

        StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(context);
        StatsModePoints statsMorePoints = statsModePointsRepository.getStats(emailPlayer1);
        int currentPoints;

        if (statsMorePoints != null) {
            // Sums 27 point fields: the five one-off achievements, the four match-count fields and
            // the 18 mode-and-tier fields. Saved match counters such as totalMatchs are not
            // included.
            currentPoints = statsMorePoints.getAboutAchievement() + statsMorePoints.getFacebookAchievement() + statsMorePoints.getTwitterAchievement() +
                    statsMorePoints.getWebAchievement() + statsMorePoints.getFiveStarsAchievement() +
                    statsMorePoints.getSingleGame() + statsMorePoints.getChallenges() +
                    statsMorePoints.getCups() + statsMorePoints.getTournaments() +
                    statsMorePoints.getAscendantEasy() + statsMorePoints.getAscendantMedium() + statsMorePoints.getAscendantHard() +
                    statsMorePoints.getDexterityEasy() + statsMorePoints.getDexterityMedium() + statsMorePoints.getDexterityHard() +
                    statsMorePoints.getMemoryEasy() + statsMorePoints.getMemoryMedium() + statsMorePoints.getMemoryHard() +
                    statsMorePoints.getReflexEasy() + statsMorePoints.getReflexMedium() + statsMorePoints.getReflexHard() +
                    statsMorePoints.getTapTapEasy() + statsMorePoints.getTapTapMedium() + statsMorePoints.getTapTapHard() +
                    statsMorePoints.getTapColorEasy() + statsMorePoints.getTapColorMedium() + statsMorePoints.getTapColorHard();

            statsMorePoints.setTotalPoints(currentPoints);

            if (statsMorePoints.getTotalPoints() > 0) {
                // Integer division gives one level per 10000 points: 23500 points is level 2.
                newLevel = statsMorePoints.getTotalPoints()/10000;
                statsMorePoints.setCurrentLevel(newLevel);

                // Up to level 9, the target is the next multiple of 10000. From level 10 on it
                // stays at 100000, so the remaining value stored below becomes zero or negative:
                // 125000 points is level 12 with -25000 remaining.
                int nextLevel = 100000;
                if (newLevel < 10) {
                    nextLevel = (newLevel + 1) * 10000;
                }

                // For 23500 points the target is 30000, so 6500 is stored as the points still
                // needed.
                statsMorePoints.setNextLevel(nextLevel - statsMorePoints.getTotalPoints());

            }

            statsModePointsRepository.update(statsMorePoints);

        }

        return newLevel;
    }

    /**
     * Sends one match to the incremental achievement tier that selectorParam falls in. Counts up
     * to limit1 feed ach1, counts up to limit2 feed ach2 and counts up to limit3 feed ach3; counts
     * beyond limit3 change nothing. Each call adds one online step when connected and adds local
     * points through unlockAchievementIncremental. With limits 1, 5 and 20, count 1 unlocks play_1
     * and reveals play_5, count 2 steps play_5, and count 21 does nothing.
     */
    private static void incrementalAchievementUpdate(Context context, int selectorParam, int limit1, int limit2, int limit3, int ach1, int ach2, int ach3){

        StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(context);
        StatsModePoints statsModePoints = statsModePointsRepository.getStats(emailPlayer1);
        Resources res = context.getResources();

        boolean connected = false;
        // The client is read from UI_Activity on every call, and only a client that reports
        // connected allows Play Games calls.
        if (UI_Activity.getClient()!=null) {
            if (UI_Activity.getClient().isConnected()) {
                connected = true;
            }
        }

        if (!connected && statsModePoints!=null) {
            statsModePoints.setSync(false);
        }

        //first limit
        if (selectorParam <= limit1) {

            // Increments the online counter by one step per match, for as long as the count stays
            // inside this tier.
            if (connected) {
                Games.Achievements.increment(UI_Activity.getClient(), res.getString(ach1), 1);
            }

            unlockAchievementIncremental(context, ach1);

            // On the exact limit the tier is unlocked at once and the next tier revealed. A count
            // that skips past the limit between calls misses both of these calls.
            if (selectorParam == limit1 && connected) {
                Games.Achievements.unlockImmediate(UI_Activity.getClient(), res.getString(ach1));
                Games.Achievements.revealImmediate(UI_Activity.getClient(), res.getString(ach2));
            }

            //second limit
        } else if (selectorParam <= limit2) {

            // Counts from limit1 + 1 to limit2 feed the second achievement only; the first tier is
            // not touched again.
            if (connected) {
                Games.Achievements.increment(UI_Activity.getClient(), res.getString(ach2), 1);
            }

            unlockAchievementIncremental(context, ach2);

            if (selectorParam == limit2 && connected) {
                Games.Achievements.unlockImmediate(UI_Activity.getClient(), res.getString(ach2));
                Games.Achievements.revealImmediate(UI_Activity.getClient(), res.getString(ach3));
            }

            //third limit
        } else if (selectorParam <= limit3) {

            // The third tier has no next achievement to reveal, so reaching limit3 only unlocks
            // it.
            if (connected) {
                Games.Achievements.increment(UI_Activity.getClient(), res.getString(ach3), 1);
            }

            unlockAchievementIncremental(context, ach3);

            if (selectorParam == limit3 && connected) {
                Games.Achievements.unlockImmediate(UI_Activity.getClient(), res.getString(ach3));
            }

        }


    }

    /**
     * Adds fixed points for one counted match, chosen by achievement group. Games add 15,
     * tournaments 20, cups 20 and duels 100, so 100 games, 100 tournaments or cups, or 20 duels
     * reach 1500, 2000 or 2000 points. It then saves the row and recomputes the level. The row
     * must exist for emailPlayer1: the switch and save read it without a null check.
     */
    private static void unlockAchievementIncremental(Context context, int idAchievement){

        StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(context);
        StatsModePoints statsModePoints = statsModePointsRepository.getStats(emailPlayer1);
        Resources res = context.getResources();

        boolean connected = false;
        if (UI_Activity.getClient() != null) {
            if (UI_Activity.getClient().isConnected()) {
                connected = true;
            }
        }

        // Clearing sync on the row saved below makes syncAchievements replay from these points
        // once the client is connected again.
        if (!connected && statsModePoints!=null){
            statsModePoints.setSync(false);
        }

        // Ids outside the twelve listed leave the points unchanged, but the row is still saved and
        // the level recomputed.
        switch (idAchievement){
            //play games
            case R.string.achievement_play_10_games:
            case R.string.achievement_play_50_games:
            case R.string.achievement_play_100_games_:
                statsModePoints.setSingleGame(statsModePoints.getSingleGame()+ 15);
                break;
            //play tournaments
            case R.string.achievement_play_10_tournaments:
            case R.string.achievement_play_50_tournaments:
            case R.string.achievement_play_100_tournaments:
                statsModePoints.setTournaments(statsModePoints.getTournaments()+ 20);
                break;
            //play cups
            case R.string.achievement_play_10_cups:
            case R.string.achievement_play_50_cups:
            case R.string.achievement_play_100_cups:
                statsModePoints.setCups(statsModePoints.getCups()+ 20);
                break;
            //play pvp
            case R.string.achievement_play_1_pvp_duels:
            case R.string.achievement_play_5_pvp_duels:
            case R.string.achievement_play_20_pvp_duels:
                statsModePoints.setChallenges(statsModePoints.getChallenges()+ 100);
                break;
        }

        // Saved before updatePlayerLevel because that method loads the row again and must see the
        // points just added.
        statsModePointsRepository.update(statsModePoints);
        updatePlayerLevel(context);

    }

    /**
     * Awards one local achievement at most once, by points. Each one-off achievement adds 500
     * while its field is 0. Each mode tier adds to its mode-and-difficulty field while the field
     * is below the tier mark: rookie below 1500 adds 1500, professional below 3000 adds 1500, and
     * master below 5000 adds 2000. From 0, rookie then professional then master gives 1500, 3000
     * and 5000. Calling a tier again after it was earned adds nothing.
     */
    private static void unlockAchievement(Context context, int idAchievement){

        StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(context);
        StatsModePoints statsModePoints = statsModePointsRepository.getStats(emailPlayer1);
        Resources res = context.getResources();

        if (statsModePoints != null) {

            boolean connected = false;
            // The tier marks equal the running totals: 1500, then 1500 + 1500 = 3000, then 3000 +
            // 2000 = 5000. A field at the mark of a tier therefore already holds that tier's
            // points.
            int valuePoints1 = 1500;
            int valuePoints2 = 2000;
            int actualPoints;
            int firstCheck = 1500;
            int secondCheck = 3000;
            int thirdCheck = 5000;
            int valuePointNumberGames1AndAbout = 500;
            boolean successAchievement = false;


            if (UI_Activity.getClient() != null) {
                if (UI_Activity.getClient().isConnected()) {
                    connected = true;
                }
            }
            // Offline awards clear the sync flag on the row saved at the end, so syncAchievements
            // can unlock them later from the stored points.
            if (!connected && statsModePoints!=null){
                statsModePoints.setSync(false);
            }

            switch (idAchievement){
                // Each one-off field starts at 0; the first award sets it to 500 and later calls
                // find it nonzero and add nothing.
                case R.string.achievement_discover_about_section:
                    successAchievement =  statsModePoints.getAboutAchievement()==0;
                    if (successAchievement) {
                        statsModePoints.setAboutAchievement(statsModePoints.getAboutAchievement() + valuePointNumberGames1AndAbout);
                    }
                    break;
                case R.string.achievement_visit_our_facebook:
                    successAchievement =  statsModePoints.getFacebookAchievement()==0;
                    if (successAchievement) {
                        statsModePoints.setFacebookAchievement(statsModePoints.getFacebookAchievement() + valuePointNumberGames1AndAbout);
                    }
                    break;
                case R.string.achievement_visit_our_twitter:
                    successAchievement = statsModePoints.getTwitterAchievement()==0;
                    if (successAchievement) {
                        statsModePoints.setTwitterAchievement(statsModePoints.getTwitterAchievement() + valuePointNumberGames1AndAbout);
                    }
                    break;
                case R.string.achievement_visit_www_outofpixel_com:
                    successAchievement = statsModePoints.getWebAchievement()==0;
                    if (successAchievement) {
                        statsModePoints.setWebAchievement(statsModePoints.getWebAchievement() + valuePointNumberGames1AndAbout);
                    }
                    break;
                case R.string.achievement_vote_us_at_google_play:
                    successAchievement = statsModePoints.getFiveStarsAchievement()==0;
                    if (successAchievement) {
                        statsModePoints.setFiveStarsAchievement(statsModePoints.getFiveStarsAchievement() + valuePointNumberGames1AndAbout);
                    }
                    break;

                //ascendant
                case R.string.achievement_2x2_ascendant_rookie:
                    // With AscendantEasy at 0 the rookie check passes and the field becomes 1500;
                    // a second rookie call sees 1500 < 1500 fail and leaves it.
                    actualPoints = statsModePoints.getAscendantEasy();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setAscendantEasy(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_2x2_ascendant_professional:
                    actualPoints = statsModePoints.getAscendantEasy();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setAscendantEasy(actualPoints + valuePoints1);
                    }
                    break;
                // Master passes while the field is below 5000. From 3000 it adds 2000 to reach
                // 5000, after which further master calls add nothing.
                case R.string.achievement_2x2_ascendant_master:
                    actualPoints = statsModePoints.getAscendantEasy();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setAscendantEasy(actualPoints + valuePoints2);
                    }
                    break;
                case R.string.achievement_3x3_ascendant_rookie:
                    actualPoints = statsModePoints.getAscendantMedium();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                    statsModePoints.setAscendantMedium(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_3x3_ascendant_professional:
                    actualPoints = statsModePoints.getAscendantMedium();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                    statsModePoints.setAscendantMedium(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_3x3_ascendant_master:
                    actualPoints = statsModePoints.getAscendantMedium();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setAscendantMedium(actualPoints + valuePoints2);
                    }
                    break;
                case R.string.achievement_4x4_ascendant_rookie:
                    actualPoints = statsModePoints.getAscendantHard();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setAscendantHard(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_4x4_ascendant_professional:
                    actualPoints = statsModePoints.getAscendantHard();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setAscendantHard(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_4x4_ascendant_master:
                    actualPoints = statsModePoints.getAscendantHard();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setAscendantHard(actualPoints + valuePoints2);
                    }
                    break;

                //// dexterity
                case R.string.achievement_2x2_dexterity_rookie:
                    actualPoints = statsModePoints.getDexterityEasy();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setDexterityEasy(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_2x2_dexterity_professional:
                    actualPoints = statsModePoints.getDexterityEasy();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setDexterityEasy(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_2x2_dexterity_master:
                    actualPoints = statsModePoints.getDexterityEasy();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setDexterityEasy(actualPoints + valuePoints2);
                    }
                    break;
                case R.string.achievement_3x3_dexterity_rookie:
                    actualPoints = statsModePoints.getDexterityMedium();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setDexterityMedium(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_3x3_dexterity_professional:
                    actualPoints = statsModePoints.getDexterityMedium();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setDexterityMedium(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_3x3_dexterity_master:
                    actualPoints = statsModePoints.getDexterityMedium();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setDexterityMedium(actualPoints + valuePoints2);
                    }
                    break;
                case R.string.achievement_4x4_dexterity_rookie:
                    actualPoints = statsModePoints.getDexterityHard();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setDexterityHard(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_4x4_dexterity_professional:
                    actualPoints = statsModePoints.getDexterityHard();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setDexterityHard(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_4x4_dexterity_master:
                    actualPoints = statsModePoints.getDexterityHard();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setDexterityHard(actualPoints + valuePoints2);
                    }
                    break;

                //memory
                case R.string.achievement_2x2_memory_rookie:
                    actualPoints = statsModePoints.getMemoryEasy();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setMemoryEasy(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_2x2_memory_professional:
                    actualPoints = statsModePoints.getMemoryEasy();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setMemoryEasy(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_2x2_memory_master:
                    actualPoints = statsModePoints.getMemoryEasy();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setMemoryEasy(actualPoints + valuePoints2);
                    }
                    break;
                case R.string.achievement_3x3_memory_rookie:
                    actualPoints = statsModePoints.getMemoryMedium();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setMemoryMedium(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_3x3_memory_professional:
                    actualPoints = statsModePoints.getMemoryMedium();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setMemoryMedium(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_3x3_memory_master:
                    actualPoints = statsModePoints.getMemoryMedium();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setMemoryMedium(actualPoints + valuePoints2);
                    }
                    break;
                case R.string.achievement_4x4_memory_rookie:
                    actualPoints = statsModePoints.getMemoryHard();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setMemoryHard(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_4x4_memory_professional:
                    actualPoints = statsModePoints.getMemoryHard();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setMemoryHard(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_4x4_memory_master:
                    actualPoints = statsModePoints.getMemoryHard();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setMemoryHard(actualPoints + valuePoints2);
                    }
                    break;

                //TapColor
                case R.string.achievement_2x2_tapcolor_rookie:
                    actualPoints = statsModePoints.getTapColorEasy();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setTapColorEasy(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_2x2_tapcolor_professional:
                    actualPoints = statsModePoints.getTapColorEasy();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setTapColorEasy(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_2x2_tapcolor_master:
                    actualPoints = statsModePoints.getTapColorEasy();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setTapColorEasy(actualPoints + valuePoints2);
                    }
                    break;
                case R.string.achievement_3x3_tapcolor_rookie:
                    actualPoints = statsModePoints.getTapColorMedium();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setTapColorMedium(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_3x3_tapcolor_professional:
                    actualPoints = statsModePoints.getTapColorMedium();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setTapColorMedium(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_3x3_tapcolor_master:
                    actualPoints = statsModePoints.getTapColorMedium();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setTapColorMedium(actualPoints + valuePoints2);
                    }
                    break;
                case R.string.achievement_4x4_tapcolor_rookie:
                    actualPoints = statsModePoints.getTapColorHard();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setTapColorHard(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_4x4_tapcolor_professional:
                    actualPoints = statsModePoints.getTapColorHard();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setTapColorHard(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_4x4_tapcolor_master:
                    actualPoints = statsModePoints.getTapColorHard();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setTapColorHard(actualPoints + valuePoints2);
                    }
                    break;

                //taptap
                case R.string.achievement_2x2_taptap_rookie:
                    actualPoints = statsModePoints.getTapTapEasy();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setTapTapEasy(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_2x2_taptap_professional:
                    actualPoints = statsModePoints.getTapTapEasy();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setTapTapEasy(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_2x2_taptap_master:
                    actualPoints = statsModePoints.getTapTapEasy();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setTapTapEasy(actualPoints + valuePoints2);
                    }
                    break;
                case R.string.achievement_3x3_taptap_rookie:
                    actualPoints = statsModePoints.getTapTapMedium();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setTapTapMedium(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_3x3_taptap_professional:
                    actualPoints = statsModePoints.getTapTapMedium();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setTapTapMedium(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_3x3_taptap_master:
                    actualPoints = statsModePoints.getTapTapMedium();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setTapTapMedium(actualPoints + valuePoints2);
                    }
                    break;
                case R.string.achievement_4x4_taptap_rookie:
                    actualPoints = statsModePoints.getTapTapHard();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setTapTapHard(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_4x4_taptap_professional:
                    actualPoints = statsModePoints.getTapTapHard();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setTapTapHard(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_4x4_taptap_master:
                    actualPoints = statsModePoints.getTapTapHard();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setTapTapHard(actualPoints + valuePoints2);
                    }
                    break;

                //reflex
                case R.string.achievement_sound_reflexes_rookie:
                    actualPoints = statsModePoints.getReflexEasy();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setReflexEasy(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_sound_reflexes_professional:
                    actualPoints = statsModePoints.getReflexEasy();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setReflexEasy(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_sound_reflexes_master:
                    actualPoints = statsModePoints.getReflexEasy();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setReflexEasy(actualPoints + valuePoints2);
                    }
                    break;
                case R.string.achievement_vibration_reflexes_rookie:
                    actualPoints = statsModePoints.getReflexMedium();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setReflexMedium(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_vibration_reflexes_professional:
                    actualPoints = statsModePoints.getReflexMedium();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setReflexMedium(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_vibration__reflexes_master:
                    actualPoints = statsModePoints.getReflexMedium();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setReflexMedium(actualPoints + valuePoints2);
                    }
                    break;
                case R.string.achievement_light_reflexes_rookie:
                    actualPoints = statsModePoints.getReflexHard();
                    successAchievement = actualPoints<firstCheck;
                    if (successAchievement) {
                        statsModePoints.setReflexHard(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_light_reflexes_professional:
                    actualPoints = statsModePoints.getReflexHard();
                    successAchievement = actualPoints<secondCheck;
                    if (successAchievement) {
                        statsModePoints.setReflexHard(actualPoints + valuePoints1);
                    }
                    break;
                case R.string.achievement_light_reflexes_master:
                    actualPoints = statsModePoints.getReflexHard();
                    successAchievement = actualPoints<thirdCheck;
                    if (successAchievement) {
                        statsModePoints.setReflexHard(actualPoints + valuePoints2);
                    }
                    break;

            }

            // Play Games is told only on the call that actually added points, so repeat calls for
            // an earned achievement make no online request.
            if (connected && successAchievement) {
                Games.Achievements.unlockImmediate(UI_Activity.getClient(), res.getString(idAchievement));
            }

            // The row is saved even when nothing changed, and the level recomputed from the saved
            // values.
            statsModePointsRepository.update(statsModePoints);
            updatePlayerLevel(context);
        }
    }

    /**
     * Lower is better here: each tier needs a score above 0 and below its limit, and the three
     * tiers are tried in order rookie, professional, master. The order matters because
     * unlockAchievement's checks depend on the points the earlier tier has just added. On board 4,
     * a memory score of 650 is under 750 and 680 but not under 600, so it awards rookie then
     * professional.
     */
    private static void checkAchievements(Context context, long finalScore, long umbral1, long umbral2, long umbral3, int achievementName1, int achievementName2, int achievementName3){
        // A score of 0 or below awards nothing at any tier.
        if (finalScore<umbral1 && finalScore>0){
            unlockAchievement(context, achievementName1);
        }
        if (finalScore<umbral2 && finalScore>0){
            unlockAchievement(context, achievementName2);
        }
        if (finalScore<umbral3 && finalScore>0){
            unlockAchievement(context, achievementName3);
        }
    }

    /**
     * Higher is better here: each tier needs a tap count above its limit and below 999. The same
     * rookie, professional, master order lets each tier build on the points the one before added.
     * On board 9, TapTap with 36 taps passes 25, 30 and 34, so all three are awarded.
     */
    private static void checkAchievements(Context context, int finalTaps, int umbral1, int umbral2, int umbral3, int achievementName1, int achievementName2, int achievementName3){

        // 999 taps or more award nothing at any tier.
        if (finalTaps>umbral1 && finalTaps < 999) {
            unlockAchievement(context, achievementName1);
        }
        if (finalTaps>umbral2 && finalTaps < 999) {
            unlockAchievement(context, achievementName2);
        }
        if (finalTaps>umbral3 && finalTaps < 999) {
            unlockAchievement(context, achievementName3);
        }
    }

    /**
     * Public entry for a single achievement id, such as the one-off about and rating achievements;
     * each of those adds its 500 points only the first time.
     */
    public static void checkSingleAchievement(Context context, int idAchievement){

        unlockAchievement(context, idAchievement);
    }

    /**
     * Takes its arguments in the order gameMode, numberPlayers, sizeBoard and passes them to
     * updateStatsModePoints, which expects numberPlayers, boardSize, gameMode. Callers must use
     * this method's own order.
     */
    public static void testAchievementPoints(Context mContext, int gameMode, int numberPlayers, int sizeBoard, long score, int taps) {

        updateStatsModePoints(mContext, numberPlayers, sizeBoard, gameMode, score, taps);

    }



}
