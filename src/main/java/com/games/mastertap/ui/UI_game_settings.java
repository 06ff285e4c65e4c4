/*
 * Builds a settings screen that loads saved sound and vibration choices from the default shared
 * preferences into the static fields of common_assets, and shows them on two switches and two
 * sliders. onCreate gets the context and preferences. onCreateView then inflates the layout and
 * runs loadUI, loadAnimations, loadConfig and loadClickListeners in that order, because each later
 * step uses the views that loadUI finds. User changes flow back the other way: the switch and
 * slider handlers write to both common_assets and the preferences, and the sound slider also sets
 * the device music stream volume. The buttons open other screens through the host UI_Activity,
 * show a more-apps screen, or reset stored data and leaderboards after the user confirms.
 */
package com.games.mastertap.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.ui.custom_views.CircleButton;
import com.gc.materialdesign.views.Slider;
import com.gc.materialdesign.views.Switch;
import com.gc.materialdesign.widgets.Dialog;

public class UI_game_settings extends Fragment {
    TextView textViewGameSettingsTitleMode, textViewSettingSound, textViewSettingVibration, textViewSettingReset, textViewSettingHelp, textViewSaveGames, textViewPlayersGames;
    CircleButton help, savedGames, reset, players;
    /**
     * Activity context taken in onCreate; every loader and handler below uses it, so none of them
     * may run before onCreate.
     */
    Context mContext;
    Switch switchFxSound, switchVibration;
    Slider sliderFxSounds, sliderVibration;
    /**
     * Default shared preferences that hold the keys FxSounds, Vibration, VolumenFxSounds,
     * VolumenMusic, VolumenMusicInt and VolumenVibration, read in loadConfig and written by the
     * handlers.
     */
    SharedPreferences preferences;
    Animation scaleIU1, scaleIU2, scaleIU3, scaleIU4;

    /**
     * Creates the fragment with no arguments bundle; everything it shows comes from the
     * preferences and common_assets when the view is built.
     */
    public static UI_game_settings newInstance() {
        UI_game_settings fragment = new UI_game_settings();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // getActivity is non-null here because onCreate runs after the fragment is attached. The
        // background-music limit set below is a shared static, so every creation of this screen
        // sets it again.
        mContext = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences( mContext );
        // -- 2 minutos de música de fondo
        common_assets.bacgroundMaxTime = 2 * 60000;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate( R.layout.activity_ui_game_settings, container, false );
        loadUI( v );
        loadAnimations();
        loadConfig(); // -- carga los valores de la configuración establecos por el usuario
        // Listeners are attached last, after loadConfig has set the switches and sliders, so those
        // loading calls cannot reach the handlers that write preferences and change the stream
        // volume.
        loadClickListeners();
        return v;
    }

    private void loadAnimations() {
        // One Animation object holds a single start offset, so four copies are loaded to stagger
        // help, players, reset and savedGames at 0, 100, 200 and 300 ms.
        scaleIU1 = AnimationUtils.loadAnimation( mContext, R.anim.scale_iu_effect );
        scaleIU2 = AnimationUtils.loadAnimation( mContext, R.anim.scale_iu_effect );
        scaleIU2.setStartOffset( 100 );
        scaleIU3 = AnimationUtils.loadAnimation( mContext, R.anim.scale_iu_effect );
        scaleIU3.setStartOffset( 200 );
        scaleIU4 = AnimationUtils.loadAnimation( mContext, R.anim.scale_iu_effect );
        scaleIU4.setStartOffset( 300 );

        help.startAnimation( scaleIU1 );
        players.startAnimation( scaleIU2 );
        reset.startAnimation( scaleIU3 );
        savedGames.startAnimation( scaleIU4 );


    }

    private void loadConfig() {
        // These defaults apply when a key has never been stored: both features on, effects 100,
        // music 1.0f and 100, vibration 30. VolumenFxSounds is loaded here, but the sound slider
        // below shows the system music volume.
        common_assets.FxSounds = preferences.getBoolean( "FxSounds", true );
        common_assets.Vibration = preferences.getBoolean( "Vibration", true );
        common_assets.VolumenFxSounds = preferences.getInt( "VolumenFxSounds", 100 );
        common_assets.VolumenMusic = preferences.getFloat( "VolumenMusic", 1.0f );
        common_assets.VolumenMusicInt = preferences.getInt( "VolumenMusicInt", 100 );
        common_assets.VolumenVibration = preferences.getLong( "VolumenVibration", 30 );
        if (common_assets.FxSounds) {
            switchFxSound.setChecked( true );
            sliderFxSounds.setEnabled( true );
            if (common_assets.audioManager != null) {
                // The current stream volume is scaled to the slider's 0–100 range, and the int
                // cast truncates it: volume 9 of max 15 gives 900/15 = 60, while 7 of 15 gives
                // 46.6, which becomes 46. If audioManager is null, the slider keeps its layout
                // value.
                common_assets.actualVolume = common_assets.audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
                common_assets.maxVolume = common_assets.audioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
                // -- rango para el slider de 0 a 100
                int v = (int) ((common_assets.actualVolume * 100.0f) / common_assets.maxVolume);
                Log.i( "actual volument", "v:" + v );
                sliderFxSounds.setValue( v );
            }
        } else {
            switchFxSound.setChecked( false );
            sliderFxSounds.setEnabled( false );
            sliderFxSounds.setValue( 0 );
        }

        if (common_assets.Vibration) {
            switchVibration.setChecked( true );
            sliderVibration.setEnabled( true );
            // The stored vibration length goes straight onto the slider, cast from long to int, so
            // the default 30 shows as 30.
            sliderVibration.setValue( (int) common_assets.VolumenVibration );
        } else {
            switchVibration.setChecked( false );
            sliderVibration.setEnabled( false );
            sliderVibration.setValue( 0 );
        }

        // A synthetic ACTION_UP at point 0,0 is sent to each switch after its checked state has
        // been set, so whatever the switch does when a touch ends acts on the state loaded above.
        // The second event is timed 200–300 ms after the first.
        MotionEvent motionEvent = MotionEvent.obtain( SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0, 0, 0 );
        switchFxSound.dispatchTouchEvent( motionEvent );

        MotionEvent motionEvent2 = MotionEvent.obtain( SystemClock.uptimeMillis() + 200,
                SystemClock.uptimeMillis() + 300, MotionEvent.ACTION_UP, 0, 0, 0 );
        switchVibration.dispatchTouchEvent( motionEvent2 );


    }

