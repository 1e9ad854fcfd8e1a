package com.dravenex.kindle.mylabor;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mvp.beans.BookCates;
import com.dravenex.kindle.mvp.beans.GenAkBook;
import com.dravenex.kindle.mvp.beans.GenBookFresh;
import com.dravenex.kindle.mvp.beans.GenCharCon;
import com.dravenex.kindle.mvp.beans.SameBookBase;
import com.dravenex.kindle.mvp.beans.XunBaseList;
import com.dravenex.kindle.mvp.beans.XunSug;

import net.AkCall;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for the novel API. Every path is an absolute URL, so any base URL set on the
 * Retrofit instance is ignored for these calls.
 */
public interface AkEntrance {

    /**
     * All query values are sent as given; Retrofit leaves out a query parameter whose value is
     * null.
     */
    @GET("https://api.novelhub.example/audiolist/{bookId}")
    AkCall<GenAkBook> borneInfoChars(@Path("bookId") String bookId,
                                     @Query("view") String num,
                                     @Query("appName") String appName,
                                     @Query("https") String isHttps,
                                     @Query("language") String language);

    @GET("https://api.novelhub.example/chapter/detail")
    AkCall<GenCharCon> borneInfoCharSee(
            @Query("novelId") String bookId, @Query("chapterId") String charId
    );

    /**
     * 檢查更新
     */
    @GET("https://api.novelhub.example/cloud/checknew")
    AkCall<GenBookFresh> akBookInfoRe(@Query("view") String view,
                                      @Query("id") String id,
                                      @Query("language") String language);

    @GET("https://api.novelhub.example/novel/search")
    AkCall<XunBaseList> borneBooks(
            @Query("search") String search,
            @Query("page") int page,
            @Query("category") String category,
            @Query("state") String state,
            @Query("sort") String sort,
            @Query("order") String order,
            @Query("lang") String lang,
            @Query("device") String device,
            @Query("version") String version);

    @GET("https://api.novelhub.example/novel/relative")
    AkCall<SameBookBase> getSameBaseBooks(@Query("novelId") String novelId);

    /***
     * 首頁分類列表
     */
    @GET("https://api.novelhub.example/novel/list")
    AkCall<AkBaseBookTree> borneTaxon(@Query("type") String type,
                                      @Query("category") String category,
                                      @Query("page") int page,
                                      @Query("lang") String lang,
                                      @Query("device") String device,
                                      @Query("version") String version
    );

    /**
     * updateTime is sent as the "date" query parameter in the form the caller supplies.
     */
    @GET("https://api.novelhub.example/novel/detail")
    AkCall<GenAkBook> borneInfoId(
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
    AkCall<XunSug> bornePop(@Query("search") String search);

    /**
     * description:分类标签
     *
     * @param novelId 查询的ID号
     * @param lang    语言
     * @param device  系统类型
     * @param version 客戶端版本
     */
    @GET("https://api.novelhub.example/novel/hashtag/list")
    AkCall<BookCates> borneBookCates(@Query("novelId") String novelId,
                                     @Query("lang") String lang,
                                     @Query("device") String device,
                                     @Query("version") String version
    );

    /**
     * The hashtag value goes in through the parameter named id; pages are requested by number.
     */
    @GET("https://api.novelhub.example/novel/hashtag")
    AkCall<AkBaseBookTree> borneCheck(@Query("hashtag") String id,
                                    @Query("page") int page
    );
}
