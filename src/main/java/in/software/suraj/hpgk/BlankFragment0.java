/*
 * Shows a scrolling list of categories read from the Firebase Realtime Database under a root path
 * taken from a string resource, with an adaptive banner ad above or beside it. Each category row
 * shows its name, two images, a 1-based serial number, a button that opens MainDataActivity, and
 * its own nested list of up to ten entries read from data/<category name>. Tapping the button or
 * an entry goes through the shared interstitial ad held in InterstitialAdMob: a loaded ad is shown
 * first and navigation waits until it is dismissed or fails to show. After each use the ad is
 * cleared and a new one is requested. Both adapters follow the fragment's view lifecycle, and the
 * banner is destroyed with the view.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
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
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import in.software.suraj.hpgk.Interface.SubCategoryOnClickInterface;
import in.software.suraj.hpgk.Model.CategoryOne;
import in.software.suraj.hpgk.Model.CategoryTwo;
import in.software.suraj.hpgk.ViewHolder.CategoryOneViewHolder;
import in.software.suraj.hpgk.ViewHolder.CategoryTwoViewHolder;

/**
 * Builds its whole view, ads and database queries in onCreateView and keeps no state beyond the
 * view's lifetime apart from the fields below.
 */
public class BlankFragment0 extends Fragment {

