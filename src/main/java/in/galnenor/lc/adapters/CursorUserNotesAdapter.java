/*
 * Shows saved user notes as numbered cards, each with its note text and a "name chapter:verse"
 * reference. A card tap reports that note's id to the listener set through setNotesListener.
 */
package in.galnenor.lc.adapters;

import android.annotation.SuppressLint;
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

public class CursorUserNotesAdapter extends RecyclerView.Adapter<CursorUserNotesAdapter.UserNotesViewHolder> {

    private final List<UserNotesDao.UserNotesSave> items;
    /**
     * Replaced by the parent's context each time a holder is created.
     */
    private Context context;
    private NotesListener notesListener;
    public CursorUserNotesAdapter(Context context, List<UserNotesDao.UserNotesSave> items){
        this.context = context;
        this.items = items;
    }
    public void setNotesListener(NotesListener notesListener) {
        this.notesListener = notesListener;
    }

    @NonNull
    @Override
    public UserNotesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // The layout root must be a CardView, or this cast throws. The holder stores the same view
        // as cardView.
        CardView view = (CardView) LayoutInflater.from(context).inflate(R.layout.notes_view_adapter, parent,false);
        return new UserNotesViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull UserNotesViewHolder holder, int position) {
        Timber.d("onBindViewHolder: ");

        // The id is captured at bind time, so a tap reports the note bound to this row.
        final int id = items.get(position).getId();
        final String quotation = items.get(position).getName()+" "+
                items.get(position).getChapterNo()+":"+
                items.get(position).getVerseNo();
        // Numbering is one-based: position 0 shows "1".
        final String pos = String.valueOf(position + 1);

        holder.tvPosition.setText(pos);
        holder.tvNote.setText(items.get(position).getNotes());
        holder.tvBibleQuotation.setText(quotation);

        holder.cardView.setOnClickListener(v -> {
            // The listener is read when the tap happens, so one set after binding still works.
            // With no listener, taps do nothing.
            if (notesListener != null) {
                notesListener.onClick(id);
            }
        });

    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    static class UserNotesViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView tvPosition;
        TextView tvNote;
        TextView tvBibleQuotation;

         UserNotesViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = (CardView) itemView;
            tvPosition = itemView.findViewById(R.id.tv_note_no);
            tvNote = itemView.findViewById(R.id.tv_note_text);
            tvBibleQuotation = itemView.findViewById(R.id.tv_note_bible_quote);

        }
    }
    public interface NotesListener{
        void onClick(int noteId);
    }
}
