package reporting;

import android.content.Context;

import org.json.JSONArray;

import java.util.List;

import ad.network.LogUploadChecker;
import log.AdLogger;
import task.NamedTask;
import task.TaskExecutor;

/**
 * Sends one positional ad event ("eventId [p1,p2,...]") to the ad server's log upload, off the
 * caller's thread.
 */
public class ReportDispatcher {

    public static void dispatch(Context context, final int eventId, final List<String> params) {
        final String line = eventId + " " + new JSONArray(params).toString();
        TaskExecutor.getInstance().submit(new NamedTask("ad_report_" + eventId) {
            @Override
            protected void execute() {
                boolean ok = LogUploadChecker.uploadLog(line);
                AdLogger.log("ReportDispatcher", "upload " + line + " -> " + ok);
            }
        });
    }
}
