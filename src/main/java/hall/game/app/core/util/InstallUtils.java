package hall.game.app.core.util;

import com.uc108.mobile.gamecenter.util.ApkInstaller;

/** The old name of ApkInstaller. */
public class InstallUtils extends ApkInstaller {
}
