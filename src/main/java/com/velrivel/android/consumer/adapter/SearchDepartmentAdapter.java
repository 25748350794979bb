/*
 * Shows department names as clickable rows and reports the tapped department and its position to
 * an OnItemClickListener. Each row is inflated from search_product_department_row. bind builds the
 * label, adding the department's count where allowed, and attaches the same click action to the
 * text, the inner layout and the whole row. hideCategoriesCount is fixed at construction and read
 * on every bind.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.model.departments.Department;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchDepartmentAdapter extends RecyclerView.Adapter<SearchDepartmentAdapter.CustomViewHolder> {

    private WeakReference<Context> context;
    private List<Department> departments;
    private OnItemClickListener listener;
    /**
     * Stays false with the three-argument constructor, so counts are shown unless the
     * four-argument constructor passes true.
     */
    private boolean hideCategoriesCount;

    public SearchDepartmentAdapter(Context context, List<Department> departments, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        this.departments = departments;
        this.listener = listener;
    }

    public SearchDepartmentAdapter(Context context, List<Department> departments, boolean hideCategoriesCount, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        this.departments = departments;
        this.listener = listener;
        this.hideCategoriesCount = hideCategoriesCount;
    }

    @Override
    @NonNull
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_product_department_row, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.bind(holder, departments.get(position), listener, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != departments) ? departments.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(Department department, int position);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView department;
        private LinearLayout l_department;

        public CustomViewHolder(View view) {
            super(view);
            // Both ids must exist in the row layout. Otherwise findViewById returns null and bind
            // fails when it uses these views.
            this.l_department = (LinearLayout) view.findViewById(R.id.l_department);
            this.department = (TextView) view.findViewById(R.id.department);
        }

        public void bind(CustomViewHolder holder, Department item, OnItemClickListener listener, int position) {

            String department = item.getName();

            // Appends the count only when counts are not hidden and the count is non-null and
            // above zero. Name Dairy with count 12 becomes "Dairy (12)", while a count of 0 or
            // null leaves "Dairy".
            if(!hideCategoriesCount && item.getCount() != null && item.getCount().intValue() > 0){
                department = department + " (" + item.getCount() + ")";
            }

            this.department.setText(department);
            // The position is captured when the row is bound, and that is the value the listener
            // receives. The listener must be non-null because each lambda calls it directly.
            this.department.setOnClickListener(view -> listener.onItemClick(item, position));
            l_department.setOnClickListener(view -> listener.onItemClick(item, position));
            // Giving the child views listeners too means a tap on any of them reports the same
            // department as a tap on the row.
            itemView.setOnClickListener(view -> listener.onItemClick(item, position));
        }
    }
}
