/*
 * Lists per-book statistics: each row shows a book name with its footnote count labelled Comments
 * and its verse count labelled Verses. A convertView that is passed in is refilled instead of
 * inflating a new row.
 */
package in.galnenor.lc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.galnenor.lc.R;
import in.galnenor.lc.model.Statistics;

import java.util.List;

public class StatsListAdapter extends ArrayAdapter<Statistics> {
    private final Context mContext;
    private final List<Statistics> statisticsList;

    private final int resourceLayout;

    public StatsListAdapter(Context context, int resourceId, List<Statistics> statistics) {
        super(context, resourceId, statistics);
        resourceLayout = resourceId;
        mContext = context;
        statisticsList = statistics;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null){
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // Inflated with a null parent, so the root's XML layout parameters are not applied.
            view =layoutInflater.inflate(resourceLayout,null);
        }

        TextView statsBook = view.findViewById(R.id.tvStatsBook);
        TextView statsFootnote = view.findViewById(R.id.tvFootnoteCount);
        TextView statsVerse = view.findViewById(R.id.tvVerseCount);

        String strStatsBook = statisticsList.get(position).getBookName();
        // Example: a Statistics entry with 12 footnotes and 30 verses gives "Comments: 12" and
        // "Verses: 30".
        String strFootnote = "Comments: "+statisticsList.get(position).getCountFootnotes();
        String strVerse = "Verses: "+statisticsList.get(position).getCountVerses();

        statsBook.setText(strStatsBook);
        statsFootnote.setText(strFootnote);
        statsVerse.setText(strVerse);

        return view;
    }
}
