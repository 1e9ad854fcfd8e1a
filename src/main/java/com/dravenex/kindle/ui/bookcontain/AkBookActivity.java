/*
 * Runs the book reading screen. The book arrives through a cache key in the intent, and the
 * presenter (cast to BookProvider) loads it and holds the book and its chapters. Once chapters
 * arrive, showChapters builds pageController on the read view and passes this activity as its
 * callback, so page and chapter changes come back through onPageChanged and onChapterSelected.
 * Menus, the add-to-shelf button and the speed panel appear and disappear through paired
 * animations. The side drawer shows chapter and bookmark lists. Auto-scroll slides a bar down over
 * pageDelay, and the page-turn counters decide when a half-screen ad is offered.
 */
package com.dravenex.kindle.ui.bookcontain;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import bookcallback.BookDetailHost;
import bookcallback.CacheChapterAction;
import bookcallback.ChapterListRunnable;
import bookcallback.DrawerNavigatorAdapter;
import bookcallback.EmptyAnimationListener;
import bookcallback.SpeedAnimatorListener;
import bookmark.BookMarkClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import callbacks.ReadCallbacks;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.AkSeeMk;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.mylabor.AkTrad;
import com.dravenex.kindle.mylabor.BarDetail;
import com.dravenex.kindle.mylabor.BookDbTool;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.NetCheck;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.mylabor.bus.AkSelfUp;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.reader.readdraw.AkTouch;
import com.dravenex.kindle.reader.readdraw.ScrollTouch;
import com.dravenex.kindle.reader.readoutside.AkReadView;
import com.dravenex.kindle.reader.readoutside.PageExhibit;
import com.dravenex.kindle.reader.readoutside.PageLoader;
import com.dravenex.kindle.reader.readsymbol.CallbackForwarder;
import com.dravenex.kindle.reader.readtone.SayerService;
import com.dravenex.kindle.reader.readtone.TtsSpeaker;
import com.dravenex.kindle.tablesurface.adapter.AkMarksAdapter;
import com.dravenex.kindle.tablesurface.adapter.AkPagesAdapter;
import com.dravenex.kindle.tablesurface.adapter.AkVpAdapter;
import com.dravenex.kindle.ui.base.AkActivityStatus;
import com.dravenex.kindle.ui.bookask.ViewActionListener;
import com.dravenex.kindle.ui.booksort.ClickDispatcher;
import com.dravenex.kindle.ui.booksort.SortClickListener;
import com.dravenex.kindle.ui.booktender.CheckClickListener;
import com.dravenex.kindle.widgets.hornview.StatusTheme;
import com.dravenex.kindle.widgets.readsurface.AkDrawer;
import com.dravenex.kindle.widgets.readsurface.QuickList;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.dravenex.kindle.widgets.selfviews.AkSeeHalf;
import com.dravenex.kindle.widgets.selfviews.AkSeeLead;
import com.dravenex.kindle.widgets.selfviews.AkSeeMenu;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.dravenex.kindle.widgets.selfviews.AkSeeSp;
import com.dravenex.kindle.widgets.selfviews.MenuSeekBarListener;
import com.aksglobal.schoolkind.R;
import com.tradplus.ads.open.banner.TPBanner;

import contract.BookProvider;
import contract.ReaderView;

import app.dialog.BookDetailDialog;
import app.dialog.ConfirmDialog;
import app.dialog.DismissClickListener;
import app.dialog.SaveDialog;
import app.dialog.SayClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ActionClickListener;
import app.listeners.CityDialogClickListener;

import loading.LoadingDialog;

import base.BasePresenter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.indicator.IndicatorPageListener;

import app.kindle.reader.DateFormats;
import app.kindle.reader.ReadRecords;
import app.kindle.reader.ReaderSettings;
import app.kindle.reader.SharedCache;
import app.kindle.reader.ThemeStyle;

import app.books.ReaderPresenter;

import statusbar.NavigationBarInfo;

import tasks.ReaderNextPageRunnable;

