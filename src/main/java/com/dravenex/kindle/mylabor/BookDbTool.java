/*
 * Keeps the reading-history list of AksBaseBook rows in BookDb. updateDbBook hands a non-null book
 * to Threader's background runner, which caps the table, upserts the row and posts AkBookUp on
 * EventBus so listeners can refresh. getDbBooks returns the rows sorted in memory by
 * ReadTimeOrder, and that order also decides which row the cap removes.
 */
package com.dravenex.kindle.mylabor;

import android.text.TextUtils;

import com.dravenex.kindle.gen.AksBaseBookDao;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.bus.AkBookUp;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookDbTool {
    private static final int LARGE_DB_SIZE = 1000;

    private static void saveDbBook(final AksBaseBook bookBean) {
        List<AksBaseBook> allBooks = getDbBooks();
        // With 1000 or more rows, the entry at index 999 of the sorted list is deleted before the
        // insert; at exactly 1000 rows that is the last one, so inserting a new book keeps the
        // count at 1000.
        if (allBooks.size() >= LARGE_DB_SIZE) {
            AksBaseBook lastBook = allBooks.get(LARGE_DB_SIZE - 1);
            if (lastBook != null) {
                BookDb.getDaoSession().getAksBaseBookDao().delete(lastBook);
            }

        }
        // insertOrReplace keys on the entity's primary key, so saving a book that is already
        // stored overwrites its row instead of adding one.
        BookDb.getDaoSession().getAksBaseBookDao().insertOrReplace(bookBean);
        EventBus.getDefault().post(new AkBookUp());
    }

    public static void deleteAllDbBooks() {
        BookDb.getDaoSession().getAksBaseBookDao().deleteAll();
    }

    public static AksBaseBook getDbBook(String novelId) {
        // unique() returns null when no row matches novelId and throws when more than one does.
        return BookDb.getDaoSession().getAksBaseBookDao().queryBuilder().where(AksBaseBookDao.Properties.NovelId.eq(novelId)).build().unique();
    }

    public static List<AksBaseBook> getDbBooks() {
        // The SQL order is overridden by ReadTimeOrder, which puts newest readTime first.
        List<AksBaseBook> list = BookDb.getDaoSession().getAksBaseBookDao().queryBuilder().orderDesc(AksBaseBookDao.Properties.ReadTime).list();
        Collections.sort(list, new ReadTimeOrder());
        return list;
    }

    public static void updateDbBook(AksBaseBook bean) {
        if (bean != null) {
            // The save runs off the caller's thread, so a read right after this call may not yet
            // see the change.
            Threader.runInBackground(() -> saveDbBook(bean));


        }
    }

    public static class ReadTimeOrder implements Comparator<AksBaseBook> {
        @Override
        public int compare(AksBaseBook o1, AksBaseBook o2) {
            // Entries missing readTime go first when they have topTime, otherwise after all others.
            if (o2.readTime != null && o1.readTime != null) {
                return o2.readTime.compareTo(o1.readTime);
            } else {
                int rank1 = o1.readTime != null ? 1 : !TextUtils.isEmpty(o1.topTime) ? 0 : 2;
                int rank2 = o2.readTime != null ? 1 : !TextUtils.isEmpty(o2.topTime) ? 0 : 2;
                return Integer.compare(rank1, rank2);
            }
        }
    }

}
