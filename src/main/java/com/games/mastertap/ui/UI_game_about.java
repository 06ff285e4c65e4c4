/*
 * Shows the About screen as a support-library Fragment: it styles a fixed set of text views and
 * wires four round buttons to actions. On creation it reads the current player's statistics row
 * once through StatsModePointsRepository, using common_assets.emailPlayer1, and keeps it in
 * statsModePoints. That snapshot decides whether the about, web, Facebook and Twitter achievements
 * are reported through common_assets.checkSingleAchievement. When the player has no row, the
 * snapshot is null and every achievement check is skipped. onCreateView must run loadUI before
 * loadListeners, because the listeners are attached to the button fields that loadUI fills.
 */
package com.games.mastertap.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.StatsModePoints;
import com.games.mastertap.greendao.repository.StatsModePointsRepository;
import com.games.mastertap.ui.custom_views.CircleButton;

public class UI_game_about extends Fragment {

    CircleButton buttonGameAboutFacebook;
    CircleButton buttonGameAboutTwitter;
    CircleButton buttonGameAboutMail;
    CircleButton buttonGameAboutWeb;

    TextView textViewGameAboutTitle;
    TextView textViewGameAbout1;
    TextView textViewGameAbout2;
    TextView textViewGameAbout3;
    TextView textViewGameAbout4;
    TextView textViewGameAbout5;
    TextView textViewGameAbout6;
    TextView textViewGameAbout7;
    TextView textViewGameAbout10;

    StatsModePointsRepository statsModePointsRepository;
    /**
     * Read once in onCreate and never reloaded here, so a flag that stays 0 in this object lets
     * the matching achievement check run again on every later tap.
     */
    StatsModePoints statsModePoints;

    Context mContext;

    SharedPreferences preferences;

    /**
     * Takes no arguments; everything the fragment needs is read from common_assets and the
     * database during onCreate.
     */
    public static UI_game_about newInstance() {
        return new UI_game_about();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity context must be set before the preference and repository lookups that
        // follow use it.
        this.mContext = getActivity();

        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        statsModePointsRepository = new StatsModePointsRepository(mContext);
        // This can be null when no row exists for emailPlayer1, and every use below checks for
        // that.
        statsModePoints = statsModePointsRepository.getStats(common_assets.emailPlayer1);

        // Runs each time the fragment is created, but reports only while the stored about flag is
        // still 0.
        firstVisitToAbout();

        // The shared common_assets value is overwritten with 120000 each time this screen is
        // created.
        common_assets.bacgroundMaxTime = 120000;
    }

