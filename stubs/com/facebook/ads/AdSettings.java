// Stand-in for com.facebook.ads.AdSettings (Facebook Audience Network SDK, not served here): only the
// data-processing option the app sets at start-up; it is kept and has no other effect.
package com.facebook.ads;

public final class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
        // Stored only, with no effect on ads.
        dataProcessingOptions = options;
    }
}
