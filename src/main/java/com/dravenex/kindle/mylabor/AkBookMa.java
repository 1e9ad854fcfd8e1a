/*
 * Reads and writes the local book database through the greenDAO session from AkSelfDb, covering
 * shelf books (AksBaseBook), bookmarks (AkSeeMk) and AkCharCon rows. Shelf books are found by
 * novelId with unique(), so the code expects at most one row per novelId. Pinning stores a
 * timestamp string in topTime and unpinning stores an empty string; akBookSaved and ShelfOrder
 * turn that field into the shelf order. bookInfoChanged merges a server refresh into the stored
 * book and writes the whole row back.
 */
package com.dravenex.kindle.mylabor;

import android.text.TextUtils;

import com.dravenex.kindle.gen.AkCharConDao;
import com.dravenex.kindle.gen.AkSeeMkDao;
import com.dravenex.kindle.gen.AksBaseBookDao;
import com.dravenex.kindle.mvp.beans.AkSeeMk;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.BookFresh;

import app.kindle.reader.DateFormats;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AkBookMa {

    /**
     * insertOrReplace inserts a new book or overwrites every column of the row with the same key;
     * a null argument is ignored.
     */
    public static void akBookColl(AksBaseBook aksBaseBook) {
        if (aksBaseBook != null)
            AkSelfDb.getDaoSession().aksBaseBookDao.insertOrReplace(aksBaseBook);
    }

    /**
     * Deletes by the entity's key; a null argument is ignored.
     */
    public static void akBookDel(AksBaseBook aksBaseBook) {
        if (aksBaseBook != null)
            AkSelfDb.getDaoSession().aksBaseBookDao.delete(aksBaseBook);
    }

    /**
     * Deletes the shelf book rows matching novelId. Entities
     * already loaded stay attached in the session cache.
     */
    public static void akBookDelById(String novelId) {
        AkSelfDb.getDaoSession().aksBaseBookDao
                .queryBuilder().where(AksBaseBookDao.Properties.NovelId.eq(novelId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 保存一次, 更新保存多次
     */
    public static void akMkIn(AkSeeMk mk) {
        AkSelfDb.getDaoSession().akSeeMkDao.insertOrReplace(mk);
    }

    /**
     * 取消保存
     */
    public static void akMkOut(AkSeeMk mk) {
        AkSelfDb.getDaoSession().akSeeMkDao.delete(mk);
    }

    /**
     * description:按 novelId 查找書籍
     */
    public static AksBaseBook lookAkBooks(String novelId) {
        // unique() returns null when no row matches, and greenDAO throws if more than one row
        // matches.
        return AkSelfDb.getDaoSession().aksBaseBookDao
                .queryBuilder().where(AksBaseBookDao.Properties.NovelId.eq(novelId))
                .build().unique();
    }

    /**
     * Bookmarks are matched by BookName rather than novelId, so two books with the same name share
     * one bookmark list; the list comes back in ascending chapter order.
     */
    public static List<AkSeeMk> lookAkMarks(String name) {
        return AkSelfDb.getDaoSession().akSeeMkDao.queryBuilder().
                where(AkSeeMkDao.Properties.BookName.eq(name))
                .orderAsc(AkSeeMkDao.Properties.ChapterIndex)
                .build().list();
    }

    /**
     * description:置頂或取消置頂書籍
     */
    public static void akBookInRoof(AksBaseBook shelfBook, boolean isIn) {
        // An empty novelId is rejected here, while akBookIsInRoof only rejects null.
        if (shelfBook == null || TextUtils.isEmpty(shelfBook.novelId)) return;
        // Re-reads the stored row so that only topTime changes; the caller's object is left
        // untouched, and a book not on the shelf is skipped.
        AksBaseBook unique = AkSelfDb.getDaoSession().aksBaseBookDao.queryBuilder().where(AksBaseBookDao.Properties.NovelId.eq(shelfBook.novelId)).build().unique();
        if (unique == null) {
            return;
        }
        if (isIn) {
            unique.topTime = (DateFormats.currentDate());
        } else {
            unique.topTime = ("");
        }
        AkSelfDb.getDaoSession().aksBaseBookDao.insertOrReplace(unique);
    }

    /**
     * description:是否置頂
     */
    public static boolean akBookIsInRoof(AksBaseBook shelfBook) {
        if (shelfBook == null || shelfBook.novelId == null) return false;
        AksBaseBook unique = AkSelfDb.getDaoSession().aksBaseBookDao
                .queryBuilder().where(AksBaseBookDao.Properties.NovelId.eq(shelfBook.novelId))
                .build().unique();
        if (unique == null) return false;
        // A book counts as pinned only when topTime is non-empty; both null and "" mean unpinned.
        return !TextUtils.isEmpty(unique.topTime);
    }

    /**
     * 当前是否已有該書
     */
    public static boolean isSelf(String bookId) {
        if (TextUtils.isEmpty(bookId)) return false;
        AksBaseBook unique = AkSelfDb.getDaoSession().aksBaseBookDao
                .queryBuilder().where(AksBaseBookDao.Properties.NovelId.eq(bookId)).build().unique();
        return unique != null;
    }

    /**
     * Removes only the AkCharCon rows for novelId; the shelf row itself is removed separately by
     * akBookDelById.
     */
    public static void akBookCharsDel(String novelId) {
        AkSelfDb.getDaoSession().akCharConDao.queryBuilder().
                where(AkCharConDao.Properties.NovelId.eq(novelId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * The SQL ordering is replaced by a full sort with ShelfOrder, and Collections.sort is stable,
     * so ties keep their SQL order; e.g. topTime values "", "T2", "T1" come out as T2, T1, then
     * the unpinned book.
     */
    public static List<AksBaseBook> akBookSaved() {
        List<AksBaseBook> list = AkSelfDb.getDaoSession().aksBaseBookDao
                .queryBuilder().orderDesc(AksBaseBookDao.Properties.TopTime).list();
        Collections.sort(list, new ShelfOrder());
        return list;
    }

    /**
     * 清除所有書簽
     */
    public static void deleteAkMarks() {
        AkSelfDb.getDaoSession().akSeeMkDao.deleteAll();
    }

    /**
     * Loads every shelf row just to count them.
     */
    public static int akBookSize() {
        List<AksBaseBook> list = AkSelfDb.getDaoSession().aksBaseBookDao
                .queryBuilder().list();
        return list.size();
    }

    /**
     * description:书籍排序
     *
     */
    public static class ShelfOrder implements Comparator {
        /**
         * Order: pinned books first, newest topTime first; then unpinned books, newest readTime
         * first. Times are compared as strings, so this only works if both use a fixed-width,
         * lexically sortable format. A null readTime counts as "", so such books go last.
         */
        public int compare(Object object1, Object object2) {// 实现接口中的方法
            AksBaseBook p1 = (AksBaseBook) object1; // 强制转换
            AksBaseBook p2 = (AksBaseBook) object2;
            if (TextUtils.isEmpty(p1.topTime) && TextUtils.isEmpty(p2.topTime)) {
                return (p2.readTime == null ? "" : p2.readTime).compareTo(p1.readTime == null ? "" : p1.readTime);
            } else if (!TextUtils.isEmpty(p1.topTime) && !TextUtils.isEmpty(p2.topTime)) {
                return p2.topTime.compareTo(p1.topTime);
            }
            // Exactly one of the two books is pinned here, and the pinned one sorts first.
            if (!TextUtils.isEmpty(p1.topTime))
                return -1;
            return 1;
        }
    }

    public static void bookInfoChanged(BookFresh freshInfo) {
        // The refresh id is matched against novelId; a book that is not on the shelf is ignored.
        AksBaseBook book = lookAkBooks(freshInfo._id);
        if (book == null) return;
        // More chapters on the server than the book knows (the count the shelf shows) flags an
        // update; the reader clears the flag when it reloads the chapter list.
        if (freshInfo.chapterNum > (book.realSize == 0 ? book.totalChapterCount : book.realSize)) {
            book.bookHasUpdate = true;
        }
        // Example: realSize 0, totalChapterCount 100 and chapterNum 105 give 105 > 100, so the
        // flag is set and the count becomes 105. The count is stored even when it is lower, and
        // the flag is never cleared here.
        book.totalChapterCount = freshInfo.chapterNum;
        book.lastChapter = freshInfo.chapterLast;
        akBookColl(book);
    }
}
