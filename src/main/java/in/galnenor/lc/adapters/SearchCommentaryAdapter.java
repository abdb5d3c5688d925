/*
 * Shows search hits in commentary as list rows: each row renders the comment's markdown followed
 * by a bold book, chapter and verse reference, then paints a yellow background over every
 * case-insensitive occurrence of the search string. Links inside the comment are coloured by kind.
 * Tapping one starts a background lookup, whose task calls back into onDialogCommentsReceived or
 * onDialogVerseReceived, and these open a CommentaryDialogFragment through showDialogBox. The
 * context is cast to OnShowLC to show and hide a progress indicator around each lookup, and to
 * AppCompatActivity to show the dialog. isFootnote is shared by the tap handlers and the callbacks
 * and picks the dialog mode.
 */
package in.galnenor.lc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import in.galnenor.lc.R;
import in.galnenor.lc.dao.VersesDao;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.interfaces.OnShowLC;
import in.galnenor.lc.tasks.GetDialogCommentsTask;
import in.galnenor.lc.tasks.GetDialogVersesTask;
import in.galnenor.lc.utils.DownloadStatus;
import in.galnenor.lc.utils.Utils;
import in.galnenor.lc.views.CommentaryDialogFragment;
import in.galnenor.lc.views.SearchActivity;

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

public class SearchCommentaryAdapter extends ArrayAdapter<VersesDao.JoinSearchCommentary> implements GetDialogVersesTask.OnDialogVerseReceived, GetDialogCommentsTask.OnDialogCommentsReceived {
    Context context;
    int resource;
    List<VersesDao.JoinSearchCommentary> list;
    private final LCDatabase lcDatabase;
    /**
     * Copied from SearchActivity.mainSearchString once in the constructor, so reassigning that
     * static later does not change this adapter's highlighting. It must be non-null when getView
     * runs, since getView calls toLowerCase on it.
     */
    String searchString;
    String verseText;
    /**
     * Set by the link tapped most recently, in any row, and set again by the callback of each
     * result, so overlapping taps each open their dialog in their own mode.
     */
    private boolean isFootnote = false;


    /**
     * Initialised right after the super constructor returns, so getContext already holds the
     * constructor's context. Construction fails with ClassCastException unless that context is a
     * SearchActivity.
     */
    SearchActivity searchActivity = (SearchActivity) getContext();

