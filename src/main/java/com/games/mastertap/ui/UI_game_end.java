/*
 * Shows the results screen after a normal game, tournament or cup, and does the bookkeeping that
 * goes with it. onCreate may first show an ad, based on play counters kept through
 * cipherDataUtils. onCreateView then picks a layout by player count and reads the scores from the
 * arguments bundle, falling back to UI_Activity's static fields. It fills in the scores, winner
 * markers and mode title, awards soft money and checks for a level-up. Almost every branch keys
 * off the static tournamentEnabled (0 for a normal game, 1 to 3 for a tournament or cup) and
 * UI_Activity's gameMode and gamePlayers. The buttons hand control back to UI_Activity, either to
 * a selection screen or straight into a new round, and Retry bumps the counters that the next
 * results screen reads for its ad decision.
 */
package com.games.mastertap.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.games.mastertap.R;
import com.games.mastertap.assets.cipherDataUtils;
import com.games.mastertap.assets.common_assets;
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
import com.games.mastertap.greendao.repository.StatsModePointsRepository;
import com.games.mastertap.ui.custom_views.CircleButton;
import com.games.mastertap.ui.custom_views.ItemLevel;
import com.games.mastertap.ui.custom_views.LevelsAdapter;
import com.google.android.gms.games.Games;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Expects UI_Activity as its host: onResume and every click handler cast getActivity() to it, and
 * the layout and mode data come from its static fields.
 */
public class UI_game_end extends Fragment {
	
	/**
	 * The hosting activity, captured in onCreate; every load or save through cipherDataUtils, the
	 * repositories and common_assets uses it, so none of them may run before onCreate.
	 */
	Context mContext;
	SharedPreferences preferences;
	TextView gameScore, gameScoreP2, textViewGameEndBestScore,textViewGameEndBestScoreP2, gameModeTitle, gameModeTitleP2;
	CircleButton buttonGameEndRetry,buttonGameEndExit, buttonGameEndLeaderBoard, buttonGameEndLeaderShare;
	ImageView srcGameMode, circleWinner, circleWinnerP2;
	/**
	 * Set by loadContent from the title string of the matched mode and reused by shareScore; it
	 * stays null when no title case matches.
	 */
	String gameModeName;
	/**
	 * Static, so it belongs to the class rather than to one fragment: newInstance writes it and
	 * every instance reads whatever the last call set. 0 means a normal game; 1, 2 and 3 select
	 * the tournament, logic cup and touch cup branches.
	 */
	static int tournamentEnabled;
	ProgressBar overallProgress;
    List<ItemLevel> levels;
    /**
     * Kept in a field so that the OK button's listener can cancel the dialog it belongs to.
     */
    private AlertDialog alert;
    /**
     * Set in saveProgress and read later by the LevelsAdapter and by the delayed scroll in
     * showNewLevelAnimation.
     */
    private int newLevel;
	/**
	 * Only looked up when there is at most one player; with more players it stays null.
	 */
	LinearLayout adsBannerEndGame;
	
	//UI data
	long score, scoreP2, penaltyScore, penaltyScoreP2, avgTournament, avgTournamentP2;
	/**
	 * Together with the longs above, -1 in score or taps marks that the game produced no value of
	 * that kind, and loadContent and checkSoftMoneys both test for it. winner uses 1 or 2 for the
	 * winning side and 0 or -1 for a tie, as read by updateUi.
	 */
	int taps, tapsP2, penaltyTaps, penaltyTapsP2, winner, winnerTournament, gameMode, gameDifficult, numberPlayers, boardSize;
    /**
     * Amount added by the last checkSoftMoneys call; it is reset to 0 first, so a game with no
     * award leaves 0 here.
     */
    private int incrementSoftMoneys = 0;
	
	/**
	 * Only records the tournament type before constructing the fragment; the scores are read from
	 * an arguments bundle that the caller is expected to set.
	 */
	public static UI_game_end newInstance(int tournament) {
    	
		tournamentEnabled = tournament;

        return new UI_game_end();
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here rather than in onCreateView because the ad checks just below already need a
        // context and the preferences.
        mContext = getActivity();
		preferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        //Check if is time for ads
        checkNumberGames();
		// Runs after checkNumberGames; the two are mutually exclusive on tournamentEnabled, so at
		// most one ad action happens each time this screen is created.
		checkNumberTournaments();

        // Overwrites this shared common_assets value each time the results screen is created.
        common_assets.bacgroundMaxTime = (long) 120000;
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // loadLayout runs first and may switch the activity to landscape for three players. loadUI
        // must then run before loadContent, checkSoftMoneys and saveProgress, because it fills the
        // score fields and view references that they read.
        View view = inflater.inflate(loadLayout(), parent, false);

        loadUI(view);
        loadContent();
        // Runs on every onCreateView, after loadUI has set numberPlayers and the scores that it
        // tests.
        checkSoftMoneys();
        // The level check comes after the view is built, so the level-up dialog can open on top of
        // it.
        saveProgress();
     	setClickListeners();

        return view;
    }

    /**
     * Read, add one, write back on the stored tournament and cup counter. It is called from Retry,
     * and the next results screen's checkNumberTournaments picks its ad type from this counter's
     * parity.
     */
    private void numberTournamentsCupsCunter() {

        int numTourCups = cipherDataUtils.loadNumberTournamentsRate(mContext, preferences);
        numTourCups++;
        cipherDataUtils.updateNumberTournamentsRate(mContext, preferences, numTourCups);
    }

