/*
 * Binds verse rows from a cursor into a RecyclerView. Each row shows a reference label and the
 * verse text rendered as markdown, plus a panel for commentary and life-for-today notes that
 * appears only when the hosting context's isShowLC() returns true. The context is cast to OnShowLC
 * on every bind and to AppCompatActivity when a commentary link is clicked, so it must be both.
 * The sp size set through setTextSizes is applied to every text view at bind time. Commentary
 * links resolve through dbController and open a CommentaryDialogFragment.
 */
package in.galnenor.lc.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import in.galnenor.lc.R;
import in.galnenor.lc.database.DBController;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.interfaces.OnShowLC;
import in.galnenor.lc.model.BibleVerse;
import in.galnenor.lc.views.CommentaryDialogFragment;
import in.galnenor.lc.views.HomeActivity;

import ru.noties.markwon.Markwon;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.spans.LinkSpan;

import timber.log.Timber;

public class CursorVerseAdapter extends CursorRecyclerViewAdapter<CursorVerseAdapter.BibleViewHolder> implements HomeActivity.SwitchListener  {

    private static final String TAG = "CursorVerseAdapter";
    private Cursor mCursor;
    /**
     * Text size in sp for all four text views. It stays 0 until setTextSizes is called, and each
     * bind passes whatever value it holds at that time.
     */
    private int textSize;
    /**
     * Prefix for the verse label, joined to the verse number with a colon, so a value "Gen 1" and
     * verse 5 give "Gen 1:5".
     */
    private String bookChapter;
    private String chapterNo;
    private Context mContext;
    private DBController dbController;