    private void firstVisitToAbout() {
        if (statsModePoints != null) {
            if (statsModePoints.getAboutAchievement() == 0) {
                common_assets.checkSingleAchievement(mContext, R.string.achievement_discover_about_section);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ui_game_about, container, false);

        // loadUI assigns the button fields that loadListeners dereferences, so swapping these two
        // calls would throw a NullPointerException.
        loadUI(view);

        loadListeners();

        return view;
    }

    private void loadListeners() {
        buttonGameAboutWeb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showWeb();
            }
        });

        buttonGameAboutFacebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                followFacebook();
            }
        });

        buttonGameAboutTwitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                followTwitter();
            }
        });

        buttonGameAboutMail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                contactUs();
            }
        });
    }

    /**
     * Plays the click sound and reports the Facebook achievement if the snapshot shows it
     * unearned. It then asks the system to open the page in whichever app handles ACTION_VIEW for
     * that URI.
     */
    public void followFacebook() {
        common_assets.playSound(common_assets.FX11);
        if (statsModePoints != null && statsModePoints.getFacebookAchievement()==0) {
            common_assets.checkSingleAchievement(mContext, R.string.achievement_visit_our_facebook);
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://es-es.facebook.com/people/Example-Studio/100000000000000")));
    }

    public void followTwitter() {
        common_assets.playSound(common_assets.FX11);
        if (statsModePoints != null && statsModePoints.getTwitterAchievement()==0) {
            common_assets.checkSingleAchievement(mContext, R.string.achievement_visit_our_twitter);
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplestudio")));
    }

    public void contactUs() {
        common_assets.playSound(common_assets.FX11);
        // The condition holds only on API 23 or later when READ_EXTERNAL_STORAGE has not been
        // granted; the store helper in common_assets then runs, and otherwise Chartboost shows its
        // more-apps screen for the "Default" location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
             ContextCompat.checkSelfPermission(mContext,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            common_assets.openOutofpixelStore(mContext);
        } else {
            Chartboost.showMoreApps("Default");
        }
    }

    public void showWeb() {
        common_assets.playSound(common_assets.FX11);
        // Follows the same pattern as the Facebook and Twitter buttons: the web achievement is
        // reported only when the snapshot exists and its flag is 0.
        if (statsModePoints != null && statsModePoints.getWebAchievement() == 0) {
            common_assets.checkSingleAchievement(mContext,R.string.achievement_visit_www_outofpixel_com);
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example")));
    }

    private void loadUI(View v) {

        buttonGameAboutFacebook = (CircleButton) v.findViewById(R.id.buttonGameAboutFacebook);
        buttonGameAboutTwitter = (CircleButton) v.findViewById(R.id.buttonGameAboutTwitter);
        buttonGameAboutMail = (CircleButton) v.findViewById(R.id.buttonGameAboutMail);
        buttonGameAboutWeb = (CircleButton) v.findViewById(R.id.buttonGameAboutWeb);

        textViewGameAboutTitle = (TextView) v.findViewById(R.id.textViewGameAboutTitle);
        textViewGameAbout1 = (TextView) v.findViewById(R.id.textViewGameAbout1);
        textViewGameAbout2 = (TextView) v.findViewById(R.id.textViewGameAbout2);
        textViewGameAbout3 = (TextView) v.findViewById(R.id.textViewGameAbout3);
        textViewGameAbout4 = (TextView) v.findViewById(R.id.textViewGameAbout4);
        textViewGameAbout5 = (TextView) v.findViewById(R.id.textViewGameAbout5);
        textViewGameAbout6 = (TextView) v.findViewById(R.id.textViewGameAbout6);
        textViewGameAbout7 = (TextView) v.findViewById(R.id.textViewGameAbout7);
        textViewGameAbout10 = (TextView) v.findViewById(R.id.textViewGameAbout10);

        // Font index 1 goes to the title and to paragraphs 1, 3, 5, 7 and 10, and index 0 to
        // paragraphs 2, 4 and 6; common_assets.loadFont decides what each index means.
        common_assets.loadFont(1, textViewGameAboutTitle);
        common_assets.loadFont(1, textViewGameAbout1);
        common_assets.loadFont(0, textViewGameAbout2);
        common_assets.loadFont(1, textViewGameAbout3);
        common_assets.loadFont(0, textViewGameAbout4);
        common_assets.loadFont(1, textViewGameAbout5);
        common_assets.loadFont(0, textViewGameAbout6);
        common_assets.loadFont(1, textViewGameAbout7);
        common_assets.loadFont(1, textViewGameAbout10);

        // getDimension returns a pixel value, which is then multiplied by the display density and
        // applied below as raw pixels; for example, a 20px dimension on a density-2 screen gives
        // 40px text.
        float textTitleSize = getResources().getDimension(R.dimen.textTitles) * getResources().getDisplayMetrics().density;
        float textParragraphSize = getResources().getDimension(R.dimen.textStaticsAndHelpItems) * getResources().getDisplayMetrics().density;

        // Only the title takes the title size, and all eight paragraph views below share the
        // paragraph size.
        textViewGameAboutTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTitleSize);
        textViewGameAbout1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textParragraphSize);
        textViewGameAbout2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textParragraphSize);
        textViewGameAbout3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textParragraphSize);
        textViewGameAbout4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textParragraphSize);
        textViewGameAbout5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textParragraphSize);
        textViewGameAbout6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textParragraphSize);
        textViewGameAbout7.setTextSize(TypedValue.COMPLEX_UNIT_PX, textParragraphSize);
        textViewGameAbout10.setTextSize(TypedValue.COMPLEX_UNIT_PX, textParragraphSize);

    }
}
