/*
 * Callback that receives a clicked item view plus a boolean, which the shown holders always set
 * false.
 */
package in.software.suraj.hpgk.Interface;

import android.view.View;

public interface SubCategoryOnClickInterface {

    void onClick(View v, boolean isLong);
}
