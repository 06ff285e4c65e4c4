/*
 * Keeps tournament leaderboard rows in a greenDAO table reached through the shared session from
 * common_assets, with direct pass-throughs for the basic DAO operations. Scores are ranked per
 * mode and difficulty pair in ascending order, so the smallest score counts as best. Callers add
 * results through insertAndDeleteRebase, which inserts, then caps the pair at ten rows by dropping
 * the largest score. It then checks whether the newest result took first place and plays a sound
 * if so. getBestScore turns the lowest stored score, read as milliseconds, into a seconds string.
 */
package com.games.mastertap.greendao.repository;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.LeaderboardTournament;
import com.games.mastertap.greendao.LeaderboardTournamentDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LeaderboardTournamentRepository {
    Context context;
    DaoSession daoSession;
    LeaderboardTournamentDao dao;

    /**
     * All queries in this class reuse the DAO fetched here from the shared session.
     */
    public LeaderboardTournamentRepository(Context context){
        this.context = context;
        daoSession = common_assets.getDaoSession(context);
        dao = daoSession.getLeaderboardTournamentDao();
    }

    public int count(){
        return (int)dao.count();
    }

    public List<LeaderboardTournament> getAll(){
        return dao.loadAll();
    }

    public void insertAll(List<LeaderboardTournament> entities) {
        dao.insertInTx(entities);
    }
    public void deleteAll() {
        dao.deleteAll();
    }
    public void deleteById(long id) {
        dao.deleteByKey(id);
    }
    public void insert(LeaderboardTournament entity) {
        dao.insert(entity);
    }
    public void update(LeaderboardTournament entity) {
        dao.update(entity);
    }

    public void insertAndDeleteRebase(LeaderboardTournament entity){
        insert(entity);
        // Counted after insert(entity), so the new row is included: 11 rows triggers one deletion
        // and leaves 10.
        int totalEntitys = getTotalByModeDifficult(entity.getMode(), entity.getDifficult());
        if(totalEntitys > 10) deleteLastEntity(entity.getMode(), entity.getDifficult());
        //check if entity is a podium entity

        if(totalEntitys > 1) isInPodium(entity.getDate(),entity.getMode(), entity.getDifficult());
    }

    /**
     * Queries just the top row, the lowest score, and plays FX12 when its date is checkDate. An
     * empty result skips the sound.
     */
    private void isInPodium(Date checkDate, int mode, int difficult) {
        boolean newRecord = false;
        QueryBuilder<LeaderboardTournament> qb = dao.queryBuilder();
        List<LeaderboardTournament> podiumEntities;
        podiumEntities = qb.where(qb.and(LeaderboardTournamentDao.Properties.Mode.eq(mode), LeaderboardTournamentDao.Properties.Difficult.eq(difficult)))
                .orderAsc(LeaderboardTournamentDao.Properties.Score).limit(1).list();
        if (podiumEntities.size() > 0) {
            for (LeaderboardTournament leaderboardTournament : podiumEntities) {
                if (leaderboardTournament.getDate() == checkDate) newRecord = true;
            }
            if (newRecord) common_assets.playSound(common_assets.FX12);
        }
    }

    private int getTotalByModeDifficult(int mode, int difficult){
        QueryBuilder<LeaderboardTournament> qb = dao.queryBuilder();
        // Ordering the builder does not change the number that count returns.
        qb.where(qb.and(LeaderboardTournamentDao.Properties.Mode.eq(mode),LeaderboardTournamentDao.Properties.Difficult.eq(difficult)))
                .orderAsc(LeaderboardTournamentDao.Properties.Score);
        return (int)qb.count();
    }

    /**
     * The list is ascending, so the last element is the largest score, which is the one removed.
     * On an empty list get(-1) throws, and the exception is only printed.
     */
    private void deleteLastEntity(int mode, int difficult){
        QueryBuilder<LeaderboardTournament> qb = dao.queryBuilder();
        List<LeaderboardTournament> tenEntitys;
        tenEntitys = qb.where(qb.and(LeaderboardTournamentDao.Properties.Mode.eq(mode), LeaderboardTournamentDao.Properties.Difficult.eq(difficult)))
                .orderAsc(LeaderboardTournamentDao.Properties.Score).list();
        try{
            LeaderboardTournament leaderboardTournament = tenEntitys.get(tenEntitys.size() - 1);
            deleteById(leaderboardTournament.getId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<LeaderboardTournament> getAllInOrderASC(int mode, int difficult){
        QueryBuilder<LeaderboardTournament> qb = dao.queryBuilder();
        List<LeaderboardTournament> tenEntitys;
        // Returns all rows for the pair with no limit, lowest score first.
        tenEntitys = qb.where(qb.and(LeaderboardTournamentDao.Properties.Mode.eq(mode), LeaderboardTournamentDao.Properties.Difficult.eq(difficult)))
                .orderAsc(LeaderboardTournamentDao.Properties.Score).list();
        return tenEntitys;
    }

    public String getBestScore(int mode, int difficult){
        String best = "";
        // The query can run three times here. The first row's score is treated as milliseconds,
        // and an empty table yields "" rather than null.
        if(getAllInOrderASC(mode, difficult) != null && getAllInOrderASC(mode, difficult).size() > 0) {
            Date bestDate = new Date(getAllInOrderASC(mode, difficult).get(0).getScore());
            // The whole seconds come before the pattern's milliseconds, so 61234 shows as "61,234".
            DateFormat outFormat = new SimpleDateFormat(",SSS", Locale.getDefault());
           best = "\n" + bestDate.getTime() / 1000 + outFormat.format(bestDate) + "''";
        }
        return best;
    }
}
