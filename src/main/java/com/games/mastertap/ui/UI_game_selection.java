/*
 * Lets the player pick a game mode, difficulty and player count, then starts the chosen game
 * through the hosting UI_Activity. A child fragment, either the sliding tabs or the single game
 * list, fills frameLayoutGameSelected, and its picks arrive as broadcasts. The receiver is
 * registered in onResume and unregistered in onPause; it updates gameModeSelected and pushes the
 * current mode, difficulty, players and board size to UI_Activity.setGameParams. Difficulty and
 * player count are kept in default shared preferences and reloaded on resume, and each change also
 * refreshes a button icon. startGame maps the mode number to a fragment name, counts plays in
 * stats and records the last mode played.
 */
package com.games.mastertap.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.games.mastertap.R;
import com.games.mastertap.assets.cipherDataUtils;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.StatsModePoints;
import com.games.mastertap.greendao.repository.StatsModePointsRepository;
import com.games.mastertap.ui.custom_views.CircleButton;
import com.games.mastertap.ui.custom_views.SingleGameFragment;
import com.games.mastertap.ui.custom_views.SlidingTabsColorsFragment;
import com.google.android.gms.games.Games;

public class UI_game_selection extends Fragment {

    /**
     * Static, so the value passed to newInstance applies to every instance made afterwards until
     * newInstance is called again; onCreate and loadUI read it.
     */
    static boolean startWithSingleGame = false;
    SlidingTabsColorsFragment slidingTabsColorsFragment;
    SingleGameFragment singleGameFragment;
    FrameLayout frameLayoutGameSelected;
    RelativeLayout relativeLayoutGameModeHeader;

    ImageView buttonHelp;
    CircleButton buttonGameSelectionDifficult;
    CircleButton buttonGameSelectionPlay;
    CircleButton buttonGameSelectionBestScores;
    CircleButton buttonGameSelectionNumberPlayers;
    TextView textViewGameSelection;

    Animation scaleIU1;
    Animation scaleIU2;
    Animation scaleIU3;
    Animation scaleIU4;

    Context mContext;
    SharedPreferences preferences;

    /**
     * 0 shows the grid icons and board sizes for difficulty; any other value shows the reflex
     * stimulus icons instead. Set from the SINGLE_GAME_SELECTED broadcast.
     */
    int difficultOrReflexModes = 0;
    int difficult = 0;
    /**
     * Number of cells, the square of the grid side: 4, 9 or 16. Starts at 9 until getDifficult in
     * onResume recomputes it from the stored difficulty.
     */
    int boardSize = 9;
    /**
     * 1 is one player with one hand, 2 is two players, 3 is one player with two hands, matching
     * the names built in sendAnalitycsGame.
     */
    int numberPlayers = 1;
    /**
     * Mode number used by startGame: 0 to 5 are single games, 6 tournament, 7 toggles the single
     * game list, 8 and 9 cups, 10 more apps.
     */
    int gameModeSelected = 0;

    /**
     * True while the single game list is the child fragment shown; changeToSingleGame flips it on
     * each swap.
     */
    private boolean singleGameSelection = false;

    public UI_game_selection() {
        // Required empty public constructor
    }

