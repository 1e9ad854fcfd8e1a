/*
 * Runs text-to-speech reading of a book as a started service and keeps a foreground notification
 * showing the title, the chapter, the remaining sleep-timer time and a pause/play button. Other
 * components send commands through the static helpers, which put an action string and extras into
 * an Intent and start the service, and onStartCommand switches on that action. Across commands it
 * keeps the speaker from TtsSpeaker.getInstance, the current book, the paused flag, and the timer
 * fields that formatRemaining reads. Broadcasts tell listeners about pause state, timer reset,
 * finished loading and exit, and the inner Receiver handles taps on the notification's pause
 * button.
 */
package com.dravenex.kindle.reader.readtone;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.BarDetail;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.ui.lord.MainActivity;
import com.aksglobal.schoolkind.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Timer;

import app.tts.SayerTimerTask;

public class SayerService extends Service {

    /**
     * Used as the request code of the notification's content PendingIntent.
     */
    public static final int NONE = 0;
    /**
     * Null until TTS is ready; once it is, each command refreshes it from TtsSpeaker.getInstance.
     * setPaused does nothing while it is null.
     */
    public TtsSpeaker speaker;
    /**
     * The last book set by the open or chapter-update commands; updateNotification returns without
     * posting while it is null.
     */
    public AksBaseBook book;

    /**
     * Chooses the pause or play icon. The Receiver flips it, and the update and speed commands set
     * it to the inverse of TtsSpeaker.playing.
     */
    public boolean paused;
    public Timer timer;
    /**
     * Timer length; -1 means no timer, and formatRemaining then returns an empty string.
     */
    public Long timerDuration = -1L;
    /**
     * Reset to 0 by each applyTimer and subtracted from timerDuration in formatRemaining, so both
     * must use the same unit.
     */
    public int elapsed;
    /**
     * Replaced with a new RemoteViews on every updateNotification.
     */
    public RemoteViews remoteViews;
    /**
     * Passes the book under the extra key that the open case reads back. A null context sends
     * nothing.
     */
    public static void	openBook(Context callerContext, AksBaseBook bookToSay){

        if(callerContext == null){
            return;
        }

        Intent intent = new Intent(callerContext,SayerService.class);
        intent.putExtra("aksayer_para_bos",bookToSay);
        intent.setAction("sayer_ak_open");
        startServiceCompat(callerContext,intent);
    }

    /**
     * The service cancels the timer, stops the speaker, broadcasts exit and stops itself.
     */
    public static void	resetTime(Context callerContext){

        if(callerContext == null){
            return;
        }

        Intent intent = new Intent(callerContext,SayerService.class);
        intent.setAction("sayer_ak_resettime");
        startServiceCompat(callerContext,intent);
    }

    /**
     * Stops speech and the service without clearing the timer first; onDestroy cancels the timer
     * anyway.
     */
    public static  void	quit(Context context){
        if(context == null){
            return;
        }

        Intent intent = new Intent(context,SayerService.class);
        intent.setAction("sayer_ak_quit");
        startServiceCompat(context,intent);

    }

    /**
     * The value is read back with a default of -1, and applyTimer treats -1 as cancelling the
     * timer.
     */
    public static  void	setTimer(Context context, long elapsedRealTime) {
        if(context == null){
            return;
        }

        Intent intent = new Intent(context, SayerService.class);
        intent.setAction("sayer_ak_timer");
        intent.putExtra("aksayer_para_set", elapsedRealTime);
        startServiceCompat(context,intent);
    }

    /**
     * Any exception while starting is caught and dropped, so callers get no signal if the start is
     * refused.
     */
    public static void startServiceCompat(Context context, Intent intent){
        try{
            // From API 26 background services must be started in the foreground; startForegroundService is
            // used there and context.startService below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }catch (Exception e){
        }

    }