public class AkBookActivity extends AkActivityStatus implements ReaderView, PageLoader.Callback, View.OnClickListener, AkSeeMenu.MenuListener, AkSeeSp.AkSeeSpListener, AkSeeReal.RealListener,
        AkPagesAdapter.PageListener, AkMarksAdapter.MarkListener, AkSeeHalf.HalfListener {
    /**
     * One settings instance shared with the rest of the reader. Theme, paging, volume-key and
     * nav-bar choices are all read from it.
     */
    public final ReaderSettings readSettings = ReaderSettings.getInstance();
    /**
     * Static, so the flag is shared by every instance of this screen. onCreate resets it to false.
     * startSpeedAnim sets it, and stopSpeedAnim clears it.
     */
    public static boolean autoScrolling;
    public TPBanner banner;
    /**
     * Counts counted page turns since the last half-ad request. loadHalfAd and onNewIntent reset
     * it, and onChapterSelected compares it with halfLength.
     */
    public int pageTurnCount;
    /**
     * Chapter index from the previous onChapterSelected call, so the ad check only runs when the
     * chapter really changes.
     */
    public int lastChapterIndex;
    /**
     * Cleared by onNewIntent so the jump to the first page of a new book is not counted. The next
     * page change that is not a re-layout sets it back.
     */
    public boolean pageTurnEnabled = true;
    @BindView(R.id.akReadSpeed)
    View akReadSpeed;
    @BindView(R.id.akCircles)
    AkCircle akCircles;
    @BindView(R.id.akReadview)
    AkReadView akReadview;
    @BindView(R.id.akBannerContent)
    FrameLayout akBannerContent;
    @BindView(R.id.akMaskContent)
    View akMaskContent;
    @BindView(R.id.akReadBanner)
    View akReadBanner;
    @BindView(R.id.halfAd)
    AkSeeHalf halfAd;
    @BindView(R.id.akTopbarTool)
    View akTopbarTool;
    public PageLoader pageController;
    /**
     * Chapter from the last onPageChanged call; a later event for the same chapter at page 0 is
     * treated as a re-layout.
     */
    public int currentPosition;
    /**
     * Speed-bar offset captured when the menu opens during auto-scroll; hideMenus resumes the
     * animation from here.
     */
    public float savedTranslationY;
    /**
     * Set in onResume; onPause subtracts it to get the time spent reading.
     */
    public long resumeTime;
    @BindView(R.id.akLoveBook)
    TextView akLoveBook;
    @BindView(R.id.akReadConfig)
    AkSeeMenu akReadConfig;
    @BindView(R.id.akReadStudy)
    AkSeeLead akReadStudy;
    public AkDrawer drawer;
    @BindView(R.id.kaBaseRelate)
    RelativeLayout kaBaseRelate;
    public Animation topOnAnim;
    public Animation dismissBottomAnim;
    public Animation appearBottomAnim;
    public Animation topOffAnim;
    public Animation startOnAnim;
    public Animation endOffAnim;
    @BindView(R.id.akReadToolbar)
    Toolbar akReadToolbar;
    public ObjectAnimator speedAnimator;
    @BindView(R.id.loveBackground)
    View loveBackground;
    public QuickList chapterList;
    public QuickList marksList;
    public View emptyMarksView;
    public ViewPager viewPager;
    public MagicIndicator indicator;
    public View trashView;
    public AkMarksAdapter marksAdapter;
    public LinearLayoutManager layoutManager;
    public AkPagesAdapter pagesAdapter;
    public TextView bookNameView;
    public TextView firstChapterView;
    public ImageView coverImage;
    /**
     * Overwritten in onCreate from AkConf. A value of 0 or less turns off the turn-count check for
     * the half ad.
     */
    public int halfLength = 86;
    /**
     * From the PARAM_BOOK extra. When true, the time gate in showChapters is skipped.
     */
    public boolean fromLaunch;
    public ClockBatteryReceiver clockReceiver;
    /**
     * True once the book is on the shelf. It hides the add button, disables the save prompt on
     * exit and switches the button label.
     */
    public boolean loveBlocked = false;
    public boolean userTurnedPage = false;

    /**
     * Static helper that takes the activity. It hides the first-use guide that showChapters may
     * show.
     */
    public static void hideStudyGuide(AkBookActivity activity) {
        activity.akReadStudy.setVisibility(View.GONE);
    }

    public static void showHalfAd(AkBookActivity activity) {
        activity.halfAd.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after a successful shelf add. It shows a message, marks the book blocked, closes the
     * menus, updates the label and animates the button away.
     */
    public static void onAddedToShelf(AkBookActivity activity) {
        AkSnak.snak(R.string.already_in_block);
        activity.loveBlocked = true;
        activity.hideMenus();
        activity.updateLoveText();
        activity.loveBackground.startAnimation(activity.endOffAnim);
    }

    @Override
    public final void showLoadError() {
        akCircles.showOff();
        akReadToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageIdle() {
    }

    @Override
    public final void applyColorTheme() {
        ReaderSettings settings = readSettings;
        settings.loadBackground();
        ThemeStyle theme = ReaderSettings.buildThemeStyle(settings.currentTheme, this);
        akReadview.setBackground(settings.useSolidColor(this, theme.colorRes));
        akReadBanner.setBackgroundColor(getResources().getColor(theme.colorRes));
        halfAd.contentLayout.setBackgroundColor(getResources().getColor(theme.colorRes));
        halfAd.tipView.setTextColor(settings.textColor);
        applyStatusBarColor();
        if (pageController != null) {
            pageController.refreshDisplay();
        }
    }

    /**
     * Only a key goes into the intent; the book itself is stored in SharedCache under that key.
     * For example, at millisecond 12345 the key is "PARAM_FONT12345". PARAM_BOOK carries the
     * book's launch flag.
     */
    public static void startReader(final Context context, final AksBaseBook baseBook) {
        Intent intent = new Intent(context, AkBookActivity.class);
        String cacheKey = "PARAM_FONT".concat(String.valueOf(System.currentTimeMillis()));
        intent.putExtra("PARAM_ID", cacheKey);
        intent.putExtra("PARAM_BOOK", baseBook.isBookLauch);
        SharedCache.getInstance().putParcel(cacheKey, baseBook);
        context.startActivity(intent);
    }

    @Override
    public final Context provideHost() {
        return this;
    }

    @Override
    public final void showChapters(final AksBaseBook aksBook, List<AkBookCharIt> bookCharIts) {
        // Two gates run before anything is built. Failing either one shows the network error and
        // leaves pageController null.
        int dayofPass = AkConf.getDayOfPast();
        long akRated = AkConf.getAkRated();
        // True when more than dayofPass days of 86,400,000 ms have passed since akRated. For
        // example, dayofPass 3 gives a threshold of 259,200,000 ms. The cast makes the product a
        // long, so it cannot overflow.
        boolean res = Math.abs(System.currentTimeMillis() - akRated) > 86400000 * (long) dayofPass;
        // Loading continues if any one holds: the small-book flag, a launch open, a native book,
        // or the time window having passed.
        if (!AkConf.getSmallBk() && !fromLaunch && !aksBook.isBookNative && !res) {
            akCircles.showError(getString(R.string.nousefull_network));
            return;
        }
        String novelId = aksBook.novelId;
        // An empty id, or an id found in the AkConf id list, stops loading here.
        boolean bookTempt = TextUtils.isEmpty(novelId) ? false : !AkConf.getNoLegelIds().contains(novelId);
        if (!bookTempt) {
            akCircles.showError(getString(R.string.nousefull_network));
            return;
        }
        // The loader reads the presenter's book and reports back to this activity. The battery
        // level is seeded before the first draw.
        pageController = akReadview.getPageLoader(this, ((BookProvider) presenter).getBook(), this);
        pageController.updateBattery(NetCheck.batteryLevel(this));
        akReadview.setTouchListener(new ReadViewListener(this));
        pageController.prepareDisplay();
        // The drawer's chapter list is filled here, which is why initData must create pagesAdapter
        // before loading starts.
        pagesAdapter.book = aksBook;
        pagesAdapter.chapters = bookCharIts;
        pagesAdapter.notifyDataSetChanged();
        // The first-use guide is shown once. The flag is cleared immediately, so later books skip
        // it.
        if (AkConf.getAkOnePaper()) {
            akReadStudy.setAkSeeLeadListener(new ReadCallbacks(this));
            akReadStudy.setVisibility(View.VISIBLE);
            AkConf.setAkOnePaper(false);
        }
        akCircles.showCurrent();
        akReadToolbar.setVisibility(View.GONE);
        akReadConfig.setChapterName(((BookProvider) presenter).getBook().getCurrChaName());
        bookNameView.setText(ToolSpoken.spokenUp(aksBook.title));
        // Chapter numbers are shown 1-based: currChar 0 displays as 1 in the now_to format.
        firstChapterView.setText(String.format(getString(R.string.now_to), aksBook.getCurrChar() + 1));
        Figer.figIt(aksBook.thumbnail, coverImage);
    }

    @Override
    public final void onBookLoaded() {
    }

    @Override
    public final void refreshPageView() {
        // Redraws only when the loader exists. Any exception thrown by the redraw is dropped.
        try {
            if (pageController != null) {
                pageController.refreshDisplay();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPageChanged(final int chapter, final int page) {
        // Position (chapter, 0) equal to the current chapter means the chapter was re-laid out rather
        // than turned. Such an event neither counts as a page turn nor restarts auto-scroll.
        boolean relaidOut = chapter == currentPosition && page == 0;
        // Only counted turns mark the user as having read, which is what makes confirmExit offer
        // to save the book.
        if (pageTurnEnabled && !relaidOut) {
            userTurnedPage = true;
            pageTurnCount++;
        }
        if (!relaidOut) {
            // During auto-scroll, each real turn parks the bar 20dp above the top of the screen
            // and starts it again with the full delay.
            if (autoScrolling) {
                int screenHeight = BarDetail.getScreenHeight(getWindowManager());
                akReadSpeed.setTranslationY(-screenHeight - BarDetail.dp2Px(20));
                // The restart is skipped while the speed panel is showing, because showMenu has
                // paused the animator at that point.
                if (speedAnimator != null && (!(akReadConfig.seeSp.getVisibility() == View.VISIBLE && akReadConfig.getVisibility() == View.VISIBLE))) {
                    speedAnimator.cancel();
                    speedAnimator = null;
                    startSpeedAnim(ReaderSettings.getInstance().pageDelay, 1.0F);
                }
            }
            pageTurnEnabled = true;
        }
        // The position is stored on the book before the record is saved at the end, so the saved
        // record holds this chapter and page.
        currentPosition = chapter;
        ((BookProvider) presenter).getBook().setCurrChar(chapter);
        ((BookProvider) presenter).getBook().setCurrPage(page);
        // The seek bar update is posted to the UI queue instead of being run inline.
        akReadConfig.getSeekBar().post(new SeekProgressUpdater(this, chapter));
        AksBaseBook book = ((BookProvider) presenter).getBook();
        if (book != null) {
            int currChar = book.currChar;
            // For books that pass isSelf, the chapter is also written to the read records and the
            // book is stored as read.
            if (AkBookMa.isSelf(book.novelId)) {
                ReadRecords.saveChapter(currChar, book.novelId);
                book.readed = true;
                AkBookMa.akBookColl(book);
            }
            akReadConfig.setChapterName(book.getCurrChaName());
        }
        ((BookProvider) presenter).saveReadRecord();
    }

    @Override
    public final void afterInit() {
        // Each listener finishes its visibility change when the animation ends. topOn and
        // dismissBottom move the top bar, appearBottom and topOff move the config panel, and
        // startOn and endOff move the shelf button.
        topOnAnim = AnimationUtils.loadAnimation(this, R.anim.top_on);
        topOnAnim.setAnimationListener(new ShowMaskAnimationListener(this));
        dismissBottomAnim = AnimationUtils.loadAnimation(this, R.anim.dismiss_bottom);
        dismissBottomAnim.setAnimationListener(new HideChromeMaskAnimationListener(this));
        appearBottomAnim = AnimationUtils.loadAnimation(this, R.anim.appear_bottom);
        appearBottomAnim.setAnimationListener(new MaskRestoreAnimationListener(this));
        topOffAnim = AnimationUtils.loadAnimation(this, R.anim.top_off);
        topOffAnim.setAnimationListener(new HideChromeAnimationListener(this));
        startOnAnim = AnimationUtils.loadAnimation(this, R.anim.start_on);
        startOnAnim.setAnimationListener(new EmptyAnimationListener());
        endOffAnim = AnimationUtils.loadAnimation(this, R.anim.end_off);
        endOffAnim.setAnimationListener(new LoveBackgroundAnimationListener(this));
    }

    @Override
    public final void setChapters(final List<AkBookCharIt> list) {
        ((BookProvider) presenter).setChapters(list);
        ((BookProvider) presenter).getBook().setRealSize(list.size());
        ((BookProvider) presenter).getBook().setCurrChaName(list.get(((BookProvider) presenter).getBook().getCurrChar()).getDurChapterName());
        ((BookProvider) presenter).saveReadRecord();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ReaderPresenter();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ak_book;
    }

    @Override
    public final void initData() {
        // The drawer opens from the left, is 300dp wide and starts closed. Its two pages are the
        // chapter list and the bookmark list.
        drawer = new AkDrawer(this);
        drawer.location = AkDrawer.Location.LEFT;
        @SuppressLint("InflateParams") View drawerView = LayoutInflater.from(this).inflate(R.layout.akdrawer_read, null);
        drawer.setViewOf(this, drawerView);
        drawer.setDrawerWidth(BarDetail.dp2Px(300));
        drawer.close();
        coverImage = drawer.findViewById(R.id.drawerPicture);
        firstChapterView = drawer.findViewById(R.id.akBookFirstChapter);
        viewPager = drawer.findViewById(R.id.viewPager);
        indicator = drawer.findViewById(R.id.magic);
        bookNameView = drawer.findViewById(R.id.akBookName);
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        titles.add(getString(R.string.chapters_of));
        titles.add(getString(R.string.mk_of_ak));
        @SuppressLint("InflateParams") View chaptersView = LayoutInflater.from(this).inflate(R.layout.ak_book_chapters, null);
        chapterList = chaptersView.findViewById(R.id.akChapterList);
        layoutManager = new LinearLayoutManager(this);
        chapterList.setLayoutManager(layoutManager);
        pagesAdapter = new AkPagesAdapter(this, this);
        pagesAdapter.titleColor = getResources().getColor(R.color.ak_draw_303030);
        pagesAdapter.dimColor = getResources().getColor(R.color.ak_draw_999999);
        chapterList.setAdapter(pagesAdapter);
        views.add(chaptersView);
        @SuppressLint("InflateParams") View marksView = LayoutInflater.from(this).inflate(R.layout.ak_book_marks, null);
        marksList = marksView.findViewById(R.id.akMkBookList);
        marksAdapter = new AkMarksAdapter(this);
        marksList.setLayoutManager(new LinearLayoutManager(this));
        marksList.setAdapter(marksAdapter);
        emptyMarksView = marksView.findViewById(R.id.nullOfMks);
        trashView = marksView.findViewById(R.id.holeToTrashView);
        trashView.setOnClickListener(new BookMarkClickListener(this, 1));
        views.add(marksView);
        AkVpAdapter pageAdapter = new AkVpAdapter(views, titles);
        viewPager.setAdapter(pageAdapter);
        // The limit equals the title count (two), so both drawer pages stay built while the user
        // swipes.
        viewPager.setOffscreenPageLimit(titles.size());
        final CommonNavigator drawerNavigator = new CommonNavigator(this);
        drawerNavigator.setAdapter(new DrawerNavigatorAdapter(this, titles));
        this.indicator.setNavigator(drawerNavigator);
        viewPager.addOnPageChangeListener(new IndicatorPageListener(this.indicator));
        akCircles.clickListener = this;
        // Only on API 28 and later, with the notch setting on and in portrait, the window draws
        // into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && readSettings.useNotchScreen() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        akReadToolbar.setVisibility(View.VISIBLE);
        akCircles.showIn();
        ((BookProvider) presenter).loadBook(getIntent());
        // These fields are set first because the seeReal and seeSp wiring below reads the
        // listeners and the activity back from the panel.
        akReadConfig.realListener = this;
        akReadConfig.spListener = this;
        akReadConfig.menuListener = this;
        akReadConfig.activity = this;
        akReadConfig.seekBar.setOnSeekBarChangeListener(new MenuSeekBarListener(akReadConfig));
        akReadConfig.catalogView.setOnClickListener(new SayClickListener(akReadConfig, 3));
        akReadConfig.prevView.setOnClickListener(new SortClickListener(akReadConfig, 4));
        akReadConfig.nextView.setOnClickListener(new ClickDispatcher(akReadConfig, 3));
        akReadConfig.nightView.setOnClickListener(new ActionClickListener(akReadConfig, 3));
        akReadConfig.settingView.setOnClickListener(new CheckClickListener(akReadConfig, 4));
        akReadConfig.autoPageView.setOnClickListener(new ViewActionListener(akReadConfig, 5));
        akReadConfig.initViews();
        akReadConfig.seeReal.setAkSeeRealListener(akReadConfig.realListener);
        akReadConfig.panelView.setOnClickListener(null);
        akReadConfig.settingDot.setVisibility(AkConf.getSetValue() ? View.GONE : View.VISIBLE);
        akReadConfig.seeSp.setAkSeeSpListener(akReadConfig.spListener);
        akReadConfig.seeReal.setAkSeeActivity(akReadConfig.activity);
        // The saved reader brightness is applied only when the system-brightness preference, which
        // defaults to true, is off.
        boolean sysBg = AkSp.getAkSp().getBoolean("AK_PAPER_SYS", true);
        if (!sysBg) {
            akReadConfig.seeReal.setBrightness(ReaderSettings.readBrightness());
        }
        // Applies the same theme paint as applyColorTheme, without reloading the background or
        // touching the bars.
        ReaderSettings settings = readSettings;
        ThemeStyle theme = ReaderSettings.buildThemeStyle(settings.currentTheme, this);
        akReadview.setBackground(settings.useSolidColor(this, theme.colorRes));
        akReadBanner.setBackgroundColor(getResources().getColor(theme.colorRes));
        halfAd.contentLayout.setBackgroundColor(getResources().getColor(theme.colorRes));
        halfAd.tipView.setTextColor(settings.textColor);
        halfAd.setAkSeeHalfListener(this);
    }

    @OnClick
    public void click(View v) {
        // Two ids lead to confirmExit: the back arrow and the dismiss control.
        switch (v.getId()) {
            case R.id.backToPrevious:
                confirmExit();
                break;
            case R.id.headAnother:
                BookDetailDialog detailDialog = new BookDetailDialog(this);
                BookDetailHost detailHost = new BookDetailHost(this);
                AksBaseBook detailBook = ((BookProvider) presenter).getBook();
                detailDialog.listener = detailHost;
                detailDialog.book = detailBook;
                ImageView detailCover = detailDialog.picture;
                // The dialog's views may be null. Cover and text are filled only when all three
                // exist, and the dialog is shown either way.
                if (detailCover != null && detailDialog.nameView != null && detailDialog.firstChapter != null) {
                    Figer.figIt(detailBook.thumbnail, detailCover);
                    detailDialog.nameView.setText(ToolSpoken.spokenUp(detailDialog.book.title));
                    detailDialog.firstChapter.setText(ToolSpoken.spokenUp(detailDialog.book.author));
                }
                detailDialog.show();
                break;
            case R.id.akDis:
                confirmExit();
                break;
            case R.id.loveBookAk:
                hideMenus();
                AksBaseBook cacheBook = ((BookProvider) presenter).getBook();
                // Native books cannot be cached, so only a message is shown. Other books get a
                // confirmation that caches up to the last chapter.
                if (cacheBook != null && cacheBook.isBookNative) {
                    AkSnak.snak(R.string.phone_cant);
                } else {
                    // The last chapter index: with 120 chapters, position is 119.
                    int position = ((BookProvider) presenter).getChapterCount() - 1;
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.showDetail(R.string.cache_ak_chapter);
                    confirmDialog.detailView.setText(R.string.know_work_first);
                    confirmDialog.bindListener(new CacheChapterAction(this, position));
                    confirmDialog.show();
                }
                break;
            case R.id.loveBackground:
                // Once the book is on the shelf, further taps do nothing.
                if (!loveBlocked) {
                    ((BookProvider) presenter).addToShelf(new CallbackForwarder(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void updateSeekBar(int pageCount) {
        // Max is pageCount - 1, floored at 0: 10 gives 9, and 0 gives 0. Progress is the current
        // chapter index.
        akReadConfig.getSeekBar().setMax(Math.max(0, pageCount - 1));
        akReadConfig.getSeekBar().setProgress(((BookProvider) presenter).getBook().getCurrChar());
        // Seeking is disabled while the loader is loading or has failed.
        akReadConfig.getSeekBar().setEnabled(pageController.getPageStatus() != PageExhibit.Status.LOADING && pageController.getPageStatus() != PageExhibit.Status.ERROR);
    }

    @Override
    public final void applyStatusBarColor() {
        super.applyStatusBarColor();
        ReaderSettings settings = readSettings;
        // Night view makes the window full screen. It also pads the panel by the navigation bar
        // height when the device has a navigation bar.
        if (settings.nightViewEnabled) {
            statusBar.params.fullScreen = true;
            if (new NavigationBarInfo(this).hasNavigationBar) {
                akReadConfig.setSeeNavigation(new NavigationBarInfo(this).navigationHeight);
            }
        } else {
            statusBar.params.fullScreen = false;
        }

        // With the panel open, icon darkness follows moon mode, only the navigation bar is hidden,
        // and the non-paper nav theme is used.
        if (akReadConfig.getVisibility() == View.VISIBLE) {
            boolean nightMode = AkConf.getAkMoon();
            if (!nightMode) {
                statusBar.setStatusBarDark(0.2F, true);
            } else {
                statusBar.setStatusBarDark(0.0F, false);
            }
            statusBar.hideBar(StatusTheme.ONLY_NAV);
            applyReadTheme(false);
        } else {
            if (settings.hideBackground) {
                statusBar.setStatusBarDark(0.2F, true);
            } else {
                statusBar.setStatusBarDark(0.0F, false);
            }
            // With the panel closed, the bars hidden depend on two settings: both on hides
            // STATUS_BAR; paging only hides ONLY_STATUS; night only hides BOTH_BAR_NAV; neither
            // hides ONLY_NAV.
            if (settings.backgroundPaging && settings.nightViewEnabled) {
                statusBar.hideBar(StatusTheme.STATUS_BAR);
            } else if (settings.backgroundPaging) {
                statusBar.hideBar(StatusTheme.ONLY_STATUS);
                applyReadTheme(true);
            } else if (settings.nightViewEnabled) {
                statusBar.hideBar(StatusTheme.BOTH_BAR_NAV);
            } else {
                statusBar.hideBar(StatusTheme.ONLY_NAV);
                applyReadTheme(true);
            }
        }
        // All parameter changes above take effect together in this single call.
        statusBar.apply();
    }

    @Override
    public final List<AkBookCharIt> getChapterList() {
        return ((BookProvider) presenter).getChapters();
    }

    public final void showMenu() {
        // The seek bar starts at the current chapter, or 0 when no book is loaded yet.
        int currentPageIndex = ((BookProvider) presenter).getBook() != null ? ((BookProvider) presenter).getBook().getCurrChar() : 0;
        akReadConfig.getSeekBar().setProgress(currentPageIndex);
        // During auto-scroll only the speed panel is shown. The animator's listeners are removed
        // and it is paused, and the bar's offset is kept for hideMenus.
        if (autoScrolling) {
            akReadConfig.setVisibility(View.VISIBLE);
            if (autoScrolling && speedAnimator != null) {
                speedAnimator.removeAllListeners();
                speedAnimator.pause();
                akReadConfig.seeReal.setVisibility(View.GONE);
                akReadConfig.settingView.setVisibility(View.GONE);
                akReadConfig.menuBar.setVisibility(View.GONE);
                akReadConfig.seeSp.setVisibility(View.VISIBLE);
                savedTranslationY = akReadSpeed.getTranslationY();
            }
            akReadConfig.startAnimation(appearBottomAnim);
        } else {
            // The normal menu shows the top bar, the panel's menu bar and settings, and the shelf
            // button unless the book is already on the shelf.
            if (!loveBlocked) {
                loveBackground.setVisibility(View.VISIBLE);
                loveBackground.startAnimation(startOnAnim);
            }
            akReadConfig.setVisibility(View.VISIBLE);
            kaBaseRelate.setVisibility(View.VISIBLE);
            akTopbarTool.setVisibility(View.VISIBLE);
            akTopbarTool.startAnimation(topOnAnim);
            akReadConfig.menuBar.setVisibility(View.VISIBLE);
            akReadConfig.settingView.setVisibility(View.VISIBLE);
            akReadConfig.seeReal.setVisibility(View.GONE);
            akReadConfig.seeSp.setVisibility(View.GONE);
            akReadConfig.startAnimation(appearBottomAnim);
        }
    }

    /**
     * A tap on the mask over the page while the menu shows closes the menu.
     */
    public final void onMaskClicked() {
        hideMenus();
    }

    public final void stopSpeedAnim() {
        // The flag is cleared, the bar is parked 20dp above the top of the screen, and the menus
        // close. speedAnimator must be non-null here.
        autoScrolling = false;
        speedAnimator.cancel();
        int screenHeight = BarDetail.getScreenHeight(getWindowManager());
        akReadSpeed.setTranslationY(-screenHeight - BarDetail.dp2Px(20));
        hideMenus();
    }

    public final void loadHalfAd() {
        // The counter restarts, a half ad is requested, and the half view stays hidden until
        // showHalfAd makes it visible.
        pageTurnCount = 0;
        AkTrad.getInstance().halfAkAds(this);
        halfAd.setVisibility(View.GONE);
    }

    public final void startSpeedAnim(long pageDelay, float startY) {
        autoScrolling = true;
        int screenHeight = BarDetail.getScreenHeight(getWindowManager());
        akReadSpeed.setVisibility(View.VISIBLE);
        // 1.0F means "start from above the screen"
        float startPosition = startY == 1.0F ? -screenHeight : startY;
        // The bar runs once, linearly, from startPosition down to 0 over pageDelay ms. The
        // listener is attached right after start.
        speedAnimator = ObjectAnimator.ofFloat(akReadSpeed, "translationY", startPosition, 0);
        speedAnimator.setRepeatMode(ObjectAnimator.RESTART);
        speedAnimator.setRepeatCount(0);
        speedAnimator.setInterpolator(new LinearInterpolator());
        speedAnimator.setDuration(pageDelay);
        speedAnimator.start();
        speedAnimator.addListener(new SpeedAnimatorListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the retry control on the progress view is handled. It repeats the loading steps
        // from initData.
        if (v.getId() == R.id.akInfoRetry) {
            akReadToolbar.setVisibility(View.VISIBLE);
            akCircles.showIn();
            ((BookProvider) presenter).loadBook(getIntent());
        }
    }

    public final void confirmExit() {
        // The save prompt appears only for a book not yet on the shelf that the user actually
        // paged through. Otherwise the screen just closes.
        if (!loveBlocked && userTurnedPage) {
            AksBaseBook book = ((BookProvider) presenter).getBook();
            final SaveDialog saveDialog = new SaveDialog(this);
            saveDialog.nameView.setText(ToolSpoken.spokenUp(book.title));
            SaveDialog.SaveListener listener = new SaveDialog.SaveListener() {
                @Override
                public final void onCancel() {
                    finish();
                }

                @Override
                public final void onConfirm() {
                    List<AksBaseBook> aksBaseBooks = new ArrayList<>();
                    aksBaseBooks.add(((BookProvider) presenter).getBook());
                    ((BookProvider) presenter).addToShelf(new ReadCallbacks(this));
                }
            };
            saveDialog.dismissView.setOnClickListener(new CityDialogClickListener(saveDialog, listener, 1));
            saveDialog.okView.setOnClickListener(new DismissClickListener(saveDialog, listener));
            saveDialog.show();
        } else {
            finish();
        }
    }

    public final void updateLoveText() {
        // The label tells whether the book is already on the shelf.
        akLoveBook.setText(loveBlocked ? R.string.off_block : R.string.on_block);
    }

    public final void applyReadTheme(boolean paper) {
        // Paper mode turns automatic dark status icons off; the menu theme turns them on.
        if (paper) {
            statusBar.params.autoDarkFont = false;
        } else {
            statusBar.params.autoDarkFont = true;
        }
        int conversionMode = readSettings.navBarColorMode;
        // While the panel is visible, mode 0 is forced, so the navigation bar colour is left
        // unchanged.
        if (akReadConfig.getVisibility() == View.VISIBLE) {
            conversionMode = 0;
        }
        // Mode 1 uses a fixed dark grey, mode 2 uses white, and mode 3 uses the reader background
        // with icon darkness from hideBackground. Any other mode leaves the bar as it is.
        switch (conversionMode) {
            case 1: {
                statusBar.setNavigationBarDark(0.2F, false);
                int color = ContextCompat.getColor(statusBar.activity, R.color.ak_draw_333333);
                statusBar.params.navigationBarColor = color;
                statusBar.params.navigationBarColorTransform = color;
                break;
            }
            case 2: {
                statusBar.setNavigationBarDark(0.2F, true);
                int color = ContextCompat.getColor(statusBar.activity, R.color.white);
                statusBar.params.navigationBarColor = color;
                statusBar.params.navigationBarColorTransform = color;
                break;
            }
            case 3: {
                statusBar.setNavigationBarDark(0.2F, readSettings.hideBackground);
                int color = readSettings.bgColor;
                statusBar.params.navigationBarColor = color;
                statusBar.params.navigationBarColorTransform = color;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void refreshReader() {
        // After re-layout and reload, the loader is sent back to the chapter and page it held, so
        // layout changes keep the reading position.
        if (pageController != null) {
            pageController.updateLayout();
            pageController.reloadPages();
            int savedChapterIndex = pageController.chapterIndex;
            int savedPageIndex = pageController.pageIndex;
            pageController.skipToPage(savedChapterIndex, savedPageIndex);
        }
    }

    public final void skipToChapter(int chapterIndex) {
        if (pageController != null) {
            // Opens the chapter at its first page. Its name comes from the list when the index is
            // in range, and otherwise the current name is kept.
            pageController.skipToPage(chapterIndex, 0);
            List<AkBookCharIt> chapters = ((BookProvider) presenter).getChapters();
            String currChaName = ((BookProvider) presenter).getBook().getCurrChaName();
            String chapterName = chapters != null && chapterIndex < chapters.size() ? chapters.get(chapterIndex).chapterName : currChaName;
            akReadConfig.setChapterName(chapterName);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // With AKBOOK_OP set, the last opened book is read from the database and cached under
        // PARAM_ID before super.onCreate runs.
        boolean start = getIntent() != null && getIntent().getBooleanExtra("AKBOOK_OP", false);
        fromLaunch = getIntent().getBooleanExtra("PARAM_BOOK", false);
        if (start) {
            String akBName = AkConf.getPreviousBook();
            if (!TextUtils.isEmpty(akBName)) {
                AksBaseBook baseBook = BookDbTool.getDbBook(akBName);
                if (baseBook != null) {
                    String extraIN = getIntent().getStringExtra("PARAM_ID");
                    SharedCache.getInstance().putParcel(extraIN, baseBook);
                }
            }
        }
        halfLength = AkConf.getHalfLength();
        readSettings.loadBackground();
        autoScrolling = false;
        super.onCreate(savedInstanceState);
        // When the ad-time flag is off, the hole-time counter is increased and the daily reading
        // size restarts at today's date.
        if (!AkConf.getTimeOfads()) {
            int holeTime = AkConf.getHoleTime();
            AkConf.setHoleTime(holeTime + 1);
            AkConf.setAkDayNowSize(0L);
            AkConf.setAkDayNow(DateFormats.today());
        }
        // Running speech is stopped and its flag cleared. This happens before pageController
        // exists, so the redraw is normally skipped.
        if (TtsSpeaker.synthesizing) {
            SayerService.quit(this);
            TtsSpeaker.synthesizing = false;
            if (pageController != null) {
                pageController.refreshDisplay();
            }
        }
        SayerService.resetTime(this);
        // The banner is created hidden inside its container and loads with the key stored in
        // resources.
        if (akBannerContent != null) {
            final String localKey = getString(R.string.aksee_banner);
            banner = new TPBanner(AkBookActivity.this);
            akBannerContent.removeAllViews();
            akBannerContent.addView(banner);
            akBannerContent.setVisibility(View.GONE);
            banner.setAdListener(new AkBannerListener(this));
            banner.loadAd(localKey);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            // Reloads unless AK_WELCOM is true; a null intent also reloads.
            if (intent != null ? !intent.getBooleanExtra("AK_WELCOM", false) : true) {
                if (akCircles != null && presenter != null) {
                    // Per-book counters and the loader state are reset before the new book loads.
                    pageTurnCount = 0;
                    currentPosition = 0;
                    userTurnedPage = false;
                    if (pageController != null) {
                        pageController.resetState();
                    }
                    // Cleared before the jump to 0,0 so that jump is not counted as a turn.
                    pageTurnEnabled = false;
                    if (pageController != null) {
                        pageController.skipToPage(0, 0);
                    }
                    akCircles.showIn();
                    ((BookProvider) presenter).loadBook(intent);
                    if (TtsSpeaker.synthesizing) {
                        SayerService.quit(this);
                        TtsSpeaker.synthesizing = false;
                        if (pageController != null) {
                            pageController.refreshDisplay();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current book is written as a parcelable, so a recreated screen can restore it
        // without the cache key.
        if (((BookProvider) presenter).getBook() != null) {
            outState.putParcelable("AKBOOK_GEND", ((BookProvider) presenter).getBook());
        }
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored book is handed back to the presenter and refreshed, but only when the
        // presenter already exists.
        AksBaseBook savedBook = savedInstanceState.getParcelable("AKBOOK_GEND");
        if (savedBook != null) {
            if (presenter != null) {
                ((BookProvider) presenter).setBook(savedBook);
                ((BookProvider) presenter).refreshBook();
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the bar styling each time the window regains focus, since dialogs and other
        // windows may have changed it.
        if (hasFocus) {
            applyStatusBarColor();
        }
    }

    @Override
    public final void bindBook(AksBaseBook aksBook) {
        // The loader gets the updated book and the bookmark list is rebuilt. Both are skipped
        // before showChapters.
        if (aksBook != null && pageController != null) {
            pageController.book = aksBook;
            refreshMarks(aksBook);
        }
    }

    @Override
    public final void onChapterSelected(int chapterIndex) {
        // Empty lists, out-of-range indexes and a missing book return early without touching the
        // controls.
        if (((BookProvider) presenter).getChapters().isEmpty()) {
            return;
        }
        if (chapterIndex >= ((BookProvider) presenter).getChapters().size()) {
            return;
        }
        AksBaseBook book = ((BookProvider) presenter).getBook();
        if (book == null) {
            return;
        }
        int chapterCount = book.realSize;
        // Prev and next depend on position within realSize. With 10 chapters, index 0 disables
        // prev, 9 disables next, and 1 chapter disables both.
        if (chapterCount == 1) {
            akReadConfig.prevView.setEnabled(false);
            akReadConfig.nextView.setEnabled(false);
        } else if (chapterIndex == 0) {
            akReadConfig.prevView.setEnabled(false);
            akReadConfig.nextView.setEnabled(true);
        } else if (chapterIndex == chapterCount - 1) {
            akReadConfig.prevView.setEnabled(true);
            akReadConfig.nextView.setEnabled(false);
        } else {
            akReadConfig.prevView.setEnabled(true);
            akReadConfig.nextView.setEnabled(true);
        }
        pageController.refreshChapter();
        // A half ad is offered on a real chapter change, without speech or auto-scroll, once
        // halfLength is positive and the count reaches it. For example, halfLength 86 and 90 turns
        // qualify, if an ad is ready.
        if (!TtsSpeaker.synthesizing) {
            if (lastChapterIndex != chapterIndex && !autoScrolling && userTurnedPage) {
                if (halfLength > 0 && pageTurnCount >= halfLength) {
                    if (AkTrad.getInstance().akAdsIsOk()) {
                        Threader.runOnMain(new androidx.core.widget.ChapterIndexOrAdRunnable(this, 2));
                    }
                }
            }
        }
        // Recorded after the check, so the next call compares against this chapter.
        lastChapterIndex = chapterIndex;
        book.setCurrChaName(((BookProvider) presenter).getChapters().get(chapterIndex).getDurChapterName());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Starts the reading-time window that onPause closes.
        resumeTime = System.currentTimeMillis();
        // The receiver is registered only once. On API 26 and later it uses the exported flag,
        // listening for minute ticks and battery changes.
        if (clockReceiver == null) {
            clockReceiver = new ClockBatteryReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(clockReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(clockReceiver, intentFilter);
            }
        }
        if (pageController != null) {
            int batteryLevel = NetCheck.batteryLevel(this);
            // When updateBattery returns false, the clock is refreshed instead.
            boolean batteryChanged = pageController.updateBattery(batteryLevel);
            if (!batteryChanged) {
                pageController.updateTime();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back checks in order: a showing loading dialog closes the screen, an open drawer closes,
        // and an open settings panel hides. Otherwise confirmExit runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Dialog baseDialog = LoadingDialog.getInstance().dialog;
            boolean loading = baseDialog != null && baseDialog.isShowing();
            if (loading) {
                finish();
                return true;
            }
            if (drawer != null && drawer.isOpen) {
                drawer.close();
                return true;
            }
            boolean settingsOpen = akReadConfig.getVisibility() == View.VISIBLE && akReadConfig.seeReal.getVisibility() == View.VISIBLE;
            if (settingsOpen) {
                hideMenus();
                return true;
            }
            if (kaBaseRelate.getVisibility() == View.VISIBLE) {
                confirmExit();
                return true;
            }
            confirmExit();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key toggles the menu and always consumes the event.
            boolean menuShown = kaBaseRelate.getVisibility() == View.VISIBLE;
            if (menuShown) {
                hideMenus();
            } else {
                showMenu();
            }
            return true;
        } else {
            // With the menu visible, other keys get default handling. With it hidden, volume and
            // space keys turn pages unless speech is playing.
            boolean b = kaBaseRelate.getVisibility() != View.VISIBLE;
            if (!b) {
                return super.onKeyDown(keyCode, event);
            }
            b = (readSettings.volumeControl && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
            if (b && !TtsSpeaker.playing) {
                if (pageController != null) {
                    pageController.nextPage();
                }
                return true;
            }
            b = readSettings.volumeControl && keyCode == KeyEvent.KEYCODE_VOLUME_UP;
            if (b && !TtsSpeaker.playing) {
                if (pageController != null) {
                    long delta = System.currentTimeMillis() - pageController.lastTurnTime;
                    // Back turns are at least 300 ms apart; a press 250 ms after the last turn is
                    // ignored.
                    if (delta > 300L) {
                        if (pageController.readView.pageAnim instanceof ScrollTouch) {
                            ScrollTouch pageTouch = (ScrollTouch) pageController.readView.pageAnim;
                            pageTouch.scrollToPage(AkTouch.Direction.PREV);
                        } else {
                            pageController.readView.startPageAnim(AkTouch.Direction.PREV);
                        }
                        pageController.lastTurnTime = System.currentTimeMillis();
                    }
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_SPACE) {
                this.runOnUiThread(new ReaderNextPageRunnable(this, 1));
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The matching volume key-up is consumed whenever key-down used it for paging, so it never
        // reaches the default handling.
        boolean menuHidden = kaBaseRelate.getVisibility() != View.VISIBLE;
        if (menuHidden && readSettings.volumeControl && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (!TtsSpeaker.playing) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Time since onResume is added to both the daily and the total reading time. For example,
        // 5 minutes adds 300,000 ms to each.
        long readMillis = System.currentTimeMillis() - resumeTime;
        AkConf.setAkDayNowSize(AkConf.getAkDayNowSize() + readMillis);
        AkConf.setTotalTime(AkConf.getTotalTime() + readMillis);
    }

    @Override
    public final void onDestroy() {
        // Closes the book, dismisses the shared loading dialog, posts an AkSelfUp event and
        // unregisters the receiver. Any exception in these steps is dropped.
        super.onDestroy();

        try {
            if (pageController != null) {
                pageController.closeBook();
                pageController = null;
            }
            LoadingDialog loadingDialog = LoadingDialog.getInstance();
            Dialog shownDialog = loadingDialog.dialog;
            if (shownDialog != null) {
                shownDialog.dismiss();
                loadingDialog.dialog = null;
            }
            EventBus.getDefault().post(new AkSelfUp());
            unregisterReceiver(clockReceiver);
            clockReceiver = null;
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void showSelfState(boolean blocked) {
        // The label update is queued on the UI thread, so this method may be called from any
        // thread.
        loveBlocked = blocked;
        runOnUiThread(new androidx.core.widget.LoveTextRunnable(this, 4));
    }

    @Override
    public final void onChaptersChanged(final List<AkBookCharIt> list) {
        // The chapter list update is handed to the main thread through Threader.
        Threader.runOnMain(new ChapterListRunnable(this, list));
    }

    public final void refreshMarks(final AksBaseBook book) {
        if (book == null) {
            return;
        }
        // Bookmarks are looked up by book title. An empty result shows the placeholder and hides
        // the clear-all control.
        final List<AkSeeMk> bookMarks = AkBookMa.lookAkMarks(book.title);
        if (bookMarks.isEmpty()) {
            emptyMarksView.setVisibility(View.VISIBLE);
            trashView.setVisibility(View.GONE);
            marksAdapter.marks = bookMarks;
            marksAdapter.notifyDataSetChanged();
        } else {
            trashView.setVisibility(View.VISIBLE);
            emptyMarksView.setVisibility(View.GONE);
            marksAdapter.marks = bookMarks;
            marksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPageSelected(int chapterIndex) {
        // A drawer chapter tap scrolls the list to that chapter, opens its first page and closes
        // the drawer.
        layoutManager.scrollToPositionWithOffset(chapterIndex, 0);
        if (pageController != null) {
            pageController.skipToPage(chapterIndex, 0);
        }
        drawer.close();
    }

    public final void prevChapter() {
        // Moves one chapter back through the loader, then shows the book's current chapter name.
        // pageController must exist when a book is set.
        if (((BookProvider) presenter).getBook() != null) {
            pageController.prevChapter();
            akReadConfig.setChapterName(((BookProvider) presenter).getBook().getCurrChaName());
        }
    }

    public final void nextChapter() {
        // Mirror of prevChapter: moves one chapter forward and refreshes the shown name.
        if (((BookProvider) presenter).getBook() != null) {
            pageController.nextChapter();
            akReadConfig.setChapterName(((BookProvider) presenter).getBook().getCurrChaName());
        }
    }

    @Override
    public final void applyPageMode() {
        if (pageController != null) {
            // The mode comes from typeSkin and is applied at the loader's current size. The
            // current page is then reopened so it is drawn in the new mode.
            final AkTouch.Mode modeForPageMode = AkTouch.Mode.getPageMode(readSettings.typeSkin);
            pageController.pageMode = modeForPageMode;
            pageController.readView.setPageMode(modeForPageMode, pageController.viewWidth, pageController.viewHeight);
            pageController.skipToPage(pageController.chapterIndex, pageController.pageIndex);
        }
    }

    public final void hideMenus() {
        // Acts only when the menu or the speed panel is showing. Each visible part gets its hide
        // animation, and the listeners set afterInit finish hiding.
        if (kaBaseRelate.getVisibility() == View.VISIBLE || (akReadConfig.seeSp.getVisibility() == View.VISIBLE && akReadConfig.getVisibility() == View.VISIBLE)) {
            if (akTopbarTool.getVisibility() == View.VISIBLE) {
                akTopbarTool.startAnimation(dismissBottomAnim);
            }
            if (akReadConfig.getVisibility() == View.VISIBLE) {
                akReadConfig.startAnimation(topOffAnim);
            }
            if (!loveBlocked) {
                loveBackground.startAnimation(endOffAnim);
            }
            // A paused auto-scroll is resumed from savedTranslationY. Its delay is shortened in
            // proportion to the distance left.
            if (autoScrolling && speedAnimator != null) {
                speedAnimator.cancel();
                long pageDelay = ReaderSettings.getInstance().pageDelay;
                int screenHeight = BarDetail.getScreenHeight(getWindowManager());
                float savedY = this.savedTranslationY;
                // resume from the saved position with the remaining share of the delay
                if (Math.abs(savedY) > BarDetail.dp2Px(20)) {
                    // Example: savedY -600, screenHeight 1200 and delay 10000 give 5000 ms. An
                    // offset within 20dp keeps the full delay.
                    pageDelay = Math.abs((long) (savedY / screenHeight * pageDelay));
                }
                startSpeedAnim(pageDelay, this.savedTranslationY);
            }
        }
    }

    @Override
    public final void restartSpeedAnim() {
        // Menus are hidden first, since hideMenus may itself restart the animator. That run is
        // cancelled, and the fresh full-delay run replaces it.
        hideMenus();
        if (speedAnimator != null) speedAnimator.cancel();
        startSpeedAnim(ReaderSettings.getInstance().pageDelay, 1.0F);
    }

    /**
     * Acts only while backgroundPaging is on. Minute ticks refresh the clock, and battery
     * broadcasts pass their level extra (default 0) to the loader.
     */
    public final class ClockBatteryReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            boolean backgroundPaging = readSettings.backgroundPaging;
            if (backgroundPaging) {
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    if (pageController != null) {
                        pageController.updateTime();
                    }
                } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int level = intent.getIntExtra("level", 0);
                    if (pageController != null) {
                        pageController.updateBattery(level);
                    }
                }
            }
        }
    }
}
