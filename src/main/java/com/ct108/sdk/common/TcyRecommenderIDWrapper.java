package com.ct108.sdk.common;

import com.ct108.sdk.profile.ProfileManager;

import java.util.HashMap;
import java.util.Map;

/** The promoter (recommender) id of each game; the current game's one goes to the AppInfo. */
public class TcyRecommenderIDWrapper {
    private static final TcyRecommenderIDWrapper instance = new TcyRecommenderIDWrapper();
    private final Map<Integer, String> recommenderIds = new HashMap<Integer, String>();

    public static TcyRecommenderIDWrapper getInstance() {
        return instance;
    }

    /** A null id forgets the game's recommender. */
    public synchronized void putRecommenderID(int gameId, String recommenderId) {
        if (recommenderId == null) {
            recommenderIds.remove(gameId);
        } else {
            recommenderIds.put(gameId, recommenderId);
            if (ProfileManager.getInstance().getAppInfo().getGameId() == gameId) {
                ProfileManager.getInstance().getAppInfo().setRecommenderId(recommenderId);
            }
        }
    }

    public synchronized String getRecommenderID(int gameId) {
        return recommenderIds.get(gameId);
    }
}
