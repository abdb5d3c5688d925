/*
 * Binds each verse row to its verse text rendered as Markdown and, when the host activity asks for
 * it, to commentary and life-for-today notes. A link in the verse text opens a Strong's
 * concordance dialog, looked up at once on the calling thread. A link in the notes starts a
 * background task, and its callback returns here to open a CommentaryDialogFragment. The context
 * must be an AppCompatActivity that implements OnShowLC for note links and dialogs to work. The
 * isFootnote flag is shared by all rows and travels from the link click through the task callback
 * into the dialog.
 */
package in.galnenor.lc.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import in.galnenor.lc.R;
import in.galnenor.lc.dao.CommentsDao;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.interfaces.OnShowLC;
import in.galnenor.lc.model.Book;
import in.galnenor.lc.model.BookChapterVerses;
import in.galnenor.lc.model.Comments;
import in.galnenor.lc.model.Concordances;
import in.galnenor.lc.model.Verse;
import in.galnenor.lc.tasks.GetDialogCommentsTask;
import in.galnenor.lc.tasks.GetDialogVersesTask;
import in.galnenor.lc.utils.DownloadStatus;
import in.galnenor.lc.views.CommentaryDialogFragment;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.LinkResolver;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.SpanFactory;

import java.util.List;

import org.commonmark.node.Link;

import ru.noties.markwon.SpannableConfiguration;

/**
 * Implements both task callbacks because the link lambdas in onBindViewHolder pass this adapter to
 * the tasks as their listener.
 */
