/*
 * Keeps app settings and counters as named keys in the AkSp store, and each pair of static methods
 * reads or writes one key. Each getter passes a hard-coded default as its second argument. Key
 * constants sit beside their accessors rather than in one block, which is legal because methods
 * may use constants declared further down. A few getters derive a result instead of only reading:
 * getTimeOfads compares today's date with the stored day, and getAkTimePrevious measures the time
 * since the stored rating timestamp. AkGoogle reads the rating keys (getNewAk, getRatedHas,
 * getAkRated, getPreRated) to decide when to ask for a review.
 */
package com.dravenex.kindle.mylabor;

import com.dravenex.kindle.application.DraveNex;
import com.aksglobal.schoolkind.R;

import app.kindle.reader.DateFormats;

public class AkConf {


    /**
     * Written by setTimeOfads and read by getAdClickTime; getTimeOfads does not read this key.
     */
    private static final String TIME_OFADS = "TIME_OFADS";
    private static final String TOTAL_TIME = "TOTAL_TIME";
    private static final String IS_LAUN_OP = "IS_LAUN_OP";
    private static final String SAY_NAME = "SAY_NAME";
    private static final String NO_LEGEL_IDS = "NO_LEGEL_IDS";
    private static final String HIDE_LINKS = "HIDE_LINKS";
    private static final String AK_DAY_NOW = "AK_DAY_NOW";
    private static final String AK_DAY_NOW_SIZE = "AK_DAY_NOW_SIZE";
    private static final String SHOW_HOME = "SHOW_HOME";

    /**
     * The default is empty, so getTimeOfads stays false until a day string has been stored.
     */
    public static String getAkDayNow() {
        return AkSp.getAkSp().getString(AK_DAY_NOW, "");
    }

    public static void setAkDayNow(String now) {
        AkSp.getAkSp().putString(AK_DAY_NOW, now);
    }

    /**
     * Stored independently of AK_DAY_NOW; setting the day does not reset this value, and setting
     * this value does not change the day.
     */
    public static long getAkDayNowSize() {
        return AkSp.getAkSp().getLong(AK_DAY_NOW_SIZE, 0);
    }

    public static void setAkDayNowSize(long size) {
        AkSp.getAkSp().putLong(AK_DAY_NOW_SIZE, size);
    }

    private static final String NEW_AP_NAME = "NEW_AP_NAME";
    private static final String DAY_OF_PAST = "DAY_OF_PAST";

    public static String getShowHomeValue() {
        // The fallback is a localized resource string, not a book id.
        return AkSp.getAkSp().getString(SHOW_HOME_VALUE, DraveNex.getAppString(R.string.if_net_not_good));
    }

    public static void setShowHomeValue(String homeValue) {
        AkSp.getAkSp().putString(SHOW_HOME_VALUE, homeValue);
    }


    private static final String SHOW_HOME_VALUE = "show_home_value";
    private static final String CLOUD_TITLE = "CLOUD_TITLE";

    public static boolean getShowHome() {
        return AkSp.getAkSp().getBoolean(SHOW_HOME, false);
    }

    public static void setShowHome(boolean showHome) {
        AkSp.getAkSp().putBoolean(SHOW_HOME, showHome);
    }


    private static final String CLOUD_CODE = "CLOUD_CODE";
    private static final String CLOUD_PACK = "CLOUD_PACK";

    /**
     * HIDE_LINKS and SHOW_LINK are separate keys with the same default host, so writing one leaves
     * the other at its own stored value or default.
     */
    public static String getHideLinks() {
        return AkSp.getAkSp().getString(HIDE_LINKS, "api.novelhub.example");
    }

    public static void setHideLinks(String key) {
        AkSp.getAkSp().putString(HIDE_LINKS, key);
    }

    public static String getShowLink() {
        return AkSp.getAkSp().getString(SHOW_LINK, "api.novelhub.example");
    }

    public static void setShowLink(String key) {
        AkSp.getAkSp().putString(SHOW_LINK, key);
    }

    public static String getNoLegelIds() {
        return AkSp.getAkSp().getString(NO_LEGEL_IDS, "aikancode");
    }

    public static void setNoLegelIds(String key) {
        AkSp.getAkSp().putString(NO_LEGEL_IDS, key);
    }

