/*
 * Runs one timed practice quiz. It fetches a JSON set of questions from the URL given by the
 * launching Intent, shuffles them, and shows them one at a time with up to five option buttons,
 * image slots and three explanations. Tapping an option scores it, marks the correct option, locks
 * all five buttons and enables Next. Next moves the shared index to the following question and
 * resets the buttons; after the last question it opens JsonScoreActivity with the counts, showing
 * a loaded interstitial first when one is ready. The shuffled list, the index position and the two
 * counters are shared by the answer handlers, sharing, error reports and speech, while bookmarks
 * and the shown questions are kept as Gson JSON in two SharedPreferences files and written back in
 * onPause. A 3-second start timer waits for the questions before drawing the first one, then
 * starts a 300-second display timer.
 */
package in.software.suraj.hpgk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, timers, players and the question list are fields because the anonymous listeners created
 * in onCreate read and change them long after onCreate has returned.
 */
public class JsonPracticeActivity extends AppCompatActivity {

    /**
     * Quiz title from the Intent's "title" extra; it is passed on to the score screen and put at
     * the top of error reports.
     */
    String title;
    /**
     * Address fetched by jsonParse, read from the Intent's "JSON_URL" extra just before jsonParse
     * runs, and forwarded unchanged to the score screen.
     */
    String JSON_URL;

    /*firebase database to get bg image url*/
    DatabaseReference bgRef;
    /**
     * Value of the image1 child of the background node; it is set only when that node exists and
     * is read once.
     */
    String bgUrl;
    /**
     * Created inside a task posted to handler by jsonParse, so it stays null until that task has
     * run on the main thread.
     */
    ProgressDialog progressDialog;
    ImageView errorImg, bookmarkBtn, shareBtn;
    /**
     * Questions for this run in shuffled order. Each jsonParse call replaces it with a new empty
     * list, and the Volley response callback fills it.
     */
    private List<JsonModel> list;
    /**
     * Bookmarked questions loaded from the FILE_NAME preferences in onCreate. The bookmark button
     * changes it in memory and onPause saves it.
     */
    private List<JsonModel> bookmarksList;
    /**
     * Index into bookmarksList written by modelMatch when the current question is found there;
     * with several matching entries it ends up holding the last one.
     */
    private int matchedQuestionPosition;
    /**
     * Mirrors which speech image is visible; Next reads it to decide whether to speak the new
     * question or stop speaking.
     */
    boolean readAloud = false;
    ProgressBar progressBar;

    /**
     * Text views for the question, the three explanation texts, the two running counters and the
     * exam line of the current question.
     */
    private TextView question, explainAns, explainAns1, explainAns2, noCorrect, noIncorrect, exam;
    /**
     * Preference key under which bookmarksList is stored as one JSON string in the FILE_NAME file.
     */
    public static final String KEY_NAME = "QUESTIONS";

    /**
     * Preference key for answerList in the FILE_ANS file; onStart empties that whole file each
     * time the screen starts.
     */
    public static final String KEY_ANS = "ANSWER";
    /**
     * Every question shown by setQuestionScreen is appended here; nothing removes duplicates, so a
     * question drawn twice is stored twice.
     */
    private List<JsonModel> answerList;

    /**
     * Image slots filled by Glide from the current question's URL fields; the three explanation
     * images stay hidden until an option is tapped.
     */
    private ImageView imageViewQuestion, imageViewExplanation;
    private ImageView imageViewExplanation1, imageViewExplanation2;
    private ImageView imageViewOptionA, imageViewOptionB, imageViewOptionC, imageViewOptionD, imageViewOptionE;


    /**
     * Looked up inside setQuestionScreen and the start timer rather than in onCreate; they show
     * the 1-based question number, the total and the countdown.
     */
    private TextView noIndicator, noIndicator2, noIndicator3;
    private Button nextBtn;
    /**
     * Index into list of the question on screen. It starts at 0 and only the Next handler moves
     * it, never past list.size() - 1.
     */
    private int position = 0;
    /**
     * Scratch fields that jsonParse fills from each JSON object before building a JsonModel; after
     * parsing they hold the last object's values.
     */
    String questionJson, url0Json, examJson, optionAJson, urlAJson, optionBJson, urlBJson, optionCJson, urlCJson;
    String optionDJson, urlDJson, optionEJson, urlEJson, correctANSJson, explainAnsJson, urlJson;
    String explainAns1Json, url1Json, explainAns2Json, url2Json;

    /**
     * Option buttons A to E. button5 is hidden whenever the current question's optionE is empty,
     * so four-option questions show only four.
     */
    Button button1, button2, button3, button4, button5;

    /**
     * Count of right answers. Each question adds at most one to score or to incorrect, because all
     * option buttons are disabled after the first tap until Next.
     */
    private int score = 0;
    /**
     * Count of wrong answers, shown in noIncorrect and passed to the score screen as "wrong".
     */
    private int incorrect = 0;
    ImageView exitImg;
    /**
     * Volley queue created in onCreate; jsonParse adds its single request to it.
     */
    private RequestQueue mQueue;

    /**
     * Created once in onCreate, started from the answer and Next handlers, and released in
     * onDestroy.
     */
    MediaPlayer nextSound, selectSound, negSound;
    /** The 3-second start timer and the 300 s one after it, cancelled when the screen is destroyed. */
    private CountDownTimer mCount, mCountSet;
    /**
     * Speech engine built by ttsLanguage; it can be asked to speak before its asynchronous init
     * has finished.
     */
    TextToSpeech textToSpeech;
    /**
     * Start and stop images of the read-aloud toggle; the comment above their click handlers
     * describes how they alternate.
     */
    ImageView ttsBtn, ttsBtn1;

