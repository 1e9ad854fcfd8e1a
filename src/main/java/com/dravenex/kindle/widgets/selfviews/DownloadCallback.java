/*
 * Receives progress for one voice download started from SayContent.onItemClick and updates that
 * item's CloudDetail and the list. On finish it marks the item downloaded and makes it the current
 * voice. On failure it clears the progress and shows an error message.
 */
package com.dravenex.kindle.widgets.selfviews;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.reader.readsymbol.LetterDown;
import com.dravenex.kindle.reader.readtone.SayerService;
import app.kindle.reader.ReaderSettings;
import com.aksglobal.schoolkind.R;

public final class DownloadCallback implements LetterDown.Listener {

    public final SayContent owner;

    public final CloudDetail detail;

    public final int position;

    public DownloadCallback(int position, CloudDetail detail, SayContent owner) {
        this.owner = owner;
        this.detail = detail;
        this.position = position;
    }

    @Override
    public void downBegin(int percent) {
        // SayContent sets percent to 10 when the download starts, so reports of 10 or less are
        // dropped and the value stays at or above that start mark; for example, a first report of
        // 4 leaves it at 10.
        if (percent > 10) {
            detail.percent = percent;
        }
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void downFinish() {
        detail.isDownload = true;

        // These steps match the downloaded branch of SayContent.onItemClick; keep the two in
        // step.
        owner.adapter.selectPosition(position);
        int musicType = detail.akCloudPosition;
        ReaderSettings.getInstance().musicType = musicType;
        AkSp.getAkSp().putInt("AK_PAPER_TYMUS", musicType);
        SayerService.reset(owner.getContext());
    }

    @Override
    public void downStop(String msg) {
        // The item goes back to its size, ready for another try.
        detail.percent = 0;
        owner.adapter.notifyDataSetChanged();
        AkSnak.snak(DraveNex.getAppString(R.string.init_say_err));
    }
}
