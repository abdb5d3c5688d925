/*
 * Lists every saved user note. onCreate sets up the toolbar and a vertical RecyclerView, then
 * fetchNotes runs the notes query on an AsyncTask background thread. Back on the main thread, it
 * either shows the list with an adapter or hides the list and shows a hint to long-press a verse.
 * The static lcDatabase is assigned on each onCreate, while the task fetches its own instance
 * through the application context.
 */
package in.galnenor.lc.views;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.galnenor.lc.R;
import in.galnenor.lc.adapters.AllUserNotesAdapter;
import in.galnenor.lc.dao.UserNotesDao;
import in.galnenor.lc.database.LCDatabase;

import java.util.List;

public class AllUserNotesActivity extends AppCompatActivity {


    RecyclerView recyclerView;
    private TextView textViewNoNOte;
    public static LCDatabase lcDatabase;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allusernotes);

        textViewNoNOte = findViewById(R.id.noNotes_text_all);
        Toolbar toolbar = findViewById(R.id.toolbar_usernotesAll);
        setSupportActionBar(toolbar);
        lcDatabase = LCDatabase.getInstance(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }

        recyclerView = findViewById(R.id.rv_notes_list_all);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);

        getSupportActionBar().setTitle("LIST OF ALL USER NOTES");

        // The toolbar up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        fetchNotes();
    }

    /*
     * fetching all notes list from database
     * */
    private void fetchNotes() {
        // Local AsyncTask: doInBackground keeps the database query off the main thread, and
        // onPostExecute runs on the main thread, where touching the views is allowed.
        class GetUserNotesAsynTask extends AsyncTask<Void, Void, List<UserNotesDao.UserNotesSave>> {


            @Override
            protected List<UserNotesDao.UserNotesSave> doInBackground(Void... voids) {
                LCDatabase lcDatabase = LCDatabase.getInstance(getApplicationContext());
                return lcDatabase.getUserNotesDao().getUserNotes();

            }

            @Override
            protected void onPostExecute(List<UserNotesDao.UserNotesSave> userNotesSaves) {
                super.onPostExecute(userNotesSaves);

                // Empty result hides the list and shows the hint; otherwise the list is shown and
                // the hint hidden, so the text set in that branch is never seen.
                if (userNotesSaves.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    textViewNoNOte.setVisibility(View.VISIBLE);
                    textViewNoNOte.setText("No UserNotes To add notes please long press on the verse");
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    textViewNoNOte.setText("No UserNotes For To add notes please long press on the verse");
                    textViewNoNOte.setVisibility(View.GONE);
                }

                // The adapter is built only for a non-empty list; its notes listener is an empty
                // lambda, so tapping a note does nothing on this screen.
                if (userNotesSaves.size() > 0) {
                    AllUserNotesAdapter adapter = new AllUserNotesAdapter(AllUserNotesActivity.this, userNotesSaves);
                    adapter.setNotesListener(postion -> {
                    });
                    recyclerView.setAdapter(adapter);

                } else {
                    Log.d("TAG", "else");

                }
            }
        }
        GetUserNotesAsynTask getUserNotesAsynTask = new GetUserNotesAsynTask();
        getUserNotesAsynTask.execute();

    }
}
