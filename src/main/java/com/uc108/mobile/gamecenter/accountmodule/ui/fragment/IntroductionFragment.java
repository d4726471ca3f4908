/*
 * Inflates one page of an introduction guide and picks its image from the fragment arguments
 * "guide_type" and "index". The "guide_new" type has four pages, and its first page varies with
 * the hall register config. The "guide" type defines only its first page.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.bean.RegisterConfig;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.gamecenter.accountmodule.R;

public class IntroductionFragment extends BaseFragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);

        ImageView mImageView = (ImageView) view.findViewById(R.id.introduction_iv);

        // The creator must supply an int "index" and a String "guide_type". A missing guide_type
        // makes the equals call below throw, and a missing index reads as 0, which matches no
        // case.
        int index=getArguments().getInt("index");
        String guideType = getArguments().getString("guide_type");
        // In the new guide, pages 3 and 4 show the same drawable. Any index outside 1 to 4 leaves
        // the ImageView with whatever image the layout gives it.
        if(guideType.equals("guide_new")){
            switch (index){
                case 1:
                    // Page 1 shows the in-game background only when a register config exists and
                    // its game abbreviation is non-empty. In every other case it falls back to the
                    // first new-guide image.
                    RegisterConfig registerConfig = ApiManager.getHallApi().getRegisterConfig();
                    if(registerConfig!=null){
                        if(!TextUtils.isEmpty(registerConfig.getGameAbbreviation())){
                            mImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_buildingame_bg));
                        }else{
                            mImageView.setImageDrawable(getResources().getDrawable(R.drawable.guide_01_new));
                        }
                    }else{
                        mImageView.setImageDrawable(getResources().getDrawable(R.drawable.guide_01_new));
                    }
                    break;
                case 2:
                    mImageView.setImageDrawable(getResources().getDrawable(R.drawable.guide_02_new));
                    break;
                case 3:
                    mImageView.setImageDrawable(getResources().getDrawable(R.drawable.guide_03_new));
                    break;
                case 4:
                    mImageView.setImageDrawable(getResources().getDrawable(R.drawable.guide_03_new));
                    break;
            }
        }else if(guideType.equals("guide")){
            switch (index) {
                case 1:
                    mImageView.setImageDrawable(getResources().getDrawable(R.drawable.guide_1));
                    break;
            }

        }

        return view;
    }



}
