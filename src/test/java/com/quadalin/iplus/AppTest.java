package com.quadalin.iplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.Parse;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.manager.RequestManager;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.manager.UserPreferences;
import com.quadalin.iplus.model.User;
import com.quadalin.iplus.ui.activity.OfferActivity;
import com.quadalin.iplus.util.IntentExtras;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Runs the app under Robolectric against a fresh stand-in server for each test class. The app's
 * singletons outlive a test in one run, so each test ends by resetting them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0);
        System.setProperty("iplus.server", server.url());
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void resetSingletons() throws Exception {
        // Parse can be initialized once only: undo it as Parse.destroy does, without its queue,
        // which needs a network listener that Robolectric lacks
        clear(Parse.class, "eventuallyQueue");
        Object corePlugins = call(Class.forName("com.parse.ParseCorePlugins"), null, "getInstance");
        call(corePlugins.getClass(), corePlugins, "reset");
        call(Class.forName("com.parse.ParsePlugins"), null, "reset");
        // Requests still running would answer into the next test
        RequestManager.getInstance().reset();
        for (Class<?> type : new Class<?>[] {ApiResponseParser.class, Navigator.class, RequestManager.class,
                SessionManager.class, UserPreferences.class}) {
            clear(type, "instance");
        }
        clear(EventBus.class, "defaultInstance");
        clear(Picasso.class, "singleton");
    }

    private static Object call(Class<?> type, Object target, String name) throws Exception {
        Method method = type.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(target);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Logs in at the server and keeps the session as the app does after its start. The user's
     * connected accounts arrive when the main screen opens.
     */
    protected static User signIn(String email, String password) throws Exception {
        String token = new JSONObject(call("POST", "api/sessions", null,
                "email=" + email + "&password=" + password)).getString("data");
        SessionManager.getInstance().saveAuthToken(context(), new JSONObject().put("data", token));
        User user = new User(new JSONObject(call("GET", "api/users/me", token, null)));
        SessionManager.getInstance().setUser(user);
        return user;
    }

    private static String call(String method, String path, String token, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Starts a screen as Navigator does, with its extras in the nested bundle.
     */
    protected static <T extends Activity> T start(Class<T> type, Bundle extras) {
        Intent intent = new Intent(context(), type).putExtra("bundle_key", extras);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Opens Ana's accepted offer and taps the button of one of its components, as the user does.
     */
    protected static Activity openComponent(int position) {
        OfferActivity offer = start(OfferActivity.class, IntentExtras.createOfferBundle("11"));
        ViewGroup buttons = (ViewGroup) offer.findViewById(R.id.offer_status_accepted);
        waitFor(() -> buttons.getChildCount() == 3);
        buttons.getChildAt(position).performClick();
        Intent intent = started(offer);
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the activity to start another screen and returns its intent.
     */
    protected static Intent started(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static JSONObject record(String list, String id) {
        JSONArray items = server.data().optJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            if (items.optJSONObject(i).optString("id").equals(id)) {
                return items.optJSONObject(i);
            }
        }
        return null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Lets the main looper and the clock run until the condition holds, as answers from the
     * server arrive on other threads.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
