package com.uc108.mobile.gamecenter.bean;

import java.io.Serializable;

/**
 * A request to open the app from a link: uritype (2: open the game from H5), the game's code and
 * its extra string. Passed as the "openAppFunction" extra.
 */
public class OpenAppFunction implements Serializable {
    public int uritype;
    public String gameCode;
    public String extString;
}
