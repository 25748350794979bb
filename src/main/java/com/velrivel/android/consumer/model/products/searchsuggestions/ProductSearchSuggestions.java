/*
 * Maps the suggestions response to two independent lists, query strings under "q" and
 * SearchSuggestion rows under "departments", both starting empty when the key is absent.
 */
package com.velrivel.android.consumer.model.products.searchsuggestions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for a search text: matching queries ("q") and matching departments.
 */
public class ProductSearchSuggestions {

    /**
     * Plain strings, unlike departments, so a query suggestion here carries no id, path or
     * department name.
     */
    @Expose
    @SerializedName("q")
    private List<String> q = new ArrayList<>();

    @Expose
    @SerializedName("departments")
    private List<SearchSuggestion> departments = new ArrayList<>();

    public ProductSearchSuggestions() {
    }

    public List<String> getQ() {
        return q;
    }

    public void setQ(List<String> q) {
        this.q = q;
    }

    public List<SearchSuggestion> getDepartments() {
        return departments;
    }

    public void setDepartments(List<SearchSuggestion> departments) {
        this.departments = departments;
    }
}
