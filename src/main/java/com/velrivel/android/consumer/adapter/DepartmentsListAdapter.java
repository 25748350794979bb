/*
 * Shows a list of Department objects as rows with one text view each, inflated from the horizontal
 * departments item layout. A tapped row's department and position go to the OnItemClickListener
 * given at construction. The list reference is stored as given, so later changes by the caller
 * appear only after a notify call.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.model.departments.Department;

import java.util.List;

public class DepartmentsListAdapter extends RecyclerView.Adapter<DepartmentsListAdapter.CustomView> {

    private List<Department> list;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {

        void onItemClick(Department department, int position);
    }

    public DepartmentsListAdapter(List<Department> list, OnItemClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    /**
     * Leaves list null, so getItemCount reports zero rows and no holder is ever bound. No listener
     * is set either.
     */
    public DepartmentsListAdapter() {
        listener = null;
    }

    @Override
    public CustomView onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.horizontal_departments_list_item, parent, false);

        return new CustomView(contactView);
    }

    @Override
    public void onBindViewHolder(CustomView holder, int position) {
        // Passes the element that bind reads again by position, and the position itself, so a
        // click reports where the row sat when it was bound.
        holder.bind(list.get(position), listener, position);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class CustomView extends RecyclerView.ViewHolder {

        public TextView textView;

        public CustomView(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item);
        }

        public void bind(Department department, final OnItemClickListener listener, int position) {

            // Reads the name through list at this position, which is the same department that
            // onBindViewHolder passed in.
            textView.setText(list.get(position).getName());

            itemView.setOnClickListener(view -> listener.onItemClick(department, position));
        }
    }
}