    private void loadUI(View v) {

        help = (CircleButton) v.findViewById( R.id.buttonHelp );
        savedGames = (CircleButton) v.findViewById( R.id.buttonSaveGames );
        players = (CircleButton) v.findViewById( R.id.buttonPlayers );
        textViewGameSettingsTitleMode = (TextView) v.findViewById( R.id.textViewGameSettingsTitleMode );
        textViewSettingSound = (TextView) v.findViewById( R.id.textViewSettingFxSound );
        textViewSettingVibration = (TextView) v.findViewById( R.id.textViewSettingVibration );
        textViewSettingReset = (TextView) v.findViewById( R.id.textViewSettingReset );
        textViewSettingHelp = (TextView) v.findViewById( R.id.textViewSettingHelp );
        textViewSaveGames = (TextView) v.findViewById( R.id.textViewSaveGames );
        textViewPlayersGames = (TextView) v.findViewById( R.id.textViewPlayersGames );

        common_assets.loadFont( 0, textViewSaveGames );
        common_assets.loadFont( 0, textViewPlayersGames );

        common_assets.loadFont( 1, textViewGameSettingsTitleMode );
        common_assets.loadFont( 0, textViewSettingSound );
        common_assets.loadFont( 0, textViewSettingVibration );
        common_assets.loadFont( 0, textViewSettingReset );
        common_assets.loadFont( 0, textViewSettingHelp );

        // -- tamaño de texto en píxeles según la densidad de pantalla
        float textSize = getResources().getDimension( R.dimen.textTitles ) * getResources().getDisplayMetrics().density;
        // The dimension is multiplied by density and applied in raw pixels. With a 20dp dimension
        // at density 2, getDimension returns 40 px, and the text size becomes 80 px.
        textViewSaveGames.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
        textViewPlayersGames.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
        textViewGameSettingsTitleMode.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
        textViewSettingSound.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
        textViewSettingVibration.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
        textViewSettingReset.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
        textViewSettingHelp.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );


