package hall.mobile.game.center.util;

import com.uc108.mobile.gamecenter.util.ApkInstaller;

/** The old name of ApkInstaller. */
public class InstallUtils extends ApkInstaller {
}
