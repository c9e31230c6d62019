/*
 * Service that ends a given process and opens RestartActivity, driven by an Intent whose pid extra
 * killPid fills. onStartCommand kills the pid, starts the activity as a new task, then stops
 * itself two seconds later through a main-looper handler whose pending posts onDestroy clears.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import com.smart.app.jijia.xin.todayVideo.activity.RestartActivity;

public class RestartService extends Service {
    private Handler handler;

    private void stopSelfNow() {
        this.stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Restarts the app: the service, in its own process, ends process pid and opens the app again.
     */
    public static void killPid(Context context, int pid) {
        Intent intent = new Intent(context, RestartService.class);
        intent.putExtra("pid", pid);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all work and schedules no stop.
        if (intent != null) {
            int pid = intent.getIntExtra("pid", -1);
            DebugLogUtil.d("RestartService", "onStartCommand pid:" + pid);
            // -1 means the extra is missing, so nothing is killed or started, yet the delayed stop
            // below still runs.
            if (pid != -1) {
                Process.killProcess(pid);
                Intent targetIntent = new Intent(this, RestartActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context.
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(targetIntent);
            }

            // Stops the service after 2000 ms; onDestroy removes this post if the service ends
            // first.
            handler.postDelayed(() -> stopSelfNow(), 2000L);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
