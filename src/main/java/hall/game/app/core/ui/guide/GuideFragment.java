package hall.game.app.core.ui.guide;

import com.uc108.mobile.gamecenter.accountmodule.ui.fragment.IntroductionFragment;

/**
 * 引导页的一页（参数index、guide_type），由IntroductionFragment显示
 */
public class GuideFragment extends IntroductionFragment {
}
