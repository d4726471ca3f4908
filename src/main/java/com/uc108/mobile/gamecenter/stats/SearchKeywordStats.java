package com.uc108.mobile.gamecenter.stats;

import com.uc108.mobile.gamecenter.bean.HotKeyword;
import com.uc108.mobile.gamecenter.dao.AppDataDao;

import java.util.List;

/**
 * Counts of the keywords searched on this device per search type ("1" games, "2" open-room games),
 * kept in AppDataDao's search-count table until they are uploaded.
 */
public class SearchKeywordStats {
    public static void addKeyword(String keyword, String type) {
        AppDataDao.recordSearch(keyword, type);
    }

    public static List<HotKeyword> getKeywords(String type) {
        return AppDataDao.getHotKeywords(type);
    }

    public static void clearKeywords(String type) {
        AppDataDao.deleteSearchCount(type);
    }
}
