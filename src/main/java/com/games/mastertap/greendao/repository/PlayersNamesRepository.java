/*
 * Manages player rows that pair a display name with an email and an active flag, all read and
 * written through one greenDAO DAO from the shared session. Lookups by email or by active flag
 * sort by Id descending and take the first match, so the newest row wins when several share an
 * email or are active. setDefaultPlayerValues seeds an active Player1 and an inactive Player2.
 * changeActivePlayer moves the active flag between rows and creates a row through insertNewPlayer
 * when the email is unknown. changeFirstConnectionEmail rewrites the newest row that still has the
 * email "@Player1".
 */
package com.games.mastertap.greendao.repository;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.PlayersNames;
import com.games.mastertap.greendao.PlayersNamesDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class PlayersNamesRepository {
    Context context;
    DaoSession daoSession;
    PlayersNamesDao dao;

    public PlayersNamesRepository(Context context){
        this.context = context;
        daoSession = common_assets.getDaoSession(context);
        dao = daoSession.getPlayersNamesDao();
    }

    public int count(){
        return (int)dao.count();
    }

    public List<PlayersNames> getAll(){
        return dao.loadAll();
    }

    public void insertAll(List<PlayersNames> entities) {
        dao.insertInTx(entities);
    }
    public void deleteAll() {
        dao.deleteAll();
    }
    public void deleteById(long id) {
        dao.deleteByKey(id);
    }
    public void insert(PlayersNames entity) {
        dao.insert(entity);
    }
    public void update(PlayersNames entity) {
        dao.update(entity);
    }

    /**
     * Returns the newest name stored for the email. When no row has that email it falls back to
     * the newest active player's name, and it returns null only if neither query finds a row.
     */
    public String getPlayerNameByEmail(String playerEmail){
        QueryBuilder<PlayersNames> qb = dao.queryBuilder();
        List<PlayersNames> player;
        player = qb.where(PlayersNamesDao.Properties.PlayerEmail.eq(playerEmail)).orderDesc(PlayersNamesDao.Properties.Id).list();
        // fall back to the active player, using a fresh builder so the email condition is not kept
        if(player.size()<=0) player = dao.queryBuilder().where(PlayersNamesDao.Properties.ActivePlayer.eq(true)).orderDesc(PlayersNamesDao.Properties.Id).list();
        return player.size() >0 ? player.get(0).getPlayerName() : null;
    }

    /**
     * Same lookup and fallback as getPlayerNameByEmail, but it returns the whole row so that
     * changeActivePlayer can edit it and write it back.
     */
    public PlayersNames getPlayerByEmail(String playerEmail){
        QueryBuilder<PlayersNames> qb = dao.queryBuilder();
        List<PlayersNames> player;
        player = qb.where(PlayersNamesDao.Properties.PlayerEmail.eq(playerEmail)).orderDesc(PlayersNamesDao.Properties.Id).list();
        // fall back to the active player, using a fresh builder so the email condition is not kept
        if(player.size()<=0) player = dao.queryBuilder().where(PlayersNamesDao.Properties.ActivePlayer.eq(true)).orderDesc(PlayersNamesDao.Properties.Id).list();
        return player.size() >0 ? player.get(0) : null;
    }

    public PlayersNames getActivePlayer(){
        //return an entity of objet playerNames with ActivePlayer = 1;
        QueryBuilder<PlayersNames> qb = dao.queryBuilder();
        List<PlayersNames> player;
        player = qb.where(PlayersNamesDao.Properties.ActivePlayer.eq(true)).orderDesc(PlayersNamesDao.Properties.Id).list();
        // If more than one row is flagged active, the one with the highest Id is returned; with
        // none flagged the result is null.
        return player.size() >0 ? player.get(0) : null;
    }

    public void setInitialValues(String email1, String email2){
        setDefaultPlayerValues(email1,email2);
    }

    /**
     * Only Player1 is flagged active. Nothing checks for existing rows, so each call adds two
     * more.
     */
    public void setDefaultPlayerValues(String emailp1, String emailp2){
        PlayersNames playersNames = new PlayersNames();
        playersNames.setPlayerName("Player1");
        playersNames.setPlayerEmail(emailp1);
        playersNames.setActivePlayer(true);
        insert(playersNames);
        PlayersNames playersNamesP2 = new PlayersNames();
        playersNamesP2.setPlayerName("Player2");
        playersNamesP2.setPlayerEmail(emailp2);
        playersNamesP2.setActivePlayer(false);
        insert(playersNamesP2);
    }

    /**
     * Inserts an active row without clearing the flag on any other row, which is why
     * changeActivePlayer deactivates the old row before calling this.
     */
    public void insertNewPlayer(String newPlayer, String player1Email){
        PlayersNames playersNames = new PlayersNames();
        playersNames.setPlayerName(newPlayer);
        playersNames.setPlayerEmail(player1Email);
        playersNames.setActivePlayer(true);
        insert(playersNames);
    }

    /**
     * Returns false and changes nothing when no row is active or when the active row already has
     * newPlayerEmail; otherwise it switches the flag and returns true.
     */
    public boolean changeActivePlayer(String newActivePlayerName, String newPlayerEmail){
        Boolean changePlayerSuccess = false;
        QueryBuilder<PlayersNames> qb = dao.queryBuilder();
        List<PlayersNames> playersNamesList;
        playersNamesList = qb.where(PlayersNamesDao.Properties.ActivePlayer.eq(true)).orderDesc(PlayersNamesDao.Properties.Id).list();
             if(playersNamesList.size() >0){
                 PlayersNames playerToDisable = playersNamesList.get(0);
                 // still not who we want to be active
                 if(!playerToDisable.getPlayerEmail().equals(newPlayerEmail)){
                 // The old row is deactivated before getPlayerByEmail runs, so that method's
                 // active-player fallback cannot return the row just disabled.
                 playerToDisable.setActivePlayer(false);
                 update(playerToDisable);
                 PlayersNames playerToEnable = getPlayerByEmail(newPlayerEmail);
                 if(playerToEnable != null) {//we have the player on database
                   playerToEnable.setActivePlayer(true);
                   // An existing row is renamed as well, so the name passed in replaces the stored
                   // one.
                   playerToEnable.setPlayerName(newActivePlayerName);
                   update(playerToEnable);
                 } else {//the player is not on database, so is a new Player
                   insertNewPlayer(newActivePlayerName,newPlayerEmail);
                 }
                 changePlayerSuccess = true;
             } else {
                 changePlayerSuccess = false;
             }
             }

        return changePlayerSuccess;
    }

    /**
     * Renames the newest row for the email whether or not it is active, and returns false only
     * when no row has that email.
     */
    public boolean changeActivePlayerName(String newActivePlayerName, String activePlayerEmail) {
        boolean success = true;
        QueryBuilder<PlayersNames> qb = dao.queryBuilder();
        List<PlayersNames> playersNamesList;
        playersNamesList = qb.where(PlayersNamesDao.Properties.PlayerEmail.eq(activePlayerEmail))
                .orderDesc(PlayersNamesDao.Properties.Id).list();
        if(playersNamesList.size()>0){
            PlayersNames playerTorename = playersNamesList.get(0);
            playerTorename.setPlayerName(newActivePlayerName);
            update(playerTorename);
        } else {
            success = false;
        }
        return success;
    }

    public boolean changeFirstConnectionEmail(String playerEmail) {
        boolean success = true;
        QueryBuilder<PlayersNames> qb = dao.queryBuilder();
        List<PlayersNames> playersNamesList;
        // "@Player1" is matched as a literal email. Only the newest such row gets the new email,
        // and the result is false when none remains.
        playersNamesList = qb.where(PlayersNamesDao.Properties.PlayerEmail.eq("@Player1"))
                .orderDesc(PlayersNamesDao.Properties.Id).list();
        if(playersNamesList.size()>0){
            PlayersNames playerTorename = playersNamesList.get(0);
            playerTorename.setPlayerEmail(playerEmail);
            update(playerTorename);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Unlike getPlayerNameByEmail, this has no active-player fallback and returns "Player" instead
     * of null when the email is unknown.
     */
    public String getPlayernameByEmail(String email) {
        String playerName = "Player";
        QueryBuilder<PlayersNames> qb = dao.queryBuilder();
        List<PlayersNames> playersNamesList;
        playersNamesList = qb.where(PlayersNamesDao.Properties.PlayerEmail.eq(email)).orderDesc(PlayersNamesDao.Properties.Id).list();
        if(playersNamesList.size()>0){
            PlayersNames player = playersNamesList.get(0);
            playerName = player.getPlayerName();
        }
        return playerName;
    }

}
