/*
 * Classifies the device's surroundings from recent GPS satellite histories and reports the outcome
 * through a callback. start registers a location listener and a GPS status listener with
 * LocationManager while enable is set, and stop removes them and clears several histories.
 * doDetect reads the newest entries of the satellite count, elevation, SNR and per-frame satellite
 * detail histories, computes a blended confidence and appends 0, 1 or -1 to detect_list, with
 * lastResult carrying the decision from one call to the next. getProfile maps the newest
 * detect_list entry onto the indoor and outdoor profiles, and updateLoadResult sends the derived
 * state with iodectectConfidence to a ModeDataCallback.
 */
package com.huawei.location.rmioidentify.mode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Environment;
import android.util.Log;

import sdk.location.gps.mode.listener.GpsLocationListener;
import location.rmio.identify.gps.GpsStatusListener;

import com.huawei.location.rmioidentify.RmIOIdentifyClient;
import com.huawei.location.rmioidentify.bean.DetectResult;
import com.huawei.location.rmioidentify.bean.DetectionProfile;
import com.huawei.location.rmioidentify.bean.GpsDetailBean;
import com.huawei.location.rmioidentify.bean.GpsDetailListBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;

public class GPSSatelliteMode {
    public static String TAG = "v201909271457_2.4.0_" + GPSSatelliteMode.class.getName();
    public boolean enable;
    /**
     * Slots are fixed as indoor, semi, outdoor at indices 0, 1, 2; updateLoadResult reads indices
     * 0 and 2, so this order must hold.
     */
    public DetectionProfile[] listProfile = new DetectionProfile[3];
    public DetectionProfile indoor;
    public DetectionProfile outdoor;
    public DetectionProfile semi;
    public Boolean isReady;
    public Context context;
    public LocationManager lm;
    public RmIOIdentifyClient.ModeDataCallback gpsModeDataCallback;
    /**卫星数量历史记录
     */
    public ArrayList<Integer> satelliteList = new ArrayList<>();
    /**卫星仰角历史记录
     */
    public ArrayList<Integer> ElevationList = new ArrayList<>();
    /**信噪比历史记录
     */
    public ArrayList<Integer> SNRList = new ArrayList<>();
    /**用与定位的卫星数量历史记录
     */
    public ArrayList<Integer> UsedInFix = new ArrayList<>();
    /**detect结果
     */
    public ArrayList<Integer> detect_list = new ArrayList<>();
    /**
     *点的集合
     *
     */
    public ArrayList<GpsDetailBean> gpsDetailList = new ArrayList<>();
    /**
     * One entry per frame, each holding satellite ids with their SNR; calSnrChange compares the
     * newest entry with one a few frames earlier.
     */
    public ArrayList<GpsDetailListBean> gpsDetailListBeanList = new ArrayList<>();
    /**
     * 存log
     */
    public File dir;
    public File saveFile;
    /**
     * Base of the log path; the constructor appends the package name to build filePath.
     */
    public String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public String sPackage;
    public String filePath;
    /**
     * Applied to date, which is fixed at construction, so every log line from one instance goes to
     * the same file name.
     */
    public SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd-HH:mm:ss-");
    public Date date;
    /**
     * Set back to null after a successful close so the finally block only closes a writer left
     * open by a failed write.
     */
    public OutputStreamWriter outputStreamWriter = null;
    /**
     * With the next two thresholds, calSnrChange signals a switch only when at least 80% of
     * compared satellites fell, at most 15% stayed equal and at most 5% rose.
     */
    public double de_threshold = 0.8;
    public double invar_threshold = 0.15;
    public double in_threshold = 0.05;
    /**
     * Counts from 14 to 16 form the band in which calcConfidence fixes confidence at 0.5 and the
     * first doDetect pass yields -1.
     */
    public static int SATELLITENUMTHREDSHOLD = 15;
     public static int SNRTHERDSHOLD = 18;
    public static int MAXSNRTHERDSTHOLD = 50;
    public boolean isFirst = true;
    /**
     * -1 means undecided and sends doDetect back into its initial branch, as does isFirst.
     */
    public int lastResult = -1;
    /**
     * 切换后重新判断前的剩余检测次数
     */
    public int tempCount = 10;
    /**
     * Satellite count captured by calSnrChange at the moment it flags a switch, compared with the
     * count when tempCount reaches zero.
     */
    public int switchSatelliteNumber;
    public boolean isSwitch = false;

