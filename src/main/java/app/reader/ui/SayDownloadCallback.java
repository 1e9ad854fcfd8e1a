package app.reader.ui;

import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.widgets.selfviews.SayContent;

import app.dialog.SayXgInitDialog;

/**
 * Keeps the position and entry given at creation, so a later list refresh does not change which
 * entry this refers to.
 */
public final class SayDownloadCallback implements SayXgInitDialog.SayXgInitCallback {

    /// 外部引用
    public final SayContent owner;

    /// 上下文引用
    public final int position;
    public final CloudDetail detail;

    /**
     * 声音列表下载控制器
     * @param owner 主控制器
     */
    public SayDownloadCallback(int position, CloudDetail detail, SayContent owner) {
        this.owner = owner;
        this.position = position;
        this.detail = detail;
    }

    /**
     * The voice model is in place: the voice is picked again, now past the model check.
     */
    public void onDownloadDone() {
        owner.onItemClick(position, detail);
    }
}
