/*
 * Converts a departments JSON object into a Departments model by hand. Each entry of the "items"
 * array becomes a Department whose name, id, parent_id, sequence and path are read through
 * DataHelper helpers, plus lineage when that key is present. The top-level "total" becomes the
 * model's total. Other Department fields, such as count, are not read here and keep their
 * defaults.
 */
package com.velrivel.android.consumer.model.departments;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DepartmentsDeserealizer implements JsonDeserializer<Departments> {

    @Override
    public Departments deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Assumes the root element is a JSON object; any other element makes this cast throw.
        final JsonObject jsonObject = (JsonObject) json;

        // Stays empty when "items" is missing or JSON null, so the result then holds an empty list
        // rather than null.
        List<Department> departments = new ArrayList<>();

        if (jsonObject.has("items") && jsonObject.get("items") != null && !jsonObject.get("items").isJsonNull()) {

            JsonArray items = jsonObject.get("items").getAsJsonArray();

            for (int i = 0; i < jsonObject.get("items").getAsJsonArray().size(); i++) {

                Department department = new Department();
                department.setName(DataHelper.validateObjectString(items.get(i).getAsJsonObject(), "name"));
                department.setId(DataHelper.validateObjectString(items.get(i).getAsJsonObject(), "id"));
                department.setParentId(DataHelper.validateObjectString(items.get(i).getAsJsonObject(), "parent_id"));
                department.setSequence(DataHelper.validateObjectInt(items.get(i).getAsJsonObject(), "sequence"));
                department.setPath(DataHelper.validateObjectString(items.get(i).getAsJsonObject(), "path"));

                // lineage is set only when the key exists and is not JSON null; otherwise the
                // Department keeps a null lineage.
                if(items.get(i).getAsJsonObject().has("lineage") && items.get(i).getAsJsonObject().get("lineage") != null && !items.get(i).getAsJsonObject().get("lineage").isJsonNull()){

                    // A TypeToken captures List<String> so Gson can parse the array into strings
                    // despite type erasure.
                    Type listType = new TypeToken<List<String>>() {}.getType();

                    List<String> lineage = new Gson().fromJson(items.get(i).getAsJsonObject().get("lineage").getAsJsonArray(), listType);

                    department.setLineage(lineage);
                }

                departments.add(department);

            }
        }

        Departments deptModel = new Departments();
        deptModel.setItems(departments);
        deptModel.setTotal(DataHelper.validateObjectInt(jsonObject.getAsJsonObject(), "total"));

        return deptModel;
    }

}
