/*
 * Result screen for a finished quiz. It reads the correct, wrong and total counts plus the quiz
 * URL and title from the intent, and derives the skipped count from them. It shows the counts in
 * text views and in a pie chart of correct against incorrect. It offers four actions: review the
 * answers by reopening JsonRecyclerActivity with the same URL and title, open BookmarkActivity,
 * share the app link, or close. A banner and an interstitial ad are set up the same way as on the
 * answer screen.
 */
package in.software.suraj.hpgk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class JsonScoreActivity extends AppCompatActivity {

    /**
     * Kept only so they can be passed on to the review screen, which downloads the same set again.
     */
    String JSON_URL,title;

    PieChart piechart;
    /**
     * Set once in onCreate and used later by openVaActivity.
     */
    int total, correct, wrong, skip;
    private FrameLayout frameLayout;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_score);

        frameLayout = findViewById(R.id.bannerContainer);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
        frameLayout.addView(adView);
        loadBanner();

        InterstitialAdMob.loadInterstitial(this);

        title = getIntent().getStringExtra("title");
        JSON_URL = getIntent().getStringExtra("JSON_URL");

        correct = getIntent().getIntExtra("correct", 0);
        wrong = getIntent().getIntExtra("wrong", 0);
        total = getIntent().getIntExtra("total", 0);
        // The skipped count is what is left after the answered questions. For example, total 20,
        // correct 12 and wrong 5 gives skip 3. A missing extra counts as 0, so without "total" the
        // result goes negative: 0 - 12 - 5 = -17.
        skip = total - correct - wrong;

        TextView title_score = findViewById(R.id.title_score);
        title_score.setText(title);

        TextView score_set_no = findViewById(R.id.score_set_no);
        // The skipped count is shown in this view.
        score_set_no.setText(String.valueOf(skip));


        TextView score_total = findViewById(R.id.score_total);
        // These three views read the extras again. They show the same values as the fields above.
        score_total.setText(String.valueOf(getIntent().getIntExtra("total", 0)));

        //score_incorrect

        TextView score_incorrect = findViewById(R.id.score_incorrect);
        score_incorrect.setText(String.valueOf(getIntent().getIntExtra("wrong", 0)));

        //score_correct
        TextView score_correct = findViewById(R.id.score_correct);
        score_correct.setText(String.valueOf(getIntent().getIntExtra("correct", 0)));

        TextView score_ans = findViewById(R.id.score_ans);
        TextView score_reload = findViewById(R.id.score_reload);
        TextView score_share = findViewById(R.id.score_share);
        TextView score_home = findViewById(R.id.score_home);


        piechart = findViewById(R.id.pie_chart);
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Only two slices are drawn, so skipped questions do not appear in the chart.
        entries.add(new PieEntry(getIntent().getIntExtra("correct", 0), "Correct"));
        entries.add(new PieEntry(getIntent().getIntExtra("wrong", 0), "Incorrect"));


        PieDataSet pieDataSet = new PieDataSet(entries, "");
        // The slices take their colors in turn from the library's color set.
        pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);

        pieDataSet.setValueTextColor(Color.BLACK);
        pieDataSet.setValueTextSize(22f);

        PieData pieData = new PieData(pieDataSet);

        piechart.setData(pieData);

        piechart.getDescription().setEnabled(true);

        piechart.setCenterText("Diagram Analysis");

        piechart.animate();

        score_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The review screen takes the same URL and title and downloads the set again.
                // finish drops this score screen from the back stack.
                Intent intent = new Intent(JsonScoreActivity.this, JsonRecyclerActivity.class);
                intent.putExtra("JSON_URL", JSON_URL);
                intent.putExtra("title", title);
                startActivity(intent);
                finish();
            }
        });

        score_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen closes as the next one opens, so back does not return to it.
                Intent intent = new Intent(JsonScoreActivity.this, BookmarkActivity.class);
                startActivity(intent);
                finish();
            }
        });

        score_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the app name and link as plain text. The system chooser lets the user pick
                // the app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_link));
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });

        score_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen and returns to the one below it.
                finish();
            }
        });


    }


    /**
     * Besides the URL and title, it passes the four counts. The receiving activity shown here
     * reads only JSON_URL and title.
     */
    private void openVaActivity() {
        Intent intent = new Intent(this, JsonRecyclerActivity.class);
        intent.putExtra("correct", correct);
        intent.putExtra("wrong", wrong);
        intent.putExtra("total", total);
        intent.putExtra("skip", skip);
        intent.putExtra("JSON_URL", JSON_URL);
        intent.putExtra("title", title);
        startActivity(intent);
        finish();
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);


        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    // Determine the screen width in dp to use for the ad width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width is converted from pixels to dp. For example, 720 px at density 2.0 gives 360
        // dp, and any fraction is dropped.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // The banner goes with the screen that holds it.
        adView.destroy();
        super.onDestroy();
    }
}
