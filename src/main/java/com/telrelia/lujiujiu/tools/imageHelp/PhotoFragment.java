/*
 * Makes the SmoothImageView inherited from BasePhotoFragment reachable through a public getter.
 */
package com.telrelia.lujiujiu.tools.imageHelp;

import com.previewlibrary.view.BasePhotoFragment;
import com.previewlibrary.wight.SmoothImageView;

public class PhotoFragment extends BasePhotoFragment {

    public SmoothImageView getImageView(){
        return imageView;
    }
}
