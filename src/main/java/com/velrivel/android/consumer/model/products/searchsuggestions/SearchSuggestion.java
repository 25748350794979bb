/*
 * Maps one suggestion row through Gson; unlike several other models, none of its getters default a
 * missing value, so every getter can return null.
 */
package com.velrivel.android.consumer.model.products.searchsuggestions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the product search suggestions: a plain query (no id) or a department (id and path).
 * currentDepartmentName is set when a query is offered inside the department being browsed.
 */
public class SearchSuggestion {

    /**
     * Null for a plain query row, which lets callers tell the two kinds of row apart by checking
     * this value.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("path")
    private String path;

    /**
     * The snake_case JSON key maps to the camelCase field, so renaming the field alone does not
     * break mapping but changing the annotation value does.
     */
    @Expose
    @SerializedName("current_department_name")
    private String currentDepartmentName;

    public SearchSuggestion() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCurrentDepartmentName() {
        return currentDepartmentName;
    }

    public void setCurrentDepartmentName(String currentDepartmentName) {
        this.currentDepartmentName = currentDepartmentName;
    }
}
