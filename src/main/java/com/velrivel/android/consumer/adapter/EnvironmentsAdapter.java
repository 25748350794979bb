/*
 * Adapts a plain array of environment names to an AdapterView, one row per string, and calls
 * EnvironmentListener.OnSelectEnvironment with the name when a row's text is tapped. The Context
 * is held only through the given WeakReference and is read each time a row is built.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrivel.android.consumer.R;

import java.lang.ref.WeakReference;

public class EnvironmentsAdapter extends BaseAdapter {

    public interface EnvironmentListener {

        void OnSelectEnvironment(String name);
    }

    private WeakReference<Context> context;
    private String[] environments;
    private EnvironmentListener listener;

    public EnvironmentsAdapter(WeakReference<Context> context, String[] environments, EnvironmentListener listener) {

        this.context = context;
        this.environments = environments;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return environments != null ? environments.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return environments[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated from row_environments on every call, convertView is not used,
        // and inflate gets a null parent.
        View view = View.inflate(context.get(), R.layout.row_environments, null);
        TextView environmentTextView = (TextView) view.findViewById(R.id.environment_text_view);

        environmentTextView.setText(environments[position]);
        environmentTextView.setOnClickListener(v -> {

            listener.OnSelectEnvironment(environments[position]);
        });

        return view;
    }
}
