/*
 * Exercises the customer-facing store screens: product and offer details, a store page and the
 * five pages it opens, contact actions, sharing, saving a QR image and opening shared links. Each
 * test builds its launch intent with the small factories at the top and launches the screen. It
 * waits for the data to appear, taps a control and inspects the intent that next() returns. The
 * names, prices, counts and orders asserted match the data the API serves to these tests, so
 * changing that data means changing these literals. Some tests first grant permissions or register
 * package-manager entries.
 */
package com.brareto.qassim;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.brareto.qassim.UI.Activities.AddressAndBranchesActivity;
import com.brareto.qassim.UI.Activities.MapAddressActivity;
import com.brareto.qassim.UI.Activities.OfferDetailsActivity;
import com.brareto.qassim.UI.Activities.OffersActivity;
import com.brareto.qassim.UI.Activities.ProductDetailsActivity;
import com.brareto.qassim.UI.Activities.ProductsActivity;
import com.brareto.qassim.UI.Activities.SearchResultsActivity;
import com.brareto.qassim.UI.Activities.ServicesActivity;
import com.brareto.qassim.UI.Activities.ServicesDetailsActivity;
import com.brareto.qassim.UI.Activities.StoreDetailsActivity;
import com.brareto.qassim.UI.Activities.WaysCommunicationActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16-J26: a product, an offer, a store and its pages, contact, share, QR code and shared links. */
public class StoreJobsTest extends BrowseSupport {

    /**
     * Provider id "1" goes in as a String and trader 2 as an int. productShowsDetails… expects
     * goToStore to pass on the same pair with the same types.
     */
    static Intent store() {
        return new Intent(context(), StoreDetailsActivity.class).putExtra("providerId", "1").putExtra("trader", 2);
    }

    /**
     * The store's sub-pages get only the provider id, with no trader extra.
     */
    static Intent ofStore(Class<?> screen) {
        return new Intent(context(), screen).putExtra("providerId", "1");
    }

    /**
     * The id stays a String extra while type is the int 1. StoreManagementJobsTest builds the same
     * pair by hand.
     */
    static Intent product(String id) {
        return new Intent(context(), ProductDetailsActivity.class).putExtra("id", id).putExtra("type", 1);
    }

