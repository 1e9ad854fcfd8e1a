package share;

import android.app.Activity;
import android.content.Intent;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.aksglobal.schoolkind.R;

/**
 * Shares a book as plain text (title and author) through the system's share sheet.
 */
public final class ShareHelper {

    public static volatile ShareHelper instance;

    public static ShareHelper getInstance() {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    public final void share(AksBaseBook book, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, ToolSpoken.spokenUp(book.title));
        intent.putExtra(Intent.EXTRA_TEXT, ToolSpoken.spokenUp("《" + book.title + "》" + (book.author == null ? "" : " " + book.author)));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.lb_share)));
    }
}
