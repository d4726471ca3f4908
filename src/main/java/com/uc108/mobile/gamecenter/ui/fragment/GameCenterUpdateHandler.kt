package com.uc108.mobile.gamecenter.ui.fragment

import com.uc108.mobile.gamecenter.download.HallBroadcastManager

/**
 * Home tab's handler of the game library update ("GAME_CENTER_UPDATE"): refreshes the category
 * pages and the update dot.
 */
class GameCenterUpdateHandler(private val fragment: HomeGameFragment) : HallBroadcastManager.UpdateGameCenterListener {
    override fun onGameCenterUpdate() {
        if (fragment.isAdded) {
            fragment.refreshCategories()
            fragment.refreshGameUpdatePointStatus()
        }
    }
}
