package com.ct108.mobile.gg;

import com.ct108.mobile.CtGGProtocol;

/** The default plugin when no ad platform was chosen: it loads no ad and reports that none came. */
public class CtGGSdkPlugin extends CtGGProtocol {
}
