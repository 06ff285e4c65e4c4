package com.games.mastertap.engine;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.ui.UI_Activity;
import com.games.mastertap.ui.UI_game_engine;

/**
 * Reflex game. After a countdown and a random wait, a sound, vibration or colour signal is given,
 * and the score is the milliseconds from the signal to the tap on b1.
 */
public class Engine_Reflex extends UI_game_engine {

    /*Se crean los campos para activar y saber si el usuario está listo*/
    private boolean activado = false;
    private boolean activadoP2 = false;
    private boolean ready = false;
    private boolean readyP2 = false;
    /*Se crea un número aleatorio para el cuenta atrás de finalización y los campos para controlar el juego actual*/
    private int cntaleat;
    /**
     * Always 0. The whole board is the single cell b1.
     */
    private int starter;

    public static Engine_Reflex newInstance(int tournamentFlag) {
        tournamentEnabled = tournamentFlag;
        UI_Activity.tournamentEnabled = tournamentFlag;
        return new Engine_Reflex();
    }

    private void iniciarPartidaP2() {
        progressP2Center.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        progressP2.setVisibility(View.GONE);
        setStateButtonP2(false);
        activadorP2[0] = 0;
    }

    @Override
    protected void iniciarPartida() {
        /*Crea un número entre 3 y 5 para saber el tiempo del contador final
        * Oculta la barra de progreso, desactiva los botones y muestra sus instrucciones
        * Desactiva la celda del jugador 1*/
        cntaleat = (int) ((Math.random() * 3) + 3);

        starter = 0;
        progress.setVisibility(View.GONE);
        setStateButton(false);
        if(UI_Activity.gamePlayers == 1) setInstructions();

        activador[0] = 0;

        // Touching the countdown before play starts stops both timers and ends the game. The
        // listener returns false, so the touch is not consumed.
        countDown.setOnTouchListener(new View.OnTouchListener() {
            /*Si se toca el contador antes de tiempo, se cancelan
            * los contadores y acaba el juego*/
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (CuentaLogo != null) {
                    CuentaLogo.cancel();
                }
                if (Cuenta != null) {
                    Cuenta.cancel();
                }
                endGame();
                return false;
            }
        });