    /**
     * SNR下降切换的连续次数
     */
    public int OISwitchCount = 0;
    /**
     * satellite_confidence
     * 根据新规则卫星数量得出的置信度
     * 在0.6-1.0变化
     */
    public double satelliteConfidence;
    /**
     * elevation_confidence
     * 根据新规则卫星仰角得出的置信度
     */
    public double elevationConfidence;
    /**
     * SNR_confidence
     * 根据新规则信噪比得出的置信度
     */
    public double SNRConfidence;
    /**
     * iodectect_confidence
     * 最终得出的iodetect confidence
     */
    public double iodectectConfidence;

    /**
     * Both listeners are built once and reused, so stop removes the same instances that start
     * registered.
     */
    public LocationListener locationListener;
    public GpsStatus.Listener gpsStatusListener;





    /**
     * initTempData runs first so the profiles exist before any getProfile call, and the listeners
     * receive this instance. The log directory is created once here, and date is captured here, so
     * all log output of this instance shares one file.
     */
    public GPSSatelliteMode(Context context, boolean state, Boolean status){
        this.context = context;
        initTempData(state,status);
        lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        initListener();
        sPackage = context.getPackageName();
        filePath = sdCardDir + sPackage;
        dir = new File(filePath);
        //判断多级目录是否存在
        if (!dir.exists()){
            dir.mkdirs();
        }
        long currentTime = System.currentTimeMillis();
        date = new Date(currentTime);
    }
    /**
     * Rebuilds the three profiles and refills listProfile; enable gates start, stop and
     * getProfile.
     */
    public void initTempData(boolean state,Boolean status){
        enable = state;
        isReady = status;
        indoor = new DetectionProfile("indoor");
        semi = new DetectionProfile("semi-outdoor");
        outdoor = new DetectionProfile("outdoor");
        listProfile[0] = indoor;
        listProfile[1] = semi;
        listProfile[2] = outdoor;
    }

    public void setGpsModeDataCallback(RmIOIdentifyClient.ModeDataCallback gpsModeDataCallback) {
        this.gpsModeDataCallback = gpsModeDataCallback;
    }

