package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.velrivel.android.consumer.model.recipes.Recipe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * Recipes as a signed-in shopper works them, against the stand-in API server: a category browsed, a search, a
 * filter, a recipe opened, its ingredients added to the list and the recipe marked a favourite; a search with no
 * match shows the no-results screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RecipesTest {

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

    /** The recipes, from the More menu of the signed-in main screen. */
    private Activity recipes() {
        Activity main = host.launchSignedIn(server);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        Menu menu = navigation.getMenu();
        navigation.setSelectedItemId(menu.getItem(menu.size() - 1).getItemId());
        Activity recipes = tap(host.settle(), "Recipes");
        assertTrue(AppHost.describe(recipes), recipes instanceof RecipesActivity);
        return recipes;
    }

    private static List<String> texts(Activity screen) {
        AppHost.layOut(screen.getWindow().getDecorView());
        return AppHost.visibleTexts(screen);
    }

    /** Taps the shown view with exactly this text (or the clickable view around it) and lets the app settle. */
    private Activity tap(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        AppHost.layOut(root);
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" on " + AppHost.describe(screen));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return host.settle();
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Activity search(Activity screen, String query) {
        TextView field = screen.findViewById(R.id.searchField);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return host.settle();
    }

    /** The recipe opened from the showcase of the More menu's recipes. */
    private Activity spaghetti() {
        Activity detail = tap(recipes(), "Spaghetti Marinara");
        assertTrue(AppHost.describe(detail), detail instanceof RecipeDetailActivity);
        return detail;
    }

    /** The Recipes tab of a store whose configuration has them as one paged grid, not by category. */
    private Activity recipeGrid() {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("categorized", false);
        server.state().configurationForAppKey("velrivel-consumer-android").getAsJsonObject("mobileModules").add("recipe", recipe);
        Activity main = host.launchSignedIn(server);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(navigation.getMenu().getItem(2).getItemId());
        assertEquals("Recipes", navigation.getMenu().getItem(2).getTitle().toString());
        return host.settle();
    }

    /** Scrolls the recipe grid to its end, as a person does to see more; returns the number of recipes in it. */
    private int scrollGridToEnd(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.products_grid);
        // Its own scroll view: the circulars' grid has one with the same id.
        NestedScrollView scroll = (NestedScrollView) grid.getParent().getParent();
        scroll.scrollTo(0, 0);
        AppHost.layOut(screen.getWindow().getDecorView());
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        host.settle();
        AppHost.layOut(screen.getWindow().getDecorView());
        return grid.getAdapter().getItemCount();
    }

    @Test
    public void aCategoryShowsItsRecipes() {
        List<String> soups = texts(tap(recipes(), "Soups"));

        assertTrue(soups.toString(), soups.contains("Roasted Carrot Soup"));
        assertTrue(soups.toString(), !soups.contains("Spaghetti Marinara") && !soups.contains("Apple Cinnamon Toast"));
    }

    @Test
    public void aSearchShowsTheMatchingRecipes() {
        Activity found = search(recipes(), "soup");

        List<String> texts = texts(found);
        assertTrue(texts.toString(), texts.contains("Roasted Carrot Soup"));
        assertTrue(texts.toString(), !texts.contains("Spaghetti Marinara"));
    }

    @Test
    public void aFilterLeavesOnlyTheRecipesThatHaveIt() {
        Activity filters = tap(recipes(), "Add filter");
        assertTrue(AppHost.describe(filters), filters instanceof FiltersActivity);
        AppHost.layOut(filters.getWindow().getDecorView());
        ((CheckBox) findText(filters.getWindow().getDecorView(), "30 Minutes or Less")).setChecked(true);
        Activity filtered = host.open(filters, R.id.apply);

        List<String> texts = texts(filtered);
        assertTrue(texts.toString(), texts.contains("30 Minutes or Less") && texts.contains("Spaghetti Marinara"));
        assertTrue(texts.toString(), !texts.contains("Roasted Carrot Soup"));
    }

    @Test
    public void aRecipeShowsItsDetailAndItsIngredientsGoToTheList() {
        Activity detail = spaghetti();
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("20 min") && texts.contains("1 lb spaghetti") && texts.contains("1 jar marinara sauce"));
        // Its filters, as chips.
        assertTrue(texts.toString(), texts.contains("Vegetarian") && texts.contains("30 Minutes or Less"));

        detail = host.open(detail, R.id.add_all_to_list);
        // Both product ingredients are in the list now: the server's list has them, the rows say so.
        long inList = texts(detail).stream().filter("In your list"::equals).count();
        assertEquals(2, inList);
    }

    @Test
    public void theHeartMarksTheRecipeAFavorite() {
        Activity detail = host.open(spaghetti(), R.id.favorite);

        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Recipe recipe = shadowOf(detail).getResultIntent().getParcelableExtra("recipes");
        assertTrue(recipe.getIs_Favorite());
        // The server keeps the mark: the favourites filter of the recipes finds it.
        assertTrue(server.state().userByEmail(AppHost.SEED_EMAIL).get("favorite_recipe_ids").toString().contains("9101"));
    }

    @Test
    public void aSearchWithNoMatchShowsTheNoResultsScreen() {
        Activity found = search(recipes(), "zucchini");

        texts(found);
        assertTrue(AppHost.describe(found), found.findViewById(R.id.l_no_results_for_search).isShown());
    }

    @Test
    @Config(qualifiers = "+xxhdpi") // a phone's density: laid out at 1080 px, the grid has two columns and scrolls
    public void aFilteredGridGoesOnWithItsSecondPage() {
        Activity grid = recipeGrid();
        assertEquals(31, scrollGridToEnd(grid));

        Activity filters = tap(grid, "Add filter");
        AppHost.layOut(filters.getWindow().getDecorView());
        ((CheckBox) findText(filters.getWindow().getDecorView(), "Vegetarian")).setChecked(true);
        Activity filtered = host.open(filters, R.id.apply);

        // All 31 recipes are vegetarian: the filtered grid starts again, its second page brings the 31st.
        assertEquals(31, scrollGridToEnd(filtered));
    }

    @Test
    @Config(qualifiers = "+xxhdpi") // a phone's density: laid out at 1080 px, the grid has two columns and scrolls
    public void aGridPageThatFailedComesWhenTheServerIsBack() throws Exception {
        Activity grid = recipeGrid();
        server.stop();
        scrollGridToEnd(grid);
        server = ApiServer.start(AppHost.API_PORT);

        assertEquals(31, scrollGridToEnd(grid));
        List<String> texts = texts(grid);
        assertTrue(texts.toString(), texts.contains("Pantry Bowl 27"));
    }

    @Test
    public void favoritesTappedJustBeforeLeavingTheTabDoNotCrashTheApp() throws Exception {
        Activity grid = recipeGrid();
        RecyclerView recipes = grid.findViewById(R.id.products_grid);
        AppHost.layOut(grid.getWindow().getDecorView());
        // A crash on the main thread goes to its handler, as an app's crash does.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));

        // Two hearts tapped, and the Home tab chosen before their answers are shown.
        recipes.getChildAt(0).findViewById(R.id.favorite).performClick();
        recipes.getChildAt(1).findViewById(R.id.favorite).performClick();
        JsonObject user = server.state().userByEmail(AppHost.SEED_EMAIL);
        for (int wait = 0; wait < 200 && !(user.has("favorite_recipe_ids") && user.getAsJsonArray("favorite_recipe_ids").size() == 2); wait++) {
            Thread.sleep(25);
        }
        Thread.sleep(500);
        BottomNavigationView navigation = grid.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
        try {
            host.settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }

        assertEquals(2, user.getAsJsonArray("favorite_recipe_ids").size());
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void aSearchAfterBackFromACategorySearchesAllRecipes() {
        Activity soups = tap(recipes(), "Soups");
        soups.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        soups.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Activity root = host.settle();
        assertTrue(AppHost.describe(root), root == soups && texts(root).contains("Breakfast"));

        List<String> texts = texts(search(root, "toast"));
        assertTrue(texts.toString(), texts.contains("Apple Cinnamon Toast"));
    }
}
