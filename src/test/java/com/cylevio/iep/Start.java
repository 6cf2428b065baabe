/*
 * main runs this class through JUnit and turns the outcome into the process exit code. The single
 * test starts the stub server, builds HomeActivity at a fixed screen size, advances the main
 * looper for a fixed three seconds, then prints the visible texts and draws the decor view into a
 * bitmap. NATIVE graphics mode is what lets the draw produce real pixels for the PNG.
 */
package com.cylevio.iep;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cylevio.iep.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app: runs the server stand-in, builds the launcher HomeActivity
 * under Robolectric, lets its calls land, prints the visible texts and writes a PNG of the screen
 * (-Dstart.shot, default target/start.png). Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        // Each failure's stack trace is printed; the exit code is 0 only if every test passed, so
        // a script can check the run.
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer server = Stand.server();
        System.out.println("server stand-in: " + server.url());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A fixed wall-clock window rather than a condition: each pass moves the looper clock on
        // by 100 ms and then sleeps 50 ms, so replies from network threads can land and be
        // handled.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : Stand.texts(root)) System.out.println("  " + text);
        // The bitmap takes the decor view's laid-out size, so the PNG matches the configured
        // screen.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The start.shot property picks the output file; the default path is relative to the
        // working directory.
        String out = System.getProperty("start.shot", "target/start.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out);
        // The server is stopped only after the screenshot is written.
        server.stop();
    }
}
