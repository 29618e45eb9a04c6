/*
 * Plays one local video file on a TextureView inside a lazily loaded page, with a cover image and
 * a play overlay shown until frames render. initView creates the MediaPlayer and reads the file
 * path from the arguments. lazyLoad resets the player onto that path and prepares it
 * asynchronously, onPrepared starts it, and the surface callbacks connect the player to the view's
 * texture. The first rendered frame hides the cover and overlay, and playback loops after the
 * first completion. Pause, resume and stopLoad switch the overlay and playback, and onDestroyView
 * releases the player.
 */
package com.huawei.hereto.ui.main.fragment;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.huawei.hereto.R;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.util.Objects;

public class VideoFragment extends LazyFragment implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public MediaPlayer mPlayer;

    /**
     * File path of the video, read from the video_page argument; Glide also loads the cover image
     * from it.
     */
    public String url;

    public TextureView mTexttureView;

    /**
     * Wraps the current SurfaceTexture; it is released and cleared when the texture is destroyed.
     */
    private Surface mSurface;

    public RelativeLayout mTranLayout;

    public OnVideoClickCallBack mOnClickCallBack;

    public ImageView ivVideoFirstBitmap;

    @Override
    public int setContentView() {
        return R.layout.fragment_page_video;
    }

    @Override
    public void initView(View view) {
        // The player is created before the surface listener is set, so onSurfaceTextureAvailable
        // has a player to attach the surface to.
        initPlayer();
        Bundle bundle = getArguments();
        if (bundle != null) {
            SafeBundle safeBundle = new SafeBundle(bundle);
            url = safeBundle.getString("video_page");
        }
        mTexttureView = (TextureView) findViewById(R.id.page_video);
        mTranLayout = (RelativeLayout) findViewById(R.id.rl_video_play_button_page);
        mTexttureView.setSurfaceTextureListener(this);
        mTexttureView.setOnClickListener(v -> {
            if (mOnClickCallBack != null) {
                mOnClickCallBack.onClickCallBack();
            }
        });
        ivVideoFirstBitmap = view.findViewById(R.id.iv_video_first_bitmap);
        mTranLayout.setVisibility(View.VISIBLE);
        ivVideoFirstBitmap.setVisibility(View.VISIBLE);
        // The cover comes from the video path itself, with ic_gallery shown when Glide cannot load
        // it.
        Glide.with(this).load(url).error(R.drawable.ic_gallery).into(ivVideoFirstBitmap);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Lazily starts playback of the video url
     */
    @Override
    public void lazyLoad() {
        play(url);
    }

    @Override
    public void stopLoad() {
        if (mPlayer != null) {
            // A stopped player must be prepared again before it can play. play does this through
            // reset and prepareAsync. A player that was never prepared cannot be stopped.
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mTranLayout.setVisibility(View.VISIBLE);
            ivVideoFirstBitmap.setVisibility(View.VISIBLE);
        }
    }

    private void initPlayer() {
        // Resets any earlier player before replacing it with a new one, and registers this
        // fragment for each of the four player events.
        if (mPlayer != null) {
            mPlayer.reset();
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
    }

    /**
     * Try to play
     */
    private void play(final String path) {
        // An empty or missing path leaves the player idle, so nothing is prepared and the cover
        // stays shown.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        resetMediaPlayer(path);
    }

    private void resetMediaPlayer(String path) {
        try {
            if (mPlayer != null) {
                mPlayer.reset();
                mPlayer.setDataSource(Objects.requireNonNull(getContext()), Uri.parse("file://" + path));
                // Preparation finishes asynchronously in onPrepared, which starts playback.
                mPlayer.prepareAsync();
            }
        } catch (Exception e) {
            // playback is skipped when the source cannot be set
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mPlayer != null) {
            mTexttureViewWidth = width;
            mTexttureViewHeight = height;
            // Stores the view size for centering and binds a Surface over the texture so the
            // player renders into this view; the Surface is kept so it can be released when the
            // texture goes away.
            mSurface = new Surface(surface);
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mTexttureViewWidth = width;
        mTexttureViewHeight = height;
        updateTextureViewSizeCenter();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mPlayer != null) {
            // The player is detached before the Surface is released so it stops drawing into it;
            // returning true lets the TextureView release the SurfaceTexture itself.
            mPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // The player is kept for the next surface and is released in onDestroyView.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public int videoWidth;
    public int videoHeight;
    public float mTexttureViewWidth;
    public float mTexttureViewHeight;

    /**
     * customize TextureView ratio gravity
     */
    private void updateTextureViewSizeCenter() {
        // Fits the video inside the view while keeping its aspect ratio. preScale undoes the
        // default stretch to the view size, preTranslate centers the video at its own size, and
        // postScale shrinks it by the smaller ratio around the view center. For example, a
        // 1080x1920 view and a 1920x1080 video give sx 0.5625 and sy about 1.78, so sx is used and
        // the video shows 1080 by 607.5, centered.
        float sx = (float) mTexttureViewWidth / (float) videoWidth;
        float sy = (float) mTexttureViewHeight / (float) videoHeight;

        Matrix matrix = new Matrix();
        matrix.preTranslate((mTexttureViewWidth - videoWidth) / 2, (mTexttureViewHeight - videoHeight) / 2);
        matrix.preScale(videoWidth / mTexttureViewWidth, videoHeight / mTexttureViewHeight);
        if (sx >= sy) {
            matrix.postScale(sy, sy, mTexttureViewWidth / 2, mTexttureViewHeight / 2);
        } else {
            matrix.postScale(sx, sx, mTexttureViewWidth / 2, mTexttureViewHeight / 2);
        }
        mTexttureView.setTransform(matrix);
        mTexttureView.postInvalidate();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only the first-rendered-frame event is handled. It swaps the cover and overlay for the
        // video, and the INVISIBLE cover later tells onResume that playback had started.
        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            mTranLayout.setVisibility(View.INVISIBLE);
            mTexttureView.setVisibility(View.VISIBLE);
            ivVideoFirstBitmap.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarts after the first completion and turns on looping, so later runs repeat without
        // reaching this callback again.
        mp.start();
        mp.setLooping(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only while playing and shows the overlay over the paused frame.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            mTranLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setOnClickCallBack(OnVideoClickCallBack onClickCallBack) {
        mOnClickCallBack = onClickCallBack;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        updateTextureViewSizeCenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An INVISIBLE cover means a frame was rendered earlier, so playback resumes; otherwise
        // nothing is restarted here.
        if (ivVideoFirstBitmap.getVisibility() == View.INVISIBLE) {
            mTranLayout.setVisibility(View.INVISIBLE);
            ivVideoFirstBitmap.setVisibility(View.INVISIBLE);
            if (mPlayer != null) {
                mPlayer.start();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops, resets and releases the player, then clears the field so the callbacks' null
        // checks skip further player calls.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Implemented by the host to react to taps on the video view; it is registered through
     * setOnClickCallBack and called only when set.
     */
    public interface OnVideoClickCallBack {

        void onClickCallBack();
    }
}
