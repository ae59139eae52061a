/*
 * Exercises the store owner's management screens while signed in as the provider. These cover the
 * store page controls, the web editor, adding, editing and deleting products and services, adding
 * an offer, adding branches on a map and editing contact ways. The @Before method fixes English,
 * clears the static address list and signs in before each test. Tests move between screens with
 * follow and fill forms through choose, pick, gallery, type and date. They save, wait for the
 * screen to finish, check the toast and read the record back through the API. PlaceNames replaces
 * the geocoder in the map test only.
 */
package com.brareto.qassim;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.brareto.qassim.Models.AddressMainModel;
import com.brareto.qassim.Models.ImagesModel;
import com.brareto.qassim.Models.MainProductsModel;
import com.brareto.qassim.Models.OffersMainModel;
import com.brareto.qassim.Models.ProviderContactInfoModel;
import com.brareto.qassim.Models.ProductInfoModel;
import com.brareto.qassim.Models.ServicesInfoModel;
import com.brareto.qassim.Pereferences.LanguagePrefManager;
import com.brareto.qassim.UI.Activities.AddAddressAndBranchesActivity;
import com.brareto.qassim.UI.Activities.AddNewProductActivity;
import com.brareto.qassim.UI.Activities.AddNewServiceActivity;
import com.brareto.qassim.UI.Activities.AddOffersActivity;
import com.brareto.qassim.UI.Activities.AddressAndBranchesActivity;
import com.brareto.qassim.UI.Activities.EditAsTraderActivity;
import com.brareto.qassim.UI.Activities.EditProductActivity;
import com.brareto.qassim.UI.Activities.EditServiceActivity;
import com.brareto.qassim.UI.Activities.EditWaysCommunicationActivity;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Activities.MapNewAddressActivity;
import com.brareto.qassim.UI.Activities.OffersActivity;
import com.brareto.qassim.UI.Activities.ProductDetailsActivity;
import com.brareto.qassim.UI.Activities.ProductsActivity;
import com.brareto.qassim.UI.Activities.ServicesActivity;
import com.brareto.qassim.UI.Activities.StoreDetailsActivity;
import com.brareto.qassim.UI.Activities.WaysCommunicationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import in.myinnos.awesomeimagepicker.activities.AlbumSelectActivity;
import in.myinnos.awesomeimagepicker.models.Image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job of running one's own store (J35..J45), signed in as the seeded provider. */
public class StoreManagementJobsTest extends Harness {

    @Before
    public void signInProvider() throws Exception {
        // English is set so the toast texts asserted below match.
        new LanguagePrefManager(context()).setAppLanguage("en");
        // addressList is static and would otherwise carry rows from an earlier test into the next.
        AddAddressAndBranchesActivity.addressList.clear();
        signIn(PROVIDER, PROVIDER_PASS);
    }

