/*
 * A loading-screen variant that passes true to GameUtils.setGameLoadingOritation, inflates the
 * vertical loading layout, and then starts the loader inherited from NewGameLoadingActivity.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamelibrary.util.GameUtils;

public class NewGameLoadingActivityV extends NewGameLoadingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameUtils.setGameLoadingOritation(mContext,true);
		setContentView(R.layout.activity_play_together_game_loading_vertical);
		loader.startLoading();
	}

	
	
	
}
