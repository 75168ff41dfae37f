/*
 * Test helper for the mallchild tests: it turns a store link into the intent the ARouter route
 * produces, builds an activity from an intent and waits for its replies, and reads row counts from
 * BaseQuickAdapter lists. The methods are static and keep no state. open must run before count so
 * that the list's data has arrived.
 */
package com.brilelin.mallchild;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;

/** What the mallchild tests do as a user: open a store through its route, read lists. */
public final class Store {

    private Store() {
    }

    /** The intent the app builds for ARouter's /child/child_main with a store link (and a tab). */
    public static Intent route(String link, int tab) {
        Bundle b = new Bundle();
        b.putString("link", link);
        b.putInt("tab_index", tab);
        // Going through the route instead of building the intent here keeps the test on the same
        // path the app takes, so the returned intent carries the extras the store shell receives.
        ARouter.getInstance().build("/child/child_main").with(b).navigation();
        return Ui.next();
    }

    /** Opens the screen for the intent and lets its requests come back. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        // setup runs the activity through create, start and resume; the fixed 2000 ms settle is
        // all the time replies get, so a slower reply would leave lists empty.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        StartApp.settle(2000);
        return a;
    }

    /** The rows of the screen's list. */
    public static int count(Activity a) {
        // Expects the screen's list under the id recyclerView with a BaseQuickAdapter; any other
        // adapter fails the cast.
        return adapter(a.findViewById(R.id.recyclerView)).getData().size();
    }

    public static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /** Scrolls to the list's end, which asks for the next page, and lets it come back. */
    public static void scrollToEnd(RecyclerView rv) throws InterruptedException {
        // Reaching position count - 1 is what the doc comment ties to the next-page request; an
        // empty list gives -1 here.
        Ui.row(rv, rv.getAdapter().getItemCount() - 1);
        StartApp.settle(1500);
    }
}
