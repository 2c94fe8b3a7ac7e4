/*
 * Holds the views of one category row in a RecyclerView list: a name, a serial number, two images,
 * an upload button and a nested list. The nested list gets its own horizontal layout manager here,
 * so an adapter set on it later shows its items in a single sideways-scrolling line.
 */
package in.software.suraj.hpgk.ViewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.software.suraj.hpgk.R;

public class CategoryOneViewHolder extends RecyclerView.ViewHolder {

    public TextView categoryName ;
    public ImageView categoryImage ;
    public ImageView categoryImage1 ;
    public RecyclerView category_recyclerView;
    public RecyclerView.LayoutManager manager;
    public TextView sNo;
    public Button buttonDataUpload;


    public CategoryOneViewHolder(@NonNull View view) {
        super(view);
        // The manager uses the row's context. With reverseLayout false, the first item sits at the
        // start edge.
        manager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL,false);

        buttonDataUpload = view.findViewById(R.id.button_data_upload);
        categoryName = view.findViewById(R.id.category_name);
        categoryImage = view.findViewById(R.id.category_image);
        categoryImage1 = view.findViewById(R.id.category_image1);
        category_recyclerView = view.findViewById(R.id.recyclerView);
        // A RecyclerView with no layout manager lays out nothing, so the manager is attached as
        // soon as the nested list is found.
        category_recyclerView.setLayoutManager(manager);
        sNo = view.findViewById(R.id.sno_id);

    }


}
