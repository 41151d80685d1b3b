/*
 * Holds app-wide settings as static fields: preference keys, the database location and SQL
 * strings, notification identifiers, and mutable globals for consent, colors and font choice that
 * any code can read or overwrite. Two helpers turn a consent status name into the ad mode and
 * build a reading-time label whose unit text passes through getString.
 */
package com.cyneno.horror_pack.utils;

import android.content.res.AssetManager;

import com.cyneno.horror_pack.activity.ToastsContainerActivity;
import com.google.ads.consent.ConsentStatus;

import java.util.Arrays;
import java.util.List;

public class Constants {
    public static final String DB_PATH = "/data/data/com.cyneno.horror_pack/databases/";
    public static final String DB_NAME = "horros_pack.db";
    /**
     * DB_SIZE is exactly 64 times DB_BYTES_PORTION (866688 × 64 = 55468032).
     */
    public static final int DB_SIZE = 55468032; //db size in bytes
    public static final int DB_BYTES_PORTION =  866688;
    public static ToastsContainerActivity contextContainer;
    public static final String CACHE_NAME = "categoryPointers";
    public static final String CURRENT_CATEGORY_LIST_POINTER = "fisrtVisiblePointer";
    public static final String ADVERTISE_TYPE = "advertiseType";
    public static final String SHOW_CONSENT_BUTTON = "showConsentButton";
    public static final String TEXT_COLOR = "textColor";
    public static final String BACKGROUND_COLOR = "backgroundColor";
    public static final String NIGHT_TEXT_COLOR = "nightTextColor";
    public static final String NIGHT_BACKGROUND_COLOR = "nightBackgroundColor";
    public static final String NIGHT_MODE = "nightMode";
    public static final String FONT_SETTING = "fontType";
    public static final String FONT_STYLE_SETTING = "fontStyle";
    public static final String NEW_STORY = "+";
    public static final String CHECK_MARK = "\u2714";
    public static final String CONSENT_FORM_REQUIRED_TO_SHOW = "consentFormShows";
    public static final int FAVORITE_CATEGORY_ID = 24;
    public static final int FIRST_NEW_STORY_ID = 5131;
    public static  boolean isConsentLoaded;
    public static  boolean isConsentButtonVisible = false;
    public static  boolean isDisabled = false;
    public static  boolean billingChecked = false;
    public static  String textColor = "#000000";
    public static  String backgroundColor = "#000000";
    public static  String nightTextColor = "#20c829";
    public static  String nightBackgroundColor = "#000000";
    public static boolean isPersonalizedAdv = true;
    public static int currentFontSelected;
    public static int currentFontStyleSelected;
    public static AssetManager assetManager;
    /**
     * Index 0 is the name default rather than a .ttf file; ViewUtils.setFonts uses the built-in
     * typeface for the path fonts/default instead of loading an asset.
     */
    public static List<String> fontsList = Arrays.asList("default","anonymouspro.ttf",
            "azoftsans.ttf","caviardreams.ttf","dejavusansmono.ttf","opensansondlight.ttf","sansation.ttf",
            "robotolight.ttf","newscycle.ttf","poiretone.ttf","raleway.ttf");
    public static final String ITEM = "remove_advertise";
    public static final int JOKES_AMOUNT_ON_PAGE=1;

    //notification channel names/ids
    public static final String CHANNEL_ID = "channel1";
    public static final String CHANNEL_NAME = "Simplified Notification";
    public static final String CHANNEL_DESCRIPTION = "test";
    public static final String TOPIC_NAME = "horrors_topic";
    public static final String appKey = "YOUR_APP_KEY";

    //sql queries
    public static final String GET_COMPETITION_CATEGORIES = "Select _id, title, read,timeToRead from articles;";
    public static final String GET_COMPETITIONS_PORTION_FROM_POINTER = "Select _id, title, text, read from articles where _id=?;";
    /**
     * The ? placeholders are bound in order, so this and SET_CATEGORIES_AMOUNT take the new value
     * first and the _id second.
     */
    public static final String UPDATE_READ_TOAST="update articles set read=? where _id=?;";
    public static final String GET_FAVORITE_COMPETITIONS_PORTION_FROM_POINTER = "Select text,_id, favorite, title from articles where favorite=1;";
    public static final String SET_CATEGORIES_AMOUNT = "Update articles Set timeToRead=? where _id=?;";
    public static final String GET_FAVORITE_TOASTS_AMOUNT="Select count(*) from articles where favorite=?;";

    /**
     * Only the PERSONALIZED and UNKNOWN status names turn personalized ads on; any other string,
     * such as NON_PERSONALIZED, turns them off, and a null type throws NullPointerException.
     */
    public static void setAdvType(String type){
        if (type.equals(ConsentStatus.PERSONALIZED.name()) || type.equals(ConsentStatus.UNKNOWN.name())) {
            isPersonalizedAdv = true;
        } else {
            isPersonalizedAdv = false;
        }
    }

    /**
     * Treats each char as one ISO-8859-1 byte and decodes those bytes as UTF-8, so text stored as
     * raw UTF-8 bytes, one per char, becomes the intended characters; any exception, for example
     * from a null string, returns defaultValue.
     */
    public static String getString(String string, String defaultValue){
        try {
            byte[] bytes = string.getBytes("ISO-8859-1");
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return defaultValue;
        }
    }
    /**
     * Zero is shown as 30 with the first suffix; any other value, for example 7, becomes "7" with
     * the second suffix, negatives included.
     */
    public static String setTimeToRead(int timeToRead){
        if(timeToRead==0) return "30"+Constants.getString(" \u00d1\u0081\u00d0\u00b5\u00d0\u00ba"," sec");
        else return String.valueOf(timeToRead)+Constants.getString(" \u00d0\u00bc\u00d0\u00b8\u00d0\u00bd"," min");
    }

}
