/*
 * Walks the browse screens against the test server's catalogue. It checks what each list shows and
 * which screen and extras a tap starts. Each test launches the next screen itself from the
 * captured intent, so extras such as id, offerId, providerId and textOrCode are checked as the
 * link between screens. Lists fill asynchronously, so each check first waits for rows or a count.
 * assertSearchFindsNothing is shared by the category screen and the search results screen.
 */
package com.brareto.qassim;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brareto.qassim.UI.Activities.AnyOrientationCaptureActivity;
import com.brareto.qassim.UI.Activities.CategoryProductsActivity;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Activities.OfferDetailsActivity;
import com.brareto.qassim.UI.Activities.ProductDetailsActivity;
import com.brareto.qassim.UI.Activities.SearchResultsActivity;
import com.brareto.qassim.UI.Activities.ShowImageSliderActivity;
import com.brareto.qassim.UI.Activities.StoreDetailsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11-J15: home, full-screen images, categories, text search and barcode search. */
public class BrowseJobsTest extends BrowseSupport {

    @Test
    public void homeShowsItsSectionsAndBadgeAndOpensWhatIsTapped() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        MainActivity main = launch(MainActivity.class);
        RecyclerView products = main.findViewById(R.id.rv_products);
        // The home sections all fill from the server, so the test waits for the product list
        // before reading the rest.
        waitForRows(products, 1);

        // notificationCount is a static view on MainActivity that shows the customer's unread
        // count.
        assertEquals("1", text(MainActivity.notificationCount));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.sliderVp)).getAdapter().getCount());
        assertEquals(Arrays.asList("Groceries", "Electronics", "Clothes", "Perfumes"),
                names(main.findViewById(R.id.rv_categories), R.id.categoryName));
        assertEquals(Arrays.asList("Kleija", "Sidr honey", "Khalas dates", "Sukkari dates"),
                names(products, R.id.productName));
        RecyclerView mostViewed = main.findViewById(R.id.rv_most_view);
        // The most-viewed list puts its most viewed product first, which differs from the product
        // list's order.
        assertEquals("Sukkari dates", names(mostViewed, R.id.productName).get(0));

        row(products, 1).performClick();
        Intent product = next();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        // The second product row opens details with that product's id; the first offer opens its
        // offer id.
        assertEquals("5", product.getStringExtra("id"));
        row(main.findViewById(R.id.rv_offers), 0).performClick();
        Intent offer = next();
        assertEquals(OfferDetailsActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("2", offer.getStringExtra("offerId"));
    }

    @Test
    public void tappedBannerOpensFullScreenAtThatImage() {
        MainActivity main = launch(MainActivity.class);
        ViewPager banners = main.findViewById(R.id.sliderVp);
        waitUntil(() -> banners.getAdapter() != null);
        // Building page 1 directly lets its image be clicked without swiping the pager.
        View page = (View) banners.getAdapter().instantiateItem(banners, 1);
        page.findViewById(R.id.categoryImage).performClick();

        Intent intent = next();
        ShowImageSliderActivity viewer = launch(ShowImageSliderActivity.class, intent);
        ViewPager pager = viewer.findViewById(R.id.sliderVp);
        PagerAdapter images = pager.getAdapter();
        assertEquals(3, images.getCount());
        // The viewer receives every banner path and opens at the tapped index, 1 here.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(intent.getStringArrayListExtra("imagePath").get(1).endsWith("/banner_2.png"));
        click(viewer, R.id.close);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void categoriesTabOpensACategoryWhoseProductsCanBeSearchedAndFiltered() {
        MainActivity main = launch(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        idle();
        RecyclerView categories = main.findViewById(R.id.rv_recycle);
        waitForRows(categories, 4);
        row(categories, 0).performClick();
        Intent intent = next();
        assertEquals(CategoryProductsActivity.class.getName(), intent.getComponent().getClassName());

        CategoryProductsActivity screen = launch(CategoryProductsActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.rv_recycle);
        waitForRows(list, 10);
        type(screen, R.id.searchText, "dates");
        click(screen, R.id.search);
        // Searching within the category narrows its ten products to the three matches.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Medjool dates", "Khalas dates", "Sukkari dates"), names(list, R.id.productName));

        // The special filter keeps two of those three, and the first row then opens product id 2.
        pickFilter(screen, R.id.special);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Khalas dates", "Sukkari dates"), names(list, R.id.productName));
        row(list, 0).performClick();
        assertEquals("2", next().getStringExtra("id"));
        assertSearchFindsNothing(screen, list);
    }

    /** A search with no match shows "No items" over an empty list. */
    static void assertSearchFindsNothing(Activity screen, RecyclerView list) {
        type(screen, R.id.searchText, "zzz");
        click(screen, R.id.search);
        // The test waits on the empty-state layout, which shows that the reply arrived, and only
        // then checks that the list emptied.
        waitUntil(() -> screen.findViewById(R.id.lay_no_item).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void homeSearchListsMatchingProductsAndStores() {
        MainActivity main = launch(MainActivity.class);
        type(main, R.id.searchText, "dates");
        click(main, R.id.search);
        Intent intent = next();
        // A typed search is marked "text", which tells the results screen how to query.
        assertEquals("text", intent.getStringExtra("textOrCode"));

        SearchResultsActivity results = launch(SearchResultsActivity.class, intent);
        RecyclerView list = results.findViewById(R.id.rv_recycle);
        waitForRows(list, 1);
        assertEquals(Arrays.asList("Dates House", "Medjool dates", "Khalas dates", "Sukkari dates"),
                names(list, R.id.productName));
        // Results list matching stores before products. The first row is a store and opens its
        // details with providerId.
        row(list, 0).performClick();
        Intent store = next();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("providerId"));

        // The most-watched filter drops the store and reorders the products by views.
        pickFilter(results, R.id.most_watched);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Sukkari dates", "Khalas dates", "Medjool dates"), names(list, R.id.productName));
        assertSearchFindsNothing(results, list);
    }

    @Test
    public void scannedBarcodeSearchesForThatProduct() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.camera);
        // The camera button starts the capture screen for a result.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AnyOrientationCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // Mimics the scanner's reply with the SCAN_RESULT and SCAN_RESULT_FORMAT extras.
        Intent result = new Intent().putExtra("SCAN_RESULT", "6281000000028")
                .putExtra("SCAN_RESULT_FORMAT", "EAN_13");
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, result);
        idle();
        Intent intent = next();
        assertEquals(SearchResultsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("code", intent.getStringExtra("textOrCode"));

        SearchResultsActivity results = launch(SearchResultsActivity.class, intent);
        RecyclerView list = results.findViewById(R.id.rv_recycle);
        waitForRows(list, 1);
        assertEquals(Arrays.asList("Khalas dates"), names(list, R.id.productName));
        // A code search finds the one product with that code and leaves the search box empty.
        assertEquals("", text(results.findViewById(R.id.searchText)));
    }
}
