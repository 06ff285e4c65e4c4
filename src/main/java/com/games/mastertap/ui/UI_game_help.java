/*
 * Shows a help screen as a support-library Fragment: it inflates a fixed layout, looks up its one
 * button and its text views, gives each text view a font variant and a density-derived pixel size,
 * and wires the button to open the tutorial. Calls follow the Android lifecycle: onCreate stores
 * the host activity as mContext and sets a shared timing value in common_assets, then onCreateView
 * runs loadUI before setClickListeners. The text view fields are written only in loadUI and
 * nothing reads them afterwards.
 */
package com.games.mastertap.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.ui.custom_views.CircleButton;

/**
 * <h1>Help and tutorial ui class.</h1>
 * Displays help of the application and lauches tutorial.
 */
public class UI_game_help extends Fragment {
    /**
     * Host activity captured in onCreate. The tutorial click handler builds its Intent with it,
     * which works because onCreate always runs before onCreateView attaches that handler.
     */
    Context mContext;

    /**
     * The only interactive control. It is assigned in loadUI and gets its listener in
     * setClickListeners.
     */
    CircleButton buttonLaunchTutorial;

    /**
     * Screen title. It is the only view given font variant 1, and it shares the larger title size
     * with the section headers and the tutorial label.
     */
    TextView textViewGameHelpTitleMode;
    TextView textViewGameHelpInfiniteMode;
    TextView textViewGameHelpSingleMode;
    TextView textViewGameHelpTournament;
    TextView textViewGameHelpDexterity;
    TextView textViewGameHelpAscendant;
    TextView textViewGameHelpTapTap;
    TextView textViewGameHelpMemory;
    TextView textViewGameHelpColors;
    TextView textViewGameHelpReflex;

    TextView gameOptionsHeader;
    TextView gameOptionsTutorial;

    TextView instructionsHeader;
    TextView textViewInstructions_board_2x2;
    TextView textViewInstructions_board_3x3;
    TextView textViewInstructions_board_4x4;
    TextView textViewInstructionsOnePlayer;
    TextView textViewInstructionsOnePlayerTwoHands;
    TextView textViewInstructionsTwoPlayers;
    TextView textViewInstructionsSound;
    TextView textViewInstructionsVibration;
    TextView textViewInstructionsLight;

    public UI_game_help() {
        // Required empty public constructor
    }

    /**
     * Returns a new instance with no arguments Bundle. Every value the screen shows comes from
     * resources and common_assets, not from arguments.
     */
    public static UI_game_help newInstance() {
        UI_game_help fragment = new UI_game_help();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() is non-null here because onCreate runs only after the fragment is
        // attached. The reference is kept for the click handler.
        mContext = getActivity();

        // Overwrites a static field in common_assets each time this screen is created. The
        // players-edit screen sets the same value, so changing it in one place and not the other
        // makes the two screens differ.
        common_assets.bacgroundMaxTime = 120000L;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to container
        // itself. Attaching it here would give the view a parent already, and that later add would
        // fail.
        View rootView = inflater.inflate(R.layout.activity_ui_game_help, container, false);

        // loadUI must run first, because setClickListeners dereferences buttonLaunchTutorial.
        // Until loadUI assigns that field it is null, and the call would throw
        // NullPointerException.
        loadUI(rootView);
        setClickListeners();

        return rootView;
    }

