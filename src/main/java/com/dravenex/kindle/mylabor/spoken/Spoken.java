/*
 * Holds the current script choice in a static field, defaulting to zh_tw. Switching stores the
 * name through AkConf, and the Context form also sets the app resources' locale.
 */
package com.dravenex.kindle.mylabor.spoken;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.dravenex.kindle.mylabor.AkConf;

import java.util.Locale;

public class Spoken {

    public static final String SPOKEN_TW = "zh_tw";
    public static final String SPOKEN_ZH = "zh_cn";
    public static String spoken = SPOKEN_TW;


    /**
     * True only for zh_tw; zh_cn or any other value gives false.
     */
    public static boolean checkSpoken(){
        if(SPOKEN_TW.equals(spoken)){
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public static void spokenUp(String name){
        spoken = name;
        AkConf.setSayName(name);
    }

    public static void spokenUp(Context context,String name){
        spokenUp(name);
        Locale locale;
        // Only zh_cn selects simplified Chinese, and every other name falls back to traditional.
        if(SPOKEN_ZH.equals(name)){
            locale = Locale.SIMPLIFIED_CHINESE;
        }else {
            locale = Locale.TRADITIONAL_CHINESE;
        }
        Resources res = context.getResources();;
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        config.setLocale(locale);
        res.updateConfiguration(config, dm);
    }
}
