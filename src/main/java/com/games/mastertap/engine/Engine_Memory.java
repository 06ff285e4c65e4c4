package com.games.mastertap.engine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.ui.UI_Activity;
import com.games.mastertap.ui.UI_game_engine;

/**
 * Memory game. The numbers 1..n are shown on the board for a set time and then erased, and the
 * player must tap the cells in ascending order. The score is the milliseconds from the erase to
 * the last correct tap.
 */
public class Engine_Memory extends UI_game_engine {

    /*Variables usadas*/
    private int starter;
    private int starterP2;
    private long duration;

    /**
     * Writes the tournament flag to both static fields before building the fragment, so the engine
     * and the activity agree on the mode.
     */
    public static Engine_Memory newInstance(int tournamentFlag) {
        tournamentEnabled = tournamentFlag;
        UI_Activity.tournamentEnabled = tournamentFlag;
        return new Engine_Memory();
    }

    @Override
    protected void iniciarPartida() {

        /*Inicializo las variables, la parte del jugador 2
        * Cargo las instrucciones
        * Fijo el tamaño de la barra de progreso
        * e inicializo sus contadores
        * Desactivo los botones
        * Borro el timer y hago visible el tablero */
        starter = 0;
        starterP2 = 0;
        // Default time. Only a gameDifficult of 0, 1 or 2 overrides it below, so any other value
        // keeps 5000 ms.
        duration = 5000;
        if (UI_Activity.gamePlayers == 1) {
            setInstructions();
        }

        // The bar has 100 units per cell, so a 3x3 board gives a max of 900 and a 4x4 board gives
        // 1600.
        progress.setMax(UI_Activity.gameBoardSize * 100);
        progress.setProgress(0);
        setStateButton(false);
        countDown.setText("");
        countDown.setVisibility(View.GONE);
        board.setVisibility(View.VISIBLE);
        // Fills the board. A cell holding 0 is drawn as "1", so array values are one less than the
        // labels.
        llenarArrayAleatorio(aleatoriosPreGem);

        drawNumbers(); //Muestro los números en el tablero

        /*Si hay jugador 2, inicio la partida para él */
        if (UI_Activity.gamePlayers > 1) {
            // Player 2 gets an independent layout from its own array, so the two boards can
            // differ.
            iniciarPartidaP2();
        }

        /*Inicializo un contador y mirando la localización del 0 el cual será el primero*/
        for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
            activador[i] = 0; //Desactivo las celdas
            if (aleatoriosPreGem[i] == 0) {
                starter = i;
            }
        }

        /* Recojo la variable para saber el tiempo en el que estará visible el array,
        * lo hago distinguiendo el modo de 3 jugadores, que tiene más tiempo*/
        if (UI_Activity.gamePlayers == 3) {
            switch (UI_Activity.gameDifficult) {
                case 0:
                    duration = 6000;
                    break;
                case 1:
                    duration = 10000;
                    break;
                case 2:
                    duration = 13000;
                    break;
            }
        } else {
            switch (UI_Activity.gameDifficult) {
                case 0:
                    duration = 3000;
                    break;
                case 1:
                    duration = 5000;
                    break;
                case 2:
                    duration = 6500;
                    break;
            }
        }

        // The board starts hidden. It fades in only when the logo countdown ends.
        initialAlphaBoard();

        /*Declaro el contador de la pantalla de juego con su duración,
        * mientras dura los números se quedan visibles*/
        Cuenta = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                /*Tomo el tiempo actual, borro los números
                * y activo la pulsación de gemas.
                * Si jugamos con 2 jugadores, hay que hacerlo
                * También para la segunda persona*/
                long tim = System.currentTimeMillis();
                eraseNumber();
                // Only the first cell is active. Each correct tap then moves the activation to the
                // next number in actualizarBoard.
                activador[starter] = 1; //Activo la celda del 1

                tiempoprueba = tim;
                setStateButton(true);

