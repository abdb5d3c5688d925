/*
 * Supplies verse-number cells for a grid: one cell per BookChapterVerses in the list, each showing
 * that entry's verse number as text. getItem returns null and getItemId returns 0, so position is
 * the only handle this adapter gives for a cell.
 */
package in.galnenor.lc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.galnenor.lc.R;
import in.galnenor.lc.model.BookChapterVerses;

import java.util.List;

public class SelectVerseAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<BookChapterVerses> listVerses;

    public SelectVerseAdapter(Context context, List<BookChapterVerses> verses) {
        mContext = context;
        listVerses = verses;
    }

    @Override
    public int getCount() {
        return listVerses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View gridView = convertView;

        if (gridView == null){
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            gridView = layoutInflater.inflate(R.layout.layout_book_chap_verse,null);
        }

        // The TextView, not the inflated root, is returned. When it comes back as convertView,
        // findViewById matches the view's own id and finds it again.
        TextView textView = gridView.findViewById(R.id.tvBookChapVerse);
        textView.setText(String.valueOf(listVerses.get(position).getVersoNo()));

        return textView;
    }
}
