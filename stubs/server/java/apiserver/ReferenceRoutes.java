// Stand-in for the app's API server: service provider configurations, regions, countries, the WordPress
// create-account incentives and the asset images (the app's VelrivelServiceProviderConfigurations,
// VelrivelServiceRegions, VelrivelServiceReference and VelrivelServiceWordpress).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static apiserver.State.str;

final class ReferenceRoutes {

    private ReferenceRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.api("GET", "service_provider_configurations", ReferenceRoutes::serviceProviderConfigurations);
        r.api("GET", "regions", ReferenceRoutes::regions);
        r.api("GET", "countries", ReferenceRoutes::countries);
        r.wordpress("GET", "create_account_incentives", ReferenceRoutes::createAccountIncentives);
        r.asset("GET", "images/{name}", ReferenceRoutes::image);
    }

    /**
     * model/serviceproviderconfigurations: {"total", "limit", "items"}, each item with id,
     * store_id, service_provider_id, created_at, last_updated_at, config and service_provider.
     * Filters: service_provider_type (or service_provider_type_id), service_provider (or
     * providerId), status_id, store_id (the store's own items, then those for every store),
     * fulfillment_type_id. The token may be empty (SplashActivity sends "").
     */
    static Object serviceProviderConfigurations(Request req) {
        String type = req.value("service_provider_type");
        String typeId = req.value("service_provider_type_id");
        String provider = req.value("service_provider");
        String providerId = req.value("providerId");
        String statusId = req.value("status_id");
        String storeId = req.value("store_id");
        String fulfillmentTypeId = req.value("fulfillment_type_id");
        List<JsonObject> own = new ArrayList<>();
        List<JsonObject> shared = new ArrayList<>();
        for (JsonObject item : req.state().serviceProviderConfigurations) {
            JsonObject sp = item.getAsJsonObject("service_provider");
            JsonObject spType = sp == null ? null : sp.getAsJsonObject("service_provider_type");
            if ((type != null && !type.equals(str(spType, "identifier")))
                    || (typeId != null && !typeId.equals(str(spType, "id")))
                    || (provider != null && !provider.equals(str(sp, "identifier")))
                    || (providerId != null && !providerId.equals(str(sp, "id")))
                    || (statusId != null && !statusId.equals(str(item, "status_id")))
                    || (fulfillmentTypeId != null && item.has("fulfillment_type_id")
                            && !fulfillmentTypeId.equals(str(item, "fulfillment_type_id")))) {
                continue;
            }
            String itemStore = str(item, "store_id");
            if (itemStore.isEmpty()) {
                shared.add(item.deepCopy());
            } else if (storeId != null && storeId.equals(itemStore)) {
                own.add(item.deepCopy());
            }
        }
        own.addAll(shared);
        JsonObject page = State.page(own, own.size());
        page.addProperty("limit", own.size());
        return page;
    }

    /** Regions (states, provinces) under parent (the app sends "us"): {"total", "items"} of id, name, abbreviation. */
    static Object regions(Request req) {
        String parent = req.value("parent");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject region : req.state().regions) {
            if (parent == null || parent.equalsIgnoreCase(str(region, "parent"))) {
                items.add(region.deepCopy());
            }
        }
        return State.page(items, items.size());
    }

    /**
     * Countries: {"total", "items"} of id, name, country_code, phone_country_code (read raw by
     * CheckoutActivity for name and country_code, and as model/countrieslist/CountriesList for the
     * phone country codes of checkout and sign-up).
     */
    static Object countries(Request req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject country : req.state().countries) {
            items.add(country.deepCopy());
        }
        return State.page(items, items.size());
    }

    /** WordPress: {"items": [image URL, ...]} for the sign-in screen's slider (AuthenticationScreenActivity). */
    static Object createAccountIncentives(Request req) {
        JsonObject o = new JsonObject();
        o.add("items", req.state().createAccountIncentives.deepCopy());
        return o;
    }

    /**
     * A PNG for any image name the seed data uses (logos, product cover images with the store's
     * image_config prefix and suffixes): a square in a colour computed from the name, its size from
     * the suffix (_small 120, _medium 300, _large and _3x 600 pixels, else 200).
     */
    static Object image(Request req) throws ApiError {
        String name = req.var("name");
        if (!name.endsWith(".png")) {
            throw new ApiError(404, "not_found", "Only .png images are served here.");
        }
        int size = name.contains("_small") || name.contains("_1x") ? 120
                : name.contains("_medium") || name.contains("_2x") ? 300
                : name.contains("_large") || name.contains("_3x") ? 600 : 200;
        String base = name.replaceAll("(_small|_medium|_large|_1x|_2x|_3x)?\\.png$", "");
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((base.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.WHITE);
        g.fillOval(size / 4, size / 4, size / 2, size / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new ApiError(500, "server_error", "Cannot draw " + name + ".");
        }
        return new Reply(200, "image/png", out.toByteArray());
    }
}
