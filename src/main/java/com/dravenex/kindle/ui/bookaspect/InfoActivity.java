/*
 * Shows one book's detail page: a collapsing header, a pager holding ratings, description, tags, a
 * first-chapter preview and two related-book lists, plus read, listen and shelf buttons. afterInit
 * sends the INFO_AUTHOR extra to the presenter, which answers through showBookInfo, showSameBooks,
 * showBookCates and showChapter. showBookInfo stores currentBook, which the action buttons and
 * showSameBooks require, then requests categories and opens the first chapter for preview. The
 * shelf flag is reread from AkBookMa on each resume and shown on the add button by
 * refreshBlockState.
 */
package com.dravenex.kindle.ui.bookaspect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.BookCates;
import com.dravenex.kindle.mvp.beans.BookSame;
import com.dravenex.kindle.mvp.beans.CateValues;
import com.dravenex.kindle.mvp.beans.DataOfAkBook;
import com.dravenex.kindle.mvp.beans.GenCharCon;
import com.dravenex.kindle.mvp.beans.GenSameBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.ListBookTool;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.adapter.AkVpAdapter;
import com.dravenex.kindle.tablesurface.adapter.AlsoAdapter;
import com.dravenex.kindle.tablesurface.adapter.LoveAdapter;
import com.dravenex.kindle.ui.base.AkActivityStatus;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.booktender.CheckActivity;
import com.dravenex.kindle.widgets.readsurface.AkExpand;
import com.dravenex.kindle.widgets.readsurface.AkTag;
import com.dravenex.kindle.widgets.readsurface.AkTagContent;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.dravenex.kindle.widgets.selfviews.AkInfo;
import com.dravenex.kindle.widgets.selfviews.AkRate;
import com.aksglobal.schoolkind.R;
import com.google.android.material.appbar.AppBarLayout;

import base.BasePresenter;

import contract.BookDetailContract;
import contract.BookDetailView;

import app.books.BookDetailPresenter;

import app.tts.BookLauncher;

import app.listeners.MixedActionClickListener;

import callbacks.AlsoListener;
import callbacks.LoveListener;

import bookmark.BookMarkClickListener;

