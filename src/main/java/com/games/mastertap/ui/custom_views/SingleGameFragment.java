/*
 * Shows six game-mode circle buttons, highlights one as the selected mode and broadcasts each
 * selection so other components can react. onCreateView sets the context and default shared
 * preferences, then looks up the views in loadUI, restores the highlighted mode from the
 * "LastGameMode" preference and attaches one shared click listener, in that order, since each
 * later step uses fields set by the earlier ones. A click recolors the previous button, colors the
 * clicked one and rebroadcasts. activeButton and reflexActivated are the shared state, written by
 * clickSwitch, loadLastGame and enableDisableButton and read by sendSingleGameId.
 */
package com.games.mastertap.ui.custom_views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;

/**
 * Button indices 0 to 5 (Dexterity, Ascendant, TapTap, Memory, TapColor, Reflex) are the values
 * enableDisableButton switches on and the SingleGameID that is broadcast for each mode.
 */
public class SingleGameFragment extends Fragment {

    // Flags and Values
    int reflexActivated = 0;//checks to see if we are using difficult or reflex
    int lastGame=0; //Holds which mode was last selected and set
    int activeButton=0;//holds the button that is activated

    // Object Declaration
    CircleButton buttonDexterity; // 0

    CircleButton buttonAscendant; // 1

    CircleButton buttonTapTap; // 2

    CircleButton buttonMemory; // 3

    CircleButton buttonTapColor; // 4

    CircleButton buttonReflex; // 5

    /**
     * Labels under each button, given the font and pixel size set in loadUI.
     */
    TextView textViewDexterity;
    TextView textViewAscendant;
    TextView textViewMemory;
    TextView textViewTapTap;
    TextView textViewTapColor;
    TextView textViewReflex;

    /**
     * One Animation instance per button, so each can carry its own start offset.
     */
    Animation scaleIU1;
    Animation scaleIU2;
    Animation scaleIU3;
    Animation scaleIU4;
    Animation scaleIU5;
    Animation scaleIU6;

