/*
 * Runs a color-matching tap game on UI_game_engine: each cell keeps a fixed color while the
 * board's background takes the color of the one active cell, and a hit on that cell scores while
 * any other tap calls addPenalty. iniciarPartida resets scores, builds the color lists and
 * precomputes a 150-step sequence of active cells. It then chains a logo timer into a short
 * countdown and then tapTapCountDown, which lights the first cell and runs the 15-second game
 * timer. Each hit goes through actualizarBoard, which moves the inherited index contador to the
 * next cell. With more players, P2 twins drive boardP2, and final scores are copied into static
 * UI_Activity fields.
 */
package com.games.mastertap.engine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.ui.UI_Activity;
import com.games.mastertap.ui.UI_game_engine;

import java.util.ArrayList;
import java.util.Random;

public class Engine_Color extends UI_game_engine {
    //---------------------
    //----- Variables -----

    //Vectores
    private int[] aleatoriosPreGem;
    /**
     * Color resource ids, one per cell in board order (index i colors button b(i+1)); setColors
     * resolves them with ContextCompat.getColor, so the list holds resource ids, not ARGB values.
     */
    private ArrayList<Integer> arrayColors;
    /**
     * Same layout as arrayColors for player two, filled only by iniciarPartidaP2 when more than
     * one player takes part.
     */
    private ArrayList<Integer> arrayColorsP2;
    /**
     * Drawable resource ids parallel to arrayColors: entry i is the board background shown while
     * cell i is the active one, so both lists must be filled together by addColorToArray to stay
     * index-aligned.
     */
    private ArrayList<Integer> arrayBorderColors;
    private ArrayList<Integer> arrayBorderColorsP2;
    /**
     * Last value returned by nuevoAleatorio, used to forbid an immediate repeat; it is shared by
     * both players' sequences and reset to 0 in iniciarPartida, so the first generated cell is
     * never cell 0.
     */
    private int aleatorioActual;
    /**
     * Player two's 150-entry sequence of active cells, read at contadorP2; allocated only in
     * iniciarPartidaP2.
     */
    private int[] aleatoriosPreGemP2;
    //Integers
    private int taps;
    /**
     * Player two's hit count, copied to UI_Activity.tapsP2 when the game timer finishes.
     */
    private int tapsP2;
    /**
     * Game length in milliseconds, shared by the game timer and both progress bar animations so
     * the bars finish draining when the time runs out.
     */
    private int countDownValue;
    /**
     * Recreated each game in iniciarPartida before fillRandom, which draws from it through
     * nuevoAleatorio.
     */
    private Random rand;

    //-------------------
    //----- Methods -----
    public static Engine_Color newInstance(int mTournamentStage) {
        // tournamentEnabled is assigned from a static method, so it is a static field and the
        // value applies to every engine instance, not just the one returned; a nonzero stage makes
        // endScreen move on to the next tournament game.
        tournamentEnabled = mTournamentStage;
        //Guardamos el estado del torneo también en la activity.
        UI_Activity.tournamentEnabled = mTournamentStage;
        return new Engine_Color();
    }

