/*
 * A reduced search screen that only runs "Bible" searches, through SearchTaskFree, and shows hits
 * with SearchBibleAdapterFree. It reuses the activity_search layout but always hides the spinner,
 * so the search target cannot be chosen. onCreate wires the views and listeners, then sets the
 * static translationID to 1. The button trims the input and calls beginSearch, which shows a
 * non-cancelable progress dialog that onSearchComplete closes. The translation label opens a
 * picker that replaces translationID.
 */
package in.galnenor.lc.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import in.galnenor.lc.adapters.SearchBibleAdapterFree;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.Translations;
import in.galnenor.lc.tasks.SearchTask;
import in.galnenor.lc.tasks.SearchTaskFree;

import java.util.ArrayList;
import java.util.List;

/**
 * A single onSearchComplete method serves both callback interfaces.
 */
public class SearchActivityFree  extends AppCompatActivity implements SearchTask.OnSearchComplete, SearchTaskFree.OnSearchComplete {
    private static final String TAG = "SearchActivity";
    /**
     * These static fields are separate from SearchActivity's, so the two screens keep their own
     * search text and translation.
     */
    public static String mainSearchString;
    public static String translationID;
    private AlertDialog alertDialog;
    /**
     * Never assigned in this class, so it stays null unless setSearchIn is called. beginSearch
     * does not read it.
     */
    private String searchIn;
    private EditText etSearch;
    private ListView viewResult;
    private Button buttonSearch;
    private TextView tvThisTranslation;
    private int getTransId;
    private LCDatabase lcDatabase;
    /**
     * Looked up only so setListeners can hide it.
     */
    Spinner spinner;

    public static String getMainSearchString() {
        return mainSearchString;
    }

    public static void setMainSearchString(String mainSearchString) {
        SearchActivityFree.mainSearchString = mainSearchString;
    }

    public static String getTranslationID() {
        return translationID;
    }

    public void setTranslationID(int translationID) {
        SearchActivityFree.translationID = String.valueOf(translationID);
    }

    private void setSelectedTranslationName(String name) {
        this.tvThisTranslation.setText(name);
    }

    public String getSearchIn() {
        return this.searchIn;
    }

    public void setSearchIn(String searchIn) {
        this.searchIn = searchIn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
        setListeners();
        setTranslationID(1);
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar_search);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("SEARCH");
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        this.lcDatabase = LCDatabase.getInstance(this);
        this.viewResult = findViewById(R.id.view_result);
        this.etSearch = findViewById(R.id.et_search_string);
        this.buttonSearch = findViewById(R.id.button_search);
        LayoutInflater inflater = getLayoutInflater();
        this.spinner = findViewById(R.id.spinner_search_in);
        this.tvThisTranslation = findViewById(R.id.tvThisTranslation_search);
        View dialogView = inflater.inflate(R.layout.dialog_progress, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.loading);
        builder.setView(dialogView);
        this.alertDialog = builder.create();
        this.alertDialog.setCancelable(false);
    }

    private void setListeners() {
        this.spinner.setVisibility(View.GONE);
        this.buttonSearch.setOnClickListener(v -> {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (NullPointerException e) {
                Log.d(TAG, "onClick");
            }
            String searchString = etSearch.getText().toString().trim();
            if (searchString.isEmpty()) {
                // Empty input starts no search and shows the same toast as an empty result.
                Toast.makeText(SearchActivityFree.this, "No Result Found", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    beginSearch(searchString, Integer.parseInt(translationID));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        this.tvThisTranslation.setOnClickListener(v -> showTranslationDialog());
    }

    public void showTranslationDialog() {
        final Dialog dialog = new Dialog(this.tvThisTranslation.getContext());
        dialog.setContentView(R.layout.dialog_translations);
        final List<Translations> tra = this.lcDatabase.getTranslationsDao().getTranslations();
        ListView lv = dialog.findViewById(R.id.listTranslations);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            Translations translation = tra.get(position);
            int translationId = translation.getId();
            // Picking the translation already in use skips the update and only closes the dialog.
            if (!getTranslationID().equals(String.valueOf(translationId))) {
                setTranslationID(translationId);
                getTransId = Integer.parseInt(String.valueOf(translationId));
                Log.d("Tag trans Id", String.valueOf(getTransId));
                setSelectedTranslationName(translation.getShortName());
            }
            dialog.dismiss();
        });
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tra.size(); i++) {
            names.add(tra.get(i).getName());
        }
        lv.setAdapter(new ArrayAdapter<>(getApplicationContext(), R.layout.list_translations, names));
        dialog.setTitle(R.string.dialog_title);
        dialog.show();
    }

    public void beginSearch(String searchString, int translationID) {
        showProgress(true);
        setMainSearchString(searchString);
        // The int parameter is not read; the id comes from the static field.
        int transId = Integer.parseInt(SearchActivityFree.translationID);
        // The search kind is always "Bible". The text is wrapped in percent signs, so "love"
        // becomes "%love%".
        new SearchTaskFree(this.lcDatabase, this).execute("%" + searchString + "%", "Bible", String.valueOf(transId));
    }

    public void onSearchComplete(List output) {
        showProgress(false);
        // A non-empty result fills and shows the list and returns early. A null or empty one falls
        // through, which hides the list and shows a toast.
        if (output != null && !output.isEmpty()) {
            ListAdapter adapter = new SearchBibleAdapterFree(this, R.layout.list_row_search, output, this.lcDatabase);
            this.viewResult.setVisibility(View.VISIBLE);
            this.viewResult.setAdapter(adapter);
            return;
        }
        this.viewResult.setVisibility(View.GONE);
        Toast.makeText(this, "NO RESULT FOUND!", Toast.LENGTH_SHORT).show();
    }

    public void showProgress(boolean show) {
        if (show) {
            this.alertDialog.show();
        } else {
            this.alertDialog.dismiss();
        }
    }
}