    /**
     * No arguments bundle is used; the flag goes into the static field, so it is not kept per
     * instance.
     */
    public static UI_game_selection newInstance(boolean _startWithSingleGame) {

        UI_game_selection fragment = new UI_game_selection();
        startWithSingleGame = _startWithSingleGame;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        //Cargar fragments
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The if/else below is nested under this check, so when the fragment is recreated from
        // saved state no child fragment is added and the begun transaction is never committed.
        if (savedInstanceState == null)
            if (!startWithSingleGame) {
            //Launch Sliding Tabs Fragment
            slidingTabsColorsFragment = new SlidingTabsColorsFragment();
            transaction.replace(R.id.frameLayoutGameSelected, slidingTabsColorsFragment);
            transaction.commit();
        } else {
            //Lanch Single Game Fragment
            singleGameSelection = true;
            // Reuses the single game fragment if this instance already built one.
            if (singleGameFragment == null)
                singleGameFragment = new SingleGameFragment();

            transaction.replace(R.id.frameLayoutGameSelected, singleGameFragment);
            transaction.commit();
        }

        common_assets.bacgroundMaxTime = 120 * 1000; //Max background time in ms


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_ui_game_selection
                , container, false);
        loadUI(view);
        setClickListeners();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void loadUI(View view) {

        frameLayoutGameSelected = (FrameLayout) view.findViewById(R.id.frameLayoutGameSelected);

        // Four copies of the same scale animation with start offsets 0, 100, 200 and 300 ms, so
        // the buttons pop in one after another when startAnimations runs.
        scaleIU1 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
        scaleIU2 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
        scaleIU2.setStartOffset(100);
        scaleIU3 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
        scaleIU3.setStartOffset(200);
        scaleIU4 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
        scaleIU4.setStartOffset(300);

        buttonHelp = (ImageView) view.findViewById(R.id.buttonHelp);
        buttonGameSelectionDifficult = (CircleButton) view.findViewById(R.id.buttonGameSelectionDifficult);
        buttonGameSelectionPlay = (CircleButton) view.findViewById(R.id.buttonGameSelectionPlay);
        buttonGameSelectionBestScores = (CircleButton) view.findViewById(R.id.buttonGameSelectionBestScores);
        buttonGameSelectionNumberPlayers = (CircleButton) view.findViewById(R.id.buttonGameSelectionNumberPlayers);
        buttonGameSelectionNumberPlayers.setTextColor(common_assets.colorAccent);

        textViewGameSelection = (TextView) view.findViewById(R.id.textViewGameSelection);
        // Only the single game start gets its own title here; otherwise the title from the layout
        // stays.
        if (startWithSingleGame)
            setSelectionTitle();
        common_assets.loadFont(1, textViewGameSelection);

        // The dimension is declared in px, so getDimension leaves it unscaled and the density
        // factor is its only scaling. A 20px title at density 2.0 becomes 40 px.
        float text = getResources().getDimension(R.dimen.textTitles) * getResources().getDisplayMetrics().density;
        textViewGameSelection.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);

