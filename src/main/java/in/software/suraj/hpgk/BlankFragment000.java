/*
 * Lists categories from the "Category" child of the database node named by R.string.database_ref
 * in one horizontal row, each cell holding a nested list of that category's entries read from
 * "data/<categoryName>". A banner ad is created in code, sized to the screen and loaded in
 * onCreateView, and destroyed with the view. Every navigating click first checks the shared
 * InterstitialAdMob.mInterstitialAd: when one is loaded it is shown and navigation runs from its
 * dismissed or failed-to-show callback, which also clears the slot and starts a new load; when
 * none is loaded, navigation runs at once.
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
 * Every field except adapter2 is reassigned each time onCreateView runs; each category bind
 * reassigns adapter2 instead.
 */
public class BlankFragment000 extends Fragment {

    FirebaseDatabase database;
    DatabaseReference reference;
    FirebaseRecyclerAdapter<CategoryOne, CategoryOneViewHolder> categoryAdapter;
    /**
     * Points only at the inner adapter built by the latest category bind; each cell keeps its own
     * through setAdapter.
     */
    FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder> adapter2;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Built in code rather than taken from the layout, so its size can be set from the screen
     * width before the first request; it lives only as long as the view.
     */
    private AdView adView;
    /**
     * Holder for the banner; the AdView is added to it at run time.
     */
    private FrameLayout frameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_blank000, container, false);

        frameLayout = view.findViewById(R.id.bannerContainer);
        // Uses the activity as context; both the unit id and the size must be set before loadAd,
        // and loadBanner sets the size.
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
        frameLayout.addView(adView);
        // The size comes from the full screen width, measured inside loadBanner.
        loadBanner();

        // Requested before any click can happen; clicks read InterstitialAdMob.mInterstitialAd and
        // navigate without an ad while it is still null.
        InterstitialAdMob.loadInterstitial(getActivity());

        progressBar = view.findViewById(R.id.progressBarUi);

        database = FirebaseDatabase.getInstance();
        // The root node name comes from a string resource, and the same string goes to
        // MainDataActivity as "data_ref".
        reference = database.getReference(getString(R.string.database_ref));

        // One horizontal row: category cells sit side by side and scroll sideways, each holding
        // its own entry list.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView = view.findViewById(R.id.recyclerView00);
        recyclerView.setLayoutManager(layoutManager);
        // Each child of "Category" becomes one CategoryOne cell, in child order; the owner is the
        // view's lifecycle, so listening follows this view and not a fragment that outlives it on
        // the back stack.
        com.firebase.ui.database.FirebaseRecyclerOptions<CategoryOne> options = new FirebaseRecyclerOptions.Builder<CategoryOne>()
                .setQuery(reference.child("Category"), CategoryOne.class)
                .setLifecycleOwner(getViewLifecycleOwner()).build();

        categoryAdapter = new FirebaseRecyclerAdapter<CategoryOne, CategoryOneViewHolder>(options) {
            @Override
            protected void onBindViewHolder(CategoryOneViewHolder holder, int position, CategoryOne model) {
                // The bar is hidden on the first bind, or by onDataChanged or onError below once
                // the load ends, so it also hides when "Category" has no children.
                progressBar.setVisibility(View.GONE);

                holder.categoryName.setText(model.getCategoryName());
                Glide.with(holder.categoryImage.getContext())
                        .load(model.getCategoryImage())
                        .placeholder(R.drawable.placeholder)
                        .into(holder.categoryImage);
                Glide.with(holder.categoryImage1.getContext()).load(model.getCategoryImage1())
                        .into(holder.categoryImage1);
                // One-based numbering: position 0 shows "1", position 9 shows "10".
                holder.sNo.setText(String.valueOf(position + 1));

                // Set again on every bind and capturing that bind's model, so a recycled cell
                // opens the category it now shows.
                holder.buttonDataUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A loaded ad delays navigation until the ad closes or fails to show; with
                        // no ad, the same three extras go straight to MainDataActivity.
                        if (InterstitialAdMob.mInterstitialAd != null) {
                            InterstitialAdMob.mInterstitialAd.show(getActivity());
                            // The callback belongs to the shared ad object, so it replaces any
                            // callback another click set earlier on the same ad.
                            InterstitialAdMob.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // An interstitial is shown only once, so the slot is cleared
                                    // before a new load; until the field is set again, clicks take
                                    // the no-ad path.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(getActivity());
                                    Intent intent = new Intent(getActivity(), MainDataActivity.class);
                                    intent.putExtra("title", model.getCategoryName());
                                    intent.putExtra("data_ref", getString(R.string.database_ref));
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // Failing to show still clears the slot, requests a new ad and
                                    // navigates, so the user reaches the category either way.
                                    InterstitialAdMob.mInterstitialAd = null;
                                    InterstitialAdMob.loadInterstitial(getActivity());
                                    Intent intent = new Intent(getActivity(), MainDataActivity.class);
                                    intent.putExtra("title", model.getCategoryName());
                                    intent.putExtra("data_ref", getString(R.string.database_ref));
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // No ad loaded: navigation runs straight from the click with the same
                            // extras.
                            Intent intent = new Intent(getActivity(), MainDataActivity.class);
                            intent.putExtra("title", model.getCategoryName());
                            intent.putExtra("data_ref", getString(R.string.database_ref));
                            startActivity(intent);
                        }
                    }
                });


                // Entries for a category named "X" are the children of data/X, so the category
                // name doubles as a key and must be a valid database path segment.
                com.firebase.ui.database.FirebaseRecyclerOptions<CategoryTwo> options1 = new FirebaseRecyclerOptions.Builder<CategoryTwo>()
                        .setQuery(reference.child("data").child(model.getCategoryName()), CategoryTwo.class)
                        .setLifecycleOwner(getViewLifecycleOwner())
                        .build();
                // Built anew on every bind, including a rebind of the same category after
                // scrolling, which starts its query again.
                adapter2 = new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder>(options1) {
                    @Override
                    protected void onBindViewHolder(CategoryTwoViewHolder holder, int position, CategoryTwo model) {
                        // Every bind overwrites all the texts and both images, so a recycled entry
                        // cell keeps nothing from its previous entry.
                        holder.dataId.setText(model.getDataId());
                        holder.dataName.setText(model.getName());
                        holder.dataAge.setText(model.getDate());
                        holder.dataDetail.setText(model.getData());
                        holder.dataAge.setText(model.getDate());
                        Glide.with(holder.dataImage.getContext()).load(model.getUrl()).into(holder.dataImage);
                        Glide.with(holder.dataImage1.getContext()).load(model.getUrl1()).into(holder.dataImage1);
                        // isLongClick is not checked, so whatever the holder reports as a long
                        // click is handled exactly like a tap.
                        holder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                            @Override
                            public void onClick(View v, boolean isLongClick) {
                                // The same ad gate as the category button, wrapped around the
                                // six-field dispatch in each of its three branches.
                                if (InterstitialAdMob.mInterstitialAd != null) {
                                    InterstitialAdMob.mInterstitialAd.show(getActivity());
                                    // Replaces any callback set earlier on the shared ad, so only
                                    // this entry's dispatch runs when the ad ends.
                                    InterstitialAdMob.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            // The slot is cleared and refilled before dispatching,
                                            // so the next click finds either no ad or a fresh one.
                                            InterstitialAdMob.mInterstitialAd = null;
                                            InterstitialAdMob.loadInterstitial(getActivity());
                                            // Fields are checked in the order data, pdf, pdf1,
                                            // pdf2, json, json1, and each non-empty one starts its
                                            // own activity; with data and pdf both set,
                                            // DetailActivity starts and then PdfViewActivity,
                                            // which ends on top.
                                            if (!model.getData().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), DetailActivity.class);
                                                intent.putExtra("userId", model.getDataId());
                                                intent.putExtra("userName", model.getName());
                                                intent.putExtra("userAge", model.getDate());
                                                intent.putExtra("userImage", model.getUrl());
                                                intent.putExtra("userDetail", model.getData());
                                                startActivity(intent);

                                            }

                                            if (!model.getPdf().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                intent.putExtra("pdfUrl", model.getPdf());

                                                startActivity(intent);
                                            }
                                            if (!model.getPdf1().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                intent.putExtra("pdfUrl", model.getPdf1());

                                                startActivity(intent);
                                            }
                                            if (!model.getPdf2().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                intent.putExtra("pdfUrl", model.getPdf2());

                                                startActivity(intent);
                                            }
                                            if (!model.getJson().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), JsonPracticeActivity.class);
                                                intent.putExtra("JSON_URL", model.getJson());
                                                intent.putExtra("title", model.getName());

                                                startActivity(intent);
                                            }
                                            if (!model.getJson1().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), JsonTestActivity.class);
                                                intent.putExtra("JSON_URL", model.getJson1());
                                                intent.putExtra("title", model.getName());

                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            super.onAdFailedToShowFullScreenContent(adError);
                                            InterstitialAdMob.mInterstitialAd = null;
                                            InterstitialAdMob.loadInterstitial(getActivity());
                                            // The same dispatch as the dismissed branch, so an ad
                                            // that fails to show leads to the same screens.
                                            if (!model.getData().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), DetailActivity.class);
                                                intent.putExtra("userId", model.getDataId());
                                                intent.putExtra("userName", model.getName());
                                                intent.putExtra("userAge", model.getDate());
                                                intent.putExtra("userImage", model.getUrl());
                                                intent.putExtra("userDetail", model.getData());
                                                startActivity(intent);

                                            }

                                            if (!model.getPdf().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                intent.putExtra("pdfUrl", model.getPdf());

                                                startActivity(intent);
                                            }
                                            if (!model.getPdf1().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                intent.putExtra("pdfUrl", model.getPdf1());

                                                startActivity(intent);
                                            }
                                            if (!model.getPdf2().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                                intent.putExtra("pdfUrl", model.getPdf2());

                                                startActivity(intent);
                                            }
                                            if (!model.getJson().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), JsonPracticeActivity.class);
                                                intent.putExtra("JSON_URL", model.getJson());
                                                intent.putExtra("title", model.getName());

                                                startActivity(intent);
                                            }
                                            if (!model.getJson1().isEmpty()) {
                                                Intent intent = new Intent(getActivity(), JsonTestActivity.class);
                                                intent.putExtra("JSON_URL", model.getJson1());
                                                intent.putExtra("title", model.getName());

                                                startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    // No ad loaded: the same dispatch runs straight from the
                                    // click, and an entry whose six fields are all empty opens
                                    // nothing in any branch.
                                    if (!model.getData().isEmpty()) {
                                        Intent intent = new Intent(getActivity(), DetailActivity.class);
                                        intent.putExtra("userId", model.getDataId());
                                        intent.putExtra("userName", model.getName());
                                        intent.putExtra("userAge", model.getDate());
                                        intent.putExtra("userImage", model.getUrl());
                                        intent.putExtra("userDetail", model.getData());
                                        startActivity(intent);

                                    }

                                    if (!model.getPdf().isEmpty()) {
                                        Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", model.getPdf());

                                        startActivity(intent);
                                    }
                                    if (!model.getPdf1().isEmpty()) {
                                        Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", model.getPdf1());

                                        startActivity(intent);
                                    }
                                    if (!model.getPdf2().isEmpty()) {
                                        Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                        intent.putExtra("pdfUrl", model.getPdf2());

                                        startActivity(intent);
                                    }
                                    if (!model.getJson().isEmpty()) {
                                        Intent intent = new Intent(getActivity(), JsonPracticeActivity.class);
                                        intent.putExtra("JSON_URL", model.getJson());
                                        intent.putExtra("title", model.getName());

                                        startActivity(intent);
                                    }
                                    if (!model.getJson1().isEmpty()) {
                                        Intent intent = new Intent(getActivity(), JsonTestActivity.class);
                                        intent.putExtra("JSON_URL", model.getJson1());
                                        intent.putExtra("title", model.getName());

                                        startActivity(intent);
                                    }
                                }

                            }
                        });
                    }

                    @NonNull
                    @Override
                    public CategoryTwoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                        // Entry cells use item_view_two; the holder takes its views from that
                        // layout.
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_two, parent, false);
                        return new CategoryTwoViewHolder(view);
                    }

                };
                // A rebound cell's previous adapter stops and leaves the view's lifecycle, so only
                // the adapter set below keeps a query on the cell.
                FirebaseRecyclerAdapter<?, ?> old = (FirebaseRecyclerAdapter<?, ?>) holder.category_recyclerView.getAdapter();
                if (old != null) {
                    old.stopListening();
                    getViewLifecycleOwner().getLifecycle().removeObserver(old);
                }
                // Until the first snapshot arrives the inner list reports zero items, so the cell
                // briefly shows an empty list.
                adapter2.startListening();
                adapter2.notifyDataSetChanged();
                holder.category_recyclerView.setAdapter(adapter2);
            }

            @Override
            public void onDataChanged() {
                // Also runs after each later batch of changes, where hiding the already hidden bar
                // has no further effect.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(@NonNull DatabaseError error) {
                // A failed query, such as a denied read, leaves the row empty but still clears the
                // spinner.
                progressBar.setVisibility(View.GONE);
            }

            @NonNull
            @Override
            public CategoryOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Category cells use item_view_one3, which must hold category_recyclerView for the
                // nested list.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_one3, parent, false);
                return new CategoryOneViewHolder(view);
            }
        };
        // Started by hand right after creation; notifyDataSetChanged here only redraws the
        // still-empty list.
        categoryAdapter.startListening();
        categoryAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(categoryAdapter);

        return view;
    }

    /**
     * Runs whenever the view goes away, even while the fragment stays on the back stack; the next
     * onCreateView builds and loads a new AdView.
     */
    @Override
    public void onDestroyView() {
        // The banner goes with the view that holds it.
        adView.destroy();
        super.onDestroyView();
    }

    /**
     * The size is computed once from the current screen, so the banner keeps the size chosen when
     * the view was created.
     */
    private void loadBanner() {
        // A default request with no extra settings.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    // Adaptive banner width in dp, taken from the full screen width
    private AdSize getAdSize() {
        // Measures the default display rather than the fragment's own width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixel = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixels divided by density give dp; for example, 1080 px at density 2.625 is 411.43,
        // which the int cast truncates to 411.
        int adWidth = (int) (widthPixel / density);
        // The SDK picks the banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }
}
