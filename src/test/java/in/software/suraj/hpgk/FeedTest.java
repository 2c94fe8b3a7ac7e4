/*
 * Robolectric tests for the feed screens: the CA tab, the home feed, MainDataActivity and
 * MainDataActivity2. Each test builds its own database as JSON text with obj, rec and chip, and
 * polls with waitFor until texts lists the expected rows. It taps rows found by row and reads the
 * started intent through next, which also checks the target screen. Several tests check that
 * FirebaseRecyclerAdapter snapshots stop listening when a chip filter replaces the adapter or when
 * the screen stops.
 */
package in.software.suraj.hpgk;

import static in.software.suraj.hpgk.TestSupport.advance;
import static in.software.suraj.hpgk.TestSupport.find;
import static in.software.suraj.hpgk.TestSupport.layout;
import static in.software.suraj.hpgk.TestSupport.open;
import static in.software.suraj.hpgk.TestSupport.record;
import static in.software.suraj.hpgk.TestSupport.database;
import static in.software.suraj.hpgk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Test
    public void caFeedFiltersByChipAndOpensRecords() throws Exception {
        // CA holds Gamma, tagged Polity with a pdf, and Delta, tagged Economy with body text;
        // CA-UI holds the two chips.
        database(obj("CA", obj("g", rec("Gamma", "tag", "Polity", "pdf", "http://127.0.0.1:9/g.pdf"),
                        "d", rec("Delta", "tag", "Economy", "data", "Delta text")),
                "CA-UI", obj("u1", chip("Polity"), "u2", chip("Economy"))));
        MainActivity activity = open(R.id.nav_tabs);
        ((TabLayout) activity.findViewById(R.id.ctablayout)).getTabAt(1).view.performClick();
        advance(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView chips = activity.findViewById(R.id.rv_tag);

        // The order Delta then Gamma follows the keys, d before g, and not the order in which they
        // were written.
        assertTrue(waitFor(() -> texts(activity, list, R.id.data_name).equals(List.of("Delta", "Gamma"))));
        assertTrue(waitFor(() -> texts(activity, chips, R.id.ui_name).size() == 2));
        // The Economy chip keeps only Delta, the record whose tag is Economy.
        row(chips, "Economy").performClick();
        assertTrue(waitFor(() -> texts(activity, list, R.id.data_name).equals(List.of("Delta"))));
        row(list, "Delta").performClick();
        assertEquals("Delta text", next(activity, DetailActivity.class).getStringExtra("userDetail"));

        // tv_all_feeds drops the filter and brings both records back.
        activity.findViewById(R.id.tv_all_feeds).performClick();
        assertTrue(waitFor(() -> texts(activity, list, R.id.data_name).equals(List.of("Delta", "Gamma"))));
        // Gamma has a pdf and no data, so its tap opens PdfViewActivity.
        row(list, "Gamma").performClick();
        assertEquals("http://127.0.0.1:9/g.pdf", next(activity, PdfViewActivity.class).getStringExtra("pdfUrl"));
    }

    @Test
    public void mainDataListsCategoryRecordsAndFiltersByChip() throws Exception {
        // Records sit under GKGS/data/History and chips under GKGS/UI/History, so MainDataActivity
        // builds both paths from data_ref and title.
        database(obj("GKGS", obj("data", obj("History", obj(
                        "r1", rec("Ashoka", "tag", "Ancient", "data", "Maurya"),
                        "r2", rec("Akbar", "tag", "Medieval", "pdf", "http://127.0.0.1:9/akbar.pdf"))),
                "UI", obj("History", obj("u1", chip("Ancient"), "u2", chip("Medieval"))))));
        MainActivity main = main();
        Intent intent = new Intent(main, MainDataActivity.class)
                .putExtra("title", "History")
                .putExtra("data_ref", main.getString(R.string.database_ref));
        ActivityController<MainDataActivity> screen = Robolectric.buildActivity(MainDataActivity.class, intent).setup();
        MainDataActivity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView chips = activity.findViewById(R.id.recyclerViewUi);

        assertEquals("History", activity.getSupportActionBar().getTitle());
        assertTrue(waitFor(() -> texts(activity, list, R.id.data_name).equals(List.of("Ashoka", "Akbar"))));
        assertTrue(waitFor(() -> texts(activity, chips, R.id.ui_name).size() == 2));
        // ui1, the control that clears the chip filter, is shown beside the chips.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ui1).getVisibility());
        // The unfiltered adapter is kept so the test can prove that choosing a chip stops its
        // listener and does not leave it running beside the filtered one.
        RecyclerView.Adapter<?> unfiltered = list.getAdapter();
        row(chips, "Medieval").performClick();
        assertFalse(listening(unfiltered));
        // The Medieval chip keeps only Akbar, whose tag is Medieval.
        assertTrue(waitFor(() -> texts(activity, list, R.id.data_name).equals(List.of("Akbar"))));
        row(list, "Akbar").performClick();
        assertEquals("http://127.0.0.1:9/akbar.pdf", next(activity, PdfViewActivity.class).getStringExtra("pdfUrl"));

        activity.findViewById(R.id.ui1).performClick();
        assertTrue(waitFor(() -> texts(activity, list, R.id.data_name).equals(List.of("Ashoka", "Akbar"))));
        row(list, "Ashoka").performClick();
        assertEquals("Maurya", next(activity, DetailActivity.class).getStringExtra("userDetail"));
        // Pausing and stopping stops both adapters, and starting again resumes them, so listening
        // follows the activity's start and stop.
        screen.pause().stop();
        assertFalse(listening(list.getAdapter()) || listening(chips.getAdapter()));
        screen.start();
        assertTrue(listening(list.getAdapter()) && listening(chips.getAdapter()));
    }

    @Test
    public void mainData2FromCategoryUiListsTaggedRecordsAndPlaysMedia() throws Exception {
        // Tag/Subjects/cat-ui has the category Exam, and data-ui/Exam holds HPAS. data/Subjects
        // holds three records: two with tag1 HPAS and one with tag1 HPPSC.
        database(obj("GKGS", obj(
                "Tag", obj("Subjects", obj(
                        "cat-ui", obj("c1", "{\"categoryName\":\"Exam\",\"categoryImage\":\"\",\"categoryImage1\":\"\"}"),
                        "data-ui", obj("Exam", obj("d1", rec("HPAS"))))),
                "data", obj("Subjects", obj(
                        "a", rec("Lecture", "tag", "Video", "tag1", "HPAS", "video", "http://127.0.0.1:9/v.mp4"),
                        "b", rec("Podcast", "tag", "Audio", "tag1", "HPAS", "audio", "http://127.0.0.1:9/a.mp3"),
                        "c", rec("Elsewhere", "tag", "Video", "tag1", "HPPSC", "video", "http://127.0.0.1:9/x.mp4"))))));
        MainActivity main = open(R.id.nav_ui);
        RecyclerView categories = main.findViewById(R.id.recyclerView0);
        assertTrue(waitFor(() -> texts(main, categories, R.id.category_name).equals(List.of("Exam"))));
        // Rows on the category UI screen hide their open-all button.
        assertEquals(View.GONE, row(categories, "Exam").findViewById(R.id.button_data_upload).getVisibility());
        RecyclerView items = row(categories, "Exam").findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> texts(main, items, R.id.data_name).equals(List.of("HPAS"))));
        row(items, "HPAS").performClick();
        // The intent that the HPAS tap started is reused to build MainDataActivity2, so the test
        // uses exactly the extras the app passes.
        Intent intent = next(main, MainDataActivity2.class);

        ActivityController<MainDataActivity2> screen = Robolectric.buildActivity(MainDataActivity2.class, intent).setup();
        MainDataActivity2 activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("HPAS", activity.getSupportActionBar().getTitle());
        // Only the records whose tag1 is HPAS are listed, Lecture and Podcast; Elsewhere, with
        // HPPSC, is left out.
        assertTrue(waitFor(() -> texts(activity, list, R.id.data_name).equals(List.of("Lecture", "Podcast"))));

        // A video field opens VideoUrlActivity with Video_URL and title; an audio field opens
        // AudioActivity with Audio_URL and title.
        row(list, "Lecture").performClick();
        Intent video = next(activity, VideoUrlActivity.class);
        assertEquals("http://127.0.0.1:9/v.mp4", video.getStringExtra("Video_URL"));
        assertEquals("Lecture", video.getStringExtra("title"));
        row(list, "Podcast").performClick();
        Intent audio = next(activity, AudioActivity.class);
        assertEquals("http://127.0.0.1:9/a.mp3", audio.getStringExtra("Audio_URL"));
        assertEquals("Podcast", audio.getStringExtra("title"));
        // After destroy, the list adapter must no longer listen.
        screen.pause().stop().destroy();
        assertFalse(listening(list.getAdapter()));
    }

    @Test
    public void recordFieldsRouteToTheirScreens() throws Exception {
        // Six records, each testing one route: data alone, three pdf fields, json with the Quiz
        // tag, json with the Pointer tag, json1, and no content field.
        database(obj("Feeds", obj(
                "r1", rec("Text", "data", "Body"),
                "r2", rec("Pdfs", "pdf", "p0", "pdf1", "p1", "pdf2", "p2"),
                "r3", rec("Practice", "tag", "Quiz", "json", "j-quiz"),
                "r4", rec("Answers", "tag", "Pointer", "json", "j-pointer"),
                "r5", rec("Mock", "json1", "j-test"),
                "r6", rec("Empty"))));
        MainActivity activity = main();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> texts(activity, list, R.id.data_name).size() == 6));

        row(list, "Text").performClick();
        assertEquals("Body", next(activity, DetailActivity.class).getStringExtra("userDetail"));
        row(list, "Pdfs").performClick();
        // The three pdf fields start three PdfViewActivity intents in no fixed order, so the links
        // are sorted before the comparison.
        List<String> pdfs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            pdfs.add(next(activity, PdfViewActivity.class).getStringExtra("pdfUrl"));
        }
        Collections.sort(pdfs);
        assertEquals(List.of("p0", "p1", "p2"), pdfs);
        // Exactly three were started; the queue is now empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(list, "Practice").performClick();
        // json with the Quiz tag opens JsonPracticeActivity, json with the Pointer tag opens
        // JsonRecyclerActivity, and json1 opens JsonTestActivity.
        Intent practice = next(activity, JsonPracticeActivity.class);
        assertEquals("j-quiz", practice.getStringExtra("JSON_URL"));
        assertEquals("Practice", practice.getStringExtra("title"));
        row(list, "Answers").performClick();
        assertEquals("j-pointer", next(activity, JsonRecyclerActivity.class).getStringExtra("JSON_URL"));
        row(list, "Mock").performClick();
        assertEquals("j-test", next(activity, JsonTestActivity.class).getStringExtra("JSON_URL"));
        // A record with only dataId, name and date starts nothing.
        row(list, "Empty").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeFeedChipFiltersAndAllFeedsResets() throws Exception {
        // Gamma has tag News and tag1 Pointer, so the chips show whether the home feed filters on
        // tag alone.
        database(obj("Feeds", obj(
                        "a", rec("Alpha", "tag", "News", "data", "Alpha text"),
                        "b", rec("Beta", "tag", "Pointer", "json", "j-beta"),
                        "c", rec("Gamma", "tag", "News", "tag1", "Pointer", "json1", "j-gamma")),
                "Feeds-UI", obj("u1", chip("News"), "u2", chip("Pointer"))));
        MainActivity activity = main();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView chips = activity.findViewById(R.id.rv_tag);
        assertTrue(waitFor(() -> texts(activity, list, R.id.data_name).size() == 3
                && texts(activity, chips, R.id.ui_name).size() == 2));

        RecyclerView.Adapter<?> unfiltered = list.getAdapter();
        // The Pointer chip keeps only Beta, even though Gamma's tag1 is Pointer, so the home feed
        // matches the tag field only.
        row(chips, "Pointer").performClick();
        assertFalse(listening(unfiltered));
        assertTrue(waitFor(() -> texts(activity, list, R.id.data_name).equals(List.of("Beta"))));
        row(list, "Beta").performClick();
        assertEquals("j-beta", next(activity, JsonRecyclerActivity.class).getStringExtra("JSON_URL"));

        row(chips, "News").performClick();
        // The News chip keeps Alpha and Gamma, whose tag is News.
        assertTrue(waitFor(() -> texts(activity, list, R.id.data_name).equals(List.of("Alpha", "Gamma"))));
        row(list, "Gamma").performClick();
        // Gamma has json1, so its tap opens JsonTestActivity.
        assertEquals("j-gamma", next(activity, JsonTestActivity.class).getStringExtra("JSON_URL"));

        activity.findViewById(R.id.tv_all_feeds).performClick();
        assertTrue(waitFor(() -> texts(activity, list, R.id.data_name).equals(List.of("Alpha", "Beta", "Gamma"))));
    }

    @Test
    public void mainData2MatchesTheFieldNamedByCatUiName() throws Exception {
        // Each record has X in exactly one of tag, tag1 and tag2, so the record that matches shows
        // which field catUiName picked.
        database(obj("GKGS", obj("data", obj("Subjects", obj(
                "t0", rec("ByTopic", "tag", "X", "tag1", "Y", "tag2", "Y"),
                "t1", rec("ByExam", "tag", "Y", "tag1", "X", "tag2", "Y"),
                "t2", rec("ByYear", "tag", "Y", "tag1", "Y", "tag2", "X"))))));
        // Maps each resource to the record expected when catUiName carries it: tag0 picks the tag
        // field (ByTopic), tag1 picks tag1 (ByExam) and tag2 picks tag2 (ByYear).
        Map<Integer, String> expected = Map.of(R.string.tag0, "ByTopic", R.string.tag1, "ByExam", R.string.tag2, "ByYear");
        MainActivity main = main();
        for (Map.Entry<Integer, String> e : expected.entrySet()) {
            // The records sit under GKGS/data/Subjects, so the database_ref and title resources
            // must name those nodes for any row to appear.
            Intent intent = new Intent(main, MainDataActivity2.class)
                    .putExtra("database_ref", main.getString(R.string.database_ref))
                    .putExtra("title", main.getString(R.string.title))
                    .putExtra("catUiName", main.getString(e.getKey()))
                    .putExtra("tag", "X");
            MainDataActivity2 activity = Robolectric.buildActivity(MainDataActivity2.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertTrue(e.getValue(), waitFor(() -> texts(activity, list, R.id.data_name).equals(List.of(e.getValue()))));
        }
    }

    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears any intents that MainActivity started on its own, so next reads only the intents
        // started by the test's taps.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static boolean listening(RecyclerView.Adapter<?> adapter) {
        return ((FirebaseRecyclerAdapter<?, ?>) adapter).getSnapshots().isListening();
    }

    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Comparing the class name, or null when nothing started, turns a missing launch into a
        // clear assertion failure and not a NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> texts(Activity activity, RecyclerView list, int id) {
        // Lays out first so the children show the latest data; only rows currently attached are
        // read, in screen order.
        layout(activity);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String rec(String name, String... fields) {
        // Puts dataId equal to the name and a fixed date in front of the caller's field pairs;
        // rec("Delta", "tag", "Economy") passes dataId, Delta, date, its value, tag, Economy to
        // record.
        List<String> values = new ArrayList<>(List.of("dataId", name, "date", "2024-01-01"));
        values.addAll(List.of(fields));
        return record(name, values.toArray(new String[0]));
    }

    private static String chip(String name) {
        return "{\"name\":\"" + name + "\",\"url\":\"\",\"url1\":\"\"}";
    }

    /**
     * Joins alternating keys and ready-made JSON values into one object. Values are not quoted, so
     * each must already be JSON: obj("u1", chip("News")) gives {"u1":{...}}. An odd number of
     * arguments throws ArrayIndexOutOfBoundsException.
     */
    private static String obj(String... keysAndJson) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndJson.length; i += 2) {
            json.append(i == 0 ? "" : ",").append('"').append(keysAndJson[i]).append("\":").append(keysAndJson[i + 1]);
        }
        return json.append('}').toString();
    }
}
