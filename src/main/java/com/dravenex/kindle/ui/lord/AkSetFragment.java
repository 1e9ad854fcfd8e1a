/*
 * A settings screen that sends every row click through one click method, which switches on the
 * view id. Depending on the row, it sends mail, shares a store link, opens a privacy page, clears
 * the engine cache after confirmation, or picks a language or gender in a SetDialog. Other rows
 * flip night mode, offer an update, open reminders or ask for a rating. refreshSettings reloads
 * nightMode and male from AkConf and redraws the night icon. It runs at view setup, after the
 * night toggle and whenever the page becomes visible. The fragment is also the listener for the
 * rate and another-read dialogs.
 */
package com.dravenex.kindle.ui.lord;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import bookmark.BookMarkClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkGoogle;
import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.spoken.Spoken;
import com.dravenex.kindle.tablesurface.adapter.AkSetAdapter;
import com.dravenex.kindle.ui.base.AkFragmentImpl;
import com.dravenex.kindle.ui.bookhim.ClickDispatcher;
import com.dravenex.kindle.ui.booknotes.ReminberActivity;
import com.dravenex.kindle.widgets.selfviews.AkSet;
import com.aksglobal.schoolkind.R;

import app.dialog.AnotherReadDialog;
import app.dialog.ConfirmDialog;
import app.dialog.RateDialog;
import app.dialog.SetDialog;

import java.util.ArrayList;

import model.SetItem;

import base.BasePresenter;

import setting.GenderListener;

import app.kindle.reader.DateFormats;
import app.kindle.reader.StoragePaths;

