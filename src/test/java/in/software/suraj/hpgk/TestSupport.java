/*
 * Helpers the Robolectric tests share for setting up data and driving the UI thread. database
 * writes a JSON tree to a temp file and names that file in a system property, and record builds
 * the records that go into the tree. serve runs a local JDK HTTP server, and url gives the address
 * to fetch from it. Robolectric runs the main looper only when told, so open, waitFor, settle and
 * advance idle it, polling or moving its clock so that posted work and results from other threads
 * get delivered; layout and find then let tests reach views by their text.
 */
package in.software.suraj.hpgk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/** What the tests share: the database stand-in's data, a local HTTP server and the main looper. */
final class TestSupport {

    /**
     * record writes every one of these fields in this order, and a field with no given value
     * becomes an empty string.
     */
    private static final String[] FIELDS = {"dataId", "name", "date", "data", "url", "url1", "pdf",
            "pdf1", "pdf2", "json", "json1", "tag", "tag1", "tag2", "video", "audio"};

    private TestSupport() {
    }

    /** Points the database stand-in at a new file holding this JSON tree. */
    static void database(String json) throws Exception {
        // Each call writes a fresh file and repoints the property, so the last call made before an
        // activity starts decides its data.
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.json", file.getAbsolutePath());
    }

    /** Starts MainActivity and taps this item of its drawer, as a user opens a screen. */
    static MainActivity open(int item) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.navDrawer)).getMenu().performIdentifierAction(item, 0);
        // Idling runs whatever the menu action posted, such as the new screen's setup, before the
        // caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Serves body as JSON at every path on 127.0.0.1; returns the base URL. Stop it with stop(0). */
    static HttpServer serve(String body) throws Exception {
        // A latch with count zero is already open, so await returns at once.
        return serve(body, new CountDownLatch(0));
    }

    /** As serve(body), but each answer waits until the gate opens. */
    static HttpServer serve(String body, CountDownLatch gate) throws Exception {
        // Port 0 lets the system choose a free port, which url then reads back; a backlog of 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // Each request blocks its handler thread here until the test counts the gate down.
                // An interrupt ends the wait early, restores the flag and still answers.
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length given is the byte count of the UTF-8 body, not its character count, so
            // non-ASCII text is sent whole.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    static String url(HttpServer server) {
        // The context at "/" answers every path alike, so /quiz.json serves only as a plausible
        // file name.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/quiz.json";
    }

    /** Lets MediaPlayer.create work on the host, as the quiz screens need for their sounds. */
    static void sounds() {
        // ShadowMediaPlayer needs a MediaInfo for each data source. This gives every source a 100
        // ms track with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Runs the main looper until the condition holds, for at most about five seconds. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop makes 250 tries with 20 ms sleeps, about five seconds plus idle time. The
        // condition is checked after each idle, and a timeout returns false rather than throwing,
        // so callers assert on the result.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The sleep gives other threads, such as the HTTP server's, time to post their results
            // to the main looper.
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the main looper a little, for work that has nothing to wait on. */
    static void settle() throws InterruptedException {
        // The loop idles ten times with 20 ms sleeps, about 200 ms in all, with no condition to
        // end it early.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A database record (CategoryTwo) with every field the app reads: name, then field/value pairs. */
    static String record(String name, String... values) {
        StringBuilder json = new StringBuilder();
        for (String field : FIELDS) {
            // The name argument fills "name", but a later "name" pair in values overrides it, as
            // the last matching pair wins. Keys not in FIELDS are ignored. Values go in without
            // escaping, so they must hold no quotes or backslashes. For example, record("Budget",
            // "pdf", PDF) gives name Budget, pdf the URL and fourteen empty fields.
            String value = field.equals("name") ? name : "";
            for (int i = 0; i < values.length; i += 2) {
                if (values[i].equals(field)) {
                    value = values[i + 1];
                }
            }
            // An empty builder means this is the first field, so it opens the object with a brace
            // instead of a comma.
            json.append(json.length() == 0 ? "{" : ",").append('"').append(field).append("\":\"")
                    .append(value).append('"');
        }
        return json.append('}').toString();
    }

    /** Lays the screen out at 480x800, so that lists bind their rows. */
    static View layout(Activity activity) {
        // Measuring and laying out at a fixed 480x800 gives RecyclerViews a size, so they create
        // and bind rows that find can then reach.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return root;
    }

    /** The shown TextView under view with exactly this text, or null. */
    static View find(View view, String text) {
        // Hidden views and their whole subtree are skipped; isShown is also false for a view whose
        // parent is hidden or that is not attached.
        if (!view.isShown()) {
            return null;
        }
        // The text must match exactly. The search is depth first in child order, and the first
        // match is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Moves the main looper's clock on, for the screens' count-downs. */
    static void advance(Duration duration) {
        // idleFor moves the looper's clock forward and runs every task that falls due along the
        // way, so timers fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
