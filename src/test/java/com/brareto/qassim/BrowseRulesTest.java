/*
 * Drives the browsing screens under Robolectric against the inherited test server: each test
 * launches a screen, waits for its rows or text, then clicks, scrolls or pulls to refresh and
 * asserts on rows, view visibility, toasts and started intents. Several tests put one server path
 * into a failing state with server.fail and restore it with server.heal, so every heal has to
 * follow its fail before a later step expects data. The settle helper covers replies that must not
 * arrive, and timers finds slider timer threads by name, because neither can be waited for by a
 * condition.
 */
package com.brareto.qassim;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brareto.qassim.UI.Activities.AddressAndBranchesActivity;
import com.brareto.qassim.UI.Activities.CategoryProductsActivity;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Activities.MapAddressActivity;
import com.brareto.qassim.UI.Activities.OffersActivity;
import com.brareto.qassim.UI.Activities.ProductDetailsActivity;
import com.brareto.qassim.UI.Activities.ProductsActivity;
import com.brareto.qassim.UI.Activities.SearchResultsActivity;
import com.brareto.qassim.UI.Activities.ServicesActivity;
import com.brareto.qassim.UI.Activities.StoreDetailsActivity;
import com.brareto.qassim.UI.Activities.WaysCommunicationActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Paging, kept filters, search resets, guest and owner branches, and error paths of browsing. */
public class BrowseRulesTest extends BrowseSupport {

