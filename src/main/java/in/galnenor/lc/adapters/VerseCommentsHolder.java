/*
 * Caches the child views of one verse row that has comments, so a RecyclerView can reuse the row
 * without searching its view tree again. Each lookup happens once in the constructor, and the
 * fields are package-private so other classes in this package can fill them.
 */
package in.galnenor.lc.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.galnenor.lc.R;

public class VerseCommentsHolder extends RecyclerView.ViewHolder {
    TextView tvVerseNo;
    TextView tvVerseText;
    TextView tvComments;
    TextView tvLFTNotes;
    TextView tvLFTHead;
    LinearLayout linLayComments;
    LinearLayout linLayLiving;
    LinearLayout linLayLFT;
    TextView tvLCHead;
    ImageButton btEditNote;
    /**
     * Both fields start at fixed defaults, 0 and 1, and nothing in this class changes them
     * afterwards.
     */
    int bcvID = 0;
    int verseNo = 1;

    VerseCommentsHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id that is not in the inflated layout, so a missing
        // widget leaves its field null rather than failing here.
        tvVerseNo = (TextView) itemView.findViewById(R.id.tvVerseNo);
        tvVerseText = (TextView) itemView.findViewById(R.id.tvVerseText);
        tvComments = (TextView) itemView.findViewById(R.id.tvComments);
        tvLFTNotes = (TextView) itemView.findViewById(R.id.tvLFTNotes);
        tvLFTHead = (TextView) itemView.findViewById(R.id.tvLFTHead);
        tvLCHead = (TextView) itemView.findViewById(R.id.tvLCHead);
        linLayComments = (LinearLayout) itemView.findViewById(R.id.linLayComments);
        linLayLiving = (LinearLayout) itemView.findViewById(R.id.linLayLiving);
        linLayLFT = (LinearLayout) itemView.findViewById(R.id.linLayLFT);
        btEditNote = (ImageButton) itemView.findViewById(R.id.bt_edit_note_icon);
    }
}
