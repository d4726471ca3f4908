package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.profilemodule.bean.ZipBean;
import com.uc108.mobile.gamecenter.profilemodule.databinding.ActivityLoadBuildinBinding;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.BuildinZipAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings' "load built-in game" screen: lists the game archives (*.zip) put in the app's
 * external files folder; tapping one unpacks it into the games' update folder.
 */
public class LoadBuildinZipActivity extends BaseActivity {
    private static final String ZIP_SUFFIX = ".zip";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoadBuildinBinding binding = ActivityLoadBuildinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BuildinZipAdapter adapter = new BuildinZipAdapter(this);
        binding.recycleview.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleview.setAdapter(adapter);
        adapter.setData(findZips(getExternalFilesDir(null)));
    }

    /** The archives in dir, named without the suffix. */
    static List<ZipBean> findZips(File dir) {
        List<ZipBean> zips = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return zips;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && name.toLowerCase().endsWith(ZIP_SUFFIX)) {
                zips.add(new ZipBean(name.substring(0, name.length() - ZIP_SUFFIX.length()), file.getAbsolutePath()));
            }
        }
        return zips;
    }
}
