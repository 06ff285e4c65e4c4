/*
 * Runs the shared part of a tap-the-lit-cell game screen as a support-library Fragment, for one or
 * two players, on a grid of 4, 9 or 16 cells or on a single cell when gameMode is 5. onCreateView
 * inflates a layout chosen from gamePlayers, gameMode and gameBoardSize, then binds the views and
 * cell buttons. It wires each button so a tap calls actualizarBoard when that cell's activador
 * slot is 1 and addPenalty otherwise, and finally calls iniciarPartida. Game state lives in static
 * fields of UI_Activity and common_assets: scores, taps, penalties, winner and tournament totals,
 * with -1 marking a value that is not in use. At the end, setFinalScoresAndUpdateStats folds
 * penalties into the results, picks the winner, updates stats and writes the local and Google Play
 * leaderboards, and endScreen asks the activity to show the end screen.
 */
package com.games.mastertap.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.LeaderboardAscendent;
import com.games.mastertap.greendao.LeaderboardDexterity;
import com.games.mastertap.greendao.LeaderboardMemory;
import com.games.mastertap.greendao.LeaderboardReflex;
import com.games.mastertap.greendao.LeaderboardTapColors;
import com.games.mastertap.greendao.LeaderboardTapTap;
import com.games.mastertap.greendao.repository.LeaderboardAscendentRepository;
import com.games.mastertap.greendao.repository.LeaderboardDexterityRepository;
import com.games.mastertap.greendao.repository.LeaderboardMemoryRepository;
import com.games.mastertap.greendao.repository.LeaderboardReflexRepository;
import com.games.mastertap.greendao.repository.LeaderboardTapColorRepository;
import com.games.mastertap.greendao.repository.LeaderboardTapTapRepository;
import com.games.mastertap.greendao.repository.PlayersNamesRepository;
import com.games.mastertap.ui.custom_views.CircleButton;
import com.games.mastertap.ui.custom_views.SquareLayout;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import static com.games.mastertap.assets.common_assets.bacgroundMaxTime;
import static com.games.mastertap.assets.common_assets.colorAccent;
import static com.games.mastertap.assets.common_assets.counter;
import static com.games.mastertap.assets.common_assets.counterP2;
import static com.games.mastertap.assets.common_assets.emailPlayer1;
import static com.games.mastertap.assets.common_assets.emailPlayer2;
import static com.games.mastertap.assets.common_assets.getDaoSession;
import static com.games.mastertap.assets.common_assets.loadFont;
import static com.games.mastertap.assets.common_assets.mp;
import static com.games.mastertap.assets.common_assets.updateStatsGeneral;
import static com.games.mastertap.assets.common_assets.updateStatsModePoints;
import static com.games.mastertap.ui.UI_Activity.gameBoardSize;
import static com.games.mastertap.ui.UI_Activity.gameDifficult;
import static com.games.mastertap.ui.UI_Activity.gameMode;
import static com.games.mastertap.ui.UI_Activity.gamePlayers;
import static com.games.mastertap.ui.UI_Activity.penaltyScore;
import static com.games.mastertap.ui.UI_Activity.penaltyScoreP2;
import static com.games.mastertap.ui.UI_Activity.penaltyTaps;
import static com.games.mastertap.ui.UI_Activity.penaltyTapsP2;
import static com.games.mastertap.ui.UI_Activity.score;
import static com.games.mastertap.ui.UI_Activity.scoreP2;
import static com.games.mastertap.ui.UI_Activity.taps;
import static com.games.mastertap.ui.UI_Activity.tapsP2;
import static com.games.mastertap.ui.UI_Activity.totalScoreTournamentCup;
import static com.games.mastertap.ui.UI_Activity.totalScoreTournamentCupP2;
import static com.games.mastertap.ui.UI_Activity.totalTapsTournamentCup;
import static com.games.mastertap.ui.UI_Activity.totalTapsTournamentCupP2;
import static com.games.mastertap.ui.UI_Activity.tournamentP1;
import static com.games.mastertap.ui.UI_Activity.tournamentP2;
import static com.games.mastertap.ui.UI_Activity.winner;

/**
 * The protected methods with empty bodies (iniciarPartida, actualizarBoard, actualizarBoardP2,
 * startGameMarker, stopGameMark) do nothing here, so game logic runs only through overrides.
 * Nothing in this class calls activarCelda, so on its own no cell is ever lit and every tap goes
 * to addPenalty.
 */
public class UI_game_engine extends Fragment {

    /**
     * Activity captured in onCreate. Every view factory, animation load and system-service lookup
     * below uses it, and the fragment lifecycle runs onCreate before onCreateView, so it is set
     * before any of them run.
     */
    protected Context mContext;

    /**
     * Default shared preferences, loaded in onCreate; no later code in this class reads them.
     */
    SharedPreferences preferences;


    protected RelativeLayout gameLayout;
    protected SquareLayout board;
    protected SquareLayout boardP2;
    /**
     * Text switchers whose factories build centred TextViews in the accent colour. gameMarkP2 and
     * the other P2 views are bound only when gamePlayers is above 1, so they stay null in
     * single-player games.
     */
    protected TextSwitcher gameMark;
    protected TextSwitcher gameMarkP2;
    /**
     * Image switchers for the game-mode logo. logoMarkP2 is bound only when gamePlayers is exactly
     * 2, so the left/right layout (3) has no P2 logo here.
     */
    private ImageSwitcher logoMark;
    private ImageSwitcher logoMarkP2;
    protected TextSwitcher countDown;
    protected TextSwitcher countDownP2;
    protected TextView instructions;
    protected ProgressBar progress;
    protected ProgressBar progressP2;
    protected ProgressBar progressP2Center;

    /**
     * One slot per cell: 1 when the cell is lit and a tap counts, 0 otherwise. It is sized to
     * gameBoardSize, or to 1 in the one-cell mode 5. Click handlers index it directly, so slot n
     * belongs to button b(n+1).
     */
    protected int[] activador;
    protected int[] activadorP2;
    /**
     * Allocated in loadUI with the same length as activador. llenarArrayAleatorio can fill it with
     * a shuffled order of cell indexes, but only when its length covers gameBoardSize.
     */
    protected int[] aleatoriosPreGem;
    protected int[] aleatoriosPreGemP2;
    /**
     * Idle colour that desActivarCelda and desActivarCeldaP2 paint a cell with when it goes dark.
     * This class never assigns color or colorP2, so each keeps the int default of 0 unless it is
     * assigned elsewhere.
     */
    protected int color;
    protected int colorP2;

    /**
     * Countdown timers that are cancelled in onPause and onDestroy. Each may still be null if no
     * timer was started, which is why those methods check for null first.
     */
    protected CountDownTimer CuentaLogo;
    protected CountDownTimer Cuenta;
    protected CountDownTimer Cuentatras;

    /**
     * Cell buttons for both players. Only the ones for the current board are bound: b1 to b4, b1
     * to b9, b1 to b16, or b1 alone in mode 5. The rest stay null, so every switch over cells has
     * to stay within the board's size.
     */
    protected CircleButton b1;
    protected CircleButton b1P2;
    protected CircleButton b2;
    protected CircleButton b2P2;
    protected CircleButton b3;
    protected CircleButton b3P2;
    protected CircleButton b4;
    protected CircleButton b4P2;
    protected CircleButton b5;
    protected CircleButton b5P2;
    protected CircleButton b6;
    protected CircleButton b6P2;
    protected CircleButton b7;
    protected CircleButton b7P2;
    protected CircleButton b8;
    protected CircleButton b8P2;
    protected CircleButton b9;
    protected CircleButton b9P2;
    protected CircleButton b10;
    protected CircleButton b10P2;
    protected CircleButton b11;
    protected CircleButton b11P2;
    protected CircleButton b12;
    protected CircleButton b12P2;
    protected CircleButton b13;
    protected CircleButton b13P2;
    protected CircleButton b14;
    protected CircleButton b14P2;
    protected CircleButton b15;
    protected CircleButton b15P2;
    protected CircleButton b16;
    protected CircleButton b16P2;

    /**
     * Wall-clock time in ms, taken in onCreate. setFinalScoresAndUpdateStats subtracts it from the
     * current time to report the play duration, so that duration covers everything since the
     * fragment was created.
     */
    private long startGameAt;

