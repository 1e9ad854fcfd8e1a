/*
 * Maps category keys, the lowercase strings defined here, to localised display labels.
 * getCateShower chooses a string resource id for the key and resolves it through
 * DraveNex.getAppString, so the text follows the app's current resources. Each key must match its
 * case label exactly, since the switch compares the strings case-sensitively.
 */
package com.dravenex.kindle.mvp.beans;

import com.dravenex.kindle.application.DraveNex;
import com.aksglobal.schoolkind.R;

public class CateValues {
    public static final String CATEVALUE_XH = "xuanhuan";
    public static final String CATEVALUE_XX = "xianxia";
    public static final String CATEVALUE_WY = "wangyou";
    public static final String CATEVALUE_FT = "fanatsy";
    public static final String CATEVALUE_YQ = "yanqing";
    public static final String CATEVALUE_DW = "drama";
    public static final String CATEVALUE_LS = "lishi";
    public static final String CATEVALUE_CC = "classicbook";
    public static final String CATEVALUE_CR = "creator";
    public static final String CATEVALUE_LL = "lingyi";
    public static final String CATEVALUE_BH = "baihe";

    /**
     * An unrecognised key falls to default and gets the same label as CATEVALUE_XH; for example,
     * "Xuanhuan" with a capital letter returns the xuanhuan label. A null cate throws
     * NullPointerException, because switching on a String calls its hashCode.
     */
    public static String getCateShower(String cate) {
        int labelRes;
        switch (cate) {
            case CATEVALUE_XH:
                labelRes = R.string.aks_book_xh;
                break;
            case CATEVALUE_XX:
                labelRes = R.string.aks_book_xx;
                break;
            case CATEVALUE_LL:
                labelRes = R.string.aks_book_lyx;
                break;
            case CATEVALUE_LS:
                labelRes = R.string.aks_book_ls;
                break;
            case CATEVALUE_DW:
                labelRes = R.string.aks_book_dian_shi;
                break;
            case CATEVALUE_WY:
                labelRes = R.string.aks_book_khw;
                break;
            case CATEVALUE_YQ:
                labelRes = R.string.aks_book_yq;
                break;
            case CATEVALUE_BH:
                labelRes = R.string.aks_book_bh;
                break;
            case CATEVALUE_CC:
                labelRes = R.string.aks_book_jdwx;
                break;
            case CATEVALUE_FT:
                labelRes = R.string.aks_book_qhmx;
                break;
            case CATEVALUE_CR:
                labelRes = R.string.aks_book_origin_nov;
                break;
            // The fallback matches the CATEVALUE_XH case, so unknown keys cannot be told apart
            // from xuanhuan by their label.
            default:
                labelRes = R.string.aks_book_xh;
        }
        return DraveNex.getAppString(labelRes);
    }
}
