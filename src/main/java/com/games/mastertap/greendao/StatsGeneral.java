/*
 * Plain holder for one row of statistics, keyed by id and tied to a player string: a total play
 * time plus fifteen integer counters. Every value is boxed so it can be null, and the class has no
 * logic beyond storing and returning values. Either build it empty and fill it through the
 * setters, or pass all eighteen values at once through the full constructor.
 */
package com.games.mastertap.greendao;

/**
 * Entity persisted by StatsGeneralDao.
 */
public class StatsGeneral {

    /**
     * Every field is a boxed type, so null is a value distinct from zero. Unboxing a field that
     * was never set, for example in count + 1, throws NullPointerException.
     */
    private Long id;
    private String player;
    /**
     * This is the only Long besides id; the fifteen counters below are Integer and can hold at
     * most Integer.MAX_VALUE.
     */
    private Long totalTimePlay;
    private Integer onePlayerOneHand;
    private Integer onePlayerTwoHands;
    private Integer twoPlayers;
    private Integer tournaments;
    private Integer cups;
    private Integer dexteritys;
    private Integer ascendants;
    private Integer memorys;
    private Integer taptaps;
    private Integer tapcolors;
    private Integer reflex;
    private Integer twoPlayersWins;
    private Integer leftHandWins;
    private Integer rightHandWins;
    private Integer pvpNetWins;

    /**
     * Leaves all eighteen fields null until they are set.
     */
    public StatsGeneral() {
    }

    /**
     * Sets only the id; the other seventeen fields stay null.
     */
    public StatsGeneral(Long id) {
        this.id = id;
    }

    /**
     * All eighteen arguments are positional and fifteen of them are Integer, so swapping two
     * counters still compiles but silently stores each value in the wrong field. The order is id,
     * player, totalTimePlay, then the counters in the same order as the fields.
     */
    public StatsGeneral(Long id, String player, Long totalTimePlay, Integer onePlayerOneHand, Integer onePlayerTwoHands, Integer twoPlayers, Integer tournaments, Integer cups, Integer dexteritys, Integer ascendants, Integer memorys, Integer taptaps, Integer tapcolors, Integer reflex, Integer twoPlayersWins, Integer leftHandWins, Integer rightHandWins, Integer pvpNetWins) {
        this.id = id;
        this.player = player;
        this.totalTimePlay = totalTimePlay;
        this.onePlayerOneHand = onePlayerOneHand;
        this.onePlayerTwoHands = onePlayerTwoHands;
        this.twoPlayers = twoPlayers;
        this.tournaments = tournaments;
        this.cups = cups;
        this.dexteritys = dexteritys;
        this.ascendants = ascendants;
        this.memorys = memorys;
        this.taptaps = taptaps;
        this.tapcolors = tapcolors;
        this.reflex = reflex;
        this.twoPlayersWins = twoPlayersWins;
        this.leftHandWins = leftHandWins;
        this.rightHandWins = rightHandWins;
        this.pvpNetWins = pvpNetWins;
    }

    /**
     * The getters and setters below store and return values unchanged, with no range or null
     * checks, so a negative or null counter is kept exactly as given.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public Long getTotalTimePlay() {
        return totalTimePlay;
    }

    public void setTotalTimePlay(Long totalTimePlay) {
        this.totalTimePlay = totalTimePlay;
    }

    public Integer getOnePlayerOneHand() {
        return onePlayerOneHand;
    }

    public void setOnePlayerOneHand(Integer onePlayerOneHand) {
        this.onePlayerOneHand = onePlayerOneHand;
    }

    public Integer getOnePlayerTwoHands() {
        return onePlayerTwoHands;
    }

    public void setOnePlayerTwoHands(Integer onePlayerTwoHands) {
        this.onePlayerTwoHands = onePlayerTwoHands;
    }

    public Integer getTwoPlayers() {
        return twoPlayers;
    }

    public void setTwoPlayers(Integer twoPlayers) {
        this.twoPlayers = twoPlayers;
    }

    public Integer getTournaments() {
        return tournaments;
    }

    public void setTournaments(Integer tournaments) {
        this.tournaments = tournaments;
    }

    public Integer getCups() {
        return cups;
    }

    public void setCups(Integer cups) {
        this.cups = cups;
    }

    public Integer getDexteritys() {
        return dexteritys;
    }

    public void setDexteritys(Integer dexteritys) {
        this.dexteritys = dexteritys;
    }

    public Integer getAscendants() {
        return ascendants;
    }

    public void setAscendants(Integer ascendants) {
        this.ascendants = ascendants;
    }

    public Integer getMemorys() {
        return memorys;
    }

    public void setMemorys(Integer memorys) {
        this.memorys = memorys;
    }

    public Integer getTaptaps() {
        return taptaps;
    }

    public void setTaptaps(Integer taptaps) {
        this.taptaps = taptaps;
    }

    public Integer getTapcolors() {
        return tapcolors;
    }

    public void setTapcolors(Integer tapcolors) {
        this.tapcolors = tapcolors;
    }

    public Integer getReflex() {
        return reflex;
    }

    public void setReflex(Integer reflex) {
        this.reflex = reflex;
    }

    public Integer getTwoPlayersWins() {
        return twoPlayersWins;
    }

    public void setTwoPlayersWins(Integer twoPlayersWins) {
        this.twoPlayersWins = twoPlayersWins;
    }

    public Integer getLeftHandWins() {
        return leftHandWins;
    }

    public void setLeftHandWins(Integer leftHandWins) {
        this.leftHandWins = leftHandWins;
    }

    public Integer getRightHandWins() {
        return rightHandWins;
    }

    public void setRightHandWins(Integer rightHandWins) {
        this.rightHandWins = rightHandWins;
    }

    public Integer getPvpNetWins() {
        return pvpNetWins;
    }

    public void setPvpNetWins(Integer pvpNetWins) {
        this.pvpNetWins = pvpNetWins;
    }

}
