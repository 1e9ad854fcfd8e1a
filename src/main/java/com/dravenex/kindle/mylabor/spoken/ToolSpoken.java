/*
 * Converts text to the script currently chosen in Spoken, traditional for zh_tw and simplified
 * otherwise, using the cached SpeechWord tables.
 */
package com.dravenex.kindle.mylabor.spoken;

import android.text.TextUtils;

public class ToolSpoken {

    public static String spokenUp(String text){
        // Null or empty input yields an empty string, not null.
        if(TextUtils.isEmpty(text))
            return "";
        if(Spoken.checkSpoken()){
            return toTraditional(text);
        }
        return toSimplified(text);
    }

    public static String toSimplified(String text){
        return SpeechWord.getInstance().textTranslate(SpeechWord.SPEECH_BJ).convertText(text);
    }

    public static String toTraditional(String text){
        return SpeechWord.getInstance().textTranslate(SpeechWord.SPEECH_HK).convertText(text);
    }
}
