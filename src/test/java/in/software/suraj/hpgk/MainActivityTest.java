/*
 * Robolectric tests drive MainActivity through its toolbar toggle, navigation drawer, toolbar
 * menu, home feed list and connectivity dialog. Before each test, data seeds TestSupport's
 * database with one feed record and one Feeds-UI entry, so the home list has a known title to look
 * for. The drawer only animates when the window is drawn, so slide keeps drawing frames until a
 * condition holds. Connectivity is faked by swapping the shadow ConnectivityManager's active
 * network info and then broadcasting CONNECTIVITY_ACTION. The helpers at the end count the
 * registered network receivers and find the toolbar's drawer toggle.
 */
package in.software.suraj.hpgk;

import static in.software.suraj.hpgk.TestSupport.find;
import static in.software.suraj.hpgk.TestSupport.layout;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import in.software.suraj.hpgk.Utility.NetworkChangeListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Feed record with every field present, most of them empty strings; its name is the text the
     * start test waits for in the home list.
     */
    private static final String FEED = "{\"dataId\":\"1\",\"name\":\"Panchayati Raj Notes\","
            + "\"date\":\"2026-12-01\",\"data\":\"Three tiers.\",\"url\":\"\",\"url1\":\"\",\"pdf\":\"\","
            + "\"pdf1\":\"\",\"pdf2\":\"\",\"json\":\"\",\"json1\":\"\",\"tag\":\"Polity\",\"tag1\":\"Notes\","
            + "\"tag2\":\"2026\",\"video\":\"\",\"audio\":\"\"}";

    /**
     * Runs before every test, so each MainActivity starts against the same data: the record sits
     * under Feeds/f1 and a single entry under Feeds-UI/u1.
     */
    @Before
    public void data() throws Exception {
        TestSupport.database("{\"Feeds\":{\"f1\":" + FEED + "},"
                + "\"Feeds-UI\":{\"u1\":{\"name\":\"Polity\",\"url\":\"\",\"url1\":\"\"}}}");
    }

    @Test
    public void startShowsHomeFeedAsksPermissionAndWatchesNetwork() throws Exception {
        // System.out is swapped for a buffer during setup so the test can check what startup
        // prints; autoflush (true) pushes each println into the buffer at once.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        ActivityController<MainActivity> controller;
        try {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            TestSupport.settle();
        } finally {
            // Restored in finally so a failing setup cannot leave System.out pointing at the
            // buffer for later tests.
            System.setOut(out);
        }
        MainActivity activity = controller.get();
        // Forces a measure and layout pass so the toolbar's children exist with sizes before the
        // toggle is searched for and clicked.
        layout(activity);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        // The navigation icon is the drawable instance that navigationButton compares against to
        // find the toggle button.
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        navigationButton(toolbar).performClick();
        // The click only starts the drawer animation; slide draws frames until the drawer reports
        // open, or gives up after 100 frames.
        assertTrue(slide(activity, () -> drawer.isDrawerOpen(GravityCompat.START)));

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof BlankFragment3);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The feed arrives asynchronously, so each poll lays the activity out again to bind newly
        // arrived rows before find searches the list.
        assertTrue(TestSupport.waitFor(() -> {
            layout(activity);
            return find(list, "Panchayati Raj Notes") != null;
        }));

        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Startup tries to fetch a messaging token, and under the test runner that fetch fails and
        // prints this message, which is why stdout was captured.
        assertTrue(printed.toString().contains("Fetching FCM registration token failed"));

        // While started, exactly one NetworkChangeListener is registered for CONNECTIVITY_ACTION;
        // stopping the controller must unregister it, taking the count to 0.
        assertEquals(1, networkReceivers());
        controller.stop();
        assertEquals(0, networkReceivers());
    }

    @Test
    public void drawerItemsOpenTheirLinksAndCloseTheDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navDrawer = activity.findViewById(R.id.navDrawer);
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        layout(activity);
        // Each row holds the menu item id, the string resource holding the URI the item must open,
        // and the toast it must show; the rating row's null means no toast is expected since the
        // reset.
        Object[][] links = {
                {R.id.nav_web1, R.string.web_url1, "ExamXpress"},
                {R.id.nav_web2, R.string.web_url2, "CurrentXpress"},
                {R.id.nav_web3, R.string.web_url3, "GKGSXpress"},
                {R.id.nav_apps, R.string.playstore_link, "GooglePlay Store"},
                {R.id.nav_yt, R.string.youtube_link, "ExamXpress"},
                {R.id.nav_facebook, R.string.fb_link, "FaceBook"},
                {R.id.nav_twitter, R.string.tw_link, "Twitter"},
                {R.id.nav_tl, R.string.tg_link, "Telegram"},
                {R.id.nav_in, R.string.insta_link, "Instagram"},
                {R.id.nav_pp, R.string.privacy_policy_url, "Privacy Policy"},
                {R.id.nav_tc, R.string.terms_conditions_url, "Terms & Conditions"},
                {R.id.nav_rating, R.string.app_link, null},
        };
        for (Object[] link : links) {
            // Clearing toast history per item keeps the previous item's toast from satisfying this
            // item's check.
            ShadowToast.reset();
            // Opening without animation (false) puts the drawer fully open at once; only the close
            // after the item is animated, which is what slide waits for.
            drawer.openDrawer(GravityCompat.START, false);
            // performIdentifierAction returns true only when the item was handled.
            assertTrue(navDrawer.getMenu().performIdentifierAction((Integer) link[0], 0));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse(activity.getString((Integer) link[1])), started.getData());
            assertEquals(link[2], ShadowToast.getTextOfLatestToast());
            assertTrue(slide(activity, () -> !drawer.isDrawerOpen(GravityCompat.START)));
        }

        // Grid and home swap the fragment in frameContainer rather than start an activity, so the
        // check is on the fragment class after the drawer closes.
        Object[][] screens = {{R.id.nav_grid, BlankFragment00.class}, {R.id.nav_home, BlankFragment3.class}};
        for (Object[] screen : screens) {
            drawer.openDrawer(GravityCompat.START, false);
            assertTrue(navDrawer.getMenu().performIdentifierAction((Integer) screen[0], 0));
            assertTrue(slide(activity, () -> !drawer.isDrawerOpen(GravityCompat.START)));
            assertEquals(screen[1], activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer).getClass());
        }

        // Share starts a chooser wrapping an ACTION_SEND text intent whose subject is the app name
        // and whose text is the app link.
        assertTrue(navDrawer.getMenu().performIdentifierAction(R.id.nav_share, 0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.app_link), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bookmarksMenuItemOpensBookmarks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_lang));

        // The action_lang item starts BookmarkActivity.
        shadowOf(activity).clickMenuItem(R.id.action_lang);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void offlineShowsRetryDialogOnlineShowsNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // While online, a connectivity broadcast must not show any dialog.
        online(connectivity, true);
        connectivityChanged(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        online(connectivity, false);
        connectivityChanged(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No internet connection", shadowOf(dialog).getTitle().toString());

        // Pressing the positive button while still offline dismisses the dialog and shows a new
        // one after the looper advances, so the latest dialog is a different instance.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.advance(Duration.ofMillis(100));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        assertFalse(dialog.isShowing());
        assertTrue(again.isShowing());

        // Once online, the same button dismisses the dialog without showing another, so the latest
        // dialog is still again.
        online(connectivity, true);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.advance(Duration.ofMillis(100));
        assertFalse(again.isShowing());
        assertEquals(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Builds a Wi-Fi NetworkInfo whose detailed state and isConnected follow the flag; isAvailable
     * is true in both cases, so only the connected state tells the two apart.
     */
    private static void online(ConnectivityManager connectivity, boolean connected) {
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    /**
     * Advancing 100 ms after the broadcast lets the receiver and anything it posts to the main
     * looper run before the caller asserts.
     */
    private static void connectivityChanged(MainActivity activity) {
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.advance(Duration.ofMillis(100));
    }

    /**
     * Counts only NetworkChangeListener receivers whose filter has CONNECTIVITY_ACTION, so other
     * receivers the app registers do not change the result.
     */
    private static int networkReceivers() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<ShadowApplication.Wrapper> receivers = app.getRegisteredReceivers();
        int count = 0;
        for (ShadowApplication.Wrapper receiver : receivers) {
            if (receiver.getBroadcastReceiver() instanceof NetworkChangeListener
                    && receiver.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                count++;
            }
        }
        return count;
    }

    /** The drawer slides in computeScroll, which runs only when the window draws. */
    private static boolean slide(MainActivity activity, BooleanSupplier done) {
        // An offscreen 480 by 800 bitmap gives draw a target; nothing drawn on it is inspected.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // At most 100 frames of 16 ms, about 1.6 s of looper time, stopping early once done holds;
        // the final check returns false if the drawer never settled, so the caller's assertion
        // fails.
        for (int frame = 0; frame < 100 && !done.getAsBoolean(); frame++) {
            TestSupport.advance(Duration.ofMillis(16));
            layout(activity).draw(canvas);
        }
        return done.getAsBoolean();
    }

    /**
     * Finds the toggle by drawable identity: the toolbar child that is an ImageButton showing the
     * very instance returned by getNavigationIcon.
     */
    private static ImageButton navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return (ImageButton) child;
            }
        }
        throw new AssertionError("no drawer toggle in the toolbar");
    }

}
