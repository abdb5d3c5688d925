/*
 * Lists the user's notes for one book at a time and lets each note be edited or deleted. onCreate
 * reads the starting book id and name from the intent, sets up the toolbar and list, and calls
 * fetchNotes. fetchNotes loads the book's notes on a background AsyncTask and then shows either
 * the list or a no-notes message. The next and previous buttons step the shared CurrentBookId
 * between 1 and 66, reload the notes and look up the new book name. Tapping a note opens
 * EditNotesDialogFragment, whose Save and Delete actions write through the UserNotes DAO and then
 * call fetchNotes on the host activity.
 */
package in.galnenor.lc.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.galnenor.lc.R;
import in.galnenor.lc.adapters.CursorUserNotesAdapter;
import in.galnenor.lc.dao.UserNotesDao;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.UserNotes;

import java.util.List;
import java.util.Objects;

public class UserNotesActivity extends AppCompatActivity {
    private static final String TAG = "UserNotesActivity";
    /**
     * Static, so one reference is shared by all instances; the button listeners use it for the
     * book-name lookups.
     */
    public static LCDatabase lcDatabase;
    String bbokName;
    /**
     * Book whose notes are shown; fetchNotes reads it when its task runs, and the buttons keep it
     * within 1 to 66.
     */
    int CurrentBookId;
    RecyclerView recyclerView;
    private FloatingActionButton fabNext;
    private FloatingActionButton fabPrevious;
    private TextView textViewNoNOte;
    ImageView imageView;
    /**
     * Verse id of the most recently tapped note, read from its row and handed to the edit dialog.
     */
    int bcvId;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_usernote);
        Toolbar toolbar = findViewById(R.id.toolbar_usernotes);
        fabNext =findViewById(R.id.fabNext_usernote);
        fabPrevious =findViewById(R.id.fabprev_usernote);
        textViewNoNOte = findViewById(R.id.noNotes_text);
        // Falls back to book 1 when the extra is absent.
        CurrentBookId = getIntent().getIntExtra("CurrentBookId",1);
        bbokName = getIntent().getStringExtra("BookChapter");
        imageView = findViewById(R.id.imageview_listofalnotes);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(UserNotesActivity.this,AllUserNotesActivity.class);
                startActivity(i);
            }
        });

        lcDatabase = LCDatabase.getInstance(this);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        Objects.requireNonNull(ab).setTitle("My Notes "+bbokName);
        // Goes back, then calls displayVersesComments on the static HomeActivity instance;
        // onBackPressed below makes the same call too.
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
            HomeActivity.homeActivity.displayVersesComments();
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        recyclerView = findViewById(R.id.rv_notes_list);
       LinearLayoutManager layoutManager =  new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
     fetchNotes();
        setListeners();
    }

    private void setListeners() {
        fabNext.setOnClickListener(view->{
            // Next acts only for ids 1 to 65, so the highest reachable id is 66; e.g. at 65 a
            // click moves to 66 and unshow hides this button.
            if ( CurrentBookId>0&&CurrentBookId<66) {
              CurrentBookId++;

                // fetchNotes only starts the task, and its onPostExecute cannot run until this
                // handler returns, so the lookup below has already updated bbokName when the
                // empty-list message is built.
                fetchNotes();
                unshow();
              // If no Books row matches the id, the previous name is kept.
              Cursor query =  lcDatabase.query("SELECT Name FROM Books WHERE Id ="+CurrentBookId,null);
              if (query.moveToFirst()){
                  bbokName = query.getString(query.getColumnIndex("Name"));
              }
              query.close();
            }

            // Title and message are rewritten even when the id did not change, so a click at a
            // bound just repeats the current name.
            Objects.requireNonNull(getSupportActionBar()).setTitle("My Notes "+bbokName);

            textViewNoNOte.setText("No UserNotes For "+bbokName+"\n(To add notes please long press on the verse)");



        });
        fabPrevious.setOnClickListener(view->{
            // Previous acts only for ids 2 to 66, so the id never drops below 1.
            if (CurrentBookId>1&&CurrentBookId<=66){
                CurrentBookId--;
                unshow();
                fetchNotes();
                Cursor query =  lcDatabase.query("SELECT Name FROM Books WHERE Id ="+CurrentBookId,null);
                if (query.moveToFirst()){
                    bbokName = query.getString(query.getColumnIndex("Name"));
                }
                query.close();

            }

            Objects.requireNonNull(getSupportActionBar()).setTitle("My Notes "+bbokName);

           textViewNoNOte.setText("No UserNotes For "+bbokName+"\n(To add notes please long press on the verse)");
        });
    }

    /**
     * Hides Next at book 66 and Previous at book 1 and shows both otherwise; it runs only after a
     * button changes the id, not in onCreate.
     */
    private void  unshow(){
        if (CurrentBookId == 66){
            fabPrevious.setVisibility(View.VISIBLE);
            fabNext.setVisibility(View.INVISIBLE);
        }else  if (CurrentBookId ==1){
            fabNext.setVisibility(View.VISIBLE);
            fabPrevious.setVisibility(View.INVISIBLE);
        }else {
            fabPrevious.setVisibility(View.VISIBLE);
            fabNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, calls displayVersesComments on the static HomeActivity
        // instance.
        super.onBackPressed();
        HomeActivity.homeActivity.displayVersesComments();
    }





    // display notes of the current book from the UserNotes dao



    private void fetchNotes(){
        // Declared locally so it reaches the activity's fields; the query runs in doInBackground
        // and every view change happens in onPostExecute on the main thread.
        @SuppressLint("StaticFieldLeak") class GetUserNotesAsynTask extends AsyncTask<Void, Void, List<UserNotesDao.UserNotesSave>> {

            @Override
            protected List<UserNotesDao.UserNotesSave> doInBackground(Void... voids) {


               // Reads CurrentBookId when the background work runs, not when fetchNotes was
               // called.
               return   LCDatabase.getInstance(getApplicationContext()).getUserNotesDao().UserNote(CurrentBookId);

            }

            @Override
            protected void onPostExecute(List<UserNotesDao.UserNotesSave> d) {
                super.onPostExecute(d);
                // An empty result hides the list and shows the message; the adapter is replaced
                // only for a non-empty result, so the hidden list keeps its previous adapter.
                if (d.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    textViewNoNOte.setVisibility(View.VISIBLE);
                    textViewNoNOte.setText("No UserNotes For "+bbokName+"\n(To add notes please long press on the verse)");

                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    textViewNoNOte.setVisibility(View.GONE);
                }
                 if(d.size()>0){

                CursorUserNotesAdapter notesAdapter = new CursorUserNotesAdapter(UserNotesActivity.this,d);
                // The tapped note is reloaded by id; columns 0 and 1 follow the select order Note,
                // BookChapterVerseId, and the text is read before the cursor is closed.
                notesAdapter.setNotesListener(noteId -> {
                   Cursor cursor = LCDatabase.getInstance(getApplicationContext()).getUserNotesDao().getCursor(new SimpleSQLiteQuery("select Note,BookChapterVerseId from UserNotes where id="+noteId));
                   if (cursor.moveToFirst()){
                       bcvId = cursor.getInt(1);
                   }
                                EditNotesDialogFragment.newInstance(cursor.getString(0),bcvId,noteId).show(getSupportFragmentManager(),"UserNotesActivity");
                   cursor.close();

                });
                recyclerView.setAdapter(notesAdapter);
                 }else{
                    Log.d("TAG","else");
                }
            }
        }
        GetUserNotesAsynTask getNotes = new GetUserNotesAsynTask();
        getNotes.execute();

    }
    /**
     * Edit dialog for one note. The note text, verse id and note id travel as fragment arguments
     * so they survive recreation. Save and Delete both build a UserNotes entity with the original
     * id and verse id plus the current text, pass it to the DAO, and refresh the host's list.
     */
    public static class EditNotesDialogFragment extends DialogFragment {
        private static final String ARG_PARAM1 = "param1";
        private static final String ARG_PARAM2 = "param2";
        private static final String ARG_PARAM3 = "param3";
        private String mParam1;

        private int mParam2;
        private int mParam3;

        LCDatabase lcd;
        private EditText etNote;

        public EditNotesDialogFragment() {
            // Required empty public constructor
        }

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 the note text.
         * @param param2 the BookChapterVerse id of the note.
         * @param param3 the id of the note.
         * @return A new instance of fragment EditNotesDialogFragment.
         */
        public static EditNotesDialogFragment newInstance(String param1, int param2, int param3) {
            EditNotesDialogFragment fragment = new EditNotesDialogFragment();
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, param1);
            args.putInt(ARG_PARAM2, param2);
            args.putInt(ARG_PARAM3, param3);
            fragment.setArguments(args);
            return fragment;
        }
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            super.onCreateDialog(savedInstanceState);
            Context context = getContext();
            if (getArguments() != null) {
                mParam1 = getArguments().getString(ARG_PARAM1);
                mParam2 = getArguments().getInt(ARG_PARAM2);
                mParam3 = getArguments().getInt(ARG_PARAM3);
            }
            // Inflated with a null parent because the AlertDialog supplies the container.
            LayoutInflater inflater = ((Activity) Objects.requireNonNull(getContext())).getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.fragment_notes_dialog, null);

             etNote = dialogView.findViewById(R.id.et_note);
            etNote.setText(mParam1);
            // Places the cursor at the end of the existing text.
            etNote.setSelection(mParam1.length());
            return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))

                    .setView(dialogView)
                    .setIcon(android.R.drawable.stat_notify_error)
                       .setTitle("Edit Notes")

                    .setNeutralButton("Delete", (dialog, which) -> {
                        // Delete is confirmed in a second dialog; only Yes deletes, and No does
                        // nothing.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Are You Sure?") .setPositiveButton("Yes", (dialog1, which1) -> {
                            if (etNote.getText()!=null){
                                String notes = String.valueOf(etNote.getText());
                                UserNotes notes1 = new UserNotes();
                                notes1.setId(mParam3);
                                notes1.setBookChapterVerseId(mParam2);
                                notes1.setNotes(notes);
                                lcd =LCDatabase.getInstance(getActivity());
                                // The entity is built as for Save, carrying the note's own id.
                                lcd.getUserNotesDao().deleteListNames(notes1);
                                Toast.makeText(context, "Note deleted!", Toast.LENGTH_LONG).show();
                                ((UserNotesActivity) Objects.requireNonNull(context)).fetchNotes();
                            }
                        })
                                .setNegativeButton("No", (dialog1, which1) -> {
                                })
                                .show();

                    })

                    .setPositiveButton("Save", (dialog, which) -> {
                        if (etNote.getText()!=null){
                            String notes = String.valueOf(etNote.getText());
                            UserNotes notes1 = new UserNotes();
                            notes1.setId(mParam3);
                            notes1.setBookChapterVerseId(mParam2);
                            notes1.setNotes(notes);
                            lcd =LCDatabase.getInstance(getActivity());
                            // Writes the edited text under the same note id and verse id.
                            lcd.getUserNotesDao().updateListNames(notes1);
                            // The host must be a UserNotesActivity, since getActivity is cast to
                            // it to call fetchNotes.
                            Toast.makeText(context, "Note Updated!", Toast.LENGTH_LONG).show();
                            ((UserNotesActivity)getActivity()).fetchNotes();
                        }
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> {
                    })

                    .create();
        }

    }
}
