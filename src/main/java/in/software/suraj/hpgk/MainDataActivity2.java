/*
 * Shows a filtered list of content records from Firebase Realtime Database and opens a matching
 * viewer screen when a row is tapped, with a banner ad under the list and an interstitial ad shown
 * before navigation when one is ready. onCreate reads four intent extras, builds the banner, and
 * then compares the catUiName extra with three string resources to pick one of three query
 * methods. Each method lists the children under database_ref/data/title whose tag, tag1 or tag2
 * field equals the tag extra. All three build the same kind of FirebaseRecyclerAdapter. A row tap
 * either shows the interstitial held in InterstitialAdMob's static field and waits for that ad's
 * dismiss or fail callback to navigate, or navigates at once when that field is null. Navigation
 * tests a fixed series of record fields and starts one screen for each non-empty field that passes
 * its check.
 */
package in.software.suraj.hpgk;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import in.software.suraj.hpgk.Interface.SubCategoryOnClickInterface;
import in.software.suraj.hpgk.Model.CategoryTwo;
import in.software.suraj.hpgk.ViewHolder.CategoryTwoViewHolder2;

/**
 * Every field below is assigned in onCreate or in the query method it calls. The anonymous adapter
 * and click classes read them later, so they must be set before any row binds.
 */
public class MainDataActivity2 extends AppCompatActivity {

    /**
     * Gets its layout manager in onCreate before any adapter is attached, so rows lay out as a
     * vertical list once data arrives.
     */
    RecyclerView recyclerView;
    /**
     * Assigned by whichever of the three dataFetch methods onCreate runs. If catUiName matches
     * none of the three resources, it stays null and the list never gets an adapter.
     */
    FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2> adapter2;

    /**
     * All four come from the launching intent. tag is both the toolbar title and the value the
     * query must equal, catUiName picks which record field is compared, and database_ref and title
     * are the first and third path segments around the fixed "data" child.
     */
    String tag,catUiName,title,database_ref;

    /**
     * Cached so the database root reference below can be taken from it once in onCreate.
     */
    FirebaseDatabase database;
    /**
     * Root of the database; each query method appends database_ref, "data" and title to it, in
     * that order.
     */
    DatabaseReference reference;
    /**
     * Stored as a field but only read once, when it is handed to the RecyclerView in onCreate.
     */
    RecyclerView.LayoutManager manager;
    /**
     * Hidden only from inside onBindViewHolder, so it disappears when the first row binds. A query
     * that returns no rows, or a catUiName that selects no query, leaves it as the layout set it.
     */
    private ProgressBar progressBar;
    /**
     * Built in code rather than inflated, so its ad unit id and adaptive size can be set before
     * loading. onDestroy destroys it.
     */
    private AdView adView;

    /**
     * Holds the banner; the AdView is added here because it is not part of the inflated layout.
     */
    private FrameLayout frameLayout;





