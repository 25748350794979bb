/*
 * Lists the environment names from a string array and, when one is picked, stores it as both the
 * API and the asset environment, then restarts the app at the splash screen in a fresh task. The
 * environment extra only titles the screen.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.velrivel.android.consumer.adapter.EnvironmentsAdapter;
import com.velrivel.android.consumer.utils.Preferences;

import java.lang.ref.WeakReference;

/**
 * Picks the API environment, opened from AccountFragment with the chosen {@code environment}
 * name (one of R.array.app_settings) as its title. The rows (EnvironmentsAdapter) are the
 * environment names AppProperties resolves to its properties' addresses; the chosen one becomes
 * the current API and asset environment, and the app starts again from the splash screen on it.
 */
public class EnvironmentsActivity extends ToolbarHostActivity implements EnvironmentsAdapter.EnvironmentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String environment = getIntent().getStringExtra("environment");
        setUpHost(environment != null ? environment : getString(R.string.title_environments));

        ListView list = new ListView(this);
        // The adapter gets a weak reference to this activity and this activity as its listener,
        // which receives the chosen name in OnSelectEnvironment.
        list.setAdapter(new EnvironmentsAdapter(new WeakReference<>(this),
                getResources().getStringArray(R.array.api_environments), this));
        setHostContent(list);
    }

    @Override
    public void OnSelectEnvironment(String name) {
        Preferences.setCurrentApiEnv(this, name);
        Preferences.setCurrentAssetEnv(this, name);
        Intent intent = new Intent(this, SplashActivity.class);
        // Clearing the task closes every open screen, so the app starts over on the new
        // environment from the splash screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
