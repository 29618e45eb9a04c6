/*
 * Exposes HUAWEI ID sign-in operations on top of the HuaweiApi base class. Both constructors bind
 * the shared HUAWEI_ID_API descriptor, the caller's options and a SignInClientFactory, then set
 * the kit SDK version. getSignInIntent builds an intent locally. revokeAccess, signOut and
 * silentSignIn each serialize a JSON request body and hand a request object to doWrite, which
 * returns the asynchronous Task. JSON serialization failures come back as a Task carrying an
 * ApiException instead of being thrown.
 */
package com.huawei.hms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hms.auth.api.signin.HuaweiIdSignInClient;
import com.huawei.hms.auth.api.signin.internal.state.SignOutHelper;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdSignInApiClient
  extends HuaweiApi<HuaweiIdSignInOptions>
  implements HuaweiIdSignInClient
{
  /**
   * One descriptor shared by both constructors, so every instance targets the same API.
   */
  public static final Api<HuaweiIdSignInOptions> HUAWEI_ID_API = new Api<>("HuaweiID.API");
  
  public HuaweiIdSignInApiClient(Activity activity, HuaweiIdSignInOptions signInOptions)
  {
    super(activity, HUAWEI_ID_API, signInOptions, new SignInClientFactory());
    // The same version number is passed to reportEntry in revokeAccess and silentSignIn.
    setKitSdkVersion(30003300);
  }
  
  public HuaweiIdSignInApiClient(Context context, HuaweiIdSignInOptions signInOptions)
  {
    super(context, HUAWEI_ID_API, signInOptions, new SignInClientFactory());
    setKitSdkVersion(30003300);
  }
  
  @Override
  public Intent getSignInIntent()
  {
    return SignInIntentFactory.createSignInIntent(getContext(), getOption(), getSubAppID());
  }
  
  @Override
  public com.huawei.hmf.tasks.Task<Void> revokeAccess()
  {
    HuaweiIdSignInOptions options = getOption();
    try
    {
      JSONObject requestJson = new JSONObject();
      // With null options the request body is just the empty object "{}".
      if (options != null) {
        requestJson.put("huaweiIdSignInOptions", options.toJsonObject());
      }
      String str = requestJson.toString();
      // The analytics entry is reported before the write so that its id can travel inside the
      // request.
      String entryId = HiAnalyticsClient.reportEntry(getContext(), "hwid.revokeAccess", 30003300);
      return doWrite(new RevokeAccessRequest("hwid.revokeAccess", str, entryId));
    }
    catch (JSONException jsonException)
    {
      HMSLog.e("[HUAWEIIDSDK]HuaweiIdSignInClient", 2015L, "JSONException");
      // The error is turned into a Task failed with status 2015, matching the logged code, so
      // callers still receive a Task rather than an exception.
      com.huawei.hmf.tasks.a.TaskImpl<Void> failedTask = new com.huawei.hmf.tasks.a.TaskImpl<>();
      Status status = new Status(2015);
      failedTask.setException(new ApiException(status));
      return failedTask;
    }
  }
  
  @Override
  public com.huawei.hmf.tasks.Task<Void> signOut()
  {
    // Local sign-in state is cleared synchronously before the remote request is issued, so it is
    // gone whatever the returned Task later reports.
    SignOutHelper.instance.clearSignInState();
    // Unlike revokeAccess and silentSignIn, sign-out sends an empty JSON body and reports no
    // analytics entry.
    return doWrite(new SignOutRequest("hwid.signout", new JSONObject().toString()));
  }
  
  @Override
  public com.huawei.hmf.tasks.Task<SignInHuaweiId> silentSignIn()
  {
    HMSLog.i("[HUAWEIIDSDK]HuaweiIdSignInClient", "silentSignIn");
    HuaweiIdSignInOptions options = getOption();
    try
    {
      JSONObject requestJson = new JSONObject();
      if (options != null) {
        requestJson.put("huaweiIdSignInOptions", options.toJsonObject());
      }
      String str = requestJson.toString();
      String entryId = HiAnalyticsClient.reportEntry(getContext(), "hwid.silentSignIn", 30003300);
      // Built the same way as revokeAccess: options JSON plus the analytics entry id, resolved
      // through the returned Task.
      return doWrite(new SilentSignInRequest("hwid.silentSignIn", str, entryId));
    }
    catch (JSONException jsonException)
    {
      HMSLog.e("[HUAWEIIDSDK]HuaweiIdSignInClient", 2015L, "JSONException");
      com.huawei.hmf.tasks.a.TaskImpl<SignInHuaweiId> failedTask = new com.huawei.hmf.tasks.a.TaskImpl<>();
      Status status = new Status(2015);
      failedTask.setException(new ApiException(status));
      return failedTask;
    }
  }
}
