/*
 * Runnable that shows the R.string.handered_book message through AkSnak.snak when run.
 */
package app.books;

import com.dravenex.kindle.mylabor.AkSnak;
import com.aksglobal.schoolkind.R;

public final class HandedBookToast implements Runnable {
    @Override
    public final void run() {
        AkSnak.snak(R.string.handered_book);
    }
}
