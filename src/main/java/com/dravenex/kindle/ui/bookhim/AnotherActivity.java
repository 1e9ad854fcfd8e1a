/*
 * Shows a vertical list of books fetched by an UrbanPresenter for the type and sex codes carried
 * in the launching Intent. start packs the two codes and a title into extras, and initData reads
 * them back and asks the presenter to load. The presenter answers through showUrban,
 * showUrbanEmpty or showUrbanError, which switch AkCircle between content, empty and error states.
 * showUrban hands books to the adapter built in initView, so that adapter must exist before a
 * non-empty result arrives. Tapping a row opens InfoActivity for that book.
 */
package com.dravenex.kindle.ui.bookhim;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravenex.kindle.mvp.beans.GenUrban;
import com.dravenex.kindle.mvp.beans.UrbanBook;
import com.dravenex.kindle.mylabor.AkTrad;
import com.dravenex.kindle.tablesurface.adapter.AnotherAdapter;
import com.dravenex.kindle.ui.base.AkActivityStatus;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

import base.BasePresenter;

import contract.UrbanView;
import contract.UrbanActions;

import app.books.UrbanPresenter;

import callbacks.AnotherListener;

/**
 * Lists books for the (listType, listSex) pair passed to start; the retry listener reuses the same pair.
 */
public class AnotherActivity extends AkActivityStatus implements UrbanView, AnotherListener {

    @BindView(R.id.anotherAkList)
    RecyclerView anotherAkList;
    @BindView(R.id.akCircles)
    AkCircle akCircles;
    public AnotherAdapter adapter;
    public int listType,listSex;
    @BindView(R.id.akAnotherName)
    TextView akAnotherName;

    /**
     * The extra keys here must match the ones initData reads back; listTitle may be null, and the
     * header then shows no text.
     */
    public static void start(Context context,  int listType,int listSex, String listTitle) {
        Intent intent = new Intent(context, AnotherActivity.class);
        intent.putExtra("REST_YE", listType);
        intent.putExtra("REST_SX", listSex);
        intent.putExtra("REST_TIT", listTitle);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_another;
    }

    @Override
    public final void initData() {
        AkTrad.getInstance().showAkNormal(this);
        // A missing int extra reads back as 0, so an Intent not built by start loads the pair (0,
        // 0).
        listType = getIntent().getIntExtra("REST_YE", 0);
        listSex = getIntent().getIntExtra("REST_SX", 0);
        String listTitle = getIntent().getStringExtra("REST_TIT");
        ((UrbanActions) presenter).loadUrbanBooks(listType, listSex);
        // Kind 0 makes ClickDispatcher call loadBooks again with listType and listSex, so both are
        // set above before this listener exists.
        akCircles.clickListener = new ClickDispatcher(this, 0);
        akCircles.setEmptyText(getString(R.string.see_never_book));

        akAnotherName.setText(listTitle);

    }

    @Override
    public final BasePresenter createPresenter() {
        return new UrbanPresenter();
    }

    @Override
    public final void showUrban(GenUrban genUrban) {
        // A null response, a null list and an empty list all show the empty state; only a
        // non-empty list replaces the adapter's books.
        if (genUrban == null || genUrban.data == null || genUrban.data.isEmpty()) {
            akCircles.showEmpty();
        } else {
            akCircles.showCurrent();
            // The adapter is given the response's own list reference, and every row is then
            // redrawn.
            adapter.books = genUrban.data;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showUrbanEmpty() {
        akCircles.showEmpty();
    }

    @Override
    public final void showUrbanError() {
        akCircles.showOff();
    }

    @Override
    public final void initView() {
        adapter = new AnotherAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        anotherAkList.setLayoutManager(manager);
        anotherAkList.setAdapter(adapter);
    }

    @OnClick
    public void click(View view) {
        // Only the back button reaches this method; any other id is ignored.
        if (view.getId() == R.id.backToPrevious) {
            finish();
        }
    }

    @Override
    public final void onBookClick(UrbanBook book) {
        InfoActivity.launch(this, book._id, true);
    }
}
