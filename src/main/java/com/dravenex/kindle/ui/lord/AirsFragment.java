/*
 * Shows the shelf returned by the presenter: initData, onRefresh, refreshData and the AkSelfUp
 * handler ask HomePresenter to load or reload, and showBooks receives the books, puts the same
 * list into both adapters and attaches one of them with a matching layout manager according to
 * AkConf.getGonggeList. initViews must run before the first showBooks, because it creates both
 * adapters. Results of request 1060 arrive in onActivityResult and are handed to a background
 * task, while importBookFromUri copies one document into local storage, records it with AkBookMa
 * and posts AkSelfUp, which reloads the shelf through airsEvent. The more button builds a popup
 * whose entries each get their own listener with the popup window and an action code.
 */
package com.dravenex.kindle.ui.lord;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.browser.trusted.SaveOrImportRunnable;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import contract.HomeActions;
import contract.HomeView;

import base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import callbacks.AirsListener;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.mylabor.WindowLocater;
import com.dravenex.kindle.mylabor.bus.AkSelfUp;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.reader.readpdf.EncodeMd;
import com.dravenex.kindle.reader.readpdf.StreamUtil;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.tablesurface.adapter.AirsSquireAdapter;
import com.dravenex.kindle.ui.base.AkFragmentImpl;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import app.listeners.ActionClickListener;
import app.listeners.MixedActionClickListener;
import app.listeners.ReminberClickListener;
import app.listeners.XunBangClickListener;

import org.greenrobot.eventbus.ThreadMode;

import app.listeners.NoOpTouchListener;
import popup.SwitchTypeClickListener;

import app.books.HomePresenter;

import app.kindle.reader.StoragePaths;

import app.dialog.ConfirmDialog;
import widgets.RetryAction;

/**
 * Home shelf screen. It shows the saved books as a list or a grid, imports files chosen by the
 * user, and registers itself with EventBus for AkSelfUp.
 */
