/*
 * Maps LeaderboardMemory objects to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by the Long _id column. DaoMaster uses the static createTable and dropTable with no DAO
 * instance, and the library drives the instance methods. bindValues loads an entity into a
 * prepared statement, readEntity and readKey build objects from a cursor row, and
 * updateKeyAfterInsert writes the assigned row id onto the entity. The column order in
 * createTable, the Properties ordinals, the bind indexes and the cursor offsets all have to line
 * up.
 */
package com.games.mastertap.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LEADERBOARD_MEMORY".
*/
public class LeaderboardMemoryDao extends AbstractDao<LeaderboardMemory, Long> {

    public static final String TABLENAME = "LEADERBOARD_MEMORY";

    /**
     * Properties of entity LeaderboardMemory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor position after offset and, plus one, the bind index; true makes
         * this the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mode = new Property(1, Integer.class, "mode", false, "MODE");
        public final static Property Difficult = new Property(2, Integer.class, "difficult", false, "DIFFICULT");
        public final static Property Player = new Property(3, String.class, "player", false, "PLAYER");
        public final static Property Score = new Property(4, Long.class, "score", false, "SCORE");
        /**
         * Dates are kept in an INTEGER column as epoch milliseconds.
         */
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
    };

    public LeaderboardMemoryDao(DaoConfig config) {
        super(config);
    }

    public LeaderboardMemoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the call skips an existing table; with false, execSQL throws when
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As an INTEGER PRIMARY KEY, _id is SQLite's row id, so a NULL _id on insert receives the
        // next free id.
        db.execSQL("CREATE TABLE " + constraint + "'LEADERBOARD_MEMORY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MODE' INTEGER," + // 1: mode
                "'DIFFICULT' INTEGER," + // 2: difficult
                "'PLAYER' TEXT," + // 3: player
                "'SCORE' INTEGER," + // 4: score
                "'DATE' INTEGER);"); // 5: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LEADERBOARD_MEMORY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LeaderboardMemory entity) {
        // The library reuses statements, so clearing first makes each null field skipped below
        // bind as NULL instead of keeping the value from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving parameter 1 NULL when id is null lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer mode = entity.getMode();
        if (mode != null) {
            // bindLong receives the Integer widened to long, stored in an INTEGER column.
            stmt.bindLong(2, mode);
        }

        Integer difficult = entity.getDifficult();
        if (difficult != null) {
            stmt.bindLong(3, difficult);
        }

        String player = entity.getPlayer();
        if (player != null) {
            stmt.bindString(4, player);
        }

        Long score = entity.getScore();
        if (score != null) {
            stmt.bindLong(5, score);
        }

        java.util.Date date = entity.getDate();
        // Written as getTime(): a date 900 ms after the epoch is stored as 900 and read back as
        // new Date(900).
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so the entity can be read even
        // when they are not at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LeaderboardMemory readEntity(Cursor cursor, int offset) {
        // isNull guards every getter because getInt and getLong can yield 0 for NULL, which would
        // read a missing score as 0.
        LeaderboardMemory entity = new LeaderboardMemory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // mode
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // difficult
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // player
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // score
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LeaderboardMemory entity, int offset) {
        // Updates an existing object in place with the same column mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMode(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDifficult(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPlayer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScore(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
    }

    @Override
    protected Long updateKeyAfterInsert(LeaderboardMemory entity, long rowId) {
        // Because _id is the row id, the rowId returned by the insert is the key; a row inserted
        // with id 5 leaves getId() returning 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LeaderboardMemory entity) {
        // A null entity gives a null key, not an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Every column has a setter, and the DAO reports these entities as updateable.
        return true;
    }

}
