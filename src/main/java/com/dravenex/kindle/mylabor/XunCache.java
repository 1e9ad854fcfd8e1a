/*
 * Keeps a most-recent-first list of at most 20 query strings, stored through AkSp under one key
 * and rewritten in full on each addition.
 */
package com.dravenex.kindle.mylabor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XunCache {
    private static final String XUN_CACHE = "xun_cache";
    public static void xunBySp(Object obj) {
        AkSp.getAkSp().setObj(XUN_CACHE, obj);
    }
    public static void xunCache(String query) {
        List<String> it = xunCache();
        if(it==null) {
            it = new ArrayList<String>();
            it.add(query);
        }else {
			// Every earlier entry equal to the query is removed, nulls included, so the query
			// appears only once, at the front.
			for (Iterator<String> queryIterator = it.iterator(); queryIterator.hasNext(); ) {
				String str = queryIterator.next();
				if (TextUtils.equals(query, str)) {
					queryIterator.remove();
				}
			}
			it.add(0, query);
        }
        // For example, 21 entries give trimIndex 20, which removes index 20 and leaves the 20
        // newest entries.
        int trimIndex = it.size();
        if(trimIndex>20){
            trimIndex-=1;
            while (trimIndex>=20){
                it.remove(trimIndex);
                trimIndex--;
            }
        }
        xunBySp(it);
    }

    public static List<String> xunCache() {
        return AkSp.getAkSp().fromClazz(XUN_CACHE, List.class);
    }
}