    @SuppressLint("MissingPermission")
    public void start(){
        Log.d(TAG,"gpsstatellitemode start ");
        if (enable){
            Log.d(TAG,"start dectect ");
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
            lm.addGpsStatusListener(gpsStatusListener);
        }
    }
    /**
     * Clearing enable makes a second stop a no-op; only satelliteList, detect_list and the two
     * detail lists are cleared, while ElevationList, SNRList and UsedInFix keep their contents.
     */
    public void stop(){
        if (enable){
            enable = false;
            lm.removeGpsStatusListener(gpsStatusListener);
            lm.removeUpdates(locationListener);
            satelliteList.clear();
            detect_list.clear();
            gpsDetailList.clear();
            gpsDetailListBeanList.clear();
        }
    }
    private void initListener(){
        locationListener = new GpsLocationListener(this);
        gpsStatusListener = new GpsStatusListener(this);
    }
    /**
     * Every branch ends by appending exactly one value to detect_list, except the empty-history
     * return, which appends nothing.
     */
    public final void doDetect(){
        int changeSnrResult;
        if (satelliteList.size()==0||ElevationList.size()==0||UsedInFix.size()==0){
            lastResult = 0;
            Log.d(TAG,"satelliteList.size() = "+satelliteList.size()+",ElevationList.size() = "+ElevationList.size()+",UsedInFix.size() = "+UsedInFix.size());
            return;
        }
        // Third-from-last elevation entry; here it is only logged.
        int highElevation = ElevationList.get(ElevationList.size()-3);
        //计算新置信度
        calcConfidence();

        /**
         * lastResult为上一秒卫星数量得到的算法结果
         * isFirst为是否为detectmode第一次调用
         */
        if (isFirst || lastResult == -1){
            if (satelliteList.get(satelliteList.size()-1)<(SATELLITENUMTHREDSHOLD-1)){
                lastResult = 0;
            }else if (satelliteList.get(satelliteList.size()-1)>(SATELLITENUMTHREDSHOLD+1)){
                lastResult = 1;
            }else {
                lastResult = -1;
            }
            isFirst = false;
            fillingDetectList1(lastResult);
        }else if (lastResult == 0){
            Log.d(TAG,"室外分支,isSwitch = "+isSwitch);
            // While a switch is pending, each call here counts tempCount down; at zero, a drop
            // larger than 30% of the count at switch time keeps 0. Example: switch at 20 gives a
            // ceiling of 6, so 13 now (drop 7) keeps 0, while 15 (drop 5) gives 1 and scales
            // confidence by 0.9.
            if (isSwitch){
                if (--tempCount == 0){
                    if (switchSatelliteNumber-satelliteList.get(satelliteList.size()-1) > Math.ceil(switchSatelliteNumber*0.3)){
                        Log.d(TAG,"切换时间点和10s后的卫星数量差>切换时间点的百分之三十 lastResult = 0");
                        lastResult = 0;
                    }else {
                        Log.d(TAG,"切换时间点和10s后的卫星数量差<=切换时间点的百分之三十 lastResult = 1");
                        lastResult = 1;
                        iodectectConfidence *= 0.9;
                    }
                    switchSatelliteNumber = 0;
                    tempCount = 10;
                    isSwitch = false;
                    fillingDetectList1(lastResult);
                    return;
                }
            }
            Log.d(TAG,"satelliteList.get(satelliteList.size() - 1) = "+satelliteList.get(satelliteList.size()-1)+",highElevation = "+highElevation);
            // Outside a finished countdown, only more than 16 satellites moves the result to 1.
            if (satelliteList.get(satelliteList.size()-1)>SATELLITENUMTHREDSHOLD+1){
                lastResult = 1;
                fillingDetectList1(lastResult);
            }else {
                lastResult = 0;
                fillingDetectList1(lastResult);
            }

        }else {
            Log.d(TAG,"satelliteList.get(satelliteList.size() - 1) =" + satelliteList.get(satelliteList.size() - 1));
            if (lastResult == 1){
                Log.d(TAG,"室内分支");
                if (satelliteList.get(satelliteList.size()-1) < SATELLITENUMTHREDSHOLD-1){
                    lastResult = 0;
                    fillingDetectList1(lastResult);
                    return;
                }
                // Compares the newest frame with the one two frames back; calSnrChange also sets
                // lastResult and may start the switch countdown itself.
                changeSnrResult = calSnrChange(2);
                lastResult = changeSnrResult;
                Log.d(TAG,"Snr下降切换分支: "+lastResult);
                if (lastResult == 1) {
                    OISwitchCount = 0;
                    fillingDetectList1(lastResult);
                    return;
                }else if (lastResult == 0){
                    // On the first SNR drop lastResult stays 0 but 1 is appended below; when
                    // OISwitchCount reaches 2, 0 is appended and confidence is scaled by 0.9.
                    OISwitchCount++;
                }
                Log.d(TAG,"OISwitchCount: "+ OISwitchCount);
                if (OISwitchCount == 2){
                    OISwitchCount = 0;
                    iodectectConfidence *= 0.9;
                    fillingDetectList1(lastResult);
                    return;
                }else {
                    fillingDetectList1(1);
                    return;
                }
            }
        }
    }
    /**
     * Drops the oldest entry when more than 3600 are held, so the list never exceeds 3601 entries.
     */
    private void fillingDetectList1(int key){
        if (detect_list.size()>3600){
            detect_list.remove(0);
        }
        detect_list.add(key);
    }

    //计算卫星仰角权重
    private double ElevationWeight() {
        int first = ElevationList.get(ElevationList.size()-3);
        int seccond = ElevationList.get(ElevationList.size()-2);
        int last = ElevationList.get(ElevationList.size()-1);
        double firstWeight,seccondWeight,lastWeight;
        firstWeight = seccondWeight = lastWeight = 0.0;
        if (first == 0) {
            firstWeight = 1.0;
        } else  if (first > 5) {
            firstWeight = 1.0;
        } else {
            firstWeight = .5;
        }
        if (seccond == 0) {
            seccondWeight = 0.0;
        } else   if (seccond >= 10) {
            seccondWeight = 1.0;
        } else  if (seccond >= 5 && seccond < 10 ){
            seccondWeight = 0.8;
        } else  if (seccond < 5 && seccond > 0 ){
            seccondWeight = 0.5;
        }

        if (last == 0) {
            lastWeight = 1.0;
        } else   if (last >= 15) {
            lastWeight = 1.0;
        } else  if (last >= 10 && last < 15 ){
            lastWeight = 0.8;
        } else  if (last < 10 && last > 0 ){
            lastWeight = 0.5;
        }
        return (firstWeight * 0.45 + seccondWeight * 0.1 + lastWeight * 0.45);
    }

