package popup;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.ui.lord.AirsFragment;
import com.aksglobal.schoolkind.R;

/**
 * Switches the shelf between the list and the grid, stores the choice and closes the popup.
 */
public final class SwitchTypeClickListener implements View.OnClickListener {

    public final AirsFragment fragment;
    public final TextView switchType;
    public final PopupWindow popup;

    public SwitchTypeClickListener(AirsFragment fragment, TextView switchType, PopupWindow popup) {
        this.fragment = fragment;
        this.switchType = switchType;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // list is the new value, the opposite of the stored one.
        boolean list = !AkConf.getGonggeList();
        AkConf.setGonggeList(list);
        // The label names the layout the user would switch to next, as when the popup opens.
        switchType.setText(list ? R.string.check_bolck : R.string.check_biao);
        // The setting is written before the fragment rebuilds its layout manager. The popup closes
        // last.
        fragment.updateLayoutManager();
        popup.dismiss();
    }
}
