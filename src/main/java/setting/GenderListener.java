package setting;

import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.ui.lord.AkSetFragment;

import app.dialog.SetDialog;

/**
 * Stores the reading channel picked in the settings dialog: index 0 is male (ak_b), 1 is female.
 */
public final class GenderListener implements SetDialog.SetListener {

    public final AkSetFragment fragment;

    public GenderListener(AkSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelect(int index) {
        // Any index other than 0 counts as female.
        boolean male = index == 0;
        // Saved before the recreate below, so the rebuilt screen reads the new channel.
        AkConf.setAkGender(male);
        fragment.male = male;
        if (fragment.genderDialog != null) {
            fragment.genderDialog.dismiss();
        }
        // As after a language change, the screen is rebuilt so the store shows the new channel first.
        if (fragment.getActivity() != null) {
            fragment.getActivity().recreate();
        }
    }
}
