/*
 * Maps StatsModePoints objects to rows of the 37-column STATS_MODE_POINTS table for greenDAO's
 * AbstractDao. The base class calls bindValues to fill insert and update statements, readKey and
 * the readEntity pair to rebuild objects from cursor rows, and updateKeyAfterInsert once SQLite
 * assigns a row id. createTable and dropTable are static DDL helpers that act directly on a
 * SQLiteDatabase, apart from any DAO instance. Each column has one position shared by the
 * Properties ordinals, the createTable column list, cursor offsets (offset + ordinal) and bind
 * indexes (ordinal + 1), and all four must be edited in step. The single Boolean field, sync, is
 * kept in an INTEGER column as 1 or 0.
 */
package com.games.mastertap.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "STATS_MODE_POINTS".
*/
public class StatsModePointsDao extends AbstractDao<StatsModePoints, Long> {

    /**
     * Name of the table that createTable and dropTable act on, letting callers refer to it without
     * copying the literal.
     */
    public static final String TABLENAME = "STATS_MODE_POINTS";

    /**
     * Properties of entity StatsModePoints.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 36 with no gaps and must equal each column's place in createTable
         * and its argument position in readEntity; the boolean argument marks the primary key,
         * which only Id sets, and the last argument is the SQL column name, '_id' here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Player = new Property(1, String.class, "player", false, "PLAYER");
        /**
         * Sync is the only Boolean property; SQLite has no boolean column type, so the column is
         * declared INTEGER and bindValues and readEntity convert between true/false and 1/0.
         */
        public final static Property Sync = new Property(2, Boolean.class, "sync", false, "SYNC");
        /**
         * Every property from TotalPoints to the end is an Integer stored in an INTEGER column,
         * bound with bindLong and read back through getInt.
         */
        public final static Property TotalPoints = new Property(3, Integer.class, "totalPoints", false, "TOTAL_POINTS");
        public final static Property NextLevel = new Property(4, Integer.class, "nextLevel", false, "NEXT_LEVEL");
        public final static Property CurrentLevel = new Property(5, Integer.class, "currentLevel", false, "CURRENT_LEVEL");
        public final static Property AboutAchievement = new Property(6, Integer.class, "aboutAchievement", false, "ABOUT_ACHIEVEMENT");
        public final static Property FacebookAchievement = new Property(7, Integer.class, "facebookAchievement", false, "FACEBOOK_ACHIEVEMENT");
        public final static Property TwitterAchievement = new Property(8, Integer.class, "twitterAchievement", false, "TWITTER_ACHIEVEMENT");
        public final static Property WebAchievement = new Property(9, Integer.class, "webAchievement", false, "WEB_ACHIEVEMENT");
        public final static Property FiveStarsAchievement = new Property(10, Integer.class, "fiveStarsAchievement", false, "FIVE_STARS_ACHIEVEMENT");
        public final static Property SingleGame = new Property(11, Integer.class, "singleGame", false, "SINGLE_GAME");
        public final static Property Challenges = new Property(12, Integer.class, "challenges", false, "CHALLENGES");
        public final static Property Cups = new Property(13, Integer.class, "cups", false, "CUPS");
        public final static Property Tournaments = new Property(14, Integer.class, "tournaments", false, "TOURNAMENTS");
        public final static Property AscendantEasy = new Property(15, Integer.class, "ascendantEasy", false, "ASCENDANT_EASY");
        public final static Property AscendantMedium = new Property(16, Integer.class, "ascendantMedium", false, "ASCENDANT_MEDIUM");
        public final static Property AscendantHard = new Property(17, Integer.class, "ascendantHard", false, "ASCENDANT_HARD");
        public final static Property DexterityEasy = new Property(18, Integer.class, "dexterityEasy", false, "DEXTERITY_EASY");
        public final static Property DexterityMedium = new Property(19, Integer.class, "dexterityMedium", false, "DEXTERITY_MEDIUM");
        public final static Property DexterityHard = new Property(20, Integer.class, "dexterityHard", false, "DEXTERITY_HARD");
        public final static Property MemoryEasy = new Property(21, Integer.class, "memoryEasy", false, "MEMORY_EASY");
        public final static Property MemoryMedium = new Property(22, Integer.class, "memoryMedium", false, "MEMORY_MEDIUM");
        public final static Property MemoryHard = new Property(23, Integer.class, "memoryHard", false, "MEMORY_HARD");
        public final static Property ReflexEasy = new Property(24, Integer.class, "reflexEasy", false, "REFLEX_EASY");
        public final static Property ReflexMedium = new Property(25, Integer.class, "reflexMedium", false, "REFLEX_MEDIUM");
        public final static Property ReflexHard = new Property(26, Integer.class, "reflexHard", false, "REFLEX_HARD");
        public final static Property TapTapEasy = new Property(27, Integer.class, "tapTapEasy", false, "TAP_TAP_EASY");
        public final static Property TapTapMedium = new Property(28, Integer.class, "tapTapMedium", false, "TAP_TAP_MEDIUM");
        public final static Property TapTapHard = new Property(29, Integer.class, "tapTapHard", false, "TAP_TAP_HARD");
        public final static Property TapColorEasy = new Property(30, Integer.class, "tapColorEasy", false, "TAP_COLOR_EASY");
        public final static Property TapColorMedium = new Property(31, Integer.class, "tapColorMedium", false, "TAP_COLOR_MEDIUM");
        public final static Property TapColorHard = new Property(32, Integer.class, "tapColorHard", false, "TAP_COLOR_HARD");
        /**
         * The TotalMatchs group takes ordinals 33 to 36, so its cursor columns are offset + 33 to
         * offset + 36 and its bind indexes 34 to 37.
         */
        public final static Property TotalMatchs = new Property(33, Integer.class, "totalMatchs", false, "TOTAL_MATCHS");
        public final static Property TotalMatchsTournaments = new Property(34, Integer.class, "totalMatchsTournaments", false, "TOTAL_MATCHS_TOURNAMENTS");
        public final static Property TotalMatchsCups = new Property(35, Integer.class, "totalMatchsCups", false, "TOTAL_MATCHS_CUPS");
        public final static Property TotalMatchsChallenges = new Property(36, Integer.class, "totalMatchsChallenges", false, "TOTAL_MATCHS_CHALLENGES");
    };

    /**
     * Passes the config, which carries the database and table metadata, straight to AbstractDao.
     */
    public StatsModePointsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the constructor above, but also hands a session to the base class.
     */
    public StatsModePointsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS, which leaves an existing table and
        // its rows untouched even if its columns differ from the list below; false makes execSQL
        // throw when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with a NULL id receives a
        // key; the trailing comments give each column's ordinal, to which bindValues adds one and
        // readEntity adds offset.
        db.execSQL("CREATE TABLE " + constraint + "'STATS_MODE_POINTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PLAYER' TEXT," + // 1: player
                "'SYNC' INTEGER," + // 2: sync
                "'TOTAL_POINTS' INTEGER," + // 3: totalPoints
                "'NEXT_LEVEL' INTEGER," + // 4: nextLevel
                "'CURRENT_LEVEL' INTEGER," + // 5: currentLevel
                "'ABOUT_ACHIEVEMENT' INTEGER," + // 6: aboutAchievement
                "'FACEBOOK_ACHIEVEMENT' INTEGER," + // 7: facebookAchievement
                "'TWITTER_ACHIEVEMENT' INTEGER," + // 8: twitterAchievement
                "'WEB_ACHIEVEMENT' INTEGER," + // 9: webAchievement
                "'FIVE_STARS_ACHIEVEMENT' INTEGER," + // 10: fiveStarsAchievement
                "'SINGLE_GAME' INTEGER," + // 11: singleGame
                "'CHALLENGES' INTEGER," + // 12: challenges
                "'CUPS' INTEGER," + // 13: cups
                "'TOURNAMENTS' INTEGER," + // 14: tournaments
                "'ASCENDANT_EASY' INTEGER," + // 15: ascendantEasy
                "'ASCENDANT_MEDIUM' INTEGER," + // 16: ascendantMedium
                "'ASCENDANT_HARD' INTEGER," + // 17: ascendantHard
                "'DEXTERITY_EASY' INTEGER," + // 18: dexterityEasy
                "'DEXTERITY_MEDIUM' INTEGER," + // 19: dexterityMedium
                "'DEXTERITY_HARD' INTEGER," + // 20: dexterityHard
                "'MEMORY_EASY' INTEGER," + // 21: memoryEasy
                "'MEMORY_MEDIUM' INTEGER," + // 22: memoryMedium
                "'MEMORY_HARD' INTEGER," + // 23: memoryHard
                "'REFLEX_EASY' INTEGER," + // 24: reflexEasy
                "'REFLEX_MEDIUM' INTEGER," + // 25: reflexMedium
                "'REFLEX_HARD' INTEGER," + // 26: reflexHard
                "'TAP_TAP_EASY' INTEGER," + // 27: tapTapEasy
                "'TAP_TAP_MEDIUM' INTEGER," + // 28: tapTapMedium
                "'TAP_TAP_HARD' INTEGER," + // 29: tapTapHard
                "'TAP_COLOR_EASY' INTEGER," + // 30: tapColorEasy
                "'TAP_COLOR_MEDIUM' INTEGER," + // 31: tapColorMedium
                "'TAP_COLOR_HARD' INTEGER," + // 32: tapColorHard
                "'TOTAL_MATCHS' INTEGER," + // 33: totalMatchs
                "'TOTAL_MATCHS_TOURNAMENTS' INTEGER," + // 34: totalMatchsTournaments
                "'TOTAL_MATCHS_CUPS' INTEGER," + // 35: totalMatchsCups
                "'TOTAL_MATCHS_CHALLENGES' INTEGER);"); // 36: totalMatchsChallenges
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false a missing table makes execSQL throw; with true the call does
        // nothing. All rows are discarded when the table exists.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'STATS_MODE_POINTS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, StatsModePoints entity) {
        // Bindings on a SQLiteStatement survive between executions and null fields below are
        // skipped, not bound, so clearing first makes every skipped field NULL instead of a value
        // left by the entity bound before.
        stmt.clearBindings();

        // A null id leaves index 1 NULL so SQLite assigns the next rowid; a set id is written as
        // given, and a plain INSERT reusing an existing id violates the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // player is the only TEXT column and goes in through bindString; a null name leaves the
        // column NULL.
        String player = entity.getPlayer();
        if (player != null) {
            stmt.bindString(2, player);
        }

        Boolean sync = entity.getSync();
        if (sync != null) {
            // true is stored as 1 and false as 0, which readEntity turns back into the same
            // Boolean; a null sync is skipped and stays NULL.
            stmt.bindLong(3, sync ? 1L: 0L);
        }

        Integer totalPoints = entity.getTotalPoints();
        if (totalPoints != null) {
            // From here each Integer is widened to long by bindLong at index ordinal + 1:
            // totalPoints has ordinal 3 and binds at 4.
            stmt.bindLong(4, totalPoints);
        }

        Integer nextLevel = entity.getNextLevel();
        if (nextLevel != null) {
            stmt.bindLong(5, nextLevel);
        }

        Integer currentLevel = entity.getCurrentLevel();
        if (currentLevel != null) {
            stmt.bindLong(6, currentLevel);
        }

        Integer aboutAchievement = entity.getAboutAchievement();
        if (aboutAchievement != null) {
            stmt.bindLong(7, aboutAchievement);
        }

        Integer facebookAchievement = entity.getFacebookAchievement();
        if (facebookAchievement != null) {
            stmt.bindLong(8, facebookAchievement);
        }

        Integer twitterAchievement = entity.getTwitterAchievement();
        if (twitterAchievement != null) {
            stmt.bindLong(9, twitterAchievement);
        }

        Integer webAchievement = entity.getWebAchievement();
        if (webAchievement != null) {
            stmt.bindLong(10, webAchievement);
        }

        Integer fiveStarsAchievement = entity.getFiveStarsAchievement();
        if (fiveStarsAchievement != null) {
            stmt.bindLong(11, fiveStarsAchievement);
        }

        Integer singleGame = entity.getSingleGame();
        if (singleGame != null) {
            stmt.bindLong(12, singleGame);
        }

        Integer challenges = entity.getChallenges();
        if (challenges != null) {
            stmt.bindLong(13, challenges);
        }

        Integer cups = entity.getCups();
        if (cups != null) {
            stmt.bindLong(14, cups);
        }

        Integer tournaments = entity.getTournaments();
        if (tournaments != null) {
            stmt.bindLong(15, tournaments);
        }

        Integer ascendantEasy = entity.getAscendantEasy();
        if (ascendantEasy != null) {
            // The easy, medium and hard values of each mode take three consecutive indexes;
            // ascendant uses 16 to 18, dexterity 19 to 21, and the run ends with tap color at 31
            // to 33.
            stmt.bindLong(16, ascendantEasy);
        }

        Integer ascendantMedium = entity.getAscendantMedium();
        if (ascendantMedium != null) {
            stmt.bindLong(17, ascendantMedium);
        }

        Integer ascendantHard = entity.getAscendantHard();
        if (ascendantHard != null) {
            stmt.bindLong(18, ascendantHard);
        }

        Integer dexterityEasy = entity.getDexterityEasy();
        if (dexterityEasy != null) {
            stmt.bindLong(19, dexterityEasy);
        }

        Integer dexterityMedium = entity.getDexterityMedium();
        if (dexterityMedium != null) {
            stmt.bindLong(20, dexterityMedium);
        }

        Integer dexterityHard = entity.getDexterityHard();
        if (dexterityHard != null) {
            stmt.bindLong(21, dexterityHard);
        }

        Integer memoryEasy = entity.getMemoryEasy();
        if (memoryEasy != null) {
            stmt.bindLong(22, memoryEasy);
        }

        Integer memoryMedium = entity.getMemoryMedium();
        if (memoryMedium != null) {
            stmt.bindLong(23, memoryMedium);
        }

        Integer memoryHard = entity.getMemoryHard();
        if (memoryHard != null) {
            stmt.bindLong(24, memoryHard);
        }

        Integer reflexEasy = entity.getReflexEasy();
        if (reflexEasy != null) {
            stmt.bindLong(25, reflexEasy);
        }

        Integer reflexMedium = entity.getReflexMedium();
        if (reflexMedium != null) {
            stmt.bindLong(26, reflexMedium);
        }

        Integer reflexHard = entity.getReflexHard();
        if (reflexHard != null) {
            stmt.bindLong(27, reflexHard);
        }

        Integer tapTapEasy = entity.getTapTapEasy();
        if (tapTapEasy != null) {
            stmt.bindLong(28, tapTapEasy);
        }

        Integer tapTapMedium = entity.getTapTapMedium();
        if (tapTapMedium != null) {
            stmt.bindLong(29, tapTapMedium);
        }

        Integer tapTapHard = entity.getTapTapHard();
        if (tapTapHard != null) {
            stmt.bindLong(30, tapTapHard);
        }

        Integer tapColorEasy = entity.getTapColorEasy();
        if (tapColorEasy != null) {
            stmt.bindLong(31, tapColorEasy);
        }

        Integer tapColorMedium = entity.getTapColorMedium();
        if (tapColorMedium != null) {
            stmt.bindLong(32, tapColorMedium);
        }

        Integer tapColorHard = entity.getTapColorHard();
        if (tapColorHard != null) {
            stmt.bindLong(33, tapColorHard);
        }

        Integer totalMatchs = entity.getTotalMatchs();
        if (totalMatchs != null) {
            stmt.bindLong(34, totalMatchs);
        }

        Integer totalMatchsTournaments = entity.getTotalMatchsTournaments();
        if (totalMatchsTournaments != null) {
            stmt.bindLong(35, totalMatchsTournaments);
        }

        Integer totalMatchsCups = entity.getTotalMatchsCups();
        if (totalMatchsCups != null) {
            stmt.bindLong(36, totalMatchsCups);
        }

        Integer totalMatchsChallenges = entity.getTotalMatchsChallenges();
        if (totalMatchsChallenges != null) {
            // Index 37 is the last placeholder, ordinal 36; the statement must carry 37 parameters
            // in column order for these indexes to land on the right columns.
            stmt.bindLong(37, totalMatchsChallenges);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this table's columns begin, nonzero when other columns
        // precede them; with offset 3 the key is read from column 3. A NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StatsModePoints readEntity(Cursor cursor, int offset) {
        // Rebuilds the entity through the 37-argument constructor in ordinal order; each SQL NULL
        // becomes null rather than a number, so a never-written counter stays null instead of 0.
        // sync is read as a short and compared with 0: 1 gives true, 0 gives false, and any other
        // nonzero value also gives true. With offset 3, totalMatchsChallenges is read from column
        // 39.
        StatsModePoints entity = new StatsModePoints( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // player
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // sync
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // totalPoints
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // nextLevel
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // currentLevel
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // aboutAchievement
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // facebookAchievement
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // twitterAchievement
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // webAchievement
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // fiveStarsAchievement
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // singleGame
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // challenges
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // cups
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // tournaments
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // ascendantEasy
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // ascendantMedium
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // ascendantHard
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // dexterityEasy
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // dexterityMedium
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // dexterityHard
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // memoryEasy
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // memoryMedium
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // memoryHard
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // reflexEasy
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // reflexMedium
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // reflexHard
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // tapTapEasy
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // tapTapMedium
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // tapTapHard
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // tapColorEasy
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // tapColorMedium
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // tapColorHard
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // totalMatchs
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // totalMatchsTournaments
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // totalMatchsCups
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36) // totalMatchsChallenges
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StatsModePoints entity, int offset) {
        // Refills an existing entity in place with the same offsets, NULL handling and sync
        // conversion as the constructing readEntity; the two methods must agree column for column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayer(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same rule as the constructing overload: zero reads as false, any nonzero as true, and a
        // NULL SYNC sets the field to null rather than false.
        entity.setSync(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setTotalPoints(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNextLevel(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCurrentLevel(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setAboutAchievement(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFacebookAchievement(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTwitterAchievement(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setWebAchievement(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFiveStarsAchievement(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSingleGame(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setChallenges(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCups(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTournaments(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setAscendantEasy(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setAscendantMedium(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAscendantHard(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setDexterityEasy(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setDexterityMedium(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setDexterityHard(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setMemoryEasy(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setMemoryMedium(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setMemoryHard(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setReflexEasy(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setReflexMedium(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setReflexHard(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setTapTapEasy(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setTapTapMedium(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setTapTapHard(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setTapColorEasy(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setTapColorMedium(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setTapColorHard(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setTotalMatchs(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setTotalMatchsTournaments(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setTotalMatchsCups(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        // Offset + 36 is the last column of this table; anything further in the cursor belongs to
        // other tables and is left unread.
        entity.setTotalMatchsChallenges(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
    }

    @Override
    protected Long updateKeyAfterInsert(StatsModePoints entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the rowid equals '_id', so writing it back leaves the
        // entity holding its key, and the same value is returned to AbstractDao.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatsModePoints entity) {
        // A null entity yields a null key rather than throwing; an entity whose id has not been
        // set yields null too.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Reports to AbstractDao that loaded entities of this type may be changed in place, which
        // the setter-based readEntity overload depends on.
        return true;
    }

}
