/*
 * Passes the record control's events to the create fragment. Its startShoot flag lets shooting
 * start only when idle and stop only when running. The listener asks for the record permissions
 * when they are missing. A short click takes a photo only once isTakePhoto allows it.
 */
package app.fragment.listeners;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.ui.main.fragment.CreateFragment;
import com.huawei.hereto.ui.main.views.VideoControlView;

/**
 * Record Listener
 */
public class CreateRecordListener implements VideoControlView.OnRecordListener {
    public final CreateFragment createFragment;

    /**
     * listen the event of record
     *
     * @param createF createFragment
     */
    public CreateRecordListener(CreateFragment createF) {
        createFragment = createF;
    }

    @Override
    public void onFinish(int resultCode) {
        LogBuilder.concat(">>>>> onFinish, resultCode: ", resultCode);
        // The shoot disposable is cleared on every finish, even when no shoot was running.
        createFragment.clearShootDisposable();
        if (createFragment.startShoot) {
            createFragment.stoptShoot();
        }
    }

    @Override
    public void onRecordStartClick() {
        if (!createFragment.startShoot) {
            createFragment.startShoot();
        }
    }

    @Override
    public void getRecordPermission() {
        if (!createFragment.hanPermission(createFragment.mRecordPermissions)) {
            // Request code 1 marks this request when the result is delivered back to the fragment.
            createFragment.requestPermissions(createFragment.mRecordPermissions,
                    1);
        }
    }

    @Override
    public void onShortClick() {
        // check is shoot photo ,if is executes photo
        if (createFragment.isTakePhoto) {
            createFragment.startPhoto();
        }
    }
}
