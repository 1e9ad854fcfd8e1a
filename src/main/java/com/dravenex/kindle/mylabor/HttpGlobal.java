package com.dravenex.kindle.mylabor;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mvp.beans.BookCates;
import com.dravenex.kindle.mvp.beans.GenAkBook;
import com.dravenex.kindle.mvp.beans.GenBook;
import com.dravenex.kindle.mvp.beans.GenBookFresh;
import com.dravenex.kindle.mvp.beans.GenCharCon;
import com.dravenex.kindle.mvp.beans.GenSuchSmall;
import com.dravenex.kindle.mvp.beans.GenUrban;
import com.dravenex.kindle.mvp.beans.GenUrbanSmall;
import com.dravenex.kindle.mvp.beans.SameBookBase;
import com.dravenex.kindle.mvp.beans.ValuesOfCategory;
import com.dravenex.kindle.mvp.beans.XunBaseList;
import com.dravenex.kindle.mvp.beans.XunPop;
import com.dravenex.kindle.mvp.beans.XunSug;
import com.dravenex.kindle.reader.readsymbol.LetterDowner;

import io.reactivex.Observable;

/**
 * The one AkEntrance service of the app, built on AkHttp's shared client. The methods fill in the
 * query values the callers do not pass: the language from AkConf.getSayName() and the device name;
 * everything else optional is left null, so Retrofit leaves it out.
 */
public class HttpGlobal {
    public static final String DEVICE = "android";

    private static volatile HttpGlobal httpGlobal;

    private final AkEntrance akEntrance;

    private HttpGlobal() {
        akEntrance = new AkHttp().urlOfHttp("https://" + AkConf.getHideLinks() + "/").create(AkEntrance.class);
    }

    public static HttpGlobal getHttpGlobal() {
        if (httpGlobal == null) {
            synchronized (HttpGlobal.class) {
                if (httpGlobal == null) {
                    httpGlobal = new HttpGlobal();
                }
            }
        }
        return httpGlobal;
    }

    private static String lang() {
        return AkConf.getSayName();
    }

    public Observable<GenCharCon> borneInfoCharSee(String novelId, String chapterId) {
        return akEntrance.borneInfoCharSee(novelId, chapterId);
    }

    /**
     * ids is the comma-joined list of shelf novel ids, e.g. "12,7,30".
     */
    public Observable<GenBookFresh> akBookInfoRe(String ids) {
        return akEntrance.akBookInfoRe(null, ids, lang());
    }

    /**
     * page counts from 1.
     */
    public Observable<XunBaseList> borneBooks(String search, int page) {
        return akEntrance.borneBooks(search, page, null, null, null, null, lang(), DEVICE, null);
    }

    /**
     * novelId may also be a book title; the server matches either.
     */
    public Observable<SameBookBase> getSameBaseBooks(String novelId) {
        return akEntrance.getSameBaseBooks(novelId);
    }

    public Observable<AkBaseBookTree> borneTaxon(ValuesOfCategory category, int page) {
        return akEntrance.borneTaxon(category.types, category.slug, page, lang(), DEVICE, null);
    }

    public Observable<GenAkBook> borneInfoId(String novelId) {
        return akEntrance.borneInfoId(novelId, System.currentTimeMillis(), lang(), DEVICE, null);
    }

    public Observable<XunSug> bornePop(String search) {
        return akEntrance.bornePop(search);
    }

    public Observable<BookCates> borneBookCates(String novelId) {
        return akEntrance.borneBookCates(novelId, lang(), DEVICE, null);
    }

    public Observable<AkBaseBookTree> borneCheck(String hashtag, int page) {
        return akEntrance.borneCheck(hashtag, page);
    }

    /**
     * The books a first run puts on the shelf.
     */
    public Observable<GenBook> borneAirs(int page) {
        return akEntrance.borneAirs(page, lang());
    }

    /**
     * Store home of one channel: sex 0 male, 1 female.
     */
    public Observable<GenUrbanSmall> borneUrbanSmall(int sex) {
        return akEntrance.borneUrbanSmall(sex, lang());
    }

    /**
     * A store list: type 1 finished, 2 latest updates, 4 new books; sex is the channel.
     */
    public Observable<GenUrban> borneAnother(int type, int sex) {
        return akEntrance.borneAnother(type, sex, lang());
    }

    /**
     * Ranking: category.slug is normal, favorite or finish; category.types is day, week or month.
     */
    public Observable<AkBaseBookTree> borneBang(ValuesOfCategory category, int page) {
        return akEntrance.borneBang(category.types, category.slug, page, lang());
    }

    public Observable<GenSuchSmall> borneHomeTaxon() {
        return akEntrance.borneHomeTaxon(lang());
    }

    /**
     * Hot search list of one channel.
     */
    public Observable<XunPop> borneSug(int sex) {
        return akEntrance.borneSug(sex, lang());
    }

    public Observable<LetterDowner> borneFontList() {
        return akEntrance.borneFontList();
    }

    public Observable<LetterDowner> borneSayList() {
        return akEntrance.borneSayList();
    }
}
