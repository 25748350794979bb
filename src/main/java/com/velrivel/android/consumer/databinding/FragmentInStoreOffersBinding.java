/*
 * Binds the views of the fragment_in_store_offers layout into one object. The inflate methods
 * build the view tree and pass its root to bind, which finds noResults, offersView and
 * swipeContainer by id and throws naming the first id that is absent.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FragmentInStoreOffersBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final LinearLayout noResults;

   @NonNull
   public final RecyclerView offersView;

   @NonNull
   public final SwipeRefreshLayout swipeContainer;

   /**
    * Private and reached only from bind after all three lookups succeed, so every public field is
    * non-null.
    */
   private FragmentInStoreOffersBinding(@NonNull RelativeLayout rootView,
       @NonNull LinearLayout noResults, @NonNull RecyclerView offersView,
       @NonNull SwipeRefreshLayout swipeContainer) {
      this.rootView = rootView;
      this.noResults = noResults;
      this.offersView = offersView;
      this.swipeContainer = swipeContainer;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentInStoreOffersBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentInStoreOffersBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false keeps the inflater from attaching; a non-null parent only lends its layout
     // params.
     View root = inflater.inflate(R.layout.fragment_in_store_offers, parent, false);
     // attachToParent true needs a non-null parent, since addView is called on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentInStoreOffersBinding bind(@NonNull View rootView) {
     // Stops at the first missing view and reports its id.
     int id;
     missingId: {
       // Lookups run in the order no_results, offers_view, swipe_container, so if several are
       // absent, the message names the earliest.
       id = R.id.no_results;
       LinearLayout noResults = ViewBindings.findChildViewById(rootView, id);
       if (noResults == null) {
         break missingId;
       }

       id = R.id.offers_view;
       RecyclerView offersView = ViewBindings.findChildViewById(rootView, id);
       if (offersView == null) {
         break missingId;
       }

       id = R.id.swipe_container;
       SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
       if (swipeContainer == null) {
         break missingId;
       }

       // The cast requires the layout root to be a RelativeLayout; another root type throws
       // ClassCastException.
       return new FragmentInStoreOffersBinding((RelativeLayout) rootView, noResults, offersView,
           swipeContainer);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
