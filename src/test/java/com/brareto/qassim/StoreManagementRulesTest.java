/*
 * Robolectric tests that drive the store management screens against the test server that Harness
 * provides, either as a customer or as the store's provider. Each test fills in or clicks through
 * a screen. It then checks what the screen shows: control visibility, toasts, field errors and
 * whether the activity finishes. Many tests then call the API directly to confirm that a refused
 * submission left the server's data unchanged. Failures are injected with server.fail and cleared
 * with server.heal, and two Geocoder shadows fix what place-name lookup returns. Form helpers such
 * as pick, choose, gallery, date and row come from StoreManagementJobsTest.
 */
package com.brareto.qassim;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareto.qassim.Pereferences.LanguagePrefManager;
import com.brareto.qassim.UI.Activities.AddAddressAndBranchesActivity;
import com.brareto.qassim.UI.Activities.AddNewProductActivity;
import com.brareto.qassim.UI.Activities.AddNewServiceActivity;
import com.brareto.qassim.UI.Activities.AddOffersActivity;
import com.brareto.qassim.UI.Activities.EditAsTraderActivity;
import com.brareto.qassim.UI.Activities.EditProductActivity;
import com.brareto.qassim.UI.Activities.EditServiceActivity;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Activities.MapNewAddressActivity;
import com.brareto.qassim.UI.Activities.ProductDetailsActivity;
import com.brareto.qassim.UI.Activities.ProductsActivity;
import com.brareto.qassim.UI.Activities.ServicesActivity;
import com.brareto.qassim.UI.Activities.StoreDetailsActivity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.brareto.qassim.StoreManagementJobsTest.choose;
import static com.brareto.qassim.StoreManagementJobsTest.date;
import static com.brareto.qassim.StoreManagementJobsTest.gallery;
import static com.brareto.qassim.StoreManagementJobsTest.image;
import static com.brareto.qassim.StoreManagementJobsTest.pick;
import static com.brareto.qassim.StoreManagementJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checks, server refusals, image limits and owner-only controls of the store management screens. */
public class StoreManagementRulesTest extends Harness {

    /**
     * Runs before each test. It sets English so that string resources and server messages compare
     * as expected. It also empties the static address list on AddAddressAndBranchesActivity, which
     * a new launch would not reset, so rows from an earlier test cannot leak in.
     */
    @Before
    public void english() {
        new LanguagePrefManager(context()).setAppLanguage("en");
        AddAddressAndBranchesActivity.addressList.clear();
    }

