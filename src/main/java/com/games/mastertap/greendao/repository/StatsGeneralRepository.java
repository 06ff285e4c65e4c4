/*
 * Keeps one set of general game counters per player in StatsGeneral rows, keyed by the Player
 * column, which the callers here fill with an email. All reads and writes go through a greenDAO
 * DAO from the shared session. getStats returns the newest row for a player. setInitialValues and
 * changeActivePlayer create rows through setNewPlayerValues with every counter at zero.
 * changeFirstConnectionEmail moves the newest row still keyed by the fixed "@Player1" value to a
 * real email.
 */
package com.games.mastertap.greendao.repository;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.StatsGeneral;
import com.games.mastertap.greendao.StatsGeneralDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class StatsGeneralRepository {
    Context context;
    DaoSession daoSession;
    StatsGeneralDao dao;

    public StatsGeneralRepository(Context context){
        this.context = context;
        daoSession = common_assets.getDaoSession(context);
        dao = daoSession.getStatsGeneralDao();
    }

    public int count(){
        return (int)dao.count();
    }

    public List<StatsGeneral> getAll(){
        return dao.loadAll();
    }

    public void insertAll(List<StatsGeneral> entities) {
        dao.insertInTx(entities);
    }
    public void deleteAll() {
        dao.deleteAll();
    }
    public void deleteById(long id) {
        dao.deleteByKey(id);
    }
    public void insert(StatsGeneral entity) {
        dao.insert(entity);
    }
    public void update(StatsGeneral entity) {
        dao.update(entity);
    }

    /**
     * When a player has several rows, the one with the highest Id is returned; with none the
     * result is null, so callers must handle a missing row.
     */
    public StatsGeneral getStats(String activePlayer){
        QueryBuilder<StatsGeneral> qb = dao.queryBuilder();
        List<StatsGeneral> playerStatsGeneral;
        playerStatsGeneral = qb.where(StatsGeneralDao.Properties.Player.eq(activePlayer)).orderDesc(StatsGeneralDao.Properties.Id).list();
        return playerStatsGeneral.size() > 0 ? playerStatsGeneral.get(0) : null;
    }

    /**
     * Inserts a fresh row without looking for an existing one, so repeated calls leave several
     * rows, and getStats then resolves them by taking the newest.
     */
    public void setInitialValues(String activePlayerEmail){
        setNewPlayerValues(activePlayerEmail);
    }

    /**
     * Every counter is set to 0, including total play time as a long, so a new row starts with no
     * unset counter. The parameter fills the Player column that getStats searches by.
     */
    private void setNewPlayerValues(String playerName){
        StatsGeneral statsGeneral = new StatsGeneral();
        statsGeneral.setPlayer(playerName);
        statsGeneral.setTotalTimePlay(Long.valueOf(0));
        statsGeneral.setAscendants(Integer.valueOf(0));
        statsGeneral.setDexteritys(Integer.valueOf(0));
        statsGeneral.setMemorys(Integer.valueOf(0));
        statsGeneral.setTapcolors(Integer.valueOf(0));
        statsGeneral.setTaptaps(Integer.valueOf(0));
        statsGeneral.setReflex(Integer.valueOf(0));
        statsGeneral.setTournaments(Integer.valueOf(0));
        statsGeneral.setCups(Integer.valueOf(0));
        statsGeneral.setOnePlayerOneHand(Integer.valueOf(0));
        statsGeneral.setOnePlayerTwoHands(Integer.valueOf(0));
        statsGeneral.setTwoPlayers(Integer.valueOf(0));
        statsGeneral.setPvpNetWins(Integer.valueOf(0));
        statsGeneral.setRightHandWins(Integer.valueOf(0));
        statsGeneral.setLeftHandWins(Integer.valueOf(0));
        statsGeneral.setTwoPlayersWins(Integer.valueOf(0));
        insert(statsGeneral);
    }

    public boolean changeFirstConnectionEmail(String playerEmail) {
        boolean success = true;
        QueryBuilder<StatsGeneral> qb = dao.queryBuilder();
        List<StatsGeneral> statsGeneralList;
        // Matches the literal "@Player1" in the Player column and moves only the newest such row
        // to the given email. The result is false when no such row exists.
        statsGeneralList = qb.where(StatsGeneralDao.Properties.Player.eq("@Player1"))
                .orderDesc(StatsGeneralDao.Properties.Id).list();
        if(statsGeneralList.size()>0){
            StatsGeneral statsToUpdate = statsGeneralList.get(0);
            statsToUpdate.setPlayer(playerEmail);
            update(statsToUpdate);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Default stats for the new email are created only when it has no row yet. Existing rows are
     * never reassigned, and the result is always true.
     */
    public boolean changeActivePlayer(String oldActivePlayerEmail,String newActivePlayerEmail) {
        QueryBuilder<StatsGeneral> qb = dao.queryBuilder();
        List<StatsGeneral> statsGeneralsList;
        statsGeneralsList = qb.where(StatsGeneralDao.Properties.Player.eq(newActivePlayerEmail)).orderDesc(StatsGeneralDao.Properties.Id).list();
        if(statsGeneralsList.size()<=0){
        //if there are no account with this name on database, create a new account with default values

            setNewPlayerValues(newActivePlayerEmail);
        }
        return true;
    }

}
