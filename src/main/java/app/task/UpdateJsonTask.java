package app.task;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import app.ads.omid.CallbackEntry;
import app.json.JsonUtils;
import app.registry.CallbackRegistry;
import app.state.ReaderState;

/**
 * Task responsible for updating the saved JSON.
 * <p>
 * 负责更新已保存JSON的Task。
 */
public final class UpdateJsonTask extends JsonTask {

    /**
     * update task
     * 更新任务
     *
     * @param host  宿主
     * @param names 需要通知的回调标签
     * @param json  新的Json内容
     * @param time  通知时一并传递的时间值
     */
    public UpdateJsonTask(ReaderState host, HashSet<String> names, JSONObject json, long time) {
        super(host, names, json, time);
    }

    /**
     * If the constructor JSON is same as the savedJSON, does nothing.
     * <p>
     * Otherwise sets constructor JSON as savedJSON to signify that JSONs
     * have been processed.
     * <p>
     * 如果构造方法JSON与savedJSON相同，不做任何事情。
     * <p>
     * 否则设置构造方法JSON为savedJSON，以表示JSONs已被处理。
     */
    @Override
    public String doInBackground(Object[] objects) {
        // This stays null when the JSON is unchanged, which makes onPostExecute skip all
        // callbacks.
        String newJsonString = null;

        ReaderState readerState = (ReaderState) host;
        JSONObject previousRoot = readerState.savedJson;
        JSONObject updatedRoot = this.json;
        if (!JsonUtils.isEqual(updatedRoot, previousRoot)) {
            // savedJson is replaced by reference on the executor thread. Later edits to this json
            // object also affect the saved copy.
            readerState.savedJson = updatedRoot;
            newJsonString = updatedRoot.toString();
        }
        return newJsonString;
    }

    @Override
    public void onPostExecute(String newJsonString) {
        // A null or empty string means no change, so no onUpdate is sent. super still runs, so the
        // queue moves on.
        if (!TextUtils.isEmpty(newJsonString)) {
            CallbackRegistry registry = CallbackRegistry.instance;
            if (registry != null) {
                // Only entries whose tag is in names get onUpdate, all with the same time and new
                // JSON text.
                for (CallbackEntry entry : Collections.unmodifiableCollection(registry.entries)) {
                    if (names.contains(entry.tag)) {
                        entry.callback.onUpdate(time, newJsonString);
                    }
                }
            }
        }
        super.onPostExecute(newJsonString);
    }
}
