package com.smart.app.jijia.xin.todayVideo;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.addDeviceStorage;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.launchFromLauncher;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command (README): starts the replacement server, launches the app the way the
 * launcher does (the manifest's Application, then its launcher activity), accepts the privacy
 * consent of a first launch, and leaves screenshots (target/screens/*.png) and the visible texts
 * of what the screen shows. Its name is not a test name, so a plain test run leaves it out: mvn test -Dtest=StartApp runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            pointAt(server);
            addDeviceStorage();
            Activity activity = launchFromLauncher();
            idle(500);
            show(activity, "01-launch");

            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) {
                View accept = consent.findViewById(com.smart.system.webview.R.id.positiveTextView);
                accept.performClick();
                // the consent starts the modules, which read their hosts again
                pointAt(server);
                View tabs = activity.findViewById(R.id.tabs);
                long end = SystemClock.uptimeMillis() + 10000;
                do {
                    idle(200);
                } while (tabs instanceof ViewGroup && ((ViewGroup) tabs).getChildCount() == 0
                        && SystemClock.uptimeMillis() < end && !activity.isFinishing());
                idle(1000);
                show(activity, "02-home");
            }
        } finally {
            server.stop();
        }
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            // the app's clock moves with the real one, so animations (the images' fade-in) run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Draws the activity and the dialog over it into target/screens/name.png and prints the texts
     * that can be seen.
     */
    private static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // a first frame starts the images' fade-in, which the second one, a second later, shows done
        root.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            canvas.drawColor(0x66000000);
            View dialogView = dialog.getWindow().getDecorView();
            canvas.save();
            // The app's dialogs sit at the bottom of the screen.
            canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, bitmap.getHeight() - dialogView.getHeight());
            dialogView.draw(canvas);
            canvas.restore();
            collectTexts(dialogView, texts);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + " -> " + file.getAbsolutePath());
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
