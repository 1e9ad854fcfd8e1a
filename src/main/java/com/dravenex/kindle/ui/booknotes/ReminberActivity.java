/*
 * Screen listing the books held in the local book store, with an empty state when there are none.
 * initData reads the books through BookDbTool and either fills the adapter or shows the empty
 * view. An EventBus subscription reruns initData whenever an AkBookUp event is posted, for example
 * after the clear-all dialog is confirmed. The reminderEmpty button opens that confirm dialog and
 * the reminderNice button closes the screen.
 */
package com.dravenex.kindle.ui.booknotes;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.BookDbTool;
import com.dravenex.kindle.mylabor.bus.AkBookUp;
import com.dravenex.kindle.tablesurface.adapter.ReminberAdapter;
import com.dravenex.kindle.ui.base.AkActivityStatus;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

import app.dialog.ConfirmDialog;

import base.BasePresenter;

import callback.ReminberCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ReminberActivity extends AkActivityStatus<BasePresenter> implements ReminberCallback {
    @BindView(R.id.akCircles)
    AkCircle                                    akCircles    ;
    @BindView(R.id.reminberList)
    RecyclerView                                 reminberList ;
    /**
     * A new adapter is built on every initData call, so each reload sets a fresh adapter on the
     * list rather than updating the old one.
     */
    public ReminberAdapter                      adapter      ;
    @Override
    public final int                            getLayoutId() {
        return R.layout.activity_reminder;
    }

    @Override
    public final void                           initData() {
        akCircles.setEmptyText(getString(R.string.never_record));
        adapter = new ReminberAdapter(this);
        reminberList.setLayoutManager(new LinearLayoutManager(this));
        reminberList.setAdapter(adapter);
        if (adapter != null) {
            List<AksBaseBook> result = BookDbTool.getDbBooks();
            // A null or empty result shows the empty view, whose text was set to never_record
            // above; only a non-empty list is handed to the adapter.
            if (result != null && !result.isEmpty()) {
                akCircles.showCurrent();
                // The adapter's books field is replaced with the list just read from the store,
                // then notifyDataSetChanged redraws every row.
                adapter.books = result;
                adapter.notifyDataSetChanged();
            } else {
                akCircles.showEmpty();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // EventBus throws if the same subscriber registers twice, so this register must stay
        // paired with the unregister in onDestroy; the two bracket the whole life of the activity.
        EventBus.getDefault().register(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The stored books changed (a save, or the clear-all confirm): the list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reminberEvent(AkBookUp event) {
        // Since initData builds a new adapter, the list reloads completely on each event;
        // ThreadMode.MAIN delivers the event on the UI thread, which the view calls in initData
        // need.
        initData();
    }

    @Override
    public final void afterInit() {
    }
    @Override
    public final BasePresenter createPresenter() {
        // No presenter is created; this screen reads the store directly in initData.
        return null;
    }
    @OnClick
    public void onViewClick(View view) {
        // Both buttons share this method, and any id other than the two cases is ignored.
        switch (view.getId()) {
            case R.id.reminderEmpty:
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.showDetail(R.string.clean_all_past);
                dialog.detailView.setText(R.string.dialog_content_remove);
                // On confirm the listener deletes all stored books, shows a snack and posts
                // AkBookUp, which reaches reminberEvent and redraws this list as empty; cancel
                // leaves everything as it was.
                dialog.bindListener(new ClearAllDialogListener());
                dialog.show();
                break;
            case R.id.reminderNice:
                finish();
                break;
            default:
                break;

        }
    }
}
