package app.task;

import android.os.AsyncTask;

/**
 * An AsyncTask you can hook TaskFinishListener on.
 *
 * 带TaskFinishListener钩子的AsyncTask。
 */
public abstract class ListenableTask extends AsyncTask<Object, Void, String> {

    public final TaskHost host;
    public TaskFinishListener callback;

    public ListenableTask(TaskHost host) {
        super();
        this.host = host;
    }

    @Override
    public void onPostExecute(String report) {
        // The callback is always cast to SerialTaskQueue, and any other listener type throws here.
        // Clearing current before startNext lets the next pending task run. Subclasses that skip
        // super stall the queue.
        if (this.callback != null) {
            /// 通知队列当前任务已完成并开始下一个
            SerialTaskQueue queue = (SerialTaskQueue) this.callback;
            queue.current = null;
            queue.startNext();
        }
    }

    /**
     * Listener who does stuff after a task is finished.
     *
     * 在Task完成之后做些事情的监听器。
     */
    public interface TaskFinishListener {}

    /**
     * Interface that comprises parts which a ListenableTask needs.
     *
     * 包括ListenableTask所需部分的接口。
     */
    public interface TaskHost {}


}
