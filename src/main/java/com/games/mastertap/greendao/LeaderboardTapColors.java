/*
 * Holds one LEADERBOARD_TAP_COLORS row in six boxed fields, which LeaderboardTapColorsDao binds
 * into statements and fills from cursors. A null field maps to SQL NULL in both directions.
 */
package com.games.mastertap.greendao;

/**
 * Entity mapped to table "LEADERBOARD_TAP_COLORS".
 */
public class LeaderboardTapColors {

    /**
     * Stays null until the row is inserted, when the DAO writes the row id SQLite assigned into
     * it. That value is then the entity's key.
     */
    private Long id;
    private Integer mode;
    private Integer difficult;
    private String player;
    /**
     * An Integer here, read back with getInt, so it holds only int-range scores.
     */
    private Integer score;
    private java.util.Date date;

    public LeaderboardTapColors() {
    }

    public LeaderboardTapColors(Long id, Integer mode, Integer difficult, String player, Integer score, java.util.Date date) {
        this.id = id;
        this.mode = mode;
        this.difficult = difficult;
        this.player = player;
        this.score = score;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getDifficult() {
        return difficult;
    }

    public void setDifficult(Integer difficult) {
        this.difficult = difficult;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

}
