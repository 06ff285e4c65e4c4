/*
 * Keeps a leaderboard of at most ten rows for each mode and difficulty pair in a greenDAO table,
 * ordered by ascending score, so the lowest score ranks first. insertAndDeleteRebase is the entry
 * point after a game: it stores the row, counts the rows for that pair, removes the
 * highest-scoring row once the count passes ten, and then plays a sound if the new row holds first
 * place. getAllInOrderASC and getBestScore read the same ordering back, and getBestScore renders
 * the top score as seconds and milliseconds.
 */
package com.games.mastertap.greendao.repository;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.LeaderboardLogicCup;
import com.games.mastertap.greendao.LeaderboardLogicCupDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LeaderboardLogicCupRepository {
    Context context;
    DaoSession daoSession;
    LeaderboardLogicCupDao dao;

    /**
     * The DAO comes from the session that common_assets.getDaoSession returns, and every method
     * here works through it.
     */
    public LeaderboardLogicCupRepository(Context context_parameter) {
        context = context_parameter;
        daoSession = common_assets.getDaoSession(context);
        dao = daoSession.getLeaderboardLogicCupDao();
    }

    public int count() {
        return (int) dao.count();
    }

    public List<LeaderboardLogicCup> getAll() {
        return dao.loadAll();
    }

    /**
     * insertInTx writes the whole list in one transaction.
     */
    public void insertAll(List<LeaderboardLogicCup> entities) {
        dao.insertInTx(entities);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    public void insert(LeaderboardLogicCup entity) {
        dao.insert(entity);
    }

    public void update(LeaderboardLogicCup entity) {
        dao.update(entity);
    }

    /**
     * The count is taken after the insert, so it includes the new row. With ten rows already
     * stored it is 11, which passes the check and removes the highest score, which may be the new
     * row itself. The podium check uses that same count from before the trim, so the first row
     * stored for a pair never plays the sound.
     */
    public void insertAndDeleteRebase(LeaderboardLogicCup entity) {
        insert(entity);

        int totalEntitys = getTotalByModeDifficult(entity.getMode(), entity.getDifficult()) ;   // get total record by Mode Difficult
        if(totalEntitys > 10) {
            deleteLastEntity(entity.getMode(), entity.getDifficult());                           // delete last Entity, if already has 10 records
        }

        if(totalEntitys > 1) {
            isInPodium(entity.getDate(), entity.getMode(), entity.getDifficult());             // check if is 1st place and if true play sound
        }

    }

    /**
     * Loads only the lowest-scoring row for the pair and plays FX12 when its date is the one
     * passed in. The == test compares Date references, not timestamps.
     */
    private void isInPodium(Date checkDate, int mode, int difficult) {
        boolean newRecord = false;
        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardLogicCup> podiumEntities = qb.where(qb.and(LeaderboardLogicCupDao.Properties.Mode.eq(mode),
                LeaderboardLogicCupDao.Properties.Difficult.eq(difficult))).orderAsc(LeaderboardLogicCupDao.Properties.Score).limit(1).list();
        if(podiumEntities.size() > 0){
            for (LeaderboardLogicCup leaderboardLogicCup : podiumEntities)
            {
                if(leaderboardLogicCup.getDate() == checkDate){
                    newRecord = true;
                }
            }
            if(newRecord){
                common_assets.playSound(common_assets.FX12);
            }

        }

    }

    /**
     * The sort order does not change the count; only the mode and difficulty filters matter.
     */
    private int getTotalByModeDifficult(int mode, int difficult) {
        QueryBuilder qb = dao.queryBuilder();
        qb.where(qb.and(LeaderboardLogicCupDao.Properties.Mode.eq(mode),
                LeaderboardLogicCupDao.Properties.Difficult.eq(difficult))).orderAsc(LeaderboardLogicCupDao.Properties.Score);

        return (int)qb.count();

    }

    /**
     * Ascending order puts the highest score last, and that row is removed. On an empty list,
     * get(-1) throws, and the catch only prints the stack trace.
     */
    private void deleteLastEntity(int mode, int difficult) {
        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardLogicCup> tenEntitys = qb.where(qb.and(LeaderboardLogicCupDao.Properties.Mode.eq(mode),
                LeaderboardLogicCupDao.Properties.Difficult.eq(difficult))).orderAsc(LeaderboardLogicCupDao.Properties.Score).list();

        try {
            deleteById(tenEntitys.get(tenEntitys.size() - 1).getId());
        } catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    public List<LeaderboardLogicCup> getAllInOrderASC(int mode, int difficult) {

        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardLogicCup> tenEntitys = qb.where(qb.and(LeaderboardLogicCupDao.Properties.Mode.eq(mode),
                LeaderboardLogicCupDao.Properties.Difficult.eq(difficult))).orderAsc(LeaderboardLogicCupDao.Properties.Score).list();

        return tenEntitys;

    }

    /**
     * Returns an empty string when the pair has no rows, and runs the query again on each call to
     * getAllInOrderASC.
     */
    public String getBestScore(int mode, int difficult){
        String best = "";

        if(getAllInOrderASC(mode, difficult) != null  && getAllInOrderASC(mode, difficult).size() > 0) {
            Date dR=new Date(getAllInOrderASC(mode, difficult).get(0).getScore());
            DateFormat outFormat = new SimpleDateFormat(",SSS", Locale.getDefault());
            // The score is read as milliseconds. For 12345, the division gives 12 and the ",SSS"
            // pattern gives ",345", so the result is a line break followed by "12,345''".
            best = "\n" + dR.getTime() / 1000 + outFormat.format(dR) + "''";     // seconds,milliseconds
        }

        return best;
    }

}
