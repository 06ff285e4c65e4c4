/*
 * Stores and reads tap-cup leaderboard rows through a greenDAO DAO taken from the shared session
 * in common_assets, and passes counting, loading, inserting, updating and deleting straight to it.
 * insertAndDeleteRebase is the ranking path: it inserts a row, counts the rows that share its mode
 * and difficulty, and trims the highest-score row once there are more than 10. It then looks at
 * the lowest-score row to decide whether to play a sound. Every ranked query sorts by ascending
 * score, so getAllInOrderASC and getBestScore treat the smallest score as the best and show it as
 * seconds and milliseconds.
 */
package com.games.mastertap.greendao.repository;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.LeaderboardTouchCup;
import com.games.mastertap.greendao.LeaderboardTouchCupDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LeaderboardTouchCupRepository {
    Context context;
    DaoSession daoSession;
    LeaderboardTouchCupDao dao;

    /**
     * The DAO is resolved once here, and every method below queries through this one instance.
     */
    public LeaderboardTouchCupRepository(Context context){
        this.context = context;
        daoSession = common_assets.getDaoSession(context);
        dao = daoSession.getLeaderboardTouchCupDao();
    }

    public int count(){
        return (int)dao.count();
    }

    public List<LeaderboardTouchCup> getAll(){
        return dao.loadAll();
    }

    public void insertAll(List<LeaderboardTouchCup> entities) {
        dao.insertInTx(entities);
    }
    public void deleteAll() {
        dao.deleteAll();
    }
    public void deleteById(long id) {
        dao.deleteByKey(id);
    }
    public void insert(LeaderboardTouchCup entity) {
        dao.insert(entity);
    }
    public void update(LeaderboardTouchCup entity) {
        dao.update(entity);
    }

    public void insertAndDeleteRebase(LeaderboardTouchCup entity){
        insert(entity);
        // The count is taken after the insert, so it includes the new row. With 10 rows already
        // stored it reads 11, one row is trimmed and 10 remain.
        int totalEntitys = getTotalByModeDifficult(entity.getMode(), entity.getDifficult());
        if(totalEntitys > 10) deleteLastEntity(entity.getMode(), entity.getDifficult());
        //verification of new podium entity

        if(totalEntitys > 1) isInPodium(entity.getDate(),entity.getMode(), entity.getDifficult());
    }

    /**
     * Loads only the single lowest-score row for the mode and difficulty and plays FX12 when that
     * row's date is checkDate. Nothing plays when the list is empty.
     */
    private void isInPodium(Date checkDate, int mode, int difficult){
        boolean newRecord = false;
        QueryBuilder<LeaderboardTouchCup> qb = dao.queryBuilder();
        List<LeaderboardTouchCup> podiumEntities;
        podiumEntities = qb.where(qb.and(LeaderboardTouchCupDao.Properties.Mode.eq(mode),LeaderboardTouchCupDao.Properties.Difficult.eq(difficult)))
                .orderAsc(LeaderboardTouchCupDao.Properties.Score).limit(1).list();
        if(podiumEntities.size()>0){
            for(LeaderboardTouchCup leaderboardTouchCup:podiumEntities){
                if(leaderboardTouchCup.getDate() == checkDate) newRecord = true;
            }
        if(newRecord) {
            common_assets.playSound(common_assets.FX12);
        }
        }

    }

    private int getTotalByModeDifficult(int mode, int difficult){
        QueryBuilder<LeaderboardTouchCup> qb = dao.queryBuilder();
        // The ascending order set here has no effect on the count.
        qb.where(qb.and(LeaderboardTouchCupDao.Properties.Mode.eq(mode),LeaderboardTouchCupDao.Properties.Difficult.eq(difficult)))
                .orderAsc(LeaderboardTouchCupDao.Properties.Score);
        return (int)qb.count();
    }

    /**
     * In ascending order the last element has the highest score, so this removes the worst entry.
     * An empty list makes get(-1) throw, and the catch logs it without deleting anything.
     */
    private void deleteLastEntity(int mode, int difficult){
        QueryBuilder<LeaderboardTouchCup> qb = dao.queryBuilder();
        List<LeaderboardTouchCup> tenEntitys;
        tenEntitys = qb.where(qb.and(LeaderboardTouchCupDao.Properties.Mode.eq(mode),LeaderboardTouchCupDao.Properties.Difficult.eq(difficult)))
                .orderAsc(LeaderboardTouchCupDao.Properties.Score).list();
        try{
            LeaderboardTouchCup leaderboardTouchCup = tenEntitys.get(tenEntitys.size() - 1);
            deleteById(leaderboardTouchCup.getId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<LeaderboardTouchCup> getAllInOrderASC(int mode, int difficult){
        QueryBuilder<LeaderboardTouchCup> qb = dao.queryBuilder();
        List<LeaderboardTouchCup> tenEntitys;
        // No limit is applied, so the list holds every stored row for the pair, lowest score
        // first.
        tenEntitys = qb.where(qb.and(LeaderboardTouchCupDao.Properties.Mode.eq(mode),LeaderboardTouchCupDao.Properties.Difficult.eq(difficult)))
                .orderAsc(LeaderboardTouchCupDao.Properties.Score).list();
        return tenEntitys;
    }

    public String getBestScore(int mode, int difficult){
        String best = "";
        // Runs the same ascending query up to three times and reads the first row, the lowest
        // score, as milliseconds. With no rows the result stays the empty string, not null.
        if(getAllInOrderASC(mode, difficult) != null && getAllInOrderASC(mode, difficult).size() > 0) {
            Date bestDate = new Date(getAllInOrderASC(mode, difficult).get(0).getScore());
            // The whole seconds come before the pattern's milliseconds, so 61234 shows as "61,234".
            DateFormat outFormat = new SimpleDateFormat(",SSS", Locale.getDefault());
           best = "\n" + bestDate.getTime() / 1000 + outFormat.format(bestDate) + "''";
        }
        return best;
    }
}
