/*
 * Runs a text search of either "Bible" or "Commentary" kind and lists the hits. onCreate wires
 * views and listeners, then sets the static translationID to 1. The search button trims the typed
 * text and calls beginSearch, which shows a non-cancelable progress dialog and starts a
 * SearchTask. onSearchComplete then closes the dialog and picks an adapter by searchIn. Tapping
 * the translation label opens a picker, filled from LCDatabase, that replaces translationID. The
 * search text and translation id sit in public static fields shared by every instance.
 */
package in.galnenor.lc.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.galnenor.lc.R;
import in.galnenor.lc.adapters.SearchBibleAdapter;
import in.galnenor.lc.adapters.SearchCommentaryAdapter;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.interfaces.OnShowLC;
import in.galnenor.lc.model.Translations;
import in.galnenor.lc.tasks.SearchTask;
import in.galnenor.lc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements SearchTask.OnSearchComplete, OnShowLC {
    private static final String TAG = "SearchActivity";
    /**
     * Holds the search text without the wildcard signs added in beginSearch.
     */
    public static String mainSearchString;
    /**
     * The id is kept as a decimal string, so id 3 becomes "3". The search button parses it back
     * with Integer.parseInt.
     */
    public static String translationID;
    /**
     * Filled from Utils.isUserValid before init runs. It decides the toolbar title and whether the
     * spinner is usable.
     */
    Boolean userValid;
    /**
     * Progress dialog built in init. beginSearch shows it, and onSearchComplete is the only place
     * in this class that closes it.
     */
    private AlertDialog alertDialog;
    private Spinner spinSearchIn;
    // The spinner's first entry, which is where a search goes until the spinner picks another.
    private String searchIn = "Bible";
    private EditText etSearch;
    private ListView viewResult;
    private Button buttonSearch;
    private TextView tvThisTranslation;
    /**
     * Written and logged by the translation picker; nothing else reads it.
     */
    private int getTransId;
    private LCDatabase lcDatabase;

    /**
     * Read and written only through isShowLC and setShowLC.
     */
    private boolean showLC = true;

    public static String getMainSearchString() {
        return mainSearchString;
    }

    public static void setMainSearchString(String mainSearchString) {
        SearchActivity.mainSearchString = mainSearchString;
    }

    public String getSearchIn() {
        return searchIn;
    }

    public void setSearchIn(String searchIn) {
        this.searchIn = searchIn;
    }

    public static String getTranslationID() {
        return translationID;
    }

    /**
     * An instance method that writes the static field, so it changes the value for every instance.
     */
    public void setTranslationID(int translationID) {
        SearchActivity.translationID = String.valueOf(translationID);
    }

    private void setSelectedTranslationName(String name) {
        tvThisTranslation.setText(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must come before init, because init picks the toolbar title from userValid.
        userValid = Utils.isUserValid();
        // init must come first, because setListeners attaches listeners to the views that init
        // looks up.
        init();
        setListeners();
        // Runs after the listeners are attached, but before any click can reach them, so a search
        // always finds a parsable id.
        setTranslationID(1);
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar_search);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (userValid) {
                actionBar.setTitle("");
            } else {
                actionBar.setTitle("Search");
            }
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        lcDatabase = LCDatabase.getInstance(this);
        viewResult = findViewById(R.id.view_result);
        spinSearchIn = findViewById(R.id.spinner_search_in);
        etSearch = findViewById(R.id.et_search_string);
        buttonSearch = findViewById(R.id.button_search);
        tvThisTranslation = findViewById(R.id.tvThisTranslation_search);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.loading);
        builder.setView(dialogView);
        alertDialog = builder.create();
        // Not cancelable, so the user cannot close it; only showProgress(false) does.
        alertDialog.setCancelable(false);
    }

    private void setListeners() {
        // Only valid users get a working spinner. For everyone else it is hidden, and searchIn
        // stays "Bible".
        if (userValid)
            spinSearchIn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard whenever the search target changes.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // The chosen item text becomes searchIn, and beginSearch acts only if it is
                    // exactly "Bible" or "Commentary".
                    setSearchIn((String) parent.getItemAtPosition(pos));
                    // Position 0 shows the translation label and position 1 hides it. Any other
                    // position leaves the label as it was.
                    if (pos == 0) {
                        tvThisTranslation.setVisibility(View.VISIBLE);
                    } else if (pos == 1) {
                        tvThisTranslation.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        else
            spinSearchIn.setVisibility(View.GONE);
        buttonSearch.setOnClickListener(v -> {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (NullPointerException e) { Log.d(TAG, "onClick: ");}
            String searchString = etSearch.getText().toString().trim();
            // Empty or whitespace-only input starts no search and shows the same toast as an empty
            // result.
            if (searchString.isEmpty())
                Toast.makeText(SearchActivity.this, "No result found!", Toast.LENGTH_SHORT).show();
            else {
                // Anything thrown while starting the search is only printed.
                try {
                    beginSearch(searchString, Integer.parseInt(translationID));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Closes the keyboard as soon as the text field loses focus.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        tvThisTranslation.setOnClickListener(v -> showTranslationDialog());
    }

    /**
     * Queries the translations on each opening. The name list is built in the same order as tra,
     * so a tapped row position indexes tra directly.
     */
    public void showTranslationDialog() {
        final Dialog dialog = new Dialog(tvThisTranslation.getContext());
        dialog.setContentView(R.layout.dialog_translations);
        final List<Translations> tra = lcDatabase.getTranslationsDao().getTranslations();
        final ListView lv = dialog.findViewById(R.id.listTranslations);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            Translations translation = tra.get(position);
            int translationId = translation.getId();
            // The ids are compared as strings. Picking the translation already in use only closes
            // the dialog.
            if (!getTranslationID().equals(String.valueOf(translationId))) {
                setTranslationID(translationId);
                getTransId = Integer.parseInt(String.valueOf(translationId));
                Log.d("Tag trans Id", String.valueOf(getTransId));
                // The label shows the short name, while the picker lists full names.
                setSelectedTranslationName(translation.getShortName());
            }
            dialog.dismiss();
        });
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tra.size(); i++) {
            names.add(tra.get(i).getName());
        }
        // The row adapter uses the application context rather than the dialog's.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.list_translations, names);
        lv.setAdapter(adapter);
        dialog.setTitle(R.string.dialog_title);
        dialog.show();
    }

    /**
     * The int parameter is not read. transId is parsed from the static translationID, which holds
     * the same value when the search button makes the call.
     */
    public void beginSearch(String searchString, int translationID) {
        showProgress(true);
        setMainSearchString(searchString);
        // Wraps the text in percent signs, so "love" becomes "%love%". mainSearchString keeps the
        // plain text.
        searchString = "%" + searchString + "%";
        int transId = Integer.parseInt(SearchActivity.translationID);
        // searchIn must match exactly. Any other string starts no task.
        switch (getSearchIn()) {
            case "Bible":
                SearchTask t = new SearchTask(lcDatabase, this);
                t.execute(searchString, "Bible", String.valueOf(transId));
                break;
            case "Commentary":
                SearchTask ta = new SearchTask(lcDatabase, this);
                ta.execute(searchString, "Commentary", String.valueOf(transId));
                break;
        }
    }

    /**
     * Closes the progress dialog, then shows the hits with the adapter that matches searchIn. A
     * null or empty result hides the list and shows a toast.
     */
    @Override
    public void onSearchComplete(List output) {
        showProgress(false);
        ListAdapter adapter;
        // This reads searchIn as it is when the results arrive.
        switch (searchIn) {
            case "Bible":
                if (output != null && !output.isEmpty()) {
                    adapter = new SearchBibleAdapter(this, R.layout.list_row_search, output, lcDatabase);

                    viewResult.setVisibility(View.VISIBLE);
                    // Bible results bring the translation label back, while commentary results
                    // hide it.
                    tvThisTranslation.setVisibility(View.VISIBLE);
                    viewResult.setAdapter(adapter);
                } else {
                    viewResult.setVisibility(View.GONE);
                    Toast.makeText(this, "No result found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case "Commentary":
                if (output != null && !output.isEmpty()) {
                    adapter = new SearchCommentaryAdapter(this, R.layout.list_row_search, output, lcDatabase);
                    viewResult.setVisibility(View.VISIBLE);
                    tvThisTranslation.setVisibility(View.GONE);
                    viewResult.setAdapter(adapter);
                } else {
                    viewResult.setVisibility(View.GONE);
                    Toast.makeText(this, "No result found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public boolean isShowLC() {
        return showLC;
    }

    public void setShowLC(boolean showLC) {
        this.showLC = showLC;
    }

    public void showProgress(boolean show) {
        if (show) {
            alertDialog.show();
        } else {
            alertDialog.dismiss();
        }
    }
}
