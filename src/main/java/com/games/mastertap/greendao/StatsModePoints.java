/*
 * Holds one row of a player's point and progress statistics as a plain mutable bean: an id, the
 * player string, a sync flag, point and level totals, achievement values, counters for single
 * games, challenges, cups and tournaments, one value for each of six game modes at three
 * difficulties, and match totals. It has no logic of its own. Callers fill it through one of three
 * constructors or the setters, and read it back through the getters. Every field is a boxed type,
 * so any of them may be null, and nothing checks ranges or consistency between fields.
 */
package com.games.mastertap.greendao;

public class StatsModePoints {

    /**
     * Key of the row. It stays null when the object is built with the no-argument constructor
     * until setId is called, so code that unboxes it must check for null first.
     */
    private Long id;
    /**
     * Stored exactly as given; no check for null or empty text is made here.
     */
    private String player;
    /**
     * A Boolean rather than a boolean, so it can hold true, false or null. Using it directly in an
     * if test unboxes it and throws NullPointerException on a fresh object.
     */
    private Boolean sync;
    /**
     * Nothing in this class ties totalPoints to currentLevel or nextLevel. Whoever updates the
     * points must also update the levels if the three are meant to agree.
     */
    private Integer totalPoints;
    private Integer nextLevel;
    private Integer currentLevel;
    /**
     * The achievement fields are Integer, not Boolean, so callers decide which values count as
     * earned. The class stores whatever number it is given.
     */
    private Integer aboutAchievement;
    private Integer facebookAchievement;
    private Integer twitterAchievement;
    private Integer webAchievement;
    private Integer fiveStarsAchievement;
    /**
     * Four counters for the kinds of play, each independent of the others. Each starts as null,
     * not zero, so incrementing one needs a null check before adding.
     */
    private Integer singleGame;
    private Integer challenges;
    private Integer cups;
    private Integer tournaments;
    /**
     * Eighteen fields follow, one per mode and difficulty (easy, medium, hard) for six modes.
     * Adding a mode means adding three fields, their six accessors and three more parameters to
     * the full constructor.
     */
    private Integer ascendantEasy;
    private Integer ascendantMedium;
    private Integer ascendantHard;
    private Integer dexterityEasy;
    private Integer dexterityMedium;
    private Integer dexterityHard;
    private Integer memoryEasy;
    private Integer memoryMedium;
    private Integer memoryHard;
    private Integer reflexEasy;
    private Integer reflexMedium;
    private Integer reflexHard;
    private Integer tapTapEasy;
    private Integer tapTapMedium;
    private Integer tapTapHard;
    private Integer tapColorEasy;
    private Integer tapColorMedium;
    private Integer tapColorHard;
    /**
     * totalMatchs is kept apart from the three per-kind match totals below it. The class does not
     * add those three up or check that their sum matches this value.
     */
    private Integer totalMatchs;
    private Integer totalMatchsTournaments;
    private Integer totalMatchsCups;
    private Integer totalMatchsChallenges;

    /**
     * Leaves every field null, including id.
     */
    public StatsModePoints() {
    }

    /**
     * Sets only the key; all statistics stay null until they are set.
     */
    public StatsModePoints(Long id) {
        this.id = id;
    }