    /**
     * Preference file holding the bookmark list.
     */
    public static final String FILE_NAME = "QUIZZER";

    private SharedPreferences preferences;

    /**
     * Preference file holding the list of shown questions; removeDataFromPref clears all of it.
     */
    public static final String FILE_ANS = "QUIZ";

    private SharedPreferences preferencesAns;

    /**
     * Container into which onCreate adds the banner AdView created in code.
     */
    private FrameLayout frameLayout;

    /**
     * Created on the main thread, so its tasks run on the main looper in the order they are
     * posted.
     */
    Handler handler = new Handler();

    /**
     * Banner view created in onCreate, sized and loaded by loadBanner, and destroyed in onDestroy.
     */
    private AdView adView;

    /**
     * Editors kept from onCreate and reused by storeBookmarks and storeAnswers each time onPause
     * runs.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences.Editor editorAns;


    /**
     * Separate Gson instances for bookmarks and answers; both use the same List<JsonModel> type.
     */
    private Gson gson;
    private Gson gsonAns;

    /**
     * Sets things up in a fixed order: background fetch, Intent extras, banner and interstitial,
     * bookmarks, answers, speech, view lookups, question fetch, start timer, then click handlers.
     * The handlers need the views looked up before them, and the question list before they can be
     * tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_practice);

        progressBar = findViewById(R.id.progress_bar);
        ImageView backgroundGif = findViewById(R.id.bg_gif);
        final TextView title1 = findViewById(R.id.bg_txt);

        // A single-value listener reads the node once; later changes in the database do not reach
        // this screen.
        bgRef = FirebaseDatabase.getInstance().getReference("Background/Secondary/01");
        bgRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // When the node does not exist nothing is loaded and the background image view
                // keeps what the layout gives it.
                if (snapshot.exists()) {

                    // The cast expects the node to hold child keys; requireNonNull throws when the
                    // image1 child is absent.
                    Map map = (Map) snapshot.getValue();
                    bgUrl = Objects.requireNonNull(map.get("image1")).toString();
                    title1.setText(bgUrl);
                    // Glide loads the image asynchronously into the background view; the quiz does
                    // not wait for it.
                    Glide.with(JsonPracticeActivity.this).load(bgUrl).into(backgroundGif);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A failed read only shows the database message; the quiz goes on without the
                // background image.
                Toast.makeText(JsonPracticeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });


        // getStringExtra returns null when an extra is missing; JSON_URL must be set here because
        // jsonParse reads it a few steps later.
        title = getIntent().getStringExtra("title");
        JSON_URL = getIntent().getStringExtra("JSON_URL");
        TextView title_question = findViewById(R.id.title_question);
        title_question.setText(getIntent().getStringExtra("title"));

        // The AdView is created in code and added to the container before loadBanner gives it a
        // size and requests an ad.
        frameLayout = findViewById(R.id.bannerContainer);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
        frameLayout.addView(adView);
        loadBanner();

        // Preloads the shared interstitial now so that one may be ready when Next is pressed on
        // the last question.
        InterstitialAdMob.loadInterstitial(this);


        bookmarkBtn = findViewById(R.id.book_mark);

        //create shared preferences
        preferences = getSharedPreferences(FILE_NAME, MODE_PRIVATE);
        // The editor and Gson must exist before getBookmarks and storeBookmarks run.
        editor = preferences.edit();
        gson = new Gson();
        //get bookmarks
        getBookmarks();
        // Toggles the current question in bookmarksList. modelMatch both tests for it and records
        // its index, so the removal uses an index found just now. The change stays in memory until
        // onPause writes it to preferences.
        bookmarkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelMatch()) {
                    // matchedQuestionPosition was set by the modelMatch call in the condition
                    // above, so the entry removed is the one that matched.
                    bookmarksList.remove(matchedQuestionPosition);
                    bookmarkBtn.setImageDrawable(getDrawable(R.drawable.bookmark));
                    Toast.makeText(JsonPracticeActivity.this, "Removed Bookmark...", Toast.LENGTH_SHORT).show();
                } else {
                    // Adds the question on screen, so a tap before the questions have loaded
                    // throws like the answer buttons do.
                    bookmarksList.add(list.get(position));
                    bookmarkBtn.setImageDrawable(getDrawable(R.drawable.bookmarked));
                    Toast.makeText(JsonPracticeActivity.this, "Bookmarked...", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //create shared preferences
        preferencesAns = getSharedPreferences(FILE_ANS, MODE_PRIVATE);
        // Same setup as for bookmarks, against the FILE_ANS file.
        editorAns = preferencesAns.edit();
        gsonAns = new Gson();
        //get answers
        getAnswers();


        //text to speech
        ttsLanguage();
        // Both images are looked up after ttsLanguage has created the engine their handlers use.
        ttsBtn = findViewById(R.id.tts_btn);
        ttsBtn1 = findViewById(R.id.tts_btn1);
        // The two tts images act as one toggle. Exactly one is visible at a time, and readAloud
        // follows which one it is.
        ttsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ttsBtn.setVisibility(View.GONE);
                ttsBtn1.setVisibility(View.VISIBLE);
                readAloud = true;
                // Speaks the question on screen at once; afterwards the Next handler reads each
                // new question while readAloud stays true.
                ttsStart();
            }
        });
        ttsBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ttsBtn1.setVisibility(View.GONE);
                ttsBtn.setVisibility(View.VISIBLE);
                // Stops any speech in progress before readAloud is turned off, so Next will stop
                // speech rather than start it.
                textToSpeech.stop();
                readAloud = false;
            }
        });

        exitImg = findViewById(R.id.close_btn);
        exitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exitMsg asks for confirmation before finishing the screen.
                exitMsg();
            }
        });

        errorImg = findViewById(R.id.error_btn);

        errorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendEmail builds its report from list.get(position), so it needs the questions
                // to be loaded.
                sendEmail();
            }
        });

        // MediaPlayer.create returns an already prepared player, so the handlers call start()
        // directly; repeated taps restart the same player.
        nextSound = MediaPlayer.create(this, R.raw.modern_technology_select);
        negSound = MediaPlayer.create(this, R.raw.negative);
        selectSound = MediaPlayer.create(this, R.raw.select);


        // All these views are looked up before jsonParse and the timer, whose callbacks fill and
        // show them.
        imageViewQuestion = findViewById(R.id.image_question);
        imageViewOptionA = findViewById(R.id.image_a);
        imageViewOptionB = findViewById(R.id.image_b);
        imageViewOptionC = findViewById(R.id.image_c);
        imageViewOptionD = findViewById(R.id.image_d);
        imageViewOptionE = findViewById(R.id.image_e);
        imageViewExplanation = findViewById(R.id.image_explanation);
        imageViewExplanation1 = findViewById(R.id.image_explanation1);
        imageViewExplanation2 = findViewById(R.id.image_explanation2);
        question = findViewById(R.id.tv_question);
        button1 = findViewById(R.id.question_a);
        button2 = findViewById(R.id.question_b);
        button3 = findViewById(R.id.question_c);
        button4 = findViewById(R.id.question_d);
        button5 = findViewById(R.id.question_e);
        explainAns = findViewById(R.id.explainAns);
        explainAns1 = findViewById(R.id.explainAns1);
        explainAns2 = findViewById(R.id.explainAns2);
        exam = findViewById(R.id.tv_exam);
        noIncorrect = findViewById(R.id.no_incorrect);
        noCorrect = findViewById(R.id.no_correct);


        // One request queue for this screen; it stays alive while the activity does.
        mQueue = Volley.newRequestQueue(this);
        // Starts the asynchronous fetch and returns at once, before any question has been parsed
        // into list.
        jsonParse();
        // From this line on, code that reads list.get(position) needs at least one parsed
        // question. Otherwise it throws IndexOutOfBoundsException. That includes every button
        // handler; the first setQuestionScreen call after the 3-second timer waits for them to load.
        //timer code.
        long mMiliSeconds = TimeUnit.SECONDS.toMillis(3);

        // Counts three seconds in one-second ticks, then draws the first question; onFinish
        // restarts this same timer while the list is still empty.
        mCount = new CountDownTimer(mMiliSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String text = String.format(Locale.ENGLISH, "%02d : %02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                progressBar.setVisibility(View.VISIBLE);


            }

            @Override
            public void onFinish() {

                // Questions still loading: count down again rather than draw from an empty list.
                if (list.isEmpty()) {
                    start();
                    // Returning here means the 300-second timer below is created only once, after
                    // the questions have arrived.
                    return;
                }
                // Hides the bar that the start timer's ticks kept visible.
                progressBar.setVisibility(View.GONE);
                // First call to setQuestionScreen; position is still 0 because Next has not been
                // usable before this screen is drawn.
                setQuestionScreen(position);
                // The timer views are looked up once here and captured by the inner timer below.
                noIndicator3 = findViewById(R.id.no_indicator3);
                final TextView textViewTimer = findViewById(R.id.text_view_timer);

                // 300 seconds is five minutes; this timer only shows the time left and does not
                // end or lock the quiz.
                long mMiliSeconds = TimeUnit.SECONDS.toMillis(300);

                mCountSet = new CountDownTimer(mMiliSeconds, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into whole minutes and leftover seconds:
                        // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "02 : 05".
                        String text = String.format(Locale.ENGLISH, "%02d : %02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                        noIndicator3.setText(text);

                    }

                    @Override
                    public void onFinish() {
                        // When the time is up the countdown text is replaced by the Intent's
                        // "setNo" extra, 1 when it is missing, and its label changes; answering
                        // continues as before.
                        noIndicator3.setText("" + getIntent().getIntExtra("setNo", 1));
                        textViewTimer.setText("Set No.");


                    }
                };

                // Kept in mCountSet so that onDestroy can cancel it.
                mCountSet.start();


            }
        };

        mCount.start();

        // The icons get fixed 60 by 60 bounds because setCompoundDrawables draws a drawable with
        // the bounds already set on it.
        final Drawable optionAIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.aa);
        optionAIcon.setBounds(0, 0, 60, 60);

        final Drawable optionBIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.b);
        optionBIcon.setBounds(0, 0, 60, 60);

        final Drawable optionCIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.c);
        optionCIcon.setBounds(0, 0, 60, 60);

        final Drawable optionDIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.d);
        optionDIcon.setBounds(0, 0, 60, 60);

        final Drawable optionEIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.e);
        optionEIcon.setBounds(0, 0, 60, 60);

        // Tick and cross icons that replace an option's letter icon after an answer; the Next
        // handler puts the letter icons back.
        final Drawable rightIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.check);
        rightIcon.setBounds(0, 0, 60, 60);

        final Drawable wrongIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.remove);
        wrongIcon.setBounds(0, 0, 60, 60);


        // Scores option A by exact string equality with correctANS, then marks every option equal
        // to correctANS, locks all five options, enables Next and shows the explanations. The
        // handlers for options B to E follow the same steps for their own option.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getOptionA().equals(list.get(position).getCorrectANS())) {
                    // The text is set from score + 1 before score is incremented, so the view and
                    // the field hold the same value afterwards.
                    noCorrect.setText((score + 1) + "\t");
                    score++;
                    selectSound.start();
                    button1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button1.setCompoundDrawables(rightIcon, null, null, null);
                } else {
                    // Same pattern for wrong answers: the text shows incorrect + 1 and then the
                    // field catches up.
                    noIncorrect.setText("" + (incorrect + 1));
                    incorrect++;
                    negSound.start();
                    button1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F9BBC3")));
                    button1.setCompoundDrawables(wrongIcon, null, null, null);
                }

                // Checking every option against correctANS shows the right answer even after a
                // wrong pick; if two options hold the same text both are marked.
                if (list.get(position).getOptionA().equals(list.get(position).getCorrectANS())) {
                    button1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button1.setCompoundDrawables(rightIcon, null, null, null);
                }

                if (list.get(position).getOptionB().equals(list.get(position).getCorrectANS())) {
                    button2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button2.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionC().equals(list.get(position).getCorrectANS())) {
                    button3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button3.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionD().equals(list.get(position).getCorrectANS())) {
                    button4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button4.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionE().equals(list.get(position).getCorrectANS())) {
                    button5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button5.setCompoundDrawables(rightIcon, null, null, null);
                }

                // Disabling all five buttons keeps it to one answer per question, so score and
                // incorrect cannot change again until Next re-enables them.
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                button5.setEnabled(false);
                // Next becomes usable only after an answer, undoing the disabled, 0.7-alpha state
                // that setQuestionScreen set.
                nextBtn.setEnabled(true);
                nextBtn.setAlpha(1);
                // Explanations and their images were filled by setQuestionScreen and hidden there;
                // they are shown only after the answer.
                explainAns.setVisibility(View.VISIBLE);
                explainAns1.setVisibility(View.VISIBLE);
                explainAns2.setVisibility(View.VISIBLE);
                imageViewExplanation.setVisibility(View.VISIBLE);
                imageViewExplanation1.setVisibility(View.VISIBLE);
                imageViewExplanation2.setVisibility(View.VISIBLE);
            }
        });


        // Same steps as option A's handler, with option B as the chosen option.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getOptionB().equals(list.get(position).getCorrectANS())) {
                    noCorrect.setText((score + 1) + "\t");
                    score++;
                    selectSound.start();
                    button2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button2.setCompoundDrawables(rightIcon, null, null, null);

                } else {
                    button2.setCompoundDrawables(wrongIcon, null, null, null);
                    noIncorrect.setText("" + (incorrect + 1));
                    incorrect++;
                    button2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F9BBC3")));
                    negSound.start();
                }

                if (list.get(position).getOptionA().equals(list.get(position).getCorrectANS())) {
                    button1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button1.setCompoundDrawables(rightIcon, null, null, null);
                }

                if (list.get(position).getOptionB().equals(list.get(position).getCorrectANS())) {
                    button2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button2.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionC().equals(list.get(position).getCorrectANS())) {
                    button3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button3.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionD().equals(list.get(position).getCorrectANS())) {
                    button4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button4.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionE().equals(list.get(position).getCorrectANS())) {
                    button5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button5.setCompoundDrawables(rightIcon, null, null, null);
                }


                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                button5.setEnabled(false);
                nextBtn.setEnabled(true);
                nextBtn.setAlpha(1);
                explainAns.setVisibility(View.VISIBLE);
                explainAns1.setVisibility(View.VISIBLE);
                explainAns2.setVisibility(View.VISIBLE);
                imageViewExplanation.setVisibility(View.VISIBLE);
                imageViewExplanation1.setVisibility(View.VISIBLE);
                imageViewExplanation2.setVisibility(View.VISIBLE);

            }
        });

        // Same steps as option A's handler, with option C as the chosen option.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list.get(position).getOptionC().equals(list.get(position).getCorrectANS())) {
                    noCorrect.setText((score + 1) + "\t");
                    score++;
                    selectSound.start();
                    button3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button3.setCompoundDrawables(rightIcon, null, null, null);
                } else {
                    button3.setCompoundDrawables(wrongIcon, null, null, null);
                    noIncorrect.setText("" + (incorrect + 1));
                    incorrect++;
                    button3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F9BBC3")));
                    negSound.start();
                }

                if (list.get(position).getOptionA().equals(list.get(position).getCorrectANS())) {
                    button1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button1.setCompoundDrawables(rightIcon, null, null, null);
                }

                if (list.get(position).getOptionB().equals(list.get(position).getCorrectANS())) {
                    button2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button2.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionC().equals(list.get(position).getCorrectANS())) {
                    button3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button3.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionD().equals(list.get(position).getCorrectANS())) {
                    button4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button4.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionE().equals(list.get(position).getCorrectANS())) {
                    button5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button5.setCompoundDrawables(rightIcon, null, null, null);
                }


                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                button5.setEnabled(false);
                nextBtn.setEnabled(true);
                nextBtn.setAlpha(1);
                explainAns.setVisibility(View.VISIBLE);
                explainAns1.setVisibility(View.VISIBLE);
                explainAns2.setVisibility(View.VISIBLE);
                imageViewExplanation.setVisibility(View.VISIBLE);
                imageViewExplanation1.setVisibility(View.VISIBLE);
                imageViewExplanation2.setVisibility(View.VISIBLE);

            }
        });


        // Same steps as option A's handler, with option D as the chosen option.
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getOptionD().equals(list.get(position).getCorrectANS())) {
                    noCorrect.setText((score + 1) + "\t");
                    score++;
                    selectSound.start();
                    button4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button4.setCompoundDrawables(rightIcon, null, null, null);
                } else {
                    button4.setCompoundDrawables(wrongIcon, null, null, null);
                    noIncorrect.setText("" + (incorrect + 1));
                    incorrect++;
                    button4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F9BBC3")));
                    negSound.start();
                }

                if (list.get(position).getOptionA().equals(list.get(position).getCorrectANS())) {
                    button1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button1.setCompoundDrawables(rightIcon, null, null, null);
                }

                if (list.get(position).getOptionB().equals(list.get(position).getCorrectANS())) {
                    button2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button2.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionC().equals(list.get(position).getCorrectANS())) {
                    button3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button3.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionD().equals(list.get(position).getCorrectANS())) {
                    button4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button4.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionE().equals(list.get(position).getCorrectANS())) {
                    button5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button5.setCompoundDrawables(rightIcon, null, null, null);
                }


                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                button5.setEnabled(false);
                nextBtn.setEnabled(true);
                nextBtn.setAlpha(1);
                explainAns.setVisibility(View.VISIBLE);
                explainAns1.setVisibility(View.VISIBLE);
                explainAns2.setVisibility(View.VISIBLE);
                imageViewExplanation.setVisibility(View.VISIBLE);
                imageViewExplanation1.setVisibility(View.VISIBLE);
                imageViewExplanation2.setVisibility(View.VISIBLE);


            }
        });


        // Same steps for option E; this button can only be tapped when optionE is non-empty,
        // because setQuestionScreen hides it otherwise.
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getOptionE().equals(list.get(position).getCorrectANS())) {
                    noCorrect.setText((score + 1) + "\t");
                    score++;
                    selectSound.start();
                    button5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button5.setCompoundDrawables(rightIcon, null, null, null);
                } else {
                    button5.setCompoundDrawables(wrongIcon, null, null, null);
                    noIncorrect.setText("" + (incorrect + 1));
                    incorrect++;
                    negSound.start();
                    button5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F9BBC3")));
                }

                if (list.get(position).getOptionA().equals(list.get(position).getCorrectANS())) {
                    button1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button1.setCompoundDrawables(rightIcon, null, null, null);
                }

                if (list.get(position).getOptionB().equals(list.get(position).getCorrectANS())) {
                    button2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button2.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionC().equals(list.get(position).getCorrectANS())) {
                    button3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button3.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionD().equals(list.get(position).getCorrectANS())) {
                    button4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button4.setCompoundDrawables(rightIcon, null, null, null);
                }
                if (list.get(position).getOptionE().equals(list.get(position).getCorrectANS())) {
                    button5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFFFD5")));
                    button5.setCompoundDrawables(rightIcon, null, null, null);
                }


                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                button5.setEnabled(false);
                nextBtn.setEnabled(true);
                nextBtn.setAlpha(1);
                explainAns.setVisibility(View.VISIBLE);
                explainAns1.setVisibility(View.VISIBLE);
                explainAns2.setVisibility(View.VISIBLE);
                imageViewExplanation.setVisibility(View.VISIBLE);
                imageViewExplanation1.setVisibility(View.VISIBLE);
                imageViewExplanation2.setVisibility(View.VISIBLE);

            }
        });


        // nextBtn is found after the option handlers are set; those handlers only use it when
        // clicked, by which time it has been assigned.
        nextBtn = findViewById(R.id.next_btn);
        // Moves to the next question, or on the last one opens the score screen; in both cases it
        // then resets all five buttons to their unanswered look and hides the explanations.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sets button5 from the question being left; setQuestionScreen sets it again for
                // the new question just after.
                if (list.get(position).getOptionE().isEmpty()) {
                    button5.setVisibility(View.GONE);
                } else {
                    button5.setVisibility(View.VISIBLE);
                }
                // With 10 questions, positions 0 to 8 move forward and draw the next question; at
                // position 9 the quiz ends and the score screen opens.
                if (position < list.size() - 1) {
                    position++;
                    setQuestionScreen(position);
                    // Speech follows the toggle: the new question is spoken when readAloud is on,
                    // otherwise any speech still running is stopped.
                    if (!readAloud) {
                        ttsEnd();
                    } else {
                        ttsStart();
                    }
                } else {


                    // The shared interstitial is shown only when one has loaded. Both its
                    // dismissed and failed callbacks clear the shared field, request a new ad and
                    // open the score screen with the same extras.
                    if (InterstitialAdMob.mInterstitialAd != null) {
                        InterstitialAdMob.mInterstitialAd.show(JsonPracticeActivity.this);
                        InterstitialAdMob.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                // Clearing the shared field means this ad object is not shown
                                // again; loadInterstitial is then asked for another.
                                InterstitialAdMob.mInterstitialAd = null;
                                InterstitialAdMob.loadInterstitial(JsonPracticeActivity.this);
                                // The score screen receives both counters, the number of
                                // questions, and the URL and title it needs.
                                Intent intent = new Intent(getApplicationContext(), JsonScoreActivity.class);
                                intent.putExtra("correct", score);
                                intent.putExtra("wrong", incorrect);
                                intent.putExtra("total", list.size());
                                intent.putExtra("JSON_URL", JSON_URL);
                                intent.putExtra("title", title);
                                startActivity(intent);
                                // finish removes this quiz from the back stack, so Back from the
                                // score screen does not return to it.
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                InterstitialAdMob.mInterstitialAd = null;
                                InterstitialAdMob.loadInterstitial(JsonPracticeActivity.this);

                                Intent intent = new Intent(getApplicationContext(), JsonScoreActivity.class);
                                intent.putExtra("correct", score);
                                intent.putExtra("wrong", incorrect);
                                intent.putExtra("total", list.size());
                                intent.putExtra("JSON_URL", JSON_URL);
                                intent.putExtra("title", title);
                                startActivity(intent);
                                finish();

                            }

                        });
                    } else {
                        // With no ad ready the score screen opens at once with the same extras as
                        // above.
                        Intent intent = new Intent(getApplicationContext(), JsonScoreActivity.class);
                        intent.putExtra("correct", score);
                        intent.putExtra("wrong", incorrect);
                        intent.putExtra("total", list.size());
                        intent.putExtra("JSON_URL", JSON_URL);
                        intent.putExtra("title", title);
                        startActivity(intent);
                        finish();
                    }

                }

                // These resets also run on the last question, after the score screen has been
                // started.
                button1.setEnabled(true);
                button2.setEnabled(true);
                button3.setEnabled(true);
                button4.setEnabled(true);
                button5.setEnabled(true);
                nextBtn.setEnabled(false);
                nextBtn.setAlpha(0.7f);
                button1.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                button2.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                button3.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                button4.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                button5.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                // Puts the letter icons back in place of the tick or cross set by the answer
                // handlers.
                button1.setCompoundDrawables(optionAIcon, null, null, null);
                button2.setCompoundDrawables(optionBIcon, null, null, null);
                button3.setCompoundDrawables(optionCIcon, null, null, null);
                button4.setCompoundDrawables(optionDIcon, null, null, null);
                button5.setCompoundDrawables(optionEIcon, null, null, null);
                explainAns.setVisibility(View.GONE);
                explainAns1.setVisibility(View.GONE);
                explainAns2.setVisibility(View.GONE);
                imageViewExplanation.setVisibility(View.GONE);
                imageViewExplanation1.setVisibility(View.GONE);
                imageViewExplanation2.setVisibility(View.GONE);
                // Plays on every Next tap, including the one that ends the quiz.
                nextSound.start();

            }
        });

        // Shares the current question and its options as plain text through the system chooser.
        // The E line is left out when optionE is empty, and correctANS is never included.
        shareBtn = findViewById(R.id.share_btn);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = list.get(position).getOptionE().isEmpty() ? "Q.\t" + list.get(position).getQuestion()
                        + "\nA.\t" + list.get(position).getOptionA()
                        + "\nB.\t" + list.get(position).getOptionB() + "\nC.\t" + list.get(position).getOptionC()
                        + "\nD.\t" + list.get(position).getOptionD()
                        : "Q.\t" + list.get(position).getQuestion()
                        + "\nA.\t" + list.get(position).getOptionA()
                        + "\nB.\t" + list.get(position).getOptionB() + "\nC.\t" + list.get(position).getOptionC()
                        + "\nD.\t" + list.get(position).getOptionD()
                        + "\nE.\t" + list.get(position).getOptionE();


                // ACTION_SEND with a text/plain type lets the user pick any app that accepts
                // shared text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Quiz Challenge");
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);

                startActivity(Intent.createChooser(sendIntent, "share via"));
            }
        });


    }


    private void getBookmarks() {

        // Reads the stored bookmark JSON, with an empty string as the default when nothing has
        // been saved.
        String json = preferences.getString(KEY_NAME, "");
        // The TypeToken subclass keeps the generic List<JsonModel> type at runtime, so Gson builds
        // JsonModel objects and not maps.
        Type type = new TypeToken<List<JsonModel>>() {
        }.getType();
        bookmarksList = gson.fromJson(json, type);

        // Whenever Gson returns null the list starts empty, so bookmarksList is never null after
        // this method.
        if (bookmarksList == null) {
            bookmarksList = new ArrayList<>();
        }
    }

    /**
     * Looks for the current question in bookmarksList by question text, correctANS and exam, the
     * last compared null-safely. It scans the whole list and keeps the index of the last match:
     * with bookmarks [X, Y, Z] where only Z matches, it returns true and matchedQuestionPosition
     * is 2.
     */
    private boolean modelMatch() {
        boolean matchFound = false;
        int counter = 0;
        for (JsonModel question : bookmarksList) {
            if (question.getQuestion().equals(list.get(position).getQuestion())
                    && question.getCorrectANS().equals(list.get(position).getCorrectANS())
                    && Objects.equals(question.getExam(), list.get(position).getExam())) {
                matchedQuestionPosition = counter;
                matchFound = true;
            }
            counter++;
        }
        return matchFound;
    }

