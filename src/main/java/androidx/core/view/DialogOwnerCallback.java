package androidx.core.view;

import android.content.Context;
import android.content.Intent;

import com.dravenex.kindle.mylabor.spoken.Spoken;
import com.dravenex.kindle.reader.readtone.SayerService;
import com.dravenex.kindle.ui.lord.AkSetFragment;
import com.dravenex.kindle.widgets.selfviews.SayContent;

import app.dialog.ReadFontDialog;
import app.dialog.SaySpeedDialog;
import app.dialog.SetDialog;

/**
 * The app's merged dialog callback (not part of androidx); the owner decides what it does.
 * For the font dialog it only carries the AkSeeReal owner; for the settings screen it is the
 * language choice; for the listening window it applies a new speed.
 */
public final class DialogOwnerCallback implements ReadFontDialog.FontListener, SetDialog.SetListener, SaySpeedDialog.SaySpeedCallback {
    /**
     * Typed as Object because one instance serves three owners. Each method casts it to its own
     * owner type, so calling the wrong method throws ClassCastException.
     */
    public final Object owner;

    public DialogOwnerCallback(Object owner) {
        this.owner = owner;
    }

    /**
     * Language list of the settings screen: row 0 is traditional, row 1 simplified Chinese. The
     * screen is rebuilt so its texts follow the new locale.
     */
    @Override
    public final void onSelect(int pos) {
        AkSetFragment fragment = (AkSetFragment) this.owner;
        // Any position other than 0 selects simplified Chinese.
        Spoken.spokenUp(fragment.getActivity(), pos == 0 ? Spoken.SPOKEN_TW : Spoken.SPOKEN_ZH);
        // languageDialog can be null, so it is dismissed only when present.
        if (fragment.languageDialog != null) {
            fragment.languageDialog.dismiss();
        }
        fragment.refreshSettings();
        // getActivity() is null once the fragment is detached. recreate comes last, so the stored
        // locale and the refreshed settings are in place first.
        if (fragment.getActivity() != null) {
            fragment.getActivity().recreate();
        }
    }

    /**
     * The speed is already stored (AkConf.setAkSpeed); the TTS service replays with it.
     */
    public final void applySpeed(int speed) {
        Context context = ((SayContent) this.owner).getContext();
        // The intent carries only the action, not the speed argument.
        SayerService.startServiceCompat(context, new Intent(context, SayerService.class).setAction("sayer_ak_speed"));
    }
}
