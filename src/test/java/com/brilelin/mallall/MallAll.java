/*
 * Reaches the national mall's MainActivity the way a user does. Started activities are only
 * recorded, so each step reads the started intent and builds that activity itself.
 */
package com.brilelin.mallall;

import android.app.Activity;
import android.content.Intent;

import com.brilelin.mallall.ui.activity.MainActivity;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Reaching the national mall as a user does, and reading what it starts. */
public final class MallAll {

    private MallAll() {
    }

    /**
     * The launcher, its all-mall tab, the disclaimer accepted: the /all/all_main shell as ARouter starts it, after its
     * first requests came back. What the shell itself starts is left for {@link Ui#started()}.
     */
    public static MainActivity open() throws Exception {
        return launch().get();
    }

    /** {@link #open()}, with the shell's controller (to pause and resume it as a user leaving and coming back). */
    public static ActivityController<MainActivity> launch() throws Exception {
        Activity host = StartApp.launch();
        Ui.click(host, com.brilelin.tokersold.R.id.ll_tab2);
        Ui.confirm();
        // Ui.next returns the intent the tab click started; the shell is then built from that
        // intent.
        Intent intent = Ui.next(MainActivity.class);
        // setup takes the shell through create, start and resume; the settle gives its first
        // requests time to answer.
        ActivityController<MainActivity> mall = Robolectric.buildActivity(MainActivity.class, intent).setup();
        StartApp.settle(1500);
        return mall;
    }
}