    /**
     * The service restarts speech if it already has a speaker, and otherwise stops itself.
     */
    public static void reset(Context context){
        if(context == null){
            return;
        }

        Intent intent = new Intent(context,SayerService.class);
        intent.setAction("sayer_ak_reset");
        startServiceCompat(context,intent);
    }

    /**
     * The flag and the notification change even when TTS is not ready; the engine is paused or
     * resumed only when ttsReady. Listeners get the new state under the aksayer_para_pa extra.
     */
    public void setPaused(boolean pause) {

        if(speaker == null) return;
        paused = pause;
        if (pause) {
            if (TtsSpeaker.ttsReady) {
                TtsSpeaker.pausedByUser = true;
                speaker.synthesizer.pause();
                TtsSpeaker.speaking = false;
            }
        } else {
            if (TtsSpeaker.ttsReady) {
                TtsSpeaker.pausedByUser = false;
                speaker.synthesizer.resume();
                TtsSpeaker.speaking = true;
            }
        }
        updateNotification(book);
        Intent intent = new Intent("sayer_ak_no_update");
        intent.putExtra("aksayer_para_pa",pause);
        sendBroadcast(intent);
    }


    /**
     * Stores the duration, then either tears down the timer (for -1) or starts a fresh one-second
     * ticker.
     */
    public void applyTimer(Long time) {
        timerDuration = time;
        if (time == -1L) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }

