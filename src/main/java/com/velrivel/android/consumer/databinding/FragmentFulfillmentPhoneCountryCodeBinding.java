/*
 * Binds the views of the fragment_fulfillment_phone_country_code layout into one object. Both
 * inflate methods build the view tree and pass its root to bind, which looks up the close
 * ImageView, lClose, recyclerView and textView3 by id and throws with the id's name if any of them
 * is absent.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FragmentFulfillmentPhoneCountryCodeBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView close;

   @NonNull
   public final RelativeLayout lClose;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView textView3;

   /**
    * Private and called only from bind once all four lookups have succeeded, so no public field of
    * a built binding is null.
    */
   private FragmentFulfillmentPhoneCountryCodeBinding(@NonNull LinearLayout rootView,
       @NonNull ImageView close, @NonNull RelativeLayout lClose,
       @NonNull RecyclerView recyclerView, @NonNull TextView textView3) {
      this.rootView = rootView;
      this.close = close;
      this.lClose = lClose;
      this.recyclerView = recyclerView;
      this.textView3 = textView3;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentFulfillmentPhoneCountryCodeBinding inflate(
       @NonNull LayoutInflater inflater) {
     // Inflates with no parent, so the root gets no layout params from a container and is left
     // detached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentFulfillmentPhoneCountryCodeBinding inflate(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false keeps the inflater from attaching the root; a non-null parent only supplies
     // layout params here.
     View root = inflater.inflate(R.layout.fragment_fulfillment_phone_country_code, parent, false);
     if (attachToParent) {
       // attachToParent true requires a non-null parent, since addView is called on it directly.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentFulfillmentPhoneCountryCodeBinding bind(@NonNull View rootView) {
     // Stops at the first missing view and reports its id.
     int id;
     missingId: {
       id = R.id.close;
       ImageView close = ViewBindings.findChildViewById(rootView, id);
       if (close == null) {
         break missingId;
       }

       id = R.id.l_close;
       RelativeLayout lClose = ViewBindings.findChildViewById(rootView, id);
       if (lClose == null) {
         break missingId;
       }

       id = R.id.recycler_view;
       RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.textView3;
       TextView textView3 = ViewBindings.findChildViewById(rootView, id);
       if (textView3 == null) {
         break missingId;
       }

       // The cast requires the layout's root to be a LinearLayout; any other root type throws
       // ClassCastException.
       return new FragmentFulfillmentPhoneCountryCodeBinding((LinearLayout) rootView, close, lClose,
           recyclerView, textView3);
     }
     // Reached only by a break, so id holds the first failed lookup; getResourceName turns it into
     // its package:type/entry name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
