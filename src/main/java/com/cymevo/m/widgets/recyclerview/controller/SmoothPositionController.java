/*
 * A plain enum with no behavior; ordinal() gives 0 for TOP, 1 for MIDDLE and 2 for END.
 */
package com.cymevo.m.widgets.recyclerview.controller;

/**
 * 平滑滚动到某项时，该项停在可见区域的顶部、中间或底部
 */
public enum SmoothPositionController {
    TOP, MIDDLE, END
}
