/*
 * Fills one concordance search result per row. Each call inflates a fresh row from the given
 * layout, ignoring convertView, and writes seven labelled fields of the SearchConcordance at that
 * position into their text views.
 */
package in.galnenor.lc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.galnenor.lc.R;
import in.galnenor.lc.dao.ConcordancesDao;

import java.util.List;

public class SearchWordAdapter extends ArrayAdapter<ConcordancesDao.SearchConcordance> {
    Context context;
    int resource;
    List<ConcordancesDao.SearchConcordance> list;


    public SearchWordAdapter(Context context, int resource, List<ConcordancesDao.SearchConcordance> list) {
        super(context, resource, list);
        this.context=context;
        this.list=list;
        this.resource=resource;
    }

    /**
     * Only calls notifyDataSetChanged, which makes the list call getView again for its rows.
     */
    public void setTextSize(int textSize) {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating with a null parent means the root's layout_width and layout_height from XML
        // are not applied, so the row root gets default layout parameters.
        View view = layoutInflater.inflate(resource, null, false);
        ConcordancesDao.SearchConcordance searchConcordances = list.get(position);
        TextView text_strongword,text_strongId,text_transliteration,text_original,text_definition,text_partsofspeech,text_phonetic;

        text_strongId = (TextView) view.findViewById(R.id.text_strongId);
        text_strongword = (TextView) view.findViewById(R.id.text_strongWord);
        text_definition = (TextView) view.findViewById(R.id.text_strongDefination);
        text_original = (TextView) view.findViewById(R.id.text_original);
        text_phonetic = (TextView) view.findViewById(R.id.text_phonetic);
        text_partsofspeech = (TextView) view.findViewById(R.id.text_partsodspeech);
        text_transliteration = (TextView) view.findViewById(R.id.text_transliteration);

        String strongId = searchConcordances.getStrongId();
        String strongWord = searchConcordances.getStrongword();
        String strongDefination = searchConcordances.getStrongDefinition();
        String original = searchConcordances.getOriginal();
        String phonetic = searchConcordances.getPhonetic();
        String partsofSpeech = searchConcordances.getPartsofSpeech();
        String transliteration = searchConcordances.getTransliteration();

        // Each value is concatenated after its label, so a null field shows as the word null, for
        // example "Phonetic: null".
        text_strongId.setText("Strong Id: "+ strongId);
        text_strongword.setText("Strong Word: "+ strongWord);
        text_definition.setText("Strong Definition: "+ strongDefination);
        text_original.setText("Original: "+ original);
        text_phonetic.setText("Phonetic: "+ phonetic);
        text_partsofspeech.setText("PartsOfSpeech: "+ partsofSpeech);
        text_transliteration.setText("Transliteration: "+ transliteration);
        return view;
    }
}
