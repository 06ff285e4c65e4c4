/*
 * Shows the splash screen, then hands off to UI_Activity after two pieces of work finish. On
 * Android M and above it first asks for storage read permission, and any answer starts the splash.
 * The splash plays the intro track, applies saved settings, animates the logo and starts a
 * background task. That task loads sixteen sound effects into a SoundPool while a timer waits out
 * the intro's length. The timer and the task each call startMenu, which goes on only when both of
 * their flags are set, and all shared audio state lives in static fields of common_assets.
 */
package com.games.mastertap.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.games.mastertap.R;
import com.games.mastertap.assets.cipherDataUtils;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.ui.util.ThemeUtils;
import com.gc.materialdesign.widgets.SnackBar;

import java.util.Timer;
import java.util.TimerTask;

public class UI_game_splash extends Activity {


    /**
     * Application context, used for preferences, system services and sound loading, including from
     * the background task.
     */
    Context mContext;

    /**
     * Set by the fakeLoading timer once splashDelay has passed; one of the two conditions checked
     * by startMenu.
     */
    boolean isFalseLoadingEnd = false;
    /**
     * Set in the loader's onPostExecute; the other condition checked by startMenu.
     */
    boolean loadingSoundEnd = false;
    /**
     * Makes sure the permission request is sent at most once, whether the snackbar's button or its
     * hide callback runs first.
     */
    boolean requestedPermission;

    //UI ELEMENTS
    TextView textViewLoading, textViewAppTitle;
    FrameLayout frameLayoutLogo;
    Animation loadingLogo;

    SharedPreferences preferences;

    /**
     * Background task that fills the shared SoundPool.
     */
    loaderDataInBackgraund loader;

    /**
     * Timer length in milliseconds; loadSettings replaces the 2000 default with the intro track's
     * duration before the timer starts.
     */
    long splashDelay = 2000;

    /**
     * Hidden on Android M and above until the permission step ends; startAppSlpash makes it
     * visible again.
     */
    LinearLayout linearLayout3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset on every creation, so a recreated activity can ask for the permission again.
        requestedPermission = false;

        mContext = getApplicationContext();

        this.preferences =
                PreferenceManager
                        .getDefaultSharedPreferences(mContext);


        // The theme is applied before setContentView so that the inflated layout uses it.
        ThemeUtils.onActivityCreateSetTheme(this, preferences);

        setInmersiveMode();
        setContentView(R.layout.activity_ui_game_splash);

        // Keeps the display on while the intro plays and sounds load.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        linearLayout3 = (LinearLayout) findViewById(R.id.linearLayout3);

