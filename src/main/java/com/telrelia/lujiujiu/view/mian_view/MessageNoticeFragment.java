package com.telrelia.lujiujiu.view.mian_view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.MainActivity;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.xPagerAdapter;
import com.telrelia.lujiujiu.entity.MessageNumEntity;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseFragment;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeFragment extends BaseFragment {
    public static final String TAG = "MessageNoticeFragment";

    /**
     * 切换标签栏
     */
    @BindView(R.id.tabs)
    QMUITabSegment tabs;

    QMUITabSegment.Tab tab;
    QMUITabSegment.Tab tab1;
    QMUITabSegment.Tab tab2;
    QMUITabSegment.Tab tab3;
    QMUITabSegment.Tab tab4;
    QMUITabSegment.Tab tab5;
    /**
     * viewpager
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.all_view)
    LinearLayout allView;

    private List<Fragment> fragmentList = new ArrayList();
    private boolean isFirstVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_message_center_fragment, null, false);
        ButterKnife.bind(this, view);
        StatusBarUtil.fullScreen(getActivity());
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        initTab();
        getMessageNum();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initTab() {
        tabs.setDefaultNormalColor(getResources().getColor(R.color.base_hui_txt));
        tabs.setDefaultSelectedColor(getResources().getColor(R.color.base_color));

        SpannableString ss1 = new SpannableString("通知");
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString ss2 = new SpannableString("互动");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString ss3 = new SpannableString("邀请");
        ss3.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString ss4 = new SpannableString("申请");
        ss4.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString ss5 = new SpannableString("审核");
        ss5.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tab1 = new QMUITabSegment.Tab(ss1);
        tab2 = new QMUITabSegment.Tab(ss2);
        tab3 = new QMUITabSegment.Tab(ss3);
        tab4 = new QMUITabSegment.Tab(ss4);
        tab5 = new QMUITabSegment.Tab(ss5);

        tab1.setSignCountMargin(0, -QMUIDisplayHelper.dp2px(getActivity(), 5));
        tab1.setmSignCountDigits(2);
        tab2.setSignCountMargin(0, -QMUIDisplayHelper.dp2px(getActivity(), 5));
        tab2.setmSignCountDigits(2);
        tab3.setSignCountMargin(0, -QMUIDisplayHelper.dp2px(getActivity(), 5));
        tab3.setmSignCountDigits(2);
        tab4.setSignCountMargin(0, -QMUIDisplayHelper.dp2px(getActivity(), 5));
        tab4.setmSignCountDigits(2);
        tab5.setSignCountMargin(0, -QMUIDisplayHelper.dp2px(getActivity(), 5));
        tab5.setmSignCountDigits(2);

        tabs.addTab(tab1);
        tabs.addTab(tab2);
        tabs.addTab(tab3);
        tabs.addTab(tab4);
        tabs.addTab(tab5);


        MessageFragment messageFragment1 = MessageFragment.newInstance(this, 4);
        MessageFragment messageFragment2 = MessageFragment.newInstance(this, 3);
        MessageFragment messageFragment3 = MessageFragment.newInstance(this, 2);
        MessageFragment messageFragment4 = MessageFragment.newInstance(this, 1);
        MessageFragment messageFragment5 = MessageFragment.newInstance(this, 5);

        fragmentList.add(messageFragment1);
        fragmentList.add(messageFragment2);
        fragmentList.add(messageFragment3);
        fragmentList.add(messageFragment4);
        fragmentList.add(messageFragment5);

        FragmentManager fragmentManager = getChildFragmentManager();
        xPagerAdapter adapter = new xPagerAdapter(fragmentManager, fragmentList, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(5);
        tabs.setupWithViewPager(viewpager, false);
        int index = ((MainActivity) getActivity()).currentMessagePosition;
        if (index != -1) {
            setCurrentItem(index);
        } else {
            setCurrentItem(0);

        }
    }

    public MessageNumEntity.DataBean messageNumEntity;

    /**
     * 获取消息数量
     */
    public void getMessageNum() {
        newGsonRequest messageNumRequest = new newGsonRequest<MessageNumEntity>(getActivity(), "/ljj/Usermessage/isshowdot", false, MessageNumEntity.class, null, response -> {
            if ("1".equals(response.code)) {
                messageNumEntity = response.data;
                if (messageNumEntity.notices > 0) {
                    if (messageNumEntity.notices > 99) {
                        tab1.showSignCountView(getActivity(), 99);
                    } else {
                        tab1.showSignCountView(getActivity(), messageNumEntity.notices);
                    }
                } else {
                    tab1.hideSignCountView();
                }
                if (messageNumEntity.hudong > 0) {
                    if (messageNumEntity.hudong > 99) {
                        tab2.showSignCountView(getActivity(), 99);
                    } else {
                        tab2.showSignCountView(getActivity(), messageNumEntity.hudong);
                    }
                } else {
                    tab2.hideSignCountView();
                }
                if (messageNumEntity.yaoqing > 0) {
                    if (messageNumEntity.yaoqing > 99) {
                        tab3.showSignCountView(getActivity(), 99);
                    } else {
                        tab3.showSignCountView(getActivity(), messageNumEntity.yaoqing);
                    }
                } else {
                    tab3.hideSignCountView();
                }
                if (messageNumEntity.shenqing > 0) {
                    if (messageNumEntity.shenqing > 99) {
                        tab4.showSignCountView(getActivity(), 99);
                    } else {
                        tab4.showSignCountView(getActivity(), messageNumEntity.shenqing);
                    }
                } else {
                    tab4.hideSignCountView();
                }
                if (messageNumEntity.examine > 0) {
                    if (messageNumEntity.examine > 99) {
                        tab5.showSignCountView(getActivity(), 99);
                    } else {
                        tab5.showSignCountView(getActivity(), messageNumEntity.examine);
                    }
                } else {
                    tab5.hideSignCountView();
                }
                tabs.notifyDataChanged();
                ((MainActivity) getActivity()).getMessageNum();
            }
        }, error -> {

        });
        Application.volleyQueue.add(messageNumRequest);
    }

    public void setCurrentItem(int position) {
        if (viewpager != null) {
            viewpager.setCurrentItem(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
