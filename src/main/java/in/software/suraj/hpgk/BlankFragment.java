/*
 * Shows three labelled tabs over a ViewPager2 whose pages come from TabAdapter, with
 * TabLayoutMediator linking them so each tab's text is read from titles by page position.
 */
package in.software.suraj.hpgk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class BlankFragment extends Fragment {
     TabLayout tabLayout;
     ViewPager2 viewPager2;
     TabAdapter tabAdapter;
    /**
     * Indexed by adapter position, so order must match the pages; a position of 3 or more would
     * run past the end.
     */
    private String[] titles = new String[]{"GKGS","CA","Category"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.fragment_blank,container,false);
        tabLayout = view.findViewById(R.id.ctablayout);
        viewPager2 = view.findViewById(R.id.pageholder);
        tabAdapter = new TabAdapter(this);
        viewPager2.setAdapter(tabAdapter);
        // Swiping is disabled, so pages change only by tapping a tab.
        viewPager2.setUserInputEnabled(false);
        // attach() needs the adapter already set, since the mediator builds tabs from its item
        // count.
        new TabLayoutMediator(tabLayout,viewPager2,(tab,position) -> tab.setText(titles[position])
        ).attach();
        return view;
    }
}
