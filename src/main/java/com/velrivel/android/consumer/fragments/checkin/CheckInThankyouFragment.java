/*
 * Shows the final check-in screen, taking its label, title and button text from config.thank_you
 * in the spc.deserializer argument; the button sets RESULT_OK on the activity and finishes it.
 * onCreate parses the arguments before onViewCreated uses them, and without both a parsed config
 * and an order id the layout keeps its defaults and the button does nothing.
 */
package com.velrivel.android.consumer.fragments.checkin;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.databinding.FragmentCheckInThankyouBinding;
import com.velrivel.android.consumer.helper.DataHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInThankyouFragment extends Fragment {

    private FragmentCheckInThankyouBinding binding;

    private JSONObject spcCheckin;
    private String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
              Bundle savedInstanceState) {
        binding = FragmentCheckInThankyouBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // orderId serves only as this gate; nothing else here reads it.
        if (spcCheckin != null && !DataHelper.isNullOrEmpty(orderId)) {

            prepareViewTheme();
            binding.thankYouButton.setOnClickListener(v -> {
                // Reports success to whatever started the hosting activity before closing it.
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    // Preparing Screen Theme
    private void prepareViewTheme() {
        try {
            // Each text is applied only when present and non-empty; a missing thank_you block
            // leaves the layout as inflated.
            if (spcCheckin != null && spcCheckin.has("config")) {

                JSONObject config = spcCheckin.getJSONObject("config");
                if (config.has("thank_you")) {

                    JSONObject thankYou = config.getJSONObject("thank_you");
                    if (thankYou.has("label") && !DataHelper.isNullOrEmpty(thankYou.getString("label")))
                        binding.label.setText(thankYou.getString("label"));
                    if (thankYou.has("title") && !DataHelper.isNullOrEmpty(thankYou.getString("title")))
                        binding.title.setText(thankYou.getString("title"));
                    if (thankYou.has("button_title") && !DataHelper.isNullOrEmpty(thankYou.getString("button_title")))
                        binding.thankYouButton.setText(thankYou.getString("button_title"));
                }
            }
        } catch (JSONException e) {
            // A type error in the block stops at that point, keeping the texts already set.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("order_id");
            try {
                // Expects the same string form that CheckInDetailsFragment puts in the bundle; the
                // wait screen leaves it out when it has no config.
                if (getArguments().get("spc.deserializer") != null)
                    spcCheckin =
                            new JSONObject(getArguments().get("spc.deserializer").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
