/*
 * Presents cities grouped under headers through a grouped RecyclerView adapter. Every group has a
 * header showing its title and no footer. Each child row shows one city name from the group's
 * list. getGroupCount returns 0 for a null list, while the child count and bind methods index into
 * the list directly.
 */
package com.telrelia.lujiujiu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.CityModle;

import java.util.List;

public class CityAdapter extends GroupedRecyclerViewAdapter {

    private final List<CityModle.CityBean> grouplists;


    public CityAdapter(Context mContext, List<CityModle.CityBean> grouplists) {
        super(mContext);
        this.grouplists = grouplists;
    }

    @Override
    public int getGroupCount() {
        return grouplists == null ? 0 : grouplists.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.city_list_head_item;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.city_list_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

        TextView textView = (TextView) holder.get(R.id.text);
        // Header binding checks for an empty list, but groupPosition still has to be in range.
        if (grouplists.size() > 0){
            textView.setText(grouplists.get(groupPosition).getTitle());
        }


    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return grouplists.get(groupPosition).getLists().size();
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        TextView textView = (TextView) holder.get(R.id.text);
        String name = grouplists.get(groupPosition).getLists().get(childPosition);

        // Any name containing 市 anywhere has its final character dropped. A three-character name
        // ending in 市 shows only its first two characters.
        if (name.contains("市")){
            textView.setText(name.substring(0,name.length()-1));
        }else {
            textView.setText(name);
        }

    }
}
