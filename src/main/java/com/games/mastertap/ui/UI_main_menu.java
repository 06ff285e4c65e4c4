/*
 * Runs the game's main menu screen as a support Fragment. It shows the stored soft money balance,
 * wires the buttons to other screens through the host UI_Activity's changeUiFragment, and plays
 * entry animations. onCreateView must call loadUI first, because setClickListeners and loadContent
 * use the view fields it fills, and loadAnimations must finish before onResume calls
 * startInitialAnimations. Each onResume replays the entry animations and decides whether the
 * no-ads banner is hidden or slides in. The logo scales up and then loops between two animations
 * that restart each other, while tapping the small logo plays an animation that ends by opening
 * the "about" screen.
 */
package com.games.mastertap.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.games.mastertap.R;
import com.games.mastertap.assets.cipherDataUtils;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.ui.custom_views.CircleButton;
import com.games.mastertap.ui.custom_views.SquareLayout;
import com.google.android.gms.games.Games;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class UI_main_menu extends Fragment {

	/**
	 * Loaded once per created view in loadAnimations; several are chained through listeners, so an
	 * animation's end can start another.
	 */
	Animation fav_button_in, scaleIU1, scaleIU2, scaleIU3, scaleIU4,
			logo_anim_set, logo_anim_set_inverse, fade_in, scaleUp, outOfPixel1,
			up_noads_initial;

	RelativeLayout relativeLayoutNoAds, relativeLayout3;
	FrameLayout frameLayoutLogo;
	CircleButton button_play, button_gplay_reecords, button_statistics,
			button_settings;
	SquareLayout squareLayout;

	SharedPreferences preferences;
	TextView betaInfo, menuTitle, textViewTotalSoftMoney, textViewNoAds;
	ImageView logoOutOfPixel, sendDebug;
	Context mContext;

	/**
	 * Sets no arguments, so the fragment keeps no state across recreation beyond what it reloads
	 * from preferences.
	 */
	public static UI_main_menu newInstance() {
		UI_main_menu fragment = new UI_main_menu();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getActivity();
		preferences = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		// 2 * 60 * 1000 = 120000 ms, two minutes; this is a static field on common_assets, so each
		// creation of this fragment overwrites the same shared value.
		common_assets.bacgroundMaxTime = 2 * 60 * 1000;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_ui_main_menu, container,
				false);
		// Order matters: setClickListeners and loadContent dereference the fields bound here and
		// would throw NullPointerException if run first.
		this.loadUI(view);
		this.setClickListeners();
		this.loadAnimations();
		this.loadContent();
		return view;
	}

	private void loadContent() {
		// The balance is read through cipherDataUtils from the default preferences and shown as a
		// plain decimal string.
		int softMoneys = cipherDataUtils.loadSoftMoneys(mContext, preferences);
		textViewTotalSoftMoney.setText(String.valueOf(softMoneys));
	}

	private void loadUI(View view) {

		relativeLayoutNoAds = (RelativeLayout) view
				.findViewById(R.id.relativeLayoutNoAds);
		relativeLayout3 = (RelativeLayout) view
				.findViewById(R.id.relativeLayout3);
		textViewNoAds = (TextView) view.findViewById(R.id.textViewNoAds);
		betaInfo = (TextView) view.findViewById(R.id.betaInfo);
		textViewTotalSoftMoney = (TextView) view
				.findViewById(R.id.textViewTotalSoftMoney);
		button_play = (CircleButton) view.findViewById(R.id.buttonMainPlay);
		
		button_gplay_reecords = (CircleButton) view
				.findViewById(R.id.buttonMainGPlayRecords);
		button_statistics = (CircleButton) view
				.findViewById(R.id.buttonMainStatistics);
		button_settings = (CircleButton) view
				.findViewById(R.id.buttonMainSettings);
		squareLayout = (SquareLayout) view.findViewById(R.id.squareLayout);
		frameLayoutLogo = (FrameLayout) view.findViewById(R.id.frameLayoutLogo);
		logoOutOfPixel = (ImageView) view.findViewById(R.id.logoOutOfPixel);
		sendDebug = (ImageView) view.findViewById(R.id.sendDebug);
		menuTitle = (TextView) view.findViewById(R.id.textViewMainMenuTitle);

		// Set Text size depending on density
		float text = this.getResources().getDimension(R.dimen.textTitles)
				* this.getResources().getDisplayMetrics().density;
		// The dimen is declared in px, which getDimension leaves unscaled, so the density is
		// applied once. 20px at density 2.0 gives 40px.
		menuTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
		// The same scaled size is reused below for the soft money counter, so both labels change
		// together with textNoAdsTitle.
		float textAds = this.getResources().getDimension(
				R.dimen.textNoAdsTitle)
				* this.getResources().getDisplayMetrics().density;
		textViewNoAds.setTextSize(TypedValue.COMPLEX_UNIT_PX, textAds);
		// Set Text size depending on density
		textViewTotalSoftMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, textAds);
	}

	private void loadAnimations() {
		up_noads_initial = AnimationUtils.loadAnimation(mContext,
				R.anim.up_noads_initial);

		scaleIU1 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
		scaleIU2 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
		// Offsets of 0, 100, 200 and 300 ms stagger the four buttons; startInitialAnimations gives
		// the largest offset to the play button, so it appears last.
		scaleIU2.setStartOffset(100);
		scaleIU3 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
		scaleIU3.setStartOffset(200);
		scaleIU4 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
		scaleIU4.setStartOffset(300);

		logo_anim_set = AnimationUtils.loadAnimation(mContext, R.anim.logo_anim_set);
		outOfPixel1 = AnimationUtils.loadAnimation(mContext, R.anim.logo_corp_1);
		logo_anim_set_inverse = AnimationUtils.loadAnimation(mContext, R.anim.logo_anim_set_inverse);
		fade_in = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
		scaleUp = AnimationUtils.loadAnimation(mContext, R.anim.scale_up);
		fav_button_in = AnimationUtils.loadAnimation(mContext, R.anim.fav_button_in);

		// logo_anim_set and logo_anim_set_inverse start each other on end, so once entered the
		// logo loops back and forth with no stop condition in this code.
		logo_anim_set.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				frameLayoutLogo.startAnimation(logo_anim_set_inverse);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
		});

		logo_anim_set_inverse.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				frameLayoutLogo.startAnimation(logo_anim_set);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
		});

		// scaleUp is the logo's entry animation in startInitialAnimations; its end hands the logo
		// over to the endless loop above.
		scaleUp.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				frameLayoutLogo.startAnimation(logo_anim_set);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
		});

		// Vibrates a second time and switches to "about" only after the tap animation finishes;
		// the cast requires the host activity to be a UI_Activity.
		outOfPixel1.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				common_assets.vibrate(mContext);
				((UI_Activity) getActivity()).changeUiFragment("about",0);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
		});
	}

	/**
	 * Called on every onResume, so returning to the menu replays all entry animations from the
	 * start.
	 */
	private void startInitialAnimations() {
		button_gplay_reecords.startAnimation(scaleIU1);
		button_statistics.startAnimation(scaleIU2);
		button_settings.startAnimation(scaleIU3);
		button_play.startAnimation(scaleIU4);
		frameLayoutLogo.startAnimation(scaleUp);
		menuTitle.startAnimation(fade_in);
		logoOutOfPixel.startAnimation(fav_button_in);
		// The background is set fresh each time and then cast, so the drawable must be an
		// animation-list or the cast throws ClassCastException.
		textViewNoAds.setBackgroundResource(R.drawable.more_games_anim);
		AnimationDrawable frameAnimation = (AnimationDrawable) textViewNoAds
				.getBackground();
		frameAnimation.start();
	}

	// Copia de bases de datos
	private void copyDatabase(Context c) {
		try {

			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {
				String currentDBPath = "//data//" + c.getPackageName()
						+ "//databases//mastertap88.db";
				String backupDBPath = "mastertap.trc";

				File currentDB = new File(data, currentDBPath);
				// Points at the same directory as sd, so mkdir only runs when the storage root
				// itself is missing.
				File directoriobackup = new File(sd.getAbsolutePath());
				File backupDB = new File(sd.getAbsolutePath(), backupDBPath);

				if (directoriobackup.exists() == false) {
					directoriobackup.mkdir();
				}
				if (currentDB.exists()) {
					FileChannel src = new FileInputStream(currentDB)
							.getChannel();
					FileChannel dst = new FileOutputStream(backupDB)
							.getChannel();
					// Copies src.size() bytes into the destination starting at position 0,
					// replacing any earlier copy.
					dst.transferFrom(src, 0, src.size());
					src.close();
					dst.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Uri generateDebug(){
		copyDatabase(mContext);
		Uri uri = null;

		try {
			File sd = Environment.getExternalStorageDirectory();
			File backupDB = new File(sd.getAbsolutePath(), "mastertap.trc");
			uri = Uri.parse("file://" + backupDB.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return uri;
	}
	
	/**
	 * Needs loadUI to have run first, since every view field here is dereferenced directly.
	 */
	public void setClickListeners() {

		relativeLayoutNoAds.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((UI_Activity) getActivity()).changeUiFragment("shop",0);
			}
		});


		// Hidden and given no listener here, so the debug icon cannot be tapped.
		sendDebug.setVisibility(View.GONE);


		button_gplay_reecords.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				common_assets.playSound(common_assets.FX11);

				// Request code 2 tags the achievements activity's result when it returns to this
				// fragment.
				int REQUEST_ACHIEVEMENTS = 2;
				// Both a non-null client and an active connection are required; otherwise the user
				// gets the Play Games error dialog instead.
				if (UI_Activity.getClient() != null
						&& UI_Activity.getClient().isConnected()) {
					startActivityForResult(
						Games.Achievements.getAchievementsIntent(UI_Activity.getClient()),
						REQUEST_ACHIEVEMENTS);
					Log.d("GPLAY", "CONECCTED");
				} else {

					common_assets.gplayErrorDialog(getActivity());
				}
			}
		});

		button_settings.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				common_assets.playSound(common_assets.FX11);
				((UI_Activity) getActivity()).changeUiFragment("settings", 0);
			}
		});

		button_play.setOnClickListener(new View.OnClickListener() {

			// Unlike the other buttons it plays no sound; it switches to "selection" first, then
			// asks the activity for an interstitial.
			public void onClick(View v) {
				((UI_Activity) getActivity()).changeUiFragment("selection", 0);
				((UI_Activity) getActivity()).showInterstitial();
			}
		});

		button_statistics.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				common_assets.playSound(common_assets.FX11);
				((UI_Activity) getActivity()).changeUiFragment("stadistics", 0);
			}
		});

		logoOutOfPixel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				common_assets.playSound(common_assets.FX14);
				common_assets.vibrate(mContext);
				// The sound and vibration fire immediately; the screen change waits for
				// outOfPixel1's end listener.
				logoOutOfPixel.startAnimation(outOfPixel1);
			}


		});

	}

	@Override
	public void onResume() {
		super.onResume();
		startInitialAnimations();
		// -1 means no time is stored, and the banner then stays visible without animating. A time
		// still in the future hides it, and a past time slides it in. For example, a value of now
		// plus one hour gives GONE, and nothing here sets it back to VISIBLE for the life of this
		// view.
		long time = cipherDataUtils.loadColonyRate(mContext, preferences);
		if (time != -1){
			if (time > System.currentTimeMillis()){
				relativeLayoutNoAds.setVisibility(View.GONE);
			}
			else
				relativeLayoutNoAds.startAnimation(up_noads_initial);
		}


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
