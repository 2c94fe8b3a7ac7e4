/*
 * Shows a screen with an adaptive banner ad, a horizontal row of tags and a vertical list of
 * entries, each read live from a child of the Firebase Realtime Database root named in string
 * resources. onCreateView wires the views and then calls dataFetch and uiFetch, which need the
 * database reference and both RecyclerViews to be set first. Tapping a tag stores its name in the
 * shared tag field and calls dataFetch1, which swaps the entry list for one filtered on that tag.
 * Tapping the all-feeds label calls dataFetch to swap back to the unfiltered list. Tapping an
 * entry may first show a preloaded interstitial, and then starts one activity for each non-empty
 * link field of that entry.
 */
package in.software.suraj.hpgk;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
 * A simple {@link Fragment} subclass.
 */
public class BlankFragment2 extends Fragment {

    FirebaseDatabase database;
    /**
     * Root of the database; every query in this class is built from a child of it.
     */
    DatabaseReference reference;
    RecyclerView recyclerView, recyclerViewUi;
    RecyclerView.LayoutManager manager, managerUi;
    /**
     * Adapter of the entry list; dataFetch and dataFetch1 each stop the current one and put a new
     * one in its place, so this holds only the latest.
     */
    FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2> adapter2;
    FirebaseRecyclerAdapter<UiTwo, UiTwoViewHolder> adapterUi2;
    /**
     * Visible until the first entry row binds, so with an empty result it stays on screen.
     */
    private ProgressBar progressBar;
    /**
     * Shown only once a tag row has been bound, so it stays hidden while the tag list is empty.
     */
    TextView allFeeds;
    /**
     * Name of the last tapped tag, written by the tag click handler just before dataFetch1 reads
     * it as the filter value.
     */
    String tag;


    //ads
    private FrameLayout frameLayout;
    private AdView adView;

    /**
     * The framework rebuilds fragments through this no-argument constructor, so any setup belongs
     * in the lifecycle methods instead.
     */
    public BlankFragment2() {
        // Required empty public constructor
    }

    /**
     * Order matters here: the ad view, then the views and the database reference, and only then
     * the two fetches, which read reference, recyclerView, recyclerViewUi, progressBar and
     * allFeeds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_blank2, container, false);


        // The banner view is built in code and added to this container from the layout, so the
        // container decides where the banner sits.
        frameLayout = v.findViewById(R.id.bannerContainer);
        adView = new AdView(getActivity());
        // The unit id is set here, before loadBanner calls loadAd.
        adView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
        frameLayout.addView(adView);

        // loadBanner sets the size and then loads, using the adView created above.
        loadBanner();
        // Requests an interstitial early, so that an entry tap can later find
        // InterstitialAdMob.mInterstitialAd already set.
        InterstitialAdMob.loadInterstitial(getActivity());


        allFeeds = v.findViewById(R.id.tv_all_feeds);
        // Reloads the unfiltered entry list, undoing any tag filter chosen through the tag row.
        allFeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataFetch();
            }
        });

        progressBar = v.findViewById(R.id.progressBarUi);


        // One shared database instance; the reference below points at its root.
        database = FirebaseDatabase.getInstance();
        reference = database.getReference();



        // Each RecyclerView needs its own layout manager; the entry list scrolls vertically.
        manager = new LinearLayoutManager(getContext());
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);

        // The tag row scrolls horizontally, and false keeps the items in normal left-to-right
        // order.
        managerUi = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerViewUi = v.findViewById(R.id.rv_tag);
        recyclerViewUi.setLayoutManager(managerUi);




        // The first fetch shows all entries; uiFetch then fills the tag row whose taps call
        // dataFetch1.
        dataFetch();
        uiFetch();

        return v;
    }

    /**
     * The adapters were built with the view lifecycle owner, so they follow this view's teardown
     * without a call here.
     */
    @Override
    public void onDestroyView() {
        // The banner goes with the view that holds it.
        adView.destroy();
        // The banner is destroyed before the superclass tears down the view.
        super.onDestroyView();
    }

