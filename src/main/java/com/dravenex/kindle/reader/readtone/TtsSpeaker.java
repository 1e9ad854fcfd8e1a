/*
 * Drives offline text-to-speech for the reader: one shared instance splits the current page text
 * into fragments at punctuation, queues the speakable ones on the speech engine and tracks how far
 * reading has got. speak starts from the first fragment, while play resumes from currentIndex
 * after voice or speed changes. Both call loadModel, which rebuilds the engine through init before
 * queuing. The nested listener receives engine callbacks, updates currentIndex and charsPlayed,
 * and broadcasts the position or failures to the host service. The static text, segments and
 * skippedIndexes are shared by these paths, and stop, speak, play, loadModel and init each do
 * nothing while ttsReady is false.
 */
package com.dravenex.kindle.reader.readtone;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;

import app.kindle.reader.ReaderSettings;
import app.tts.VoiceModelFiles;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkPrint;
import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.IDoc;
import com.dravenex.kindle.mylabor.NetCheck;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.widgets.readsurface.SayWindow;
import com.aksglobal.schoolkind.R;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TtsSpeaker {
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile TtsSpeaker instance;
    /**
     * Engine speed; starts at 5, init passes whatever value it holds, and each loadModel replaces
     * it with AkConf.getAkSpeed.
     */
    public static int speed = 5;
    public final IDoc doc;
    /**
     * Offline initialization retries made in the current init sequence; an outside init call
     * resets it to 0.
     */
    public int retryCount = 0;
    public SAYWINDOW window;
    public SAYHOST host;
    public static boolean stopped;
    public static boolean playing;
    // Set by SayerService.setPaused: paused from the controls, and speaking again after resume.
    public static boolean pausedByUser;
    public static boolean speaking;
    /**
     * Utterances queued by the last speak call, in fragment order; play resends the tail of this
     * list and onSpeechFinish uses its last entry to detect the end of the page.
     */
    public final ArrayList<SpeechSynthesizeBag> bags = new ArrayList<>();
    public static String text;
    public static boolean ttsReady;
    /**
     * Set true when synthesis of an utterance starts and cleared by stop.
     */
    public static boolean synthesizing;
    /**
     * Every fragment of the split text, spoken or not, so a fragment's position here equals its
     * utterance id.
     */
    public static final ArrayList<String> segments = new ArrayList<>();
    /**
     * Index of the fragment being spoken, reset to 0 by speak and set from the utterance id in
     * onSpeechStart.
     */
    public int currentIndex;
    /**
     * Running count of characters already read, used to place the reading position in the page.
     * Each fragment after the first counts with the punctuation mark the split removed before it,
     * so with the text "ab,cde", starting "cde" brings the total to 6.
     */
    public int charsPlayed;
    public final VoiceModelFiles voiceFiles;
    public SpeechSynthesizer synthesizer;
    // Indexes of segments that had nothing to speak
    public static final ArrayList<Integer> skippedIndexes = new ArrayList<>();

    public TtsSpeaker(Context context) {
        this.doc = new IDoc(context);
        this.voiceFiles = new VoiceModelFiles();
        this.init(false);
    }

    public static TtsSpeaker getInstance(Context context) {
        if (instance == null) {
            synchronized(TtsSpeaker.class) {
                if (instance == null) {
                    instance = new TtsSpeaker(context);
                }
            }
        }

        return instance;
    }

    /**
     * Maps ReaderSettings.musicType to the engine's speaker id; any value outside 1 to 8 falls
     * back to "0".
     */
    public static String getSpeakerId() {
        switch (ReaderSettings.getInstance().musicType) {
            case 1:
                return "1";
            case 2:
                return "3";
            case 3:
                return "4";
            case 4:
            // Types 4, 5 and 8 share one speaker id, though loadModel picks a different model key
            // for each.
            case 5:
            case 8:
                return "5";
            case 6:
                return "5118";
            case 7:
                return "106";
            default:
                return "0";
        }
    }

    /**
     * True when the string has at least one ASCII letter or one character in the range 一 to 龥;
     * speak uses it to decide whether a page is sent to the engine at all.
     */
    public static boolean hasLetterOrCjk(String str) {
        if (str == null) {
            return false;
        }
        if (str.matches(".*[a-zA-Z].*") || str.matches("[一-龥]")) {
            return true;
        }
        // find scans for an ideograph at any position, so "12中" is accepted here although neither
        // full-string match above succeeds.
        Pattern cjkPattern = Pattern.compile("[一-龥]");
        Matcher matcher = cjkPattern.matcher(str);
        return matcher.find();
    }

    /**
     * Halts the engine without clearing bags or segments, so a later play can resend from
     * currentIndex.
     */
    public final void stop() {
        if (ttsReady) {
            playing = false;
            this.synthesizer.stop();
            synthesizing = false;
            stopped = true;
        }
    }

    /**
     * Splits the text at punctuation and queues one utterance per fragment that still has content.
     * Each fragment's index is used as its utterance id so the listener can map callbacks back to
     * segments. If the text is empty, the service is closed instead. Two opens (the first use's
     * voice models and the loaded page each open the book) run on two threads: one waits for the other.
     */
    public final synchronized void speak() {
        if (ttsReady) {
            // An empty page closes the service instead of queuing nothing; the cast requires host
            // to be a ServiceCallback.
            if (TextUtils.isEmpty(text)) {
                SayerService.quit(((ServiceCallback)this.host).service);
            } else {
                try {
                    stopped = false;
                    playing = true;
                    // All per-text state is reset before splitting, so fragments and ids from the
                    // previous page cannot mix with the new ones.
                    this.currentIndex = 0;
                    this.bags.clear();
                    segments.clear();
                    skippedIndexes.clear();
                    int leading = 0;
                    // Split the text into fragments at punctuation marks
                    String[] textParts = text.split("!|\\.|\\。|\\;|\\；|\\！|\\,|\\，|\\、|\\@|\\#|\\$|\\￥|\\%|\\&|\\*|\\(|\\)|\\=|\\+|\\-|\\_|\\>|\\<|\\[|\\]|\\【|\\】|\\？|\\?|”|\\\"");

                    // String.split drops trailing empty strings, so text ending in punctuation
                    // yields no final empty fragment; each mark removed between two fragments is
                    // counted as one character by the later fragment's +1.
                    for(int i = 0; i < textParts.length; ++i) {
                        String txt = textParts[i];
                        segments.add(txt);
                        // Symbols are stripped only from the text to be spoken; segments keeps the
                        // raw fragment, so position arithmetic uses the unstripped length.
                        String spokenText = Pattern.compile("[`~@#$%^&*()|{}\\[\\].<>/~@#￥%……&*（）——|{}【】]").matcher(txt).replaceAll("").trim();
                        if (spokenText != null) {
                            // This pattern removes all whitespace, so a fragment of only spaces
                            // becomes empty and is treated as having nothing to speak.
                            Pattern blankPattern = Pattern.compile("\\s*|\t|\r|\n");
                            spokenText = blankPattern.matcher(spokenText).replaceAll("");
                        } else {
                            spokenText = "";
                        }

                        // Empty fragments before the first spoken one are counted at the start
                        // because no earlier utterance will finish before them. Later empty
                        // fragments are counted by onSpeechFinish when the utterance before them ends.
                        if (TextUtils.isEmpty(spokenText)) {
                            if (this.bags.isEmpty()) {
                                // Example: for ",ab" the parts are "" and "ab"; index 0 adds 0
                                // here, and onSpeechStart later adds 2 + 1, giving 3, the full
                                // text length.
                                leading += txt.length() + (i > 0 ? 1 : 0);
                            } else {
                                // Example: for "ab,,cd" index 1 is recorded here; when utterance 0
                                // finishes it adds 0 + 1, and the total reaches 6 once "cd"
                                // starts.
                                skippedIndexes.add(i);
                            }
                        } else {
                            SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
                            speechSynthesizeBag.setText(ToolSpoken.toSimplified(spokenText));
                            // The id is the fragment index, not the queue position, so ids jump
                            // over empty fragments; onSpeechStart and play parse it back into an
                            // index.
                            speechSynthesizeBag.setUtteranceId("" + i);
                            this.bags.add(speechSynthesizeBag);
                        }
                    }

                    // Text with no letter or ideograph, such as digits and symbols only, is not
                    // spoken; the window is refreshed instead, and the cast requires it to be a
                    // SayWindow.
                    if (!hasLetterOrCjk(text)) {
                        if (this.window != null) {
                            ((SayWindow)this.window).refreshReader();
                        }
                    } else {
                        // loadModel re-initializes the engine, so it must run before batchSpeak.
                        this.loadModel();
                        this.synthesizer.stop();
                        // Counting starts from the leading empty fragments; onSpeechStart adds
                        // each spoken fragment on top of this.
                        this.charsPlayed = leading;
                        this.synthesizer.batchSpeak(this.bags);
                    }
                } catch (Exception ignored) {
                }

           }
        }
    }

    /**
     * Speaks the fragments of the current text again from the one being spoken, with the voice and
     * speed settings as they are now (SayerService calls it after a speed or voice change). Without
     * queued fragments the whole text is spoken.
     */
    public final synchronized void play() {
        if (ttsReady) {
            // bags is empty before the first speak and after a page whose fragments were all
            // empty; then the whole text is split again.
            if (this.bags.isEmpty()) {
                this.speak();
                return;
            }
            try {
                this.loadModel();
                this.synthesizer.stop();
                stopped = false;
                // Bags are matched by utterance id, so the fragment being spoken is sent again
                // from its start; ids of empty fragments never appear in bags.
                ArrayList<SpeechSynthesizeBag> rest = new ArrayList<>();
                for (SpeechSynthesizeBag bag : this.bags) {
                    if (Integer.parseInt(bag.getUtteranceId()) >= this.currentIndex) {
                        rest.add(bag);
                    }
                }
                // onSpeechStart adds the length of the fragment it starts, so only the fragments
                // before it are counted here.
                this.charsPlayed = 0;
                // Example: with segments "ab", "cde", "f" and currentIndex 2 this yields 2 + 4 =
                // 6, and onSpeechStart(2) then adds 1 + 1 to reach 8, the length of "ab,cde,f".
                for (int i = 0; i < this.currentIndex && i < segments.size(); ++i) {
                    this.charsPlayed += segments.get(i).length() + (i > 0 ? 1 : 0);
                }
                this.synthesizer.batchSpeak(rest);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Rebuilds the engine through init, then applies the current speed, speaker and the voice
     * model chosen from musicType; since speak and play call it before every batch, settings
     * changed in between apply to the next batch.
     */
    public final void loadModel() {
        if (ttsReady) {
            this.init(false);
            speed = AkConf.getAkSpeed();
            String speaker = getSpeakerId();
            String spd = "" + speed;
            String modelKey;
            // musicType 1 to 8 select SAY_DOC_2 to SAY_DOC_9; any other value selects SAY_DOC_1.
            switch (ReaderSettings.getInstance().musicType) {
                case 1:
                    modelKey = "SAY_DOC_2";
                    break;
                case 2:
                    modelKey = "SAY_DOC_3";
                    break;
                case 3:
                    modelKey = "SAY_DOC_4";
                    break;
                case 4:
                    modelKey = "SAY_DOC_5";
                    break;
                case 5:
                    modelKey = "SAY_DOC_6";
                    break;
                case 6:
                    modelKey = "SAY_DOC_7";
                    break;
                case 7:
                    modelKey = "SAY_DOC_8";
                    break;
                case 8:
                    modelKey = "SAY_DOC_9";
                    break;
                default:
                    modelKey = "SAY_DOC_1";
                    break;
            }
            // The selection has to happen before the engine is given voiceFiles.docPath and
            // sayerPath just below; init set its model file params from these paths before this
            // selection was made.
            this.voiceFiles.selectDoc(modelKey);
            this.synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
            this.synthesizer.loadModel(this.voiceFiles.docPath, this.voiceFiles.sayerPath);
            this.synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, spd);
        }

    }

    /**
     * Builds a fresh engine with listener, credentials, model files, voice parameters and audio
     * stream, then initializes it offline; reload is true only for its own retries.
     */
    public final void init(boolean reload) {
        if (ttsReady) {
            if (!reload) {
                this.retryCount = 0;
            }

            LoggerProxy.printable(false);
            // Any earlier engine is released first, and because loadModel calls init before every
            // batch this happens each time speaking starts.
            if (this.synthesizer != null) {
                this.synthesizer.release();
                this.synthesizer = null;
            }

            this.synthesizer = SpeechSynthesizer.getInstance();
            this.synthesizer.setContext(this.doc);
            // A new listener is attached each time, bound to this instance so its callbacks update
            // this instance's currentIndex and charsPlayed.
            this.synthesizer.setSpeechSynthesizerListener(new TtsSpeaker.SynthListener());
            this.synthesizer.setAppId("YOUR_APP_ID");
            this.synthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
            this.synthesizer.setParam(SpeechSynthesizer.PARAM_AUTH_SN, "YOUR_AUTH_SN");
            this.synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, this.voiceFiles.sayerPath);
            this.synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, this.voiceFiles.docPath);
            this.synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, getSpeakerId());
            this.synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
            this.synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "" + speed);
            this.synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
            this.synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE);
            // Audio is routed to AudioManager.STREAM_RING, so the device's ring volume governs it.
            this.synthesizer.setAudioStreamType(AudioManager.STREAM_RING);
            int result = this.synthesizer.initTts(TtsMode.OFFLINE);
            // Retry the offline initialization a limited number of times
            if (result != 0 && this.retryCount <= 6) {
                ++this.retryCount;
                // The first failure has retryCount 0 and retries go on while it is at most 6, so
                // initTts runs at most 8 times before the last result is left as is.
                this.init(true);
            }

       }
    }

    /**
     * Engine callbacks: the synthesis ones only log or set the synthesizing flag, while speech
     * start, speech finish and error drive position tracking and reporting to the host.
     */
    public final class SynthListener implements SpeechSynthesizerListener {
        @Override
        public final void onSynthesizeStart(String utteranceId) {
            TtsSpeaker.synthesizing = true;
            AkPrint.d("Sayer", "onSynthesizeStart s = " + utteranceId);
        }

        @Override
        public final void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int engineType) {
            AkPrint.d("Sayer", "onSynthesizeDataArrived s = " + utteranceId + " i " + progress + " i1 " + engineType);
        }

        @Override
        public final void onSynthesizeFinish(String utteranceId) {
            AkPrint.d("Sayer", "onSynthesizeDataArrived s = " + utteranceId);
        }

        @Override
        public final void onSpeechStart(String utteranceId) {
            try {
                // The utterance id is the fragment index set in speak, so it points straight into
                // segments.
                TtsSpeaker.this.currentIndex = Integer.parseInt(utteranceId);
                if (TtsSpeaker.this.currentIndex >= 0 && TtsSpeaker.this.currentIndex < TtsSpeaker.segments.size()) {
                    // The +1 counts the punctuation mark removed before this fragment; the first
                    // fragment has none.
                    TtsSpeaker.this.charsPlayed += TtsSpeaker.segments.get(TtsSpeaker.this.currentIndex).length() + (TtsSpeaker.this.currentIndex > 0 ? 1 : 0);
                }

                AkPrint.d("Sayer", "onStart nextPos = " + TtsSpeaker.this.currentIndex + " playOldLen " + TtsSpeaker.this.charsPlayed + " now " + TtsSpeaker.segments.get(TtsSpeaker.this.currentIndex));
                if (TtsSpeaker.this.host != null) {
                    SayerService service = ((ServiceCallback)TtsSpeaker.this.host).service;
                    Intent intent = new Intent("sayer_ak_grapha");
                    // The position sent is one past the characters counted so far; for "ab,cde",
                    // starting "cde" sends 7.
                    intent.putExtra("sayer_ak_oncemore", TtsSpeaker.this.charsPlayed + 1);
                    intent.putExtra("sayer_ak_current", TtsSpeaker.segments.get(TtsSpeaker.this.currentIndex));
                    service.sendBroadcast(intent);
                }
            } catch (Exception ignored) {
            }

        }

        @Override
        public final void onSpeechProgressChanged(String utteranceId, int progress) {
            AkPrint.d("Sayer", "onSpeechProgressChanged words = " + utteranceId + " postion " + progress);
        }

        @Override
        public final void onSpeechFinish(String utteranceId) {
            AkPrint.d("Sayer", "Finish words = " + utteranceId);

            try {
                // A non-numeric id throws and is only logged, so nothing is counted or refreshed
                // for it.
                int utterId = Integer.parseInt(utteranceId);
                int nextPos = utterId + 1;
                // Every skipped fragment directly after the finished one is counted. Each
                // fragment's length is added once and then removed from the skip list.
                while (TtsSpeaker.skippedIndexes.contains(nextPos)) {
                    if (nextPos >= 0 && nextPos < TtsSpeaker.segments.size()) {
                        TtsSpeaker.this.charsPlayed += TtsSpeaker.segments.get(nextPos).length() + 1;
                    }

                    TtsSpeaker.skippedIndexes.remove(Integer.valueOf(nextPos));
                    nextPos++;
                }

                // The last bag holds the highest id, so finishing it means the page's last spoken
                // fragment is done; with no bags get(-1) throws and is logged.
                SpeechSynthesizeBag lastBag = TtsSpeaker.this.bags.get(TtsSpeaker.this.bags.size() - 1);
                int lastId = Integer.parseInt(lastBag.getUtteranceId());
                if (utterId == lastId && TtsSpeaker.this.window != null) {
                    ((SayWindow)TtsSpeaker.this.window).refreshReader();
                }
            } catch (Exception e) {
                AkPrint.d("Sayer", e.getMessage());
            }

        }

        @Override
        public final void onError(String utteranceId, SpeechError error) {
            try {
                // Clearing ttsReady makes stop, speak, play, loadModel and init do nothing until
                // the flag is set true again.
                TtsSpeaker.ttsReady = false;
                AkPrint.e("Sayer", "failed error " + utteranceId + " " + error.toString() + " code " + error.code);
                // Without a network the user sees a fixed app string, otherwise the engine's
                // description; either way a "sayer_ak_fail" broadcast goes out only when a host is
                // set.
                boolean netGood = NetCheck.checkNet();
                if (!netGood && TtsSpeaker.this.host != null) {
                    String err = DraveNex.getAppString(R.string.init_in_first);
                    SayerService service = ((ServiceCallback)TtsSpeaker.this.host).service;
                    Intent intent = new Intent("sayer_ak_fail");
                    intent.putExtra("sayer_ak_err", err);
                    service.sendBroadcast(intent);
                    AkSnak.snak(err);
                } else if (TtsSpeaker.this.host != null) {
                    String err = error.description;
                    SayerService service = ((ServiceCallback)TtsSpeaker.this.host).service;
                    Intent intent = new Intent("sayer_ak_fail");
                    intent.putExtra("sayer_ak_err", err);
                    service.sendBroadcast(intent);
                    AkSnak.snak(err);
                }

                // For code -400 the service is also closed and the engine released, after the
                // failure message already sent.
                if (TtsSpeaker.this.host != null && error.code == -400) {
                    AkSnak.snak(R.string.say_will_work);
                    SayerService.quit(((ServiceCallback)TtsSpeaker.this.host).service);
                    if (null != TtsSpeaker.this.synthesizer) {
                        TtsSpeaker.this.synthesizer.release();
                    }
                }
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Marker with no methods; window is only used through a cast to SayWindow.
     */
    public interface SAYWINDOW {
    }

    /**
     * Marker with no methods; host is cast to ServiceCallback to reach the SayerService.
     */
    public interface SAYHOST {
    }
}
