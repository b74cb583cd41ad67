/*
 * Runs the app against the local stub server to see its home screen, not to assert anything. The
 * test starts the server process, waits until port 8080 accepts a connection, builds MainActivity,
 * then awaits HomeFragment. It prints every visible non-empty text in the view tree and writes a
 * PNG of the decor view. The server is stopped on every exit path.
 */
package com.zalteto.goldenShops;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteto.goldenShops.Activity.MainActivity;
import com.zalteto.goldenShops.Fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.Socket;

/**
 * The start, by hand (README): the stub API server of stubs/ on this machine, then the app
 * against it, signed in. Prints the texts of the home screen and saves target/home.png. Its name
 * keeps it out of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {

    @Override
    public void setUp() {
        System.clearProperty("goldenShops.api");
        signIn("token-1");
    }

    @Test
    public void launch() throws Exception {
        Process server = new ProcessBuilder("python3", "stubs/server.py").inheritIO().start();
        try {
            await(() -> {
                // A connection that opens means the server is listening; any exception yields
                // false. The socket closes at once.
                try (Socket socket = new Socket("127.0.0.1", 8080)) {
                    return true;
                } catch (Exception e) {
                    return false;
                }
            });
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(HomeFragment.class);
            long shown = System.currentTimeMillis();
            // Adds at least two seconds after the fragment step: with shown = 1000, the condition
            // first holds once the clock passes 3000.
            await(() -> System.currentTimeMillis() > shown + 2000);
            View root = activity.getWindow().getDecorView();
            print(root);
            try (FileOutputStream png = new FileOutputStream("target/home.png")) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                System.out.println("screenshot: target/home.png");
            } catch (Throwable e) {
                System.out.println("no screenshot here: " + e);
            }
        } finally {
            // Runs even if a wait or the activity setup throws, so the server process is not left
            // running.
            server.destroy();
        }
    }

    private static void print(View view) {
        // Returns before the children too, so a hidden group's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // The instanceof check sits in the loop condition, so a plain view gets no iterations.
        // Children are visited depth-first in order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
