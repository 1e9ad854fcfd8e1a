package com.dravenex.kindle.ui.lord;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.d_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.browser.trusted.i_2;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import airs.AirsPresenter;
import airs.AirsView;

import base.Presenter;

import bus.EventHub;
import bus.HandlerMethod;
import bus.HandlerMethodFinder;
import bus.HandlerSubscription;
import bus.SubscribeEvent;

import butterknife.BindView;
import butterknife.OnClick;

import callbacks.AirsListener;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.mylabor.WindowLocater;
import com.dravenex.kindle.mylabor.bus.AkSelfUp;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.reader.readpdf.EncodeMd;
import com.dravenex.kindle.reader.readpdf.StreamUtil;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.tablesurface.adapter.AirsSquireAdapter;
import com.dravenex.kindle.ui.base.AkFragmentImpl;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import app.listeners.ActionClickListener;
import app.listeners.MixedActionClickListener;
import app.listeners.ReminberClickListener;
import app.listeners.XunBangClickListener;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import popup.PopupTouchInterceptor;
import popup.SwitchTypeClickListener;

import presenters.AirsPresenterImpl;

import app.kindle.reader.StoragePaths;

import app.dialog.ConfirmDialog;
import widgets.RetryAction;

/**
 * Home shelf screen. It shows the saved books as a list or a grid, imports files chosen by the
 * user, and subscribes itself to the event hub by hand.
 */