    private void setClickListeners(){
        buttonLaunchTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                common_assets.playSound(common_assets.FX11);

                // finish() only schedules the host activity to close, so startActivity on the next
                // line still runs from this attached fragment. Because the host is finished,
                // pressing back from the tutorial does not return to this screen.
                getActivity().finish();
                // The Intent is built with mContext, the host activity stored in onCreate.
                startActivity(new Intent(mContext, UI_game_tutorial.class));
            }
        });
    }

    /**
     * Looks up every view by id from the inflated root, then applies fonts, then sizes. The casts
     * assume each id names a CircleButton or a TextView. An id missing from the layout yields
     * null, and the setTextSize call on that view then throws NullPointerException.
     */
    private void loadUI(View rootView) {
        buttonLaunchTutorial = (CircleButton) rootView.findViewById(R.id.buttonLaunchTutorial);
        textViewGameHelpTitleMode = (TextView) rootView.findViewById(R.id.textViewGameHelpTitleMode);
        textViewGameHelpInfiniteMode = (TextView) rootView.findViewById(R.id.textViewGameHelpInfiniteMode);
        textViewGameHelpSingleMode = (TextView) rootView.findViewById(R.id.textViewGameHelpSingleMode);
        textViewGameHelpTournament = (TextView) rootView.findViewById(R.id.textViewGameHelpTournament);
        textViewGameHelpDexterity = (TextView) rootView.findViewById(R.id.textViewGameHelpDexterity);
        textViewGameHelpAscendant = (TextView) rootView.findViewById(R.id.textViewGameHelpAscendant);
        textViewGameHelpTapTap = (TextView) rootView.findViewById(R.id.textViewGameHelpTapTap);
        textViewGameHelpMemory = (TextView) rootView.findViewById(R.id.textViewGameHelpMemory);
        textViewGameHelpColors = (TextView) rootView.findViewById(R.id.textViewGameHelpColors);
        textViewGameHelpReflex = (TextView) rootView.findViewById(R.id.textViewGameHelpReflex);

        gameOptionsHeader = (TextView) rootView.findViewById(R.id.gameOptionsHeader);
        gameOptionsTutorial = (TextView) rootView.findViewById(R.id.gameOptionsTutorial);

        instructionsHeader = (TextView) rootView.findViewById(R.id.instructionsHeader);
        textViewInstructions_board_2x2 = (TextView) rootView.findViewById(R.id.textViewInstructions_board_2x2);
        textViewInstructions_board_3x3 = (TextView) rootView.findViewById(R.id.textViewInstructions_board_3x3);
        textViewInstructions_board_4x4 = (TextView) rootView.findViewById(R.id.textViewInstructions_board_4x4);
        textViewInstructionsOnePlayer = (TextView) rootView.findViewById(R.id.textViewInstructionsOnePlayer);
        textViewInstructionsOnePlayerTwoHands = (TextView) rootView.findViewById(R.id.textViewInstructionsOnePlayerTwoHands);
        textViewInstructionsTwoPlayers = (TextView) rootView.findViewById(R.id.textViewInstructionsTwoPlayers);
        textViewInstructionsSound = (TextView) rootView.findViewById(R.id.textViewInstructionsSound);
        textViewInstructionsVibration = (TextView) rootView.findViewById(R.id.textViewInstructionsVibration);
        textViewInstructionsLight = (TextView) rootView.findViewById(R.id.textViewInstructionsLight);

        //  set fonts and set font sizes
        common_assets.loadFont(1, textViewGameHelpTitleMode);
        // Every other text view on the screen gets font variant 0.
        common_assets.loadFont(0, textViewGameHelpTournament);
        common_assets.loadFont(0, textViewGameHelpSingleMode);
        common_assets.loadFont(0, textViewGameHelpInfiniteMode);
        common_assets.loadFont(0, textViewGameHelpDexterity);
        common_assets.loadFont(0, textViewGameHelpAscendant);
        common_assets.loadFont(0, textViewGameHelpTapTap);
        common_assets.loadFont(0, textViewGameHelpMemory);
        common_assets.loadFont(0, textViewGameHelpColors);
        common_assets.loadFont(0, textViewGameHelpReflex);

        common_assets.loadFont(0, gameOptionsHeader);
        common_assets.loadFont(0, gameOptionsTutorial);

        common_assets.loadFont(0, instructionsHeader);
        common_assets.loadFont(0, textViewInstructions_board_2x2);
        common_assets.loadFont(0, textViewInstructions_board_3x3);
        common_assets.loadFont(0, textViewInstructions_board_4x4);
        common_assets.loadFont(0, textViewInstructionsOnePlayer);
        common_assets.loadFont(0, textViewInstructionsOnePlayerTwoHands);
        common_assets.loadFont(0, textViewInstructionsTwoPlayers);
        common_assets.loadFont(0, textViewInstructionsSound);
        common_assets.loadFont(0, textViewInstructionsVibration);
        common_assets.loadFont(0, textViewInstructionsLight);

        // The dimensions are declared in px, so getDimension leaves them unscaled and the density
        // is their only scaling. For example, 20px at density 2.0 gives 40 px.
        float fontScale = getResources().getDimension(R.dimen.textTitles) * this.getResources().getDisplayMetrics().density;
        // Smaller size for the mode and instruction items. It is derived the same way as the title
        // size, from a second px dimension.
        float fontScaleGameModes = getResources().getDimension(R.dimen.textStaticsAndHelpItems) * this.getResources().getDisplayMetrics().density;

        // COMPLEX_UNIT_PX keeps the already density-scaled value from being scaled again. With the
        // default sp unit, a value of 40 at density 2.0 and font scale 1.0 would render at 80 px.
        textViewGameHelpTitleMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale);
        textViewGameHelpTournament.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewGameHelpSingleMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewGameHelpInfiniteMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewGameHelpDexterity.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewGameHelpAscendant.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewGameHelpTapTap.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewGameHelpMemory.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewGameHelpColors.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewGameHelpReflex.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);

        // The options header and the tutorial label both use the title size, not the item size.
        gameOptionsHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale);
        gameOptionsTutorial.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale);

        // In the instructions section, the header uses the title size, and each board-size,
        // player-setup and feedback item uses the item size.
        instructionsHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale);
        textViewInstructions_board_2x2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewInstructions_board_3x3.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewInstructions_board_4x4.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewInstructionsOnePlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewInstructionsOnePlayerTwoHands.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewInstructionsTwoPlayers.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewInstructionsSound.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewInstructionsVibration.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
        textViewInstructionsLight.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleGameModes);
    }

    /**
     * The three lifecycle overrides only call super and add no behavior of their own. All setup
     * for this screen happens in onCreate and onCreateView.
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
}
