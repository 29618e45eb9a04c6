package com.huawei.hereto.ui.main.viewmodels;

import android.app.Application;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.bridge.callbacks.AudioPreparedListener;

import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.ui.main.unity.AndroidUnityBridge;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

/**
 * mediaplayer view model
 */
public class DetailsViewModel extends AndroidViewModel {
    public static final String TAG = DetailsViewModel.class.getSimpleName();

    /**
     * Set to null by releaseMediaPlayer. The other player methods, except playPrepare, check for
     * null and then do nothing.
     */
    public MediaPlayer mMediaPlayer;

    public String mAudioUrl;

    /**
     * current view state
     */
    public enum State {
        /**
         * idle Unity state
         */
        IDLE,

        /**
         * panoramic mode
         */
        PANORAMA,

        /**
         * audio mode
         */
        AUDIO

    }

    public State mCurrentState = State.IDLE;

    /**
     * panorama state
     */
    public enum StatePanorama {
        /**
         * panorama state
         */
        STATE_PANORAMA,

        /**
         * no panorama
         */
        NOPANORAMA
    }

    public StatePanorama mPanoramaCurrentState = StatePanorama.NOPANORAMA;

    /**
     * MediaPlay player is finished
     */
    public MutableLiveData<Boolean> isCompletion = new MutableLiveData<>();

    /**
     * close panoramic event
     */
    public MutableLiveData<Integer> closePanorama = new MutableLiveData<>();

    /**
     * start panoramic event
     */
    public MutableLiveData<Boolean> startPanorama = new MutableLiveData<>();

    /**
     * Only status 0 posts the close event and returns the state to IDLE. Any other status changes
     * nothing.
     */
    public UnityMessageHub.ClosePanoramicEperience mClosePanoramic = status -> {
        if (status == 0) {
            closePanorama.postValue(0);
            mCurrentState = State.IDLE;
        }
    };

    /**
     * postValue hands the value to observers on the main thread, so this callback may run on any
     * thread.
     */
    public UnityMessageHub.StartPanorama mStartPanorama = () -> {
        startPanorama.postValue(true);
        mCurrentState = State.PANORAMA;
    };

    /**
     * Audio play completion event listener
     */
    public MediaPlayer.OnCompletionListener completionListener = mediaPlayer -> isCompletion.postValue(true);

    /**
     * Audio play ready callback
     */
    public final MediaPlayer.OnPreparedListener preparedListener = new AudioPreparedListener(this);

    /**
     * constructor
     *
     * @param application application instance
     */
    public DetailsViewModel(Application application) {
        super(application);

        // There is one player per view model. Both listeners are attached before any source is
        // prepared, so no completion or prepared callback is missed.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(completionListener);

        mMediaPlayer.setOnPreparedListener(preparedListener);
        // The hub is a shared singleton that holds these callbacks. onCleared registers null so it
        // stops calling into this model.
        UnityMessageHub.getInstance().closePanoramicEperience(mClosePanoramic);

        UnityMessageHub.getInstance().setStartPanorama(mStartPanorama);
    }

    /**
     * get Completion state
     *
     * @return MutableLiveData<Boolean>
     */
    public MutableLiveData<Boolean> getCompletion() {
        return isCompletion;
    }

    /**
     * Audio play ready, start to play
     */
    public void startMediaPlayer() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.start();
    }

    /**
     * stop Audio play
     */
    public void stopMediaPlayer() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    /**
     * pause Audio
     */
    public void pauseMediaPlayer() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * save current play position and pause Audio
     *
     * @param audioUrl audio url
     */
    public void pauseToStopMediaPlayer(String audioUrl) {
        // The position is stored under audioUrl only while playing. If the player is already
        // paused, the stored value is left as it was.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            int currentPosition = mMediaPlayer.getCurrentPosition();
            SharedDataManager.instance.setCurrentAudioPlayPosition(audioUrl, currentPosition);
            mMediaPlayer.pause();
        }
    }

    /**
     * get current Audio play position
     *
     * @return current position, unit: millisecond
     */
    public int getCurrentPosition() {
        if (mMediaPlayer == null) {
            return 0;
        } else {
            return mMediaPlayer.getCurrentPosition();
        }
    }

    /**
     * release MediapLayer resources
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        // Clearing the field after release makes later calls to the null-checked methods return
        // without effect.
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    /**
     * judge current media player is playing
     *
     * @return true - if is playing
     */
    public boolean isPlaying() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            // A true result also sets mCurrentState to IDLE, so callers that only query the player
            // still change the view state.
            mCurrentState = State.IDLE;
            return true;
        }
        return false;
    }

    /**
     * prepare to play audio
     *
     * @param url audio url
     */
    public void playPrepare(String url) {
        // A null or empty url leaves both the player and mAudioUrl untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mAudioUrl = url;
        try {
            // reset returns the player to its idle state so a new data source is accepted after an
            // earlier one. prepareAsync returns at once, and playback is left to preparedListener.
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (RuntimeException ex) {
            // preparation failures are logged
            Log.e(TAG, "playPrepare failed", ex);
        } catch (Exception ex) {
            // preparation failures are logged
            Log.e(TAG, "playPrepare failed", ex);
        }
    }

    /**
     * enter panoramic mode to view POI info
     *
     * @param assetName asset name
     * @param assetTip  asset tip
     */
    public void panoramicExperience(String assetName, String assetTip) {
        AndroidUnityBridge.getInstance().panoramicExperience(true, assetName, assetTip);
        mCurrentState = State.PANORAMA;
    }

    /**
     * close panoramic windows
     *
     * @param animate flag passed to the Unity bridge
     */
    public void closePanoramicUnity(boolean animate) {
        AndroidUnityBridge.getInstance().closePanoramicUnity(animate);
        mCurrentState = State.IDLE;
    }

    /**
     * clear panoramic resource
     */
    public void releasePanoramicResource() {
        AndroidUnityBridge.getInstance().releasePanoramicResource();
        mCurrentState = State.IDLE;
    }

    /**
     * download panoramic resource
     *
     * @param url panoramic resource
     */
    public void downloadPanoramic(String url) {
        AndroidUnityBridge.getInstance().downloadPanoramic(url);
    }

    @Override
    public void onCleared() {
        releaseMediaPlayer();
        // Registering null drops the hub's references to this model's callbacks.
        UnityMessageHub.getInstance().closePanoramicEperience(null);
        UnityMessageHub.getInstance().setStartPanorama(null);
    }
}