public class AkSetFragment extends AkFragmentImpl implements
        RateDialog.RateListener, AnotherReadDialog.AnotherReadListener {

    @BindView(R.id.akSetDayNig)
    ImageView nightModeIcon;
    @BindView(R.id.akSetGend)
    AkSet akSetGend;
    @BindView(R.id.akSetLan)
    AkSet languageSetting;
    @BindView(R.id.akSetCache)
    AkSet cacheSetting;
    @BindView(R.id.akSetNew)
    AkSet updateSetting;

    /**
     * Each holds the last dialog opened by its row and is replaced on every click.
     */
    public SetDialog languageDialog;
    public SetDialog genderDialog;


    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @OnClick
    public void click(View view) {
        switch (view.getId()) {
            // Both ids lead to the same mail action. ACTION_SENDTO with "mailto:" data limits the
            // chooser to apps that handle mail.
            case R.id.akSetQq:
            case R.id.enactContact: {
                Context context = getContext();
                String[] addresses = {getString(R.string.ak_contacts)};
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_aks));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.make_pro));
                // If no app can take the intent, the exception is caught and ignored, and the
                // click has no visible effect.
                try {
                    context.startActivity(Intent.createChooser(intent, getString(R.string.find_install)));
                } catch (Exception e) {
                }
                break;
            }
            case R.id.akSetShare: {
                Context context = getContext();
                // The share text is the app string followed directly by the store link, with no
                // separator. The same text is used as the chooser title.
                String word = (DraveNex.getAppString(R.string.dear_ilook) +
                        "https://play.google.com/store/apps/details?id=com.aksglobal.schoolkind");
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, word);
                    intent.setType("text/plain");
                    context.startActivity(Intent.createChooser(intent, word));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.akSetPri: {
                // The cast requires the host activity to be MainActivity; any other host throws
                // ClassCastException.
                MainActivity activity = (MainActivity) getActivity();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
                break;
            }
            case R.id.akSetCache: {
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.showDetail(R.string.deal_cache);
                confirmDialog.detailView.setText(R.string.cache_sure);
                confirmDialog.bindListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Deleting and then recreating the directory leaves an empty ENGINES_DIR
                        // for later use before the done message is shown.
                        StoragePaths.deleteTree(StoragePaths.ENGINES_DIR);
                        StoragePaths.ensureDir(StoragePaths.ENGINES_DIR);
                        AkSnak.snak(R.string.movel_total_cache);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                confirmDialog.show();
                break;
            }
            case R.id.akSetLan: {
                ArrayList<SetItem> languageItems = new ArrayList<>();
                // Spoken.checkSpoken() marks the current language: true selects the first item and
                // false the second, so exactly one item is selected.
                languageItems.add(new SetItem(getString(R.string.tai_baby), Spoken.checkSpoken()));
                languageItems.add(new SetItem(getString(R.string.ak_c), !Spoken.checkSpoken()));
                SetDialog setDialog = new SetDialog(getContext());
                setDialog.listener = new androidx.core.view.DialogOwnerCallback(this);
                AkSetAdapter adapter = new AkSetAdapter(setDialog);
                adapter.items = languageItems;
                setDialog.setList.setAdapter(adapter);
                setDialog.title.setText(R.string.aksay_set_wo);
                languageDialog = setDialog;
                setDialog.show();
                break;
            }
            case R.id.akSetGend: {
                ArrayList<SetItem> items = new ArrayList<>();
                // The current gender is marked the same way from the male flag, so exactly one of
                // the two items is selected.
                items.add(new SetItem(getString(R.string.ak_b), male));
                items.add(new SetItem(getString(R.string.ak_w), !male));
                SetDialog setDialog = new SetDialog(getContext());
                setDialog.listener = new GenderListener(this);
                AkSetAdapter adapter = new AkSetAdapter(setDialog);
                adapter.items = items;
                setDialog.setList.setAdapter(adapter);
                setDialog.title.setText(R.string.set_of_ak_m);
                genderDialog = setDialog;
                setDialog.show();
                break;
            }
            case R.id.akSetDayNig:
                // Reads the stored value instead of the field, then inverts and saves it before
                // updateNightMode applies it to the activity. refreshSettings then reloads the
                // fields and the icon.
                nightMode = !AkConf.getAkMoon();
                AkConf.setAkMoon(nightMode);
                DraveNex.instance.updateNightMode(getActivity());
                refreshSettings();
                break;
            case R.id.akSetNew:
                // The update dialog appears only when the stored value is exactly 2; any other
                // value shows the "latest" message instead. In the dialog, the text passes code 2
                // to ClickDispatcher and the image passes 4 to BookMarkClickListener, and the
                // dialog cannot be cancelled.
                if (AkConf.getNewAk() == 2) {
                    AnotherReadDialog anotherReadDialog = new AnotherReadDialog(getContext());
                    anotherReadDialog.anotherText.setOnClickListener(new ClickDispatcher(this, 2));
                    anotherReadDialog.anotherImage.setOnClickListener(new BookMarkClickListener(anotherReadDialog, 4));
                    anotherReadDialog.setCancelable(false);
                    anotherReadDialog.show();
                } else {
                    AkSnak.snak(R.string.is_the_lat);
                }
                break;
            case R.id.akSetTress:
                getContext().startActivity(new Intent(getContext(), ReminberActivity.class));
                break;
            case R.id.akSetRate: {
                RateDialog rateDialog = new RateDialog(getContext());
                rateDialog.bindListener(this);
                rateDialog.show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void initViews() {
        refreshSettings();
    }

    public final void refreshSettings() {
        // While getTimeOfads is false, each refresh adds one to the hole-time counter, resets the
        // day size to 0 and sets the day to today. For example, three refreshes in that state add
        // 3.
        if (!AkConf.getTimeOfads()) {
            AkConf.setHoleTime(AkConf.getHoleTime() + 1);
            AkConf.setAkDayNowSize(0L);
            AkConf.setAkDayNow(DateFormats.today());
        }
        nightMode = AkConf.getAkMoon();
        male = AkConf.getAkGender();
        // nightModeIcon is null until the views are bound; the check lets setUserVisibleHint call
        // refreshSettings before that point.
        if (nightModeIcon != null)
            nightModeIcon.setImageResource(nightMode ? R.mipmap.ic_see_ray : R.mipmap.ic_black);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshing on every visible hint picks up settings changed elsewhere, for example a
        // gender set in another screen.
        if (isVisibleToUser) {
            refreshSettings();
        }

    }

    @Override
    public final void initData() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_akset;
    }


    @Override
    public final void onRate() {
        // Rating is handed to AkGoogle with this fragment's context.
        AkGoogle.getAkGoogle().toGoogle(getContext());
    }

    @Override
    public final void onLater() {
        // getActivity is null once the fragment is detached; then nothing happens.
        if (getActivity() != null)
            ((MainActivity) getActivity()).onRateLater(getContext());
    }

    @Override
    public final void onAnotherRead() {
        try {
            // Builds a market URI from the package name stored in AkConf. An exception from
            // startActivity, such as when no store app is present, is caught and ignored.
            Uri uri = Uri.parse("market://details?id=" + AkConf.getNewApName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
