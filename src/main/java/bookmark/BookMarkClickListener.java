package bookmark;

import android.app.Dialog;
import android.view.View;

import com.dravenex.kindle.mvp.beans.AkSeeMk;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.bookline.BangFragment;
import com.dravenex.kindle.widgets.readsurface.SayWindow;
import com.dravenex.kindle.widgets.selfviews.AkSeeLead;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.dravenex.kindle.widgets.selfviews.SayContent;
import com.aksglobal.schoolkind.R;

import app.dialog.BookDetailDialog;
import app.dialog.ChapterListDialog;
import app.dialog.ConfirmDialog;
import bookcallback.BookDetailHost;
import callbacks.ReadCallbacks;
import contract.BookProvider;

/**
 * One click listener shared by several screens; kind selects the branch and target must be of the
 * type that branch casts it to, or onClick throws ClassCastException.
 */
public final class BookMarkClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * kind 0 expects an InfoActivity, 1 an AkBookActivity, 2 a BangFragment, 3 a BookDetailDialog,
     * 4 any Dialog, 5 an AkSeeLead and 6 an AkSeeReal. Any other value expects a SayContent.
     */
    public BookMarkClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // The detail page's contents row opens the chapter list (the current chapter marked);
            // a picked chapter is previewed on the page.
            case 0: {
                InfoActivity activity = (InfoActivity) target;
                // With no book or an empty chapter list the click does nothing.
                if (activity.currentBook != null && !activity.charItems.isEmpty()) {
                    ChapterListDialog dialog = new ChapterListDialog(activity);
                    activity.bookHolder = dialog;
                    dialog.showChapters(activity.charItems, position -> {
                        dialog.dismiss();
                        // position indexes charItems as the list stood when it was shown. The
                        // dialog is closed before the preview starts.
                        InfoActivity.selectCharIt(activity, activity.charItems.get(position));
                    }, activity.currentBook);
                    dialog.show();
                }
                break;
            }
            // Asks first, then clears the bookmarks and refreshes the reader's marks page.
            case 1: {
                AkBookActivity activity = (AkBookActivity) target;
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.showDetail(R.string.clean_all_mk);
                dialog.detailView.setText(R.string.dialog_content_mk);
                dialog.bindListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Runs only on confirm; cancel leaves the marks untouched.
                        AkBookMa.deleteAkMarks();
                        // Refreshing with the presenter's current book lets the marks page show
                        // the emptied list at once.
                        activity.refreshMarks(((BookProvider) activity.presenter).getBook());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();
                break;
            }
            // Retry of the ranking list.
            case 2:
                BangFragment.reload((BangFragment) target);
                break;
            // Marks the page being read. The mark is stored under the book's name, which the
            // marks page looks marks up by.
            case 3: {
                BookDetailDialog dialog = (BookDetailDialog) target;
                BookDetailDialog.DetailListener listener = dialog.listener;
                if (listener != null) {
                    // The dialog's listener must be a BookDetailHost, or this cast throws
                    // ClassCastException.
                    AkBookActivity activity = ((BookDetailHost) listener).activity;
                    AksBaseBook book = ((BookProvider) activity.presenter).getBook();
                    if (book != null && activity.pageController != null) {
                        String text = activity.pageController.getPageText();
                        // The current time in milliseconds is the first argument. AkSeeMkDao keys
                        // bookmarks by id, the creation time.
                        AkSeeMk mark = new AkSeeMk(System.currentTimeMillis(), book.title,
                                book.getCurrChaName(), book.getCurrChar(), book.getCurrPage(), text);
                        ((BookProvider) activity.presenter).addMark(mark);
                        activity.refreshMarks(book);
                    }
                    // The dialog closes even when no mark was made because the book or the page
                    // controller is missing.
                    dialog.dismiss();
                }
                break;
            }
            case 4:
                ((Dialog) target).dismiss();
                break;
            // Hides the first-use guide of the reader.
            case 5: {
                ReadCallbacks callbacks = (ReadCallbacks) ((AkSeeLead) target).listener;
                // The guide's listener must be a ReadCallbacks whose target is the reading
                // activity.
                AkBookActivity.hideStudyGuide((AkBookActivity) callbacks.target);
                break;
            }
            // Page-turn mode of the second button (skin type 2).
            case 6: {
                AkSeeReal real = (AkSeeReal) target;
                // Index 1 of the selector goes with skin type 2. The value is written to the live
                // settings and to AK_PAPER_TYSK before applyPageMode runs.
                real.selectPage(1);
                real.settings.typeSkin = 2;
                AkSp.getAkSp().putInt("AK_PAPER_TYSK", 2);
                real.listener.applyPageMode();
                break;
            }
            // Next chapter while listening; ignored until a reader and a current chapter exist.
            default: {
                SayContent content = (SayContent) target;
                // The content's rootListener must be the listening SayWindow.
                SayWindow window = (SayWindow) content.rootListener;
                if (window.reader != null && window.presenter.book != null) {
                    window.reader.nextChapter();
                }
                break;
            }
        }
    }
}
