/*
 * Gives ViewPager2 its three tab pages by position and makes a new fragment each time the pager
 * asks. The position-to-class mapping must match the order of the tab titles, and getItemCount
 * must equal the number of tabs.
 */
package in.software.suraj.hpgk;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The three pages of BlankFragment's tabs, in the order of its titles: GKGS (BlankFragment0), CA
 * (the current-affairs feed, BlankFragment2) and Category (BlankFragment1). They are children of
 * the hosting fragment, so their views go when it leaves the screen.
 */
public class TabAdapter extends FragmentStateAdapter {

    public TabAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0, and any position outside 1 and 2, falls through to the default
        // BlankFragment0.
        switch (position) {
            case 1:
                return new BlankFragment2();
            case 2:
                return new BlankFragment1();
            default:
                return new BlankFragment0();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
