/*
 * Wraps the greenDAO StatsModePoints DAO, taken from the shared session in common_assets, to read
 * and write per-player statistics rows keyed by a player email string. Lookups sort matching rows
 * by descending id and take the first, so getStats, changeFirstConnectionEmail and
 * changeActivePlayer all act on the newest row for a player. New rows are built by
 * setNewPlayerValues with zeroed counters and inserted at once. setInitialValues always creates
 * such a row, while changeActivePlayer creates one only when the email has none yet.
 */
package com.games.mastertap.greendao.repository;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.StatsModePoints;
import com.games.mastertap.greendao.StatsModePointsDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class StatsModePointsRepository {

    StatsModePointsDao dao;
    DaoSession daoSession;
    Context context;

    public StatsModePointsRepository(Context context) {
        this.context = context;
        daoSession = common_assets.getDaoSession(context);
        dao = daoSession.getStatsModePointsDao();
    }

    // Main player methods
    public int count() {
        // The DAO returns a long row count; the cast truncates any count above Integer.MAX_VALUE.
        return (int)dao.count();
    }

    public List<StatsModePoints> getAll() {
        return dao.loadAll();
    }

    public void insertAll(List<StatsModePoints> entities) {
        // insertInTx writes the whole list in one transaction, so a failure part-way leaves none
        // of the list inserted.
        dao.insertInTx(entities);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    public void insert(StatsModePoints entity) {
        dao.insert(entity);
    }

    public void update(StatsModePoints entity) {
        dao.update(entity);
    }

    /**
     * With several rows for one email, for example ids 3 and 7, descending id order returns the
     * row with id 7; an email with no rows yields null, which callers must check.
     */
    public StatsModePoints getStats(String playerEmail) {
        QueryBuilder<StatsModePoints> qb = dao.queryBuilder();
        List<StatsModePoints> playerStatsModePoints =
            qb.where(StatsModePointsDao.Properties.Player.eq(playerEmail))
                .orderDesc(StatsModePointsDao.Properties.Id)
                .list();
        if (playerStatsModePoints.size() > 0) {
            return playerStatsModePoints.get(0);
        } else {
            return null;
        }
    }

    /**
     * No lookup happens first, so calling this for an email that already has a row adds a second
     * one, and getStats then returns the newer, zeroed row.
     */
    public void setInitialValues(String playerEmail) {
        setNewPlayerValues(playerEmail);
    }

    private void setNewPlayerValues(String playerEmail) {
        StatsModePoints statsModePoints = new StatsModePoints();
        statsModePoints.setPlayer(playerEmail);
        statsModePoints.setSync(true);
        statsModePoints.setTotalPoints(0);
        // A new player starts at level 0, with 10000 as the next-level value and the sync flag set
        // to true.
        statsModePoints.setNextLevel(10000);
        statsModePoints.setCurrentLevel(0);

        // Achievements
        statsModePoints.setFiveStarsAchievement(0);
        statsModePoints.setWebAchievement(0);
        statsModePoints.setTwitterAchievement(0);
        statsModePoints.setFacebookAchievement(0);
        statsModePoints.setAboutAchievement(0);

        //Single mode
        statsModePoints.setChallenges(0);
        statsModePoints.setSingleGame(0);

        //Multiplayer mode
        statsModePoints.setChallenges(0);
        statsModePoints.setCups(0);
        statsModePoints.setTournaments(0);

        //Leadership Achievements
        statsModePoints.setAscendantEasy(0);
        statsModePoints.setAscendantMedium(0);
        statsModePoints.setAscendantHard(0);
        statsModePoints.setDexterityEasy(0);
        statsModePoints.setDexterityMedium(0);
        statsModePoints.setDexterityHard(0);
        statsModePoints.setMemoryEasy(0);
        statsModePoints.setMemoryMedium(0);
        statsModePoints.setMemoryHard(0);
        statsModePoints.setReflexEasy(0);
        statsModePoints.setReflexMedium(0);
        statsModePoints.setReflexHard(0);
        statsModePoints.setTapTapEasy(0);
        statsModePoints.setTapTapMedium(0);
        statsModePoints.setTapTapHard(0);
        statsModePoints.setTapColorEasy(0);
        statsModePoints.setTapColorMedium(0);
        statsModePoints.setTapColorHard(0);

        //Multiplayer Progression
        statsModePoints.setTotalMatchsCups(0);
        statsModePoints.setTotalMatchsTournaments(0);
        statsModePoints.setTotalMatchs(0);
        statsModePoints.setTotalMatchsChallenges(0);
        
        // The built entity is inserted immediately and not returned, so callers read it back with
        // getStats.
        this.insert(statsModePoints);
    }

    //First connection
    public boolean changeFirstConnectionEmail(String emailPlayer1) {
        boolean found = true;

        QueryBuilder<StatsModePoints> qb = dao.queryBuilder();
        List<StatsModePoints> statsModePointsList =
            qb.where(StatsModePointsDao.Properties.Player.eq("@Player1"))
                .orderDesc(StatsModePointsDao.Properties.Id)
                .list();
        if (statsModePointsList.size() > 0) {
            final StatsModePoints statsToUpdate = statsModePointsList.get(0);
            statsToUpdate.setPlayer(emailPlayer1);
            this.update(statsToUpdate);
        } else {
            found = false;
        }

        return found;
    }

    /**
     * A row is created for newActivePlayerEmail only when it has none yet. The result is always
     * true.
     */
    public boolean changeActivePlayer(String oldActivePlayer, String newActivePlayerEmail) {
        QueryBuilder<StatsModePoints> qb = dao.queryBuilder();
        List<StatsModePoints> statsModePointList =
            qb.where(StatsModePointsDao.Properties.Player.eq(newActivePlayerEmail))
                .orderDesc(StatsModePointsDao.Properties.Id)
                .list();

        // Only whether a row exists matters here; an existing row is left unchanged.
        if (statsModePointList.size() > 0) {
            // Active player already exists: continue with its stats
        } else {
            // Active player does not exist, we create new account for that player
            setNewPlayerValues(newActivePlayerEmail);
        }

        return true;
    }
}
