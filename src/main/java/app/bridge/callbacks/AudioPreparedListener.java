/*
 * Resumes audio playback once the MediaPlayer is prepared, from the position saved for the view
 * model's current audio URL, and returns the view model to IDLE.
 */
package app.bridge.callbacks;

import android.media.MediaPlayer;

import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.ui.main.viewmodels.DetailsViewModel;

public class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DetailsViewModel viewModel;

    public AudioPreparedListener(DetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        int lastAudioPlayPosition =
                SharedDataManager.instance
                        .getLastAudioPlayPosition(viewModel.mAudioUrl);

        // Playback starts before the seek, and seekTo takes the saved offset in milliseconds.
        mp.start();
        mp.seekTo(lastAudioPlayPosition);
        viewModel.mCurrentState = DetailsViewModel.State.IDLE;
    }
}
