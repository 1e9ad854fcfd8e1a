/*
 * Fires VAST tracking URLs for playback events, and also serves as a logger factory whose loggers
 * discard all output. Each static send method pulls one tracker list from a VastVideoConfig, logs
 * each tracker's content, then passes that content with the config's network media URL to b_2.d. A
 * null config or null list ends a call with nothing sent. Progress events are split by percent
 * into start, quartile and complete paths. The class also holds shared coroutine marker constants
 * and a lazily created instance, which the send methods do not use.
 */
package com.tp.ads;

import android.util.Log;

import com.tp.vast.VastAbsoluteProgressTracker;
import com.tp.vast.VastCompanionAdConfig;
import com.tp.vast.VastFractionalProgressTracker;
import com.tp.vast.VastManager;
import com.tp.vast.VastTracker;
import com.tp.vast.VastVideoConfig;

import d3.ILoggerFactory;
import d3.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.Empty;
import kotlinx.coroutines.internal.Symbol;

import org.slf4j.helpers.NOPLogger;

public class VastTrackerNotifier implements ILoggerFactory {
    /**
     * Stays null until ensureInstance runs; after that, later calls keep the first object.
     */
    public static VastTrackerNotifier instance;
    /**
     * Named marker objects, each a single shared instance, so holders can compare them by
     * reference.
     */
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");
    /**
     * Two shared Empty states, built with false and true as their names suggest.
     */
    public static final Empty EMPTY_INACTIVE = new Empty(false);
    public static final Empty EMPTY_ACTIVE = new Empty(true);

    public static void ensureInstance() {
        if (instance == null) {
            instance = new VastTrackerNotifier();
        }
    }

