/*
 * Records tap-colors results in greenDAO and ranks them by descending score within each mode and
 * difficulty pair, so higher scores come first, keeping at most ten rows per pair.
 * insertAndDeleteRebase inserts a result, counts the pair, deletes the lowest score once there are
 * more than ten, and then plays a sound if the new row is on top. getAllInOrderDESC returns the
 * ranking, and getBestScore shows its first score as plain text.
 */
package com.games.mastertap.greendao.repository;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.LeaderboardTapColors;
import com.games.mastertap.greendao.LeaderboardTapColorsDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class LeaderboardTapColorRepository {

    Context context;
    DaoSession daoSession;
    LeaderboardTapColorsDao dao;

    /**
     * Every operation uses the DAO from the session that common_assets provides.
     */
    public LeaderboardTapColorRepository(Context context_parameter) {
        context = context_parameter;
        daoSession = common_assets.getDaoSession(context);
        dao = daoSession.getLeaderboardTapColorsDao();
    }

    public int count() {
        return (int) dao.count();
    }

    public List<LeaderboardTapColors> getAll() {
        return dao.loadAll();
    }

    /**
     * insertInTx wraps the whole list in one transaction.
     */
    public void insertAll(List<LeaderboardTapColors> entities) {
        dao.insertInTx(entities);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    public void insert(LeaderboardTapColors entity) {
        dao.insert(entity);
    }

    public void update(LeaderboardTapColors entity) {
        dao.update(entity);
    }

    /**
     * The total counts the new row, so ten existing rows give 11, and the lowest score is deleted,
     * possibly the new one. The podium check runs on that same total, so nothing plays for a
     * pair's first result.
     */
    public void insertAndDeleteRebase(LeaderboardTapColors entity) {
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
     * Reads only the highest-scoring row and plays FX12 when its date is the very Date object
     * passed in, since == compares references.
     */
    private void isInPodium(Date checkDate, int mode, int difficult) {
        boolean newRecord = false;
        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardTapColors> podiumEntities = qb.where(qb.and(LeaderboardTapColorsDao.Properties.Mode.eq(mode),
                LeaderboardTapColorsDao.Properties.Difficult.eq(difficult))).orderDesc(LeaderboardTapColorsDao.Properties.Score).limit(1).list();
        if(podiumEntities.size() > 0){
            for (LeaderboardTapColors leaderboardTapColors : podiumEntities)
            {
                if(leaderboardTapColors.getDate() == checkDate){
                    newRecord = true;
                }
            }
            if(newRecord){
                common_assets.playSound(common_assets.FX12);
            }

        }

    }

    /**
     * The descending order does not affect the count; only the two filters do.
     */
    private int getTotalByModeDifficult(int mode, int difficult) {
        QueryBuilder qb = dao.queryBuilder();
        qb.where(qb.and(LeaderboardTapColorsDao.Properties.Mode.eq(mode),
                LeaderboardTapColorsDao.Properties.Difficult.eq(difficult))).orderDesc(LeaderboardTapColorsDao.Properties.Score);

        return (int)qb.count();

    }

    /**
     * Descending order leaves the lowest score last, and that row is deleted. On an empty list,
     * get(-1) throws, and the exception is only printed.
     */
    private void deleteLastEntity(int mode, int difficult) {
        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardTapColors> tenEntitys = qb.where(qb.and(LeaderboardTapColorsDao.Properties.Mode.eq(mode),
                LeaderboardTapColorsDao.Properties.Difficult.eq(difficult))).orderDesc(LeaderboardTapColorsDao.Properties.Score).list();

        try {
            deleteById(tenEntitys.get(tenEntitys.size() - 1).getId());
        } catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    public List<LeaderboardTapColors> getAllInOrderDESC(int mode, int difficult) {

        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardTapColors> tenEntitys = qb.where(qb.and(LeaderboardTapColorsDao.Properties.Mode.eq(mode),
                LeaderboardTapColorsDao.Properties.Difficult.eq(difficult))).orderDesc(LeaderboardTapColorsDao.Properties.Score).list();

        return tenEntitys;

    }

    /**
     * Empty string when the pair has no rows; otherwise, a score of 42 yields a line break
     * followed by "42". The query runs once per getAllInOrderDESC call.
     */
    public String getBestScore(int mode, int difficult){
        String best = "";

        if(getAllInOrderDESC(mode, difficult) != null  && getAllInOrderDESC(mode, difficult).size() > 0) {
            best = "\n" + getAllInOrderDESC(mode, difficult).get(0).getScore().toString();
        }

        return best;
    }
}
