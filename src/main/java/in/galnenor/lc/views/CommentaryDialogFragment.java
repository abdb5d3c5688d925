/*
 * Dialog that shows a quotation and a verse from a three-slot array and, for footnotes, renders
 * the third slot as Markdown with Markwon. Links in that text are resolved here instead of opening
 * a browser: a link starting with "@@" runs GetDialogCommentsTask, and any other link runs
 * GetDialogVersesTask. Their callbacks open another instance of this dialog on top through
 * showDialogBox. The isFootnote field is shared across this chain, set on each link tap and
 * callback and handed to the next dialog, and the host context must implement OnShowLC to show and
 * hide progress.
 */
package in.galnenor.lc.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import in.galnenor.lc.R;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.interfaces.OnShowLC;
import in.galnenor.lc.tasks.GetDialogCommentsTask;
import in.galnenor.lc.tasks.GetDialogVersesTask;
import in.galnenor.lc.utils.DownloadStatus;
import in.galnenor.lc.utils.Utils;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.LinkResolver;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;

import java.util.Objects;

import org.commonmark.node.Link;

public class CommentaryDialogFragment extends DialogFragment
        implements GetDialogVersesTask.OnDialogVerseReceived,
        GetDialogCommentsTask.OnDialogCommentsReceived {


    /**
     * Fragment tag given to every nested dialog, so several open dialogs can share it.
     */
    private static final String DISPLAY_DIALOG = "display_dialog";
    /**
     * Cast to OnShowLC for the progress indicator, so it must be an activity implementing that
     * interface.
     */
    private Context mContext;
    private TextView tvDgComments;
    private TextView tvDgVerse;
    private LCDatabase lcDatabase;
    private boolean isFootnote = false;
    /**
     * Slot 0 is the quotation, slot 1 the verse and slot 2 the comment text; slot 2 is read only
     * when isFootnote is true.
     */
    private String[] titleAndMessage;
    private TextView tvDgCommentsHeader;
    /**
     * Used when the system recreates the dialog; the fields are then null and onCreateView
     * rebuilds them from the arguments.
     */
    public CommentaryDialogFragment() {
    }

    /**
     * Expects at least two entries in titleAndMessage, three when isFootnote is true, and a
     * context that implements OnShowLC.
     */
    public CommentaryDialogFragment(Context mContext, LCDatabase lcDatabase, String[] titleAndMessage, boolean isFootnote) {
        this.mContext = mContext;
        this.lcDatabase = lcDatabase;
        this.titleAndMessage = titleAndMessage;
        this.isFootnote = isFootnote;
        // Kept in the arguments too, which the system hands back when it recreates the dialog.
        Bundle arguments = new Bundle();
        arguments.putStringArray("titleAndMessage", titleAndMessage);
        arguments.putBoolean("isFootnote", isFootnote);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system with the no-argument constructor: the values come back from the
        // arguments, and the context is the new activity.
        if (titleAndMessage == null) {
            mContext = getActivity();
            lcDatabase = LCDatabase.getInstance(mContext);
            titleAndMessage = getArguments().getStringArray("titleAndMessage");
            isFootnote = getArguments().getBoolean("isFootnote");
        }
        View view = inflater.inflate(R.layout.dialog_comments, container, false);

        TextView tvDgQuotation = view.findViewById(R.id.tvDgQuotation);
        tvDgVerse = view.findViewById(R.id.tvDgVerse);
        tvDgComments = view.findViewById(R.id.tvDgComments);
        TextView btDgClose = view.findViewById(R.id.btDgClose);

        // Closes only this dialog; any dialog it was opened from stays beneath.
        btDgClose.setOnClickListener(v -> {
            Dialog dialog = getDialog();
            dialog.dismiss();
        });

        // Both calls use the comments view, so they must follow the findViewById calls above.
        formatDialogHeader(isFootnote);

        setTextSize();

        tvDgQuotation.setText(titleAndMessage[0]);
        tvDgVerse.setText(titleAndMessage[1]);
        // Without a footnote, the comments view keeps whatever the layout gives it.
        if (isFootnote) {
            // Plain text is set first, so that if the Markdown rendering below throws and is
            // swallowed, the raw comment still shows.
            tvDgComments.setText(titleAndMessage[2]);

            Markwon markwon = Markwon.builder(mContext)
                    .usePlugin(new AbstractMarkwonPlugin() {
                        // link resolver which loads the linked comment ("@@" links) or verse
                        // into a new dialog
                        @Override
                        public void configureConfiguration(MarkwonConfiguration.Builder builder) {
                            // Links starting with "@@" load a comment, any other link loads a
                            // verse. Progress is shown here and hidden when the result arrives.
                            builder.linkResolver(new LinkResolver() {
                                // Replaces Markwon's default link handling, so a tap never opens a
                                // browser and always starts one of the two tasks, whose callback
                                // answers on this fragment.
                                @Override
                                public void resolve(View view, String link) {
                                    ((OnShowLC) mContext).showProgress(true);
                                    if (link.startsWith("@@")) {

                                        // showDialogBox passes this flag to the next dialog; a
                                        // comment opens as a footnote, a verse does not.
                                        isFootnote = true;
                                        new GetDialogCommentsTask(CommentaryDialogFragment.this, lcDatabase)
                                                .execute(link);

                                    } else {
                                        isFootnote = false;
                                        new GetDialogVersesTask(CommentaryDialogFragment.this, lcDatabase)
                                                .execute(link);

                                    }

                                }
                            });
                        }

                        @Override
                        public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {

                            // Wraps the existing Link span factory only when one is registered;
                            // with none, links get no colour or underline change.
                            SpanFactory original = builder.getFactory(Link.class);

                            if (original != null) {
                                builder.setFactory(Link.class, new SpanFactory() {
                                    @Override
                                    public Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
                                        // The link destination picks the colour: "@@" comment
                                        // links use lclinkred, and other links use lclinkblue.
                                        String text = CoreProps.LINK_DESTINATION.get(props);
                                        Log.d("DISPLAYING ", text);
                                        ForegroundColorSpan colorSpan;
                                        try {
                                            if (text.startsWith("@@"))
                                            {
                                                Log.d("DISPLAYING ", text);
                                                colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.lclinkred));
                                            } else {
                                                colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.lclinkblue));
                                            }
                                        } catch (Exception e) {
                                            colorSpan = null;
                                            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                                            Log.d("TAG EXECEPTION",e.getMessage());
                                        }
                                        // Returns the underline remover, the colour span and the
                                        // original factory's spans together, so the link keeps
                                        // whatever the original factory added.
                                        return new Object[]{
                                                new RemoveUnderlineSpan(),
                                                colorSpan,
                                                original.getSpans(configuration, props)
                                        };

                                    }
                                });
                                super.configureSpansFactory(builder);
                            }

                        }
                    }).build();

            try {
                // LinkMovementMethod is needed for taps on link spans to reach the resolver above.
                tvDgComments.setMovementMethod(LinkMovementMethod.getInstance());
                markwon.setMarkdown(tvDgComments, titleAndMessage[2]);
            } catch (Exception e) {
            }


        }

        return view;
    }

    /**
     * Span that turns off the underline drawn for links; implementing UpdateAppearance marks it as
     * changing appearance only, not layout.
     */
    public static class RemoveUnderlineSpan extends CharacterStyle implements UpdateAppearance {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setUnderlineText(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Widens the dialog window to the full screen width each time it resumes; the height
        // follows the content.
        int screenWidth=this.getResources().getDisplayMetrics().widthPixels;
        Window window = getDialog().getWindow();
        Objects.requireNonNull(window).setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Both sizes come from the stored text size preference, 14 when unset, in scaled pixels; the
     * comments view is resized only for footnotes.
     */
    private void setTextSize() {
        tvDgVerse.setTextSize(Utils.getTextSize(mContext));
        if(isFootnote) {
            tvDgComments.setTextSize(Utils.getTextSize(mContext));
        }
    }

    /**
     * Sets the comments text colour when a footnote is shown
     * @param isFootnote true or false
     */
    private void formatDialogHeader(boolean isFootnote) {
        if (isFootnote) {
            // From API 23 the colour is resolved against the context's theme; earlier versions use
            // the one-argument lookup.
            if (Build.VERSION.SDK_INT >= 23) {
                tvDgComments.setTextColor(getResources().getColor(R.color.black, mContext.getTheme()));
            } else {
                tvDgComments.setTextColor(getResources().getColor(R.color.black));
            }

        }
    }

    /**
     * Hides the progress indicator and opens a new dialog on top of this one, passing the current
     * isFootnote, which the caller sets first.
     */
    private void showDialogBox(String... titleAndMessage) {
        ((OnShowLC) mContext).showProgress(false);
        FragmentManager fragmentManager = getFragmentManager();
        new CommentaryDialogFragment(mContext, lcDatabase, titleAndMessage, isFootnote)
                .show(fragmentManager, DISPLAY_DIALOG);
    }

    @Override
    public void onDialogVerseReceived(Boolean cancelled, DownloadStatus status, String[] titleAndMessage) {

        // Only OK opens a dialog; any other status only hides the progress indicator.
        if (status == DownloadStatus.OK) {
            // Set from the callback type rather than relying on the value left by the link
            // resolver; a verse always opens as a non-footnote.
            isFootnote = false;
            showDialogBox(titleAndMessage);
        } else {
            ((OnShowLC) mContext).showProgress(false);
        }
    }



    @Override
    public void onDialogCommentsReceived(Boolean cancelled, DownloadStatus status, String[] titleAndMessage) {

        // Only OK opens a dialog; any other status only hides the progress indicator.
        if (status == DownloadStatus.OK) {
            // A comment always opens as a footnote, so its third slot is rendered as Markdown.
            isFootnote = true;
            showDialogBox(titleAndMessage);

        } else {
            ((OnShowLC) mContext).showProgress(false);
        }
    }


}
