/*
 * Builds the home screen's pager tabs, each a title paired with a HomeTabFragment for one
 * operation type, and lets the caller reload all of them with a filter.
 */
package tct.agente_inmobiliario.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.List;

import tct.agente_inmobiliario.fragments.HomeTabFragment;
import tct.agente_inmobiliario.fragments.HomeTabFragment_;

public class HomeTabsPagerAdapter extends FragmentStatePagerAdapter {
    public List<Pair<String, HomeTabFragment>> Tabs;

    public HomeTabsPagerAdapter(FragmentManager fm, boolean showTempRent) {
        super(fm);
        Tabs = new ArrayList<Pair<String, HomeTabFragment>>();
        Tabs.add(new Pair<>("Alquiler", HomeTabFragment_.builder().OperationType("Alquiler").build()));
        // With showTempRent false there are two tabs: position 0 is Alquiler and position 1 is
        // Venta. With it true, the temporary rent tab sits at position 1 and Venta moves to
        // position 2.
        if(showTempRent)
            Tabs.add(new Pair<>("Alq Temp", HomeTabFragment_.builder().OperationType("Alquiler Temporal").build()));
        Tabs.add(new Pair<>("Venta", HomeTabFragment_.builder().OperationType("Venta").build()));
    }

    @Override
    public int getCount() {
        return Tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return Tabs.get(position).second;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Tabs.get(position).first;
    }

    public void refresh(String filter){
        for (Pair<String, HomeTabFragment> item : Tabs) {
            // Every tab's fragment is reloaded, not only the visible one.
            item.second.loadProperties(filter);
        }
    }
}
