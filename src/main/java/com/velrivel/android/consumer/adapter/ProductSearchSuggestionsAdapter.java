/*
 * Lists search suggestions in a dropdown. Each one is drawn either as a department entry or as a
 * plain term with an optional current department. Its filter returns the whole list unchanged for
 * any typed text, so the rows are exactly the list the caller passed in. The count, item and view
 * lookups all read that list through the same reference.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.products.searchsuggestions.SearchSuggestion;

import java.util.List;

public class ProductSearchSuggestionsAdapter extends ArrayAdapter {

    /**
     * The list instance passed to the constructor, which count, item and view lookups all read.
     */
    private List<SearchSuggestion> dataList;
    private Context context;
    private int itemLayout;

    public ProductSearchSuggestionsAdapter(Context context, int resource, List<SearchSuggestion> storeList) {
        super(context, resource, storeList);
        this.context = context;
        this.dataList = storeList;
        itemLayout = resource;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public SearchSuggestion getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so each branch below sets the visibility of both row
        // variants.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        }

        RelativeLayout r_plain = (RelativeLayout) convertView.findViewById(R.id.r_plain);
        RelativeLayout r_department = (RelativeLayout) convertView.findViewById(R.id.r_department);

        // A non-empty id marks a department suggestion. It is shown by its path, or by its name
        // when the path is empty.
        if(getItem(position).getId() != null && !getItem(position).getId().isEmpty())
        {
            TextView department_text = (TextView) convertView.findViewById(R.id.department_text);
            department_text.setText( (DataHelper.isNullOrEmpty(getItem(position).getPath())) ? getItem(position).getName() : getItem(position).getPath() );
            r_plain.setVisibility(View.GONE);
            r_department.setVisibility(View.VISIBLE);
        }
        else
        {
            TextView plain_text = (TextView) convertView.findViewById(R.id.plain_text);
            TextView current_department = (TextView) convertView.findViewById(R.id.current_department);

            if(getItem(position).getCurrentDepartmentName() != null && !getItem(position).getCurrentDepartmentName().isEmpty())
            {
                // This is hidden again in the else branch, so a reused view does not keep the
                // department text of an earlier suggestion.
                current_department.setText(context.getResources().getString(R.string.in) + " " + getItem(position).getCurrentDepartmentName());
                current_department.setVisibility(View.VISIBLE);
            }
            else
            {
                current_department.setVisibility(View.GONE);
            }

            plain_text.setText(getItem(position).getName());
            r_plain.setVisibility(View.VISIBLE);
            r_department.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new filter is created on each call, and it never narrows the list.
        return new KNoFilter();
    }

    private class KNoFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The prefix is ignored and every suggestion is returned, so typing "mil" still yields
            // every item in dataList.
            results.values = dataList;
            results.count = dataList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only redraws the list. The results object is not read, because the count and items
            // come straight from dataList.
            notifyDataSetChanged();
        }
    }
}
