// Stand-in for the HMS Core SDK's TaskApiCall: one call to HMS Core (URI, JSON body, optional parcelable)
// and, in doExecute, how its answer completes the caller's task.
package com.huawei.hms.common.internal;

import android.os.Parcelable;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.support.api.client.Status;

public abstract class TaskApiCall<C extends BaseHmsClient, R> {
    private final String uri;

    private final String requestJson;

    private Parcelable parcelable;

    /** {@code transactionId} is the call's HiAnalyticsClient entry; the in-process HMS Core keeps no statistics. */
    public TaskApiCall(String uri, String requestJson, String transactionId) {
        this.uri = uri;
        this.requestJson = requestJson;
    }

    public String getUri() {
        return uri;
    }

    public String getRequestJson() {
        return requestJson;
    }

    public Parcelable getParcelable() {
        return parcelable;
    }

    public void setParcelable(Parcelable parcelable) {
        this.parcelable = parcelable;
    }

    /**
     * Completes {@code source} from HMS Core's answer: {@code status} tells success or the error,
     * {@code body} is the JSON answer (null on error).
     */
    public abstract void doExecute(C client, Status status, String body, TaskCompletionSource<R> source);
}