    @Test
    public void openMyStore() {
        MainActivity main = launch(MainActivity.class);
        // Signed in as the provider, the main screen shows the shortcut to the owner's own store.
        assertEquals(View.VISIBLE, main.findViewById(R.id.goStoreDetails).getVisibility());
        click(main, R.id.goStoreDetails);
        StoreDetailsActivity store = follow(main, StoreDetailsActivity.class);
        waitUntil(() -> text(store.findViewById(R.id.storeName)).equals("Dates House"));
        // As owner, the edit and active controls are visible while favourite and spam are gone.
        assertEquals(View.VISIBLE, store.findViewById(R.id.editStore).getVisibility());
        assertEquals(View.VISIBLE, store.findViewById(R.id.active).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.favorite).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.spam).getVisibility());
    }

    @Test
    public void editMyStoreOnTheWeb() throws Exception {
        // Launched with trader 1 and no providerId extra.
        StoreDetailsActivity store = launch(StoreDetailsActivity.class,
                new Intent(context(), StoreDetailsActivity.class).putExtra("trader", 1));
        waitUntil(() -> store.findViewById(R.id.editStore).getVisibility() == View.VISIBLE);
        click(store, R.id.editStore);
        EditAsTraderActivity edit = follow(store, EditAsTraderActivity.class);
        // Gives the web view's load one second of main-looper time before its last loaded URL is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The expected address is the edit_url the API returns for provider 1, fetched rather than
        // written out.
        String link = api().getProviderInfo(token(), "1", "en").execute().body().getData().getEdit_url();
        assertEquals(link, shadowOf((WebView) edit.findViewById(R.id.webSiteEdit)).getLastLoadedUrl());
    }

    @Test
    public void addProductWithImagesAndBarcode() throws Exception {
        ProductsActivity products = launch(ProductsActivity.class,
                new Intent(context(), ProductsActivity.class).putExtra("providerId", "1"));
        waitUntil(() -> products.findViewById(R.id.addProduct).getVisibility() == View.VISIBLE);
        click(products, R.id.addProduct);
        AddNewProductActivity add = follow(products, AddNewProductActivity.class);
        // Category position 2; the saved product is then expected under Electronics.
        choose(add, 2);
        // Two picks. The first picker is asked for a limit of 5 and returns two files. The second
        // is asked for 3 and returns one more. In total 3 images are saved, as asserted at the
        // end.
        pick(add, R.id.openGallery, 5, image("a.png"), image("b.png"));
        pick(add, R.id.openGallery, 3, image("c.png"));
        type(add, R.id.productName, "Date paste");
        type(add, R.id.productPrice, "12");
        type(add, R.id.productDetails, "500 g");
        // A barcode no other product has, so the barcode search below returns this product first.
        type(add, R.id.barcode, "6281000000999");
        click(add, R.id.addNewProduct);
        waitUntil(add::isFinishing);
        assertEquals("The product was added", ShadowToast.getTextOfLatestToast());
        // Searches by barcode with null filters on page 1 to learn the new product's id.
        MainProductsModel p = api().getSearch("6281000000999", null, null, null, 1, "en")
                .execute().body().getData().getProducts().get(0);
        assertEquals("Date paste", p.getName());
        assertEquals("Electronics", p.getCategory());
        assertEquals(3, api().getProductsInfo(token(), p.getId(), "en").execute().body().getData().getImages().size());
    }

    @Test
    public void editProductFieldsCategoryAndImages() throws Exception {
        ProductDetailsActivity details = launch(ProductDetailsActivity.class,
                new Intent(context(), ProductDetailsActivity.class).putExtra("type", 1).putExtra("id", "1"));
        waitUntil(() -> details.findViewById(R.id.editProduct).getVisibility() == View.VISIBLE);
        click(details, R.id.editProduct);
        EditProductActivity edit = follow(details, EditProductActivity.class);
        RecyclerView current = edit.findViewById(R.id.rv_productImages);
        waitForRows(current, 2);
        // Position 2 is read back as category_id 2.
        choose(edit, 2);
        assertEquals("Sukkari dates", text(edit.findViewById(R.id.productName)));
        // Deleting the first of the two current images and adding one file leaves 2: the old image
        // with id 2 first, then the upload with upload_ in its path. The limits seen in these
        // tests are 5 with no image, 3 after two and 4 here with one left.
        row(current, 0).findViewById(R.id.deleteImage).performClick();
        pick(edit, R.id.addImages, 4, image("new.png"));
        type(edit, R.id.productName, "Sukkari dates, large");
        click(edit, R.id.saveEdit);
        waitUntil(edit::isFinishing);
        assertEquals("The product was updated", ShadowToast.getTextOfLatestToast());
        ProductInfoModel p = api().getProductsInfo(token(), "1", "en").execute().body().getData();
        assertEquals("Sukkari dates, large", p.getName());
        assertEquals(2, p.getCategory_id());
        List<ImagesModel> images = p.getImages();
        assertEquals(2, images.size());
        assertEquals(2, images.get(0).getId());
        assertTrue(images.get(1).getImage().contains("upload_"));
    }

    @Test
    public void deleteProduct() throws Exception {
        ProductDetailsActivity details = launch(ProductDetailsActivity.class,
                new Intent(context(), ProductDetailsActivity.class).putExtra("type", 1).putExtra("id", "13"));
        waitUntil(() -> details.findViewById(R.id.deleteProduct).getVisibility() == View.VISIBLE);
        click(details, R.id.deleteProduct);
        // Deletion asks for confirmation in a dialog, and agree confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        waitUntil(details::isFinishing);
        assertEquals("The product was deleted", ShadowToast.getTextOfLatestToast());
        // The API reports the removed product with value "0" rather than an error.
        assertEquals("0", api().getProductsInfo(token(), "13", "en").execute().body().getValue());
    }

    @Test
    public void addService() throws Exception {
        ServicesActivity services = servicesScreen();
        click(services, R.id.addServices);
        AddNewServiceActivity add = follow(services, AddNewServiceActivity.class);
        // Category position 1 is read back as Groceries.
        choose(add, 1);
        gallery(add, image("service.png"));
        type(add, R.id.serviceName, "Date tasting");
        type(add, R.id.servicePrice, "20");
        type(add, R.id.serviceDetails, "Taste five kinds");
        click(add, R.id.addNewService);
        waitUntil(add::isFinishing);
        assertEquals("The service was added", ShadowToast.getTextOfLatestToast());
        // The new service is read back with id 4, after the three seeded services.
        ServicesInfoModel s = api().getServicesInfo(token(), "4", "en").execute().body().getData();
        assertEquals("Date tasting", s.getName());
        assertEquals("Groceries", s.getCategory());
        assertTrue(s.getImage().contains("upload_"));
    }

    @Test
    public void editService() throws Exception {
        ServicesActivity services = servicesScreen();
        // The first row is Event hospitality, which the API knows as id 3.
        row(services.findViewById(R.id.rv_recycle), 0).findViewById(R.id.editServices).performClick();
        EditServiceActivity edit = follow(services, EditServiceActivity.class);
        waitUntil(() -> text(edit.findViewById(R.id.serviceName)).equals("Event hospitality"));
        // Category position 3 is read back as Clothes.
        choose(edit, 3);
        gallery(edit, image("hall.png"));
        type(edit, R.id.servicePrice, "350");
        click(edit, R.id.saveEdit);
        waitUntil(edit::isFinishing);
        assertEquals("The service was updated", ShadowToast.getTextOfLatestToast());
        ServicesInfoModel s = api().getServicesInfo(token(), "3", "en").execute().body().getData();
        assertEquals("350", s.getPrice());
        assertEquals("Clothes", s.getCategory());
        assertTrue(s.getImage().contains("upload_"));
    }

    @Test
    public void deleteService() throws Exception {
        ServicesActivity services = servicesScreen();
        RecyclerView list = services.findViewById(R.id.rv_recycle);
        row(list, 0).findViewById(R.id.deleteServices).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        // The deletion shows as the list shrinking from 3 rows to 2.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("The service was deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("0", api().getServicesInfo(token(), "3", "en").execute().body().getValue());
    }

    @Test
    public void addOfferWithDateRange() throws Exception {
        OffersActivity offers = launch(OffersActivity.class,
                new Intent(context(), OffersActivity.class).putExtra("providerId", "1"));
        waitUntil(() -> offers.findViewById(R.id.addOffer).getVisibility() == View.VISIBLE);
        click(offers, R.id.addOffer);
        AddOffersActivity add = follow(offers, AddOffersActivity.class);
        choose(add, 1);
        gallery(add, image("offer.png"));
        type(add, R.id.offerName, "Eid boxes");
        // The range starts tomorrow and covers ten days, from + 9, so both ends lie in the future
        // whenever the test runs.
        LocalDate from = LocalDate.now().plusDays(1), to = from.plusDays(9);
        date(add, R.id.dateFrom, from);
        date(add, R.id.dateTo, to);
        // The label shows year-month-day without zero padding; month 3 and day 2 appear as -3-2.
        assertEquals(from.getYear() + "-" + from.getMonthValue() + "-" + from.getDayOfMonth(),
                text(add.findViewById(R.id.dateFromText)));
        type(add, R.id.offerDetails, "10% off gift boxes");
        click(add, R.id.addNewOffer);
        waitUntil(add::isFinishing);
        assertEquals("The offer was added", ShadowToast.getTextOfLatestToast());
        // The newest offer is expected first on page 1.
        OffersMainModel o = api().getOffers(token(), "1", 1, "en").execute().body().getData().getOffers().get(0);
        assertEquals("Eid boxes", o.getName());
    }

    @Test
    @Config(shadows = PlaceNames.class)
    public void setAddressesAndBranchesOnTheMap() throws Exception {
        // Location is enabled and a last known GPS position is seeded before launch. The map
        // centres on that position, so the tap below lands just beside it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.33);
        here.setLongitude(43.97);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        AddressAndBranchesActivity branches = launch(AddressAndBranchesActivity.class,
                new Intent(context(), AddressAndBranchesActivity.class).putExtra("providerId", "1"));
        waitUntil(() -> branches.findViewById(R.id.addNew).getVisibility() == View.VISIBLE);
        click(branches, R.id.addNew);
        AddAddressAndBranchesActivity add = follow(branches, AddAddressAndBranchesActivity.class);
        RecyclerView rows = add.findViewById(R.id.rv_newAddressBranch);
        // Two existing addresses load as two rows. Tapping addBranch on the second row appends a
        // third row at index 2, which is the row filled in below.
        waitForRows(rows, 2);
        row(rows, 1).findViewById(R.id.addBranch).performClick();
        idle();
        row(rows, 2).findViewById(R.id.addressOnMap).performClick();
        // The map is opened for a result, with the int extra empty set to 0.
        ShadowActivity.IntentForResult open = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MapNewAddressActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(0, open.intent.getIntExtra("empty", -1));

        MapNewAddressActivity map = launch(MapNewAddressActivity.class, open.intent);
        View mapView = map.findViewById(R.id.map);
        // A tap east and north of the device's position, which the map is centred on.
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share timestamp t, so they form one tap rather than a long press; the
        // offsets are 60 px right and 40 px up from the centre.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, mapView.getWidth() / 2f + 60, mapView.getHeight() / 2f - 40, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, mapView.getWidth() / 2f + 60, mapView.getHeight() / 2f - 40, 0));
        click(map, R.id.confirmLocation);
        assertTrue(map.isFinishing());
        Intent picked = shadowOf(map).getResultIntent();
        double lat = Double.parseDouble(picked.getStringExtra("lat")), lng = Double.parseDouble(picked.getStringExtra("lng"));
        // The picked point must lie within 0.01 degrees north and east of the device position; on
        // failure the message gives the actual pair.
        assertTrue(lat + "," + lng, lat > 26.33 && lat < 26.34 && lng > 43.97 && lng < 43.98);

        // The map's result is handed back by hand to the add screen, with the same request intent.
        shadowOf(add).receiveResult(open.intent, shadowOf(map).getResultCode(), picked);
        idle();
        Spinner city = row(rows, 2).findViewById(R.id.citySpinner);
        // City position 3 is saved as Ar Rass.
        city.setSelection(3);
        idle();
        click(add, R.id.addNewAddress);
        waitUntil(add::isFinishing);
        assertEquals("Your addresses were saved", ShadowToast.getTextOfLatestToast());
        List<AddressMainModel> saved = api().getAddress(token(), "1", 1, "en").execute().body().getData().getAddresses();
        assertEquals(3, saved.size());
        assertEquals("Ar Rass", saved.get(2).getCity());
        assertEquals(picked.getStringExtra("lat"), saved.get(2).getLat());
        // The location text is built by the PlaceNames geocoder from the picked latitude string.
        assertEquals("Point near " + picked.getStringExtra("lat"), saved.get(2).getLocation());

        // Reopening the add screen loads the three saved rows after its dialog closes. Saving
        // again with no change must leave the count at 3, so no duplicates are made.
        AddAddressAndBranchesActivity again = launch(AddAddressAndBranchesActivity.class);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.rv_newAddressBranch)).getAdapter().getItemCount());
        click(again, R.id.addNewAddress);
        waitUntil(again::isFinishing);
        assertEquals(3, api().getAddress(token(), "1", 1, "en").execute().body().getData().getAddresses().size());
    }

    @Test
    public void editMyContactWays() throws Exception {
        WaysCommunicationActivity ways = launch(WaysCommunicationActivity.class,
                new Intent(context(), WaysCommunicationActivity.class).putExtra("providerId", "1"));
        waitUntil(() -> ways.findViewById(R.id.editCommunication).getVisibility() == View.VISIBLE);
        click(ways, R.id.editCommunication);
        EditWaysCommunicationActivity edit = follow(ways, EditWaysCommunicationActivity.class);
        // Waits for the saved contact data to fill the form before editing it.
        waitUntil(() -> text(edit.findViewById(R.id.whatsApp)).equals("966500000001"));
        assertEquals("dateshouse.example", text(edit.findViewById(R.id.website)));
        type(edit, R.id.website, "https://dateshouse.example/shop");
        // A cleared field is saved and read back as an empty string.
        type(edit, R.id.twitter, "");
        click(edit, R.id.saveEdit);
        waitUntil(edit::isFinishing);
        assertEquals(context().getString(R.string.edit_saved), ShadowToast.getTextOfLatestToast());
        ProviderContactInfoModel c = api().getProviderContactInfo(token(), "1").execute().body().getData();
        assertEquals("https://dateshouse.example/shop", c.getWebsite());
        assertEquals("", c.getTwitter());
        assertEquals("966500000001", c.getWhats_up());
    }

    /** Answers every place lookup with a name made from the point, as the device's geocoder would. */
    @Implements(Geocoder.class)
    public static class PlaceNames {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.ENGLISH);
            a.setAddressLine(0, "Point near " + lat);
            return Collections.singletonList(a);
        }
    }

    /**
     * Waits for both the owner's add button and the three seeded services, so callers can tap rows
     * straight away.
     */
    private static ServicesActivity servicesScreen() {
        ServicesActivity services = launch(ServicesActivity.class,
                new Intent(context(), ServicesActivity.class).putExtra("providerId", "1"));
        waitUntil(() -> services.findViewById(R.id.addServices).getVisibility() == View.VISIBLE);
        waitForRows(services.findViewById(R.id.rv_recycle), 3);
        return services;
    }

    /**
     * Takes the next started intent, checks that it targets cls and launches that same intent, so
     * its extras carry over. If nothing was started, next is null and the call throws.
     */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    /**
     * Measures and lays the list out at 1080x4000 so the wanted row is attached. A position that
     * does not fit still gives a null holder and throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the category list, then picks the given position (0 is the placeholder). */
    static void choose(Activity a, int position) {
        Spinner spinner = a.findViewById(R.id.spinnerActivity);
        waitUntil(() -> spinner.getAdapter() != null);
        spinner.setSelection(position);
        idle();
    }

    /**
     * Writes a 4x4 PNG into the cache directory and returns its path; a file with the same name is
     * overwritten.
     */
    static String image(String name) throws IOException {
        File file = new File(context().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Taps the button that opens the image picker and returns the picker's answer with these files. */
    static void pick(Activity a, int button, int limit, String... paths) {
        click(a, button);
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AlbumSelectActivity.class.getName(), open.intent.getComponent().getClassName());
        // The screen must ask with request code 2000 and the expected limit. The reply carries the
        // paths as Image parcelables under "images".
        assertEquals(2000, open.requestCode);
        assertEquals(limit, open.intent.getIntExtra("limit", 0));
        ArrayList<Image> images = new ArrayList<>();
        for (String path : paths) {
            images.add(new Image(path));
        }
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
        idle();
    }

    /** Taps openGallery and returns the gallery's answer with this file. */
    static void gallery(Activity a, String path) {
        // Read storage is granted before the tap. The screen must ask with ACTION_PICK and code
        // 777, and the reply carries the file as a file: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.openGallery);
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, open.intent.getAction());
        assertEquals(777, open.requestCode);
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        idle();
    }

    static void date(Activity a, int button, LocalDate day) {
        click(a, button);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((DatePicker) sheet.findViewById(R.id.datePicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        sheet.findViewById(R.id.confirmDate).performClick();
        idle();
    }
}
