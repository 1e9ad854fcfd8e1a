/*
 * Hosts the read-aloud screen: it inflates say_window, makes itself the view of a SayPresenter and
 * shows pages through the PageLoader from AkReadView. Speech requests go to SayerService, and
 * shared state lives in TtsSpeaker's static fields such as text, playing and stopped. loadBook
 * must run after construction to set the book and start the presenter, and bindBook builds the
 * loader the page methods use. Page and chapter callbacks update the book's position, save
 * progress and call SayerService.reset when the page text differs from TtsSpeaker.text. A receiver
 * registered in initViews turns service broadcasts into page turns, highlights and dialogs.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkTrad;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.NetCheck;
import com.dravenex.kindle.mylabor.SayBookSaver;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.mylabor.bus.AkSelfUp;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.reader.readdraw.AkTouch;
import com.dravenex.kindle.reader.readoutside.AkReadView;
import com.dravenex.kindle.reader.readoutside.PageLoader;
import com.dravenex.kindle.reader.readtone.SayerService;
import com.dravenex.kindle.reader.readtone.TtsSpeaker;
import com.dravenex.kindle.tablesurface.adapter.AkPagesAdapter;
import com.dravenex.kindle.ui.booksort.SortClickListener;
import com.dravenex.kindle.ui.booksort.ClickDispatcher;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.dravenex.kindle.widgets.selfviews.SayContent;
import com.aksglobal.schoolkind.R;

import contract.SayView;
import app.dialog.ChapterListDialog;
import app.dialog.ConfirmDialog;
import app.dialog.SayInitDialog;
import app.dialog.SayClickListener;
import org.greenrobot.eventbus.EventBus;
import presenter.SayPresenter;
import app.kindle.reader.ReadRecords;
import app.kindle.reader.ReaderSettings;
import app.kindle.reader.ThemeStyle;
import runner.SayNextPageRunnable;
import app.tts.VoiceModelFiles;
import work.SpeakerSetupRunnable;

import java.util.List;

public class SayWindow extends RelativeLayout implements SayView, AkSeeReal.OnSeeListener, PageLoader.Callback, AkPagesAdapter.PageListener, View.OnClickListener, SayContent.SayRootListener, TtsSpeaker.SAYWINDOW {
    
    /**
     * Shared settings singleton; the page mode, theme colour and button text colour are read from
     * it.
     */
    public final ReaderSettings readStyle = ReaderSettings.getInstance();
    
    /**
     * currentPage and currentChar hold the last page index and chapter index given to
     * onPageChanged, so the next call can tell whether the position moved.
     */
    public int currentPage;
    
    public int currentChar;
    public ChapterListDialog popup;
    
    public AkReadView readView;
    public AkCircle loadingCircle;
    public SayPresenter presenter;
    
    public AksBaseBook book;
    public PageLoader reader;
    public View headView;
    public TextView saveBooksButton;
    //finish
    public ImageView finishButton;
    public ConfirmDialog dialog;
    public Activity activity;
    /**
     * Turns true at the first tryStartSay that finds page text; after that, tryStartSay only
     * resets a playing service instead of opening the book again.
     */
    public boolean started;
    /**
     * changed turns true when onPageChanged sees a new position while refreshed is true; refreshed
     * starts true and is set true again on each new position.
     */
    public boolean refreshed = true;
    public boolean changed = false;
    public boolean paused = false;
    // Set by BookLauncher when the window is opened from outside the reader.
    public boolean hideBackground;
    
    
    /**
     * Unlike the other two constructors this one skips initViews, so presenter, sayContent,
     * readView and receiver stay null, and loadBook then returns early.
     */
    public SayWindow(Context context) {
        super(context);
    }
    
    public SayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    
    public SayWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    
    /**
     * 开始朗读吧
     */
    private void startSaying() {
        // Called only from tryStartSay, on its first start; later starts go through
        // SayerService.reset.
        SayerService.openBook(getContext(), presenter.book);
    }
    
    @Override
    public final void onChapterSelected(int chapter) {
        //目录还没有准备好，不许点
        if (presenter.chapters.isEmpty()) return;
        //或者超出范围了，不许点
        if (chapter >= presenter.chapters.size()) return;
        final AksBaseBook book = presenter.book;
        if (book == null) return;
        // One selection is swallowed while skipNextChapter is set and speech is playing; the flag
        // clears here or when the service sends sayer_ak_begin.
        if (skipNextChapter && TtsSpeaker.playing) {
            skipNextChapter = false;
            return;
        }
        // The loader is refreshed before the page text is read, so TtsSpeaker.text holds the text
        // as it stands after the refresh. A playing service is reset only when that text is
        // non-empty.
        reader.refreshChapter();
        book.setCurrChaName(presenter.chapters.get(chapter).getDurChapterName());
        TtsSpeaker.text = reader.getPageText();
        if (!TextUtils.isEmpty(TtsSpeaker.text)) {
            if (TtsSpeaker.playing) {
                SayerService.reset(getContext());
            }
        }
        sayContent.setSayChapterTitle(book.getCurrChaName());
        // While playing, the service also gets the book in extra aksayer_para_bos with action
        // sayer_ak_update_chapter.
        if (TtsSpeaker.playing) {
            final Context context = getContext();
            if (context != null) {
                Intent intent = new Intent(context, SayerService.class);
                intent.putExtra("aksayer_para_bos", book);
                intent.setAction("sayer_ak_update_chapter");
                SayerService.startServiceCompat(context, intent);
            }
        }
    }
    
    @Override
    public final void onPageStart() {
    
    }
    
    /**
     * @param chapterPos   在chapterlist中的索引位置
     * @param index 页索引
     */
    @Override
    public final void onPageChanged(final int chapterPos, final int index) {
        // charChanged is true when chapter and page both match the stored ones. With stored (2,
        // 5), a call with (2, 6) gives false, so changed is set if refreshed is, and refreshed is
        // set.
        boolean charChanged = this.currentChar == chapterPos && index == this.currentPage;
        if (refreshed && !charChanged) changed = true;
        if (!charChanged) refreshed = true;
        
        // The new position is stored here and in presenter.book before the speech check, so
        // presenter.book must be non-null.
        this.currentPage = index;
        this.currentChar = chapterPos;
        presenter.book.setCurrChar(chapterPos);
        presenter.book.setCurrPage(index);
        
        //朗读中页面文本变化时重新朗读
        if (TtsSpeaker.synthesizing && !skipNextChapter) {
            String pageText = reader.getPageText();
            if (pageText != null) {
                if (!pageText.equals(TtsSpeaker.text)) {
                    TtsSpeaker.text = reader.getPageText();
                    SayerService.reset(getContext());
                }
            }
        }
        final AksBaseBook book = presenter.book;
        if (book != null) {
            int bookChapter = book.currChar;
            // For a book AkBookMa.isSelf accepts, the chapter is also saved in ReadRecords, the
            // book is marked readed and passed to akBookColl, and an AkSelfUp event is posted.
            if (AkBookMa.isSelf(String.valueOf(book.novelId))) {
                ReadRecords.saveChapter(bookChapter, String.valueOf(book.novelId));
                book.readed = true;
                AkBookMa.akBookColl(book);
                EventBus.getDefault().post(new AkSelfUp());
            }
        }
        
        // Progress is saved on every call, even when the position did not move.
        presenter.saveProgress();
    }
    
    @Override
    public final void onReady() {
    
    }
    
    @Override
    public final void onWakeUp() {
    
    }
    
    @Override
    public final void onStopped() {
    
    }
    
    @Override
    public final void onIdle() {
    
    }
    
    @Override
    public final void onPageSelected(int index) {
        // Nothing happens before bindBook has created the loader. index goes in skipToPage's first
        // slot with 0 in the second, the order applyPageMode uses for chapter and page.
        if (reader == null) return;
        reader.skipToPage(index, 0);
    }
    
    @Override
    public List<AkBookCharIt> getChapterList() {
        return presenter.chapters;
    }
    
    @Override
    public final void setChapters(List<AkBookCharIt> chapterList) {
        presenter.setChapters(chapterList);
        // presenter.book must be non-null here.
        presenter.book.setRealSize(chapterList.size());
        final AksBaseBook book = presenter.book;
        // A saved chapter past the loaded list (index 5 with 3 chapters) starts again at the first
        // chapter, as the page loader does for a local book.
        if (book.getCurrChar() >= chapterList.size()) {
            book.setCurrChar(0);
            book.setCurrPage(0);
        }
        // chapterList must be non-empty here: after the reset above the index is 0, and get(0) on
        // an empty list throws IndexOutOfBoundsException.
        book.setCurrChaName(chapterList.get(book.getCurrChar()).getDurChapterName());
        presenter.saveProgress();
    }
    
    @Override
    public final void onChapterListReady(List<AkBookCharIt> chapterList) {
    }
    
    @Override
    public final void tryStartSay() {
        final AksBaseBook book = presenter.book;
        // The local started is separate from the field: it only means a book is set and sayPaused
        // is false.
        boolean started = book != null && !sayPaused;
        if (started) {
            // When SayBookSaver.checkSayBooks accepts the book and TtsSpeaker is not stopped,
            // speech is left as it is.
            if (SayBookSaver.getInstance().checkSayBooks(book) && !TtsSpeaker.stopped) {
                return;
            }
            TtsSpeaker.text = reader.getPageText();
            if (!TextUtils.isEmpty(TtsSpeaker.text)) {
                // The first start with page text opens the book in SayerService and records it
                // with setSayBook; later starts only reset the service while it plays.
                if (!this.started) {
                    this.started = true;
                    startSaying();
                    SayBookSaver.getInstance().setSayBook(book);
                } else {
                    if (TtsSpeaker.playing) {
                        SayerService.reset(getContext());
                    }
                }
            }
        }
    }
    
    @Override
    public final void onChapterPicked(int index) {
    
    }
    
    @Override
    public final void bindBook(AksBaseBook book, List<AkBookCharIt> allChapters) {
        //初始化
        AkBookCharIt start = allChapters != null && !allChapters.isEmpty() ? allChapters.get(0) : null;
        if (book != null) {
            sayContent.titleView.setText(ToolSpoken.spokenUp(book.title));
            sayContent.chapterTitleView.setText(start == null ? "" : ToolSpoken.spokenUp(start.getChapterName()));
            Figer.figBig(book.thumbnail, sayContent.hugeCoverView);
        }
        // The loader is built from presenter.book, not the book argument, with this window as its
        // callback, then gets the battery level and a touch listener before prepareDisplay.
        reader = readView.getPageLoader(null, presenter.book, this);
        reader.updateBattery(NetCheck.batteryLevel(getContext()));
        readView.setTouchListener(new SayTouchListener());
        reader.prepareDisplay();
        // book is read here without a check, so bindBook needs a non-null book even though the
        // header block above allows null. The download label shows off_block for a book isSelf
        // accepts and on_block otherwise.
        boolean self = AkBookMa.isSelf(String.valueOf(book.novelId));
        sayContent.downloadView.setText(self ? R.string.off_block : R.string.on_block);
        loadingCircle.showCurrent();
    }
    
    @Override
    public final void setCurrentBook(AksBaseBook book) {
        // Only the loader's book is swapped; nothing is redrawn here.
        if (book == null || reader == null) return;
        reader.book = book;
    }
    
    @Override
    public final void setPaused(boolean pause) {
        this.paused = pause;
    }
    
    @Override
    public final void applyPageMode() {
        if (reader == null) return;
        // The mode comes from readStyle.typeSkin and goes to both the loader and the view, with
        // the loader's view size. Skipping to the loader's own chapterIndex and pageIndex then
        // keeps the reading position.
        AkTouch.Mode pageMode = AkTouch.Mode.getPageMode(readStyle.typeSkin);
        reader.pageMode = pageMode;
        readView.setPageMode(pageMode, reader.viewWidth, reader.viewHeight);
        reader.skipToPage(reader.chapterIndex, reader.pageIndex);
    }
    
    public final void refreshReader() {
        if (presenter != null) {
            // When a presenter exists, reader must exist too, since its chapterIndex is set here
            // without a check before SayNextPageRunnable is posted to the main thread.
            reader.chapterIndex = presenter.book.getCurrChar();
        }
        Threader.runOnMain(new SayNextPageRunnable(this, 1));
    }
    
    @Override
    public final void dismissLoading() {
        loadingCircle.showCurrent();
    }
    
    @Override
    public final void onClick(View v) {
        // The retry view reshows the loading circle through showIn and reruns loadBook with the
        // book and activity stored by the last call.
        if (v.getId() == R.id.akInfoRetry) {
            loadingCircle.showIn();
            loadBook(book, activity);
        }
    }
    
    /**
     * 开始朗读吧
     */
    public final void loadBook(AksBaseBook book, Activity activity) {
        // book and activity are stored before the null check, so a retry from onClick reuses them
        // even if this call returned early.
        this.book = book;
        this.activity = activity;
        // presenter is null when the one-argument constructor was used, so nothing further runs.
        if (book == null || presenter == null) return;
        this.presenter.book = book;
        presenter.start();
        if (sayContent != null) {
            sayContent.setActivity(activity);
            // activity must be non-null here; the ad loads only while it is neither finishing nor
            // destroyed.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                AkTrad.getInstance().loadAkNativeAd(activity.getApplicationContext(), sayContent.getSayLargeAd());
            }
            
            // The play control shows playing unless TtsSpeaker reports stopped.
            sayContent.updatePlayState(!TtsSpeaker.stopped);
        }
        if (readView != null) {
            // The reader background follows the current theme's colour from readStyle.
            ThemeStyle style = ReaderSettings.buildThemeStyle(readStyle.currentTheme, getContext());
            readView.setBackground(readStyle.useSolidColor(getContext(), style.colorRes));
        }
        
        if (toSayButton != null) {
            toSayButton.setTextColor(readStyle.textColor);
        }
        
        // The instance is not kept; both checks below are static calls.
        new VoiceModelFiles();
        // With both voice model files present, the speaker is marked ready and linked to this
        // window at once. Otherwise SayInitDialog runs first, and its callback does the same, runs
        // SpeakerSetupRunnable in the background and opens the book in SayerService.
        if (VoiceModelFiles.hasSimpleSayer() && VoiceModelFiles.hasAksayB()) {
            TtsSpeaker.ttsReady = true;
            TtsSpeaker speaker = TtsSpeaker.getInstance(getContext());
            speaker.window = this;
        } else {
            Context context = getContext();
            final SayInitDialog sayInitDialog = new SayInitDialog(context);
            sayInitDialog.callback = new SayInitDialog.SayInitCallback() {
                @Override
                public void onInitFinished() {
                    TtsSpeaker.ttsReady = true;
                    Threader.runInBackground(new SpeakerSetupRunnable(activity, 3));
                    TtsSpeaker speaker = TtsSpeaker.getInstance(SayWindow.this.getContext());
                    speaker.window = SayWindow.this;
                    SayerService.openBook(SayWindow.this.getContext(), book);
                }
            };
            sayInitDialog.show();
        }
    }
    
    //弹出缓存章节确认框
    public void confirmCacheChapters() {
        // The last chapter index is count - 1, so 120 chapters give 119, handed with this window
        // to SayWindowIndexCallback; the splash ad is requested before the dialog is built.
        int lastChapterPos = presenter.getChapterCount() - 1;
        AkTrad.getInstance().showAkSplash(activity);
        Context context = getContext();
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.showDetail(R.string.cache_ak_chapter);
        dialog.detailView.setText(R.string.know_work_first);
        dialog.bindListener(new SayWindowIndexCallback(this, lastChapterPos));
        dialog.show();
    }
    
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.say_window, this);
        sayContent = findViewById(R.id.saySee);
        // activity is still null when a constructor calls this; loadBook passes the real activity
        // to sayContent later.
        sayContent.setActivity(activity);
        sayContent.setSayRootListener(this);
        readView = findViewById(R.id.akReadView);
        loadingCircle = findViewById(R.id.akCircles);
        // The presenter reports back through this window as its view.
        presenter = new SayPresenter();
        presenter.view = this;
        readStyle.loadBackground();
        
        // The receiver lives from here until onDetachedFromWindow unregisters it.
        receiver = new SayActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("sayer_ak_fail");
        filter.addAction("sayer_ak_over");
        filter.addAction("aksayer_para_gra");
        filter.addAction("sayer_ak_grapha");
        filter.addAction("sayer_ak_loaddone");
        filter.addAction("sayer_ak_failed");
        filter.addAction("sayer_ak_no_update");
        filter.addAction("sayer_ak_timeover");
        filter.addAction("sayer_ak_btm_out");
        filter.addAction("sayer_ak_btm_out");
        filter.addAction("sayer_ak_begin");
        // From API 26 on, registration passes RECEIVER_NOT_EXPORTED because a receiver there needs an
        // export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else getContext().registerReceiver(receiver, filter);
        
        // Taps on the loading circle come to onClick, which handles the retry id.
        loadingCircle.clickListener = this;
        saveBooksButton = findViewById(R.id.saveBooks);
        saveBooksButton.setOnClickListener(new ClickDispatcher(this, 2));
        toSayButton = findViewById(R.id.toSay);
        
        toSayButton.setOnClickListener(new SortClickListener(this, 3));
        toSayButton.setSelected(true);
        finishButton = findViewById(R.id.sayFinish);
        finishButton.setOnClickListener(new SayClickListener(this, 2));
        headView = findViewById(R.id.sayHead);
    }
    
    
    public SayInitListener initListener;
    /**
     * While sayPaused is true, tryStartSay does nothing.
     */
    public boolean sayPaused;
    public SayContent sayContent;
    public SayActionReceiver receiver;
    /**
     * skipNextChapter makes onChapterSelected swallow one selection during playback and stops
     * onPageChanged from restarting speech; the sayer_ak_begin broadcast clears it.
     */
    public boolean skipNextChapter;
    public TextView toSayButton;
    
    // The window is not shown again once its dialog is gone: its receiver goes with it.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (receiver != null) getContext().unregisterReceiver(receiver);
        // Nulling the field keeps a second detach from unregistering the same receiver again,
        // which would throw IllegalArgumentException.
        receiver = null;
    }
    
    public void setSayInitListener(SayInitListener listener) {
        this.initListener = listener;
    }
    
    @Override
    public final Context getHostContext() {
        return getContext();
    }
    
    
    public interface SayInitListener {
    
    
    }
    
    /**
     * Runs on the main thread for each broadcast the filter lets through and maps its action to a
     * view or loader update.
     */
    public final class SayActionReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            // Any exception inside, such as a missing string extra reaching trim, silently ends
            // handling of that broadcast.
            try {
                String action = intent.getAction();
                if (action == null) return;
                String txt;
                switch (action) {
                    case "sayer_ak_over":
                        if (reader != null) reader.nextPage();
                        break;
                    case "sayer_ak_dopause":
                    case "sayer_ak_begin":
                        // A begin clears skipNextChapter so chapter selections and page changes
                        // drive speech again, and the play control follows TtsSpeaker.playing.
                        skipNextChapter = false;
                        if (sayContent != null) {
                            
                            sayContent.updatePlayState(TtsSpeaker.playing);
                        }
                        break;
                    case "sayer_ak_grapha":
                        if (reader != null) {
                            // sayer_ak_oncemore, 0 when absent, goes to highlightParagraph after
                            // the old highlight is cleared. The shown text has all whitespace
                            // removed: " Hello world\n" becomes "Helloworld".
                            int once = intent.getIntExtra("sayer_ak_oncemore", 0);
                            String current = intent.getStringExtra("sayer_ak_current");
                            sayContent.currentShowView.setText(current.trim().replaceAll("\\s*|\r|\n|\t", ""));
                            reader.clearHighlight();
                            reader.highlightParagraph(once);
                        }
                        break;
                    case "sayer_ak_no_update":
                        // aksayer_para_pa true shows the paused state; when absent it counts as
                        // playing. The chapter title is refreshed from the book.
                        boolean paused = intent.getBooleanExtra("aksayer_para_pa", false);
                        if (sayContent != null) {
                            sayContent.updatePlayState(!paused);
                            AksBaseBook book = presenter.book;
                            if (book != null) {
                                sayContent.setSayChapterTitle(book.getCurrChaName());
                            }
                        }
                        break;
                    case "sayer_ak_done_load_pop":
                    case "sayer_ak_loaddone":
                        loadingCircle.showCurrent();
                        break;
                    case "sayer_ak_timeover":
                        if (sayContent != null) {
                            txt = intent.getStringExtra("aksayer_para_to");
                            long value = intent.getLongExtra("sayer_ak_date", 0L);
                            // A sayer_ak_date of -1 shows the fixed time_by_say text; any other
                            // value, including 0 when absent, shows the aksayer_para_to string.
                            if (-1L == value) {
                                sayContent.timeView.setText(R.string.time_by_say);
                            } else {
                                sayContent.timeView.setText(txt);
                            }
                        }
                        break;
                    case "sayer_ak_failed":
                        // While an earlier failure dialog is still showing, a further failure adds
                        // no second dialog.
                        if (dialog != null && dialog.isShowing()) return;
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                        confirmDialog.showDetail(R.string.say_fail);
                        confirmDialog.detailView.setText(R.string.re_back_app);
                        confirmDialog.okView.setText(R.string.rebuild_cache);
                        // Confirm reopens the current book in SayerService; cancel does nothing.
                        confirmDialog.bindListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (presenter.book != null) {
                                    SayerService.openBook(getContext(), presenter.book);
                                }
                            }
            
                            @Override
                            public void onCancel() {
            
                            }
                        });
                        // Kept in dialog so the check above can see whether it is showing.
                        dialog = confirmDialog;
                        confirmDialog.show();
                        break;
                    default:
                        break;
                }
            } catch (Exception ignored) {
            
            }
            
            
        }
    }
}
