package com.alrovan.ui;

import app.ui.list.ViewComponent;

/**
 * Turns a group header's arrow: a quarter turn when the group opens, back when it closes.
 */
public class RotateAnimations {
    /**
     * Both methods animate to an absolute angle over 200 ms, so repeated calls end at the same
     * rotation.
     */
    public static void rotateCollapse(ViewComponent arrow) {
        arrow.getView().animate().rotation(90f).setDuration(200).start();
    }

    public static void rotateExpand(ViewComponent arrow) {
        arrow.getView().animate().rotation(0f).setDuration(200).start();
    }
}
