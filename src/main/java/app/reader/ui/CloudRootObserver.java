/*
 * Observer that casts each result to LetterDowner and stores its akCloudRoot list as the owner's
 * cloudDetails. Errors are ignored, so any earlier list stays in place.
 */
package app.reader.ui;

import com.dravenex.kindle.mylabor.AkObServer;
import com.dravenex.kindle.reader.readsymbol.LetterDowner;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;

public final class CloudRootObserver extends AkObServer {

    /// 外部引用
    public final AkSeeReal owner;

    /**
     * 云字体列表观察者
     * @param owner 主控制器
     */
    public CloudRootObserver(AkSeeReal owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object result) {
        LetterDowner downer = (LetterDowner) result;
        owner.cloudDetails = downer.akCloudRoot;
    }

    @Override
    public void onError(Throwable ignored) {
        /// 不执行
    }
}
