/*
 * Serializes an IpsLocationRequest to JSON with Gson, posts it through CloudConnect.networkRequest
 * to one of two paths, and parses the reply back into an IpsLocationResponse. startConnect stores
 * the request in mReq and the result in mResponse, which getIpsLocationResponse returns later. An
 * empty reply becomes a response whose status and error code are 620106, while exceptions post an
 * error code to the handler and yield null.
 */
package com.huawei.ips.indoorlocation.online;

import android.content.Context;
import android.os.Handler;

import com.huawei.ips.indoorlocation.IndoorLocationManager;
import common.util.text.builder.LogBuilder;

import com.google.gson.Gson;
import com.huawei.ips.indoorlocation.param.IpsLocationRequest;
import com.huawei.ips.indoorlocation.param.IpsLocationResponse;
import com.huawei.ips.util.log.IpsLog;

public class OnlineConnection {

    public static final String TAG = LogBuilder.create("HwIps_")
            .append(OnlineConnection.class.getSimpleName()).toString();

    public Context mContext = null;

    // Online url
    public static final String IPS_ONLINE_CONNECTION_URL = "/v1/onlineIndoorLocation";


    /**
     * Path used while useNewLocationService is true, which is the default.
     */
    public static final String IPS_ONLINE_CONNECTION_URL_NEW = "/higeo/v2/onlineLocation";
    // online下发Req参数相应的读取接口
    public IpsLocationRequest mReq = null;
    // online下发Response参数相应的读取接口
    public IpsLocationResponse mResponse = null;
    /**
     * Read once when the object is created; later changes to the debug switch are not seen.
     */
    public boolean mDebugEnable = IpsLog.getInstance().getDebugSwitch();
    /**
     * Must be non-null: both exception paths in onlineLocation post messages through it.
     */
    public Handler mIndoorLocHandler = null;
    public boolean useNewLocationService = true;
    // constructor
    public OnlineConnection(Context context, Handler indoorLocHandler) {
        mContext = context;
        mIndoorLocHandler = indoorLocHandler;
    }

    /**
     * 构建一次Online Http Post请求，并返回服务端结果
     *
     * @param ipsLocationRequest IpsLocationRequest IpsLocation对象
     * @return IpsLocationResponse 服务端返回结果
     */
    private IpsLocationResponse onlineLocation(IpsLocationRequest ipsLocationRequest) {
        Gson gson = new Gson();
        IpsLocationResponse locationResponse = null;

        String locationRequest = null;
        try {
            // Convert IpsLocationRequest to Json
            locationRequest = gson.toJson(ipsLocationRequest);
        } catch (Exception e) {
            // locationRequest stays null, so the following networkRequest call throws and the
            // 620106 message is posted as well, giving a null response.
            mIndoorLocHandler.obtainMessage(IndoorLocationManager.INDOOR_LOCATION_PROCESS_EXCEP, 620107).sendToTarget();
            IpsLog.e(TAG, "onlineLocation get json failed");
            if (mDebugEnable) {
                IpsLog.e(TAG, LogBuilder.create("error = ").append(e.getMessage()).toString());
            }
        }

        try {
            String serverResponse;
            // Chooses the endpoint path for this one request.
            if (useNewLocationService) {
                serverResponse = CloudConnect.networkRequest(mContext, locationRequest,
                        IPS_ONLINE_CONNECTION_URL_NEW, mIndoorLocHandler);
            } else {
                serverResponse = CloudConnect.networkRequest(mContext, locationRequest,
                        IPS_ONLINE_CONNECTION_URL, mIndoorLocHandler);
            }
            // CloudConnect reports every failure as "", so an empty reply is treated as a failed
            // request.
            if ((serverResponse != null) && (!serverResponse.equals(""))) {
                // Convert json String to IpsLocationResponse
                locationResponse = gson.fromJson(serverResponse, IpsLocationResponse.class);
                IpsLog.d(TAG, "OnlineConnection LocationResponse succ");
                if (mDebugEnable) {
                    IpsLog.d(TAG, "OnlineConnection LocationResponse succ");
                }
            } else {
                IpsLog.e(TAG, "OnlineConnection LocationResponse failed.");
                // A non-null response with 620106 in both fields lets callers tell an empty server
                // reply from an exception, which returns null.
                locationResponse = new IpsLocationResponse();
                locationResponse.setStatus(620106);
                locationResponse.setErrorCode(620106);
            }

        } catch (Exception e) {
            // Parsing errors also land here, so the result is null rather than a partial response.
            mIndoorLocHandler.obtainMessage(IndoorLocationManager.INDOOR_LOCATION_PROCESS_EXCEP, 620106).sendToTarget();
            IpsLog.e(TAG, "onlineLocation  exception.");
            if (mDebugEnable) {
                IpsLog.e(TAG, "e = " + e);
            }
        }
        return locationResponse;
    }

    /**
     * 获取online模式下定位的响应结果
     *
     * @return IpsLocationResponse 服务端返回对象
     */
    public IpsLocationResponse getIpsLocationResponse() {
        return mResponse;
    }

    /**
     * 开启online连接，发起请求并接收响应
     *
     * @param ipsLocationRequest IpsLocation定位请求参数
     */
    public IpsLocationResponse startConnect(IpsLocationRequest ipsLocationRequest) {
        // Runs the network request synchronously and overwrites the previous request and response.
        mReq = ipsLocationRequest;
        mResponse = onlineLocation(mReq);
        return mResponse;
    }

    public void useNewLocationService(boolean service) {
        // Affects only requests made after this call.
        useNewLocationService = service;
    }

    public boolean isNewLocationService() {
        return useNewLocationService;
    }
}