    SharedPreferences preferences;
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters: mContext must be set before the preferences and animations are loaded, and
     * loadUI must run before loadLastGame and loadClickListeners, which dereference the button
     * fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.single_game_fragment, container, false);

        // Load Context
        mContext=getActivity();

        // Load Preferences
        preferences= PreferenceManager.getDefaultSharedPreferences(mContext);

        // Load UI Elements
        loadUI(v);

        // Load Last Game
        loadLastGame();

        // Load and Set Click Listeners
        loadClickListeners();

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    private void loadClickListeners(){

        // Created One Listener for all 6 Buttons
        View.OnClickListener clickGame = new View.OnClickListener() {
            // Recolors the old button before clickSwitch colors the new one. Because
            // enableDisableButton resets reflexActivated each time, this order leaves the flag
            // describing the newly chosen button. Example: Reflex active, Dexterity clicked gives
            // disable(5) setting the flag to 1, then enable(0) setting it back to 0.
            @Override
            public void onClick(View v) {

                // Play Click Sound
                common_assets.playSound(common_assets.FX14);

                // Disable Button
                enableDisableButton(activeButton,false);

                // Switch
                clickSwitch(v.getId());
            }
        };

        // Set Listeners
        buttonDexterity.setOnClickListener(clickGame);
        buttonAscendant.setOnClickListener(clickGame);
        buttonTapTap.setOnClickListener(clickGame);
        buttonMemory.setOnClickListener(clickGame);
        buttonTapColor.setOnClickListener(clickGame);
        buttonReflex.setOnClickListener(clickGame);
    }

    /**
     * Maps a clicked view id to its button index, highlights it and stores it as activeButton,
     * then broadcasts. Only the six buttons carry this listener, so every id reaching here matches
     * a case.
     */
    private void clickSwitch(int id){

        // We Switch Through All the Possible Values
        switch(id){
            case R.id.buttonDexterity:
                enableDisableButton(0,true);
                activeButton=0;
                break;
            case R.id.buttonAscendant:
                enableDisableButton(1,true);
                activeButton=1;
                break;
            case R.id.buttonTapTap:
                enableDisableButton(2,true);
                activeButton=2;
                break;
            case R.id.buttonMemory:
                enableDisableButton(3,true);
                activeButton=3;
                break;
            case R.id.buttonTapColor:
                enableDisableButton(4,true);
                activeButton=4;
                break;
            case R.id.buttonReflex:
                enableDisableButton(5,true);
                activeButton=5;
                break;
        }

        // Send Switch
        sendSingleGameId();
    }

    private void loadUI(View v){

        // The same animation resource is loaded six times and offset by 0, 50, 100, 150, 200 and
        // 250 ms, so the buttons scale in one after another.
        scaleIU1 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
        scaleIU2 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
        scaleIU2.setStartOffset(50);
        scaleIU3 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
        scaleIU3.setStartOffset(100);
        scaleIU4 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
        scaleIU4.setStartOffset(150);
        scaleIU5 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
        scaleIU5.setStartOffset(200);
        scaleIU6 = AnimationUtils.loadAnimation(mContext, R.anim.scale_iu_effect);
        scaleIU6.setStartOffset(250);

        buttonDexterity = (CircleButton) v.findViewById(R.id.buttonDexterity);
        buttonAscendant = (CircleButton) v.findViewById(R.id.buttonAscendant);
        buttonMemory = (CircleButton) v.findViewById(R.id.buttonMemory);
        buttonTapTap = (CircleButton) v.findViewById(R.id.buttonTapTap);
        buttonTapColor = (CircleButton) v.findViewById(R.id.buttonTapColor);
        buttonReflex = (CircleButton) v.findViewById(R.id.buttonReflex);

        textViewDexterity = (TextView) v.findViewById(R.id.textViewDexterity);
        textViewAscendant = (TextView) v.findViewById(R.id.textViewAscendant);
        textViewMemory = (TextView) v.findViewById(R.id.textViewMemory);
        textViewTapTap = (TextView) v.findViewById(R.id.textViewTapTap);
        textViewTapColor = (TextView) v.findViewById(R.id.textViewTapColor);
        textViewReflex = (TextView) v.findViewById(R.id.textViewReflex);

        // Every label gets the same font selection 1 from common_assets.
        common_assets.loadFont(1, textViewDexterity);
        common_assets.loadFont(1, textViewAscendant);
        common_assets.loadFont(1, textViewMemory);
        common_assets.loadFont(1, textViewTapTap);
        common_assets.loadFont(1, textViewTapColor);
        common_assets.loadFont(1, textViewReflex);

        // The dimension in pixels is multiplied by the screen density. For example, 20 px at
        // density 2.0 gives 40 px, which is then applied as a raw pixel size so no further scaling
        // happens.
        float fontSize = getResources().getDimension(R.dimen.textSingleGameModes)*getResources().getDisplayMetrics().density;

        textViewDexterity.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        textViewAscendant.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        textViewMemory.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        textViewTapTap.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        textViewTapColor.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        textViewReflex.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        buttonDexterity.setAnimation(scaleIU1);
        buttonAscendant.setAnimation(scaleIU2);
        buttonTapTap.startAnimation(scaleIU3);
        buttonMemory.startAnimation(scaleIU4);
        buttonTapColor.startAnimation(scaleIU5);
        buttonReflex.startAnimation(scaleIU6);
    }

    /**
     * Colors one button accent when active or primary when not. Indices outside 0 to 5 change no
     * button but still clear reflexActivated.
     */
    private void enableDisableButton(int button,boolean active){

        int color=0;
        reflexActivated = 0;

        // Set the Colors
        if(active)color =  getResources().getColor(R.color.accent);
        else color =  getResources().getColor(R.color.primary);

        // We Switch Through All the Possible Values
        switch(button){
            case 0:
                buttonDexterity.setColor(color);
                break;
            case 1:
                buttonAscendant.setColor(color);
                break;
            case 2:
                buttonTapTap.setColor(color);
                break;
            case 3:
                buttonMemory.setColor(color);
                break;
            case 4:
                buttonTapColor.setColor(color);
                break;
            case 5:
                buttonReflex.setColor(color);
                reflexActivated = 1;
                break;
        }
    }

    /**
     * Reads the saved mode index, defaulting to 0 when the key is absent, highlights it, records
     * it as activeButton and broadcasts it once at startup. The preference is only read here.
     */
    private void loadLastGame() {

        // Get detail
        lastGame = preferences.getInt("LastGameMode", 0);

        // Check
        if (lastGame > 0 && lastGame < 6) {
            // Only 1 to 5 are taken as stored. 0, negative or larger values fall to Dexterity. For
            // example, a stored 5 selects Reflex with reflexActivated 1, while a stored 9 selects
            // 0.
            enableDisableButton(lastGame, true);
            activeButton=lastGame;
        } else{
            enableDisableButton(0, true);
            activeButton=0;
        }

        // Send Game
        sendSingleGameId();
    }

    /**
     * Sends an app-wide broadcast with action "SINGLE_GAME_SELECTED", carrying the selected index
     * and the 0/1 reflex flag set by the last enableDisableButton call.
     */
    private void sendSingleGameId(){
        Intent i = new Intent();
        i.setAction("SINGLE_GAME_SELECTED");
        i.putExtra("SingleGameID",activeButton);
        i.putExtra("difficultOrReflex",reflexActivated);
        mContext.sendBroadcast(i);
    }
}
