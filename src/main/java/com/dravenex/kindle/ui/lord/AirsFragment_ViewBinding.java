/*
 * Wires a fragment's views from its inflated root. Each required view is looked up by id, cast to
 * the field's type and stored on the fragment, and clicks on three views go through debouncing
 * listeners to the fragment's single click method. Those three clickable views are kept in final
 * fields so that unbind can detach their listeners later. The constructor runs on the UI thread
 * and must come before unbind. A missing view or a wrong type throws at construction, with the
 * quoted field or method text in the message.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

public class AirsFragment_ViewBinding implements Unbinder {
    public final View akAirsMoreView;
    public final View bangXunView;
    public final View closeToastView;

    @UiThread
    public AirsFragment_ViewBinding(AirsFragment airsFragment, View source) {
        airsFragment.homeAkSrl = Utils.castView(Utils.findRequiredView(source, R.id.homeAkSrl, "field 'homeAkSrl'"),
                R.id.homeAkSrl, "field 'homeAkSrl'", SwipeRefreshLayout.class);
        airsFragment.airsList = Utils.castView(Utils.findRequiredView(source, R.id.airsList, "field 'airsList'"),
                R.id.airsList, "field 'airsList'", RecyclerView.class);
        airsFragment.akCircles = Utils.castView(Utils.findRequiredView(source, R.id.akCircles, "field 'akCircles'"),
                R.id.akCircles, "field 'akCircles'", AkCircle.class);
        // akAirsMore is both a fragment field and a click target, so the view found once is reused
        // for the field and for the listener.
        akAirsMoreView = Utils.findRequiredView(source, R.id.akAirsMore, "field 'akAirsMore' and method 'click'");
        airsFragment.akAirsMore = akAirsMoreView;
        akAirsMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                airsFragment.click(view);
            }
        });
        airsFragment.homeToast = Utils.findRequiredView(source, R.id.homeToast, "field 'homeToast'");
        airsFragment.toastTitle = Utils.castView(Utils.findRequiredView(source, R.id.toastTitle, "field 'toastTitle'"),
                R.id.toastTitle, "field 'toastTitle'", TextView.class);
        // bangXun and closeToast have no field on the fragment and are bound only for clicks, so
        // click must tell all three views apart by their id.
        bangXunView = Utils.findRequiredView(source, R.id.bangXun, "method 'click'");
        bangXunView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                airsFragment.click(view);
            }
        });
        closeToastView = Utils.findRequiredView(source, R.id.closeToast, "method 'click'");
        closeToastView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                airsFragment.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the listeners are cleared; the fragment's view fields keep their references after
        // unbind.
        akAirsMoreView.setOnClickListener(null);
        bangXunView.setOnClickListener(null);
        closeToastView.setOnClickListener(null);
    }
}
