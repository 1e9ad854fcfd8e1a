/*
 * Frame layout that inflates ak_see_lead into itself and routes taps on its one rotView to a
 * BookMarkClickListener made with this view and the code 5. The listener set through
 * setAkSeeLeadListener is only stored.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import bookmark.BookMarkClickListener;

import com.aksglobal.schoolkind.R;

public class AkSeeLead extends FrameLayout {
    public LeadListener listener;
    public View rotView;

    public AkSeeLead(Context context) {
        super(context);
        initView(context);
    }

    public AkSeeLead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AkSeeLead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from each constructor, so the click handler is attached however the view is created.
     */
    public final void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.ak_see_lead, this);
        rotView = view.findViewById(R.id.seeLeadRot);
        rotView.setOnClickListener(new BookMarkClickListener(this,5));
    }

    /**
     * Declares no methods; it only gives the stored listener a type.
     */
    public interface LeadListener{

    }

    public void setAkSeeLeadListener(LeadListener listener) {
        this.listener = listener;
    }
}
