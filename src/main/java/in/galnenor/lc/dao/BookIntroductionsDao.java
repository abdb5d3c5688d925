/*
 * Declares writes and reads for book introduction rows: bulk or single insert, an update of one
 * book's texts by book id, per-book and full listings, and the latest DateCreated.
 */
package in.galnenor.lc.dao;

import in.galnenor.lc.model.BookIntroductions;

import java.util.List;

public interface BookIntroductionsDao {
    long[] insertBI(List<BookIntroductions> bookIntrosList);

    long insertBI(BookIntroductions bookIntro);

    /**
     * The parameters follow the SET order of the update, with bookId last as the filter; the
     * result is the number of rows changed.
     */
    int updateBI(String introMD, String introH, String lftMD, String lftH,
                 String dateCreated, int status, int bookId);

    List<BookIntroductions> getSelectedBookIntros(int bookId);

    String getBIUpdatedDate();

    List<BookIntroductions> getBookIntros();
}
