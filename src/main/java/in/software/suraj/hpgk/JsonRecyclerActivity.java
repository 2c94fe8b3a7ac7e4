/*
 * Downloads one quiz set as JSON from a URL passed in the intent, turns each entry of its
 * "questions" array into a JsonModel, and lists them through JsonRecyclerAdapter. onCreate sets
 * the toolbar title and the banner ad, reads the extras, creates the Volley queue and only then
 * calls jsonParse, because the request needs both the URL and the queue. Volley returns the
 * response to a callback, and the adapter is attached to the RecyclerView only when every entry
 * has been parsed. A network error shows a toast, and a parse error is only logged.
 */
package in.software.suraj.hpgk;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecyclerActivity extends AppCompatActivity {

    /**
     * Comes from the "JSON_URL" intent extra. It must be set before jsonParse runs.
     */
    String JSON_URL;
    /**
     * Rebuilt on each jsonParse call and handed to the adapter by reference.
     */
    ArrayList<JsonModel> list;
    RecyclerView recyclerView;
    RequestQueue requestQueue;
    private FrameLayout frameLayout;
    private AdView adView;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_recycler);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        // Shows the up arrow. A tap on it reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The ad view goes into its container before loading starts, so the banner has a place in
        // the layout when it arrives.
        frameLayout = findViewById(R.id.bannerContainer);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
        frameLayout.addView(adView);
        loadBanner();

        InterstitialAdMob.loadInterstitial(this);


        title = getIntent().getStringExtra("title");
        JSON_URL = getIntent().getStringExtra("JSON_URL");

        recyclerView = findViewById(R.id.recycler_view);

        // One request queue for each instance of this screen.
        requestQueue = Volley.newRequestQueue(this);

        jsonParse();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes this screen and returns to the one below it. The event still passes on to
            // super.
            finish();
        }
        return super.onOptionsItemSelected(item);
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

        // Converts the screen width from pixels to dp. For example, 1080 px at density 2.75 gives
        // 392.7, and the cast truncates it to 392.
        int adWidth = (int) (widthPixels / density);

        // The adaptive banner picks its own height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void jsonParse() {
        list = new ArrayList<>();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, JSON_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing "questions" key throws JSONException, which skips the adapter
                    // setup below.
                    JSONArray array = response.getJSONArray("questions");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject quiz = array.getJSONObject(i);

                        // Each of the twenty keys must be present in every entry. A single missing
                        // key throws out of the loop, and no row is shown, not even the entries
                        // parsed before it.
                        String question = quiz.getString("question");
                        String url0 = quiz.getString("url0");
                        String exam = quiz.getString("exam");
                        String optionA = quiz.getString("optionA");
                        String urlA = quiz.getString("urlA");
                        String optionB = quiz.getString("optionB");
                        String urlB = quiz.getString("urlB");
                        String optionC = quiz.getString("optionC");
                        String urlC = quiz.getString("urlC");
                        String optionD = quiz.getString("optionD");
                        String urlD = quiz.getString("urlD");
                        String optionE = quiz.getString("optionE");
                        String urlE = quiz.getString("urlE");
                        String correctANS = quiz.getString("correctANS");
                        String explainAns = quiz.getString("explainAns");
                        String url = quiz.getString("url");


                        String explainAns1 = quiz.getString("explainAns1");
                        String url1 = quiz.getString("url1");

                        String explainAns2 = quiz.getString("explainAns2");
                        String url2 = quiz.getString("url2");

                        list.add(new JsonModel(question, url0, exam, optionA, urlA,
                                optionB, urlB, optionC, urlC, optionD, urlD, optionE, urlE, correctANS,
                                explainAns, url, explainAns1, url1,explainAns2, url2));

                    }

                    // Built only after the loop has finished, so the adapter sees the complete
                    // list from the start.
                    JsonRecyclerAdapter adapter = new JsonRecyclerAdapter(list, JsonRecyclerActivity.this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(JsonRecyclerActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);

                } catch (JSONException e) {
                    // Parse failures are only logged. The screen stays blank, and unlike the
                    // network error path there is no toast.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are logged and shown. The list stays empty.
                error.printStackTrace();
                Toast.makeText(JsonRecyclerActivity.this, "Could not load the questions!", Toast.LENGTH_SHORT).show();
            }
        });
        // The request runs asynchronously. onCreate returns before any data has arrived.
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // The banner goes with the screen that holds it.
        adView.destroy();
        super.onDestroy();
    }
}