    /**
     * Order matters here. The toolbar must become the support action bar before
     * getSupportActionBar() is used. The extras must be read before any dataFetch method runs,
     * because those methods build their query path and filter value from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_data2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The tag extra doubles as the screen title, so the toolbar shows the same value the rows
        // are filtered by.
        getSupportActionBar().setTitle(getIntent().getStringExtra("tag"));
        // Shows the up arrow; pressing it reaches onOptionsItemSelected with the id
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Read again into fields so the adapter callbacks and query builders can use these values
        // after onCreate returns.
        tag = getIntent().getStringExtra("tag");
        catUiName = getIntent().getStringExtra("catUiName");
        title = getIntent().getStringExtra("title");
        database_ref = getIntent().getStringExtra("database_ref");




        // The container must be looked up before the AdView is added to it on the lines below.
        frameLayout = findViewById(R.id.bannerContainer);
        // Built with the activity as context; getAdSize later needs the activity's window manager
        // to measure the screen width.
        adView = new AdView(this);
        // The ad unit id comes from a string resource and is set before loadBanner calls loadAd.
        adView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
        frameLayout.addView(adView);
        // Runs after the AdView is attached so the adaptive size is set on a view that is already
        // in the hierarchy.
        loadBanner();
        // Starts loading an interstitial now so one may be ready by the first row tap. Each click
        // handler tests InterstitialAdMob.mInterstitialAd for null to decide whether to show an ad
        // first.
        InterstitialAdMob.loadInterstitial(MainDataActivity2.this);


        // Found here, but only hidden later, when the adapter binds its first row.
        progressBar = findViewById(R.id.progressBarUi);


        // The default instance; the query methods use only the root reference taken from it on the
        // next line.
        database = FirebaseDatabase.getInstance();
        reference = database.getReference();

        // A plain LinearLayoutManager lays the rows out in a single vertical column.
        manager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);

        // catUiName chooses which record field the tag extra is compared with: a match with
        // resource tag0 filters on field tag, tag1 on field tag1, and tag2 on field tag2. These
        // are three separate ifs, not an else chain. A catUiName that matches none of them builds
        // no adapter, so the list stays empty.
        if(catUiName.equals(getString(R.string.tag0))){
            dataFetch();
        }

        // Selects filtering on the record's tag1 field instead of tag.
        if(catUiName.equals(getString(R.string.tag1))){
            dataFetch1();
        }


        // Selects filtering on the record's tag2 field.
        if(catUiName.equals(getString(R.string.tag2))){
            dataFetch2();
        }

    }




    /**
     * Lists the records under database_ref/data/title whose tag field equals the tag extra. For
     * example, with database_ref "notes", title "history" and tag "Quiz", it reads
     * notes/data/history and keeps only children whose tag child is "Quiz". Matching children are
     * ordered by the queried field, and FirebaseUI breaks ties by key.
     */
    private void dataFetch(){

        // setLifecycleOwner lets FirebaseUI stop and restart its listener as the activity stops
        // and starts. Each matching child snapshot is turned into a CategoryTwo through the class
        // passed with the query.
        FirebaseRecyclerOptions<CategoryTwo> options = new FirebaseRecyclerOptions.Builder<CategoryTwo>()
                .setQuery(reference.child(database_ref).child("data").child(title).orderByChild("tag").equalTo(tag), CategoryTwo.class)
                .setLifecycleOwner(this)
                .build();

        // The adapter keeps the query results in sync with the database, so rows are added,
        // changed or removed as matching children change on the server.
        adapter2 = new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2>(options) {
            // Runs for each row as it binds. It fills the row's views and installs a click
            // listener that captures this row's categoryTwo, so a tap is routed by the record
            // bound at this point.
            @Override
            protected void onBindViewHolder(@NonNull CategoryTwoViewHolder2 holder, int position, @NonNull CategoryTwo categoryTwo) {
                // Called on every bind, not just the first; after the first row appears the extra
                // calls change nothing.
                progressBar.setVisibility(View.GONE);


                // The three tag fields, the name and the date go straight into text views; the
                // date is shown in the view named dataAge.
                holder.dataTag.setText(categoryTwo.getTag());
                holder.dataTag1.setText(categoryTwo.getTag1());
                holder.dataTag2.setText(categoryTwo.getTag2());
                holder.dataName.setText(categoryTwo.getName());
                holder.dataAge.setText(categoryTwo.getDate());
                // Only the first image gets a placeholder drawable while it loads; the second
                // image loads without one. Each request takes its context from its own image view.
                Glide.with(holder.dataImage.getContext()).load(categoryTwo.getUrl()).placeholder(R.drawable.placeholder).into(holder.dataImage);
                Glide.with(holder.dataImage1.getContext()).load(categoryTwo.getUrl1()).into(holder.dataImage1);




                // A new listener is built on every bind, so a holder reused for a different
                // position gets a listener that captures the record now shown.
                holder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                    @Override
                    public void onClick(View view, boolean isLongClick) {

                        // A non-null shared interstitial is shown, and navigation waits for one of
                        // the ad callbacks below. When the field is null, the else branch
                        // navigates immediately without an ad.
                        if (InterstitialAdMob.mInterstitialAd != null) {
                            InterstitialAdMob.mInterstitialAd.show(MainDataActivity2.this);
                            // Both callbacks clear the shared field and ask for a new interstitial
                            // before navigating. The ad just used is then not offered again, and a
                            // later tap may find a newly loaded one.
                            InterstitialAdMob.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Clearing the static field makes the next tap take the else
                                    // branch until a new ad is stored there.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(MainDataActivity2.this);
                                    // Each check from here on is its own if, so a record with
                                    // several non-empty fields starts one screen per field. For
                                    // example, a record with both data and pdf set starts
                                    // DetailActivity and then PdfViewActivity from a single tap.
                                    if (!categoryTwo.getData().isEmpty()) {

                                        Intent intent = new Intent(MainDataActivity2.this, DetailActivity.class);

                                        // The receiving screen must read these same keys. The date
                                        // travels under "userAge", the first image URL under
                                        // "userImage" and the data text under "userDetail".
                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());


                                        startActivity(intent);
                                    }
                                    // The three PDF fields each open PdfViewActivity under the
                                    // same "pdfUrl" key, so a record with pdf and pdf1 both set
                                    // opens two viewer screens.
                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf());

                                        startActivity(intent);
                                    }
                                    // Same viewer and key as the pdf branch above; only the record
                                    // field read differs.
                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf1());

                                        startActivity(intent);
                                    }

