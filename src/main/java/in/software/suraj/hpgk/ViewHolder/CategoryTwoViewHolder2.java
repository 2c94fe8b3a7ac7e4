/*
 * Holds one data card's views, which are three tag texts, two images, a name and an age. It relays
 * taps on the whole card to a SubCategoryOnClickInterface callback. The callback must be passed in
 * through SubCategoryInterfaceClick before the first tap, because onClick calls it directly.
 */
package in.software.suraj.hpgk.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.software.suraj.hpgk.Interface.SubCategoryOnClickInterface;
import in.software.suraj.hpgk.R;

public class CategoryTwoViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView dataImage;
    public ImageView dataImage1;
    public TextView dataTag;
    public TextView dataTag1;
    public TextView dataTag2;
    public TextView dataName;
    public TextView dataAge;

    /**
     * Read on every tap and replaced on each call to SubCategoryInterfaceClick.
     */
    public SubCategoryOnClickInterface subCategoryOnClickInterface ;


    public CategoryTwoViewHolder2(@NonNull View itemView) {
        super(itemView);

        dataTag = itemView.findViewById(R.id.data_tag);
        dataTag1 = itemView.findViewById(R.id.data_tag1);
        dataTag2 = itemView.findViewById(R.id.data_tag2);
        dataImage = itemView.findViewById(R.id.data_image);
        dataImage1 = itemView.findViewById(R.id.data_image1);
        dataAge = itemView.findViewById(R.id.data_age);
        dataName = itemView.findViewById(R.id.data_name);
        // The holder registers itself, so a tap anywhere on the card reaches onClick below.
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        subCategoryOnClickInterface.onClick(v,false);
    }

    /**
     * This replaces any earlier callback, so an adapter that reuses this holder for another item
     * can rebind a fresh one.
     */
    public void SubCategoryInterfaceClick(SubCategoryOnClickInterface subCategoryOnClickInterface){

        this.subCategoryOnClickInterface = subCategoryOnClickInterface;

    }
}
