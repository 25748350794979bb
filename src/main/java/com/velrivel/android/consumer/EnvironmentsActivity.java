package com.velrivel.android.consumer;

import android.os.Bundle;

/**
 * Picks the API environment, opened from AccountFragment with the chosen {@code environment}
 * name (one of R.array.app_settings). EnvironmentsAdapter (rows of RowEnvironmentsBinding) is
 * present, but no screen layout is named for it.
 * <p>
 * For now the screen shows only its toolbar; its screen logic is later work.
 */
public class EnvironmentsActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String environment = getIntent().getStringExtra("environment");
        setUpHost(environment != null ? environment : getString(R.string.title_environments));
    }
}
