/*
 * Maintains a ranked reflex leaderboard in greenDAO, with each mode and difficulty pair holding at
 * most ten rows sorted by ascending score. insertAndDeleteRebase inserts a result, counts the
 * pair's rows, drops the highest score when the count exceeds ten, and then checks whether the new
 * row is in first place to play a sound. getAllInOrderASC exposes that ranking, and getBestScore
 * formats its first score as seconds and milliseconds.
 */
package com.games.mastertap.greendao.repository;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.LeaderboardReflex;
import com.games.mastertap.greendao.LeaderboardReflexDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LeaderboardReflexRepository {
    Context context;
    DaoSession daoSession;
    LeaderboardReflexDao dao;

    /**
     * The DAO is taken from the session that common_assets.getDaoSession returns for this context.
     */
    public LeaderboardReflexRepository(Context context_parameter) {
        context = context_parameter;
        daoSession = common_assets.getDaoSession(context);
        dao = daoSession.getLeaderboardReflexDao();
    }

    public int count() {
        return (int) dao.count();
    }

    public List<LeaderboardReflex> getAll() {
        return dao.loadAll();
    }

    /**
     * insertInTx performs all the inserts inside one transaction.
     */
    public void insertAll(List<LeaderboardReflex> entities) {
        dao.insertInTx(entities);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    public void insert(LeaderboardReflex entity) {
        dao.insert(entity);
    }

    public void update(LeaderboardReflex entity) {
        dao.update(entity);
    }

    /**
     * The count runs after the insert, so ten existing rows plus the new one give 11, and the
     * highest score is deleted, which could be the row just added. The podium check reuses that
     * count, so a pair's very first result plays no sound.
     */
    public void insertAndDeleteRebase(LeaderboardReflex entity) {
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
     * Fetches the lowest-scoring row only and plays FX12 if its date is the checkDate object
     * itself, because == checks reference identity.
     */
    private void isInPodium(Date checkDate, int mode, int difficult) {
        boolean newRecord = false;
        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardReflex> podiumEntities = qb.where(qb.and(LeaderboardReflexDao.Properties.Mode.eq(mode),
                LeaderboardReflexDao.Properties.Difficult.eq(difficult))).orderAsc(LeaderboardReflexDao.Properties.Score).limit(1).list();
        if(podiumEntities.size() > 0) {
            for (LeaderboardReflex leaderboardReflex : podiumEntities) {
                if (leaderboardReflex.getDate() == checkDate) {
                    newRecord = true;
                }
            }
            if(newRecord){
                common_assets.playSound(common_assets.FX12);
            }
        }

    }

    /**
     * The ordering is ignored by the count; the mode and difficulty filters alone decide it.
     */
    private int getTotalByModeDifficult(int mode, int difficult) {
        QueryBuilder qb = dao.queryBuilder();
        qb.where(qb.and(LeaderboardReflexDao.Properties.Mode.eq(mode),
                LeaderboardReflexDao.Properties.Difficult.eq(difficult))).orderAsc(LeaderboardReflexDao.Properties.Score);

        return (int)qb.count();

    }

    /**
     * The highest score ends up last in ascending order and is the row deleted. An empty list
     * makes get(-1) throw, and the catch just prints the trace.
     */
    private void deleteLastEntity(int mode, int difficult) {
        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardReflex> tenEntitys = qb.where(qb.and(LeaderboardReflexDao.Properties.Mode.eq(mode),
                LeaderboardReflexDao.Properties.Difficult.eq(difficult))).orderAsc(LeaderboardReflexDao.Properties.Score).list();

        try {
            deleteById(tenEntitys.get(tenEntitys.size() - 1).getId());
        } catch (Exception exc){
            exc.printStackTrace();
        }

    }

    public List<LeaderboardReflex> getAllInOrderASC(int mode, int difficult) {

        QueryBuilder qb = dao.queryBuilder();
        List<LeaderboardReflex> tenEntitys = qb.where(qb.and(LeaderboardReflexDao.Properties.Mode.eq(mode),
                LeaderboardReflexDao.Properties.Difficult.eq(difficult))).orderAsc(LeaderboardReflexDao.Properties.Score).list();

        return tenEntitys;

    }

    /**
     * Returns an empty string when the pair has no rows. The query is repeated for each
     * getAllInOrderASC call.
     */
    public String getBestScore(int mode, int difficult){
        String best = "";

        if(getAllInOrderASC(mode, difficult) != null  && getAllInOrderASC(mode, difficult).size() > 0) {
            Date dR=new Date(getAllInOrderASC(mode, difficult).get(0).getScore());
            DateFormat outFormat = new SimpleDateFormat(",SSS", Locale.getDefault());
            // The score is treated as milliseconds, so 12345 becomes "12" from the division and
            // ",345" from the pattern, giving a line break and "12,345''".
            best = "\n" + dR.getTime() / 1000 + outFormat.format(dR) + "''";     // seconds,milliseconds
        }

        return best;
    }
}
