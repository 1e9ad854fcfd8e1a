/*
 * Builds the read-aloud panel. It inflates the layout, gives each control a click listener class
 * that receives this view and a number, and starts loading the voice list on an IO thread, with
 * the result handed to SayCloudObserver on the main thread. onItemClick handles a chosen voice: it
 * selects a voice already on the device, or starts its download and leaves DownloadCallback to
 * finish the selection later. updatePlayState keeps the playing flag and the play button image in
 * step.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionClickListener;
import app.dialog.AnimatedClickListener;
import app.dialog.SayClickListener;
import app.dialog.SaySpeedDialog;
import app.dialog.SayTimerDialog;
import app.dialog.SayXgInitDialog;
import app.kindle.reader.ReaderSettings;
import app.reader.ui.NonScrollGridLayoutManager;
import app.reader.ui.SayCloudObserver;
import app.reader.ui.SayDownloadCallback;
import app.tts.FontDownloader;
import app.tts.VoiceModelFiles;

import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.mylabor.AkTrad;
import com.dravenex.kindle.mylabor.HttpGlobal;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.reader.readtone.SayerService;
import com.dravenex.kindle.tablesurface.adapter.SayAdapter;
import com.dravenex.kindle.ui.bookask.ViewActionListener;
import com.dravenex.kindle.ui.bookhim.ClickDispatcher;
import com.dravenex.kindle.ui.booksort.SortClickListener;
import com.dravenex.kindle.ui.booktender.CheckClickListener;
import com.aksglobal.schoolkind.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import callback.FontSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import bookmark.BookMarkClickListener;

import listener.SayQuitListener;

import io.reactivex.schedulers.Schedulers;

public class SayContent extends FrameLayout implements FontSelectListener {

    public interface SayRootListener {

    }

    public SayRootListener rootListener;

    public TextView currentShowView;

    public List<CloudDetail> cloudDetails = new ArrayList<>();

    /** 当前是否播放*/
    public boolean playing;

    public ImageView playButton;

    public TextView titleView;

    public TextView chapterTitleView;

    public ImageView hugeCoverView;

    public TextView timeView;

    public RecyclerView listView;

    public SayAdapter adapter;

    public TextView downloadView;

    public FrameLayout largeAdLayout;

    /**
     * Optional; when it is null, onItemClick skips the AkTrad call.
     */
    public Activity activity;

    public SaySpeedDialog cloudPresenter;

    public int sayTimeIndex;

    public SayContent(Context context) {
        super(context);
        initView(context);
    }

    public FrameLayout getSayLargeAd() {
        return largeAdLayout;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSayRootListener(SayRootListener rootListener) {
        this.rootListener = rootListener;
    }

    public SayContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SayContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.say_content, this);

        largeAdLayout = inflate.findViewById(R.id.sayLargeAd);

        currentShowView = inflate.findViewById(R.id.sayCurrentShow);
        currentShowView.setOnClickListener(new AnimatedClickListener(this, 1));
        currentShowView.requestFocus();
        playButton = inflate.findViewById(R.id.sayPlay);
        inflate.findViewById(R.id.sayPrevious).setOnClickListener(new ClickDispatcher(this, 4));
        inflate.findViewById(R.id.sayNext).setOnClickListener(new BookMarkClickListener(this, 7));
        playButton.setOnClickListener(new ActionClickListener(this, 6));
        titleView = inflate.findViewById(R.id.sayTitle);
        titleView.setOnClickListener(new ViewActionListener(this, 7));
        inflate.findViewById(R.id.quitSayRot).setOnClickListener(new SayQuitListener(this, 2));

        chapterTitleView = inflate.findViewById(R.id.sayChapterTitle);
        hugeCoverView = inflate.findViewById(R.id.sayHugeCov);
        timeView = inflate.findViewById(R.id.sayTime);

        inflate.findViewById(R.id.sayTimeContent).setOnClickListener(new com.dravenex.kindle.ui.booksort.ClickDispatcher(this, 5));
        inflate.findViewById(R.id.saySpeedContent).setOnClickListener(new SortClickListener(this, 6));
        inflate.findViewById(R.id.sayChapterContent).setOnClickListener(new SayClickListener(this, 5));
        listView = inflate.findViewById(R.id.sayList);
        listView.setLayoutManager(new NonScrollGridLayoutManager(getContext()));
        adapter = new SayAdapter(this);
        // subscribeOn moves the request to the IO scheduler, and observeOn delivers the result on
        // the main thread, where SayCloudObserver can update views.
        HttpGlobal.getHttpGlobal().borneSayList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SayCloudObserver(this));

        downloadView = inflate.findViewById(R.id.sayDownload);
        downloadView.setOnClickListener(new CheckClickListener(this, 6));
    }

    public SayTimerDialog sayListener;


    public void setSayChapterTitle(String chapterTitle) {
        chapterTitleView.setText(chapterTitle);

    }

    /**
     * 更新播放按钮的状态
     */
    public final void updatePlayState(boolean play) {
        // Set playing only through this method so the flag and the button image cannot disagree.
        playing = play;
        playButton.setImageResource(play ? R.mipmap.ic_aksay_resume : R.mipmap.ic_aksay_pplay);
    }


    @Override
    public void onItemClick(int adapterPosition, CloudDetail cloudDetail) {
        // Voice 5 needs the local file hk_sayer.dat. If it is missing, a download dialog is shown
        // with a SayDownloadCallback for this item and the method returns. This check comes before
        // the isChecked test, so it runs even for an item whose isChecked is set.
        if (cloudDetail.akCloudPosition == 5) {
            String path = VoiceModelFiles.dirPath;
            // dirPath is joined straight to the file name, so it must end with a separator.
            if (!new File(path + "hk_sayer.dat").exists()) {
                Context context = this.getContext();
                SayXgInitDialog dialog = new SayXgInitDialog(context);
                dialog.callback = new SayDownloadCallback(adapterPosition, cloudDetail, this);
                dialog.show();
                return;
            }
        }

        // An item whose isChecked is set stops here, so it is neither selected again nor
        // downloaded.
        if (cloudDetail.isChecked) {
            return;
        }
        if (activity != null) {
            AkTrad.getInstance().showAkNormal(activity);
        }
        // A downloaded voice is selected at once: the adapter marks the row, musicType is set in
        // ReaderSettings and saved as AK_PAPER_TYMUS, and then SayerService is reset.
        if (cloudDetail.isDownload) {
            adapter.selectPosition(adapterPosition);
            int musicType = cloudDetail.akCloudPosition;
            ReaderSettings.getInstance().musicType = musicType;
            AkSp.getAkSp().putInt("AK_PAPER_TYMUS", musicType);
            SayerService.reset(getContext());
        } else {
            // Setting percent to 10 marks the download as started before any report arrives.
            // DownloadCallback.downBegin ignores reports of 10 or less, so the item does not show
            // less than this while the download runs.
            cloudDetail.percent = 10;
            adapter.notifyDataSetChanged();
            // DownloadCallback keeps the position and detail so that, once the download finishes,
            // it can run the same selection steps as the downloaded branch above.
            FontDownloader.getInstance().startDownload(new DownloadCallback(adapterPosition, cloudDetail, this), cloudDetail);
        }
    }
}
