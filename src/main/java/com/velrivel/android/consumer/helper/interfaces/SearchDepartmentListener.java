/*
 * Callback that receives a chosen Department together with an int position, and returns nothing.
 */
package com.velrivel.android.consumer.helper.interfaces;

import com.velrivel.android.consumer.model.departments.Department;

public interface SearchDepartmentListener {
    void onDepartmentSelected(Department department, int position);
}