    /**
     * Fires every non-null tracker whose fraction equals the given value exactly, so several
     * trackers at one fraction all fire, while one at 0.2501 does not match 0.25.
     * getVastNetworkMediaUrl is called again for each tracker fired.
     */
    public static void sendFractionalNotification(float fraction, ArrayList<VastFractionalProgressTracker> progressTrackers, VastVideoConfig vastVideoConfig) {
        for (int i = 0; i < progressTrackers.size(); i++) {
            VastFractionalProgressTracker vastFractionalProgressTracker = progressTrackers.get(i);
            if (vastFractionalProgressTracker != null && vastFractionalProgressTracker.getTrackingFraction() == fraction) {
                Log.i("InnerVastNotification", "sendProgressNotification " + vastFractionalProgressTracker.getTrackingFraction() + " = " + vastFractionalProgressTracker.getContent());
                b_2.d(vastFractionalProgressTracker.getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
            }
        }
    }

    /**
     * percent 0 sends only the first absolute tracker, 100 sends every complete
     * tracker, 25, 50 and 75 send matching fractional trackers, and any other value is dropped.
     */
    public static void sendProgressNotification(int percent, VastVideoConfig vastVideoConfig) {
        // Logging comes before the null check, so a call with a null config is still logged.
        StringBuilder progressLog = new StringBuilder("sendProgressNotification = ");
        progressLog.append(percent);
        Log.i("InnerVastNotification", progressLog.toString());
        if (vastVideoConfig == null) {
            return;
        }
        float fraction;
        // Only the complete loop uses this counter.
        int index = 0;
        if (percent == 0) {
            ArrayList<VastAbsoluteProgressTracker> absoluteTrackers = vastVideoConfig.getAbsoluteTrackers();
            // Any absolute trackers after the first are ignored by this path.
            if (absoluteTrackers == null || absoluteTrackers.size() <= 0) {
                return;
            }
            StringBuilder startLog = new StringBuilder("sendProgressNotification start = ");
            startLog.append(absoluteTrackers.get(0).getContent());
            Log.i("InnerVastNotification", startLog.toString());
            b_2.d(absoluteTrackers.get(0).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
            return;
        }
        if (percent == 100) {
            ArrayList<VastTracker> completeTrackers = vastVideoConfig.getCompleteTrackers();
            if (completeTrackers == null) {
                return;
            }
            // No separate empty check is needed here; an empty list just runs the loop zero times.
            while (index < completeTrackers.size()) {
                StringBuilder completeLog = new StringBuilder("sendProgressNotification complete i = ");
                completeLog.append(index);
                completeLog.append(" url = ");
                completeLog.append(completeTrackers.get(index).getContent());
                Log.i("InnerVastNotification", completeLog.toString());
                b_2.d(completeTrackers.get(index).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
                index++;
            }
            return;
        }
        ArrayList<VastFractionalProgressTracker> fractionalTrackers = vastVideoConfig.getFractionalTrackers();
        // A null or empty list ends the call before the percent is compared with 25, 50 or 75.
        if (fractionalTrackers == null || fractionalTrackers.size() <= 0) {
            return;
        }
        // A quartile is only reported when enough fractional trackers are present.
        if (percent == 25 && fractionalTrackers.size() > 0) {
            // The size needed grows with the quartile: 25 needs one tracker, 50 two and 75 three.
            // The size check does not look at the trackers' fractions; matching by value happens
            // in sendFractionalNotification.
            fraction = 0.25f;
        } else if (percent == 50 && fractionalTrackers.size() > 1) {
            fraction = 0.5f;
        } else if (percent != 75 || fractionalTrackers.size() <= 2) {
            return;
        } else {
            fraction = 0.75f;
        }
        sendFractionalNotification(fraction, fractionalTrackers, vastVideoConfig);
    }

    /**
     * A null config or list returns; otherwise every resume tracker is logged and sent in list
     * order.
     */
    public static void sendResumeNotification(VastVideoConfig vastVideoConfig) {
        if (vastVideoConfig == null) {
            return;
        }
        ArrayList<VastTracker> resumeTrackers = vastVideoConfig.getResumeTrackers();
        if (resumeTrackers == null) {
            return;
        }
        for (int i = 0; i < resumeTrackers.size(); i++) {
            StringBuilder sb = new StringBuilder("sendResumeNotification resume i = ");
            sb.append(i);
            sb.append(" url = ");
            sb.append(resumeTrackers.get(i).getContent());
            Log.i("InnerVastNotification", sb.toString());
            b_2.d(resumeTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
        }
    }

    /**
     * Same pattern as resume, reading the pause tracker list.
     */
    public static void sendPauseNotification(VastVideoConfig vastVideoConfig) {
        if (vastVideoConfig == null) {
            return;
        }
        ArrayList<VastTracker> pauseTrackers = vastVideoConfig.getPauseTrackers();
        if (pauseTrackers == null) {
            return;
        }
        for (int i = 0; i < pauseTrackers.size(); i++) {
            StringBuilder sb = new StringBuilder("sendPauseNotification pause i = ");
            sb.append(i);
            sb.append(" url = ");
            sb.append(pauseTrackers.get(i).getContent());
            Log.i("InnerVastNotification", sb.toString());
            b_2.d(pauseTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
        }
    }

    /**
     * Same pattern again, reading the skip tracker list.
     */
    public static void sendSkipNotification(VastVideoConfig vastVideoConfig) {
        if (vastVideoConfig == null) {
            return;
        }
        ArrayList<VastTracker> skipTrackers = vastVideoConfig.getSkipTrackers();
        if (skipTrackers == null) {
            return;
        }
        for (int i = 0; i < skipTrackers.size(); i++) {
            StringBuilder sb = new StringBuilder("sendSkipNotification skip i = ");
            sb.append(i);
            sb.append(" url = ");
            sb.append(skipTrackers.get(i).getContent());
            Log.i("InnerVastNotification", sb.toString());
            b_2.d(skipTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
        }
    }

    /**
     * Walks every companion config in the set, skipping null configs and configs without click
     * trackers, and fires each click tracker; companions are visited in the set's iteration order.
     */
    public static void sendCompanionClickNotification(VastVideoConfig vastVideoConfig) {
        if (vastVideoConfig == null) {
            return;
        }
        Set<VastCompanionAdConfig> vastCompanionAdConfigs = vastVideoConfig.getVastCompanionAdConfigs();
        if (vastCompanionAdConfigs == null) {
            return;
        }
        for (VastCompanionAdConfig vastCompanionAdConfig : vastCompanionAdConfigs) {
            if (vastCompanionAdConfig != null) {
                List<VastTracker> clickTrackers = vastCompanionAdConfig.getClickTrackers();
                if (clickTrackers == null) {
                    continue;
                }
                for (int i = 0; i < clickTrackers.size(); i++) {
                    StringBuilder sb = new StringBuilder("sendCompanionClickNotification companionClick i = ");
                    sb.append(i);
                    sb.append(" url = ");
                    sb.append(clickTrackers.get(i).getContent());
                    Log.i("InnerVastNotification", sb.toString());
                    b_2.d(clickTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
                }
            }
        }
    }

    /**
     * Mirrors the click method but fires each companion's creative-view trackers, which serve as
     * its impression.
     */
    public static void sendCompanionImpNotification(VastVideoConfig vastVideoConfig) {
        if (vastVideoConfig == null) {
            return;
        }
        Set<VastCompanionAdConfig> vastCompanionAdConfigs = vastVideoConfig.getVastCompanionAdConfigs();
        if (vastCompanionAdConfigs == null) {
            return;
        }
        for (VastCompanionAdConfig vastCompanionAdConfig : vastCompanionAdConfigs) {
            if (vastCompanionAdConfig != null) {
                List<VastTracker> creativeViewTrackers = vastCompanionAdConfig.getCreativeViewTrackers();
                if (creativeViewTrackers == null) {
                    continue;
                }
                for (int i = 0; i < creativeViewTrackers.size(); i++) {
                    VastTracker vastTracker = creativeViewTrackers.get(i);
                    StringBuilder sb = new StringBuilder("sendCompanionImpNotification companionImp i = ");
                    sb.append(i);
                    sb.append(" url = ");
                    sb.append(vastTracker.getContent());
                    Log.i("InnerVastNotification", sb.toString());
                    b_2.d(vastTracker.getContent(), VastManager.getVastNetworkMediaUrl(vastVideoConfig));
                }
            }
        }
    }

    /**
     * The name is ignored; every request gets the same shared NOP logger.
     */
    @Override // d3.ILoggerFactory
    public Logger getLogger(String name) {
        return NOPLogger.NOP_LOGGER;
    }
}
