/*
 * Models one service provider configuration record: five string fields plus two nested JSON
 * objects, config and service_provider. It can be built from a JsonObject, by Gson through the
 * annotated fields, or from a Parcel. For Parcel transport, writeToParcel flattens the two JSON
 * objects to strings and the Parcel constructor reparses them, with an empty string meaning null.
 * Both methods must therefore handle the seven values in the same order.
 */
package com.velrivel.android.consumer.model.serviceproviderconfigurations;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceProviderConfigurationDetail implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("created_at")
    private String created_at;
    @Expose
    @SerializedName("store_id")
    private String store_id;
    @Expose
    @SerializedName("service_provider_id")
    private String service_provider_id;
    @Expose
    @SerializedName("last_updated_at")
    private String last_updated_at;
    @SerializedName("config")
    private JsonObject config;
    @SerializedName("service_provider")
    private JsonObject service_provider;

    public static final Creator<ServiceProviderConfigurationDetail> CREATOR = new Creator<ServiceProviderConfigurationDetail>() {
        @Override
        public ServiceProviderConfigurationDetail createFromParcel(Parcel in) {
            return new ServiceProviderConfigurationDetail(in);
        }

        @Override
        public ServiceProviderConfigurationDetail[] newArray(int size) {
            return new ServiceProviderConfigurationDetail[size];
        }
    };

    /**
     * Reads the seven values in the order writeToParcel writes them: five strings, then config and
     * service_provider as JSON text. Empty or null text leaves the object null.
     */
    protected ServiceProviderConfigurationDetail(Parcel in) {
        id = in.readString();
        created_at = in.readString();
        store_id = in.readString();
        service_provider_id = in.readString();
        last_updated_at = in.readString();
        String config_str = in.readString();
        if (!DataHelper.isNullOrEmpty(config_str)) {
            JsonParser parser = new JsonParser();
            // Text written by writeToParcel came from a JsonObject's toString, so it parses back
            // to an object; text of any other JSON kind would make this cast throw.
            config = (JsonObject) parser.parse(config_str);
        }
        String service_provider_str = in.readString();
        if (!DataHelper.isNullOrEmpty(service_provider_str)) {
            JsonParser parser = new JsonParser();
            service_provider = (JsonObject) parser.parse(service_provider_str);
        }
    }

    /**
     * Absent keys give "" for the strings and null for the objects; present keys must hold a
     * primitive for the strings and an object for config and service_provider, or the getAs calls
     * throw.
     */
    public ServiceProviderConfigurationDetail(JsonObject json) {
        this.id = json.has("id") ? json.get("id").getAsString() : "";
        this.created_at = json.has("created_at") ? json.get("created_at").getAsString() : "";
        this.store_id = json.has("store_id") ? json.get("store_id").getAsString() : "";
        this.service_provider_id = json.has("service_provider_id") ? json.get("service_provider_id").getAsString() : "";
        this.last_updated_at = json.has("last_updated_at") ? json.get("last_updated_at").getAsString() : "";
        this.config = json.has("config") ? json.get("config").getAsJsonObject(): null;
        this.service_provider = json.has("service_provider") ? json.get("service_provider").getAsJsonObject(): null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(created_at);
        dest.writeString(store_id);
        dest.writeString(service_provider_id);
        dest.writeString(last_updated_at);
        // Null objects go out as "" so the reader leaves them null. An empty object still goes out
        // as "{}", which is not empty, so it returns as an empty object rather than null; {"a":1}
        // travels as that same text.
        if ( config!=null && !DataHelper.isNullOrEmpty(config.toString())){
            dest.writeString(config.toString());
        }
        else {
            dest.writeString("");
        }
        if (service_provider !=null && !DataHelper.isNullOrEmpty(service_provider.toString())){
            dest.writeString(service_provider.toString());
        }
        else {
            dest.writeString("");
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
    public String getCreated_at() {
        return created_at;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
    public String getStore_id() {
        return store_id;
    }

    public String getService_provider_id() {
        return service_provider_id;
    }

    public void setService_provider_id(String service_provider_id) {
        this.service_provider_id = service_provider_id;
    }

    public void setLast_updated_at(String last_updated_at) {
        this.last_updated_at = last_updated_at;
    }
    public String getLast_updated_at() {
        return last_updated_at;
    }

    public JsonObject getConfig() {
        return config;
    }

    public void setConfig(JsonObject config) {
        this.config = config;
    }
    public JsonObject getService_provider() {
        return service_provider;
    }

    public void setService_provider(JsonObject service_provider) {
        this.service_provider = service_provider;
    }
}
