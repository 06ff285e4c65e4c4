/*
 * Keeps tap-tap scores in a greenDAO table, sorted in descending order per mode and difficulty
 * pair so the highest score leads, and caps each pair at ten rows. insertAndDeleteRebase stores a
 * result, counts the pair, removes the lowest score when the count passes ten, and checks whether
 * the new row is first in order to play a sound. getAllInOrderDESC returns the ranking, and
 * getBestScore prints its top score.
 */
package com.games.mastertap.greendao.repository;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.LeaderboardTapTap;
import com.games.mastertap.greendao.LeaderboardTapTapDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class LeaderboardTapTapRepository {

    Context context;
    DaoSession daoSession;
    LeaderboardTapTapDao dao;

    /**
     * All reads and writes go through the DAO obtained from the common_assets session.
     */
    public LeaderboardTapTapRepository(Context context_parameter) {
        context = context_parameter;
        daoSession = common_assets.getDaoSession(context);
        dao = daoSession.getLeaderboardTapTapDao();
    }

    public int count() {
        return (int) dao.count();
    }

    public List<LeaderboardTapTap> getAll() {
        return dao.loadAll();
    }

    /**
     * The entities are inserted together in one transaction.
     */
    public void insertAll(List<LeaderboardTapTap> entities) {
        dao.insertInTx(entities);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    public void insert(LeaderboardTapTap entity) {
        dao.insert(entity);
    }

    public void update(LeaderboardTapTap entity) {
        dao.update(entity);
    }

    /**
     * Because the count includes the new row, ten stored rows make it 11, and the lowest score is
     * removed, which may be the new row. The podium test uses that count, so a pair's first result
     * plays no sound.
     */
    public void insertAndDeleteRebase(LeaderboardTapTap entity) {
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
     * Only the top-scoring row is loaded, and FX12 plays when its date is the same object as
     * checkDate under ==.
     */
    private void isInPodium(Date checkDate, int mode, int difficult) {
        boolean newRecord = false;
        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardTapTap> podiumEntities = qb.where(qb.and(LeaderboardTapTapDao.Properties.Mode.eq(mode),
                LeaderboardTapTapDao.Properties.Difficult.eq(difficult))).orderDesc(LeaderboardTapTapDao.Properties.Score).limit(1).list();
        if(podiumEntities.size() > 0){
            for (LeaderboardTapTap leaderboardTapTap : podiumEntities)
            {
                if(leaderboardTapTap.getDate() == checkDate){
                    newRecord = true;
                }
            }
            if(newRecord){
                common_assets.playSound(common_assets.FX12);
            }

        }

    }

    /**
     * Ordering has no influence on the count; the mode and difficulty filters alone decide it.
     */
    private int getTotalByModeDifficult(int mode, int difficult) {
        QueryBuilder qb = dao.queryBuilder();
        qb.where(qb.and(LeaderboardTapTapDao.Properties.Mode.eq(mode),
                LeaderboardTapTapDao.Properties.Difficult.eq(difficult))).orderDesc(LeaderboardTapTapDao.Properties.Score);

        return (int)qb.count();

    }

    /**
     * The lowest score sits last in descending order and is the one deleted. An empty list makes
     * get(-1) throw, which is caught and printed.
     */
    private void deleteLastEntity(int mode, int difficult) {
        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardTapTap> tenEntitys = qb.where(qb.and(LeaderboardTapTapDao.Properties.Mode.eq(mode),
                LeaderboardTapTapDao.Properties.Difficult.eq(difficult))).orderDesc(LeaderboardTapTapDao.Properties.Score).list();

        try {
            deleteById(tenEntitys.get(tenEntitys.size() - 1).getId());
        } catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    public List<LeaderboardTapTap> getAllInOrderDESC(int mode, int difficult) {

        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardTapTap> tenEntitys = qb.where(qb.and(LeaderboardTapTapDao.Properties.Mode.eq(mode),
                LeaderboardTapTapDao.Properties.Difficult.eq(difficult))).orderDesc(LeaderboardTapTapDao.Properties.Score).list();

        return tenEntitys;

    }

    /**
     * Returns an empty string when the pair has no rows, or a line break and the top score, such
     * as "42". Each getAllInOrderDESC call queries the database anew.
     */
    public String getBestScore(int mode, int difficult){
        String best = "";

        if(getAllInOrderDESC(mode, difficult) != null  && getAllInOrderDESC(mode, difficult).size() > 0) {
            best = "\n" + getAllInOrderDESC(mode, difficult).get(0).getScore().toString();
        }

        return best;
    }

}