        if (UI_Activity.gamePlayers == 2) {
            /*Si hay dos jugadores creo la función para ambos*/
            countDownP2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (CuentaLogo != null) {
                        CuentaLogo.cancel();
                    }
                    if (Cuenta != null) {
                        Cuenta.cancel();
                    }
                    endGame();
                    return false;
                }
            });

            iniciarPartidaP2();
        }

        initialAlphaBoard(); //Tablero invisible

        // 2000 ms countdown. The label starts at 3 and drops by one on each 500 ms tick.
        Cuenta = new CountDownTimer(2000, 500) {
            int cuenta = 3;

            @Override
            public void onTick(long millisUntilFinished) {
                /*Cuenta desde el 3 hasta 0 para que el jugador sepa cuando va a empezar el juego*/
                countDown.setText("" + cuenta);
                if (UI_Activity.gamePlayers == 2) countDownP2.setText("" + cuenta);
                cuenta--;
            }

            @Override
            public void onFinish() {
                /*Cuando se acaba el tiempo, el tablero se muestra
                * el contador desaparece y se activan los botones
                * Si hay más de un jugador se activan también el tablero y los botones del segundo */
                board.setVisibility(View.VISIBLE);
                countDown.setText("");
                countDown.setVisibility(View.GONE);
                setStateButton(true);
                if (UI_Activity.gamePlayers > 1) {
                    // countDownP2 is handled only for two players. Three players share the first
                    // countDown.
                    if (UI_Activity.gamePlayers == 2) {
                        countDownP2.setText("");
                        countDownP2.setVisibility(View.GONE);
                    }
                    setStateButtonP2(true);
                    boardP2.setVisibility(View.VISIBLE);
                    activadorP2[starter] = 1;
                }
                activador[starter] = 1;

                // gameDifficult selects the signal type, matching the text set in setInstructions.
                prueba(UI_Activity.gameDifficult);
            }
        };

                /*Declaro el contador del logo en la pantalla de juego
                * Accedo a una funcion para eliminar el título del juego
                * y comienzo la cuenta atrás del juego
                * Utilizo la función de animación del tablero */
                CuentaLogo = new CountDownTimer(1100, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        deleteGameModeTitle();

                        Cuenta.start(); //Comienza la cuenta atrás del juego
                        // The 2000 ms board fade starts together with the 2000 ms Cuenta, so the
                        // board is fully shown when the countdown ends.
                        alphaAnimationBoard(); //Llama a la animación del tablero
                    }
                }.start();
    }

    private void disableAllButtons(){
        /*Función para desactivar los botones*/
        if(Cuentatras != null) Cuentatras.cancel();
        b1.setEnabled(false);
        if(UI_Activity.gamePlayers > 1) b1P2.setEnabled(false);
    }

    public void errorAdelantado(){
        if(Cuenta != null) Cuenta.cancel(); //Jugador adelantado
        disableAllButtons();
    }

    /**
     * tipo is 0 for sound, 1 for vibration and 2 for the accent colour. The wait is cntaleat *
     * 1000 ms, for example 4000 ms for 4.
     */
    public void prueba(final int tipo) {
        /*Contador final. Se asegura que el tiempo es aleatorio y no se pueda clicar antes*/
        Cuentatras = new CountDownTimer(cntaleat * 1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                /*Si se pulsa antes de tiempo es un error*/
                if(b1.isPressed()) errorAdelantado();
            }

            @Override
            public void onFinish() {
                /*Aviso según el tipo: sonido, vibración o color*/
                switch (tipo) {
                    case 0:
                        common_assets.playSound(8);
                        break;
                    case 1:
                        common_assets.vibrator.vibrate(300);
                        break;
                    case 2:
                        b1.setColor(ContextCompat.getColor(mContext, R.color.accent));
                        if (UI_Activity.gamePlayers > 1)
                            b1P2.setColor(ContextCompat.getColor(mContext, R.color.accent));
                        break;
                }

                /*Pido el tiempo del sistema y lo guardo para luego contrastarlo*/
                tiempoprueba = System.currentTimeMillis();

                /*Activado significa que el usuario está listo para pulsar el botón*/
                activado = true;
                // ready allows taps without losing. activado allows one timed tap and is cleared
                // on the first one, so later taps are ignored.
                ready = true;
                if (UI_Activity.gamePlayers > 1) {
                    activadoP2 = true;
                    readyP2 = true;
                    tiempopruebaP2 = System.currentTimeMillis();
                }
            }
        }.start();
    }

    @Override
    protected void setClickListeners() {
        b1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                /*Jugador 1*/
                if (!ready) {
                    if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_DOWN)) {
                        endGame();
                        disableAllButtons();
                        /*Si el jugador pulsa antes de tiempo pierde directamente*/
                    }
                } else if (activado) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        /*Saco el tiempo del sistema y establezco a falso el activado
                        * para marcar el final de este jugador, si son dos
                        * continua el juego y si es 1, acaba*/
                        long tim = System.currentTimeMillis();
                        activado = false;
                        tiempoprueba = tim - tiempoprueba;

                        UI_Activity.score = tiempoprueba;

                        // In multiplayer the round waits for the other player through endGameP2
                        // instead of ending at once.
                        if (UI_Activity.gamePlayers > 1) {
                            endGameP2();
                        } else {
                            endGame();
                            disableAllButtons();
                        }
                    }
                }

                return false;
            }
        });


    }
    @Override
    protected void setClickListenersP2() {
        /* Función para el jugador 2*/
        b1P2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!readyP2) {
                    if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_DOWN)) {
                        endGame();
                        disableAllButtons();
                        /*Si el jugador pulsa antes de tiempo pierde directamente*/
                    }
                } else if (activadoP2) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        long tim = System.currentTimeMillis();
                        activadoP2 = false;
                        tiempopruebaP2 = tim - tiempopruebaP2;

                        UI_Activity.scoreP2 = tiempopruebaP2;
                        endGameP2();
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void endGameP2() {
        /*Solo se desactivan los botones cuando ambos jugadores tienen puntuación*/
        if(UI_Activity.score != -1 && UI_Activity.scoreP2 != -1){
            disableAllButtons();
        }
        super.endGameP2();
    }

    @Override
    protected void desActivarCelda(int celda, boolean enabled) {
        color = common_assets.colorPrimaryOff;
        super.desActivarCelda(celda, enabled);
    }

    private void setInstructions(){
        switch( UI_Activity.gameDifficult ){
            case 0:
                instructions.setText(getResources().getString(R.string.instructionsSound));
                break;
            case 1:
                instructions.setText(getResources().getString(R.string.instructionsVibration));
                break;
            case 2:
                instructions.setText(getResources().getString(R.string.instructionsReaction));
                break;
        }
    }

    @Override
    protected void endScreen() {
        setFinalScoresAndUpdateStats();

        if(tournamentEnabled != 0){
            calculateTournamentParams();
            ((UI_Activity) getActivity()).engineSelector(true,tournamentEnabled);
        } else super.endScreen();
    }

    @Override
    protected void alphaAnimationBoard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(board, "alpha", 0f, 1f);
            // 2000 ms, the same length as Cuenta, so the fade and the countdown end together.
            animation.setDuration(2000);
            animation.setInterpolator(new LinearInterpolator());
            animation.start();
            boardButtonsAnimation();
            if (UI_Activity.gamePlayers > 1) {
                ObjectAnimator animationP2 = ObjectAnimator.ofFloat(boardP2, "alpha", 0f, 1f);
                animationP2.setDuration(2000);
                animationP2.setInterpolator(new LinearInterpolator());
                animationP2.start();
                boardButtonsP2Animation();
            }
        }
    }

}
