package com.dravenex.kindle.mylabor;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.aksglobal.schoolkind.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

/**
 * Home-screen widget pinned from the shelf menu. It shows the book read last (AkConf's previous
 * book) and a tap reopens it in the reader through AKBOOK_OP, which makes the reader load that
 * book again; with no book read yet the tap opens the app.
 */
public class AkAppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        String novelId = AkConf.getPreviousBook();
        AksBaseBook book = TextUtils.isEmpty(novelId) ? null : BookDbTool.getDbBook(novelId);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ak_app_widget);
        Intent intent;
        if (book != null) {
            views.setTextViewText(R.id.akWidgetTitle, ToolSpoken.spokenUp(book.title));
            intent = new Intent(context, AkBookActivity.class);
            intent.putExtra("AKBOOK_OP", true);
            // The reader caches the reloaded book under this key, as startReader does.
            intent.putExtra("PARAM_ID", "PARAM_FONT".concat(String.valueOf(System.currentTimeMillis())));
            intent.putExtra("PARAM_BOOK", book.isBookLauch);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            views.setOnClickPendingIntent(R.id.akWidgetRoot, PendingIntent.getActivity(context, 0, intent, flags));
        }
        appWidgetManager.updateAppWidget(appWidgetIds, views);
        if (book != null && AkConf.getPhotoValue() && !TextUtils.isEmpty(book.thumbnail)
                && !book.thumbnail.contains("no_thumbnail") && !book.thumbnail.contains("nocover")) {
            Glide.with(context.getApplicationContext()).asBitmap().load(book.thumbnail)
                    .into(new AppWidgetTarget(context.getApplicationContext(), R.id.akWidgetCover, views, appWidgetIds));
        }
    }
}
