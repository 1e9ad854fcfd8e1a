// Stand-in for com.winton.bottomnavigationview.NavigationView (wintonBy BottomNavigationView 0.1,
// JitPack only): a bottom bar of equal-width tabs (icon over title); one tab is selected at a time.
package com.winton.bottomnavigationview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends LinearLayout {

    /** One tab: its title and the icons shown when it is not / is selected (0 = no icon). */
    public static class Model {
        public final String title;
        public final int normalIcon;
        public final int checkedIcon;

        public Model(String title, int normalIcon, int checkedIcon) {
            this.title = title;
            this.normalIcon = normalIcon;
            this.checkedIcon = checkedIcon;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private final List<Model> items = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int normalColor = 0xFF999999;
    private int checkedColor = 0xFF23B382;
    private int selected = -1;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setColors(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Replaces the tabs; nothing is selected until select is called. */
    public void setItems(List<Model> models) {
        removeAllViews();
        items.clear();
        icons.clear();
        titles.clear();
        selected = -1;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            int size = (int) (24 * density);
            tab.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setText(model.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            items.add(model);
            icons.add(icon);
            titles.add(title);
        }
        refresh();
    }

    /** Marks the tab at index and tells the listener (also when it was already selected). */
    public void select(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        selected = index;
        refresh();
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    public int getSelected() {
        return selected;
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            boolean on = i == selected;
            Model model = items.get(i);
            int icon = on ? model.checkedIcon : model.normalIcon;
            ImageView iconView = icons.get(i);
            iconView.setVisibility(icon == 0 ? GONE : VISIBLE);
            if (icon != 0) {
                iconView.setImageResource(icon);
            }
            titles.get(i).setTextColor(on ? checkedColor : normalColor);
        }
    }
}