    /**
     * Per-cell entry animations, all loaded from the same resource. Each gets a start offset 50 ms
     * larger than the previous cell; for example, scaleIU5 waits 200 ms and scaleIU16 waits 750
     * ms, so the cells pop in one after another.
     */
    private Animation scaleIU1;
    private Animation scaleIU2;
    private Animation scaleIU3;
    private Animation scaleIU4;
    private Animation scaleIU5;
    private Animation scaleIU6;
    private Animation scaleIU7;
    private Animation scaleIU8;
    private Animation scaleIU9;
    private Animation scaleIU10;
    private Animation scaleIU11;
    private Animation scaleIU12;
    private Animation scaleIU13;
    private Animation scaleIU14;
    private Animation scaleIU15;
    private Animation scaleIU16;
    /**
     * Fade played on a cell as it is switched off. loadAnimations loads it after the buttons are
     * bound but before onCreateView returns, so it is ready before any tap can reach
     * desActivarCelda.
     */
    protected Animation alphaButtonOut;
    protected AudioManager audio;
    /**
     * Static, so every instance shares it; endScreen passes it to the activity. This class never
     * assigns it, so it is 0 unless it is set elsewhere.
     */
    protected static int tournamentEnabled;

    Vibrator vibrator;

    // Counters
    protected int contador;
    /**
     * Both per-player counters (contador and this one) are reset to 0 in onCreate, so each new
     * fragment starts from zero.
     */
    protected int contadorP2;

    // Others
    protected long tiempoprueba;
    /**
     * Reset to 0 in onCreate together with tiempoprueba above; no later code in this class reads
     * either value.
     */
    protected long tiempopruebaP2;

    // GreenDAO Instance
    protected DaoSession daoSession;

    /**
     * Runs before onCreateView. It resets per-instance state, captures the context and records the
     * start time used for the play-duration stat.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Init counters
        contador = 0;
        contadorP2 = 0;

        //Others
        tiempoprueba = 0;
        tiempopruebaP2 = 0;

        // The fragment is attached before onCreate runs, so getActivity returns the host here.
        mContext = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        // The shared bacgroundMaxTime is written on every game start, so any value left by an
        // earlier screen is replaced with 100.
        bacgroundMaxTime = 100;
        // mp is the shared media player from common_assets. It is paused, not released, so it
        // stays usable afterwards; when none exists the step is skipped.
        if (mp != null)
            mp.pause();

        startGameAt = System.currentTimeMillis();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The steps in onCreateView have to run in this order. loadUI allocates activador and resets
     * the shared counters before loadButtons wires listeners that read them. alphaButtonOut and
     * daoSession are ready before iniciarPartida, the last step, so an override of it sees a fully
     * built screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(loadLayout(), container, false);
        loadUI(view);
        loadButtons(view);
        loadAnimations();
        loadDatabaseInsatance();
        iniciarPartida();

        return view;
    }

    /**
     * Picks the layout by player arrangement (1 single board, 2 two boards, 3 left/right) and then
     * by mode 5 or board size. For example, gamePlayers 3, gameMode 0 and size 16 give
     * ui_game_board_hard_lr.
     */
    private int loadLayout() {

        // Fallback result. It is kept when the one-player branch gets a size other than 4, 9 or
        // 16, or when gamePlayers is outside 1 to 3. The two-player branches instead fall back to
        // their own medium layouts through their default cases.
        int boardLoaded = R.layout.ui_game_board_medium;

        switch (gamePlayers) {

            // One Player
            case 1:

                // One Cell Game Engine
                if (gameMode == 5) {
                    boardLoaded = R.layout.ui_game_board_one_cell;

                } else {
                    switch (gameBoardSize) {
                        case 4:
                            boardLoaded = R.layout.ui_game_board_easy;
                            break;
                        case 9:
                            boardLoaded = R.layout.ui_game_board_medium;
                            break;
                        case 16:
                            boardLoaded = R.layout.ui_game_board_hard;
                            break;
                    }
                }
                break;

            // Two Players
            case 2:

                // One Cell Game Engine
                if (gameMode == 5) {
                    boardLoaded = R.layout.ui_game_board_one_cell2p;

                } else {
                    switch (gameBoardSize) {
                        case 4:
                            boardLoaded = R.layout.ui_game_board_easy2p;
                            break;
                        case 9:
                            boardLoaded = R.layout.ui_game_board_medium2p;
                            break;
                        case 16:
                            boardLoaded = R.layout.ui_game_board_hard2p;
                            break;
                        default:
                            boardLoaded = R.layout.ui_game_board_medium2p;
                            break;
                    }
                }
                break;

            // Two Players Left and Right Mode
            case 3:

                // One Cell Game Engine
                if (gameMode == 5) {
                    boardLoaded = R.layout.ui_game_board_one_cell_lr;

                } else {
                    switch (gameBoardSize) {
                        case 4:
                            boardLoaded = R.layout.ui_game_board_easy_lr;
                            break;
                        case 9:
                            boardLoaded = R.layout.ui_game_board_medium_lr;
                            break;
                        case 16:
                            boardLoaded = R.layout.ui_game_board_hard_lr;
                            break;
                        default:
                            boardLoaded = R.layout.ui_game_board_medium_lr;
                            break;
                    }
                }
                break;
        }

        return boardLoaded;
    }