    public SearchCommentaryAdapter(Context context, int resource, List<VersesDao.JoinSearchCommentary> list, LCDatabase lcDatabase) {
        super(context, resource, list);
        this.context=context;
        this.resource=resource;
        this.list=list;
        this.lcDatabase = lcDatabase;
        searchString = SearchActivity.mainSearchString;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // A new row is inflated on every call and convertView is not reused, so each row also
        // builds its own Markwon instance and link handlers below.
        View view = layoutInflater.inflate(resource, null, false);
        TextView textView = (TextView) view.findViewById(R.id.text_verse_search);
        VersesDao.JoinSearchCommentary searchCommentary = list.get(position);
        String commenttext = searchCommentary.getCommentNotesMarkDown();
        String name = searchCommentary.getName();
        String chapterno = String.valueOf(searchCommentary.getChapterNo());
        String verseno = String.valueOf(searchCommentary.getVerseNo());

        // Example: comment "Grace abounds", name "Romans", chapter 5 and verse 20 give "Grace
        // abounds - <b>Romans 5:20</b>".
        String showCommentary = commenttext+" - <b>"+name+" "+ chapterno+":"+verseno+"</b>";
        textView.setTextSize(Utils.getTextSize(context));

        // Rendering happens only when the context implements OnShowLC, which the link resolver
        // also casts to. Otherwise the text view keeps the text of the inflated layout, and only
        // the highlight step below runs on it.
        if(context instanceof OnShowLC){
            // Both isShowLC outcomes build a Markwon with the same link resolver and the same link
            // span factory.
            if(((OnShowLC)context).isShowLC()){
                Markwon markwon = Markwon.builder(context)
                        .usePlugin(new AbstractMarkwonPlugin() {
                            @Override
                            public void configureConfiguration(MarkwonConfiguration.Builder builder) {
                                // Links whose destination starts with "@@" load comments through
                                // GetDialogCommentsTask. All other links load verses. The progress
                                // indicator shown here is hidden when the result arrives.
                                builder.linkResolver(new LinkResolver() {
                                    @Override
                                    public void resolve(@NonNull View view, @NonNull String link) {
                                        ((OnShowLC)context).showProgress(true);
                                        // The full destination, prefix included, is passed to the
                                        // task that is started.
                                        if (link.startsWith("@@")){
                                            isFootnote = true;
                                            new GetDialogCommentsTask(SearchCommentaryAdapter.this,lcDatabase).execute(link);
                                        }
                                        else {
                                            isFootnote = false;
                                            new GetDialogVersesTask(SearchCommentaryAdapter.this,lcDatabase).execute(link);
                                        }
                                    }
                                });
                                super.configureConfiguration(builder);
                            }

                            @Override
                            public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                                // Wraps the Link factory already registered so its spans are kept.
                                // If none is registered, the builder is left unchanged.
                                final SpanFactory original = builder.getFactory(Link.class);
                                if (original != null) {
                                    // change style and original color
                                    builder.setFactory(Link.class, new SpanFactory() {
                                        @Override
                                        public Object getSpans(@NonNull MarkwonConfiguration configuration,
                                                               @NonNull RenderProps props) {
                                            // Destinations starting with "@@" get the red link
                                            // colour, the same test the resolver uses to pick
                                            // comment lookups; every other destination gets blue.
                                            String destination = CoreProps.LINK_DESTINATION.get(props);
                                            Log.d("DISPLAYING ",destination);

                                            ForegroundColorSpan colorSpan=null;
                                            // If a colour lookup throws, a toast shows the message
                                            // and colorSpan stays null in the returned array.
                                            try{
                                                if(destination.startsWith("@@")){
                                                    Log.d("DISPLAYING ",destination);
                                                    colorSpan=new ForegroundColorSpan(context.getResources().getColor(R.color.lclinkred));
                                                }
                                                else colorSpan=new ForegroundColorSpan(context.getResources().getColor(R.color.lclinkblue));
                                            }
                                            catch (Exception e){
                                                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                                                Log.d("TAG EXECEPTION",e.getMessage());
                                            }

                                            // The default factory's spans are appended after the
                                            // underline removal and the colour, so the link keeps
                                            // the spans that route taps to the resolver set above.
                                            return new Object[]{
                                                    // remove underline
                                                    new VerseCommentsAdapter.RemoveUnderlineSpan(),
                                                    // apply color span
                                                    colorSpan,
                                                    // do not forget to add original spans
                                                    original.getSpans(configuration, props)
                                            };
                                        }
                                    });
                                    super.configureSpansFactory(builder);
                                }
                            }
                        })
                        .build();
                markwon.setMarkdown(textView,showCommentary);

            }
            else {
                Markwon markwon = Markwon.builder(context)
                        .usePlugin(new AbstractMarkwonPlugin() {
                            @Override
                            public void configureConfiguration(MarkwonConfiguration.Builder builder) {
                                builder.linkResolver(new LinkResolver() {
                                    @Override
                                    public void resolve(@NonNull View view, @NonNull String link) {
                                        ((OnShowLC)context).showProgress(true);
                                        if (link.startsWith("@@")){
                                            isFootnote = true;
                                            new GetDialogCommentsTask(SearchCommentaryAdapter.this,lcDatabase).execute(link);
                                        }
                                        else {
                                            isFootnote = false;
                                            new GetDialogVersesTask(SearchCommentaryAdapter.this,lcDatabase).execute(link);
                                        }
                                    }
                                });
                                super.configureConfiguration(builder);
                            }

                            @Override
                            public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                                final SpanFactory original = builder.getFactory(Link.class);
                                if (original != null) {
                                    // change style and original color
                                    builder.setFactory(Link.class, new SpanFactory() {
                                        @Override
                                        public Object getSpans(@NonNull MarkwonConfiguration configuration,
                                                               @NonNull RenderProps props) {
                                            String destination = CoreProps.LINK_DESTINATION.get(props);
                                            Log.d("DISPLAYING ",destination);

                                            ForegroundColorSpan colorSpan=null;
                                            try{
                                                if(destination.startsWith("@@")){
                                                    Log.d("DISPLAYING ",destination);
                                                    colorSpan=new ForegroundColorSpan(context.getResources().getColor(R.color.lclinkred));
                                                }
                                                else colorSpan=new ForegroundColorSpan(context.getResources().getColor(R.color.lclinkblue));
                                            }
                                            catch (Exception e){
                                                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                                                Log.d("TAG EXECEPTION",e.getMessage());
                                            }

                                            return new Object[]{
                                                    // remove underline
                                                    new VerseCommentsAdapter.RemoveUnderlineSpan(),
                                                    // apply color span
                                                    colorSpan,
                                                    // do not forget to add original spans
                                                    original.getSpans(configuration, props)
                                            };
                                        }
                                    });
                                    super.configureSpansFactory(builder);
                                }
                            }
                        })
                        .build();
                markwon.setMarkdown(textView,showCommentary);
            }

        }
        // highlight every occurrence of the search string in the rendered text
        if(showCommentary.toLowerCase().contains(searchString.toLowerCase())){
            Log.e("test", showCommentary+" contains: "+searchString);

            // Copying the rendered text into a SpannableString keeps Markwon's spans, so links
            // stay coloured and tappable after the yellow spans are added.
            final Spannable wordtoSpan = new SpannableString(textView.getText());
            String text = wordtoSpan.toString();
            int index = 0;

            // These lookups try the search string as typed, then with its first letter
            // upper-cased, then fully lower-cased. Their result only seeds lastIndex for the loop
            // guard, since the loop rescans from 0. Example: "grace" in "Amazing Grace" misses the
            // first try and finds "Grace" at 8, so lastIndex is 13.
            index = text.indexOf(searchString);

            if(index < 0){
                index = text.indexOf(searchString.substring(0, 1).toUpperCase() + searchString.substring(1));
            }


            int currentIndex = index < 0 ? text.indexOf(searchString.toLowerCase()) : index;
            // If every lookup missed, currentIndex is -1 and lastIndex becomes the length minus
            // one. For any non-empty search string that is not -1, so the loop is still entered.
            int lastIndex = currentIndex + searchString.length();

            // Each pass finds the next match from start in any casing, so "grace" matches "grace",
            // "Grace", "GRACE" and "gRace", and no earlier match is skipped. The next pass starts
            // one past the match start, so overlapping matches count: "aa" in "aaa" highlights at
            // 0 and 1.
            String lowerText = text.toLowerCase();
            for(int start = 0; start < text.length() && lastIndex != -1; start=lastIndex+1) {
                lastIndex = lowerText.indexOf(searchString.toLowerCase(), start);

                if(lastIndex == -1){
                    break;
                }

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps each highlight from growing when text is inserted
                // at its edges.
                wordtoSpan.setSpan(new BackgroundColorSpan(Color.YELLOW), lastIndex, lastIndex + searchString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Each pass puts the spannable, with the spans added so far, back into the view.
                // After the last pass every match found is painted.
                textView.setText(wordtoSpan, TextView.BufferType.SPANNABLE);

            }

        }
        return view;
    }

    /**
     * On any status other than OK, no dialog opens and only the progress is hidden.
     */
    @Override
    public void onDialogCommentsReceived(Boolean success, DownloadStatus status, String[] result) {
        if(status == DownloadStatus.OK){
            isFootnote = true;
            showDialogBox(result);
        } else {
            ((OnShowLC)context).showProgress(false);
        }
    }

    @Override
    public void onDialogVerseReceived(Boolean success, DownloadStatus status, String[] result) {
        // On OK, isFootnote becomes false before the dialog opens. On any other status only the
        // progress is hidden; the success flag is not read, and only status decides.
        if(status == DownloadStatus.OK){
            isFootnote = false;
            showDialogBox(result);
        } else {
            ((OnShowLC)context).showProgress(false);
        }
    }

    /**
     * Requires the context to be both OnShowLC and AppCompatActivity. isFootnote, set by the
     * callback for this result, selects the dialog mode.
     */
    private void showDialogBox(String ... values){
        ((OnShowLC)context).showProgress(false);
        // values is the result array from the task, passed through the varargs parameter as it
        // came. The dialog is registered with the activity's support fragment manager under the
        // tag DISPLAY_DIALOG.
        CommentaryDialogFragment commentaryDialogFragment = new CommentaryDialogFragment(context,lcDatabase,values,isFootnote);
        commentaryDialogFragment.show(((AppCompatActivity)context).getSupportFragmentManager(),"DISPLAY_DIALOG");
    }
}