                if (UI_Activity.gamePlayers > 1) {
                    setStateButtonP2(true);
                    tiempopruebaP2 = tim;
                    activadorP2[starterP2] = 1;

                    eraseNumberP2();
                } else startGameMarker();
            }
        };

        /*Declaro el contador del logo en la pantalla de juego.
        Cuando acabe muestro el tablero y empiezo */
        CuentaLogo = new CountDownTimer(1100, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                deleteGameModeTitle(); //Eliminamos el logo

                alphaAnimationBoard(); //muestro el tablero

                /*Animo la barra de progreso y comienzo la cuenta
                * mostrando la secuencia numérica*/
                if (UI_Activity.gamePlayers == 1){
                    // The progress bar and the instruction fade both run for `duration`, so they
                    // empty exactly when Cuenta erases the numbers.
                    progressDecrease(duration);
                } else {
                    // In multiplayer the shared centre bar replaces the two per-player bars. They
                    // come back when its animation ends.
                    progress.setVisibility(View.GONE);
                    progressP2.setVisibility(View.GONE);
                    progressP2Center.setVisibility(View.VISIBLE);
                    progressDecreaseP2(duration);
                }
                Cuenta.start();
            }
        }.start();
    }

    private void iniciarPartidaP2() {
        /*Repito los valores comunes para el jugador 2*/
        progressP2.setMax(UI_Activity.gameBoardSize * 100);
        progressP2.setProgress(0);
        setStateButtonP2(false);
        progressP2Center.setMax(UI_Activity.gameBoardSize * 100);
        boardP2.setVisibility(View.VISIBLE);

        llenarArrayAleatorio(aleatoriosPreGemP2);

        drawNumbersP2();

        for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
            activadorP2[i] = 0;
            if (aleatoriosPreGemP2[i] == 0) {
                starterP2 = i;
            }
        }
    }


    /**
     * Fades the boards in over 500 ms. Below ICE_CREAM_SANDWICH nothing is animated.
     */
    @Override
    protected void alphaAnimationBoard() {
        /*Se anima el tablero haciéndose visible
        * Si tenemos 2 jugadores se hace para los dos */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(board, "alpha", 0f, 1f);
            animation.setDuration(500);
            animation.setInterpolator(new LinearInterpolator());
            animation.start();

            if (UI_Activity.gamePlayers > 1) {
                ObjectAnimator animationP2 = ObjectAnimator.ofFloat(boardP2, "alpha", 0f, 1f);
                animationP2.setDuration(500);
                animationP2.setInterpolator(new LinearInterpolator());
                animationP2.start();
            }
            else{
                // In single-player mode the instructions fade out over the same time the numbers
                // stay visible.
                ObjectAnimator animationIns = ObjectAnimator.ofFloat(instructions, "alpha", 1f, 0f);
                animationIns.setDuration(duration);
                animationIns.setInterpolator(new LinearInterpolator());
                animationIns.start();
            }
        }
    }

    @Override
    protected void progressIncrease() {
            super.progressIncrease();
    }

    private void progressDecrease(long duration) {
        /* Animamos el progreso durante el tiempo en que se muestran los números*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Runs from full to 0. With DecelerateInterpolator it drops fast at first and slows
            // near the end.
            ObjectAnimator animation = ObjectAnimator.ofInt(progress, "progress", progress.getMax(), 0);
            animation.setDuration(duration);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
        }
    }

    private void progressDecreaseP2(long duration) {
        /* Animamos el progreso central y al acabar
        * se vuelven a mostrar las barras de cada jugador*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ObjectAnimator animation = ObjectAnimator.ofInt(progressP2Center, "progress", progressP2Center.getMax(), 0);
            animation.setDuration(duration);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
            // The listener is added after start(). It still fires, because onAnimationEnd comes
            // later on the UI thread.
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    progress.setVisibility(View.VISIBLE);
                    progressP2.setVisibility(View.VISIBLE);
                    progressP2Center.setVisibility(View.GONE);
                }
            });
        }
    }

    private void drawNumbers() {
        /*Según el tamaño del tablero, colocamos los números del 1 al n según el array
        * 3 * 3 = 9, 4 * 4 = 16*/
        switch (UI_Activity.gameBoardSize) {
            case 16:
                b16.setText("" + (aleatoriosPreGem[15] + 1));
                b15.setText("" + (aleatoriosPreGem[14] + 1));
                b14.setText("" + (aleatoriosPreGem[13] + 1));
                b13.setText("" + (aleatoriosPreGem[12] + 1));
                b12.setText("" + (aleatoriosPreGem[11] + 1));
                b11.setText("" + (aleatoriosPreGem[10] + 1));
                b10.setText("" + (aleatoriosPreGem[9] + 1));

            case 9:
                b9.setText("" + (aleatoriosPreGem[8] + 1));
                b8.setText("" + (aleatoriosPreGem[7] + 1));
                b7.setText("" + (aleatoriosPreGem[6] + 1));
                b6.setText("" + (aleatoriosPreGem[5] + 1));
                b5.setText("" + (aleatoriosPreGem[4] + 1));
            case 4:
                b4.setText("" + (aleatoriosPreGem[3] + 1));
                b3.setText("" + (aleatoriosPreGem[2] + 1));
                b2.setText("" + (aleatoriosPreGem[1] + 1));
                b1.setText("" + (aleatoriosPreGem[0] + 1));
                break;
        }
    }

    private void drawNumbersP2() {
        /*Hacemos lo mismo para el jugador 2*/
        switch (UI_Activity.gameBoardSize) {
            case 16:
                b16P2.setText("" + (aleatoriosPreGemP2[15] + 1));
                b15P2.setText("" + (aleatoriosPreGemP2[14] + 1));
                b14P2.setText("" + (aleatoriosPreGemP2[13] + 1));
                b13P2.setText("" + (aleatoriosPreGemP2[12] + 1));
                b12P2.setText("" + (aleatoriosPreGemP2[11] + 1));
                b11P2.setText("" + (aleatoriosPreGemP2[10] + 1));
                b10P2.setText("" + (aleatoriosPreGemP2[9] + 1));

            case 9:
                b9P2.setText("" + (aleatoriosPreGemP2[8] + 1));
                b8P2.setText("" + (aleatoriosPreGemP2[7] + 1));
                b7P2.setText("" + (aleatoriosPreGemP2[6] + 1));
                b6P2.setText("" + (aleatoriosPreGemP2[5] + 1));
                b5P2.setText("" + (aleatoriosPreGemP2[4] + 1));
            case 4:
                b4P2.setText("" + (aleatoriosPreGemP2[3] + 1));
                b3P2.setText("" + (aleatoriosPreGemP2[2] + 1));
                b2P2.setText("" + (aleatoriosPreGemP2[1] + 1));
                b1P2.setText("" + (aleatoriosPreGemP2[0] + 1));
                break;
        }
    }

    private void eraseNumber() {
        /*Utilizo el mismo método que al inicio para dibujar los números*/
        switch (UI_Activity.gameBoardSize) {
            case 16:
                b16.setText("");
                b15.setText("");
                b14.setText("");
                b13.setText("");
                b12.setText("");
                b11.setText("");
                b10.setText("");

            case 9:
                b9.setText("");
                b8.setText("");
                b7.setText("");
                b6.setText("");
                b5.setText("");
            case 4:
                b4.setText("");
                b3.setText("");
                b2.setText("");
                b1.setText("");
                break;
        }
    }

    private void eraseNumberP2() {
        switch (UI_Activity.gameBoardSize) {
            case 16:
                b16P2.setText("");
                b15P2.setText("");
                b14P2.setText("");
                b13P2.setText("");
                b12P2.setText("");
                b11P2.setText("");
                b10P2.setText("");

            case 9:
                b9P2.setText("");
                b8P2.setText("");
                b7P2.setText("");
                b6P2.setText("");
                b5P2.setText("");
            case 4:
                b4P2.setText("");
                b3P2.setText("");
                b2P2.setText("");
                b1P2.setText("");
                break;
        }
    }

    /**
     * Runs after a correct tap on the active cell. contador counts the taps done and is also the
     * value of the next cell to find.
     */
    @Override
    protected void actualizarBoard() {
        /*Se desactiva la celda, aumento el contador de pulsaciones*/
        desActivarCelda(starter, false);

        contador++;

        progressIncrease();

        /*Si acaba actualizamos el score, el tiempo lo calculamos con el tiempo en ese momento
        * contra el tiempo inicial*/
        if (contador >= UI_Activity.gameBoardSize) {
            long tim = System.currentTimeMillis();
            tiempoprueba = tim - tiempoprueba;

            UI_Activity.score = tiempoprueba;

            // Two and three players both go through endGameP2.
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
        } else {
            /*En caso contrario buscamos el siguiente y activamos su celda*/
            for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
                if (aleatoriosPreGem[i] == contador)
                    starter = i;
            }
            activador[starter] = 1;
        }
        common_assets.playSoundAscendant(mContext, UI_Activity.gameBoardSize);
    }

    @Override
    protected void actualizarBoardP2() {
        /*Hacemos lo mismo para el segundo jugador*/
        desActivarCeldaP2(starterP2, false);

        contadorP2++;

        progressIncreaseP2();

        if (contadorP2 >= UI_Activity.gameBoardSize) {
            long tim = System.currentTimeMillis();
            tiempopruebaP2 = tim - tiempopruebaP2;

            UI_Activity.scoreP2 = tiempopruebaP2;
            switch (UI_Activity.gamePlayers) {
                case 2:
                    endGameP2();
                    break;
                case 3:
                    endGameP2();
                    break;
            }
        } else {
            for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
                if (aleatoriosPreGemP2[i] == contadorP2)
                    starterP2 = i;
            }
            activadorP2[starterP2] = 1;
        }
        common_assets.playSoundAscendantP2(mContext, UI_Activity.gameBoardSize);
    }

    @Override
    protected void setClickListeners() {
        super.setClickListeners();
    }

    @Override
    protected void desActivarCelda(int celda, boolean enabled) {
        // The colour is set before the base call so the cell is drawn as turned off.
        color = common_assets.colorPrimaryOff;
        super.desActivarCelda(celda,enabled);
    }

    @Override
    protected void setClickListenersP2() {
        super.setClickListenersP2();
    }

    @Override
    protected void desActivarCeldaP2(int celda, boolean enabled) {
        colorP2 = common_assets.colorPrimaryOff;
        super.desActivarCeldaP2(celda,enabled);
    }

    private void setInstructions(){
        instructions.setText(getResources().getString(R.string.instructionsMemory));
    }

    @Override
    protected void endScreen() {
        // Scores and stats are saved in both modes. A tournament then moves on through
        // engineSelector instead of the base end screen.
        setFinalScoresAndUpdateStats();

        if(tournamentEnabled != 0){
            calculateTournamentParams();
            ((UI_Activity) getActivity()).engineSelector(true,tournamentEnabled);
        } else super.endScreen();
    }
}