            updateNotification(book);
            // The listening window's countdown goes back to its label (it reads -1 as no timer).
            sendBroadcast(new Intent("sayer_ak_timeover").putExtra("sayer_ak_date", -1L));
            return;
        }

        // Cancels the previous timer so only one task ticks and elapsed is not advanced twice.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        timer = new Timer();
        elapsed = 0;
        SayerTimerTask timerTask = new SayerTimerTask(this, time);
        // Ticks once per second starting immediately; SayerTimerTask receives this service and
        // the duration.
        timer.schedule(timerTask, 0, 1000);
    }


    /**
     * Posts the notification right away with the placeholder image under ID 138. When Glide
     * delivers the thumbnail, it sets the image on the same views and posts again under the same
     * ID, replacing the first post.
     */
    public synchronized void updateNotification(AksBaseBook shownBook) {

        if(shownBook == null){
            return;
        }

        Intent in = new Intent(this, MainActivity.class);
        in.putExtra("AK_WELCOM",true);
        PendingIntent clickIntent;

        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            clickIntent = PendingIntent.getActivity(this, NONE, in, PendingIntent.FLAG_IMMUTABLE);
        }else{
            clickIntent = PendingIntent.getActivity(this, NONE, in, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String notifyChapter = shownBook.getCurrChaName();
        String notifyTitle = shownBook.title;
        String remainingText =  formatRemaining();

        notifyChapter = ToolSpoken.spokenUp(notifyChapter);
        // The final local lets the Glide callback reach this exact RemoteViews even if a later
        // call replaces the field.
        final RemoteViews views = remoteViews = new RemoteViews(getPackageName(), R.layout.ak_say_head);
        remoteViews.setTextViewText(R.id.akSetName, notifyTitle);
        remoteViews.setTextViewText(R.id.akSayPram, notifyChapter);
        remoteViews.setTextViewText(R.id.akSayDate, remainingText);
        // While paused the button shows the play icon, and while speaking it shows the pause icon.
        remoteViews.setImageViewResource(R.id.pause, paused ? R.mipmap.ic_say_sm_play : R.mipmap.ic_not_say_pause);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "sayerch")
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(null)
                .setVibrate(null)
                .setContentIntent(clickIntent);

        builder.setCustomBigContentView(remoteViews);

        Intent pauseIntent = new Intent("sayer_ak_no_pause");
        // The request code and the extra value 101 must match the check in Receiver.onReceive.
        pauseIntent.putExtra("sayer_ak_click", 101);
        PendingIntent pausePendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pausePendingIntent = PendingIntent.getBroadcast(this, 101, pauseIntent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            pausePendingIntent = PendingIntent.getBroadcast(this, 101, pauseIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Loads the thumbnail at 42x48 dp, center-cropped with 4 dp rounded corners.
        Glide.with(this).asBitmap().override(BarDetail.dp2Px(42), BarDetail.dp2Px(48))
                .transform(new CenterCrop(), new RoundedCorners(BarDetail.dp2Px(4)))
                .placeholder(R.mipmap.ic_aksee_defa)
                .load(shownBook.thumbnail).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        views.setImageViewBitmap(R.id.trueSayPic, resource);
                        SayerService.this.startForeground(138, builder.build());
                    }
                });


        // Set before the first startForeground so that post already has a working button; the
        // later Glide repost reuses the same views.
        remoteViews.setOnClickPendingIntent(R.id.pause, pausePendingIntent);
        this.startForeground(138, builder.build());


    }

    /**
     * Formats the remaining time as mm:ss. For example, with timerDuration 125000 and elapsed 5000
     * the remainder is 120000, which gives 2 minutes ("02") and 0 seconds ("00"), so "02:00".
     * Minutes above 99 print in full.
     */
    public String formatRemaining() {
        String formattedTime = "";
        if (timerDuration.longValue() != -1L) {
            long remainingMillis = timerDuration - elapsed;
            long minutes = remainingMillis / 1000 / 60;
            String minutesText = String.valueOf(minutes);
            if (minutes < 10) {
                minutesText = "0" + minutesText;
            }
            long seconds = remainingMillis / 1000 % 60;
            String secondsText = String.valueOf(seconds);
            if (seconds < 10) {
                secondsText = "0" + secondsText;
            }

            formattedTime = minutesText + ":" + secondsText;
        }
        return formattedTime;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start intents.
        return null;
    }

    public Receiver receiver;

    /**
     * From API 26 a service started with startForegroundService must call startForeground soon
     * after, so a generic notification is posted at once and replaced later by updateNotification.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new NotificationCompat.Builder(this, "sayerch")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setOngoing(false)
                    .setContentTitle(getString(R.string.begin_say))
                    .setContentText(getString(R.string.begin_say))
                    .build();
            this.startForeground(138, notification);
        }

        // Registers only once, for the pause action that the notification button broadcasts.
        if (receiver == null) {
            receiver = new Receiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("sayer_ak_no_pause");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(this.receiver, filter, Context.RECEIVER_EXPORTED);
            }else{
                registerReceiver(this.receiver, filter);
            }

        }


    }

    @Override
    public void onDestroy() {
        // The sleep timer ends with the service; the foreground notification is removed and all of
        // this app's notifications are cancelled before the receiver is unregistered.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        this.stopForeground(true);
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        if(notificationManager != null) {
            notificationManager.cancelAll();
        }

        if (receiver != null) {
            this.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();

    }

    /**
     * A null intent goes straight to super, and a null action stops the service. Any exception
     * inside a command is caught so that one bad command does not end the service.
     */
    @Override
    public int onStartCommand(Intent commandIntent, int flags, int startId) {

        if(commandIntent == null) {
            return super.onStartCommand(commandIntent, flags, startId);
        }

        try {
            String commandAction = commandIntent.getAction();
            if(commandAction == null) {
                this.stopSelf();
                return super.onStartCommand(commandIntent, flags, startId);
            }

            if(TtsSpeaker.ttsReady){
                speaker = TtsSpeaker.getInstance(this);
            }

            switch (commandAction){
                case "sayer_ak_open":

                    AksBaseBook sayBook = commandIntent.getParcelableExtra("aksayer_para_bos");
                    // The command is ignored and book stays as it was unless both a book extra is
                    // present and TTS is ready.
                    if(sayBook != null && TtsSpeaker.ttsReady) {
                        book = sayBook;
                        updateNotification(book);
                        speaker = TtsSpeaker.getInstance(SayerService.this);
                        // The speaker reports progress and errors through this service.
                        speaker.host = new ServiceCallback(SayerService.this);
                        // Speaking runs off the main thread through Threader.runInBackground so
                        // onStartCommand returns quickly.
                        Threader.runInBackground(() -> {
                            speaker.speak();
                        });
                    }
                    break;

                case "sayer_ak_reset":

                    if(speaker != null)
                        speaker.speak();
                    else
                        this.stopSelf();
                    break;
                case "sayer_ak_update":

                    // Without a speaker, this only fetches the instance. With one, it stops
                    // current synthesis and plays again in the background.
                    if(speaker == null){
                        speaker = TtsSpeaker.getInstance(this);
                    }else{

                        if (speaker.synthesizer != null)
                            speaker.synthesizer.stop();

                        TtsSpeaker.playing = true;
                        Threader.runInBackground(() -> {
                            speaker.play();
                        });

                    }
                    sendBroadcast(new Intent("sayer_ak_dopause"));

                    if(speaker != null){
                        // playing was just set to true when there is a speaker, so this normally
                        // clears paused.
                        paused = !TtsSpeaker.playing;
                    }
                    updateNotification(book);
                    break;
                case "sayer_ak_update_chapter":
                    AksBaseBook chapterBook = commandIntent.getParcelableExtra("aksayer_para_bos");
                    // book is replaced even when the extra is missing; updateNotification then
                    // returns early for the null book.
                    book = chapterBook;
                    this.updateNotification(chapterBook);
                    break;

                case "sayer_ak_endload":
                // Both loading actions only relay a loaddone broadcast.
                case "sayer_ak_endload_inpop":
                    sendBroadcast(new Intent("sayer_ak_loaddone"));
                    break;

                case "sayer_ak_pause":
                    // A missing extra reads as false, which resumes speech.
                    boolean pauseWanted = commandIntent.getBooleanExtra("aksayer_para_pa",false);
                    this.setPaused(pauseWanted);
                    break;

                case "sayer_ak_speed":
                    // Plays again in the background without stopping the synthesizer first, unlike
                    // the update case.
                    if(speaker != null){
                        TtsSpeaker.playing = true;
                        Threader.runInBackground(()->{
                            speaker.play();
                        });
                    }
                    sendBroadcast(new Intent("sayer_ak_dopause"));
                    if(speaker != null){
                        paused = !TtsSpeaker.playing;
                    }
                    updateNotification(book);
                    break;

                case "sayer_ak_timer":
                    // A missing extra reads as -1, which cancels the timer.
                    Long timerMillis = commandIntent.getLongExtra("aksayer_para_set",-1L);
                    this.applyTimer(timerMillis);
                    break;

                case "sayer_ak_resettime":
                    // Clears the timer before stopping speech and the service.
                    applyTimer(-1L);

                    if (speaker != null) {
                        speaker.stop();
                    }
                    sendBroadcast(new Intent("sayer_ak_exit"));
                    this.stopSelf();
                    break;

                case "sayer_ak_quit":
                    if (speaker != null) {
                        speaker.stop();
                    }
                    sendBroadcast(new Intent("sayer_ak_exit"));
                    this.stopSelf();

                    break;
                case "sayer_ak_once_more":
                    // Starts speaking again only if a speaker exists; otherwise the command does
                    // nothing.
                    if (speaker != null) {
                        speaker.speak();
                    }
                    break;

                default:
                    break;

            }


        } catch (Exception ignored){
        }

        return super.onStartCommand(commandIntent, flags, startId);
    }

    // Toggles pause/resume when the notification's pause button is tapped
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("sayer_ak_no_pause".equals(intent.getAction()) && intent.getIntExtra("sayer_ak_click", 0) == 101) {
                // paused ^= true flips the field and passes the new value, so the field changes
                // even when setPaused returns early for a null speaker. The following
                // updateNotification then still shows the new icon.
                setPaused(paused ^= true);
                updateNotification(book);
            }
        }
    }

}
