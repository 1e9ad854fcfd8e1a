/*
 * Declares the HTTP endpoints the reader calls, as a Retrofit service interface. Each method maps
 * to one GET request whose arguments become query or path values, and each returns an RxJava
 * Observable of its response type. Each path is an absolute URL, which Retrofit uses in place of
 * the base URL the service was built with. No request is sent until a caller subscribes, and each
 * new subscription issues a new request. Retrofit omits query parameters whose value is null, but
 * int and long parameters are always sent.
 */
package com.dravenex.kindle.mylabor;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mvp.beans.BookCates;
import com.dravenex.kindle.mvp.beans.GenAkBook;
import com.dravenex.kindle.mvp.beans.GenBookFresh;
import com.dravenex.kindle.mvp.beans.GenCharCon;
import com.dravenex.kindle.mvp.beans.SameBookBase;
import com.dravenex.kindle.mvp.beans.XunBaseList;
import com.dravenex.kindle.mvp.beans.XunSug;

import com.dravenex.kindle.mvp.beans.GenBook;
import com.dravenex.kindle.mvp.beans.GenSuchSmall;
import com.dravenex.kindle.mvp.beans.GenUrban;
import com.dravenex.kindle.mvp.beans.GenUrbanSmall;
import com.dravenex.kindle.mvp.beans.XunPop;
import com.dravenex.kindle.reader.readsymbol.LetterDowner;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AkEntrance {

    /**
     * bookId is inserted as a URL-encoded path segment, and the Java parameter num supplies the
     * "view" query value.
     */
    @GET("https://api.novelhub.example/audiolist/{bookId}")
    Observable<GenAkBook> borneInfoChars(@Path("bookId") String bookId,
                                     @Query("view") String num,
                                     @Query("appName") String appName,
                                     @Query("https") String isHttps,
                                     @Query("language") String language);

    /**
     * Unlike most endpoints here, this one sends no lang, device or version values.
     */
    @GET("https://api.novelhub.example/chapter/detail")
    Observable<GenCharCon> borneInfoCharSee(
            @Query("novelId") String bookId, @Query("chapterId") String charId
    );

    /**
     * 檢查更新
     */
    @GET("https://api.novelhub.example/cloud/checknew")
    Observable<GenBookFresh> akBookInfoRe(@Query("view") String view,
                                      @Query("id") String id,
                                      @Query("language") String language);

    /**
     * The page number is a primitive, so it is always sent. Any of the string filters passed as
     * null are left out of the query entirely.
     */
    @GET("https://api.novelhub.example/novel/search")
    Observable<XunBaseList> borneBooks(
            @Query("search") String search,
            @Query("page") int page,
            @Query("category") String category,
            @Query("state") String state,
            @Query("sort") String sort,
            @Query("order") String order,
            @Query("lang") String lang,
            @Query("device") String device,
            @Query("version") String version);

    /**
     * Only novelId is sent, so the response does not depend on language or client version.
     */
    @GET("https://api.novelhub.example/novel/relative")
    Observable<SameBookBase> getSameBaseBooks(@Query("novelId") String novelId);

    /***
     * 首頁分類列表
     */
    @GET("https://api.novelhub.example/novel/list")
    Observable<AkBaseBookTree> borneTaxon(@Query("type") String type,
                                      @Query("category") String category,
                                      @Query("page") int page,
                                      @Query("lang") String lang,
                                      @Query("device") String device,
                                      @Query("version") String version
    );

    /**
     * updateTime is sent as the "date" query value, and zero is sent rather than omitted.
     */
    @GET("https://api.novelhub.example/novel/detail")
    Observable<GenAkBook> borneInfoId(
            @Query("novelId") String novelId,
            @Query("date") long updateTime,
            @Query("lang") String lang,
            @Query("device") String device,
            @Query("version") String version
    );

    /***
     * 联想词
     */

    @GET("https://api.novelhub.example/search/autocomplete")
    Observable<XunSug> bornePop(@Query("search") String search);

    /**
     * description:分类标签
     *
     * @param novelId 查询的ID号
     * @param lang    语言
     * @param device  系统类型
     * @param version 客戶端版本
     */
    @GET("https://api.novelhub.example/novel/hashtag/list")
    Observable<BookCates> borneBookCates(@Query("novelId") String novelId,
                                     @Query("lang") String lang,
                                     @Query("device") String device,
                                     @Query("version") String version
    );

    /**
     * The Java parameter id supplies the "hashtag" query value.
     */
    @GET("https://api.novelhub.example/novel/hashtag")
    Observable<AkBaseBookTree> borneCheck(@Query("hashtag") String id,
                                    @Query("page") int page
    );

    /**
     * 首次書架
     */
    @GET("https://api.novelhub.example/novel/shelf")
    Observable<GenBook> borneAirs(@Query("page") int page,
                                  @Query("lang") String lang);

    /**
     * 書城首頁, sex 0 男频 1 女频
     */
    @GET("https://api.novelhub.example/store/home")
    Observable<GenUrbanSmall> borneUrbanSmall(@Query("sex") int sex,
                                              @Query("lang") String lang);

    /**
     * 書城列表: type 1 完结, 2 最近更新, 4 新书
     */
    @GET("https://api.novelhub.example/store/list")
    Observable<GenUrban> borneAnother(@Query("type") int type,
                                      @Query("sex") int sex,
                                      @Query("lang") String lang);

    /**
     * 排行: category normal/favorite/finish, type day/week/month
     */
    @GET("https://api.novelhub.example/novel/rank")
    Observable<AkBaseBookTree> borneBang(@Query("type") String type,
                                         @Query("category") String category,
                                         @Query("page") int page,
                                         @Query("lang") String lang);

    /**
     * 分類首頁
     */
    @GET("https://api.novelhub.example/category/home")
    Observable<GenSuchSmall> borneHomeTaxon(@Query("lang") String lang);

    /**
     * 熱門搜索
     */
    @GET("https://api.novelhub.example/search/hot")
    Observable<XunPop> borneSug(@Query("sex") int sex,
                                @Query("lang") String lang);

    /**
     * The font list and the voice list below share the LetterDowner response type and differ only
     * in path.
     */
    @GET("https://api.novelhub.example/cloud/fonts")
    Observable<LetterDowner> borneFontList();

    @GET("https://api.novelhub.example/cloud/voices")
    Observable<LetterDowner> borneSayList();
}
