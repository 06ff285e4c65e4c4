/*
 * Runs the dexterity tap mode: one cell at a time lights up and the player must tap it, following
 * the random order of cell indices in aleatoriosPreGem, with an optional second board.
 * iniciarPartida fills the order, then a logo timer starts a countdown that shows the board,
 * lights the first cell and records the start time shared by both players. Each actualizarBoard
 * call switches off the current cell, advances contador and lights the next one, or at the end
 * stores the elapsed time as the score and ends the game.
 */
package com.games.mastertap.engine;

import android.os.CountDownTimer;
import android.view.View;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.ui.UI_Activity;
import com.games.mastertap.ui.UI_game_engine;

public class Engine_Dexterity extends UI_game_engine {

    /**
     * Sets the tournament flag in the base class and in UI_Activity before creating the fragment;
     * endScreen reads it later.
     */
    public static Engine_Dexterity newInstance(int tournamentEnabled_aux) {

        tournamentEnabled = tournamentEnabled_aux;
        UI_Activity.tournamentEnabled = tournamentEnabled_aux;

        Engine_Dexterity fragment = new Engine_Dexterity();
        return fragment;
    }

    public Engine_Dexterity() {
        // Required empty public constructor
    }

    @Override
    protected void iniciarPartida() {

        if(UI_Activity.gamePlayers == 1){
            setInstructions();
        }

        progress.setMax(UI_Activity.gameBoardSize * 100);
        progress.setProgress(0);

        setStateButton(false);
        // Values are used directly as cell indices, so each must lie in 0 to size-1; no numbers
        // are drawn on the cells in this mode.
        llenarArrayAleatorio(aleatoriosPreGem);
        if(UI_Activity.gamePlayers > 1) iniciarPartidaP2();

        // All flags start cleared; only the first cell in the order is flagged when the countdown
        // ends.
        for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
            activador[i] = 0;
        }

        initialAlphaBoard();

        Cuenta = new CountDownTimer(2000, 500) {
            int cuenta = 3;

            public void onTick(long millisUntilFinished) {
                countDown.setText("" + cuenta);
                if(UI_Activity.gamePlayers == 2)countDownP2.setText("" + cuenta);
                cuenta--;
            }

            public void onFinish() {
                long tim = System.currentTimeMillis();
                countDown.setText("");
                countDown.setVisibility(View.GONE);
                board.setVisibility(View.VISIBLE);

                // Lights the cell found at position contador of the order and flags it as the
                // target.
                activarCelda(aleatoriosPreGem[contador]);
                activador[aleatoriosPreGem[contador]] = 1;

                tiempoprueba = tim;
                setStateButton(true);
                if (UI_Activity.gamePlayers > 1) {
                    setStateButtonP2(true);
                    if(UI_Activity.gamePlayers == 2) {
                        countDownP2.setText("");
                        countDownP2.setVisibility(View.GONE);
                    }
                    // Both players share tim, so their times start at the same instant.
                    tiempopruebaP2 = tim;
                    boardP2.setVisibility(View.VISIBLE);
                    activarCeldaP2(aleatoriosPreGemP2[contadorP2]);
                    activadorP2[aleatoriosPreGemP2[contadorP2]] = 1;
                }else startGameMarker();
            }
        };

        CuentaLogo = new CountDownTimer(1100, 500){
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
     * The second board needs only its progress bars, locked buttons and its own random order; its
     * first cell is lit when the countdown ends.
     */
    private void iniciarPartidaP2(){

        progressP2.setMax(UI_Activity.gameBoardSize * 100);
        progressP2.setProgress(0);
        setStateButtonP2(false);

        progressP2Center.setMax(UI_Activity.gameBoardSize*100);
        llenarArrayAleatorio(aleatoriosPreGemP2);

    }

    /**
     * Example: with order [2, 0, 3, 1] on a 4-cell board, cell 2 is lit first; successive calls
     * switch it off and light cell 0, then 3, then 1, and the fourth call ends the game.
     */
    @Override
    protected void actualizarBoard() {

        desActivarCelda(aleatoriosPreGem[contador], false);
        contador++;
        progressIncrease();

        if (contador < UI_Activity.gameBoardSize) {
            activarCelda(aleatoriosPreGem[contador]);
        } else {
            // tiempoprueba turns from the start timestamp into elapsed milliseconds, which becomes
            // the score.
            long tim = System.currentTimeMillis();
            tiempoprueba = tim - tiempoprueba;
            UI_Activity.score = tiempoprueba;

            switch (UI_Activity.gamePlayers){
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
            // Only the first player's completion calls stopGameMark, after the end-game call.
            stopGameMark();
        }
        common_assets.playSoundAscendant(mContext, UI_Activity.gameBoardSize);
    }

    /**
     * Same sequence for the second board; with one player the end branch only records scoreP2.
     */
    @Override
    protected void actualizarBoardP2() {

        desActivarCeldaP2(aleatoriosPreGemP2[contadorP2], false);
        contadorP2++;
        progressIncreaseP2();

        if (contadorP2 < UI_Activity.gameBoardSize) {
            activarCeldaP2(aleatoriosPreGemP2[contadorP2]);
        } else {
            long tim = System.currentTimeMillis();
            tiempopruebaP2 = tim - tiempopruebaP2;
            UI_Activity.scoreP2 = tiempopruebaP2;

            switch (UI_Activity.gamePlayers){
                case 1:
                    break;
                case 2:
                    endGameP2();
                    break;
                case 3:
                    endGameP2();
                    break;
            }
        }
        common_assets.playSoundAscendantP2(mContext, UI_Activity.gameBoardSize);
    }

    @Override
    protected void setClickListeners(){
        super.setClickListeners();
    }

    @Override
    protected void setClickListenersP2(){
        super.setClickListenersP2();
    }

    /**
     * Assigns color before delegating, so the base deactivation runs with colorPrimaryOff.
     */
    @Override
    protected void desActivarCelda(int celda, boolean doWrong){
        color = common_assets.colorPrimaryOff;
        super.desActivarCelda(celda,doWrong);
    }

    @Override
    protected void desActivarCeldaP2(int celda, boolean doWrong){
        colorP2 = common_assets.colorPrimaryOff;
        super.desActivarCeldaP2(celda, doWrong);
    }

    private void setInstructions(){
        instructions.setText(getResources().getString(R.string.instructionsDexterity));
    }

    /**
     * Saves scores and stats, then either hands control to the activity's engine selector in
     * tournament play or shows the base end screen.
     */
    @Override
    protected void endScreen(){
        setFinalScoresAndUpdateStats();

        if(tournamentEnabled != 0){
            calculateTournamentParams();
            ((UI_Activity)getActivity()).engineSelector(true, tournamentEnabled);
        }else{
            super.endScreen();
        }
    }
}