    public static void setCloudCode(String code) {
        AkSp.getAkSp().putString(CLOUD_CODE, code);
    }

    public static void setCloudPack(String code) {
        AkSp.getAkSp().putString(CLOUD_PACK, code);
    }

    public static String getCloudCode() {
        return AkSp.getAkSp().getString(CLOUD_CODE, "3.2.7");
    }

    public static String getCloudPack() {
        return AkSp.getAkSp().getString(CLOUD_PACK, "com.listenxs.txsplayer");
    }

    public static String getCloudTitle() {
        return AkSp.getAkSp().getString(CLOUD_TITLE, "212");
    }

    public static int getDayOfPast() {
        return AkSp.getAkSp().getInt(DAY_OF_PAST, 1);
    }

    public static void setDayOfPast(int dayOfPast) {
        AkSp.getAkSp().putInt(DAY_OF_PAST, dayOfPast);
    }

    public static void setCloudTitle(String str) {
        AkSp.getAkSp().putString(CLOUD_TITLE, str);
    }

    public static String getNewApName() {
        return AkSp.getAkSp().getString(NEW_AP_NAME, "com.aksglobal.schoolkind");
    }

    public static void setNewApName(String newApName) {
        AkSp.getAkSp().putString(NEW_AP_NAME, newApName);
    }

    private static final String NEW_AK = "NEW_AK";

    /**
     * The default is -1, and AkGoogle.lookNeedGoogle declines to prompt whenever any other value
     * is stored.
     */
    public static int getNewAk() {
        return AkSp.getAkSp().getInt(NEW_AK, -1);
    }

    public static void setNewAk(int newAkValue) {
        AkSp.getAkSp().putInt(NEW_AK, newAkValue);
    }

    /**
     * HOLE_TIME is declared further down; a static constant may be used before its declaration
     * inside a method body.
     */
    public static int getHoleTime() {
        return AkSp.getAkSp().getInt(HOLE_TIME, 1);
    }

    private static final String HALF_LENGTH = "HALF_LENGTH";

    public static int getHalfLength() {
        return AkSp.getAkSp().getInt(HALF_LENGTH, 32);
    }

    public static void setHalfLength(int size) {
        AkSp.getAkSp().putInt(HALF_LENGTH, size);
    }

    private static final String HOLE_TIME = "HOLE_TIME";

    public static void setHoleTime(int time) {
        AkSp.getAkSp().putInt(HOLE_TIME, time);
    }
    private static final String SHOW_LINK = "SHOW_LINK";

    private static final String AK_MOON = "AK_MOON";

    public static boolean getAkMoon() {
        return AkSp.getAkSp().getBoolean(AK_MOON, false);
    }

    public static void setAkMoon(boolean moon) {
        AkSp.getAkSp().putBoolean(AK_MOON, moon);
    }

    private static final String AK_EYE = "AK_EYE";

    public static boolean getAkEye() {
        return AkSp.getAkSp().getBoolean(AK_EYE, false);
    }

    public static void setAkEye(boolean eyeCareOn) {
        AkSp.getAkSp().putBoolean(AK_EYE, eyeCareOn);
    }

    private static final String AK_ONE_PAPER = "AK_ONE_PAPER";

    /***
     * 单页供給
     */
    public static boolean getAkOnePaper() {
        return AkSp.getAkSp().getBoolean(AK_ONE_PAPER, true);
    }

    public static void setAkOnePaper(boolean clear) {
        AkSp.getAkSp().putBoolean(AK_ONE_PAPER, clear);
    }

    private static final String AK_RATED = "AK_RATED";

    /**
     * The default is the current time at the moment of the call, and it is not stored. While the
     * key is unset, the elapsed time is about zero, so getAkTimePrevious returns false and
     * lookNeedGoogle's one-day check fails until setAkRated runs.
     */
    public static long getAkRated() {
        return AkSp.getAkSp().getLong(AK_RATED, System.currentTimeMillis());
    }

    public static void setAkRated(long time) {
        AkSp.getAkSp().putLong(AK_RATED, time);
    }

    private static final String RATED_HAS = "RATED_HAS";

    /**
     * Once this is true, lookNeedGoogle never prompts again.
     */
    public static boolean getRatedHas() {
        return AkSp.getAkSp().getBoolean(RATED_HAS, false);
    }

