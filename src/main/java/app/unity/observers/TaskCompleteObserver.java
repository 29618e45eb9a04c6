/*
 * Each onNext ignores its string and reports the task id and name captured at construction to the
 * hub's shootListeners.taskComplete.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class TaskCompleteObserver extends BaseObserver<String> {
    public final UnityMessageHub messageHub;
    public final int taskId;
    public final String taskName;

    public TaskCompleteObserver(UnityMessageHub hub, int taskId, String taskName) {
        super();
        this.messageHub = hub;
        this.taskId = taskId;
        this.taskName = taskName;
    }

    @Override
    public void onNext(String s) {
        messageHub.shootListeners.taskComplete(taskId, taskName);
    }
}
