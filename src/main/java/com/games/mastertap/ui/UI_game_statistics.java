/*
 * Shows the first player's stored statistics: level and progress toward the next level, victories,
 * games played with total play time, and per-game scores for a chosen difficulty. onCreateView
 * inflates the layout and then runs loadUI, loadContent, loadAnimations and loadClickListeners in
 * that order. The order matters because loadUI assigns every view field the later steps write to,
 * and loadAnimations builds the levels list that the level dialog reads. The scoreGameMode field
 * is shared by the mode button handler, changeDifficult and loadScores, and it picks which
 * difficulty column of scores is shown. Both repositories are queried with
 * common_assets.emailPlayer1.
 */
package com.games.mastertap.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Property;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.StatsGeneral;
import com.games.mastertap.greendao.StatsModePoints;
import com.games.mastertap.greendao.repository.StatsGeneralRepository;
import com.games.mastertap.greendao.repository.StatsModePointsRepository;
import com.games.mastertap.ui.custom_views.CircleButton;
import com.games.mastertap.ui.custom_views.HoloCircularProgressBar;
import com.games.mastertap.ui.custom_views.ItemLevel;
import com.games.mastertap.ui.custom_views.LevelsAdapter;

import java.util.ArrayList;
import java.util.List;

public class UI_game_statistics extends Fragment {

	/**
	 * Hosting activity, assigned in onCreate; every repository, the levels adapter and the dialog
	 * theme wrapper are built from it, so none of them can be created before onCreate has run.
	 */
	Context mContext;
	SharedPreferences preferences;

	/**
	 * Selected difficulty for the per-game score rows, kept in 0..2 by the mode button. It starts
	 * at 0, so the first loadScores call fills the case 0 column and the button keeps the icon
	 * from the layout until the first tap.
	 */
	int scoreGameMode = 0;

	/**
	 * Linear bar whose progress is animated from 0 to the total points divided by 1000 in
	 * loadAnimations.
	 */
	ProgressBar overallProgress;
	/**
	 * Level header values: textViewLevelNumberContent gets the level number as plain text, while
	 * levelCircleContent and levelCirclePointsNextLevel are filled through animateTextViewValueTo,
	 * so their starting text must parse as an integer.
	 */
	TextView textViewLevelNumberContent, levelCircleContent,
			nextLevelAtTitles, textViewLevelCircle, levelCirclePointsNextLevel;
	TextView textViewGameStatisticsTitle, textViewOverallTitle;
	TextView textViewLevelBlockTitle, textViewVictoriesBlockTitle,
			textViewScoreBlockTitle, textViewStatisticsBlockTitle;
	
	/**
	 * Victory rows come in label/value pairs; only the Content views receive data in loadContent,
	 * and the labels are only given a font and size in loadUI.
	 */
	TextView textViewVictoriesTwoPlayer, textViewVictoriesTwoPlayerContent,
			textViewVictoriesRightHand, textViewVictoriesRightHandContent,
			textViewVictoriesLeftHand, textViewVictoriesLeftHandContent;

	/**
	 * Score rows, again in label/value pairs; loadScores writes the Content views, and six of them
	 * (ascendent, dexterity, tap tap, colors, memory, reflex) change with scoreGameMode.
	 */
	TextView textViewScoreSingleGame, textViewScoreSingleGameContent,
			textViewScoreTournament, textViewScoreTournamentContent,
			textViewScoreChallenges, textViewScoreChallengesContent,
			textViewScoreTotal, textViewScoreTotalContent, textViewScoreCups,
			textViewScoreCupsContent, textViewScoreAscendent,
			textViewScoreAscendentContent, textViewScoreDexterity,
			textViewScoreDexterityContent, textViewScoreMemory,
			textViewScoreMemoryContent, textViewScoreTapTap,
			textViewScoreTapTapContent, textViewScoreColors,
			textViewScoreColorsContent, textViewScoreReflex,
			textViewScoreReflexContent, textViewScoreDiscoverAbout,
			textViewScoreDiscoverAboutContent, textViewScoreFollowFacebook,
			textViewScoreFollowFacebookContent, textViewScoreFollowTwitter,
			textViewScoreFollowTwitterContent, textViewScoreHelpDeveloperTeam,
			textViewScoreHelpDeveloperTeamContent,
			textViewScoreVisitOutOfPixel, textViewScoreVisitOutOfPixelContent;

	/**
	 * Games-played rows; textViewGamesTotalContent shows formatted play time rather than a count,
	 * and the rest show counters from StatsGeneral.
	 */
	TextView textViewGameTotal, textViewGamesTotalContent, textViewGamesOneHand,
			textViewGamesOneHandContent, textViewGamesTwoHand,
			textViewGamesTwoHandContent, textViewGamesTwoPlayer,
			textViewGamesTwoPlayerContent, textViewGamesTournament,
			textViewGamesTournamentContent, textViewGamesCup,
			textViewGamesCupContent, textViewGamesAscendent,
			textViewGamesAscendentContent, textViewGamesDexterity,
			textViewGamesDexterityContent, textViewGamesMemory,
			textViewGamesMemoryContent, textViewGamesTaptap,
			textViewGamesTapTapContent, textViewGamesColors,
			textViewGamesColorsContent, textViewGamesReflex,
			textViewGamesReflexContent;

