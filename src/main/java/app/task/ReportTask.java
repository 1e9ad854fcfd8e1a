package app.task;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import app.ads.omid.CallbackEntry;
import app.registry.CallbackRegistry;
import app.state.ReaderState;

/**
 * Task that reports its JSON to the matching callbacks.
 * 负责将JSON通知给匹配回调的Task。
 */
public final class ReportTask extends JsonTask {

    /**
     * 构建通知任务
     * @param host 宿主
     * @param names 需要通知的回调标签
     * @param json 待通知的Json内容
     * @param time 通知时一并传递的时间值
     */
    public ReportTask(ReaderState host, HashSet<String> names, JSONObject json, long time) {
        super(host, names, json, time);
    }

    @Override
    public String doInBackground(Object[] objects) {
        /// executes nothing on doInBackground() and simply passes the JSONObject as a string
        return json.toString();
    }

    @Override
    public void onPostExecute(String value) {
        CallbackRegistry registry = CallbackRegistry.instance;
        if(registry != null){
            // Every entry whose tag is in names gets the same time and string. With no registry,
            // nothing is sent.
            for (CallbackEntry entry : Collections.unmodifiableCollection(registry.entries)) {
                if(names.contains(entry.tag)){
                    entry.callback.onReport(time,value);
                }
            }
        }
        // This runs last, so the queue advances only after every matching callback has returned.
        super.onPostExecute(value);
    }
}