    /**
     * Builds one adapter for the tag row from the ui2 child and attaches it; this runs once per
     * created view and is not rebuilt later.
     */
    private void uiFetch() {

        FirebaseRecyclerOptions<UiTwo> optionsUi2 =
                new FirebaseRecyclerOptions.Builder<UiTwo>()
                        .setQuery(reference.child(getString(R.string.database_ref_ui2)), UiTwo.class)
                        .setLifecycleOwner(getViewLifecycleOwner())
                        .build();


        adapterUi2 = new FirebaseRecyclerAdapter<UiTwo, UiTwoViewHolder>(optionsUi2) {
            @Override
            protected void onBindViewHolder(@NonNull UiTwoViewHolder holder, int position, @NonNull UiTwo uiTwo) {

                // Runs on every bind, but the only effect is to reveal the all-feeds label the
                // first time any tag exists.
                allFeeds.setVisibility(View.VISIBLE);
                holder.uiName.setText(uiTwo.getName());

                // Two images per tag, each loaded by Glide with no placeholder, so a slot is empty
                // until its image arrives.
                Glide.with(holder.uiImage.getContext()).load(uiTwo.getUrl())
                        .into(holder.uiImage);
                Glide.with(holder.uiImage1.getContext()).load(uiTwo.getUrl1())
                        .into(holder.uiImage1);


                // The listener captures this row's uiTwo, so a tap always uses the tag that is
                // bound to the holder at bind time.
                holder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                    @Override
                    public void onClick(View caterotyview, boolean isLongClick) {

                        // The tag must be stored before dataFetch1 runs, because that method reads
                        // the field, not a parameter.
                        tag = uiTwo.getName();
                        dataFetch1();

                    }
                });

            }

