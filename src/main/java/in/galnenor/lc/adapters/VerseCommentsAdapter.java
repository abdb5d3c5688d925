/*
 * Binds one row per joined verse-and-commentary record: a verse label, the verse text rendered as
 * markdown, and two optional markdown sections (commentary and Life For Today) whose visibility is
 * reset on every bind because holders are recycled. A link in the verse text opens a dialog built
 * from a concordance lookup, while a link in either section shows progress through OnShowLC and
 * starts GetDialogCommentsTask or GetDialogVersesTask. The task answers through this adapter's
 * callbacks, which pass the result to showDialogBox and a CommentaryDialogFragment. A long press
 * on the verse text opens a popup to write or show a note for that row. The context must be a
 * HomeActivity, and the sections, progress and dialogs also need it to be an OnShowLC.
 */
package in.galnenor.lc.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import in.galnenor.lc.model.UserNotes;
import in.galnenor.lc.model.Verse;
import in.galnenor.lc.tasks.GetDialogCommentsTask;
import in.galnenor.lc.tasks.GetDialogVersesTask;
import in.galnenor.lc.utils.DownloadStatus;
import in.galnenor.lc.views.CommentaryDialogFragment;
import in.galnenor.lc.views.HomeActivity;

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
 *
 * Adapter class that will display basic list of verses and comments in a bible book.
 * Links in the comments and Life For Today notes open the referenced verses or footnotes in a dialog.
 */

public class VerseCommentsAdapter extends RecyclerView.Adapter<VerseCommentsHolder> implements GetDialogVersesTask.OnDialogVerseReceived, GetDialogCommentsTask.OnDialogCommentsReceived {


    public static final String TAG = "BibleViewHolder";
    final Context mContext;
    /**
     * Every bind overwrites this with the id of the row just bound, so it is not tied to any one
     * row; click handlers read holder.bcvID, which stays with its own row.
     */
    int bookchapterVerseId;
    HomeActivity homeActivity;
    private Cursor cursor;
    /**
     * Row data read by position in onBindViewHolder; its size is the item count.
     */
    private final List<CommentsDao.JoinVerseWithComments> mList;
    private final String bookChapter;
    private final LCDatabase lcDatabase;
    /**
     * Size in sp applied to the verse label, verse text, headings and both markdown sections on
     * every bind.
     */
    private int textSize;
    private View layoutView;
    /**
     * One flag shared by every row and every link, passed to CommentaryDialogFragment when the
     * dialog opens.
     */
    private boolean isFootnote = false;
    VerseListener verseListener;
    /**
     * Created on the first long press and reused afterwards; each long press gives it a new view
     * and cancel button before a fresh dialog is created.
     */
    private AlertDialog.Builder alertDialogBuilder;
    private ImageButton btTakeNote;
    private  ImageButton btShowNote;
    private VerseCommentsAdapter.HasNotes hasNotes;

    /**
     * Ids of the verses that already have notes, scanned by verseHasNotes to decide whether the
     * edit-note button shows.
     */
    private final int[] noteBookChapterVerseID;

    /**
     * notifyDataSetChanged rebinds every visible row, so the new size reaches rows that are
     * already on screen.
     */
    public void setTextSizes(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }


    /**
     * Null is allowed; both places that call the listener check for null first.
     */
    public void setVerseListener(VerseListener verseListener) {
        this.verseListener = verseListener;
    }


    /**
     * Stores the references it is given without checking them; the list and the notes array are
     * only read later, at bind time.
     */
    public VerseCommentsAdapter(Context context, List<CommentsDao.JoinVerseWithComments> list, int textSize, String bibleBook, String verseNumber,
                                LCDatabase lcDatabase, Cursor cursor, int[] notesBookChapterVerseID) {
        this.mContext = context;
        this.mList = list;
        this.textSize = textSize;
        this.bookChapter = bibleBook;
        this.lcDatabase = lcDatabase;
        this.cursor = cursor;
        this.noteBookChapterVerseID = notesBookChapterVerseID;
    }