import app.dialog.ChapterListDialog;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends AkActivityStatus implements BookDetailView, View.OnClickListener, LoveListener, AlsoListener {
    /**
     * AppBarOffsetListener treats a scroll at or below this value as a fully expanded header.
     */
    public static final int NO_OFFSET=0;

    @BindView(R.id.infoAppBarLayout) AppBarLayout infoAppBarLayout;
    @BindView(R.id.infoAddBook) TextView infoAddBook;
    @BindView(R.id.akCircles) AkCircle akCircles;
    @BindView(R.id.infoViewPager) ViewPager infoViewPager;
    @BindView(R.id.infoTopBar) Toolbar infoTopBar;
    @BindView(R.id.infoTopPicture) ImageView infoTopPicture;
    @BindView(R.id.infoPicture) ImageView infoPicture;
    @BindView(R.id.backToPrevious) ImageView backToPrevious;
    @BindView(R.id.infoCategory) TextView infoCategory;
    @BindView(R.id.tvInfoWriteEnd) TextView tvInfoWriteEnd;
    @BindView(R.id.tvInfoTop) TextView tvInfoTop;

    /**
     * isRootBook comes from the INFO_ROOT extra and alone lets showBookInfo accept the book;
     * isInShelf drives refreshBlockState and is flipped by the save button.
     */
    public boolean isRootBook,isInShelf;
    /**
     * Set only by showBookInfo after its checks pass; while it is null, the read, listen and save
     * buttons do nothing and showSameBooks returns early.
     */
    public AksBaseBook currentBook;
    public AkExpand charsExpand,detailExpand;
    public AkTag tagsView;
    public TextView topNameText,smallGenderText,nowCharsText,favoriteText;
    public TextView firstChapterText;
    public ImageView largePicture,charsLoadIcon;
    public AkInfo readWordsInfo,readHoleInfo;
    public AkRate scoresRate;
    public View itemFirstView;

    /**
     * Holds the INFO_AUTHOR extra, the key given to every presenter load here and to
     * AkBookMa.isSelf.
     */
    public String authorName;
    public String bookTitle;
    public RecyclerView         otherBooksList,justLoveList;
    public ChapterListDialog bookHolder;

    public AlsoAdapter alsoAdapter;
    public LoveAdapter loveAdapter;

    /**
     * Holds the chapters of all volumes flattened in order; each item's current index is its
     * position in this list.
     */
    public final ArrayList<AkBookCharIt>       charItems     = new ArrayList<>();
    /**
     * showBookCates replaces this list with the one it receives, so the initial instance does not
     * last.
     */
    public List<String>              categoryNames = new ArrayList<>();

    /**
     * Callers pass the key later read by afterInit and whether the book is opened as the root
     * book.
     */
    public static void launch(Context context,String author,boolean rootBook){
        Intent intent=new Intent(context,InfoActivity.class);
        intent.putExtra("INFO_AUTHOR",author);
        intent.putExtra("INFO_ROOT",rootBook);
        context.startActivity(intent);
    }
    /* 显示加载并预览指定章节 */
    public static void selectCharIt(InfoActivity self,AkBookCharIt charIt) {
        // The loading view is shown first, and showChapter switches back to content when the
        // preview arrives.
        self.akCircles.showIn();
        ((BookDetailContract) self.presenter).openChapter(charIt);
    }

    @Override
    public final void afterInit() {
        authorName = getIntent().getStringExtra("INFO_AUTHOR");
        isRootBook=getIntent().getBooleanExtra("INFO_ROOT",false);
        // The loading view covers the page until showBookInfo or showChapter calls showCurrent, or
        // an error view replaces it.
        akCircles.showIn();
        ((BookDetailContract) presenter).loadBookInfo(authorName);
        ((BookDetailContract) presenter).loadSameBooks(authorName);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BookDetailPresenter();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public final void initData() {
        /* 资源绑定 */
        akCircles.clickListener = this;
        infoAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // titles stays empty, so the pager adapter gets no titles, and the offscreen limit below
        // is 0, which ViewPager raises to 1.
        ArrayList<String>               titles = new ArrayList<>();
        ArrayList<View>                 views  = new ArrayList<>();
        /* 书本详情 */
        View view=LayoutInflater.from(this).inflate(R.layout.info_root, null);
        scoresRate=view.findViewById(R.id.infoScores);
        largePicture=this.findViewById(R.id.infoLargePicture);
        firstChapterText=this.findViewById(R.id.akBookFirstChapter);
        smallGenderText=this.findViewById(R.id.infoSmallGend);
        readHoleInfo=view.findViewById(R.id.infoReadHole);
        readWordsInfo=view.findViewById(R.id.infoReadWords);
        charsExpand=view.findViewById(R.id.infoCharsEp);
        tagsView=view.findViewById(R.id.infoTags);
        topNameText=view.findViewById(R.id.infoNameTop);
        detailExpand=view.findViewById(R.id.infoDetailEp);
        charsLoadIcon=view.findViewById(R.id.infoCharsLoad);
        views.add(view);
        nowCharsText=view.findViewById(R.id.infoNowChars);
        justLoveList=view.findViewById(R.id.infoJustLove);
        otherBooksList=view.findViewById(R.id.infoOtherBooks);
        favoriteText=view.findViewById(R.id.infoFavorite);
        itemFirstView=view.findViewById(R.id.infoItemFirst);
        itemFirstView.setOnClickListener(new BookMarkClickListener(this, 0));

        AkVpAdapter infoVpAdapter = new AkVpAdapter(views,titles);
        infoViewPager.setAdapter(infoVpAdapter);
        infoViewPager.setOffscreenPageLimit(titles.size());
        // onResume repeats this check, so the button also reflects shelf changes made on other
        // screens.
        isInShelf = AkBookMa.isSelf(authorName);
        refreshBlockState();
        tagsView.setOnTagClickListener(new AkTagContent.OnTagClickListener() {
            // Only plain taps act; long presses and the cross icon do nothing.
            @Override
            public final void onTagLongClick() {

            }

            @Override
            public final void onTagClick(String tag) {
                Intent intent=new Intent(InfoActivity.this, CheckActivity.class);
                intent.putExtra("CHECK_MD",tag);
                intent.putExtra("CHECK_GEND",false);
                InfoActivity.this.startActivity(intent);
            }

            @Override
            public final void onTagCrossClick() {

            }
        });
        /* 更多推荐*/
        LinearLayoutManager otherBooksLayout=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        otherBooksList.setLayoutManager(otherBooksLayout);
        alsoAdapter=new AlsoAdapter(this);
        otherBooksList.setAdapter(alsoAdapter);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        justLoveList.setLayoutManager(gridLayoutManager);
        loveAdapter=new LoveAdapter(this);
        justLoveList.setAdapter(loveAdapter);
        // If the load icon's drawable is not an AnimationDrawable, the exception is swallowed and
        // the icon stays still.
        try {
            AnimationDrawable animationDrawable = (AnimationDrawable) charsLoadIcon.getDrawable();
            animationDrawable.start();
        } catch (Exception ignore) {
        }
    }

    /**
     * The four debounced listeners from InfoActivity_ViewBinding all call this method; every
     * action except back needs currentBook.
     */
    @OnClick({R.id.backToPrevious, R.id.sayBooks, R.id.infoReadBook, R.id.infoSaveReadBook})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.sayBooks:
                if(currentBook!=null){
                    BookLauncher.getInstance().open(currentBook,this);
                }
                break;
            case R.id.backToPrevious:
                finish();
                break;
            case R.id.infoReadBook:
                if (this.currentBook != null) {
                    AkBookActivity.startReader(this,currentBook);
                }
                break;
            case R.id.infoSaveReadBook:
                if (this.currentBook != null) {
                    // Removal updates the flag and the store at once. Adding sets the flag now and
                    // hands the shelf work to a background runnable built with this activity and
                    // 5.
                    if (this.isInShelf) {
                        this.isInShelf = false;
                        AkBookMa.akBookDel(this.currentBook);
                        AkSnak.snak(R.string.moved_by);
                    } else {
                        /* 简易判断 大于 1000本时不能添加书本 */
                        if(AkBookMa.akBookSize()>1000){
                            AkSnak.snak(R.string.handered_book);
                            // Returning here skips refreshBlockState, since isInShelf was not
                            // changed.
                            return;
                        }
                        this.isInShelf = true;
                        Threader.runInBackground(new androidx.core.widget.ChapterReloadOrShelfRunnable(this,5));
                        AkSnak.snak(R.string.already_in_block);
                    }
                    // Runs after either branch so the button text, icon and colour follow the new
                    // flag.
                    this.refreshBlockState();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The text, the icon and the text colour all switch on isInShelf, each between two resources.
     */
    public final void refreshBlockState() {
        this.infoAddBook.setText(this.isInShelf ? R.string.off_block : R.string.on_block);
        this.infoPicture.setImageResource(this.isInShelf ? R.mipmap.ic_love_no : R.mipmap.ic_love);
        this.infoAddBook.setTextColor(this.getResources().getColor(this.isInShelf ? R.color.ak_draw_999999 : R.color.ak_draw_111111));
    }

    /* 加载重试 */
    @Override
    public void onClick(View v) {
        // Retry repeats afterInit's two requests with the same key.
        if (v.getId() == R.id.akInfoRetry) {
            akCircles.showIn();
            ((BookDetailContract) presenter).loadBookInfo(authorName);
            ((BookDetailContract) presenter).loadSameBooks(authorName);
        }
    }

    @Override
    public final void showSameBooks(GenSameBook indexList) {
        // The match needs currentBook.author, so results arriving before the book are skipped here
        // and replayed later by showBookInfo.
        if (indexList != null && indexList.author != null && !indexList.author.isEmpty() &&currentBook!=null) {
            ArrayList<BookSame> sameList = new ArrayList<>();
            // sameList only decides whether the favorite text is hidden; the adapters receive the
            // full author and novel lists below.
            for (int i=0;i<indexList.author.size();i++){
                BookSame bookSame=indexList.author.get(i);
                // bookSame.author must be non-null for equals; a null there throws.
                if(bookSame.author.equals(currentBook.author)){
                    sameList.add(bookSame);
                }
            }
            if(sameList.isEmpty()){
                hideFavoriteButton();
            }
            loveAdapter.books = indexList.author;
            loveAdapter.notifyDataSetChanged();
            alsoAdapter.books = indexList.novel;
            alsoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showChapter(GenCharCon charCon,String title) {
        // Null results are ignored, leaving the load icon and the loading view as they were.
        if(charCon!=null&&charCon.data!=null){
            topNameText.setText(ToolSpoken.spokenUp(title));
            detailExpand.setText(ToolSpoken.spokenUp(charCon.data.content));
            charsLoadIcon.setVisibility(View.GONE);
            // A chapter picked from the list was previewed behind the loading view.
            akCircles.showCurrent();
        }
    }

    @Override
    public final void showBookCates(BookCates cates) {
        if(cates!=null&&cates.data!=null){
            categoryNames.clear();
            // The field now refers to the received list; the clear above emptied only the previous
            // list.
            categoryNames=cates.data;
            final int size=categoryNames.size();
            if(size==0){
                tagsView.setVisibility(View.GONE);
            }
            else {
                String str;
                List<String> list = new ArrayList<>();
                // Null and empty names are dropped before counting, so a list of only blanks also
                // hides the tag view.
                for (int i = 0; i < size; i++) {
                    str = categoryNames.get(i);
                    if (!TextUtils.isEmpty(str)) {
                        list.add(str);
                    }
                }
                final int tagCount=list.size();
                if(tagCount==0){
                    tagsView.setVisibility(View.GONE);
                }
                else{
                    // At most ten tags are shown; e.g. 14 names keep the first 10, and 7 names
                    // keep all 7.
                    if (tagCount >= 10) {
                        list = list.subList(0, 10);
                    }
                    tagsView.setTags(list);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rereading on resume picks up shelf changes made while another screen was in front.
        this.isInShelf = AkBookMa.isSelf(authorName);
        this.refreshBlockState();
    }

    @Override
    public final void showLoading() {
        favoriteText.setVisibility(View.INVISIBLE);
        akCircles.showIn();
    }

    @Override
    public final void hideLoading() {
        akCircles.showCurrent();
    }

    @Override
    public final void showBookInfo(DataOfAkBook data) {
        // isLegel becomes true once more than getDayOfPast days separate now from the getAkRated
        // timestamp, in either direction because of abs; e.g. 3 days is 259,200,000 ms.
        boolean isLegel=false;
        int goodDays=AkConf.getDayOfPast();
        long lastDays=AkConf.getAkRated();
        long thisDays= System.currentTimeMillis();
        long instants=Math.abs(thisDays-lastDays);
        long reqDays=goodDays*86400000L;
        if(instants>reqDays){
            isLegel=true;
        }
        // The book is accepted only when data and its novel exist and at least one of getSmallBk,
        // isRootBook, isBookNative or isLegel holds; otherwise the error view shows.
        if(data==null||data.novel==null||!(AkConf.getSmallBk()||isRootBook||data.isBookNative||isLegel)){
            akCircles.showError(getString(R.string.nousefull_network));
            return;
        }
        String nId=data.novel.novelId;
        // An empty id, or one listed by getNoLegelIds, gets the same error.
        if(TextUtils.isEmpty(nId)||AkConf.getNoLegelIds().contains(nId)){
            akCircles.showError(getString(R.string.nousefull_network));
            return;
        }
        currentBook=data.novel;
        // isBookLauch carries the INFO_ROOT flag on the book object itself.
        currentBook.isBookLauch=isRootBook;
        // Related books that arrived before the book itself are shown now.
        if (((BookDetailPresenter) presenter).sameBook != null) showSameBooks(((BookDetailPresenter) presenter).sameBook);
        this.tvInfoTop.setText(ToolSpoken.spokenUp(currentBook.title));
        ArrayList<String> categories=new ArrayList<>();
        if(currentBook.categories!=null){
            categories.addAll(currentBook.categories);
        }
        String category="";
        // Only the first category is shown; with none, or when getCateShower returns empty, the
        // category view is hidden.
        if(!categories.isEmpty()){
            category=CateValues.getCateShower(categories.get(0));
        }
        String state;
        if(currentBook.isFinished){
            state=getString(R.string.totaly_finish);
        }
        else{
            state=getString(R.string.half_fnish);
        }
        if(TextUtils.isEmpty(category)){
            this.infoCategory.setVisibility(View.GONE);
        }
        this.tvInfoWriteEnd.setText(state);
        this.infoCategory.setText(ToolSpoken.spokenUp(category));
        /* 使用本地书本的当前章节 */
        AksBaseBook localBook=AkBookMa.lookAkBooks(currentBook.novelId);
        // Only the current chapter is copied, so a shelved book keeps its reading position while
        // the other fields come from the fresh data.
        if(localBook!=null){
            currentBook.setCurrChar(localBook.currChar);
        }
        bookTitle=currentBook.title;
        Figer.figIt(currentBook.thumbnail,largePicture);
        firstChapterText.setText(ToolSpoken.spokenUp(bookTitle));
        smallGenderText.setText(ToolSpoken.spokenUp(currentBook.author));
        if(currentBook.count!=null){
            int notif=currentBook.count.notification;
            int markTime=currentBook.count.favorite;
            // A favorite count of 0 falls back to the notification count.
            if(markTime==0){
                markTime=notif;
            }
            readWordsInfo.setAkInfoBig(ListBookTool.towHumen(markTime,true));
            String scroing=ListBookTool.ratingOfSmall();
            // ratingOfSmall takes no book argument; its string is shown as text and halved for the
            // bar, so '8.6' fills 4.3 stars, and a non-numeric string would throw
            // NumberFormatException.
            scoresRate.ratingBar.setRating(Float.parseFloat(scroing)/2.0F);
            scoresRate.textView.setText(scroing);
        }
        if(currentBook.pageview!=null){
            readHoleInfo.setAkInfoBig(ListBookTool.towHumen(currentBook.pageview.total,false));
        }
        // A blank description shows the no-content string instead.
        if(TextUtils.isEmpty(currentBook.description)){
            charsExpand.setText(getString(R.string.score_no_con));
        }
        else{
            charsExpand.setText(ToolSpoken.spokenUp(currentBook.description));
        }
        if (currentBook.newestChapter != null) {
            nowCharsText.setText(getString(R.string.new_of_chapter)+ ToolSpoken.spokenUp(currentBook.newestChapter.chapterName));
        }
        // Names from an earlier load are dropped while showBookCates is pending.
        categoryNames.clear();
        ((BookDetailContract) presenter).loadBookCates(currentBook.novelId);
        // Content is shown now even though categories and the chapter preview are still loading.
        akCircles.showCurrent();
        if(data.volumes!=null&&!data.volumes.isEmpty()){
            charItems.clear();
            // Volumes are concatenated in order; e.g. volumes of 3 and 2 chapters give indices 0
            // to 4.
            for(int i=0;i<data.volumes.size();i++){
                charItems.addAll(data.volumes.get(i));
            }
            for(int i=0;i<charItems.size();i++){
                AkBookCharIt itemIt=charItems.get(i);
                // A null chapter keeps its slot in the list but gets no index.
                if(itemIt!=null){
                    itemIt.setCurrentIndex(i);
                }
            }
            // Reached only when every volume was empty.
            if(charItems.isEmpty()){
                akCircles.showCurrent();
            }
            else{
                ((BookDetailContract) presenter).setChapters(charItems);
                AkBookCharIt firstChar=charItems.get(0);
                ((BookDetailContract) presenter).openChapter(firstChar);
                // The presenter gets the whole list before the first chapter opens. From here on,
                // taps on the loading view go to MixedActionClickListener instead of this
                // activity's retry.
                akCircles.clickListener = new MixedActionClickListener(this,firstChar,3);
                // The runnable built with this activity and 1 runs on AsyncTask's shared executor,
                // off the main thread.
                AsyncTask.execute(new androidx.core.widget.ChapterIndexOrAdRunnable(this,1));
            }
        }
    }

    @Override
    public final void hideFavoriteButton() {
        favoriteText.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void showLoadError() {
        akCircles.showOff();
    }

    // With no related books, their heading is hidden as in showSameBooks.
    @Override
    public final void showSameEmpty() {
        hideFavoriteButton();
    }

    @Override
    public final void showSameLoadError() {
        hideFavoriteButton();
    }
}
