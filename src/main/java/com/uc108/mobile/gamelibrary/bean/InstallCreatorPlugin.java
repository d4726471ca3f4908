/*
 * Describes one creator plugin to install: its file path, abbreviation, version, checksum,
 * package, type and area list, and whether it is the original copy packaged in assets. The
 * constants are folder names relative to the "creatorRes" root, with and without a trailing slash.
 */
package com.uc108.mobile.gamelibrary.bean;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.gamelibrary.bean.PluginArea;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import java.util.List;

public class InstallCreatorPlugin {
    public static final String CREATOR_PLUGIN_RES = "creatorRes";
    public static final String CREATOR_ENGINE_PATH = "creatorRes/engine/";
    public static final String CREATOR_PLUGIN_PATH = "creatorRes/plugin/";
    public static final String  CREATOR_PLUGIN_PATH_WITHOUT_SLASH = "creatorRes/plugin";
    public static final String CREATOR_ENGINE_PATH_WITHOUT_SLASH = "creatorRes/engine";

    /**
     * Computed once, when the class is first initialized, from whatever
     * CtGlobalDataCenter.applicationContext holds then; "creatorRes" is appended with no separator
     * added here.
     */
    public static final String CREATOR_RES_PATH = BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + "creatorRes";

    public String path;
    public String abbr;
    public String versionName;
    public String md5;
    public String packageName;
    public String ext; //插件类型
    public List<PluginArea> pluginAreaList;

    public boolean isFromAssets; //是否是asset下的原始插件
}