    /** Lets a reply that may still be on its way land. */
    static void settle() {
        // Calls idle and sleeps 15 ms in turn until 600 ms have passed, about 40 rounds. This
        // gives a reply that should not come time to show up before the test asserts that it is
        // absent.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of quietly cutting the wait short.
                throw new AssertionError(e);
            }
        }
    }

    static int visibility(Activity a, int id) {
        // A screen without a view of that id throws here, so a missing button fails the test
        // instead of reading as hidden.
        return a.findViewById(id).getVisibility();
    }

    static CategoryProductsActivity groceries() {
        // Category "1" is the one the paging and failure tests rely on: its first page fills 10
        // rows and the whole category holds 12 products.
        return launch(CategoryProductsActivity.class,
                new Intent(context(), CategoryProductsActivity.class).putExtra("categoryId", "1"));
    }

    @Test
    public void categoryPagingStopsAtTheLastPageAndShowsNoRowTwice() {
        CategoryProductsActivity screen = groceries();
        RecyclerView list = screen.findViewById(R.id.rv_recycle);
        waitForRows(list, 10);
        scrollToEnd(list);
        waitForRows(list, 12);
        // After the second page the list must stay at 12. The two further scrolls, each followed
        // by settle, would reveal any extra page being appended, and the set size catches a row
        // added twice.
        scrollToEnd(list);
        settle();
        scrollToEnd(list);
        settle();
        List<String> names = names(list, R.id.productName);
        assertEquals(12, names.size());
        assertEquals(12, new HashSet<>(names).size());
    }

    @Test
    public void categoryKeyboardSearchReplacesTheOldResults() {
        CategoryProductsActivity screen = groceries();
        RecyclerView list = screen.findViewById(R.id.rv_recycle);
        waitForRows(list, 10);
        EditText field = screen.findViewById(R.id.searchText);
        field.setText("honey");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the count to move away from the first page's 10 rather than for a fixed
        // number. The list must then hold only the single match, which shows the old rows were
        // replaced and not appended to.
        waitUntil(() -> list.getAdapter().getItemCount() != 10);
        assertEquals(Arrays.asList("Sidr honey"), names(list, R.id.productName));
    }

    @Test
    public void searchFilterIsKeptOnLaterPages() {
        // The same search extras are used in
        // failedPagesAndRefreshesOfCategoryAndSearchCanBeRetried, where the list also fills 10
        // rows on its first page.
        SearchResultsActivity screen = launch(SearchResultsActivity.class,
                new Intent(context(), SearchResultsActivity.class).putExtra("searchText", "a")
                        .putExtra("type", "public").putExtra("textOrCode", "text").putExtra("provider", "0"));
        RecyclerView list = screen.findViewById(R.id.rv_recycle);
        waitForRows(list, 10);
        // Picking the "older" filter reloads the first page in a new order. Sukkari dates at the
        // top, with the count still at 10, shows a replaced page and not an added one.
        pickFilter(screen, R.id.older);
        waitUntil(() -> "Sukkari dates".equals(names(list, R.id.productName).get(0)));
        assertEquals(10, list.getAdapter().getItemCount());

        // The next page must be asked for with the same filter. In that order, rows 10 and 11 are
        // Kleija and Kitchen scale, and 12 distinct names show that no row of the first page came
        // back.
        scrollToEnd(list);
        waitForRows(list, 12);
        List<String> names = names(list, R.id.productName);
        assertEquals(Arrays.asList("Kleija", "Kitchen scale"), names.subList(10, 12));
        assertEquals(12, new HashSet<>(names).size());
    }

    @Test
    public void guestStorePageOffersVisitorActionsAndAsksToSignIn() {
        // With no signIn the store page opens for a guest: the visitor actions are shown, the
        // owner actions are gone, and both the favourite and the report clicks only toast the
        // sign-in request.
        StoreDetailsActivity screen = launch(StoreDetailsActivity.class, StoreJobsTest.store());
        waitUntil(() -> text(screen.findViewById(R.id.storeName)).length() > 0);
        for (int id : new int[]{R.id.favorite, R.id.spam, R.id.qrImage}) {
            assertEquals(View.VISIBLE, visibility(screen, id));
        }
        assertEquals(View.GONE, visibility(screen, R.id.editStore));
        assertEquals(View.GONE, visibility(screen, R.id.active));
        click(screen, R.id.favorite);
        assertEquals("Please log in or register first", ShadowToast.getTextOfLatestToast());
        // Cleared so that the next assertion reads the toast from the report click and not the one
        // left by the favourite click.
        ShadowToast.reset();
        click(screen, R.id.spam);
        assertEquals("Please log in or register first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerOpensHisStoreFromTheDrawerWithOwnerActions() throws Exception {
        // Signed in as the provider, the home screen shows the link to the store. Robolectric only
        // records the started intent, so that intent is launched by hand.
        signIn(PROVIDER, PROVIDER_PASS);
        MainActivity main = launch(MainActivity.class);
        assertEquals(View.VISIBLE, visibility(main, R.id.goStoreDetails));
        click(main, R.id.goStoreDetails);
        StoreDetailsActivity screen = launch(StoreDetailsActivity.class, next());
        waitUntil(() -> text(screen.findViewById(R.id.storeName)).length() > 0);
        assertEquals(View.VISIBLE, visibility(screen, R.id.editStore));
        assertEquals(View.VISIBLE, visibility(screen, R.id.active));
        for (int id : new int[]{R.id.favorite, R.id.spam, R.id.qrImage}) {
            assertEquals(View.GONE, visibility(screen, id));
        }
        assertEquals("57", text(screen.findViewById(R.id.viewNumber)));
        click(screen, R.id.products);
        // The products button must pass the store's providerId "1" on to the next screen.
        assertEquals("1", next().getStringExtra("providerId"));
    }

    @Test
    public void storePagesShowAddButtonsToTheOwnerOnly() throws Exception {
        // The pages and buttons arrays are paired by index, so both must keep the same order.
        Class<?>[] pages = {ProductsActivity.class, ServicesActivity.class, OffersActivity.class,
                AddressAndBranchesActivity.class, WaysCommunicationActivity.class};
        int[] buttons = {R.id.addProduct, R.id.addServices, R.id.addOffer, R.id.addNew, R.id.editCommunication};
        // Pass 0 runs as a guest and pass 1 after signIn. Each page's add or edit button must be
        // gone in the first pass and visible in the second.
        for (int owner = 0; owner < 2; owner++) {
            if (owner == 1) signIn(PROVIDER, PROVIDER_PASS);
            for (int i = 0; i < pages.length; i++) {
                @SuppressWarnings("unchecked")
                Class<Activity> page = (Class<Activity>) pages[i];
                Activity screen = launch(page, StoreJobsTest.ofStore(page));
                RecyclerView list = screen.findViewById(R.id.rv_recycle);
                // A page without rv_recycle counts as loaded once its phone field shows text.
                if (list != null) {
                    waitForRows(list, 1);
                } else {
                    waitUntil(() -> text(screen.findViewById(R.id.phone)).length() > 0);
                }
                // The page's class name is the assertion message, so a failure names the page.
                assertEquals(pages[i].getSimpleName(), owner == 1 ? View.VISIBLE : View.GONE,
                        visibility(screen, buttons[i]));
            }
        }
    }

    @Test
    public void homeSearchNeedsTextAndOpensNothingWithout() {
        MainActivity main = launch(MainActivity.class);
        // Tapping search with an empty field must set the required error on the field and start no
        // screen.
        click(main, R.id.search);
        assertEquals("This field is required", ((EditText) main.findViewById(R.id.searchText)).getError().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void linksToMissingItemsShowTheServersMessage() {
        // Each screen is opened through an ACTION_VIEW link carrying id 999, for which the server
        // answers not found. The screen must show the server's own message.
        launch(ProductDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/product_info/999")));
        waitForToast("Product not found");
        launch(StoreDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://store-links.example/market_info/999")));
        waitForToast("Store not found");
    }

    @Test
    public void emptyContactLinkSaysThereIsNoLink() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        // Saves an empty string in the fourth contact field through the API. The website button
        // must then toast that there is no link and open nothing.
        api().editProviderContactInfo(token(), null, null, null, "", null, "en").execute();
        WaysCommunicationActivity screen = launch(WaysCommunicationActivity.class,
                StoreJobsTest.ofStore(WaysCommunicationActivity.class));
        waitUntil(() -> text(screen.findViewById(R.id.phone)).length() > 0);
        click(screen, R.id.website);
        assertEquals("No link available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void directionsWithoutALocationFixSayThereIsNone() {
        MapAddressActivity map = launch(MapAddressActivity.class, new Intent(context(), MapAddressActivity.class)
                .putExtra("lat", "26.3592").putExtra("lng", "43.9818").putExtra("address", "Main"));
        // Clears the starts recorded during launch, so the later null check sees only what the
        // directions click would start.
        shadowOf(map).clearNextStartedActivities();
        click(map, R.id.directions);
        assertEquals("NO location", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void branchMapReadsTheLocationOnceItIsGranted() {
        // The location provider is enabled and a fix at 26.33, 43.97 is simulated before launch.
        // Permission is granted only afterwards, through onRequestPermissionsResult.
        shadowOf(context().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        shadowOf(context().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.33);
        here.setLongitude(43.97);
        shadowOf(lm).simulateLocation(here);
        Intent open = new Intent(context(), MapAddressActivity.class)
                .putExtra("lat", "26.3592").putExtra("lng", "43.9818").putExtra("address", "Main");
        // A result it never asked for, before the map is ready.
        shadowOf(Robolectric.buildActivity(MapAddressActivity.class, open).setup().get()).callOnActivityResult(7, Activity.RESULT_OK, null);
        // The stray result sent to the earlier instance must not cause any toast on this launch.
        MapAddressActivity map = launch(MapAddressActivity.class, open);
        assertNull(ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        // Grants exactly the permissions the screen asked for, then answers with the request code
        // it used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        click(map, R.id.directions);
        // The simulated fix becomes saddr, and the lat and lng extras become daddr.
        assertEquals("http://maps.google.com/maps?saddr=26.33,43.97&daddr=26.3592,43.9818", next().getDataString());
    }

    @Test
    public void addressListRecoversFromFailedPages() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        // Status 0 on the addresses path makes the very first load fail. The loading indicator avi
        // must still end hidden.
        server.fail("addresses", 0);
        AddressAndBranchesActivity first = launch(AddressAndBranchesActivity.class, StoreJobsTest.ofStore(AddressAndBranchesActivity.class));
        waitForToast(context().getString(R.string.connection_error));
        assertEquals(View.GONE, visibility(first, R.id.avi));
        server.heal();
        // The added 12 addresses are what let the list reach the 10 and then 12 rows checked
        // below.
        api().addNewAddress(token(), StoreManagementRulesTest.addresses(12), "en").execute();
        AddressAndBranchesActivity screen = launch(AddressAndBranchesActivity.class, StoreJobsTest.ofStore(AddressAndBranchesActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_recycle);
        waitForRows(list, 10);
        // This time status 500 makes the second page fail with an HTTP error. After heal the next
        // scroll must fetch that page again.
        server.fail("addresses", 500);
        ShadowToast.reset();
        scrollToEnd(list);
        waitForToast(context().getString(R.string.connection_error));
        assertEquals(View.GONE, visibility(screen, R.id.avi));
        server.heal();
        scrollToEnd(list);
        waitForRows(list, 12);
        // An unknown providerId must show the server's not-found toast and still hide the
        // indicator.
        AddressAndBranchesActivity missing = launch(AddressAndBranchesActivity.class,
                new Intent(context(), AddressAndBranchesActivity.class).putExtra("providerId", "999"));
        waitForToast("Store not found");
        assertEquals(View.GONE, visibility(missing, R.id.avi));
    }

    @Test
    public void failedPagesAndRefreshesOfCategoryAndSearchCanBeRetried() {
        // Both screens page through the "search" path, which is the only path
        // pagesRecoverFromFailures fails.
        CategoryProductsActivity category = groceries();
        pagesRecoverFromFailures(category);
        SearchResultsActivity search = launch(SearchResultsActivity.class,
                new Intent(context(), SearchResultsActivity.class).putExtra("searchText", "a")
                        .putExtra("type", "public").putExtra("textOrCode", "text").putExtra("provider", "0"));
        pagesRecoverFromFailures(search);
    }

    /**
     * A next page lost to a dropped connection or an HTTP error says so and is asked for again on
     * the next scroll; past the last page nothing more is asked; a failed refresh stops spinning.
     */
    static void pagesRecoverFromFailures(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_recycle);
        waitForRows(list, 10);
        // Tries status 0 and then 500 in turn. Each failed scroll must toast and hide the
        // indicator, and the heal lets the next round start against a working server.
        for (int status : new int[]{0, 500}) {
            server.fail("search", status);
            ShadowToast.reset();
                        scrollToEnd(list);
            waitForToast("Connection error");
            assertEquals(View.GONE, visibility(screen, R.id.avi));
            server.heal();
        }
                // After both failures the same page is asked for again, at least 11 rows arrive,
                // and no name appears twice.
                scrollToEnd(list);
        waitForRows(list, 11);
        List<String> names = names(list, R.id.productName);
        assertEquals(names.size(), new HashSet<>(names).size());

        // With the path failing, any request would toast. A null toast after settle therefore
        // proves that the scroll at the last page sent no request.
        server.fail("search", 0);
        ShadowToast.reset();
                scrollToEnd(list);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        // A refresh that fails must toast and leave the refresh spinner stopped. The heal leaves
        // the server working for whatever runs next.
        pullToRefresh(swipe);
        waitForToast("Connection error");
        assertFalse(swipe.isRefreshing());
        server.heal();
    }

    @Test
    public void failedCategoriesRefreshStopsSpinning() {
        MainActivity main = launch(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        idle();
        waitForRows(main.findViewById(R.id.rv_recycle), 4);
        // The categories path is failed only after the rows are shown, so only the refresh meets
        // the failure.
        server.fail("categories", 0);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        pullToRefresh(swipe);
        waitForToast("Connection error");
        assertFalse(swipe.isRefreshing());
    }

    static Set<Thread> timers() {
        // A java.util.Timer without a given name runs on a thread named "Timer-" plus a number,
        // which is how the slider timers are picked out.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void homeSliderTimerStopsWhenHomeIsLeftAndRunsAgainOnReturn() throws Exception {
        // Records the timer threads that exist before launch, so the thread that appears
        // afterwards is the home slider's.
        Set<Thread> before = timers();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> !before.containsAll(timers()));
        Thread slider = timers().stream().filter(t -> !before.contains(t)).findFirst().get();
        // Pausing must end that thread within 2 seconds. Resuming must start a different timer
        // thread rather than relying on the old one.
        home.pause();
        slider.join(2000);
        assertFalse(slider.isAlive());
        home.resume();
        waitUntil(() -> timers().stream().anyMatch(t -> !before.contains(t) && t != slider));
    }

    @Test
    public void storeListsPageOnAfterAFailedPageAndStopSpinningOnAFailedRefresh() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", "a.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1}));
        // Nine offers and nine services are added so that each list has a second page. The totals
        // are the row counts expected once all pages are in, in the same order as pages and paths.
        for (int i = 0; i < 9; i++) {
            api().addNewOffer(token(), "Offer " + i, image, 1, "2030-01-01", "Details", "2030-02-01", "en").execute();
            api().addService(token(), "Service " + i, image, 1, "10", "Details", "en").execute();
        }
        Class<?>[] pages = {ProductsActivity.class, ServicesActivity.class, OffersActivity.class};
        String[] paths = {"products", "services", "offers"};
        int[] totals = {13, 12, 11};
        for (int p = 0; p < pages.length; p++) {
            @SuppressWarnings("unchecked")
            Activity screen = launch((Class<Activity>) pages[p], StoreJobsTest.ofStore(pages[p]));
            RecyclerView list = screen.findViewById(R.id.rv_recycle);
            SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
            waitForRows(list, 10);
            // The second page fails first with 500 and then with status 0. Each failure must toast
            // and hide the indicator, and only after heal is the page loaded.
            for (int status : new int[]{500, 0}) {
                server.fail(paths[p], status);
                ShadowToast.reset();
                scrollToEnd(list);
                waitForToast("Connection error");
                assertEquals(View.GONE, visibility(screen, R.id.avi));
            }
            server.heal();
            scrollToEnd(list);
            waitForRows(list, totals[p]);
            assertEquals(totals[p], list.getAdapter().getItemCount());
            // A refresh against a failing path must end with the spinner stopped.
            server.fail(paths[p], 0);
            pullToRefresh(swipe);
            waitUntil(() -> !swipe.isRefreshing());
            server.heal();
        }
    }

    @Test
    public void storeSlidersKeepTheirOwnPlaceAndStopWithTheirScreen() {
        // Two instances of the same store page run side by side. Each slider must sit at item 1
        // when it first moves off 0, so neither advanced by more than one step.
        ActivityController<StoreDetailsActivity> first = Robolectric.buildActivity(StoreDetailsActivity.class,
                StoreJobsTest.store()).setup();
        ActivityController<StoreDetailsActivity> second = Robolectric.buildActivity(StoreDetailsActivity.class,
                StoreJobsTest.store()).setup();
        ViewPager a = first.get().findViewById(R.id.sliderVp), b = second.get().findViewById(R.id.sliderVp);
        for (ViewPager slider : new ViewPager[]{a, b}) {
            waitUntil(() -> slider.getCurrentItem() != 0);
            assertEquals(1, slider.getCurrentItem());
        }

        // Destroying both screens must remove at least two timer threads from the count taken
        // while both were running.
        int timers = timers().size();
        first.pause().stop().destroy();
        second.pause().stop().destroy();
        waitUntil(() -> timers().size() <= timers - 2);
    }
}
