// Stand-in for Baidu's offline TTS SDK (com.baidu.tts), which no package registry serves: the error
// handed to SpeechSynthesizerListener.onError.
package com.baidu.tts.client;

public class SpeechError {

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
