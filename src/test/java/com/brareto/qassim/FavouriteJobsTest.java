/*
 * Exercises favourites through the store, product and home screens, signed in as the customer
 * except in the guest test. Each test drives the menu sheet and its dialogs by clicks and then
 * checks the outcome on the server through api() and token(). The helpers open a screen and wait
 * until its name view has text. menuSheet waits until the latest dialog's menu list has an exact
 * row count. This class's row lays a list out and returns the attached holder's view, so clicks go
 * through the listeners the adapter set.
 */
package com.brareto.qassim;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareto.qassim.Models.FavouriteMainModel;
import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Activities.ProductDetailsActivity;
import com.brareto.qassim.UI.Activities.StoreDetailsActivity;
import com.brareto.qassim.Pereferences.LanguagePrefManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites: add to a menu, remove, browse by menu, and the rules they rest on. */
public class FavouriteJobsTest extends Harness {

    @Before
    public void english() {
        // English is set before every test so that the literal toast and error texts in the
        // assertions match.
        new LanguagePrefManager(context()).setAppLanguage("en");
    }

    @Test
    public void addStoreToNewMenu() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        StoreDetailsActivity a = store();
        click(a, R.id.favorite);
        // A menu named Eid is created from the sheet, which then lists 2 menus, and the new one at
        // row 1 is picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.createNewMenu).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        create.<EditText>findViewById(R.id.menuName).setText("Eid");
        create.findViewById(R.id.createMenu).performClick();
        Dialog sheet = menuSheet(2);
        row(menus(sheet), 1).performClick();
        sheet.findViewById(R.id.addToMenu).performClick();
        waitUntil(() -> !sheet.isShowing());
        assertEquals(R.drawable.like, icon(a));
        // Menu "2" must then hold exactly one item: store "1", with type "provider".
        List<FavouriteMainModel> items = favourites("2");
        assertEquals(1, items.size());
        assertEquals("1", items.get(0).getId());
        assertEquals("provider", items.get(0).getType());
    }

    @Test
    public void removeFromFavouritesTab() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        MainActivity a = favouritesTab();
        RecyclerView list = a.findViewById(R.id.rv_favourite);
        // Removing asks for confirmation. After agree, the list empties, the dialog closes and
        // menu "1" holds nothing on the server.
        row(list, 0).findViewById(R.id.likeImage).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.agree).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(confirm.isShowing());
        assertTrue(favourites("1").isEmpty());
    }

    @Test
    public void browseFavouritesByMenu() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        // The first argument of addToMyFavourite is the menu, so store "1" goes into the new menu
        // "2". With the empty menu added, three menus show, and the list starts on the first menu.
        api().addMenu(token(), "Stores").execute();
        api().addToMyFavourite(token(), "2", "1", "provider").execute();
        api().addMenu(token(), "Empty").execute();
        MainActivity a = favouritesTab();
        RecyclerView menus = a.findViewById(R.id.rv_menu), list = a.findViewById(R.id.rv_favourite);
        waitForRows(menus, 3);
        assertEquals("Sukkari dates", text(row(list, 0).findViewById(R.id.favoriteName)));
        row(menus, 1).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "Dates House".equals(text(row(list, 0).findViewById(R.id.favoriteName))));
        // Tapping the store row must start the store page with providerId "1" and trader 2.
        row(list, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("providerId"));
        assertEquals(2, next.getIntExtra("trader", 0));
        // An empty menu must take the previous menu's rows off the screen, not only show its text.
        boolean[] redrawn = {false};
        // onChanged fires on a full notifyDataSetChanged.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        row(menus, 2).performClick();
        waitUntil(() -> a.findViewById(R.id.noFavourite).getVisibility() == View.VISIBLE);
        assertTrue(redrawn[0]);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void freshSheetHasNoMenuPicked() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        ProductDetailsActivity a = product("2");
        click(a, R.id.favorite);
        Dialog first = menuSheet(1);
        // A menu is picked, the sheet is cancelled and then reopened. The fresh sheet must not
        // remember the pick: add only toasts choose_menu, the sheet stays open and menu "1" keeps
        // its one item.
        row(menus(first), 0).performClick();
        first.cancel();
        click(a, R.id.favorite);
        Dialog second = menuSheet(1);
        second.findViewById(R.id.addToMenu).performClick();
        idle();
        assertEquals(a.getString(R.string.choose_menu), ShadowToast.getTextOfLatestToast());
        assertTrue(second.isShowing());
        assertEquals(1, favourites("1").size());
    }

    @Test
    public void refusedAddShowsServerMessage() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        ProductDetailsActivity a = product("2");
        click(a, R.id.favorite);
        Dialog sheet = menuSheet(1);
        row(menus(sheet), 0).performClick();
        // Putting product "2" into menu "1" through the API first makes the sheet's add fail. The
        // server's message is shown, the sheet stays open and the icon stays dislike.
        api().addToMyFavourite(token(), "1", "2", "product").execute();
        sheet.findViewById(R.id.addToMenu).performClick();
        waitForToast("It is already in your favourites");
        assertTrue(sheet.isShowing());
        assertEquals(R.drawable.dislike, icon(a));
    }

    @Test
    public void newMenuNeedsName() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        ProductDetailsActivity a = product("2");
        click(a, R.id.favorite);
        ShadowDialog.getLatestDialog().findViewById(R.id.createNewMenu).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        // Creating with an empty name must set the required error and leave the server with its
        // single menu.
        create.findViewById(R.id.createMenu).performClick();
        idle();
        assertEquals(a.getString(R.string.required), create.<EditText>findViewById(R.id.menuName).getError().toString());
        assertEquals(1, api().getFavoriteMenus(token()).execute().body().getData().size());
    }

    @Test
    public void removeOnProductScreenStepsCountDown() throws Exception {
        signIn(CUSTOMER, CUSTOMER_PASS);
        ProductDetailsActivity a = product("1");
        // Product "1" starts as a favourite with a count of 1. One click removes it with no sheet,
        // the count drops to 0 and the button stays clickable.
        assertEquals("1", text(a.findViewById(R.id.likeNumber)));
        click(a, R.id.favorite);
        waitUntil(() -> icon(a) == R.drawable.dislike);
        assertEquals("0", text(a.findViewById(R.id.likeNumber)));
        assertTrue(a.findViewById(R.id.favorite).isClickable());
        assertTrue(favourites("1").isEmpty());
    }

    @Test
    public void guestMustRegisterToAddFavourite() {
        StoreDetailsActivity a = store();
        click(a, R.id.favorite);
        // A guest gets the register toast, and none of the shown dialogs may be a bottom sheet.
        assertEquals(a.getString(R.string.register_first), ShadowToast.getTextOfLatestToast());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof BottomSheetDialog);
        }
    }

    private static StoreDetailsActivity store() {
        Intent i = new Intent(context(), StoreDetailsActivity.class).putExtra("providerId", "1").putExtra("trader", 2);
        StoreDetailsActivity a = launch(StoreDetailsActivity.class, i);
        // Text in storeName means the store reply has been applied.
        waitUntil(() -> !text(a.findViewById(R.id.storeName)).isEmpty());
        return a;
    }

    private static ProductDetailsActivity product(String id) {
        Intent i = new Intent(context(), ProductDetailsActivity.class).putExtra("id", id).putExtra("type", 1);
        ProductDetailsActivity a = launch(ProductDetailsActivity.class, i);
        waitUntil(() -> !text(a.findViewById(R.id.productName)).isEmpty());
        return a;
    }

    private static MainActivity favouritesTab() {
        MainActivity a = launch(MainActivity.class);
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        waitForRows(a.findViewById(R.id.rv_favourite), 1);
        return a;
    }

    private static List<FavouriteMainModel> favourites(String menuId) throws Exception {
        return api().getMyFavourite(token(), menuId).execute().body().getData().getItems();
    }

    private static Dialog menuSheet(int rows) {
        // Looks up the latest dialog on every poll, so a sheet shown later is still found. The
        // check passes only once that dialog has a menu list with exactly the given number of
        // rows.
        waitUntil(() -> {
            RecyclerView m = menus(ShadowDialog.getLatestDialog());
            return m != null && m.getAdapter().getItemCount() == rows;
        });
        return ShadowDialog.getLatestDialog();
    }

    private static RecyclerView menus(Dialog sheet) {
        return sheet.findViewById(R.id.rv_menu);
    }

    private static int icon(Activity a) {
        // Returns the resource id the favourite image was created from, for comparison with
        // R.drawable.like or dislike.
        return shadowOf(((ImageView) a.findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Unlike BrowseSupport.row, which binds a new holder, this scrolls to the position and lays
     * the list out at 1080 by 4000 so that the real attached holder is returned. A position that
     * is still not laid out gives a null holder and a NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
