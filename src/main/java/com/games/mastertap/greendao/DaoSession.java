/*
 * Builds one database session that owns a DAO for each of the twelve entity types. For each type,
 * the constructor copies the shared DaoConfig from the passed map, gives the copy an identity
 * scope of the requested type, wraps it in a DAO bound to this session and registers that DAO
 * under its entity class. The getters hand out those DAOs, and clear() empties every cached entity
 * without touching the database. Configs must exist before the DAOs that take them, and DAOs
 * before they are registered, so the constructor keeps that order.
 */
package com.games.mastertap.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs. Each copy holds its own identity scope, which clear()
     * reaches through these fields.
     */
    private final DaoConfig leaderboardTournamentDaoConfig;
    private final DaoConfig leaderboardLogicCupDaoConfig;
    private final DaoConfig leaderboardTouchCupDaoConfig;
    private final DaoConfig leaderboardDexterityDaoConfig;
    private final DaoConfig leaderboardMemoryDaoConfig;
    private final DaoConfig leaderboardAscendentDaoConfig;
    private final DaoConfig leaderboardTapTapDaoConfig;
    private final DaoConfig leaderboardTapColorsDaoConfig;
    private final DaoConfig leaderboardReflexDaoConfig;
    private final DaoConfig statsGeneralDaoConfig;
    private final DaoConfig statsModePointsDaoConfig;
    private final DaoConfig playersNamesDaoConfig;

    /**
     * One DAO per entity type, built once in the constructor and returned unchanged by the
     * getters, so every caller shares the same instance for the life of the session.
     */
    private final LeaderboardTournamentDao leaderboardTournamentDao;
    private final LeaderboardLogicCupDao leaderboardLogicCupDao;
    private final LeaderboardTouchCupDao leaderboardTouchCupDao;
    private final LeaderboardDexterityDao leaderboardDexterityDao;
    private final LeaderboardMemoryDao leaderboardMemoryDao;
    private final LeaderboardAscendentDao leaderboardAscendentDao;
    private final LeaderboardTapTapDao leaderboardTapTapDao;
    private final LeaderboardTapColorsDao leaderboardTapColorsDao;
    private final LeaderboardReflexDao leaderboardReflexDao;
    private final StatsGeneralDao statsGeneralDao;
    private final StatsModePointsDao statsModePointsDao;
    private final PlayersNamesDao playersNamesDao;

    /**
     * daoConfigMap must hold an entry for each of the twelve DAO classes. A missing key makes get
     * return null, and the clone call that follows then throws NullPointerException. The same
     * identity scope type is applied to all twelve configs.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the map's config untouched, so another session built from the same map
        // gets its own identity scope instead of sharing this session's cached entities.
        leaderboardTournamentDaoConfig = daoConfigMap.get(LeaderboardTournamentDao.class).clone();
        leaderboardTournamentDaoConfig.initIdentityScope(type);

        leaderboardLogicCupDaoConfig = daoConfigMap.get(LeaderboardLogicCupDao.class).clone();
        leaderboardLogicCupDaoConfig.initIdentityScope(type);

        leaderboardTouchCupDaoConfig = daoConfigMap.get(LeaderboardTouchCupDao.class).clone();
        leaderboardTouchCupDaoConfig.initIdentityScope(type);

        leaderboardDexterityDaoConfig = daoConfigMap.get(LeaderboardDexterityDao.class).clone();
        leaderboardDexterityDaoConfig.initIdentityScope(type);

        leaderboardMemoryDaoConfig = daoConfigMap.get(LeaderboardMemoryDao.class).clone();
        leaderboardMemoryDaoConfig.initIdentityScope(type);

        leaderboardAscendentDaoConfig = daoConfigMap.get(LeaderboardAscendentDao.class).clone();
        leaderboardAscendentDaoConfig.initIdentityScope(type);

        leaderboardTapTapDaoConfig = daoConfigMap.get(LeaderboardTapTapDao.class).clone();
        leaderboardTapTapDaoConfig.initIdentityScope(type);

        leaderboardTapColorsDaoConfig = daoConfigMap.get(LeaderboardTapColorsDao.class).clone();
        leaderboardTapColorsDaoConfig.initIdentityScope(type);

        leaderboardReflexDaoConfig = daoConfigMap.get(LeaderboardReflexDao.class).clone();
        leaderboardReflexDaoConfig.initIdentityScope(type);

        statsGeneralDaoConfig = daoConfigMap.get(StatsGeneralDao.class).clone();
        statsGeneralDaoConfig.initIdentityScope(type);

        statsModePointsDaoConfig = daoConfigMap.get(StatsModePointsDao.class).clone();
        statsModePointsDaoConfig.initIdentityScope(type);

        playersNamesDaoConfig = daoConfigMap.get(PlayersNamesDao.class).clone();
        playersNamesDaoConfig.initIdentityScope(type);

        // Each DAO receives this session along with its config. All twelve configs are already
        // assigned above, so every DAO is handed a config whose identity scope is already set up.
        leaderboardTournamentDao = new LeaderboardTournamentDao(leaderboardTournamentDaoConfig, this);
        leaderboardLogicCupDao = new LeaderboardLogicCupDao(leaderboardLogicCupDaoConfig, this);
        leaderboardTouchCupDao = new LeaderboardTouchCupDao(leaderboardTouchCupDaoConfig, this);
        leaderboardDexterityDao = new LeaderboardDexterityDao(leaderboardDexterityDaoConfig, this);
        leaderboardMemoryDao = new LeaderboardMemoryDao(leaderboardMemoryDaoConfig, this);
        leaderboardAscendentDao = new LeaderboardAscendentDao(leaderboardAscendentDaoConfig, this);
        leaderboardTapTapDao = new LeaderboardTapTapDao(leaderboardTapTapDaoConfig, this);
        leaderboardTapColorsDao = new LeaderboardTapColorsDao(leaderboardTapColorsDaoConfig, this);
        leaderboardReflexDao = new LeaderboardReflexDao(leaderboardReflexDaoConfig, this);
        statsGeneralDao = new StatsGeneralDao(statsGeneralDaoConfig, this);
        statsModePointsDao = new StatsModePointsDao(statsModePointsDaoConfig, this);
        playersNamesDao = new PlayersNamesDao(playersNamesDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session, which lets the
        // session's generic entity-based calls pick the right DAO. An entity class left out here
        // could not be handled that way.
        registerDao(LeaderboardTournament.class, leaderboardTournamentDao);
        registerDao(LeaderboardLogicCup.class, leaderboardLogicCupDao);
        registerDao(LeaderboardTouchCup.class, leaderboardTouchCupDao);
        registerDao(LeaderboardDexterity.class, leaderboardDexterityDao);
        registerDao(LeaderboardMemory.class, leaderboardMemoryDao);
        registerDao(LeaderboardAscendent.class, leaderboardAscendentDao);
        registerDao(LeaderboardTapTap.class, leaderboardTapTapDao);
        registerDao(LeaderboardTapColors.class, leaderboardTapColorsDao);
        registerDao(LeaderboardReflex.class, leaderboardReflexDao);
        registerDao(StatsGeneral.class, statsGeneralDao);
        registerDao(StatsModePoints.class, statsModePointsDao);
        registerDao(PlayersNames.class, playersNamesDao);
    }
    
    /**
     * Drops every cached entity from all twelve identity scopes, so later loads read fresh rows
     * instead of returning previously cached objects. Rows in the database are not changed.
     */
    public void clear() {
        leaderboardTournamentDaoConfig.getIdentityScope().clear();
        leaderboardLogicCupDaoConfig.getIdentityScope().clear();
        leaderboardTouchCupDaoConfig.getIdentityScope().clear();
        leaderboardDexterityDaoConfig.getIdentityScope().clear();
        leaderboardMemoryDaoConfig.getIdentityScope().clear();
        leaderboardAscendentDaoConfig.getIdentityScope().clear();
        leaderboardTapTapDaoConfig.getIdentityScope().clear();
        leaderboardTapColorsDaoConfig.getIdentityScope().clear();
        leaderboardReflexDaoConfig.getIdentityScope().clear();
        statsGeneralDaoConfig.getIdentityScope().clear();
        statsModePointsDaoConfig.getIdentityScope().clear();
        playersNamesDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the DAO built in the constructor. Every getter below works the same way and never
     * creates a new instance.
     */
    public LeaderboardTournamentDao getLeaderboardTournamentDao() {
        return leaderboardTournamentDao;
    }

    public LeaderboardLogicCupDao getLeaderboardLogicCupDao() {
        return leaderboardLogicCupDao;
    }

    public LeaderboardTouchCupDao getLeaderboardTouchCupDao() {
        return leaderboardTouchCupDao;
    }

    public LeaderboardDexterityDao getLeaderboardDexterityDao() {
        return leaderboardDexterityDao;
    }

    public LeaderboardMemoryDao getLeaderboardMemoryDao() {
        return leaderboardMemoryDao;
    }

    public LeaderboardAscendentDao getLeaderboardAscendentDao() {
        return leaderboardAscendentDao;
    }

    public LeaderboardTapTapDao getLeaderboardTapTapDao() {
        return leaderboardTapTapDao;
    }

    public LeaderboardTapColorsDao getLeaderboardTapColorsDao() {
        return leaderboardTapColorsDao;
    }

    public LeaderboardReflexDao getLeaderboardReflexDao() {
        return leaderboardReflexDao;
    }

    public StatsGeneralDao getStatsGeneralDao() {
        return statsGeneralDao;
    }

    public StatsModePointsDao getStatsModePointsDao() {
        return statsModePointsDao;
    }

    public PlayersNamesDao getPlayersNamesDao() {
        return playersNamesDao;
    }

}
