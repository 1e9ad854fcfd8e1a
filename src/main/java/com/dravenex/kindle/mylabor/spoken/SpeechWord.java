/*
 * Provides one shared instance that builds and caches a MapSpoken per script name on first
 * request, loading each table from a named text file through DictSpoken.
 */
package com.dravenex.kindle.mylabor.spoken;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

//按语言缓存转换表
public class SpeechWord {

    public static final String SPEECH_HK = "zh_tw";

    public static final String SPEECH_BJ = "zh_cn";

    private Map<String,MapSpoken> visHashMap = new ConcurrentHashMap<>(8, 1);

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile SpeechWord speechWord;

    private SpeechWord(){};

    public static SpeechWord getInstance(){
        if(speechWord == null){
            synchronized (SpeechWord.class){
                if(speechWord == null){
                    speechWord = new SpeechWord();
                }
            }
        }
        return speechWord;
    }

    public MapSpoken textTranslate(String spokenName){
        MapSpoken mapSpoken = visHashMap.get(spokenName);
        if(mapSpoken != null){
            return mapSpoken;
        }
        // The lock-free read above serves cached tables, and the recheck under the lock keeps two
        // threads from building the same table twice.
        synchronized (this){
            mapSpoken = visHashMap.get(spokenName);
            if(mapSpoken != null){
                return mapSpoken;
            }
            switch (spokenName){
                case SPEECH_HK:
                    mapSpoken = DictSpoken.getSpeechMapVis("ak_line_t.txt", false);
                    break;
                case SPEECH_BJ:
                    mapSpoken = DictSpoken.getSpeechMapVis("ak_line_b.txt", false);
                    break;
                    // Any name other than the two constants throws, and nothing is cached for it.
                    default:
                        throw new IllegalArgumentException("not s"+spokenName);
            }
            visHashMap.put(spokenName, mapSpoken);
        }
        return mapSpoken;
    }
}
