package com.huawei.hereto.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.tracking.listeners.UnityPlayerActivity;

import com.huawei.hereto.ui.main.unity.AndroidUnityBridge;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;
import com.huawei.hereto.unityVideoRecorder.VideoRecorder;
import com.huawei.hwsniffer.HwSnifferManager;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Plays the 3D engine's part, as the engine does inside the app: it reaches the host activity
 * through {@code UnityPlayer.currentActivity}, registers its {@link AndroidUnityBridge.AndroidCallback}
 * (recording every command Java sends it) and calls the host's message hub, its DRM manager and the
 * sensing library, each from the thread the engine uses.
 */
public class EngineExample implements AndroidUnityBridge.AndroidCallback {
    public static final int TEXTURE_WIDTH = 1080;
    public static final int TEXTURE_HEIGHT = 1920;
    /** The texture the engine renders its camera scene into. */
    public static final int TEXTURE_ID = 7;

    /** Commands Java sent, as "name" or "name:arg,arg". */
    public final List<String> commands = new ArrayList<>();
    public final UnityPlayerActivity host;
    /** The engine's GL thread, where it renders and films, and a worker for its blocking calls. */
    private final ExecutorService glThread = Executors.newSingleThreadExecutor();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** Starts the engine in the host that created the player: registers the callback. */
    public EngineExample() {
        host = (UnityPlayerActivity) UnityPlayer.currentActivity;
        host.getBridge().setAndroidCallback(this);
    }

    public UnityMessageHub hub() {
        return host.getMsgHub();
    }

    /** The scene is loaded and the camera runs. */
    public void cameraReady() {
        hub().unityStart();
        hub().unityResume();
    }

    /** Takes the photo a shoot command asked for: writes a small image and reports the task. */
    public File takePhoto(File dir) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(0x45, 0x5A, 0x64));
        dir.mkdirs();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        hub().taskComplete(0, file.getAbsolutePath());
        return file;
    }

    /**
     * Decrypts a protected resource as the engine does, on a worker thread (a blocking HTTP call);
     * what the call throws is thrown here.
     */
    public byte[] decrypt(byte[] ivPlusCipher, String keyId) throws Exception {
        try {
            return worker.submit(() -> host.getDrmManager().getDecryptResource(ivPlusCipher, keyId))
                    .get(60, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /** Films as a startRecord command asks, on the GL thread: GL set-up, recording at the texture size. */
    public void startFilming() {
        glThread.execute(() -> {
            hub().setupOpenGL();
            hub().startRecord(TEXTURE_WIDTH, TEXTURE_HEIGHT);
        });
    }

    /** A rendered frame, handed to the recorder. */
    public void frame() {
        glThread.execute(() -> hub().sendTexture(TEXTURE_ID));
    }

    /** Ends filming, as an endRecord command asks. */
    public void stopFilming() {
        glThread.execute(() -> hub().stopRecord());
    }

    /** The sensing library, started with the host: with location (Create) or without (CreateExt); null if it fails. */
    public HwSnifferManager sniffer(boolean withLocation) {
        HwSnifferManager manager = HwSnifferManager.mHwSnifferManager;
        return (withLocation ? manager.Create(host) : manager.CreateExt(host)) ? manager : null;
    }

    /**
     * Records the video a startRecord command asked for: the recorder gets the texture's size, then a
     * frame at a time until its file takes data (the host's recorder keeps the sound track alone).
     * The engine's stopRecord call ends it.
     */
    public File startRecording() throws InterruptedException {
        hub().startRecord(TEXTURE_WIDTH, TEXTURE_HEIGHT);
        File video = new File(VideoRecorder.getInstance().filePath);
        for (int i = 0; i < 250 && video.length() == 0; i++) {
            hub().sendTexture(1);
            Thread.sleep(20);
        }
        return video;
    }

    private void record(String command) {
        commands.add(command);
    }

    @Override
    public int getTextureWidth() {
        return TEXTURE_WIDTH;
    }

    @Override
    public int getTextureHeight() {
        return TEXTURE_HEIGHT;
    }

    @Override
    public void startScan() {
        record("startScan");
    }

    @Override
    public void shootPhoto(int imageType, int type) {
        record("shootPhoto:" + imageType + "," + type);
    }

    @Override
    public void startRecord(int imageType, int type) {
        record("startRecord:" + imageType + "," + type);
    }

    @Override
    public void releasePanoramicResource() {
        record("releasePanoramicResource");
    }

    @Override
    public void endRecord() {
        record("endRecord");
    }

    @Override
    public void cancelRecord() {
        record("cancelRecord");
    }

    @Override
    public void showPanoramic(boolean needCompass, String dataPath, String keyId) {
        record("showPanoramic:" + needCompass + "," + dataPath + "," + keyId);
    }

    @Override
    public void panoramicExperience(boolean needCompass, String path, String keyId) {
        record("panoramicExperience:" + needCompass + "," + path + "," + keyId);
    }

    @Override
    public void downloadPanoramic(String keyId) {
        record("downloadPanoramic:" + keyId);
    }

    @Override
    public void closeNet(boolean needClose) {
        record("closeNet:" + needClose);
    }

    @Override
    public void switchScreenRotation(int screenOrientation) {
        record("switchScreenRotation:" + screenOrientation);
    }

    @Override
    public void closePanoramicUnity(boolean needClose) {
        record("closePanoramicUnity:" + needClose);
    }

    @Override
    public void startNavigation(double x, double y, double z, String title) {
        record("startNavigation:" + x + "," + y + "," + z + "," + title);
    }

    @Override
    public void endNavigation() {
        record("endNavigation");
    }

    @Override
    public byte[] decryptResource(byte[] bodyBytes, String keyId) {
        record("decryptResource:" + keyId);
        return new byte[0];
    }
}
