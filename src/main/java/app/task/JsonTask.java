/*
 * Base for tasks that carry a JSON object, a set of callback tags and a time value, all fixed at
 * construction.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

import app.state.ReaderState;

/**
 * Task with common JSON & callback fields. Provides constructor.
 * 带JSON对象和用户回调的Task基类，提供构造器。
 */
public abstract class JsonTask extends ListenableTask {
    
    public final JSONObject json;
    public final HashSet<String> names;
    public final long time;
    
    public JsonTask(ReaderState host, HashSet<String> names, JSONObject json, long time) {
        super(host);
        // The tag set is copied, so later changes to the caller's set do not reach this task.
        this.names = new HashSet<>(names);
        this.json = json;
        this.time = time;
    }
    
}
