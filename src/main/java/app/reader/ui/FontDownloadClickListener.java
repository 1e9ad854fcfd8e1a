/*
 * Click listener with two actions. Action 0 selects page 0, sets typeSkin to 0 in memory and under
 * AK_PAPER_TYSK, then reapplies the page mode. Any other action refreshes each cloudDetails
 * entry's path, download and checked flags, then shows them in a ReadFontDialog through a
 * ReadFontAdapter.
 */
package app.reader.ui;

import android.content.Context;
import android.view.View;

import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.reader.readsymbol.LetterDown;
import com.dravenex.kindle.tablesurface.adapter.ReadFontAdapter;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;

import java.io.File;
import java.util.List;

import app.dialog.ReadFontDialog;

public final class FontDownloadClickListener implements View.OnClickListener {

    /// 外部引用
    public final AkSeeReal owner;

    /// [视为常数]执行逻辑
    public final int action;

    /**
     * 字体下载点击监听器
     */
    public FontDownloadClickListener(AkSeeReal owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        /// 分别对应不同动作
        switch (action) {
            case 0:
                selectDefaultSkin();
                break;
            default:
                downloadFont();
                break;
        }
    }

    private void selectDefaultSkin() {
        owner.selectPage(0);
        owner.settings.typeSkin = 0;
        AkSp.getAkSp().putInt("AK_PAPER_TYSK", 0);
        owner.listener.applyPageMode();
    }

    private void downloadFont() {
        // owner.cloudDetails must already be filled, for example by CloudRootObserver; a null list
        // throws here.
        for (int i = 0; i < owner.cloudDetails.size(); i++) {
            CloudDetail detail = owner.cloudDetails.get(i);

            // Entry 0 gets an empty path and counts as downloaded without a file check. Later
            // entries point at akCloudCont under LetterDown.LETTER_PATH and count as downloaded
            // only if that file exists.
            if (i == 0) {
                detail.desPath = "";
                detail.isDownload = true;
            } else {
                detail.desPath = LetterDown.LETTER_PATH + File.separator + detail.akCloudCont;
                detail.isDownload = new File(detail.desPath).exists();
            }

            // desPath was just set on both branches, so this equals call cannot fail on a null
            // receiver.
            detail.isChecked = detail.desPath.equals(owner.settings.backgroundPattern);
        }

        Context context = owner.getContext();
        ReadFontDialog dialog = new ReadFontDialog(context);
        dialog.listener = new androidx.core.view.DialogOwnerCallback(owner);
        List<CloudDetail> details = owner.cloudDetails;
        ReadFontAdapter adapter = new ReadFontAdapter(dialog);
        dialog.adapter = adapter;
        adapter.details = details;
        adapter.notifyDataSetChanged();
        dialog.fontList.setAdapter(dialog.adapter);
        dialog.show();
    }
}
