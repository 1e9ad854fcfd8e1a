/*
 * Observer for the voice list. On each result it stores the LetterDowner's akCloudRoot as the
 * owner's cloudDetails and sets each entry's checked flag, path and download state. It then binds
 * the owner's SayAdapter to listView with that list. Errors are ignored.
 */
package app.reader.ui;

import com.dravenex.kindle.mylabor.AkObServer;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.reader.readsymbol.LetterDowner;
import com.dravenex.kindle.tablesurface.adapter.SayAdapter;
import com.dravenex.kindle.widgets.selfviews.SayContent;

import java.io.File;

import app.kindle.reader.ReaderSettings;
import app.tts.VoiceModelFiles;

public final class SayCloudObserver extends AkObServer {

    /// 外部引用
    public final SayContent owner;

    /**
     * 声音列表观察者
     * @param owner 主控制器
     */
    public SayCloudObserver(SayContent owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object result) {
        /// 获取源数据，判定选中状态
        LetterDowner downer = (LetterDowner) result;
        owner.cloudDetails = downer.akCloudRoot;

        for (int i = 0; i < owner.cloudDetails.size(); i++) {
            CloudDetail detail = owner.cloudDetails.get(i);
            // Selection is by index: with musicType 2, only the third entry is checked.
            detail.isChecked = i == ReaderSettings.getInstance().musicType;
            // dirPath and akCloudCont are joined directly, with no separator added here.
            detail.desPath = VoiceModelFiles.dirPath + detail.akCloudCont;
            detail.isDownload = new File(detail.desPath).exists();
        }

        /// 重新设值
        owner.listView.setAdapter(owner.adapter);
        SayAdapter adapter = owner.adapter;
        adapter.details = owner.cloudDetails;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable ignored) {
        /// 不执行
    }
}
