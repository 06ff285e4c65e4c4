/*
 * Stores memory-game results in a greenDAO table, ordered by ascending score within each mode and
 * difficulty pair, and keeps at most ten rows per pair. A result enters through
 * insertAndDeleteRebase, which inserts it, counts the pair's rows, deletes the row with the
 * largest score once there are more than ten, and then checks whether the new row is first so it
 * can play a sound. getAllInOrderASC returns the ranked list, and getBestScore formats its first
 * entry as seconds with milliseconds.
 */
package com.games.mastertap.greendao.repository;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.LeaderboardMemory;
import com.games.mastertap.greendao.LeaderboardMemoryDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LeaderboardMemoryRepository {
    Context context;
    DaoSession daoSession;
    LeaderboardMemoryDao dao;

    /**
     * Every query and write below goes through the DAO taken from the session supplied by
     * common_assets.
     */
    public LeaderboardMemoryRepository(Context context_parameter) {
        context = context_parameter;
        daoSession = common_assets.getDaoSession(context);
        dao = daoSession.getLeaderboardMemoryDao();
    }

    public int count() {
        return (int) dao.count();
    }

    public List<LeaderboardMemory> getAll() {
        return dao.loadAll();
    }

    /**
     * The list is inserted in a single transaction by insertInTx.
     */
    public void insertAll(List<LeaderboardMemory> entities) {
        dao.insertInTx(entities);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    public void insert(LeaderboardMemory entity) {
        dao.insert(entity);
    }

    public void update(LeaderboardMemory entity) {
        dao.update(entity);
    }

    /**
     * The total includes the row just inserted. If ten rows were already stored, the total is 11
     * and the largest score is deleted, even when that is the new row. Because the podium check
     * needs a total above one, a pair's first result never triggers the sound.
     */
    public void insertAndDeleteRebase(LeaderboardMemory entity) {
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
     * Only the single lowest-scoring row is fetched, and FX12 plays when its date is the same Date
     * object as checkDate, since == compares references.
     */
    private void isInPodium(Date checkDate, int mode, int difficult) {
        boolean newRecord = false;
        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardMemory> podiumEntities = qb.where(qb.and(LeaderboardMemoryDao.Properties.Mode.eq(mode),
                LeaderboardMemoryDao.Properties.Difficult.eq(difficult))).orderAsc(LeaderboardMemoryDao.Properties.Score).limit(1).list();
        if(podiumEntities.size() > 0) {
            for (LeaderboardMemory leaderboardMemory : podiumEntities) {
                if (leaderboardMemory.getDate() == checkDate) {
                    newRecord = true;
                }
            }
            if(newRecord){
                common_assets.playSound(common_assets.FX12);
            }
        }

    }

    /**
     * Only the mode and difficulty filters affect the result; the ordering has no effect on a
     * count.
     */
    private int getTotalByModeDifficult(int mode, int difficult) {
        QueryBuilder qb = dao.queryBuilder();
        qb.where(qb.and(LeaderboardMemoryDao.Properties.Mode.eq(mode),
                LeaderboardMemoryDao.Properties.Difficult.eq(difficult))).orderAsc(LeaderboardMemoryDao.Properties.Score);

        return (int)qb.count();

    }

    /**
     * The list is sorted ascending, so its last element holds the largest score and is the one
     * deleted. If the list is empty, get(-1) throws, and the exception is only printed.
     */
    private void deleteLastEntity(int mode, int difficult) {
        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardMemory> tenEntitys = qb.where(qb.and(LeaderboardMemoryDao.Properties.Mode.eq(mode),
                LeaderboardMemoryDao.Properties.Difficult.eq(difficult))).orderAsc(LeaderboardMemoryDao.Properties.Score).list();

        try {
            deleteById(tenEntitys.get(tenEntitys.size() - 1).getId());
        } catch (Exception exc){
            exc.printStackTrace();
        }

    }

    public List<LeaderboardMemory> getAllInOrderASC(int mode, int difficult) {

        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardMemory> tenEntitys = qb.where(qb.and(LeaderboardMemoryDao.Properties.Mode.eq(mode),
                LeaderboardMemoryDao.Properties.Difficult.eq(difficult))).orderAsc(LeaderboardMemoryDao.Properties.Score).list();

        return tenEntitys;

    }

    /**
     * Yields an empty string when no rows exist for the pair; each getAllInOrderASC call below
     * queries the database again.
     */
    public String getBestScore(int mode, int difficult){
        String best = "";

        if(getAllInOrderASC(mode, difficult) != null  && getAllInOrderASC(mode, difficult).size() > 0) {
            Date dR=new Date(getAllInOrderASC(mode, difficult).get(0).getScore());
            DateFormat outFormat = new SimpleDateFormat(",SSS", Locale.getDefault());
            // A score of 12345 milliseconds becomes 12 whole seconds plus ",345" from the
            // millisecond pattern, giving a line break and then "12,345''".
            best = "\n" + dR.getTime() / 1000 + outFormat.format(dR) + "''";     // seconds,milliseconds
        }

        return best;
    }


}
