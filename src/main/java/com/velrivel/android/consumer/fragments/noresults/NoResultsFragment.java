/*
 * Shows an empty-state screen: a background colour, an optional tinted image, two texts and up to
 * two buttons. newInstance stores the settings in fields, and onCreateView inflates the binding
 * and then calls prepareViewTheme, which applies them to the views and wires the click handlers.
 * The first button tries three targets in turn: the app's system settings page, a given activity
 * class, or finishing the host activity with RESULT_OK. The second button always opens
 * MainActivity.
 */
package com.velrivel.android.consumer.fragments.noresults;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.FragmentNoResultsBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class NoResultsFragment extends Fragment {

    private FragmentNoResultsBinding binding;

    /**
     * Set to the host activity in onCreateView, and read later for the image tint and as the
     * context for the activity intents.
     */
    private WeakReference<Context> mContext;
    private View rootView;

    private String txt1;
    private String txt2;
    private String button1txt;
    private Class classname;
    private Boolean hasSettings = false;
    /**
     * -1 means no image, so prepareViewTheme leaves the image view as the layout defines it.
     */
    private int resId = -1;
    private Boolean button2Hide = false;
    private Boolean goBack;
    private int primaryColor = Theme.primaryColor;

    public NoResultsFragment() { }

    /**
     * Assigns each argument straight to its field; an instance built with the empty constructor
     * keeps the field defaults instead.
     */
    public static NoResultsFragment newInstance(String button1txt, String txt1, String txt2, int resId, Class classname,boolean hasSettings, boolean button2Hide, boolean goBack, int primaryColor) {
        NoResultsFragment fragment = new NoResultsFragment();
        fragment.button1txt = button1txt;
        fragment.txt1 = txt1;
        fragment.txt2 = txt2;
        fragment.resId = resId;
        fragment.classname = classname;
        fragment.hasSettings = hasSettings;
        fragment.button2Hide = button2Hide;
        fragment.goBack = goBack;
        fragment.primaryColor = primaryColor;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = new WeakReference<>(getActivity());

        // If inflation throws, binding stays null, prepareViewTheme returns at once and a null
        // view is returned.
        try {
            binding = FragmentNoResultsBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }

        prepareViewTheme();
        return rootView;
    }

    /**
     * Needs onCreateView to have set binding and mContext first; null or empty texts keep whatever
     * the layout already shows.
     */
    public void prepareViewTheme() {
        if(binding == null){
            return;
        }

        binding.noResults.setBackgroundColor(primaryColor);

        if(resId != -1){
            binding.noResultsImage.setImageResource(resId);
            binding.noResultsImage.setColorFilter(ContextCompat.getColor(mContext.get(), R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        }

        if(!DataHelper.isNullOrEmpty(txt1)){
            binding.noResultsTxt1.setText(txt1);
        }

        if(!DataHelper.isNullOrEmpty(txt2)){
            binding.noResultsTxt2.setText(txt2);
        }

        // With no label, button1 is hidden, so gotoInstance can't be reached by a click.
        if(!DataHelper.isNullOrEmpty(button1txt)){
            binding.button1.setText(button1txt);
            binding.button1.setBackgroundColor(Theme.secondaryColor);
            binding.button1.setOnClickListener(view -> clickButton1());
        }else{
            binding.button1.setVisibility(View.GONE);
        }

        // A null flag counts as false, so button2 stays visible.
        if (button2Hide != null && button2Hide) {
            binding.button2.setVisibility(View.GONE);
        }else{
            binding.button2.setOnClickListener(view -> clickButton2());
        }

        // On a white background the texts become black and button1 switches from the secondary
        // colour set above to the primary colour.
        if(primaryColor == Theme.whiteColor){
            binding.noResultsTxt1.setTextColor(getResources().getColor(R.color.black));
            binding.noResultsTxt2.setTextColor(getResources().getColor(R.color.black));
            binding.button1.setBackgroundColor(Theme.primaryColor);
        }
    }

    public void clickButton1(){
        gotoInstance();
    }

    /**
     * Checks in a fixed order: settings wins over classname, and classname over goBack. If none
     * applies, the click does nothing. Example: hasSettings false, classname null and goBack true
     * gives RESULT_OK with an empty intent, then the activity finishes.
     */
    public void gotoInstance(){
        if(hasSettings != null && hasSettings){
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the settings screen at this app's own details page.
            Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }else if(classname != null){
            Intent i = new Intent(mContext.get(), classname);
            startActivity(i);
        }else if(goBack != null && goBack){
            Intent returnIntent = new Intent();
            Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();
        }
    }

    public void clickButton2(){

        Intent i = new Intent(mContext.get(), MainActivity.class);
        startActivity(i);
    }

}
