/*
 * A preview page built on BasePhotoFragment that inflates its own layout and binds the collect
 * button and photo view with ButterKnife. It also puts the activity into full screen. Once the
 * view exists, it stores the preview's item as a UserViewInfo, blanks the toolbar title and makes
 * the back arrow finish the hosting activity.
 */
package com.telrelia.lujiujiu.tools.imageHelp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.previewlibrary.view.BasePhotoFragment;
import com.previewlibrary.wight.SmoothImageView;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.tools.StatusBarUtil;

public class ImageLoadFragment extends BasePhotoFragment {

    @BindView(R.id.collect_btn)
    LinearLayout collect_btn;

    @BindView(R.id.photoView)
    SmoothImageView photoView;

    private UserViewInfo userViewInfo;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An explicit cast: if the preview item is not a UserViewInfo, this throws
        // ClassCastException.
        userViewInfo = (UserViewInfo) getBeanViewInfo();
        LinearLayout toolbar_arrow = view.findViewById(R.id.toolbar_arrow);
        TextView textView = view.findViewById(R.id.toolbar_title);
        // Clears whatever title the shared toolbar layout carries.
        textView.setText("");
        toolbar_arrow.setOnClickListener(v -> {getActivity().finish();});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_load, container, false);
        // Binding happens here, before the view is returned, so the annotated fields are already
        // set when onViewCreated runs.
        ButterKnife.bind(this, view);
        // Runs on every view creation, so recreating the fragment reapplies full screen.
        StatusBarUtil.fullScreen(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