public class VerseAdapter extends RecyclerView.Adapter<VerseHolder> implements
        GetDialogVersesTask.OnDialogVerseReceived, GetDialogCommentsTask.OnDialogCommentsReceived {

    public static final String TAG = "BibleViewHolder";
    private final Context mContext;
    private final List<CommentsDao.JoinVerseWithComments> mList;
    int bookchapterVerseId;
    private final String bookChapter;
    /**
     * Size in sp, applied to the verse number, verse text and both note views on every bind.
     */
    private int textSize;
    private final LCDatabase lcDatabase;

    /**
     * Shared by all rows and set by the last tapped commentary or life-for-today link. Each
     * task's callback sets it again for its own result before showDialogBox reads it.
     */
    private boolean isFootnote = false;
    /**
     * The list is kept by reference, so changes the caller makes to it appear only after a notify
     * call.
     */
    public VerseAdapter(Context mContext, List<CommentsDao.JoinVerseWithComments> item,
                        int textSize, String bookChaper, String bookName,
                        LCDatabase lcDatabase) {
        this.mContext = mContext;
        mList = item;
        this.textSize = textSize;
        this.bookChapter = bookChaper;
        this.lcDatabase = lcDatabase;
    }


    /**
     * Rebinds every row so each visible TextView picks up the new size.
     */
    public void setTextSizes(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @Override
    public VerseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_list_row_bible, parent, false);
        return new VerseHolder(v);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onBindViewHolder(VerseHolder holder, int position) {

        CommentsDao.JoinVerseWithComments comments = mList.get(position);
        // For example, bookChapter "John 3" and verse 16 give the label "John 3:16".
        String verseNo = bookChapter + ":" + comments.getVerseNo();
        holder.tvVerseNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        holder.tvVerseNo.setText(verseNo);

        String verseText = comments.getVerseText();
        String commentNotes = comments.getCommentNotesMarkDown();
        String lifeForToday = comments.getLifeForTodayMarkDown();

        Log.d("BookChapterId", String.valueOf(bookchapterVerseId));
        // The plain text shows only until markwon.setMarkdown below replaces it with the rendered
        // Markdown.
        holder.tvVerseText.setText(verseText);

        // Built anew on every bind. Every link in the verse text is treated as a Strong's number
        // and goes straight to showStrongsNumber, which queries the database on the UI thread.
        AbstractMarkwonPlugin configureUnderlineSpan = new AbstractMarkwonPlugin() {
            @Override
            public void configureConfiguration(MarkwonConfiguration.Builder builder) {
                builder.linkResolver(new LinkResolver() {
                    @Override
                    public void resolve(View view, String link) {
                        String isStrongsNumber = link;
                        showStrongsNumber(mContext, isStrongsNumber);
                    }
                });

                super.configureConfiguration(builder);
            }

            @Override
            public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
                // Wraps the existing Link span factory so that each link gets a
                // RemoveUnderlineSpan along with its usual spans. If no factory is registered,
                // links keep their default look.
                SpanFactory previousFactory = builder.getFactory(Link.class);
                if (previousFactory != null) {
                    builder.setFactory(Link.class, (configuration, props) -> new Object[]{
                            new RemoveUnderlineSpan(),
                            previousFactory.getSpans(configuration, props)
                    });
                }

                super.configureSpansFactory(builder);
            }
        };

        // A new Markwon instance is built for each bound row.
        Markwon markwon = Markwon.builder(mContext)
                .usePlugin(configureUnderlineSpan)
                .build();

        markwon.setMarkdown(holder.tvVerseText, verseText);
        holder.tvVerseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // If the context is not an OnShowLC, no note visibilities are touched, so a recycled
        // holder keeps whatever the previous row set.
        if (mContext instanceof OnShowLC) {
            if (((OnShowLC) mContext).isShowLC()) {
                // Both flags use 1 for null or empty text and 0 for text present.
                int commentsEmpty;
                int lftEmpty;
                if (commentNotes == null || commentNotes.isEmpty()) {
                    commentsEmpty = 1;
                } else {
                    commentsEmpty = 0;
                }
                if (lifeForToday == null || lifeForToday.isEmpty()) {
                    lftEmpty = 1;
                } else {
                    lftEmpty = 0;
                }

                // When both notes are empty, the whole notes container is hidden.
                if (lftEmpty == 1 && commentsEmpty == 1) {
                    holder.linLayComments.setVisibility(View.GONE);
                } else {
                    if (commentsEmpty == 0) {
                        holder.linLayComments.setVisibility(View.VISIBLE);
                        // linLayLiving follows only the commentary text. The outer container is
                        // shown by whichever section has text.
                        holder.linLayLiving.setVisibility(View.VISIBLE);
                        // The raw Markdown shows only until the setMarkdown call below renders it.
                        holder.tvComments.setText(commentNotes);

                        // Links starting with "@@" point to commentary footnotes, others to verses
                        SpannableConfiguration configuration = SpannableConfiguration.builder(mContext)
                                .linkResolver((view, link) -> {
                                    String isStrongsNumber = link;
                                    ((OnShowLC) mContext).showProgress(true);
                                    // A "@@" prefix marks a commentary footnote and goes to
                                    // GetDialogCommentsTask. Any other link is a verse reference.
                                    if (isStrongsNumber.startsWith("@@")) {
                                        isFootnote = true;
                                        new GetDialogCommentsTask(this, lcDatabase).execute(isStrongsNumber);
                                    } else {
                                        isFootnote = false;
                                        new GetDialogVersesTask(this, lcDatabase).execute(isStrongsNumber);
                                    }
                                })
                                .build();
                        // Renders with the older ru.noties Markwon API, whose configuration
                        // carries the link resolver above.
                        ru.noties.markwon.Markwon.setMarkdown(holder.tvComments, configuration, commentNotes);
                        holder.tvComments.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                    } else if (commentsEmpty == 1) {
                        holder.linLayLiving.setVisibility(View.GONE);
                    }

                    // Checked separately from the commentary branch. For example, empty comments
                    // with life-for-today text give linLayLiving GONE while linLayComments and
                    // linLayLFT are VISIBLE.
                    if (lftEmpty == 0) {
                        holder.linLayComments.setVisibility(View.VISIBLE);
                        holder.linLayLFT.setVisibility(View.VISIBLE);
                        holder.tvLFTNotes.setText(lifeForToday);

                        // Routes links the same way as the commentary resolver: "@@" links go to
                        // the comments task and all others to the verse task.
                        SpannableConfiguration configuration = SpannableConfiguration.builder(holder.tvLFTNotes.getContext())
                                .linkResolver((view, link) -> {
                                    String isStrongsNumber = link;
                                    if (isStrongsNumber.startsWith("@@")) {
                                        isFootnote = true;
                                        new GetDialogCommentsTask(this, lcDatabase).execute(isStrongsNumber);
                                    } else {
                                        isFootnote = false;
                                        new GetDialogVersesTask(this, lcDatabase).execute(isStrongsNumber);
                                    }

                                })
                                .build();
                        ru.noties.markwon.Markwon.setMarkdown(holder.tvLFTNotes, configuration, lifeForToday);
                        holder.tvLFTNotes.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                    } else if (lftEmpty == 1) {
                        holder.linLayLFT.setVisibility(View.GONE);
                    }
                }
            } else {
                // With LC display switched off, the whole notes section is hidden whatever the row
                // holds.
                holder.linLayComments.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private String[] getFootnote(String isCommentaryNumber) {
        String[] foot = new String[2];
        isCommentaryNumber = isCommentaryNumber.replace("@@", "");
        String[] forcast = isCommentaryNumber.split(":");
        String[] listToShow;
        String bookName;
        int startVerse;
        int endVerse;
        int chapterNumber;
        List<Comments> comments;
        List<BookChapterVerses> bookChapterVerses;
        bookName = forcast[0].trim();
        chapterNumber = Integer.parseInt(forcast[1]);
        String verseNumber = forcast[2].trim();
        int bookId = 0;
        int bcvId = 0;
        foot[0] = bookName + " " + chapterNumber + ":" + verseNumber;
        foot[1] = "";


        // An unknown book leaves bookId at 0, which is still passed to the verse lookup.
        Book book = lcDatabase.getBookDao().getBook(bookName);
        if (book != null) {
            bookId = book.getId();
        }

        if (verseNumber.contains("-")) {
            listToShow = verseNumber.split("-");
            startVerse = Integer.parseInt(listToShow[0]);
            endVerse = Integer.parseInt(listToShow[1]);

            for (int i = startVerse; i <= endVerse; i++) {

                // Reset for each verse so that a missing row does not reuse the previous verse's
                // id.
                bcvId = 0;
                bookChapterVerses = lcDatabase.getBookChapterVersesDao().getBookChapterVerses(i, chapterNumber, bookId);
                if (!bookChapterVerses.isEmpty()) {
                    bcvId = bookChapterVerses.get(0).getId();
                }
                // Only the comment lookup is guarded. A failure is printed and the loop moves on
                // to the next verse.
                try {
                    comments = lcDatabase.getCommentsDao().getComments(bcvId);
                    if (comments != null && !comments.isEmpty()) {
                        foot[1] += comments.get(0).getNotesMD() + comments.get(0).getLftMD() + "\n";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A single verse number must parse as an integer, or NumberFormatException escapes.
            bookChapterVerses = lcDatabase.getBookChapterVersesDao().getBookChapterVerses(Integer.parseInt(verseNumber), chapterNumber, bookId);
            if (!bookChapterVerses.isEmpty()) {
                bcvId = bookChapterVerses.get(0).getId();
            }

            try {
                comments = lcDatabase.getCommentsDao().getComments(bcvId);
                if (comments != null && !comments.isEmpty()) {
                    foot[1] += comments.get(0).getNotesMD() + comments.get(0).getLftMD() + "\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return foot;
    }

    /**
     * Parses "Book:chapter:verses" into a title and verse text. Underscores become spaces, so
     * "1_John:2:1-2" gives the book "1 John". The array has three slots while isFootnote is set,
     * with the third left null.
     */
    private String[] getVerse(String versenumber) {
        String[] verse;
        if (isFootnote) {
            verse = new String[3];
        } else {
            verse = new String[2];
        }

        if (versenumber.contains("_")) {
            versenumber = versenumber.replace('_', ' ');
        }
        String[] forcast = versenumber.split(":");
        String[] listToShow;
        String bookName = forcast[0].trim();
        int chapterNumber = Integer.parseInt(forcast[1]);
        String verseNumbers = forcast[2].trim();
        int startVerse;
        int endVerse;
        Verse lcc;
        List<BookChapterVerses> bookChapterVerses;
        int bcvId;
        verse[0] = bookName + " " + chapterNumber + ":" + verseNumbers;
        verse[1] = "";

        Book book = lcDatabase.getBookDao().getBook(bookName);
        int book_id = 0;
        if (book != null) {
            book_id = book.getId();
        }

        if (verseNumbers.contains("-")) {
            listToShow = verseNumbers.split("-");
            startVerse = Integer.parseInt(listToShow[0]);
            endVerse = Integer.parseInt(listToShow[1]);
            // In a range, each verse found is prefixed with its number and ends with a newline.
            // Verses with no matching row are skipped without a line.
            for (int i = startVerse; i <= endVerse; i++) {

                bookChapterVerses = lcDatabase.getBookChapterVersesDao().getBookChapterVerses(i, chapterNumber, book_id);
                if (bookChapterVerses != null && !bookChapterVerses.isEmpty()) {
                    bcvId = bookChapterVerses.get(0).getId();
                    try {
                        // A failed or null verse lookup is caught and printed, so that verse is
                        // left out of the text.
                        lcc = lcDatabase.getVersesDao().getVerse(bcvId, 1);
                        verse[1] += i + " " + lcc.getVerseText() + "\n";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {

            bookChapterVerses = lcDatabase.getBookChapterVersesDao().getBookChapterVerses(Integer.parseInt(verseNumbers), chapterNumber, book_id);
            if (bookChapterVerses != null && !bookChapterVerses.isEmpty()) {
                bcvId = bookChapterVerses.get(0).getId();
                try {
                    lcc = lcDatabase.getVersesDao().getVerse(bcvId, 1);
                    // Unlike the range branch, a single verse gets no trailing newline.
                    verse[1] += verseNumbers + " " + lcc.getVerseText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return verse;
    }

    /**
     * Runs on the thread that resolved the link and queries the concordance table directly. The
     * dialog title is the raw link text.
     */
    private void showStrongsNumber(Context context, String isStrongsNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        Concordances concordances;

        String[] con = new String[7];
        concordances = lcDatabase.getConcordancesDao().getConcordances(isStrongsNumber);

        if (concordances != null) {
            con[0] = concordances.getStrongWord();
            con[1] = concordances.getStrongDefinition();
            con[2] = concordances.getOriginal();
            con[3] = concordances.getPhonetic();
            con[4] = concordances.getOrigin();
            con[5] = concordances.getPartOfSpeech();
            con[6] = concordances.getTransliteration();
        }
        // Null, empty or literal "NULL" fields become a single space. A missing concordance entry
        // therefore still shows every label, each with a blank value.
        for (int i = 0; i < 7; i++) {
            if (con[i] == null || con[i].isEmpty() || con[i].contentEquals("NULL")) {
                con[i] = " ";
            }
        }

        builder.setTitle(isStrongsNumber);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogTitleView = inflater.inflate(R.layout.dialog_strongnumbers, null);
        builder.setView(dialogTitleView);
        TextView dialogTextView = dialogTitleView.findViewById(R.id.tvStrongWord);
        String details = "StrongWord: " + con[0]
                + " \n\nStrongDefinition: " + con[1]
                + "\n\nOriginal: " + con[2]
                + "\n\nPhonetic: " + con[3]
                + "\n\nOrigin: " + con[4]
                + "\n\nPartOfSpeech: " + con[5]
                + "\n\nTransliteration: " + con[6];
        dialogTextView.setText(details);
        // The empty listener is enough, because AlertDialog dismisses itself when the button is
        // pressed.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog mDialog = builder.create();

        mDialog.show();
    }

    /**
     * Only an OK status opens the dialog. Any other status only hides the progress.
     */
    @Override
    public void onDialogCommentsReceived(Boolean result, DownloadStatus status, String[] foot) {
        if (status == DownloadStatus.OK) {
            isFootnote = true;
            showDialogBox(foot);
        } else {
            ((OnShowLC) mContext).showProgress(false);
        }
    }

    /**
     * Mirrors the comments callback but clears isFootnote, so the dialog treats the array as verse
     * text.
     */
    @Override
    public void onDialogVerseReceived(Boolean result, DownloadStatus status, String[] verse) {
        if (status == DownloadStatus.OK) {
            isFootnote = false;
            showDialogBox(verse);
        } else {
            ((OnShowLC) mContext).showProgress(false);
        }
    }

    /**
     * Hides the progress indicator first, then hands the array and the current isFootnote value to
     * the dialog. mContext must be an AppCompatActivity for the fragment manager cast to succeed.
     */
    private void showDialogBox(String... verse) {
        ((OnShowLC) mContext).showProgress(false);
        CommentaryDialogFragment commentaryDialogFragment = new CommentaryDialogFragment(mContext, lcDatabase, verse, isFootnote);
        commentaryDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "DISPLAY_DIALOG");
    }

    /**
     * Turns off only the underline on the paint and leaves the rest of the link styling as the
     * other spans set it. Implementing UpdateAppearance marks it as a span that changes how text
     * looks.
     */
    public class RemoveUnderlineSpan extends CharacterStyle implements UpdateAppearance {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setUnderlineText(false);
        }
    }
}
