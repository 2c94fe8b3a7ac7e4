/*
 * Shows a two-level list read from the Realtime Database: an outer list of categories from the
 * Category child of a configured root, and inside each category row a nested list of items from
 * data/<category name>. onCreateView builds the outer adapter. Each time that adapter binds a row,
 * it builds a fresh nested adapter for that row, detaches any adapter the row held before, and
 * starts the new one. Both kinds of adapter are tied to the view lifecycle owner. Taps on a
 * category's button or on a nested item start other activities, passing the model's fields as
 * intent extras.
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
import in.software.suraj.hpgk.ViewHolder.CategoryOneViewHolder;
import in.software.suraj.hpgk.ViewHolder.CategoryTwoViewHolder;

public class BlankFragment1 extends Fragment {
    /**
     * Database handle and root reference; the root path name comes from a string resource and is
     * also sent to MainDataActivity, so both use the same name.
     */
    FirebaseDatabase database;
    DatabaseReference reference;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Outer adapter over the Category children, built once per onCreateView.
     */
    FirebaseRecyclerAdapter<CategoryOne, CategoryOneViewHolder>categoryAdapter;
    /**
     * Reassigned on every outer bind, so it holds only the most recently built nested adapter;
     * each row's own adapter is reached through that row's RecyclerView.
     */
    FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder>subCategoryAdapter;

    /**
     * Stays visible until the first outer row binds; if the Category node has no children, no bind
     * happens and the bar stays shown.
     */
    private ProgressBar progressBar;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public BlankFragment1() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_blank1, container, false);

        progressBar = view.findViewById(R.id.progressBarUi);

        database= FirebaseDatabase.getInstance();
        // getString needs the fragment attached to a context, which holds while onCreateView runs.
        reference=database.getReference(getString(R.string.database_ref1));


        //ini recycler view
        layoutManager=new LinearLayoutManager(getContext());

        //setUp Recyclerview

        recyclerView=view.findViewById(R.id.recyclerView0);
        recyclerView.setLayoutManager(layoutManager);


        // getViewLifecycleOwner ties listening to the fragment's view rather than the fragment, so
        // the query stops when the view is destroyed even if the fragment instance is kept.
        FirebaseRecyclerOptions<CategoryOne> options=
                new FirebaseRecyclerOptions.Builder<CategoryOne>()
                        .setQuery(reference.child("Category"),CategoryOne.class)
                        .setLifecycleOwner(getViewLifecycleOwner()).build();

        categoryAdapter=new FirebaseRecyclerAdapter<CategoryOne, CategoryOneViewHolder>(
                options) {
            @Override
            protected void onBindViewHolder(@NonNull CategoryOneViewHolder holder, int position, @NonNull CategoryOne model) {
                //hide progress bar
                progressBar.setVisibility(View.GONE);

                holder.categoryName.setText(model.getCategoryName());
                Glide.with(holder.categoryImage.getContext()).load(model.getCategoryImage())
                        .into(holder.categoryImage);
                Glide.with(holder.categoryImage1.getContext()).load(model.getCategoryImage1())
                        .into(holder.categoryImage1);
                // The serial number is 1-based: position 0 shows "1" and position 4 shows "5".
                holder.sNo.setText(String.valueOf(position+1));

                holder.buttonDataUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the category screen with the category name as title and the same
                        // root path name this fragment reads from.
                        Intent intent= new Intent(getActivity(),MainDataActivity.class);
                        intent.putExtra("title",model.getCategoryName());
                        intent.putExtra("data_ref",getString(R.string.database_ref1));
                        startActivity(intent);
                    }
                });


                //subCategory
                FirebaseRecyclerOptions<CategoryTwo> subOptions=
                        new FirebaseRecyclerOptions.Builder<CategoryTwo>()
                                .setQuery(reference.child("data").child(model.getCategoryName())
                                .limitToFirst(10),CategoryTwo.class)
                                .setLifecycleOwner(getViewLifecycleOwner()).build();

                // A new nested adapter is built per bind; its query uses limitToFirst(10), which
                // keeps at most the first ten children by key under data/<category name>, so a
                // category with 25 items shows 10.
                subCategoryAdapter=new FirebaseRecyclerAdapter<CategoryTwo, CategoryTwoViewHolder>(
                        subOptions) {
                    @Override
                    protected void onBindViewHolder(@NonNull CategoryTwoViewHolder holder, int position, @NonNull CategoryTwo model) {
                        // Inside this adapter, holder and model shadow the outer ones and refer to
                        // the nested item, not the category row.
                        holder.dataId.setText((model.getDataId()));
                        holder.dataName.setText(model.getName());
                        // The dataAge view shows the item's date field.
                        holder.dataAge.setText(model.getDate());
                        holder.dataDetail.setText(model.getData());
                        holder.dataAge.setText(model.getDate());
                        // Only this first image gets a placeholder while it loads.
                        Glide.with(holder.dataImage.getContext()).load(model.getUrl())
                                .placeholder(R.drawable.placeholder)
                                .into(holder.dataImage);
                        Glide.with(holder.dataImage1.getContext()).load(model.getUrl1()).into(holder.dataImage1);

                        //interface
                        holder.SubCategoryInterfaceClick(new SubCategoryOnClickInterface() {
                            // isLongClick is not read, so short and long clicks follow the same
                            // path.
                            @Override
                            public void onClick(View view, boolean isLongClick) {
                                //for normal Click
                                //check normal is not empty
                                if(!model.getData().isEmpty()){
                                    Intent intent=new Intent(getActivity(),DetailActivity.class);
                                    intent.putExtra("userId",model.getDataId());
                                    intent.putExtra("userName",model.getName());
                                    intent.putExtra("userAge",model.getDate());
                                    intent.putExtra("userImage",model.getUrl());
                                    intent.putExtra("userDetail",model.getData());
                                    startActivity(intent);
                                }

                                //for Pdf
                                if (!model.getPdf().isEmpty()){
                                    // pdf, pdf1 and pdf2 each open the same viewer and pass the
                                    // link under the same pdfUrl key.
                                    Intent intent=new Intent(getActivity(),PdfViewActivity.class);
                                    intent.putExtra("pdfUrl",model.getPdf());
                                    startActivity(intent);
                                }
                                if (!model.getPdf1().isEmpty()){
                                    Intent intent=new Intent(getActivity(),PdfViewActivity.class);
                                    intent.putExtra("pdfUrl",model.getPdf1());
                                    startActivity(intent);
                                }
                                if (!model.getPdf2().isEmpty()){
                                    Intent intent=new Intent(getActivity(),PdfViewActivity.class);
                                    intent.putExtra("pdfUrl",model.getPdf2());
                                    startActivity(intent);
                                }
                                //for Json
                                if (!model.getJson().isEmpty()){
                                    // json and json1 go to different activities but use the same
                                    // keys, JSON_URL and title, with the item name as the title.
                                    Intent intent=new Intent(getActivity(),JsonPracticeActivity.class);
                                    intent.putExtra("JSON_URL",model.getJson());
                                    intent.putExtra("title",model.getName());
                                    startActivity(intent);
                                }

                                if (!model.getJson1().isEmpty()){
                                    Intent intent=new Intent(getActivity(),JsonTestActivity.class);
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
                        // attachToRoot is false because the RecyclerView adds the row view itself;
                        // the parent is still passed so the layout params resolve.
                        View view= LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_view_two,parent,false);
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
                //listen to subCategory data
                subCategoryAdapter.startListening();
                subCategoryAdapter.notifyDataSetChanged();
                // Replacing the adapter means a recycled row always shows the items of the
                // category it is now bound to, not its previous one.
                holder.category_recyclerView.setAdapter(subCategoryAdapter);
            }

            @NonNull
            @Override
            public CategoryOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Same inflation rule as the nested rows: the parent gives the layout params, and
                // the RecyclerView does the attaching.
                View view= LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_view_one,parent,false);
                return new CategoryOneViewHolder(view);
            }
        };
        //start listenning data
        categoryAdapter.startListening();
        categoryAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(categoryAdapter);
        // The adapter is already listening when the view is returned, so rows can bind as soon as
        // the RecyclerView lays out.
        return  view;

    }
}
