/*
 * Adds a device to a gateway while a background task animates a progress bar that also serves as a
 * timeout. startAdding starts the task, then asks the model to add using the view's token, gateway
 * id and network mode. The task steps progress from 0 to 1000 every 30 ms and, if no result has
 * arrived, posts message 0, which the handler turns into a failure message. The finished and
 * running flags are shared by the model callback, the task thread and the handler. stopProgress
 * sets them so that the loop ends and a late timeout is ignored.
 */
package app.device.setup;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import app.device.thermostat.ThermostatControlView;
import app.device.thermostat.ThermostatPresenter;
import app.executor.TaskExecutor;
import app.util.ResourceUtils;
import app.wifi.RouterConfigPresenter;

import com.talvefen.saswell.e.smart.R;

public class AddRoomPresenter extends ThermostatPresenter {
    private ProgressTask progressTask;
    private boolean finished;
    private boolean running;
    /**
     * Created without a looper, so messages posted from the task thread are handled on the thread
     * that built the presenter.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // progress ran out without a result
                    // A result that came in after the timeout was posted wins over it.
                    if (finished) break;
                    view.showMessage(ResourceUtils.getString(R.string.room_add_failed_msg));
                    view.hideProgress();
                    stopProgress();
                    break;

                default:
                    break;
            }
        }
    };

    public static AddRoomPresenter newInstance(){
        return new AddRoomPresenter();
    }

    @Override public void onAttach() {
    }

    @Override
    public void startAdding() {
        // The task is started before the model call, so a result delivered at once still finds a
        // task to stop.
        startProgress();
        view.showProgress();
        model.addToGateway(view.getToken(), view.getGatewayId(), view.getNetworkMode(),
                new RouterConfigPresenter.RouterConfigCallback() {
            @Override
            public void onSuccess() {
                if (view != null) {
                    stopProgress();
                    view.showMessage(ResourceUtils.getString(R.string.room_add_success_msg));
                    view.showRoomAdded();
                    // close calls stopProgress again, and the second call does nothing because
                    // progressTask is already null.
                    close();
                }
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    stopProgress();
                    view.showMessage(message);
                    // The screen stays open with running false, so askToAdd can show the add
                    // dialog again.
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void askToAdd() {
        // While the progress task runs, the add dialog is not shown again.
        if (!running) view.showAddDialog();
    }

    @Override
    public void close() {
        stopProgress();
        view.setFragmentResult(Activity.RESULT_OK, null);
        view.popFragment();
    }

    @Override
    public ThermostatControlView getModel() {
        return RouterConfigPresenter.create();
    }

    private class ProgressTask implements Runnable {
        @Override
        public void run() {
            // 1001 steps of at least 30 ms each, so about 30 seconds pass before the timeout is
            // posted.
            for (int i = 0; i <= 1000; i++) {
                if (view == null) return;

                if (finished || !view.isViewActive()) {
                    break;
                }

                view.setProgress(i);
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {

                }
            }

            // Only a run that reached 1000 with no result and an active view ends in the failure
            // message.
            if (!finished && view.isViewActive()) {
                postMessage(0, null);
            }
        }
    }

    private void startProgress() {
        // Both flags are reset for each attempt, so a finished flag left from an earlier add does
        // not stop the new loop at once.
        progressTask = new ProgressTask();
        if (progressTask != null) {
            running = true;
            finished = false;
            TaskExecutor.getInstance().execute(progressTask);
        }
    }

    private void stopProgress() {
        if (progressTask != null) {
            running = false;
            finished = true;
            TaskExecutor.getInstance().remove(progressTask);
            progressTask = null;
        }
    }

    /**
     * Posts a message to the handler.
     */
    protected void postMessage(int what, Object obj) {
        // Message.obtain takes a message from Android's shared pool instead of allocating a new
        // one.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
