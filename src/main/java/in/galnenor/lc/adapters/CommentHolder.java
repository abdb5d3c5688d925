/*
 * Looks up once, by id, the views of one comment row (verse number, comment text, LFT notes and
 * heading, LC heading and three LinearLayout containers) and holds them in package-private fields.
 * Binding code in this package can then fill them without calling findViewById again.
 */
package in.galnenor.lc.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.galnenor.lc.R;

public class CommentHolder extends RecyclerView.ViewHolder {
    TextView tvVerseNo,tvComments,tvLFTNotes,tvLFTHead;
    LinearLayout linLayComments,linLayLiving,linLayLFT;
    TextView tvLCHead;
    CommentHolder(View itemView) {
        super(itemView);
        tvVerseNo=itemView.findViewById(R.id.tvVerseNo);
        tvComments=itemView.findViewById(R.id.tvComments);
        tvLFTNotes=itemView.findViewById(R.id.tvLFTNotes);
        tvLFTHead=itemView.findViewById(R.id.tvLFTHead);
        linLayComments=itemView.findViewById(R.id.linLayComments);
        linLayLiving=itemView.findViewById(R.id.linLayLiving);
        linLayLFT=itemView.findViewById(R.id.linLayLFT);
        tvLCHead=itemView.findViewById(R.id.tvLCHead);
    }
}
