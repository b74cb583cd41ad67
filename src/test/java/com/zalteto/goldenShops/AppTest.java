/*
 * Base for the Robolectric tests: each test gets a fresh MockWebServer, points the API at it
 * through the goldenShops.api property, and stores a token before MainActivity starts. Answers are
 * queued with answer before the action that makes the call, because the server replies in order.
 * request pops the recorded requests in arrival order to check path and body. The await helpers
 * run the main looper until a condition, a fragment or a toast shows up.
 */
package com.zalteto.goldenShops;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalteto.goldenShops.Activity.MainActivity;
import com.zalteto.goldenShops.DataBase.mSharedPreferences;
import com.zalteto.goldenShops.Fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The app as a user meets it: MainActivity against a MockWebServer that answers home.json first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The \A delimiter matches only at the start of input, so next returns the whole resource as
     * one string.
     */
    static final String HOME = new Scanner(AppTest.class.getResourceAsStream("/home.json"), "UTF-8").useDelimiter("\\A").next();

    final MockWebServer server = new MockWebServer();
    final mSharedPreferences preferences = new mSharedPreferences();
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // This must come before any activity starts, since ApiClient reads the property each time
        // it builds Retrofit.
        System.setProperty("goldenShops.api", server.url("/").toString());
        // Tests of the signed-out case overwrite this with an empty token before start.
        signIn("token-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    void signIn(String token) {
        preferences.setToken(RuntimeEnvironment.getApplication(), token);
    }

    void answer(String msg, String data) {
        // msg and data are spliced in raw, so data must already be JSON text, such as null or an
        // array.
        answer(200, "{\"status\": true, \"msg\": \"" + msg + "\", \"data\": " + data + "}");
    }

    void answer(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    /** Starts the app on home.json with each pair of strings replaced. */
    HomeFragment start(String... replace) {
        String home = HOME;
        for (int i = 0; i < replace.length; i += 2) {
            // Pairs apply in order to the running text, so a later pair sees earlier changes; an
            // odd count throws on the last index.
            home = home.replace(replace[i], replace[i + 1]);
        }
        answer("", "{\"homePageLookUp\": {\"homeModel\": " + home + "}}");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return await(HomeFragment.class);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    void await(BooleanSupplier condition) {
        // At most 1000 rounds of a looper idle plus a 10 ms sleep, about 10 s in all; the sleep
        // lets network threads post their answers to the main looper.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1000) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    <T extends Fragment> T await(Class<T> type) {
        // R.id.home holds the current screen, so waiting for its fragment type follows navigation.
        await(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.home)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.home));
    }

    void awaitToast(String text) {
        // Only the latest toast counts, so an older match is missed once another toast has shown.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The body of the next request, which goes to path. */
    String request(String path) throws InterruptedException {
        // takeRequest blocks with no timeout, so asking for a request the app never sends hangs
        // the test.
        okhttp3.mockwebserver.RecordedRequest request = server.takeRequest();
        assertEquals("/" + path, request.getPath());
        return request.getBody().readUtf8();
    }

    void enter(String text) {
        EditText search = view(R.id.ed_search);
        search.setText(text);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The laid-out row at position of a list, once the list has it. */
    View row(int listId, int position) {
        RecyclerView list = view(listId);
        await(() -> list.getAdapter().getItemCount() > position);
        // A fixed measure and layout make the list create its rows, so findViewByPosition can
        // return them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
