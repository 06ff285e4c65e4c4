package com.games.mastertap.googlePlayGames;

import android.support.v4.app.Fragment;

/**
 * The saved-games screen that UI_Activity.changeUiFragment("savedGames") would show. Nothing in
 * the app opens it, so it has no content.
 */
public class play_games_save extends Fragment {

    public static play_games_save newInstance() {
        return new play_games_save();
    }
}