public class AirsFragment extends AkFragmentImpl implements HomeView, AirsListener, SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Raised by importBookFromUri once a usable name reaches the copy step, whether or not a book
     * is then recorded.
     */
    public int importedCount = 0;
    @BindView(R.id.airsList)
    RecyclerView airsList;
    @BindView(R.id.toastTitle)
    TextView toastTitle;
    @BindView(R.id.akAirsMore)
    View akAirsMore;
    @BindView(R.id.homeToast)
    View homeToast;
    @BindView(R.id.akCircles)
    AkCircle akCircles;
    @BindView(R.id.homeAkSrl)
    SwipeRefreshLayout homeAkSrl;

    /**
     * Both adapters hold the same list after showBooks; updateLayoutManager decides which one the
     * RecyclerView shows.
     */
    public AirsAdapter airsAdapter;
    public AirsSquireAdapter squireAdapter;

    /**
     * Shows the loading state first; showBooks later replaces it with showCurrent or showEmpty.
     */
    public static void refreshData(AirsFragment fragment) {
        fragment.akCircles.showIn();
        ((HomeActions) fragment.presenter).loadHome();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_airs;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * First load of the shelf; later refreshes go through onRefresh, refreshData and airsEvent.
     */
    @Override
    public final void initData() {
        ((HomeActions) this.presenter).loadHome();
    }

    @Override
    public final void showBooks(List<AksBaseBook> books) {
        // Stops the swipe indicator no matter which call started the load.
        this.homeAkSrl.setRefreshing(false);
        this.akCircles.showCurrent();
        // A null result counts as an empty shelf, so neither adapter is given null.
        if (books == null) {
            books = new ArrayList<>();
        }
        // Re-choosing the adapter on each delivery makes a changed layout setting take effect on
        // the next load.
        updateLayoutManager();
        airsAdapter.books = books;
        airsAdapter.notifyDataSetChanged();
        squireAdapter.books = books;
        squireAdapter.notifyDataSetChanged();
        // showCurrent ran above, so an empty list ends in the empty state with the text set in
        // initViews.
        if (books.isEmpty()) {
            this.akCircles.showEmpty();
        }
    }

    public final void updateLayoutManager() {
        try {
            // True pairs the list adapter with a single-column NoScrollLinearLayoutManager, false
            // pairs the grid adapter with a three-column NoScrollGridLayoutManager.
            boolean listBlock = AkConf.getGonggeList();
            this.airsList.setAdapter(listBlock ? this.airsAdapter : this.squireAdapter);
            // Both managers are built on every call although only one is attached.
            LinearLayoutManager recyclerLayoutManager = new NoScrollLinearLayoutManager(getContext());
            GridLayoutManager blockLayoutManager = new NoScrollGridLayoutManager(getContext());
            RecyclerView.LayoutManager layoutManager = listBlock ? recyclerLayoutManager : blockLayoutManager;
            this.airsList.setLayoutManager(layoutManager);
        } catch (Exception ignored) {
        }
    }

    @OnClick({R.id.akAirsMore, R.id.bangXun, R.id.closeToast})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bangXun:
                Context context = getContext();
                // Passes 1 for the female channel and 0 for the male one.
                int channelNo = !male ? 1 : 0;
                XunActivity.start(channelNo, context);
                // Zero for both animations right after starting XunActivity suppresses the
                // transition.
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.akAirsMore:
                try {
                    PopupWindow window;
                    LayoutInflater popupInflater = LayoutInflater.from(akAirsMore.getContext());
                    View popupContent = popupInflater.inflate(R.layout.popup_airs_home, null);
                    window = new PopupWindow(popupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // locateView returns a two-element position used as x and y offsets from the
                    // top-end corner when the popup is shown.
                    int[] location = WindowLocater.locateView(akAirsMore, popupContent);
                    window.setTouchable(true);
                    window.setTouchInterceptor(new NoOpTouchListener());
                    window.showAtLocation(akAirsMore, Gravity.TOP | Gravity.END, location[0], location[1]);
                    TextView switchType = popupContent.findViewById(R.id.switchType);
                    // The entry's label depends on the current layout setting.
                    switchType.setText(AkConf.getGonggeList() ? R.string.check_bolck : R.string.check_biao);
                    switchType.setOnClickListener(new SwitchTypeClickListener(this, switchType, window));
                    popupContent.findViewById(R.id.editAkSelf).setOnClickListener(new XunBangClickListener(this, window, 1));
                    popupContent.findViewById(R.id.booksPrevious).setOnClickListener(new MixedActionClickListener(this, window, 5));
                    popupContent.findViewById(R.id.importThePhone).setOnClickListener(new ReminberClickListener(this, window, 3));
                    TextView home = popupContent.findViewById(R.id.widgetLauncher);
                    AppWidgetManager appWidgetManager = (AppWidgetManager) getContext().getSystemService(Context.APPWIDGET_SERVICE);
                    int widgetVisibility;
                    // The SDK check runs first, so isRequestPinAppWidgetSupported, which exists
                    // from API 26, is never called on older devices; there, or when the launcher
                    // cannot pin widgets, the entry is hidden.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported()) {
                        widgetVisibility = View.VISIBLE;
                    } else {
                        widgetVisibility = View.GONE;
                    }
                    home.setVisibility(widgetVisibility);
                    home.setOnClickListener(new ActionClickListener(this, appWidgetManager, window, 1));
                } catch (Exception ignored) {
                }
                break;
            case R.id.closeToast:
                homeToast.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void initViews() {
        // The banner appears only when AkConf.getShowHome is true, with its text from
        // getShowHomeValue passed through ToolSpoken.spokenUp.
        if (AkConf.getShowHome()) {
            homeToast.setVisibility(View.VISIBLE);
            toastTitle.setText(ToolSpoken.spokenUp(AkConf.getShowHomeValue()));
        } else {
            homeToast.setVisibility(View.GONE);
        }
        homeAkSrl.setOnRefreshListener(this);
        akCircles.setEmptyText(getString(R.string.nobefore_block));
        akCircles.clickListener = new RetryAction(this, 1);
        airsAdapter = new AirsAdapter(this);
        squireAdapter = new AirsSquireAdapter(this);
    }

    /**
     * Swipe-to-refresh reloads through loadHome, and showBooks turns the indicator off again.
     */
    @Override
    public final void onRefresh() {
        ((HomeActions) this.presenter).loadHome();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1060 with RESULT_OK and a non-null intent is acted on; a cancelled pick or
        // any other request is ignored.
        if (requestCode == 1060 && resultCode == Activity.RESULT_OK && data != null) {
            Threader.runInBackground(new SaveOrImportRunnable(this, data, 2));
        }

    }

    /**
     * Asks before removing one book; on confirm it is deleted through AkBookMa and the presenter
     * reloads the shelf, and on cancel nothing happens.
     */
    public final void confirmDeleteBook(AksBaseBook book) {
        FragmentActivity activity = getActivity();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.showDetail(R.string.del_name);
        dialog.detailView.setText(R.string.del_content);
        dialog.bindListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onConfirm() {
                AkBookMa.akBookDel(book);
                ((HomeActions) AirsFragment.this.presenter).reload();
            }

            @Override
            public final void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * AkSelfUp comes from importBookFromUri on a background thread and from BookDeleteCallback;
     * ThreadMode.MAIN delivers it on the main thread, and the null check skips it while no
     * presenter is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void airsEvent(AkSelfUp event) {
        if (this.presenter != null) {
            ((HomeActions) this.presenter).reload();
        }
    }

    /**
     * Copies a chosen document into SAYPATH_DIR and saves it as a local book. It returns null when
     * the stream is not a FileInputStream, when the API level is below N, when the file name is
     * missing or unusable, or when the copy fails. The opened stream is closed on each return.
     */
    public final AksBaseBook importBookFromUri(Uri data) throws IOException {
        ContentResolver resolver = getContext().getContentResolver();
        AksBaseBook book = null;
        InputStream stream = resolver.openInputStream(data);
        // Only a FileInputStream offers the FileChannel used for the copy; any other stream skips
        // to the close at the end.
        if (stream instanceof FileInputStream) {
            FileInputStream fileStream = (FileInputStream) stream;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                DocumentFile file = DocumentFile.fromSingleUri(getContext(), data);
                if (file != null) {
                    String name = file.getName();
                    if (name == null) {
                        stream.close();
                        return book;
                    } else {
                        // Keeps only the last path segment, e.g. "docs/novel.txt" becomes
                        // "novel.txt", so the target is a bare name in SAYPATH_DIR; empty names,
                        // "." and ".." are then refused.
                        name = new File(name).getName();
                        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
                            stream.close();
                            return book;
                        }
                    }
                    FileChannel inChannel = null;
                    FileChannel outChannel = null;
                    String dirPath = StoragePaths.SAYPATH_DIR;
                    File fileDir = new File(dirPath);
                    if (!fileDir.exists()) {
                        // mkdir creates only the last level, so the parent of SAYPATH_DIR has to
                        // exist already.
                        fileDir.mkdir();
                    }
                    // The directory and name are joined without a separator, so SAYPATH_DIR must
                    // end with one.
                    File bookFile = new File(dirPath + name);
                    // A file with the same name is reused and FileOutputStream truncates it, so
                    // importing the same name again replaces the earlier copy.
                    if (!bookFile.exists()) {
                        bookFile.createNewFile();
                    }
                    try {
                        outChannel = new FileOutputStream(bookFile).getChannel();
                        inChannel = fileStream.getChannel();
                        // Copies the whole input in a single transferFrom call starting at
                        // position 0. The input channel closes with the stream.
                        outChannel.transferFrom(inChannel, 0, inChannel.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed copy leaves no file, so no book is recorded below.
                        bookFile.delete();
                    }
                    finally {
                        if (outChannel!=null) {
                            try {
                                outChannel.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A book is recorded whenever the target file exists, that is when the copy
                    // above succeeded.
                    if (bookFile.exists()) {
                        book = new AksBaseBook();
                        String extension = StreamUtil.fileExtension(bookFile.getAbsolutePath());
                        // The file extension is compared with ".txt" to mark plain-text books.
                        if (extension.equalsIgnoreCase(".txt")) {
                            book.setIsBookTxt(true);
                        }
                        // The id is the MD5 of the absolute path, so re-importing under the same
                        // name gives the same novelId.
                        book.setNovelId(EncodeMd.INSTANCE.md5(bookFile.getAbsolutePath()));
                        // replace strips every occurrence, not only a suffix: "my.txt.notes.txt"
                        // becomes the title "my.notes", and "a.epub" becomes "a".
                        book.setTitle(bookFile.getName().replace(".epub", "").replace(".txt", ""));
                        book.setChapterUrl(bookFile.getAbsolutePath());
                        book.setIsBookNative(true);
                        // Saving comes before the event, so the reload triggered through airsEvent
                        // can see the new book.
                        AkBookMa.akBookColl(book);
                        EventBus.getDefault().post(new AkSelfUp());
                    }

                    importedCount++;
                }
            }
        }
        // A null stream also reaches this point, since null fails the instanceof test above.
        if (stream != null) stream.close();
        return book;
    }

    /**
     * Registers this fragment with EventBus before super.onCreate, so that airsEvent receives
     * AkSelfUp.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        EventBus.getDefault().register(this);
        super.onCreate(bundle);
    }

    /**
     * Unregisters this fragment from EventBus, which mirrors the registration in onCreate.
     */
    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
