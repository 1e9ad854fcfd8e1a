/*
 * Holds the server endpoint strings, each built by concatenating shared host parts when the class
 * initializes, so changing LINK_ONE or LINK_MIX moves every https endpoint at once. LINK_DTS needs
 * AkConf to be usable at that moment.
 */
package com.dravenex.kindle.mylabor;

public class AkLinks {
    public static final String LINK_ONE      = "api.";
    public static final String LINK_MIX      = LINK_ONE + "novelsite.example";
    public static final String LINK_GLOBAL   = "https://" + LINK_MIX;
    public static final String LINK_BYTAGS   = LINK_GLOBAL + "/novel/hashtag";
    public static final String LINK_BYCAT    = LINK_GLOBAL + "/novel/list";
    public static final String LINK_TAG_LIST = LINK_GLOBAL + "/novel/hashtag/list";
    public static final String LINK_INFOS    = LINK_GLOBAL + "/novel/detail";
    public static final String LINK_CHA_DET  = LINK_GLOBAL + "/chapter/detail";
    public static final String LINK_SAME_BK  = LINK_GLOBAL + "/novel/relative";
    public static final String LINK_XUN_REC  = LINK_GLOBAL + "/search/autocomplete";
    public static final String LINK_XUN_RES  = LINK_GLOBAL + "/novel/search";
    /**
     * This base uses plain http and the voice-model address (AkConf.getSayLink()), unlike the https endpoints above.
     */
    public static final String LINK_DTS      = AkConf.getSayLink() + "/aksay/";
    public static final String LINK_CBNEW    = LINK_GLOBAL + "/cloud/checknew";
    /**
     * The {bookId} segment is literal text here; nothing in this class replaces it.
     */
    public static final String LINK_AUDIOLIST    = LINK_GLOBAL + "/audiolist/{bookId}";

    /**
     * LINK_PP points outside the API host, so it is not built from LINK_GLOBAL.
     */
    public static final String LINK_PP       = "https://sites.google.com/view/novelsite";
}
