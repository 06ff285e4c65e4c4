/*
 * Runs a timed tapping round in which one lit cell jumps around the board along a precomputed
 * random sequence. A correct tap scores a point and moves the light on, and a wrong tap calls the
 * penalty hook. iniciarPartida seeds the sequences and clears the flags, then runs a short title
 * timer followed by a numeric countdown. After that, tapTapCountDown lights the first cell and
 * starts one round timer shared by both boards. When that timer ends, the scores are copied into
 * UI_Activity and endGame or endGameP2 runs. When more than one player is set, the second board
 * mirrors the first with its own sequence, flags, counter and score.
 */
package com.games.mastertap.engine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.ui.UI_Activity;
import com.games.mastertap.ui.UI_game_engine;

import java.util.Random;

public class Engine_Tap_Tap extends UI_game_engine {
    /**
     * Correct taps by the first player; it is only incremented by the first board's listeners and
     * copied to UI_Activity.taps when the round timer finishes.
     */
    private int taps = 0;
    private int tapsP2 = 0;
    /**
     * Precomputed cell indices for the first board, read in order through the inherited contador.
     * Its 150 slots must match the 150 used by fillRandom and the wrap check in actualizarBoard.
     */
    private int[] aleatoriosPreGem = new int[150];
    private int[] aleatoriosPreGemP2 = new int[150];
    /**
     * Last value produced by nuevoAleatorio, shared by both boards' fills. Because the second
     * sequence is filled right after the first, its first entry also differs from the first
     * sequence's last entry.
     */
    private int aleatorioActual = 0;
    private Random rand = new Random();
    /**
     * Round length in milliseconds, also used as the max of the progress bars, so a full bar
     * equals the whole round.
     */
    private int countDownValue = 15000;

    //Metodo que inicializa el engine como tal. Basicamente es el init del compontent.
    public static Engine_Tap_Tap newInstance(int tournamentFlag) {

        // The flag is assigned with no instance, so it is static state, and endScreen later
        // branches on it when it is non-zero.
        tournamentEnabled = tournamentFlag;
        UI_Activity.tournamentEnabled = tournamentFlag;

        Engine_Tap_Tap eR = new Engine_Tap_Tap();
        return eR;
    }

    //Da inicio a la partida, poblando los arrays necesarios con valores aleatorios y activando los botones
    //al terminar llama al iniciador de la cuenta para iniciar el engine per se
    protected void iniciarPartida() {

        //Las instrucciones solo se muestran en el juego para un solo jugador
        if (UI_Activity.gamePlayers == 1) {
            // Loads the instruction text before the board is shown.
            setInstructions();
        }
        // Max and progress are set before the animation so that progressDecrease can sweep from
        // getMax() down to 0.
        progress.setMax(countDownValue);
        progress.setProgress(0);

        fillRandom(aleatoriosPreGem);

        // Buttons stay disabled through the title and countdown timers and are only enabled in
        // Cuenta's onFinish, so early taps cannot score.
        setStateButton(false);

        // Every flag is cleared up to gameBoardSize, so no cell counts as lit until
        // tapTapCountDown marks the first one.
        for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
            activador[i] = 0;
        }

        // Counts above one prepare the second board as well; the same test is repeated in
        // Cuenta.onFinish and tapTapCountDown, so every step stays in step across both boards.
        if (UI_Activity.gamePlayers > 1)
            iniciarPartidaP2();

        initialAlphaBoard();

        // Pre-round countdown shown on screen. The Cuenta field is later replaced by the round
        // timer in tapTapCountDown, so only this instance's onFinish starts the game.
        Cuenta = new CountDownTimer(2000, 500) {
            // Value displayed on each tick, starting at 3 and dropping by one per 500 ms tick over
            // the 2000 ms timer.
            int cuenta = 3;

            public void onTick(long millisUntilFinished) {
                countDown.setText("" + cuenta);
                // Only exactly two players get the mirrored countdown text; with three players
                // countDownP2 is left untouched here and in onFinish.
                if (UI_Activity.gamePlayers == 2)
                    countDownP2.setText("" + cuenta);

                cuenta--;
            }

            public void onFinish() {

                // The order matters: the board is shown and the buttons enabled before
                // tapTapCountDown lights the first cell and starts the round clock.
                board.setVisibility(View.VISIBLE);
                countDown.setText("");
                countDown.setVisibility(View.GONE);
                setStateButton(true);
                tapTapCountDown();
                if (UI_Activity.gamePlayers > 1) {
                    if (UI_Activity.gamePlayers == 2) {
                        countDownP2.setText("");
                        countDownP2.setVisibility(View.GONE);
                    }
                    // In multiplayer only the centered shared bar is animated, and
                    // progressDecrease for the first player's bar is skipped.
                    progressDecreaseP2();
                    setStateButtonP2(true);
                    boardP2.setVisibility(View.VISIBLE);
                } else {
                    progressDecrease();
                }
            }
        };