	/**
	 * Icon chosen from currentLevel by the switch in loadAnimations.
	 */
	ImageView levelIcon;
	/**
	 * Eleven icons in level order, so index i holds the icon the switch in loadAnimations uses for
	 * level i; it is built in loadAnimations and only read when the level dialog opens.
	 */
	List<ItemLevel> levels;
	/**
	 * Kept as a field so the OK button's listener can cancel the dialog; each call to
	 * showDialogLevels replaces it with a new dialog.
	 */
	private AlertDialog alert;
	/**
	 * Circular indicator of progress toward the next level; tapping it opens the list of levels.
	 */
	HoloCircularProgressBar holoCircularProgressBar;
	/**
	 * Holds the last animator made by animate; each call overwrites it.
	 */
	ObjectAnimator mProgressBarAnimator;
	/**
	 * Stays 0 when no StatsModePoints row exists; it is handed to LevelsAdapter together with
	 * levels.
	 */
	private int currentLevel = 0;

	CircleButton buttonScoreGameMode;

	/**
	 * Creates the fragment without calling setArguments, so getArguments() in showDialogLevels
	 * yields null unless a caller sets a bundle.
	 */
	public static UI_game_statistics newInstance() {
		UI_game_statistics fragment = new UI_game_statistics();
		return fragment;
	}

