/*
 * Shows the user's orders as five swipeable pages under a five-tab bar, one OrderFragment per
 * order state. onCreate builds the tabs and the fragment list in the same order, then hands the
 * list to a pager adapter. It links the tab bar to the pager while keeping the hand-built tabs.
 * fragmentList is shared with refreshAll, which reaches into the first two fragments directly, so
 * onCreate must have run before anyone calls it.
 */
package com.telrelia.lujiujiu.view.order;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.xPagerAdapter;
import com.telrelia.lujiujiu.tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class OrdertListActivity extends FragmentActivity implements OrderFragment.OnFragmentInteractionListener{
    /**
     * Kept as fields only while the tabs are built. Their order in addTab decides which tab each
     * page is linked to.
     */
    QMUITabSegment.Tab tab1,tab2,tab3,tab4,tab5;
    /**
     * Index i holds the fragment for tab i. This list is filled only in onCreate and is null
     * before that.
     */
    public List<Fragment> fragmentList;
    // 1.声明控件
    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordert_list);
        // 2.初始化控件
       ButterKnife.bind(this);


        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayout toolbarArrow  = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("我的订单");
        // The toolbar's back arrow just closes this screen.
        toolbarArrow.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        tabs.setDefaultNormalColor(getResources().getColor(R.color.base_hui_txt));
        tabs.setDefaultSelectedColor(getResources().getColor(R.color.base_color));
        SpannableString spannableString1 = new SpannableString("全部");
        // The bold span runs from 0 to the label's length: 2 for this two-character label, 3 for
        // the three-character ones below. This makes each whole tab title bold.
        spannableString1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString2 = new SpannableString("待付款");
        spannableString2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString3 = new SpannableString("待发货");
        spannableString3.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString4 = new SpannableString("待收货");
        spannableString4.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString5 = new SpannableString("已完成");
        spannableString5.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tab1 = new QMUITabSegment.Tab(spannableString1);
        tab2 = new QMUITabSegment.Tab(spannableString2);
        tab3 = new QMUITabSegment.Tab(spannableString3);
        tab4 = new QMUITabSegment.Tab(spannableString4);
        tab5 = new QMUITabSegment.Tab(spannableString5);
        // The tabs are added in the same order as fragmentList below, so tab 0 matches page 0, and
        // so on through tab 4.
        tabs.addTab(tab1).addTab(tab2).addTab(tab3).addTab(tab4).addTab(tab5);

        fragmentList = new ArrayList<>();
        // The second argument equals the fragment's position in the list, from 0 to 4.
        fragmentList.add(OrderFragment.newInstance("全部", 0));
        fragmentList.add(OrderFragment.newInstance("待付款", 1));
        fragmentList.add(OrderFragment.newInstance("待发货", 2));
        fragmentList.add(OrderFragment.newInstance("待收货", 3));
        fragmentList.add(OrderFragment.newInstance("已完成", 4));
        FragmentManager fm = getSupportFragmentManager();
        xPagerAdapter adapter = new xPagerAdapter(fm, fragmentList,1);
        viewpager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every page loaded once the pager starts. Switching
        // tabs then does not recreate fragments.
        viewpager.setOffscreenPageLimit(5);

        // Passing false keeps the five tabs added above rather than building titles from the
        // adapter. Tab order and page order must therefore stay aligned by hand.
        tabs.setupWithViewPager(viewpager,false);
    }
    @Override
    public void onFragmentInteraction(Uri uri) {

    }
    /**
     * Calls refreshAll on the fragments at indexes 0 and 1 only. The casts assume those positions
     * hold OrderFragment instances, which onCreate guarantees.
     */
    public void refreshAll(){

        OrderFragment orderFragment = (OrderFragment) fragmentList.get(0);
        orderFragment.refreshAll();
        OrderFragment orderFragment2 = (OrderFragment) fragmentList.get(1);
        orderFragment2.refreshAll();
    }
}
