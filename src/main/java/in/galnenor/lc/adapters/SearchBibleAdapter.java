/*
 * Builds one search result row per matching verse: the verse text followed by a bold reference,
 * rendered as markdown, with every case-insensitive match of the search term highlighted in
 * yellow. Links in the verse open a dialog with the Strong's concordance entry whose key is the
 * link target. The search term is read once from SearchActivity's static mainSearchString when the
 * adapter is constructed, and the context must be a SearchActivity.
 */
package in.galnenor.lc.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import in.galnenor.lc.R;
import in.galnenor.lc.dao.VersesDao;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.Concordances;
import in.galnenor.lc.utils.Utils;
import in.galnenor.lc.views.SearchActivity;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.LinkResolver;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.SpanFactory;

import java.util.List;

import org.commonmark.node.Link;

public class SearchBibleAdapter extends ArrayAdapter<VersesDao.JoinSearchBible> { //extending ArrayAdapter is important.

    Context context;

    int resource;

    List<VersesDao.JoinSearchBible> list;
    LCDatabase lcDatabase;
    SearchActivity searchActivity;

    /**
     * Captured in the constructor, so a later change to SearchActivity.mainSearchString does not
     * reach this adapter; a null value makes getView throw.
     */
    String searchString;

    // Here we are passing needed information in the constructor while calling the Constructor
    public SearchBibleAdapter(Context context, int resource, List<VersesDao.JoinSearchBible> bibles, LCDatabase lcDatabase) {

        super(context, resource, bibles);

        // This cast throws unless the adapter is created with a SearchActivity as its context.
        searchActivity = (SearchActivity)context;
        searchString = SearchActivity.mainSearchString;
        this.context = context;
        this.resource = resource;
        this.list = bibles;
        this.lcDatabase = lcDatabase;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        View v = LayoutInflater.from(getContext()).inflate(resource, null, false);

        TextView t1 = (TextView) v.findViewById(R.id.text_verse_search);
        VersesDao.JoinSearchBible bible = list.get(position);

        // The reference is appended inside b tags, e.g. "In the beginning - <b>Genesis 1:1</b> ",
        // and the whole string goes to Markwon.
        String verseText = bible.getVerseText() + " - <b>" + bible.getName() + " " + bible.getChapterNo() + ":" + bible.getVerseNo() + "</b> ";
        t1.setTextSize(Utils.getTextSize(context));
        t1.setText(verseText);

        // A new Markwon instance is built for each row. Its resolver passes the clicked link
        // target to showStrongsNumber as the concordance key.
        Markwon markwon = Markwon.builder(context)
                .usePlugin(new AbstractMarkwonPlugin() {

                    @Override
                    public void configureConfiguration(MarkwonConfiguration.Builder builder) {
                        builder
                                .linkResolver(new LinkResolver() {
                                    @Override
                                    public void resolve(View view, String link) {

                                        showStrongsNumber(context, link);
                                    }
                                });

                        super.configureConfiguration(builder);
                    }

                    @Override
                    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {

                        // The existing link span factory is wrapped, so each link also gets a
                        // RemoveUnderlineSpan next to its default spans. If no factory is
                        // registered, links keep the default spans.
                        final SpanFactory factory = builder.getFactory(Link.class);

                        if (factory != null) {
                            builder.setFactory(Link.class, (configuration, props) ->
                                    new Object[]{
                                            new VerseCommentsAdapter.RemoveUnderlineSpan(),
                                            factory.getSpans(configuration, props)
                                    }
                            );
                        }

                        super.configureSpansFactory(builder);
                    }

                })
                .build();
        markwon.setMarkdown(t1, verseText);

        //Display Word Back Ground in different color
        String verses = bible.getVerseText();
        String searchText = searchString;

        // The match test runs on the raw verse text with both sides lowercased, but the
        // highlighting below runs on the rendered text, which also contains the reference.
        if (verses.toLowerCase().contains(searchText.toLowerCase())) {
            Log.e("test", verses + " contains: " + searchText);

            // The copy is taken from the TextView after rendering, so span offsets match the
            // characters actually shown.
            Spannable wordtoSpan = new SpannableString(t1.getText());

            String a = wordtoSpan.toString();

            int indexOFsearchText = 0;
            indexOFsearchText = a.indexOf(searchText);
            if (indexOFsearchText < 0)
                indexOFsearchText = a.indexOf(searchText.substring(0, 1).toUpperCase() + searchText.substring(1));
            if (indexOFsearchText < 0)
                indexOFsearchText = a.indexOf(searchText.toLowerCase());

            // On each pass the next hit at or after i is found in any casing, so an earlier hit
            // in another casing is never skipped, and mixed casings such as "lOrD" are found too.
            String lowerText = a.toLowerCase();
            // Example: rendered "Lord, the LORD" with search "lord" gives hits at 0 and 10, spans
            // 0–4 and 10–14, and then indexOf returns -1. Moving i one past each hit also finds
            // overlapping matches, such as "aa" at 0 and 1 in "aaa".
            for (int i = 0; i < a.length(); ) {

                indexOFsearchText = lowerText.indexOf(searchText.toLowerCase(), i);
                if (indexOFsearchText == -1)
                    break;

                i = indexOFsearchText + 1;

                int searchTextIndex = indexOFsearchText + searchText.length();
                wordtoSpan.setSpan(new BackgroundColorSpan(Color.YELLOW), indexOFsearchText, searchTextIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The text is reset on each pass, and the last call shows all the spans gathered
                // so far.
                t1.setText(wordtoSpan, TextView.BufferType.SPANNABLE);

            }
        }
        return v;
    }

    /**
     * Looks up the concordance row by the link's key and shows seven of its fields in an alert
     * dialog titled with that key. If no row is found, every field shows as a blank.
     */
    private void showStrongsNumber(Context context, String strongNumber) {
        Concordances concordances;
        // Seven slots, filled in the same order as the labels in the dialog text below.
        String[] strongsNumbers = new String[7];
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        concordances = lcDatabase.getConcordancesDao().getConcordances(strongNumber);
        if (concordances != null) {
            strongsNumbers[0] = concordances.getStrongWord();
            strongsNumbers[1] = concordances.getStrongDefinition();
            strongsNumbers[2] = concordances.getOriginal();
            strongsNumbers[3] = concordances.getPhonetic();
            strongsNumbers[4] = concordances.getOrigin();
            strongsNumbers[5] = concordances.getPartOfSpeech();
            strongsNumbers[6] = concordances.getTransliteration();
        }
        for (int i = 0; i < 7; i++) {
            // Null, empty and literal "NULL" values all become a single space, so the dialog never
            // prints "null" or "NULL".
            if ((strongsNumbers[i] == null) || (strongsNumbers[i].isEmpty()) || (strongsNumbers[i].contentEquals("NULL"))) {
                strongsNumbers[i] = " ";
            }
        }

        // Set the Title Bar
        alertDialog.setTitle(strongNumber);
        // Set the View
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.dialog_strongnumbers, null);
        alertDialog.setView(dialogView);
        TextView tvStrongWord = dialogView.findViewById(R.id.tvStrongWord);

        tvStrongWord.setText("StrongWord: " + strongsNumbers[0] + " \n\nStrongDefinition: " + strongsNumbers[1]
                + "\n\nOriginal: " + strongsNumbers[2] + "\n\nPhonetic: " + strongsNumbers[3] +
                "\n\nOrigin: " + strongsNumbers[4] + "\n\nPartOfSpeech: " + strongsNumbers[5] +
                "\n\nTransliteration: " + strongsNumbers[6]);

        // The listener is empty; AlertDialog's positive button dismisses the dialog by itself.
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }
}
