package com.uc108.mobile.ctpermission;

/** How the buttons of a permission tips dialog are laid out. */
public enum Orientation {
    vertical, horizontal
}