    /**
     * Read, add one, write back on the stored normal-game counter. checkNumberGames on the next
     * results screen tests this value against multiples of 6.
     */
    private void numberGamesCounter() {
        //Count number of basics games
        int numGames = cipherDataUtils.loadNumberGamesRate(mContext, preferences);
        numGames++;
        cipherDataUtils.updateNumberGamesRate(mContext, preferences, numGames);
    }

    /**
     * Only acts for normal games. The counter is only read here, not incremented, so an ad action
     * happens whenever the stored value is a multiple of 6, including 0: values 0, 6 and 12
     * trigger it, and 7 does not.
     */
    private void checkNumberGames() {
        //Show ads depending on the number of basic games
        if(tournamentEnabled == 0) {
            int numGames = cipherDataUtils.loadNumberGamesRate(mContext, preferences);
            if(numGames%6 == 0) { //every 6 games
                // This test comes down to Android 6.0 or later with READ_EXTERNAL_STORAGE not
                // granted. That case calls common_assets.openOutofpixelStore; every other case
                // shows the Chartboost interstitial.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    common_assets.openOutofpixelStore(mContext);
                } else {
                    Chartboost.showInterstitial("Default");
                }
            }
        }
    }

    /**
     * Adds soft money to the stored balance and records the amount in incrementSoftMoneys. Normal
     * games give 2 with two players and 1 otherwise, so three-player mode gets the single-player
     * rate. Tournaments give 12 (type 1) or 6 (types 2 and 3) with two players, and half of that
     * otherwise. A tournament type outside 1 to 3 adds nothing but still writes the unchanged
     * balance back.
     */
    private void checkSoftMoneys() {
        int softMoneys = cipherDataUtils.loadSoftMoneys(mContext, preferences);
        incrementSoftMoneys = 0;
        // In both branches the award is skipped only when nothing was scored: one player with
        // score and taps both at -1, or more players with score, taps, scoreP2 and tapsP2 all at
        // -1. For example, two players with score -1, taps 15 and both P2 values -1 still earn the
        // award.
        if(tournamentEnabled == 0) {
            //losers get no soft money
            if ((numberPlayers != 1 || score != -1 || taps != -1)
                    && (numberPlayers <= 1 || score != -1 || taps != -1 || scoreP2 != -1 || tapsP2 != -1)) {
                if (numberPlayers == 2) {
                    incrementSoftMoneys = 2;
                    softMoneys += incrementSoftMoneys;
                } else {
                    incrementSoftMoneys = 1;
                    softMoneys += incrementSoftMoneys;
                }
                cipherDataUtils.updateSoftMoneys(mContext, preferences, softMoneys);
            }
        } else {
            //losers get no soft money
            if ((numberPlayers != 1 || score != -1 || taps != -1)
                    && (numberPlayers <= 1 || score != -1 || taps != -1 || scoreP2 != -1 || tapsP2 != -1)) {
                if (numberPlayers == 2) {
                    //winner!
                    if (tournamentEnabled == 1) {
                        incrementSoftMoneys = 12;
                        softMoneys += incrementSoftMoneys;
                    } else if (tournamentEnabled == 2 || tournamentEnabled == 3) {
                        incrementSoftMoneys = 6;
                        softMoneys += incrementSoftMoneys;
                    }
                } else {
                    //winner!
                    if (tournamentEnabled == 1) {
                        incrementSoftMoneys = 6;
                        softMoneys += incrementSoftMoneys;
                    } else if (tournamentEnabled == 2 || tournamentEnabled == 3) {
                        incrementSoftMoneys = 3;
                        softMoneys += incrementSoftMoneys;
                    }
                }
                //update preferences last softmoney
                cipherDataUtils.updateSoftMoneys(mContext, preferences, softMoneys);
            }
        }
    }

    /**
     * Runs on every tournament or cup results screen, with no frequency gate. Under the same
     * Android 6.0 permission test as checkNumberGames it calls openOutofpixelStore. Otherwise an
     * even stored counter shows an interstitial and an odd one the More Apps page, so consecutive
     * retries alternate: counter 4 gives the interstitial, 5 gives More Apps.
     */
    private void checkNumberTournaments() {
        //Tournament
        if(tournamentEnabled != 0) {
            int numTourCups = cipherDataUtils.loadNumberTournamentsRate(mContext, preferences);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                common_assets.openOutofpixelStore(mContext);
            } else {
                if (numTourCups % 2 == 0) {
                    Chartboost.showInterstitial("Default");
                } else {
                    // Show the "More Apps" interstitial
                    Chartboost.showMoreApps("Default");
                }
            }
        }

    }
    /**
     * The result of common_assets.updatePlayerLevel is treated as the current level and compared
     * with the stored levelBeforeGame (0 when absent) to detect a level-up from this game.
     */
    private void saveProgress() {

        //CHECK LEVEL
        newLevel = common_assets.updatePlayerLevel(mContext);
        //Check level
        int oldLevel = preferences.getInt("levelBeforeGame", 0);

        // The dialog is skipped in two-player mode, but the FX15 sound plays in every mode
        // whenever the level went up.
        if (oldLevel < newLevel) {
            if(UI_Activity.gamePlayers != 2) {
                showNewLevelAnimation();
            }
            common_assets.playSound(common_assets.FX15);
        }
        // Retry starts the next game from here, not through the selection that saves the level.
        preferences.edit().putInt("levelBeforeGame", newLevel).apply();
    }

    /**
     * Builds a dialog listing eleven level icons and scrolls it to newLevel. The list position
     * used equals newLevel, so level 3 scrolls to the fourth entry (index 3).
     */
    @SuppressLint( { "InlinedApi", "InflateParams" } )
    private void showNewLevelAnimation() {
        common_assets.playSound(common_assets.FX12);
        levels = new ArrayList<>();
        levels.add(new ItemLevel(R.drawable.ic_level_01));
        levels.add(new ItemLevel(R.drawable.ic_level_02));
        levels.add(new ItemLevel(R.drawable.ic_level_03));
        levels.add(new ItemLevel(R.drawable.ic_level_04));
        levels.add(new ItemLevel(R.drawable.ic_level_05));
        levels.add(new ItemLevel(R.drawable.ic_level_06));
        levels.add(new ItemLevel(R.drawable.ic_level_07));
        levels.add(new ItemLevel(R.drawable.ic_level_08));
        levels.add(new ItemLevel(R.drawable.ic_level_09));
        levels.add(new ItemLevel(R.drawable.ic_level_10));
        levels.add(new ItemLevel(R.drawable.ic_launcher));

        // The adapter also gets newLevel, so the adapter and the scroll target share the same
        // index.
        LevelsAdapter adapter = new LevelsAdapter(mContext, R.layout.item_level, levels, newLevel);

        // The dialog layout is inflated with no parent view because the dialog supplies its own
        // window; this is what the InflateParams suppression covers.
        LayoutInflater inflater = getLayoutInflater(getArguments());
        ContextThemeWrapper ctw = null;
        //Pick dialog theme
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ctw = new ContextThemeWrapper( mContext, android.R.style.Theme_DeviceDefault);
        } else {
            ctw = new ContextThemeWrapper( mContext, android.R.style.Theme_Light_NoTitleBar );
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        builder.setView(inflater.inflate(R.layout.dialog_new_level, null));
        alert = builder.create();
        // The window animation is set on the created dialog before show(), so it applies when the
        // dialog window appears.
        alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationNewLevel;
        alert.show();

        // The list and the OK button are looked up on the dialog only after show(), once its
        // content view is in place.
        final ListView list = (ListView) alert.findViewById(R.id.listViewDialog);

        list.setAdapter(adapter);

        Button okButton = (Button) alert.findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        // Posted with a 100 ms delay, so the scroll runs after setAdapter and the dialog's layout
        // pass rather than inside this method.
        list.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.smoothScrollToPosition(newLevel);
            }
        }, 100);

    }

    /**
     * Turns immersive mode back on each time the screen resumes, for example after the share
     * chooser or the leaderboard activity closes.
     */
    @Override
    public void onResume() {
        super.onResume();
		((UI_Activity) getActivity()).setInmersiveMode(true);
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
    }
     
	@Override
    public void onPause() {
        super.onPause();
    }
	
    /**
     * Reads the results from the arguments bundle, then binds the views for the current layout.
     * The view ids that exist depend on the layout chosen by loadLayout, so this switch must match
     * its cases: gameModeTitleP2 only exists for two players, overallProgress only for one, and
     * three players use the Left and Right ids.
     */
    private void loadUI(View view) {
		
		Bundle bundle = getArguments();

		srcGameMode = (ImageView) view.findViewById(R.id.srcGameMode);

        // Each getter returns the UI_Activity value only when the key is missing from the bundle;
        // a key that is present always wins.
        score = bundle.getLong("score", UI_Activity.score);
        scoreP2 = bundle.getLong("scoreP2", UI_Activity.scoreP2);
        penaltyScore = bundle.getLong("penaltyScore", UI_Activity.penaltyScore);
        penaltyScoreP2 = bundle.getLong("penaltyScoreP2", UI_Activity.penaltyScoreP2);
        taps = bundle.getInt("taps", UI_Activity.taps);
        tapsP2 = bundle.getInt("tapsP2", UI_Activity.tapsP2);
        penaltyTaps = bundle.getInt("penaltyTaps", UI_Activity.penaltyTaps);
        penaltyTapsP2 = bundle.getInt("penaltyTapsP2", UI_Activity.penaltyTapsP2);
        winner = bundle.getInt("winner", UI_Activity.winner);

        avgTournament = bundle.getLong("avgTournament", UI_Activity.averageTotalTournamentCup);
        avgTournamentP2 = bundle.getLong("avgTournamentP2", UI_Activity.averageTotalTournamentCupP2);
        winnerTournament = bundle.getInt("winnerTournament", UI_Activity.winnerTournament);

        // These four values come only from UI_Activity, never from the bundle; the Exit and Retry
        // handlers pass them back through setGameParams.
        gameMode = UI_Activity.gameMode;
        boardSize = UI_Activity.gameBoardSize;
        gameDifficult = UI_Activity.gameDifficult;
        numberPlayers = UI_Activity.gamePlayers;
		switch (numberPlayers) {
			case 1:
                gameScore = (TextView) view.findViewById(R.id.textViewGameEndScore);
                textViewGameEndBestScore = (TextView) view.findViewById(R.id.textViewGameEndBestScore);
                circleWinner = (ImageView) view.findViewById(R.id.circleWinner);
                overallProgress = (ProgressBar) view.findViewById(R.id.overallProgress);
                // Called here, during view binding, because overallProgress is only bound in this
                // case.
                setOverallProgress();
                break;
            case 2:
                gameScore = (TextView) view.findViewById(R.id.textViewGameEndScore);
                gameScoreP2 = (TextView) view.findViewById(R.id.textViewGameEndScoreP2);
                textViewGameEndBestScore = (TextView) view.findViewById(R.id.textViewGameEndBestScore);
                textViewGameEndBestScoreP2 = (TextView) view.findViewById(R.id.textViewGameEndBestScoreP2);
                gameModeTitleP2 = (TextView) view.findViewById(R.id.textViewGameEndTitleModeTitleP2);
                circleWinner = (ImageView) view.findViewById(R.id.circleWinner);
                circleWinnerP2 = (ImageView) view.findViewById(R.id.circleWinnerP2);
                break;
            case 3:
                gameScore = (TextView) view.findViewById(R.id.textViewGameEndScoreLeft);
                gameScoreP2 = (TextView) view.findViewById(R.id.textViewGameEndScoreRight);
                textViewGameEndBestScore = (TextView) view.findViewById(R.id.textViewGameEndBestScoreLeft);
                textViewGameEndBestScoreP2 = (TextView) view.findViewById(R.id.textViewGameEndBestScoreRight);
                circleWinner = (ImageView) view.findViewById(R.id.circleWinnerLeft);
                circleWinnerP2 = (ImageView) view.findViewById(R.id.circleWinnerRight);
                break;
        }
		
		gameModeTitle = (TextView) view.findViewById(R.id.textViewGameEndTitleMode);
		
		buttonGameEndExit = (CircleButton) view.findViewById(R.id.buttonGameEndExit);
     	buttonGameEndRetry = (CircleButton) view.findViewById(R.id.buttonGameEndRetry);
     	buttonGameEndLeaderBoard = (CircleButton) view.findViewById(R.id.buttonGameEndLeaderBoard);
     	buttonGameEndLeaderShare = (CircleButton) view.findViewById(R.id.buttonGameEndLeaderShare);

     	//Set fonts and responsive font size
     	common_assets.loadFont(1, gameModeTitle);
     	common_assets.loadFont(1, gameScore);
     	common_assets.loadFont(1, textViewGameEndBestScore);
        // Sizes are set in pixels as the dimension value times the screen density; for example, a
        // 20 px dimension on a density-2 screen gives 40 px.
        float baseDimension = getResources().getDimension(R.dimen.textRewardsEndGame) * getResources().getDisplayMetrics().density;

        // The two- and three-player layouts share the 2p sizes; only the two-player layout has a
        // second title view, hence the inner checks.
        if(numberPlayers > 1) {
            common_assets.loadFont(1, gameScoreP2);
            common_assets.loadFont(1, textViewGameEndBestScoreP2);
            if (numberPlayers == 2) {
                common_assets.loadFont(1, gameModeTitleP2);
            }
            float baseDimensionTitle = getResources().getDimension(R.dimen.textTitles2p) * getResources().getDisplayMetrics().density;
            gameModeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseDimensionTitle);
            if (numberPlayers == 2) {
                gameModeTitleP2.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseDimensionTitle);
            }
            baseDimension = getResources().getDimension(R.dimen.textGameScores2p) * getResources().getDisplayMetrics().density;
            textViewGameEndBestScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseDimension);
            gameModeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseDimension);
            gameScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseDimension);
            gameScoreP2.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseDimension);
            textViewGameEndBestScoreP2.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseDimension);
        } else {
            float baseDimensionTitle = getResources().getDimension(R.dimen.textTitles) * getResources().getDisplayMetrics().density;
            gameModeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseDimensionTitle);
            baseDimension = getResources().getDimension(R.dimen.textGameScores) * getResources().getDisplayMetrics().density;
            textViewGameEndBestScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseDimension);
            gameModeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseDimension);
            gameScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseDimension);
            adsBannerEndGame = (LinearLayout) view.findViewById(R.id.adsBannerEndGame);
        }

	}

	/**
	 * Chooses the layout from UI_Activity.gamePlayers: 1 and 2 get their own layouts, 3 gets the
	 * left/right layout, and any other value falls back to the single-player layout.
	 */
	private int loadLayout() {
        int layoutFinal;
		
		//SET ACTIVITY ORIENTATION AND LAYOUT ACCORDING PLAYER MODE
		switch (UI_Activity.gamePlayers) {
			case 1:
	        	layoutFinal = R.layout.activity_ui_game_end;
	            break;
			case 2:
	        	layoutFinal = R.layout.activity_ui_game_end_2p;
	            break;
			case 3:
				// Only the three-player case changes the activity's orientation, forcing
				// landscape.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        	layoutFinal = R.layout.activity_ui_game_end_lr;
				break;
	        default:
	        	layoutFinal = R.layout.activity_ui_game_end;
	            break;
	    }
		
        return layoutFinal;
    } 
	 
	/**
	 * Fills in the score texts, winner markers, mode title and mode icon. Game modes 6, 8 and 9
	 * show the tournament averages and decide a duel's winner locally from them. All other modes
	 * show time or taps and, with more players, take the winner from the bundle. The title and
	 * icon come from gameMode for normal games and from tournamentEnabled otherwise.
	 */
	private void loadContent() {
		//LOAD CONTENT FOR DIFFERENT PLAYER MODE
		int srcGameModeId = -1;
		
		//Load scores depending if is multiplayer or tournament mode
        if (UI_Activity.gameMode != 6 && UI_Activity.gameMode != 8 && UI_Activity.gameMode != 9) {
            // The player counts handled here are 1 to 3; any other count sets no score text.
            switch (numberPlayers) {
                case 1:
                    // The new score gets the accent circle when its formatted text equals the
                    // stored best, so the comparison is between strings. Score 12345 becomes a
                    // newline followed by 12,345'' through transformTimeForCheck, and it only
                    // matches a best score written in that same form, newline included.
                    String scoreBest = getBestScore();
                    textViewGameEndBestScore.setText(getString(R.string.bestScore) + scoreBest);
                    if (score != -1) {
                        String scoreString = transformTimeForCheck(score);
                        gameScore.setText(transformTime(score));
                        if(scoreString.equals(scoreBest)) {
                            circleWinner.setImageResource(R.drawable.circle_accent);
                        }
                    } else if (taps != -1) {
                        // Taps are compared the same way, as a newline followed by the count; 42
                        // taps gives a newline then 42.
                        String tapBest = "\n"+taps;
                        gameScore.setText(getResources().getString(R.string.taps) + ":\n" + taps);
                        if(tapBest.equals(scoreBest)) {
                            circleWinner.setImageResource(R.drawable.circle_accent);
                        }
                    } else {
                        // Neither value is present: the game is shown as failed and the best-score
                        // line is hidden.
                        gameScore.setText(mContext.getString(R.string.reflex_fail));
                        textViewGameEndBestScore.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                case 3:
                    // Times are shown only when both players have one, and taps only when both
                    // have a count; any mixed case falls through to the failure text for both
                    // sides.
                    if (score != -1 && scoreP2 != -1) {
                        gameScore.setText(transformTime(score));
                        gameScoreP2.setText(transformTime(scoreP2));
                    } else if (taps != -1 && tapsP2 != -1) {
                        gameScore.setText(getResources().getString(R.string.taps) + ": " + taps);
                        gameScoreP2.setText(getResources().getString(R.string.taps) + ": " + tapsP2);
                    } else {
                        gameScore.setText(mContext.getString(R.string.reflex_fail));
                        gameScoreP2.setText(mContext.getString(R.string.reflex_fail));
                    }
                    updateUi(winner);
                    break;
            }
        } else {
            switch (numberPlayers) {
                case 1:
                    // A single player in these modes sees the average and the best score, with no
                    // winner marker.
                    gameScore.setText(transformTimeTournament(avgTournament));
                    textViewGameEndBestScore.setText(getString(R.string.bestScore)+getBestScore());
                    break;
                case 2:
                case 3:
                    gameScore.setText(transformTimeTournament(avgTournament));
                    gameScoreP2.setText(transformTimeTournament(avgTournamentP2));
                    // Here the winner is worked out from the two averages instead of being read
                    // from the bundle's winner value.
                    int winnerTournamentCup = calculateWinnerTournament(avgTournament, avgTournamentP2);
                    updateUi(winnerTournamentCup);

                    break;
            }
        }
		//SET GAME MODE ICON AND TITTLE
		 if (tournamentEnabled == 0) {
	        	// Besides gameModeTitle, only the two-player layout's gameModeTitleP2 is written,
	        	// because three-player layouts have no second title. Mode 4 reuses the tap-tap
	        	// icon, and unknown modes fall back to dexterity.
	        	switch (gameMode) {
	                case 0:
	            		gameModeName = getResources().getString(R.string.dexteryTitle);
	            		if(UI_Activity.gamePlayers == 2) {
	            			gameModeTitleP2.setText(gameModeName);
	            		}
	            		gameModeTitle.setText(gameModeName);
	            		srcGameModeId = R.drawable.ic_destreza;
	            		break;
	                case 1:
	                	gameModeName = getResources().getString(R.string.ascendentTitle);
	                	if(UI_Activity.gamePlayers == 2) {
	            			gameModeTitleP2.setText(gameModeName);
	            		}
	                	gameModeTitle.setText(gameModeName);
	                	srcGameModeId = R.drawable.ic_ascendente;
	                	break;
	                case 2:
	                	gameModeName = getResources().getString(R.string.tapTapTitle);
	                	if(UI_Activity.gamePlayers == 2) {
	            			gameModeTitleP2.setText(gameModeName);
	            		}
	                	gameModeTitle.setText(gameModeName);
	                	srcGameModeId = R.drawable.ic_taptap;
	                	break;
	                case 3:
	                	gameModeName = getResources().getString(R.string.memoryTitle);
	                	if(UI_Activity.gamePlayers == 2) {
	            			gameModeTitleP2.setText(gameModeName);
	            		}
	                	gameModeTitle.setText(gameModeName);
	                	srcGameModeId = R.drawable.ic_memoria;
	                	break;
	                case 4:
	                	gameModeName = getResources().getString(R.string.tapColorsTitle);
	                	if(UI_Activity.gamePlayers == 2) {
	            			gameModeTitleP2.setText(gameModeName);
	            		}
	                	gameModeTitle.setText(gameModeName);
	                	srcGameModeId = R.drawable.ic_taptap;
	                	break;
	                case 5:
	                	gameModeName = getResources().getString(R.string.reflexTitle);
	                	if(UI_Activity.gamePlayers == 2) {
	            			gameModeTitleP2.setText(gameModeName);
	            		}
	                	gameModeTitle.setText(gameModeName);
	                	srcGameModeId = R.drawable.ic_reflejos;
	                	break;
	                default:
	                	gameModeName = getResources().getString(R.string.dexteryTitle);
	                	if(UI_Activity.gamePlayers == 2) {
	            			gameModeTitleP2.setText(gameModeName);
	            		}
	                	gameModeTitle.setText(gameModeName);
	                	srcGameModeId = R.drawable.ic_destreza;
	                	break;
	            }
	     } else {
	    	 // A tournament type outside 1 to 3 leaves gameModeName unset and srcGameModeId at -1,
	    	 // which setSrcGameMode then ignores.
	    	 switch (tournamentEnabled) {
		    	 case 1:
		            	gameModeName = getResources().getString(R.string.tournamentTitle);
		            	if(UI_Activity.gamePlayers == 2) {
		        			gameModeTitleP2.setText(gameModeName);
		        		}
		            	gameModeTitle.setText(gameModeName);
		            	srcGameModeId = R.drawable.ic_copa_resistencia;
		            	break;
		    	 case 2:
		            	gameModeName = getResources().getString(R.string.cup_logic);
		            	if(UI_Activity.gamePlayers == 2) {
		        			gameModeTitleP2.setText(gameModeName);
		        		}
		            	gameModeTitle.setText(gameModeName);
		            	srcGameModeId = R.drawable.ic_copa_logica;
		            	break;
		    	 case 3:
		            	gameModeName = getResources().getString(R.string.cup_touch);
		            	if(UI_Activity.gamePlayers == 2) {
		        			gameModeTitleP2.setText(gameModeName);
		        		}
		            	gameModeTitle.setText(gameModeName);
		            	srcGameModeId = R.drawable.ic_copa_touch;
		            	break;
		    	 }
	     }
		 
		setSrcGameMode(srcGameModeId);
    } 
	
	

	/**
	 * The lower average wins: 5000 against 7000 returns 1, 7000 against 5000 returns 2, and equal
	 * averages return 0, which updateUi shows as a tie.
	 */
	private int calculateWinnerTournament(long scoreP1, long scoreP2) {
    	int winnerDuel = 0;
		//COMPROBACION PARA PROCEDER A VER EL GANADOR
		if (scoreP1 < scoreP2) {
			//GANADOR PLAYER1
			winnerDuel = 1;
		} else if (scoreP2 < scoreP1) {
			//GANADOR PLAYER2
			winnerDuel = 2;
		}
		return winnerDuel;
	}

	/**
	 * Leaves the icon untouched when no mode matched (id -1) or the layout has no icon view.
	 */
	private void setSrcGameMode(int id) {
	    	if(srcGameMode != null && id != -1) {
	    		srcGameMode.setImageResource(id);
	    	}
	}
	
	/**
	 * Marks the winning side with circle_accent and the other with circle_losser, turns the
	 * loser's texts to the primary color, and writes the winner and loser labels into the
	 * best-score lines. Both 0 and -1 count as a tie; any other value leaves the views as they
	 * are. It is only called with two or three players, since the P2 views are bound only then.
	 */
	private void updateUi(int winner) {

        String nameP1 = "";
        String nameP2 = "";

        // Player names, looked up from the stored player e-mails, are appended on a new line only
        // in two-player mode; three-player labels carry no name.
        if(UI_Activity.gamePlayers == 2) {
            nameP1 = "\n" + common_assets.getPlayerNameByEmail(mContext, common_assets.emailPlayer1);
            nameP2 = "\n" + common_assets.getPlayerNameByEmail(mContext, common_assets.emailPlayer2);
        }

        if (winner == 1) {
            //cambiar fondo
            circleWinner.setImageResource(R.drawable.circle_accent);
            circleWinnerP2.setImageResource(R.drawable.circle_losser);

            gameScoreP2.setTextColor(getResources().getColor(R.color.primary));
            if (UI_Activity.gamePlayers == 2) {
                gameModeTitleP2.setTextColor(getResources().getColor(R.color.primary));
            }

            textViewGameEndBestScore.setText(getString(R.string.winner) + nameP1);
            textViewGameEndBestScoreP2.setText(getString(R.string.loser) + nameP2);
            textViewGameEndBestScoreP2.setTextColor(getResources().getColor(R.color.primary));
        } else if (winner == 2) {
            //cambiar fondo
            circleWinnerP2.setImageResource(R.drawable.circle_accent);
            circleWinner.setImageResource(R.drawable.circle_losser);

            gameScore.setTextColor(getResources().getColor(R.color.primary));
            if (UI_Activity.gamePlayers == 2) {
                gameModeTitle.setTextColor(getResources().getColor(R.color.primary));
            }

            textViewGameEndBestScore.setText(getString(R.string.loser) + nameP1);
            textViewGameEndBestScoreP2.setText(getString(R.string.winner) + nameP2);
            textViewGameEndBestScore.setTextColor(getResources().getColor(R.color.primary));
        } else if (winner == 0 || winner == -1) { //tie
            //cambiar fondo
            circleWinner.setImageResource(R.drawable.circle_losser);
            circleWinnerP2.setImageResource(R.drawable.circle_losser);

            gameScoreP2.setTextColor(getResources().getColor(R.color.primary));
            gameScore.setTextColor(getResources().getColor(R.color.primary));
            if (UI_Activity.gamePlayers == 2) {
                gameModeTitle.setTextColor(getResources().getColor(R.color.primary));
                gameModeTitleP2.setTextColor(getResources().getColor(R.color.primary));
            }

            textViewGameEndBestScore.setText(mContext.getString(R.string.tie));
            textViewGameEndBestScoreP2.setText(mContext.getString(R.string.tie));
        }
	}
	
	/**
	 * Builds an event name of the form RETRY_GAME_, then the mode, difficulty and player parts
	 * joined by underscores. Mode 3, difficulty 2 and two players give
	 * RETRY_GAME_MEMORY_HARD_TWO_PLAYERS; in tournaments the mode part comes from
	 * tournamentEnabled instead. A value outside the known cases leaves its part empty, and game
	 * mode 7 skips the whole thing.
	 */
	private void sendAnalitycsGame() {
		//BUILD ANALYTICS EVENT NAME
        if(UI_Activity.gameMode != 7){
                String difficult = "";
                String numplayers = "";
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
                    default:
                        break;
                }
                String newGame = "";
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
                    default:
                        break;
                }

                if (tournamentEnabled == 0) {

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
                        default:
                            break;
                    }
                } else {
                    switch (tournamentEnabled) {
                        case 1:
                            newGame = "TOURNAMENT";
                            break;
                        case 2:
                            newGame = "CUPLOGIC";
                            break;
                        case 3:
                            newGame = "CUPTOUCH";
                            break;
                        default:
                            break;
                    }
                }
                String result = "RETRY_GAME_" + newGame + "_" + difficult + "_" + numplayers;
            }
	}
	
	/**
	 * Shares the stored best score for the current mode, not this game's score, as plain text
	 * through a system chooser, named with the gameModeName that loadContent set.
	 */
	private void shareScore() {
		String bestScore = getBestScore();
		// Launch sharing cue
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = getResources().getString(R.string.share_body1)+" "+getResources().getString(R.string.app_name)
				           +" "+getResources().getString(R.string.share_body2)+" "+bestScore+" "+getResources()
						   .getString(R.string.share_body3)+" "+gameModeName+"\n"+getResources().getString(R.string.share_body4);
		String shareSubject =  getResources().getString(R.string.share_body1)+getResources().getString(R.string.app_name);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getResources().getString(R.string.share_using)));
	}
	
	/**
	 * Wires the four buttons. Exit and Retry hand the saved mode, difficulty, player count and
	 * board size back to UI_Activity before switching screens.
	 */
	private void setClickListeners() {
		//LEADERBOARD BUTTON
		buttonGameEndLeaderBoard.setOnClickListener(new View.OnClickListener() {
			 	@Override
	            public void onClick(View v) {
	                common_assets.playSound(common_assets.FX11);
	                final int REQUEST_LEADERBOARD = 0;
	                // The leaderboard list needs a connected Games client; otherwise an error
	                // dialog is shown instead.
	                if  ( UI_Activity.getClient() != null && UI_Activity.getClient().isConnected()) {
	                    startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(UI_Activity.getClient()),REQUEST_LEADERBOARD);
	                } else {
	                	common_assets.gplayErrorDialog(getActivity());
	                }
	            }
			});
		
		//SHARE BUTTON
		buttonGameEndLeaderShare.setOnClickListener(new View.OnClickListener() {
			 	@Override
				public void onClick(View v) {
	                common_assets.playSound(common_assets.FX11);
	                shareScore();
	            }
			});
		
		//EXIT BUTTON
		buttonGameEndExit.setOnClickListener(new View.OnClickListener() {
		 		@Override
		 		public void onClick(View v) {

                    ((UI_Activity)getActivity()).setGameParams(gameMode, gameDifficult, numberPlayers, boardSize);
		 			// Normal games return to selectionSingle with type 0 and play FX10;
		 			// tournaments return to selection with their own type and no sound.
		 			if(tournamentEnabled == 0) {
                        ((UI_Activity) getActivity()).changeUiFragment("selectionSingle", 0);
                		common_assets.playSound(common_assets.FX10);
                	} else {
                        ((UI_Activity) getActivity()).changeUiFragment("selection", tournamentEnabled);
                	}
		 			// The shared common_assets.mp player is restarted only if one exists.
		 			if(common_assets.mp!= null) {
                		common_assets.mp.start();
                	}
		 		}
			});
		
		//RETRY BUTTON
		buttonGameEndRetry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                // Only the counter that matches the mode is bumped before the screen switch, and
                // the next results screen reads it again in onCreate.
                common_assets.playSound(common_assets.FX11);
                ((UI_Activity)getActivity()).setGameParams(gameMode, gameDifficult, numberPlayers, boardSize);

					String newGame = "";
					// Modes 0 to 5 increment the game counter; an unknown mode restarts dexterity
					// without counting.
					if(tournamentEnabled == 0) {
						switch (gameMode) {
								case 0:
									newGame = "dexterity";
                                    numberGamesCounter();
									break;
								case 1:
									newGame = "ascendent";
                                    numberGamesCounter();
									break;
								case 2:
									newGame = "taptap";
                                    numberGamesCounter();
									break;
								case 3:
									newGame = "memory";
                                    numberGamesCounter();
									break;
								case 4:
									newGame = "color";
                                    numberGamesCounter();
									break;
								case 5:
									newGame = "reflex";
                                    numberGamesCounter();
									break;
								default:
									newGame = "dexterity";
									break;
						}
                        ((UI_Activity)getActivity()).changeUiFragment(newGame, 0);
						sendAnalitycsGame();
					} else {
						// Types 1 to 3 increment the tournament counter; an unknown type passes an
						// empty name to changeUiFragment.
						switch (tournamentEnabled) {
							case 1:
								newGame = "tournament";
                                numberTournamentsCupsCunter();
								break;
							case 2:
								newGame = "cupLogic";
                                numberTournamentsCupsCunter();
								break;
							case 3:
								newGame = "cupTouch";
                                numberTournamentsCupsCunter();
								break;
							default:
								break;
							}
                        ((UI_Activity)getActivity()).changeUiFragment(newGame, tournamentEnabled);
						sendAnalitycsGame();
					}
				}
			});
	}
	
	/**
	 * The whole seconds and the milliseconds are printed, with a literal comma between them:
	 * 12345 ms prints as "12,345", and 75000 ms prints as "75,000".
	 */
	private String transformTime(long millis){

	     // The formatter contributes only the comma and the three millisecond digits; the whole
	     // seconds come from integer division of the raw value.
	     DateFormat outFormat = new SimpleDateFormat(",SSS",Locale.getDefault());
	     Date dR = new Date(millis);

		return getResources().getString(R.string.score)+":\n"+dR.getTime() / 1000 + outFormat.format(dR)+"''";
	}
	
	/**
	 * Same digits as transformTime but without the label, so the result can be compared with the
	 * stored best-score text; 12345 gives a newline followed by 12,345''.
	 */
	private String transformTimeForCheck(long millis){

	     DateFormat outFormat = new SimpleDateFormat(",SSS",Locale.getDefault());
	     Date dR = new Date(millis);

		return "\n"+dR.getTime() / 1000 + outFormat.format(dR)+"''";
	}
	
	/**
	 * Same as transformTime but with the label and value on one line, separated by a colon and a
	 * space; 75000 gives the label followed by ": 75,000''".
	 */
	private String transformTimeTournament(long millis){

	     DateFormat outFormat = new SimpleDateFormat(",SSS",Locale.getDefault());
	     Date dR = new Date(millis);

		return getResources().getString(R.string.score)+": "+dR.getTime() / 1000 + outFormat.format(dR)+"''";
	}
	
	/**
	 * Picks the repository for the current game mode (normal games) or tournament type and returns
	 * its best-score text, creating a new repository on each call. The same gameMode and
	 * gameDifficult fields go to every repository, and unhandled modes or types return an empty
	 * string.
	 */
	private String getBestScore() {
		String scoreFinal = "";
		
		 if (tournamentEnabled == 0) {
			 switch (UI_Activity.gameMode) {
	            case 0:

                    LeaderboardDexterityRepository leaderboardDexterityRepository = new LeaderboardDexterityRepository(mContext);
					scoreFinal = leaderboardDexterityRepository.getBestScore(gameMode, gameDifficult);
	            	break;
	            case 1:

                    LeaderboardAscendentRepository leaderboardAscendentRepository = new LeaderboardAscendentRepository(mContext);
                    scoreFinal = leaderboardAscendentRepository.getBestScore(gameMode, gameDifficult);
	            	break;

	            case 2:

                    LeaderboardTapTapRepository leaderboardTapTapRepository = new LeaderboardTapTapRepository(mContext);
                    scoreFinal = leaderboardTapTapRepository.getBestScore(gameMode, gameDifficult);
	            	break;

	            case 3:

                    LeaderboardMemoryRepository leaderboardMemoryRepository = new LeaderboardMemoryRepository(mContext);
                    scoreFinal = leaderboardMemoryRepository.getBestScore(gameMode, gameDifficult);
	            	break;

                case 4:

                    LeaderboardTapColorRepository leaderboardTapColorRepository = new LeaderboardTapColorRepository(mContext);
                    scoreFinal = leaderboardTapColorRepository.getBestScore(gameMode, gameDifficult);
                    break;

	            case 5:

                    LeaderboardReflexRepository leaderboardReflexRepository = new LeaderboardReflexRepository(mContext);
                    scoreFinal = leaderboardReflexRepository.getBestScore(gameMode, gameDifficult);

	            	break;

	            default:
	            	break;
			}
		} else {
			switch (tournamentEnabled) {
			case 1:

                LeaderboardTournamentRepository leaderboardTournamentRepository = new LeaderboardTournamentRepository(mContext);
                scoreFinal = leaderboardTournamentRepository.getBestScore(gameMode, gameDifficult);
				break;
			case 2:

                LeaderboardLogicCupRepository leaderboardLogicCupRepository = new LeaderboardLogicCupRepository(mContext);
                scoreFinal = leaderboardLogicCupRepository.getBestScore(gameMode, gameDifficult);
				break;
			case 3:

                LeaderboardTouchCupRepository leaderboardTouchCupRepository = new LeaderboardTouchCupRepository(mContext);
                scoreFinal = leaderboardTouchCupRepository.getBestScore(gameMode, gameDifficult);
				break;
			}
		}
		return scoreFinal;
	}

    /**
     * Animates the bar from 0 to the player's total points divided by 1000, looked up by player
     * 1's e-mail. With no stats the bar is left alone.
     */
    private void setOverallProgress() {
        int progressOverall = 0;

        StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(mContext);
        StatsModePoints stats = statsModePointsRepository.getStats(common_assets.emailPlayer1);
        if(stats != null) {
            // Integer division: 4500 points gives 4, and anything under 1000 gives 0, in which
            // case no animation is started.
            progressOverall = stats.getTotalPoints().intValue()/1000;
            if(progressOverall > 0) {
                ObjectAnimator animation = ObjectAnimator.ofInt(overallProgress, "progress", 0, progressOverall);
                animation.setDuration (1000); //in milliseconds
                animation.setInterpolator(new LinearInterpolator());
                animation.start();
            }
        }
    }
}
