/*
 * Shows two lists from the Firebase Realtime Database: a horizontal row of UiTwo entries read from
 * the child named by database_ref_ui3, and a vertical list of CategoryTwo entries read from the
 * child named by database_ref3. Tapping a UiTwo entry stores its name in tag and calls dataFetch1,
 * which replaces the vertical list's adapter with one that shows only entries whose "tag" child
 * equals that name. Tapping the "all feeds" text calls dataFetch, which restores the unfiltered
 * list. Both vertical-list methods share adapter2 and bind rows the same way, so a tapped row
 * opens detail, PDF or JSON screens depending on which of its fields are non-empty. onCreateView
 * must set reference, progressBar and both recycler views before either fetch runs.
 */
package in.software.suraj.hpgk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import in.software.suraj.hpgk.Interface.SubCategoryOnClickInterface;
import in.software.suraj.hpgk.Model.CategoryTwo;
import in.software.suraj.hpgk.Model.UiTwo;
import in.software.suraj.hpgk.ViewHolder.CategoryTwoViewHolder2;
import in.software.suraj.hpgk.ViewHolder.UiTwoViewHolder;

public class BlankFragment3 extends Fragment {

    FirebaseDatabase database;
    DatabaseReference reference;

    RecyclerView.LayoutManager manager, managerUi;
    RecyclerView recyclerView, recyclerViewUi;
    /**
     * The adapter currently attached to recyclerView. Each call to dataFetch or dataFetch1 stops
     * and detaches the previous one before replacing it, so at most one vertical-list query stays
     * live.
     */
    FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2> adapter2;
    /**
     * Adapter for the horizontal UiTwo row. It is built once in uiFetch and is never replaced.
     */
    FirebaseRecyclerAdapter<UiTwo, UiTwoViewHolder> adapterUi2;
    private ProgressBar progressBar;
    TextView allFeeds;
    /**
     * Name of the last tapped UiTwo entry. dataFetch1 filters on this value, so it must be set
     * before that method runs, which the UiTwo click handler does.
     */
    String tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_blank2 layout must contain tv_all_feeds, progressBarUi, recyclerView and
        // rv_tag, because each is looked up below without a null check.
        View view = inflater.inflate(R.layout.fragment_blank2, container, false);
        allFeeds = view.findViewById(R.id.tv_all_feeds);
        // Clicking the "all feeds" text drops any tag filter by rebuilding the full, unfiltered
        // vertical list.
        allFeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataFetch();
            }
        });
        progressBar = view.findViewById(R.id.progressBarUi);
        database = FirebaseDatabase.getInstance();
        reference = database.getReference();
        manager = new LinearLayoutManager(getContext());
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);

        // The UiTwo list scrolls horizontally, unlike the vertical CategoryTwo list above.
        managerUi = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewUi = view.findViewById(R.id.rv_tag);
        recyclerViewUi.setLayoutManager(managerUi);

        // Both lists load straight away. The vertical list starts unfiltered, and a filter applies
        // only after a UiTwo tap.
        dataFetch();
        uiFetch();

        return view;
    }

    private void uiFetch() {
        // Reads every entry under the database_ref_ui3 child. Tying the adapter to the view's
        // lifecycle lets FirebaseUI stop it when the view is destroyed.
        FirebaseRecyclerOptions<UiTwo> uiOptions = new FirebaseRecyclerOptions.Builder<UiTwo>().setQuery(reference.child(getString(R.string.database_ref_ui3)),
                UiTwo.class).setLifecycleOwner(getViewLifecycleOwner()).build();
        adapterUi2 = new FirebaseRecyclerAdapter<UiTwo, UiTwoViewHolder>(uiOptions) {
            @Override
            protected void onBindViewHolder(UiTwoViewHolder holder, int position, @NonNull UiTwo uiTwo) {
                // The "all feeds" control is made visible only once some UiTwo row binds. If that
                // child is empty, the control keeps whatever visibility the layout gives it.
                allFeeds.setVisibility(View.VISIBLE);
                holder.uiName.setText(uiTwo.getName());
                Glide.with(holder.uiImage.getContext()).load(uiTwo.getUrl()).into(holder.uiImage);
                Glide.with(holder.uiImage1.getContext()).load(uiTwo.getUrl1()).into(holder.uiImage1);
                // The click handler captures this row's model, so a tap filters by the name of the
                // entry the user actually touched.
                holder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                    @Override
                    public void onClick(View view, boolean isLongClick) {
                        tag = uiTwo.getName();
                        // The method is called through the outer instance explicitly because this
                        // code runs inside an anonymous adapter class.
                        BlankFragment3.this.dataFetch1();
                    }
                });
            }

            @NonNull
            @Override
            public UiTwoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_ui, parent, false);
                return new UiTwoViewHolder(view);
            }
        };
        adapterUi2.startListening();
        adapterUi2.notifyDataSetChanged();
        recyclerViewUi.setAdapter(adapterUi2);
    }

    private void dataFetch() {
        // Unfiltered query over the whole database_ref3 child. Compare dataFetch1, which adds an
        // orderByChild/equalTo filter to the same path.
        FirebaseRecyclerOptions<CategoryTwo> options = new FirebaseRecyclerOptions.Builder<CategoryTwo>().setQuery(reference.child(getString(R.string.database_ref3)),
                CategoryTwo.class).setLifecycleOwner(getViewLifecycleOwner()).build();
        // The list's previous adapter stops and leaves the view's lifecycle, so only the new one
        // keeps a query.
        if (adapter2 != null) {
            adapter2.stopListening();
            getViewLifecycleOwner().getLifecycle().removeObserver(adapter2);
        }
        adapter2 = new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2>(options) {
            @Override
            protected void onBindViewHolder(CategoryTwoViewHolder2 holder, int position, @NonNull CategoryTwo categoryTwo) {
                // The progress bar hides when the first row binds. If the query returns no
                // entries, nothing binds and the bar stays visible.
                progressBar.setVisibility(View.GONE);
                holder.dataTag.setText(categoryTwo.getTag());
                holder.dataTag1.setText(categoryTwo.getTag1());
                holder.dataTag2.setText(categoryTwo.getTag2());
                holder.dataName.setText(categoryTwo.getName());
                // The "age" field is filled with the entry's date string.
                holder.dataAge.setText(categoryTwo.getDate());
                Glide.with(holder.dataImage.getContext()).load(categoryTwo.getUrl()).placeholder(R.drawable.placeholder).into(holder.dataImage);
                // Each check below runs on its own, with no else between them. A tapped entry
                // whose data and pdf fields are both non-empty therefore starts DetailActivity and
                // then PdfViewActivity, one after the other.
                holder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                    @Override
                    public void onClick(View view, boolean isLongClick) {
                        if (!categoryTwo.getData().isEmpty()) {
                            Intent intent = new Intent(getContext(), DetailActivity.class);
                            // These extra keys must match the ones DetailActivity reads. The date
                            // travels under "userAge".
                            intent.putExtra("userId", categoryTwo.getDataId());
                            intent.putExtra("userName", categoryTwo.getName());
                            intent.putExtra("userAge", categoryTwo.getDate());
                            intent.putExtra("userImage", categoryTwo.getUrl());
                            intent.putExtra("userDetail", categoryTwo.getData());
                            startActivity(intent);
                        }

                        if (!categoryTwo.getPdf().isEmpty()) {
                            Intent intent1 = new Intent(getContext(), PdfViewActivity.class);
                            intent1.putExtra("pdfUrl", categoryTwo.getPdf());
                            startActivity(intent1);
                        }

                        // pdf, pdf1 and pdf2 each open a separate PdfViewActivity. For example,
                        // two non-empty PDF fields start two viewers.
                        if (!categoryTwo.getPdf1().isEmpty()) {
                            Intent intent1 = new Intent(getContext(), PdfViewActivity.class);
                            intent1.putExtra("pdfUrl", categoryTwo.getPdf1());
                            startActivity(intent1);
                        }

                        if (!categoryTwo.getPdf2().isEmpty()) {
                            Intent intent1 = new Intent(getContext(), PdfViewActivity.class);
                            intent1.putExtra("pdfUrl", categoryTwo.getPdf2());
                            startActivity(intent1);
                        }

                        // A non-empty json field opens a screen only when tag is exactly "Quiz"
                        // (practice) or "Pointer" (list). Any other tag, or a different letter
                        // case, opens nothing for this field.
                        if (!categoryTwo.getJson().isEmpty()) {
                            if (categoryTwo.getTag().equals("Quiz")) {
                                Intent intent3 = new Intent(getContext(), JsonPracticeActivity.class);
                                intent3.putExtra("JSON_URL", categoryTwo.getJson());
                                intent3.putExtra("title", categoryTwo.getName());
                                startActivity(intent3);
                            }

                            if (categoryTwo.getTag().equals("Pointer")) {
                                Intent intent3 = new Intent(getContext(), JsonRecyclerActivity.class);
                                intent3.putExtra("JSON_URL", categoryTwo.getJson());
                                intent3.putExtra("title", categoryTwo.getName());
                                startActivity(intent3);
                            }
                        }

                        // json1 opens JsonTestActivity whatever the entry's tag is.
                        if (!categoryTwo.getJson1().isEmpty()) {
                            Intent intent3 = new Intent(getContext(), JsonTestActivity.class);
                            intent3.putExtra("JSON_URL", categoryTwo.getJson1());
                            intent3.putExtra("title", categoryTwo.getName());
                            startActivity(intent3);
                        }
                    }
                });
            }

            @NonNull
            @Override
            public CategoryTwoViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_two2, parent, false);
                return new CategoryTwoViewHolder2(view);
            }
        };
        // After the new adapter is attached, it replaces the old one on recyclerView, so rows from
        // the previous query disappear.
        adapter2.startListening();
        adapter2.notifyDataSetChanged();
        recyclerView.setAdapter(adapter2);
    }

    private void dataFetch1() {
        // Same path as dataFetch, filtered server-side to entries whose "tag" child equals the tag
        // field. For example, tag "Quiz" leaves only entries stored with tag "Quiz", and a name
        // that no entry uses gives an empty list.
        FirebaseRecyclerOptions<CategoryTwo> options = new FirebaseRecyclerOptions.Builder<CategoryTwo>().setQuery(reference.child(getString(R.string.database_ref3)).orderByChild("tag").equalTo(tag),
                CategoryTwo.class).setLifecycleOwner(getViewLifecycleOwner()).build();
        // The list's previous adapter stops and leaves the view's lifecycle, so only the new one
        // keeps a query.
        if (adapter2 != null) {
            adapter2.stopListening();
            getViewLifecycleOwner().getLifecycle().removeObserver(adapter2);
        }
        // Row binding and click routing repeat dataFetch exactly. A change to one must be copied
        // to the other, or filtered and unfiltered rows will behave differently.
        adapter2 = new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder2>(options) {
            @Override
            protected void onBindViewHolder(CategoryTwoViewHolder2 holder, int position, @NonNull CategoryTwo categoryTwo) {
                // With a filter that matches nothing, no row binds, so the progress bar keeps its
                // current state. If an earlier load already hid it, it stays hidden over the empty
                // list.
                progressBar.setVisibility(View.GONE);
                holder.dataTag.setText(categoryTwo.getTag());
                holder.dataTag1.setText(categoryTwo.getTag1());
                holder.dataTag2.setText(categoryTwo.getTag2());
                holder.dataName.setText(categoryTwo.getName());
                holder.dataAge.setText(categoryTwo.getDate());
                Glide.with(holder.dataImage.getContext()).load(categoryTwo.getUrl()).placeholder(R.drawable.placeholder).into(holder.dataImage);
                holder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                    @Override
                    public void onClick(View view, boolean isLongClick) {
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
                            Intent intent1 = new Intent(getContext(), PdfViewActivity.class);
                            intent1.putExtra("pdfUrl", categoryTwo.getPdf());
                            startActivity(intent1);
                        }

                        if (!categoryTwo.getPdf1().isEmpty()) {
                            Intent intent1 = new Intent(getContext(), PdfViewActivity.class);
                            intent1.putExtra("pdfUrl", categoryTwo.getPdf1());
                            startActivity(intent1);
                        }

                        if (!categoryTwo.getPdf2().isEmpty()) {
                            Intent intent1 = new Intent(getContext(), PdfViewActivity.class);
                            intent1.putExtra("pdfUrl", categoryTwo.getPdf2());
                            startActivity(intent1);
                        }

                        // The same tag checks apply here. A filtered list for a tag other than
                        // "Quiz" or "Pointer" never opens a screen from its json field.
                        if (!categoryTwo.getJson().isEmpty()) {
                            if (categoryTwo.getTag().equals("Quiz")) {
                                Intent intent3 = new Intent(getContext(), JsonPracticeActivity.class);
                                intent3.putExtra("JSON_URL", categoryTwo.getJson());
                                intent3.putExtra("title", categoryTwo.getName());
                                startActivity(intent3);
                            }

                            if (categoryTwo.getTag().equals("Pointer")) {
                                Intent intent3 = new Intent(getContext(), JsonRecyclerActivity.class);
                                intent3.putExtra("JSON_URL", categoryTwo.getJson());
                                intent3.putExtra("title", categoryTwo.getName());
                                startActivity(intent3);
                            }
                        }

                        if (!categoryTwo.getJson1().isEmpty()) {
                            Intent intent3 = new Intent(getContext(), JsonTestActivity.class);
                            intent3.putExtra("JSON_URL", categoryTwo.getJson1());
                            intent3.putExtra("title", categoryTwo.getName());
                            startActivity(intent3);
                        }
                    }
                });
            }

            @NonNull
            @Override
            public CategoryTwoViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_two2, parent, false);
                return new CategoryTwoViewHolder2(view);
            }
        };
        // Because adapter2 now points at the filtered adapter, the next dataFetch or dataFetch1
        // call stops this one in turn.
        adapter2.startListening();
        adapter2.notifyDataSetChanged();
        recyclerView.setAdapter(adapter2);
    }
}
