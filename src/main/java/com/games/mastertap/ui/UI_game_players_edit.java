/*
 * Lets the user rename the two players. The screen inflates its layout, fills two text fields with
 * the names stored for the player 1 and player 2 emails held in common_assets, and on save writes
 * both fields back. It then asks the hosting UI_Activity to switch to the settings fragment.
 * onCreate stores the host as mContext before onCreateView runs, and loadUI must precede
 * loadClickListeners because the latter uses the fields and button that loadUI assigns.
 */
package com.games.mastertap.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.repository.PlayersNamesRepository;
import com.games.mastertap.ui.custom_views.CircleButton;

/**
 * <h1>Edit players dialog ui class.</h1>
 * Edits player names.
 */
public class UI_game_players_edit extends Fragment {
    Context mContext;

    CircleButton buttonSavePlayersNames;

    TextView textViewGamePlayersTitleMode;

    EditText editTextPlayer1;
    EditText editTextPlayer2;

    TextView textViewEditPlayerDesciption;

    PlayersNamesRepository playersNamesRepository;

    public UI_game_players_edit() {
        // Required empty public constructor
    }

    public static UI_game_players_edit newInstance() {
        UI_game_players_edit fragment = new UI_game_players_edit();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for the name lookups and the saves, each of which takes this context.
        mContext = getActivity();

        // Same shared value that the help screen sets when it is created.
        common_assets.bacgroundMaxTime = 120000L;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_ui_game_players_edit, container, false);

        loadUI(rootView);
        loadClickListeners();

        return rootView;
    }

    /**
     * Besides attaching the save listener, fills both fields every time the view is created. The
     * names are looked up through the two emails stored in common_assets.
     */
    private void loadClickListeners() {
        editTextPlayer1.setText(common_assets.getPlayerNameByEmail(mContext, common_assets.emailPlayer1));
        editTextPlayer2.setText(common_assets.getPlayerNameByEmail(mContext, common_assets.emailPlayer2));

        buttonSavePlayersNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both texts are passed exactly as typed, with no trimming or checks here. Player
                // 1's text goes through the active-player setter and player 2's through its own
                // setter.
                common_assets.changeActivePlayerName(mContext, editTextPlayer1.getText().toString());
                common_assets.changePlayer2Name(mContext, editTextPlayer2.getText().toString());

                // After saving, plays FX11 and returns to the settings fragment through the host.
                // The cast below throws ClassCastException if the host is not a UI_Activity.
                common_assets.playSound(common_assets.FX11);

                ((UI_Activity) getActivity()).changeUiFragment("settings", 0);
            }
        });
    }

    private void loadUI(View rootView) {
        buttonSavePlayersNames = (CircleButton) rootView.findViewById(R.id.buttonSavePlayersNames);
        textViewGamePlayersTitleMode = (TextView) rootView.findViewById(R.id.textViewGamePlayersTitleMode);

        editTextPlayer1 = (EditText) rootView.findViewById(R.id.editTextPlayer1);
        editTextPlayer2 = (EditText) rootView.findViewById(R.id.editTextPlayer2);
        textViewEditPlayerDesciption = (TextView) rootView.findViewById(R.id.textViewEditPlayerDesciption);

        //  set fonts and set font sizes
        common_assets.loadFont(1, textViewGamePlayersTitleMode);
        common_assets.loadFont(0, textViewEditPlayerDesciption);

        common_assets.loadFont(0, editTextPlayer1);
        common_assets.loadFont(0, editTextPlayer2);

        // As on the help screen, the px dimension is scaled by density once. For example, 16px at
        // density 3.0 gives 48 px.
        float fontScale = getResources().getDimension(R.dimen.textTitles) * this.getResources().getDisplayMetrics().density;
        // Item size for the description and both input fields, taken from the smaller px
        // dimension.
        float fontScaleSmall = getResources().getDimension(R.dimen.textStaticsAndHelpItems) * this.getResources().getDisplayMetrics().density;

        textViewGamePlayersTitleMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale);
        // Both fields use px units so the density-scaled size is not scaled a second time.
        editTextPlayer1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleSmall);
        editTextPlayer2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleSmall);

        textViewEditPlayerDesciption.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleSmall);
    }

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
