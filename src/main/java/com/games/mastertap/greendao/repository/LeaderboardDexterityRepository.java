/*
 * Reads and writes the LeaderboardDexterity table through a greenDAO DAO taken from the shared
 * session in common_assets. Besides thin DAO wrappers, insertAndDeleteRebase adds an entry, cuts
 * its mode and difficulty back to ten rows, and may play a sound when the new entry ranks first.
 * Within a mode and difficulty, rows are ranked by ascending score, so the first row has the
 * lowest score. getBestScore turns that lowest score into a seconds-and-milliseconds string.
 */
package com.games.mastertap.greendao.repository;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.DaoSession;
import com.games.mastertap.greendao.LeaderboardDexterity;
import com.games.mastertap.greendao.LeaderboardDexterityDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LeaderboardDexterityRepository {
    LeaderboardDexterityDao dao;
    DaoSession daoSession;
    Context context;

    /**
     * Takes the shared DaoSession from common_assets and pulls this table's DAO from it; all
     * queries below go through that DAO.
     */
    public LeaderboardDexterityRepository(Context ctx){
        context = ctx;
        daoSession = common_assets.getDaoSession(ctx);
        dao = daoSession.getLeaderboardDexterityDao();
    }

    /**
     * The DAO returns a long, which is cast to int here.
     */
    public int count(){
        return (int)dao.count();
    }

    public List<LeaderboardDexterity> getAll(){
        return dao.loadAll();
    }

    public void insertAll(List<LeaderboardDexterity> listInsert){
        dao.insertInTx(listInsert);
    }

    public void deleteAll(){dao.deleteAll();}

    public void deleteById(long idToDelete){
        dao.deleteByKey(idToDelete);
    }

    public void insert(LeaderboardDexterity newEntity){
        dao.insert(newEntity);
    }

    public void update(LeaderboardDexterity entity){
        dao.update(entity);
    }

    /*
        do an actual insert, then check for total rows, if total > 10 delete last row
        then if total > 1 see if your row is in podium and play correspondent sound
     */
    public void insertAndDeleteRebase(LeaderboardDexterity entity){
        insert(entity);
        // The count includes the row just inserted. Eleven rows means ten were stored before, so
        // one is removed and ten are left. The later podium check is given this count from before
        // the delete.
        int totalEntitys = getTotalByModeDifficult(entity.getMode(), entity.getDifficult());
        if(totalEntitys > 10){
            deleteLastEntity(entity.getMode(), entity.getDifficult());
        }
        // A lone first entry for its mode and difficulty never reaches the podium check, so no
        // sound plays for it.
        if(totalEntitys > 1) {
            isInPodium(entity.getDate(), entity.getMode(), entity.getDifficult());
        }
    }

    /*
        take the best score (ordered by score, limited by 1) and,
        if its date is the date of the new entry, play the record sound
     */
    private void isInPodium(Date checkDate,int mode, int difficult) {
        boolean newRecord = false;
        List<LeaderboardDexterity> podiumEntities;
        QueryBuilder<LeaderboardDexterity> qb = dao.queryBuilder();
        podiumEntities = qb.where(
                qb.and(
                        LeaderboardDexterityDao.Properties.Mode.eq(mode),
                        LeaderboardDexterityDao.Properties.Difficult.eq(difficult)
                ))
                .orderAsc(LeaderboardDexterityDao.Properties.Score)
                .limit(1).list();
        // limit(1) caps the list at the single lowest-score row, so the loop body runs at most
        // once.
        if(podiumEntities.size() > 0) {
            for (LeaderboardDexterity entity : podiumEntities) {
                if(entity.getDate() == checkDate) newRecord = true;
            }
            if(newRecord) common_assets.playSound(common_assets.FX12);
        }
    }


    /*
        count the entitys of the given mode and difficult
     */
    private int getTotalByModeDifficult(int mode, int difficult){
        QueryBuilder<LeaderboardDexterity> qb = dao.queryBuilder();
        qb.where(
                qb.and(
                        LeaderboardDexterityDao.Properties.Mode.eq(mode),
                        LeaderboardDexterityDao.Properties.Difficult.eq(difficult)
                )).orderAsc(LeaderboardDexterityDao.Properties.Score);
        // Filters by the same mode and difficulty as the other queries, which is what makes the
        // ten-row cap per pair rather than per table.
        return (int)qb.count();
    }

    /*
        delete the entity with the worst score of the given mode and difficult
     */
    private void deleteLastEntity(int mode, int difficult) {
        QueryBuilder<LeaderboardDexterity> qb = dao.queryBuilder();
        List<LeaderboardDexterity> tenEntitys = qb.where(
                qb.and(
                        LeaderboardDexterityDao.Properties.Mode.eq(mode),
                        LeaderboardDexterityDao.Properties.Difficult.eq(difficult)
                )).orderAsc(LeaderboardDexterityDao.Properties.Score).list();
        // On an empty list get(-1) throws; the exception is printed and swallowed, so no row is
        // removed and the caller continues.
        try {
            deleteById(tenEntitys.get(tenEntitys.size()-1).getId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<LeaderboardDexterity> getAllInOrderASC(int mode, int difficult){
        QueryBuilder<LeaderboardDexterity> qb = dao.queryBuilder();
        List<LeaderboardDexterity> tenEntitys = qb.where(
                qb.and(
                        LeaderboardDexterityDao.Properties.Mode.eq(mode),
                        LeaderboardDexterityDao.Properties.Difficult.eq(difficult)
                )).orderAsc(LeaderboardDexterityDao.Properties.Score).list();
        return tenEntitys;
    }

    public String getBestScore(int mode, int difficult){
        String best = "";
        // Every getAllInOrderASC call is a separate query, so building the result can query the
        // table three times.
        if(getAllInOrderASC(mode, difficult) != null && getAllInOrderASC(mode, difficult).size() > 0){
            Date dR = new Date(getAllInOrderASC(mode, difficult).get(0).getScore().longValue());
            DateFormat outFormat = new SimpleDateFormat(",SSS", Locale.getDefault());
            // The score is read as milliseconds: integer division yields whole seconds, and ",SSS"
            // adds the three-digit millisecond part. For example, a score of 12345 produces a
            // newline followed by 12,345''. When no rows exist, the method returns the empty
            // string instead.
            best = "\n" + dR.getTime() / 1000 + outFormat.format(dR) + "''";
        }

        return best;
    }
}