                                    // Third PDF slot, handled the same way as the two above.
                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf2());

                                        startActivity(intent);
                                    }


                                    // A non-empty json field opens a screen chosen by the tag
                                    // field. "Quiz" opens JsonPracticeActivity, "Pointer" opens
                                    // JsonRecyclerActivity, and any other tag opens nothing for
                                    // this field.
                                    if (!categoryTwo.getJson().isEmpty()) {
                                        if (categoryTwo.getTag().equals("Quiz")) {
                                            Intent intent = new Intent(MainDataActivity2.this, JsonPracticeActivity.class);

                                            intent.putExtra("JSON_URL", categoryTwo.getJson());
                                            intent.putExtra("title", categoryTwo.getName());

                                            startActivity(intent);
                                        }

                                        // Kept as a separate if; since a tag cannot equal both
                                        // strings, at most one of these two screens opens.
                                        if (categoryTwo.getTag().equals("Pointer")) {
                                            Intent intent = new Intent(MainDataActivity2.this, JsonRecyclerActivity.class);

                                            intent.putExtra("JSON_URL", categoryTwo.getJson());
                                            intent.putExtra("title", categoryTwo.getName());

                                            startActivity(intent);

                                        }
                                    }


                                    // json1 is not gated by tag; any non-empty value opens
                                    // JsonTestActivity with the same "JSON_URL" and "title" keys
                                    // the json branch uses.
                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, JsonTestActivity.class);

                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                    // Video needs both a non-empty URL and tag "Video". A record
                                    // with a video URL but another tag opens nothing for this
                                    // field.
                                    if (!categoryTwo.getVideo().isEmpty() && categoryTwo.getTag().equals("Video")) {
                                        Intent intent = new Intent(MainDataActivity2.this, VideoUrlActivity.class);

                                        intent.putExtra("Video_URL", categoryTwo.getVideo());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                    // Audio follows the same double check as video, with tag
                                    // "Audio", so one record cannot pass both the video and the
                                    // audio checks.
                                    if (!categoryTwo.getAudio().isEmpty() && categoryTwo.getTag().equals("Audio")) {
                                        Intent intent = new Intent(MainDataActivity2.this, AudioActivity.class);

                                        intent.putExtra("Audio_URL", categoryTwo.getAudio());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                }

                                // Runs when the ad could not be shown. It repeats the dismiss path
                                // step for step, so the user still reaches the content without
                                // seeing the ad.
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // Cleared here as well, so an ad that failed to show is not
                                    // offered again on the next tap.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(MainDataActivity2.this);
                                    // From here the routing is the same as in the dismiss
                                    // callback: the same fields, the same checks and the same
                                    // extras.
                                    if (!categoryTwo.getData().isEmpty()) {

                                        Intent intent = new Intent(MainDataActivity2.this, DetailActivity.class);

                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());


                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf1());

                                        startActivity(intent);
                                    }

                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf2());

                                        startActivity(intent);
                                    }


                                    if (!categoryTwo.getJson().isEmpty()) {
                                        if (categoryTwo.getTag().equals("Quiz")) {
                                            Intent intent = new Intent(MainDataActivity2.this, JsonPracticeActivity.class);

                                            intent.putExtra("JSON_URL", categoryTwo.getJson());
                                            intent.putExtra("title", categoryTwo.getName());

                                            startActivity(intent);
                                        }

                                        if (categoryTwo.getTag().equals("Pointer")) {
                                            Intent intent = new Intent(MainDataActivity2.this, JsonRecyclerActivity.class);

                                            intent.putExtra("JSON_URL", categoryTwo.getJson());
                                            intent.putExtra("title", categoryTwo.getName());

                                            startActivity(intent);

                                        }
                                    }


                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, JsonTestActivity.class);

                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getVideo().isEmpty() && categoryTwo.getTag().equals("Video")) {
                                        Intent intent = new Intent(MainDataActivity2.this, VideoUrlActivity.class);

                                        intent.putExtra("Video_URL", categoryTwo.getVideo());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getAudio().isEmpty() && categoryTwo.getTag().equals("Audio")) {
                                        Intent intent = new Intent(MainDataActivity2.this, AudioActivity.class);

                                        intent.putExtra("Audio_URL", categoryTwo.getAudio());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                        else
                        {
                            // With no interstitial ready, the same routing runs immediately; the
                            // shared ad field is neither cleared nor reloaded on this path.
                            if (!categoryTwo.getData().isEmpty()) {

                                Intent intent = new Intent(MainDataActivity2.this, DetailActivity.class);

                                intent.putExtra("userId", categoryTwo.getDataId());
                                intent.putExtra("userName", categoryTwo.getName());
                                intent.putExtra("userAge", categoryTwo.getDate());
                                intent.putExtra("userImage", categoryTwo.getUrl());
                                intent.putExtra("userDetail", categoryTwo.getData());


                                startActivity(intent);
                            }
                            if (!categoryTwo.getPdf().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                intent.putExtra("pdfUrl", categoryTwo.getPdf());

                                startActivity(intent);
                            }
                            if (!categoryTwo.getPdf1().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                intent.putExtra("pdfUrl", categoryTwo.getPdf1());

                                startActivity(intent);
                            }

                            if (!categoryTwo.getPdf2().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                intent.putExtra("pdfUrl", categoryTwo.getPdf2());

                                startActivity(intent);
                            }


                            // The json branch here chooses between the same two screens by tag as
                            // in the ad callbacks above.
                            if (!categoryTwo.getJson().isEmpty()) {
                                if (categoryTwo.getTag().equals("Quiz")) {
                                    Intent intent = new Intent(MainDataActivity2.this, JsonPracticeActivity.class);

                                    intent.putExtra("JSON_URL", categoryTwo.getJson());
                                    intent.putExtra("title", categoryTwo.getName());

                                    startActivity(intent);
                                }

                                if (categoryTwo.getTag().equals("Pointer")) {
                                    Intent intent = new Intent(MainDataActivity2.this, JsonRecyclerActivity.class);

                                    intent.putExtra("JSON_URL", categoryTwo.getJson());
                                    intent.putExtra("title", categoryTwo.getName());

                                    startActivity(intent);

                                }
                            }


                            if (!categoryTwo.getJson1().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity2.this, JsonTestActivity.class);

                                intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                intent.putExtra("title", categoryTwo.getName());

                                startActivity(intent);
                            }
                            if (!categoryTwo.getVideo().isEmpty() && categoryTwo.getTag().equals("Video")) {
                                Intent intent = new Intent(MainDataActivity2.this, VideoUrlActivity.class);

                                intent.putExtra("Video_URL", categoryTwo.getVideo());
                                intent.putExtra("title", categoryTwo.getName());

                                startActivity(intent);
                            }
                            // The last of the independent checks; a record whose fields are all
                            // empty opens no screen when tapped.
                            if (!categoryTwo.getAudio().isEmpty() && categoryTwo.getTag().equals("Audio")) {
                                Intent intent = new Intent(MainDataActivity2.this, AudioActivity.class);

                                intent.putExtra("Audio_URL", categoryTwo.getAudio());
                                intent.putExtra("title", categoryTwo.getName());

                                startActivity(intent);
                            }
                        }

                    }
                });
            }



            // Inflates item_view_two2 with attachToRoot false, because RecyclerView attaches rows
            // itself. The parent is passed so the row's layout parameters are resolved against the
            // list.
            @NonNull
            @Override
            public CategoryTwoViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_two2, parent, false);
                // The holder exposes the text views, the two image views and the click hook that
                // onBindViewHolder fills.
                return new CategoryTwoViewHolder2(view);
            }
        };
        // setLifecycleOwner already links listening to the activity lifecycle; this call starts
        // the listener straight away.
        adapter2.startListening();
        adapter2.notifyDataSetChanged();
        // Attaching the adapter lets the RecyclerView create and bind rows as query results
        // arrive.
        recyclerView.setAdapter(adapter2);


    }


    /**
     * Works like dataFetch except for the filter field: a record is kept when its tag1 field
     * equals the tag extra. The row binding and the tap routing below are the same as in
     * dataFetch. The routing still tests the tag field for "Quiz", "Pointer", "Video" and "Audio",
     * not tag1.
     */
    private void dataFetch1(){

        // With tag extra "Quiz", a child whose tag1 is "Quiz" is listed even when its tag is
        // something else. Its json field then opens a screen only if tag itself is "Quiz" or
        // "Pointer".
        FirebaseRecyclerOptions<CategoryTwo> options = new FirebaseRecyclerOptions.Builder<CategoryTwo>()
                .setQuery(reference.child(database_ref).child("data").child(title).orderByChild("tag1").equalTo(tag), CategoryTwo.class)
                .setLifecycleOwner(this)
                .build();

        // A new adapter replaces nothing here, because onCreate only reaches this method after the
        // tag0 check has already run.
        adapter2 = new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2>(options) {
            @Override
            protected void onBindViewHolder(@NonNull CategoryTwoViewHolder2 holder, int position, @NonNull CategoryTwo categoryTwo) {
                // As in dataFetch, the spinner goes when the first matching row binds, and never
                // if the tag1 filter matches no child.
                progressBar.setVisibility(View.GONE);


                holder.dataTag.setText(categoryTwo.getTag());
                holder.dataTag1.setText(categoryTwo.getTag1());
                holder.dataTag2.setText(categoryTwo.getTag2());
                holder.dataName.setText(categoryTwo.getName());
                holder.dataAge.setText(categoryTwo.getDate());
                // The placeholder covers the first image while Glide loads it; the second image
                // view stays empty until its URL loads.
                Glide.with(holder.dataImage.getContext()).load(categoryTwo.getUrl()).placeholder(R.drawable.placeholder).into(holder.dataImage);
                Glide.with(holder.dataImage1.getContext()).load(categoryTwo.getUrl1()).into(holder.dataImage1);




                // The click listener captures this bind's categoryTwo, so routing uses the record
                // that is on screen when the row is tapped.
                holder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                    @Override
                    public void onClick(View view, boolean isLongClick) {

                         // The same shared static interstitial is checked here as in dataFetch;
                         // whichever list shows it, the field is cleared on dismiss or failure.
                         if (InterstitialAdMob.mInterstitialAd != null) {
                            InterstitialAdMob.mInterstitialAd.show(MainDataActivity2.this);
                            // Navigation is deferred into these callbacks, so nothing opens while
                            // the interstitial covers the screen.
                            InterstitialAdMob.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(MainDataActivity2.this);
                                    // Each non-empty field starts its own screen, in this order:
                                    // detail, the three PDFs, json, json1, video, audio. Two
                                    // matches give two screens from one tap.
                                    if (!categoryTwo.getData().isEmpty()) {

                                        Intent intent = new Intent(MainDataActivity2.this, DetailActivity.class);

                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());


                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf1());

                                        startActivity(intent);
                                    }

                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf2());

                                        startActivity(intent);
                                    }


                                    // Tag-gated as in dataFetch: only "Quiz" and "Pointer" make
                                    // the json field open anything.
                                    if (!categoryTwo.getJson().isEmpty()) {
                                        if (categoryTwo.getTag().equals("Quiz")) {
                                            Intent intent = new Intent(MainDataActivity2.this, JsonPracticeActivity.class);

                                            intent.putExtra("JSON_URL", categoryTwo.getJson());
                                            intent.putExtra("title", categoryTwo.getName());

                                            startActivity(intent);
                                        }

                                        if (categoryTwo.getTag().equals("Pointer")) {
                                            Intent intent = new Intent(MainDataActivity2.this, JsonRecyclerActivity.class);

                                            intent.putExtra("JSON_URL", categoryTwo.getJson());
                                            intent.putExtra("title", categoryTwo.getName());

                                            startActivity(intent);

                                        }
                                    }


                                    // Opens JsonTestActivity whenever json1 is non-empty, whatever
                                    // the tags hold.
                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, JsonTestActivity.class);

                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getVideo().isEmpty() && categoryTwo.getTag().equals("Video")) {
                                        Intent intent = new Intent(MainDataActivity2.this, VideoUrlActivity.class);

                                        intent.putExtra("Video_URL", categoryTwo.getVideo());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getAudio().isEmpty() && categoryTwo.getTag().equals("Audio")) {
                                        Intent intent = new Intent(MainDataActivity2.this, AudioActivity.class);

                                        intent.putExtra("Audio_URL", categoryTwo.getAudio());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                }

                                // If the ad fails to show, the user is sent on just as after a
                                // dismissal, so a tap never ends with no navigation when a
                                // routable field is set.
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(MainDataActivity2.this);
                                    // Repeats the dismiss-path routing field by field.
                                    if (!categoryTwo.getData().isEmpty()) {

                                        Intent intent = new Intent(MainDataActivity2.this, DetailActivity.class);

                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());


                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf1());

                                        startActivity(intent);
                                    }

                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf2());

                                        startActivity(intent);
                                    }


                                    if (!categoryTwo.getJson().isEmpty()) {
                                        if (categoryTwo.getTag().equals("Quiz")) {
                                            Intent intent = new Intent(MainDataActivity2.this, JsonPracticeActivity.class);

                                            intent.putExtra("JSON_URL", categoryTwo.getJson());
                                            intent.putExtra("title", categoryTwo.getName());

                                            startActivity(intent);
                                        }

                                        if (categoryTwo.getTag().equals("Pointer")) {
                                            Intent intent = new Intent(MainDataActivity2.this, JsonRecyclerActivity.class);

                                            intent.putExtra("JSON_URL", categoryTwo.getJson());
                                            intent.putExtra("title", categoryTwo.getName());

                                            startActivity(intent);

                                        }
                                    }


                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, JsonTestActivity.class);

                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getVideo().isEmpty() && categoryTwo.getTag().equals("Video")) {
                                        Intent intent = new Intent(MainDataActivity2.this, VideoUrlActivity.class);

                                        intent.putExtra("Video_URL", categoryTwo.getVideo());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getAudio().isEmpty() && categoryTwo.getTag().equals("Audio")) {
                                        Intent intent = new Intent(MainDataActivity2.this, AudioActivity.class);

                                        intent.putExtra("Audio_URL", categoryTwo.getAudio());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                        else
                        {
                            // No ad is ready, so the record's screens open at once with the same
                            // extras as the callback paths.
                            if (!categoryTwo.getData().isEmpty()) {

                                Intent intent = new Intent(MainDataActivity2.this, DetailActivity.class);

                                intent.putExtra("userId", categoryTwo.getDataId());
                                intent.putExtra("userName", categoryTwo.getName());
                                intent.putExtra("userAge", categoryTwo.getDate());
                                intent.putExtra("userImage", categoryTwo.getUrl());
                                intent.putExtra("userDetail", categoryTwo.getData());


                                startActivity(intent);
                            }
                            if (!categoryTwo.getPdf().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                intent.putExtra("pdfUrl", categoryTwo.getPdf());

                                startActivity(intent);
                            }
                            if (!categoryTwo.getPdf1().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                intent.putExtra("pdfUrl", categoryTwo.getPdf1());

                                startActivity(intent);
                            }

                            if (!categoryTwo.getPdf2().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                intent.putExtra("pdfUrl", categoryTwo.getPdf2());

                                startActivity(intent);
                            }


                            // Same tag split as above: "Quiz" opens the practice screen and
                            // "Pointer" opens the list screen.
                            if (!categoryTwo.getJson().isEmpty()) {
                                if (categoryTwo.getTag().equals("Quiz")) {
                                    Intent intent = new Intent(MainDataActivity2.this, JsonPracticeActivity.class);

                                    intent.putExtra("JSON_URL", categoryTwo.getJson());
                                    intent.putExtra("title", categoryTwo.getName());

                                    startActivity(intent);
                                }

                                if (categoryTwo.getTag().equals("Pointer")) {
                                    Intent intent = new Intent(MainDataActivity2.this, JsonRecyclerActivity.class);

                                    intent.putExtra("JSON_URL", categoryTwo.getJson());
                                    intent.putExtra("title", categoryTwo.getName());

                                    startActivity(intent);

                                }
                            }


                            if (!categoryTwo.getJson1().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity2.this, JsonTestActivity.class);

                                intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                intent.putExtra("title", categoryTwo.getName());

                                startActivity(intent);
                            }
                            if (!categoryTwo.getVideo().isEmpty() && categoryTwo.getTag().equals("Video")) {
                                Intent intent = new Intent(MainDataActivity2.this, VideoUrlActivity.class);

                                intent.putExtra("Video_URL", categoryTwo.getVideo());
                                intent.putExtra("title", categoryTwo.getName());

                                startActivity(intent);
                            }
                            if (!categoryTwo.getAudio().isEmpty() && categoryTwo.getTag().equals("Audio")) {
                                Intent intent = new Intent(MainDataActivity2.this, AudioActivity.class);

                                intent.putExtra("Audio_URL", categoryTwo.getAudio());
                                intent.putExtra("title", categoryTwo.getName());

                                startActivity(intent);
                            }
                        }

                    }
                });
            }



            // Each row uses the same item layout and holder class as in the other two query
            // methods.
            @NonNull
            @Override
            public CategoryTwoViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_two2, parent, false);
                return new CategoryTwoViewHolder2(view);
            }
        };
        // Starts listening now; FirebaseUI keeps the listener in step with the lifecycle owner
        // from then on.
        adapter2.startListening();
        adapter2.notifyDataSetChanged();
        recyclerView.setAdapter(adapter2);


    }


    /**
     * The third filter option: a record is kept when its tag2 field equals the tag extra. The
     * binding and the tap routing are the same as in the other two query methods, and the routing
     * still tests the tag field.
     */
    private void dataFetch2(){

        // For example, with title "history" and tag "Audio", this reads database_ref/data/history
        // and keeps children whose tag2 is "Audio". Such a child opens AudioActivity only if its
        // tag field is also "Audio".
        FirebaseRecyclerOptions<CategoryTwo> options = new FirebaseRecyclerOptions.Builder<CategoryTwo>()
                .setQuery(reference.child(database_ref).child("data").child(title).orderByChild("tag2").equalTo(tag), CategoryTwo.class)
                .setLifecycleOwner(this)
                .build();

        // Same adapter shape as in dataFetch and dataFetch1; only the query passed in through
        // options differs.
        adapter2 = new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2>(options) {
            @Override
            protected void onBindViewHolder(@NonNull CategoryTwoViewHolder2 holder, int position, @NonNull CategoryTwo categoryTwo) {
                // Hides the spinner once rows start binding; a tag2 filter with no matches leaves
                // it showing.
                progressBar.setVisibility(View.GONE);


                holder.dataTag.setText(categoryTwo.getTag());
                holder.dataTag1.setText(categoryTwo.getTag1());
                holder.dataTag2.setText(categoryTwo.getTag2());
                holder.dataName.setText(categoryTwo.getName());
                holder.dataAge.setText(categoryTwo.getDate());
                // First image with placeholder, second without, as in the other query methods.
                Glide.with(holder.dataImage.getContext()).load(categoryTwo.getUrl()).placeholder(R.drawable.placeholder).into(holder.dataImage);
                Glide.with(holder.dataImage1.getContext()).load(categoryTwo.getUrl1()).into(holder.dataImage1);




                // The click hook receives a long-click flag, but the routing below runs the same
                // way for short and long clicks.
                holder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                    @Override
                    public void onClick(View view, boolean isLongClick) {

                        // A ready interstitial is shown first; otherwise the else branch routes
                        // straight away.
                        if (InterstitialAdMob.mInterstitialAd != null) {
                            InterstitialAdMob.mInterstitialAd.show(MainDataActivity2.this);
                            // The callback set here handles both the close and the failure of this
                            // ad, and the two cases run the same routing.
                            InterstitialAdMob.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(MainDataActivity2.this);
                                    // The detail screen opens only when the record's data text is
                                    // non-empty; the id, name, date and first image URL ride along
                                    // as extras.
                                    if (!categoryTwo.getData().isEmpty()) {

                                        Intent intent = new Intent(MainDataActivity2.this, DetailActivity.class);

                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());


                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf1());

                                        startActivity(intent);
                                    }

                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf2());

                                        startActivity(intent);
                                    }


                                    // Only tags "Quiz" and "Pointer" make the json field open
                                    // anything.
                                    if (!categoryTwo.getJson().isEmpty()) {
                                        if (categoryTwo.getTag().equals("Quiz")) {
                                            Intent intent = new Intent(MainDataActivity2.this, JsonPracticeActivity.class);

                                            intent.putExtra("JSON_URL", categoryTwo.getJson());
                                            intent.putExtra("title", categoryTwo.getName());

                                            startActivity(intent);
                                        }

                                        if (categoryTwo.getTag().equals("Pointer")) {
                                            Intent intent = new Intent(MainDataActivity2.this, JsonRecyclerActivity.class);

                                            intent.putExtra("JSON_URL", categoryTwo.getJson());
                                            intent.putExtra("title", categoryTwo.getName());

                                            startActivity(intent);

                                        }
                                    }


                                    // json1 has no tag check, so it opens the test screen whenever
                                    // it is non-empty.
                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, JsonTestActivity.class);

                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                    // Video opens only when tag is "Video" as well as the URL
                                    // being non-empty.
                                    if (!categoryTwo.getVideo().isEmpty() && categoryTwo.getTag().equals("Video")) {
                                        Intent intent = new Intent(MainDataActivity2.this, VideoUrlActivity.class);

                                        intent.putExtra("Video_URL", categoryTwo.getVideo());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getAudio().isEmpty() && categoryTwo.getTag().equals("Audio")) {
                                        Intent intent = new Intent(MainDataActivity2.this, AudioActivity.class);

                                        intent.putExtra("Audio_URL", categoryTwo.getAudio());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                }

                                // Failure to show follows the dismiss path, so content still
                                // opens.
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // Clears and reloads the shared ad, as after a dismissal.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(MainDataActivity2.this);
                                    if (!categoryTwo.getData().isEmpty()) {

                                        Intent intent = new Intent(MainDataActivity2.this, DetailActivity.class);

                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());


                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf1());

                                        startActivity(intent);
                                    }

                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                        intent.putExtra("pdfUrl", categoryTwo.getPdf2());

                                        startActivity(intent);
                                    }


                                    if (!categoryTwo.getJson().isEmpty()) {
                                        if (categoryTwo.getTag().equals("Quiz")) {
                                            Intent intent = new Intent(MainDataActivity2.this, JsonPracticeActivity.class);

                                            intent.putExtra("JSON_URL", categoryTwo.getJson());
                                            intent.putExtra("title", categoryTwo.getName());

                                            startActivity(intent);
                                        }

                                        if (categoryTwo.getTag().equals("Pointer")) {
                                            Intent intent = new Intent(MainDataActivity2.this, JsonRecyclerActivity.class);

                                            intent.putExtra("JSON_URL", categoryTwo.getJson());
                                            intent.putExtra("title", categoryTwo.getName());

                                            startActivity(intent);

                                        }
                                    }


                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity2.this, JsonTestActivity.class);

                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getVideo().isEmpty() && categoryTwo.getTag().equals("Video")) {
                                        Intent intent = new Intent(MainDataActivity2.this, VideoUrlActivity.class);

                                        intent.putExtra("Video_URL", categoryTwo.getVideo());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getAudio().isEmpty() && categoryTwo.getTag().equals("Audio")) {
                                        Intent intent = new Intent(MainDataActivity2.this, AudioActivity.class);

                                        intent.putExtra("Audio_URL", categoryTwo.getAudio());
                                        intent.putExtra("title", categoryTwo.getName());

                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                        else {


                            // Immediate routing when no interstitial is ready, with the same field
                            // order as the callback paths.
                            if (!categoryTwo.getData().isEmpty()) {

                                Intent intent = new Intent(MainDataActivity2.this, DetailActivity.class);

                                intent.putExtra("userId", categoryTwo.getDataId());
                                intent.putExtra("userName", categoryTwo.getName());
                                intent.putExtra("userAge", categoryTwo.getDate());
                                intent.putExtra("userImage", categoryTwo.getUrl());
                                intent.putExtra("userDetail", categoryTwo.getData());


                                startActivity(intent);
                            }
                            if (!categoryTwo.getPdf().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                intent.putExtra("pdfUrl", categoryTwo.getPdf());

                                startActivity(intent);
                            }
                            if (!categoryTwo.getPdf1().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                intent.putExtra("pdfUrl", categoryTwo.getPdf1());

                                startActivity(intent);
                            }

                            if (!categoryTwo.getPdf2().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity2.this, PdfViewActivity.class);

                                intent.putExtra("pdfUrl", categoryTwo.getPdf2());

                                startActivity(intent);
                            }


                            // Tag-dependent json routing, as in the other branches.
                            if (!categoryTwo.getJson().isEmpty()) {
                                if (categoryTwo.getTag().equals("Quiz")) {
                                    Intent intent = new Intent(MainDataActivity2.this, JsonPracticeActivity.class);

                                    intent.putExtra("JSON_URL", categoryTwo.getJson());
                                    intent.putExtra("title", categoryTwo.getName());

                                    startActivity(intent);
                                }

                                if (categoryTwo.getTag().equals("Pointer")) {
                                    Intent intent = new Intent(MainDataActivity2.this, JsonRecyclerActivity.class);

                                    intent.putExtra("JSON_URL", categoryTwo.getJson());
                                    intent.putExtra("title", categoryTwo.getName());

                                    startActivity(intent);

                                }
                            }


                            if (!categoryTwo.getJson1().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity2.this, JsonTestActivity.class);

                                intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                intent.putExtra("title", categoryTwo.getName());

                                startActivity(intent);
                            }
                            if (!categoryTwo.getVideo().isEmpty() && categoryTwo.getTag().equals("Video")) {
                                Intent intent = new Intent(MainDataActivity2.this, VideoUrlActivity.class);

                                intent.putExtra("Video_URL", categoryTwo.getVideo());
                                intent.putExtra("title", categoryTwo.getName());

                                startActivity(intent);
                            }
                            // The final check; every field that passed its test has started its
                            // screen by this point.
                            if (!categoryTwo.getAudio().isEmpty() && categoryTwo.getTag().equals("Audio")) {
                                Intent intent = new Intent(MainDataActivity2.this, AudioActivity.class);

                                intent.putExtra("Audio_URL", categoryTwo.getAudio());
                                intent.putExtra("title", categoryTwo.getName());

                                startActivity(intent);
                            }
                        }
                    }
                });
            }



            // Inflates the shared row layout without attaching it; RecyclerView adds the view
            // itself.
            @NonNull
            @Override
            public CategoryTwoViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_two2, parent, false);
                return new CategoryTwoViewHolder2(view);
            }
        };
        // Begins receiving query results right away instead of waiting for the next lifecycle
        // start.
        adapter2.startListening();
        adapter2.notifyDataSetChanged();
        // Rows appear once the adapter is attached and the first results arrive.
        recyclerView.setAdapter(adapter2);


    }



    /** Method to load banner ad. */
    private void loadBanner() {
        // A default request with no extra settings.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size must be set before loadAd, because an AdView needs a size in order to load.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Method to get ad size */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // getMetrics fills this object in place; it holds the display's width in physical pixels
        // and its density scale.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Held as a float so the division below is not integer division.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, which the adaptive size call expects. For
        // example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Only the toolbar's up arrow is handled here; every other item goes to the superclass
     * unchanged.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The up arrow finishes this activity, which returns to the screen that launched it.
        if(item.getItemId()==android.R.id.home){
            finish();
        }

        // Still called after finish(), so the superclass sees the up press as well.
        return super.onOptionsItemSelected(item);

    }

    /**
     * The banner AdView belongs to this activity; destroying it here ends it together with the
     * screen.
     */
    @Override
    protected void onDestroy() {
        // The banner goes with the screen that holds it.
        adView.destroy();
        // The banner is destroyed first, then the superclass teardown runs.
        super.onDestroy();
    }
}