    /**
     * Compares class names on the started intent's component. An intent with no component
     * therefore fails with a NullPointerException rather than an assertion error.
     */
    static void assertOpened(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void productShowsDetailsImagesAndSimilarOnesAndLeadsToItsStore() {
        ProductDetailsActivity screen = launch(ProductDetailsActivity.class, product("1"));
        RecyclerView similar = screen.findViewById(R.id.rv_recycle);
        // Only the similar list is waited on; the field assertions that follow rely on the details
        // having been filled by then too.
        waitForRows(similar, 1);
        assertEquals("Sukkari dates", text(screen.findViewById(R.id.productName)));
        assertEquals("45 SAR", text(screen.findViewById(R.id.productPrice)));
        assertEquals("Dates House", text(screen.findViewById(R.id.providerName)));
        // The slider counter shows the number of images as text, here 2.
        assertEquals("2", text(screen.findViewById(R.id.allSliderImages)));
        assertEquals(10, similar.getAdapter().getItemCount());
        // The shown product must not be among its own similar products, even though the list holds
        // 10 rows.
        assertTrue(!names(similar, R.id.productName).contains("Sukkari dates"));

        // The store link must carry the provider id as a String and the trader value as an int 2,
        // the same extras store() builds.
        click(screen, R.id.goToStore);
        Intent intent = next();
        assertOpened(StoreDetailsActivity.class, intent);
        assertEquals("1", intent.getStringExtra("providerId"));
        assertEquals(2, intent.getIntExtra("trader", 0));
    }

    @Test
    public void offerShowsItsDetailsAndLeadsToItsStore() {
        OfferDetailsActivity screen = launch(OfferDetailsActivity.class,
                new Intent(context(), OfferDetailsActivity.class).putExtra("offerId", "1"));
        // The offer is loaded after launch, so an empty name means it has not arrived yet.
        waitUntil(() -> text(screen.findViewById(R.id.productName)).length() > 0);
        assertEquals("20% off Sukkari", text(screen.findViewById(R.id.productName)));
        assertEquals("2030-12-31", text(screen.findViewById(R.id.endDate)));
        assertEquals("Dates House", text(screen.findViewById(R.id.providerName)));
        click(screen, R.id.goToStore);
        assertEquals("1", next().getStringExtra("providerId"));
    }

    @Test
    public void storeShowsItsPageCountsTheVisitAndOpensItsPages() throws Exception {
        // Signs in as the customer before the store page is opened.
        signIn(CUSTOMER, CUSTOMER_PASS);
        StoreDetailsActivity screen = launch(StoreDetailsActivity.class, store());
        waitUntil(() -> text(screen.findViewById(R.id.storeName)).length() > 0);
        assertEquals("Dates House", text(screen.findViewById(R.id.storeName)));
        // Opening and closing times are joined as "Working hours: open : close".
        assertEquals("Working hours: 08:00 : 23:00", text(screen.findViewById(R.id.storeTimeOn)));
        assertEquals("58", text(screen.findViewById(R.id.viewNumber)));
        assertEquals("4.5", text(screen.findViewById(R.id.ratingNumber)));

        // Parallel arrays: the i-th button must open the i-th screen with provider id 1, so both
        // arrays must keep the same length and order.
        int[] buttons = {R.id.products, R.id.services, R.id.offers, R.id.address, R.id.communications};
        Class<?>[] pages = {ProductsActivity.class, ServicesActivity.class, OffersActivity.class,
                AddressAndBranchesActivity.class, WaysCommunicationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(screen, buttons[i]);
            Intent intent = next();
            assertOpened(pages[i], intent);
            assertEquals("1", intent.getStringExtra("providerId"));
        }
    }

    @Test
    public void storeProductsPageThroughAllAndSearchStaysInTheStore() {
        ProductsActivity screen = launch(ProductsActivity.class, ofStore(ProductsActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_recycle);
        // The first page holds 10 rows. Scrolling to the end loads a second page of 3, which gives
        // 13. The HashSet check then proves that no product is repeated across the two pages.
        waitForRows(list, 10);
        scrollToEnd(list);
        waitForRows(list, 13);
        assertEquals(13, new HashSet<>(names(list, R.id.productName)).size());
        assertEquals(13, list.getAdapter().getItemCount());

        // Searching from inside a store starts a search whose type extra is "private". The three
        // results, all dates, come back in the order asserted.
        type(screen, R.id.searchText, "dates");
        click(screen, R.id.search);
        Intent intent = next();
        assertEquals("private", intent.getStringExtra("type"));
        SearchResultsActivity results = launch(SearchResultsActivity.class, intent);
        RecyclerView found = results.findViewById(R.id.rv_recycle);
        waitForRows(found, 1);
        assertEquals(Arrays.asList("Medjool dates", "Khalas dates", "Sukkari dates"), names(found, R.id.productName));
    }

    @Test
    public void storeProductsFilterListsThemInThePickedOrder() {
        ProductsActivity screen = launch(ProductsActivity.class, ofStore(ProductsActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_recycle);
        waitForRows(list, 10);
        // Picking a filter reloads the list. Waiting for the new first name avoids reading the
        // rows of the old order.
        pickFilter(screen, R.id.most_watched);
        waitUntil(() -> "Sukkari dates".equals(names(list, R.id.productName).get(0)));
        scrollToEnd(list);
        waitForRows(list, 13);
        // The complete most-watched order across both pages, 10 rows followed by 3.
        assertEquals(Arrays.asList("Sukkari dates", "Sidr honey", "Khalas dates", "Kleija", "Medjool dates", "Arabic coffee",
                "Date maamoul", "Date syrup", "Saffron", "Basmati rice", "Cardamom", "Ghee", "Kitchen scale"), names(list, R.id.productName));
        // The special filter cuts the list to 4 items, so the wait is on the count rather than on
        // the first name.
        pickFilter(screen, R.id.special);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("Kleija", "Sidr honey", "Khalas dates", "Sukkari dates"), names(list, R.id.productName));
    }

    @Test
    public void storeServicesOpenAServiceWithItsDetails() {
        ServicesActivity screen = launch(ServicesActivity.class, ofStore(ServicesActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_recycle);
        waitForRows(list, 3);
        assertEquals(Arrays.asList("Event hospitality", "Gift wrapping", "Home delivery"), names(list, R.id.serviceName));
        // Position 2 is the third service, which the details screen then shows as Home delivery.
        row(list, 2).performClick();
        Intent intent = next();
        assertOpened(ServicesDetailsActivity.class, intent);

        ServicesDetailsActivity details = launch(ServicesDetailsActivity.class, intent);
        waitUntil(() -> text(details.findViewById(R.id.serviceName)).length() > 0);
        assertEquals("Home delivery", text(details.findViewById(R.id.serviceName)));
        assertEquals("15 SAR", text(details.findViewById(R.id.servicePrice)));
        assertEquals("Dates House", text(details.findViewById(R.id.providerName)));
    }

    @Test
    public void storeOffersAreListed() {
        OffersActivity screen = launch(OffersActivity.class, ofStore(OffersActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_recycle);
        waitForRows(list, 2);
        assertEquals(Arrays.asList("Buy 2 get 1", "20% off Sukkari"), names(list, R.id.offerName));
    }

    @Test
    public void branchOpensOnTheMapAndDirectionsLeaveFromTheUser() {
        // Fine location is granted before any screen launches, so permission checks made during
        // launch already pass.
        Application app = (Application) context();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddressAndBranchesActivity screen = launch(AddressAndBranchesActivity.class, ofStore(AddressAndBranchesActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_recycle);
        waitForRows(list, 2);
        assertEquals(Arrays.asList("Main branch", "Branch Unaizah"), names(list, R.id.cityName));
        // Only the first branch's map button is tapped; the marker checked below is that branch's
        // point.
        row(list, 0).findViewById(R.id.mapLocation).performClick();
        Intent intent = next();
        assertOpened(MapAddressActivity.class, intent);

        // The device position is simulated before the map screen launches. It reappears below as
        // the start point of the directions link, while the branch's point is the destination.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.33);
        here.setLongitude(43.97);
        shadowOf(lm).simulateLocation(here);
        MapAddressActivity map = launch(MapAddressActivity.class, intent);
        AtomicReference<GoogleMap> shown = new AtomicReference<>();
        ((MapView) map.findViewById(R.id.map)).getMapAsync(shown::set);
        idle();
        List<Marker> markers = shown.get().getMarkers();
        assertEquals(1, markers.size());
        // The 1e-6 delta absorbs floating-point rounding of the stored latitude.
        assertEquals(26.3592, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals("Buraidah, Al Rayyan, King Fahd St", markers.get(0).getTitle());

        click(map, R.id.directions);
        Intent directions = next();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The directions link uses the simulated 26.33,43.97 as saddr and the branch's
        // 26.3592,43.9818 as daddr.
        assertEquals("http://maps.google.com/maps?saddr=26.33,43.97&daddr=26.3592,43.9818",
                directions.getDataString());
    }

    @Test
    public void contactWaysCallChatAndOpenTheStoresLinks() {
        // CALL_PHONE is granted before launch; the call assertion below expects ACTION_CALL.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        WaysCommunicationActivity screen = launch(WaysCommunicationActivity.class, ofStore(WaysCommunicationActivity.class));
        waitUntil(() -> text(screen.findViewById(R.id.phone)).length() > 0);

        click(screen, R.id.phone);
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0500000001", call.getDataString());
        click(screen, R.id.whatsApp);
        // The chat tap starts a wrapping intent. The real intent is in EXTRA_INTENT, aimed at the
        // chat app's package with an smsto: number in international form.
        Intent chat = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("smsto:966500000001", chat.getDataString());
        // Parallel arrays of link buttons and expected addresses, checked pairwise.
        int[] links = {R.id.facebook, R.id.twitter, R.id.website};
        String[] urls = {"https://facebook.com/dateshouse", "https://twitter.com/dateshouse", "https://dateshouse.example"};
        for (int i = 0; i < links.length; i++) {
            click(screen, links[i]);
            Intent view = next();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
    }

    @Test
    public void storeAndProductAreSharedWithTheirLinks() throws Exception {
        // Registers an activity that accepts ACTION_SEND of text/plain. This gives the share
        // action a target that the package manager can resolve.
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(whatsApp, filter);

        StoreDetailsActivity store = launch(StoreDetailsActivity.class, store());
        waitUntil(() -> text(store.findViewById(R.id.storeName)).length() > 0);
        click(store, R.id.shareStore);
        Intent shared = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", shared.getPackage());
        // Only the ending is checked: a newline followed by the store's link, which ends with its
        // id 1.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://store-links.example/market_info/1"));

        ProductDetailsActivity product = launch(ProductDetailsActivity.class, product("2"));
        waitUntil(() -> text(product.findViewById(R.id.productName)).length() > 0);
        click(product, R.id.shareProduct);
        shared = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // The product share text has four lines: store name, category, price and the product's
        // link with id 2.
        assertEquals("Dates House\nGroceries\n38 SAR\nhttps://shop.example/product_info/2",
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storeQrCodeIsSavedToPictures() {
        // Both storage permissions are granted because the image is written to the public Pictures
        // folder.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StoreDetailsActivity screen = launch(StoreDetailsActivity.class, store());
        waitUntil(() -> text(screen.findViewById(R.id.storeName)).length() > 0);
        click(screen, R.id.qrImage);
        // The QR tap opens a dialog, and its download button starts the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.downloadImage).performClick();

        // The file is named after the store, with a .png suffix.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Dates House.png");
        // The save counts as done once the media scanner has recorded the file's path; the file
        // must then be non-empty.
        waitUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void sharedLinksOpenTheStoreAndTheProduct() {
        Intent storeLink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store-links.example/market_info/1"));
        // resolveActivity proves that the manifest routes the link to this screen. The screen is
        // then launched with the raw VIEW intent, so it must read the id, 1 here and 5 for the
        // product, from the URI.
        assertEquals(StoreDetailsActivity.class.getName(),
                context().getPackageManager().resolveActivity(storeLink, 0).activityInfo.name);
        StoreDetailsActivity store = launch(StoreDetailsActivity.class, storeLink);
        waitUntil(() -> text(store.findViewById(R.id.storeName)).length() > 0);
        assertEquals("Dates House", text(store.findViewById(R.id.storeName)));

        Intent productLink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/product_info/5"));
        assertEquals(ProductDetailsActivity.class.getName(),
                context().getPackageManager().resolveActivity(productLink, 0).activityInfo.name);
        ProductDetailsActivity product = launch(ProductDetailsActivity.class, productLink);
        waitUntil(() -> text(product.findViewById(R.id.productName)).length() > 0);
        assertEquals("Sidr honey", text(product.findViewById(R.id.productName)));
    }

    @Test
    public void plainHttpContactLinkOpensAsSaved() throws Exception {
        signIn(PROVIDER, PROVIDER_PASS);
        // As provider, saves a facebook link that keeps its http scheme while the other links have
        // none; the customer screen must then open the http link unchanged.
        api().editProviderContactInfo(token(), "966500000001", "http://facebook.com/dateshouse", "twitter.com/dateshouse",
                "dateshouse.example", "0500000001", "en").execute();
        WaysCommunicationActivity screen = launch(WaysCommunicationActivity.class, ofStore(WaysCommunicationActivity.class));
        waitUntil(() -> text(screen.findViewById(R.id.facebook)).length() > 0);
        click(screen, R.id.facebook);
        assertEquals("http://facebook.com/dateshouse", next().getDataString());
    }
}
