/*
 * Starts the local ApiServer on AppHost.API_PORT before the test and stops it after. Under
 * Robolectric, the test checks that the running application is a VelrivelApplication and that the
 * store configuration it fetches through VelrivelServiceStores carries the expected site title.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.store.configuration.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The application starts whole, and the app's own service layer reads the store configuration from the server. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(AppHost.API_PORT);
    }

    @After
    public void stopServer() {
        // The server is stopped after every test, which frees the fixed port for the next test's
        // start.
        server.stop();
    }

    @Test
    public void applicationStartsAndLoadsTheStoreConfiguration() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof VelrivelApplication);

        // toBlocking().first() waits for the first Configuration the call emits, so the assertion
        // runs only after the server has answered.
        Configuration configuration = VelrivelServiceStores
                .getConfiguration(application, AppProperties.assetKey(application)).toBlocking().first();

        assertEquals("Velrivel Market", configuration.getSiteTitle());
    }
}
