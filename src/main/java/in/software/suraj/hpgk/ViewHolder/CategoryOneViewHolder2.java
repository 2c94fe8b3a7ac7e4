/*
 * Holds the same views as the horizontal category row: a name, a serial number, two images, an
 * upload button and a nested list. Here the nested list is laid out as a vertical grid, so its
 * items wrap into rows instead of one sideways line.
 */
package in.software.suraj.hpgk.ViewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.software.suraj.hpgk.R;

public class CategoryOneViewHolder2 extends RecyclerView.ViewHolder {

    public TextView categoryName ;
    public ImageView categoryImage ;
    public ImageView categoryImage1 ;
    public RecyclerView category_recyclerView;
    public RecyclerView.LayoutManager manager;
    public TextView sNo;
    public Button buttonDataUpload;


    public CategoryOneViewHolder2(@NonNull View view) {
        super(view);
        // Three columns: eight child items fill rows of 3, 3 and 2, top to bottom.
        manager = new GridLayoutManager(view.getContext(),3);

        buttonDataUpload = view.findViewById(R.id.button_data_upload);
        categoryName = view.findViewById(R.id.category_name);
        categoryImage = view.findViewById(R.id.category_image);
        categoryImage1 = view.findViewById(R.id.category_image1);
        category_recyclerView = view.findViewById(R.id.recyclerView);
        // Attached right after the lookup, so the grid is in place before any adapter is given to
        // the nested list.
        category_recyclerView.setLayoutManager(manager);
        sNo = view.findViewById(R.id.sno_id);

    }


}