        relativeLayoutGameModeHeader = (RelativeLayout) view.findViewById(R.id.relativeLayoutGameModeHeader);
    }

    /**
     * Load the value for the title when starting the singleGame
     */
    private void setSelectionTitle() {
        // Returns without change if the view has not been loaded yet.
        if (textViewGameSelection != null)
            textViewGameSelection.setText(getString(R.string.singleGame));
    }


    private void startAnimations() {
        buttonGameSelectionBestScores.startAnimation(scaleIU1);
        buttonGameSelectionDifficult.startAnimation(scaleIU2);
        buttonGameSelectionNumberPlayers.startAnimation(scaleIU3);
        buttonGameSelectionPlay.startAnimation(scaleIU4);
    }

    /**
     * start game fragment with the mode as parameter
     *
     * @param gameModeSelected mode selected to start the Fragment
     */
    private void startGame(int gameModeSelected) {

        ((UI_Activity) getActivity()).setGameParams(gameModeSelected, difficult, numberPlayers, boardSize);

        // Stays null for mode 10, which never passes it to changeUiFragment.
        String newGame = null;

        // Picks the fragment name for the mode. Modes 6 to 9 also store lastModePlayed as 1, 0, 2
        // and 3. These are the same numbers later passed to changeUiFragment for 6, 8 and 9.
        // Unknown modes fall back to the dexterity name.
        switch (gameModeSelected) {

            case 0:
                newGame = "dexterity";
                break;
            case 1:
                newGame = "ascendent";
                break;
            case 2:
                newGame = "taptap";
                break;
            case 3:
                newGame = "memory";
                break;
            case 4:
                newGame = "color";
                break;
            case 5:
                newGame = "reflex";
                break;
            case 6:
                newGame = "tournament";
                preferences.edit().putInt("lastModePlayed", 1).apply();

                break;
            case 7:
                newGame = "singleGame";
                preferences.edit().putInt("lastModePlayed", 0).apply();

                break;
            case 8:
                newGame = "cupLogic";
                preferences.edit().putInt("lastModePlayed", 2).apply();

                break;
            case 9:
                newGame = "cupTouch";
                preferences.edit().putInt("lastModePlayed", 3).apply();
                break;
            case 10:

                break;
            default:
                newGame = "dexterity";


        }

        // Single games (0 to 5) remember the mode as LastGameMode and bump the game counter.
        // Tournaments and cups bump the tournament counter before the fragment changes. A mode
        // above 10 reaches the default branch and starts nothing, even though the first switch
        // named it dexterity.
        switch (gameModeSelected) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                preferences.edit().putInt("LastGameMode", gameModeSelected).apply();
                ((UI_Activity) getActivity()).changeUiFragment(newGame, 0);
                numberGamesCounter();
                break;
            case 6:
                numberTournamentsCupsCunter();
                ((UI_Activity) getActivity()).changeUiFragment(newGame, 1);
                break;
            case 7:
                ((UI_Activity) getActivity()).changeUiFragment(newGame, 0);
                // Mode 7 toggles the child list; the title follows the new state, so after
                // switching back to the tabs it reads the generic mode title.
                changeToSingleGame();
                if (singleGameSelection) setSelectionTitle();
                else textViewGameSelection.setText(R.string.mode);
                break;
            case 8:
                numberTournamentsCupsCunter();
                ((UI_Activity) getActivity()).changeUiFragment(newGame, 2);
                break;
            case 9:
                numberTournamentsCupsCunter();
                ((UI_Activity) getActivity()).changeUiFragment(newGame, 3);
                break;
            case 10:
                //More apps: Chartboost when storage can be read, otherwise the store
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

                    Chartboost.showMoreApps("Default");
                } else {
                    common_assets.openOutofpixelStore(mContext);
                }

                break;
            default:
                //Nothing
        }

        // Runs for every mode, including 10 and unknown ones.
        sendAnalitycsGame();

    }

    /**
     * Reads the static game fields on UI_Activity, not this fragment's own fields, and does
     * nothing for mode 7. For example, mode 2, difficulty 1 and players 3 build
     * PLAY_GAME_TAPTAP_MEDIUM_SP_TWO_HANDS; any value outside its switch leaves that segment
     * empty.
     */
    private void sendAnalitycsGame() {
        if (UI_Activity.gameMode != 7) {

            String difficult = "";
            switch (UI_Activity.gameDifficult) {
                case 0:
                    difficult = "EASY";
                    break;
                case 1:
                    difficult = "MEDIUM";
                    break;
                case 2:
                    difficult = "HARD";
                    break;
            }

            String numplayers = "";
            switch (UI_Activity.gamePlayers) {
                case 1:
                    numplayers = "SP_ONE_HAND";
                    break;
                case 2:
                    numplayers = "TWO_PLAYERS";
                    break;
                case 3:
                    numplayers = "SP_TWO_HANDS";
                    break;
            }

            String newGame = "";
            switch (UI_Activity.gameMode) {

                case 0:
                    newGame = "DEXTERITY";
                    break;
                case 1:
                    newGame = "ASCENDENT";
                    break;
                case 2:
                    newGame = "TAPTAP";
                    break;
                case 3:
                    newGame = "MEMORY";
                    break;
                case 4:
                    newGame = "COLOR";
                    break;
                case 5:
                    newGame = "REFLEX";
                    break;
                case 6:
                    newGame = "TOURNAMENT";
                    break;
                case 8:
                    newGame = "CUPLOGIC";
                    break;
                case 9:
                    newGame = "CUPTOUCH";
                    break;
            }

            String event = "PLAY_GAME_" + newGame + "_" + difficult + "_" + numplayers;
        }
    }

    /**
     * Counts a tournament or cup start only when stats exist for player 1's email; with no stats
     * row, neither the count nor levelBeforeGame is written.
     */
    private void numberTournamentsCupsCunter() {

        StatsModePointsRepository statsMorePointsRepository = new StatsModePointsRepository(mContext);

        StatsModePoints statsMorePoints = statsMorePointsRepository.getStats(common_assets.emailPlayer1);
        int numberTournaments;
        if (statsMorePoints != null) {

            int oldLevel = statsMorePoints.getCurrentLevel();

            // The count goes through cipherDataUtils into the preferences. It is read, incremented
            // and written back, so a count of 3 becomes 4.
            numberTournaments = cipherDataUtils.loadNumberTournamentsRate(mContext, preferences);
            numberTournaments++;
            cipherDataUtils.updateNumberTournamentsRate(mContext, preferences, numberTournaments);

            // save the old level before playing a game
            preferences.edit().putInt("levelBeforeGame", oldLevel).apply();

            if ((numberTournaments > 2) && (numberTournaments < 8 || numberTournaments % 8 != 0) && (numberTournaments % 2 == 0)) {

            }
        }

    }

    /**
     * Same flow as the tournament counter, but for single game starts, and through the games count
     * in cipherDataUtils.
     */
    private void numberGamesCounter() {

        //Contar las veces que juega
        int numberGames = 0;

        StatsModePointsRepository statsMorePointsRepository = new StatsModePointsRepository(mContext);

        StatsModePoints statsMorePoints = statsMorePointsRepository.getStats(common_assets.emailPlayer1);

        if (statsMorePoints != null) {

            int oldLevel = statsMorePoints.getCurrentLevel();

            numberGames = cipherDataUtils.loadNumberGamesRate(mContext, preferences);
            numberGames++;
            cipherDataUtils.updateNumberGamesRate(mContext, preferences, numberGames);

            // Guardar el anterior nivel antes de jugar el juego
            preferences.edit().putInt("levelBeforeGame", oldLevel).apply();


            if ((numberGames > 5) && (numberGames < 20 || numberGames % 20 != 0) && (numberGames % 5 == 0)) {

            }


        }

    }


    /**
     * Swaps between the single game list and a fresh sliding tabs fragment with fade animations.
     * It uses the same fragment manager as onCreate, so it replaces whatever child onCreate
     * placed.
     */
    private void changeToSingleGame() {

        int enter = R.anim.alpha_in;
        int exit = R.anim.alpha_out;

        FragmentTransaction transition = getFragmentManager().beginTransaction();

        Fragment newFragment;


        if (!singleGameSelection) {
            singleGameSelection = true;
            if (singleGameFragment == null)
                singleGameFragment = new SingleGameFragment();
            newFragment = singleGameFragment;
        } else {
            singleGameSelection = false;
            slidingTabsColorsFragment = new SlidingTabsColorsFragment();
            newFragment = slidingTabsColorsFragment;
        }

        // Custom animations only apply to operations added after this call, so it must come before
        // replace.
        transition.setCustomAnimations(enter, exit);
        transition.replace(R.id.frameLayoutGameSelected, newFragment);
        transition.commit();

    }

    private void setClickListeners() {

        buttonHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                common_assets.playSound(common_assets.FX11);
                ((UI_Activity) getActivity()).changeUiFragment("helpFromSelection", 0);

            }
        });

        // Configurable difficult by the user
        buttonGameSelectionDifficult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                common_assets.playSound(common_assets.FX16);
                // Cycles 0 to 1 to 2 and back to 0; any stored value outside that range resets to
                // 1. setDifficult saves the value and refreshes the icon and board size before the
                // parameters are pushed.
                switch (difficult) {
                    case 0:
                        setDifficult(1);
                        break;
                    case 1:
                        setDifficult(2);
                        break;
                    case 2:
                        setDifficult(0);
                        break;
                    default:
                        setDifficult(1);
                        break;
                }

                ((UI_Activity) getActivity()).setGameParams(gameModeSelected, difficult, numberPlayers, boardSize);

            }
        });

        buttonGameSelectionPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                common_assets.playSound(common_assets.FX11);
                startGame(gameModeSelected);


            }
        });

        //Set how many hand will play
        buttonGameSelectionNumberPlayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                common_assets.playSound(common_assets.FX16);
                // Cycles 1 to 3 to 2 and back to 1, so one hand, then two hands, then two players.
                // Unknown values reset to 1.
                switch (numberPlayers) {
                    case 1:
                        setNumberPlayers(3);
                        break;
                    case 2:
                        setNumberPlayers(1);
                        break;
                    case 3:
                        setNumberPlayers(2);
                        break;
                    default:
                        setNumberPlayers(1);
                        break;
                }

                ((UI_Activity) getActivity()).setGameParams(gameModeSelected, difficult, numberPlayers, boardSize);

            }
        });

        buttonGameSelectionBestScores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                common_assets.playSound(common_assets.FX11);

                // Mode 7 means the single game list is in front, so the Play Games leaderboards
                // are shown only if the client exists and is connected. Otherwise an error dialog
                // is shown.
                if (gameModeSelected == 7) {
                    // Show all Google Play Games leaderboards
                    if (UI_Activity.getClient() != null && UI_Activity.getClient().isConnected()) {
                        final int REQUEST_LEADERBOARD = 0;
                        startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(UI_Activity.getClient()), REQUEST_LEADERBOARD);

                    } else {
                        common_assets.gplayErrorDialog(getActivity());
                    }
                } else {
                    //show the best scores screen matching the active fragment
                    if (UI_Activity.activeFragment.equals("singleGame") ||
                            UI_Activity.activeFragment.equals("selectionSingle"))
                        ((UI_Activity) getActivity()).changeUiFragment("bestScoresSingleGame", 0);

                    if (UI_Activity.activeFragment.equals("selection")) {
                        ((UI_Activity) getActivity()).changeUiFragment("bestScores", 0);
                    }
                }

            }
        });
    }


    @SuppressLint("CommitPrefEdits")
    private void setNumberPlayers(int newNumberPlayers) {
        // commit writes synchronously before returning, unlike the apply calls in startGame.
        preferences.edit().putInt("NumberPlayers", newNumberPlayers).commit();
        numberPlayers = newNumberPlayers;
        changeNumberPlayers();
    }

    private void getNumberPlayers() {
        // Defaults to one player with one hand when nothing is stored yet.
        numberPlayers = preferences.getInt("NumberPlayers", 1);
        changeNumberPlayers();
    }

    @SuppressLint("CommitPrefEdits")
    private void setDifficult(int newDifficult) {
        preferences.edit().putInt("Difficult", newDifficult).commit();
        difficult = newDifficult;
        // The icon set depends on whether the last single game picked was a reflex one.
        if (difficultOrReflexModes == 0)
            changeDifficult();
        else
            changeReflex();
    }

    private void getDifficult() {
        difficult = preferences.getInt("Difficult", 0); // easy by default
        if (difficultOrReflexModes == 0)
            changeDifficult();
        else
            changeReflex();
    }

    private void changeNumberPlayers() {

        // Values outside 1 to 3 leave the icon unchanged.
        switch (numberPlayers) {
            case 1:
                buttonGameSelectionNumberPlayers.setImageResource(R.drawable.ic_one_player);
                break;
            case 2:
                buttonGameSelectionNumberPlayers.setImageResource(R.drawable.ic_two_players);
                break;
            case 3:
                buttonGameSelectionNumberPlayers.setImageResource(R.drawable.ic_one_player_lr);
                break;
        }
    }

    private void changeDifficult() {
        // The board is the square of the grid side shown: 2x2 gives 4, 3x3 gives 9, 4x4 gives 16.
        // Other values leave both icon and board size unchanged.
        switch (difficult) {
            case 0:
                buttonGameSelectionDifficult.setImageResource(R.drawable.ic_2x2);
                boardSize = 4;
                break;
            case 1:
                buttonGameSelectionDifficult.setImageResource(R.drawable.ic_3x3);
                boardSize = 9;
                break;
            case 2:
                buttonGameSelectionDifficult.setImageResource(R.drawable.ic_4x4);
                boardSize = 16;
                break;

        }
    }

    private void changeReflex() {
        // Reflex plays on one cell whatever the board size. The difficulty picks the stimulus icon:
        // sound, vibrate or light, held as board size 4, 9 or 16 (as in competitions), by which
        // updateStatsModePoints picks the reflex achievements.
        boardSize = 1;
        // For a difficulty outside 0 to 2, boardSize stays at the 1 set above.
        switch (difficult) {
            case 0:
                buttonGameSelectionDifficult.setImageResource(R.drawable.ic_sound);
                boardSize = 4;
                break;
            case 1:
                buttonGameSelectionDifficult.setImageResource(R.drawable.ic_vibrate);
                boardSize = 9;
                break;
            case 2:
                buttonGameSelectionDifficult.setImageResource(R.drawable.ic_luz);
                boardSize = 16;
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restores the stored player count and its icon each time the fragment comes to the front.
        getNumberPlayers();

        //Information Broadcast
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GAME_SELECTED");
        intentFilter.addAction("SINGLE_GAME_SELECTED");
        intentFilter.addAction("START_GAME_MODE");
        // Registered on every resume and matched by the unregister in onPause, so only one
        // registration is live while resumed.
        mContext.registerReceiver(difficultButtonReceiver, intentFilter);

        // Called after registration, so the icon and board size reflect the stored difficulty for
        // the current difficultOrReflexModes.
        getDifficult();

        startAnimations();

    }

    private BroadcastReceiver difficultButtonReceiver = new
            BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    // Maps the tab index to a mode: 0 to 7, 1 to 6, 2 to 8, 3 to 9, 4 to 10. For
                    // example, GameID 2 selects mode 8, the logic cup; unknown ids keep 7.
                    if (intent.getAction().equals("GAME_SELECTED")) {
                        int game_id = intent.getIntExtra("GameID", 0);
                        int mode_selected = 7;
                        switch (game_id) {
                            case 0:
                                mode_selected = 7;
                                break;
                            case 1:
                                mode_selected = 6;
                                break;
                            case 2:
                                mode_selected = 8;
                                break;
                            case 3:
                                mode_selected = 9;
                                break;
                            case 4:
                                mode_selected = 10;
                                break;
                        }

                        gameModeSelected = mode_selected;
                        ((UI_Activity) getActivity()).setGameParams(gameModeSelected, difficult, numberPlayers, boardSize);

                    }

                    if (intent.getAction().equals("SINGLE_GAME_SELECTED")) {
                        int game_id = intent.getIntExtra("SingleGameID", 0);
                        // The single game id is used directly as the mode, 0 to 5 in startGame.
                        gameModeSelected = game_id;
                        // Set before getDifficult so the reloaded difficulty picks the right icon
                        // family and board size before the parameters are sent.
                        difficultOrReflexModes = intent.getIntExtra("difficultOrReflex", 0);
                        getDifficult();
                        ((UI_Activity) getActivity()).setGameParams(gameModeSelected, difficult, numberPlayers, boardSize);

                    }

                    if (intent.getAction().equals("START_GAME_MODE")) {
                        // Starts whatever mode the last broadcast or button left selected.
                        startGame(gameModeSelected);
                    }

                }

            };

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration made in onResume; broadcasts sent while paused are not
        // received.
        mContext.unregisterReceiver(difficultButtonReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
