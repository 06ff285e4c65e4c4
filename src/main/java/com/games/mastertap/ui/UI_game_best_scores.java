/*
 * Shows the local best scores for the game mode and difficulty held in UI_Activity's static
 * fields, and opens the matching Google Play Games leaderboard when the round button is tapped.
 * onCreateView inflates a list layout and a separate header layout. loadUI binds and sizes the
 * header's text views, and loadContent reads the rows for the current mode, fills the shared
 * records list, writes the mode title and stores the global leaderboard id. The header and a
 * RecordsListAdapter over records are then attached to the list. The click listener reads the
 * leaderboard id that loadContent stored, so it depends on onCreateView having run first.
 */
package com.games.mastertap.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.LeaderboardAscendent;
import com.games.mastertap.greendao.LeaderboardDexterity;
import com.games.mastertap.greendao.LeaderboardLogicCup;
import com.games.mastertap.greendao.LeaderboardMemory;
import com.games.mastertap.greendao.LeaderboardReflex;
import com.games.mastertap.greendao.LeaderboardTapColors;
import com.games.mastertap.greendao.LeaderboardTapTap;
import com.games.mastertap.greendao.LeaderboardTouchCup;
import com.games.mastertap.greendao.LeaderboardTournament;
import com.games.mastertap.greendao.repository.LeaderboardAscendentRepository;
import com.games.mastertap.greendao.repository.LeaderboardDexterityRepository;
import com.games.mastertap.greendao.repository.LeaderboardLogicCupRepository;
import com.games.mastertap.greendao.repository.LeaderboardMemoryRepository;
import com.games.mastertap.greendao.repository.LeaderboardReflexRepository;
import com.games.mastertap.greendao.repository.LeaderboardTapColorRepository;
import com.games.mastertap.greendao.repository.LeaderboardTapTapRepository;
import com.games.mastertap.greendao.repository.LeaderboardTouchCupRepository;
import com.games.mastertap.greendao.repository.LeaderboardTournamentRepository;
import com.games.mastertap.ui.custom_views.CircleButton;
import com.games.mastertap.ui.custom_views.ItemRecord;
import com.games.mastertap.ui.custom_views.RecordsListAdapter;
import com.google.android.gms.games.Games;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class UI_game_best_scores extends Fragment {

    /**
     * Set in onCreate and used later by loadContent and the list adapter, so it relies on Fragment
     * calling onCreate before onCreateView.
     */
    Context mContext;
    TextView textViewGameBestScoresTitleMode, localBestScoresHeader,globalBestScoresHeader,bestScoreGameMode;
    CircleButton globarlRecords;
    ListView listView;
    /**
     * One repository field per mode. loadContent creates only the one matching
     * UI_Activity.gameMode, so the others stay null for the life of the fragment.
     */
    LeaderboardDexterityRepository leaderboardDexterityRepository;
    LeaderboardAscendentRepository leaderboardAscendentRepository;
    LeaderboardTapTapRepository leaderboardTapTapRepository;
    LeaderboardMemoryRepository leaderboardMemoryRepository;
    LeaderboardTapColorRepository leaderboardTapColorRepository;
    LeaderboardReflexRepository leaderboardReflexRepository;
    LeaderboardTournamentRepository leaderboardTournamentRepository;
    LeaderboardLogicCupRepository leaderboardLogicCupRepository;
    LeaderboardTouchCupRepository leaderboardTouchCupRepository;
    /**
     * Written by loadContent from the mode and difficulty, and read by the click listener as the
     * leaderboard id passed to Games.Leaderboards.
     */
    String globalLeaderBoard="";

    /**
     * Sets no arguments Bundle; the mode and difficulty shown come from UI_Activity's static
     * fields at the moment the view is built.
     */
    public static UI_game_best_scores newInstance(){
        UI_game_best_scores bestScores = new UI_game_best_scores();
        return bestScores;
    }

    /**
     * Filled by loadContent and handed to RecordsListAdapter, which shows one row per ItemRecord
     * in the order they were added.
     */
    ArrayList<ItemRecord> records = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Writes shared static state in common_assets each time this fragment is created.
        common_assets.bacgroundMaxTime = 120000;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent because it is attached to the list as a header view, not to the
        // fragment container.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.activity_ui_game_best_scores, null);

        // attachToRoot is false because the fragment returns this view and the framework adds it
        // to container itself.
        View viewList = inflater.inflate(R.layout.activity_ui_game_list_scores, container, false);
        listView = (ListView)viewList.findViewById(R.id.listRecords);
        // loadUI must run before loadContent, which writes its title into bestScoreGameMode and
        // would fail on a null field otherwise.
        loadUI(view);
        loadContent();

        // The header is added before setAdapter, which older Android versions require for ListView
        // headers; it then scrolls together with the score rows.
        listView.addHeaderView(view);
        listView.setAdapter(new RecordsListAdapter(records, mContext));
        globarlRecords = (CircleButton) view.findViewById(R.id.buttonGlobalLeaderBoard);

        loadClickListener();

        return viewList;
    }

    private void loadClickListener() {

        globarlRecords.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The Play Games client is checked both for existence and for connection before an
                // intent is built from it.
                if(UI_Activity.getClient()!= null && UI_Activity.getClient().isConnected()){
                    // Request code passed back with the result of the leaderboard screen.
                    int REQUEST_LEADERBOARD = 0;
                    // Uses the leaderboard id chosen by loadContent for the current mode and
                    // difficulty.
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(UI_Activity.getClient(), globalLeaderBoard), REQUEST_LEADERBOARD);
                }else{
                    // Without a connected client, an error dialog is shown instead of the
                    // leaderboard.
                    common_assets.gplayErrorDialog(getActivity());
                }
            }
        });
    }

    /**
     * Formats a duration in milliseconds as seconds and milliseconds. For example, 12345 gives
     * "12,345''", and 65432 gives "65,432''": the whole seconds are counted apart from the
     * pattern, whose "SSS" is the milliseconds within a second.
     */
    private String transformTime(long time) {

        // A new formatter is built on each call; only the millisecond field is taken from it, and
        // the whole seconds are added in front.
        DateFormat outFormat = new SimpleDateFormat(",SSS", Locale.getDefault());

        Date dR= new Date(time);

        // The division is on a long, so it drops the fraction. For example, 999 gives 0 seconds
        // and the result "0,999''".
        String result = dR.getTime() / 1000 + outFormat.format(dR) + "''";

        return result;
    }

    private void loadContent() {

        // Record dates are shown as day-month-year with two-digit day and month.
        DateFormat outFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Resources res=mContext.getResources();
        // The default covers difficulty values outside 0–2, which keep the " 2x2" suffix. For
        // example, difficulty 1 gives " 3x3", so mode 0 shows the mode string, a space, the
        // dexterity title and " 3x3".
        String difficultyTitle=" 2x2";
        switch (UI_Activity.gameDifficult) {
            case 0:
                difficultyTitle=" 2x2";
                break;
            case 1:
                difficultyTitle=" 3x3";
                break;
            case 2:
                difficultyTitle=" 4x4";
                break;
        }

        // Each case builds its own repository, adds one ItemRecord per returned row, sets the mode
        // title and then picks the leaderboard id from the difficulty. A mode value with no case
        // adds no rows and leaves the title and globalLeaderBoard as they were.
        switch (UI_Activity.gameMode) {

            case 0:

                leaderboardDexterityRepository = new LeaderboardDexterityRepository(mContext);

                // Modes whose scores are shown as time use the ASC query; the two modes shown as
                // taps (2 and 4) use DESC. The list keeps whatever order the repository returns.
                for (LeaderboardDexterity item: leaderboardDexterityRepository.getAllInOrderASC(UI_Activity.gameMode, UI_Activity.gameDifficult)){

                    // Copies the row's timestamp into a fresh Date before formatting it with the
                    // day-month-year pattern.
                    Date dateToFormat = new Date(item.getDate().getTime());
                    // The score is shown through transformTime. For example, 3050 gives "3,050''".
                    records.add(new ItemRecord(item.getPlayer(), outFormat.format(dateToFormat),transformTime(item.getScore())));
                }
                bestScoreGameMode.setText(res.getString(R.string.mode) + " " +res.getString(R.string.dexteryTitle) + difficultyTitle);
                // The same inner switch appears in every grid-based case. A difficulty outside 0–2
                // leaves globalLeaderBoard at its previous value.
                switch(UI_Activity.gameDifficult){
                    case 0:
                        globalLeaderBoard=res.getString(R.string.leaderboard_dexterity_2x2);
                        break;
                    case 1:
                        globalLeaderBoard=res.getString(R.string.leaderboard_dexterity_3x3);
                        break;
                    case 2:
                        globalLeaderBoard=res.getString(R.string.leaderboard_dexterity_4x4);
                        break;
                }
                break;
            case 1:
                leaderboardAscendentRepository= new LeaderboardAscendentRepository(mContext);
                for (LeaderboardAscendent item : leaderboardAscendentRepository.getAllInOrderASC(UI_Activity.gameMode, UI_Activity.gameDifficult)){

                    Date dateToFormat = new Date(item.getDate().getTime());
                    records.add(new ItemRecord(item.getPlayer(), outFormat.format(dateToFormat),transformTime(item.getScore())));
                }

                bestScoreGameMode.setText(res.getString(R.string.mode) + " " +res.getString(R.string.ascendentTitle)+ difficultyTitle);
                switch(UI_Activity.gameDifficult){
                    case 0:
                        globalLeaderBoard=res.getString(R.string.leaderboard_ascendant_2x2);
                        break;
                    case 1:
                        globalLeaderBoard=res.getString(R.string.leaderboard_ascendant_3x3);
                        break;
                    case 2:
                        globalLeaderBoard=res.getString(R.string.leaderboard_ascendant_4x4);
                        break;
                }
                break;
            case 2:
                leaderboardTapTapRepository= new LeaderboardTapTapRepository(mContext);
                // Queried with DESC, unlike the time-based modes above.
                for (LeaderboardTapTap item : leaderboardTapTapRepository.getAllInOrderDESC(UI_Activity.gameMode, UI_Activity.gameDifficult)){

                    Date dateToFormat = new Date(item.getDate().getTime());
                    // The score is shown as a plain number followed directly by the taps string.
                    // For example, 42 becomes "42" plus that string, with no separator added by
                    // the code.
                    records.add(new ItemRecord(item.getPlayer(), outFormat.format(dateToFormat),item.getScore().toString()+ getResources().getString(R.string.taps)));
                }
                bestScoreGameMode.setText(res.getString(R.string.mode) + " " +res.getString(R.string.tapTapTitle)+ difficultyTitle);
                switch(UI_Activity.gameDifficult){
                    case 0:
                        globalLeaderBoard=res.getString(R.string.leaderboard_taptap_2x2);
                        break;
                    case 1:
                        globalLeaderBoard=res.getString(R.string.leaderboard_taptap_3x3);
                        break;
                    case 2:
                        globalLeaderBoard=res.getString(R.string.leaderboard_taptap_4x4);
                        break;
                }
                break;
            case 3:
                leaderboardMemoryRepository= new LeaderboardMemoryRepository(mContext);
                for (LeaderboardMemory item : leaderboardMemoryRepository.getAllInOrderASC(UI_Activity.gameMode, UI_Activity.gameDifficult)){

                    Date dateToFormat = new Date(item.getDate().getTime());
                    records.add(new ItemRecord(item.getPlayer(), outFormat.format(dateToFormat),transformTime(item.getScore())));
                }
                bestScoreGameMode.setText(res.getString(R.string.mode) + " " +res.getString(R.string.memoryTitle)+ difficultyTitle);
                switch(UI_Activity.gameDifficult){
                    case 0:
                        globalLeaderBoard=res.getString(R.string.leaderboard_memory_2x2);
                        break;
                    case 1:
                        globalLeaderBoard=res.getString(R.string.leaderboard_memory_3x3);
                        break;
                    case 2:
                        globalLeaderBoard=res.getString(R.string.leaderboard_memory_4x4);
                        break;
                }
                break;
            case 4:
                leaderboardTapColorRepository= new LeaderboardTapColorRepository(mContext);
                // Same DESC query and tap formatting as mode 2.
                for (LeaderboardTapColors item : leaderboardTapColorRepository.getAllInOrderDESC(UI_Activity.gameMode, UI_Activity.gameDifficult)){

                    Date dateToFormat = new Date(item.getDate().getTime());
                    records.add(new ItemRecord(item.getPlayer(), outFormat.format(dateToFormat),item.getScore().toString()+ getResources().getString(R.string.taps)));
                }
                bestScoreGameMode.setText(res.getString(R.string.mode) + " " +res.getString(R.string.tapColorsTitle)+ difficultyTitle);
                switch(UI_Activity.gameDifficult){
                    case 0:
                        globalLeaderBoard=res.getString(R.string.leaderboard_tapcolors_2x2);
                        break;
                    case 1:
                        globalLeaderBoard=res.getString(R.string.leaderboard_tapcolors_3x3);
                        break;
                    case 2:
                        globalLeaderBoard=res.getString(R.string.leaderboard_tapcolors_4x4);
                        break;
                }
                break;
                // Unlike the other cases, the title is set after the inner switch, because that
                // switch replaces difficultyTitle.
                case 5:
                    leaderboardReflexRepository= new LeaderboardReflexRepository(mContext);
                    for (LeaderboardReflex item : leaderboardReflexRepository.getAllInOrderASC(UI_Activity.gameMode, UI_Activity.gameDifficult)){

                        Date dateToFormat = new Date(item.getDate().getTime());
                        records.add(new ItemRecord(item.getPlayer(), outFormat.format(dateToFormat),transformTime(item.getScore())));
                    }
                // In reflex mode the difficulty selects the stimulus type instead of the grid size
                switch (UI_Activity.gameDifficult) {
                    case 0:
                        difficultyTitle= " "+getString(R.string.soundTitle);
                        globalLeaderBoard=res.getString(R.string.leaderboard_sound_reflexes);
                        break;
                    case 1:
                        difficultyTitle= " "+getString(R.string.vibrationTitle);
                        globalLeaderBoard=res.getString(R.string.leaderboard_vibration_reflexes);
                        break;
                    case 2:
                        difficultyTitle= " "+getString(R.string.lightTitle);
                        globalLeaderBoard=res.getString(R.string.leaderboard_light_reflexes);
                        break;
                }
                // Runs after the switch, so it uses the stimulus suffix. For example, difficulty 1
                // gives the mode string, the reflex title, a space and the vibration string. A
                // difficulty outside 0–2 keeps the earlier grid suffix.
                bestScoreGameMode.setText(res.getString(R.string.mode) + " " +res.getString(R.string.reflexTitle)+ difficultyTitle);
                break;
            case 6:
                leaderboardTournamentRepository= new LeaderboardTournamentRepository(mContext);
                // Tournament rows are read in ascending order and shown as times, like the other
                // time-based modes.
                for (LeaderboardTournament item : leaderboardTournamentRepository.getAllInOrderASC(UI_Activity.gameMode, UI_Activity.gameDifficult)){
                    Date dateToFormat = new Date(item.getDate().getTime());
                    records.add(new ItemRecord(item.getPlayer(), outFormat.format(dateToFormat),transformTime(item.getScore())));
                }
                bestScoreGameMode.setText(res.getString(R.string.mode) + " " +res.getString(R.string.tournamentTitle)+ difficultyTitle);
                switch(UI_Activity.gameDifficult){
                    case 0:
                        globalLeaderBoard=res.getString(R.string.leaderboard_tournament_2x2);
                        break;
                    case 1:
                        globalLeaderBoard=res.getString(R.string.leaderboard_tournament_3x3);
                        break;
                    case 2:
                        globalLeaderBoard=res.getString(R.string.leaderboard_tournament_4x4);
                        break;
                }
                break;

            // The cup modes keep the grid-size suffix from the first switch and follow the same
            // read, title and leaderboard steps as the grid-based cases.
            case 8:
                leaderboardLogicCupRepository= new LeaderboardLogicCupRepository(mContext);
                for (LeaderboardLogicCup item : leaderboardLogicCupRepository.getAllInOrderASC(UI_Activity.gameMode, UI_Activity.gameDifficult)){
                    Date dateToFormat = new Date(item.getDate().getTime());
                    records.add(new ItemRecord(item.getPlayer(), outFormat.format(dateToFormat),transformTime(item.getScore())));
                }
                bestScoreGameMode.setText(res.getString(R.string.mode) + " " +res.getString(R.string.cup_logic)+ difficultyTitle);
                switch(UI_Activity.gameDifficult){
                    case 0:
                        globalLeaderBoard=res.getString(R.string.leaderboard_logic_cup_2x2);
                        break;
                    case 1:
                        globalLeaderBoard=res.getString(R.string.leaderboard_logic_cup_3x3);
                        break;
                    case 2:
                        globalLeaderBoard=res.getString(R.string.leaderboard_logic_cup_4x4);
                        break;
                }
                break;
            case 9:
                // Same steps as case 8, using the touch cup repository and its leaderboard ids.
                leaderboardTouchCupRepository= new LeaderboardTouchCupRepository(mContext);
                for (LeaderboardTouchCup item : leaderboardTouchCupRepository.getAllInOrderASC(UI_Activity.gameMode, UI_Activity.gameDifficult)){
                    Date dateToFormat = new Date(item.getDate().getTime());
                    records.add(new ItemRecord(item.getPlayer(), outFormat.format(dateToFormat),transformTime(item.getScore())));
                }
                bestScoreGameMode.setText(res.getString(R.string.mode) + " " +res.getString(R.string.cup_touch)+ difficultyTitle);
                switch(UI_Activity.gameDifficult){
                    case 0:
                        globalLeaderBoard=res.getString(R.string.leaderboard_touch_cup_2x2);
                        break;
                    case 1:
                        globalLeaderBoard=res.getString(R.string.leaderboard_touch_cup_3x3);
                        break;
                    case 2:
                        globalLeaderBoard=res.getString(R.string.leaderboard_touch_cup_4x4);
                        break;
                }
                break;
        }
    }

    /**
     * Binds the four header text views from the inflated header, gives them fonts through
     * common_assets and sets one shared text size. The bound fields must be in place before
     * loadContent writes the mode title.
     */
    private void loadUI(View view) {

        textViewGameBestScoresTitleMode = (TextView) view.findViewById(R.id.textViewGameBestScoresTitleMode);
        localBestScoresHeader=(TextView) view.findViewById(R.id.localBestScoresHeader);
        globalBestScoresHeader=(TextView) view.findViewById(R.id.globalBestScoresHeader);
        bestScoreGameMode=(TextView) view.findViewById(R.id.bestScoreGameMode);

        // The title view gets font index 1 and the three other headers get index 0.
        common_assets.loadFont(1, textViewGameBestScoresTitleMode);
        common_assets.loadFont(0, localBestScoresHeader);
        common_assets.loadFont(0, globalBestScoresHeader);
        common_assets.loadFont(0, bestScoreGameMode);

        // The dimension is declared in px, so getDimension leaves it unscaled and the density is
        // its only scaling. For example, 20px at density 2.0 gives 40 px.
        float text= getResources().getDimension(R.dimen.textTitles) * getResources().getDisplayMetrics().density;

        // COMPLEX_UNIT_PX stops TextView from scaling the already density-multiplied value a
        // second time as sp.
        textViewGameBestScoresTitleMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
        localBestScoresHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
        globalBestScoresHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
        bestScoreGameMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
    }

    /**
     * This override, onDestroy and onPause only call the superclass. The records and title are
     * built only in onCreateView, so resuming the fragment does not reload them from the
     * repositories.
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
