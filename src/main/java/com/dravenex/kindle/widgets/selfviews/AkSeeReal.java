/*
 * Reader settings panel with page buttons, color themes, font size, spacing, eye setting,
 * volume-key setting, brightness and a system toggle. initView builds the theme list and inflates
 * ak_see_real. It then marks each control from ReaderSettings, AkConf and AkSp values, starts a
 * font list request and wires click handlers, each built with this panel and an integer code.
 * selectPage and selectSpacing keep at most one button of each group selected. setBrightness and
 * followSystemBrightness write to the activity's window, so setAkSeeActivity must be called before
 * either. It implements ReadThemeAdapter.ThemeListener for the theme list.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bookmark.BookMarkClickListener;
import app.dialog.ActionClickListener;
import app.dialog.SayClickListener;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.kindle.reader.ReaderSettings;
import app.kindle.reader.ThemeStyle;
import app.reader.ui.BrightnessSeekListener;
import app.reader.ui.CloudRootObserver;
import app.reader.ui.EyeModeClickListener;
import app.reader.ui.FontDownloadClickListener;
import app.reader.ui.PaperSysClickListener;

import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.mylabor.HttpGlobal;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.tablesurface.adapter.ReadThemeAdapter;
import com.dravenex.kindle.ui.bookask.ViewActionListener;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.booksort.SortClickListener;
import com.dravenex.kindle.ui.booksort.ClickDispatcher;
import com.dravenex.kindle.ui.booktender.CheckClickListener;
import com.aksglobal.schoolkind.R;

import java.util.ArrayList;
import java.util.List;

public class AkSeeReal extends FrameLayout implements ReadThemeAdapter.ThemeListener {
    /**
     * Code given to the curl button's FontDownloadClickListener.
     */
    public static final int ZERO_VALUE = 0;
    public TextView systemText,eyeText,curlText,slideText,coverText,noneText,voiceText;
    public RecyclerView colorsList;
    /**
     * Instance from getInstance; the writes to currentTheme below go to it.
     */
    public final ReaderSettings settings = ReaderSettings.getInstance();
    /**
     * Eight theme styles built in initView and handed to the adapter as its list.
     */
    public final ArrayList<ThemeStyle> themes = new ArrayList<>();
    public ReadThemeAdapter adapter;
    public SeekBar fontSeekBar;
    public View fontSystemView,tightView,normalView,wideView,widerView;
    public AppCompatSeekBar brightnessSeek;
    public List<CloudDetail> cloudDetails = new ArrayList<>();
    /**
     * Must be set through setAkSeeActivity before setBrightness or followSystemBrightness, which
     * both read its window.
     */
    public AkBookActivity activity;
    public RealListener listener;
    public AkSeeReal(Context context) {
        super(context);
        initView(context);
    }

    public AkSeeReal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AkSeeReal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        // Clearing first keeps the list at eight entries if initView runs again.
        themes.clear();
        // Builds eight theme styles, indexes 0 to 7, before inflation. settings.currentTheme is used
        // as an index into this list.
        for (int i = 0; i < 8; i++) themes.add(ReaderSettings.buildThemeStyle(i, getContext()));
        View view = LayoutInflater.from(context).inflate(R.layout.ak_see_real, this);
        // Each click listener below gets this panel and an integer code; the listener classes
        // decide what the code means.
        curlText = view.findViewById(R.id.akSeePage1);
        curlText.setOnClickListener(new FontDownloadClickListener(this,ZERO_VALUE));
        slideText = view.findViewById(R.id.akSeePage2);
        slideText.setOnClickListener(new BookMarkClickListener(this, 6));
        coverText = view.findViewById(R.id.akSeePage3);
        coverText.setOnClickListener(new ActionClickListener(this,4));
        noneText = view.findViewById(R.id.akSeePage4);
        noneText.setOnClickListener(new ClickDispatcher(this,4));
        // skin type 1 and 2 select the third and second page button respectively
        int page;
        switch (settings.typeSkin) {
            case 1:
                page = 2;
                break;
            case 2:
                page = 1;
                break;
            // Skin 3 selects the fourth button; every other value, 0 included, falls to the first.
            case 3:
                page = 3;
                break;
            default:
                page = 0;
                break;
        }
        // Must come after the four lookups above, since selectPage touches every page button.
        selectPage(page);
        colorsList = view.findViewById(R.id.akSeePageColors);
        final LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The scroll target is set before the manager is attached, so the list first lays out at
        // the saved theme.
        gridLayoutManager.scrollToPositionWithOffset(settings.currentTheme, 0);
        colorsList.setLayoutManager(gridLayoutManager);
        adapter = new ReadThemeAdapter(this);
        // The adapter gets this same list, not a copy, so changes to themes appear after
        // notifyDataSetChanged.
        adapter.themes = this.themes;
        adapter.notifyDataSetChanged();
        colorsList.setAdapter(adapter);
        // The current theme is read, marked in the adapter, written back unchanged and saved under
        // AK_PAPER_IDBM, so the stored value matches the selection shown.
        int themeIndex = settings.currentTheme;
        adapter.selectTheme(themeIndex);
        settings.currentTheme = themeIndex;
        AkSp.getAkSp().putInt("AK_PAPER_IDBM",themeIndex);
        settings.updateTextColors();
        final HttpGlobal httpGlobal = HttpGlobal.getHttpGlobal();
        // The font list request runs on the io scheduler, and its result reaches CloudRootObserver
        // on the main thread, where it may touch views.
        httpGlobal.borneFontList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CloudRootObserver(this));
        fontSeekBar = view.findViewById(R.id.skSeeFontSeek);
        float fontSize = settings.fontSize;
        // Maps font sizes 10 to 40 onto 0 to 1: size 22 gives (22 − 10) / 30 = 0.4, shown as
        // progress 40 of 100. SeekBar clamps out-of-range progress, so size 8 gives −6 and shows
        // 0.
        float sizeFraction = (fontSize - 10) / (40 - 10);
        fontSeekBar.setMax(100);
        fontSeekBar.setProgress((int) (sizeFraction * 100));
        fontSeekBar.setOnSeekBarChangeListener(new RealSeekBarListener(this));
        fontSystemView = view.findViewById(R.id.akSeeFontSystem);
        fontSystemView.setOnClickListener(new FontDownloadClickListener(this,1));
        tightView = view.findViewById(R.id.akSeeAway1);
        tightView.setOnClickListener(new SortClickListener(this,5));
        normalView = view.findViewById(R.id.akSeeAway2);
        normalView.setOnClickListener(new SayClickListener(this,4));
        wideView = view.findViewById(R.id.akSeeAway3);
        wideView.setOnClickListener(new CheckClickListener(this,5));
        widerView = view.findViewById(R.id.akSeeAway4);
        widerView.setOnClickListener(new ViewActionListener(this,6));
        // Spacing type from AkConf selects one of the four spacing buttons.
        selectSpacing(AkConf.getFontAk());
        eyeText = view.findViewById(R.id.akSeeSaveEye);
        boolean akEye = AkConf.getAkEye();
        // close_bro when the eye setting is on, open_bro when it is off.
        eyeText.setText(akEye?R.string.close_bro:R.string.open_bro);
        eyeText.setOnClickListener(new EyeModeClickListener(this,0));
        // The akSeeSp view shares EyeModeClickListener with the eye label; the codes 0 and 1 tell
        // them apart.
        view.findViewById(R.id.akSeeSp).setOnClickListener(new EyeModeClickListener(this,1));
        voiceText = view.findViewById(R.id.voiceTurn);
        voiceText.setText(settings.volumeControl?R.string.other_by_voice_odd:R.string.other_by_voice);
        // PaperSysClickListener serves both the voice label (code 1) and the system toggle (code
        // 0).
        voiceText.setOnClickListener(new PaperSysClickListener(this,1));
        brightnessSeek = view.findViewById(R.id.akSeeSeek);
        brightnessSeek.setProgress(ReaderSettings.readBrightness());
        brightnessSeek.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        systemText = view.findViewById(R.id.akSeeSystem);
        // The system toggle starts selected when AK_PAPER_SYS has never been stored.
        systemText.setSelected(AkSp.getAkSp().getBoolean("AK_PAPER_SYS",true));
        systemText.setOnClickListener(new PaperSysClickListener(this,0));

    }

    /**
     * Clears all four page buttons, then selects the one for type 0 to 3; any other type leaves
     * none selected.
     */
    public final void selectPage(int type){
        curlText.setSelected(false);
        slideText.setSelected(false);
        coverText.setSelected(false);
        noneText.setSelected(false);
        switch (type){
            case 0:
                curlText.setSelected(true);
                break;
            case 1:
                slideText.setSelected(true);
                break;
            case 2:
                coverText.setSelected(true);
                break;
            case 3:
                noneText.setSelected(true);
                break;
        }
    }

    /**
     * Same pattern as selectPage for the four spacing buttons, tight for 0 through wider for 3;
     * other values leave none selected.
     */
    public final void selectSpacing(int type){
        tightView.setSelected(false);
        normalView.setSelected(false);
        wideView.setSelected(false);
        widerView.setSelected(false);
        switch (type){
            case 0:
                tightView.setSelected(true);
                break;
            case 1:
                normalView.setSelected(true);
                break;
            case 2:
                wideView.setSelected(true);
                break;
            case 3:
                widerView.setSelected(true);
                break;
        }
    }

    public void followSystemBrightness(){
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // −1 is WindowManager's BRIGHTNESS_OVERRIDE_NONE, which hands brightness back to the
        // system setting.
        layoutParams.screenBrightness = -1.0f;
        activity.getWindow().setAttributes(layoutParams);
    }

    public void setAkSeeRealListener(RealListener listener) {
        this.listener = listener;
    }

    public void setAkSeeActivity(AkBookActivity activity) {
        this.activity = activity;
    }

    /**
     * The listening window's side of this panel.
     */
    public interface OnSeeListener {
    }

    /**
     * Callbacks for the panel's owner; this class only stores the listener through
     * setAkSeeRealListener and calls none of them.
     */
    public interface RealListener{
        void applyPageMode();

        void applyColorTheme();

        void refreshReader();

        void restartSpeedAnim();

        void refreshPageView();
    }



    /**
     * Sets the window brightness.
     *
     * @param brightness value from 0 to 255, raised to at least 1.
     */
    public final void setBrightness(int brightness) {
        // Values below 1 become 1, so 0 yields 1/255 ≈ 0.004 instead of 0.
        if (brightness < 1) brightness = 1;
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Scales 0–255 onto the window's 0–1 range: 128 becomes 128 / 255 ≈ 0.502.
        layoutParams.screenBrightness = brightness * 1.0f / 255f;
        activity.getWindow().setAttributes(layoutParams);
    }

}
