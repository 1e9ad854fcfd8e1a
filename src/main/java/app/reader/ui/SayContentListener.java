package app.reader.ui;

import com.dravenex.kindle.widgets.selfviews.SayContent;

import app.dialog.SayTimeCallbackSource;

/**
 * Binds a SayTimeCallback to the SayContent that owns it.
 */
public final class SayContentListener implements SayTimeCallbackSource.SayTimeCallback {

    /// 外部引用
    public final SayContent owner;

    /**
     * 阅读时间控制器
     * @param owner 主控制器
     */
    public SayContentListener(SayContent owner) {
        this.owner = owner;
    }

}
