/*
 * Shows categories read from the "Category" child of the database node named by
 * R.string.database_ref in a three-column grid, and inside each category cell a nested list of
 * that category's entries read from "data/<categoryName>". The outer FirebaseRecyclerAdapter
 * builds a fresh inner adapter on every bind and swaps it into the cell's own RecyclerView after
 * stopping the one it replaces. Both adapters are started by hand and also follow the view's
 * lifecycle. A category's button opens MainDataActivity, an entry opens one screen for each of its
 * non-empty fields, and a separate button opens BookmarkActivity.
 */
package in.software.suraj.hpgk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import in.software.suraj.hpgk.Interface.SubCategoryOnClickInterface;
import in.software.suraj.hpgk.Model.CategoryOne;
import in.software.suraj.hpgk.Model.CategoryTwo;
import in.software.suraj.hpgk.ViewHolder.CategoryOneViewHolder;
import in.software.suraj.hpgk.ViewHolder.CategoryTwoViewHolder;

/**
 * Every field except adapter2 is reassigned each time onCreateView runs; adapter2 is reassigned on
 * each category bind instead.
 */
public class BlankFragment00 extends Fragment  {

    FirebaseDatabase database;
    DatabaseReference reference;
    FirebaseRecyclerAdapter<CategoryOne,CategoryOneViewHolder> categoryAdapter;
    /**
     * Points only at the inner adapter built by the latest category bind; each cell keeps its own
     * through setAdapter, so this field says nothing about any given cell.
     */
    FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder> adapter2;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    private ProgressBar progressBar;
    Button bookmarkBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_blank00, container, false);

        progressBar = view.findViewById(R.id.progressBarUi);

        database = FirebaseDatabase.getInstance();
        // The root node name comes from a string resource, and the same string goes to
        // MainDataActivity as "data_ref".
        reference = database.getReference(getString(R.string.database_ref));

        // Three columns: the item at position p sits in row p / 3 and column p % 3, so position 4
        // lands in row 1, column 1.
        layoutManager = new GridLayoutManager(getContext(),3);
        recyclerView = view.findViewById(R.id.recyclerView00);
        recyclerView.setLayoutManager(layoutManager);
        // Each child of "Category" becomes one CategoryOne cell, in child order. The owner is the
        // view's lifecycle rather than the fragment's, so listening follows this view and not a
        // fragment that outlives it on the back stack.
        FirebaseRecyclerOptions<CategoryOne> options = new FirebaseRecyclerOptions.Builder<CategoryOne>()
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

                holder.buttonDataUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is replaced on every bind and captures that bind's model,
                        // so a recycled cell opens the category it now shows.
                        Intent intent = new Intent(getActivity(), MainDataActivity.class);
                        intent.putExtra("title",model.getCategoryName());
                        intent.putExtra("data_ref",getString(R.string.database_ref));
                        startActivity(intent);
                    }
                });


                // Entries for a category named "X" are the children of data/X, so the category
                // name doubles as a key and must be a valid database path segment.
                FirebaseRecyclerOptions<CategoryTwo> options1 = new FirebaseRecyclerOptions.Builder<CategoryTwo>()
                        .setQuery(reference.child("data").child(model.getCategoryName()),CategoryTwo.class)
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
                                // Each non-empty field starts its own activity, in the order data,
                                // pdf, pdf1, pdf2, json, json1; an entry with data and pdf both
                                // set starts DetailActivity and then PdfViewActivity, which ends
                                // on top, and an entry with all six empty opens nothing.
                                if(!model.getData().isEmpty()){
                                    Intent intent = new Intent(getActivity(),DetailActivity.class);
                                    intent.putExtra("userId",model.getDataId());
                                    intent.putExtra("userName",model.getName());
                                    intent.putExtra("userAge",model.getDate());
                                    intent.putExtra("userImage",model.getUrl());
                                    intent.putExtra("userDetail",model.getData());

                                    startActivity(intent);
                                }

                                if(!model.getPdf().isEmpty()){
                                    Intent intent = new Intent(getActivity(),PdfViewActivity.class);
                                    intent.putExtra("pdfUrl",model.getPdf());

                                    startActivity(intent);
                                }
                                if(!model.getPdf1().isEmpty()){
                                    Intent intent = new Intent(getActivity(),PdfViewActivity.class);
                                    intent.putExtra("pdfUrl",model.getPdf1());

                                    startActivity(intent);
                                }
                                if(!model.getPdf2().isEmpty()){
                                    Intent intent = new Intent(getActivity(),PdfViewActivity.class);
                                    intent.putExtra("pdfUrl",model.getPdf2());

                                    startActivity(intent);
                                }
                                if(!model.getJson().isEmpty()){
                                    Intent intent = new Intent(getActivity(),JsonPracticeActivity.class);
                                    intent.putExtra("JSON_URL",model.getJson());
                                    intent.putExtra("title",model.getName());

                                    startActivity(intent);
                                }
                                if(!model.getJson1().isEmpty()){
                                    Intent intent = new Intent(getActivity(),JsonTestActivity.class);
                                    intent.putExtra("JSON_URL",model.getJson1());
                                    intent.putExtra("title",model.getName());

                                    startActivity(intent);
                                }

                            }
                        });
                    }

                    @NonNull
                    @Override
                    public CategoryTwoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                        // Entry cells use item_view_two; the holder takes its views from that
                        // layout.
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_two,parent,false);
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
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(@NonNull DatabaseError error) {
                progressBar.setVisibility(View.GONE);
            }

            @NonNull
            @Override
            public CategoryOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Category cells use item_view_one2, which must hold category_recyclerView for the
                // nested list.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_one2,parent,false);
                return new CategoryOneViewHolder(view);
            }
        };
        // Started by hand right after creation; notifyDataSetChanged here only redraws the
        // still-empty list.
        categoryAdapter.startListening();
        categoryAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(categoryAdapter);

        bookmarkBtn = view.findViewById(R.id.bookmark_btn);
        bookmarkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),BookmarkActivity.class);
                startActivity(intent);
            }
        });



        return view;
    }


}