            @NonNull
            @Override
            public UiTwoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated against the parent for its layout params, with false because the
                // RecyclerView attaches the view itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_ui, parent, false);
                return new UiTwoViewHolder(view);

            }
        };

        // Listening starts at once instead of waiting for the lifecycle owner to reach STARTED.
        adapterUi2.startListening();
        adapterUi2.notifyDataSetChanged();
        // Attaching the adapter is what makes the tag row show data; before this line the
        // RecyclerView has none.
        recyclerViewUi.setAdapter(adapterUi2);

    }

    /**
     * Rebuilds the entry list over the whole database_ref2 child with no filter; it is called from
     * onCreateView and from the all-feeds label.
     */
    private void dataFetch() {

        //query to access the data
        FirebaseRecyclerOptions<CategoryTwo> options2 =
                new FirebaseRecyclerOptions.Builder<CategoryTwo>()
                        .setQuery(reference.child(getString(R.string.database_ref2)), CategoryTwo.class)
                        .setLifecycleOwner(getViewLifecycleOwner())
                        .build();

        // The list's previous adapter stops and leaves the view's lifecycle, so only the new one
        // keeps a query.
        if (adapter2 != null) {
            adapter2.stopListening();
            getViewLifecycleOwner().getLifecycle().removeObserver(adapter2);
        }
        // Every bind of this adapter fills the shared row layout and installs a click handler for
        // that row's entry.
        adapter2 = new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2>(options2) {
            @Override
            protected void onBindViewHolder(@NonNull CategoryTwoViewHolder2 holder, int position, @NonNull CategoryTwo categoryTwo) {

                // The first row to bind hides the loading indicator; later binds set the same
                // state again.
                progressBar.setVisibility(View.GONE);

                // The three tag texts and the name come straight from the entry, and the date goes
                // into the field named dataAge.
                holder.dataTag.setText(categoryTwo.getTag());
                holder.dataTag1.setText(categoryTwo.getTag1());
                holder.dataTag2.setText(categoryTwo.getTag2());

                holder.dataName.setText(categoryTwo.getName());
                holder.dataAge.setText(categoryTwo.getDate());
                //image
                Glide.with(holder.dataImage.getContext()).load(categoryTwo.getUrl())
                        .placeholder(R.drawable.placeholder)
                        .into(holder.dataImage);


                // On tap, a preloaded interstitial is shown and navigation waits for it to close
                // or fail; with no ad loaded, navigation happens at once in the else branch.
                holder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                    @Override
                    public void onClick(View caterotyview, boolean isLongClick) {

                        // A null value means no interstitial is ready yet.
                        if (InterstitialAdMob.mInterstitialAd != null) {
                            InterstitialAdMob.mInterstitialAd.show(getActivity());

                            InterstitialAdMob.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // The static ad is cleared and a new one requested, so the
                                    // next tap does not reach the ad that was just used.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(getActivity());

                                    // Each of the six link fields is checked on its own, so an
                                    // entry with, for example, both data and pdf set starts
                                    // DetailActivity and then PdfViewActivity, and the activity
                                    // started last opens on top.
                                    if (!categoryTwo.getData().isEmpty()) {
                                        Intent intent = new Intent(getContext(), DetailActivity.class);
                                        // DetailActivity gets the id, name, date, image URL and
                                        // detail text under the user-prefixed keys.
                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());
                                        startActivity(intent);

                                    }

                                    // All three PDF fields open the same PdfViewActivity under the
                                    // pdfUrl key, one activity for each non-empty field.
                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                        intent3.putExtra("pdfUrl", categoryTwo.getPdf());
                                        startActivity(intent3);

                                    }

                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                        intent3.putExtra("pdfUrl", categoryTwo.getPdf1());
                                        startActivity(intent3);

                                    }

                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                        intent3.putExtra("pdfUrl", categoryTwo.getPdf2());
                                        startActivity(intent3);

                                    }

                                    // The json field opens JsonPracticeActivity and the json1
                                    // field opens JsonTestActivity, both with the entry name as
                                    // title.
                                    if (!categoryTwo.getJson().isEmpty()) {
                                        Intent intent = new Intent(getContext(), JsonPracticeActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }

                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(getContext(), JsonTestActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }

                                }

                                // If the ad cannot be shown, the same reset and the same six
                                // checks run, so the tap still leads to the entry's content.
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // As on dismissal, the ad reference is cleared and a new ad
                                    // requested before navigating.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(getActivity());

                                    if (!categoryTwo.getData().isEmpty()) {
                                        Intent intent = new Intent(getContext(), DetailActivity.class);
                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());
                                        startActivity(intent);

                                    }

                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                        intent3.putExtra("pdfUrl", categoryTwo.getPdf());
                                        startActivity(intent3);

                                    }

                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                        intent3.putExtra("pdfUrl", categoryTwo.getPdf1());
                                        startActivity(intent3);

                                    }

                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                        intent3.putExtra("pdfUrl", categoryTwo.getPdf2());
                                        startActivity(intent3);

                                    }

                                    if (!categoryTwo.getJson().isEmpty()) {
                                        Intent intent = new Intent(getContext(), JsonPracticeActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }

                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(getContext(), JsonTestActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            // No interstitial is ready, so the entry's activities start right
                            // away, in the same order as in the ad callbacks.
                            if (!categoryTwo.getData().isEmpty()) {
                                Intent intent = new Intent(getContext(), DetailActivity.class);
                                intent.putExtra("userId", categoryTwo.getDataId());
                                intent.putExtra("userName", categoryTwo.getName());
                                intent.putExtra("userAge", categoryTwo.getDate());
                                intent.putExtra("userImage", categoryTwo.getUrl());
                                intent.putExtra("userDetail", categoryTwo.getData());
                                startActivity(intent);

                            }

                            if (!categoryTwo.getPdf().isEmpty()) {
                                Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                intent3.putExtra("pdfUrl", categoryTwo.getPdf());
                                startActivity(intent3);

                            }

                            if (!categoryTwo.getPdf1().isEmpty()) {
                                Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                intent3.putExtra("pdfUrl", categoryTwo.getPdf1());
                                startActivity(intent3);

                            }

                            if (!categoryTwo.getPdf2().isEmpty()) {
                                Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                intent3.putExtra("pdfUrl", categoryTwo.getPdf2());
                                startActivity(intent3);

                            }

                            if (!categoryTwo.getJson().isEmpty()) {
                                Intent intent = new Intent(getContext(), JsonPracticeActivity.class);
                                intent.putExtra("JSON_URL", categoryTwo.getJson());
                                intent.putExtra("title", categoryTwo.getName());
                                startActivity(intent);
                            }

                            if (!categoryTwo.getJson1().isEmpty()) {
                                Intent intent = new Intent(getContext(), JsonTestActivity.class);
                                intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                intent.putExtra("title", categoryTwo.getName());
                                startActivity(intent);
                            }
                        }

                    }
                });

            }

            // Inflates the shared entry row layout; the adapter in dataFetch1 uses the same one.
            @Override
            public CategoryTwoViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_two2, parent, false);
                return new CategoryTwoViewHolder2(view);

            }
        };
        // The new adapter starts listening right away; the old one was stopped above, so only one
        // query stays live.
        adapter2.startListening();
        adapter2.notifyDataSetChanged();
        // This line is important because it's the one
        // that actually sets the adapter of
        // RecyclerView to the one created now.
        recyclerView.setAdapter(adapter2);

    }



    /**
     * Same as dataFetch, except that the query orders by the tag child and keeps only entries
     * whose tag equals the stored tag field. For example, with tag set to X an entry matches when
     * its tag is X, and an entry with X only in tag1 or tag2 is left out.
     */
    private void dataFetch1() {

        //query to access the data
        FirebaseRecyclerOptions<CategoryTwo> options2 =
                new FirebaseRecyclerOptions.Builder<CategoryTwo>()
                        .setQuery(reference.child(getString(R.string.database_ref2)).orderByChild("tag").equalTo(tag), CategoryTwo.class)
                        .setLifecycleOwner(getViewLifecycleOwner())
                        .build();

        // The list's previous adapter stops and leaves the view's lifecycle, so only the new one
        // keeps a query.
        if (adapter2 != null) {
            adapter2.stopListening();
            getViewLifecycleOwner().getLifecycle().removeObserver(adapter2);
        }
        // Bindings and click handling match dataFetch's adapter exactly; only the query feeding it
        // differs.
        adapter2 = new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2>(options2) {
            @Override
            protected void onBindViewHolder(@NonNull CategoryTwoViewHolder2 holder, int position, @NonNull CategoryTwo categoryTwo) {

                // With a filter that matches nothing no row binds, so the loading indicator stays
                // in whatever state it last had.
                progressBar.setVisibility(View.GONE);

                holder.dataTag.setText(categoryTwo.getTag());
                holder.dataTag1.setText(categoryTwo.getTag1());
                holder.dataTag2.setText(categoryTwo.getTag2());

                holder.dataName.setText(categoryTwo.getName());
                holder.dataAge.setText(categoryTwo.getDate());
                //image
                Glide.with(holder.dataImage.getContext()).load(categoryTwo.getUrl())
                        .placeholder(R.drawable.placeholder)
                        .into(holder.dataImage);


                // The same ad-then-navigate flow as the unfiltered list: show the interstitial if
                // one is ready, otherwise open the activities at once.
                holder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                    @Override
                    public void onClick(View caterotyview, boolean isLongClick) {

                        if (InterstitialAdMob.mInterstitialAd != null) {
                            InterstitialAdMob.mInterstitialAd.show(getActivity());

                            InterstitialAdMob.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Clearing and reloading the ad here keeps the shared ad state
                                    // the same no matter which list was tapped.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(getActivity());

                                    // Six separate checks, as in dataFetch, so one tap can start
                                    // several activities.
                                    if (!categoryTwo.getData().isEmpty()) {
                                        Intent intent = new Intent(getContext(), DetailActivity.class);
                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());
                                        startActivity(intent);

                                    }

                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                        intent3.putExtra("pdfUrl", categoryTwo.getPdf());
                                        startActivity(intent3);

                                    }

                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                        intent3.putExtra("pdfUrl", categoryTwo.getPdf1());
                                        startActivity(intent3);

                                    }

                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                        intent3.putExtra("pdfUrl", categoryTwo.getPdf2());
                                        startActivity(intent3);

                                    }

                                    if (!categoryTwo.getJson().isEmpty()) {
                                        Intent intent = new Intent(getContext(), JsonPracticeActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }

                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(getContext(), JsonTestActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // On a failed show, the ad is dropped and a new one requested
                                    // before the entry's activities start.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(getActivity());

                                    if (!categoryTwo.getData().isEmpty()) {
                                        Intent intent = new Intent(getContext(), DetailActivity.class);
                                        intent.putExtra("userId", categoryTwo.getDataId());
                                        intent.putExtra("userName", categoryTwo.getName());
                                        intent.putExtra("userAge", categoryTwo.getDate());
                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                        intent.putExtra("userDetail", categoryTwo.getData());
                                        startActivity(intent);

                                    }

                                    if (!categoryTwo.getPdf().isEmpty()) {
                                        Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                        intent3.putExtra("pdfUrl", categoryTwo.getPdf());
                                        startActivity(intent3);

                                    }

                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                        Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                        intent3.putExtra("pdfUrl", categoryTwo.getPdf1());
                                        startActivity(intent3);

                                    }

                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                        Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                        intent3.putExtra("pdfUrl", categoryTwo.getPdf2());
                                        startActivity(intent3);

                                    }

                                    if (!categoryTwo.getJson().isEmpty()) {
                                        Intent intent = new Intent(getContext(), JsonPracticeActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }

                                    if (!categoryTwo.getJson1().isEmpty()) {
                                        Intent intent = new Intent(getContext(), JsonTestActivity.class);
                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                        intent.putExtra("title", categoryTwo.getName());
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            // With no ad ready, the matched entry's activities open immediately.
                            if (!categoryTwo.getData().isEmpty()) {
                                Intent intent = new Intent(getContext(), DetailActivity.class);
                                intent.putExtra("userId", categoryTwo.getDataId());
                                intent.putExtra("userName", categoryTwo.getName());
                                intent.putExtra("userAge", categoryTwo.getDate());
                                intent.putExtra("userImage", categoryTwo.getUrl());
                                intent.putExtra("userDetail", categoryTwo.getData());
                                startActivity(intent);

                            }

                            if (!categoryTwo.getPdf().isEmpty()) {
                                Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                intent3.putExtra("pdfUrl", categoryTwo.getPdf());
                                startActivity(intent3);

                            }

                            if (!categoryTwo.getPdf1().isEmpty()) {
                                Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                intent3.putExtra("pdfUrl", categoryTwo.getPdf1());
                                startActivity(intent3);

                            }

                            if (!categoryTwo.getPdf2().isEmpty()) {
                                Intent intent3 = new Intent(getContext(), PdfViewActivity.class);
                                intent3.putExtra("pdfUrl", categoryTwo.getPdf2());
                                startActivity(intent3);

                            }

                            if (!categoryTwo.getJson().isEmpty()) {
                                Intent intent = new Intent(getContext(), JsonPracticeActivity.class);
                                intent.putExtra("JSON_URL", categoryTwo.getJson());
                                intent.putExtra("title", categoryTwo.getName());
                                startActivity(intent);
                            }

                            if (!categoryTwo.getJson1().isEmpty()) {
                                Intent intent = new Intent(getContext(), JsonTestActivity.class);
                                intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                intent.putExtra("title", categoryTwo.getName());
                                startActivity(intent);
                            }
                        }

                    }
                });

            }

            @Override
            public CategoryTwoViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_two2, parent, false);
                return new CategoryTwoViewHolder2(view);

            }
        };
        // Listening starts at once so the filtered rows arrive without waiting for a lifecycle
        // event.
        adapter2.startListening();
        adapter2.notifyDataSetChanged();
        // This line is important because it's the one
        // that actually sets the adapter of
        // RecyclerView to the one created now.
        recyclerView.setAdapter(adapter2);

    }

    /**
     * The size must be set on the AdView before loadAd is called; getAdSize works it out from the
     * screen width.
     */
    private void loadBanner() {

        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Works out the banner width in density-independent pixels from the display. For example, 1080
     * pixels wide at density 2.75 gives 392.7, which the int cast cuts to 392.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // The cast drops the fraction, so the width never exceeds the screen.
        int adWidth = (int) (widthPixels / density);

        // The ads SDK picks the height of the anchored adaptive banner for this width in the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

}
