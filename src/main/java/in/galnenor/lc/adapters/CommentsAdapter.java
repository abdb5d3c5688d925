/*
 * Binds a list of joined verse and comment rows into RecyclerView rows. Each row shows a reference
 * heading and, when the host reports that LC display is on, renders the notes and life-for-today
 * markdown with Markwon, with coloured links that have no underline. Tapping a link shows the
 * host's progress indicator and starts a background comments lookup or verse lookup. That task
 * calls back into onDialogCommentsReceived or onDialogVerseReceived, and both open a
 * CommentaryDialogFragment through showDialogBox. Private helpers split "book:chapter:verse"
 * strings and query LCDatabase for footnote, verse and concordance text.
 */
package in.galnenor.lc.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;

import java.util.List;

import org.commonmark.node.Link;

/**
 * Implements both lookup callbacks, so every task started from a link tap in any row reports back
 * to this one adapter instance.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentHolder>
        implements GetDialogVersesTask.OnDialogVerseReceived, GetDialogCommentsTask.OnDialogCommentsReceived {
    private String bookChapter;
    private String chapterNo;
    private final LCDatabase lcDatabase;
    /**
     * Size in SP applied to the heading and body TextViews on every bind. setTextSizes replaces
     * it.
     */
    private int textSize;
    /**
     * One flag shared by all rows. Each link tap sets it, and each lookup's callback sets it again
     * for its own kind of result, so showDialogBox sees the value that matches that result.
     */
    private boolean isFootnote = true;
    private final Context mContext;
    /**
     * Kept by reference, not copied. getItemCount and onBindViewHolder read it directly, so a
     * caller that changes it must notify the adapter.
     */
    private final List<CommentsDao.JoinwithComments> mList;

    public CommentsAdapter(Context mContext,
                           List<CommentsDao.JoinwithComments> mList,
                           int textSize,
                           String bookChapter,
                           String chapterNo,
                           LCDatabase lcDatabase) {
        this.mContext = mContext;
        this.mList = mList;
        this.textSize = textSize;
        this.bookChapter = bookChapter;
        this.chapterNo = chapterNo;
        this.lcDatabase = lcDatabase;
    }

    /**
     * notifyDataSetChanged rebinds every row, so rows already on screen also pick up the new size,
     * not just rows bound later.
     */
    public void setTextSizes(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself. Passing parent
        // still lets the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_comment, parent, false);
        return new CommentHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        final CommentsDao.JoinwithComments comment = mList.get(position);

        // The heading is built as name, space, chapter, colon, verse. For example, name "Genesis",
        // chapter 1 and verse 3 give "Genesis 1:3".
        String commentVerseNo = comment.getName() + " " + comment.getChapterNo() + ":" + comment.getVerseNo();
        holder.tvVerseNo.setText(commentVerseNo);
        holder.tvVerseNo.setTextSize(Dimension.SP, textSize);
        holder.tvLFTHead.setTextSize(Dimension.SP, textSize);
        holder.tvLCHead.setTextSize(Dimension.SP, textSize);

        String notes = comment.getCommentNotesMarkDown();
        String lft = comment.getLifeForTodayMarkDown();
        // Returning here happens before any visibility is set, so with a host that is not OnShowLC
        // a recycled holder keeps whatever layouts its previous bind showed.
        if (!(mContext instanceof OnShowLC)){
            return;
        }
        if (((OnShowLC) mContext).isShowLC()) {
            // Null and the empty string count as blank. Whitespace-only text counts as content and
            // is rendered.
            boolean blankLFT = lft == null || lft.isEmpty();
            boolean blankNotes = notes == null || notes.isEmpty();

            if (blankLFT && blankNotes) {
                // Hide entire comments layout if both fields are empty
                holder.linLayComments.setVisibility(View.GONE);
            } else {
                // Show/hide notes layout
                if (!blankNotes) {
                    // Visibility is set on every bind because holders are recycled: a row whose
                    // earlier bind hid these layouts must be shown again.
                    holder.linLayComments.setVisibility(View.VISIBLE);
                    holder.linLayLiving.setVisibility(View.VISIBLE);
                    // This plain text is replaced by the rendered markdown a few lines below. Only
                    // the setMarkdown result stays visible.
                    holder.tvComments.setText(notes);
                    // A new Markwon instance is built on each bind. Its plugin captures this
                    // adapter, so link taps in this row reach this adapter's lookups and
                    // callbacks.
                    Markwon markwon = Markwon.builder(mContext)
                            .usePlugin(new AbstractMarkwonPlugin() {
                                @Override
                                public void configureConfiguration(MarkwonConfiguration.Builder builder) {
                                    // The custom resolver replaces Markwon's default link
                                    // handling, so a tap starts a database lookup instead of
                                    // opening the destination as a URL.
                                    builder.linkResolver(new LinkResolver() {
                                        @Override
                                        public void resolve(View view, String link) {
                                            ((OnShowLC) mContext).showProgress(true);
                                            // Destinations starting with "@@" go to the comments
                                            // lookup and all others go to the verse lookup.
                                            if (link.startsWith("@@")) {
                                                isFootnote = true;
                                                new GetDialogCommentsTask(CommentsAdapter.this, lcDatabase).execute(link);
                                            } else {
                                                isFootnote = false;
                                                new GetDialogVersesTask(CommentsAdapter.this, lcDatabase).execute(link);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
                                    // Wraps the existing Link span factory. If there is none, no
                                    // colour or underline spans are added, and the base plugin's
                                    // configureSpansFactory is not reached here.
                                    final SpanFactory factory = builder.getFactory(Link.class);
                                    if (factory != null) {
                                        builder.setFactory(Link.class, new SpanFactory() {
                                            @Nullable
                                            @Override
                                            public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                                ForegroundColorSpan colorSpan = null;
                                                // Chooses the colour by the same "@@" prefix test
                                                // the resolver uses: red for comment links and blue
                                                // for verse links, so colour matches what a tap will
                                                // open.
                                                String link = CoreProps.LINK_DESTINATION.get(props);
                                                Log.d("DISPLAYING ", link);
                                                try {
                                                    if (link.startsWith("@@")) {
                                                        Log.d("DISPLAYING ", link);
                                                        colorSpan = new ForegroundColorSpan(
                                                                mContext.getResources().getColor(R.color.lclinkred));
                                                    } else {
                                                        colorSpan = new ForegroundColorSpan(
                                                                mContext.getResources().getColor(R.color.lclinkblue));
                                                    }
                                                } catch (Exception e) {
                                                    // If reading the colour throws, the message is
                                                    // toasted and colorSpan stays null; it is still
                                                    // placed in the returned array.
                                                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                    Log.d("TAG EXECEPTION", e.getMessage());
                                                }
                                                // Returns three spans for each link: the underline
                                                // remover, the colour, and the original factory's
                                                // spans, which keep the link clickable.
                                                return new Object[]{new RemoveUnderlineSpan(), colorSpan, factory.getSpans(configuration, props)};
                                            }
                                        });
                                        super.configureSpansFactory(builder);
                                    }
                                }
                            })
                            .build();
                    // LinkMovementMethod is what routes taps on link spans to the resolver.
                    // Without it, links render but do nothing.
                    holder.tvComments.setMovementMethod(LinkMovementMethod.getInstance());
                    markwon.setMarkdown(holder.tvComments, notes);
                    holder.tvComments.setTextSize(Dimension.SP, textSize);
                } else if (blankNotes) {
                    // Hides only the notes block. Whether the outer container shows depends on the
                    // life-for-today branch below.
                    holder.linLayLiving.setVisibility(View.GONE);
                }

                // Show/hide LFT layout
                if (!blankLFT) {
                    // Mirrors the notes branch for life-for-today text. Setting the container
                    // visible here keeps it shown when only this field has content.
                    holder.linLayComments.setVisibility(View.VISIBLE);
                    holder.linLayLFT.setVisibility(View.VISIBLE);
                    holder.tvLFTNotes.setText(lft);
                    Markwon markwon = Markwon.builder(mContext)
                            .usePlugin(new AbstractMarkwonPlugin() {
                                @Override
                                public void configureConfiguration(MarkwonConfiguration.Builder builder) {
                                    builder.linkResolver(new LinkResolver() {
                                        @Override
                                        public void resolve(View view, String link) {
                                            ((OnShowLC) mContext).showProgress(true);
                                            if (link.startsWith("@@")) {
                                                isFootnote = true;
                                                new GetDialogCommentsTask(CommentsAdapter.this, lcDatabase).execute(link);
                                            } else {
                                                isFootnote = false;
                                                new GetDialogVersesTask(CommentsAdapter.this, lcDatabase).execute(link);
                                            }
                                        }
                                    });
                                    super.configureConfiguration(builder);
                                }

                                @Override
                                public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
                                    final SpanFactory factory = builder.getFactory(Link.class);
                                    if (factory != null) {
                                        builder.setFactory(Link.class, new SpanFactory() {
                                            @Nullable
                                            @Override
                                            public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                                ForegroundColorSpan colorSpan = null;
                                                String link = CoreProps.LINK_DESTINATION.get(props);
                                                Log.d("DISPLAYING ", link);
                                                try {
                                                    if (link.startsWith("@@")) {
                                                        Log.d("DISPLAYING ", link);
                                                        colorSpan = new ForegroundColorSpan(
                                                                mContext.getResources().getColor(R.color.lclinkred));
                                                    } else {
                                                        colorSpan = new ForegroundColorSpan(
                                                                mContext.getResources().getColor(R.color.lclinkblue));
                                                    }
                                                } catch (Exception e) {
                                                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                    Log.d("TAG EXECEPTION", e.getMessage());
                                                }
                                                return new Object[]{new VerseCommentsAdapter.RemoveUnderlineSpan(), colorSpan, factory.getSpans(configuration, props)};
                                            }
                                        });
                                    }
                                    super.configureSpansFactory(builder);
                                }
                            })
                            .build();
                    holder.tvLFTNotes.setMovementMethod(LinkMovementMethod.getInstance());
                    markwon.setMarkdown(holder.tvLFTNotes, lft);
                    holder.tvLFTNotes.setTextSize(Dimension.SP, textSize);
                } else if (blankLFT) {
                    // With notes present and life-for-today blank, only this inner block is hidden
                    // and the container stays visible.
                    holder.linLayLFT.setVisibility(View.GONE);
                }
            }
        } else {
            // With LC display off, the whole commentary container is hidden regardless of content.
            holder.linLayComments.setVisibility(View.GONE);
        }
    }
    /**
     * As an UpdateAppearance style, it changes only how text is drawn, not layout. It clears the
     * paint's underline flag for the spans it covers.
     */
    public static class RemoveUnderlineSpan extends CharacterStyle
            implements UpdateAppearance {
        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            paint.setUnderlineText(false);
        }
    }
    @Override public int getItemCount() { return mList.size(); }
    private String[] getFootnote(String s) {
        String[] verse = new String[2];
        String[] verses = s.replace("@@", "").split(":");
        String bookName = verses[0].trim();
        final int chapterNo = Integer.parseInt(verses[1]);
        String verseNo = verses[2].trim();
        verse[0] = bookName + " " + chapterNo + ":" + verseNo;
        verse[1] = "";
        int bookNo = 0;
        final Book book = lcDatabase.getBookDao().getBook(bookName);
        if (book != null) {
            bookNo = book.getId();
        }
        // A range runs inclusively, so "16-17" queries verses 16 and 17. Each match appends one
        // line, and an empty range adds nothing.
        if (verseNo.contains("-")) {
            String[] range = verseNo.split("-");
            int start = Integer.parseInt(range[0]);
            int end = Integer.parseInt(range[1]);
            int i=start;
            for (; i <= end; i++) {
                // reset for each verse, so a verse with no entry adds nothing
                int bcvId = 0;
                List<BookChapterVerses> bcvLists = lcDatabase.getBookChapterVersesDao().getBookChapterVerses(i, chapterNo, bookNo);
                if (!bcvLists.isEmpty()) {
                    bcvId = bcvLists.get(0).getId();
                }
                try {
                    // With bcvId 0, the query runs for id 0. Lookup exceptions are printed
                    // and that verse is skipped.
                    List<Comments> versesLists = lcDatabase.getCommentsDao().getComments(bcvId);
                    if(versesLists != null && !versesLists.isEmpty()) {
                        // Only the first comment row for a verse is used: its notes, then its
                        // life-for-today text, then a newline.
                        verse[1] += versesLists.get(0).getNotesMD() + versesLists.get(0).getLftMD() +"\n";
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
        } else {
            // For a single verse, a missing verse id leaves bcvId at 0 and the comments query
            // still runs with it.
            List<BookChapterVerses> bcvLists = lcDatabase.getBookChapterVersesDao().getBookChapterVerses(Integer.parseInt(verseNo), chapterNo, bookNo);
            int bcvId = 0;
            if (!bcvLists.isEmpty()) {
                bcvId = bcvLists.get(0).getId();
            }
            try {
                List<Comments> versesLists = lcDatabase.getCommentsDao().getComments(bcvId);
                if (versesLists != null && !versesLists.isEmpty()) {
                    verse[1] +=  versesLists.get(0).getNotesMD() + versesLists.get(0).getLftMD() + "\n";
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
        return verse;
    }
    /**
     * Returns a three-slot array when isFootnote is set and a two-slot array otherwise; this
     * method fills only the first two slots. Underscores become spaces, so "1_John:2:1" is read as
     * book "1 John", chapter 2, verse 1.
     */
    private String[] getVerse(String s) {
        String[] verse;
        if (isFootnote) {
            verse = new String[3];
        } else {
            verse = new String[2];
        }
        if (s.contains("_")) {
            s = s.replace('_', ' ');
        }
        String[] verses = s.split(":");
        String bookName = verses[0].trim();
        final int chapterNo = Integer.parseInt(verses[1]);
        String verseNo = verses[2].trim();
        verse[0] = bookName + " " + chapterNo + ":" + verseNo;
        verse[1] = "";
        int bookNo = 0;
        final Book book = lcDatabase.getBookDao().getBook(bookName);
        if (book != null) {
            bookNo = book.getId();
        }
        if (verseNo.contains("-")) {
            String[] range = verseNo.split("-");
            int start = Integer.parseInt(range[0]);
            int end = Integer.parseInt(range[1]);
            int i=start;
            // Each verse found appends "number text" and a newline. For "1-2", lines start with "1
            // " and "2 ".
            for (; i <= end; i++) {
                // Reset for each verse, so a missing verse adds nothing here.
                int bcvId = 0;
                List<BookChapterVerses> bcvLists = lcDatabase.getBookChapterVersesDao().getBookChapterVerses(i, chapterNo, bookNo);
                if (bcvLists != null && !bcvLists.isEmpty()) {
                    bcvId = bcvLists.get(0).getId();
                    try {
                        // If no verse comes back, the exception from reading its text is caught
                        // and printed, and that verse is skipped.
                        final Verse versesList = lcDatabase.getVersesDao().getVerse(bcvId, 1);
                        verse[1] += i + " " + versesList.getVerseText() + "\n";
                    } catch (Exception e) { e.printStackTrace(); }
                }
            }
        } else {
            List<BookChapterVerses> bcvLists = lcDatabase.getBookChapterVersesDao().getBookChapterVerses(Integer.parseInt(verseNo), chapterNo, bookNo);
            int bcvId = 0;
            if (bcvLists != null && !bcvLists.isEmpty()) {
                bcvId = bcvLists.get(0).getId();
                try {
                    final Verse versesList = lcDatabase.getVersesDao().getVerse(bcvId, 1);
                    // The single-verse form has no trailing newline, unlike the range form.
                    verse[1] += verseNo + " " + versesList.getVerseText();
                } catch (Exception e) { e.printStackTrace(); }
            }
        }
        return verse;
    }
    private void showStrongsNumber(Context context, String s) {
        AlertDialog.Builder mAlertDialog;
        // The Material alert theme is used only on API 21 and above. Older devices get the
        // builder's default theme.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mAlertDialog = new AlertDialog.Builder(context,android.R.style.Theme_Material_Dialog_Alert);
        }else
        {
            mAlertDialog = new AlertDialog.Builder(context);
        }
        // The seven slots map in order to word, definition, original, phonetic, origin, part of
        // speech and transliteration, matching the labels in the message below.
        String[] details = new String[7];
        final Concordances concordances = lcDatabase.getConcordancesDao().getConcordances(s);
        if (concordances != null) {
            details[0] = concordances.getStrongWord();
            details[1] = concordances.getStrongDefinition();
            details[2] = concordances.getOriginal();
            details[3] = concordances.getPhonetic();
            details[4] = concordances.getOrigin();
            details[5] = concordances.getPartOfSpeech();
            details[6] = concordances.getTransliteration();
        }
        for (int i = 0; i < details.length; i++) {
            // Null, empty and the literal "NULL" all become a single space. If no concordance row
            // is found, every field shows blank instead of "null".
            if (details[i] == null || details[i].isEmpty() || details[i].contentEquals("NULL")) {
                details[i] = " ";
            }
        }
        mAlertDialog.setTitle(s)
                .setMessage("StrongWord: " + details[0] + " \n\nStrongDefinition: "
                        + details[1] + "\n\nOriginal: "
                        + details[2] + "\n\nPhonetic: "
                        + details[3] + "\n\nOrigin: "
                        + details[4] + "\n\nPartOfSpeech: "
                        + details[5] + "\n\nTransliteration: "
                        + details[6])
                .setNegativeButton("OK", (dialogInterface, i) -> {

                })
                .show();
    }
    /**
     * isDual is not read. Any status other than OK only hides the progress indicator, with no
     * message to the user.
     */
    @Override
    public void onDialogCommentsReceived(Boolean isDual, DownloadStatus status, String[] dialogBoxVerses) {
        // Only an OK status opens the dialog. Any other status only hides the progress.
        if (status == DownloadStatus.OK) {
            isFootnote = true;
            showDialogBox(dialogBoxVerses);
        } else {
            ((OnShowLC) mContext).showProgress(false);
        }
    }
    @Override
    public void onDialogVerseReceived(Boolean isDual, DownloadStatus status, String[] dialogBoxVerses) {
        if (status == DownloadStatus.OK) {
            // Resetting the flag here makes the dialog reflect this result's kind, even if another
            // tap changed the flag while the lookup ran.
            isFootnote = false;
            showDialogBox(dialogBoxVerses);
        } else {
            ((OnShowLC) mContext).showProgress(false);
        }
    }
    /**
     * mContext must be an AppCompatActivity that also implements OnShowLC. isFootnote, as the
     * callback set it for this result, is passed to the dialog.
     */
    private void showDialogBox(String... verses) {
        ((OnShowLC)mContext).showProgress(false);
        // The dialog is shown under the tag "DISPLAY_DIALOG" through the activity's support
        // fragment manager.
        CommentaryDialogFragment dialogFragment = new CommentaryDialogFragment(mContext, lcDatabase, verses, isFootnote);
        dialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "DISPLAY_DIALOG");
    }
}
