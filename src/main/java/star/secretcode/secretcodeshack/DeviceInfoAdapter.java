/*
 * Adapter that feeds a two-level expandable list from a list of GroupItem objects, each holding
 * ChildItem rows. Groups are supplied through setGroups, which must be called before the list asks
 * for any count or view, since every lookup indexes the groups field directly. Group and child
 * rows are inflated from group_item and list_item, reuse recycled views through holder objects
 * stored in the view tag, and show only the item's title or text.
 */
package star.secretcode.secretcodeshack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import star.adapter.ExpandableItemAdapter;

class DeviceInfoAdapter extends ExpandableItemAdapter {
    final CodesDeviceInformationActivity activity;
    /**
     * Null until setGroups is called; lookups then read this list directly.
     */
    private List<GroupItem> groups;

    private LayoutInflater inflater;

    public DeviceInfoAdapter(CodesDeviceInformationActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public ChildItem getChildItem(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public int getChildItemCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    @Override
    public View getChildItemView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // A fresh view gets a new holder stored as its tag; a recycled view has its tag read back,
        // which assumes it was built by this method.
        ChildViewHolder holder;
        ChildItem item = getChildItem(groupPosition, childPosition);
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.list_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.textTitle);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.titleView.setText(item.text);

        return convertView;
    }

    /**
     * Stores the list by reference, so later changes to it are seen on the next lookup.
     */
    public void setGroups(List<GroupItem> groups) {
        this.groups = groups;
    }

    public GroupItem getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Ids are plain positions: group 2 has id 2, and its child 0 has id 0, the same as child 0 of
     * every other group.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder;
        GroupItem item = getGroupItem(groupPosition);
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.group_item, parent, false);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.textTitle);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.titleView.setText(item.title);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
