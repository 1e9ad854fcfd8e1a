/*
 * Routes clicks from several reader and listening views through one listener. The constructor
 * pairs a target object with an action code, and onClick casts the target to the type that code
 * expects and then runs the matching action. Codes 0 to 4 close the voice download dialog, refresh
 * a fragment, close the listening window, jump the contents menu to the current chapter, and reset
 * the reading comfort settings. Any other code opens the chapter list. Each target must match its
 * code, or the cast fails when the view is clicked.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.reader.readsymbol.CallbackForwarder;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.lord.AirsFragment;
import com.dravenex.kindle.widgets.readsurface.AkDrawer;
import com.dravenex.kindle.widgets.readsurface.SayWindow;
import com.dravenex.kindle.widgets.selfviews.AkSeeMenu;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.dravenex.kindle.widgets.selfviews.SayContent;

import base.BasePresenter;
import contract.BookProvider;

/**
 * 阅读器内部工具
 */
public final class SayClickListener implements View.OnClickListener {

    /**
     * Set once at construction, the code decides both the cast applied to target and the work done
     * on each click.
     */
    public final int action;
    public final Object target;

    public SayClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((SayXgInitDialog) target).dismiss();
                break;
            case 1:
                AirsFragment.refreshData((AirsFragment) target);
                break;
            //退出听书界面
            case 2:
                // The window's init listener is the root listening dialog, so closing it also
                // finishes an AkBookActivity behind it.
                SayRootDialog dialog = (SayRootDialog) ((SayWindow) target).initListener;
                dialog.closeWindow();
                break;
            //跳转到目前阅读进度
            case 3:
                AkSeeMenu akSeeMenu = (AkSeeMenu) target;
                akSeeMenu.activity.hideMenus();
                BasePresenter provider = akSeeMenu.activity.presenter;
                // Since provider is the same presenter, the whole condition holds whenever the
                // presenter is non-null, even when it has no book yet.
                if (null != provider && (null != ((BookProvider) provider).getBook() ||
                        null != akSeeMenu.activity.presenter)) {
                    AksBaseBook book = ((BookProvider) akSeeMenu.activity.presenter).getBook();
                    if (null != book) {
                        if (null != akSeeMenu.activity.pagesAdapter) {
                            // currChar serves as both the selected row and the scroll position.
                            // For chapter 5, row 5 is highlighted and redrawn, then scrolled to
                            // the top with zero offset.
                            int currChar = book.getCurrChar();
                            akSeeMenu.activity.pagesAdapter.selectedIndex = currChar;
                            akSeeMenu.activity.pagesAdapter.notifyItemChanged(currChar, 0);
                            akSeeMenu.activity.layoutManager.scrollToPositionWithOffset(currChar, 0);
                            akSeeMenu.activity.pagesAdapter.notifyDataSetChanged();
                        }
                    }
                    akSeeMenu.activity.refreshMarks(((BookProvider) akSeeMenu.activity.presenter).getBook());
                    AkDrawer drawer = akSeeMenu.activity.drawer;
                    // The drawer is opened even when already open if a scroll is still running.
                    // Ordinals 0 and 1 animate over drawerWidth in opposite directions. Any other
                    // location skips the animation but still shows the mask and marks the drawer
                    // open.
                    if (!drawer.isOpen || drawer.isScrolling) {
                        switch (drawer.location.ordinal()) {
                            case 0:
                                int leftDistance = drawer.drawerWidth;
                                drawer.animateScroll(leftDistance, -leftDistance, drawer.duration);
                                break;
                            case 1:
                                int rightDistance = drawer.drawerWidth;
                                drawer.animateScroll(-rightDistance, rightDistance, drawer.duration);
                                break;
                        }
                        drawer.setMaskVisible(true);
                        drawer.isOpen = true;
                    }
                }
                break;
            //一键还原阅读舒适度效果
            case 4:
                AkSeeReal akSeeReal = (AkSeeReal) target;
                // All three settings go back to 1: first the paper scale, both in memory and in
                // preferences, then the font, then the spacing. A single reader refresh then
                // applies them together.
                akSeeReal.settings.paperScale = 1;
                AkSp.getAkSp().putFloat("AK_PAPER_PL", 1);
                AkConf.setFontAk(1);
                akSeeReal.selectSpacing(1);
                akSeeReal.listener.refreshReader();
                break;
            default:
                // Every code above 4 lands here, and nothing opens unless the window has both a
                // book and a presenter.
                SayWindow window = (SayWindow) ((SayContent) target).rootListener;
                if (null != window.book && null != window.presenter) {
                    Context context = window.getContext();
                    ChapterListDialog chapterDialog = new ChapterListDialog(context);
                    chapterDialog.showChapters(window.presenter.chapters,
                                    new CallbackForwarder(window), window.book);
                    // Kept in popup so the root dialog's back handling can dismiss the chapter
                    // list before closing itself.
                    window.popup = chapterDialog;
                    chapterDialog.show();
                }
                break;
        }
    }

}