    /**
     * Outer list of category rows. Each row holds its own inner RecyclerView for that category's
     * entries.
     */
    RecyclerView recyclerView;
    /**
     * Vertical linear layout for the outer list. It is created fresh on every onCreateView.
     */
    RecyclerView.LayoutManager layoutManager;
    /**
     * Outer adapter bound to the "Category" child of reference, one row per child node.
     */
    FirebaseRecyclerAdapter<CategoryOne, CategoryOneViewHolder> categoryAdapter;
    /**
     * Reassigned on every outer row bind, so it refers only to the inner adapter of the most
     * recently bound row. Each row keeps its own adapter through its inner RecyclerView.
     */
    FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder>
            adapter2;
    /**
     * Default FirebaseDatabase instance for the app.
     */
    FirebaseDatabase database;
    /**
     * Root reference named by R.string.database_ref. Both the "Category" and "data" queries are
     * built beneath it, and the same string is passed on to MainDataActivity as "data_ref".
     */
    DatabaseReference reference;
    // BannerAd
    private ProgressBar progressBar;
    /**
     * Created in onCreateView and destroyed in onDestroyView, so each view gets its own banner.
     */
    private AdView adView;
    /**
     * Container in the layout that the banner is added to at runtime.
     */
    private FrameLayout adFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_blank0, container, false);
        // BannerAd
        adFrameLayout = v.findViewById(R.id.bannerContainer);
        // The banner is built in code rather than inflated, so its unit id and later its size must
        // be set before loadAd is called in loadBanner.
        adView = new AdView((getActivity()));
        adView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
        // The banner is added to the container before it loads, so it appears as soon as an ad
        // arrives.
        adFrameLayout.addView(adView);
        // BannerAd
        loadBanner();
        // Intersitial_Ad
        InterstitialAdMob.loadInterstitial(getActivity());
        // Intersitial_Ad

        progressBar = v.findViewById(R.id.progressBarUi);


        // Database Connection
        database = FirebaseDatabase.getInstance();
        // Root path for every query in this screen; the same resource string is reused for the
        // "data_ref" extra.
        reference = database.getReference(getString(R.string.database_ref));
        // Database Connection

        // Recycler View Data Load
        recyclerView = v.findViewById(R.id.recyclerView0);

        // Linera Layout Manager
        layoutManager = new LinearLayoutManager(getContext());
        // A vertical LinearLayoutManager by default, so categories stack top to bottom in query
        // order.
        recyclerView.setLayoutManager(layoutManager);

        // The query parses each child of "Category" into a CategoryOne. Using the view lifecycle
        // rather than the fragment's ties the adapter's listening to the view, which is rebuilt
        // when the fragment returns from the back stack.
        FirebaseRecyclerOptions<CategoryOne> options0 =
                new FirebaseRecyclerOptions.Builder<CategoryOne>().
                        setQuery(reference.child("Category"), CategoryOne.class).setLifecycleOwner(getViewLifecycleOwner()).build();

        // Binds each category row and builds a new inner adapter for that row's entries on every
        // bind.
        categoryAdapter = new
                FirebaseRecyclerAdapter<CategoryOne, CategoryOneViewHolder>(options0) {
                    @Override
                    protected void onBindViewHolder(@NonNull CategoryOneViewHolder holder, int i,
                                                    @NonNull final CategoryOne categoryOne) {

                        // Hidden on the first bind of any category row, or by onDataChanged or
                        // onError below once the load ends, so an empty node hides it too.
                        progressBar.setVisibility(View.GONE);
                        // Name text shown in the row and also used as the path key for the inner
                        // query and the "title" extra.
                        holder.categoryName.setText(categoryOne.getCategoryName());
                        // Glide loads the first category image from the URL string in the model.
                        // Unlike the inner images, no placeholder is set here.
                        Glide.with(holder.categoryImage.getContext())
                                .load(categoryOne.getCategoryImage())
                                .into(holder.categoryImage);
                        // Second category image, loaded the same way into its own view.
                        Glide.with(holder.categoryImage1.getContext())
                                .load(categoryOne.getCategoryImage1())
                                .into(holder.categoryImage1);
                        // Serial number is the adapter position plus one, so the first child under
                        // "Category" shows "1" and the fifth shows "5".
                        holder.sNo.setText(String.valueOf(i + 1));


                        // Setting the listener on each bind replaces the one from the row's
                        // previous use, so a recycled holder always opens the category it now
                        // shows.
                        holder.buttonDataUpload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Intersitial_Ad
                                if (InterstitialAdMob.mInterstitialAd != null) {
                                    // show is given the current activity. The shared field stays
                                    // set until one of the callbacks below clears it.
                                    InterstitialAdMob.mInterstitialAd.show(getActivity());
                                    // Both callbacks clear the shared ad, request the next one and
                                    // then open MainDataActivity, so the user reaches the category
                                    // whether the ad is closed or fails to appear.
                                    InterstitialAdMob.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            // Cleared so the same ad object is not shown a second
                                            // time; a fresh request follows straight after.
                                            InterstitialAdMob.mInterstitialAd = null;
                                            InterstitialAdMob.loadInterstitial(getActivity());
                                            // The extras carry the category name as "title" and
                                            // the root path string as "data_ref".
                                            Intent intent = new Intent(getActivity(), MainDataActivity.class);
                                            intent.putExtra("title", categoryOne.getCategoryName());
                                            intent.putExtra("data_ref", getString(R.string.database_ref));
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            super.onAdFailedToShowFullScreenContent(adError);
                                            InterstitialAdMob.mInterstitialAd = null;
                                            InterstitialAdMob.loadInterstitial(getActivity());
                                            Intent intent = new Intent(getActivity(), MainDataActivity.class);
                                            intent.putExtra("title", categoryOne.getCategoryName());
                                            intent.putExtra("data_ref", getString(R.string.database_ref));
                                            startActivity(intent);
                                        }
                                    });

                                } else {
                                    // No ad is loaded yet, so navigation happens at once with the
                                    // same two extras.
                                    Intent intent = new Intent(getActivity(), MainDataActivity.class);
                                    intent.putExtra("title", categoryOne.getCategoryName());
                                    intent.putExtra("data_ref", getString(R.string.database_ref));
                                    startActivity(intent);
                                }
                                // Intersitial_Ad
                            }
                        });


                        // Reads data/<category name> limited to its first ten children. With no
                        // order set, Firebase orders by key, so a category with 25 entries shows
                        // only the 10 lowest keys. The category name must be usable as a database
                        // path segment.
                        FirebaseRecyclerOptions<CategoryTwo> options1 = new FirebaseRecyclerOptions.Builder<CategoryTwo>().setQuery(reference.child("data").child(categoryOne.getCategoryName()).limitToFirst(10), CategoryTwo.class).setLifecycleOwner(getViewLifecycleOwner()).build();

                        // A new adapter and query are created every time the outer row is bound,
                        // including when a row scrolls back into view.
                        adapter2 = new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder>(options1) {
                            @Override
                            protected void onBindViewHolder(@NonNull CategoryTwoViewHolder holder, int position, @NonNull final CategoryTwo categoryTwo) {


                                // Each text field of the entry is copied straight into its view;
                                // "date" is shown in the dataAge view.
                                holder.dataId.setText(categoryTwo.getDataId());
                                holder.dataName.setText(categoryTwo.getName());
                                holder.dataAge.setText(categoryTwo.getDate());
                                holder.dataDetail.setText(categoryTwo.getData());
                                holder.dataAge.setText(categoryTwo.getDate());

                                // The first entry image shows R.drawable.placeholder until Glide
                                // finishes loading the URL.
                                Glide.with(holder.dataImage.getContext())
                                        .load(categoryTwo.getUrl())
                                        .placeholder(R.drawable.placeholder)
                                        .into(holder.dataImage);

                                // The second entry image has no placeholder, so it stays empty
                                // until it loads.
                                Glide.with(holder.dataImage1.getContext())
                                        .load(categoryTwo.getUrl1())
                                        .into(holder.dataImage1);

                                // Item clicks go through the view holder's interface rather than a
                                // plain listener. The isLongClick flag is not used by this routing.
                                holder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                                    // Uses the same interstitial flow as the category button, but
                                    // the target depends on which content fields of the entry are
                                    // non-empty.
                                    @Override
                                    public void onClick(View view, boolean isLongClick) {

                                        // Intersial_Ad
                                        if (InterstitialAdMob.mInterstitialAd != null) {
                                            InterstitialAdMob.mInterstitialAd.show(getActivity());
                                            InterstitialAdMob.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    // After the ad is closed, the shared ad is cleared
                                                    // and reloaded before any activity is started.
                                                    super.onAdDismissedFullScreenContent();
                                                    InterstitialAdMob.mInterstitialAd = null;
                                                    InterstitialAdMob.loadInterstitial(getActivity());
                                                    // Each non-empty field starts its own activity,
                                                    // checked in a fixed order: text detail, up to three
                                                    // PDFs, then the two JSON screens. An entry with
                                                    // both text and one PDF therefore starts
                                                    // DetailActivity and then PdfViewActivity, with the
                                                    // PDF screen on top.
                                                    if (!categoryTwo.getData().isEmpty()) {

                                                        Intent intent = new Intent(getActivity(), DetailActivity.class);

                                                        // Pass Data To DetailActivity
                                                        intent.putExtra("userId", categoryTwo.getDataId());
                                                        // The extra keys are the names the detail screen
                                                        // reads. "userAge" carries the entry's date and
                                                        // "userImage" its first image URL.
                                                        intent.putExtra("userName", categoryTwo.getName());
                                                        intent.putExtra("userAge", categoryTwo.getDate());
                                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                                        intent.putExtra("userDetail", categoryTwo.getData());
                                                        startActivity(intent);
                                                    }
                                                    // Pdf
                                                    if (!categoryTwo.getPdf().isEmpty()) {
                                                        // Each PDF URL is sent under the same "pdfUrl" key
                                                        // in its own intent, so two PDF fields open two
                                                        // viewer screens.
                                                        Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                        intent.putExtra("pdfUrl", categoryTwo.getPdf());
                                                        startActivity(intent);
                                                    }
                                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                                        Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                        intent.putExtra("pdfUrl", categoryTwo.getPdf1());
                                                        startActivity(intent);
                                                    }
                                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                                        Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                        intent.putExtra("pdfUrl", categoryTwo.getPdf2());
                                                        startActivity(intent);
                                                    }

                                                    // pdf
                                                    // JSON
                                                    if (!categoryTwo.getJson().isEmpty()) {
                                                        // The json field opens JsonPracticeActivity and
                                                        // json1 opens JsonTestActivity. Both receive the URL
                                                        // under "JSON_URL" and the entry name as "title".
                                                        Intent intent = new Intent(getActivity(), JsonPracticeActivity.class);
                                                        intent.putExtra("JSON_URL", categoryTwo.getJson());
                                                        intent.putExtra("title", categoryTwo.getName());
                                                        startActivity(intent);
                                                    }
                                                    if (!categoryTwo.getJson1().isEmpty()) {
                                                        Intent intent = new Intent(getActivity(), JsonTestActivity.class);
                                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                                        intent.putExtra("title", categoryTwo.getName());
                                                        startActivity(intent);
                                                    }
                                                    // JSON
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    // The failure path does the same work as the dismiss
                                                    // path, so a failed ad never blocks the entry from
                                                    // opening.
                                                    super.onAdFailedToShowFullScreenContent(adError);
                                                    InterstitialAdMob.mInterstitialAd = null;
                                                    InterstitialAdMob.loadInterstitial(getActivity());
                                                    if (!categoryTwo.getData().isEmpty()) {

                                                        Intent intent = new Intent(getActivity(), DetailActivity.class);

                                                        // Pass Data To DetailActivity
                                                        intent.putExtra("userId", categoryTwo.getDataId());
                                                        intent.putExtra("userName", categoryTwo.getName());
                                                        intent.putExtra("userAge", categoryTwo.getDate());
                                                        intent.putExtra("userImage", categoryTwo.getUrl());
                                                        intent.putExtra("userDetail", categoryTwo.getData());
                                                        startActivity(intent);
                                                    }
                                                    // Pdf
                                                    if (!categoryTwo.getPdf().isEmpty()) {
                                                        Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                        intent.putExtra("pdfUrl", categoryTwo.getPdf());
                                                        startActivity(intent);
                                                    }
                                                    if (!categoryTwo.getPdf1().isEmpty()) {
                                                        Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                        intent.putExtra("pdfUrl", categoryTwo.getPdf1());
                                                        startActivity(intent);
                                                    }
                                                    if (!categoryTwo.getPdf2().isEmpty()) {
                                                        Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                        intent.putExtra("pdfUrl", categoryTwo.getPdf2());
                                                        startActivity(intent);
                                                    }

                                                    // pdf
                                                    // JSON
                                                    if (!categoryTwo.getJson().isEmpty()) {
                                                        Intent intent = new Intent(getActivity(), JsonPracticeActivity.class);
                                                        intent.putExtra("JSON_URL", categoryTwo.getJson());
                                                        intent.putExtra("title", categoryTwo.getName());
                                                        startActivity(intent);
                                                    }
                                                    if (!categoryTwo.getJson1().isEmpty()) {
                                                        Intent intent = new Intent(getActivity(), JsonTestActivity.class);
                                                        intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                                        intent.putExtra("title", categoryTwo.getName());
                                                        startActivity(intent);
                                                    }
                                                    // JSON
                                                }
                                            });

                                        } else {
                                            // Text Data
                                            if (!categoryTwo.getData().isEmpty()) {

                                                // With no loaded ad, the same field checks run at
                                                // once in the same order.
                                                Intent intent = new Intent(getActivity(), DetailActivity.class);

                                                // Pass Data To DetailActivity
                                                intent.putExtra("userId", categoryTwo.getDataId());
                                                intent.putExtra("userName", categoryTwo.getName());
                                                intent.putExtra("userAge", categoryTwo.getDate());
                                                intent.putExtra("userImage", categoryTwo.getUrl());
                                                intent.putExtra("userDetail", categoryTwo.getData());
                                                startActivity(intent);
                                            }
                                            // Pdf
                                            if (!categoryTwo.getPdf().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                intent.putExtra("pdfUrl", categoryTwo.getPdf());
                                                startActivity(intent);
                                            }
                                            if (!categoryTwo.getPdf1().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                intent.putExtra("pdfUrl", categoryTwo.getPdf1());
                                                startActivity(intent);
                                            }
                                            if (!categoryTwo.getPdf2().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                intent.putExtra("pdfUrl", categoryTwo.getPdf2());
                                                startActivity(intent);
                                            }

                                            // pdf
                                            // JSON
                                            if (!categoryTwo.getJson().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), JsonPracticeActivity.class);
                                                intent.putExtra("JSON_URL", categoryTwo.getJson());
                                                intent.putExtra("title", categoryTwo.getName());
                                                startActivity(intent);
                                            }
                                            if (!categoryTwo.getJson1().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), JsonTestActivity.class);
                                                intent.putExtra("JSON_URL", categoryTwo.getJson1());
                                                intent.putExtra("title", categoryTwo.getName());
                                                startActivity(intent);
                                            }
                                            // JSON
                                        }


                                    }
                                });

                            }

                            @NonNull
                            @Override
                            public CategoryTwoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                // Inner rows use item_view_two and are inflated without attaching,
                                // because the RecyclerView adds them itself.
                                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_two, parent, false);
                                return new CategoryTwoViewHolder(view);
                            }
                        };

                        // A rebound row's previous inner adapter stops and leaves the view's
                        // lifecycle, so only the adapter set below keeps a query on the row.
                        FirebaseRecyclerAdapter<?, ?> old = (FirebaseRecyclerAdapter<?, ?>) holder.category_recyclerView.getAdapter();
                        // A holder used for the first time has no adapter yet, so there is nothing
                        // to stop.
                        if (old != null) {
                            old.stopListening();
                            getViewLifecycleOwner().getLifecycle().removeObserver(old);
                        }
                        // The new inner adapter is started here so its query begins as soon as the
                        // row is bound.
                        adapter2.startListening();
                        adapter2.notifyDataSetChanged();
                        // Bind Adapter
                        holder.category_recyclerView.setAdapter(adapter2);


                    }


                    // FirebaseUI calls this after the first load and after each later batch of
                    // changes, including when "Category" has no children and no row ever binds.
                    @Override
                    public void onDataChanged() {
                        progressBar.setVisibility(View.GONE);
                    }

                    // On a read failure, such as denied permission, the spinner is hidden and the
                    // list stays empty. The error itself is not shown to the user.
                    @Override
                    public void onError(@NonNull DatabaseError error) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @NonNull
                    @Override
                    public CategoryOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        // Outer rows use item_view_one; its holder exposes the inner RecyclerView
                        // that each bind fills.
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_one, parent, false);

                        return new CategoryOneViewHolder(view);

                    }
                };

        // A FirebaseRecyclerAdapter delivers no rows until startListening is called. After that it
        // listens to "Category" while the view is started and rebinds rows as the data changes.
        categoryAdapter.startListening();
        // Called once after the outer adapter starts; rows then arrive through the adapter's own
        // change notifications.
        categoryAdapter.notifyDataSetChanged();
        // Bind Adapter
        recyclerView.setAdapter(categoryAdapter);


        // The returned view becomes the fragment's view, and its lifecycle drives both adapters.
        return v;
    }

    /**
     * A fragment's view can be destroyed while the fragment lives on, for example on the back
     * stack. Because onCreateView builds a new AdView each time, each one is destroyed here.
     */
    @Override
    public void onDestroyView() {
        // The banner goes with the view that holds it.
        adView.destroy();
        super.onDestroyView();
    }

    /**
     * Builds a default request and applies the computed size first, because an AdView needs its
     * size set before loadAd. It runs once per view creation.
     */
    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the full display width from pixels to dp and asks the SDK for an anchored adaptive
     * banner of that width in the current orientation. For example, 1080 px at density 2.75 gives
     * 392.7, which the cast truncates to 392 dp. The SDK chooses the height.
     */
    private AdSize getAdSize() {
        // Uses the whole display width, not the width of the banner container.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // The integer cast drops the fraction, so the requested width never exceeds the screen
        // width.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }
}
