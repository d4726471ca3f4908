/*
 * Shows one zoomable image page inside ImageViewActivity, taking the image URL and page index from
 * its arguments. The image loads when the page is the activity's current item at view creation, or
 * later when the page becomes visible; tapping the photo finishes the activity.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.ImageViewActivity;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class ScaleImageFragment extends BaseFragment {
    private String imageUrl;
    private PhotoDraweeView photoView;
    private ImageViewActivity activity;
    private int currentItem;
    private int index;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry IMAGE_URL and INDEX; getArguments() is dereferenced directly.
        imageUrl = getArguments().getString("IMAGE_URL");
        index = getArguments().getInt("INDEX");
        // The host must be an ImageViewActivity; currentItem is read once here and compared only
        // in onCreateView.
        activity = (ImageViewActivity)getActivity();
        currentItem = activity.currentItem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scale_image_view,container,false);
        photoView = view.findViewById(R.id.image);
        // Other pages leave loading to setUserVisibleHint, so off-screen pages do not fetch their
        // images early.
        if(index == currentItem){
            loadImage();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void loadImage(){
        photoView.setPhotoUri(Uri.parse(imageUrl));
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View v, float x, float y) {
                if(null != getActivity()) {
                    getActivity().finish();
                }
            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers visibility hints that arrive before onCreateView has set
        // photoView.
        if(isVisibleToUser && null != photoView){
            loadImage();
        }
    }
}
