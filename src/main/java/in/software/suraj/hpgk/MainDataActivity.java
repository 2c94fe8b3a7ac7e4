/*
 * Shows a list of records from the Firebase Realtime Database under data_ref/data/title, with a
 * horizontal strip of items from data_ref/UI/title above it. Both path parts come from the
 * launching Intent's extras. Tapping a strip item stores its name in tag and rebinds the main list
 * to only the records whose tag child equals that name; tapping allFeeds rebinds it to the full
 * list. Tapping a record shows the interstitial held in InterstitialAdMob when one is loaded, then
 * opens a screen for each non-empty link in the record; with no ad loaded it opens them at once.
 * onCreate must set title, data_ref, reference and both layout managers before dataFetch and
 * uiFetch run, because the queries and lists read those fields.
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
import android.widget.TextView;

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
import in.software.suraj.hpgk.Model.UiTwo;
import in.software.suraj.hpgk.ViewHolder.CategoryTwoViewHolder2;
import in.software.suraj.hpgk.ViewHolder.UiTwoViewHolder;

/**
 * Only one main-list adapter is live at a time, held in adapter2. The strip's adapter is built
 * once, while the main list's adapter is rebuilt on every filter change.
 */
public class MainDataActivity extends AppCompatActivity {

    /**
     * Hidden by the first main-list row that binds. If the query returns no children, it stays on
     * screen.
     */
    private ProgressBar progressBar;
    /**
     * Set visible only when a strip item binds. With no UI children it keeps whatever visibility
     * the layout gives it.
     */
    TextView allFeeds;
    /**
     * Root of the database. Every query here is built from it by adding children to the path.
     */
    DatabaseReference reference;
    FirebaseDatabase database;
    RecyclerView.LayoutManager manager;
    RecyclerView.LayoutManager managerUi;
    RecyclerView recyclerView;
    RecyclerView recyclerViewUi;
    /**
     * Built once in uiFetch and never replaced.
     */
    FirebaseRecyclerAdapter<UiTwo, UiTwoViewHolder> adapterUi2;
    /**
     * Whichever adapter is currently attached to recyclerView. dataFetch and dataFetch1 both stop
     * it and overwrite it, so the field never holds two live main-list adapters.
     */
    FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2> adapter2;
    /**
     * title is both the toolbar text and the last path segment of both queries. tag is written by
     * a strip tap and read by dataFetch1. data_ref is the first path segment.
     */
    String title, tag, data_ref;
    /**
     * Created in code rather than from the layout. It is inserted into frameLayout and destroyed
     * in onDestroy.
     */
    private AdView adView;
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or each lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_data);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the action bar before getSupportActionBar is used on the next
        // lines; otherwise the title and up arrow have nothing to apply to.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        // Shows the up arrow. Its press arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //variable
        title = getIntent().getStringExtra("title");
        // Read here, before the fetch calls at the end of onCreate, because both queries build
        // their paths from these fields.
        data_ref = getIntent().getStringExtra("data_ref");

        // Banner Ads
        frameLayout = findViewById(R.id.bannerContainer);
        // Built in code so its unit id and adaptive size can be set before the first load, which
        // AdView requires.
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
        frameLayout.addView(adView);
        // Runs after the view is added to its container, so the ad has a place to render once it
        // loads.
        loadBanner();

        // Interstitial Ads
        InterstitialAdMob.loadInterstitial(MainDataActivity.this);

        // Tapping this drops any strip filter and rebinds the list to every record under the
        // title.
        allFeeds = findViewById(R.id.ui1);
        allFeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the unfiltered query, and the adapter swap inside dataFetch stops the
                // filtered adapter.
                dataFetch();
            }
        });

        // Shown by the layout until the first row binds.
        progressBar = findViewById(R.id.progressBarUi);

        database = FirebaseDatabase.getInstance();
        // The database root. Child paths are added per query, so there is no fixed node here.
        reference = database.getReference();

        //manager
        manager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recyclerView);
        // Vertical list for the records.
        recyclerView.setLayoutManager(manager);

        //manager UI
        managerUi = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewUi = findViewById(R.id.recyclerViewUi);
        // Horizontal strip for the UI items. reverseLayout is false, so items run left to right in
        // query order.
        recyclerViewUi.setLayoutManager(managerUi);

        // Order matters only in that both calls need reference and the two layout managers set
        // above. Neither call depends on the other.
        dataFetch();
        uiFetch();
    }

    /**
     * Binds the strip to every child of data_ref/UI/title, mapping each child to UiTwo. It is
     * called only from onCreate.
     */
    private void uiFetch() {
        FirebaseRecyclerOptions<UiTwo> options = new FirebaseRecyclerOptions.Builder<UiTwo>()
                .setQuery(reference.child(data_ref).child("UI").child(title), UiTwo.class).setLifecycleOwner(this).build();
        // Because the lifecycle owner is set in the options, FirebaseUI stops this adapter on
        // onStop and restarts it on onStart.
        adapterUi2 = new FirebaseRecyclerAdapter<UiTwo, UiTwoViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull UiTwoViewHolder uiTwoViewHolder, int i, @NonNull final UiTwo uiTwo) {

                // Runs on every bind, so allFeeds shows as soon as at least one strip item exists.
                allFeeds.setVisibility(View.VISIBLE);
                uiTwoViewHolder.uiName.setText(uiTwo.getName());
                // Glide takes the view's own context, so loads follow that view's lifecycle.
                // Neither strip image has a placeholder.
                Glide.with(uiTwoViewHolder.uiImage.getContext()).load(uiTwo.getUrl()).into(uiTwoViewHolder.uiImage);
                Glide.with(uiTwoViewHolder.uiImage1.getContext()).load(uiTwo.getUrl1()).into(uiTwoViewHolder.uiImage1);

                // A tap filters the main list by this item's name. For example, an item named
                // "Maps" shows only the children of data/title whose tag child is exactly "Maps".
                uiTwoViewHolder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                    @Override
                    public void onClick(View view, boolean isLongClick) {
                        // tag must be set before dataFetch1 runs, because the query reads the
                        // field and not an argument.
                        tag = uiTwo.getName();
                        dataFetch1();
                    }
                });
            }

            @NonNull
            @Override
            public UiTwoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

                // attachToRoot is false because the RecyclerView attaches the row itself.
                View itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_view_ui, viewGroup, false);
                return new UiTwoViewHolder(itemView);
            }
        };
        // Starts the query at once rather than waiting for the lifecycle owner's next onStart.
        adapterUi2.startListening();
        adapterUi2.notifyDataSetChanged();
        // The strip starts showing rows once this adapter is attached and its first snapshot
        // arrives.
        recyclerViewUi.setAdapter(adapterUi2);
    }

    /**
     * Binds the main list to every child of data_ref/data/title. Called at start-up and from the
     * allFeeds button.
     */
    private void dataFetch() {
        // Unfiltered query: every child under data/title, in key order, mapped to CategoryTwo.
        FirebaseRecyclerOptions<CategoryTwo> options1 = new FirebaseRecyclerOptions.Builder<CategoryTwo>()
                .setQuery(reference.child(data_ref).child("data").child(title), CategoryTwo.class).setLifecycleOwner(this).build();
        // The list's previous adapter stops and leaves the screen's lifecycle, so only the new one
        // keeps a query.
        if (adapter2 != null) {
            adapter2.stopListening();
            getLifecycle().removeObserver(adapter2);
        }
        // Same row layout and click flow as dataFetch1. The only difference is the placeholder on
        // the main image.
        adapter2 = new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2>(options1) {
            @Override
            protected void onBindViewHolder(@NonNull CategoryTwoViewHolder2 categoryTwoViewHolder2, int i, @NonNull final CategoryTwo categoryTwo) {

                // Runs for every row, but only the first call changes anything.
                progressBar.setVisibility(View.GONE);
                categoryTwoViewHolder2.dataTag.setText(categoryTwo.getTag());
                categoryTwoViewHolder2.dataTag1.setText(categoryTwo.getTag1());
                categoryTwoViewHolder2.dataTag2.setText(categoryTwo.getTag2());
                categoryTwoViewHolder2.dataName.setText(categoryTwo.getName());
                // The date field fills the view named dataAge. The same date is sent as userAge to
                // DetailActivity.
                categoryTwoViewHolder2.dataAge.setText(categoryTwo.getDate());
                // The placeholder shows while url loads. The second image, from url1, has none.
                Glide.with(categoryTwoViewHolder2.dataImage.getContext()).load(categoryTwo.getUrl()).placeholder(R.drawable.placeholder).into(categoryTwoViewHolder2.dataImage);
                Glide.with(categoryTwoViewHolder2.dataImage1.getContext()).load(categoryTwo.getUrl1()).into(categoryTwoViewHolder2.dataImage1);

                // Each bind installs a fresh listener that captures this row's record, so a tap
                // always acts on the record shown in that row.
                categoryTwoViewHolder2.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                    @Override
                    public void onClick(View view, boolean isLongClick) {
                        // The interstitial lives in a static field shared across screens. When it
                        // is present, opening any target waits for the ad to close or fail.
                        if (InterstitialAdMob.mInterstitialAd != null) {
                            InterstitialAdMob.mInterstitialAd.show(MainDataActivity.this);
                            // The callback is set right after show. Both of its paths clear the
                            // ad, request the next one and then open the targets.
                            InterstitialAdMob.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Cleared before reloading, so a later tap cannot show the
                                    // same spent ad. The next one loads in the background for a
                                    // later tap.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(MainDataActivity.this);
                                    // Each check runs on its own, in this order: detail, three
                                    // PDFs, then two JSON screens. Every non-empty field starts
                                    // its own activity, so a record with both data and pdf opens
                                    // DetailActivity and then PdfViewActivity on top of it.
                                    if (!categoryTwo.getData().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, DetailActivity.class);
                                        // Sends the record's id, name, date, main image url and
                                        // body text under the user-prefixed keys.
                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());
                                        startActivity(intent);
                                    }
                                    // There are up to three PDF links, and each opens its own
                                    // PdfViewActivity. All three use the same pdfUrl key.
                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", categoryTwo.getPdf());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", categoryTwo.getPdf1());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", categoryTwo.getPdf2());
                                        startActivity(intent);
                                    }
                                    // The json field goes to JsonPracticeActivity with the record
                                    // name as its title.
                                    if (!categoryTwo.getJson().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, JsonPracticeActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }
                                    // The json1 field goes to JsonTestActivity instead, with the
                                    // same two extras.
                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, JsonTestActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // On a failed show the same reset and the same screens follow
                                    // as on dismissal, so a tap still reaches its targets.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(MainDataActivity.this);
                                    if (!categoryTwo.getData().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, DetailActivity.class);
                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", categoryTwo.getPdf());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", categoryTwo.getPdf1());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", categoryTwo.getPdf2());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getJson().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, JsonPracticeActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, JsonTestActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            // No ad is loaded, so the targets open at once and no new interstitial
                            // is requested here.
                            if (!categoryTwo.getData().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity.this, DetailActivity.class);
                                intent.putExtra("userId", categoryTwo.getDataId());
                                intent.putExtra("userName", categoryTwo.getName());
                                intent.putExtra("userAge", categoryTwo.getDate());
                                intent.putExtra("userImage", categoryTwo.getUrl());
                                intent.putExtra("userDetail", categoryTwo.getData());
                                startActivity(intent);
                            }
                            if (!categoryTwo.getPdf().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", categoryTwo.getPdf());
                                startActivity(intent);
                            }
                            if (!categoryTwo.getPdf1().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", categoryTwo.getPdf1());
                                startActivity(intent);
                            }
                            if (!categoryTwo.getPdf2().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", categoryTwo.getPdf2());
                                startActivity(intent);
                            }
                            if (!categoryTwo.getJson().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity.this, JsonPracticeActivity.class);
                                intent.putExtra("JSON_URL", categoryTwo.getJson());
                                intent.putExtra("title", categoryTwo.getName());
                                startActivity(intent);
                            }
                            if (!categoryTwo.getJson1().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity.this, JsonTestActivity.class);
                                intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                intent.putExtra("title", categoryTwo.getName());
                                startActivity(intent);
                            }
                        }
                    }
                });
            }

            @NonNull
            @Override
            public CategoryTwoViewHolder2 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                // Same row layout as the filtered list, so both adapters bind into
                // CategoryTwoViewHolder2 the same way.
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_two2, viewGroup, false);
                return new CategoryTwoViewHolder2(itemView);
            }
        };
        // Starts the query immediately. The swap step above has already stopped the adapter this
        // one replaces.
        adapter2.startListening();
        adapter2.notifyDataSetChanged();
        // Replacing the adapter clears the old rows, and the new rows appear when the first
        // snapshot arrives.
        recyclerView.setAdapter(adapter2);
    }

    /**
     * Binds the main list to children of data/title whose tag child equals the current tag field.
     * equalTo is an exact match, so a tag of "A" does not match a child whose tag is "a".
     */
    private void dataFetch1() {
        FirebaseRecyclerOptions<CategoryTwo> options = new FirebaseRecyclerOptions.Builder<CategoryTwo>().setQuery(reference.child(data_ref).child("data").child(title).orderByChild("tag").equalTo(tag), CategoryTwo.class).setLifecycleOwner(this).build();
        // The list's previous adapter stops and leaves the screen's lifecycle, so only the new one
        // keeps a query.
        if (adapter2 != null) {
            adapter2.stopListening();
            getLifecycle().removeObserver(adapter2);
        }

        // Binds rows exactly as dataFetch does, except that the main image here has no
        // placeholder.
        adapter2 = new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2>(options) {
            @Override
            protected void onBindViewHolder(@NonNull CategoryTwoViewHolder2 categoryTwoViewHolder2, int i, @NonNull final CategoryTwo categoryTwo) {
                // The progress bar was already hidden if the unfiltered list ever bound, so this
                // matters only when it never did.
                progressBar.setVisibility(View.GONE);
                categoryTwoViewHolder2.dataTag.setText(categoryTwo.getTag());
                categoryTwoViewHolder2.dataTag1.setText(categoryTwo.getTag1());
                categoryTwoViewHolder2.dataTag2.setText(categoryTwo.getTag2());
                categoryTwoViewHolder2.dataName.setText(categoryTwo.getName());
                categoryTwoViewHolder2.dataAge.setText(categoryTwo.getDate());
                // No placeholder here, so the image stays empty until url loads.
                Glide.with(categoryTwoViewHolder2.dataImage.getContext()).load(categoryTwo.getUrl()).into(categoryTwoViewHolder2.dataImage);
                Glide.with(categoryTwoViewHolder2.dataImage1.getContext()).load(categoryTwo.getUrl1()).into(categoryTwoViewHolder2.dataImage1);

                // Same ad-then-open flow as the unfiltered list's click handler, with the same
                // order of targets.
                categoryTwoViewHolder2.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                    @Override
                    public void onClick(View view, boolean isLongClick) {

                        // The shared interstitial is checked at tap time, not at bind time, so an
                        // ad loaded after binding is still used.
                        if (InterstitialAdMob.mInterstitialAd != null) {
                            InterstitialAdMob.mInterstitialAd.show(MainDataActivity.this);
                            InterstitialAdMob.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Cleared and reloaded before navigation, as in dataFetch.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(MainDataActivity.this);
                                    // The screens open only after the ad is dismissed, so the user
                                    // returns from the ad straight into the first target.
                                    if (!categoryTwo.getData().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, DetailActivity.class);
                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", categoryTwo.getPdf());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", categoryTwo.getPdf1());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", categoryTwo.getPdf2());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getJson().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, JsonPracticeActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, JsonTestActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // The failure path mirrors dismissal, so a failed ad does not
                                    // swallow the tap.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(MainDataActivity.this);
                                    if (!categoryTwo.getData().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, DetailActivity.class);
                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", categoryTwo.getPdf());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", categoryTwo.getPdf1());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", categoryTwo.getPdf2());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getJson().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, JsonPracticeActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }
                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(MainDataActivity.this, JsonTestActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            // With no ad loaded, the targets open at once, in the same order as in
                            // the callbacks.
                            if (!categoryTwo.getData().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity.this, DetailActivity.class);
                                intent.putExtra("userId", categoryTwo.getDataId());
                                intent.putExtra("userName", categoryTwo.getName());
                                intent.putExtra("userAge", categoryTwo.getDate());
                                intent.putExtra("userImage", categoryTwo.getUrl());
                                intent.putExtra("userDetail", categoryTwo.getData());
                                startActivity(intent);
                            }
                            if (!categoryTwo.getPdf().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", categoryTwo.getPdf());
                                startActivity(intent);
                            }
                            if (!categoryTwo.getPdf1().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", categoryTwo.getPdf1());
                                startActivity(intent);
                            }
                            if (!categoryTwo.getPdf2().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity.this, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", categoryTwo.getPdf2());
                                startActivity(intent);
                            }
                            if (!categoryTwo.getJson().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity.this, JsonPracticeActivity.class);
                                intent.putExtra("JSON_URL", categoryTwo.getJson());
                                intent.putExtra("title", categoryTwo.getName());
                                startActivity(intent);
                            }
                            if (!categoryTwo.getJson1().isEmpty()) {
                                Intent intent = new Intent(MainDataActivity.this, JsonTestActivity.class);
                                intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                intent.putExtra("title", categoryTwo.getName());
                                startActivity(intent);
                            }

                        }
                    }
                });
            }

            @NonNull
            @Override
            public CategoryTwoViewHolder2 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

                // Same row layout as dataFetch, so the filtered and full lists look alike.
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_two2, viewGroup, false);
                return new CategoryTwoViewHolder2(itemView);
            }
        };
        // Starts the filtered query at once. The replaced adapter was stopped and unhooked from
        // the lifecycle above.
        adapter2.startListening();
        adapter2.notifyDataSetChanged();
        recyclerView.setAdapter(adapter2);
    }

    /**
     * Size is set before loadAd, because an AdView's size must be set before loading and can be
     * set only once. This method therefore runs once per view.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The width is worked out from the current display at call time, so the banner matches the
        // orientation in use when onCreate ran.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Turns the display width from pixels into dp for the adaptive banner API. For example, 1080
     * px at density 2.75 gives 392.7, which becomes 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The int cast truncates rather than rounds, so the width never exceeds the screen width
        // in dp.
        int adWidth = (int) (widthPixels / density);

        // The SDK chooses the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // The banner goes with the screen that holds it.
        adView.destroy();
        // The banner is released before the superclass tears the activity down.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives here. finish returns to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Other items, and the home item too, still go to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