    //计算信噪比权重
    private double SNRWeight(){
        int first = SNRList.get(SNRList.size()-3);
        int seccond = SNRList.get(SNRList.size()-2);
        int last = SNRList.get(SNRList.size()-1);
        double firstWeight,seccondWeight,lastWeight;
        firstWeight = seccondWeight = lastWeight = 0.0;
        if (first == 0) {
            firstWeight = 1.0;
        } else        if (first > 5) {
            firstWeight = 1.0;
        } else {
            firstWeight = .5;
        }
        if (seccond == 0) {
            seccondWeight = 0.0;
        } else          if (seccond >= 10) {
            seccondWeight = 1.0;
        } else if (seccond >= 5 && seccond < 10){
            seccondWeight = 0.5;
        } else if (seccond < 5 && seccond > 0){
            seccondWeight = 1.0;
        }
        if (last == 0) {
            lastWeight = 1.0;
        } else         if (last >= 15) {
            lastWeight = 1.0;
        } else if (last >= 10){
            lastWeight = 0.5;
        } else if (last < 10 && last > 0){
            lastWeight = 1.0;
        }
        return (firstWeight * 0.45 + seccondWeight * 0.1 + lastWeight * 0.45);
    }
    /**
     * Resets all four confidences first, so a count in the 14 to 16 band leaves the three parts at
     * 0.0 and the total at 0.5.
     */
    private void calcConfidence(){
        satelliteConfidence = 0.0;
        elevationConfidence = 0.0;
        SNRConfidence = 0.0;
        iodectectConfidence = 0.0;
        int satelliteSize = satelliteList.get(satelliteList.size()-1);
        /**
         * 判断是否切换
         */
        if (satelliteSize >= SATELLITENUMTHREDSHOLD -1 && satelliteSize <= SATELLITENUMTHREDSHOLD + 1){
            iodectectConfidence = 0.5;
            Log.i(TAG,"室内外切换中 "+iodectectConfidence);
        }else {
            // Grows 0.08 per satellite away from 15 and is capped at 1.0. Example: 13 gives 0.76,
            // 10 gives exactly 1.0.
            satelliteConfidence = 0.6+(Math.abs((satelliteSize - SATELLITENUMTHREDSHOLD)) * 0.08);
            if (satelliteConfidence>1.0){
                satelliteConfidence = 1.0;
            }
            elevationConfidence = ElevationWeight();
            SNRConfidence = SNRWeight();
            // Example: 0.76, 0.89 and 0.725 blend to 0.684 + 0.0445 + 0.03625 = 0.76475.
            iodectectConfidence = satelliteConfidence * 0.9 + elevationConfidence * 0.05 + SNRConfidence * 0.05;
            Log.i(TAG,"新置信度: "+iodectectConfidence);
        }
    }