        // Keeps the mode title up for 1100 ms, then removes it, starts the numeric countdown and
        // fades the board in. This is the only timer started directly by iniciarPartida.
        CuentaLogo = new CountDownTimer(1100, 500) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                deleteGameModeTitle();
                Cuenta.start();
                alphaAnimationBoard();
            }
        }.start();


    }

    /**
     * Hides both side bars and shows one centered bar for the shared round. progressDecreaseP2
     * swaps them back when its animation ends.
     */
    private void iniciarPartidaP2() {
        progressP2Center.setVisibility(View.VISIBLE);
        progressP2Center.setMax(countDownValue);
        // This resets the second player's side bar, while the centered bar only gets its max here.
        progressP2.setProgress(0);

        progress.setVisibility(View.GONE);
        progressP2.setVisibility(View.GONE);

        // Called after the first fill, so aleatorioActual still holds the first sequence's last
        // value and the rule against repeats carries across into this array.
        fillRandom(aleatoriosPreGemP2);
        setStateButtonP2(false);
        for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
            activadorP2[i] = 0;
        }
    }

    /**
     * Animates the single-player bar from full to empty over the round length. Below API 14 no
     * animation runs and the bar stays at the 0 set in iniciarPartida.
     */
    private void progressDecrease() {

        //Animacion para categoria API 14 o mayor es mas lisa
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ObjectAnimator animation = ObjectAnimator.ofInt(progress, "progress", progress.getMax(), 0);
            animation.setDuration(countDownValue);
            // The decelerate interpolator makes the bar drain fast at first and slowly near the
            // end, so its position does not track the remaining time linearly.
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
        }
    }

    private void progressDecreaseP2() {

        //Animacion para categoria API 14 o mayor es mas lisa
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Drains the shared centered bar over the same countDownValue as the round timer, so
            // it ends at about the same moment.
            ObjectAnimator animation = ObjectAnimator.ofInt(progressP2Center, "progress", progressP2Center.getMax(), 0);
            animation.setDuration(countDownValue);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Once the shared bar finishes, the two per-player bars come back and the
                    // centered one is removed.
                    progress.setVisibility(View.VISIBLE);
                    progressP2.setVisibility(View.VISIBLE);
                    progressP2Center.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Fills exactly 150 entries with cell indices from 0 to gameBoardSize - 1, and no entry equals
     * the one before it. For a 9-cell board each entry is in 0..8.
     */
    private void fillRandom(int[] array) {
        for (int i = 0; i < 150; i++) {
            array[i] = nuevoAleatorio(0, UI_Activity.gameBoardSize - 1);
        }
    }

    private int nuevoAleatorio(int min, int max) {
        // nextInt(max - min + 1) gives 0..max-min, and adding min shifts it into min..max. With
        // min 0 and max 15 that is 0..15.
        int randomNum = rand.nextInt((max - min) + 1) + min;
        // Draws are rejected until they differ from the previous value, so the lit cell never
        // stays in place between consecutive steps.
        while (randomNum == aleatorioActual)
            randomNum = rand.nextInt((max - min) + 1) + min;
        // Remembered for the next call, which is what chains the no-repeat rule through the whole
        // array and into the next fill.
        aleatorioActual = randomNum;
        return randomNum;
    }

    private void tapTapCountDown() {

        // The cell is lit first and then its flag set; the click listeners only read the flag, so
        // the flag is what makes a tap count.
        activarCelda(aleatoriosPreGem[contador]);
        activador[aleatoriosPreGem[contador]] = 1;

        if (UI_Activity.gamePlayers > 1) {
            activarCeldaP2(aleatoriosPreGemP2[contadorP2]);
            activadorP2[aleatoriosPreGemP2[contadorP2]] = 1;
        }


        // Round timer of countDownValue ms that replaces the earlier Cuenta reference. Only its
        // onFinish matters, because the bars are animated separately.
        Cuenta = new CountDownTimer(countDownValue, 500) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // The current cell is switched off and every flag cleared, so any tap after time
                // is up fails the activador check and scores nothing.
                desActivarCelda(aleatoriosPreGem[contador], true);
                int i;
                for (i = 0; i < UI_Activity.gameBoardSize; i++) {
                    activador[i] = 0;
                }

                if (UI_Activity.gamePlayers > 1) {
                    // The second score is only published when there is more than one player.
                    UI_Activity.tapsP2 = tapsP2;
                    desActivarCeldaP2(aleatoriosPreGemP2[contadorP2], true);
                    for (i = 0; i < UI_Activity.gameBoardSize; i++) {
                        activadorP2[i] = 0;
                    }
                }

                // Published before endGame or endGameP2 runs, so the end screen reads the final
                // count.
                UI_Activity.taps = taps;

                // Two and three players share the two-player ending. Any other count publishes the
                // scores but calls no end routine.
                switch (UI_Activity.gamePlayers) {
                    case 1:
                        endGame();
                        break;
                    case 2:
                        endGameP2();
                        break;
                    case 3:
                        endGameP2();
                        break;
                }
            }
        };

        Cuenta.start();
    }

    /**
     * Called only after a correct tap. It switches off the current cell, steps to the next index
     * in the sequence and lights it. The score text shows taps, which the listener has already
     * incremented.
     */
    protected void actualizarBoard() {
        desActivarCelda(aleatoriosPreGem[contador], true);
        contador++;
        gameMark.setText("" + taps);
        // Wraps the counter so that a player who passes 150 correct taps restarts the sequence at
        // index 0 instead of reading past the array. For example, after 149 comes 150, which
        // resets to 0.
        if (contador == 150) {
            contador = 0;
        }
        activarCelda(aleatoriosPreGem[contador]);
        common_assets.playSoundCycleGame(mContext);
    }

    /**
     * Second-board twin of actualizarBoard, using contadorP2, tapsP2 and aleatoriosPreGemP2.
     */
    protected void actualizarBoardP2() {
        desActivarCeldaP2(aleatoriosPreGemP2[contadorP2], true);
        contadorP2++;
        gameMarkP2.setText("" + tapsP2);
        if (contadorP2 == 150) {
            contadorP2 = 0;
        }
        activarCeldaP2(aleatoriosPreGemP2[contadorP2]);
        common_assets.playSoundCycleGame(mContext);
    }

    //Los casos caen al siguiente a proposito: cada tablero incluye los botones de los tableros menores
    protected void setClickListeners() {
        // Button bK checks activador[K-1]. A 16 board registers b16 to b10 and falls into 9 and
        // then 4. A 9 board registers b9 to b1. Sizes other than 16, 9 and 4 register nothing.
        switch (UI_Activity.gameBoardSize) {
            case 16:
                b16.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[15] == 1) {
                            // The score is raised before actualizarBoard, so the mark it writes
                            // already includes this tap.
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            // A tap on an unlit cell calls the penalty hook and leaves taps and
                            // the lit cell unchanged.
                            addPenalty();
                        }
                    }
                });

                b15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[14] == 1) {
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });

                b14.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[13] == 1) {
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });

                b13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[12] == 1) {
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });

                b12.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[11] == 1) {
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });

                b11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[10] == 1) {
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });

                b10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[9] == 1) {
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });
            // Reached directly for 9-cell boards or by fall-through from 16.
            case 9:

                b9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[8] == 1) {
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });

                b8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[7] == 1) {
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });

                b7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[6] == 1) {
                            taps = taps + 1;
                            actualizarBoard();

                        } else {
                            addPenalty();
                        }
                    }
                });

                b6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[5] == 1) {
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });

                b5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[4] == 1) {
                            taps = taps + 1;
                            actualizarBoard();

                        } else {
                            addPenalty();
                        }
                    }
                });
            // Reached for 4-cell boards or by fall-through; registers the last four buttons shared
            // by all sizes.
            case 4:
                b4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[3] == 1) {
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });

                b3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[2] == 1) {
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });

                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[1] == 1) {
                            taps = taps + 1;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });

                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[0] == 1) {
                            taps = taps + 1;
                            actualizarBoard();

                        } else {
                            addPenalty();
                        }
                    }
                });

        }
    }

    protected void setClickListenersP2() {
        // Same fall-through pattern as setClickListeners, on the P2 buttons and activadorP2. Here
        // case 4 covers b4P2 to b2P2 and falls into case 1 for b1P2, so a board size of 1
        // registers only b1P2.
        switch (UI_Activity.gameBoardSize) {
            case 16:
                b16P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[15] == 1) {
                            // Raised before actualizarBoardP2, so the second mark includes this
                            // tap.
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();
                        } else {
                            // A wrong tap on the second board calls the second player's own
                            // penalty hook.
                            addPenaltyP2();
                        }
                    }
                });

                b15P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[14] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();
                        } else {
                            addPenaltyP2();
                        }
                    }
                });

                b14P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[13] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();
                        } else {
                            addPenaltyP2();
                        }
                    }
                });

                b13P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[12] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();

                        } else {
                            addPenaltyP2();
                        }
                    }
                });

                b12P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[11] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();
                        } else {
                            addPenaltyP2();
                        }
                    }
                });

                b11P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[10] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();

                        } else {
                            addPenaltyP2();
                        }
                    }
                });

                b10P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[9] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();
                        } else {
                            addPenaltyP2();
                        }
                    }
                });
            case 9:

                b9P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[8] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();
                        } else {
                            addPenaltyP2();
                        }
                    }
                });

                b8P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[7] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();


                        } else {
                            addPenaltyP2();
                        }
                    }
                });

                b7P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[6] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();


                        } else {
                            addPenaltyP2();
                        }
                    }
                });

                b6P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[5] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();

                        } else {
                            addPenaltyP2();
                        }
                    }
                });

                b5P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[4] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();


                        } else {
                            addPenaltyP2();
                        }
                    }
                });
            case 4:
                b4P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[3] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();
                        } else {
                            addPenaltyP2();
                        }
                    }
                });

                b3P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[2] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();
                        } else {
                            addPenaltyP2();
                        }
                    }
                });

                b2P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[1] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();

                        } else {
                            addPenaltyP2();
                        }
                    }
                });
            // Entered on its own only when gameBoardSize is 1, and otherwise reached by
            // fall-through from case 4.
            case 1:
                b1P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[0] == 1) {
                            tapsP2 = tapsP2 + 1;
                            actualizarBoardP2();
                        } else {
                            addPenaltyP2();
                        }
                    }
                });

        }
    }

    protected void desActivarCelda(int celda, boolean checkPlayers) {

        // The inherited color field is set before delegating, so the base method runs with
        // colorPrimary when it switches the cell off.
        color = common_assets.colorPrimary;
        super.desActivarCelda(celda, checkPlayers);

    }

    protected void desActivarCeldaP2(int celda, boolean checkPlayers) {

        // Same as desActivarCelda, but sets colorP2 for the second board before the base call.
        colorP2 = common_assets.colorPrimary;
        super.desActivarCeldaP2(celda, checkPlayers);

    }

    private void setInstructions() {
        // Reads the game's instruction string resource into the instructions view; only called for
        // single-player games.
        instructions.setText(getResources().getString(R.string.instructionsTapTap));
    }

    @Override
    protected void endScreen() {
        // Runs for both branches, so scores and stats are recorded before any tournament handling.
        setFinalScoresAndUpdateStats();
        if(tournamentEnabled != 0) {
            // In tournament mode the engine computes the tournament parameters and hands control
            // back to the activity's engineSelector instead of showing the normal end screen. The
            // cast assumes the host activity is a UI_Activity.
            calculateTournamentParams();
            ((UI_Activity)getActivity()).engineSelector(true, tournamentEnabled);
        }else{
            super.endScreen();
        }
    }

    @Override
    public void onPause() {
        // Only delegates to the base class.
        super.onPause();
    }
}