public class AirsFragment extends AkFragmentImpl implements AirsView, AirsListener, SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_CODE = 0;
    public int importedCount = 0;
    @BindView(R.id.airsList)
    RecyclerView airsList;
    @BindView(R.id.toastTitle)
    TextView toastTitle;
    @BindView(R.id.akAirsMore)
    View akAirsMore;
    @BindView(R.id.homeToast)
    View homeToast;
    @BindView(R.id.akCircles)
    AkCircle akCircles;
    @BindView(R.id.homeAkSrl)
    SwipeRefreshLayout homeAkSrl;

    /**
     * Both adapters always receive the same books; updateLayoutManager decides which of the two is
     * attached.
     */
    public AirsAdapter airsAdapter;
    public AirsSquireAdapter squireAdapter;

    public static void reload(AirsFragment fragment) {
        fragment.akCircles.showLoading();
        ((AirsPresenter) fragment.presenter).loadBooks();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_airs;
    }

    @Override
    public final Presenter createPresenter() {
        return new AirsPresenterImpl();
    }

    @Override
    public final void initData() {
        ((AirsPresenter) this.presenter).loadBooks();
    }

    @Override
    public final void showBooks(List<AksBaseBook> books) {
        this.homeAkSrl.setRefreshing(false);
        this.akCircles.showContent();
        // A null result is treated as an empty shelf, so both adapters always get a non-null list.
        if (books == null) {
            books = new ArrayList<>();
        }
        // The adapter and layout are picked again on every load, so a switch made in the popup
        // takes effect on the next refresh.
        updateLayoutManager();
        AirsAdapter airsAdapter = this.airsAdapter;
        airsAdapter.books = books;
        airsAdapter.notifyDataSetChanged();
        AirsSquireAdapter squireAdapter = this.squireAdapter;
        squireAdapter.books = books;
        squireAdapter.notifyDataSetChanged();
        // showContent is called first and then replaced by the empty state when there are no
        // books.
        if (books.isEmpty()) {
            this.akCircles.showEmpty();
        }
    }

    /**
     * getGonggeList true selects the linear list with AirsAdapter; false selects the three-column
     * grid with AirsSquireAdapter. Both managers block vertical scrolling. Failures are ignored.
     */
    public final void updateLayoutManager() {
        try {
            boolean listBlock = AkConf.getGonggeList();
            RecyclerView recyclerView = this.airsList;
            recyclerView.setAdapter(listBlock ? this.airsAdapter : this.squireAdapter);
            LinearLayoutManager recyclerLayoutManager = new NoScrollLinearLayoutManager(getContext());
            GridLayoutManager blockLayoutManager = new NoScrollGridLayoutManager(getContext());
            RecyclerView.LayoutManager layoutManager = listBlock ? recyclerLayoutManager : blockLayoutManager;
            this.airsList.setLayoutManager(layoutManager);
        } catch (Exception ignored) {
        }
    }

    @OnClick({R.id.akAirsMore, R.id.bangXun, R.id.closeToast})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bangXun:
                Context context = getContext();
                // Passes 1 while the fragment is not visible and 0 while it is.
                int activityNo = !visible ? 1 : 0;
                XunActivity.start(activityNo, context);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.akAirsMore:
                try {
                    PopupWindow window;
                    LayoutInflater laf = LayoutInflater.from(akAirsMore.getContext());
                    View view1 = laf.inflate(R.layout.popup_airs_home, null);
                    // The last argument makes the popup focusable, so it takes touches and a tap
                    // outside dismisses it.
                    window = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    int[] location = WindowLocater.locateView(akAirsMore, view1);
                    window.setTouchable(true);
                    window.setTouchInterceptor(new PopupTouchInterceptor());
                    // The gravity value is used as given, with the position computed by
                    // WindowLocater.
                    window.showAtLocation(akAirsMore, 8388661, location[0], location[1]);
                    TextView switchType = view1.findViewById(R.id.switchType);
                    // The label names the layout the user would switch to, not the current one.
                    switchType.setText(AkConf.getGonggeList() ? R.string.check_bolck : R.string.check_biao);
                    switchType.setOnClickListener(new SwitchTypeClickListener(this, switchType, window));
                    view1.findViewById(R.id.editAkSelf).setOnClickListener(new XunBangClickListener(this, window, 1));
                    view1.findViewById(R.id.booksPrevious).setOnClickListener(new MixedActionClickListener(this, window, 5));
                    view1.findViewById(R.id.importThePhone).setOnClickListener(new ReminberClickListener(this, window, 3));
                    TextView home = view1.findViewById(R.id.widgetLauncher);
                    AppWidgetManager appWidgetManager = (AppWidgetManager) getContext().getSystemService(Context.APPWIDGET_SERVICE);
                    int deviceNo = Build.VERSION.SDK_INT;
                    int widgetVisibility;
                    // Pinning app widgets needs API 26 or higher and launcher support, so the
                    // entry is hidden otherwise.
                    if (deviceNo >= 26 && appWidgetManager.isRequestPinAppWidgetSupported()) {
                        widgetVisibility = View.VISIBLE;
                    } else {
                        widgetVisibility = View.GONE;
                    }
                    home.setVisibility(widgetVisibility);
                    home.setOnClickListener(new ActionClickListener(this, appWidgetManager, window, 1));
                } catch (Exception ignored) {
                }
                break;
            case R.id.closeToast:
                homeToast.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void initViews() {
        if (AkConf.getShowHome()) {
            homeToast.setVisibility(View.VISIBLE);
            toastTitle.setText(ToolSpoken.spokenUp(AkConf.getShowHomeValue()));
        } else {
            homeToast.setVisibility(View.GONE);
        }
        homeAkSrl.setOnRefreshListener(this);
        akCircles.setEmptyText(getString(R.string.nobefore_block));
        akCircles.retryListener = new RetryAction(this, 1);
        airsAdapter = new AirsAdapter(this);
        squireAdapter = new AirsSquireAdapter(this);
    }

    @Override
    public final void onRefresh() {
        ((AirsPresenter) this.presenter).loadBooks();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1060 that carries data starts an import on a
        // background thread.
        if (requestCode == 1060 && resultCode == Activity.RESULT_OK && data != null) {
            Threader.other(new i_2(this, data, 2));
        }

    }

    public final void confirmDeleteBook(AksBaseBook book) {
        FragmentActivity activity = getActivity();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.showDetail(R.string.del_name);
        dialog.contentText.setText(R.string.del_content);
        dialog.bindListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onConfirm() {
                AkBookMa.akBookDel(book);
                ((AirsPresenter) AirsFragment.this.presenter).reloadBooks();
            }

            @Override
            public final void onCancel() {
            }
        });
        dialog.show();
    }

    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    public void airsEvent(AkSelfUp event) {
        if (this.presenter != null) {
            ((AirsPresenter) this.presenter).reloadBooks();
        }
    }

    /**
     * Copies a chosen document into SAYPATH_DIR and saves it as a local book. It returns null when
     * the stream is not a FileInputStream, when the API level is below N, or when the file name is
     * unusable.
     */
    public final AksBaseBook importBookFromUri(Uri data) throws IOException {
        ContentResolver resolver = getContext().getContentResolver();
        AksBaseBook book = null;
        InputStream stream = resolver.openInputStream(data);
        if (stream instanceof FileInputStream) {
            FileInputStream fileStream = (FileInputStream) stream;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                DocumentFile file = DocumentFile.fromSingleUri(getContext(), data);
                if (file != null) {
                    String name = file.getName();
                    if (name != null) {
                        // Only the last path segment is kept, so a name such as "a/../b.txt"
                        // becomes "b.txt" and cannot leave the target directory.
                        name = new File(name).getName();
                        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
                            return book;
                        }
                    }
                    FileChannel inChannel = null;
                    FileChannel outChannel = null;
                    String dirPath = StoragePaths.SAYPATH_DIR;
                    File fileDir = new File(dirPath);
                    if (!fileDir.exists()) {
                        fileDir.mkdir();
                    }
                    // If the name is null, the null value is passed on to build the path.
                    File bookFile = new File(d_2.d(dirPath, name));
                    // An existing file of the same name is overwritten by the copy below.
                    if (!bookFile.exists()) {
                        bookFile.createNewFile();
                    }
                    try {
                        outChannel = new FileOutputStream(bookFile).getChannel();
                        inChannel = fileStream.getChannel();
                        // Copies the whole input in a single transferFrom call starting at
                        // position 0. The input channel is not closed in this method.
                        outChannel.transferFrom(inChannel, DEFAULT_CODE, inChannel.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finally {
                        if (outChannel!=null) {
                            try {
                                outChannel.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A book is recorded whenever the target file exists, even when the copy above
                    // failed.
                    if (bookFile.exists()) {
                        book = new AksBaseBook();
                        String bookName = StreamUtil.loafDocTitle(bookFile.getAbsolutePath());
                        String extension = ".txt";
                        // The title helper's result is compared with ".txt" to mark plain-text
                        // books.
                        if (bookName.equalsIgnoreCase(extension)) {
                            book.setIsBookTxt(true);
                        }
                        // The novel id is the MD5 of the absolute path, so importing the same file
                        // name twice gives the same id.
                        book.setNovelId(EncodeMd.INSTANCE.md5(bookFile.getAbsolutePath()));
                        book.setTitle(bookFile.getName().replace(".epub", "").replace(".txt", ""));
                        book.setChapterUrl(bookFile.getAbsolutePath());
                        book.setIsBookNative(true);
                        AkBookMa.akBookColl(book);
                        EventHub.getDefault().post(new AkSelfUp());
                    }

                    // Counts every attempt that reaches this point, including ones that recorded
                    // no book.
                    importedCount++;
                }
            }
        }
        return book;
    }

    /**
     * Registers this fragment with the event hub before super.onCreate. Handler methods are found
     * by reflection and cached for each class.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        EventHub eventHub = EventHub.getDefault();
        boolean androidSdkAvailable;
        try {
            // Android is detected by reflecting on Looper.getMainLooper, so a missing class or
            // method simply means "not Android".
            androidSdkAvailable = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            androidSdkAvailable = false;
        }
        if (androidSdkAvailable) {
            boolean componentsAvailable = false;
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // Touching the class checks that the Android components of the event bus are present
                int componentsMarker = AndroidComponentsImpl.d;
                componentsAvailable = true;
            } catch (ClassNotFoundException e) {
            }
            if (!componentsAvailable) {
                // On Android the bus components class must be present; otherwise this fails with
                // an error instead of subscribing without them.
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }
        Class<?> subscriberClass = getClass();
        ConcurrentHashMap methodCache = HandlerMethodFinder.methodCache;
        List handlerMethods = (List) methodCache.get(subscriberClass);
        if (handlerMethods == null) {
            HandlerMethodFinder.FindState findState = HandlerMethodFinder.prepareFindState();
            findState.clazz = subscriberClass;
            findState.skipSuperClasses = false;
            while (findState.clazz != null) {
                Method[] declaredMethods;
                try {
                    declaredMethods = findState.clazz.getDeclaredMethods();
                } catch (Throwable e) {
                    try {
                        declaredMethods = findState.clazz.getMethods();
                    } catch (LinkageError error) {
                        String message = d_2.d("Could not inspect methods of ".concat(findState.clazz.getName()),
                                ". Please make this class visible to EventBus annotation processor to avoid reflection.");
                        throw new EventBusException(message, error);
                    }
                    findState.skipSuperClasses = true;
                }
                for (Method method : declaredMethods) {
                    int modifiers = method.getModifiers();
                    // public, and neither abstract, static, bridge nor synthetic
                    if ((modifiers & Modifier.PUBLIC) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        if (parameterTypes.length == 1) {
                            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                HashMap anyMethodByEventType = findState.anyMethodByEventType;
                                // The first method for an event type is stored as a Method. On a
                                // second one the slot becomes the FindState, and both are then
                                // checked by signature, so overrides in a subclass win over the
                                // superclass methods.
                                Object existing = anyMethodByEventType.put(eventType, method);
                                boolean added;
                                if (existing == null) {
                                    added = true;
                                } else {
                                    if (existing instanceof Method) {
                                        if (!findState.checkAddWithMethodSignature((Method) existing, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        anyMethodByEventType.put(eventType, findState);
                                    }
                                    added = findState.checkAddWithMethodSignature(method, eventType);
                                }
                                if (added) {
                                    ThreadMode mode = annotation.threadMode();
                                    findState.handlerMethods.add(new HandlerMethod(method, eventType, mode, annotation.priority(), annotation.sticky()));
                                }
                            }
                        }
                    }
                }
                if (findState.skipSuperClasses) {
                    findState.clazz = null;
                    continue;
                }
                // The walk climbs superclasses and stops at platform classes (java, javax,
                // android, androidx), since those never declare handlers.
                String className = (findState.clazz = findState.clazz.getSuperclass()).getName();
                if (!className.startsWith("java.") && !className.startsWith("javax.") && !className.startsWith("android.")
                        && !className.startsWith("androidx.")) {
                    continue;
                }
                findState.clazz = null;
            }
            ArrayList foundMethods = HandlerMethodFinder.getMethodsAndRelease(findState);
            handlerMethods = foundMethods;
            // A subscriber with no handlers is an error; airsEvent makes this class always have
            // one.
            if (foundMethods.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            // Only non-empty results are cached, keyed by the concrete class.
            methodCache.put(subscriberClass, handlerMethods);
        }
        // Subscriptions are added under the hub's lock, the same lock onDestroy uses to remove
        // them.
        synchronized (eventHub) {
            for (HandlerMethod handlerMethod : (List<HandlerMethod>) handlerMethods) {
                eventHub.subscribe(this, handlerMethod);
            }
        }
        super.onCreate(bundle);
    }

    /**
     * Unregisters this fragment from every event type under the hub's lock, which mirrors the
     * registration in onCreate.
     */
    @Override
    public final void onDestroy() {
        EventHub eventHub = EventHub.getDefault();
        synchronized (eventHub) {
            List subscribedTypes = (List) eventHub.typesBySubscriber.get(this);
            if (subscribedTypes != null) {
                for (Class eventType : (List<Class>) subscribedTypes) {
                    List subscriptions = (List) eventHub.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int i = 0; i < size; i++) {
                            HandlerSubscription subscription = (HandlerSubscription) subscriptions.get(i);
                            if (subscription.subscriber == this) {
                                // The subscription is marked inactive before removal, so events
                                // already being delivered can skip it.
                                subscription.active = false;
                                subscriptions.remove(i);
                                // The index and size step back after each removal, so the element
                                // shifted into slot i is not skipped.
                                i--;
                                size--;
                            }
                        }
                    }
                }
                eventHub.typesBySubscriber.remove(this);
            } else {
                eventHub.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }
        super.onDestroy();
    }
}