    /**
     * Assigns all 37 fields by position. Because 34 of the parameters are Integer, passing two of
     * them in the wrong order still compiles and silently stores values in the wrong fields. A
     * call must follow the exact declaration order above: id, player, sync, totalPoints,
     * nextLevel, currentLevel, then the achievements, counters, mode values and match totals.
     */
    public StatsModePoints(Long id, String player, Boolean sync, Integer totalPoints, Integer nextLevel, Integer currentLevel, Integer aboutAchievement, Integer facebookAchievement, Integer twitterAchievement, Integer webAchievement, Integer fiveStarsAchievement, Integer singleGame, Integer challenges, Integer cups, Integer tournaments, Integer ascendantEasy, Integer ascendantMedium, Integer ascendantHard, Integer dexterityEasy, Integer dexterityMedium, Integer dexterityHard, Integer memoryEasy, Integer memoryMedium, Integer memoryHard, Integer reflexEasy, Integer reflexMedium, Integer reflexHard, Integer tapTapEasy, Integer tapTapMedium, Integer tapTapHard, Integer tapColorEasy, Integer tapColorMedium, Integer tapColorHard, Integer totalMatchs, Integer totalMatchsTournaments, Integer totalMatchsCups, Integer totalMatchsChallenges) {
        this.id = id;
        this.player = player;
        this.sync = sync;
        this.totalPoints = totalPoints;
        this.nextLevel = nextLevel;
        this.currentLevel = currentLevel;
        this.aboutAchievement = aboutAchievement;
        this.facebookAchievement = facebookAchievement;
        this.twitterAchievement = twitterAchievement;
        this.webAchievement = webAchievement;
        this.fiveStarsAchievement = fiveStarsAchievement;
        this.singleGame = singleGame;
        this.challenges = challenges;
        this.cups = cups;
        this.tournaments = tournaments;
        this.ascendantEasy = ascendantEasy;
        this.ascendantMedium = ascendantMedium;
        this.ascendantHard = ascendantHard;
        this.dexterityEasy = dexterityEasy;
        this.dexterityMedium = dexterityMedium;
        this.dexterityHard = dexterityHard;
        this.memoryEasy = memoryEasy;
        this.memoryMedium = memoryMedium;
        this.memoryHard = memoryHard;
        this.reflexEasy = reflexEasy;
        this.reflexMedium = reflexMedium;
        this.reflexHard = reflexHard;
        this.tapTapEasy = tapTapEasy;
        this.tapTapMedium = tapTapMedium;
        this.tapTapHard = tapTapHard;
        this.tapColorEasy = tapColorEasy;
        this.tapColorMedium = tapColorMedium;
        this.tapColorHard = tapColorHard;
        this.totalMatchs = totalMatchs;
        this.totalMatchsTournaments = totalMatchsTournaments;
        this.totalMatchsCups = totalMatchsCups;
        this.totalMatchsChallenges = totalMatchsChallenges;
    }

