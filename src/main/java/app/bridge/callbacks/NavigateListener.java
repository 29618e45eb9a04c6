/*
 * Receives navigation events from UnityMessageHub and forwards them to NavigateViewModel. Each
 * event posts a status constant to the navigate LiveData. A message event first copies its details
 * into the view model's fields, so observers can read them when the status arrives.
 */
package app.bridge.callbacks;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.common.Constant;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;
import com.huawei.hereto.ui.main.viewmodels.NavigateViewModel;

import java.util.Locale;

public class NavigateListener implements UnityMessageHub.NaviListeners {
    public final NavigateViewModel viewModel;

    public NavigateListener(NavigateViewModel model) {
        viewModel = model;
    }

    @Override
    public void navigateComplete() {
        // postValue may be called off the main thread. Observers receive the value later, on the
        // main thread.
        viewModel.navigate.postValue(Constant.NAVIGATE_COMPLETE);
    }

    @Override
    public void navigateInterrupt() {
        viewModel.navigate.postValue(Constant.NAVIGATE_INTERRUPT);
    }

    @Override
    public void navigateMessage(double distance, String time, int direction, String description) {
        // All four fields are written before the post. An observer reacting to NAVIGATE_MESSAGE
        // therefore sees this update's values.
        viewModel.mDistance = distance;
        viewModel.mTimeLeft = time;
        viewModel.mDirection = direction;
        viewModel.mDescription = description;
        // The default locale decides the decimal separator that %f prints, so the log text can
        // vary by device.
        String msg = String.format(Locale.getDefault(),
                "distance: %f, time: %s, direction: %d, description: %s",
                distance, time, direction, description);
        LogBuilder.build("navigateMessage: ", msg);
        viewModel.navigate.postValue(Constant.NAVIGATE_MESSAGE);
    }
}
