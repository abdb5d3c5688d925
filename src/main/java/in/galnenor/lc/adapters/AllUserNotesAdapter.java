/*
 * Shows a list of saved user notes as card rows, each with its 1-based position, the note text and
 * a verse reference built from the note's name, chapter and verse number. Tapping a card passes
 * that note's id to the listener set through setNotesListener. The list passed to the constructor
 * is the one read on every bind and count, so it must not change without the adapter being
 * notified.
 */
package in.galnenor.lc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.galnenor.lc.R;
import in.galnenor.lc.dao.UserNotesDao;

import java.util.List;

import timber.log.Timber;

public class AllUserNotesAdapter extends RecyclerView.Adapter<AllUserNotesAdapter.UserNotesViewHolder> {
    private Context context;
    private final List<UserNotesDao.UserNotesSave> items;
    private NotesListener notesListener;

    public AllUserNotesAdapter(Context context, List<UserNotesDao.UserNotesSave> items) {
        this.context = context;
        this.items = items;
    }

    public void setNotesListener(NotesListener notesListener) {
        this.notesListener = notesListener;
    }

    @NonNull
    @Override
    public UserNotesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the context given to the constructor with the parent's context once the first
        // row is created.
        context = parent.getContext();
        // The cast needs the layout's root element to be a CardView, or it throws
        // ClassCastException.
        CardView view = (CardView) LayoutInflater.from(context).inflate(R.layout.notes_view_adapter, parent, false);
        return new UserNotesViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull UserNotesViewHolder holder, int i) {
        Timber.d("onBindViewHolder: ");
        // The id is read now and captured by the click lambda, so a tap reports the id the row had
        // when it was last bound.
        int id = items.get(i).getId();
        // For example, name "John", chapter 3 and verse 16 give "John 3:16".
        String verseName = items.get(i).getName() + " " + items.get(i).getChapterNo() + ":" + items.get(i).getVerseNo();
        String position = String.valueOf(i + 1);
        holder.tvPosition.setText(position);
        holder.tvNote.setText(items.get(i).getNotes());
        holder.tvBibleQuotation.setText(verseName);
        holder.cardView.setOnClickListener(v -> {
            // With no listener set, taps are ignored.
            if (null != notesListener)
                notesListener.onClick(id);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class UserNotesViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView tvPosition, tvBibleQuotation, tvNote;

        UserNotesViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = (CardView) itemView;
            tvPosition = itemView.findViewById(R.id.tv_note_no);
            tvNote = itemView.findViewById(R.id.tv_note_text);
            tvBibleQuotation = itemView.findViewById(R.id.tv_note_bible_quote);
        }
    }

    public interface NotesListener {
        void onClick(int id);
    }

}
