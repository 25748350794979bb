/*
 * Drives the app's browsing screens under Robolectric by finding views, laying them out and
 * clicking them, with a fresh ApiServer and AppHost for every test. Each tap is followed by
 * host.settle(), and the tests treat the activity it returns as the screen now shown. The helpers
 * openDepartment, openProduct and openFromMoreMenu chain from the signed-in main screen to deeper
 * screens. withText locates the view to tap or check by its exact text. The Config qualifier fixes
 * the screen at 411 by 891 dp, which governs how many rows the RecyclerViews turn into child
 * views.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import java.util.List;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrivel.android.consumer.model.products.searchsuggestions.SearchSuggestion;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

/**
 * Browsing as a person does it, against the stand-in API server: departments, search with suggestions, filters and
 * sort, product detail, favorites, carousel groups and substitutes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BrowseTest {

    /**
     * Both fields are replaced in every startServer call, so no server or host state carries from
     * one test to the next.
     */
    private ApiServer server;
    private AppHost host;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(AppHost.API_PORT);
        host = new AppHost();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The home page's department row at this position, tapped; returns the screen it opens. */
    private Activity openDepartment(Activity main, int position) {
        // Laying out comes first because a RecyclerView has no child views until it is measured
        // and laid out.
        RecyclerView departments = main.findViewById(R.id.departments);
        AppHost.layOut(departments);
        // getChildAt indexes the attached children, so position 1 is the second row on screen, not
        // an adapter position.
        departments.getChildAt(position).performClick();
        return host.settle();
    }

    /** The radio button or check box of a screen that shows this text. */
    private static View withText(View root, String text) {
        // The search is depth-first with the root tested before its children, so the first match
        // in child order wins. Any TextView subclass can match, buttons and check boxes included,
        // and contentEquals needs the whole text to be equal, so "Price" never matches "Price
        // (High to Low)".
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no view in this subtree matched; callers assert on that or fail on it.
        return null;
    }

    /** Shows the More tab of the main screen and taps its row with this text. */
    private Activity openFromMoreMenu(Activity main, String row) {
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // The menu's item count is passed as the item id, so the tab selected is the one whose id
        // equals that count.
        navigation.setSelectedItemId(navigation.getMenu().size());
        // Settling before the search lets the More tab's rows exist in the view tree.
        host.settle();
        View view = withText(main.getWindow().getDecorView(), row);
        assertTrue("No \"" + row + "\" on " + AppHost.describe(main), view != null);
        view.performClick();
        return host.settle();
    }

    /** The product grid's cell with this product name, laid out, tapped. */
    private Activity openProduct(Activity screen, String name) {
        // The whole window is laid out so that the grid's cells exist as child views before they
        // are searched.
        AppHost.layOut(screen.getWindow().getDecorView());
        RecyclerView grid = screen.findViewById(R.id.products_grid);
        // Only cells currently laid out are searched, so a product scrolled out of view ends in
        // the AssertionError below.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (withText(grid.getChildAt(i), name) != null) {
                grid.getChildAt(i).performClick();
                return host.settle();
            }
        }
        throw new AssertionError("No " + name + " on " + AppHost.describe(screen));
    }

    @Test
    public void aProductOpensAndGoesIntoTheListWithItsQuantity() {
        // Child 1 of the department row must list both Large Brown Eggs and Whole Milk, as this
        // test and the others expect.
        Activity showcase = openDepartment(host.launchSignedIn(server), 1);
        Activity detail = openProduct(showcase, "Large Brown Eggs");
        assertTrue(AppHost.describe(detail), detail instanceof ProductDetailActivity);
        assertTrue(AppHost.describe(detail), AppHost.visibleTexts(detail).containsAll(
                java.util.Arrays.asList("12 ct", "3.99", "Cage-free large brown eggs.", "Aisle 8")));

        // The single tap on qty_layout_add is what makes the detail read 2 below.
        host.open(detail, R.id.qty_layout_add);
        host.open(detail, R.id.add_to_list);

        assertTrue(AppHost.describe(detail), AppHost.visibleTexts(detail).containsAll(java.util.Arrays.asList("Update list", "2")));
        detail.onBackPressed();
        // Back must return to the very same showcase instance, not a newly created one.
        assertTrue(host.settle() == showcase);
        AppHost.layOut(showcase.getWindow().getDecorView());
        RecyclerView grid = showcase.findViewById(R.id.products_grid);
        View eggs = null;
        // The loop keeps the last cell holding the name; eggs stays null if no cell does.
        for (int i = 0; i < grid.getChildCount(); i++) {
            eggs = withText(grid.getChildAt(i), "Large Brown Eggs") != null ? grid.getChildAt(i) : eggs;
        }
        // The grid cell's own quantity view must read 2, showing that the list change reached the
        // showcase.
        assertTrue(AppHost.describe(showcase), eggs != null && ((android.widget.TextView) eggs.findViewById(R.id.quantity)).getText().toString().equals("2"));
    }

    @Test
    public void aFavoriteMarkedOnItsProductIsFoundUnderFavorites() {
        Activity main = host.launchSignedIn(server);
        Activity detail = openProduct(openDepartment(main, 1), "Large Brown Eggs");
        // Only the eggs are marked, so Whole Milk must be absent from the favorites.
        host.open(detail, R.id.favorite);
        detail.onBackPressed();
        host.settle();
        // The main reference kept from the launch is used for the More tab, whatever screen the
        // back press left in front.
        Activity favorites = openFromMoreMenu(main, "My favorites");

        assertTrue(AppHost.describe(favorites), favorites instanceof FavoritesActivity);
        List<String> texts = AppHost.visibleTexts(favorites);
        assertTrue(AppHost.describe(favorites), texts.contains("Large Brown Eggs"));
        assertFalse(AppHost.describe(favorites), texts.contains("Whole Milk"));
    }

    @Test
    public void aSearchPickedFromTheSuggestionsShowsItsProducts() {
        Activity main = host.launchSignedIn(server);
        AutoCompleteTextView field = main.findViewById(R.id.searchField);
        // The field takes focus first because the assertion below needs its suggestion popup to be
        // showing.
        field.requestFocus();
        field.setText("spag");
        // Settling lets the suggestions for "spag" arrive and fill the adapter.
        host.settle();
        // row stays -1 if no suggestion is named exactly "spaghetti"; when several are, the last
        // one wins.
        int row = -1;
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            row = "spaghetti".equals(((SearchSuggestion) field.getAdapter().getItem(i)).getName()) ? i : row;
        }
        assertTrue("no suggestion", row >= 0 && field.isPopupShowing());
        // Selecting the row and then completing picks the suggestion as a tap on it would.
        field.setListSelection(row);
        field.performCompletion();
        Activity showcase = host.settle();

        assertTrue(AppHost.describe(showcase), showcase instanceof ProductsShowcaseActivity);
        AppHost.layOut(showcase.getWindow().getDecorView());
        List<String> texts = AppHost.visibleTexts(showcase);
        // Both the lower-case search term and the product name "Spaghetti" must appear, while an
        // unrelated product must not.
        assertTrue(AppHost.describe(showcase), texts.contains("spaghetti") && texts.contains("Spaghetti"));
        assertFalse(AppHost.describe(showcase), texts.contains("Bananas"));
    }

    @Test
    public void aSearchWithNoMatchShowsTheNoResultsScreen() {
        Activity main = host.launchSignedIn(server);
        AutoCompleteTextView field = main.findViewById(R.id.searchField);
        field.setText("zucchini bread");
        // The IME search action submits the typed text directly, without picking a suggestion.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity showcase = host.settle();

        assertTrue(AppHost.describe(showcase), showcase instanceof ProductsShowcaseActivity);
        List<String> texts = AppHost.visibleTexts(showcase);
        // The no-results message quotes the query exactly as typed.
        assertTrue(AppHost.describe(showcase), texts.contains("Sorry!") && texts.contains("No products match \"zucchini bread\"."));
    }

    @Test
    public void aCarouselGroupOfTheMoreMenuShowsItsCarouselsATabEach() {
        Activity groups = openFromMoreMenu(host.launchSignedIn(server), "Weekly Picks");
        assertTrue(AppHost.describe(groups), groups instanceof FragmentHolderActivity);
        AppHost.layOut(groups.getWindow().getDecorView());
        List<String> texts = AppHost.visibleTexts(groups);
        // The group title and all three carousel tab titles are expected on the first layout.
        assertTrue(AppHost.describe(groups), texts.containsAll(java.util.Arrays.asList("Weekly Picks", "Fresh Finds", "On Sale", "Pasta Night")));

        ((com.google.android.material.tabs.TabLayout) groups.findViewById(R.id.carousel_group_tabs)).getTabAt(1).view.performClick();
        host.settle();
        // The page is laid out again because the new tab's content only becomes child views after
        // layout.
        AppHost.layOut(groups.getWindow().getDecorView());
        assertTrue(AppHost.describe(groups), AppHost.visibleTexts(groups).containsAll(java.util.Arrays.asList("Local", "Produce")));
    }

    @Test
    public void aSubstitutePickedForAProductInTheListIsKeptWithIt() {
        Activity detail = openProduct(openDepartment(host.launchSignedIn(server), 1), "Whole Milk");
        // host.open taps the view with this id and returns the screen that results.
        Activity substitution = host.open(detail, R.id.add_substitution);
        assertTrue(AppHost.describe(substitution), substitution instanceof ProductSubstitutionActivity);

        AutoCompleteTextView field = substitution.findViewById(R.id.searchField);
        field.setText("bread");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        RecyclerView found = substitution.findViewById(R.id.products_grid);
        AppHost.layOut(found);
        // Only the first result cell is checked, so "Sourdough Bread" must be the first match for
        // "bread".
        assertTrue(AppHost.describe(substitution), withText(found.getChildAt(0), "Sourdough Bread") != null);
        // The tap goes to the cell's l_add control, not to the cell itself.
        found.getChildAt(0).findViewById(R.id.l_add).performClick();
        Activity screen = host.settle();

        // Picking the substitute closes the search and returns to the same detail instance, which
        // then names the substitute.
        assertTrue(screen == detail);
        assertTrue(AppHost.describe(detail), AppHost.visibleTexts(detail).contains("Substitution: Sourdough Bread"));
    }

    @Test
    public void theFiltersScreenStillShowsItsFiltersWhenTheDeviceTurns() {
        Activity filters = host.open(openDepartment(host.launchSignedIn(server), 1), R.id.add_filter);
        assertTrue(AppHost.describe(filters), AppHost.visibleTexts(filters).contains("Price"));
        // A one-element array lets the anonymous callback write the new activity, since a captured
        // local must be effectively final.
        Activity[] turned = new Activity[1];
        // The callback is registered only after the filters screen is already open, so the only
        // creation it records is the one that recreate() triggers.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { turned[0] = activity; }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        // recreate() destroys this instance and builds a new one, so every later check must use
        // turned[0], not filters.
        filters.recreate();
        host.settle();

        assertTrue(String.valueOf(turned[0]), turned[0] instanceof FiltersActivity);
        AppHost.layOut(turned[0].getWindow().getDecorView());
        assertTrue(AppHost.describe(turned[0]), AppHost.visibleTexts(turned[0]).contains("Price"));
    }

    @Test
    public void filtersAndSortNarrowADepartment() {
        Activity showcase = openDepartment(host.launchSignedIn(server), 1);
        AppHost.layOut(showcase.getWindow().getDecorView());
        assertTrue(AppHost.describe(showcase), AppHost.visibleTexts(showcase).contains("Large Brown Eggs"));

        Activity filters = host.open(showcase, R.id.add_filter);
        assertTrue(AppHost.describe(filters), filters instanceof FiltersActivity);
        ((CheckBox) filters.findViewById(R.id.on_sale)).performClick();
        // The sort option is found by its full label inside the radio_sort group.
        withText(filters.findViewById(R.id.radio_sort), "Price (High to Low)").performClick();
        Activity screen = host.open(filters, R.id.apply);

        // Apply returns to the same showcase instance.
        assertTrue(screen == showcase);
        List<String> texts = AppHost.visibleTexts(screen);
        // The showcase lists the applied filter and sort by label. The server's data must put
        // Whole Milk on sale and leave Large Brown Eggs off it.
        assertTrue(AppHost.describe(screen), texts.contains("On sale") && texts.contains("Price (High to Low)"));
        assertTrue(AppHost.describe(screen), texts.contains("Whole Milk"));
        assertFalse(AppHost.describe(screen), texts.contains("Large Brown Eggs"));
    }
}