    public static void setRatedHas(boolean has) {
        AkSp.getAkSp().putBoolean(RATED_HAS, has);
    }

    private static final String PRE_RATED = "PRE_RATED";

    /**
     * Zero means no prompt has been recorded yet; lookNeedGoogle skips its three-day wait in that
     * case and stores the current time whenever it returns true.
     */
    public static long getPreRated() {
        return AkSp.getAkSp().getLong(PRE_RATED, 0);
    }

    public static void setPreRated(long due) {
        AkSp.getAkSp().putLong(PRE_RATED, due);
    }

    private static final String PHOTO_VALUE = "PHOTO_VALUE";

    public static boolean getPhotoValue() {
        return AkSp.getAkSp().getBoolean(PHOTO_VALUE, true);
    }

    public static void setPhotoValue(boolean showCovers) {
        AkSp.getAkSp().putBoolean(PHOTO_VALUE, showCovers);
    }

    private static final String SET_VALUE = "SET_VALUE";



    private static final String ONCE_HOME = "ONCE_HOME";



    public static boolean getOnceHome() {
        return AkSp.getAkSp().getBoolean(ONCE_HOME, true);
    }

    public static void setOnceHome(boolean once) {
        AkSp.getAkSp().putBoolean(ONCE_HOME, once);
    }

    private static final String FONT_AK = "FONT_AK";

    public static int getFontAk() {
        return AkSp.getAkSp().getInt(FONT_AK, 1);
    }

    public static void setFontAk(int fontSize) {
        AkSp.getAkSp().putInt(FONT_AK, fontSize);
    }

    private static final String AK_GENDER = "AK_GENDER";

    public static boolean getAkGender() {
        return AkSp.getAkSp().getBoolean(AK_GENDER, true);
    }

    public static void setAkGender(boolean isMale) {
        AkSp.getAkSp().putBoolean(AK_GENDER, isMale);
    }

    private static final String NORMAL_AD = "NORMAL_AD";

    public static boolean getNormalAd() {
        return AkSp.getAkSp().getBoolean(NORMAL_AD, true);
    }

    public static void setNormalAd(boolean normalAdOn) {
        AkSp.getAkSp().putBoolean(NORMAL_AD, normalAdOn);
    }

    private static final String SP_ADS = "SP_ADS";

    /**
     * description:默认展示广告
     */
    public static boolean getSpAds() {
        return AkSp.getAkSp().getBoolean(SP_ADS, true);
    }

    public static void setSpAds(boolean adsOn) {
        AkSp.getAkSp().putBoolean(SP_ADS, adsOn);
    }


    private static final String AK_SPEED = "AK_SPEED";

    public static int getAkSpeed() {
        return AkSp.getAkSp().getInt(AK_SPEED, 5);
    }

    public static void setAkSpeed(int saySpeed) {
        AkSp.getAkSp().putInt(AK_SPEED, saySpeed);
    }

    private static final String LAUN_TIME = "LAUN_TIME";

    public static long getLaunTime() {
        return AkSp.getAkSp().getLong(LAUN_TIME, 0);
    }

    public static void setLaunTime(long clear) {
        AkSp.getAkSp().putLong(LAUN_TIME, clear);
    }

    private static final String GONGGE_LIST = "GONGGE_LIST";

    public static boolean getGonggeList() {
        return AkSp.getAkSp().getBoolean(GONGGE_LIST, true);
    }

    public static void setGonggeList(boolean lineSpace) {
        AkSp.getAkSp().putBoolean(GONGGE_LIST, lineSpace);
    }

    private static final String PREVIOUS_BOOK = "PREVIOUS_BOOK";

    public static void setPreviousBook(String novelId) {
        AkSp.getAkSp().putString(PREVIOUS_BOOK, novelId);
    }

    /**
     * Unlike the other string getters, the default here is null, so callers receive null when no
     * book has been saved.
     */
    public static String getPreviousBook() {
        return AkSp.getAkSp().getString(PREVIOUS_BOOK, null);
    }


    private static final String SMALL_BK = "SMALL_BK";

    public static boolean getSmallBk() {
        return AkSp.getAkSp().getBoolean(SMALL_BK, false);
    }

