/*
 * Runs as a TimerTask, gives the view's five bar heights new random values, and asks the view's
 * handler to redraw.
 */
package app.bridge.listeners;

import com.huawei.hereto.ui.main.views.AudioColumnView;

import java.util.TimerTask;

public class BarRandomTask extends TimerTask {
    public final AudioColumnView view;

    public BarRandomTask(AudioColumnView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // nextInt returns a value from 0 to random minus 1. It throws if random is zero or
        // negative.
        view.mRect_t1 = view.mRandom.nextInt(view.random);
        view.mRect_t2 = view.mRandom.nextInt(view.random);
        view.mRect_t3 = view.mRandom.nextInt(view.random);
        view.mRect_t4 = view.mRandom.nextInt(view.random);
        view.mRect_t5 = view.mRandom.nextInt(view.random);
        // The task runs on the Timer's thread, so the redraw goes through the handler instead of
        // calling invalidate directly.
        view.mHandler.sendEmptyMessage(4660);
    }
}
