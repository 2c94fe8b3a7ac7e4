/*
 * Robolectric tests for the category screens reached from the navigation drawer: tabs, grid,
 * horizontal row and exams. setUp loads one small database with two roots, GKGS and Exams, each
 * holding Category entries and data records keyed by category name. Each test opens a drawer
 * entry, waits for a text with shown and climbs to its list row with row. It then checks the
 * Intent that a tap starts. The last test walks every drawer screen and tab to check that
 * FirebaseRecyclerAdapter listeners stop when rows rebind and when a screen is left.
 */
package in.software.suraj.hpgk;

import static in.software.suraj.hpgk.TestSupport.find;
import static in.software.suraj.hpgk.TestSupport.layout;
import static in.software.suraj.hpgk.TestSupport.open;
import static in.software.suraj.hpgk.TestSupport.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * These links are never fetched; the tests only compare them with the extras of the intents
     * the taps start.
     */
    private static final String PDF = "http://127.0.0.1:9/atoms.pdf";
    private static final String QUIZ = "http://127.0.0.1:9/mock.json";

    @Before
    public void setUp() throws Exception {
        // GKGS/Category holds four categories in key order c1 to c4: History, Science, Maths and
        // Art. GKGS/data has records only for History (Harappa) and Science (Atoms), so the Maths
        // and Art rows have empty nested lists. Tag/Subjects feeds the category UI screen. Exams
        // has its own Category and data, so any page that reads Exams shows HPAS with Mock Test.
        TestSupport.database("{\"GKGS\":{"
                + "\"Category\":{\"c1\":" + category("History") + ",\"c2\":" + category("Science")
                + ",\"c3\":" + category("Maths") + ",\"c4\":" + category("Art") + "},"
                + "\"Tag\":{\"Subjects\":{\"cat-ui\":{\"t1\":" + category("Exam") + "},\"data-ui\":{\"Exam\":{\"d1\":" + record("HPAS") + "}}}},"
                + "\"data\":{\"History\":{\"h1\":" + record("Harappa", "data", "Indus cities", "date", "2026-01-05", "url", "http://127.0.0.1:9/h.png") + "},"
                + "\"Science\":{\"s1\":" + record("Atoms", "pdf", PDF) + "}}},"
                + "\"Exams\":{\"Category\":{\"e1\":" + category("HPAS") + "},"
                + "\"data\":{\"HPAS\":{\"x1\":" + record("Mock Test", "json1", QUIZ) + "}}}}");
    }

    @Test
    public void tabsShowThreeFixedPagesAndSwitchOnTap() throws Exception {
        Activity activity = open(R.id.nav_tabs);
        TabLayout tabs = activity.findViewById(R.id.ctablayout);
        ViewPager2 pager = activity.findViewById(R.id.pageholder);

        assertEquals(3, tabs.getTabCount());
        assertEquals("GKGS", tabs.getTabAt(0).getText());
        assertEquals("CA", tabs.getTabAt(1).getText());
        assertEquals("Category", tabs.getTabAt(2).getText());
        // Swiping is turned off on the pager, so the test changes page only by clicking the tab's
        // view.
        assertFalse(pager.isUserInputEnabled());
        // The GKGS page comes first, so History from GKGS/Category must appear before any tab is
        // touched.
        shown(activity, "History");

        tabs.getTabAt(2).view.performClick();
        // Time is moved forward so the pager's switch completes before currentItem is read.
        TestSupport.advance(Duration.ofSeconds(1));
        assertEquals(2, pager.getCurrentItem());
        shown(activity, "HPAS");
        // After the switch, History is gone from the laid-out tree, so the GKGS page's views have
        // left the layout and are not merely hidden behind the Category page.
        assertNull(find(layout(activity), "History"));
    }

    @Test
    public void gkgsListNestsItemsAndRoutesTaps() throws Exception {
        Activity activity = open(R.id.nav_tabs);
        FrameLayout banner = activity.findViewById(R.id.bannerContainer);
        // The tabs screen places an AdView as the first child of bannerContainer.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        View history = row(shown(activity, "History"));
        assertNotNull(find(history, "Harappa"));
        // Each category row nests only its own records: History shows Harappa but not Science's
        // Atoms.
        assertNull(find(history, "Atoms"));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarUi).getVisibility());

        // button_data_upload on a category row opens MainDataActivity for the whole category, with
        // the category name as title and the root node, here GKGS, as data_ref.
        history.findViewById(R.id.button_data_upload).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainDataActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("History", all.getStringExtra("title"));
        assertEquals("GKGS", all.getStringExtra("data_ref"));

        // Harappa has a data field, so a tap opens DetailActivity. name goes to userName, date to
        // userAge, url to userImage and data to userDetail.
        row(find(history, "Harappa")).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Harappa", detail.getStringExtra("userName"));
        assertEquals("2026-01-05", detail.getStringExtra("userAge"));
        assertEquals("http://127.0.0.1:9/h.png", detail.getStringExtra("userImage"));
        assertEquals("Indus cities", detail.getStringExtra("userDetail"));
    }

    @Test
    public void gridHasThreeColumnsAndOpensBookmarksAndPdf() throws Exception {
        Activity activity = open(R.id.nav_grid);
        View history = row(shown(activity, "History"));
        View science = row(shown(activity, "Science"));
        View maths = row(shown(activity, "Maths"));
        View art = row(shown(activity, "Art"));
        // History, Science and Maths share one top and run left to right, while Art starts a lower
        // row: four items laid out in three columns.
        assertEquals(history.getTop(), maths.getTop());
        assertTrue(history.getLeft() < science.getLeft() && science.getLeft() < maths.getLeft());
        assertTrue(art.getTop() > history.getTop());

        // getNextStartedActivity removes the intent it returns, so each check reads the one
        // started by the tap just before it.
        activity.findViewById(R.id.bookmark_btn).performClick();
        assertEquals(BookmarkActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Atoms has only a pdf field, so its tap opens PdfViewActivity with that link as pdfUrl.
        row(shown(activity, "Atoms")).performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(PDF, pdf.getStringExtra("pdfUrl"));
    }

    @Test
    public void horizontalRowPassesDataRefToTheCategoryScreen() throws Exception {
        Activity activity = open(R.id.nav_row);
        assertTrue(((ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof AdView);
        View history = row(shown(activity, "History"));
        View science = row(shown(activity, "Science"));
        // Same top and increasing left prove a horizontal list.
        assertEquals(history.getTop(), science.getTop());
        assertTrue(history.getLeft() < science.getLeft());

        science.findViewById(R.id.button_data_upload).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainDataActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("Science", all.getStringExtra("title"));
        assertEquals("GKGS", all.getStringExtra("data_ref"));

        // Building MainDataActivity from that intent shows Science's record Atoms, so title plus
        // data_ref are enough to find GKGS/data/Science.
        shown(Robolectric.buildActivity(MainDataActivity.class, all).setup().get(), "Atoms");
    }

    @Test
    public void examsListRoutesTestItemsAndPassesItsRoot() throws Exception {
        Activity activity = open(R.id.nav_tabs);
        ((TabLayout) activity.findViewById(R.id.ctablayout)).getTabAt(2).view.performClick();
        TestSupport.advance(Duration.ofSeconds(1));
        View hpas = row(shown(activity, "HPAS"));

        hpas.findViewById(R.id.button_data_upload).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals("HPAS", all.getStringExtra("title"));
        // data_ref is Exams here, not GKGS, so a category screen passes the root of the list it
        // came from.
        assertEquals("Exams", all.getStringExtra("data_ref"));

        // Mock Test has only json1, which opens JsonTestActivity with JSON_URL and title.
        row(find(hpas, "Mock Test")).performClick();
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(JsonTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(QUIZ, test.getStringExtra("JSON_URL"));
        assertEquals("Mock Test", test.getStringExtra("title"));
    }

    @Test
    public void listsStopListeningWhenRowsRebindAndWhenTheScreenGoes() throws Exception {
        MainActivity activity = open(R.id.nav_grid);
        List<FirebaseRecyclerAdapter<?, ?>> all = new ArrayList<>();
        // Starts on the grid and, for each later drawer entry, first checks every tab of the
        // current screen and then moves on; the walk ends back on the grid.
        for (int next : new int[] {R.id.nav_row, R.id.nav_ui, R.id.nav_home, R.id.nav_tabs, R.id.nav_grid}) {
            TabLayout tabs = activity.findViewById(R.id.ctablayout);
            // With no TabLayout, tab starts at 2 so the inner loop runs once; with tabs it visits
            // all three pages.
            for (int tab = tabs == null ? 2 : 0; tab < 3; tab++) {
                if (tabs != null) {
                    tabs.getTabAt(tab).view.performClick();
                    TestSupport.advance(Duration.ofSeconds(1));
                }
                TestSupport.settle();
                List<FirebaseRecyclerAdapter<?, ?>> shown = adapters(layout(activity), new ArrayList<>());
                // notifyDataSetChanged forces every row to rebind. An adapter made for an old
                // binding must stop listening, and one still in the tree must keep listening, so
                // listening must equal membership in the rebound tree.
                shown.forEach(RecyclerView.Adapter::notifyDataSetChanged);
                List<FirebaseRecyclerAdapter<?, ?>> rebound = adapters(layout(activity), new ArrayList<>());
                // At least two adapters must be in view on every screen and tab, so the check
                // covers more than a single list.
                assertTrue(rebound.size() > 1);
                for (FirebaseRecyclerAdapter<?, ?> adapter : shown) {
                    assertEquals(rebound.contains(adapter), adapter.getSnapshots().isListening());
                }
                all.addAll(rebound);
            }
            ((NavigationView) activity.findViewById(R.id.navDrawer)).getMenu().performIdentifierAction(next, 0);
            TestSupport.settle();
            for (FirebaseRecyclerAdapter<?, ?> adapter : all) {
                assertFalse(adapter.getSnapshots().isListening());
            }
        }
    }

    /**
     * Depth-first walk that collects every FirebaseRecyclerAdapter, including those of
     * RecyclerViews nested inside rows; it fills and returns the list passed in.
     */
    private static List<FirebaseRecyclerAdapter<?, ?>> adapters(View view, List<FirebaseRecyclerAdapter<?, ?>> found) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FirebaseRecyclerAdapter) {
            found.add((FirebaseRecyclerAdapter<?, ?>) ((RecyclerView) view).getAdapter());
        }
        // The instanceof test sits in the loop condition, so a view that is not a group skips the
        // loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            adapters(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static View shown(Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        // The lambda stores the match in a one-element array because a lambda cannot assign a
        // local variable; the text doubles as the failure message.
        assertTrue(text, TestSupport.waitFor(() -> (found[0] = find(layout(activity), text)) != null));
        return found[0];
    }

    private static View row(View view) {
        // Climbs parents until it reaches a direct child of a RecyclerView; for a text in a nested
        // list, that is the innermost list's row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String category(String name) {
        // Empty image fields mean no image is requested for the test categories.
        return "{\"categoryName\":\"" + name + "\",\"categoryImage\":\"\",\"categoryImage1\":\"\"}";
    }

}