    /**
     * Paints each cell button with its color from arrayColors, mapping index 0 to b1 up to index
     * 15 to b16; the loop stops at gameBoardSize, so on a 9-cell board only b1 to b9 are painted.
     * loadRandomColors must have filled arrayColors first, or get(i) would throw.
     */
    public void setColors() {
        for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
            switch (i) {
                case 0:
                    b1.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 1:
                    b2.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 2:
                    b3.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 3:
                    b4.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 4:
                    b5.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 5:
                    b6.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 6:
                    b7.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 7:
                    b8.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 8:
                    b9.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 9:
                    b10.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 10:
                    b11.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 11:
                    b12.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 12:
                    b13.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 13:
                    b14.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 14:
                    b15.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
                case 15:
                    b16.setColor(ContextCompat.getColor(mContext, arrayColors.get(i)));
                    break;
            }
        }
    }

    /**
     * Player-two twin of setColors, painting b1P2 to b16P2 from arrayColorsP2; it relies on
     * iniciarPartidaP2 having filled that list just before the call.
     */
    public void setColorsP2() {
        for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
            switch (i) {
                case 0:
                    b1P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 1:
                    b2P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 2:
                    b3P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 3:
                    b4P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 4:
                    b5P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 5:
                    b6P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 6:
                    b7P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 7:
                    b8P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 8:
                    b9P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 9:
                    b10P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 10:
                    b11P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 11:
                    b12P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 12:
                    b13P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 13:
                    b14P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 14:
                    b15P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
                case 15:
                    b16P2.setColor(ContextCompat.getColor(mContext, arrayColorsP2.get(i)));
                    break;
            }
        }
    }

    /**
     * Sets up a new game and starts the timer chain: CuentaLogo (1100 ms) ends by starting Cuenta
     * (the 3-2-1 countdown), whose end calls tapTapCountDown to start play. Cuenta has to be built
     * before CuentaLogo starts, because CuentaLogo's onFinish starts whatever timer Cuenta holds
     * at that moment.
     */
    @Override
    protected void iniciarPartida() {
        //Inicializamos de nuevo el contador de puntos.
        taps = 0;
        tapsP2 = 0;
        // Must be reset before fillRandom runs below, since nuevoAleatorio compares each new draw
        // against this value.
        aleatorioActual = 0;
        //Tiempo esta expresado en milesimas de segundo.
        countDownValue = 15000;
        rand = new Random();
        // 150 precomputed active-cell indices; actualizarBoard walks them with contador and wraps
        // back to the start, so the order repeats after enough hits.
        aleatoriosPreGem = new int[150];
        // Neutral background until the first cell is activated, because the board background is
        // what tells the player which color to hit.
        board.setBackgroundResource(R.drawable.tap_colors_white);
        arrayColors = new ArrayList<>();
        arrayBorderColors = new ArrayList<>();
        // Colors are assigned by position in a fixed order, so a given cell shows the same color
        // every game; only the sequence of active cells is random.
        loadRandomColors(arrayColors, arrayBorderColors);
        setColors();
        //Solo hay instrucciones si jugamos uno solo o en el modo normal.
        if (UI_Activity.gamePlayers == 1) {
            setInstructions();
        }
        // The bar maximum is 100 times the duration: with 15000 ms it is 1,500,000, and
        // progressDecrease animates it from that value down to 0 over 15000 ms, about 100 progress
        // units per millisecond.
        progress.setMax(countDownValue * 100);
        progress.setProgress(0);

        // Sets the score view's in and out animations before any score text changes.
        setMarkAnimate();
        //Fill Array
        fillRandom(aleatoriosPreGem);

        // Buttons stay off through the logo and the countdown; the countdown's onFinish calls
        // setStateButton(true).
        setStateButton(false);
        // Clears every activation flag so no cell left active from a previous game can score
        // before tapTapCountDown lights the first one.
        for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
            activador[i] = 0;
        }
        //Si hay 2 jugadores configuramos los botones y demás en el método.
        if (UI_Activity.gamePlayers > 1) {
            // Player-two setup runs after player one's fillRandom, so its sequence continues from
            // the aleatorioActual left by player one's last draw and its first cell differs from
            // player one's last.
            iniciarPartidaP2();
        }

        //Animation
        initialAlphaBoard();

        //Cuenta atrás antes de empezar la partida.
        Cuenta = new CountDownTimer(2000, 500) {
            // Starts at 3; each tick shows the current value and then lowers it by one, giving the
            // on-screen 3-2-1 count.
            int cuenta = 3;

            public void onTick(long millisUntilFinished) {
                countDown.setText("" + cuenta);
                if (UI_Activity.gamePlayers == 2) {
                    countDownP2.setText("" + cuenta);
                }
                cuenta--;
            }

            public void onFinish() {
                // The board becomes visible, the count label is hidden and buttons are enabled
                // before tapTapCountDown lights the first cell and reassigns Cuenta to the game
                // timer.
                board.setVisibility(View.VISIBLE);
                countDown.setText("");
                countDown.setVisibility(View.GONE);
                setStateButton(true);
                tapTapCountDown();
                // Both multi-player values 2 and 3 take this branch, but only exactly 2 players
                // clears the second count label; the drain here is progressDecreaseP2 on the
                // shared center bar, and player one's bar is not animated.
                if (UI_Activity.gamePlayers > 1) {
                    if (UI_Activity.gamePlayers == 2) {
                        countDownP2.setText("");
                        countDownP2.setVisibility(View.GONE);
                    }
                    progressDecreaseP2();
                    setStateButtonP2(true);
                    boardP2.setVisibility(View.VISIBLE);
                } else {
                    // Single player: only the main bar drains, over countDownValue milliseconds.
                    progressDecrease();
                }
            }
        };

        // Started at once; when its 1100 ms elapse the game-mode title is removed, the countdown
        // starts and the board fades in.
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

    //Inicializamos partida para el jugador 2.
    private void iniciarPartidaP2() {
        //Si es mayor que 1 significa que es true, hay algun jugador más en la partida
        aleatoriosPreGemP2 = new int[150];
        // Mirrors the player-one setup in iniciarPartida but on boardP2 and the P2 lists; it must
        // run after iniciarPartida has set countDownValue and rand, which it uses through setMax
        // and fillRandom.
        boardP2.setBackgroundResource(R.drawable.tap_colors_white);
        arrayColorsP2 = new ArrayList<>();
        arrayBorderColorsP2 = new ArrayList<>();
        loadRandomColors(arrayColorsP2, arrayBorderColorsP2);
        setColorsP2();
        setMarkAnimateP2();
        progressP2Center.setVisibility(View.VISIBLE);
        // Unlike progress, this bar's maximum is countDownValue itself (15000), and
        // progressDecreaseP2 drains it from 15000 to 0 over the same 15000 ms.
        progressP2Center.setMax(countDownValue);
        progressP2.setProgress(0);
        //Desabilitamos las 2 barras que no se usan.
        progress.setVisibility(View.GONE);
        // Both side bars stay hidden while the shared center bar runs; progressDecreaseP2 shows
        // them again when its animation ends.
        progressP2.setVisibility(View.GONE);
        //Fill Array donde se ordena un array de 150 que indica que celda se activa y en que orden.
        fillRandom(aleatoriosPreGemP2);
        // Player two's buttons are enabled together with player one's in the countdown's onFinish.
        setStateButtonP2(false);
        for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
            activadorP2[i] = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handles a correct tap for player one after the listener has already incremented taps. The
     * order matters: the old cell is deactivated at the current contador before the index moves,
     * then the new cell is activated at the advanced index, so only one activador flag is 1 at a
     * time.
     */
    @Override
    protected void actualizarBoard() {
        desActivarCelda(aleatoriosPreGem[contador], true);
        // Because fillRandom never puts the same cell twice in a row, the next active cell differs
        // from the one just hit, except possibly across the wrap from index 148 back to 0.
        contador++;
        //Actualización del contador de puntos por tactil.
        gameMark.setText(String.valueOf(taps));
        //Movimiento de casillas aleatorio por array.
        if (contador == 149) {
            // Wraps at 149, so positions 0 to 148 are used; after the hit at contador 148 the
            // index becomes 149, resets to 0 and aleatoriosPreGem[0] is lit next.
            contador = 0;
        }
        // activarCelda also sets the board background to this cell's frame drawable, which is the
        // cue for the next tap.
        activarCelda(aleatoriosPreGem[contador]);
        //Sonido cada vez que se acierta una celda.
        common_assets.playSoundCycleGame(mContext);
    }

    /**
     * Player-two twin of actualizarBoard: same deactivate, advance, wrap at 149 and activate
     * order, using contadorP2, aleatoriosPreGemP2 and gameMarkP2.
     */
    @Override
    protected void actualizarBoardP2() {
        //Mismo que en el jugador original. Este es para el segundo jugador.
        //Desactiva la anterior.
        desActivarCeldaP2(aleatoriosPreGemP2[contadorP2], true);
        //Avanza la posición del array de aleatorios y actualiza el contador secundario.
        contadorP2++;
        //Actualización del contador de puntos por tactil del seungo jugador.
        gameMarkP2.setText(String.valueOf(tapsP2));
        //Movimiento de casillas aleatorio por array.
        if (contadorP2 == 149) {
            contadorP2 = 0;
        }
        activarCeldaP2(aleatoriosPreGemP2[contadorP2]);
        //Sonido cada vez que se acierta una celda.
        common_assets.playSoundCycleGame(mContext);
    }

    /**
     * Each listener scores only if its own activador entry is 1, meaning its button is the active
     * cell; otherwise it calls addPenalty. The switch has no break until the end, so entering at
     * case 16 installs all 16 listeners, at case 9 those for b9 down to b1, and at case 4 those
     * for b4 down to b1; any other board size installs none.
     */
    @Override
    protected void setClickListeners() {
        //Tiene que habilitar el Listener cuando se crea el boton en el método de activación.
        //Usamos el switch y los cases sin break para que se incluyan todos los botones hasta el número de
        //tamaño del tablero.
        switch (UI_Activity.gameBoardSize) {

            case 16:
                b16.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 15 belongs to b16; each listener below checks the index one less
                        // than its button number.
                        if (activador[15] == 1) {
                            taps++;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });
                b15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[14] == 1) {
                            taps++;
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
                            taps++;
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
                            taps++;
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
                            taps++;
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
                            taps++;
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
                            taps++;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });
            // A nine-cell board enters here and falls through to b1.
            case 9:
                b9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[8] == 1) {
                            taps++;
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
                            taps++;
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
                            taps++;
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
                            taps++;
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
                            taps++;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });
            // A four-cell board enters here.
            case 4:
                b4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activador[3] == 1) {
                            taps++;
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
                            taps++;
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
                            taps++;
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
                            taps++;
                            actualizarBoard();
                        } else {
                            addPenalty();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Same fall-through layout as setClickListeners but for the P2 buttons, counting into tapsP2
     * and calling addPenaltyP2; it also has a case 1 entry that installs only b1P2.
     */
    @Override
    protected void setClickListenersP2() {
        //Tiene que habilitar el Listener cuando se crea el boton en el método de activación.
        switch (UI_Activity.gameBoardSize) {
            case 16:
                b16P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[15] == 1) {
                            tapsP2++;
                            actualizarBoardP2();
                        } else {
                            addPenaltyP2();
                        }
                    }
                });
                b15P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[14] == 1) {
                            tapsP2++;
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
                            tapsP2++;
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
                            tapsP2++;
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
                            tapsP2++;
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
                            tapsP2++;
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
                            tapsP2++;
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
                            tapsP2++;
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
                            tapsP2++;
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
                            tapsP2++;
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
                            tapsP2++;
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
                            tapsP2++;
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
                            tapsP2++;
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
                            tapsP2++;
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
                            tapsP2++;
                            actualizarBoardP2();
                        } else {
                            addPenaltyP2();
                        }
                    }
                });
            // Reached by fall-through from the larger sizes, or directly on a one-cell board.
            case 1:
                b1P2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activadorP2[0] == 1) {
                            tapsP2++;
                            actualizarBoardP2();
                        } else {
                            addPenaltyP2();
                        }
                    }
                });
                break;
        }
    }

    //El segundo argumento no se usa en esta modalidad.
    @Override
    protected void desActivarCelda(int celda, boolean setColor) {
        // Clearing the flag first means a tap on this button during its fade-out goes to the
        // addPenalty branch of its listener.
        activador[celda] = 0;
        // Indices 0 to 15 map to b1 to b16, and each gets the shared alphaButtonOut fade.
        switch (celda) {
            case 0:
                b1.startAnimation(alphaButtonOut);
                break;
            case 1:
                b2.startAnimation(alphaButtonOut);
                break;
            case 2:
                b3.startAnimation(alphaButtonOut);
                break;
            case 3:
                b4.startAnimation(alphaButtonOut);
                break;
            case 4:
                b5.startAnimation(alphaButtonOut);
                break;
            case 5:
                b6.startAnimation(alphaButtonOut);
                break;
            case 6:
                b7.startAnimation(alphaButtonOut);
                break;
            case 7:
                b8.startAnimation(alphaButtonOut);
                break;
            case 8:
                b9.startAnimation(alphaButtonOut);
                break;
            case 9:
                b10.startAnimation(alphaButtonOut);
                break;
            case 10:
                b11.startAnimation(alphaButtonOut);
                break;
            case 11:
                b12.startAnimation(alphaButtonOut);
                break;
            case 12:
                b13.startAnimation(alphaButtonOut);
                break;
            case 13:
                b14.startAnimation(alphaButtonOut);
                break;
            case 14:
                b15.startAnimation(alphaButtonOut);
                break;
            case 15:
                b16.startAnimation(alphaButtonOut);
                break;
        }
    }

    //El segundo argumento no se usa en esta modalidad.
    @Override
    protected void desActivarCeldaP2(int celda, boolean setColor) {
        // Same as desActivarCelda, on activadorP2 and the P2 buttons.
        activadorP2[celda] = 0;
        switch (celda) {
            case 0:
                b1P2.startAnimation(alphaButtonOut);
                break;
            case 1:
                b2P2.startAnimation(alphaButtonOut);
                break;
            case 2:
                b3P2.startAnimation(alphaButtonOut);
                break;
            case 3:
                b4P2.startAnimation(alphaButtonOut);
                break;
            case 4:
                b5P2.startAnimation(alphaButtonOut);
                break;
            case 5:
                b6P2.startAnimation(alphaButtonOut);
                break;
            case 6:
                b7P2.startAnimation(alphaButtonOut);
                break;
            case 7:
                b8P2.startAnimation(alphaButtonOut);
                break;
            case 8:
                b9P2.startAnimation(alphaButtonOut);
                break;
            case 9:
                b10P2.startAnimation(alphaButtonOut);
                break;
            case 10:
                b11P2.startAnimation(alphaButtonOut);
                break;
            case 11:
                b12P2.startAnimation(alphaButtonOut);
                break;
            case 12:
                b13P2.startAnimation(alphaButtonOut);
                break;
            case 13:
                b14P2.startAnimation(alphaButtonOut);
                break;
            case 14:
                b15P2.startAnimation(alphaButtonOut);
                break;
            case 15:
                b16P2.startAnimation(alphaButtonOut);
                break;
        }
    }

    /**
     * Scores are saved first so both the tournament path and the parent endScreen see the final
     * values; both boards are then reset to the neutral background so no active-cell color remains
     * on screen.
     */
    @Override
    protected void endScreen() {
        //Guarda la puntuación final en el score y overscore y actualiza los datos de usuario.
        setFinalScoresAndUpdateStats();
        //Pone el fondo por defecto.
        board.setBackgroundResource(R.drawable.tap_colors_white);
        //En caso de que haya 2 jugadores también ponemos el fondo por defecto al tablero secundario.
        if (UI_Activity.gamePlayers > 1) {
            boardP2.setBackgroundResource(R.drawable.tap_colors_white);
        }
        //Si el torneo está activo empieza el siguiente, en caso contrario se ejecuta el método del padre.
        if (tournamentEnabled != 0) {
            // calculateTournamentParams runs first, then the activity is asked through
            // engineSelector to load the next engine with the current tournamentEnabled value; the
            // cast requires the hosting activity to be a UI_Activity.
            calculateTournamentParams();
            ((UI_Activity) getActivity()).engineSelector(true, tournamentEnabled);
        } else {
            //Ejecutamos el endScreen del padre.
            super.endScreen();
        }
    }

    private void setInstructions() {
        // Called from iniciarPartida only in single-player games.
        instructions.setText(getResources().getString(R.string.instructionsColor));
    }

    @Override
    protected void activarCelda(int celda) {
        // Marks the cell as the one that scores, then shows its frame drawable from
        // arrayBorderColors on the board; the cell button itself keeps its fixed color.
        activador[celda] = 1;
        board.setBackgroundResource(arrayBorderColors.get(celda));
    }

    //Activa una determinada celda del tablero para el 2 jugador.
    @Override
    protected void activarCeldaP2(int celda) {
        // Player-two twin of activarCelda, using arrayBorderColorsP2 on boardP2.
        activadorP2[celda] = 1;
        boardP2.setBackgroundResource(arrayBorderColorsP2.get(celda));
    }

    //Animación de carga del marcador principal.
    private void setMarkAnimate() {
        // These animations play whenever actualizarBoard sets new score text, so they are set
        // before the first hit.
        gameMark.setInAnimation(mContext, R.anim.right_in_fade);
        gameMark.setOutAnimation(mContext, R.anim.right_out_fade);
    }

    //Animación de carga del marcador para el segundo jugador.
    private void setMarkAnimateP2() {
        // Same animations for gameMarkP2; called from iniciarPartidaP2.
        gameMarkP2.setInAnimation(mContext, R.anim.right_in_fade);
        gameMarkP2.setOutAnimation(mContext, R.anim.right_out_fade);
    }

    //Barra de vida decreciente para countdown del jugador original.
    private void progressDecrease() {
        // On devices below API 14 the bar is left untouched and does not drain, though the game
        // timer still ends the game.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // ObjectAnimator drives the bar's setProgress through the "progress" property, from
            // its maximum down to 0; with the values from iniciarPartida that is 1,500,000 to 0.
            ObjectAnimator animation = ObjectAnimator.ofInt(progress, "progress", progress.getMax(), 0);
            animation.setDuration(countDownValue);
            // Deceleration makes the bar drain fastest at the start and slowest near the end, so
            // the bar does not show the remaining time linearly.
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
        }
    }

    //Barra de vida decreciente para countdown del segundo jugador.
    private void progressDecreaseP2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ObjectAnimator animation = ObjectAnimator.ofInt(progressP2Center, "progress", progressP2Center.getMax(), 0);
            animation.setDuration(countDownValue);
            animation.setInterpolator(new DecelerateInterpolator());
            // Adding the listener after start() still works, because the animation only ends after
            // its 15000 ms run.
            animation.start();
            // The listener
            animation.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the drain completes, the two side bars hidden in iniciarPartidaP2 are
                    // shown again and the center bar is hidden.
                    super.onAnimationEnd(animation);
                    //visibilidad del progress bar
                    progress.setVisibility(View.VISIBLE);
                    //visibilidad del progress bar
                    progressP2.setVisibility(View.VISIBLE);
                    progressP2Center.setVisibility(View.GONE);
                }
            });
        }
    }

    //Rellena el array con 150 celdas aleatorias del tablero.
    //En caso de que el player sea normal este método sirve para el único player y en el de 2 jugadores para ambos.
    private void fillRandom(int[] vector) {
        // Every entry lies in 0 to gameBoardSize - 1, and nuevoAleatorio makes each entry differ
        // from the one before; on a 4-cell board a sequence could start 2, 0, 3, 0, but never 2,
        // 2.
        for (int i = 0; i < 150; i++) {
            vector[i] = nuevoAleatorio(0, UI_Activity.gameBoardSize - 1);
        }
    }

    /**
     * Appends one color id and one frame drawable id per cell, in board order; both lists are
     * created empty just before the call, so afterwards their size equals gameBoardSize.
     */
    private void loadRandomColors(ArrayList<Integer> mArrayColors, ArrayList<Integer> mArrayBorderColors) {
        for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
            addColorToArray(mArrayColors, mArrayBorderColors, i);
        }
    }

    private void addColorToArray(ArrayList<Integer> mArrayColors, ArrayList<Integer> mArrayBorderColors, int i) {
        // Defaults used only when i is outside 0 to 15.
        int color = R.color.blue_material;
        int colorTrAnimation = R.drawable.background_dafault;
        switch (i) {
            case 0:
                color = R.color.pink_material;
                colorTrAnimation = R.drawable.tap_colors_pink;
                break;
            case 1:
                color = R.color.blue_material;
                colorTrAnimation = R.drawable.tap_colors_blue;
                break;
            case 2:
                color = R.color.green_material;
                colorTrAnimation = R.drawable.tap_colors_green;
                break;
            case 3:
                color = R.color.yellow_material;
                colorTrAnimation = R.drawable.tap_colors_yellow;
                break;
            case 4:
                color = R.color.purple_material;
                colorTrAnimation = R.drawable.tap_colors_purple;
                break;
            case 5:
                color = R.color.grey_thin;
                colorTrAnimation = R.drawable.tap_colors_grey_thin;
                break;
            case 6:
                color = R.color.orange_material;
                colorTrAnimation = R.drawable.tap_colors_orange;
                break;
            case 7:
                color = R.color.cyan_material;
                colorTrAnimation = R.drawable.tap_colors_cyan;
                break;
            case 8:
                color = R.color.brown_material;
                colorTrAnimation = R.drawable.tap_colors_browm;
                break;
            case 9:
                color = R.color.black_material;
                colorTrAnimation = R.drawable.tap_colors_black;
                break;
            case 10:
                color = R.color.purple_thin_material;
                colorTrAnimation = R.drawable.tap_colors_purple_thin;
                break;
            case 11:
                color = R.color.blue_thin_material;
                colorTrAnimation = R.drawable.tap_colors_blue_thin;
                break;
            case 12:
                color = R.color.green_thin_material;
                colorTrAnimation = R.drawable.tap_colors_green_thin;
                break;
            case 13:
                color = R.color.red_material;
                colorTrAnimation = R.drawable.tap_colors_red;
                break;
            case 14:
                color = R.color.orange_thin_material;
                colorTrAnimation = R.drawable.tap_colors_orange_thin;
                break;
            case 15:
                color = R.color.grey_dark;
                colorTrAnimation = R.drawable.tap_colors_grey_dark;
                break;
        }
        // Both lists get their entry in the same call, keeping index i of each list tied to the
        // same cell.
        mArrayColors.add(Integer.valueOf(color));
        mArrayBorderColors.add(Integer.valueOf(colorTrAnimation));
    }

    //Genera un número aleatorio dentro de un rango, distinto del último generado.
    private int nuevoAleatorio(int startnum, int endnum) {
        // nextInt(n) returns 0 to n - 1, so adding startnum gives startnum to endnum inclusive;
        // for fillRandom on a 9-cell board that is nextInt(9), giving 0 to 8.
        int randomNum = rand.nextInt((endnum - startnum) + 1) + startnum;
        // Draws again until the value differs from the previous one; on a 4-cell board each draw
        // repeats the previous value with probability 1/4.
        while (randomNum == aleatorioActual)
            randomNum = rand.nextInt((endnum - startnum) + 1) + startnum;
        // Stored for the next call, so consecutive calls, including across the player-one and
        // player-two sequences, never return the same value twice in a row.
        aleatorioActual = randomNum;
        return randomNum;
    }

    //Activa la primera celda y arranca el temporizador de la partida.
    private void tapTapCountDown() {
        // Lights the sequence entry at the current contador, which actualizarBoard later
        // deactivates at that same index when it is hit.
        activarCelda(aleatoriosPreGem[contador]);
        activador[aleatoriosPreGem[contador]] = 1;
        //Si hay 2 jugadores activamos 1ª celda para ambos
        if (UI_Activity.gamePlayers > 1) {
            //Activación de la primera celda del jugador 2.
            activarCeldaP2(aleatoriosPreGemP2[contadorP2]);
            activadorP2[aleatoriosPreGemP2[contadorP2]] = 1;
        }
        // Replaces the countdown timer in Cuenta with the game timer; onTick does nothing, since
        // the progress bar animations show the time left.
        Cuenta = new CountDownTimer(countDownValue, 500) {

            public void onTick(long millisUntilFinished) {
            }

            // When time is up the current cell fades and every flag is cleared, so any further tap
            // calls addPenalty instead of scoring.
            public void onFinish() {
                //Desactivamos la celda actual y todas las del tablero.
                desActivarCelda(aleatoriosPreGem[contador], true);
                for(int i = 0 ; i < UI_Activity.gameBoardSize ; i++ )
                    activador[i] = 0;
                //para 2 jugadores desactivamos las celdas de ambos.
                if (UI_Activity.gamePlayers > 1) {
                    //Guarda en el objeto estático los taps para poder mostrarlos en el activity.
                    UI_Activity.tapsP2 = tapsP2;
                    //Desactiva la anterior.
                    desActivarCeldaP2(aleatoriosPreGemP2[contadorP2], true);
                    for(int i = 0 ; i < UI_Activity.gameBoardSize ; i++ )
                        activadorP2[i] = 0;
                }
                //Guarda en el objeto estático los taps para poder mostrarlos en el activity.
                UI_Activity.taps = taps;
                // Scores are already in UI_Activity before this point so the end methods can read
                // them; 1 player ends with endGame, 2 and 3 with endGameP2, and any other value
                // calls neither.
                switch (UI_Activity.gamePlayers) {
                    case 1:
                        // -----------------------------------------------------------------
                        // ---------------------- JUGADOR UNICO ----------------------------
                        // -----------------------------------------------------------------
                        endGame();
                        break;
                    case 2:
                        // -----------------------------------------------------------------
                        // ---------------------- 2 Jugadores ------------------------------
                        // -----------------------------------------------------------------

                        endGameP2();

                        break;
                    case 3:
                        endGameP2();
                        break;
                }
            }
        }.start();
    }
}
