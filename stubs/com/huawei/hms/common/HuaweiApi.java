// Stand-in for the HMS Core SDK's HuaweiApi: a kit client that sends its calls to HMS Core. doWrite
// stands in for the IPC: it hands the call to HmsCoreServices and completes the task from the answer.
package com.huawei.hms.common;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;

public class HuaweiApi<O extends Api.ApiOptions> {
    private final Context context;

    private final Api<O> api;

    private final O option;

    private final AbstractClientBuilder<?, O> clientBuilder;

    private BaseHmsClient client;

    public HuaweiApi(Activity activity, Api<O> api, O option, AbstractClientBuilder<?, O> clientBuilder) {
        this((Context) activity, api, option, clientBuilder);
    }

    public HuaweiApi(Context context, Api<O> api, O option, AbstractClientBuilder<?, O> clientBuilder) {
        this.context = context;
        this.api = api;
        this.option = option;
        this.clientBuilder = clientBuilder;
    }

    public Context getContext() {
        return context;
    }

    public O getOption() {
        return option;
    }

    /** The app signs in for no sub-app, so there is no sub-app ID. */
    public String getSubAppID() {
        return null;
    }

    /** The in-process HMS Core serves every kit version, so the version is not checked. */
    public void setKitSdkVersion(int kitSdkVersion) {
    }

    @SuppressWarnings("unchecked")
    public <C extends BaseHmsClient, R> Task<R> doWrite(TaskApiCall<C, R> call) {
        synchronized (this) {
            if (client == null) {
                client = clientBuilder.buildClient(context,
                        new ClientSettings(context.getPackageName(), api.getApiName()), null, null);
            }
        }
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        Status status = Status.SUCCESS;
        String body = null;
        try {
            body = HmsCoreServices.call(call);
        } catch (ApiException e) {
            status = e.getStatus();
        }
        call.doExecute((C) client, status, body, source);
        return source.getTask();
    }
}
