/*
 * Runs a timed multiple-choice quiz. onCreate reads a title and a JSON address from the launching
 * intent. It queues a Volley GET whose response fills and shuffles the question list, then starts
 * a 3 s count-down that shows the first question once that list has entries. The shared field
 * position indexes the list: setQuestionScreen draws the question at it, the five option listeners
 * score it, next and previous move it, and the answered set decides whether options are enabled
 * after each move. After the last question, next hands the counts to JsonScoreActivity, and
 * onDestroy releases the timers, sounds and banner.
 */
package in.software.suraj.hpgk;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTestActivity extends AppCompatActivity {

    private TextView question, exam, explainAns, explainAns1, explainAns2;
    private TextView noIndicator, noIndicator2, noIndicator3;
    private Button nextBtn, previousBtn;
    private ImageView imageViewQuestion, imageViewOptionA, imageViewOptionB, imageViewOptionC,
            imageViewOptionD, imageViewOptionE, imageViewExplanation, imageViewExplanation1, imageViewExplanation2;
    private RequestQueue mQueue;
    /**
     * Zero-based index into list of the question on screen; only next and previous change it, and
     * every option listener reads it to know which question is being scored.
     */
    private int position = 0;
    /**
     * score and incorrect count right and wrong answers; next passes them to the score screen as
     * the correct and wrong extras.
     */
    private int score = 0;
    private int incorrect = 0;
    /**
     * Filled asynchronously by jsonParse and empty until the response arrives, which is why the
     * start count-down checks it before drawing anything.
     */
    private List<JsonModel> list;
    /** Positions in list of the questions already answered, whose options stay disabled. */
    private final Set<Integer> answered = new HashSet<>();
    private TextView noCorrect, noIncorrect;
    MediaPlayer nextSound, negSound, selectSound;
    private TextView startTv;
    Button button1, button2, button3, button4, button5;
    /**
     * Both come from the launching intent and are passed on unchanged to the score screen.
     */
    String title, JSON_URL;
    /** The start count-down and the 300 s one after it, cancelled when the screen is destroyed. */
    private CountDownTimer startTimer, setTimer;

    private FrameLayout frameLayout;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_test);
        title = getIntent().getStringExtra("title");
        JSON_URL = getIntent().getStringExtra("JSON_URL");


        // The banner view is created and added to its container before loadBanner, which needs
        // adView already set.
        frameLayout = findViewById(R.id.bannerContainer);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
        frameLayout.addView(adView);
        loadBanner();

        InterstitialAdMob.loadInterstitial(this);

        TextView titleQuestion = findViewById(R.id.title_question);
        titleQuestion.setText(getIntent().getStringExtra("title"));
        ImageView back = findViewById(R.id.close_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created once here and released in onDestroy; select plays on any answer, and next plays
        // on every press of next or previous.
        nextSound = MediaPlayer.create(this, R.raw.modern_technology_select);
        negSound = MediaPlayer.create(this, R.raw.negative);
        selectSound = MediaPlayer.create(this, R.raw.select);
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
        previousBtn = findViewById(R.id.share_btn);
        nextBtn = findViewById(R.id.next_btn);
        // The queue must exist before jsonParse runs, since that method adds its request to it.
        mQueue = Volley.newRequestQueue(this);

        // Called before the count-down is built, so list is already a non-null, possibly still
        // empty, list when onFinish checks it.
        jsonParse();
        //Start Quiz
        startTv = findViewById(R.id.tv_start);
        long secondsInMilli = TimeUnit.SECONDS.toMillis(3);
        // Three-second lead-in; each tick shows the time left in the same format as the 300 s
        // timer below.
        startTimer = new CountDownTimer(secondsInMilli, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Minutes first, then the seconds left over after whole minutes: 125000 ms gives 2
                // and 125 - 120 = 5, shown as 02 : 05.
                String text = String.format(Locale.ENGLISH, "%02d : %02d"
                        , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                startTv.setText("Start Quiz..." + text);
                startTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // Questions still loading: count down again rather than draw from an empty list.
                if (list.isEmpty()) {
                    // start() here is the count-down's own method, so the 3 s lead-in repeats
                    // until the response fills the list or the screen closes.
                    start();
                    return;
                }
                // The lead-in text is hidden only once there are questions to show.
                startTv.setVisibility(View.GONE);

                // Draws the question at position, which is still 0 at this point.
                setQuestionScreen(position);

                //Change setNo after 300s
                noIndicator3 = findViewById(R.id.no_indicator3);
                final TextView titleTimer = findViewById(R.id.text_view_timer);
                // This timer starts only after the first question is shown and does not end the
                // quiz; when it runs out it just swaps the clock for the set number.
                long millisInput = TimeUnit.SECONDS.toMillis(300);
                setTimer = new CountDownTimer(millisInput, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.ENGLISH, "%02d : %02d"
                                , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                        noIndicator3.setText(text);
                    }
                    @Override
                    public void onFinish() {
                        // Shows the setNo intent extra, or 1 when the intent has none.
                        noIndicator3.setText("" + getIntent().getIntExtra("setNo",1));
                        titleTimer.setText("Set No.");
                    }
                }.start();
            }
        }.start();


        //Button1 onClickListener
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An answer counts as right only when the chosen option's text equals the
                // correctANS string exactly, so the JSON must repeat the option text there.
                if (list.get(position).getOptionA().equals(list.get(position).getCorrectANS())) {
                    score++;
                    selectSound.start();
                    button1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFEBFF")));
                }else {
                    button1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFEBFF")));
                    incorrect++;
                    selectSound.start();
                }
                answered.add(position);
                // Disabling all five buttons, and keeping them disabled on later visits, limits each
                // question to one answer. Both branches apply the same tint, so the colour shows
                // which option was chosen, not whether it was right.
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                button5.setEnabled(false);

            }
        });
        //Button2 onClickListener
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as option A's listener, but checks optionB against correctANS.
                if (list.get(position).getOptionB().equals(list.get(position).getCorrectANS())) {
                    score++;
                    selectSound.start();
                    button2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFEBFF")));
                }else {
                    button2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFEBFF")));
                    incorrect++;
                    selectSound.start();
                }
                answered.add(position);
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                button5.setEnabled(false);

            }
        });
        //Button3 onClickListener
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as option A's listener, but checks optionC against correctANS.
                if (list.get(position).getOptionC().equals(list.get(position).getCorrectANS())) {
                    score++;
                    selectSound.start();
                    button3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFEBFF")));
                }else {
                    button3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFEBFF")));
                    incorrect++;
                    selectSound.start();
                }
                answered.add(position);
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                button5.setEnabled(false);

            }
        });
        //Button4 onClickListener
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as option A's listener, but checks optionD against correctANS.
                if (list.get(position).getOptionD().equals(list.get(position).getCorrectANS())) {
                    score++;
                    selectSound.start();
                    button4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFEBFF")));
                }else {
                    button4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFEBFF")));
                    incorrect++;
                    selectSound.start();
                }
                answered.add(position);
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                button5.setEnabled(false);

            }
        });
        //Button5 onClickListener
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as option A's listener, but checks optionE, which is reachable only when
                // that option is non-empty and its button visible.
                if (list.get(position).getOptionE().equals(list.get(position).getCorrectANS())) {
                    score++;
                    selectSound.start();
                    button5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFEBFF")));
                }else {
                    button5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BFEBFF")));
                    incorrect++;
                    selectSound.start();
                }
                answered.add(position);
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                button5.setEnabled(false);

            }
        });

        //Next ButtonOnClickListener
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getOptionE().isEmpty()) {
                    button5.setVisibility(View.GONE);
                }else {
                    button5.setVisibility(View.VISIBLE);
                }
                // Moves on while a later question exists; at index list.size() - 1 the quiz ends
                // instead. With 10 questions, pressing next at position 9 opens the score screen.
                if (position<list.size()-1) {
                    position++;
                    // Leaving any question re-enables previous, which disables and dims itself
                    // when pressed at position 0.
                    previousBtn.setEnabled(true);
                    previousBtn.setAlpha(1f);
                    setQuestionScreen(position);
                }else {
                    // Sends the counts and the total to the score screen, with JSON_URL and title
                    // passed on; finish then closes this screen so back does not return to it.
                    Intent intent = new Intent(getApplicationContext(), JsonScoreActivity.class);
                    intent.putExtra("correct",score);
                    intent.putExtra("wrong",incorrect);
                    intent.putExtra("total",list.size());
                    intent.putExtra("JSON_URL",JSON_URL);
                    intent.putExtra("title",title);
                    startActivity(intent);
                    finish();
                }
                // Runs after the move, so it reads the new position: options are enabled only for
                // questions not yet answered.
                button1.setEnabled(!answered.contains(position));
                button2.setEnabled(!answered.contains(position));
                button3.setEnabled(!answered.contains(position));
                button4.setEnabled(!answered.contains(position));
                button5.setEnabled(!answered.contains(position));
                // Explanation texts are hidden on every move; setQuestionScreen also hides them
                // and their images.
                explainAns.setVisibility(View.GONE);
                explainAns1.setVisibility(View.GONE);
                explainAns2.setVisibility(View.GONE);
                nextSound.start();
            }
        });

        //Previous ButtonOnClickListener
        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At position 0 nothing moves and the same question stays; the option states below
                // are still taken from answered.
                if (list.get(position).getOptionE().isEmpty()) {
                    button5.setVisibility(View.GONE);
                }else {
                    button5.setVisibility(View.VISIBLE);
                }
                // Acts as a "previous" button. At the first question it disables and dims itself
                // until next moves on.
                if (position > 0) {
                    position--;
                    setQuestionScreen(position);
                }else {
                    previousBtn.setEnabled(false);
                    previousBtn.setAlpha(0.7f);
                    Toast.makeText(JsonTestActivity.this, "No Questions!", Toast.LENGTH_SHORT).show();
                }
                // Runs after any move, so the enabled state follows whether the question now shown
                // was answered.
                button1.setEnabled(!answered.contains(position));
                button2.setEnabled(!answered.contains(position));
                button3.setEnabled(!answered.contains(position));
                button4.setEnabled(!answered.contains(position));
                button5.setEnabled(!answered.contains(position));
                explainAns.setVisibility(View.GONE);
                explainAns1.setVisibility(View.GONE);
                explainAns2.setVisibility(View.GONE);
                nextSound.start();
            }
        });
    }

    /**
     * Draws the question at the given index into every view. The parameter shadows the field, and
     * every caller passes the field. It resets every option tint to white and hides the
     * explanation texts and images, so the chosen-option tint from one question does not carry
     * over. It indexes list directly, so the list must be non-empty and the index below
     * list.size().
     */
    private void setQuestionScreen(int position) {
        // Option E is optional: an empty optionE string hides the fifth button.
        if (list.get(position).getOptionE().isEmpty()) {
            button5.setVisibility(View.GONE);
        }else {
            button5.setVisibility(View.VISIBLE);
        }

        noIndicator = findViewById(R.id.no_indicator);
        noIndicator2 = findViewById(R.id.no_indicator2);
        // The counter shown is one-based: position 0 reads as 1 of list.size().
        noIndicator.setText((position + 1) + "");
        noIndicator2.setText(list.size() + "");
        question.setText(list.get(position).getQuestion());
        exam.setText(list.get(position).getExam());
        button1.setText(list.get(position).getOptionA());
        button2.setText(list.get(position).getOptionB());
        button3.setText(list.get(position).getOptionC());
        button4.setText(list.get(position).getOptionD());
        button5.setText(list.get(position).getOptionE());
        // Glide loads every question, option and explanation image into its view asynchronously,
        // so the text can appear before the images.
        Glide.with(imageViewQuestion.getContext()).load(list.get(position).getUrl0()).into(imageViewQuestion);
        Glide.with(imageViewOptionA.getContext()).load(list.get(position).getUrlA()).into(imageViewOptionA);
        Glide.with(imageViewOptionB.getContext()).load(list.get(position).getUrlB()).into(imageViewOptionB);
        Glide.with(imageViewOptionC.getContext()).load(list.get(position).getUrlC()).into(imageViewOptionC);
        Glide.with(imageViewOptionD.getContext()).load(list.get(position).getUrlD()).into(imageViewOptionD);
        Glide.with(imageViewOptionE.getContext()).load(list.get(position).getUrlE()).into(imageViewOptionE);
        explainAns.setText(list.get(position).getExplainAns());
        explainAns1.setText(list.get(position).getExplainAns1());
        explainAns2.setText(list.get(position).getExplainAns2());
        Glide.with(imageViewExplanation.getContext()).load(list.get(position).getUrl()).into(imageViewExplanation);
        Glide.with(imageViewExplanation1.getContext()).load(list.get(position).getUrl1()).into(imageViewExplanation1);
        Glide.with(imageViewExplanation2.getContext()).load(list.get(position).getUrl2()).into(imageViewExplanation2);
        explainAns.setVisibility(View.GONE);
        explainAns1.setVisibility(View.GONE);
        explainAns2.setVisibility(View.GONE);
        imageViewExplanation.setVisibility(View.GONE);
        imageViewExplanation1.setVisibility(View.GONE);
        imageViewExplanation2.setVisibility(View.GONE);
        button1.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        button2.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        button3.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        button4.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        button5.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
    }

    /**
     * Starts an asynchronous GET for JSON_URL and returns at once. The list is replaced with a new
     * empty one here and only filled later, on the main thread, when the response arrives. A failed
     * request, or a response without any question, closes the screen with a message.
     * JSON_URL and mQueue must both be set before this is called.
     */
    private void jsonParse() {
        // Replaced before the request is sent, so readers find an empty list rather than null
        // until the response arrives.
        list = new ArrayList<>();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, JSON_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Every question must carry all twenty keys; getString throws on a missing
                    // key, which ends the loop at that question.
                    JSONArray jsonArray = response.getJSONArray("questions");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject question = jsonArray.getJSONObject(i);
                        String questionText = question.getString("question");
                        String url0 = question.getString("url0");
                        String examText = question.getString("exam");
                        String optionA = question.getString("optionA");
                        String urlA = question.getString("urlA");
                        String optionB = question.getString("optionB");
                        String urlB = question.getString("urlB");
                        String optionC = question.getString("optionC");
                        String urlC = question.getString("urlC");
                        String optionD = question.getString("optionD");
                        String urlD = question.getString("urlD");
                        String optionE = question.getString("optionE");
                        String urlE = question.getString("urlE");
                        String correctAns = question.getString("correctANS");
                        String explainAns = question.getString("explainAns");
                        String url = question.getString("url");
                        String explainAns1 = question.getString("explainAns1");
                        String url1 = question.getString("url1");
                        String explainAns2 = question.getString("explainAns2");
                        String url2 = question.getString("url2");
                        list.add(new JsonModel(questionText,url0,examText,optionA,urlA,optionB,urlB,optionC,urlC,optionD,urlD,optionE,urlE,correctAns,explainAns,url,explainAns1,url1,explainAns2,url2));
                    }
                    // The shuffle runs only when every question parsed; after an exception, the
                    // questions read so far stay in file order.
                    Collections.shuffle(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(JsonTestActivity.this, "Could not read every question!", Toast.LENGTH_SHORT).show();
                }
                // Covers an empty questions array as well as a failure on the first question.
                // Finishing here also stops the lead-in from looping, because onDestroy cancels
                // it.
                if (list.isEmpty()) {
                    Toast.makeText(JsonTestActivity.this, "No Questions!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error closes the screen, and onDestroy then cancels the
                // timers.
                error.printStackTrace();
                Toast.makeText(JsonTestActivity.this, "Could not load the questions!", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        // Volley delivers both listeners on the main thread, so the list and the views are only
        // touched from that thread.
        mQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // startTimer is always set in onCreate, but setTimer exists only after the first question
        // has been shown, hence the null check.
        startTimer.cancel();
        if (setTimer != null) {
            setTimer.cancel();
        }
        // Releases the three players created in onCreate; they must not be used after this.
        nextSound.release();
        negSound.release();
        selectSound.release();
        // Destroys the banner that onCreate added, so it stops loading once the screen is gone.
        adView.destroy();
    }

    private void loadBanner() {
        // AdMob needs the ad size set before loadAd, so getAdSize runs first.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixel = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent pixels, truncating: 1080 px
        // at density 2.75 gives 392.
        int adWidth = (int) (widthPixel/density);

        // The anchored adaptive size chooses a banner height for that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }
}