    /**
     * Binds the shared and P2 views, sizes the cell arrays and resets the shared counters. Each
     * switcher calls its factory itself to create its two child views, so every text or image
     * shown later takes the colour, size and font set here.
     */
    private void loadUI(View view) {

        logoMark = view.findViewById(R.id.imageSwitcherLogoGame);
        logoMark.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView image = new ImageView(mContext);
                // SRC_ATOP keeps the logo's alpha shape but replaces its colour with the primary
                // colour.
                image.setColorFilter(ContextCompat.getColor(mContext, R.color.primary), PorterDuff.Mode.SRC_ATOP);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                image.setLayoutParams(params);
                return image;
            }
        });
        logoMark.setInAnimation(mContext, R.anim.right_in_fade);
        logoMark.setOutAnimation(mContext, R.anim.left_out_fade);

        gameLayout = view.findViewById(R.id.gameLayout);
        board = view.findViewById(R.id.squareLayout);
        progress = view.findViewById(R.id.progressBar);
        gameMark = view.findViewById(R.id.textViewGameMark);
        gameMark.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView myText = new TextView(mContext);
                myText.setGravity(Gravity.CENTER);
                // Text size is getDimension multiplied by the display density, applied as raw
                // pixels. For example, a dimension of 20 px on a density-2 screen gives 40 px
                // text.
                float text = getResources().getDimension(R.dimen.taps) * getResources().getDisplayMetrics().density;
                myText.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
                myText.setTextColor(colorAccent);
                return myText;
            }
        });
        // With one player the mark changes with a horizontal in/out pair; with two players both
        // marks use the vertical pair.
        if (gamePlayers == 1) {
            gameMark.setInAnimation(mContext, R.anim.right_in_fade);
            gameMark.setOutAnimation(mContext, R.anim.left_out_fade);
        } else {
            gameMark.setInAnimation(mContext, R.anim.up_in_fade);
            gameMark.setOutAnimation(mContext, R.anim.up_out_fade);
        }

        // Mode 5 plays on a single cell, so the arrays need only one slot whatever gameBoardSize
        // is.
        if (gameMode == 5) {
            activador = new int[1];
            aleatoriosPreGem = new int[1];
        } else {
            activador = new int[gameBoardSize];
            aleatoriosPreGem = new int[gameBoardSize];
        }

        // This whole block is skipped for one player, so all P2 views and arrays stay null in
        // single-player games.
        if (gamePlayers > 1) {

            // Only the stacked two-board layout (gamePlayers 2) gets a P2 logo and a P2 countdown
            // bound here; the left/right layout (3) gets neither.
            if (gamePlayers == 2) {
                logoMarkP2 = view.findViewById(R.id.imageSwitcherLogoGameP2);
                logoMarkP2.setFactory(new ViewSwitcher.ViewFactory() {
                    @Override
                    public View makeView() {
                        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(logoMark.getWidth(), logoMark.getHeight());
                        lparams.gravity = Gravity.CENTER;
                        ImageView image = new ImageView(mContext);
                        image.setColorFilter(ContextCompat.getColor(mContext, R.color.primary), PorterDuff.Mode.SRC_ATOP);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        image.setLayoutParams(params);
                        return image;
                    }
                });
                logoMarkP2.setInAnimation(mContext, R.anim.right_in_fade);
                logoMarkP2.setOutAnimation(mContext, R.anim.left_out_fade);

                countDownP2 = view.findViewById(R.id.textViewCountDownP2);
                countDownP2.setFactory(new ViewSwitcher.ViewFactory() {
                    @Override
                    public View makeView() {
                        TextView myText = new TextView(mContext);
                        myText.setGravity(Gravity.CENTER);
                        float text = getResources().getDimension(R.dimen.count) * getResources().getDisplayMetrics().density;
                        myText.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
                        myText.setTextColor(colorAccent);
                        loadFont(2, myText);
                        return myText;
                    }
                });
                countDownP2.setInAnimation(mContext, R.anim.right_in_fade);
                countDownP2.setOutAnimation(mContext, R.anim.text_alpha_out);
            }

            // boardP2 and the P2 arrays are set up for both two-player layouts, 2 and 3. As for
            // player 1, the arrays have one slot in mode 5.
            boardP2 = view.findViewById(R.id.squareLayoutP2);
            if (gameMode == 5) {
                activadorP2 = new int[1];
                aleatoriosPreGemP2 = new int[1];
            } else {
                activadorP2 = new int[gameBoardSize];
                aleatoriosPreGemP2 = new int[gameBoardSize];
            }

            progressP2 = view.findViewById(R.id.progressBarP2);

            progressP2Center = view.findViewById(R.id.progressBarCenter);

            gameMarkP2 = view.findViewById(R.id.textViewGameMarkP2);
            gameMarkP2.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView myText = new TextView(mContext);
                    myText.setGravity(Gravity.CENTER);
                    float text = getResources().getDimension(R.dimen.taps) * getResources().getDisplayMetrics().density;
                    myText.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
                    myText.setTextColor(colorAccent);
                    return myText;
                }
            });
            gameMarkP2.setInAnimation(mContext, R.anim.up_in_fade);
            gameMarkP2.setOutAnimation(mContext, R.anim.up_out_fade);
        }

        countDown = view.findViewById(R.id.textViewCountDown);
        countDown.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView myText = new TextView(mContext);
                myText.setGravity(Gravity.CENTER);
                float text = getResources().getDimension(R.dimen.count) * getResources().getDisplayMetrics().density;
                myText.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
                myText.setTextColor(colorAccent);
                loadFont(2, myText);
                return myText;
            }
        });
        countDown.setInAnimation(mContext, R.anim.right_in_fade);
        countDown.setOutAnimation(mContext, R.anim.text_alpha_out);

        instructions = view.findViewById(R.id.textViewInstructions);
        // Only the single-player instructions are resized; the multi-player layouts keep the size
        // set in their XML.
        if (gamePlayers == 1) {
            float text = getResources().getDimension(R.dimen.textInstructions) * getResources().getDisplayMetrics().density;
            instructions.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
        }

        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        // Init counters
        counter = gameBoardSize;
        // Like counter on the line above, the P2 counter starts at gameBoardSize, the cell count.
        // This happens in mode 5 as well, even though that mode shows only one cell.
        counterP2 = gameBoardSize;

        ((UI_Activity) getActivity()).setGameModeParams(-1, -1, -1, -1, -1, -1, -1, -1, -1);
    }

    /**
     * Binds player 2's buttons first, then player 1's. Each path ends by wiring its click
     * listeners, so the listeners are in place before the view is returned.
     */
    protected void loadButtons(View view) {

        if (gamePlayers > 1)
            loadButtonsPlayer2(view);

        if (gameMode == 5) {

            b1 = view.findViewById(R.id.buttonEngine1);

            scaleIU1 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
        } else {

            // There is no break until case 4. A size of 16 binds b16 to b10 and then runs on into
            // the 9 and 4 cases, so every size binds b1 up to its own count. Any other size binds
            // no buttons at all.
            switch (gameBoardSize) {

                case 16:

                    b16 = view.findViewById(R.id.buttonEngine16);

                    scaleIU16 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    // The offset grows by 50 ms per cell index, from 0 for b1 to 750 ms for b16,
                    // so b1 appears first and the highest cell appears last.
                    scaleIU16.setStartOffset(750);

                    b15 = view.findViewById(R.id.buttonEngine15);

                    scaleIU15 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU15.setStartOffset(700);

                    b14 = view.findViewById(R.id.buttonEngine14);

                    scaleIU14 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU14.setStartOffset(650);

                    b13 = view.findViewById(R.id.buttonEngine13);

                    scaleIU13 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU13.setStartOffset(600);

                    b12 = view.findViewById(R.id.buttonEngine12);

                    scaleIU12 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU12.setStartOffset(550);

                    b11 = view.findViewById(R.id.buttonEngine11);

                    scaleIU11 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU11.setStartOffset(500);

                    b10 = view.findViewById(R.id.buttonEngine10);

                    scaleIU10 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU10.setStartOffset(450);


                case 9:

                    b9 = view.findViewById(R.id.buttonEngine9);

                    scaleIU9 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU9.setStartOffset(400);

                    b8 = view.findViewById(R.id.buttonEngine8);

                    scaleIU8 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU8.setStartOffset(350);

                    b7 = view.findViewById(R.id.buttonEngine7);

                    scaleIU7 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU7.setStartOffset(300);

                    b6 = view.findViewById(R.id.buttonEngine6);

                    scaleIU6 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU6.setStartOffset(250);

                    b5 = view.findViewById(R.id.buttonEngine5);

                    scaleIU5 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU5.setStartOffset(200);

                case 4:

                    b4 = view.findViewById(R.id.buttonEngine4);

                    scaleIU4 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU4.setStartOffset(150);

                    b3 = view.findViewById(R.id.buttonEngine3);

                    scaleIU3 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU3.setStartOffset(100);

                    b2 = view.findViewById(R.id.buttonEngine2);

                    scaleIU2 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    scaleIU2.setStartOffset(50);

                    b1 = view.findViewById(R.id.buttonEngine1);

                    // b1 has no start offset, so its animation starts as soon as it is launched.
                    scaleIU1 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
                    break;
            }
        }
        // Listeners are set only after the buttons above have been looked up, because setting them
        // needs non-null buttons.
        setClickListeners();
    }

    /**
     * Uses the same fall-through as loadButtons to bind player 2's buttons, but loads no P2
     * animations; boardButtonsP2Animation reuses player 1's scaleIU objects.
     */
    protected void loadButtonsPlayer2(View view) {

        if (gameMode == 5) {

            b1P2 = view.findViewById(R.id.buttonEngine1p2);

        } else {

            switch (gameBoardSize) {

                case 16:

                    b16P2 = view.findViewById(R.id.buttonEngine16p2);
                    b15P2 = view.findViewById(R.id.buttonEngine15p2);
                    b14P2 = view.findViewById(R.id.buttonEngine14p2);
                    b13P2 = view.findViewById(R.id.buttonEngine13p2);
                    b12P2 = view.findViewById(R.id.buttonEngine12p2);
                    b11P2 = view.findViewById(R.id.buttonEngine11p2);
                    b10P2 = view.findViewById(R.id.buttonEngine10p2);

                case 9:

                    b9P2 = view.findViewById(R.id.buttonEngine9p2);
                    b8P2 = view.findViewById(R.id.buttonEngine8p2);
                    b7P2 = view.findViewById(R.id.buttonEngine7p2);
                    b6P2 = view.findViewById(R.id.buttonEngine6p2);
                    b5P2 = view.findViewById(R.id.buttonEngine5p2);

                case 4:

                    b4P2 = view.findViewById(R.id.buttonEngine4p2);
                    b3P2 = view.findViewById(R.id.buttonEngine3p2);
                    b2P2 = view.findViewById(R.id.buttonEngine2p2);
                    b1P2 = view.findViewById(R.id.buttonEngine1p2);
                    break;
            }
        }

        // P2 listeners are wired only after all P2 buttons are bound.
        setClickListenersP2();
    }

    /**
     * The last step of onCreateView. The body is empty here, so the round starts only if an
     * override supplies the start logic.
     */
    protected void iniciarPartida() {

    }

    /**
     * Called when a player-1 tap hits a cell whose activador slot is 1. It is empty here, so a
     * correct tap changes nothing unless this method is overridden.
     */
    protected void actualizarBoard() {

    }

    /**
     * Player-2 counterpart, reached from the P2 listeners when an activadorP2 slot is 1.
     */
    protected void actualizarBoardP2() {

    }

    /**
     * Marks the 0-based cell celda as lit and paints button b(celda+1) in the accent colour. The
     * array write runs first, so an index at or beyond activador.length throws
     * ArrayIndexOutOfBoundsException before any button changes; for example, celda 9 on a 9-cell
     * board. The local color hides the field of the same name.
     */
    protected void activarCelda(int celda) {
        activador[celda] = 1;
        int color = colorAccent;
        switch (celda) {

            case 0:
                b1.setColor(color);
                break;

            case 1:
                b2.setColor(color);
                break;

            case 2:
                b3.setColor(color);
                break;

            case 3:
                b4.setColor(color);
                break;

            case 4:
                b5.setColor(color);
                break;

            case 5:
                b6.setColor(color);
                break;

            case 6:
                b7.setColor(color);
                break;

            case 7:
                b8.setColor(color);
                break;

            case 8:
                b9.setColor(color);
                break;

            case 9:
                b10.setColor(color);
                break;

            case 10:
                b11.setColor(color);
                break;

            case 11:
                b12.setColor(color);
                break;

            case 12:
                b13.setColor(color);
                break;

            case 13:
                b14.setColor(color);
                break;

            case 14:
                b15.setColor(color);
                break;

            case 15:
                b16.setColor(color);
                break;
        }
    }

    /**
     * Player-2 copy of activarCelda, writing activadorP2 and painting the P2 buttons.
     */
    protected void activarCeldaP2(int celda) {
        activadorP2[celda] = 1;
        int color = colorAccent;
        switch (celda) {

            case 0:
                b1P2.setColor(color);
                break;

            case 1:
                b2P2.setColor(color);
                break;

            case 2:
                b3P2.setColor(color);
                break;

            case 3:
                b4P2.setColor(color);
                break;

            case 4:
                b5P2.setColor(color);
                break;

            case 5:
                b6P2.setColor(color);
                break;

            case 6:
                b7P2.setColor(color);
                break;

            case 7:
                b8P2.setColor(color);
                break;

            case 8:
                b9P2.setColor(color);
                break;

            case 9:
                b10P2.setColor(color);
                break;

            case 10:
                b11P2.setColor(color);
                break;

            case 11:
                b12P2.setColor(color);
                break;

            case 12:
                b13P2.setColor(color);
                break;

            case 13:
                b14P2.setColor(color);
                break;

            case 14:
                b15P2.setColor(color);
                break;

            case 15:
                b16P2.setColor(color);
                break;
        }
    }

    /**
     * Switches cell celda off. The slot is set to 0 first, so a tap that arrives afterwards goes
     * to addPenalty. The button then plays alphaButtonOut and is repainted with the field color,
     * not the accent.
     */
    protected void desActivarCelda(int celda, boolean lose) {
        activador[celda] = 0;
        switch (celda) {

            case 0:
                b1.startAnimation(alphaButtonOut);
                b1.setColor(color);
                break;

            case 1:
                b2.startAnimation(alphaButtonOut);
                b2.setColor(color);
                break;

            case 2:
                b3.startAnimation(alphaButtonOut);
                b3.setColor(color);
                break;

            case 3:
                b4.startAnimation(alphaButtonOut);
                b4.setColor(color);
                break;

            case 4:
                b5.startAnimation(alphaButtonOut);
                b5.setColor(color);
                break;

            case 5:
                b6.startAnimation(alphaButtonOut);
                b6.setColor(color);
                break;

            case 6:
                b7.startAnimation(alphaButtonOut);
                b7.setColor(color);
                break;

            case 7:
                b8.startAnimation(alphaButtonOut);
                b8.setColor(color);
                break;

            case 8:
                b9.startAnimation(alphaButtonOut);
                b9.setColor(color);
                break;

            case 9:
                b10.startAnimation(alphaButtonOut);
                b10.setColor(color);
                break;

            case 10:
                b11.startAnimation(alphaButtonOut);
                b11.setColor(color);
                break;

            case 11:
                b12.startAnimation(alphaButtonOut);
                b12.setColor(color);
                break;

            case 12:
                b13.startAnimation(alphaButtonOut);
                b13.setColor(color);
                break;

            case 13:
                b14.startAnimation(alphaButtonOut);
                b14.setColor(color);
                break;

            case 14:
                b15.startAnimation(alphaButtonOut);
                b15.setColor(color);
                break;

            case 15:
                b16.startAnimation(alphaButtonOut);
                b16.setColor(color);
                break;
        }
    }

    /**
     * Player-2 copy of desActivarCelda, repainting with colorP2. Both players' cells start the
     * same alphaButtonOut object.
     */
    protected void desActivarCeldaP2(int celda, boolean lose) {
        activadorP2[celda] = 0;
        switch (celda) {

            case 0:
                b1P2.startAnimation(alphaButtonOut);
                b1P2.setColor(colorP2);
                break;

            case 1:
                b2P2.startAnimation(alphaButtonOut);
                b2P2.setColor(colorP2);
                break;

            case 2:
                b3P2.startAnimation(alphaButtonOut);
                b3P2.setColor(colorP2);
                break;

            case 3:
                b4P2.startAnimation(alphaButtonOut);
                b4P2.setColor(colorP2);
                break;

            case 4:
                b5P2.startAnimation(alphaButtonOut);
                b5P2.setColor(colorP2);
                break;

            case 5:
                b6P2.startAnimation(alphaButtonOut);
                b6P2.setColor(colorP2);
                break;

            case 6:
                b7P2.startAnimation(alphaButtonOut);
                b7P2.setColor(colorP2);
                break;

            case 7:
                b8P2.startAnimation(alphaButtonOut);
                b8P2.setColor(colorP2);
                break;

            case 8:
                b9P2.startAnimation(alphaButtonOut);
                b9P2.setColor(colorP2);
                break;

            case 9:
                b10P2.startAnimation(alphaButtonOut);
                b10P2.setColor(colorP2);
                break;

            case 10:
                b11P2.startAnimation(alphaButtonOut);
                b11P2.setColor(colorP2);
                break;

            case 11:
                b12P2.startAnimation(alphaButtonOut);
                b12P2.setColor(colorP2);
                break;

            case 12:
                b13P2.startAnimation(alphaButtonOut);
                b13P2.setColor(colorP2);
                break;

            case 13:
                b14P2.startAnimation(alphaButtonOut);
                b14P2.setColor(colorP2);
                break;

            case 14:
                b15P2.startAnimation(alphaButtonOut);
                b15P2.setColor(colorP2);
                break;

            case 15:
                b16P2.startAnimation(alphaButtonOut);
                b16P2.setColor(colorP2);
                break;
        }
    }

    /**
     * Animates the player-1 bar from its current value to 100 more over 100 ms, slowing near the
     * end; for example, 300 becomes 400. ProgressBar clamps to its max, so calls made at the max
     * leave the bar full. Below Ice Cream Sandwich the method returns and the bar does not move.
     */
    protected void progressIncrease() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return;
        ObjectAnimator animation = ObjectAnimator.ofInt(progress, "progress",
                progress.getProgress(), progress.getProgress() + 100);
        animation.setDuration(100);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Same as progressIncrease for progressP2, which is bound only when gamePlayers is above 1.
     */
    protected void progressIncreaseP2() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return;
        ObjectAnimator animation = ObjectAnimator.ofInt(progressP2, "progress",
                progressP2.getProgress(), progressP2.getProgress() + 100);
        animation.setDuration(100);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * The body is empty, and nothing in this class calls startGameMarker.
     */
    protected void startGameMarker() {

    }

    /**
     * Called from both onPause and onDestroy, so a real body here runs twice when the fragment is
     * torn down, and may run before any marker has been started.
     */
    protected void stopGameMark() {

    }

    /**
     * Fetches the shared DaoSession through common_assets. The leaderboard repositories used at
     * game end are built from a Context, not from this field.
     */
    protected void loadDatabaseInsatance() {
        daoSession = getDaoSession(mContext);
    }

    /**
     * Writes a random permutation of 0 to gameBoardSize-1 into the first gameBoardSize slots. The
     * list holds each index once and Collections.shuffle only reorders it, so no value repeats;
     * for example, size 4 may give 2, 0, 3, 1. The target must be at least gameBoardSize long, so
     * a one-slot mode 5 array throws ArrayIndexOutOfBoundsException whenever gameBoardSize is
     * above 1.
     */
    protected void llenarArrayAleatorio(int[] arrayaleat) {

        // Baraja de numeros.
        ArrayList<Integer> array = new ArrayList<>();
        for (int i = 0; i < gameBoardSize; i++)
            array.add(i);
        Collections.shuffle(array);

        for (int i = 0; i < gameBoardSize; i++)
            arrayaleat[i] = array.get(i);
    }


    protected void loadAnimations() {
        //Click animation
        alphaButtonOut = AnimationUtils.loadAnimation(mContext, R.anim.alpha_button_out);
    }

    /**
     * Player 1 finishing ends the screen at once. endGameP2 instead waits until both players have
     * a result.
     */
    protected void endGame() {
        endScreen();
    }

    /**
     * Moves on only when both players have a result of the same kind: both scores set (not -1), or
     * failing that both taps set. If player 2 is still at -1 the call does nothing, and a later
     * call after that player finishes ends the screen.
     */
    protected void endGameP2() {
        if (score != -1 && scoreP2 != -1)
            endScreen();
        else if (taps != -1 && tapsP2 != -1)
            endScreen();
    }

    /**
     * Asks the host to switch to the "end" fragment. The cast requires the host to be a
     * UI_Activity; any other host throws ClassCastException.
     */
    protected void endScreen() {
        ((UI_Activity) getActivity()).changeUiFragment("end", tournamentEnabled);
    }

    /**
     * The locals below copy the statics on entry and hide the static imports, so penalties are
     * applied once to the starting values while the writes go to UI_Activity. Afterwards the
     * statics hold the final figures. The penalty fields are not reset, so a second call would add
     * the same penalties again.
     */
    protected void setFinalScoresAndUpdateStats() {

        long scorePlusPenaltys;
        long scorePlusPenaltysP2;
        int tapsLessPenaltys;
        int tapsLessPenaltysP2;

        long score = UI_Activity.score;
        long penaltyScore = UI_Activity.penaltyScore;

        long scoreP2 = UI_Activity.scoreP2;
        long penaltyScoreP2 = UI_Activity.penaltyScoreP2;

        int taps = UI_Activity.taps;
        int penaltyTaps = UI_Activity.penaltyTaps;

        int tapsP2 = UI_Activity.tapsP2;
        int penaltyTapsP2 = UI_Activity.penaltyTapsP2;

        switch (gamePlayers) {
            // One Player.
            case 1:
                // Score modes: penalties add to the score, and the lower score wins (see below),
                // so each 500-point penalty is a loss. For example, 3200 with two misses (penalty
                // 1000) becomes 4200. A penaltyScore of -1 means no misses, and the score is left
                // as it is.
                if (score != -1) {
                    if (penaltyScore != -1) {
                        scorePlusPenaltys = score + penaltyScore;
                        UI_Activity.score = scorePlusPenaltys;
                    }
                } else if (taps != -1 && penaltyTaps != -1) {
                    // Tap modes: penalties subtract from taps, floored at 0. For example, 20 taps
                    // with penalty 10 gives 10, while 12 taps with penalty 15 gives 0. For one
                    // player this path runs only when score is -1 and both taps values are set.
                    if (taps - penaltyTaps >= 0) {
                        tapsLessPenaltys = taps - penaltyTaps;
                        UI_Activity.taps = tapsLessPenaltys;
                    } else
                        UI_Activity.taps = 0;
                }
                break;
            // Two Players.
            case 2:
            // Layout 2 runs on into layout 3, so both two-player arrangements settle results the
            // same way. Each player's penalty is applied separately, and only when both players
            // have results of the same kind.
            case 3:
                if (score != -1 && scoreP2 != -1) {
                    if (penaltyScore != -1) {
                        scorePlusPenaltys = score + penaltyScore;
                        UI_Activity.score = scorePlusPenaltys;
                    }
                    if (penaltyScoreP2 != -1) {
                        scorePlusPenaltysP2 = scoreP2 + penaltyScoreP2;
                        UI_Activity.scoreP2 = scorePlusPenaltysP2;
                    }
                } else if (taps != -1 && tapsP2 != -1) {
                    if (penaltyTaps != -1) {
                        if (taps - penaltyTaps >= 0) {
                            tapsLessPenaltys = taps - penaltyTaps;
                            UI_Activity.taps = tapsLessPenaltys;
                        } else
                            UI_Activity.taps = 0;
                    }
                    if (penaltyTapsP2 != -1) {
                        if (tapsP2 - penaltyTapsP2 >= 0) {
                            tapsLessPenaltysP2 = tapsP2 - penaltyTapsP2;
                            UI_Activity.tapsP2 = tapsLessPenaltysP2;
                        } else
                            UI_Activity.tapsP2 = 0;
                    }
                }
                break;
        }

        // Set the winner depending on the score or the taps.
        if (UI_Activity.score != -1 && UI_Activity.scoreP2 != -1) {
            // Score results: the smaller score wins. When player 1's score is higher the winner is
            // 2; for example, 4200 against 3900 makes winner 2. Equal scores give 0.
            if (UI_Activity.score > UI_Activity.scoreP2)
                winner = 2;
            else if (UI_Activity.score < UI_Activity.scoreP2)
                winner = 1;
            else if (UI_Activity.score == UI_Activity.scoreP2)
                winner = 0;
        } else if (UI_Activity.taps != -1 && UI_Activity.tapsP2 != -1) {
            // Tap results: more taps win; for example, 10 against 8 makes winner 1, and equal
            // counts give 0. If neither pair is fully set, winner keeps whatever value it had
            // before this call.
            if (UI_Activity.taps > UI_Activity.tapsP2)
                winner = 1;
            else if (UI_Activity.taps < UI_Activity.tapsP2)
                winner = 2;
            else if (UI_Activity.taps == UI_Activity.tapsP2)
                winner = 0;
        }

        // Play time passed to the stats is the current time minus startGameAt, in ms. The winner
        // passed is the one just computed.
        updateStatsGeneral(mContext, gamePlayers, gameMode, UI_Activity.winner, System.currentTimeMillis() - startGameAt);
        updateStatsModePoints(mContext, gamePlayers, UI_Activity.gameBoardSize, UI_Activity.gameMode, UI_Activity.score, UI_Activity.taps);

        // Both leaderboard methods read score and taps through the static imports, so they see the
        // penalty-adjusted values written above, not this method's starting copies.
        checkLeaderboards(mContext);

        checkLeaderboardsGooglePlay(mContext);
    }

    // Send stats to internal database.
    private void checkLeaderboards(Context context) {

        // Writes one row into the local table for the current mode for each player whose result is
        // above 0, so -1 and 0 are never stored. Modes 0, 1, 3 and 5 store the score, and modes 2
        // and 4 store taps. Each row carries the current date, gameDifficult, gameMode and a
        // player name looked up by email. Any other gameMode writes nothing.
        PlayersNamesRepository playersNamesRepository = new PlayersNamesRepository(context);

        switch (gameMode) {

            case 0:
                if (score > 0) {
                    LeaderboardDexterity leaderboardDexterity = new LeaderboardDexterity();
                    leaderboardDexterity.setDate(new Date(System.currentTimeMillis()));
                    leaderboardDexterity.setDifficult(gameDifficult);
                    leaderboardDexterity.setMode(gameMode);
                    leaderboardDexterity.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer1));
                    leaderboardDexterity.setScore(score);

                    LeaderboardDexterityRepository leaderboardDexterityRepository =
                            new LeaderboardDexterityRepository(context);
                    leaderboardDexterityRepository.insertAndDeleteRebase(leaderboardDexterity);
                }
                // Player 2's row: with two stacked boards (gamePlayers 2) it is named after
                // emailPlayer2, but in the left/right layout (3) it is named after emailPlayer1,
                // so both rows carry the same name.
                if (gamePlayers > 1) {
                    if (scoreP2 > 0) {
                        LeaderboardDexterity leaderboardDexterity = new LeaderboardDexterity();
                        leaderboardDexterity.setDate(new Date(System.currentTimeMillis()));
                        leaderboardDexterity.setDifficult(gameDifficult);
                        leaderboardDexterity.setMode(gameMode);
                        if (UI_Activity.gamePlayers == 2)
                            leaderboardDexterity.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer2));
                        else
                            leaderboardDexterity.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer1));
                        leaderboardDexterity.setScore(scoreP2);

                        LeaderboardDexterityRepository leaderboardDexterityRepository =
                                new LeaderboardDexterityRepository(context);
                        leaderboardDexterityRepository.insertAndDeleteRebase(leaderboardDexterity);
                    }
                }
                break;
            case 1:
                if (score > 0) {
                    LeaderboardAscendent leaderboardAscendent = new LeaderboardAscendent();
                    leaderboardAscendent.setDate(new Date(System.currentTimeMillis()));
                    leaderboardAscendent.setDifficult(gameDifficult);
                    leaderboardAscendent.setMode(gameMode);
                    leaderboardAscendent.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer1));
                    leaderboardAscendent.setScore(score);

                    LeaderboardAscendentRepository leaderboardAscendentRepository =
                            new LeaderboardAscendentRepository(context);
                    leaderboardAscendentRepository.insertAndDeleteRebase(leaderboardAscendent);
                }
                if (gamePlayers > 1) {
                    if (scoreP2 > 0) {
                        LeaderboardAscendent leaderboardAscendent = new LeaderboardAscendent();
                        leaderboardAscendent.setDate(new Date(System.currentTimeMillis()));
                        leaderboardAscendent.setDifficult(gameDifficult);
                        leaderboardAscendent.setMode(gameMode);
                        if (UI_Activity.gamePlayers == 2)
                            leaderboardAscendent.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer2));
                        else
                            leaderboardAscendent.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer1));
                        leaderboardAscendent.setScore(scoreP2);

                        LeaderboardAscendentRepository leaderboardAscendentRepository =
                                new LeaderboardAscendentRepository(context);
                        leaderboardAscendentRepository.insertAndDeleteRebase(leaderboardAscendent);
                    }
                }
                break;
            case 2:
                // Tap modes check and store taps instead of score, for player 1 and player 2
                // alike.
                if (taps > 0) {
                    LeaderboardTapTap leaderboardTapTap = new LeaderboardTapTap();
                    leaderboardTapTap.setDate(new Date(System.currentTimeMillis()));
                    leaderboardTapTap.setDifficult(gameDifficult);
                    leaderboardTapTap.setMode(gameMode);
                    leaderboardTapTap.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer1));
                    leaderboardTapTap.setScore(taps);

                    LeaderboardTapTapRepository leaderboardTapTapRepository =
                            new LeaderboardTapTapRepository(context);
                    leaderboardTapTapRepository.insertAndDeleteRebase(leaderboardTapTap);
                }
                if (gamePlayers > 1) {
                    if (tapsP2 > 0) {
                        LeaderboardTapTap leaderboardTapTap = new LeaderboardTapTap();
                        leaderboardTapTap.setDate(new Date(System.currentTimeMillis()));
                        leaderboardTapTap.setDifficult(gameDifficult);
                        leaderboardTapTap.setMode(gameMode);
                        if (UI_Activity.gamePlayers == 2)
                            leaderboardTapTap.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer2));
                        else
                            leaderboardTapTap.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer1));
                        leaderboardTapTap.setScore(tapsP2);

                        LeaderboardTapTapRepository leaderboardTapTapRepository =
                                new LeaderboardTapTapRepository(context);
                        leaderboardTapTapRepository.insertAndDeleteRebase(leaderboardTapTap);
                    }
                }
                break;
            case 3:
                if (score > 0) {
                    LeaderboardMemory leaderboardMemory = new LeaderboardMemory();
                    leaderboardMemory.setDate(new Date(System.currentTimeMillis()));
                    leaderboardMemory.setDifficult(gameDifficult);
                    leaderboardMemory.setMode(gameMode);
                    leaderboardMemory.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer1));
                    leaderboardMemory.setScore(score);

                    LeaderboardMemoryRepository leaderboardMemoryRepository =
                            new LeaderboardMemoryRepository(context);
                    leaderboardMemoryRepository.insertAndDeleteRebase(leaderboardMemory);
                }
                if (gamePlayers > 1) {
                    if (scoreP2 > 0) {
                        LeaderboardMemory leaderboardMemory = new LeaderboardMemory();
                        leaderboardMemory.setDate(new Date(System.currentTimeMillis()));
                        leaderboardMemory.setDifficult(gameDifficult);
                        leaderboardMemory.setMode(gameMode);
                        if (UI_Activity.gamePlayers == 2)
                            leaderboardMemory.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer2));
                        else
                            leaderboardMemory.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer1));
                        leaderboardMemory.setScore(scoreP2);

                        LeaderboardMemoryRepository leaderboardMemoryRepository =
                                new LeaderboardMemoryRepository(context);
                        leaderboardMemoryRepository.insertAndDeleteRebase(leaderboardMemory);
                    }
                }
                break;
            case 4:
                if (taps > 0) {
                    LeaderboardTapColors leaderboardTapColors = new LeaderboardTapColors();
                    leaderboardTapColors.setDate(new Date(System.currentTimeMillis()));
                    leaderboardTapColors.setDifficult(gameDifficult);
                    leaderboardTapColors.setMode(gameMode);
                    leaderboardTapColors.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer1));
                    leaderboardTapColors.setScore(taps);

                    LeaderboardTapColorRepository leaderboardTapColorRepository =
                            new LeaderboardTapColorRepository(context);
                    leaderboardTapColorRepository.insertAndDeleteRebase(leaderboardTapColors);
                }
                if (gamePlayers > 1) {
                    if (tapsP2 > 0) {
                        LeaderboardTapColors leaderboardTapColors = new LeaderboardTapColors();
                        leaderboardTapColors.setDate(new Date(System.currentTimeMillis()));
                        leaderboardTapColors.setDifficult(gameDifficult);
                        leaderboardTapColors.setMode(gameMode);
                        if (UI_Activity.gamePlayers == 2)
                            leaderboardTapColors.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer2));
                        else
                            leaderboardTapColors.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer1));
                        leaderboardTapColors.setScore(tapsP2);

                        LeaderboardTapColorRepository leaderboardTapColorRepository =
                                new LeaderboardTapColorRepository(context);
                        leaderboardTapColorRepository.insertAndDeleteRebase(leaderboardTapColors);
                    }
                }
                break;
            case 5:
                if (score > 0) {
                    LeaderboardReflex leaderboardReflex = new LeaderboardReflex();
                    leaderboardReflex.setDate(new Date(System.currentTimeMillis()));
                    leaderboardReflex.setDifficult(gameDifficult);
                    leaderboardReflex.setMode(gameMode);
                    leaderboardReflex.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer1));
                    leaderboardReflex.setScore(score);

                    LeaderboardReflexRepository leaderboardReflexRepository =
                            new LeaderboardReflexRepository(context);
                    leaderboardReflexRepository.insertAndDeleteRebase(leaderboardReflex);
                }
                if (gamePlayers > 1) {
                    if (scoreP2 > 0) {
                        LeaderboardReflex leaderboardReflex = new LeaderboardReflex();
                        leaderboardReflex.setDate(new Date(System.currentTimeMillis()));
                        leaderboardReflex.setDifficult(gameDifficult);
                        leaderboardReflex.setMode(gameMode);
                        if (UI_Activity.gamePlayers == 2)
                            leaderboardReflex.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer2));
                        else
                            leaderboardReflex.setPlayer(playersNamesRepository.getPlayerNameByEmail(emailPlayer1));
                        leaderboardReflex.setScore(scoreP2);

                        LeaderboardReflexRepository leaderboardReflexRepository =
                                new LeaderboardReflexRepository(context);
                        leaderboardReflexRepository.insertAndDeleteRebase(leaderboardReflex);
                    }
                }
                break;
        }
    }

    // Send stats to Google Play Leaderboards.
    private void checkLeaderboardsGooglePlay(Context context) {
        // Submits only player 1's result to Google Play Games, and only while the client from
        // UI_Activity is non-null and connected; otherwise it does nothing. The board id comes
        // from a string resource chosen by gameMode and then by gameDifficult.
        Resources res = context.getResources();
        String leaderboardId = "";
        boolean connected = false;

        // The null check runs first, so isConnected is never called on a missing client.
        if (UI_Activity.getClient() != null)
            if (UI_Activity.getClient().isConnected())
                connected = true;

        if (connected) {
            // Gate: either score or taps must be positive, and then either score must be below
            // 10000 or taps below 500.
            if (score > 0 || taps > 0) {
                if (score < 10000 || taps < 500) {

                    switch (gameMode) {

                        case 0:
                            // Difficulties 0, 1 and 2 select the 2x2, 3x3 and 4x4 boards. Any
                            // other value leaves leaderboardId at its initial value.
                            switch (gameDifficult) {
                                case 0:
                                    leaderboardId = res.getString(R.string.leaderboard_dexterity_2x2);
                                    break;
                                case 1:
                                    leaderboardId = res.getString(R.string.leaderboard_dexterity_3x3);
                                    break;
                                case 2:
                                    leaderboardId = res.getString(R.string.leaderboard_dexterity_4x4);
                                    break;
                            }
                            Games.Leaderboards.submitScore(UI_Activity.getClient(), leaderboardId, score);
                            break;

                        case 1:
                            switch (gameDifficult) {
                                case 0:
                                    leaderboardId = res.getString(R.string.leaderboard_ascendant_2x2);
                                    break;
                                case 1:
                                    leaderboardId = res.getString(R.string.leaderboard_ascendant_3x3);
                                    break;
                                case 2:
                                    leaderboardId = res.getString(R.string.leaderboard_ascendant_4x4);
                                    break;
                            }
                            Games.Leaderboards.submitScore(UI_Activity.getClient(), leaderboardId, score);
                            break;

                        case 2:
                            switch (gameDifficult) {
                                case 0:
                                    leaderboardId = res.getString(R.string.leaderboard_taptap_2x2);
                                    break;
                                case 1:
                                    leaderboardId = res.getString(R.string.leaderboard_taptap_3x3);
                                    break;
                                case 2:
                                    leaderboardId = res.getString(R.string.leaderboard_taptap_4x4);
                                    break;
                            }
                            // Tap modes 2 and 4 submit taps; modes 0, 1, 3 and 5 submit score.
                            Games.Leaderboards.submitScore(UI_Activity.getClient(), leaderboardId, taps);
                            break;

                        case 3:
                            switch (gameDifficult) {
                                case 0:
                                    leaderboardId = res.getString(R.string.leaderboard_memory_2x2);
                                    break;
                                case 1:
                                    leaderboardId = res.getString(R.string.leaderboard_memory_3x3);
                                    break;
                                case 2:
                                    leaderboardId = res.getString(R.string.leaderboard_memory_4x4);
                                    break;
                            }
                            Games.Leaderboards.submitScore(UI_Activity.getClient(), leaderboardId, score);
                            break;

                        case 4:
                            switch (gameDifficult) {
                                case 0:
                                    leaderboardId = res.getString(R.string.leaderboard_tapcolors_2x2);
                                    break;
                                case 1:
                                    leaderboardId = res.getString(R.string.leaderboard_tapcolors_3x3);
                                    break;
                                case 2:
                                    leaderboardId = res.getString(R.string.leaderboard_tapcolors_4x4);
                                    break;
                            }
                            Games.Leaderboards.submitScore(UI_Activity.getClient(), leaderboardId, taps);
                            break;

                        case 5:
                            // Mode 5 is split by difficulty into the sound, vibration and light
                            // reflex boards rather than by grid size.
                            switch (gameDifficult) {
                                case 0:
                                    leaderboardId = res.getString(R.string.leaderboard_sound_reflexes);
                                    break;
                                case 1:
                                    leaderboardId = res.getString(R.string.leaderboard_vibration_reflexes);
                                    break;
                                case 2:
                                    leaderboardId = res.getString(R.string.leaderboard_light_reflexes);
                                    break;
                            }
                            Games.Leaderboards.submitScore(UI_Activity.getClient(), leaderboardId, score);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Each listener checks its own activador slot when the tap happens, not when the listener is
     * wired. A lit cell calls actualizarBoard; anything else calls addPenalty. The listener on
     * b(n+1) reads slot n, and the fall-through matches loadButtons, so only the board's own
     * buttons get listeners.
     */
    protected void setClickListeners() {

        if (gameMode == 5) {
            b1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activador[0] == 1) actualizarBoard();
                    else addPenalty();
                }
            });
        } else {

            switch (gameBoardSize) {
                case 16:
                    b16.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[15] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b15.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[14] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b14.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[13] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b13.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[12] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b12.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[11] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b11.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[10] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b10.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[9] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                case 9:
                    b9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[8] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[7] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[6] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[5] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[4] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                case 4:
                    b4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[3] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[2] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[1] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    b1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activador[0] == 1) actualizarBoard();
                            else addPenalty();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Player-2 version of setClickListeners. It reads activadorP2 and routes taps to
     * actualizarBoardP2 or addPenaltyP2.
     */
    protected void setClickListenersP2() {

        if (gameMode == 5) {

            b1P2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                if (activadorP2[0] == 1) actualizarBoardP2();
                else addPenaltyP2();
                }
            });

        } else {

            switch (gameBoardSize) {
                case 1:
                    b1P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[0] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    break;
                case 16:
                    b16P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[15] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b15P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[14] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b14P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[13] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b13P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[12] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b12P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[11] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b11P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[10] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b10P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[9] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                case 9:
                    b9P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[8] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b8P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[7] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b7P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[6] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b6P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[5] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b5P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[4] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                case 4:
                    b4P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[3] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b3P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[2] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b2P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[1] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    b1P2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activadorP2[0] == 1) actualizarBoardP2();
                            else addPenaltyP2();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Enables or disables all bound player-1 cells at once, using the same fall-through. A
     * disabled button delivers no click, so no scoring or penalty happens while the cells are off.
     */
    protected void setStateButton(boolean estado) {

        if (gameMode == 5) {

            b1.setEnabled(estado);

        } else {

            switch (gameBoardSize) {
                case 16:
                    b16.setEnabled(estado);
                    b15.setEnabled(estado);
                    b14.setEnabled(estado);
                    b13.setEnabled(estado);
                    b12.setEnabled(estado);
                    b11.setEnabled(estado);
                    b10.setEnabled(estado);

                case 9:
                    b9.setEnabled(estado);
                    b8.setEnabled(estado);
                    b7.setEnabled(estado);
                    b6.setEnabled(estado);
                    b5.setEnabled(estado);

                case 4:
                    b4.setEnabled(estado);
                    b3.setEnabled(estado);
                    b2.setEnabled(estado);
                    b1.setEnabled(estado);
                    break;
            }
        }
    }

    /**
     * Player-2 counterpart, applied to the P2 buttons bound in loadButtonsPlayer2.
     */
    protected void setStateButtonP2(boolean estado) {

        if (gameMode == 5) {

            b1P2.setEnabled(estado);

        } else {

            switch (gameBoardSize) {
                case 16:
                    b16P2.setEnabled(estado);
                    b15P2.setEnabled(estado);
                    b14P2.setEnabled(estado);
                    b13P2.setEnabled(estado);
                    b12P2.setEnabled(estado);
                    b11P2.setEnabled(estado);
                    b10P2.setEnabled(estado);

                case 9:
                    b9P2.setEnabled(estado);
                    b8P2.setEnabled(estado);
                    b7P2.setEnabled(estado);
                    b6P2.setEnabled(estado);
                    b5P2.setEnabled(estado);

                case 4:
                    b4P2.setEnabled(estado);
                    b3P2.setEnabled(estado);
                    b2P2.setEnabled(estado);
                    b1P2.setEnabled(estado);
                    break;
            }
        }
    }

    /**
     * Counts a wrong tap for player 1. Tap modes 2 and 4 add 5 to penaltyTaps, and other modes add
     * 500 to penaltyScore. From the -1 value the first miss jumps straight to 5 or 500, so the -1
     * is never summed in; for example, -1, then 500, then 1000. synchronized locks this fragment,
     * so this method and addPenaltyP2 never overlap on the same instance.
     */
    protected synchronized void addPenalty() {

        if (gameMode == 2 || gameMode == 4) {
            if (penaltyTaps == -1)
                penaltyTaps = 5;
            else
                penaltyTaps = penaltyTaps + 5;
        } else {
            if (penaltyScore == -1)
                penaltyScore = 500;
            else
                penaltyScore = penaltyScore + 500;
        }

        // Feedback for the miss goes through common_assets: vibration effect 1 and sound FX13.
        common_assets.vibrateEffect(1);
        common_assets.playSound(common_assets.FX13);
    }

    /**
     * Player-2 copy of addPenalty, writing penaltyTapsP2 or penaltyScoreP2 with the same steps of
     * 5 and 500.
     */
    protected synchronized void addPenaltyP2() {


        if (gameMode == 2 || gameMode == 4) {
            if (penaltyTapsP2 == -1)
                penaltyTapsP2 = 5;
            else
                penaltyTapsP2 = penaltyTapsP2 + 5;
        } else {
            if (penaltyScoreP2 == -1)
                penaltyScoreP2 = 500;
            else
                penaltyScoreP2 = penaltyScoreP2 + 500;
        }
        common_assets.vibrateEffect(1);
        common_assets.playSound(common_assets.FX13);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Cancels any running timer and stops the marker, so nothing keeps ticking while the fragment
     * is not in front. onResume restarts none of them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (CuentaLogo != null)
            CuentaLogo.cancel();
        if (Cuenta != null)
            Cuenta.cancel();
        if (Cuentatras != null)
            Cuentatras.cancel();

        stopGameMark();

    }

    /**
     * Repeats the onPause cleanup in case that did not run. Calling cancel on a CountDownTimer
     * that is already cancelled has no further effect.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CuentaLogo != null)
            CuentaLogo.cancel();
        if (Cuenta != null)
            Cuenta.cancel();
        if (Cuentatras != null)
            Cuentatras.cancel();

        stopGameMark();
    }

    /**
     * Adds this round to the tournament totals. It reads winner, so the counts depend on
     * setFinalScoresAndUpdateStats having run first; a draw (0) adds a win to neither player.
     */
    protected void calculateTournamentParams() {

        if (gamePlayers > 1) {
            if (winner == 1) tournamentP1++;
            else if (winner == 2) tournamentP2++;

            // Tap modes add the round's taps only when they are set; a -1 adds nothing.
            if (gameMode == 2 || gameMode == 4) {
                if (tapsP2 != -1) {
                    totalTapsTournamentCupP2 = totalTapsTournamentCupP2 + tapsP2;
                }
            } else {
                // Score modes add the round's score. A score of 0 or -1 adds 9999 instead, a large
                // total under lower-is-better scoring; for example, a total of 5000 plus a round
                // of 0 becomes 14999.
                if (scoreP2 != -1) {
                    if (scoreP2 != 0)
                        totalScoreTournamentCupP2 = totalScoreTournamentCupP2 + scoreP2;
                    else
                        totalScoreTournamentCupP2 = totalScoreTournamentCupP2 + 9999;//Player 2 Always losing

                } else
                    totalScoreTournamentCupP2 = totalScoreTournamentCupP2 + 9999;//Player 2 Always losing
            }
        }

        // Player 1 follows the same rules as player 2 above, and this part runs in single-player
        // games too.
        if (gameMode == 2 || gameMode == 4) {
            if (taps != -1) {
                totalTapsTournamentCup = totalTapsTournamentCup + taps;
            }
        } else {
            if (score != -1) {
                if (score != 0)
                    totalScoreTournamentCup = totalScoreTournamentCup + score;
                else
                    totalScoreTournamentCup = totalScoreTournamentCup + 9999;//Player 1 Always losing

            } else
                totalScoreTournamentCup = totalScoreTournamentCup + 9999;//Player 1 Always losing

        }
    }

    /**
     * Fades the board from fully transparent to opaque over 2 s, linearly, while the cells run
     * their staggered scale-in. With two players the P2 board fades in the same way. With one
     * player the instructions fade out over the same 2 s instead. Below Ice Cream Sandwich the
     * method returns without starting any animation.
     */
    protected void alphaAnimationBoard() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return;

        ObjectAnimator animation = ObjectAnimator.ofFloat(board, "alpha", 0.000f, 1);
        animation.setDuration(2000);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
        boardButtonsAnimation();

        if (gamePlayers > 1) {
            ObjectAnimator animationP2 = ObjectAnimator.ofFloat(boardP2, "alpha", 0.000f, 1);
            animationP2.setDuration(2000);
            animationP2.setInterpolator(new LinearInterpolator());
            animationP2.start();
            boardButtonsP2Animation();
        } else {
            ObjectAnimator animationIns = ObjectAnimator.ofFloat(instructions, "alpha", 1, 0.000f);
            animationIns.setDuration(2000);
            animationIns.setInterpolator(new LinearInterpolator());
            animationIns.start();
        }
    }

    /**
     * Starts every bound player-1 cell's scale animation. The offsets set in loadButtons stagger
     * them, so starting them all in one pass still gives a wave from b1 to the last cell.
     */
    protected void boardButtonsAnimation() {

        if (gameMode == 5) {

            b1.startAnimation(scaleIU1);

        } else {

            switch (gameBoardSize) {
                case 1:
                    b1.startAnimation(scaleIU1);
                    break;
                case 16:
                    b16.startAnimation(scaleIU16);
                    b15.startAnimation(scaleIU15);
                    b14.startAnimation(scaleIU14);
                    b13.startAnimation(scaleIU13);
                    b12.startAnimation(scaleIU12);
                    b11.startAnimation(scaleIU11);
                    b10.startAnimation(scaleIU10);

                case 9:
                    b9.startAnimation(scaleIU9);
                    b8.startAnimation(scaleIU8);
                    b7.startAnimation(scaleIU7);
                    b6.startAnimation(scaleIU6);
                    b5.startAnimation(scaleIU5);
                case 4:
                    b4.startAnimation(scaleIU4);
                    b3.startAnimation(scaleIU3);
                    b2.startAnimation(scaleIU2);
                    b1.startAnimation(scaleIU1);
                    break;
            }
        }
    }

    /**
     * P2 cells start the same Animation objects that player 1's cells use, with the same offsets,
     * so the P2 board follows the same b1-first order.
     */
    protected void boardButtonsP2Animation() {

        if (gameMode == 5) {

            b1P2.startAnimation(scaleIU1);

        } else {

            switch (gameBoardSize) {
                case 1:
                    b1P2.startAnimation(scaleIU1);
                    break;
                case 16:
                    b16P2.startAnimation(scaleIU16);
                    b15P2.startAnimation(scaleIU15);
                    b14P2.startAnimation(scaleIU14);
                    b13P2.startAnimation(scaleIU13);
                    b12P2.startAnimation(scaleIU12);
                    b11P2.startAnimation(scaleIU11);
                    b10P2.startAnimation(scaleIU10);

                case 9:
                    b9P2.startAnimation(scaleIU9);
                    b8P2.startAnimation(scaleIU8);
                    b7P2.startAnimation(scaleIU7);
                    b6P2.startAnimation(scaleIU6);
                    b5P2.startAnimation(scaleIU5);
                case 4:
                    b4P2.startAnimation(scaleIU4);
                    b3P2.startAnimation(scaleIU3);
                    b2P2.startAnimation(scaleIU2);
                    b1P2.startAnimation(scaleIU1);
                    break;
            }
        }
    }

    /**
     * Maps gameMode 0 to 5 to its logo drawable; any other mode gets the launcher icon. It only
     * returns the resource id, and initialAlphaBoard applies it.
     */
    private int setGameModeLogo() {

        int resourceId;

        switch (gameMode) {

            case 0:
                resourceId = R.drawable.ic_destreza_2x;
                break;

            case 1:
                resourceId = R.drawable.ic_ascendente_2x;
                break;

            case 2:
                resourceId = R.drawable.ic_taptap_2x;
                break;

            case 3:
                resourceId = R.drawable.ic_memoria_2x;
                break;

            case 4:
                resourceId = R.drawable.ic_colors_2x;
                break;

            case 5:
                resourceId = R.drawable.ic_reflejos_2x;
                break;

            default:
                resourceId = R.drawable.ic_launcher;
                break;
        }

        return resourceId;
    }

    /**
     * Makes the boards fully transparent so alphaAnimationBoard can fade them in, and shows the
     * mode logo. logoMarkP2 is set only when gamePlayers is 2, the one layout where loadUI binds
     * it.
     */
    protected void initialAlphaBoard() {

        int resourceId = setGameModeLogo();

        if (gamePlayers > 1) {
            boardP2.setAlpha(0f);

            if (gamePlayers == 2)
                logoMarkP2.setImageResource(resourceId);
        }
        board.setAlpha(0f);

        logoMark.setImageResource(resourceId);
    }

    /**
     * Clears the score marks and hides the logos with GONE, so the logos also stop taking space in
     * the layout. The P2 mark is cleared in both two-player layouts, but the P2 logo is hidden
     * only in layout 2.
     */
    protected void deleteGameModeTitle() {

        gameMark.setText("");
        logoMark.setVisibility(View.GONE);


        if (gamePlayers > 1) {
            gameMarkP2.setText("");

            if (gamePlayers == 2)
                logoMarkP2.setVisibility(View.GONE);
        }
    }

}
