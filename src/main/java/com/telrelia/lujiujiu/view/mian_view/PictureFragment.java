/*
 * Hosts a two-page pager with the tabs "photo box" (照片盒) and "go customize" (去定制). onCreateView
 * inflates the layout, binds the views and sets a light status bar. init_view then builds the
 * tabs, creates one PictureLeftFragment and one PictureRightFragment, and links the pager to the
 * tab strip. A delete button is shown only while the first page is current, and it opens
 * BoxMangerActivity. The current page is tracked in the static select_item, which both
 * onCreateView and the page listener write.
 */
package com.telrelia.lujiujiu.view.mian_view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.xPagerAdapter;
import com.telrelia.lujiujiu.view.guanli.BoxMangerActivity;

import java.util.ArrayList;
import java.util.List;

public class PictureFragment extends Fragment {

    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private Unbinder unbinder;
    /**
     * The list order sets the page order: index 0 is the left fragment and index 1 is the right
     * one.
     */
    private List<Fragment> fragmentList;

    /**
     * select_item is static, so it outlives the view and is shared by every instance. onCreateView
     * resets it from the pager's current page before setting deleteBtn's visibility.
     */
    private static int select_item=0;

    @BindView(R.id.delete_btn)
    RelativeLayout deleteBtn;

    /**
     * This must run after ButterKnife.bind because it dereferences tabs and viewpager. It runs on
     * each onCreateView, so a recreated view gets new tabs and new page fragments.
     */
    private void init_view() {
        tabs.setDefaultNormalColor(getResources().getColor(R.color.base_txt_color));
        tabs.setDefaultSelectedColor(getResources().getColor(R.color.base_color));
        QMUITabSegment.Tab photoBoxTab = new QMUITabSegment.Tab("照片盒");
        QMUITabSegment.Tab customizeTab = new QMUITabSegment.Tab("去定制");
        // The tabs must be added in the same order as fragmentList, because each tab maps to the
        // page with the same index.
        tabs.addTab(photoBoxTab).addTab(customizeTab);
        fragmentList = new ArrayList<>();


        PictureLeftFragment fragment1 = new PictureLeftFragment();
        fragmentList.add(fragment1);
        PictureRightFragment fragment2 = new PictureRightFragment();
        fragmentList.add(fragment2);

        // The child fragment manager makes the pages children of this fragment, so they follow its
        // lifecycle.
        FragmentManager fm = getChildFragmentManager();
        xPagerAdapter pagerAdapter = new xPagerAdapter(fm, fragmentList, 1);
        viewpager.setAdapter(pagerAdapter);
        // Passing false keeps the two tabs added above instead of taking titles from the adapter.
        tabs.setupWithViewPager(viewpager, false);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This fires both when the user swipes and when a tab is tapped, so select_item
                // follows either input.
                select_item = position;
                // the delete button is only shown on the photo box page
                if (select_item == 0) {
                    deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    deleteBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @OnClick(R.id.delete_btn)
    public void onClick() {
        Intent intent = new Intent(getActivity(), BoxMangerActivity.class);
        // BoxMangerActivity receives the "type" extra set to 0.
        intent.putExtra("type", 0);
        startActivity(intent);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        ButterKnife.bind(this, view);
        // QMUIStatusBarHelper switches the hosting activity's status bar to light mode each time
        // this view is created.
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        init_view();

        // The page-change callback does not run when the view is created, so visibility is set
        // here from the pager's current page.
        select_item = viewpager.getCurrentItem();
        if (select_item == 0) {
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);

        }


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
