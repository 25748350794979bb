/*
 * Saves and restores the fragment's specialDepartments list in a Bundle through Icepick's helper,
 * with keys made from the given class-name prefix and the field name. save calls the parent first.
 * restore returns at once on a null bundle and sets the field before calling the parent.
 */
package com.velrivel.android.consumer.fragments.products;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CarouselsFragment$$Icepick<T extends CarouselsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.velrivel.android.consumer.fragments.products.CarouselsFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.specialDepartments = H.getParcelableArrayList(state, "specialDepartments");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "specialDepartments", target.specialDepartments);
  }
}
