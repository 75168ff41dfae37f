package com.brilelin.mallchild;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brilelin.stub.StartApp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the mallchild tests do as a user: open a store through its route, tap, read lists. */
public final class Store {

    private Store() {
    }

    /** The intent the app builds for ARouter's /child/child_main with a store link (and a tab). */
    public static Intent route(String link, int tab) {
        Bundle b = new Bundle();
        b.putString("link", link);
        b.putInt("tab_index", tab);
        ARouter.getInstance().build("/child/child_main").with(b).navigation();
        return next();
    }

    /** The latest activity started, or null. */
    public static Intent next() {
        List<Intent> all = started();
        return all.isEmpty() ? null : all.get(0);
    }

    /** Drains the activities started so far, the latest first. */
    public static List<Intent> started() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> all = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            all.add(i);
        }
        return all;
    }

    /** Taps as a user does (past WidgetHelp's double-click guard) and lets the answers come back. */
    public static void tap(View v) throws InterruptedException {
        StartApp.settle(600);
        v.performClick();
        StartApp.settle(1200);
    }

    /** Lets the app's delayed steps of the next ms come due. */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The text of the latest toast (blankj ToastUtils shows it in its own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    public static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /** The item view at the adapter position, laid out. */
    public static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the list's end, which asks for the next page, and lets it come back. */
    public static void scrollToEnd(RecyclerView rv) throws InterruptedException {
        item(rv, rv.getAdapter().getItemCount() - 1);
        StartApp.settle(1500);
    }
}
