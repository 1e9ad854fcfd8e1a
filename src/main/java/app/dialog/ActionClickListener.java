/*
 * Runs one of seven behaviours on a click, picked by the action code given at construction, and
 * casts the untyped target to the type that behaviour needs. Codes 0 to 5 handle a feedback mail
 * from the book detail dialog, dismissing a dialog, reloading a fragment, toggling night mode,
 * choosing a paper type and stopping a speed animation. Any other code toggles read-aloud
 * playback. The creator must pair each code with a target of the matching type, because a mismatch
 * throws ClassCastException on the click, not at construction.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.reader.readtone.SayerService;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.lord.CitySmFragment;
import com.dravenex.kindle.widgets.readsurface.SayWindow;
import com.dravenex.kindle.widgets.selfviews.AkSeeMenu;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.dravenex.kindle.widgets.selfviews.AkSeeSp;
import com.dravenex.kindle.widgets.selfviews.SayContent;
import com.aksglobal.schoolkind.R;

import bookcallback.BookDetailHost;
import contract.BookProvider;
import app.base.BaseDialog;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values outside 0 to 5 fall through to the read-aloud branch.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Builds an email addressed to the configured contact, with the book title in the subject, and
     * offers it through a chooser. If the dialog has no listener, nothing happens, not even a
     * dismiss. If there is a listener but no book, no mail is offered and the dialog still closes.
     */
    private void sendProblemMail() {
        final BookDetailDialog.DetailListener listener = ((BookDetailDialog) target).listener;
        if (listener != null) {
            AkBookActivity activity = ((BookDetailHost) listener).activity;
            // 根据图书名称决定意见内容
            AksBaseBook book = ((BookProvider) activity.presenter).getBook();
            if (book != null) {
                String addressees = activity.getString(R.string.ak_contacts);
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto URI limits the chooser to apps that handle
                // email.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{addressees});
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.book_title)
                        + ToolSpoken.spokenUp(book.title));
                intent.putExtra(android.content.Intent.EXTRA_TEXT, activity.getString(R.string.say_word));
                // Any exception from launching the chooser is ignored, so the dismiss below still
                // runs.
                try {
                    activity.startActivity(Intent.createChooser(intent,
                            activity.getString(R.string.find_install)));
                } catch (Exception e) {
                }
            }
            ((BookDetailDialog) target).dismiss();
        }
    }

    private void closeDialog() {
        ((BaseDialog) target).dismiss();
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                sendProblemMail();
                break;
            case 1:
                closeDialog();
                break;
            case 2:
                CitySmFragment.restartLoading((CitySmFragment) target);
                break;
            case 3: {
                // 切换夜间模式
                AkSeeMenu menu = (AkSeeMenu) target;
                // The flag is flipped before the menu, status bar and app-wide updates run, so
                // each of them reads the new mode.
                AkConf.setAkMoon(!AkConf.getAkMoon());
                menu.refreshNightMode();
                AkBookActivity activity = (AkBookActivity) menu.menuListener;
                activity.applyStatusBarColor();
                activity.male = AkConf.getAkGender();
                DraveNex.instance.updateNightMode(activity);
                break;
            }
            case 4: {
                AkSeeReal real = (AkSeeReal) target;
                // Index 2 passed to selectPage while the stored paper type is 1; both are set
                // together, so keep them in step when changing either.
                real.selectPage(2);
                real.settings.typeSkin = 1;
                // This is written before applyPageMode, so the stored value matches what the
                // reader is about to apply.
                AkSp.getAkSp().putInt("AK_PAPER_TYSK", 1);
                real.listener.applyPageMode();
                break;
            }
            case 5:
                ((AkBookActivity) ((AkSeeSp) target).listener).stopSpeedAnim();
                break;
            default: {
                // Any code other than 0 to 5 toggles read-aloud playback and notifies the service.
                SayContent content = (SayContent) target;
                // 读取状态并修改
                content.updatePlayState(!content.playing);
                SayContent.SayRootListener callback = content.rootListener;
                // 每次都读取最新状态
                boolean paused = !content.playing;
                Context context = ((SayWindow) callback).getContext();
                // Without a context no intent can be built, so the service is not told, even
                // though the view state has already changed.
                if (context != null) {
                    Intent intent = new Intent(context, SayerService.class);
                    intent.setAction("sayer_ak_pause");
                    // The extra carries the state that updatePlayState left, so the service hears
                    // paused exactly when playing ended up false.
                    intent.putExtra("aksayer_para_pa", paused);
                    SayerService.startServiceCompat(context, intent);
                }
                break;
            }
        }
    }
}
