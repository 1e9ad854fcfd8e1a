/*
 * Connects UrbonCateSmFragment to its inflated layout. Each fragment field is filled by looking up
 * a required view by id and casting it to the field's type. Each of the six title tabs gets its
 * own debouncing listener, which forwards the tap to onContentClick. The six tab views are also
 * kept in this object's fields so that unbind can later remove those listeners. Binding has to
 * finish before the fragment's initViews reads these fields.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aksglobal.schoolkind.R;

public class UrbonCateSmFragment_ViewBinding implements Unbinder {
    /**
     * findRequiredView fails with the given description when an id is absent, and castView fails
     * the same way when the view has the wrong class. So a layout change that drops or retypes any
     * of these views stops binding here.
     */
    @UiThread
    public UrbonCateSmFragment_ViewBinding(UrbonCateSmFragment target, View view) {
        target.urbonCateSmList = Utils.castView(Utils.findRequiredView(view, R.id.urbonCateSmList, "field 'urbonCateSmList'"), R.id.urbonCateSmList, "field 'urbonCateSmList'", RecyclerView.class);
        target.urbonCateSmList1 = Utils.castView(Utils.findRequiredView(view, R.id.urbonCateSmList1, "field 'urbonCateSmList1'"), R.id.urbonCateSmList1, "field 'urbonCateSmList1'", RecyclerView.class);
        target.urbonCateSmList2 = Utils.castView(Utils.findRequiredView(view, R.id.urbonCateSmList2, "field 'urbonCateSmList2'"), R.id.urbonCateSmList2, "field 'urbonCateSmList2'", RecyclerView.class);
        target.urbonCateSmList3 = Utils.castView(Utils.findRequiredView(view, R.id.urbonCateSmList3, "field 'urbonCateSmList3'"), R.id.urbonCateSmList3, "field 'urbonCateSmList3'", RecyclerView.class);
        target.urbonCateSmList4 = Utils.castView(Utils.findRequiredView(view, R.id.urbonCateSmList4, "field 'urbonCateSmList4'"), R.id.urbonCateSmList4, "field 'urbonCateSmList4'", RecyclerView.class);
        // The tabs share one local variable. Each view is found, stored in the fragment field,
        // remembered for unbind and given its listener before the variable is reused for the next
        // tab.
        View titView = Utils.findRequiredView(view, R.id.urbonCateSmTit, "field 'urbonCateSmTit' and method 'onContentClick'");
        target.urbonCateSmTit = Utils.castView(titView, R.id.urbonCateSmTit, "field 'urbonCateSmTit'", TextView.class);
        this.tit0View = titView;
        // All six listener classes call the same onContentClick, which tells the tabs apart by
        // view id, not by listener class.
        titView.setOnClickListener(new CategoryTabClickListener(target));
        
        titView = Utils.findRequiredView(view, R.id.urbonCateSmTit1, "field 'urbonCateSmTit1' and method 'onContentClick'");
        target.urbonCateSmTit1 = Utils.castView(titView, R.id.urbonCateSmTit1, "field 'urbonCateSmTit1'", TextView.class);
        this.tit1View = titView;
        titView.setOnClickListener(new RankingTabClickListener(target));
        titView = Utils.findRequiredView(view, R.id.urbonCateSmTit2, "field 'urbonCateSmTit2' and method 'onContentClick'");
        target.urbonCateSmTit2 = Utils.castView(titView, R.id.urbonCateSmTit2, "field 'urbonCateSmTit2'", TextView.class);
        this.tit2View = titView;
        titView.setOnClickListener(new PopularTabClickListener(target));
        titView = Utils.findRequiredView(view, R.id.urbonCateSmTit3, "field 'urbonCateSmTit3' and method 'onContentClick'");
        target.urbonCateSmTit3 = Utils.castView(titView, R.id.urbonCateSmTit3, "field 'urbonCateSmTit3'", TextView.class);
        this.tit3View = titView;
        titView.setOnClickListener(new RecommendedTabClickListener(target));
        titView = Utils.findRequiredView(view, R.id.urbonCateSmTit4, "field 'urbonCateSmTit4' and method 'onContentClick'");
        target.urbonCateSmTit4 = Utils.castView(titView, R.id.urbonCateSmTit4, "field 'urbonCateSmTit4'", TextView.class);
        this.tit4View = titView;
        titView.setOnClickListener(new CompletedTabClickListener(target));
        titView = Utils.findRequiredView(view, R.id.urbonCateSmTit5, "field 'urbonCateSmTit5' and method 'onContentClick'");
        target.urbonCateSmTit5 = Utils.castView(titView, R.id.urbonCateSmTit5, "field 'urbonCateSmTit5'", TextView.class);
        this.tit5View = titView;
        titView.setOnClickListener(new NewArrivalsTabClickListener(target));
        
        target.urbonCateSmName = Utils.castView(Utils.findRequiredView(view, R.id.urbonCateSmName, "field 'urbonCateSmName'"), R.id.urbonCateSmName, "field 'urbonCateSmName'", TextView.class);
        target.urbonCateSmName1 = Utils.castView(Utils.findRequiredView(view, R.id.urbonCateSmName1, "field 'urbonCateSmName1'"), R.id.urbonCateSmName1, "field 'urbonCateSmName1'", TextView.class);
        target.urbonCateSmName3 = Utils.castView(Utils.findRequiredView(view, R.id.urbonCateSmName2, "field 'urbonCateSmName3'"), R.id.urbonCateSmName2, "field 'urbonCateSmName3'", TextView.class);
        target.urbonCateSmName4 = Utils.castView(Utils.findRequiredView(view, R.id.urbonCateSmName4, "field 'urbonCateSmName4'"), R.id.urbonCateSmName4, "field 'urbonCateSmName4'", TextView.class);
        target.urbonCateSmName5 = Utils.castView(Utils.findRequiredView(view, R.id.urbonCateSmName5, "field 'urbonCateSmName5'"), R.id.urbonCateSmName5, "field 'urbonCateSmName5'", TextView.class);
        target.bangList = Utils.castView(Utils.findRequiredView(view, R.id.bangList, "field 'bangList'"), R.id.bangList, "field 'bangList'", RecyclerView.class);
        // The content block is kept as a plain View because the fragment only toggles its
        // visibility.
        target.urbonCateSmContent = Utils.findRequiredView(view, R.id.urbonCateSmContent, "field 'urbonCateSmContent'");
    }

    /**
     * Kept so unbind can reach the tab views. They are the same objects written into the
     * fragment's title fields.
     */
    public final View tit0View;
    public final View tit1View;
    public final View tit2View;
    public final View tit3View;
    public final View tit4View;
    public final View tit5View;

    @Override
    public void unbind() {
        tit0View.setOnClickListener(null);
        tit1View.setOnClickListener(null);
        tit2View.setOnClickListener(null);
        tit3View.setOnClickListener(null);
        tit4View.setOnClickListener(null);
        tit5View.setOnClickListener(null);
    }
}
