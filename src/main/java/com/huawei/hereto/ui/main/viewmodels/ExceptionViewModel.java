/*
 * Turns numeric error ids pushed through UnityMessageHub into values on two LiveData streams:
 * error for tracking faults and naviError for navigation faults. The constructor registers both
 * listener lambdas on the hub singleton, and onCleared unregisters them by passing null. Each
 * listener works as a latching state machine. The first recognized id moves a state field out of
 * its neutral value, and from then on only ids of that category are forwarded until the matching
 * setter restores the field. The navigation listener also reads the tracking state, and the
 * tracking listener reads the inter state, so the two listeners gate each other.
 */
package com.huawei.hereto.ui.main.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hereto.common.Constant;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class ExceptionViewModel extends AndroidViewModel {
    public static final String TAG = "ExceptionViewModel";

    /**
     * Receives the id of the active tracking fault. postValue lets the hub call from any thread,
     * and values posted in quick succession can collapse to the last one.
     */
    public MutableLiveData<Integer> error = new MutableLiveData<>();
    /**
     * Receives navigation ids; the field is not final because removeNaviError swaps in a new
     * instance.
     */
    public MutableLiveData<Integer> naviError = new MutableLiveData<>();

    /**
     * Latched tracking category. It leaves STATE_NORMAL only inside mErrorListeners and returns to
     * it only through setState.
     */
    public ErrorState state = ErrorState.STATE_NORMAL;
    /**
     * Latched path-deviation side; once set, only setNaviState brings it back to STATE_GENERAL.
     */
    public ErrorNaViState naviState = ErrorNaViState.STATE_GENERAL;
    /**
     * Latched fatal navigation failure. While it is not STATE_WHOLE, every navigation id is
     * answered by reposting that failure's code, and nothing else is handled.
     */
    public ErrorNaviExitState naviExitState = ErrorNaviExitState.STATE_WHOLE;
    /**
     * Latched network or in-progress condition; any value other than STATE_ALL also makes
     * mErrorListeners drop every id.
     */
    public ErrorNaViInterState naviInterState = ErrorNaViInterState.STATE_ALL;

    public ExceptionViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }

    public MutableLiveData<Integer> getNaviError() {
        return naviError;
    }

    public void init() {
        UnityMessageHub.getInstance().setErrorListeners(mErrorListeners);
        UnityMessageHub.getInstance().setNaviErrorListeners(mNaviErrorListeners);
    }

    @Override
    public void onCleared() {
        UnityMessageHub.getInstance().setErrorListeners(null);
        UnityMessageHub.getInstance().setNaviErrorListeners(null);
    }

    /**
     * Replaces naviError with a fresh LiveData that holds no value, so new observers get no
     * earlier id. Observers of the old instance receive nothing more, so the UI must call
     * getNaviError again and re-observe.
     */
    public void removeNaviError() {
        if (naviError != null) {
            naviError = null;
            naviError = new MutableLiveData<>();
        }
    }

    /**
     * Resetting to STATE_WHOLE is the only way to let mNaviErrorListeners handle anything after a
     * fatal navigation failure.
     */
    public void setErrorNaviExitState(ErrorNaviExitState naviExitState) {
        this.naviExitState = naviExitState;
    }

    public void setNaviInterState(ErrorNaViInterState naviInterState) {
        this.naviInterState = naviInterState;
    }

    public void setNaviState(ErrorNaViState naviState) {
        this.naviState = naviState;
    }

    /**
     * Passing STATE_NORMAL re-arms mErrorListeners, so the next recognized id can choose a new
     * category; it also lets mNaviErrorListeners reach its last stage again.
     */
    public void setState(ErrorState state) {
        this.state = state;
    }

    /**
     * Example: with state STATE_NORMAL, id GPS_WEAK_SIGNAL latches STATE_GPS and posts
     * GPS_WEAK_SIGNAL. A later STATE_GVPS_SHAKE_SHOW then reaches no GVPS branch, because state is
     * still STATE_GPS.
     */
    public UnityMessageHub.ErrorListeners mErrorListeners = id -> {
        // Any network or in-progress navigation condition suppresses tracking errors entirely,
        // without changing state.
        if (naviInterState != ErrorNaViInterState.STATE_ALL){
            String log = "naviInterState = " + naviInterState;
            return;
        }
        // Only a neutral state picks a category. An id outside the switch leaves state at
        // STATE_NORMAL, so none of the branches below post anything.
        if (state == ErrorState.STATE_NORMAL) {
            String log = "ErrorState.STATE_NORMAL" + " id = " + id;
            switch (id) {
                case Constant.STATE_GVPS_SHAKE_SHOW:
                    state = ErrorState.STATE_GVPS;
                    break;
                case Constant.STATE_GVPS_SHAKE_HIDE:
                    state = ErrorState.STATE_GVPS;
                    break;
                case Constant.GPS_WEAK_SIGNAL:
                    state = ErrorState.STATE_GPS;
                    break;
                case Constant.SLAM_CAMERA_CLOSE_HIDE:
                    state = ErrorState.STATE_SLAM;
                    break;
                case Constant.SLAM_CAMERA_CLOSE_SHOW:
                    state = ErrorState.STATE_SLAM;
                    break;
            }
        }
        // These branches run in sequence, but state changes only above, so at most one fires per
        // call. Within a category only its own show and hide ids are posted; ids of other
        // categories are dropped.
        if (state == ErrorState.STATE_GVPS) {
            if (id == Constant.STATE_GVPS_SHAKE_SHOW) {
                error.postValue(Constant.STATE_GVPS_SHAKE_SHOW);
            }
            if (id == Constant.STATE_GVPS_SHAKE_HIDE) {
                error.postValue(Constant.STATE_GVPS_SHAKE_HIDE);
            }
            String log = "ErrorState.STATE_GVPS" + " id = " + id;
            String stateLog = "ErrorState" + " state = " + state;
        }
        // Unlike the other categories, every id is answered with GPS_WEAK_SIGNAL while this state
        // holds.
        if (state == ErrorState.STATE_GPS) {
            error.postValue(Constant.GPS_WEAK_SIGNAL);
            String log = "ErrorState.STATE_GPS" + " id = " + id;
        }
        if (state == ErrorState.STATE_SLAM) {
            if (id == Constant.SLAM_CAMERA_CLOSE_SHOW) {
                error.postValue(Constant.SLAM_CAMERA_CLOSE_SHOW);
            }
            if (id == Constant.SLAM_CAMERA_CLOSE_HIDE) {
                error.postValue(Constant.SLAM_CAMERA_CLOSE_HIDE);
            }
            String log = "ErrorState.STATE_SLAM" + " id = " + id;
            String stateLog = "ErrorState" + " state = " + state;
        }
    };

    /**
     * Handles navigation ids in three stages: fatal failure, path deviation, then network or
     * progress. Early returns give a latched fatal failure priority over everything, and a
     * non-normal tracking state priority over the last stage.
     */
    public UnityMessageHub.NaviErrorListeners mNaviErrorListeners = id -> {
        String exitStateLog = "naviExitState " + " = " + naviExitState;
        String idLog = "mNaviErrorListeners" + " id = " + id;
        // Example: NAVI_FAIL_GPS latches STATE_GPS_ERROR, and the STATE_GPS_ERROR block posts
        // NAVI_FAIL_GPS and returns. Every later id is answered the same way until
        // setErrorNaviExitState restores STATE_WHOLE.
        if (naviExitState == ErrorNaviExitState.STATE_WHOLE) {
            switch (id) {
                case Constant.NAVI_FAIL_PATH:
                    naviExitState = ErrorNaviExitState.STATE_POSITION_ERROR;
                    break;
                case Constant.NAVI_FAIL_DESTINATION:
                    naviExitState = ErrorNaviExitState.STATE_DESTINATION_ERROR;
                    break;
                case Constant.NAVI_FAIL_DESTINATION_CLOSE:
                    naviExitState = ErrorNaviExitState.STATE_DISTANCE_TOO_CLOSE;
                    break;
                case Constant.NAVI_FAIL_GPS:
                    naviExitState = ErrorNaviExitState.STATE_GPS_ERROR;
                    break;
                case Constant.NAVI_FAIL_SERVICE_WIFI_BAD:
                    naviExitState = ErrorNaviExitState.STATE_SERVICE_WIFI_BAD_ERROR;
                    break;
            }
        }
        if (naviExitState == ErrorNaviExitState.STATE_POSITION_ERROR) {
            naviError.postValue(Constant.NAVI_FAIL_PATH);
            String log = "ErrorNaviExitState.STATE_POSITION_ERROR" + " id = " + id;
            return;
        }
        if (naviExitState == ErrorNaviExitState.STATE_DESTINATION_ERROR) {
            naviError.postValue(Constant.NAVI_FAIL_DESTINATION);
            String log = "ErrorNaviExitState.STATE_DESTINATION_ERROR" + " id = " + id;
            return;
        }
        if (naviExitState == ErrorNaviExitState.STATE_DISTANCE_TOO_CLOSE) {
            naviError.postValue(Constant.NAVI_FAIL_DESTINATION_CLOSE);
            String log = "ErrorNaviExitState.STATE_DISTANCE_TOO_CLOSE" + " id = " + id;
            return;
        }

        if (naviExitState == ErrorNaviExitState.STATE_GPS_ERROR) {
            naviError.postValue(Constant.NAVI_FAIL_GPS);
            String log = "ErrorNaviExitState.STATE_GPS_ERROR" + " id = " + id;
            return;
        }

        if (naviExitState == ErrorNaviExitState.STATE_SERVICE_WIFI_BAD_ERROR) {
            naviError.postValue(Constant.NAVI_FAIL_SERVICE_WIFI_BAD);
            String log = "ErrorNaviExitState.NAVI_FAIL_SERVICE_WIFI_BAD" + " id = " + id;
            return;
        }

        // Deviation ids latch a side. The left and right branches below post only the show or hide
        // id of that side and then fall through, so a deviation does not end the call.
        if (naviState == ErrorNaViState.STATE_GENERAL) {
            String log = "ErrorNaViState.STATE_GENERAL" + " id = " + id;
            switch (id) {
                case Constant.NAVI_PATH_LEFT_HIDE:
                    naviState = ErrorNaViState.STATE_PATH_DEVIATION_LEFT;
                    break;
                case Constant.NAVI_PATH_LEFT_SHOW:
                    naviState = ErrorNaViState.STATE_PATH_DEVIATION_LEFT;
                    break;
                case Constant.NAVI_PATH_RIGHT_HIDE:
                    naviState = ErrorNaViState.STATE_PATH_DEVIATION_RIGHT;
                    break;
                case Constant.NAVI_PATH_RIGHT_SHOW:
                    naviState = ErrorNaViState.STATE_PATH_DEVIATION_RIGHT;
                    break;
            }
        }
        if (naviState == ErrorNaViState.STATE_PATH_DEVIATION_LEFT) {
            if (id == Constant.NAVI_PATH_LEFT_SHOW) {
                naviError.postValue(Constant.NAVI_PATH_LEFT_SHOW);
            }
            if (id == Constant.NAVI_PATH_LEFT_HIDE) {
                naviError.postValue(Constant.NAVI_PATH_LEFT_HIDE);
            }
            String log = "ErrorNaViState.STATE_PATH_DEVIATION_LEFT" + " id = " + id;
            String stateLog = "ErrorNaViState" + " naviState = " + id;
        }
        if (naviState == ErrorNaViState.STATE_PATH_DEVIATION_RIGHT) {
            if (id == Constant.NAVI_PATH_RIGHT_SHOW) {
                naviError.postValue(Constant.NAVI_PATH_RIGHT_SHOW);
            }
            if (id == Constant.NAVI_PATH_RIGHT_HIDE) {
                naviError.postValue(Constant.NAVI_PATH_RIGHT_HIDE);
            }
            String log = "ErrorNaViState.STATE_PATH_DEVIATION_RIGHT" + " id = " + id;
            String stateLog = "ErrorNaViState" + " naviState = " + id;
        }
        // A tracking fault blocks the last stage, so no network or in-progress values are posted
        // while state is not STATE_NORMAL.
        if (state != ErrorState.STATE_NORMAL) {
            String log = "ErrorState" + " = " + state;
            return;
        }
        // Once latched, the condition is reposted on every later call that reaches this point,
        // whatever the id. For example, after NAVI_FAIL_WIFI, any such call posts NAVI_FAIL_WIFI
        // again, after whatever the deviation stage posted.
        if (naviInterState == ErrorNaViInterState.STATE_ALL){
            String log = "ErrorNaViInterState.STATE_ALL" + " id = " + id;
            switch (id){
                case Constant.NAVI_FAIL_WIFI:
                    naviInterState = ErrorNaViInterState.STATE_INTERNET_UNSTABLE;
                    break;
                case Constant.NAVI_FAIL_SERVICE:
                    naviInterState = ErrorNaViInterState.STATE_SERVICE_UNSTABLE;
                    break;
                case Constant.NAVI_ING:
                    naviInterState = ErrorNaViInterState.STATE_ING_NAVI;
                    break;
            }
        }
        if (naviInterState == ErrorNaViInterState.STATE_ING_NAVI){
            naviError.postValue(Constant.NAVI_ING);
            String log = "ErrorNaViInterState.STATE_ING_NAVI" + " id = " + id;
        }
        if (naviInterState == ErrorNaViInterState.STATE_INTERNET_UNSTABLE){
            naviError.postValue(Constant.NAVI_FAIL_WIFI);
            String log = "ErrorNaViInterState.STATE_INTERNET_UNSTABLE" + " id = " + id;
        }
        if (naviInterState == ErrorNaViInterState.STATE_SERVICE_UNSTABLE){
            naviError.postValue(Constant.NAVI_FAIL_SERVICE);
            String log = "ErrorNaViInterState.STATE_SERVICE_UNSTABLE" + " id = " + id;
        }
    };

    /**
     * Deviation side used by the second stage of mNaviErrorListeners; STATE_GENERAL means no side
     * is latched.
     */
    public enum ErrorNaViState {
        STATE_GENERAL,
        STATE_PATH_DEVIATION_LEFT,
        STATE_PATH_DEVIATION_RIGHT
    }

    public enum ErrorState {
        STATE_NORMAL, //正常
        STATE_GVPS,  //vps与云端通信异常
        STATE_GPS,   //GPS定位信号弱
        STATE_SLAM //SLAM, 视觉跟踪异常：移动过快/光照不足/视角过度单一等
    }

    /**
     * Condition for the last stage. STATE_ALL is neutral, and it is also what mErrorListeners
     * requires before it handles any id.
     */
    public enum ErrorNaViInterState {
        STATE_ALL,
        STATE_ING_NAVI,
        STATE_INTERNET_UNSTABLE,
        STATE_SERVICE_UNSTABLE
    }

    /**
     * Fatal failure latched by the first stage. STATE_WHOLE is neutral, and any other value
     * short-circuits the navigation listener.
     */
    public enum ErrorNaviExitState {
        STATE_WHOLE,
        STATE_POSITION_ERROR,   //定位故障
        STATE_DESTINATION_ERROR,
        STATE_DISTANCE_TOO_CLOSE,
        STATE_GPS_ERROR,
        STATE_SERVICE_WIFI_BAD_ERROR //服务区内，wifi差
    }
}
