// Stand-in for Baidu's offline TTS SDK (com.baidu.tts), which no package registry serves: the engine
// mode passed to SpeechSynthesizer.initTts.
package com.baidu.tts.client;

public enum TtsMode {
    /**
     * Only OFFLINE here; the SDK also has ONLINE and MIX.
     */
    OFFLINE
}
