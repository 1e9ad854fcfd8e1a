/*
 * Hosts the full-screen listening window as a dialog over the reading activity. open stores the
 * book and activity, loads the book into the SayWindow, updates the daily counters, shows a splash
 * through AkTrad, and then displays the dialog. Back asks to save when playback has changed and is
 * not paused. Otherwise it closes the child popups, saves the chapter progress of a shelf book,
 * and closes. Both closeWindow and back finish the host activity when it is an AkBookActivity.
 * onDismiss then ends the AkTrad native item.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkTrad;
import com.dravenex.kindle.mylabor.bus.AkSelfUp;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.widgets.readsurface.SayWindow;
import com.dravenex.kindle.widgets.readsurface.SayWindowActionCallback;
import com.dravenex.kindle.widgets.selfviews.SayContent;
import com.aksglobal.schoolkind.R;

import app.base.BaseDialog;
import org.greenrobot.eventbus.EventBus;
import app.kindle.reader.DateFormats;
import app.kindle.reader.ReadRecords;
import app.listeners.CityDialogClickListener;

/**
 * 阅读器后台播放语音主窗口
 */
public final class SayRootDialog extends BaseDialog implements SayWindow.SayInitListener, DialogInterface.OnDismissListener {

    /**
     * Set by open; while it is still null, closing finishes no activity.
     */
    public Activity activity;
    public SayWindow sayWindow;
    public AksBaseBook book;

    public SayRootDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
    }

    @Override
    public final void setupWindow() {
        Window window = this.getWindow();
        if (null != window) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            window.getAttributes().windowAnimations = R.style.AkDialogPlay;
        }
    }

    @Override
    public final int getLayoutId() {
        // Android accepts requestWindowFeature only before the content view is set, so this call
        // must stay ahead of that step.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_say_root;
    }

    @Override
    public final void initViews(View rootView) {
        this.sayWindow = rootView.findViewById(R.id.sayWindowRes);
        // Registering this dialog as its own dismiss listener makes onDismiss run on each close,
        // including closes from closeWindow and back.
        this.sayWindow.setSayInitListener(this);
        this.setOnDismissListener(this);
    }

    public final void open(AksBaseBook book, Activity activity) {
        this.activity = activity;
        this.book = book;
        AkConf.setPreviousBook(book.novelId);
        this.sayWindow.loadBook(book, activity);
        // When getTimeOfads is false, each open adds one to the hole time and resets today's size
        // to 0 with today's date.
        if (!AkConf.getTimeOfads()) {
            AkConf.setHoleTime(AkConf.getHoleTime() + 1);
            AkConf.setAkDayNowSize(0L);
            AkConf.setAkDayNow(DateFormats.today());
        }
        AkTrad.getInstance().showAkSplash(activity);
        this.show();
    }

    public final void closeWindow() {
        if (null != activity) {
            // Only an AkBookActivity host is finished; any other activity stays open under the
            // closed dialog.
            if (activity instanceof AkBookActivity) {
                activity.finish();
            }
        }
        this.dismiss();
    }

    @Override
    public final void onBackPressed() {
        SayWindow speechWindow = sayWindow;
        // Leaving while playing with changes does not close the dialog. Instead a save prompt
        // opens, and both of its buttons act on the window through a SayWindowActionCallback.
        if (!speechWindow.paused && speechWindow.changed) {
            final AksBaseBook listenedBook = speechWindow.presenter.book;
            SaveDialog savePrompt = new SaveDialog(speechWindow.getContext());
            String spokenTitle = ToolSpoken.spokenUp(listenedBook.title);
            savePrompt.nameView.setText(spokenTitle);
            final SayWindowActionCallback action = new SayWindowActionCallback(sayWindow);
            savePrompt.dismissView.setOnClickListener(new CityDialogClickListener(savePrompt, action, 1));
            savePrompt.okView.setOnClickListener(new DismissClickListener(savePrompt, action));
            savePrompt.show();
        } else {
            if (null != activity) {
                if (activity instanceof AkBookActivity) {
                    activity.finish();
                }
            }
            speechWindow.getClass();

            // Any exception during this cleanup is swallowed, so the dialog still closes through
            // super.onBackPressed below.
            try {
                // Child popups are closed first so none of them outlives the dialog that shows
                // them.
                if (null != speechWindow.popup && speechWindow.popup.isShowing()) {
                    speechWindow.popup.dismiss();
                }
                SayContent sayContent = speechWindow.sayContent;
                if (null != sayContent.sayListener) {
                    Dialog sayListener = sayContent.sayListener;
                    if (sayListener.isShowing()) {
                        sayContent.sayListener.dismiss();
                    }
                }
                if (null != sayContent.cloudPresenter) {
                    Dialog cloudPresenter = sayContent.cloudPresenter;
                    if (cloudPresenter.isShowing()) {
                        sayContent.cloudPresenter.dismiss();
                    }
                }
                if (null != speechWindow.presenter) {
                    //更新书籍内容信息
                    AksBaseBook listenedBook = speechWindow.presenter.book;
                    // Progress is written only for books that AkBookMa reports as on the shelf,
                    // and only when a reader exists. The reader's chapter index becomes currChar,
                    // is saved to the read records, and the book is stored before AkSelfUp is
                    // posted on the default EventBus.
                    if (null != listenedBook && AkBookMa.isSelf(listenedBook.novelId)) {
                        if (null != speechWindow.reader) {
                            listenedBook.currChar = speechWindow.reader.chapterIndex;
                            ReadRecords.saveChapter(listenedBook.currChar, listenedBook.novelId);
                            AkBookMa.akBookColl(listenedBook);
                            //刷新书架信息
                            EventBus.getDefault().post(new AkSelfUp());
                        }
                    }
                }
            } catch (Exception e) {
                //ignore
            }
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View view = window.getDecorView();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Content is laid out under transparent status and navigation bars. The colour setters
        // need Lollipop, hence the version check.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether it comes from closeWindow or from back.
        AkTrad.getInstance().doneAkTpNative();
        this.sayWindow.getClass();
    }
}
