/*
 * Holds one item view made of a round image, a second image and a name. It forwards taps on the
 * whole item to the callback stored through SubCategoryInterfaceClick. That callback must be set
 * before the first tap, because onClick calls it without a check.
 */
package in.software.suraj.hpgk.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.software.suraj.hpgk.Interface.SubCategoryOnClickInterface;
import in.software.suraj.hpgk.R;

public class UiTwoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public CircleImageView uiImage ;
    public ImageView uiImage1 ;
    public TextView uiName ;

    public SubCategoryOnClickInterface subCategoryOnClickInterface ;

    public UiTwoViewHolder(@NonNull View itemView) {
        super(itemView);

        uiImage = itemView.findViewById(R.id.ui_image);
        uiImage1 = itemView.findViewById(R.id.ui_image1);
        uiName = itemView.findViewById(R.id.ui_name);



        // The holder registers itself, so a tap anywhere on the item runs onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        subCategoryOnClickInterface.onClick(v,false);

    }

    /**
     * Each call overwrites the stored callback, so the latest binding wins.
     */
    public void SubCategoryInterfaceClick(SubCategoryOnClickInterface subCategoryOnClickInterface){

        this.subCategoryOnClickInterface = subCategoryOnClickInterface;

    }

}
