/*
 * Fills AnotherActivity's list, status and title fields from the inflated view and attaches a
 * debounced listener that sends back-button clicks to the activity's click method.
 * findRequiredView fails when an id is absent, so all four ids must exist in the layout. unbind
 * later detaches that listener through the stored backView.
 */
package com.dravenex.kindle.ui.bookhim;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

import butterknife.internal.Utils;

public class AnotherActivity_ViewBinding implements Unbinder {
    @UiThread
    public AnotherActivity_ViewBinding(AnotherActivity target, View source) {
        target.anotherAkList = Utils.castView(Utils.findRequiredView(source, R.id.anotherAkList, "field 'anotherAkList'"), R.id.anotherAkList, "field 'anotherAkList'", RecyclerView.class);
        target.akCircles = Utils.castView(Utils.findRequiredView(source, R.id.akCircles, "field 'akCircles'"), R.id.akCircles, "field 'akCircles'", AkCircle.class);
        target.akAnotherName = Utils.castView(Utils.findRequiredView(source, R.id.akAnotherName, "field 'akAnotherName'"), R.id.akAnotherName, "field 'akAnotherName'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.backToPrevious, "method 'click'");
        this.backView = view;
        view.setOnClickListener(new AnotherBackListener(target));
    }

    public void unbind() {
        // Only the click listener is removed; the activity's view fields stay assigned.
        this.backView.setOnClickListener(null);
    }

    public final View backView;
}
