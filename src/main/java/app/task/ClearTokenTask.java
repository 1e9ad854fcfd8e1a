package app.task;

import app.state.ReaderState;

/**
 * Task responsible for clearing SavedJson of a ReaderState.
 *
 * 负责清除ReaderState中SavedJson的Task。
 */
public final class ClearTokenTask extends ListenableTask {

    /**
     * 清除Token的任务
     * @param host 宿主
     */
    public ClearTokenTask(TaskHost host) {
        super(host);
    }

    @Override
    public String doInBackground(Object[] objects) {
        ((ReaderState) host).savedJson = null;
        return null;
    }
}
