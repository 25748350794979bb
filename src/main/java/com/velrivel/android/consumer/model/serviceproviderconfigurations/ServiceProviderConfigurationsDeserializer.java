/*
 * Builds ServiceProviderConfigurations from a JSON object for Gson. Each element of the items
 * array is wrapped whole in a ServiceProviderConfiguration, and total and limit are read when
 * present and non-null.
 */
package com.velrivel.android.consumer.model.serviceproviderconfigurations;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServiceProviderConfigurationsDeserializer implements JsonDeserializer<ServiceProviderConfigurations> {

    @Override
    public ServiceProviderConfigurations deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // The element must be a JSON object; an array or primitive makes this cast throw.
        final JsonObject serviceProviderConfigtJson = (JsonObject) json;

        List<ServiceProviderConfiguration> listServiceProviderConfiguration = new ArrayList<>();
        // A missing or JSON-null items key gives an empty list, not null.
        if (serviceProviderConfigtJson.has("items") && !serviceProviderConfigtJson.get("items").isJsonNull() && serviceProviderConfigtJson.get("items")!=null) {
            JsonArray items = serviceProviderConfigtJson.get("items").getAsJsonArray();
            for(int i=0; i<serviceProviderConfigtJson.get("items").getAsJsonArray().size(); i++)
            {
                // Every array element must itself be an object or getAsJsonObject throws.
                listServiceProviderConfiguration.add(new ServiceProviderConfiguration(items.get(i).getAsJsonObject()));
            }
        }


        // Total falls back to the number of items and limit to 0; for {"items":[{},{}]} this gives
        // total 2 and limit 0, while {"items":[],"total":9} keeps total 9.
        ServiceProviderConfigurations serviceProviderConfigurations =new ServiceProviderConfigurations(serviceProviderConfigtJson != null && serviceProviderConfigtJson.has("total") && serviceProviderConfigtJson.get("total") != null && !serviceProviderConfigtJson.get("total").isJsonNull()
                ? serviceProviderConfigtJson.get("total").getAsInt()
                : listServiceProviderConfiguration.size(),listServiceProviderConfiguration,
                serviceProviderConfigtJson != null && serviceProviderConfigtJson.has("limit") && serviceProviderConfigtJson.get("limit") != null && !serviceProviderConfigtJson.get("limit").isJsonNull()
                        ? serviceProviderConfigtJson.get("limit").getAsInt()
                        : 0);
        serviceProviderConfigurations.setItems(listServiceProviderConfiguration);
        return serviceProviderConfigurations;
    }
}
