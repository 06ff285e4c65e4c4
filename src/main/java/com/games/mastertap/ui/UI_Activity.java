/*
 * Runs the game as one activity that swaps fragments in a single container. Shared game state
 * lives in public static fields that the menu, selection, engine and end-screen fragments read and
 * write. changeUiFragment chooses the next fragment, screen mode and orientation, and onKeyDown
 * sends a back press from the screen named in activeFragment to its parent screen. Tournaments and
 * cups step through lists of game modes using nextEngineTournamentsCups and engineSelector. When a
 * list runs out, averages, stats and leaderboards are updated and the end screen receives the
 * results. The activity also owns the Google Play Games client, the Chartboost lifecycle and the
 * dialogs shown when leaving from the menu.
 */
package com.games.mastertap.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.games.mastertap.Foreground;
import com.games.mastertap.R;
import com.games.mastertap.assets.cipherDataUtils;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.engine.Engine_Ascendent;
import com.games.mastertap.engine.Engine_Color;
import com.games.mastertap.engine.Engine_Dexterity;
import com.games.mastertap.engine.Engine_Memory;
import com.games.mastertap.engine.Engine_Reflex;
import com.games.mastertap.engine.Engine_Tap_Tap;
import com.games.mastertap.googlePlayGames.play_games_save;
import com.games.mastertap.greendao.LeaderboardLogicCup;
import com.games.mastertap.greendao.LeaderboardTouchCup;
import com.games.mastertap.greendao.LeaderboardTournament;
import com.games.mastertap.greendao.StatsGeneral;
import com.games.mastertap.greendao.StatsModePoints;
import com.games.mastertap.greendao.repository.LeaderboardLogicCupRepository;
import com.games.mastertap.greendao.repository.LeaderboardTouchCupRepository;
import com.games.mastertap.greendao.repository.LeaderboardTournamentRepository;
import com.games.mastertap.greendao.repository.PlayersNamesRepository;
import com.games.mastertap.greendao.repository.StatsGeneralRepository;
import com.games.mastertap.greendao.repository.StatsModePointsRepository;
import com.games.mastertap.ui.util.ThemeUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class UI_Activity extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public static boolean tester = false;

	/**
	 * Name of the screen now shown. changeUiFragment sets it for each screen it opens, and
	 * onKeyDown switches on it to choose where back leads, so every name set here needs a matching
	 * case there or it falls to the menu default.
	 */
	public static String activeFragment = "";
	/**
	 * Mode of the current or next game. engineSelector sets 0 dexterity, 1 ascendent, 2 tap tap, 3
	 * memory, 4 color and 5 reflex. When a competition ends it sets 6 (tournament), 8 (logic cup)
	 * or 9 (touch cup), and the stats and leaderboard code switches on that value.
	 */
	public static int gameMode = 0;
	public static int gameBoardSize = 9;
	/**
	 * Difficulty 0, 1 or 2 picks which Google Play leaderboard a competition score goes to in
	 * checkLeaderboardsGooglePlay.
	 */
	public static int gameDifficult = 2;
	/**
	 * More than one player turns on the second player's averages, winner and leaderboard rows;
	 * exactly 3 players is the only case that gets landscape in setScreenOrientation.
	 */
	public static int gamePlayers = 1;

	/**
	 * Head-to-head tallies compared in setFinalScoresTournamentsAndUpdateStats to set
	 * winnerTournament; resetTournamentCupParams puts both back to 0 at each competition start.
	 */
	public static int tournamentP1 = 0;
	public static int tournamentP2 = 0;

	/**
	 * Next position to read in tournamentOrder, cupLogicOrder and cupTouchOrder;
	 * nextEngineTournamentsCups advances each one and returns it to 0 when its list is used up.
	 */
	public static int tournamentState = 0;
	public static int cupLogicState = 0;
	public static int cupTouchState = 0;


	/**
	 * Competition kind last passed to changeUiFragment: 0 single game, 1 tournament, 2 logic cup,
	 * 3 touch cup, matching the cases in nextEngineTournamentsCups; onKeyDown uses 0 to send the
	 * player back to the single-game selection.
	 */
	public static int tournamentEnabled = 0;
	public static long averageScoreTournament;
	public static int averageTapsTournament;
	public static long averageScoreTournamentP2;
	public static int averageTapsTournamentP2;
	public static int winnerTournament;
	/**
	 * Final combined score per player, average score plus half of (2000 minus average taps); it is
	 * -1 until computed, so the greater-than-zero checks before leaderboard writes skip it.
	 */
	public static long averageTotalTournamentCup;
	public static long averageTotalTournamentCupP2;
	/**
	 * Running totals over the games of one competition, divided into averages when it ends and set
	 * back to 0 when the next one starts.
	 */
	public static long totalScoreTournamentCup;
	public static long totalScoreTournamentCupP2;
	public static int totalTapsTournamentCup;
	public static int totalTapsTournamentCupP2;

	/**
	 * Sequences of game modes, built in loadAssets: tournamentOrder holds all six modes and is
	 * shuffled for each tournament, while the two cup lists hold three modes in a fixed order.
	 */
	public static ArrayList<Integer> tournamentOrder;
	public static ArrayList<Integer> cupLogicOrder;
	public static ArrayList<Integer> cupTouchOrder;


	/**
	 * Results of the last finished game, written through setGameModeParams; -1 means no result,
	 * and fragmenCustomTransaction sets them back to -1 once the end screen has them.
	 */
	public static long score;
	public static long scoreP2;
	public static long penaltyScore;
	public static long penaltyScoreP2;
	public static int taps;
	public static int tapsP2;
	public static int penaltyTaps;
	public static int penaltyTapsP2;
	public static int winner;

	/**
	 * True while a sign-in resolution started by onConnectionFailed waits for its result in
	 * onActivityResult, which clears it.
	 */
	private boolean mIsResolving = false;
	/**
	 * Allows one automatic sign-in attempt for each activity instance; the first connection
	 * failure clears it.
	 */
	private boolean mAutoStartSignIn = true;
	UI_main_menu menu;
    UI_game_statistics stadistics;
    UI_game_selection selection;
    UI_game_settings settings;
    UI_game_end end;
    UI_game_about about;
    UI_game_help help;
    play_games_save savedGames;
    UI_game_best_scores bestScores;
	UI_game_players_edit playersEdit;


    UI_game_engine engine;

	SystemBarTintManager tintManager;
	SystemBarTintManager.SystemBarConfig config;

	ViewGroup container;

	/**
	 * Loaded in onCreate before any other method reads it; holds the launch counters, the time the
	 * app went to the background, the rating flag and the rate-or-ads counter.
	 */
	private static SharedPreferences preferences;
	private AudioManager audio;

	public static final String Zone1 = "YOUR_ZONE_ID_1";
	public static final String Zone2 = "YOUR_ZONE_ID_2";
	public static final String TAG = "GOOGLEPLAY_GAMES_MAIN";
	/**
	 * Request code that lets onActivityResult recognise the result of the sign-in resolution.
	 */
	private static final int RC_SIGN_IN = 9001;
	private UI_game_tutorial tutorial;

	/**
	 * Static so that getClient and the static connect and disconnect helpers can reach it from
	 * outside the activity; initClient builds it during onCreate, which runs before onStart
	 * connects it.
	 */
	private static GoogleApiClient mGoogleApiClient;

	Foreground foreground;
	private Context mContext;

	/**
	 * Registers this activity for both connection results and asks for the Games API with its
	 * scope plus the Drive app-folder scope; each call replaces the static client with a new one.
	 */
	public void initClient(Context context) {
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Games.API)
				.addScope(Games.SCOPE_GAMES)
				.addScope(Drive.SCOPE_APPFOLDER)
				.build();
	}

	public static GoogleApiClient getClient() {
		return mGoogleApiClient;
	}

	/**
	 * Acts only on a connected client; clearDefaultAccountAndReconnect drops the chosen account
	 * and connects again, so the account choice can be made anew.
	 */
	public static void recconectClient() {
		if (mGoogleApiClient != null) {
			if (mGoogleApiClient.isConnected()) {
				mGoogleApiClient.clearDefaultAccountAndReconnect();
			}
		}
	}

	/**
	 * Does nothing when the client has not been built or is not connected.
	 */
	public static void disconnectClient() {
		if (mGoogleApiClient != null) {
			if (mGoogleApiClient.isConnected()) {
				mGoogleApiClient.disconnect();
			}
		}
	}


	/**
	 * Relies on initClient having already run in onCreate.
	 */
	public static void connectClient() {
		mGoogleApiClient.connect();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Connects each time the activity becomes visible; onStop disconnects again, so the client
		// is only connected between these two calls.
		mGoogleApiClient.connect();

		// Chartboost is driven only below Android 6 or when the storage read permission is
		// granted; the same test guards every Chartboost call in this class.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			Chartboost.onStart(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Mirrors onStart, and skips the disconnect when the client never connected.
		if (mGoogleApiClient != null) {
			if (mGoogleApiClient.isConnected()) {
				mGoogleApiClient.disconnect();
			}
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			Chartboost.onStop(this);
		}
	}

    /**
     * Reads mContext, which onCreate sets before calling this. Starts the SDK with the app id and
     * signature from string resources, turns on automatic caching and interstitials in the first
     * session, and installs delegate to receive the callbacks.
     */
    private void initializeAdsSdks() {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			Chartboost.startWithAppId(this, mContext.getResources().getString(R.string.chartbostAppId), mContext.getResources().getString(R.string.chartobostAppSignature));
			Chartboost.onCreate(this);
			Chartboost.setShouldDisplayLoadingViewForMoreApps(true);
			Chartboost.setAutoCacheAds(true);
			Chartboost.setDelegate(delegate);
			Chartboost.setShouldRequestInterstitialsInFirstSession(true);
		}
    }
	/**
	 * Shows an interstitial at the default location, only when the permission test passes;
	 * otherwise the call does nothing.
	 */
	public void showInterstitial() {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
		}
	}
	/**
	 * Every should callback returns true, so the SDK is never stopped from requesting or showing
	 * interstitials, more-apps pages or rewarded video; all other callbacks only write to the log
	 * under the CHARTBOOST tag.
	 */
	public ChartboostDelegate delegate = new ChartboostDelegate() {

		@Override
		public boolean shouldRequestInterstitial(String location) {
			Log.d("CHARTBOOST","Should request interstitial at "+ location +"?");
			return true;
		}

		@Override
		public boolean shouldDisplayInterstitial (String location) {
			Log.d("CHARTBOOST","Should display interstitial at "+ location +"?");
			return true;
		}

		@Override
		public void didCacheInterstitial (String location) {
			Log.d("CHARTBOOST","Interstitial cached at "+ location);
			if (Chartboost.hasInterstitial(location)) {
			}
		}

		@Override
		public void didFailToLoadInterstitial (String location, CBError.CBImpressionError error) {

			Log.d("CHARTBOOST","Interstitial failed to load at " + location + " with error: " +error.name());
		}

		@Override
		public void didDismissInterstitial (String location) {

			Log.d("CHARTBOOST","Interstitial dismissed at "+ location);

		}

		@Override
		public void didCloseInterstitial (String location) {

			Log.d("CHARTBOOST","Interstitial closed at "+ location);
		}

		@Override
		public void didClickInterstitial (String location) {

			Log.d("CHARTBOOST","Interstitial clicked at "+ location);
		}

		@Override
		public void didDisplayInterstitial (String location) {

			Log.d("CHARTBOOST","Interstitial displayed at "+ location);
		}

		@Override
		public boolean shouldRequestMoreApps (String location) {
			Log.d("CHARTBOOST","Should request More Apps at "+ location +"?");
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps (String location) {

			Log.d("CHARTBOOST","Should display More Apps at "+ location +"?");
			return true;
		}


		@Override
		public void didFailToLoadMoreApps(String location,CBError.CBImpressionError error) {

			Log.d("CHARTBOOST","More Apps failed to load at "  + location + " with error: " +error.name());
		}

		@Override
		public void didCacheMoreApps (String location) {

			Log.d("CHARTBOOST","More Apps cached at "+ location);
			if (Chartboost.hasMoreApps(location)) {
			}
		}

		@Override
		public void didDismissMoreApps (String location) {

			Log.d("CHARTBOOST","More Apps dismissed at "+ location);
		}

		@Override
		public void didCloseMoreApps (String location) {

			Log.d("CHARTBOOST","More Apps closed at "+ location);
		}

		@Override
		public void didClickMoreApps (String location) {

			Log.d("CHARTBOOST","More Apps clicked at "+ location);
		}

		@Override
		public void didDisplayMoreApps (String location) {

			Log.d("CHARTBOOST","More Apps displayed at "+ location);
		}

		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError error) {

			Log.d("CHARTBOOST","Failed to record click "+(uri == null ? "null" : uri)+", error: " + error.name());
		}

		@Override
		public boolean shouldDisplayRewardedVideo (String location) {

			Log.d("CHARTBOOST","Should display rewarded video at "+ location +"?");
			return true;
		}

		@Override
		public void didCacheRewardedVideo (String location) {

			if (Chartboost.hasRewardedVideo(location)) {
			}
			Log.d("CHARTBOOST","Did cache rewarded video "+ location);
		}

		@Override
		public void didFailToLoadRewardedVideo (String location, CBError.CBImpressionError error) {

			Log.d("CHARTBOOST","Rewarded Video failed to load at " + location + " with error: " +error.name());
		}

		@Override
		public void didDismissRewardedVideo (String location) {

			Log.d("CHARTBOOST","Rewarded video dismissed at "+ location);

		}

		@Override
		public void didCloseRewardedVideo (String location) {

			Log.d("CHARTBOOST","Rewarded video closed at "+ location);
		}

		@Override
		public void didClickRewardedVideo (String location) {

			Log.d("CHARTBOOST","Rewarded video clicked at "+ location);
		}

		@Override
		public void didCompleteRewardedVideo (String location, int reward) {

			Log.d("CHARTBOOST", "Rewarded video completed at " + location + "for reward: " + reward);
		}

		@Override
		public void didDisplayRewardedVideo (String location) {

			Log.d("CHARTBOOST","Rewarded video displayed at "+ location);
		}

		@Override
		public void willDisplayVideo (String location) {

			Log.d("CHARTBOOST","Will display rewarded video at "+ location);
		}

		@Override
		public void didCacheInPlay (String location) {

			Log.d("CHARTBOOST","In Play loaded at "+ location);
		}

		@Override
		public void didFailToLoadInPlay (String location, CBError.CBImpressionError error) {

			Log.d("CHARTBOOST","In play failed to load at " + location + ", with error: " + error);
		}

		@Override
		public void didInitialize() {
			Log.d("CHARTBOOST","Chartboost SDK is initialized and ready!");
		}
	};

	/**
	 * Kept in a field so onDestroy can remove the very instance that onCreate added to Foreground.
	 */
	Foreground.Listener listenerForeground;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first because initializeAdsSdks, loadAssets and the preference lookup below all read
		// it.
		mContext = getApplicationContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(mContext);

		foreground = new Foreground();

		initializeAdsSdks();

		Foreground.init(getApplication());
		// Together the two callbacks restart the app from the splash screen after a long stay in
		// the background: onBecameBackground stores the time of leaving, and onBecameForeground
		// compares the elapsed time with common_assets.bacgroundMaxTime.
		listenerForeground = new Foreground.Listener() {
			@Override
			public void onBecameForeground() {
				long timeInBackground = preferences.getLong("timeInBackground", 0);


				// A stored value of 0, the default before the app has ever gone to the background,
				// never restarts; any time at least the limit in the past finishes this activity
				// and starts UI_game_splash.
				if (timeInBackground > 0) {
					if ((System.currentTimeMillis() - timeInBackground) >= common_assets.bacgroundMaxTime) {
						finish();
						startActivity(new Intent(mContext, UI_game_splash.class));
					}
				}
			}

			@Override
			public void onBecameBackground() {
				preferences.edit().putLong("timeInBackground", System.currentTimeMillis()).apply();
			}
		};

		Foreground.get(this).addListener(listenerForeground);


		// The theme has to be set before setContentView so that the layout inflates with its
		// colours and attributes.
		ThemeUtils.onActivityCreateSetTheme(this, preferences);

		setContentView(R.layout.activity_main);

		// Keeps the display awake for as long as this activity is in the window.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		container = (ViewGroup) findViewById(R.id.container);

		menu = UI_main_menu.newInstance();
		// After a recreation the fragment manager restores the fragment it had, so the menu is
		// added only on a fresh start and two screens never stack; activeFragment is still set to
		// menu either way.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, menu)
					.commit();
		}

		activeFragment = "menu";

		loadAssets();
        initClient(mContext);

		// Launch counter: 0 means the first launch, when initialDatabaseValues seeds the stored
		// data. The counter is then raised, so seeding happens once while the preferences are
		// kept.
		int veces = preferences.getInt("VECES", 0);

		if (veces == 0) {
			common_assets.initialDatabaseValues(mContext, preferences);
		}

		veces += 1;
		preferences.edit().putInt("VECES", veces).apply();


		cipherDataUtils.updateNumberGamesRate(mContext, preferences, 0);
		cipherDataUtils.updateNumberTournamentsRate(mContext, preferences, 0);

	}

	private void loadAssets() {

		// Fonts are loaded once into shared fields of common_assets for the fragments to use.
		common_assets.fontNormal = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
		common_assets.fontBold = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
		common_assets.fontAnim = Typeface.createFromAsset(getAssets(), "fuente.ttf");

		// Colours come from the active theme's CustomAttributes; each getColor call falls back to
		// the app colour resource when the theme lacks that attribute, and recycle releases the
		// array afterwards.
		TypedArray ta = obtainStyledAttributes(ThemeUtils.getActiveTheme(mContext, preferences), R.styleable.CustomAttributes);

		common_assets.colorPrimary = ta.getColor(0, ContextCompat.getColor(mContext, R.color.primary));
		common_assets.colorAccent = ta.getColor(ta.getIndex(2), ContextCompat.getColor(mContext, R.color.accent));
		common_assets.colorPrimaryOff = ta.getColor(ta.getIndex(1), ContextCompat.getColor(mContext, R.color.primary_off));

		ta.recycle();
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// -1 marks every result as not yet set before any game is played.
		score = -1;
		scoreP2 = -1;
		penaltyScore = -1;
		penaltyScoreP2 = -1;
		taps = -1;
		tapsP2 = -1;
		penaltyTaps = -1;
		penaltyTapsP2 = -1;
		score = -1;
		winner = -1;


		// Clears the competition totals and puts all three positions back to the start of their
		// lists.
		resetTournamentCupParams();

		cupLogicState = 0;
		tournamentState = 0;
		cupTouchState = 0;

		// Positions map to engines in engineSelector: 0 dexterity, 1 ascendent, 2 tap tap, 3
		// memory, 4 color, 5 reflex.
		tournamentOrder = new ArrayList<>();
		tournamentOrder.add(0);
		tournamentOrder.add(1);
		tournamentOrder.add(2);
		tournamentOrder.add(3);
		tournamentOrder.add(4);
		tournamentOrder.add(5);

		// Through that mapping the logic cup plays ascendent, color and memory in this order.
		cupLogicOrder = new ArrayList<>();
		cupLogicOrder.add(1);
		cupLogicOrder.add(4);
		cupLogicOrder.add(3);


		// The touch cup plays reflex, tap tap and dexterity in this order.
		cupTouchOrder = new ArrayList<>();
		cupTouchOrder.add(5);
		cupTouchOrder.add(2);
		cupTouchOrder.add(0);


		// Only on Android 4.4 is the navigation bar made translucent and tinted with the primary
		// colour; tintManager is created only here, and setInmersiveMode uses it only under the
		// same version test.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
			Window w = getWindow();
			w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			tintManager = new SystemBarTintManager(this);

			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setTintColor(getResources().getColor(R.color.primary));

		}
	}


	/**
	 * Landscape is requested only for three-player games when horizontal is asked for; for
	 * example, gamePlayers 2 with horizontal true still gets portrait, as does every non-game
	 * screen.
	 */
	public void setScreenOrientation(boolean horizontal) {
		if (horizontal) {
			if (gamePlayers == 3) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Only logs the new orientation; the screens are not rebuilt here.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("DETECT", "LANDSCAPE");
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("DETECT", "PORTTRAIT");
		}
	}

	/**
	 * Does nothing below Android 4.4. Enabling hides the status and navigation bars with sticky
	 * immersive mode, and disabling keeps only the stable layout flag. The listener applies the
	 * chosen flags again each time the system reports the fullscreen flag as cleared.
	 */
	public void setInmersiveMode(boolean enable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			int flags;

			if (enable) {
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
					// With the bars hidden, the tint under the translucent navigation bar is
					// switched off and the padding removed, so the content fills the freed space.
					tintManager.setNavigationBarTintEnabled(false);
					container.setPadding(0, 0, 0, 0);
				}

				flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN;


			} else {
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
					// The tint comes back only on devices with no hardware menu or back key, that
					// is, with an on-screen navigation bar; the bottom padding equal to that bar's
					// inset keeps the content above it.
					boolean hasMenuKey = ViewConfiguration.get(mContext).hasPermanentMenuKey();
					boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

					if (!hasMenuKey && !hasBackKey) {
						tintManager.setNavigationBarTintEnabled(true);
					}

					config = tintManager.getConfig();
					container.setPadding(0, 0, 0, config.getPixelInsetBottom());
				}

				flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			}

			final View decorView = getWindow().getDecorView();
			// Copied into a final local so the anonymous listener below can capture it.
			final int restoredFlags = flags;

			getWindow().getDecorView().setSystemUiVisibility(flags);

			// A new listener replaces the previous one on each call, so only the flags of the
			// latest mode get restored.
			decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {

					if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
						decorView.setSystemUiVisibility(restoredFlags);
					}

				}

			});


		}
	}

	/**
	 * Each case builds its fragment and names the screen. After the switch the fragment replaces
	 * the container, then immersive mode and orientation are applied. singleGame and shop create
	 * no fragment, so nothing after the switch runs for them. The tournament argument is stored
	 * before dispatch, so engines and back navigation see the current competition kind.
	 */
	public void changeUiFragment(String fragment, int tournament) {
		Fragment fragment1 = null;
		int animationIn = R.anim.alpha_in;
		int animationOut = R.anim.alpha_out;
        boolean changeScreen = false;
        boolean isHorizontal = false;
        boolean isInmersive = false;

		tournamentEnabled = tournament;

		switch (fragment) {
			case "singleGame":
				activeFragment = "singleGame";
				fragment1 = null;
				break;
			case "menu":
				menu = UI_main_menu.newInstance();
				fragment1 = menu;
				activeFragment = "menu";
                break;
            case "stadistics":
                stadistics = UI_game_statistics.newInstance();
                fragment1 = stadistics;
                activeFragment = "stadistics";
                break;
            case "settings":
                settings = UI_game_settings.newInstance();
                fragment1 = settings;
                activeFragment = "settings";
                break;
            case "selection":
                selection = UI_game_selection.newInstance(false);
                fragment1 = selection;
                activeFragment = "selection";
                break;

			case "selectionSingle":
				selection = UI_game_selection.newInstance(true);
				fragment1 = selection;
				activeFragment = "selectionSingle";
				break;
			case "about":
                about = UI_game_about.newInstance();
                fragment1 = about;
                activeFragment = "about";
                break;
            case "end":
                end = UI_game_end.newInstance(tournament);
                fragment1 = end;
                activeFragment = "end";
                isInmersive = true;
                // changeScreen makes fragmenCustomTransaction hand the static results to the end
                // screen as arguments and then clear them.
                changeScreen = true;
                break;

			case "dexterity":
                engine = Engine_Dexterity.newInstance(tournament);
                fragment1 = engine;
                activeFragment = "dexterity";
                isInmersive = true;
                isHorizontal = true;
				// Leaving the current screen fades out faster when a game engine comes in.
				animationOut = R.anim.alpha_out_fast;
                break;
			case "ascendent":
                engine = Engine_Ascendent.newInstance(tournament);
                fragment1 = engine;
                activeFragment = "ascendent";

                isHorizontal = true;
                isInmersive = true;
				animationOut = R.anim.alpha_out_fast;
                break;

			case "memory":
                engine = Engine_Memory.newInstance(tournament);
                fragment1 = engine;
                activeFragment = "memory";
                isInmersive = true;
                isHorizontal = true;
				animationOut = R.anim.alpha_out_fast;
                break;
			case "taptap":
                engine = Engine_Tap_Tap.newInstance(tournament);
                fragment1 = engine;
                activeFragment = "taptap";

                isHorizontal = true;
                isInmersive = true;
                break;
            case "reflex":
                engine = Engine_Reflex.newInstance(tournament);
                fragment1 = engine;
                activeFragment = "reflex";

                isHorizontal = true;
                isInmersive = true;
				animationOut = R.anim.alpha_out_fast;
                break;
			case "color":
                engine = Engine_Color.newInstance(tournament);
                fragment1 = engine;
                activeFragment = "color";

                isHorizontal = true;
                isInmersive = true;
				animationOut = R.anim.alpha_out_fast;
                break;
            // Clears the totals, starts again at position 0 and shuffles the six modes, so each
            // tournament plays every mode once in a new order. engineSelector returns the first
            // engine and moves tournamentState on. This relies on tournament being 1, so
            // nextEngineTournamentsCups reads tournamentOrder.
            case "tournament":
                resetTournamentCupParams();
                tournamentState = 0;
                Collections.shuffle(tournamentOrder);

                engine = engineSelector(false, tournament);
                fragment1 = engine;
                activeFragment = "tournament";

                isHorizontal = true;
                isInmersive = true;
				animationOut = R.anim.alpha_out_fast;
                break;
            // Same start as the tournament, but the cup keeps its fixed order and is not shuffled.
            case "cupLogic":
                resetTournamentCupParams();
				cupLogicState = 0;

                engine = engineSelector(false, tournament);
                fragment1 = engine;
                activeFragment = "cupLogic";

                isHorizontal = true;
                isInmersive = true;
				animationOut = R.anim.alpha_out_fast;
                break;
            case "cupTouch":
                resetTournamentCupParams();
				cupTouchState = 0;

                engine = engineSelector(false, tournament);
                fragment1 = engine;
                activeFragment = "cupTouch";

                isHorizontal = true;
                isInmersive = true;
				animationOut = R.anim.alpha_out_fast;
                break;

			case "helpFromSelection":
                help = UI_game_help.newInstance();
                fragment1 = help;
                activeFragment = "helpFromSelection";
                isInmersive = false;
                break;

			case "helpFromSettings":
                help = UI_game_help.newInstance();
                fragment1 = help;
                activeFragment = "helpFromSettings";
                isInmersive = false;
                break;


			case "savedGames":
                savedGames = play_games_save.newInstance();
                fragment1 = savedGames;
                activeFragment = "savedGames";
                isInmersive = false;
                break;

			case "playersNamesEdit":
                playersEdit = UI_game_players_edit.newInstance();
                fragment1 = playersEdit;
                activeFragment = "playersNamesEdit";
                isInmersive = false;
                break;


			// Both names open the same screen; activeFragment keeps the name passed in, so back
			// returns to the multi-game selection for bestScores and follows tournamentEnabled for
			// bestScoresSingleGame.
			case "bestScores":
			case "bestScoresSingleGame":
                bestScores = UI_game_best_scores.newInstance();
                fragment1 = bestScores;
                activeFragment = fragment;
                isInmersive = false;
                break;


			// Without the storage permission on Android 6 or later, a store page is opened through
			// common_assets; otherwise the Chartboost more-apps page is shown. Neither branch
			// changes the fragment or activeFragment.
			case "shop":
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
						ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					common_assets.openOutofpixelStore(UI_Activity.this);
				} else {
					Chartboost.showMoreApps(CBLocation.LOCATION_DEFAULT);
				}

				break;
			// An unknown name shows the menu but keeps that name in activeFragment, which
			// onKeyDown's default case also maps to the menu.
			default:
                menu = UI_main_menu.newInstance();
                fragment1 = menu;
                activeFragment = fragment;
                break;
        }

		// Immersive mode and orientation are applied only together with a new fragment.
		if (fragment1 != null) {
			fragmenCustomTransaction(fragment1, animationIn, animationOut, changeScreen);
			setInmersiveMode(isInmersive);
	        setScreenOrientation(isHorizontal);
		}
    }

    /**
     * Advances the competition given by tournament and maps the returned position to a mode and an
     * engine. With forced false it returns a new engine for the caller to show. With forced true
     * it navigates through changeUiFragment and returns null, which is also how a finished
     * competition reaches the end screen. Each branch sets gameMode and keeps difficulty, players
     * and board size.
     */
    public UI_game_engine engineSelector(boolean forced, int tournament) {
		UI_game_engine engine = null;

		int order = nextEngineTournamentsCups(tournament);
		String nextFragment;

		// -99 comes back for any tournament value other than 1, 2 or 3, and the menu is shown.
		if(order == -99){
			changeUiFragment("menu",tournament);
		}

		// Example: in a logic cup with cupLogicState 2, the position read is 3, so mode 3 is set
		// and the memory screen opens.
		if (forced) {
			switch (order) {
				case 0:
					nextFragment = "dexterity";
					setGameParams(0, gameDifficult, gamePlayers, gameBoardSize);
					break;
				case 1:
					nextFragment = "ascendent";
					setGameParams(1, gameDifficult, gamePlayers, gameBoardSize);
					break;
				case 2:
					setGameParams(2, gameDifficult, gamePlayers, gameBoardSize);
					nextFragment = "taptap";
					break;
				case 3:
					setGameParams(3, gameDifficult, gamePlayers, gameBoardSize);
					nextFragment = "memory";
					break;
				case 4:
					setGameParams(4, gameDifficult, gamePlayers, gameBoardSize);
					nextFragment = "color";
					break;
				case 5:
					setGameParams(5, gameDifficult, gamePlayers, gameBoardSize);
					nextFragment = "reflex";
					break;


				case -1:
					// Tournament or cup finished: switch to its summary mode and show the end screen
					int mode;

					switch (tournament){
						case 1:
							mode = 6;
							break;
						case 3:
							mode = 9;
							break;
						case 2:
							mode = 8;
							break;
						default:
							mode = 0;
							break;
					}

					// gameMode must hold the summary mode before the final scores are computed,
					// because that method picks its divisors and leaderboard tables by switching
					// on gameMode.
					setGameParams(mode, gameDifficult, gamePlayers, gameBoardSize);
					setFinalScoresTournamentsAndUpdateStats();
					nextFragment = "end";
					break;

				default:
					setGameParams(0, gameDifficult, gamePlayers, gameBoardSize);
					nextFragment = "dexterity";
					break;
			}

			// A finished competition goes to end, so the averages just computed reach the end
			// screen through fragmenCustomTransaction.
			changeUiFragment(nextFragment,tournament);

		} else {
			// Here the engine is only built and returned; the caller replaces the fragment and
			// sets the screen mode.
			switch (order) {
				case 0:


					setGameParams(0, gameDifficult, gamePlayers, gameBoardSize);
					engine = Engine_Dexterity.newInstance(tournament);

					break;
				case 1:
					setGameParams(1, gameDifficult, gamePlayers, gameBoardSize);
					engine = Engine_Ascendent.newInstance(tournament);
					break;
				case 2:

					setGameParams(2, gameDifficult, gamePlayers, gameBoardSize);
					engine = Engine_Tap_Tap.newInstance(tournament);

					break;
				case 3:
					setGameParams(3, gameDifficult, gamePlayers, gameBoardSize);
					engine = Engine_Memory.newInstance(tournament);
					break;
				case 4:

					setGameParams(4, gameDifficult, gamePlayers, gameBoardSize);
					engine = Engine_Color.newInstance(tournament);
					break;
				case 5:
					setGameParams(5, gameDifficult, gamePlayers, gameBoardSize);
					engine = Engine_Reflex.newInstance(tournament);
					break;
			}
		}

		return engine;
	}

    public static void stepTournamentCups() {
    }

    /**
     * Returns the next mode position of the competition and moves its state on, or -1 when the
     * list is used up, after which the state starts again at 0. Example for a logic cup with list
     * 1, 4, 3: states 0, 1 and 2 return 1, 4 and 3, and state 3 returns -1. A tournament runs six
     * positions; any other tournament value returns -99.
     */
    public int nextEngineTournamentsCups(int tournament){
        int nextState=-99;

        switch (tournament) {
            case 1:
                if (tournamentState < 6) {
                    nextState = tournamentOrder.get(tournamentState);
                    tournamentState += 1;
                } else {
                    tournamentState = 0;
                    nextState = -1;
                }
                break;

            case 2:
                if (cupLogicState < 3) {
                    nextState = cupLogicOrder.get(cupLogicState);
                    cupLogicState += 1;
                } else {
                    cupLogicState = 0;
                    nextState = -1;
                }
                break;
            case 3:
                if (cupTouchState < 3) {
                    nextState = cupTouchOrder.get(cupTouchState);
                    cupTouchState += 1;
                } else {
                    cupTouchState = 0;
                    nextState = -1;
                }
                break;



        }



        return nextState;
    }

    /**
     * Restarts the shared background music paused in onPause, reloads the active player's email,
     * and leaves immersive mode so the system bars show again after a return to the activity.
     */
    @Override
	public void onResume() {
		super.onResume();

		if(common_assets.mp != null ){common_assets.mp.start();}
		common_assets.loadActivePlayerEmail(mContext);
		setInmersiveMode(false);
		Log.i("DETECT", "ONRESUME");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			Chartboost.onResume(this);
		}
	}

	/**
	 * Removes the listener so Foreground no longer calls into this activity once it is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Foreground.get(this).removeListener(listenerForeground);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			Chartboost.onDestroy(this);
		}

	}
	/**
	 * Pauses the shared music so it stops while the activity is not in front.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(common_assets.mp != null ){common_assets.mp.pause();}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			Chartboost.onPause(this);
		}



	}

	/**
	 * When the SDK is in use it gets the back press first, and the default handling runs only if
	 * Chartboost did not consume it.
	 */
	@Override
	public void onBackPressed() {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			if (!Chartboost.onBackPressed())
				super.onBackPressed();
		} else {
			super.onBackPressed();

		}

	}

	/**
	 * Replaces the container's fragment with the given one and the given fade animations; end set
	 * to true first attaches the last game's results and the competition winner and average as
	 * arguments.
	 */
	private void fragmenCustomTransaction(Fragment fragment, int animationIn, int animationOut, boolean end) {


		// The results travel as arguments rather than being read later from static fields, so the
		// screen keeps them even after they are cleared below.
		if (end) {

			Bundle data = new Bundle();
			data.putLong("score", score);
			data.putLong("scoreP2", scoreP2);

			data.putLong("penaltyScore", penaltyScore);
			data.putLong("penaltyScoreP2", penaltyScoreP2);

			data.putInt("taps", taps);
			data.putInt("tapsP2", tapsP2);
			data.putInt("penaltyTaps", penaltyTaps);
			data.putInt("penaltyTapsP2", penaltyTapsP2);
			data.putInt("winner", winner);

            data.putInt("winnerTournament", winnerTournament);
            data.putLong("avgTournament", averageTotalTournamentCup);
            data.putLong("avgTournamentP2", averageTotalTournamentCupP2);

			fragment.setArguments(data);

			// Clearing after the copy keeps a later end screen from showing this game's results
			// again.
			score = -1;
			scoreP2 = -1;
			penaltyScore = -1;
			penaltyScoreP2 = -1;
			taps = -1;
			tapsP2 = -1;
			penaltyTaps = -1;
			penaltyTapsP2 = -1;
			score = -1;
			winner = -1;
		}

		// Begin the transaction
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Replace the contents of the container with the new fragment
        ft.setCustomAnimations(animationIn, animationOut);
		// replace leaves one screen in the container and adds no back stack entry, so back
		// navigation depends entirely on onKeyDown and activeFragment.
		ft.replace(R.id.container, fragment);
		// Complete the changes added above
		ft.commit();

	}

	/**
	 * Back from the menu goes to rateOrAds. From other screens the switch picks the parent screen,
	 * after which immersive mode is left, portrait is set and the click sound plays, except when
	 * returning to a selection screen. Volume keys change the music stream and show the volume
	 * panel. Every key returns true, so no default key handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
		Fragment fragment1 = null;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			int animationIn = R.anim.alpha_in;
			int animationOut = R.anim.alpha_out;
            boolean playSound= true;

			// On the menu no fragment is built; rateOrAds either finishes the activity or shows a
			// dialog whose buttons decide.
			if (activeFragment.equals("menu")) {
				rateOrAds();


			} else {


                // Every case sets fragment1, since the default catches any name not listed, so the
                // transaction below always gets a screen.
                switch (activeFragment) {
                    case "selection":
                        activeFragment = "menu";
                        menu = UI_main_menu.newInstance();
                        fragment1 = menu;
                        break;
                    case "stadistics":

                        activeFragment = "menu";
                        menu = UI_main_menu.newInstance();
                        fragment1 = menu;
                        break;
                    case "shop":

                        activeFragment = "menu";
                        menu = UI_main_menu.newInstance();
                        fragment1 = menu;
                        break;
                    case "settings":

                        activeFragment = "menu";
                        menu = UI_main_menu.newInstance();
                        fragment1 = menu;
                        break;

                    case "end":

                        if (common_assets.mp != null) {
                            common_assets.mp.start();
                        }

                        // tournamentEnabled 0 returns to the single-game selection; any
                        // competition kind returns to the multi-game selection.
                        if(tournamentEnabled == 0) {
	                        activeFragment = "singleGame";
	                        selection = UI_game_selection.newInstance(true);
	                        fragment1 = selection;
	                        playSound = false;
                        }else{
	                        activeFragment = "selection";
	                        selection = UI_game_selection.newInstance(false);
	                        fragment1 = selection;
	                        playSound = false;
                        }
                        break;
                    case "taptap":
                    case "dexterity":
                    case "ascendent":
                    case "memory":
                    case "reflex":
                    case "color":
                    case "bestScoresSingleGame":


						if(common_assets.mp != null ){common_assets.mp.start();}

						if(tournamentEnabled == 0) {
							activeFragment = "singleGame";
							selection = UI_game_selection.newInstance(true);
							fragment1 = selection;
							playSound = false;
						}else{
							activeFragment = "selection";
							selection = UI_game_selection.newInstance(false);
							fragment1 = selection;
							playSound = false;
						}

						break;
					// Screens opened from settings return to settings.
					case "helpFromSettings":
					case "playersNamesEdit":
					case "savedGames":

                        activeFragment = "settings";
                        settings = UI_game_settings.newInstance();
                        fragment1 = settings;

                        break;
                    case "selectionSingle":
                    case "tournament":
                    case "cupLogic":
                    case "cupTouch":
                    case "singleGame":
                    case "helpFromSelection":
                    case "bestScores":

                        // Music is restarted here only when it is not already playing, unlike the
                        // end and game cases, which start it unconditionally.
                        if (common_assets.mp != null && !common_assets.mp.isPlaying()) {
                            common_assets.mp.start();
                        }

                        activeFragment = "selection";
                        selection = UI_game_selection.newInstance(false);
                        fragment1 = selection;
                        playSound = false;

                        break;
                    default:
                        activeFragment = "menu";
                        menu = UI_main_menu.newInstance();
                        fragment1 = menu;
                        break;
                }

                // Whatever the previous screen was, the new one is shown with system bars and in
                // portrait.
                setInmersiveMode(false);
                fragmenCustomTransaction(fragment1, animationIn, animationOut, false);
                setScreenOrientation(false);
                if(playSound) {
	                common_assets.playSound(common_assets.FX10);
                }

			}

		}

		// The music stream is adjusted directly because this method returns true and skips the
		// default volume handling.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		}


		return true;
	}

    public void setGameParams(int game, int diff, int players, int board) {
        gameMode = game;
		gameDifficult = diff;
        gamePlayers = players;
        gameBoardSize = board;
    }

    /**
     * Engines report the finished game here; the parameters share names with the static fields, so
     * those are written through the class name.
     */
    public void setGameModeParams(long scoreP1, long scoreP2, int tapsP1, int tapsP2, long penaltyScoreP1, long penaltyScoreP2, int penaltyTapsP1, int penaltyTapsP2, int winner) {
        score = scoreP1;
        UI_Activity.scoreP2 = scoreP2;

        taps = tapsP1;
        UI_Activity.tapsP2 = tapsP2;

        penaltyScore = penaltyScoreP1;
        UI_Activity.penaltyScoreP2 = penaltyScoreP2;

        penaltyTaps = penaltyTapsP1;
        UI_Activity.penaltyTapsP2 = penaltyTapsP2;

        UI_Activity.winner = winner;
    }

    /**
     * Computes the per-player averages and the winner, then updates stats for player 1. The
     * general stats are adjusted for gameMode, incremental achievements are checked only when a
     * mode-points row exists, and the general row is saved. Finally the local and Google Play
     * leaderboards are updated. It must run after gameMode holds 6, 8 or 9.
     */
    private void setFinalScoresTournamentsAndUpdateStats() {


		int divisor1;
		int divisor2;

		// Any other mode falls back to the tournament divisors.
		switch (gameMode) {

			case 6:
				divisor1 = 4;
				divisor2 = 2;
				break;

			case 8:
				divisor1 = 2;
				divisor2 = 1;
				break;

			case 9:
				divisor1 = 2;
				divisor2 = 1;
				break;

			default:
				divisor1 = 4;
				divisor2 = 2;
				break;
		}

		// Integer averages per game of the competition. Mode 6 divides the score by 4 and the taps
		// by 2; modes 8 and 9 divide by 2 and 1. The totals start at 0 after
		// resetTournamentCupParams.
		averageScoreTournament = (totalScoreTournamentCup/divisor1);

		averageTapsTournament = (totalTapsTournamentCup/divisor2);

		// Example tournament: total score 8000 and 600 taps give 8000/4 = 2000 and 600/2 = 300, so
		// 2000 + (2000 - 300)/2 = 2850. A logic cup with 3000 and 400 gives 1500 + 800 = 2300.
		// Average taps above 2000 make the second term negative.
		averageTotalTournamentCup = averageScoreTournament+((2000-averageTapsTournament)/2);

		// With one player, winnerTournament and the player 2 averages keep the -1 set when the
		// competition started, so no player 2 leaderboard row is written.
		if(gamePlayers>1) {

			// Example: tallies of 2 and 1 give winner 1; equal tallies give 0, a draw.
			if (tournamentP1 > tournamentP2) {
				winnerTournament = 1;
			} else if (tournamentP1 < tournamentP2) {
				winnerTournament = 2;
			} else {
				winnerTournament = 0;
			}

			averageScoreTournamentP2 = (totalScoreTournamentCupP2/divisor1);

			averageTapsTournamentP2 = (totalTapsTournamentCupP2/divisor2);

			averageTotalTournamentCupP2 = averageScoreTournamentP2+((2000-averageTapsTournamentP2)/2);


		}



		// Stats are looked up by player 1's email, so competition stats are always credited to
		// player 1.
		StatsGeneralRepository statsGeneralRepository = new StatsGeneralRepository(mContext);
		StatsGeneral statsGeneral = statsGeneralRepository.getStats(common_assets.emailPlayer1);

		StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(mContext);
		StatsModePoints statsModePoints = statsModePointsRepository.getStats(common_assets.emailPlayer1);

		common_assets.updateStats(mContext, gameMode, statsGeneral);


		// Without a mode-points row, achievements are skipped, but the general stats are still
		// saved.
		if (statsModePoints != null) {
			common_assets.updateIncrementalAchievements(mContext, gamePlayers, gameBoardSize, gameMode, statsModePoints, statsModePointsRepository);
		}

		statsGeneralRepository.update(statsGeneral);

		checkLeaderboardsTournamentsCups(mContext);
		checkLeaderboardsGooglePlay(mContext);

	}


	/**
	 * Each summary mode writes to its own local table: 6 tournament, 8 logic cup, 9 touch cup;
	 * other modes write nothing. A player 1 row is stored when its average is positive, and a
	 * second row when there are several players and the player 2 average is positive.
	 */
	private void checkLeaderboardsTournamentsCups(Context context) {
		PlayersNamesRepository playersNamesRepository = new PlayersNamesRepository(context);

		switch (gameMode) {

			case 6:
				if (averageTotalTournamentCup > 0) {

					LeaderboardTournament mLeaderboardTournament = new LeaderboardTournament();
					mLeaderboardTournament.setDate(new Date(System.currentTimeMillis()));
					mLeaderboardTournament.setDifficult(gameDifficult);
					mLeaderboardTournament.setMode(gameMode);
					mLeaderboardTournament.setPlayer(playersNamesRepository.getPlayerNameByEmail(common_assets.emailPlayer1));
					mLeaderboardTournament.setScore((averageTotalTournamentCup));

					LeaderboardTournamentRepository leaderboardRepository = new LeaderboardTournamentRepository(context);
					leaderboardRepository.insertAndDeleteRebase(mLeaderboardTournament);

				}


				// The second row is named after player 2 only with exactly two players; with three
				// players it carries player 1's name.
				if (gamePlayers > 1 && averageTotalTournamentCupP2>0) {

					LeaderboardTournament mLeaderboardTournament = new LeaderboardTournament();
					mLeaderboardTournament.setDate(new Date(System.currentTimeMillis()));
					mLeaderboardTournament.setDifficult(gameDifficult);
					mLeaderboardTournament.setMode(gameMode);
					// Rows are stored through insertAndDeleteRebase with the current date,
					// difficulty and mode.
					if (gamePlayers == 2) {
						mLeaderboardTournament.setPlayer(playersNamesRepository.getPlayerNameByEmail(common_assets.emailPlayer2));
					} else {
						mLeaderboardTournament.setPlayer(playersNamesRepository.getPlayerNameByEmail(common_assets.emailPlayer1));
					}
					mLeaderboardTournament.setScore(averageTotalTournamentCupP2);

					LeaderboardTournamentRepository leaderboardRepository = new LeaderboardTournamentRepository(context);
					leaderboardRepository.insertAndDeleteRebase(mLeaderboardTournament);


				}


				break;

			case 8:
				if (averageTotalTournamentCup > 0) {

					LeaderboardLogicCup mLeaderboardLogicCup = new LeaderboardLogicCup();
					mLeaderboardLogicCup.setDate(new Date(System.currentTimeMillis()));
					mLeaderboardLogicCup.setDifficult(gameDifficult);
					mLeaderboardLogicCup.setMode(gameMode);
					mLeaderboardLogicCup.setPlayer(playersNamesRepository.getPlayerNameByEmail(common_assets.emailPlayer1));
					mLeaderboardLogicCup.setScore((averageTotalTournamentCup));

					LeaderboardLogicCupRepository leaderboardRepository = new LeaderboardLogicCupRepository(context);
					leaderboardRepository.insertAndDeleteRebase(mLeaderboardLogicCup);

				}


				if (gamePlayers > 1 && averageTotalTournamentCupP2>0) {

					LeaderboardLogicCup mLeaderboardLogicCup = new LeaderboardLogicCup();
					mLeaderboardLogicCup.setDate(new Date(System.currentTimeMillis()));
					mLeaderboardLogicCup.setDifficult(gameDifficult);
					mLeaderboardLogicCup.setMode(gameMode);
					if (gamePlayers == 2) {
						mLeaderboardLogicCup.setPlayer(playersNamesRepository.getPlayerNameByEmail(common_assets.emailPlayer2));
					} else {
						mLeaderboardLogicCup.setPlayer(playersNamesRepository.getPlayerNameByEmail(common_assets.emailPlayer1));
					}
					mLeaderboardLogicCup.setScore(averageTotalTournamentCupP2);

					LeaderboardLogicCupRepository leaderboardRepository = new LeaderboardLogicCupRepository(context);
					leaderboardRepository.insertAndDeleteRebase(mLeaderboardLogicCup);


				}


				break;

			case 9:
				if (averageTotalTournamentCup > 0) {

					LeaderboardTouchCup mLeaderboardTouchCup = new LeaderboardTouchCup();
					mLeaderboardTouchCup.setDate(new Date(System.currentTimeMillis()));
					mLeaderboardTouchCup.setDifficult(gameDifficult);
					mLeaderboardTouchCup.setMode(gameMode);
					mLeaderboardTouchCup.setPlayer(playersNamesRepository.getPlayerNameByEmail(common_assets.emailPlayer1));
					mLeaderboardTouchCup.setScore((averageTotalTournamentCup));

					LeaderboardTouchCupRepository leaderboardRepository = new LeaderboardTouchCupRepository(context);
					leaderboardRepository.insertAndDeleteRebase(mLeaderboardTouchCup);

				}


				if (gamePlayers > 1 && averageTotalTournamentCupP2>0) {

					LeaderboardTouchCup mLeaderboardTouchCup = new LeaderboardTouchCup();
					mLeaderboardTouchCup.setDate(new Date(System.currentTimeMillis()));
					mLeaderboardTouchCup.setDifficult(gameDifficult);
					mLeaderboardTouchCup.setMode(gameMode);
					if (gamePlayers == 2) {
						mLeaderboardTouchCup.setPlayer(playersNamesRepository.getPlayerNameByEmail(common_assets.emailPlayer2));
					} else {
						mLeaderboardTouchCup.setPlayer(playersNamesRepository.getPlayerNameByEmail(common_assets.emailPlayer1));
					}
					mLeaderboardTouchCup.setScore(averageTotalTournamentCupP2);

					LeaderboardTouchCupRepository leaderboardRepository = new LeaderboardTouchCupRepository(context);
					leaderboardRepository.insertAndDeleteRebase(mLeaderboardTouchCup);


				}


				break;
		}
	}


	/**
	 * Submits only player 1's average, and only when the client exists and is connected.
	 */
	private void checkLeaderboardsGooglePlay(Context context){
		Resources res = context.getResources();
		String leaderboard = "";

		boolean connected = false;

		if (mGoogleApiClient != null) {
			connected = mGoogleApiClient.isConnected();
		} else {
			connected = false;
		}



		if (connected) {

			// Only averages strictly between 0 and 15000 are sent; -1 from an uncomputed average
			// never passes.
			if(averageTotalTournamentCup >0 && averageTotalTournamentCup <15000) {

				// The leaderboard id comes from string resources by mode and by difficulty 0, 1 or
				// 2.
				switch (gameMode) {
					case 6:
						switch (gameDifficult) {
							case 0:
								leaderboard = res.getString(R.string.leaderboard_tournament_2x2);
								break;
							case 1:
								leaderboard = res.getString(R.string.leaderboard_tournament_3x3);
								break;
							case 2:
								leaderboard = res.getString(R.string.leaderboard_tournament_4x4);
								break;
						}


						break;
					case 8:
						switch (gameDifficult) {
							case 0:
								leaderboard = res.getString(R.string.leaderboard_logic_cup_2x2);
								break;
							case 1:
								leaderboard = res.getString(R.string.leaderboard_logic_cup_3x3);
								break;
							case 2:
								leaderboard = res.getString(R.string.leaderboard_logic_cup_4x4);
								break;
						}


						break;
					case 9:
						switch (gameDifficult) {
							case 0:
								leaderboard = res.getString(R.string.leaderboard_touch_cup_2x2);
								break;
							case 1:
								leaderboard = res.getString(R.string.leaderboard_touch_cup_3x3);
								break;
							case 2:
								leaderboard = res.getString(R.string.leaderboard_touch_cup_4x4);
								break;
						}


						break;
				}




				Log.d(common_assets.TAG, "avg: " + averageTotalTournamentCup + "mode" + gameMode + "dif: " + gameDifficult + "led" + leaderboard);
				Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard, averageTotalTournamentCup);
			}
		}

	}

	/**
	 * Sets every competition average to -1, and the totals that the games add to and the
	 * head-to-head counts to 0. It runs
	 * whenever a tournament or cup starts, so totals from an earlier run never carry into a new
	 * one.
	 */
	private void resetTournamentCupParams(){
		// -1 marks an average as not yet computed; the greater-than-zero checks before leaderboard
		// writes depend on it.
		averageTotalTournamentCup = -1;
		averageTotalTournamentCupP2 = -1;
		averageScoreTournament = -1;
		averageTapsTournament = -1;
		totalScoreTournamentCup = 0;
		totalTapsTournamentCup = 0;
		averageScoreTournamentP2 = -1;
		averageTapsTournamentP2 = -1;
		totalScoreTournamentCupP2 = 0;
		totalTapsTournamentCupP2 = 0;

		tournamentP1 = 0;
		tournamentP2 = 0;
		winnerTournament = -1;
	}

    /**
     * Records the first successful connection in VECES_PLAY_GAMES; since the count only rises from
     * 0, the stored value stays at 1 afterwards.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");

        int vecesPlay = preferences.getInt("VECES_PLAY_GAMES", 0);

        if(vecesPlay == 0 && mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                vecesPlay++;

                preferences.edit().putInt("VECES_PLAY_GAMES", vecesPlay).apply();
            }
        }

    }

    /**
     * A suspended connection triggers an immediate reconnect.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
        mGoogleApiClient.connect();
    }

    /**
     * A pending resolution is only logged. Later failures start no new resolution, because the
     * automatic attempt is used up.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        }

        // Only the first failure of this activity instance starts a resolution.
        if (mAutoStartSignIn) {
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's result is kept in mIsResolving; the sign-in error text is passed for
            // the case it must report a failure.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * The sign-in result clears the resolving flag; RESULT_OK connects again, and any other code
     * shows an error through BaseGameUtils.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == RC_SIGN_IN) {
            Log.d(TAG, "onActivityResult: RC_SIGN_IN, resultCode = " + resultCode);
            mIsResolving = false;
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "onActivityResult: RC_SIGN_IN (OK)");
                mGoogleApiClient.connect();
            } else {
                Log.d(TAG, "onActivityResult: RC_SIGN_IN (Error)");
                BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.signin_other_error);
            }
        }
    }

    /**
     * Builds a dialog that cannot be cancelled, so one of its two buttons must be chosen, and both
     * finish the activity; it always returns true.
     */
    @SuppressLint("InlinedApi")
	private boolean rateApp(final Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(UI_Activity.this);
		builder.setCancelable(false);
		builder.setTitle(R.string.AYUDANOS);
		builder.setMessage(R.string.PUNTUA);
		builder.setPositiveButton(R.string.PUNTUAR,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						common_assets.checkSingleAchievement(context, R.string.achievement_vote_us_at_google_play);

						// Setting RATED_APP makes rateOrAds finish directly instead of asking
						// again on later exits.
						preferences.edit().putBoolean("RATED_APP",true).apply();

						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
						// If no app can open the store link, a toast is shown and the activity
						// still finishes.
						try {

							startActivity(myAppLinkToMarket);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(context, "COULDN'T LAUNCH GOOGLE PLAY", Toast.LENGTH_LONG).show();
						}

						dialog.cancel();
						finish();
					}
				}
		);
		builder.setNegativeButton(R.string.LATER,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// User cancelled the dialog
						dialog.cancel();
						finish();
					}
				}
		);

		builder.setIcon(R.drawable.ic_launcher);
		builder.show();


		return true;
	}

	/**
	 * Exit dialog that cannot be cancelled: the positive button shows other games and only closes
	 * the dialog, leaving the app open, while the negative button finishes the activity; it always
	 * returns true.
	 */
	@SuppressLint("InlinedApi")
	private boolean exitMoreApps(Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(UI_Activity.this);
		builder.setTitle(R.string.AYUDANOS);
		builder.setMessage(R.string.more_games_description);
		builder.setCancelable(false);
		builder.setPositiveButton(getResources().getString(R.string.TRY_OTHER_GAMES),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						// Same choice as the shop case in changeUiFragment: the store helper
						// without the permission on Android 6 or later, Chartboost otherwise.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
								ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							common_assets.openOutofpixelStore(UI_Activity.this);
						} else {
							Chartboost.showMoreApps(CBLocation.LOCATION_DEFAULT);
						}


						dialog.cancel();
					}
				}
		);

		builder.setNegativeButton(getResources().getString(R.string.EXIT_APP),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// User cancelled the dialog
						dialog.cancel();
						finish();
					}
				}
		);

		builder.setIcon(R.drawable.ic_outofpixel);
		builder.show();


		return true;
	}


	/**
	 * Chooses what leaving from the menu does from a counter kept in preferences. Even counts ask
	 * for a rating, or finish once the app has been rated. Odd multiples of 3 offer other games,
	 * and the rest finish. Counts 0 to 6 give rate, finish, rate, other games, rate, finish, rate.
	 */
	private void rateOrAds() {
		int vecesRateOrAds = preferences.getInt("VECES_RATE_OR_ADS", 0);


		// The even test comes first, so 6, 12 and so on ask for a rating, and only 3, 9, 15 and so
		// on reach the other-games dialog.
		if (vecesRateOrAds % 2 == 0) {

			StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(getApplicationContext());
			statsModePointsRepository.getStats(common_assets.emailPlayer1);

			if (!preferences.getBoolean("RATED_APP", false)) {
				rateApp(mContext);
              }else{
	           finish();
              }


		} else if (vecesRateOrAds % 3 == 0) {
			exitMoreApps(mContext);

		} else {
			finish();
		}

		// The counter moves on after the choice, so the next exit from the menu takes the next
		// step of the cycle.
		vecesRateOrAds += 1;

		preferences.edit().putInt("VECES_RATE_OR_ADS", vecesRateOrAds).apply();
	}

	/**
	 * Public way to close the activity from outside this class.
	 */
	public void finishMain() {
		finish();
	}


}
