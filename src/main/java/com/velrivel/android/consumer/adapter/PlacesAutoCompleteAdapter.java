/*
 * Supplies a RecyclerView with place autocomplete rows for typed text, and turns a tapped row into
 * full place details. The Filter from getFilter calls getPredictions on its worker thread.
 * getPredictions sets the query on the shared request builder, blocks on the Places client for up
 * to 60 seconds, and maps each prediction to a place id and its full text. publishResults then
 * swaps mResultList on the UI thread and refreshes the list. A tap on a row fetches the place's
 * id, name, coordinates, address and address components, and hands the Place to the ClickListener,
 * which must be set before a tap can succeed.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlacesAutoCompleteAdapter extends RecyclerView.Adapter<PlacesAutoCompleteAdapter.PredictionHolder> implements Filterable {

    private static final String TAG = "PlacesAutoAdapter";
    /**
     * Rows currently shown. The list is replaced as a whole rather than edited, so the worker
     * thread only ever fills a fresh list and never the one on screen.
     */
    private ArrayList<PlaceAutocomplete> mResultList = new ArrayList<>();
    private Context mContext;
    /**
     * Spans passed to the prediction text getters; the text is turned into plain strings right
     * after, so the styling never reaches the rows.
     */
    private CharacterStyle STYLE_BOLD;
    private CharacterStyle STYLE_NORMAL;
    /**
     * Created once from the context and used both for the prediction queries and for the place
     * lookups on click.
     */
    private final PlacesClient placesClient;
    /**
     * Builder supplied by the caller and reused for every query. Each call overwrites only its
     * query text before building, so any other settings the caller made carry over to all
     * searches.
     */
    private FindAutocompletePredictionsRequest.Builder request;

    private ClickListener clickListener;

    public PlacesAutoCompleteAdapter(Context context, FindAutocompletePredictionsRequest.Builder request) {
        mContext = context;
        STYLE_BOLD = new StyleSpan(Typeface.BOLD);
        STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);

        placesClient = Places.createClient(context);
        this.request = request;
    }

    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call; performFiltering runs off the UI thread and
        // publishResults runs on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    // The predictions are fetched on the worker thread; mResultList is replaced
                    // only in publishResults on the UI thread.
                    ArrayList<PlaceAutocomplete> resultList = getPredictions(constraint);
                    // An empty prediction list leaves count at 0, which publishResults treats as
                    // no results.
                    if (resultList != null && resultList.size() > 0) {
                        filterResults.values = resultList;
                        filterResults.count = resultList.size();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty result for a query clears the previous rows from the screen.
                if (results != null && results.count > 0) {
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                } else if (constraint != null) {
                    mResultList = new ArrayList<>();
                    notifyDataSetChanged();
                }
            }
        };
    }

    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        final ArrayList<PlaceAutocomplete> resultList = new ArrayList<>();

        // Example: typing "caf" sends a request built from the caller's settings plus the query
        // "caf".
        Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request.setQuery(constraint.toString()).build());

        // Block the filtering thread until the predictions arrive
        try {
            Tasks.await(task, 60, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }

        // After a timeout, an interruption or a failed task, this check fails and the empty list
        // is returned, so the user just sees no suggestions.
        if (task.isSuccessful()) {
            FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = task.getResult();
            if (findAutocompletePredictionsResponse != null) {
                for (AutocompletePrediction prediction : findAutocompletePredictionsResponse.getAutocompletePredictions()) {
                    // Only the place id and the full text are kept for each row; the full text is
                    // what the row displays.
                    resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getPrimaryText(STYLE_NORMAL).toString(), prediction.getFullText(STYLE_BOLD).toString()));
                }
            }
        }

        return resultList;
    }

    @Override
    public PredictionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = layoutInflater.inflate(R.layout.simple_item_address, parent, false);
        PredictionHolder holder = new PredictionHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(PredictionHolder holder, int position) {
        // The size guard keeps binding from reading an empty list.
        if (mResultList != null && mResultList.size() > 0) {
            holder.address.setText(mResultList.get(position).address);
        }
    }

    @Override
    public int getItemCount() {
        if (mResultList != null && mResultList.size() > 0) {
            return mResultList.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds one row's address view and handles its taps; the click listener is attached to the
     * whole row view.
     */
    public class PredictionHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView address;

        PredictionHolder(View itemView) {
            super(itemView);
            address = itemView.findViewById(R.id.place_address);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            PlaceAutocomplete item = null;
            int position = getAdapterPosition();
            if (mResultList != null && mResultList.size() > 0 && position != RecyclerView.NO_POSITION) {
                // getAdapterPosition() can be NO_POSITION (-1) while a layout is pending, so the
                // tap is ignored then.
                item = mResultList.get(position);
            }
            if (item != null && view != null) {
                // The place lookup starts only when the clicked view carries the place_address id;
                // a tap on a view with any other id does nothing.
                if (view.getId() == R.id.place_address) {
                    // String.valueOf turns the stored CharSequence id into the String the request
                    // needs; the listed fields decide what the returned Place contains.
                    FetchPlaceRequest request = FetchPlaceRequest.builder(String.valueOf(item.placeId), Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS)).build();

                    placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @Override
                        public void onSuccess(FetchPlaceResponse response) {
                            Place place = response.getPlace();
                            // Runs once the lookup succeeds; clickListener must have been set
                            // through setClickListener before this point.
                            clickListener.click(place);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Only Places API errors show a dialog with their message; any other
                            // exception is dropped without feedback.
                            if (e instanceof ApiException) {
                                AlertDialogs.simpleErrorDialog(mContext, String.format("%s", e.getMessage())).show();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * One prediction row: the place id used for the lookup and the full text that is shown.
     */
    public class PlaceAutocomplete {
        public CharSequence placeId;
        public CharSequence address;

        PlaceAutocomplete(CharSequence placeId, CharSequence place, CharSequence address) {
            this.placeId = placeId;
            this.address = address;
        }
    }

    public interface ClickListener {
        void click(Place place);
    }

    /**
     * Bounds-checked accessor that returns null for an empty list or for a position at or past the
     * end.
     */
    public PlaceAutocomplete getItem(int position) {
        if (mResultList != null && mResultList.size() > 0 && position < mResultList.size()) {
            return mResultList.get(position);
        } else {
            return null;
        }
    }
}
