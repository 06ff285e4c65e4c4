/*
 * Holds one row of the PLAYERS_NAMES table as four nullable fields, which PlayersNamesDao fills
 * when reading rows and reads back when binding statements. After an insert, the DAO writes the
 * generated id back into the object.
 */
package com.games.mastertap.greendao;

/**
 * Entity mapped to table "PLAYERS_NAMES".
 */
public class PlayersNames {

    private Long id;
    private Boolean activePlayer;
    private String playerName;
    private String playerEmail;

    public PlayersNames() {
    }

    /**
     * Only the key is set here; the other three fields stay null, and the DAO stores them as NULL
     * columns.
     */
    public PlayersNames(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order that PlayersNamesDao.readEntity passes in.
     */
    public PlayersNames(Long id,Boolean activePlayer, String playerName,String playerEmail) {
        this.id = id;
        this.activePlayer = activePlayer;
        this.playerName = playerName;
        this.playerEmail = playerEmail;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getActivePlayer() {
        return activePlayer;
    }

    public void setActivePlayer(Boolean activePlayer) {
        this.activePlayer = activePlayer;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerEmail() {
        return playerEmail;
    }

    public void setPlayerEmail(String playerEmail) {
        this.playerEmail = playerEmail;
    }

}
