package com.huawei.hereto.unityVideoRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * Video capture as the engine drives it through the hub: start, a texture per frame, stop; the
 * listener (the capture screen) hears of the file. The host has no GL or video encoder, so the
 * file holds the sound track only.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecorderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> paths = new ArrayList<>();
    private final CountDownLatch reported = new CountDownLatch(1);

    @Before
    public void setUp() {
        // the device's AAC encoder takes the 16 KiB input buffers the sound encoder asks for
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(16384, 16384, (in, out) -> out.put(in)));
    }

    private void listen(String path) {
        VideoRecorder.getInstance().setVideoListener((isRecorder, videoPath) -> {
            synchronized (paths) {
                paths.add(videoPath);
            }
            reported.countDown();
        }, path);
    }

    @Test
    public void recordsFramesIntoAnMp4InTheAlbum() throws Exception {
        File album = new File(folder.getRoot(), "DCIM/HereTo");
        listen(album.getPath());
        UnityMessageHub hub = UnityMessageHub.getInstance();

        hub.startRecord(64, 48);
        File video = new File(VideoRecorder.getInstance().filePath);
        // frames until the encoder has set up and the file takes data
        for (int i = 0; i < 250 && video.length() == 0; i++) {
            hub.sendTexture(7);
            Thread.sleep(20);
        }
        hub.stopRecord();

        assertTrue(reported.await(10, TimeUnit.SECONDS));
        String path = paths.get(0);
        assertEquals(video.getPath(), path);
        assertTrue(path, path.matches(".*/DCIM/HereTo/video_\\d{8}_\\d{6}\\.mp4"));
        assertTrue(video.length() > 0);
        // once stopped, further frames and stops change nothing
        hub.sendTexture(7);
        hub.stopRecord();
        Thread.sleep(200);
        assertEquals(1, paths.size());
    }

    @Test
    public void aFileThatCannotBeMadeIsReportedWithoutPath() throws Exception {
        // the album path names a file, so no video can be created under it
        listen(folder.newFile("album").getPath());

        UnityMessageHub.getInstance().startRecord(64, 48);

        assertTrue(reported.await(10, TimeUnit.SECONDS));
        assertNull(paths.get(0));
    }
}
