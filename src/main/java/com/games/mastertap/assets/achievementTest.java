/*
 * Runs achievement checks through common_assets with one shared Context, so each method only picks
 * the arguments. testAbout checks five single achievements by string resource id. The other
 * methods call testAchievementPoints, either in loops with fixed arguments or through
 * testGenericThreaSholds with a board size, a score and a tap count. Board sizes 4, 9 and 16 go
 * with the Easy, Medium and Hard groups. Each group has Master, Professional, Rookie and NoSucces
 * variants.
 */
package com.games.mastertap.assets;

import android.content.Context;

import com.games.mastertap.R;

public class achievementTest {
    /**
     * Context handed unchanged to every common_assets call.
     */
    Context mContext;

    public achievementTest(Context mContext) {
        this.mContext = mContext;
    }

    public void testAbout() {
        common_assets.checkSingleAchievement(mContext, R.string.achievement_visit_our_twitter);
        common_assets.checkSingleAchievement(mContext, R.string.achievement_visit_www_outofpixel_com);
        common_assets.checkSingleAchievement(mContext, R.string.achievement_visit_our_facebook);
        common_assets.checkSingleAchievement(mContext, R.string.achievement_discover_about_section);
        common_assets.checkSingleAchievement(mContext, R.string.achievement_vote_us_at_google_play);
    }

    /**
     * Makes 147 calls in all, 49 each with first argument 0, 6 and 8. All use board size 4 with
     * score and taps 0. The second argument is 1 for the first batch and 0 for the other two.
     */
    public void test49partidasTorneosCopas() {
        for(int j=0;j<49;j++) {
            common_assets.testAchievementPoints(mContext, 0, 1, 4, 0, 0);
        }
        for(int j=0;j<49;j++) {
            common_assets.testAchievementPoints(mContext, 6, 0, 4, 0, 0);
        }
        for(int j=0;j<49;j++) {
            common_assets.testAchievementPoints(mContext, 8, 0, 4, 0, 0);
        }
    }

    /**
     * Four calls with second argument 2 on board size 4, where the other loops pass 0 or 1.
     */
    public void test4Duelos() {
        for(int j=0;j<4;j++) {
            common_assets.testAchievementPoints(mContext, 0, 2, 4, 0, 0);
        }
    }

    /**
     * Runs the Easy thresholds from Master down to Rookie; each step makes six calls, so eighteen
     * calls in all.
     */
    public void testAllEasyThreaShold() {
        testEasyMasterThreaShold ();
        testEasyProfessionalThreaShold ();
        testEasyRookieThreaShold ();
    }

    /**
     * Uses values just outside the Rookie ones: score 9000, one above 8999, and taps 5, one below
     * 6.
     */
    public void testNoSuccesEasyRookieThreaShold() {
        int sizeBoard = 4;
        long umbralScore = 8999+1;
        int umbralTaps = 5;
        testGenericThreaSholds(sizeBoard, umbralScore, umbralTaps);
    }

    public void testEasyRookieThreaShold() {
        int sizeBoard = 4;
        long umbralScore = 8999;
        int umbralTaps = 6;
        testGenericThreaSholds(sizeBoard, umbralScore, umbralTaps);
    }

    /**
     * Professional lowers the score to 7999 and raises taps to 11, between the Rookie and Master
     * values.
     */
    public void testEasyProfessionalThreaShold() {
        int sizeBoard = 4;
        long umbralScore = 7999;
        int umbralTaps = 11;
        testGenericThreaSholds(sizeBoard, umbralScore, umbralTaps);
    }

    /**
     * Master pairs the lowest score, 6999, with the most taps, 16.
     */
    public void testEasyMasterThreaShold() {
        int sizeBoard = 4;
        long umbralScore = 6999;
        int umbralTaps = 16;
        testGenericThreaSholds(sizeBoard, umbralScore, umbralTaps);
    }


    public void testAllMediumThreaShold() {
        testMediumMasterThreaShold();
        testMediumProfessionalThreaShold();
        testMediumRookieThreaShold();
    }

    public void testNoSuccesMediumRookieThreaShold() {
        // Medium methods repeat the Easy numbers and change only the board size, to 9.
        int sizeBoard = 9;
        long umbralScore = 8999+1;
        int umbralTaps = 5;
        testGenericThreaSholds(sizeBoard, umbralScore, umbralTaps);
    }

    public void testMediumRookieThreaShold() {
        int sizeBoard = 9;
        long umbralScore = 8999;
        int umbralTaps = 6;
        testGenericThreaSholds(sizeBoard, umbralScore, umbralTaps);
    }

    public void testMediumProfessionalThreaShold() {
        int sizeBoard = 9;
        long umbralScore = 7999;
        int umbralTaps = 11;
        testGenericThreaSholds(sizeBoard, umbralScore, umbralTaps);
    }

    public void testMediumMasterThreaShold() {
        int sizeBoard = 9;
        long umbralScore = 6999;
        int umbralTaps = 16;
        testGenericThreaSholds(sizeBoard, umbralScore, umbralTaps);
    }


    public void testAllHardThreaShold() {
        testHardMasterThreaShold ();
        testHardProfessionalThreaShold ();
        testHardRookieThreaShold ();
    }

    public void testNoSuccesHardRookieThreaShold() {
        // Hard uses board size 16 with the same score and tap values as Easy and Medium.
        int sizeBoard = 16;
        long umbralScore = 8999+1;
        int umbralTaps = 5;
        testGenericThreaSholds(sizeBoard, umbralScore, umbralTaps);
    }

    public void testHardRookieThreaShold() {
        int sizeBoard = 16;
        long umbralScore = 8999;
        int umbralTaps = 6;
        testGenericThreaSholds(sizeBoard, umbralScore, umbralTaps);
    }

    public void testHardProfessionalThreaShold() {
        int sizeBoard = 16;
        long umbralScore = 7999;
        int umbralTaps = 11;
        testGenericThreaSholds(sizeBoard, umbralScore, umbralTaps);
    }

    public void testHardMasterThreaShold() {
        int sizeBoard = 16;
        long umbralScore = 6999;
        int umbralTaps = 16;
        testGenericThreaSholds(sizeBoard, umbralScore, umbralTaps);
    }


    /**
     * Makes one call for each first argument from 0 to 5. Arguments 0, 1, 3 and 5 get the score
     * with taps 0, while 2 and 4 get the taps with score 0. For example, with sizeBoard 4,
     * umbralScore 8999 and umbralTaps 6, the call for 2 is (2, 1, 4, 0, 6).
     */
    public void testGenericThreaSholds(int sizeBoard, long umbralScore, int umbralTaps) {
        common_assets.testAchievementPoints(mContext, 0, 1, sizeBoard, umbralScore, 0);
        common_assets.testAchievementPoints(mContext, 1, 1, sizeBoard, umbralScore, 0);
        common_assets.testAchievementPoints(mContext, 2, 1, sizeBoard, 0, umbralTaps);
        common_assets.testAchievementPoints(mContext, 3, 1, sizeBoard, umbralScore, 0);
        common_assets.testAchievementPoints(mContext, 4, 1, sizeBoard, 0, umbralTaps);
        common_assets.testAchievementPoints(mContext, 5, 1, sizeBoard, umbralScore, 0);
    }

}
