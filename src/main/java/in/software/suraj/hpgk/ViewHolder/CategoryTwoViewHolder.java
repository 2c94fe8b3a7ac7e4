/*
 * Holds the views of one record row and passes row taps to a click callback that the adapter
 * supplies on each bind. onClick calls the stored callback without a check, so
 * SubCategoryInterfaceClick must run before the row can be tapped.
 */
package in.software.suraj.hpgk.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.software.suraj.hpgk.Interface.SubCategoryOnClickInterface;
import in.software.suraj.hpgk.R;

public class CategoryTwoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public TextView dataId;
    public TextView dataName;
    public TextView dataAge;
    public TextView dataDetail;
    public ImageView dataImage;
    public ImageView dataImage1;

    /**
     * Null until SubCategoryInterfaceClick runs; a tap before that throws NullPointerException.
     */
    public SubCategoryOnClickInterface subCategoryOnClickInterface ;


    public CategoryTwoViewHolder(@NonNull View itemView) {
        super(itemView);

        // The same ids are in item_view_two and item_view_two1, so either row binds here.
        dataId = itemView.findViewById(R.id.sno_id);
        dataName = itemView.findViewById(R.id.data_name);
        dataAge = itemView.findViewById(R.id.data_age);
        dataDetail = itemView.findViewById(R.id.data_tag);
        dataImage = itemView.findViewById(R.id.data_image);
        dataImage1 = itemView.findViewById(R.id.data_image1);
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The whole row view is passed, and the flag is always false for a plain tap here.
        subCategoryOnClickInterface.onClick(v,false);
    }

    /**
     * Set on every bind, so a recycled holder's taps go to its current item.
     */
    public void SubCategoryInterfaceClick(SubCategoryOnClickInterface subCategoryOnClickInterface){

        this.subCategoryOnClickInterface = subCategoryOnClickInterface;

    }
}
