// Stand-in for Baidu's offline TTS SDK (com.baidu.tts), which no package registry serves: the speech
// engine, with just the members the app calls. It is a device stand-in and makes no sound. initTts
// succeeds only when the text and speech model files given through setParam exist; speak(text, id)
// reports synthesize start, speech start, progress and finish for that id, in order, on the engine's
// own thread, paced by the text's length; stop, pause and resume act on what is queued; release ends
// the engine, and getInstance then makes a new one.
package com.baidu.tts.client;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_AUTH_SN = "auth_sn";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "HIGH_SPEED_SYNTHESIZE";

    // Returned by initTts and loadModel, and reported by onError, when a model file is missing or
    // the engine was not initialised.
    public static final int ERROR_MODEL_FILE = -1;
    // Speaking time per character
    private static final long MS_PER_CHAR = 20;

    private static SpeechSynthesizer instance;

    private final Object lock = new Object();
    private final LinkedList<SpeechSynthesizeBag> queue = new LinkedList<>();
    private final Map<String, String> params = new HashMap<>();
    private SpeechSynthesizerListener listener;
    private Context context;
    private boolean ready;
    private boolean paused;
    private boolean released;
    // Raised by stop and release; an utterance started under an older value reports nothing more.
    private int generation;

    private SpeechSynthesizer() {
        Thread worker = new Thread(this::work, "tts-engine");
        worker.setDaemon(true);
        worker.start();
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        synchronized (lock) {
            this.listener = listener;
        }
    }

    /**
     * setAppId, setApiKey and setAudioStreamType ignore their arguments and return 0 in this stub.
     * The real SDK uses the app id and keys for authorization and the stream type for playback.
     */
    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        synchronized (lock) {
            params.put(key, value);
        }
        return 0;
    }

    public int setAudioStreamType(int streamType) {
        return 0;
    }

    public int initTts(TtsMode mode) {
        synchronized (lock) {
            ready = exists(params.get(PARAM_TTS_TEXT_MODEL_FILE)) && exists(params.get(PARAM_TTS_SPEECH_MODEL_FILE));
            return ready ? 0 : ERROR_MODEL_FILE;
        }
    }

    public int loadModel(String speechModelFile, String textModelFile) {
        synchronized (lock) {
            if (!exists(speechModelFile) || !exists(textModelFile)) {
                return ERROR_MODEL_FILE;
            }
            params.put(PARAM_TTS_SPEECH_MODEL_FILE, speechModelFile);
            params.put(PARAM_TTS_TEXT_MODEL_FILE, textModelFile);
            return 0;
        }
    }

    public int speak(String text, String utteranceId) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(utteranceId);
        synchronized (lock) {
            queue.add(bag);
            lock.notifyAll();
        }
        return 0;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        for (SpeechSynthesizeBag bag : bags) {
            speak(bag.getText(), bag.getUtteranceId());
        }
        return 0;
    }

    public int stop() {
        synchronized (lock) {
            queue.clear();
            generation++;
            lock.notifyAll();
        }
        return 0;
    }

    public int pause() {
        synchronized (lock) {
            paused = true;
        }
        return 0;
    }

    public int resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
        return 0;
    }

    public int release() {
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        synchronized (lock) {
            released = true;
            queue.clear();
            generation++;
            lock.notifyAll();
        }
        return 0;
    }

    private static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }

    private void work() {
        while (true) {
            SpeechSynthesizeBag bag;
            int gen;
            SpeechSynthesizerListener receiver;
            boolean initialised;
            synchronized (lock) {
                while (!released && (queue.isEmpty() || paused)) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (released) {
                    return;
                }
                bag = queue.removeFirst();
                gen = generation;
                receiver = listener;
                initialised = ready;
            }
            if (receiver != null) {
                utter(bag, gen, receiver, initialised);
            }
        }
    }

    private void utter(SpeechSynthesizeBag bag, int gen, SpeechSynthesizerListener receiver, boolean initialised) {
        String id = bag.getUtteranceId();
        String text = bag.getText() == null ? "" : bag.getText();
        if (!initialised) {
            if (live(gen)) receiver.onError(id, new SpeechError(ERROR_MODEL_FILE, "speech engine not initialised: model files missing"));
            return;
        }
        if (!live(gen)) return;
        receiver.onSynthesizeStart(id);
        if (!live(gen)) return;
        // The stub passes an empty byte array with the text length as progress, whereas the real
        // SDK delivers synthesized audio data through this callback.
        receiver.onSynthesizeDataArrived(id, new byte[0], text.length(), 0);
        if (!live(gen)) return;
        receiver.onSynthesizeFinish(id);
        if (!live(gen)) return;
        receiver.onSpeechStart(id);
        for (int i = 1; i <= text.length(); i++) {
            if (!await(gen, MS_PER_CHAR)) return;
            receiver.onSpeechProgressChanged(id, i);
        }
        if (!live(gen)) return;
        receiver.onSpeechFinish(id);
    }

    private boolean live(int gen) {
        synchronized (lock) {
            return !released && gen == generation;
        }
    }

    // Waits the given unpaused time; false when the utterance was stopped meanwhile.
    private boolean await(int gen, long ms) {
        synchronized (lock) {
            long left = ms;
            while (!released && gen == generation && (left > 0 || paused)) {
                try {
                    if (paused) {
                        lock.wait();
                    } else {
                        long start = System.currentTimeMillis();
                        lock.wait(left);
                        left -= System.currentTimeMillis() - start;
                    }
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return !released && gen == generation;
        }
    }
}
