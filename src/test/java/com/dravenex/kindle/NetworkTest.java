/*
 * Checks the home shelf against the local test server. One test reads the server's shelf page over
 * HTTP itself, launches the app and waits until both the shelf list and the saved-book store hold
 * that same set of novel ids. The other points the app at a server that was started and then
 * stopped, saves one book locally, and checks that the shelf shows it with its chapter count still
 * zero. Ids are always compared sorted, so list order does not matter; `server`, `launch` and
 * `waitUntil` are inherited.
 */
package com.dravenex.kindle;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.ui.lord.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import novelserver.NovelServer;

import static org.junit.Assert.assertEquals;

/**
 * The presenters' calls go through HttpGlobal, OkHttp and Retrofit to the local server over HTTP;
 * a server that is down reaches the view's error paths.
 */
public class NetworkTest extends AppTest {

    /**
     * Sorts the given list in place and returns that same list, so a caller's list is reordered
     * too.
     */
    private static List<String> sorted(List<String> ids) {
        Collections.sort(ids);
        return ids;
    }

    private static List<String> shelfIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // With no adapter yet this yields an empty list instead of failing, so waitUntil can poll
        // before the shelf is filled; the cast assumes an AirsAdapter.
        if (list.getAdapter() != null) for (AksBaseBook b : ((AirsAdapter) list.getAdapter()).books) ids.add(b.novelId);
        return sorted(ids);
    }

    @Test
    public void homePresenterFillsTheShelfWithTheServersBooks() throws Exception {
        List<String> expected = new ArrayList<>();
        // Page 0 of the shelf is fetched straight from the test server, which gives the expected
        // ids without going through the app.
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + "/novel/shelf?page=0").openStream(),
                StandardCharsets.UTF_8)) {
            for (JsonElement book : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data")) {
                expected.add(book.getAsJsonObject().get("novelId").getAsString());
            }
        }
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.airsList);
        // The wait ends at the first non-empty shelf; the exact comparison follows.
        waitUntil("the server's books", () -> !shelfIds(list).isEmpty());
        assertEquals(sorted(expected), shelfIds(list));
        List<String> saved = new ArrayList<>();
        // The books must also have been stored through AkBookMa, not only shown.
        for (AksBaseBook b : AkBookMa.akBookSaved()) saved.add(b.novelId);
        assertEquals(sorted(expected), sorted(saved));
    }

    @Test
    public void serverDownShowsTheSavedBooksAsTheyAre() throws Exception {
        // The server is started only to get a real base URL and is stopped at once, so the app's
        // requests to it get no answer.
        NovelServer down = NovelServer.start(0);
        AkConf.setShowLink(down.baseUrl());
        down.stop();
        AkConf.setOnceHome(false);
        AksBaseBook book = new AksBaseBook();
        book.novelId = "n1001";
        book.title = "Saved";
        AkBookMa.akBookColl(book);
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.airsList);
        // The update check fails: the view is given the saved books, unchanged.
        waitUntil("the saved books", () -> shelfIds(list).equals(List.of("n1001")));
        // The saved book never had a chapter count set, so zero shows that the failed check left
        // it as it was.
        assertEquals(0, AkBookMa.lookAkBooks("n1001").totalChapterCount);
    }
}
