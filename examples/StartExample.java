/*
 * Runs the app's start as a JUnit test under Robolectric, which main can also launch from a
 * command line. The test sets App.BASE_URL, builds the splash, pumps the main looper until the
 * splash finishes, then builds the activity the splash started. It prints each screen's visible
 * text by walking its view tree depth first.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import com.alrotia.dadhapharma.productlist.App;
import com.alrotia.dadhapharma.productlist.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/**
 * Starts the app as a person would: the backend stand-in on this machine, then the launcher,
 * SplashActivity, under Robolectric (the Android host here). The host's part is to start the
 * activity the launcher asks for; the example then prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    public static void main(String[] args) {
        // Runs this class's tests in the same process; the runner annotation still applies, so
        // Robolectric sets up the Android environment.
        Result result = JUnitCore.runClasses(StartExample.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit status is 0 only when every test passed, so a script can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        BackendStandIn backend = BackendStandIn.start(0);
        // Set before any activity is built, so the first ApiClient.get() builds its client on the
        // backend's address instead of the default.
        App.BASE_URL = backend.baseUrl();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        // Sleeping gives work off the main thread time to finish; idling then runs whatever it
        // posted to the main looper, where the splash decides to finish.
        while (!splash.isFinishing()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The intent the splash passed to startActivity; Robolectric records it rather than
        // launching anything.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity landed = Robolectric.buildActivity(classOf(next), next).setup().get();
        // The next frames: data binding shows its values on a frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(landed);
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Needs an explicit intent, because the class comes from the component's name; a name
            // that does not load becomes an IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Invisible and gone views are skipped together with their whole subtree, since the
        // recursion below is never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint; an empty field whose hint is Mobile prints as [Mobile], and a
            // view with neither prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println((view instanceof EditText ? "  field: " : "  ") + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
