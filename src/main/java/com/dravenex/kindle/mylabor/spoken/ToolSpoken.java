package com.dravenex.kindle.mylabor.spoken;

import android.text.TextUtils;

public class ToolSpoken {

    /**
     * Returns "" rather than null for empty input, and uses the traditional table only when
     * Spoken.spoken is SPOKEN_TW.
     */
    public static String spokenUp(String text){
        if(TextUtils.isEmpty(text))
            return "";
        if(Spoken.checkSpoken()){
            return wanwan(text);
        }
        return beibei(text);
    }

    public static String beibei(String text){
        return SpeechWord.getInstance().textTranslate(SpeechWord.SPEECH_BJ).updateTypeFace(text);
    }

    public static String wanwan(String text){
        return SpeechWord.getInstance().textTranslate(SpeechWord.SPEECH_HK).updateTypeFace(text);
    }
}