        // The switches, sliders and reset button are found only here. loadConfig and
        // loadClickListeners dereference them, so loadUI must run first.
        switchFxSound = (Switch) v.findViewById( R.id.switchFxSound );
        switchVibration = (Switch) v.findViewById( R.id.switchVibration );
        sliderFxSounds = (Slider) v.findViewById( R.id.sliderFxSounds );
        sliderVibration = (Slider) v.findViewById( R.id.sliderVibration );
        reset = (CircleButton) v.findViewById( R.id.buttonReset );
        preferences = PreferenceManager.getDefaultSharedPreferences( mContext );
    }

    private void loadClickListeners() {

        // The help and players handlers cast the host to UI_Activity, so this fragment works only
        // inside that activity. They pass a screen key and 0 to changeUiFragment.
        help.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_assets.playSound( common_assets.FX11 );
                ((UI_Activity) getActivity()).changeUiFragment( "helpFromSettings", 0 );
            }
        } );
        players.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_assets.playSound( common_assets.FX11 );
                ((UI_Activity) getActivity()).changeUiFragment( "playersNamesEdit", 0 );
            }
        } );
        savedGames.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_assets.playSound( common_assets.FX11 );
                // On API 23 and above, the handler checks the READ_EXTERNAL_STORAGE permission. If
                // it is not granted, it calls the common_assets store helper; if it is granted, it
                // shows Chartboost's more-apps screen for the "Default" location. Below API 23 it
                // always shows Chartboost.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                            ContextCompat.checkSelfPermission( mContext, Manifest.permission.READ_EXTERNAL_STORAGE ) !=
                                    PackageManager.PERMISSION_GRANTED) {
                        common_assets.openOutofpixelStore( mContext );

                    } else {
                        Chartboost.showMoreApps( "Default" );
                    }

                }else{
                    Chartboost.showMoreApps( "Default" );

                }

            }
        } );

        switchFxSound.setOncheckListener( new Switch.OnCheckListener() {
            @SuppressLint("CommitPrefEdits")
            @Override
            public void onCheck(boolean check) {
                // The FxSounds flag is saved with commit, which writes synchronously, while the
                // slider handlers use apply. The shared flag and the stored value are both updated
                // in each branch.
                if (check) {
                    Log.i( "check", "true" );
                    switchFxSound.setChecked( true );
                    sliderFxSounds.setEnabled( true );
                    common_assets.FxSounds = true;
                    // Turning sound on puts the slider at 100 instead of restoring an earlier
                    // level. Turning it off sets 0 before disabling the slider.
                    sliderFxSounds.setValue( 100 );
                    preferences.edit().putBoolean( "FxSounds", true ).commit();
                } else {
                    Log.i( "check", "false" );
                    switchFxSound.setChecked( false );
                    sliderFxSounds.setValue( 0 );
                    sliderFxSounds.setEnabled( false );
                    common_assets.FxSounds = false;
                    preferences.edit().putBoolean( "FxSounds", false ).commit();
                }


            }
        } );

        switchVibration.setOncheckListener( new Switch.OnCheckListener() {
            @SuppressLint("CommitPrefEdits")
            @Override
            public void onCheck(boolean check) {
                if (check) {
                    switchVibration.setChecked( true );
                    sliderVibration.setEnabled( true );
                    common_assets.Vibration = true;
                    // As with sound, turning vibration on puts the slider at 100, and turning it
                    // off sets 0. Only the Vibration flag is saved here; VolumenVibration changes
                    // only through the slider handler.
                    sliderVibration.setValue( 100 );
                    preferences.edit().putBoolean( "Vibration", true ).commit();
                } else {
                    switchVibration.setChecked( false );
                    sliderVibration.setValue( 0 );
                    sliderVibration.setEnabled( false );
                    common_assets.Vibration = false;
                    preferences.edit().putBoolean( "Vibration", false ).commit();
                }
            }
        } );


        sliderFxSounds.setOnValueChangedListener( new Slider.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {

                // The raw 0–100 slider value is saved under VolumenFxSounds, which loadConfig
                // reads back at the next start.
                preferences.edit().putInt( "VolumenFxSounds", value ).apply();
                // update object
                sliderFxSounds.invalidate();

                // -- es 0 - 100
                if (common_assets.audioManager != null) {
                    // The maximum is read again each time, and the slider value is scaled down to
                    // a stream index. Value 60 with max 15 gives 9; value 5 gives 0.75, which
                    // truncates to 0. Flags 0 change the volume without showing the system volume
                    // panel.
                    common_assets.maxVolume = common_assets.audioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
                    // -- rango para el slider de 0 a 100
                    int v = (int) ((value * common_assets.maxVolume) / 100.0f);
                    Log.i( "actual volument", "v:" + v );
                    common_assets.audioManager.setStreamVolume( AudioManager.STREAM_MUSIC, v, 0 );
                }

            }
        } );

        sliderFxSounds.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch is passed to the slider by hand, and returning true consumes it. On
                // release or cancel, sound 8 plays as a preview at the new volume.
                sliderFxSounds.touchEvent( event );
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    common_assets.playSound( 8 );
                }
                return true;
            }
        } );

        // -- se puede establecer un valor para el volument
        sliderVibration.setOnValueChangedListener( new Slider.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                // The value is saved as a long, matching the getLong in loadConfig. The shared
                // field is updated at once, so the vibration on release uses the new length.
                preferences.edit().putLong( "VolumenVibration", value ).apply();
                sliderVibration.invalidate();
                common_assets.VolumenVibration = value;

            }
        } );

        sliderVibration.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sliderVibration.touchEvent( event );
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // On release or cancel, the vibrator runs for the current VolumenVibration,
                    // letting the user feel the chosen length.
                    common_assets.vibrator.vibrate( common_assets.VolumenVibration );
                }
                return true;
            }
        } );

        reset.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                common_assets.playSound( common_assets.FX11 );
                // A confirmation dialog is built from string resources; data is reset only when
                // the accept button is pressed.
                Dialog dialog = new Dialog( mContext, getResources().getString( R.string.reset_app ), getResources().getString( R.string.reset_app_question ) );
                dialog.addCancelButton( getResources().getString( R.string.cancel ) );
                dialog.setOnAcceptButtonClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting runs resetData; cancelling only dismisses the dialog.
                        resetData();
                    }
                } );

                dialog.setOnCancelButtonClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                } );
                dialog.show();
            }
        } );


    }

    /**
     * The resume, destroy and pause overrides only call through to the superclass.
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

    /**
     * Stored values are first put back to their initial state through the preferences, then the
     * leaderboards are reset, both using the activity context.
     */
    public void resetData() {
        common_assets.initialDatabaseValues( mContext, preferences );
        // -- reseteamos los leaderboards
        common_assets.resetLeaderBoards( mContext );
    }


}
