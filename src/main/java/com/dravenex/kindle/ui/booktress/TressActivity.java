/*
 * Lists books in tressList through TressAdapter, lets the user check or uncheck all of them with
 * tressTotal, and deletes the checked ones after a confirmation dialog. initData sets up the
 * adapter and starts a background TressReloadTask, and the delete button's label shows the count
 * passed to updateDeleteText. Confirmed deletes run in BookDeleteCallback, which also resets
 * allChecked and tressTotal. All three clickable views reach click through the listeners set in
 * TressActivity_ViewBinding.
 */
package com.dravenex.kindle.ui.booktress;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import callback.TressCallback;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.tablesurface.adapter.TressAdapter;
import com.dravenex.kindle.ui.base.AkActivityStatus;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

import tasks.TressReloadTask;

import app.dialog.ConfirmDialog;

public class TressActivity extends AkActivityStatus<BasePresenter> implements TressCallback {

    /**
     * Serves as the initial count on the delete label and as both animation ids in finish.
     */
    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.tressList)
    RecyclerView tressList;
    @BindView(R.id.tressTotal)
    TextView tressTotal;
    @BindView(R.id.tressDelete)
    TextView tressDelete;
    @BindView(R.id.akCircles)
    AkCircle akCircles;

    /**
     * Select-all state, flipped on each tressTotal tap and reset to false after a delete, so the
     * next tap checks all books again.
     */
    public boolean allChecked;
    public TressAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tress;
    }

    @Override
    public final void afterInit() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initData() {
        adapter = new TressAdapter(this);
        tressList.setLayoutManager(new LinearLayoutManager(this));
        tressList.setAdapter(adapter);
        Threader.runInBackground(new TressReloadTask(this, 2));
        updateDeleteText(DEFAULT_CODE);
        akCircles.setEmptyText(getString(R.string.nobefore_block));
    }

    @OnClick({R.id.reminderNice, R.id.tressDelete, R.id.tressTotal})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.reminderNice:
                finish();
                break;
            case R.id.tressTotal:
                // Each tap flips the state, so with 3 books the first tap checks all three and the
                // label shows 3, and a second tap unchecks them and shows 0.
                allChecked = !allChecked;
                tressTotal.setSelected(allChecked);
                if (adapter.books != null) {
                    for (int i = 0; i < adapter.books.size(); i++) {
                        AksBaseBook book = adapter.books.get(i);
                        if (book != null) {
                            book.checked = allChecked;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                updateDeleteText(adapter.getCheckedCount());
                break;
            case R.id.tressDelete:
                if (adapter != null) {
                    // At least one checked book is needed; otherwise only a snack message asks for
                    // a selection and no dialog opens.
                    if (adapter.getCheckedCount() > DEFAULT_CODE) {
                        ConfirmDialog dialog = new ConfirmDialog(this);
                        dialog.showDetail(R.string.del_name);
                        dialog.detailView.setText(R.string.del_content);
                        dialog.bindListener(new BookDeleteCallback(this));
                        dialog.show();
                    } else {
                        AkSnak.snak(R.string.choose_del);
                    }
                }
                break;
        }
    }

    public final void updateDeleteText(int count) {
        tressDelete.setText(String.format(getString(R.string.book_to_bin), count));
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero for both animations closes the screen without a transition.
        overridePendingTransition(DEFAULT_CODE, DEFAULT_CODE);
    }
}
