/*
 * Shows a two-level list from the Firebase Realtime Database. Each category row comes from
 * database_ref/Tag/title/cat-ui, and inside it sits a nested list of CategoryTwo entries read from
 * database_ref/Tag/title/data-ui/<category name>. The outer adapter builds a new nested adapter
 * every time a row binds, and it stops the row's previous nested adapter first. Tapping a nested
 * entry opens MainDataActivity2 with the path parts, the category name and the entry name. Gdpr is
 * set up before the lists are built.
 */
package in.software.suraj.hpgk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import in.software.suraj.hpgk.Model.CategoryOne;
import in.software.suraj.hpgk.Model.CategoryTwo;
import in.software.suraj.hpgk.ViewHolder.CategoryOneViewHolder2;
import in.software.suraj.hpgk.ViewHolder.CategoryTwoViewHolder;

public class BlankFragmentUI extends Fragment {

    /**
     * Both strings come from resources in onCreateView. They build every query path and are also
     * passed on to MainDataActivity2.
     */
    String database_ref, title;

    FirebaseDatabase database;
    DatabaseReference reference;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;

    /**
     * This field is overwritten each time any category row binds, so it holds only the most
     * recently bound row's nested adapter. Each row's own adapter is reachable through that row's
     * recycler view.
     */
    FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder> adapter2;
    FirebaseRecyclerAdapter<CategoryOne, CategoryOneViewHolder2> categoryAdapter;
    private ProgressBar progressBar;

    Gdpr gdpr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blank_ui, container, false);

        // Built from the hosting activity and set up before any list query is created.
        gdpr = new Gdpr(getActivity());
        gdpr.setGdpr();

        progressBar = view.findViewById(R.id.progressBarUi);

        database = FirebaseDatabase.getInstance();
        database_ref = getString(R.string.database_ref);
        title = getString(R.string.title);
        reference = database.getReference();
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView = view.findViewById(R.id.recyclerView0);
        recyclerView.setLayoutManager(layoutManager);

        // The category names under cat-ui also pick the data-ui child that each row's nested list
        // reads.
        FirebaseRecyclerOptions<CategoryOne> options0 = new FirebaseRecyclerOptions.Builder<CategoryOne>().setQuery(reference.child(database_ref)
                .child("Tag").child(title).child("cat-ui"), CategoryOne.class)
                .setLifecycleOwner(getViewLifecycleOwner())
                .build();

        categoryAdapter = new FirebaseRecyclerAdapter<CategoryOne, CategoryOneViewHolder2>(options0) {
            @Override
            protected void onBindViewHolder(CategoryOneViewHolder2 holder, int position, @NonNull CategoryOne categoryOne) {
                // The progress bar hides on the first category row that binds. It stays visible if
                // cat-ui has no entries.
                progressBar.setVisibility(View.GONE);
                holder.categoryName.setText(categoryOne.getCategoryName());
                Glide.with(holder.categoryImage.getContext()).load(categoryOne.getCategoryImage()).into(holder.categoryImage);
                Glide.with(holder.categoryImage1.getContext()).load(categoryOne.getCategoryImage1()).into(holder.categoryImage1);
                // Serial numbers are 1-based: the row at position 0 shows "1", and position 4
                // shows "5".
                holder.sNo.setText(String.valueOf(position + 1));
                holder.buttonDataUpload.setVisibility(View.GONE);
                // Each row queries its own child keyed by the category name. For example, a
                // category named "A" reads .../data-ui/A, so the name must match that key exactly.
                FirebaseRecyclerOptions<CategoryTwo> options2 = new FirebaseRecyclerOptions.Builder<CategoryTwo>().setQuery(reference.child(database_ref)
                        .child("Tag").child(title).child("data-ui").child(categoryOne.getCategoryName()), CategoryTwo.class)
                        .setLifecycleOwner(getViewLifecycleOwner()).build();

                adapter2 = new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder>(options2) {
                    @Override
                    protected void onBindViewHolder(@NonNull CategoryTwoViewHolder holder2, int position1, @NonNull CategoryTwo categoryTwo) {
                        holder2.dataId.setText(categoryTwo.getDataId());
                        holder2.dataName.setText(categoryTwo.getName());
                        holder2.dataAge.setText(categoryTwo.getDate());
                        holder2.dataDetail.setText(categoryTwo.getData());
                        holder2.dataAge.setText(categoryTwo.getDate());
                        Glide.with(holder2.dataImage.getContext()).load(categoryTwo.getUrl()).placeholder(R.drawable.placeholder).into(holder2.dataImage);
                        Glide.with(holder2.dataImage1.getContext()).load(categoryTwo.getUrl1()).into(holder2.dataImage1);
                        holder2.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                            @Override
                            public void onClick(View view, boolean isLongClick) {
                                // MainDataActivity2 receives the path parts plus the category name
                                // (catUiName) and the tapped entry's name (tag), so it can find
                                // that entry's data.
                                Intent intent = new Intent(getActivity(), MainDataActivity2.class);
                                intent.putExtra("database_ref", database_ref);
                                intent.putExtra("title", title);
                                intent.putExtra("catUiName", categoryOne.getCategoryName());
                                intent.putExtra("tag", categoryTwo.getName());
                                startActivity(intent);
                            }
                        });
                    }

                    @NonNull
                    @Override
                    public CategoryTwoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_two1, parent, false);
                        return new CategoryTwoViewHolder(view);
                    }
                };
                // A rebound row's previous nested adapter stops and leaves the view's lifecycle,
                // so only the adapter set below keeps a query on the row.
                FirebaseRecyclerAdapter<?, ?> old = (FirebaseRecyclerAdapter<?, ?>) holder.category_recyclerView.getAdapter();
                if (old != null) {
                    old.stopListening();
                    getViewLifecycleOwner().getLifecycle().removeObserver(old);
                }
                // Setting the adapter last puts the row's nested list on this category's query as
                // soon as the row binds.
                adapter2.startListening();
                adapter2.notifyDataSetChanged();
                holder.category_recyclerView.setAdapter(adapter2);
            }

            @NonNull
            @Override
            public CategoryOneViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_one, parent, false);
                return new CategoryOneViewHolder2(view);
            }
        };
        categoryAdapter.startListening();
        categoryAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(categoryAdapter);

        return view;
    }
}
