/*
 * Maps StatsGeneral objects to rows of the STATS_GENERAL SQLite table for greenDAO's AbstractDao,
 * which drives the instance methods. It calls bindValues to fill insert and update statements,
 * readKey and the two readEntity methods to turn cursor rows back into objects, and
 * updateKeyAfterInsert once SQLite has assigned a row id. The static createTable and dropTable run
 * DDL directly on a database and are called apart from any DAO instance. One column order is
 * shared by the Properties ordinals, the createTable column list, the cursor offsets (offset plus
 * ordinal) and the bind indexes (ordinal plus one), so adding or moving a column means changing
 * all four together.
 */
package com.games.mastertap.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "STATS_GENERAL".
*/
public class StatsGeneralDao extends AbstractDao<StatsGeneral, Long> {

    /**
     * Table name exactly as written in the DDL below, so other code can refer to the table without
     * repeating the literal.
     */
    public static final String TABLENAME = "STATS_GENERAL";

    /**
     * Properties of entity StatsGeneral.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an ordinal, Java type, field name, primary-key flag and SQL column
         * name; Id is the only one flagged as key and maps to '_id', so it is column 0, read at
         * offset + 0 and bound at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Player = new Property(1, String.class, "player", false, "PLAYER");
        /**
         * TotalTimePlay is the only counter typed Long, so it is bound and read as a 64-bit value,
         * while the Integer columns after it are read through getInt.
         */
        public final static Property TotalTimePlay = new Property(2, Long.class, "totalTimePlay", false, "TOTAL_TIME_PLAY");
        public final static Property OnePlayerOneHand = new Property(3, Integer.class, "onePlayerOneHand", false, "ONE_PLAYER_ONE_HAND");
        public final static Property OnePlayerTwoHands = new Property(4, Integer.class, "onePlayerTwoHands", false, "ONE_PLAYER_TWO_HANDS");
        public final static Property TwoPlayers = new Property(5, Integer.class, "twoPlayers", false, "TWO_PLAYERS");
        public final static Property Tournaments = new Property(6, Integer.class, "tournaments", false, "TOURNAMENTS");
        public final static Property Cups = new Property(7, Integer.class, "cups", false, "CUPS");
        public final static Property Dexteritys = new Property(8, Integer.class, "dexteritys", false, "DEXTERITYS");
        public final static Property Ascendants = new Property(9, Integer.class, "ascendants", false, "ASCENDANTS");
        public final static Property Memorys = new Property(10, Integer.class, "memorys", false, "MEMORYS");
        public final static Property Taptaps = new Property(11, Integer.class, "taptaps", false, "TAPTAPS");
        public final static Property Tapcolors = new Property(12, Integer.class, "tapcolors", false, "TAPCOLORS");
        public final static Property Reflex = new Property(13, Integer.class, "reflex", false, "REFLEX");
        public final static Property TwoPlayersWins = new Property(14, Integer.class, "twoPlayersWins", false, "TWO_PLAYERS_WINS");
        public final static Property LeftHandWins = new Property(15, Integer.class, "leftHandWins", false, "LEFT_HAND_WINS");
        public final static Property RightHandWins = new Property(16, Integer.class, "rightHandWins", false, "RIGHT_HAND_WINS");
        public final static Property PvpNetWins = new Property(17, Integer.class, "pvpNetWins", false, "PVP_NET_WINS");
    };

    /**
     * Passes the config, which carries the database and table metadata, to AbstractDao; the
     * constructor below also hands a session to the base class.
     */
    public StatsGeneralDao(DaoConfig config) {
        super(config);
    }

    public StatsGeneralDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'STATS_GENERAL'
        // (...), so running it against an existing table does nothing; with false, an existing
        // table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid, which is why an
        // insert with no bound id still gets a key; every other column is nullable with no
        // default.
        db.execSQL("CREATE TABLE " + constraint + "'STATS_GENERAL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PLAYER' TEXT," + // 1: player
                "'TOTAL_TIME_PLAY' INTEGER," + // 2: totalTimePlay
                "'ONE_PLAYER_ONE_HAND' INTEGER," + // 3: onePlayerOneHand
                "'ONE_PLAYER_TWO_HANDS' INTEGER," + // 4: onePlayerTwoHands
                "'TWO_PLAYERS' INTEGER," + // 5: twoPlayers
                "'TOURNAMENTS' INTEGER," + // 6: tournaments
                "'CUPS' INTEGER," + // 7: cups
                "'DEXTERITYS' INTEGER," + // 8: dexteritys
                "'ASCENDANTS' INTEGER," + // 9: ascendants
                "'MEMORYS' INTEGER," + // 10: memorys
                "'TAPTAPS' INTEGER," + // 11: taptaps
                "'TAPCOLORS' INTEGER," + // 12: tapcolors
                "'REFLEX' INTEGER," + // 13: reflex
                "'TWO_PLAYERS_WINS' INTEGER," + // 14: twoPlayersWins
                "'LEFT_HAND_WINS' INTEGER," + // 15: leftHandWins
                "'RIGHT_HAND_WINS' INTEGER," + // 16: rightHandWins
                "'PVP_NET_WINS' INTEGER);"); // 17: pvpNetWins
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw; with true it
        // does nothing. Either way every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'STATS_GENERAL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, StatsGeneral entity) {
        // Bindings on a SQLiteStatement persist between executions and null fields below are
        // skipped rather than bound, so clearing first makes a skipped field go in as NULL instead
        // of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL and SQLite picks the next rowid; a set id is
        // written as given, so a plain INSERT with an id already in the table violates the primary
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String player = entity.getPlayer();
        if (player != null) {
            stmt.bindString(2, player);
        }

        Long totalTimePlay = entity.getTotalTimePlay();
        if (totalTimePlay != null) {
            stmt.bindLong(3, totalTimePlay);
        }

        Integer onePlayerOneHand = entity.getOnePlayerOneHand();
        if (onePlayerOneHand != null) {
            stmt.bindLong(4, onePlayerOneHand);
        }

        Integer onePlayerTwoHands = entity.getOnePlayerTwoHands();
        if (onePlayerTwoHands != null) {
            stmt.bindLong(5, onePlayerTwoHands);
        }

        Integer twoPlayers = entity.getTwoPlayers();
        if (twoPlayers != null) {
            stmt.bindLong(6, twoPlayers);
        }

        Integer tournaments = entity.getTournaments();
        if (tournaments != null) {
            stmt.bindLong(7, tournaments);
        }

        Integer cups = entity.getCups();
        if (cups != null) {
            stmt.bindLong(8, cups);
        }

        Integer dexteritys = entity.getDexteritys();
        if (dexteritys != null) {
            stmt.bindLong(9, dexteritys);
        }

        Integer ascendants = entity.getAscendants();
        if (ascendants != null) {
            stmt.bindLong(10, ascendants);
        }

        Integer memorys = entity.getMemorys();
        if (memorys != null) {
            stmt.bindLong(11, memorys);
        }

        Integer taptaps = entity.getTaptaps();
        if (taptaps != null) {
            stmt.bindLong(12, taptaps);
        }

        Integer tapcolors = entity.getTapcolors();
        if (tapcolors != null) {
            stmt.bindLong(13, tapcolors);
        }

        Integer reflex = entity.getReflex();
        if (reflex != null) {
            stmt.bindLong(14, reflex);
        }

        Integer twoPlayersWins = entity.getTwoPlayersWins();
        if (twoPlayersWins != null) {
            stmt.bindLong(15, twoPlayersWins);
        }

        Integer leftHandWins = entity.getLeftHandWins();
        if (leftHandWins != null) {
            stmt.bindLong(16, leftHandWins);
        }

        Integer rightHandWins = entity.getRightHandWins();
        if (rightHandWins != null) {
            stmt.bindLong(17, rightHandWins);
        }

        Integer pvpNetWins = entity.getPvpNetWins();
        if (pvpNetWins != null) {
            // Index 18 is the last placeholder, matching ordinal 17 and the 18 columns of
            // createTable.
            stmt.bindLong(18, pvpNetWins);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, nonzero when other columns come
        // first, as in a join; with offset 5 the key is read from column 5. A NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StatsGeneral readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must follow
        // the ordinals; each SQL NULL becomes null rather than a number, so an unset counter stays
        // distinct from 0. With offset 5, pvpNetWins comes from column 22.
        StatsGeneral entity = new StatsGeneral( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // player
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // totalTimePlay
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // onePlayerOneHand
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // onePlayerTwoHands
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // twoPlayers
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // tournaments
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // cups
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // dexteritys
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // ascendants
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // memorys
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // taptaps
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // tapcolors
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // reflex
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // twoPlayersWins
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // leftHandWins
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // rightHandWins
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // pvpNetWins
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StatsGeneral entity, int offset) {
        // Overwrites every field of an existing entity with the same offsets and NULL handling as
        // the constructing readEntity, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayer(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotalTimePlay(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setOnePlayerOneHand(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOnePlayerTwoHands(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTwoPlayers(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTournaments(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCups(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDexteritys(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAscendants(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMemorys(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTaptaps(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTapcolors(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setReflex(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTwoPlayersWins(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setLeftHandWins(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setRightHandWins(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPvpNetWins(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
    }

    @Override
    protected Long updateKeyAfterInsert(StatsGeneral entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the rowid is the '_id' value, so the entity leaves the
        // insert with its id set and the same number is returned to AbstractDao as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatsGeneral entity) {
        // A null entity yields a null key instead of throwing; an entity whose id was never set
        // also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Reports to AbstractDao that loaded entities of this type may be changed in place, which
        // the setter-based readEntity overload relies on.
        return true;
    }

}