    /**
     * Replaces the whole stored list with the current bookmarksList; commit writes synchronously,
     * so the data is on disk before onPause returns.
     */
    private void storeBookmarks() {
        String json = gson.toJson(bookmarksList);
        editor.putString(KEY_NAME, json);
        editor.commit();
    }


    //answer code

    private void getAnswers() {

        // Same load as getBookmarks, for the shown questions under KEY_ANS. It runs in onCreate,
        // before onStart clears the file, so whatever the file held at that point is loaded into
        // answerList.
        String json = preferencesAns.getString(KEY_ANS, "");
        Type type = new TypeToken<List<JsonModel>>() {
        }.getType();
        answerList = gsonAns.fromJson(json, type);

        if (answerList == null) {
            answerList = new ArrayList<>();
        }
    }


    /**
     * Writes answerList as one JSON string under KEY_ANS, with the same synchronous commit as
     * storeBookmarks.
     */
    private void storeAnswers() {
        String json = gsonAns.toJson(answerList);
        editorAns.putString(KEY_ANS, json);
        editorAns.commit();
    }

    /**
     * Saving here keeps bookmarks and shown questions each time the screen leaves the foreground;
     * stopping speech keeps it from playing on behind another screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        storeBookmarks();
        storeAnswers();
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        removeDataFromPref(JsonPracticeActivity.this);

    }

    /**
     * clear() empties the whole FILE_ANS file, so after apply it holds no keys at all, whatever
     * the two remove calls named; apply writes to disk in the background.
     */
    private static void removeDataFromPref(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_ANS, MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_ANS);
        editor.remove("unique_key");
        editor.clear();
        editor.apply();
    }

    /**
     * Asks before closing. setCancelable(false) stops Back or an outside tap from dismissing the
     * dialog, so only Yes finishes the screen and No just closes the dialog.
     */
    private void exitMsg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm Exit").setMessage("Are you sure to Exit?")

                .setCancelable(false)

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).setNegativeButton("No", null).show();

    }

    /**
     * Builds an error report for the current question, with the title, options and correctANS,
     * ending with a line for the user to describe the problem, and sends it through an email
     * chooser to the address in R.string.email_id.
     */
    private void sendEmail() {

        String message = list.get(position).getOptionE().isEmpty() ? "Title\t" + title
                + "\nQ.\t" + list.get(position).getQuestion()
                + "\nA.\t" + list.get(position).getOptionA()
                + "\nB.\t" + list.get(position).getOptionB() + "\nC.\t" + list.get(position).getOptionC()
                + "\nD.\t" + list.get(position).getOptionD() + "\nAns.\t" + list.get(position).getCorrectANS() + "\nWrite Issues :\t"
                : "Title\t" + title
                + "\nQ.\t" + list.get(position).getQuestion()
                + "\nA.\t" + list.get(position).getOptionA()
                + "\nB.\t" + list.get(position).getOptionB() + "\nC.\t" + list.get(position).getOptionC()
                + "\nD.\t" + list.get(position).getOptionD() + "\nE.\t" + list.get(position).getOptionE()
                + "\nAns.\t" + list.get(position).getCorrectANS() + "\nWrite Issues :\t";

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type asks the chooser for apps that handle email messages.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_id)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Quiz Error Report!\t" + getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(emailIntent, "Choose email client"));


    }

    /**
     * Fills every view from list.get(position) and returns the screen to its unanswered state:
     * explanations hidden, Next disabled at 0.7 alpha, options tinted white. It also records the
     * question in answerList and sets the bookmark icon; re-enabling the options and restoring
     * their letter icons is left to the Next handler.
     */
    private void setQuestionScreen(int position) {

        if (list.get(position).getOptionE().isEmpty()) {
            button5.setVisibility(View.GONE);
        } else {
            button5.setVisibility(View.VISIBLE);
        }
        // The option E image is hidden by its own rule, an empty urlE, independent of whether
        // optionE has text.
        if (list.get(position).getUrlE().isEmpty()) {
            imageViewOptionE.setVisibility(View.GONE);
        } else {
            imageViewOptionE.setVisibility(View.VISIBLE);
        }
        // Uses the field this.position rather than the parameter; both callers pass the field, so
        // both name the same question.
        answerList.add(list.get(this.position));
        // modelMatch also reads the field position, so the icon matches the question being shown:
        // filled when it is already bookmarked.
        bookmarkBtn.setImageDrawable(getDrawable(modelMatch() ? R.drawable.bookmarked : R.drawable.bookmark));
        noIndicator = findViewById(R.id.no_indicator);
        noIndicator2 = findViewById(R.id.no_indicator2);
        // Shows a 1-based counter: at position 2 of a 10-question list the views read 3 and 10.
        noIndicator.setText("" + (this.position + 1));
        noIndicator2.setText("" + list.size());
        question.setText(list.get(position).getQuestion());
        exam.setText(list.get(position).getExam());
        button1.setText(list.get(position).getOptionA());
        button2.setText(list.get(position).getOptionB());
        button3.setText(list.get(position).getOptionC());
        button4.setText(list.get(position).getOptionD());
        button5.setText(list.get(position).getOptionE());
        // Glide loads each image asynchronously, so images may appear after the text; every slot
        // is given a load for each question.
        Glide.with(imageViewQuestion.getContext())
                .load(list.get(position).getUrl0())
                .into(imageViewQuestion);
        Glide.with(imageViewOptionA.getContext())
                .load(list.get(position).getUrlA())
                .into(imageViewOptionA);
        Glide.with(imageViewOptionB.getContext())
                .load(list.get(position).getUrlB())
                .into(imageViewOptionB);
        Glide.with(imageViewOptionC.getContext())
                .load(list.get(position).getUrlC())
                .into(imageViewOptionC);
        Glide.with(imageViewOptionD.getContext())
                .load(list.get(position).getUrlD())
                .into(imageViewOptionD);
        Glide.with(imageViewOptionE.getContext())
                .load(list.get(position).getUrlE())
                .into(imageViewOptionE);
        explainAns.setText(list.get(position).getExplainAns());
        explainAns1.setText(list.get(position).getExplainAns1());
        explainAns2.setText(list.get(position).getExplainAns2());
        Glide.with(imageViewExplanation.getContext())
                .load(list.get(position).getUrl())
                .into(imageViewExplanation);
        Glide.with(imageViewExplanation1.getContext())
                .load(list.get(position).getUrl1())
                .into(imageViewExplanation1);
        Glide.with(imageViewExplanation2.getContext())
                .load(list.get(position).getUrl2())
                .into(imageViewExplanation2);
        // The explanations were just filled but stay hidden until an option is tapped.
        explainAns.setVisibility(View.GONE);
        explainAns1.setVisibility(View.GONE);
        explainAns2.setVisibility(View.GONE);
        imageViewExplanation.setVisibility(View.GONE);
        imageViewExplanation1.setVisibility(View.GONE);
        imageViewExplanation2.setVisibility(View.GONE);
        // Next stays disabled until an answer handler enables it, so a question cannot be skipped
        // unanswered.
        nextBtn.setEnabled(false);
        nextBtn.setAlpha(0.7f);
        button1.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        button2.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        button3.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        button4.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        button5.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));


    }

    /**
     * Replaces list with a new empty list, then fills it asynchronously in the Volley response
     * callback, which runs on the main thread. The progress dialog is posted to the handler rather
     * than shown inline, and the response callback dismisses it through the same handler. Because
     * the handler runs tasks in order, the dismiss cannot run before the show. A failed request, or
     * a response without any question, closes the screen with a message.
     */
    private void jsonParse() {

        // The bar is hidden again in the response's finally block.
        progressBar.setVisibility(View.VISIBLE);

        // A fresh list means the start timer's isEmpty check sees no questions until this response
        // has filled it.
        list = new ArrayList<>();
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog = new ProgressDialog(JsonPracticeActivity.this);
                progressDialog.setMessage("Fetching Data");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });


        // GET without a body; Volley parses the reply as a JSONObject and delivers it to the
        // listener on the main thread.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, JSON_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // JSON errors are caught here so that a parse failure still reaches the finally
                // block and the empty-list check below.
                try {


                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog.isShowing()) {
                                // Dismisses only when the dialog is showing, so a dialog already
                                // closed is left alone.
                                progressDialog.dismiss();
                            }
                        }
                    });

                    // Expects a top-level "questions" array; a missing key throws JSONException
                    // before any question is added.
                    JSONArray jsonArray = response.getJSONArray("questions");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        // getString throws when any of the twenty keys is missing; the loop then
                        // stops, and questions read before that one stay in list unshuffled.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        questionJson = jsonObject.getString("question");
                        url0Json = jsonObject.getString("url0");
                        examJson = jsonObject.getString("exam");
                        optionAJson = jsonObject.getString("optionA");
                        urlAJson = jsonObject.getString("urlA");
                        optionBJson = jsonObject.getString("optionB");
                        urlBJson = jsonObject.getString("urlB");
                        optionCJson = jsonObject.getString("optionC");
                        urlCJson = jsonObject.getString("urlC");
                        optionDJson = jsonObject.getString("optionD");
                        urlDJson = jsonObject.getString("urlD");
                        optionEJson = jsonObject.getString("optionE");
                        urlEJson = jsonObject.getString("urlE");
                        correctANSJson = jsonObject.getString("correctANS");
                        explainAnsJson = jsonObject.getString("explainAns");
                        urlJson = jsonObject.getString("url");
                        explainAns1Json = jsonObject.getString("explainAns1");
                        url1Json = jsonObject.getString("url1");
                        explainAns2Json = jsonObject.getString("explainAns2");
                        url2Json = jsonObject.getString("url2");

                        // Arguments follow the order of the keys read above, one JsonModel per
                        // array element.
                        list.add(new JsonModel(questionJson, url0Json, examJson, optionAJson, urlAJson, optionBJson, urlBJson,
                                optionCJson, urlCJson, optionDJson, urlDJson, optionEJson, urlEJson, correctANSJson,
                                explainAnsJson, urlJson,
                                explainAns1Json, url1Json, explainAns2Json, url2Json));

                    }
                    // Shuffling gives a new question order on every load.
                    Collections.shuffle(list);


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(JsonPracticeActivity.this, "Could not read every question!", Toast.LENGTH_SHORT).show();
                } finally {
                    // Runs whether or not parsing threw, hiding the bar shown by jsonParse.
                    progressBar.setVisibility(View.GONE);
                }
                // Runs after both a full and a partial parse: with zero questions, including an
                // empty array, the screen closes rather than leaving the start timer to restart
                // itself.
                if (list.isEmpty()) {
                    Toast.makeText(JsonPracticeActivity.this, "No Questions!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Prints the Volley error; the user only sees the short message below.
                error.printStackTrace();

                // On a request error no questions are added: the dialog, shown before the request
                // was sent, is closed and so is the screen.
                progressBar.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                Toast.makeText(JsonPracticeActivity.this, "Could not load the questions!", Toast.LENGTH_SHORT).show();
                // Closing the screen triggers onDestroy, which cancels the start timer waiting for
                // questions.
                finish();
            }

        });

        mQueue.add(request);
    }


    /**
     * Sets the adaptive size before loadAd because the AdView needs a size before it can load; the
     * ad then loads in the background.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);


        // Start loading the ad in the background.
        adView.loadAd(adRequest);


    }

    /**
     * Converts the screen width in pixels to dp for the adaptive banner: 1080 px at density 2.625
     * gives 411.43, truncated to 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size for the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * The engine initialises asynchronously; the language and rate are set only when init
     * succeeds, otherwise a message is shown and the engine has no language set here.
     */
    private void ttsLanguage() {

        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    // Sets Hindi through the "hi" language tag and a speech rate of 0.75, below
                    // the normal rate of 1.0.
                    textToSpeech.setLanguage(Locale.forLanguageTag("hi"));
                    textToSpeech.setSpeechRate(0.75f);
                } else {
                    Toast.makeText(JsonPracticeActivity.this, "something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * Speaks the question and all five options as one utterance; QUEUE_FLUSH drops anything still
     * queued, so only the current question is heard. An empty optionE still adds its separators at
     * the end.
     */
    private void ttsStart() {
        textToSpeech.speak((list.get(position).getQuestion() + ";" + list.get(position).getOptionA() +
                ";;" + list.get(position).getOptionB() + ";;" + list.get(position).getOptionC() +
                ";;" + list.get(position).getOptionD() + ";;" + list.get(position).getOptionE()), TextToSpeech.QUEUE_FLUSH, null, null);
    }


    /**
     * Stops speech without shutting down the engine, so the toggle can start it again later.
     */
    private void ttsEnd() {
        textToSpeech.stop();
    }

    /**
     * mCountSet is null when the start timer never finished, for example when the questions never
     * arrived, hence the null check. The sound players, speech engine and banner are released
     * after the timers are cancelled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCount.cancel();
        if (mCountSet != null) {
            mCountSet.cancel();
        }
        nextSound.release();
        negSound.release();
        selectSound.release();
        textToSpeech.shutdown();
        adView.destroy();
    }


}
