/*
 * Search screen callbacks: the hot list, suggestions together with the text they answer, result
 * pages with a refresh flag, and the empty and error states.
 */
package contract;

import com.dravenex.kindle.mvp.beans.XunBaseList;
import com.dravenex.kindle.mvp.beans.XunPop;
import com.dravenex.kindle.mvp.beans.XunSug;

public interface SearchView {
    void showSugError();

    void showPopSug(XunPop pop);

    void showSug(XunSug sug, String typed);

    void showEmpty();

    void showBooks(XunBaseList list, boolean refresh);
}
