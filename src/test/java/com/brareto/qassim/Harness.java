package com.brareto.qassim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;

import com.brareto.qassim.Models.RegisterResponse;
import com.brareto.qassim.Network.RetroWeb;
import com.brareto.qassim.Network.ServicesApi;
import com.brareto.qassim.Pereferences.SharedPrefManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the API stand-in on loopback, screen launch, and waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    /**
     * Static, so one server and one port serve every test in the JVM; the per-test reset is what
     * keeps data added by one test out of the next.
     */
    protected static ApiServer server;
    protected static final String PROVIDER = "0500000001", PROVIDER_PASS = "provider123";
    protected static final String CUSTOMER = "0500000002", CUSTOMER_PASS = "customer123";

    @Before
    public void startServer() {
        // The device installs the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brareto.qassim.com.squareup.picasso");
        // Only the first test starts the server; the base URL is built from `getPort()`, not from
        // the 0 passed in.
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("qassim.api.url", "http://127.0.0.1:" + server.getPort() + "/");
        } else {
            // Later tests reuse the running server and clear its state, so seeded counts such as
            // one review or one complaint hold again at the start of each test.
            server.reset();
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static ServicesApi api() {
        return RetroWeb.getQassimRetrofit().create(ServicesApi.class);
    }

    /** Signs in through the API, and stores the user as the sign-in screens do. */
    protected static void signIn(String phone, String password) throws Exception {
        // `body()` is read without a status check, so a refused sign-in ends in a
        // NullPointerException on the next line rather than an assertion.
        RegisterResponse r = api().signIn(phone, password, "device", "android", "en").execute().body();
        SharedPrefManager prefs = new SharedPrefManager(context());
        prefs.setUserData(r.getData());
        prefs.setLoginStatus(true);
    }

    protected static String token() {
        // Built from the user stored by the last `signIn` call, so after signing in as a second
        // user it carries that user's token.
        return "Bearer " + new SharedPrefManager(context()).getUserData().getJwt_token();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(context(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // `setup()` takes the activity through its start-up lifecycle; the `idle` after it runs
        // work the screen posted, but not network answers still on their way.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (a Retrofit callback has landed), or fails. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Polls about every 15 ms for up to 15 seconds. Each pass runs queued main-thread tasks so
        // a delivered callback gets a chance to change the state. The last `idle` flushes work the
        // callback itself posted.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so callers reset `ShadowToast` first when the same
        // text may already be showing from an earlier step.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void waitForRows(RecyclerView list, int count) {
        // The adapter can still be null before the first answer arrives. The count is a lower
        // bound, so callers needing an exact size assert it afterwards.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        // Clicking idles the looper so listener work posted to it has run before the test checks
        // the screen, while `type` only sets text.
        a.findViewById(id).performClick();
        idle();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Pulls the list down as a user does: the spinner shows and the screen's refresh listener runs. */
    protected static void pullToRefresh(SwipeRefreshLayout swipe) {
        try {
            // The listener is a private field read by reflection; the spinner is switched on first
            // so tests can check it goes off when the refresh fails.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field becomes a test failure rather than a skipped refresh.
            throw new AssertionError(e);
        }
        idle();
    }
}
