/*
 * Shows one game-mode page for a pager: newInstance stores the page index in the arguments, and
 * onViewCreated reads it back to pick the logo and title. Indices 0 to 4 are mapped. Any other
 * index leaves the layout's own image and text. The page's button broadcasts a START_GAME_MODE
 * intent rather than starting anything itself, so whichever receiver is registered decides which
 * mode runs.
 */
package com.games.mastertap.ui.custom_views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;

/**
 * Single fragment item that holds a title of it
 * 
 */
public class ContentFragment extends Fragment {

	/**
	 * Argument key shared by newInstance and onViewCreated; both must use the same string.
	 */
	private static final String KEY_ID_ITEM = "idItem";
	
	ImageView gameLogo;
	TextView gameModeTitle;
	CircleButton circleButtonGameSelection;

	/**
	 * Passing the index through setArguments instead of a field lets it survive the fragment being
	 * recreated by the system.
	 */
	public static ContentFragment newInstance(int idItem) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_ID_ITEM, idItem);
		ContentFragment fragment = new ContentFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pager_item, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle args = getArguments();
		
		// Arguments are null when the default constructor is used directly; then no view is bound
		// and the button gets no listener.
		if (args != null) {
			gameLogo = (ImageView) view.findViewById(R.id.gameLogo);
			gameModeTitle = (TextView) view.findViewById(R.id.gameModeTitle);
			circleButtonGameSelection = (CircleButton) view
					.findViewById(R.id.circleButtonGameSelection);
			// A tap starts the mode of the page shown; UI_game_selection receives START_GAME_MODE.
			circleButtonGameSelection.setOnClickListener(v -> v.getContext().sendBroadcast(new Intent("START_GAME_MODE")));

			int option = args.getInt(KEY_ID_ITEM);
			// Index 4 shows the infinite icon with the more_games title, and unmatched indices
			// fall through without changes.
			switch (option) {
			case 0:
				gameLogo.setImageResource(R.drawable.ic_single_game_2x);
				gameModeTitle.setText(getResources().getString(
						R.string.singleGame));
				break;
			case 1:
				gameLogo.setImageResource(R.drawable.ic_copa_resistencia_2x);
				gameModeTitle.setText(getResources().getString(
						R.string.tournamentTitle));
				break;
			case 2:
				gameLogo.setImageResource(R.drawable.ic_copa_logica_2x);
				gameModeTitle.setText(getResources().getString(
						R.string.cup_logic));
				break;
			case 3:
				gameLogo.setImageResource(R.drawable.ic_copa_touch_2x);
				gameModeTitle.setText(getResources().getString(
						R.string.cup_touch));
				break;
			case 4:
				gameLogo.setImageResource(R.drawable.ic_infinite_2x);
				gameModeTitle.setText(getResources().getString(
						R.string.more_games));
				break;

			}
			
			// The font is applied before the size, and the size is textInstructionsTabs multiplied
			// by screen density, set in raw pixels.
			common_assets.loadFont(1, gameModeTitle);
			// Set Text size depending on density
			float text = this.getResources().getDimension(R.dimen.textInstructionsTabs)
					* this.getResources().getDisplayMetrics().density;
			gameModeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
		}
	}
}
