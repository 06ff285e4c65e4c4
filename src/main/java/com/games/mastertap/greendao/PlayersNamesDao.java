/*
 * Maps PlayersNames objects to and from the PLAYERS_NAMES table. createTable and dropTable manage
 * the schema, bindValues copies an object's fields into statement parameters 1 to 4, and the
 * readEntity methods copy cursor columns back starting at a given offset. The ordinals in
 * Properties, the CREATE TABLE column list, the bind indices and the cursor offsets must stay in
 * the same order, because nothing matches them by name. After an insert, the generated row id is
 * written back into the object.
 */
package com.games.mastertap.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PLAYERS_NAMES".
*/
public class PlayersNamesDao extends AbstractDao<PlayersNames, Long> {

    public static final String TABLENAME = "PLAYERS_NAMES";

    /**
     * Properties of entity PlayersNames.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
    	/**
    	 * Ordinal 0 with the key flag set to true marks id as the key column '_id'. The ordinals
    	 * also serve as the column positions used when reading.
    	 */
    	public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ActivePlayer = new Property(1, Boolean.class, "activePlayer", false, "ACTIVE_PLAYER");
        public final static Property PlayerName = new Property(2, String.class, "playerName", false, "PLAYER_NAME");
        public final static Property PlayerEmail = new Property(3, String.class, "playerEmail", false, "PLAYER_EMAIL");
    };


    public PlayersNamesDao(DaoConfig config) {
        super(config);
    }
    
    public PlayersNamesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is an INTEGER PRIMARY KEY, SQLite assigns a row id whenever an insert leaves
        // it NULL.
        db.execSQL("CREATE TABLE " + constraint + "'PLAYERS_NAMES' (" + //
        		"'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACTIVE_PLAYER' INTEGER," + // 1: activePlayer
        		"'PLAYER_NAME' TEXT," + // 2: playerName
        		"'PLAYER_EMAIL' TEXT);"); // 3: playerEmail
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PLAYERS_NAMES'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlayersNames entity) {
        // Clearing first matters because statements are reused: a field that is null on this
        // entity must not inherit the previous entity's bound value. A parameter left unbound is
        // stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) { 
        	stmt.bindLong(1, id);
        }
  
        Boolean activePlayer = entity.getActivePlayer();
        if (activePlayer != null) {
            // Booleans are stored as integers: true binds 1 and false binds 0, while a null flag
            // leaves the column NULL.
            stmt.bindLong(2, activePlayer ? 1L: 0L);
        }        
        
        String playerName = entity.getPlayerName();
        if (playerName != null) {
            stmt.bindString(3, playerName);
        }
 
        String playerEmail = entity.getPlayerEmail();
        if (playerEmail != null) {
            stmt.bindString(4, playerEmail);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position where this entity's columns start in the cursor, so with offset 0
        // the key is read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    @Override
    public PlayersNames readEntity(Cursor cursor, int offset) {
        // Any non-zero value reads as true, so a stored 1 comes back as true, and NULL columns
        // come back as null fields. With offset 2, the four columns read are 2, 3, 4 and 5.
        PlayersNames entity = new PlayersNames( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // activePlayer
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // playerName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // playerEmail
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayersNames entity, int offset) {
        // Fills an existing object in place, using the same column mapping as the method above.
        // Every field is overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivePlayer(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPlayerName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlayerEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected Long updateKeyAfterInsert(PlayersNames entity, long rowId) {
        // rowId is the id SQLite returned for the new row; storing it on the entity lets later
        // updates and deletes find that row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayersNames entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated through this DAO.
        return true;
    }
    
}