    public static void setSmallBk(boolean go) {
        AkSp.getAkSp().putBoolean(SMALL_BK, go);
    }

    private static final String SERVER_SP = "SERVER_SP";

    public static boolean getServerSp() {
        return AkSp.getAkSp().getBoolean(SERVER_SP, true);
    }

    public static void setServerSp(boolean go) {
        AkSp.getAkSp().putBoolean(SERVER_SP, go);
    }


    private static final String HALF_INTER = "HALF_INTER";

    public static boolean getHalfInter() {
        return AkSp.getAkSp().getBoolean(HALF_INTER, false);
    }

    public static void setHalfInter(boolean go) {
        AkSp.getAkSp().putBoolean(HALF_INTER, go);
    }


    private static final String SERVER_AD_VALUE = "SERVER_AD_VALUE";

    public static int getServerAdValue() {
        return AkSp.getAkSp().getInt(SERVER_AD_VALUE, 1);
    }


    public static void setServerAdValue(int value) {
        AkSp.getAkSp().putInt(SERVER_AD_VALUE, value);
    }

    private static final String XNU_VALUE = "XNU_VALUE";

    /**
     * The default is -1 until setXnuValue stores a value.
     */
    public static int getXnuValue() {
        return AkSp.getAkSp().getInt(XNU_VALUE, -1);
    }


    public static void setXnuValue(int value) {
        AkSp.getAkSp().putInt(XNU_VALUE, value);
    }


    private static final String SERVER_NATIVE = "SERVER_NATIVE";

    public static boolean getServerNative() {
        return AkSp.getAkSp().getBoolean(SERVER_NATIVE, true);
    }


    public static void setServerNative(boolean value) {
        AkSp.getAkSp().putBoolean(SERVER_NATIVE, value);
    }

    /**
     * 是否为当天
     */
    public static boolean getTimeOfads() {
        // True only when the stored string equals today's string exactly. A stored earlier day, an
        // empty value, or a string written in another format gives false, because setAkDayNow
        // accepts any text.
        return DateFormats.today().equals(getAkDayNow());
    }

    public static long getAdClickTime() {
        return AkSp.getAkSp().getLong(TIME_OFADS, 0);
    }


    public static void setTimeOfads(long timeOfads) {
        AkSp.getAkSp().putLong(TIME_OFADS, timeOfads);
    }

    public static long getTotalTime() {
        return AkSp.getAkSp().getLong(TOTAL_TIME, 0);
    }


    public static void setTotalTime(long totalTime) {
        AkSp.getAkSp().putLong(TOTAL_TIME, totalTime);
    }

    public static boolean getAkTimePrevious() {
        long time = AkConf.getAkRated();
        // Math.abs makes a stored time in the future count the same as one in the past. For
        // example, a value stored 9 days earlier gives 777,600,000 ms, which exceeds the
        // threshold, so the method returns true; 7 days gives 604,800,000 ms and returns false.
        long missTime = Math.abs(System.currentTimeMillis() - time);
        // 8天
        return missTime > 691200000L;
    }

    public static boolean getSetValue() {
        return AkSp.getAkSp().getBoolean(SET_VALUE, false);
    }


    public static void setSetValue(boolean reading) {
        AkSp.getAkSp().putBoolean(SET_VALUE, reading);
    }

    public static boolean getIsLaunOp() {
        return AkSp.getAkSp().getBoolean(IS_LAUN_OP, false);
    }


    public static void setIsLaunOp(boolean has) {
        AkSp.getAkSp().putBoolean(IS_LAUN_OP, has);
    }

    public static String getSayName() {
        return AkSp.getAkSp().getString(SAY_NAME, "zh_tw");
    }

    public static void setSayName(String name) {
        AkSp.getAkSp().putString(SAY_NAME, name);
    }

    private static final String SAY_LINK = "SAY_LINK";

    /**
     * Scheme, host and port that the voice-model files are downloaded from, with no trailing
     * slash; callers append the path, e.g. getSayLink() + "/voice/simple_sayer.dat".
     */
    public static String getSayLink() {
        return AkSp.getAkSp().getString(SAY_LINK, "http://203.0.113.10");
    }

    public static void setSayLink(String link) {
        AkSp.getAkSp().putString(SAY_LINK, link);
    }
}