    /**
     * The context is stored and cast on later binds, so it must implement OnShowLC and be an
     * AppCompatActivity for those casts to succeed.
     */
    public CursorVerseAdapter(Context context, Cursor cursor, String bookChapter, int chapterNo, DBController dbController) {
        super(context, cursor);
        mContext = context;
        mCursor = cursor;
        this.bookChapter = bookChapter;
        this.chapterNo = String.valueOf(chapterNo);
        this.dbController = dbController;
    }
    /**
     * notifyDataSetChanged rebinds every visible row, and onBindViewHolder reapplies textSize, so
     * the new size shows at once.
     */
    public void setTextSizes(int textSize) {
        this.textSize = textSize;
        this.notifyDataSetChanged();
    }
    @Override
    public BibleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Timber.d("New View requested");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_bible, parent, false);
        return new BibleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BibleViewHolder viewHolder, Cursor cursor) {
        Timber.d("onBindViewHolder starts");
        if ((cursor != null) && (cursor.getCount() != 0)) {
            BibleVerse bibleVerse = BibleVerse.fromCursor(cursor);
            String tvVerseNo = bookChapter + ":" + bibleVerse.getVerseNo();

            viewHolder.tvVerseNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            viewHolder.tvVerseNo.setText(tvVerseNo);

            String bibleVerseText = bibleVerse.getVerseText();
            String bibleVerseComments = bibleVerse.getCommentsText();
            String lftNotesText = bibleVerse.getLftNotes();

            // This plain text is replaced straight away by the markdown rendering set below.
            viewHolder.tvVerseText.setText(bibleVerseText);
            //Markdown for TextView
            SpannableConfiguration spannableConfiguration = SpannableConfiguration.builder(mContext)
                    .linkResolver(new LinkSpan.Resolver() {
                        @Override
                        public void resolve(View view, String link) {
                        }
                    })
                    .build();

            // The verse text's link resolver has an empty body, so clicking a link in the verse
            // itself does nothing.
            Markwon.setMarkdown(
                    viewHolder.tvVerseText,
                    spannableConfiguration,
                    bibleVerseText);
            // The size is set after rendering, with the same sp value as the reference label.
            viewHolder.tvVerseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

            // The cast is repeated on every bind, so the result follows the host's current setting
            // whenever rows are rebound.
            if (((OnShowLC) mContext).isShowLC()) {
                // Null or empty commentary clears the text, and the panel stays only for a
                // life-for-today note.
                if ((bibleVerseComments != null) && !bibleVerseComments.isEmpty()) {
                    viewHolder.linLayComments.setVisibility(View.VISIBLE);
                    viewHolder.tvComments.setText(bibleVerseComments);

                    //Markdown for TextView
                    SpannableConfiguration spannableConfiguration1 = SpannableConfiguration.builder(mContext)
                            .linkResolver(new LinkSpan.Resolver() {
                                @Override
                                public void resolve(View view, String link) {
                                    System.out.println("The clicked link is:- " + link);

                                    // Links starting with "@@" are looked up as footnotes, and
                                    // every other link as a verse reference. Either result is
                                    // shown as heading and text.
                                    String[] dialogData;
                                    if (link.startsWith("@@")) {
                                        System.out.println("@@Footnote!");
                                        dialogData = dbController.getFootnote(link);
                                    } else {
                                        System.out.println("@@BibleVerse!");
                                        dialogData = dbController.getVerse(link);
                                    }
                                    // The lookup result is passed straight to the dialog. The
                                    // context is cast to AppCompatActivity only here, to reach its
                                    // support fragment manager.
                                    new CommentaryDialogFragment(mContext, LCDatabase.getInstance(mContext), dialogData, false)
                                            .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "DISPLAY_DIALOG");
                                }
                            })
                            .build();

                    Markwon.setMarkdown(
                            viewHolder.tvComments,
                            spannableConfiguration1,
                            bibleVerseComments);
                    viewHolder.tvComments.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                } else {
                    viewHolder.tvComments.setText("");
                    viewHolder.linLayComments.setVisibility((lftNotesText != null) && !lftNotesText.isEmpty() ? View.VISIBLE : View.GONE);
                }
                // Notes are rendered on their own, whether or not commentary is present, so the
                // panel can hold either one or both.
                if ((lftNotesText != null) && !lftNotesText.isEmpty()) {
                    viewHolder.tvLFTNotes.setText(lftNotesText);
                    //Markdown for TextView
                    SpannableConfiguration spannableConfiguration1 = SpannableConfiguration.builder(viewHolder.tvLFTNotes.getContext())
                            .linkResolver(new LinkSpan.Resolver() {
                                @Override
                                public void resolve(View view, String link) {

                                }
                            })
                            .build();

                    Markwon.setMarkdown(
                            viewHolder.tvLFTNotes,
                            spannableConfiguration1,
                            lftNotesText);
                    viewHolder.tvLFTNotes.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                } else {
                    // Clearing matters because holders are recycled, and a row without notes would
                    // otherwise show the previous verse's note.
                    viewHolder.tvLFTNotes.setText("");
                }

            } else {
                // Only the panel is hidden; the commentary and notes text from an earlier bind
                // stay in the hidden views until the next bind with the panel shown.
                viewHolder.linLayComments.setVisibility(View.GONE);
            }
        }
        Log.d(TAG, "onBindViewHolder: linLayComments.getVisibility() : " + viewHolder.linLayComments.getVisibility());
    }

    /**
     * Looks up the five child views once per inflated row, so binds reuse them without searching
     * the layout again.
     */
    class BibleViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "BibleViewHolder";
        TextView tvVerseNo = null;
        TextView tvVerseText = null;
        TextView tvComments = null;
        TextView tvLFTNotes = null;
        LinearLayout linLayComments = null;

        BibleViewHolder(View itemView) {
            super(itemView);
            this.tvVerseNo = (TextView) itemView.findViewById(R.id.tvVerseNo);
            this.tvVerseText = (TextView) itemView.findViewById(R.id.tvVerseText);
            this.tvComments = (TextView) itemView.findViewById(R.id.tvComments);
            this.tvLFTNotes = (TextView) itemView.findViewById(R.id.tvLFTNotes);
            this.linLayComments = (LinearLayout) itemView.findViewById(R.id.linLayComments);
        }
    }

    /**
     * Switch changes are ignored here; rows pick up the show-commentary setting only when they are
     * rebound.
     */
    @Override
    public void onSwitchToggle(boolean isChecked) {
    }
}
