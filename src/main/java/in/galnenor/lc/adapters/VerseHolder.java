/*
 * Holds the views of a plain verse row for RecyclerView reuse, looking each one up once by id in
 * the constructor. It binds the same text views and layouts as VerseCommentsHolder, but has no LC
 * heading, no edit button and no verse identifiers.
 */
package in.galnenor.lc.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.galnenor.lc.R;

public class VerseHolder extends RecyclerView.ViewHolder {
    LinearLayout linLayComments;
    LinearLayout linLayLiving;
    LinearLayout linLayLFT;
    TextView tvLFTNotes;
    TextView tvLFTHead;
    TextView tvVerseNo;
    TextView tvVerseText;
    TextView tvComments;

    VerseHolder(View itemView) {
        super(itemView);
        // Each lookup runs once per holder; an id missing from the item layout leaves its field
        // null, and any later call on that field would throw.
        tvVerseNo = (TextView) itemView.findViewById(R.id.tvVerseNo);
        tvVerseText = (TextView) itemView.findViewById(R.id.tvVerseText);
        tvComments = (TextView) itemView.findViewById(R.id.tvComments);
        tvLFTNotes = (TextView) itemView.findViewById(R.id.tvLFTNotes);
        tvLFTHead = (TextView) itemView.findViewById(R.id.tvLFTHead);
        linLayComments = (LinearLayout) itemView.findViewById(R.id.linLayComments);
        linLayLiving = (LinearLayout) itemView.findViewById(R.id.linLayLiving);
        linLayLFT = (LinearLayout) itemView.findViewById(R.id.linLayLFT);
    }
}
