/*
 * Concordance search screen that picks one of two paths per query. Input of a letter g or h with
 * up to five digits is looked up synchronously by number and shown as one HTML-formatted block in
 * a TextView. Any other input is sent to SearchWordTask as a wildcard pattern, and its results
 * arrive in onSearchComplete, which fills a ListView through SearchWordAdapter. Each path hides
 * the other path's view before it runs, and both record the query in the static mainSearchString.
 * A non-cancelable progress dialog built in onCreate is dismissed when a word search completes.
 */
package in.galnenor.lc.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.galnenor.lc.R;
import in.galnenor.lc.adapters.SearchWordAdapter;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.Concordances;
import in.galnenor.lc.tasks.SearchWordTask;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class ConcordanceActivity extends AppCompatActivity implements SearchWordTask.OnSearchComplete {
    private EditText etConcordance;
    private TextView listViewConcordance;
    private ListView listView;
    private LCDatabase lcDatabase;
    /**
     * Set by each number lookup: false when a record was found, true otherwise.
     */
    boolean noResult;
    private AlertDialog alertDialog;
    private static final String TAG = "SearchActivity";

    /**
     * Static, so it holds the last query from either path after this activity is gone and is
     * shared by all instances.
     */
    public static String mainSearchString;


    public static String getMainSearchString() {
        return mainSearchString;
    }

    public static void setMainSearchString(String mainSearchString) {
        ConcordanceActivity.mainSearchString = mainSearchString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concordance);

        Toolbar toolbar = findViewById(R.id.toolbar_concordance);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Concordance Search");
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        lcDatabase = LCDatabase.getInstance(this);

        listViewConcordance = findViewById(R.id.view_result_concordance);
        etConcordance = findViewById(R.id.et_concordance_string);
        Button button = findViewById(R.id.button_search_concordance);
        listView = findViewById(R.id.view_result_word);
        /* Retrieving the layout inflater service to inflate the layout(dialog_box) */
        View inflate = getLayoutInflater().inflate(R.layout.dialog_progress, null);

        /* Creating an object of AlertDiaglog builder */
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Setting the title and the custom layout into the view.
        builder.setTitle(R.string.loading);
        builder.setView(inflate);

        /* Creating an instance of alertDialog to handle the dialog box display */
        alertDialog = builder.create();
        // Not cancelable, so back or an outside tap cannot close it; only showProgress(false)
        // dismisses it.
        alertDialog.setCancelable(false);

        button.setOnClickListener(v -> {

            InputMethodManager inputManager;
            // getSystemService may return null; the resulting NullPointerException is logged and
            // the search still runs.
            try {
                // hiding keyboard after clicking on button
                inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (NullPointerException e) {
                Log.d(TAG, "onClick");
            }
            String strongWord;
            // Trimmed, so input of only spaces counts as empty and takes the branch that clears
            // the field.
            strongWord = etConcordance.getText().toString().trim();


            // Empty input clears the field and shows a toast without searching.
            if (!strongWord.isEmpty()) {

                try {
                    // Only a whole input of g or h and one to five digits, such as "H7225", takes
                    // the number path; any other input is searched as a word.
                    Pattern pattern = Pattern.compile("[gh]{1}[0-9]{1,5}",Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(strongWord);
                    // matches() needs the whole string to fit: "h12" takes the number path, while
                    // "H123456" or "H12a" is searched as a word.
                    if (matcher.matches()) {
                        listView.setVisibility(View.GONE);
                        beginSearch(strongWord);
                    } else {
                        listViewConcordance.setVisibility(View.GONE);
                        beignStrongWord(strongWord);
                    }

                } catch (Exception e) {
                    // Any failure in either search is only printed, leaving the views as they were
                    // after the hide above.
                    e.printStackTrace();
                }
            } else {
                etConcordance.setText("");
                Toast.makeText(this, "No Result Found", Toast.LENGTH_SHORT).show();
            }
        });


        // Hides the keyboard whenever the search field loses focus; gaining focus changes nothing.
        etConcordance.setOnFocusChangeListener((v, hasFocus) -> {
            InputMethodManager inputManager ;
            if (!hasFocus) {
                // hiding keyboard when the field loses focus
                inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

        });


    }



    /**
     * Runs the lookup directly on the calling thread, unlike the word path, so the result or a
     * toast appears before the click handler returns.
     */
    private void beginSearch(String strongWord) {
        setMainSearchString(strongWord);

        Concordances concordMachingId = null;
        String strongWordQuery;
        String strongDefinitionQuery;
        String originalQuery;
        String phoneticQuery;
        String originQuery;
        String partOfSpeechQuery;
        String transliterationQuery;


        // Looked up by the exact input, with its case as typed; null means no record and sets
        // noResult.
        concordMachingId = lcDatabase.getConcordancesDao().getConcordances(strongWord);
        // Seven values in display order: word, definition, original, phonetic, origin, part of
        // speech and transliteration.
        String[] concordanceList = new String[7];

        if (concordMachingId != null) {
            strongWordQuery = concordMachingId.getStrongWord();
            concordanceList[0] = strongWordQuery;
            strongDefinitionQuery = concordMachingId.getStrongDefinition();
            concordanceList[1] = strongDefinitionQuery;
            originalQuery = concordMachingId.getOriginal();
            concordanceList[2] = originalQuery;
            phoneticQuery = concordMachingId.getPhonetic();
            concordanceList[3] = phoneticQuery;
            originQuery = concordMachingId.getOrigin();
            concordanceList[4] = originQuery;
            partOfSpeechQuery = concordMachingId.getPartOfSpeech();
            concordanceList[5] = partOfSpeechQuery;
            transliterationQuery = concordMachingId.getTransliteration();
            concordanceList[6] = transliterationQuery;

            noResult = false;
        } else {
            noResult = true;
        }


        // Null, empty or the literal text "NULL" becomes a single space, so the block shows a
        // blank value instead of "null".
        for (int i = 0; i < 7; i++) {
            if (concordanceList[i] == null || concordanceList[i].isEmpty() || concordanceList[i].contentEquals("NULL")) {
                concordanceList[i] = " ";
            }
        }
        if (!strongWord.isEmpty()) {
            Timber.d(String.valueOf(noResult));
            if (!noResult) {
                listViewConcordance.setVisibility(View.VISIBLE);

                // The query and each label are wrapped in font tags carrying the colour int from
                // resources.
                String coloredStrongCHH = getColoredSpanned(strongWord, getResources().getColor(R.color.black));
                String head1 = getColoredSpanned("StrongWord:", getResources().getColor(R.color.black));
                String head2 = getColoredSpanned("StrongDefinition:", getResources().getColor(R.color.black));
                String head3 = getColoredSpanned("Original:", getResources().getColor(R.color.black));
                String head4 = getColoredSpanned("Phonetic:", getResources().getColor(R.color.black));
                String head5 = getColoredSpanned("Origin:", getResources().getColor(R.color.black));
                String head6 = getColoredSpanned("Part Of Speech:", getResources().getColor(R.color.black));
                String head7 = getColoredSpanned("Transliteration:", getResources().getColor(R.color.black));

                // Builds the block: the query, a blank line, then each label followed directly by
                // its value, with the pairs separated by blank lines.
                listViewConcordance.setText(
                        Html.fromHtml(
                                "<br></br>"
                                        + coloredStrongCHH + "<br></br><br></br>"
                                        + head1 + concordanceList[0] + "<br></br><br></br>"
                                        + head2 + concordanceList[1] + "<br></br><br></br>"
                                        + head3 + concordanceList[2] + "<br></br><br></br>"
                                        + head4 + concordanceList[3] + "<br></br><br></br>"
                                        + head5 + concordanceList[4] + "<br></br><br></br>"
                                        + head6 + concordanceList[5] + "<br></br><br></br>"
                                        + head7 + concordanceList[6] + "<br></br>")
                );

            } else {
                // No record: the block is hidden and cleared so an earlier result does not stay
                // visible.
                listViewConcordance.setVisibility(View.GONE);
                listViewConcordance.setText("");
                Toast.makeText(this, "No Result Found", Toast.LENGTH_SHORT).show();
            }
        } else {
            listViewConcordance.setVisibility(View.GONE);
            listViewConcordance.setText("");
            Toast.makeText(this, "NO RESULT ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the text inside a font tag whose color attribute is the int as written by string
     * concatenation; nothing is escaped.
     */
    private String getColoredSpanned(String text, int color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }

    /**
     * Wraps the input in % on both sides, so "love" becomes "%love%", and hands it to
     * SearchWordTask, which reports back through onSearchComplete.
     */
    private void beignStrongWord(String strongWord) {
        setMainSearchString(strongWord);
        final String searchString = "%" + strongWord + "%";

        final SearchWordTask searchWordTask = new SearchWordTask(lcDatabase, this);
        searchWordTask.execute(searchString);

    }

    /**
     * Dismisses the progress dialog first; a null or empty result hides the list and shows a toast
     * instead of setting an adapter.
     */
    @Override
    public void onSearchComplete(List data) {
        showProgress(false);
        if (data != null && !data.isEmpty()) {
            final SearchWordAdapter myAdapter = new SearchWordAdapter(this, R.layout.list_row_concordance, data);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(myAdapter);
        } else {
            listView.setVisibility(View.GONE);
            Toast.makeText(this, "NO RESULT FOUND!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows or dismisses the dialog built in onCreate, so it must not be called before onCreate.
     */
    public void showProgress(boolean show) {
        if (show) {
            alertDialog.show();
        } else {
            alertDialog.dismiss();
        }
    }


}
