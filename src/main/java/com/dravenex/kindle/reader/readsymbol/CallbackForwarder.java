/*
 * Implements four unrelated callback interfaces on one object and casts the single target field to
 * whatever type the invoked callback needs. The caller must therefore build it with a target
 * matching the interface it registers it under. subscribe hands the emitter to
 * AkLetter.beginWordFilter. onRefresh posts a main-thread runnable and flags the activity.
 * onLoadMore asks the presenter for the next page or ends loading. onPageSelected closes the popup
 * and moves the reader.
 */
package com.dravenex.kindle.reader.readsymbol;

import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.reader.readoutside.PageLoader;
import com.dravenex.kindle.tablesurface.adapter.AkPagesAdapter;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.booktender.CheckFragment;
import com.dravenex.kindle.widgets.readsurface.SayWindow;

import action.ActionView;

import contract.CheckActions;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class CallbackForwarder implements ObservableOnSubscribe<LetterChar>, ActionView.RefreshCallback, OnLoadMoreListener, AkPagesAdapter.PageListener {

    /**
     * Cast anew in each callback; a target of the wrong type throws ClassCastException only when
     * that callback fires.
     */
    public final Object target;

    public CallbackForwarder(Object target) {
        this.target = target;
    }

    @Override
    public void subscribe(ObservableEmitter<LetterChar> emitter) throws Exception {
        AkLetter.beginWordFilter((LetterChar) target, emitter);
    }

    @Override
    public void onRefresh() {
        AkBookActivity activity = (AkBookActivity) target;
        // The UI work is passed to Threader.runOnMain with a delay of 0, and the activity is marked
        // with showSelfState(true) right after.
        Threader.runOnMain(new androidx.core.widget.ChapterIndexShelfDrawerRunnable(activity, 3), 0);
        activity.showSelfState(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refresh) {
        CheckFragment fragment = (CheckFragment) target;
        // On the last page no request is made, so finishLoadMore must end the layout's loading
        // state here instead.
        if (!((CheckActions) fragment.presenter).isLastPage()) {
            ((CheckActions) fragment.presenter)
                    .loadCheck(fragment.checkMd, fragment.pageIndex, true);
        } else {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onPageSelected(int position) {
        SayWindow window = (SayWindow) target;
        window.popup.dismiss();
        PageLoader reader = window.reader;
        // With no reader attached, selecting a page only dismisses the popup.
        if (reader != null) {
            reader.skipToPage(position, 0);
        }
    }
}
