package ad.stats;

import android.content.Context;

import ad.network.LogUploadChecker;
import log.AdLogger;
import task.NamedTask;
import task.TaskExecutor;

/**
 * Sends one keyed ad event ("name {json}") to the ad server's log upload, off the caller's thread.
 */
public class EventReporter {

    public static void onEvent(Context context, final String name, EventParams params) {
        final String line = name + " " + (params == null ? "{}" : params.toString());
        AdLogger.log("EventReporter", line);
        TaskExecutor.getInstance().submit(new NamedTask("ad_event_" + name) {
            @Override
            protected void execute() {
                LogUploadChecker.uploadLog(line);
            }
        });
    }

    public static void onEventValue(Context context, String name, String value) {
        onEvent(context, name, new EventParams().putString("value", value));
    }
}
