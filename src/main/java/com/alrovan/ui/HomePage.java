package com.alrovan.ui;

import android.content.Context;
import app.ui.list.LayoutScreen;

/**
 * The home tab's page above HomePage2; it adds no components of its own.
 */
public class HomePage extends LayoutScreen {
    public HomePage(Context context) {
        // Only forwards the context; everything else is left to LayoutScreen.
        super(context);
    }
}
