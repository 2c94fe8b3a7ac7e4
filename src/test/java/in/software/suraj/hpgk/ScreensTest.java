/*
 * Robolectric tests that open the detail, PDF, video and audio screens and check what each one
 * shows or plays. Before every test, setUp writes a feed of two records into the database file.
 * tapInHomeFeed starts MainActivity, clicks a record's row and returns the intent the app started,
 * so DetailActivity and PdfViewActivity receive exactly the extras the home feed sends. The video
 * and audio tests build their intents by hand instead. All checks go through Robolectric shadows
 * of WebView, VideoView and MediaPlayer, so nothing is really played.
 */
package in.software.suraj.hpgk;

import static in.software.suraj.hpgk.TestSupport.find;
import static in.software.suraj.hpgk.TestSupport.layout;
import static in.software.suraj.hpgk.TestSupport.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Both URLs use a loopback port that no test serves; the tests check only the strings handed
     * on, not what would load from them.
     */
    private static final String IMAGE = "http://127.0.0.1:9/polity.png";
    /**
     * The space, question mark and ampersand make the encoded form differ from the raw URL, so the
     * viewer test can tell an encoded parameter from a pasted one.
     */
    private static final String PDF = "http://127.0.0.1:9/files/budget 2026.pdf?part=1&lang=hi";

    @Before
    public void setUp() throws Exception {
        // f1 fills name, data, date and url, and f2 fills only name and pdf; record leaves every
        // other field as an empty string.
        TestSupport.database("{\"Feeds\":{\"f1\":" + record("Polity Notes", "data", "The Constitution came into force in 1950.",
                "date", "2026-01-26", "url", IMAGE) + ",\"f2\":" + record("Budget", "pdf", PDF) + "}}");
    }

    @Test
    public void detailShowsTheTappedRecord() throws Exception {
        Activity detail = Robolectric.buildActivity(DetailActivity.class, tapInHomeFeed("Polity Notes")).setup().get();

        assertEquals("Polity Notes", text(detail, R.id.detail_name));
        assertEquals("2026-01-26", text(detail, R.id.detail_age));
        assertEquals("The Constitution came into force in 1950.", text(detail, R.id.detail_text));
        ImageView image = detail.findViewById(R.id.detail_image);
        // Glide keeps its view target on this tag. The check relies on the tag's string naming the
        // request model, so it passes only if the image was requested from IMAGE.
        assertTrue(String.valueOf(image.getTag(R.id.glide_custom_view_target_tag)).contains("[model=" + IMAGE + ","));
    }

    @Test
    public void pdfOpensInTheViewerPageWithProgressUntilLoaded() throws Exception {
        Activity pdf = Robolectric.buildActivity(PdfViewActivity.class, tapInHomeFeed("Budget")).setup().get();
        WebView web = pdf.findViewById(R.id.pdf_web_view);
        View progress = pdf.findViewById(R.id.pdf_progress_bar);

        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.contains("url=" + URLEncoder.encode(PDF, "UTF-8")));
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Robolectric's WebView loads nothing, so the test calls the screen's own WebViewClient by
        // hand to stand for the end of loading.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void videoPlaysItsUrlUnderItsTitle() {
        String url = "http://127.0.0.1:9/rivers.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoUrlActivity.class)
                .putExtra("Video_URL", url).putExtra("title", "Rivers of India");
        Activity video = Robolectric.buildActivity(VideoUrlActivity.class, intent).setup().get();

        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_view));
        assertEquals(url, player.getVideoURIString());
        // START means start() was called on the VideoView after its URI was set.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals("Rivers of India", ((Toolbar) video.findViewById(R.id.video_toolbar)).getTitle());
    }

    @Test
    public void audioPlaysItsUrlInThePlayerView() throws Exception {
        String url = "http://127.0.0.1:9/anthem.mp3";
        List<DataSource> played = new ArrayList<>();
        // The provider is asked once for each data source the MediaPlayer is given, so the list
        // records what the player was told to stream. MediaInfo(100, 0) gives a 100 ms track that
        // prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class)
                .putExtra("Audio_URL", url).putExtra("title", "National Anthem");
        Activity audio = Robolectric.buildActivity(AudioActivity.class, intent).setup().get();
        // The prepared callback reaches the view through the main looper, so settle runs it before
        // the button text is checked.
        TestSupport.settle();

        assertEquals("MediaPlayer data sources", List.of(DataSource.toDataSource(url)), played);
        // The button reads Pause only after the prepared callback has started the track.
        assertNotNull(find(audio.findViewById(R.id.jc_player_view), "Pause"));
        assertNotNull(find(audio.findViewById(R.id.jc_player_view), "National Anthem"));
    }

    private static Intent tapInHomeFeed(String name) throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-slot array lets the lambda store the view it found, because a lambda cannot assign
        // a local variable.
        View[] row = new View[1];
        assertTrue(name, TestSupport.waitFor(() -> (row[0] = find(layout(main), name)) != null));
        // The matching TextView may sit deep inside a row. Climbing to the RecyclerView's direct
        // child clicks the whole row rather than its text. The name must lie inside a
        // RecyclerView, or the climb runs past the window root.
        while (!(row[0].getParent() instanceof RecyclerView)) {
            row[0] = (View) row[0].getParent();
        }
        row[0].performClick();
        // This is null if the click started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