    /**
     * As a customer, each screen is checked only after its data has arrived: the store name, ten
     * product rows, the favorite button, and three service rows. This way visibility is asserted
     * on the loaded screen, not on the layout's starting state.
     */
    @Test
    public void customerSeesNoOwnerControls() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        assertEquals(View.GONE, launch(MainActivity.class).findViewById(R.id.goStoreDetails).getVisibility());
        StoreDetailsActivity store = launch(StoreDetailsActivity.class,
                new Intent(context(), StoreDetailsActivity.class).putExtra("trader", 2).putExtra("providerId", "1"));
        waitUntil(() -> text(store.findViewById(R.id.storeName)).equals("Dates House"));
        assertEquals(View.VISIBLE, store.findViewById(R.id.favorite).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.editStore).getVisibility());
        ProductsActivity products = launch(ProductsActivity.class,
                new Intent(context(), ProductsActivity.class).putExtra("providerId", "1"));
        waitForRows(products.findViewById(R.id.rv_recycle), 10);
        assertEquals(View.GONE, products.findViewById(R.id.addProduct).getVisibility());
        ProductDetailsActivity product = launch(ProductDetailsActivity.class,
                new Intent(context(), ProductDetailsActivity.class).putExtra("type", 1).putExtra("id", "1"));
        waitUntil(() -> product.findViewById(R.id.favorite).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, product.findViewById(R.id.editProduct).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.deleteProduct).getVisibility());
        ServicesActivity services = launch(ServicesActivity.class,
                new Intent(context(), ServicesActivity.class).putExtra("providerId", "1"));
        RecyclerView rows = services.findViewById(R.id.rv_recycle);
        waitForRows(rows, 3);
        assertEquals(View.GONE, services.findViewById(R.id.addServices).getVisibility());
        // assertNull shows that a customer's service row has no delete view at all, not merely a
        // hidden one.
        assertNull(row(rows, 0).findViewById(R.id.deleteServices));
    }

    /**
     * Checks the add-product rules in the order the screen applies them: images first, then
     * category, then name, then price. Each step fixes the previous failure so that the next rule
     * is the one reported.
     */
    @Test
    public void productFormNeedsImageCategoryAndFields() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        AddNewProductActivity add = launch(AddNewProductActivity.class);
        click(add, R.id.addNewProduct);
        assertEquals(context().getString(R.string.choose_images), ShadowToast.getTextOfLatestToast());
        pick(add, R.id.openGallery, 5, image("a.png"));
        click(add, R.id.addNewProduct);
        assertEquals(context().getString(R.string.choose_category), ShadowToast.getTextOfLatestToast());
        // With an image and a category set but the name still empty, the required error lands on
        // the name field.
        choose(add, 1);
        type(add, R.id.productPrice, "10");
        type(add, R.id.productDetails, "1 kg");
        click(add, R.id.addNewProduct);
        assertEquals(context().getString(R.string.required), ((EditText) add.findViewById(R.id.productName)).getError());
        type(add, R.id.productName, "Dates");
        // The name is now filled and the price is cleared, so the same click now reports the price
        // field.
        type(add, R.id.productPrice, "");
        click(add, R.id.addNewProduct);
        assertEquals(context().getString(R.string.required), ((EditText) add.findViewById(R.id.productPrice)).getError());
        // The pause and idle give any request that slipped through time to reach the server. The
        // count of three products for provider "1" then shows that nothing was added.
        Thread.sleep(300);
        idle();
        assertFalse(add.isFinishing());
        assertEquals(3, api().getProducts(token(), "1", 2, "en").execute().body().getData().getProducts().size());
    }

    /**
     * Five images fill the product grid. Another tap on the gallery button shows the delete-first
     * toast and starts no picker. Deleting one image frees a slot, and picking one more brings the
     * count back to five.
     */
    @Test
    public void productTakesAtMostFiveImages() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        AddNewProductActivity add = launch(AddNewProductActivity.class);
        pick(add, R.id.openGallery, 5, image("1.png"), image("2.png"), image("3.png"), image("4.png"), image("5.png"));
        RecyclerView grid = add.findViewById(R.id.rv_productImages);
        assertEquals(5, grid.getAdapter().getItemCount());
        click(add, R.id.openGallery);
        assertEquals(context().getString(R.string.delete_image_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivityForResult());
        // Removing row 0 takes the grid from five images to four, which lets the next pick
        // through.
        row(grid, 0).findViewById(R.id.deleteImage).performClick();
        pick(add, R.id.openGallery, 1, image("6.png"));
        assertEquals(5, grid.getAdapter().getItemCount());
    }

    /**
     * The barcode typed here already belongs to another product on the test server. The form
     * passes its local checks, and the toast carries the server's own message text while the
     * screen stays open.
     */
    @Test
    public void usedBarcodeShowsTheServerMessage() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        AddNewProductActivity add = launch(AddNewProductActivity.class);
        choose(add, 1);
        pick(add, R.id.openGallery, 5, image("a.png"));
        type(add, R.id.productName, "Dates");
        type(add, R.id.productPrice, "10");
        type(add, R.id.productDetails, "1 kg");
        type(add, R.id.barcode, "6281000000011");
        click(add, R.id.addNewProduct);
        waitForToast("Another product already has this barcode");
        assertFalse(add.isFinishing());
    }

    /**
     * Loads product "1", which has two images, and removes both. Row 0 is clicked twice because
     * the list shifts up after the first removal.
     */
    @Test
    public void editedProductKeepsAtLeastOneImage() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        EditProductActivity edit = launch(EditProductActivity.class,
                new Intent(context(), EditProductActivity.class).putExtra("id", "1"));
        RecyclerView current = edit.findViewById(R.id.rv_productImages);
        waitForRows(current, 2);
        choose(edit, 0);
        row(current, 0).findViewById(R.id.deleteImage).performClick();
        row(current, 0).findViewById(R.id.deleteImage).performClick();
        assertEquals(0, current.getAdapter().getItemCount());
        click(edit, R.id.saveEdit);
        // The save is refused with this message, and the server still reports two images for the
        // product.
        waitForToast("Choose at least one image");
        assertFalse(edit.isFinishing());
        assertEquals(2, api().getProductsInfo(token(), "1", "en").execute().body().getData().getImages().size());
    }

    /**
     * On the add-service screen the image check comes first. Once a category and image are set, a
     * missing name is flagged on the name field.
     */
    @Test
    public void serviceFormNeedsImageAndName() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        AddNewServiceActivity add = launch(AddNewServiceActivity.class);
        click(add, R.id.addNewService);
        assertEquals(context().getString(R.string.choose_images), ShadowToast.getTextOfLatestToast());
        choose(add, 1);
        gallery(add, image("s.png"));
        type(add, R.id.servicePrice, "5");
        type(add, R.id.serviceDetails, "Fast");
        click(add, R.id.addNewService);
        assertEquals(context().getString(R.string.required), ((EditText) add.findViewById(R.id.serviceName)).getError());
        Thread.sleep(300);
        idle();
        // The server still answers "0" for service id "4" after the refused save, which this test
        // takes to mean no service was created.
        assertEquals("0", api().getServicesInfo(token(), "4", "en").execute().body().getValue());
    }

    /**
     * The stored image URL is read before editing. A new photo is picked and then deleted before
     * saving, and the saved service must still carry the original image.
     */
    @Test
    public void removedServicePhotoIsNotUploaded() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        String image = api().getServicesInfo(token(), "3", "en").execute().body().getData().getImage();
        EditServiceActivity edit = launch(EditServiceActivity.class,
                new Intent(context(), EditServiceActivity.class).putExtra("serviceId", "3"));
        waitUntil(() -> text(edit.findViewById(R.id.serviceName)).equals("Event hospitality"));
        gallery(edit, image("hall.png"));
        click(edit, R.id.deleteServiceImage);
        click(edit, R.id.saveEdit);
        waitUntil(edit::isFinishing);
        assertEquals(image, api().getServicesInfo(token(), "3", "en").execute().body().getData().getImage());
    }

    /**
     * Offer dates are checked start first, then end. Each missing date sets the required error on
     * its own text field rather than showing a toast.
     */
    @Test
    public void offerNeedsBothDates() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        AddOffersActivity add = launch(AddOffersActivity.class);
        choose(add, 1);
        gallery(add, image("o.png"));
        type(add, R.id.offerName, "Sale");
        type(add, R.id.offerDetails, "All boxes");
        click(add, R.id.addNewOffer);
        assertEquals(context().getString(R.string.required), ((TextView) add.findViewById(R.id.dateFromText)).getError());
        // Fills only the start date, two days from today, so the next click reports the end date.
        date(add, R.id.dateFrom, LocalDate.now().plusDays(2));
        click(add, R.id.addNewOffer);
        assertEquals(context().getString(R.string.required), ((TextView) add.findViewById(R.id.dateToText)).getError());
        Thread.sleep(300);
        idle();
        // Provider "1" still has two offers, so neither refused click created one.
        assertEquals(2, api().getOffers(token(), "1", 1, "en").execute().body().getData().getOffers().size());
    }

    /**
     * Start is five days ahead and end is one day ahead, so the end comes first. The form does not
     * catch this locally; the server's refusal message is shown and the screen stays open.
     */
    @Test
    public void offerEndingBeforeItStartsShowsTheServerMessage() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        AddOffersActivity add = launch(AddOffersActivity.class);
        choose(add, 1);
        gallery(add, image("o.png"));
        type(add, R.id.offerName, "Sale");
        type(add, R.id.offerDetails, "All boxes");
        date(add, R.id.dateFrom, LocalDate.now().plusDays(5));
        date(add, R.id.dateTo, LocalDate.now().plusDays(1));
        click(add, R.id.addNewOffer);
        waitForToast("The end date must not come before the start date");
        assertFalse(add.isFinishing());
    }

    /**
     * The screen starts with two rows. Pressing addBranch on row 1 adds a third row with no map
     * point. Submitting then shows the choose-address toast, and the server still holds two
     * addresses.
     */
    @Test
    public void branchWithoutMapPointIsNotSent() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        AddAddressAndBranchesActivity add = launch(AddAddressAndBranchesActivity.class);
        RecyclerView rows = add.findViewById(R.id.rv_newAddressBranch);
        waitForRows(rows, 2);
        row(rows, 1).findViewById(R.id.addBranch).performClick();
        idle();
        assertEquals(3, rows.getAdapter().getItemCount());
        click(add, R.id.addNewAddress);
        assertEquals(context().getString(R.string.choose_address), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(2, api().getAddress(token(), "1", 1, "en").execute().body().getData().getAddresses().size());
    }

    /**
     * Opened with "empty" set to 0 and no place picked, confirming only shows the detect-address
     * toast and leaves the map open.
     */
    @Test
    public void mapWillNotConfirmBeforeAPlaceIsPicked() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        MapNewAddressActivity map = launch(MapNewAddressActivity.class,
                new Intent(context(), MapNewAddressActivity.class).putExtra("empty", 0));
        click(map, R.id.confirmLocation);
        assertEquals(context().getString(R.string.detect_address), ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());
    }

    /**
     * The edit link is loaded first. The client lets a URL under the same edit path load by
     * returning false, and blocks another host by returning true.
     */
    @Test
    public void editPageOpensItsLinkAndKeepsOtherSitesOut() {
        String link = "https://shopfront.example/edit_market/1";
        EditAsTraderActivity edit = launch(EditAsTraderActivity.class,
                new Intent(context(), EditAsTraderActivity.class).putExtra("editLink", link));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WebView web = edit.findViewById(R.id.webSiteEdit);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://shopfront.example/edit_market/1/hours"));
        web.loadUrl("https://shopfront.example/edit_market/1/hours");
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/"));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * A URL on another host is blocked even though its path contains the edit site's name. The two
     * flags record each geolocation callback's answer. The prompt is allowed for the edit link's
     * origin and refused for any other origin.
     */
    @Test
    public void editPageKeepsLookalikeLinksAndTheirLocationPromptsOut() {
        EditAsTraderActivity edit = launch(EditAsTraderActivity.class, new Intent(context(), EditAsTraderActivity.class)
                .putExtra("editLink", "https://shopfront.example/edit_market/1"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WebView web = edit.findViewById(R.id.webSiteEdit);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/shopfront"));
        boolean[] allowed = new boolean[2];
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://shopfront.example",
                (origin, allow, retain) -> allowed[0] = allow);
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://elsewhere.example",
                (origin, allow, retain) -> allowed[1] = allow);
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);
    }

    /**
     * Both the product and the service move their category spinner to entry 3 and back to entry 0.
     * Entry 0 is treated as keeping the current category, so after saving, the stored category id
     * matches the one read before editing.
     */
    @Test
    public void reselectingTheFirstCategoryEntryKeepsTheCurrentCategory() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        int productCategory = api().getProductsInfo(token(), "1", "en").execute().body().getData().getCategory_id();
        EditProductActivity product = launch(EditProductActivity.class,
                new Intent(context(), EditProductActivity.class).putExtra("id", "1"));
        choose(product, 3);
        choose(product, 0);
        click(product, R.id.saveEdit);
        waitUntil(product::isFinishing);
        assertEquals(productCategory, api().getProductsInfo(token(), "1", "en").execute().body().getData().getCategory_id());
        int serviceCategory = api().getServicesInfo(token(), "3", "en").execute().body().getData().getCategory_id();
        EditServiceActivity service = launch(EditServiceActivity.class,
                new Intent(context(), EditServiceActivity.class).putExtra("serviceId", "3"));
        choose(service, 3);
        choose(service, 0);
        click(service, R.id.saveEdit);
        waitUntil(service::isFinishing);
        assertEquals(serviceCategory, api().getServicesInfo(token(), "3", "en").execute().body().getData().getCategory_id());
    }

    /**
     * Service "99" does not exist, so the server refuses it. A 500 on service-info gives the
     * connection error instead. In both cases the wait dialog must already be dismissed.
     */
    @Test
    public void serviceInfoRefusalOrErrorLiftsTheWaitDialog() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        launch(EditServiceActivity.class, new Intent(context(), EditServiceActivity.class).putExtra("serviceId", "99"));
        waitForToast("Service not found");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.fail("service-info", 500);
        launch(EditServiceActivity.class, new Intent(context(), EditServiceActivity.class).putExtra("serviceId", "3"));
        waitForToast(context().getString(R.string.connection_error));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A failed city request shows the connection error and dismisses the wait dialog. After
     * healing, twelve addresses are seeded through the API.
     */
    @Test
    public void addressScreenRecoversFromFailedRequests() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        server.fail("get-cities", 500);
        launch(AddAddressAndBranchesActivity.class);
        waitForToast(context().getString(R.string.connection_error));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.heal();
        api().addNewAddress(token(), addresses(12), "en").execute();
        AddAddressAndBranchesActivity add = launch(AddAddressAndBranchesActivity.class);
        RecyclerView rows = add.findViewById(R.id.rv_newAddressBranch);
        // The first page shows ten rows. The address request is then failed, and scrolling to the
        // end shows the connection error.
        waitForRows(rows, 10);
        server.fail("addresses", 0);
        // Clears earlier toasts so that waitForToast can only match the error raised by this
        // scroll.
        ShadowToast.reset();
        BrowseSupport.scrollToEnd(rows);
        waitForToast(context().getString(R.string.connection_error));
        // With the server healed, scrolling again loads the remaining two rows for twelve in all.
        // This shows that a failed page does not stop later paging.
        server.heal();
        BrowseSupport.scrollToEnd(rows);
        waitForRows(rows, 12);
    }

    /**
     * The first row's city spinner goes to entry 2 and back to entry 0. The saved address must
     * carry the entry-0 city, which the test server names Buraidah, not the one picked in between.
     */
    @Test
    public void cityPickedBackIsTheOneSaved() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        AddAddressAndBranchesActivity add = launch(AddAddressAndBranchesActivity.class);
        RecyclerView rows = add.findViewById(R.id.rv_newAddressBranch);
        waitForRows(rows, 2);
        Spinner city = row(rows, 0).findViewById(R.id.citySpinner);
        city.setSelection(2);
        idle();
        city.setSelection(0);
        idle();
        click(add, R.id.addNewAddress);
        waitUntil(add::isFinishing);
        assertEquals("Buraidah", api().getAddress(token(), "1", 1, "en").execute().body().getData().getAddresses().get(0).getCity());
    }

    /**
     * Runs with PatchyPlaceNames. The passed point has latitude 26.3592, which it can name.
     * Directions still shows "NO location" and starts nothing.
     */
    @Test
    @Config(shadows = PatchyPlaceNames.class)
    public void mapConfirmsOnlyAPointItCouldName() throws Exception {
        Intent passed = new Intent(context(), MapNewAddressActivity.class).putExtra("empty", 1)
                .putExtra("lat", "26.3592").putExtra("lng", "43.9818").putExtra("address", "Main");
        MapNewAddressActivity map = launch(MapNewAddressActivity.class, passed);
        shadowOf(map).clearNextStartedActivities();
        click(map, R.id.directions);
        assertEquals("NO location", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(map).getNextStartedActivity());
        // A tap at latitude 27.5 gets an empty lookup, so confirming is refused.
        map.onMapClick(new LatLng(27.5, 43.9));
        click(map, R.id.confirmLocation);
        assertEquals(context().getString(R.string.detect_address), ShadowToast.getTextOfLatestToast());
        // A namable tap at 26.4 is followed by one at 28.5 whose lookup throws. The later failure
        // wins, so confirming is still refused.
        map.onMapClick(new LatLng(26.4, 43.9));
        map.onMapClick(new LatLng(28.5, 43.9));
        click(map, R.id.confirmLocation);
        assertEquals(context().getString(R.string.detect_address), ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());

        // A fresh launch with the same extras confirms at once. It returns the name the shadow
        // gives the passed point, "Point near 26.3592".
        MapNewAddressActivity same = launch(MapNewAddressActivity.class, passed);
        click(same, R.id.confirmLocation);
        assertTrue(same.isFinishing());
        assertEquals("Point near 26.3592", shadowOf(same).getResultIntent().getStringExtra("enAddress"));
    }

    /**
     * The map asks for location, the request is answered with grants, and a single GPS fix at
     * 26.33, 43.97 is then simulated. Confirming returns that fix's latitude as the string
     * "26.33".
     */
    @Test
    @Config(shadows = StoreManagementJobsTest.PlaceNames.class)
    public void mapAsksAgainForLocationAndTakesTheFirstFix() {
        // Both location permissions report that a rationale should be shown, as after an earlier
        // refusal. The test still expects a permission request to follow.
        shadowOf(context().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        shadowOf(context().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent open = new Intent(context(), MapNewAddressActivity.class).putExtra("empty", 0);
        MapNewAddressActivity map = launch(MapNewAddressActivity.class, open);
        ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Answers the screen's request as the system would, passing one grant result for each of
        // the two location permissions.
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.33);
        here.setLongitude(43.97);
        shadowOf(lm).simulateLocation(here);
        idle();
        click(map, R.id.confirmLocation);
        assertTrue(map.isFinishing());
        assertEquals("26.33", shadowOf(map).getResultIntent().getStringExtra("lat"));
        // Paused before the map is ready, so before any tracker exists.
        Robolectric.buildActivity(MapNewAddressActivity.class, open).create().start().resume().pause();
    }

    /** Names points south of 27 degrees, finds nothing up to 28 and fails beyond, as a geocoder off the network does. */
    @Implements(Geocoder.class)
    public static class PatchyPlaceNames {
        /**
         * Chooses by latitude alone. For example, 26.3592 gives one address whose line is "Point
         * near 26.3592", 27.5 gives an empty list, and 28.5 throws. The longitude and the max
         * count are not used.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) throws IOException {
            if (lat >= 28) throw new IOException("timeout");
            if (lat >= 27) return Collections.emptyList();
            Address a = new Address(Locale.ENGLISH);
            a.setAddressLine(0, "Point near " + lat);
            return Collections.singletonList(a);
        }
    }

    /** That many addresses in the form the add screen sends, all in the first city. */
    static String addresses(int count) {
        // Builds the JSON array text the add screen sends. Each entry has city_id 1, numbered
        // Arabic and English locations, and the same lat and lng.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            // Places a comma before every entry except the first. A count of 2 gives
            // [{…0…},{…1…}], and a count of 0 gives "[]".
            json.append(i == 0 ? "" : ",").append("{\"city_id\":1,\"location_ar\":\"عنوان ").append(i)
                    .append("\",\"location_en\":\"Address ").append(i).append("\",\"lat\":\"26.3\",\"lng\":\"43.9\"}");
        }
        return json.append("]").toString();
    }
}