	/**
	 * The two common_assets calls run here because the fragment lifecycle calls onCreate before
	 * onCreateView, so any update they make to the player's stored data is in place before the
	 * repositories are read.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Let's get an instance of context
		mContext = getActivity();
		// Let's get an instance of preferences

		preferences = PreferenceManager.getDefaultSharedPreferences(mContext);

		common_assets.updatePlayerLevel(mContext);
		common_assets.syncAchievements(mContext);
		// The first factor is cast to long, so the whole product is computed in long and equals
		// 120000.
		common_assets.bacgroundMaxTime = (long) 2 * 60 * 1000;
	}

	/**
	 * Inflated with attachToRoot false because the fragment manager attaches the returned view to
	 * the container itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_ui_game_statistics,
				container, false);
		// Must run first: loadContent, loadAnimations and loadClickListeners dereference the view
		// fields that loadUI assigns, and any of them would throw NullPointerException on an
		// unbound field.
		loadUI(view);
		loadContent();
		loadAnimations();
		loadClickListeners();
		return view;
	}

	/**
	 * Wires the two interactive views; both play the same sound effect before acting.
	 */
	private void loadClickListeners() {
		buttonScoreGameMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				common_assets.playSound(common_assets.FX11);
				// Cycles the difficulty 0 to 1 to 2 and back to 0; any value outside 0..2 goes to
				// 1. For example, at 2 a tap calls changeDifficult(0), which shows ic_2x2, and
				// then loadScores(0) refills the six mode rows.
				switch (scoreGameMode) {
				case 0:
					changeDifficult(1);
					break;
				case 1:
					changeDifficult(2);
					break;
				case 2:
					changeDifficult(0);
					break;

				default:
					changeDifficult(1);
					break;
				}
				// Re-queries the repository on every tap instead of reusing data, so the rows
				// reflect what is stored at the moment of the tap.
				loadScores(scoreGameMode);
			}
		});

		holoCircularProgressBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				common_assets.playSound(common_assets.FX11);
				showDialogLevels();

			}
		});

	}

	@SuppressLint("InlinedApi")
	private void showDialogLevels() {
		// The adapter reads levels, which loadAnimations fills, so this dialog relies on
		// onCreateView having completed.
		LevelsAdapter adapter = new LevelsAdapter(mContext,
				R.layout.item_level, levels, currentLevel);
		LayoutInflater inflater = getLayoutInflater(getArguments());
		ContextThemeWrapper themedContext;
		// Devices at HONEYCOMB or later get the device default theme, and older ones get the light
		// theme without a title bar.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			themedContext = new ContextThemeWrapper(mContext,
					android.R.style.Theme_DeviceDefault);
		} else {
			themedContext = new ContextThemeWrapper(mContext,
					android.R.style.Theme_Light_NoTitleBar);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
		builder.setView(inflater.inflate(R.layout.dialog_listview, null));
		alert = builder.create();
		// The window animation is set on the attributes before show() so it applies to the
		// dialog's entrance.
		alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		alert.show();

		// The list and button are looked up after show() because the dialog installs its content
		// view when it is first shown; before that these lookups would not find the inflated
		// views.
		ListView list = (ListView) alert.findViewById(R.id.listViewDialog);
		list.setAdapter(adapter);

		Button okButton = (Button) alert.findViewById(R.id.okButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling dismisses the dialog; the adapter and views are rebuilt on the next
				// tap, so nothing is reused.
				alert.cancel();
			}
		});
	}

	/**
	 * Stores the new mode and swaps the button icon; it does not reload the scores, so callers
	 * must follow it with loadScores. A value outside 0..2 is still stored but leaves the icon
	 * unchanged.
	 */
	private void changeDifficult(int newDifficult) {
		scoreGameMode = newDifficult;
		switch (scoreGameMode) {
		case 0:
			buttonScoreGameMode.setImageResource(R.drawable.ic_2x2);
			break;
		case 1:
			buttonScoreGameMode.setImageResource(R.drawable.ic_3x3);
			break;
		case 2:
			buttonScoreGameMode.setImageResource(R.drawable.ic_4x4);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the level icon list, then reads StatsModePoints to set the level number and icon and
	 * to animate both progress indicators. With no stored row, nothing is animated, currentLevel
	 * stays 0 and the level views keep their layout text.
	 */
	private void loadAnimations() {
		// The eleven entries must stay in the same order as the switch below, because
		// LevelsAdapter receives this list together with currentLevel.
		levels = new ArrayList<ItemLevel>();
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

		StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(
				mContext);
		StatsModePoints statsModePoints = statsModePointsRepository
				.getStats(common_assets.emailPlayer1);
		if (statsModePoints != null) {
			currentLevel = statsModePoints.getCurrentLevel();
			textViewLevelNumberContent.setText("" + currentLevel);
			// Levels 0..10 map to the eleven icons in order; a negative level or one above 10
			// falls back to the first icon.
			switch (currentLevel) {
			case 0:
				levelIcon.setImageResource(R.drawable.ic_level_01);
				break;
			case 1:
				levelIcon.setImageResource(R.drawable.ic_level_02);
				break;
			case 2:
				levelIcon.setImageResource(R.drawable.ic_level_03);
				break;
			case 3:
				levelIcon.setImageResource(R.drawable.ic_level_04);
				break;
			case 4:
				levelIcon.setImageResource(R.drawable.ic_level_05);
				break;
			case 5:
				levelIcon.setImageResource(R.drawable.ic_level_06);
				break;
			case 6:
				levelIcon.setImageResource(R.drawable.ic_level_07);
				break;
			case 7:
				levelIcon.setImageResource(R.drawable.ic_level_08);
				break;
			case 8:
				levelIcon.setImageResource(R.drawable.ic_level_09);
				break;
			case 9:
				levelIcon.setImageResource(R.drawable.ic_level_10);
				break;
			case 10:
				levelIcon.setImageResource(R.drawable.ic_launcher);
				break;
			default:
				levelIcon.setImageResource(R.drawable.ic_level_01);
				break;
			}
			// Both the counter and the circular bar are skipped when next is 0 or negative,
			// leaving them as the layout defines them.
			int next = statsModePoints.getNextLevel();
			if (next > 0) {
				animateTextViewValueTo(next, levelCirclePointsNextLevel);
				// Integer subtraction followed by division by 10000.0, so the result is
				// fractional. For example, next = 2500 gives 7500 / 10000.0 = 0.75. The result
				// lies in 0..1 only while next is between 0 and 10000.
				double progress = (10000-next)/10000.0;
				// Passes no listener and runs for 1500 ms.
				animate(holoCircularProgressBar, null, (float) progress, 1500);
			}
			// Integer division by 1000 truncates: 12345 total points gives 12, and any total under
			// 1000 gives 0, which skips both animations below.
			int overall = statsModePoints.getTotalPoints().intValue() / 1000;
			if (overall > 0) {
				animateTextViewValueTo(overall, levelCircleContent);
				// Animating "progress" by name makes ObjectAnimator call ProgressBar.setProgress
				// on each frame; values above the bar's maximum are clamped by ProgressBar.
				ObjectAnimator animation = ObjectAnimator.ofInt(overallProgress, "progress",
						0, overall);
				animation.setDuration(1000);
				animation.setInterpolator(new LinearInterpolator());
				animation.start();
			}
		}
	}

	/**
	 * Fills the victory and games rows from StatsGeneral, then always loads the scores, even when
	 * no general row exists.
	 */
	private void loadContent() {
		StatsGeneralRepository statsGeneralRepository = new StatsGeneralRepository(
				mContext);
		StatsGeneral statsGeneral = statsGeneralRepository
				.getStats(common_assets.emailPlayer1);

		if (statsGeneral != null) {
			// Milliseconds to whole seconds, then split into h/m/s, for example 90061000 ms is
			// 90061 s, shown as "25h 1m 1s".
			long l = statsGeneral.getTotalTimePlay() / 1000;
			// Each % 60 takes the remainder and each / 60 carries the rest upward; hours are never
			// wrapped into days.
			int seconds = (int) (l % 60);
			l = l / 60;
			int minutes = (int) (l % 60);
			l = l / 60;
			int hours = (int) l;
			String time = "" + hours + "h " + minutes + "m " + seconds + "s";

			// toString is called directly on each getter's result, so every one of these values
			// must be non-null here or a NullPointerException ends the view creation.
			textViewVictoriesTwoPlayerContent.setText(statsGeneral
					.getTwoPlayersWins().toString());
			textViewVictoriesLeftHandContent.setText(statsGeneral
					.getLeftHandWins().toString());
			textViewVictoriesRightHandContent.setText(statsGeneral
					.getRightHandWins().toString());

			textViewGamesTotalContent.setText(time);
			textViewGamesOneHandContent.setText(statsGeneral
					.getOnePlayerOneHand().toString());
			textViewGamesTwoHandContent.setText(statsGeneral
					.getOnePlayerTwoHands().toString());
			textViewGamesTwoPlayerContent.setText(statsGeneral
					.getTwoPlayers().toString());
			textViewGamesTournamentContent.setText(statsGeneral
					.getTournaments().toString());
			textViewGamesCupContent.setText(statsGeneral.getCups().toString());
			textViewGamesAscendentContent.setText(statsGeneral
					.getAscendants().toString());
			textViewGamesDexterityContent.setText(statsGeneral
					.getDexteritys().toString());
			textViewGamesMemoryContent.setText(statsGeneral.getMemorys().toString());
			textViewGamesTapTapContent.setText(statsGeneral.getTaptaps().toString());
			textViewGamesColorsContent.setText(statsGeneral.getTapcolors().toString());
			textViewGamesReflexContent.setText(statsGeneral.getReflex().toString());			
			
		}
		
		// Uses the current scoreGameMode, which is 0 when the view is first created.
		loadScores(scoreGameMode);
	}

	/**
	 * Rewrites the mode-independent score rows on every call and then, through the switch, the six
	 * per-game rows for the given difficulty. The same non-null rule as in loadContent applies to
	 * each getter.
	 */
	private void loadScores(int gameModeSelected) {
		StatsModePointsRepository statsModePointsRepository = new StatsModePointsRepository(
				mContext);
		StatsModePoints statsModePoints = statsModePointsRepository
				.getStats(common_assets.emailPlayer1);
		if (statsModePoints != null) {
			textViewScoreSingleGameContent.setText(statsModePoints
					.getSingleGame().toString());
			textViewScoreChallengesContent.setText(statsModePoints
					.getChallenges().toString());
			textViewScoreTournamentContent.setText(statsModePoints
					.getTournaments().toString());
			textViewScoreTotalContent.setText(statsModePoints.getTotalPoints()
					.toString());
			textViewScoreCupsContent.setText(statsModePoints.getCups()
					.toString());
			textViewScoreDiscoverAboutContent.setText(statsModePoints
					.getAboutAchievement().toString());
			textViewScoreFollowFacebookContent.setText(statsModePoints
					.getFacebookAchievement().toString());
			textViewScoreFollowTwitterContent.setText(statsModePoints
					.getTwitterAchievement().toString());
			textViewScoreHelpDeveloperTeamContent.setText(statsModePoints
					.getFiveStarsAchievement().toString());
			textViewScoreVisitOutOfPixelContent.setText(statsModePoints
					.getWebAchievement().toString());
			// Case 0 reads the Easy getters, case 1 Medium and case 2 Hard; the three branches
			// write the same six views.
			switch (gameModeSelected) {
			case 0:
				// Easy
				textViewScoreAscendentContent.setText(statsModePoints
						.getAscendantEasy().toString());
				textViewScoreDexterityContent.setText(statsModePoints
						.getDexterityEasy().toString());
				textViewScoreTapTapContent.setText(statsModePoints
						.getTapTapEasy().toString());
				textViewScoreColorsContent.setText(statsModePoints
						.getTapColorEasy().toString());
				textViewScoreMemoryContent.setText(statsModePoints
						.getMemoryEasy().toString());
				textViewScoreReflexContent.setText(statsModePoints
						.getReflexEasy().toString());

				break;
			case 1:
				// Medium
				textViewScoreAscendentContent.setText(statsModePoints
						.getAscendantMedium().toString());
				textViewScoreDexterityContent.setText(statsModePoints
						.getDexterityMedium().toString());
				textViewScoreTapTapContent.setText(statsModePoints
						.getTapTapMedium().toString());
				textViewScoreColorsContent.setText(statsModePoints
						.getTapColorMedium().toString());
				textViewScoreMemoryContent.setText(statsModePoints
						.getMemoryMedium().toString());
				textViewScoreReflexContent.setText(statsModePoints
						.getReflexMedium().toString());

				break;
			case 2:
				// Hard
				textViewScoreAscendentContent.setText(statsModePoints
						.getAscendantHard().toString());
				textViewScoreDexterityContent.setText(statsModePoints
						.getDexterityHard().toString());
				textViewScoreTapTapContent.setText(statsModePoints
						.getTapTapHard().toString());
				textViewScoreColorsContent.setText(statsModePoints
						.getTapColorHard().toString());
				textViewScoreMemoryContent.setText(statsModePoints
						.getMemoryHard().toString());
				textViewScoreReflexContent.setText(statsModePoints
						.getReflexHard().toString());

				break;

			// An unknown mode leaves the six per-game rows showing whatever they held before.
			default:

				break;
			}
		}
	}

	/**
	 * Binds every view field from the inflated layout and applies a font and a pixel text size to
	 * each. Font index 1 is used only for the screen title and levelCircleContent, and index 0 for
	 * all other views. A view must be bound before loadFont or setTextSize is called on it.
	 */
	private void loadUI(View view) {

		holoCircularProgressBar = (HoloCircularProgressBar) view
				.findViewById(R.id.holoCircularProgressBar);
		buttonScoreGameMode = (CircleButton) view
				.findViewById(R.id.buttonScoreGameMode);
		overallProgress = (ProgressBar) view
				.findViewById(R.id.levelCircleProgressBar);

		textViewGameStatisticsTitle = (TextView) view
				.findViewById(R.id.textViewGameStatisticsTitle);
		textViewOverallTitle = (TextView) view
				.findViewById(R.id.textViewOverallTitle);
		textViewLevelBlockTitle = (TextView) view
				.findViewById(R.id.textViewLevelBlockTitle);
		textViewVictoriesBlockTitle = (TextView) view
				.findViewById(R.id.textViewVictoriesBlockTitle);
		textViewScoreBlockTitle = (TextView) view
				.findViewById(R.id.textViewScoreBlockTitle);
		textViewStatisticsBlockTitle = (TextView) view
				.findViewById(R.id.textViewStatisticsBlockTitle);

		textViewLevelCircle = (TextView) view
				.findViewById(R.id.textViewLevelCircle);
		nextLevelAtTitles = (TextView) view.findViewById(R.id.nextLevelAtTitles);
		levelCirclePointsNextLevel = (TextView) view
				.findViewById(R.id.levelCirclePointsNextLevel);
		textViewLevelNumberContent = (TextView) view
				.findViewById(R.id.textViewLevelNumberContent);
		levelCircleContent = (TextView) view
				.findViewById(R.id.levelCircleContent);
		levelIcon = (ImageView) view.findViewById(R.id.levelIcon);

		// These fonts are applied right after the header views are bound, because the later text
		// size calls use the same fields.
		common_assets.loadFont(1, textViewGameStatisticsTitle);
		common_assets.loadFont(1, levelCircleContent);

		common_assets.loadFont(0, textViewLevelBlockTitle);
		common_assets.loadFont(0, textViewOverallTitle);
		common_assets.loadFont(0, textViewVictoriesBlockTitle);
		common_assets.loadFont(0, textViewScoreBlockTitle);
		common_assets.loadFont(0, textViewStatisticsBlockTitle);
		common_assets.loadFont(0, textViewLevelCircle);
		common_assets.loadFont(0, nextLevelAtTitles);
		common_assets.loadFont(0, levelCirclePointsNextLevel);
		common_assets.loadFont(0, textViewLevelNumberContent);

		// getDimension returns the resource in pixels, and the product with the display density is
		// applied as a raw pixel size. For example, a dimension resolving to 20 px on a screen
		// with density 2.0 gives 40 px. The same value is used for the title and block headings
		// below.
		float scalePixelDencity = getResources()
				.getDimension(R.dimen.textTitles)
				* getResources().getDisplayMetrics().density;
		textViewGameStatisticsTitle.setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scalePixelDencity);
		levelCircleContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewLevelBlockTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewOverallTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewVictoriesBlockTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreBlockTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewStatisticsBlockTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);

		// The variable is reassigned to the item size, which every remaining view in this method
		// uses, including all victory, score and games rows.
		scalePixelDencity = getResources().getDimension(
				R.dimen.textStaticsAndHelpItems)
				* getResources().getDisplayMetrics().density;
		textViewLevelNumberContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		levelCirclePointsNextLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewLevelCircle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		nextLevelAtTitles.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);

		// Victory rows are bound as a group first and styled afterwards; the scores and games rows
		// below bind and style each view in turn.
		textViewVictoriesTwoPlayer = (TextView) view
				.findViewById(R.id.textViewVictoriesTwoPlayer);
		textViewVictoriesTwoPlayerContent = (TextView) view
				.findViewById(R.id.textViewVictoriesTwoPlayerContent);
		textViewVictoriesRightHand = (TextView) view
				.findViewById(R.id.textViewVictoriesRightHand);
		textViewVictoriesRightHandContent = (TextView) view
				.findViewById(R.id.textViewVictoriesRightHandContent);
		textViewVictoriesLeftHand = (TextView) view
				.findViewById(R.id.textViewVictoriesLeftHand);
		textViewVictoriesLeftHandContent = (TextView) view
				.findViewById(R.id.textViewVictoriesLeftHandContent);

		common_assets.loadFont(0, textViewVictoriesTwoPlayer);
		common_assets.loadFont(0, textViewVictoriesTwoPlayerContent);
		common_assets.loadFont(0, textViewVictoriesRightHand);
		common_assets.loadFont(0, textViewVictoriesRightHandContent);
		common_assets.loadFont(0, textViewVictoriesLeftHand);
		common_assets.loadFont(0, textViewVictoriesLeftHandContent);

		textViewVictoriesTwoPlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewVictoriesTwoPlayerContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewVictoriesRightHand.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewVictoriesRightHandContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewVictoriesLeftHand.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewVictoriesLeftHandContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);

		// For each score row the label and value are bound, given font 0 and given the item size,
		// in label-then-value order.
		textViewScoreSingleGame = (TextView) view
				.findViewById(R.id.textViewScoreSingleGame);
		common_assets.loadFont(0, textViewScoreSingleGame);
		textViewScoreSingleGame.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreSingleGameContent = (TextView) view
				.findViewById(R.id.textViewScoreSingleGameContent);
		common_assets.loadFont(0, textViewScoreSingleGameContent);
		textViewScoreSingleGameContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreChallenges = (TextView) view
				.findViewById(R.id.textViewScoreChallenges);
		common_assets.loadFont(0, textViewScoreChallenges);
		textViewScoreChallenges.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreChallengesContent = (TextView) view
				.findViewById(R.id.textViewScoreChallengesContent);
		common_assets.loadFont(0, textViewScoreChallengesContent);
		textViewScoreChallengesContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreDiscoverAbout = (TextView) view
				.findViewById(R.id.textViewScoreDiscoverAbout);
		common_assets.loadFont(0, textViewScoreDiscoverAbout);
		textViewScoreDiscoverAbout.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreDiscoverAboutContent = (TextView) view
				.findViewById(R.id.textViewScoreDiscoverAboutContent);
		common_assets.loadFont(0, textViewScoreDiscoverAboutContent);
		textViewScoreDiscoverAboutContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreFollowFacebook = (TextView) view
				.findViewById(R.id.textViewScoreFollowFacebook);
		common_assets.loadFont(0, textViewScoreFollowFacebook);
		textViewScoreFollowFacebook.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreFollowFacebookContent = (TextView) view
				.findViewById(R.id.textViewScoreFollowFacebookContent);
		common_assets.loadFont(0, textViewScoreFollowFacebookContent);
		textViewScoreFollowFacebookContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreFollowTwitter = (TextView) view
				.findViewById(R.id.textViewScoreFollowTwitter);
		common_assets.loadFont(0, textViewScoreFollowTwitter);
		textViewScoreFollowTwitter.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreFollowTwitterContent = (TextView) view
				.findViewById(R.id.textViewScoreFollowTwitterContent);
		common_assets.loadFont(0, textViewScoreFollowTwitterContent);
		textViewScoreFollowTwitterContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreVisitOutOfPixel = (TextView) view
				.findViewById(R.id.textViewScoreVisitOutOfPixel);
		common_assets.loadFont(0, textViewScoreVisitOutOfPixel);
		textViewScoreVisitOutOfPixel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreVisitOutOfPixelContent = (TextView) view
				.findViewById(R.id.textViewScoreVisitOutOfPixelContent);
		common_assets.loadFont(0, textViewScoreVisitOutOfPixelContent);
		textViewScoreVisitOutOfPixelContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreHelpDeveloperTeam = (TextView) view
				.findViewById(R.id.textViewScoreHelpDeveloperTeam);
		common_assets.loadFont(0, textViewScoreHelpDeveloperTeam);
		textViewScoreHelpDeveloperTeam.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreHelpDeveloperTeamContent = (TextView) view
				.findViewById(R.id.textViewScoreHelpDeveloperTeamContent);
		common_assets.loadFont(0, textViewScoreHelpDeveloperTeamContent);
		textViewScoreHelpDeveloperTeamContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreTotal = (TextView) view
				.findViewById(R.id.textViewScoreTotal);
		common_assets.loadFont(0, textViewScoreTotal);
		textViewScoreTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreTotalContent = (TextView) view
				.findViewById(R.id.textViewScoreTotalContent);
		common_assets.loadFont(0, textViewScoreTotalContent);
		textViewScoreTotalContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreTournament = (TextView) view
				.findViewById(R.id.textViewScoreTournament);
		common_assets.loadFont(0, textViewScoreTournament);
		textViewScoreTournament.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreTournamentContent = (TextView) view
				.findViewById(R.id.textViewScoreTournamentContent);
		common_assets.loadFont(0, textViewScoreTournamentContent);
		textViewScoreTournamentContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreCups = (TextView) view
				.findViewById(R.id.textViewScoreCups);
		common_assets.loadFont(0, textViewScoreCups);
		textViewScoreCups.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreCupsContent = (TextView) view
				.findViewById(R.id.textViewScoreCupsContent);
		common_assets.loadFont(0, textViewScoreCupsContent);
		textViewScoreCupsContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreAscendent = (TextView) view
				.findViewById(R.id.textViewScoreAscendent);
		common_assets.loadFont(0, textViewScoreAscendent);
		textViewScoreAscendent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreAscendentContent = (TextView) view
				.findViewById(R.id.textViewScoreAscendentContent);
		common_assets.loadFont(0, textViewScoreAscendentContent);
		textViewScoreAscendentContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreDexterity = (TextView) view
				.findViewById(R.id.textViewScoreDexterity);
		common_assets.loadFont(0, textViewScoreDexterity);
		textViewScoreDexterity.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreDexterityContent = (TextView) view
				.findViewById(R.id.textViewScoreDexterityContent);
		common_assets.loadFont(0, textViewScoreDexterityContent);
		textViewScoreDexterityContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreMemory = (TextView) view
				.findViewById(R.id.textViewScoreMemory);
		common_assets.loadFont(0, textViewScoreMemory);
		textViewScoreMemory.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreMemoryContent = (TextView) view
				.findViewById(R.id.textViewScoreMemoryContent);
		common_assets.loadFont(0, textViewScoreMemoryContent);
		textViewScoreMemoryContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreTapTap = (TextView) view
				.findViewById(R.id.textViewScoreTapTap);
		common_assets.loadFont(0, textViewScoreTapTap);
		textViewScoreTapTap.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreTapTapContent = (TextView) view
				.findViewById(R.id.textViewScoreTapTapContent);
		common_assets.loadFont(0, textViewScoreTapTapContent);
		textViewScoreTapTapContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreColors = (TextView) view
				.findViewById(R.id.textViewScoreColors);
		common_assets.loadFont(0, textViewScoreColors);
		textViewScoreColors.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreColorsContent = (TextView) view
				.findViewById(R.id.textViewScoreColorsContent);
		common_assets.loadFont(0, textViewScoreColorsContent);
		textViewScoreColorsContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreReflex = (TextView) view
				.findViewById(R.id.textViewScoreReflex);
		common_assets.loadFont(0, textViewScoreReflex);
		textViewScoreReflex.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewScoreReflexContent = (TextView) view
				.findViewById(R.id.textViewScoreReflexContent);
		common_assets.loadFont(0, textViewScoreReflexContent);
		textViewScoreReflexContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);

		// The games rows follow the same bind, font and size pattern as the score rows.
		textViewGameTotal = (TextView) view.findViewById(R.id.textViewGameTotal);
		common_assets.loadFont(0, textViewGameTotal);
		textViewGameTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);

		textViewGamesTotalContent = (TextView) view
				.findViewById(R.id.textViewGamesTotalContent);
		common_assets.loadFont(0, textViewGamesTotalContent);
		textViewGamesTotalContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);

		textViewGamesOneHand = (TextView) view
				.findViewById(R.id.textViewGamesOneHand);
		common_assets.loadFont(0, textViewGamesOneHand);
		textViewGamesOneHand.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesOneHandContent = (TextView) view
				.findViewById(R.id.textViewGamesOneHandContent);
		common_assets.loadFont(0, textViewGamesOneHandContent);
		textViewGamesOneHandContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesTwoHand = (TextView) view
				.findViewById(R.id.textViewGamesTwoHand);
		common_assets.loadFont(0, textViewGamesTwoHand);
		textViewGamesTwoHand.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesTwoHandContent = (TextView) view
				.findViewById(R.id.textViewGamesTwoHandContent);
		common_assets.loadFont(0, textViewGamesTwoHandContent);
		textViewGamesTwoHandContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesTwoPlayer = (TextView) view
				.findViewById(R.id.textViewGamesTwoPlayer);
		common_assets.loadFont(0, textViewGamesTwoPlayer);
		textViewGamesTwoPlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesTwoPlayerContent = (TextView) view
				.findViewById(R.id.textViewGamesTwoPlayerContent);
		common_assets.loadFont(0, textViewGamesTwoPlayerContent);
		textViewGamesTwoPlayerContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesTournament = (TextView) view
				.findViewById(R.id.textViewGamesTournament);
		common_assets.loadFont(0, textViewGamesTournament);
		textViewGamesTournament.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesTournamentContent = (TextView) view
				.findViewById(R.id.textViewGamesTournamentContent);
		common_assets.loadFont(0, textViewGamesTournamentContent);
		textViewGamesTournamentContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesCup = (TextView) view.findViewById(R.id.textViewGamesCup);
		common_assets.loadFont(0, textViewGamesCup);
		textViewGamesCup.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesCupContent = (TextView) view
				.findViewById(R.id.textViewGamesCupContent);
		common_assets.loadFont(0, textViewGamesCupContent);
		textViewGamesCupContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesAscendent = (TextView) view
				.findViewById(R.id.textViewGamesAscendent);
		common_assets.loadFont(0, textViewGamesAscendent);
		textViewGamesAscendent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesAscendentContent = (TextView) view
				.findViewById(R.id.textViewGamesAscendentContent);
		common_assets.loadFont(0, textViewGamesAscendentContent);
		textViewGamesAscendentContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesDexterity = (TextView) view
				.findViewById(R.id.textViewGamesDexterity);
		common_assets.loadFont(0, textViewGamesDexterity);
		textViewGamesDexterity.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesDexterityContent = (TextView) view
				.findViewById(R.id.textViewGamesDexterityContent);
		common_assets.loadFont(0, textViewGamesDexterityContent);
		textViewGamesDexterityContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesMemory = (TextView) view
				.findViewById(R.id.textViewGamesMemory);
		common_assets.loadFont(0, textViewGamesMemory);
		textViewGamesMemory.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesMemoryContent = (TextView) view
				.findViewById(R.id.textViewGamesMemoryContent);
		common_assets.loadFont(0, textViewGamesMemoryContent);
		textViewGamesMemoryContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesTaptap = (TextView) view
				.findViewById(R.id.textViewGamesTaptap);
		common_assets.loadFont(0, textViewGamesTaptap);
		textViewGamesTaptap.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesTapTapContent = (TextView) view
				.findViewById(R.id.textViewGamesTapTapContent);
		common_assets.loadFont(0, textViewGamesTapTapContent);
		textViewGamesTapTapContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesColors = (TextView) view
				.findViewById(R.id.textViewGamesColors);
		common_assets.loadFont(0, textViewGamesColors);
		textViewGamesColors.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesColorsContent = (TextView) view
				.findViewById(R.id.textViewGamesColorsContent);
		common_assets.loadFont(0, textViewGamesColorsContent);
		textViewGamesColorsContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesReflex = (TextView) view
				.findViewById(R.id.textViewGamesReflex);
		common_assets.loadFont(0, textViewGamesReflex);
		textViewGamesReflex.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
		textViewGamesReflexContent = (TextView) view
				.findViewById(R.id.textViewGamesReflexContent);
		common_assets.loadFont(0, textViewGamesReflexContent);
		textViewGamesReflexContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scalePixelDencity);
	}

	/**
	 * These lifecycle hooks only forward to the superclass, so stats are refreshed only when the
	 * view is recreated or the mode button is tapped.
	 */
	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// Animate text views
	public void animateTextViewValueTo(int valueTo, TextView textView) {
		// Interpolates linearly between integers parsed from the start and end text and truncates
		// the result. For example, start "0", end "12" and fraction 0.5 give 6. The start is the
		// view's current text, so that text must parse as an integer, or Integer.parseInt throws
		// NumberFormatException on the first frame.
		TypeEvaluator<CharSequence> eval = new TypeEvaluator<CharSequence>() {
			@Override
			public CharSequence evaluate(float fraction, CharSequence startValue,
					CharSequence endValue) {
				int start = Integer.parseInt(startValue.toString());
				int end = Integer.parseInt(endValue.toString());
				int value = (int) ((end - start) * fraction) + start;
				return Integer.toString(value);
			}
		};

		// Property.of resolves TextView's getText and setText for the "text" name, so the animator
		// can both read and write the text.
		Property<TextView, CharSequence> PROPERTY = Property.of(
				TextView.class, CharSequence.class, "text");

		// Only the end value is given, so the animator reads the starting value from the view's
		// current text when it starts.
		ObjectAnimator animation = ObjectAnimator.ofObject(textView, PROPERTY,
				eval, Integer.toString(valueTo));
		// Runs for 2000 ms at a constant rate, longer than the 1500 ms circle animation and the
		// 1000 ms linear bar started from loadAnimations.
		animation.setDuration(2000);
		animation.setInterpolator(new LinearInterpolator());
		animation.start();
	}

	/**
	 * Animates the circular bar's "progress" toward the given fraction for the given duration. Its
	 * only caller, loadAnimations, passes a null listener.
	 */
	private void animate(final HoloCircularProgressBar progressBar,
			final Animator.AnimatorListener listener, final float progress,
			final int duration) {

		// With a single value, the animator takes its starting value from the bar's getProgress
		// when it starts.
		mProgressBarAnimator = ObjectAnimator.ofFloat(progressBar, "progress",
				progress);
		mProgressBarAnimator.setDuration(duration);

		// All four callbacks of this listener are empty.
		mProgressBarAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(final Animator animation) {
			}

			@Override
			public void onAnimationEnd(final Animator animation) {
			}

			@Override
			public void onAnimationRepeat(final Animator animation) {
			}

			@Override
			public void onAnimationStart(final Animator animation) {
			}
		});
		if (listener != null) {
			mProgressBarAnimator.addListener(listener);
		}
		// reverse() runs before the update listener is added and start() runs after it, so the
		// order of these calls decides which frames reach that listener.
		mProgressBarAnimator.reverse();
		mProgressBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(final ValueAnimator animation) {
				// Every animated value is pushed to setProgress explicitly, on top of the property
				// update the animator performs by name.
				progressBar.setProgress((Float) animation.getAnimatedValue());
			}
		});
		// The marker is set to the target fraction at once, before the animation begins.
		progressBar.setMarkerProgress(progress);
		mProgressBarAnimator.start();
	}
}