    /**
     * Returns 0 for a broad SNR drop and 1 otherwise, writing the same value to lastResult.
     */
    private int calSnrChange(int backFrames) {
        int i = gpsDetailListBeanList.size();
        int decrease = 0;
        int invariant = 0;
        int increase = 0;
        int decrease_frame = 0;
        int increase_frame = 0;

        // Satellites whose id is absent from the earlier frame are skipped, so only matched ids
        // count as risen, equal or fallen.
        for (int s = 0; s < gpsDetailListBeanList.get(i-1).getGpsDetailListBeanList().size(); s++) {
            String id = gpsDetailListBeanList.get(i-1).getGpsDetailListBeanList().get(s).getId();
            float snr_back = findId(id, gpsDetailListBeanList.get(i-1-backFrames).getGpsDetailListBeanList());
            if (snr_back == -100.0f) {
                continue;
            }
            float snr = gpsDetailListBeanList.get(i-1).getGpsDetailListBeanList().get(s).getSnr();
            float ratio_change = snr - snr_back;
            if (ratio_change > 0) {
                increase++;
            } else if (ratio_change == 0) {
                invariant++;
            } else if (ratio_change < 0) {
                decrease++;
            }

        }

        // A change in satellite count between the two frames adds that many decreases or
        // increases. Example: 10 satellites before and 8 now, with 7 fallen and 1 equal, gives 9
        // decreases, 1 equal and 0 increases out of 10.
        if (gpsDetailListBeanList.get(i-1).getGpsDetailListBeanList().size() < gpsDetailListBeanList.get(i-1-backFrames).getGpsDetailListBeanList().size()) {
            decrease_frame = gpsDetailListBeanList.get(i-1-backFrames).getGpsDetailListBeanList().size() - gpsDetailListBeanList.get(i-1).getGpsDetailListBeanList().size();
            decrease += decrease_frame;
        } else if (gpsDetailListBeanList.get(i-1).getGpsDetailListBeanList().size() > gpsDetailListBeanList.get(i-1-backFrames).getGpsDetailListBeanList().size()) {
            increase_frame = gpsDetailListBeanList.get(i-1).getGpsDetailListBeanList().size() - gpsDetailListBeanList.get(i-1-backFrames).getGpsDetailListBeanList().size();
            increase += increase_frame;
        }

        double decrease_ratio = 0.0f;
        double invariant_ratio = 0.0f;
        double increase_ratio = 0.0f;
        // With nothing to compare, all ratios stay 0 and the result below is 1.
        if ((decrease+invariant+increase) != 0) {
            decrease_ratio = (double) decrease / (double) (decrease + invariant + increase);
            invariant_ratio = (double) invariant / (double) (decrease + invariant + increase);
            increase_ratio = (double) increase / (double) (decrease + invariant + increase);
        }

        // Appends one line of the three ratios per call; write errors are only printed and
        // detection continues.
        long timeSave = System.currentTimeMillis();
        saveFile = new File(filePath,formatter.format(date)+"-log.txt");
        try {
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(saveFile,true));
            outputStreamWriter.write((timeSave/1000)+": " + "decrease_ratio: " + new Formatter().format("%.2f",decrease_ratio)+" invariant_ratio: " + new Formatter().format("%.2f",invariant_ratio) + "increase_ratio" + new Formatter().format("%.2f",increase_ratio)+ "\n");
            outputStreamWriter.flush();
            outputStreamWriter.close();
            outputStreamWriter = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                outputStreamWriter = null;
            }
        }
        // Example: ratios 0.9, 0.1 and 0.0 pass all three thresholds, giving 0 and starting a
        // 10-call countdown from the current satellite count.
        if ( (decrease_ratio >= de_threshold)   &&  (invariant_ratio <= invar_threshold)   &&   (increase_ratio <= in_threshold)) {
            lastResult = 0;
            tempCount = 10;
            isSwitch = true;
            switchSatelliteNumber = satelliteList.get(satelliteList.size()-1);
        } else {
            lastResult = 1;
        }
        return lastResult;
    }
    /**
     * Returns the SNR of the first bean with a matching id, or -100 as the not-found marker that
     * calSnrChange checks for.
     */
    public float findId(String id, ArrayList<GpsDetailBean> gpsDetailBeans) {
        int n = gpsDetailBeans.size();
        for (int i = 0; i < n; i++) {
            if (gpsDetailBeans.get(i).getId().equals(id)) {
                return gpsDetailBeans.get(i).getSnr();
            }
        }
        return -100.0f;
    }
    /**
     * Reads the newest detect_list entry, so the caller must ensure the list is not empty; -1
     * leaves both indoor and outdoor at 0.0.
     */
    private void updateConfidence(){
        Log.i(TAG,"检测结果窗口长度："+detect_list.size());
        Log.i(TAG,"历史序列长度："+satelliteList.size());
        Log.i(TAG,"detect结果"+detect_list.get(detect_list.size()-1));
        if (detect_list.get(detect_list.size()-1)==0){
            indoor.setConfidence(1.0);
            outdoor.setConfidence(0.0);
        }else if (detect_list.get(detect_list.size()-1)==1){
            indoor.setConfidence(0.0);
            outdoor.setConfidence(1.0);
        }else {
            indoor.setConfidence(0.0);
            outdoor.setConfidence(0.0);
        }
        semi.setConfidence(satelliteList.get(satelliteList.size()-1));
    }

    /**
     * 更新状态数据
     */
    public final void updateLoadResult(RmIOIdentifyClient.ModeDataCallback update) {
        DetectionProfile[] profiles = getProfile();
        double in = profiles[0].getConfidence();
        double out = profiles[2].getConfidence();
        int state = DetectionProfile.getDetectionResult(in, out, 0.0);
        Log.d(TAG, "updateLoadResult indoor = " + in + ", outdoor = " + out + ", detectionResult = " + state);
        Log.d(TAG,"updateLoadResult iodectectConfidence "+iodectectConfidence);
        if (update != null) {
            update.onDataCallback(new DetectResult(state, iodectectConfidence));
        }
    }


    /**
     * Enabled with the GPS provider on and results present, the newest result sets the
     * confidences; enabled otherwise, all three are 0.0; disabled, semi is -1.0. The same array
     * and profile objects are returned on every call.
     */
    public DetectionProfile[] getProfile(){
        if (enable){
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && (!(detect_list.size()==0))){
                updateConfidence();
            }else{
                indoor.setConfidence(0.0);
                semi.setConfidence(0.0);
                outdoor.setConfidence(0.0);
            }
        }else{
            indoor.setConfidence(0.0);
            outdoor.setConfidence(0.0);
            semi.setConfidence(-1.0);
        }
        return listProfile;
    }
    /**
     * calcConfidence overwrites this value on the next doDetect that gets past the empty-history
     * check.
     */
    public void setIodectectConfidence(double iodectectConfidence) {
        this.iodectectConfidence = iodectectConfidence;
    }
}
