/*
 * Shows a grid of circulars passed in through the fragment arguments and fills in each circular's
 * pages in the background. Loading starts only once the view exists and the fragment is visible to
 * the user; a flag stops it from running again until the view is destroyed. For each circular a
 * page request runs on the IO scheduler, and each result is handed to the grid adapter on the main
 * thread. If any request fails, a retry panel appears. Tapping a circular opens either a PDF
 * viewer or a showcase screen, and their results are posted as cart update events.
 */
package com.velrivel.android.consumer.fragments.circular;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.CircularPdfHolder;
import com.velrivel.android.consumer.CircularShowcaseActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.CircularsGridAdapter;
import com.velrivel.android.consumer.api.services.VelrivelServiceCirculars;
import com.velrivel.android.consumer.helper.events.CartUpdateEvent;
import com.velrivel.android.consumer.helper.interfaces.FragmentCommunication;
import com.velrivel.android.consumer.model.circular.Circular;
import com.velrivel.android.consumer.model.circular.Circulars;
import com.velrivel.android.consumer.model.circularpages.Pages;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MultipleCircularsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, FragmentCommunication {

    /**
     * The request codes tell onActivityResult which screen returned: the PDF viewer or the
     * showcase.
     */
    private static final int PDF_VIEW_CODE = 2;
    private static final int CIRCULAR_VIEW_CODE = 3;
    private View rootView;
    Unbinder unbinder;
    private Circulars circulars;
    /**
     * isCreated, isVisible and isLoaded together gate setUpView: it runs once both creation and
     * visibility are true, from whichever of onCreateView or setUserVisibleHint happens second.
     */
    private boolean isCreated = false;
    private boolean isVisible = false;
    private boolean isLoaded = false;
    /**
     * Holds the activity weakly, so each get() can return null once the activity is gone.
     */
    private WeakReference<Context> context;
    private SwipeRefreshLayout refreshLayout;
    @BindView(R.id.unable_to_load)
    LinearLayout unableToLoad;
    @BindView(R.id.retry)
    Button retry;

    /**
     * Holds the page-request subscriptions; onDestroyView clears them, which leaves the container
     * usable for the next view.
     */
    private CompositeSubscription disposable = new CompositeSubscription();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    /**
     * This method will be called when fragment is visible or not
     *
     * @param isVisibleToUser true if it's visible,otherwise false
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // Visibility can be reported before the view exists, so this also requires isCreated;
        // otherwise onCreateView starts the load.
        if (isVisibleToUser && isCreated && !isLoaded) {
            setUpView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.context = new WeakReference<>(getActivity());
        rootView = inflater.inflate(R.layout.fragment_circulars, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        refreshLayout = rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        // The arguments must be set, or this throws; the circulars value may still be null, and
        // then the grid is built but no pages are fetched.
        circulars = getArguments().getParcelable("circulars");
        isCreated = true;
        if (isVisible && !isLoaded) {
            setUpView();
        }

        return rootView;
    }

    public void setUpView() {
	    ImageConfig imageConfig = null;
        // imageConfig stays null when the user has no stored store.
        if (Preferences.getUserStore(context.get()) != null) {
	        imageConfig = Preferences.getUserStore(context.get()).getImageConfig();
        }
        // The click callback receives the circular and a type string: "circular.pdf" opens the PDF
        // viewer with a disclaimer, and any other value opens the showcase screen.
        WeakReference<CircularsGridAdapter> circularsGridAdapter = new WeakReference<>(new CircularsGridAdapter(context.get(), imageConfig, circulars, null, ((circular, s) -> {
            if (s.equals("circular.pdf")) {
                Intent intent = new Intent(context.get(), CircularPdfHolder.class);
                intent.putExtra("circularId", circular.getId());
                intent.putExtra("title", circular.getName());
                intent.putExtra("disclaimer", circular.getDisclaimer());
                startActivityForResult(intent, PDF_VIEW_CODE);
            } else {
                Intent intent = new Intent(context.get(), CircularShowcaseActivity.class);
                intent.putExtra("circularId", circular.getId());
                intent.putExtra("title", circular.getName());
                startActivityForResult(intent, CIRCULAR_VIEW_CODE);
            }
        })));
	    RecyclerView circularsRecyclerView = rootView.findViewById(R.id.circulars_grid);
        circularsRecyclerView.setAdapter(circularsGridAdapter.get());
        circularsRecyclerView.setNestedScrollingEnabled(false);
	    RecyclerView.ItemAnimator itemAnimator = circularsRecyclerView.getItemAnimator();
	    // Turning off change animations makes each updateCircular refresh redraw a cell in place
	    // without a cross-fade.
	    if (itemAnimator instanceof SimpleItemAnimator) {((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);}
        // Hides an error panel left from an earlier failed load before trying again.
        unableToLoad.setVisibility(View.GONE);

        if(circulars!=null && circulars.getItems()!=null && circulars.getItems().size()>0){
            // concatMap turns the single list into one emission per circular, and flatMap then
            // starts one request for each, so several requests can run at once and their results
            // arrive in completion order, not list order.
            disposable.add(Observable.just(circulars.getItems())
                    // flatten it to a sequence of circulars
                    .concatMap(new Func1<List<Circular>, Observable<?>>() {
                        @Override
                        public Observable<?> call(List<Circular> circulars) {
                            return Observable.from(circulars);
                        }

                    })
                    .flatMap(new Func1<Object, Observable<?>>() {
                        @Override
                        public Observable<?> call(Object o) {
                            Circular circular = (Circular) o;
                            HashMap<String, String> params = new Params<>(context.get());
                            // A missing store or circular id is sent as an empty string instead of
                            // being left out.
                            params.put("store_id", circular.getStore_id() != null ? circular.getStore_id() : "");
                            params.put("circular_id", circular.getId() != null ? circular.getId() : "");
                            return VelrivelServiceCirculars.getCircularPages(context.get(), params)
                                     .subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .flatMap(new Func1<Pages, Observable<?>>() {
                                         @Override
                                         public Observable<?> call(Pages pages) {
                                             return Observable.just(pages);
                                         }
                                     });
                        }
                    })
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            retry.setOnClickListener(v -> setUpView());
                            unableToLoad.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Object o) {
                            // Emissions that are null or are not Pages are ignored.
                            if (o != null && o instanceof Pages) {
                                Pages pages = (Pages) o;
                                circularsGridAdapter.get().updateCircular(pages);
                            }
                        }
                    }));
        }

        // Set as soon as the requests are started, not when they finish, so later visibility
        // changes do not start them again; only onDestroyView resets it.
        isLoaded = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A showcase result with quantity 3 posts CartUpdateEvent("3"); an absent extra reads as
        // -1 and posts nothing, and so does any other negative value.
        if (requestCode == CIRCULAR_VIEW_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("store.list.qty")) {
                if(data.getIntExtra("store.list.qty", -1) >= 0){
                    EventBus.getDefault().post(new CartUpdateEvent(String.valueOf(data.getIntExtra("store.list.qty", -1))));
                }
            }
        } else if (requestCode == PDF_VIEW_CODE && resultCode == Activity.RESULT_OK) {
            // A PDF viewer result posts an event with an empty string, carrying no quantity.
            EventBus.getDefault().post(new CartUpdateEvent(""));
        }
    }

    @Override
    public void searchClear() {

    }
    /**
     * unbind nulls unableToLoad and retry, so the subscriptions are cleared to stop a late onError
     * from touching them. The flags are reset so a new view reloads once it is visible.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (disposable != null) {
            disposable.clear();
        }
        isCreated = false;
        isLoaded = false;
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped right away and does not follow the reload that setUpView
        // starts.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        setUpView();
    }

}
