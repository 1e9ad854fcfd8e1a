package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A queue that contains ListenableTasks and runs them sequentially.
 *
 * 包含ListenableTask且按顺序执行队列。
 */
public final class SerialTaskQueue implements ListenableTask.TaskFinishListener {

    public final ArrayDeque<ListenableTask> pending = new ArrayDeque<>();
    public ListenableTask current = null;

    /**
     * What executor to start the tasks on.
     *
     * 开始Task的线程池。
     */
    public final ThreadPoolExecutor executor;

    public SerialTaskQueue() {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // With one core thread and one maximum thread, at most one task body runs at a time.
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, queue);
    }

    /**
     * Start next ListenableTask on the queue.
     *
     * 在队列上开始下一个ListenableTask。
     */
    public void startNext() {
        // Takes the oldest pending task, or null when the queue is empty. Finished tasks call this
        // from onPostExecute, so tasks chain in FIFO order.
        current = pending.poll();
        if (current != null) {
            current.executeOnExecutor(executor);
        }
    }

}
