package hall.mobile.game.center.util;

import com.uc108.mobile.gamelibrary.util.KpiUtils;

/** The union mini-game id of the package (KpiUtils). */
public class MiniGameHelper extends KpiUtils {
}
