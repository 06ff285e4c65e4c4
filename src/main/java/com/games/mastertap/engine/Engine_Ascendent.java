/*
 * Runs the ascending-order tap mode: each board cell shows its stored value plus one, and the
 * player taps the cells in increasing order against the clock, with an optional second board for a
 * second player. iniciarPartida fills and labels the boards, then chains a short logo timer into a
 * countdown. The countdown records the shared start time and activates the cell holding the lowest
 * value. Each actualizarBoard or actualizarBoardP2 call switches off the current target and
 * advances that player's counter, then either activates the cell holding the next value or stores
 * the elapsed time as the score and ends the game.
 */
package com.games.mastertap.engine;

import android.os.CountDownTimer;
import android.view.View;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.ui.UI_Activity;
import com.games.mastertap.ui.UI_game_engine;

public class Engine_Ascendent extends UI_game_engine {

    /**
     * Index of the cell the player must tap next; iniciarPartida points it at the cell holding 0
     * and actualizarBoard moves it to the cell holding the current counter value.
     */
    private int starter;
    /**
     * Same role as starter, for the second player's board.
     */
    private int starterP2;

    /**
     * Stores the tournament flag both in the inherited static field and in UI_Activity before
     * creating the fragment, so endScreen can read it later; nonzero means tournament play.
     */
    public static Engine_Ascendent newInstance(int tournamentEnabled_aux) {

        tournamentEnabled = tournamentEnabled_aux;
        UI_Activity.tournamentEnabled = tournamentEnabled_aux;

        Engine_Ascendent fragment = new Engine_Ascendent();
        return fragment;
    }

    public Engine_Ascendent() {
        // Required empty public constructor
    }

    @Override
    protected void iniciarPartida() {
        // Reset so a new round does not keep the previous target; both stay at 0 if no cell holds
        // the value 0.
        starter = 0;
        starterP2 = 0;

        if(UI_Activity.gamePlayers == 1){
            setInstructions();
        }

        // Scaled by 100 per cell, so a 9-cell board has a maximum of 900.
        progress.setMax(UI_Activity.gameBoardSize * 100);
        progress.setProgress(0);

        // Taps stay disabled until the countdown finishes.
        setStateButton(false);
        llenarArrayAleatorio(aleatoriosPreGem);
        drawNumbers();
        if(UI_Activity.gamePlayers > 1) iniciarPartidaP2();

        // The cell holding the lowest number is the first one to tap
        for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
            // Every flag is cleared here; only the starting cell is set to 1, when the countdown
            // ends.
            activador[i] = 0;
            if (aleatoriosPreGem[i] == 0) {
                starter = i;
            }

        }
        initialAlphaBoard();

        // Built here but started only by CuentaLogo's onFinish, so the countdown follows the mode
        // title.
        Cuenta = new CountDownTimer(2000, 500) {
            int cuenta = 3;

            // Shows 3, then one less on each 500 ms tick; the second player's label is updated
            // only with exactly 2 players.
            public void onTick(long millisUntilFinished) {
                countDown.setText("" + cuenta);
                if(UI_Activity.gamePlayers == 2)countDownP2.setText("" + cuenta);
                cuenta--;
            }

            public void onFinish() {
                // One timestamp serves both players so their times are measured from the same
                // instant; tiempoprueba holds this start time until actualizarBoard turns it into
                // a duration.
                long tim = System.currentTimeMillis();
                countDown.setText("");
                countDown.setVisibility(View.GONE);
                activador[starter] = 1;
                tiempoprueba = tim;
                setStateButton(true);
                // With more than one player both sides unlock at once; only a single player gets
                // startGameMarker.
                if (UI_Activity.gamePlayers > 1) {
                    setStateButtonP2(true);
                    if(UI_Activity.gamePlayers == 2) {
                        countDownP2.setText("");
                        countDownP2.setVisibility(View.GONE);
                    }
                    activadorP2[starterP2] = 1;
                    tiempopruebaP2 = tim;
                }else startGameMarker();
            }
        };

        // Waits 1100 ms while the mode title shows, then removes it, starts the countdown and
        // animates the board in.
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
     * Prepares the second board like the first: progress bars, locked buttons, new values, drawn
     * labels and the cell holding 0 as starterP2.
     */
    private void iniciarPartidaP2(){

        progressP2.setMax(UI_Activity.gameBoardSize * 100);
        progressP2.setProgress(0);
        setStateButtonP2(false);

        progressP2Center.setMax(UI_Activity.gameBoardSize*100);
        llenarArrayAleatorio(aleatoriosPreGemP2);
        drawNumbersP2();

        for (int i = 0; i < UI_Activity.gameBoardSize; i++) {
            activadorP2[i] = 0;
            if (aleatoriosPreGemP2[i] == 0) {
                starterP2 = i;
            }
        }
    }

    // Falls through so that every cell of the current board size gets its number
    private void drawNumbers() {
        // Labels show value plus one, so values 0 to 15 appear as 1 to 16; board sizes other than
        // 16, 9 or 4 leave every label untouched.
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
        }
    }

    private void drawNumbersP2() {
        // Mirrors drawNumbers for the second player's cells, with the same fall-through from
        // larger to smaller boards.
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
        }
    }

    /**
     * The current target is switched off before contador moves on, so starter still names the cell
     * just tapped at that point.
     */
    @Override
    protected void actualizarBoard() {

        desActivarCelda(starter, false);
        contador++;
        progressIncrease();

        // Reaching the board size means every value from 0 to size-1 has been the target;
        // tiempoprueba then turns from the start timestamp into elapsed milliseconds and becomes
        // the score.
        if (contador >= UI_Activity.gameBoardSize) {
            long tim = System.currentTimeMillis();
            tiempoprueba = tim - tiempoprueba;
            UI_Activity.score = tiempoprueba;

            // A single player uses endGame; 2 and 3 players both use endGameP2.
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

        } else {
            // Next target is the cell holding the next number in sequence
            for(int i = 0; i<UI_Activity.gameBoardSize; i++){
                // Example: for a 4-cell board with values [2, 0, 3, 1], play starts at index 1;
                // after the first tap contador is 1 and the scan picks index 3, then index 0, then
                // index 2, and the fourth tap ends the game.
                if(aleatoriosPreGem[i] == contador)starter = i;
            }
            activador[starter] = 1;
        }
        // Sound plays on every advance, including the finishing tap.
        common_assets.playSoundAscendant(mContext, UI_Activity.gameBoardSize);
    }

    /**
     * Same steps for the second player; with one player the end branch stores scoreP2 but ends
     * nothing.
     */
    @Override
    protected void actualizarBoardP2() {

        desActivarCeldaP2(starterP2, false);
        contadorP2++;
        progressIncreaseP2();

        if (contadorP2 >= UI_Activity.gameBoardSize) {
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

        } else {
            for(int i = 0; i<UI_Activity.gameBoardSize; i++){
                if(aleatoriosPreGemP2[i] == contadorP2)starterP2 = i;
            }
            activadorP2[starterP2] = 1;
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
     * Assigns color before delegating, so the base deactivation runs with colorPrimaryOff set for
     * this mode.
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
        instructions.setText(getResources().getString(R.string.instructionsAscendant));
    }

    /**
     * Scores and stats are saved first; in tournament play the activity is asked to select the
     * next engine instead of showing the base end screen, and the cast requires the fragment to be
     * attached to a UI_Activity.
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