    @NonNull
    @Override
    public VerseCommentsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters and attachToRoot is false, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_bible, parent, false);
        // This cast throws ClassCastException when the first holder is created if the context is
        // not a HomeActivity; homeActivity is later used by the take-note button.
        homeActivity = (HomeActivity) mContext;
        return new VerseCommentsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VerseCommentsHolder holder, int position) {
        CommentsDao.JoinVerseWithComments joinVerseWithComments = mList.get(position);
        // The label joins the adapter's book-and-chapter string and the row's verse number with a
        // colon, e.g. "John 3" and 16 give "John 3:16".
        String verseBookAndChapter = bookChapter +":"+joinVerseWithComments.getVerseNo();
        // Text sizes are set on every bind because a recycled holder still carries the size from
        // its previous row.
        holder.tvVerseNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        holder.tvVerseNo.setText(verseBookAndChapter);
        holder.tvLFTHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        holder.tvLCHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        String verseText = joinVerseWithComments.getVerseText();
        String commentsMD = joinVerseWithComments.getCommentNotesMarkDown();
        String lftMD = joinVerseWithComments.getLifeForTodayMarkDown();
        int id = joinVerseWithComments.getId();
        bookchapterVerseId = id;

        Log.d("BookChapterId", String.valueOf(bookchapterVerseId));

        // Copying the id and verse number onto the holder lets the click listeners read the values
        // of the row the holder currently shows, even after the shared field moves on.
        holder.bcvID=bookchapterVerseId;
        holder.verseNo=joinVerseWithComments.getVerseNo();

        holder.tvVerseText.setText(verseText);
        // Both branches are needed because a recycled holder keeps the visibility it had for an
        // earlier row.
        if (verseHasNotes(bookchapterVerseId)) { holder.btEditNote.setVisibility(View.VISIBLE);}
        else{holder.btEditNote.setVisibility(View.INVISIBLE);}

        // Returning true at the end consumes the long press, so it does not go on to become a
        // normal click.
        holder.tvVerseText.setOnLongClickListener(v -> {
            holder.tvVerseText.setHighlightColor(Color.LTGRAY);
            if (alertDialogBuilder == null) {
                alertDialogBuilder = new AlertDialog.Builder(mContext);
            }
            // The cancel button has an empty handler, so pressing it only closes the dialog.
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            LayoutInflater inflater = LayoutInflater.from(v.getRootView().getContext());
            // The root view is passed only for layout parameters; the popup layout is attached by
            // the dialog through setView.
            layoutView = inflater.inflate(R.layout.verse_pop,(ViewGroup) v.getRootView(),false);
            alertDialogBuilder.setView(layoutView);
            btTakeNote = layoutView.findViewById(R.id.bt_take_note);
            btShowNote = layoutView.findViewById(R.id.bt_show_note);
            TextView tagNote = layoutView.findViewById(R.id.tv_take_note);


            // A new dialog is made from the shared builder on each long press, so its buttons are
            // wired to this row's holder.
            AlertDialog dialog = alertDialogBuilder.create();
            dialog.show();
            // A non-null result means a note already exists for this verse, so the label becomes
            // "Edit Note"; the lookup runs on the calling thread.
            if (getUserNotes(holder.bcvID)!=null) tagNote.setText("Edit Note");
            btTakeNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each long click builds a new dialog, so this one is dismissed, not hidden.
                    dialog.dismiss();
                    // The verse number is set on the activity before the notes fragment opens, and
                    // the fragment is keyed by the row's holder.bcvID.
                    homeActivity.setVerseNo(holder.verseNo);
                    String bookName = String.valueOf(holder.tvVerseNo.getText());
                    HomeActivity.NotesDialogFragment notesDialogFragment = HomeActivity.NotesDialogFragment.newInstance(holder.bcvID);
                    notesDialogFragment.show(((HomeActivity) mContext).getSupportFragmentManager(), "DISPLAY_DIALOG");
                }
            });
            // Show-note only closes the popup and forwards the id; nothing happens after that when
            // no listener is set.
            btShowNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (verseListener != null) {
                        // The listener receives the id of the verse that was long-pressed.
                        verseListener.onClick(holder.bcvID);
                    }
                }
            });

            return true;
        });


        // A new Markwon instance is built on every bind; for the verse text a tapped link's
        // destination goes straight to showStrongsNumber as the concordance key.
        Markwon markwon = Markwon.builder(mContext)
                .usePlugin(new AbstractMarkwonPlugin(){
                    @Override
                    public void configureConfiguration(@NonNull MarkwonConfiguration.Builder builder) {
                        builder.linkResolver(new LinkResolver() {
                            @Override
                            public void resolve(View view, String link) {
                                showStrongsNumber(mContext,link);

                            }
                        });
                        super.configureConfiguration(builder);
                    }

                    @Override
                    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                        // The existing link span factory is wrapped so that every link also gets a
                        // RemoveUnderlineSpan; with no existing factory, links keep their default
                        // spans.
                        SpanFactory factory = builder.getFactory(Link.class);
                        if (factory != null) {
                            builder.setFactory(Link.class, (configuration, props) ->
                                    new Object[] { new RemoveUnderlineSpan(), factory.getSpans(configuration, props)});
                        }
                        super.configureSpansFactory(builder);
                    }
                })
                .build();
        // This replaces the plain text set above with the rendered markdown.
        markwon.setMarkdown(holder.tvVerseText,verseText);
        holder.tvVerseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);


        // The commentary and Life For Today sections are only touched when the context implements
        // OnShowLC; otherwise their visibility stays as it was.
        if (mContext instanceof OnShowLC) {
            if (((OnShowLC) mContext).isShowLC()) {
                // Null and an empty string both count as no content.
                boolean noComments = (commentsMD==null || commentsMD.isEmpty());
                boolean noLFT = (lftMD==null || lftMD.isEmpty());
                // With neither section present, the whole comment block is hidden and the bind
                // ends here.
                if (noLFT && noComments){
                    holder.linLayComments.setVisibility(View.GONE);
                    return;
                } else {
                    if (!noComments) {
                        holder.linLayComments.setVisibility(View.VISIBLE);
                        holder.linLayLiving.setVisibility(View.VISIBLE);
                        // The raw markdown is set first and then replaced by the rendered text
                        // from markwon1 below.
                        holder.tvComments.setText(commentsMD);

                        final Markwon markwon1 = Markwon.builder(mContext).usePlugin(new AbstractMarkwonPlugin() {
                            @Override
                            public void configureConfiguration(@NonNull MarkwonConfiguration.Builder builder) {
                                builder.linkResolver(new LinkResolver() {
                                    @Override
                                    public void resolve(View view, String link) {
                                        ((OnShowLC) mContext).showProgress(true);
                                        // A destination starting with "@@" is looked up as a
                                        // footnote through GetDialogCommentsTask, and any other
                                        // destination goes to GetDialogVersesTask. isFootnote is a
                                        // single field shared by every row and link, so each
                                        // task's callback sets it again for its own result before
                                        // showDialogBox reads it.
                                        if (link.startsWith("@@")) {
                                            isFootnote = true;
                                            GetDialogCommentsTask getDialogCommentsTask = new GetDialogCommentsTask(VerseCommentsAdapter.this, lcDatabase);
                                            getDialogCommentsTask.execute(link);
                                        } else {
                                            isFootnote = false;
                                            GetDialogVersesTask getDialogVersesTask = new GetDialogVersesTask(VerseCommentsAdapter.this, lcDatabase);
                                            getDialogVersesTask.execute(link);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                                // get existing span factory for Link, if any
                                final SpanFactory original = builder.getFactory(Link.class);
                                if (original != null) {
                                    builder.setFactory(Link.class, new SpanFactory() {
                                        @Override
                                        public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {

                                            // The link destination picks the colour by the same
                                            // "@@" prefix rule the resolver uses, so footnote
                                            // links show red and verse links show blue.
                                            final String s = CoreProps.LINK_DESTINATION.get(props);
                                            Log.d("DISPLAYING ", s);
                                            ForegroundColorSpan fgCS = null;
                                            try {
                                                if (s.startsWith("@@")) {
                                                    Log.d("DISPLAYING ", s);
                                                    fgCS = new ForegroundColorSpan(mContext.getResources().getColor(R.color.lclinkred));
                                                } else {
                                                    fgCS = new ForegroundColorSpan(mContext.getResources().getColor(R.color.lclinkblue));
                                                }
                                            } catch (Exception e) {
                                                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                Log.d("TAG EXECEPTION", e.getMessage());
                                            }
                                            // The returned array combines the underline remover,
                                            // the colour span and the spans of the wrapped
                                            // factory.
                                            return new Object[] { new RemoveUnderlineSpan(), fgCS,
                                                    original.getSpans(configuration, props)
                                            };
                                        }
                                    });
                                    super.configureSpansFactory(builder);
                                }
                            }
                        }).build();
                        // LinkMovementMethod lets taps on link spans reach the link resolver;
                        // without it the links would not respond.
                        holder.tvComments.setMovementMethod(LinkMovementMethod.getInstance());;
                        markwon1.setMarkdown(holder.tvComments,commentsMD);
                        holder.tvComments.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    } else {
                        if (noComments) {
                            // Hides the commentary block so that a recycled holder does not keep
                            // showing it from an earlier row.
                            holder.linLayLiving.setVisibility(View.GONE);
                        }
                    }

                    if (!noLFT) {

                        // The outer block is made visible here too, because Life For Today text
                        // can be present when there are no comments.
                        holder.linLayComments.setVisibility(View.VISIBLE);
                        holder.linLayLFT.setVisibility(View.VISIBLE);
                        holder.tvLFTNotes.setText(lftMD);
                        // Same resolver and colour rules as the commentary section: "@@" links go
                        // to GetDialogCommentsTask, the rest to GetDialogVersesTask.
                        final Markwon markwon1 = Markwon.builder(mContext).usePlugin(new AbstractMarkwonPlugin() {
                            @Override
                            public void configureConfiguration(@NonNull MarkwonConfiguration.Builder builder) {
                                builder.linkResolver(new LinkResolver() {
                                    @Override
                                    public void resolve(View view, String link) {
                                        ((OnShowLC) mContext).showProgress(true);
                                        if (link.startsWith("@@")) {
                                            isFootnote = true;
                                            GetDialogCommentsTask getDialogCommentsTask = new GetDialogCommentsTask(VerseCommentsAdapter.this, lcDatabase);
                                            getDialogCommentsTask.execute(link);
                                        } else {
                                            isFootnote = false;
                                            GetDialogVersesTask getDialogVersesTask = new GetDialogVersesTask(VerseCommentsAdapter.this, lcDatabase);
                                            getDialogVersesTask.execute(link);
                                        }
                                    }
                                });
                                super.configureConfiguration(builder);
                            }

                            @Override
                            public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                                // get existing span factory for Link, if any
                                final SpanFactory original = builder.getFactory(Link.class);
                                if (original != null) {
                                    builder.setFactory(Link.class, new SpanFactory() {
                                        @Override
                                        public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {

                                            final String s = CoreProps.LINK_DESTINATION.get(props);
                                            Log.d("DISPLAYING ", s);
                                            ForegroundColorSpan fgCS = null;
                                            try {
                                                if (s.startsWith("@@")) {
                                                    Log.d("DISPLAYING ", s);
                                                    fgCS = new ForegroundColorSpan(mContext.getResources().getColor(R.color.lclinkred));
                                                } else {
                                                    fgCS = new ForegroundColorSpan(mContext.getResources().getColor(R.color.lclinkblue));
                                                }
                                            } catch (Exception e) {
                                                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                Log.d("TAG EXECEPTION", e.getMessage());
                                            }
                                            return new Object[] { new RemoveUnderlineSpan(), fgCS,
                                                    original.getSpans(configuration, props)
                                            };
                                        }
                                    });
                                }

                                super.configureSpansFactory(builder);
                            }
                        }).build();
                        // As for the commentary, the movement method is needed for link taps in
                        // this section to reach the resolver.
                        holder.tvLFTNotes.setMovementMethod(LinkMovementMethod.getInstance());;
                        markwon1.setMarkdown(holder.tvLFTNotes,lftMD);
                        holder.tvLFTNotes.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    } else {
                        if (noLFT) {
                            // Hides the Life For Today block so that a recycled holder does not
                            // keep it from an earlier row.
                            holder.linLayLFT.setVisibility(View.GONE);
                        }
                    }
                }

            }else {
                // When OnShowLC reports that comments are switched off, the whole comment block is
                // hidden for this row.
                holder.linLayComments.setVisibility(View.GONE);
            }
        }
        // The listener reads holder.bcvID when tapped, so it reports whichever row the holder
        // shows at that moment.
        holder.btEditNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (verseListener != null){
                   // The listener receives the id of the row that was tapped.
                   verseListener.onClick(holder.bcvID);
               }

            }
        });
    }

    /**
     * Callback used by both the show-note button and the edit-note button, with the verse's
     * book-chapter-verse id.
     */
    public interface VerseListener{
        void onClick(int verseID);
    }

    /**
     * Clears the underline flag on the paint each time the spanned text is drawn, so links show
     * only their colour.
     */
    public static class RemoveUnderlineSpan extends CharacterStyle implements UpdateAppearance {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setUnderlineText(false);
        }
    }
    /**
     * Asks the user-notes DAO for the note stored under this id; the long-press popup treats null
     * as no note.
     */
    private UserNotes getUserNotes(int bookChapterVerseID){
        return lcDatabase.getUserNotesDao().getUserNotes(bookChapterVerseID);
    }

    /**
     * Linear scan of the notes array, e.g. with ids {12, 40} a row with id 40 returns true and one
     * with id 7 returns false; an empty array always gives false.
     */
    private boolean verseHasNotes(int bookchapterVerseId){
        for(int aNoteBookChapterVerseID : noteBookChapterVerseID) {
            if (aNoteBookChapterVerseID == bookchapterVerseId) return true;
        }
        return false;

    }


    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return this.mList.size();
    }

    private String[] getFootnote(String quote){

        String[] verse;
        verse = new String[2];
        String noteCall = quote.replace("@@","");
        String[] notes = noteCall.split(":");
        String book = notes[0].trim();
        int chapter = Integer.parseInt(notes[1]);
        String verseQuery = notes[2].trim();

        String verseTitle = book +" "+ chapter + ":" + verseQuery;
        verse[0] = verseTitle; verse[1]="";

        Book bk = lcDatabase.getBookDao().getBook(book);
        int book_id = 0;
        if (bk!=null) book_id =  bk.getId();
        String verseText="";

        // find if User searched a range?
        if (verseQuery.contains("-")) {
            String[] fromtoVerses = verseQuery.split("-");
             int fromVerse = Integer.parseInt(fromtoVerses[0]);
             int toVerse = Integer.parseInt(fromtoVerses[1]);
            for (int i=fromVerse;i<=toVerse;i++){
                int bookChapterVerseID=0;

                List<BookChapterVerses>  bookChapterVerses=lcDatabase.getBookChapterVersesDao().getBookChapterVerses(i,chapter,book_id);

                if (!bookChapterVerses.isEmpty()) bookChapterVerseID = bookChapterVerses.get(0).getId();
                try {
                    List<Comments> notesMD = lcDatabase.getCommentsDao().getComments(bookChapterVerseID);

                    if (notesMD != null && !notesMD.isEmpty()) {
                        verseText = verse[1];
                        verseText += notesMD.get(0).getNotesMD() + notesMD.get(0).getLftMD()+ "\n";
                        verse[1] = verseText;
                    }
                }catch (Exception e) { e.printStackTrace();}
            }

        } else {
             // only 1 number searched!
             List<BookChapterVerses> bookChapterVerses=lcDatabase.getBookChapterVersesDao().getBookChapterVerses(Integer.parseInt(verseQuery),chapter,book_id);
             int bookChapterVerseID=0;

             if (!bookChapterVerses.isEmpty()) bookChapterVerseID = bookChapterVerses.get(0).getId();
             try {
                 List<Comments> notesMD = lcDatabase.getCommentsDao().getComments(bookChapterVerseID);

                 if (notesMD !=null && !notesMD.isEmpty()) {

                     verse[1] = verse[1]+ notesMD.get(0).getNotesMD() + notesMD.get(0).getLftMD() + "\n";
                 }
             }catch (Exception e) {e.printStackTrace();}
        }
        return verse;
    }


    private String[] getVerse(String quote){
        String [] verse;
        if (isFootnote) {verse = new String[3];}
        else
            verse = new String[2];

        if (quote.contains("_")){quote=quote.replace('_',' ');}
        String[] verses = quote.split(":");
        String book = verses[0].trim();
        int chapter = Integer.parseInt(verses[1]);
        String verseQuery = verses[2].trim();
        String verseTitle = book +" "+ chapter + ":" + verseQuery;
        verse[0] = verseTitle; verse[1]="";
        Book bk = lcDatabase.getBookDao().getBook(book);
        int book_id = 0;
        if (bk!=null) book_id =  bk.getId();
        String verseText="";

        // find if User searched a range?
        if (verseQuery.contains("-")) {
            String[] fromtoVerses = verseQuery.split("-");

            int fromVerse = Integer.parseInt(fromtoVerses[0]);
            int toVerse = Integer.parseInt(fromtoVerses[1]);
            for (int i=fromVerse;i<=toVerse;i++){
                List<BookChapterVerses> bookChapterVerses=lcDatabase.getBookChapterVersesDao().getBookChapterVerses(i,chapter,book_id);
                if (bookChapterVerses!=null && !bookChapterVerses.isEmpty()) {
                    int bookChapterVerseID = bookChapterVerses.get(0).getId();
                    try {
                        Verse verse1 = lcDatabase.getVersesDao().getVerse(bookChapterVerseID, 1);
                        verseText = verse[1];
                        verseText += i + " " + verse1.getVerseText() + "\n";
                        verse[1] = verseText;
                    }catch (Exception e) { e.printStackTrace();}
                }
            }
        }
        else {
            // only 1 number searched!
            List<BookChapterVerses> bookChapterVerses=lcDatabase.getBookChapterVersesDao().getBookChapterVerses(Integer.parseInt(verseQuery),chapter,book_id);

            if (bookChapterVerses!=null && !bookChapterVerses.isEmpty()) {
                int bookChapterVerseID = bookChapterVerses.get(0).getId();
                try {
                    verseText =  verseQuery + " " + lcDatabase.getVersesDao().getVerse(bookChapterVerseID, 1).getVerseText();
                    verse[1] = verseText;
                }catch (Exception e) { e.printStackTrace();}
            }
        }

        return verse;
    }

    /**
     * Looks up the concordance entry stored under the tapped link text and shows its fields in an
     * alert dialog whose title is that same text.
     */
    private void showStrongsNumber(Context context, String strongsNumber){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The seven slots stay null when no entry is found, and the loop below then fills them
        // with blanks.
        String [] references = new String[7];

        Concordances concordances = lcDatabase.getConcordancesDao().getConcordances(strongsNumber);
        if (concordances!=null) {
            references[0] = concordances.getStrongWord();
            references[1] = concordances.getStrongDefinition();
            references[2] = concordances.getOriginal();
            references[3] = concordances.getPhonetic();
            references[4] = concordances.getOrigin();
            references[5] = concordances.getPartOfSpeech();
            references[6] = concordances.getTransliteration();
        }


         // Null, empty or the literal text "NULL" all become a single space, so every label in the
         // dialog still shows, with a blank value.
         for (int i = 0;i<7;i++) {
             if (references[i] == null || references[i].isEmpty() || references[i].contentEquals("NULL")) { references[i] = " "; }
         }
        // Build the AlertDialog and show it
        builder.setTitle(strongsNumber);
        LayoutInflater inflater = LayoutInflater.from(context);


        // No parent is given because the dialog attaches the view through setView.
        View layoutView = inflater.inflate(R.layout.dialog_strongnumbers,null);

        builder.setView(layoutView);
         TextView tvStrongsNumber = layoutView.findViewById(R.id.tvStrongWord);
         // Each field is placed after its label, with a blank line between fields.
         tvStrongsNumber.setText( "StrongWord: "+ references[0] + " \n\nStrongDefinition: "+references[1]+"\n\n"
                 + "Original: "+references[2]+"\n\n"+ "Phonetic: "+references[3]+ "\n\n"+"Origin: "+references[4]+
                 "\n\n"+ "PartOfSpeech: "+references[5] + "\n\n"+"Transliteration: "+references[6]);
        // The OK button has an empty handler, so pressing it only closes the dialog.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only a DownloadStatus.OK result opens the dialog. Any other status only hides the progress.
     */
    @Override
    public void onDialogCommentsReceived(Boolean aBoolean, DownloadStatus status, String[] data) { ;
        // The flag is set again here because another link's resolver may have changed the shared
        // field before this task finished.
        if (status == DownloadStatus.OK){
            isFootnote = true;
            showDialogBox(data);
        } else {
            ((OnShowLC) mContext).showProgress(false);
        }
    }

    public interface HasNotes{
        void onClick(int BcvID);
    }

    /**
     * Only a DownloadStatus.OK result opens the dialog. Any other status only hides the progress.
     */
    @Override
    public void onDialogVerseReceived(Boolean aBoolean, DownloadStatus status, String[] data) {
        // Verse results reset the shared flag to false before the dialog is built from them.
        if (status == DownloadStatus.OK){
            isFootnote = false;
            showDialogBox(data);
        } else {
            ((OnShowLC) mContext).showProgress(false);
        }
    }


    /**
     * Switches progress off after an OK result. It casts mContext to both OnShowLC and AppCompatActivity, and a context that is not both throws
     * ClassCastException.
     */
    private void showDialogBox(String...  dialogData){
        ((OnShowLC) mContext).showProgress(false);
        // The fragment is given the result array and the current isFootnote value, and is shown
        // under the same "DISPLAY_DIALOG" tag as the notes fragment.
        CommentaryDialogFragment commentaryDialogFragment = new CommentaryDialogFragment(
                mContext,lcDatabase,dialogData,isFootnote);
        commentaryDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "DISPLAY_DIALOG");
    }
}