        // Runtime permissions exist only from Android M, so older versions start the splash at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            linearLayout3.setVisibility(View.INVISIBLE);
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The snackbar explains why storage access is needed; its OK button sends the
                // request.
                SnackBar snackBar = new SnackBar(this,
                        getString(R.string.permission_memory),
                        "OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!requestedPermission) {
                            requestedPermission = true;
                            requestPermission();
                        }
                    }
                });
                snackBar.setColorButton(Color.WHITE);
                snackBar.setBackgroundSnackBar(ContextCompat.getColor(this, R.color.primary));
                snackBar.setMessageTextSize(18);
                // After 3000 ms the snackbar hides itself, and onHide sends the request if the
                // button was not pressed, so the user always reaches the system dialog.
                snackBar.setDismissTimer(3000);
                snackBar.setOnhideListener(new SnackBar.OnHideListener() {
                    @SuppressLint("InlinedApi")
                    @Override
                    public void onHide() {
                        if (!requestedPermission) {
                            requestedPermission = true;
                            requestPermission();
                        }

                    }
                });

                snackBar.show();
            }else{
                startAppSlpash();
            }

        }else{
            startAppSlpash();
        }


    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestPermission() {
        // 1111 is the request code that onRequestPermissionsResult checks.
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1111);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every branch in this method calls startAppSlpash, so the splash continues whether the
        // permission was granted, denied, or the code differs.
        if (requestCode != 1111) {
            startAppSlpash();
            return;
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startAppSlpash();
        }
        else {
            startAppSlpash();
        }


    }

    /**
     * Order matters: loadSettings creates common_assets.mp and sets splashDelay. The mp.start call
     * needs that player, and the loader's onPreExecute starts the timer with splashDelay.
     */
    private void startAppSlpash() {

        linearLayout3.setVisibility(View.VISIBLE);

        loadSettings();

        loadUI();
        common_assets.mp.start();

        loader = new loaderDataInBackgraund();
        loader.execute();


        // 2 * 60 * 1000 = 120000 ms, stored in shared state for other screens to read.
        common_assets.bacgroundMaxTime = 2*60*1000; //2 minutes
    }


    /**
     * Hides the status and navigation bars on KitKat and above. The listener below turns immersive
     * mode back on whenever the bars reappear.
     */
    private void setInmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            // Set the content to appear under the system bars so that the
                            // content doesn't resize when the system bars hide and show.
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // Hide navigation bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            // Hide status bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );

            // Re-apply immersive mode whenever the system bars come back
            final View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener
                    (new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // Note that system bars will only be "visible" if none of the
                            // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                decorView.setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                                // Set the content to appear under the system bars so that the
                                                // content doesn't resize when the system bars hide and show.
                                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                // Hide navigation bar
                                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                // Hide status bar
                                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
                            }
                        }
                    });

        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (hasFocus) {
                getWindow().getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                        // Set the content to appear under the system bars so that the
                                        // content doesn't resize when the system bars hide and show.
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        // Hide navigation bar
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        // Hide status bar
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    //METHODS FOR LOAD SOUND POOL

    class loaderDataInBackgraund extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {

            // All sixteen ready flags are cleared before any load starts, so a true value left
            // over from an earlier run cannot make a sound look loaded.
            common_assets.readyFX1 = false;
            common_assets.readyFX2 = false;
            common_assets.readyFX3 = false;
            common_assets.readyFX4 = false;
            common_assets.readyFX5 = false;
            common_assets.readyFX6 = false;
            common_assets.readyFX7 = false;
            common_assets.readyFX8 = false;
            common_assets.readyFX9 = false;
            common_assets.readyFX10 = false;
            common_assets.readyFX11 = false;
            common_assets.readyFX12 = false;
            common_assets.readyFX13 = false;
            common_assets.readyFX14 = false;
            common_assets.readyFX15 = false;
            common_assets.readyFX16 = false;


            // The timer starts here on the UI thread, at the same moment as the loading.
            fakeLoading();
        }


        @Override
        protected String doInBackground(Void... handler) {

            // Fills aleatoriosPreGemGame from aleatoriosPreGem off the UI thread, before the menu
            // opens.
            common_assets.fillRandom(common_assets.aleatoriosPreGem, common_assets.aleatoriosPreGemGame);

            common_assets.audioManager = (AudioManager) mContext.getSystemService(AUDIO_SERVICE);
            common_assets.vibrator = (Vibrator) mContext.getSystemService(VIBRATOR_SERVICE);

            //Declare our sound pool
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                createNewSoundPool();
            } else {
                createOldSoundPool();
            }

            // The listener is registered before any load call so that no completion callback is
            // missed. A flag is set whatever the status argument is.
            common_assets.SP.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // SoundPool numbers the samples from 1 in load order, so sample 1 is FX1.
                    switch (sampleId - 1){
                        case 0:
                            common_assets.readyFX1 = true;
                            break;
                        case 1:
                            common_assets.readyFX2 = true;
                            break;
                        case 2:
                            common_assets.readyFX3 = true;
                            break;
                        case 3:
                            common_assets.readyFX4 = true;
                            break;
                        case 4:
                            common_assets.readyFX5 = true;
                            break;
                        case 5:
                            common_assets.readyFX6 = true;
                            break;
                        case 6:
                            common_assets.readyFX7 = true;
                            break;
                        case 7:
                            common_assets.readyFX8 = true;
                            break;
                        case 8:
                            common_assets.readyFX9 = true;
                            break;
                        case 9:
                            common_assets.readyFX10 = true;
                            break;
                        case 10:
                            common_assets.readyFX11 = true;
                            break;
                        case 11:
                            common_assets.readyFX12 = true;
                            break;
                        case 12:
                            common_assets.readyFX13 = true;
                            break;
                        case 13:
                            common_assets.readyFX14 = true;
                            break;
                        case 14:
                            common_assets.readyFX15 = true;
                            break;
                        case 15:
                            common_assets.readyFX16 = true;
                            // soundsLoaded follows only the sixteenth sample's completion; the
                            // other fifteen flags are not checked here.
                            common_assets.soundsLoaded = true;
                            Log.i("SOUNDS","All sounds loaded");
                            break;

                    }
                }
            });


            // Makes the hardware volume keys control the music stream while this activity is in
            // front.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);



            // Load all pre-recorded sound into memory
            common_assets.FX1 = common_assets.SP.load(mContext, R.raw.fx_01, 1);
            common_assets.FX2 = common_assets.SP.load(mContext, R.raw.fx_02, 1);
            common_assets.FX3 = common_assets.SP.load(mContext, R.raw.fx_03, 1);
            common_assets.FX4 = common_assets.SP.load(mContext, R.raw.fx_04, 1);
            common_assets.FX5 = common_assets.SP.load(mContext, R.raw.fx_05, 1);
            common_assets.FX6 = common_assets.SP.load(mContext, R.raw.fx_06, 1);
            common_assets.FX7 = common_assets.SP.load(mContext, R.raw.fx_07, 1);
            common_assets.FX8 = common_assets.SP.load(mContext, R.raw.fx_08, 1);
            common_assets.FX9 = common_assets.SP.load(mContext, R.raw.fx_09, 1);
            common_assets.FX10 = common_assets.SP.load(mContext, R.raw.back_screen, 1);
            common_assets.FX11 = common_assets.SP.load(mContext, R.raw.next, 1);
            common_assets.FX12 = common_assets.SP.load(mContext, R.raw.record, 1);
            common_assets.FX13 = common_assets.SP.load(mContext, R.raw.penalty, 1);
            common_assets.FX14 = common_assets.SP.load(mContext, R.raw.tab_change, 1);
            common_assets.FX15 = common_assets.SP.load(mContext, R.raw.newlevel, 1);
            common_assets.FX16 = common_assets.SP.load(mContext, R.raw.board_player, 1);

            // The result string is passed to onPostExecute, which does not read it.
            return "OK_LOAD_ASSETS";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {


        }

        @Override
        protected void onPostExecute(String result) {

            // The loads have only been queued at this point, so the menu may open before every
            // readyFX flag is true.
            loadingSoundEnd = true;

            startMenu();
        }
    }

    /**
     * Game-usage attributes and at most 4 streams; a fifth overlapping sound makes SoundPool stop
     * one of the playing streams.
     */
    @TargetApi(21)
    protected void createNewSoundPool() {

        AudioAttributes audioAttributes = new AudioAttributes.Builder().
                setUsage(AudioAttributes.USAGE_GAME).
                setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).
                build();

        common_assets.SP = new SoundPool.Builder().
                setAudioAttributes(audioAttributes).
                setMaxStreams(4).
                build();


    }

    protected void createOldSoundPool() {
        // Same 4-stream limit on the music stream; 0 is the sample-rate converter quality
        // argument.
        common_assets.SP = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    }


    private void fakeLoading() {
        // Each call makes its own Timer, and the task cancels it after its single run.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, which ends with this task. The flag and
                // startMenu go to the UI thread, where the loader's call runs too.
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isFalseLoadingEnd = true;
                        startMenu();
                    }
                });
            }

        };
        // Fires once after splashDelay. For example, with a 3500 ms intro, startMenu is tried 3.5
        // s after the loader starts.
        timer.schedule(task, splashDelay);
    }

    public void startMenu() {

        // Called by both the timer and the loader; whichever finishes first returns here without
        // acting, and the second one does the hand-off.
        if (isFalseLoadingEnd && loadingSoundEnd) {

            //PREPARE THE BACKGROUND MUSIC
            common_assets.mp.release();
            common_assets.mp = MediaPlayer.create(this,R.raw.loop);

            // MediaPlayer.create can return null, and looping is set only on a real player.
            if (common_assets.mp != null) {
                common_assets.mp.setLooping(true);
            }

            // Current epoch milliseconds saved under timeInBackground, for later comparison with
            // bacgroundMaxTime.
            preferences.edit().putLong("timeInBackground", System.currentTimeMillis()).apply();


            // A stored value of 0 marks the first launch: it is set to 1 and 20 is passed to
            // updateSoftMoneys, so this branch runs once.
            if (cipherDataUtils.loadFirstLauchRate(mContext, preferences) == 0) {

                cipherDataUtils.updateFirstLauchRate(mContext, preferences, 1);
                cipherDataUtils.updateSoftMoneys(mContext, preferences, 20);

                Intent intent = new Intent(this, UI_Activity.class);
                startActivity(intent);

            } else {

                Intent intent = new Intent(this, UI_Activity.class);
                startActivity(intent);

            }

            // Called right after startActivity, so the switch uses the fade animations.
            overridePendingTransition(R.anim.alpha_in
                    ,R.anim.alpha_out);


            // Finishing takes the splash off the back stack, so Back from UI_Activity does not
            // return here.
            finish();

        }
    }

    private void loadSettings() {

        // The intro player is created here because its duration decides the timer length.
        common_assets.mp = MediaPlayer.create(this,R.raw.intro);

        // getDuration returns milliseconds, which fakeLoading uses directly as the delay.
        splashDelay = common_assets.mp.getDuration();

        // Both options default to true when nothing has been saved.
        common_assets.FxSounds = preferences.getBoolean("FxSounds",true);
        common_assets.Vibration = preferences.getBoolean("Vibration",true);
        // audioManager is assigned in the loader's doInBackground, which starts after this method.
        // Volume setup here runs only if an earlier run already set it.
        if (common_assets.audioManager!=null) {
        common_assets.actualVolume = common_assets.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        common_assets.maxVolume = common_assets.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        common_assets.volume = common_assets.actualVolume / common_assets.maxVolume;
        common_assets.VolumenFxSounds=common_assets.volume;
        }
        // Default vibration value is 30 when none has been saved.
        common_assets.VolumenVibration = preferences.getLong("VolumenVibration",30);


    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Must run after setContentView, since it looks up views from the splash layout.
     */
    private void loadUI() {


        loadingLogo = AnimationUtils.loadAnimation(mContext,
                R.anim.logo_loading);

        textViewLoading = (TextView)findViewById(R.id.textViewLoading);
        textViewAppTitle = (TextView)findViewById(R.id.textViewAppTitle);
        frameLayoutLogo = (FrameLayout)findViewById(R.id.frameLayoutLogoSplash);

        common_assets.loadFont(0, textViewLoading);
        common_assets.loadFont(0, textViewAppTitle);

        // Text sizes are the dimension resource multiplied by screen density and set in pixels.
        // For example, 24 × 2.0 gives 48 px.
        float textSplashLittle = getResources().getDimension(R.dimen.textSplashLittle)*
                getResources().getDisplayMetrics().density;
        float textSplashMedium= getResources().getDimension(R.dimen.textSplashMedium)*
                getResources().getDisplayMetrics().density;

        textViewLoading.setTextSize(TypedValue.COMPLEX_UNIT_PX , textSplashLittle);
        textViewAppTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX , textSplashMedium);

        // The logo animation runs while sounds load and the intro plays.
        frameLayoutLogo.startAnimation(loadingLogo);


    }
}
