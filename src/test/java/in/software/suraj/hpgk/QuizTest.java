/*
 * Robolectric tests cover the quiz screens end to end. A feed record tagged Quiz, Test or Pointer
 * opens the practice, timed test or answer list activity, which loads questions from a local
 * HttpServer started by TestSupport.serve. open hooks each activity's Volley RequestQueue by
 * reflection so a test waits until the question request has finished before it asserts. question
 * builds each question's JSON from key/value pairs and takes correctANS from ANSWERS, and option
 * uses the same map to pick the right or a wrong button by its text. Questions show only after the
 * clock is advanced three seconds, then the tests follow answering, navigation, scoring and
 * bookmarks.
 */
package in.software.suraj.hpgk;

import static in.software.suraj.hpgk.TestSupport.layout;
import static in.software.suraj.hpgk.TestSupport.advance;
import static in.software.suraj.hpgk.TestSupport.database;
import static in.software.suraj.hpgk.TestSupport.serve;
import static in.software.suraj.hpgk.TestSupport.url;
import static in.software.suraj.hpgk.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Q1 and Q2 are the only texts with entries in ANSWERS, which both feeds correctANS in
     * question and lets option tell right buttons from wrong ones.
     */
    private static final String Q1 = "Capital of Himachal?";
    private static final String Q2 = "Largest district?";
    private static final Map<String, String> ANSWERS = Map.of(Q1, "Shimla", Q2, "Lahaul");
    /**
     * Two questions; only Q1 has an explanation, which the answer list test relies on when it
     * expects Q2's explanation view to be GONE.
     */
    private static final String QUIZ = "{\"questions\":["
            + question(Q1, "Shimla is the capital.", "Manali", "Shimla", "Kullu", "Mandi") + ","
            + question(Q2, "", "Kangra", "Chamba", "Kinnaur", "Lahaul") + "]}";
    /**
     * All five option buttons; generated questions leave optionE empty, so option only considers
     * buttons that are VISIBLE.
     */
    private static final int[] OPTIONS = {R.id.question_a, R.id.question_b, R.id.question_c,
            R.id.question_d, R.id.question_e};

    @Before
    public void setUp() {
        TestSupport.sounds();
    }

    @Test
    public void practiceQuizShowsMarksAndOffersItsButtons() throws Exception {
        HttpServer server = serve(QUIZ);
        // The background URL points at the same local server; tapFeed stores it under
        // Background/Secondary/01/image1, and the test expects it both as bg_txt text and in the
        // image request Glide tagged on bg_gif.
        String bg = "http://127.0.0.1:" + server.getAddress().getPort() + "/bg.png";
        Intent intent = tapFeed(record("Polity Quiz", "Quiz", url(server), ""), bg);
        assertEquals(JsonPracticeActivity.class.getName(), intent.getComponent().getClassName());
        JsonPracticeActivity quiz = open(JsonPracticeActivity.class, intent).get();
        assertTrue(waitFor(() -> bg.equals(text(quiz, R.id.bg_txt))));
        assertTrue(new DrawableImageViewTarget(quiz.findViewById(R.id.bg_gif)).getRequest().toString().contains(bg));

        // Nothing is shown until three seconds have passed, so every quiz test advances the clock
        // before reading tv_question.
        advance(Duration.ofSeconds(3));
        assertEquals("Polity Quiz", text(quiz, R.id.title_question));
        String first = text(quiz, R.id.tv_question);
        // The screen shuffles, so the first question may be either one; membership in ANSWERS is
        // all that can be asserted.
        assertTrue(ANSWERS.containsKey(first));
        // no_indicator shows the current position (1) and no_indicator2 the number of questions
        // (2).
        assertEquals("1", text(quiz, R.id.no_indicator));
        assertEquals("2", text(quiz, R.id.no_indicator2));
        View explain = quiz.findViewById(R.id.explainAns);
        View next = quiz.findViewById(R.id.next_btn);
        assertEquals(View.GONE, explain.getVisibility());
        assertFalse(next.isEnabled());
        // Answering reveals the explanation view and enables next; before any answer, next is
        // disabled.
        option(quiz, true).performClick();
        assertEquals(View.VISIBLE, explain.getVisibility());
        assertTrue(next.isEnabled());

        // Text to speech shows tts_btn1 and speaks text that starts with the current question.
        quiz.findViewById(R.id.tts_btn).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.tts_btn1).getVisibility());
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText().startsWith(first));
        quiz.findViewById(R.id.share_btn).performClick();
        assertTrue(chosen(quiz).getStringExtra(Intent.EXTRA_TEXT).startsWith("Q.\t" + first));
        // error_btn sends a chooser wrapping a message/rfc822 intent addressed to a single
        // recipient, with the question in its body.
        quiz.findViewById(R.id.error_btn).performClick();
        Intent mail = chosen(quiz);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(first));
        quiz.findViewById(R.id.book_mark).performClick();
        assertEquals("Bookmarked...", ShadowToast.getTextOfLatestToast());

        // Next moves to the other question and hides the explanation again until it is answered.
        next.performClick();
        assertNotEquals(first, text(quiz, R.id.tv_question));
        assertEquals("2", text(quiz, R.id.no_indicator));
        assertEquals(View.GONE, explain.getVisibility());

        // Close asks for confirmation first; the positive button finishes the activity, which
        // waitFor polls for.
        quiz.findViewById(R.id.close_btn).performClick();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm Exit", shadowOf(exit).getTitle().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(quiz::isFinishing));
        server.stop(0);
    }

    @Test
    public void timedTestMovesBothWaysAndEndsOnTheScore() throws Exception {
        HttpServer server = serve(QUIZ);
        // For the Test tag the quiz URL goes in the record's json1 field, while Quiz and Pointer
        // records carry it in json.
        Intent intent = tapFeed(record("History Test", "Test", "", url(server)), "");
        assertEquals(JsonTestActivity.class.getName(), intent.getComponent().getClassName());
        JsonTestActivity test = open(JsonTestActivity.class, intent).get();
        // tv_start is shown at first and hidden once the three seconds have passed.
        assertEquals(View.VISIBLE, test.findViewById(R.id.tv_start).getVisibility());

        advance(Duration.ofSeconds(3));
        assertEquals(View.GONE, test.findViewById(R.id.tv_start).getVisibility());
        String first = text(test, R.id.tv_question);
        assertTrue(ANSWERS.containsKey(first));
        Button right = option(test, true);
        right.performClick();
        // The answered option is disabled so the answer cannot be changed.
        assertFalse(right.isEnabled());
        test.findViewById(R.id.next_btn).performClick();
        assertNotEquals(first, text(test, R.id.tv_question));
        assertEquals("2", text(test, R.id.no_indicator));
        // In the timed test share_btn steps back to the previous question, and every option stays
        // disabled because that question was already answered.
        test.findViewById(R.id.share_btn).performClick();
        assertEquals(first, text(test, R.id.tv_question));
        assertEquals("1", text(test, R.id.no_indicator));
        for (int id : OPTIONS) {
            assertFalse(test.findViewById(id).isEnabled());
        }

        // The first click returns to question 2, the second goes past the last question and opens
        // the score: 1 correct, 0 wrong, 2 total, since the unanswered question counts as neither.
        test.findViewById(R.id.next_btn).performClick();
        test.findViewById(R.id.next_btn).performClick();
        Intent score = shadowOf(test).getNextStartedActivity();
        assertEquals(JsonScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(1, score.getIntExtra("correct", -1));
        assertEquals(0, score.getIntExtra("wrong", -1));
        assertEquals(2, score.getIntExtra("total", -1));
        assertEquals(url(server), score.getStringExtra("JSON_URL"));
        assertEquals("History Test", score.getStringExtra("title"));
        server.stop(0);
    }

    @Test
    public void scoreShowsCountsChartAndLinks() throws Exception {
        // Score inputs are 3 correct, 1 wrong, 5 total, plus the quiz URL and title passed on to
        // the answer list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsonScoreActivity.class)
                .putExtra("correct", 3).putExtra("wrong", 1).putExtra("total", 5)
                .putExtra("JSON_URL", "http://127.0.0.1:1/quiz.json").putExtra("title", "Polity Quiz");
        JsonScoreActivity score = Robolectric.buildActivity(JsonScoreActivity.class, intent).setup().get();
        assertEquals("Polity Quiz", text(score, R.id.title_score));
        assertEquals("5", text(score, R.id.score_total));
        assertEquals("3", text(score, R.id.score_correct));
        assertEquals("1", text(score, R.id.score_incorrect));
        assertEquals("1", text(score, R.id.score_set_no));
        List<Float> sweeps = new ArrayList<>();
        // Subclassing Canvas records the sweep of every drawArc the chart makes instead of
        // rendering it.
        score.findViewById(R.id.pie_chart).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
                sweeps.add(sweep);
            }
        });
        // 270 and 90 are 3/4 and 1/4 of 360, from 3 correct and 1 wrong out of the 4 answered, so
        // the total of 5 does not shape the chart.
        assertEquals(List.of(270f, 90f), sweeps);

        // Share sends the app link through a chooser; home finishes the activity, and the answer
        // and reload buttons are still clicked afterwards, opening the answer list with the same
        // URL and the bookmarks screen.
        score.findViewById(R.id.score_share).performClick();
        assertEquals(score.getString(R.string.app_link), chosen(score).getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(score.isFinishing());
        score.findViewById(R.id.score_home).performClick();
        assertTrue(score.isFinishing());
        score.findViewById(R.id.score_ans).performClick();
        Intent answers = shadowOf(score).getNextStartedActivity();
        assertEquals(JsonRecyclerActivity.class.getName(), answers.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/quiz.json", answers.getStringExtra("JSON_URL"));
        score.findViewById(R.id.score_reload).performClick();
        assertEquals(BookmarkActivity.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answerListShowsEveryAnswerAndExplains() throws Exception {
        HttpServer server = serve(QUIZ);
        Intent intent = tapFeed(record("Geography Points", "Pointer", url(server), ""), "");
        assertEquals(JsonRecyclerActivity.class.getName(), intent.getComponent().getClassName());
        // The Pointer tag opens the answer list, titled in the action bar with the record name.
        JsonRecyclerActivity answers = open(JsonRecyclerActivity.class, intent).get();
        assertEquals("Geography Points", answers.getSupportActionBar().getTitle().toString());
        RecyclerView list = answers.findViewById(R.id.recycler_view);
        layout(answers);
        // Rows keep the served order, Q1 then Q2, and both fit on screen after one layout.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals(Q1, ((TextView) row.findViewById(R.id.va_question)).getText().toString());
        assertEquals("Shimla", ((TextView) row.findViewById(R.id.va__answer)).getText().toString());
        assertEquals("Lahaul", ((TextView) list.getChildAt(1).findViewById(R.id.va__answer)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.va__explanation).getVisibility());
        // Tapping Q1's explanation view opens a dialog showing its explanation text.
        row.findViewById(R.id.va__explanation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Shimla is the capital.", ((TextView) dialog.findViewById(R.id.explanation)).getText().toString());
        server.stop(0);
    }

    @Test
    public void bookmarksListTheQuestionsBookmarkedInTheQuiz() throws Exception {
        // A single-question quiz, so the bookmarked question is known to be Q1.
        HttpServer server = serve("{\"questions\":[" + question(Q1, "", "Manali", "Shimla", "Kullu", "Mandi") + "]}");
        ActivityController<JsonPracticeActivity> quiz = open(JsonPracticeActivity.class, practice(url(server)));
        advance(Duration.ofSeconds(3));
        quiz.get().findViewById(R.id.book_mark).performClick();
        // The quiz is paused and stopped before the main screen starts, as when a user leaves it.
        quiz.pause().stop();
        // Emptying the database shows that the bookmarks list comes from the bookmark made in the
        // quiz, not from feed data.
        database("{}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_lang);
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = bookmarks.findViewById(R.id.recycler_view);
        layout(bookmarks);
        assertEquals(1, list.getChildCount());
        assertEquals(Q1, ((TextView) list.getChildAt(0).findViewById(R.id.va_question)).getText().toString());
        assertEquals("Shimla", ((TextView) list.getChildAt(0).findViewById(R.id.va__answer)).getText().toString());
        server.stop(0);
    }

    @Test
    public void practiceMarksAndCountsAndLastNextOpensScore() throws Exception {
        HttpServer server = serve(QUIZ);
        JsonPracticeActivity quiz = open(JsonPracticeActivity.class, practice(url(server))).get();
        advance(Duration.ofSeconds(3));
        Button wrong = option(quiz, false);
        Button right = option(quiz, true);
        wrong.performClick();
        assertEquals("1", text(quiz, R.id.no_incorrect));
        assertEquals(Color.parseColor("#F9BBC3"), wrong.getBackgroundTintList().getDefaultColor());
        assertEquals(Color.parseColor("#BFFFD5"), right.getBackgroundTintList().getDefaultColor());
        for (int id : OPTIONS) {
            assertFalse(quiz.findViewById(id).isEnabled());
        }

        quiz.findViewById(R.id.next_btn).performClick();
        // Then the other question is answered correctly; no_correct's text is trimmed before
        // comparing, while no_incorrect is compared as is.
        option(quiz, true).performClick();
        assertEquals("1", text(quiz, R.id.no_correct).trim());
        assertEquals("1", text(quiz, R.id.no_incorrect));
        // Next on the last question opens the score with 1/1/2 and title Quiz from the intent
        // built by quiz, and finishes the practice screen.
        quiz.findViewById(R.id.next_btn).performClick();
        Intent score = shadowOf(quiz).getNextStartedActivity();
        assertEquals(JsonScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(1, score.getIntExtra("correct", -1));
        assertEquals(1, score.getIntExtra("wrong", -1));
        assertEquals(2, score.getIntExtra("total", -1));
        assertEquals(url(server), score.getStringExtra("JSON_URL"));
        assertEquals("Quiz", score.getStringExtra("title"));
        assertTrue(quiz.isFinishing());
        server.stop(0);
    }

    @Test
    public void testPreviousAtTheFirstQuestionStaysThere() throws Exception {
        HttpServer server = serve(QUIZ);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsonTestActivity.class)
                .putExtra("JSON_URL", url(server)).putExtra("title", "Test");
        JsonTestActivity test = open(JsonTestActivity.class, intent).get();
        advance(Duration.ofSeconds(3));
        String first = text(test, R.id.tv_question);
        // At the first question share_btn toasts "No Questions!" and leaves the question and
        // position unchanged.
        test.findViewById(R.id.share_btn).performClick();
        assertEquals("No Questions!", ShadowToast.getTextOfLatestToast());
        assertEquals(first, text(test, R.id.tv_question));
        assertEquals("1", text(test, R.id.no_indicator));
        // After moving forward the back step works and returns to the first question.
        test.findViewById(R.id.next_btn).performClick();
        assertTrue(test.findViewById(R.id.share_btn).isEnabled());
        test.findViewById(R.id.share_btn).performClick();
        assertEquals(first, text(test, R.id.tv_question));
        server.stop(0);
    }

    @Test
    public void bookmarkAddAndRemoveSurviveARestart() throws Exception {
        HttpServer server = serve("{\"questions\":[" + question(Q1, "", "Manali", "Shimla", "Kullu", "Mandi") + "]}");
        // Three launches against the same server: each expects the icon left by the previous
        // launch, then toggles it, so the stored bookmark must survive the destroy at the end of
        // each launch.
        String[] toasts = {"Bookmarked...", "Removed Bookmark...", "Bookmarked..."};
        int[] icons = {R.drawable.bookmark, R.drawable.bookmarked, R.drawable.bookmark};
        for (int i = 0; i < toasts.length; i++) {
            String toast = toasts[i];
            ActivityController<JsonPracticeActivity> quiz = open(JsonPracticeActivity.class, practice(url(server)));
            advance(Duration.ofSeconds(3));
            ImageView bookmark = quiz.get().findViewById(R.id.book_mark);
            // getCreatedFromResId tells which drawable resource the bookmark icon was inflated
            // from.
            assertEquals(icons[i], shadowOf(bookmark.getDrawable()).getCreatedFromResId());
            bookmark.performClick();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            quiz.pause().stop().destroy();
        }
        server.stop(0);
    }

    @Test
    public void answerListWithoutQuestionsStaysEmpty() throws Exception {
        // The JSON has no questions key, so no adapter is ever set; open still returns because the
        // request finishes.
        HttpServer server = serve("{\"quiz\":[]}");
        JsonRecyclerActivity answers = open(JsonRecyclerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JsonRecyclerActivity.class)
                        .putExtra("JSON_URL", url(server)).putExtra("title", "Points")).get();
        layout(answers);
        assertNull(((RecyclerView) answers.findViewById(R.id.recycler_view)).getAdapter());
        server.stop(0);
    }

    @Test
    public void bothQuizScreensShuffleTheLoadedQuestions() throws Exception {
        List<String> served = new ArrayList<>();
        StringBuilder json = new StringBuilder("{\"questions\":[");
        // Ten questions whose text has no ANSWERS entry, so question writes correctANS as null;
        // only the order matters here.
        for (int i = 1; i <= 10; i++) {
            served.add("Question " + i + "?");
            json.append(i == 1 ? "" : ",").append(question("Question " + i + "?", "", "A", "B", "C", "D"));
        }
        HttpServer server = serve(json.append("]}").toString());
        for (Class<? extends Activity> screen : List.of(JsonPracticeActivity.class, JsonTestActivity.class)) {
            Activity quiz = open(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("JSON_URL", url(server)).putExtra("title", "Order")).get();
            advance(Duration.ofSeconds(3));
            List<String> shown = new ArrayList<>();
            // Each pass reads the question, answers with option a and moves on, ten times per
            // screen.
            for (int i = 0; i < served.size(); i++) {
                shown.add(text(quiz, R.id.tv_question));
                quiz.findViewById(R.id.question_a).performClick();
                quiz.findViewById(R.id.next_btn).performClick();
            }
            // Same set but a different list means every question appears exactly once and the
            // order is not the served one.
            assertEquals(new HashSet<>(served), new HashSet<>(shown));
            assertNotEquals(served, shown);
        }
        server.stop(0);
    }

    @Test
    public void quizScreensWaitForSlowQuestionsCloseOnAFailedLoadAndStopWhenClosed() throws Exception {
        for (Class<? extends Activity> screen : List.of(JsonPracticeActivity.class, JsonTestActivity.class)) {
            CountDownLatch gate = new CountDownLatch(1);
            // The latch passed to serve is counted down only after the three-second advance, so
            // the questions arrive after the start delay has run.
            HttpServer slow = serve(QUIZ, gate);
            // Built with setup rather than open, since open would block until the request is
            // answered.
            Activity quiz = Robolectric.buildActivity(screen, quiz(screen, url(slow))).setup().get();
            advance(Duration.ofSeconds(3));
            gate.countDown();
            // Each poll advances one more second so whatever the late response posts gets to run.
            assertTrue(waitFor(() -> {
                advance(Duration.ofSeconds(1));
                return ANSWERS.containsKey(text(quiz, R.id.tv_question));
            }));
            slow.stop(0);

            // The server is stopped before use, so loading fails; the screen must finish with a
            // toast and leave no dialog showing.
            HttpServer gone = serve(QUIZ);
            gone.stop(0);
            Activity failed = Robolectric.buildActivity(screen, quiz(screen, url(gone))).setup().get();
            assertTrue(waitFor(failed::isFinishing));
            assertEquals("Could not load the questions!", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            advance(Duration.ofSeconds(3));

            // Destroying the screen before the clock passes the start delay, then advancing,
            // checks that the pending start does not fail on a closed screen.
            HttpServer server = serve(QUIZ);
            open(screen, quiz(screen, url(server))).pause().stop().destroy();
            advance(Duration.ofSeconds(3));
            server.stop(0);
        }
    }

    @Test
    public void answerListRowsShowWhatARecycledRowHid() throws Exception {
        // 40 copies of Q2, with no option E, no image and an empty explanation, then one Q1 whose
        // JSON is edited to add option E and an image URL.
        StringBuilder json = new StringBuilder("{\"questions\":[");
        for (int i = 0; i < 40; i++) {
            json.append(question(Q2, "", "Kangra", "Chamba", "Kinnaur", "Lahaul")).append(',');
        }
        HttpServer server = serve(json.append(question(Q1, "Shimla is the capital.", "Manali", "Shimla", "Kullu", "Mandi")
                .replace("\"optionE\":\"\"", "\"optionE\":\"Solan\"")
                .replace("\"url0\":\"\"", "\"url0\":\"http://127.0.0.1:1/q.png\"")).append("]}").toString());
        JsonRecyclerActivity answers = open(JsonRecyclerActivity.class,
                quiz(JsonRecyclerActivity.class, url(server))).get();
        RecyclerView list = answers.findViewById(R.id.recycler_view);
        layout(answers);
        // Scrolling far down reuses rows bound to Q2, where those views were hidden, so the Q1 row
        // at position 40 must show them again.
        list.scrollBy(0, 100000);
        View row = list.findViewHolderForAdapterPosition(40).itemView;
        assertEquals(Q1, ((TextView) row.findViewById(R.id.va_question)).getText().toString());
        for (int id : new int[]{R.id.va__e, R.id.va_image_question, R.id.va__explanation}) {
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        }
        server.stop(0);
    }

    /**
     * Builds the quiz intent directly with title Quiz, skipping the feed.
     */
    private static Intent quiz(Class<? extends Activity> screen, String url) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("JSON_URL", url).putExtra("title", "Quiz");
    }

    private static Intent practice(String url) {
        return quiz(JsonPracticeActivity.class, url);
    }

    /** Starts the screen and runs the main looper until its quiz request has been answered. */
    private static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) throws Exception {
        // Only create runs first, so the queue field is set but the request cannot have finished
        // yet; a listener added later could miss it, and a queue still null here would throw.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
        AtomicBoolean answered = new AtomicBoolean();
        // Only fields declared on the class itself are searched; without a RequestQueue field,
        // answered is never set and the assertion below fails.
        for (Field field : cls.getDeclaredFields()) {
            if (field.getType() == RequestQueue.class) {
                field.setAccessible(true);
                ((RequestQueue) field.get(controller.get())).addRequestFinishedListener(r -> answered.set(true));
            }
        }
        controller.start().postCreate(null).resume().visible();
        assertTrue(waitFor(answered::get));
        return controller;
    }

    private static Intent tapFeed(String record, String bg) throws Exception {
        // Seeds a background image URL and a single feed record, replacing whatever the database
        // held.
        database("{\"Background\":{\"Secondary\":{\"01\":{\"image1\":\"" + bg + "\"}}},"
                + "\"Feeds\":{\"f1\":" + record + "}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // Waits until the adapter holds exactly the one record, then lays out so row 0 exists to
        // click.
        assertTrue(waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 1));
        layout(main);
        feed.getChildAt(0).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns the first visible button whose text equals the current question's answer when right
     * is true, or differs from it when false; hidden buttons such as an empty option E are
     * skipped.
     */
    private static Button option(Activity activity, boolean right) {
        String answer = ANSWERS.get(text(activity, R.id.tv_question));
        for (int id : OPTIONS) {
            Button button = activity.findViewById(id);
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(answer) == right) {
                return button;
            }
        }
        throw new AssertionError("no such option");
    }

    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Reads a view's text by id; the view must be a TextView or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a feed record; the arguments are spliced in without escaping, so they must not
     * contain quotes or backslashes.
     */
    private static String record(String name, String tag, String json, String json1) {
        return "{\"dataId\":\"1\",\"name\":\"" + name + "\",\"date\":\"2026-01-01\",\"data\":\"\",\"url\":\"\","
                + "\"url1\":\"\",\"pdf\":\"\",\"pdf1\":\"\",\"pdf2\":\"\",\"json\":\"" + json + "\",\"json1\":\""
                + json1 + "\",\"tag\":\"" + tag + "\",\"tag1\":\"\",\"tag2\":\"\",\"video\":\"\",\"audio\":\"\"}";
    }

    /**
     * Even indexes are keys and odd ones their values; the pairs are joined in order, so the first
     * gives {"question":"Capital of Himachal?" for Q1.
     */
    private static String question(String text, String explain, String a, String b, String c, String d) {
        String[] keys = {"question", text, "url0", "", "exam", "HPAS", "optionA", a, "urlA", "", "optionB", b,
                "urlB", "", "optionC", c, "urlC", "", "optionD", d, "urlD", "", "optionE", "", "urlE", "",
                "correctANS", ANSWERS.get(text), "explainAns", explain, "url", "", "explainAns1", "", "url1", "",
                "explainAns2", "", "url2", ""};
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keys.length; i += 2) {
            json.append(i == 0 ? "" : ",").append('"').append(keys[i]).append("\":\"").append(keys[i + 1]).append('"');
        }
        return json.append('}').toString();
    }
}