    /**
     * Getters return the stored boxed value unchanged. Assigning the result to an int or long
     * unboxes it and throws NullPointerException when the field was never set.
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

    public Boolean getSync() {
        return sync;
    }

    /**
     * Accepts null, which puts the flag back into its unset state.
     */
    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Example: on new StatsModePoints(5L) this returns null, so int p = getTotalPoints() throws,
     * while Integer p = getTotalPoints() does not.
     */
    public Integer getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }

    public Integer getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(Integer nextLevel) {
        this.nextLevel = nextLevel;
    }

    public Integer getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(Integer currentLevel) {
        this.currentLevel = currentLevel;
    }

    public Integer getAboutAchievement() {
        return aboutAchievement;
    }

    public void setAboutAchievement(Integer aboutAchievement) {
        this.aboutAchievement = aboutAchievement;
    }

    public Integer getFacebookAchievement() {
        return facebookAchievement;
    }

    public void setFacebookAchievement(Integer facebookAchievement) {
        this.facebookAchievement = facebookAchievement;
    }

    public Integer getTwitterAchievement() {
        return twitterAchievement;
    }

    public void setTwitterAchievement(Integer twitterAchievement) {
        this.twitterAchievement = twitterAchievement;
    }

    public Integer getWebAchievement() {
        return webAchievement;
    }

    public void setWebAchievement(Integer webAchievement) {
        this.webAchievement = webAchievement;
    }

    public Integer getFiveStarsAchievement() {
        return fiveStarsAchievement;
    }

    public void setFiveStarsAchievement(Integer fiveStarsAchievement) {
        this.fiveStarsAchievement = fiveStarsAchievement;
    }

    public Integer getSingleGame() {
        return singleGame;
    }

    public void setSingleGame(Integer singleGame) {
        this.singleGame = singleGame;
    }

    public Integer getChallenges() {
        return challenges;
    }

    public void setChallenges(Integer challenges) {
        this.challenges = challenges;
    }

    public Integer getCups() {
        return cups;
    }

    public void setCups(Integer cups) {
        this.cups = cups;
    }

    public Integer getTournaments() {
        return tournaments;
    }

    public void setTournaments(Integer tournaments) {
        this.tournaments = tournaments;
    }

    /**
     * Each mode-and-difficulty pair has its own getter and setter. No method takes the mode or
     * difficulty as an argument, so code that picks a field by value has to switch over these
     * accessors.
     */
    public Integer getAscendantEasy() {
        return ascendantEasy;
    }

    public void setAscendantEasy(Integer ascendantEasy) {
        this.ascendantEasy = ascendantEasy;
    }

    public Integer getAscendantMedium() {
        return ascendantMedium;
    }

    public void setAscendantMedium(Integer ascendantMedium) {
        this.ascendantMedium = ascendantMedium;
    }

    public Integer getAscendantHard() {
        return ascendantHard;
    }

    public void setAscendantHard(Integer ascendantHard) {
        this.ascendantHard = ascendantHard;
    }

    public Integer getDexterityEasy() {
        return dexterityEasy;
    }

    public void setDexterityEasy(Integer dexterityEasy) {
        this.dexterityEasy = dexterityEasy;
    }

    public Integer getDexterityMedium() {
        return dexterityMedium;
    }

    public void setDexterityMedium(Integer dexterityMedium) {
        this.dexterityMedium = dexterityMedium;
    }

    public Integer getDexterityHard() {
        return dexterityHard;
    }

    public void setDexterityHard(Integer dexterityHard) {
        this.dexterityHard = dexterityHard;
    }

    public Integer getMemoryEasy() {
        return memoryEasy;
    }

    public void setMemoryEasy(Integer memoryEasy) {
        this.memoryEasy = memoryEasy;
    }

    public Integer getMemoryMedium() {
        return memoryMedium;
    }

    public void setMemoryMedium(Integer memoryMedium) {
        this.memoryMedium = memoryMedium;
    }

    public Integer getMemoryHard() {
        return memoryHard;
    }

    public void setMemoryHard(Integer memoryHard) {
        this.memoryHard = memoryHard;
    }

    public Integer getReflexEasy() {
        return reflexEasy;
    }

    public void setReflexEasy(Integer reflexEasy) {
        this.reflexEasy = reflexEasy;
    }

    public Integer getReflexMedium() {
        return reflexMedium;
    }

    public void setReflexMedium(Integer reflexMedium) {
        this.reflexMedium = reflexMedium;
    }

    public Integer getReflexHard() {
        return reflexHard;
    }

    public void setReflexHard(Integer reflexHard) {
        this.reflexHard = reflexHard;
    }

    public Integer getTapTapEasy() {
        return tapTapEasy;
    }

    public void setTapTapEasy(Integer tapTapEasy) {
        this.tapTapEasy = tapTapEasy;
    }

    public Integer getTapTapMedium() {
        return tapTapMedium;
    }

    public void setTapTapMedium(Integer tapTapMedium) {
        this.tapTapMedium = tapTapMedium;
    }

    public Integer getTapTapHard() {
        return tapTapHard;
    }

    public void setTapTapHard(Integer tapTapHard) {
        this.tapTapHard = tapTapHard;
    }

    public Integer getTapColorEasy() {
        return tapColorEasy;
    }

    public void setTapColorEasy(Integer tapColorEasy) {
        this.tapColorEasy = tapColorEasy;
    }

    public Integer getTapColorMedium() {
        return tapColorMedium;
    }

    public void setTapColorMedium(Integer tapColorMedium) {
        this.tapColorMedium = tapColorMedium;
    }

    public Integer getTapColorHard() {
        return tapColorHard;
    }

    public void setTapColorHard(Integer tapColorHard) {
        this.tapColorHard = tapColorHard;
    }

    /**
     * Setting this does not change the per-kind match totals, and setting those does not change
     * this one.
     */
    public Integer getTotalMatchs() {
        return totalMatchs;
    }

    public void setTotalMatchs(Integer totalMatchs) {
        this.totalMatchs = totalMatchs;
    }

    public Integer getTotalMatchsTournaments() {
        return totalMatchsTournaments;
    }

    public void setTotalMatchsTournaments(Integer totalMatchsTournaments) {
        this.totalMatchsTournaments = totalMatchsTournaments;
    }

    public Integer getTotalMatchsCups() {
        return totalMatchsCups;
    }

    public void setTotalMatchsCups(Integer totalMatchsCups) {
        this.totalMatchsCups = totalMatchsCups;
    }

    public Integer getTotalMatchsChallenges() {
        return totalMatchsChallenges;
    }

    /**
     * Like every other setter, this overwrites the field without checking for negative numbers or
     * null.
     */
    public void setTotalMatchsChallenges(Integer totalMatchsChallenges) {
        this.totalMatchsChallenges = totalMatchsChallenges;
    }

}
