/*
 * Backs an ExpandableListView with a list of group titles and a map from each title to its child
 * strings. Counts and items for a group are found by taking the title at that position and looking
 * it up in the map, so every title in headers must be a key in children. Group and child rows
 * share one helper. It inflates a built-in one-line layout only when no recycled view is given,
 * then sets its text1.
 */
package in.galnenor.lc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * FAQ list: each title is a group, and the descriptions stored under that title are its children.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final List<String> headers;
    private final HashMap<String, List<String>> children;

    public ExpandableListAdapter(Context context, List<String> headers, HashMap<String, List<String>> children) {
        mContext = context;
        this.headers = headers;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A title that is not a key in the map gives null here, and size() then throws a
        // NullPointerException.
        return children.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since the first child of every group is 0. hasStableIds
        // returning false tells the list not to rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, (String) getGroup(groupPosition), android.R.layout.simple_expandable_list_item_1);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, (String) getChild(groupPosition, childPosition), android.R.layout.simple_list_item_1);
    }

    private View textRow(View convertView, ViewGroup parent, String text, int layout) {
        // Reuses convertView when one is passed in. Both built-in layouts carry
        // android.R.id.text1, which is why one helper serves groups and children alike.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are for display only and can't be selected.
        return false;
    }
}
