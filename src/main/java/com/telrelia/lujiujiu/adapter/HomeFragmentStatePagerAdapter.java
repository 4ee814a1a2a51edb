/*
 * Pages through a list of spaces as HomeListFragment pages, one per SpaceInfoEntity, and tracks
 * which fragment the pager currently shows. getItem gives each new fragment the entity serialized
 * to JSON with Gson, plus its index. setPrimaryItem is called by the pager as the visible page
 * changes and updates the reference that getCurrentFragment returns.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.telrelia.lujiujiu.entity.SpaceInfoEntity;
import com.telrelia.lujiujiu.view.mian_view.HomeListFragment;

import java.util.List;

public class HomeFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private HomeListFragment mCurrentFragment;

    private List<SpaceInfoEntity> spaceList;

    public HomeFragmentStatePagerAdapter(FragmentManager fm, List<SpaceInfoEntity> spaces) {
        super(fm);
        // Keeps a reference to the caller's list, so getCount and getItem see later changes to it.
        // The adapter must be notified after such changes.
        spaceList = spaces;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The entity is passed as a JSON string, so the fragment receives a serialized snapshot
        // taken when it is created.
        return HomeListFragment.newInstance(new Gson().toJson(spaceList.get(position)), position);
    }

    @Override
    public int getCount() {
        return spaceList.size();
    }

    public HomeListFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (getCurrentFragment() != object) {
            // The cast holds because getItem only creates HomeListFragment instances.
            // getCurrentFragment returns null until this runs for the first time.
            mCurrentFragment = ((HomeListFragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }
}
