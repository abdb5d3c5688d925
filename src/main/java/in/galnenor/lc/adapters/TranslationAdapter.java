/*
 * Feeds an array of translation names into a list, one row per entry, with the name at that index
 * as the row text. Recycled views are reused, and the view returned is the inner TextView rather
 * than the inflated root.
 */
package in.galnenor.lc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.galnenor.lc.R;

public class TranslationAdapter extends BaseAdapter {
    Context mContext;
    String[] translations;

    public TranslationAdapter(Context context, String[] translations) {
        mContext = context;
        this.translations = translations;

    }

    @Override
    public int getCount() {
        return translations.length;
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
            gridView = layoutInflater.inflate(R.layout.list_translations,null);
        }

        TextView textView = gridView.findViewById(R.id.tvBookChapVerse);
        // Setting any listener makes the TextView clickable, so the TextView receives taps on the
        // row itself; the listener body does nothing with them.
        textView.setOnClickListener(v -> {
        });
        textView.setText(translations[position]);

        return textView;
    }
}
