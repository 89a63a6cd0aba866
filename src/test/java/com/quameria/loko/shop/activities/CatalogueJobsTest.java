/*
 * Covers the shop's product catalogue, bulk import and services screens under Robolectric; setUp
 * opens the shop and plants Rice 1kg and Soap through ShopFixture. Tests work the screens through
 * clicks, dialogs and popup menus, then read stored data back with ShopFixture.data and docs.
 * Screens started by a click are taken from getNextStartedActivity and built by hand, and the
 * image compression service is run by hand through buildIntentService. Shared helpers open a row's
 * popup menu, accept confirmation dialogs and date pickers, and return picked photos as the image
 * picker's result.
 */
package com.quameria.loko.shop.activities;

import static com.quameria.loko.shop.activities.ShopFixture.OWNER;
import static com.quameria.loko.shop.activities.ShopFixture.data;
import static com.quameria.loko.shop.activities.ShopFixture.docs;
import static com.quameria.loko.shop.activities.ShopFixture.idle;
import static com.quameria.loko.shop.activities.ShopFixture.row;
import static com.quameria.loko.shop.activities.ShopFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.quameria.loko.IntroInstructions;
import com.quameria.loko.R;
import com.quameria.loko.services.CompressImageService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product catalogue (with image compression), bulk import and the services the shop offers. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {
    /**
     * Used for the cache directory holding test photos, the services started and the latest popup
     * window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShopFixture.openShop();
        ShopFixture.product("p1", "Rice 1kg", "250", "180", 10);
        ShopFixture.product("p2", "Soap", "100", "70", 5);
    }

    /** A taxable product with two photos (one alone is refused, an unreadable one ends the wait) is compressed, uploaded and saved with its tax and opening stock. */
    @Test
    public void productIsAddedWithCompressedPhotos() throws IOException {
        // firebaseUserId carries the owner's id into the products screen.
        Intent start = new Intent(app, ShopProductsActivity.class).putExtra("firebaseUserId", OWNER);
        ShopProductsActivity products = Robolectric.buildActivity(ShopProductsActivity.class, start).setup().get();
        idle();
        products.findViewById(R.id.fab).performClick();
        Intent toAdd = shadowOf(products).getNextStartedActivity();
        AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class, toAdd).setup().get();
        idle();

        add.findViewById(R.id.buttonCategory).performClick();
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        // Category item 0 is the one later stored as category_id "beverages".
        categories.getListView().performItemClick(null, 0, 0);
        categories.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        type(add, R.id.inputLayoutPName, "Mango Juice");
        type(add, R.id.inputLayoutPPrice, "120");
        type(add, R.id.inputLayoutBPPrice, "90");
        type(add, R.id.inputLayoutPDescription, "500ml bottle");
        type(add, R.id.inputLayoutPStock, "24");
        // Ticking the tax box makes the product taxable; it is saved as productTaxable 1 with
        // taxRate 16.0.
        add.findViewById(R.id.checkboxProdTax).performClick();
        type(add, R.id.inputLayoutTaxRate, "16");
        type(add, R.id.inputLayoutTaxDescription, "VAT");
        // A single 800×600 photo is not enough, and saving is refused with a toast.
        photo(add, R.id.cardImage1, 800, 600);
        add.findViewById(R.id.buttonSave).performClick();
        assertEquals("Please add at least 2 image", ShadowToast.getTextOfLatestToast());

        photo(add, R.id.cardImage2, 640, 640);
        // Deleting the second photo's file after it was picked makes that compression attempt
        // fail, and the progress dialog must still close.
        new File(app.getCacheDir(), "photo" + R.id.cardImage2 + ".png").delete();
        add.findViewById(R.id.buttonSave).performClick();
        // Saving starts the compression service, which is run by hand with the intent it was
        // started with.
        Robolectric.buildIntentService(CompressImageService.class, shadowOf(app).getNextStartedService()).handleIntent();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Picking again rewrites the file, so this save goes through.
        photo(add, R.id.cardImage2, 640, 640);
        add.findViewById(R.id.buttonSave).performClick();
        Intent compress = shadowOf(app).getNextStartedService();
        assertEquals("user.loko.compress", compress.getAction());
        Robolectric.buildIntentService(CompressImageService.class, compress).handleIntent();
        // Several idle passes let the work queued after compression finish before the results are
        // checked.
        for (int i = 0; i < 5; i++) {
            idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        List<Map<String, Object>> added = docs("Products", "name", "Mango Juice");
        assertEquals(1, added.size());
        Map<String, Object> product = added.get(0);
        assertEquals(OWNER, product.get("shop_id"));
        assertEquals("beverages", product.get("category_id"));
        // The typed stock of 24 becomes currentStock and also the opening movement checked below.
        assertEquals(24L, product.get("currentStock"));
        assertEquals(1L, product.get("productTaxable"));
        assertEquals(16.0, product.get("taxRate"));
        assertEquals(2, ((List<?>) product.get("imagePaths")).size());
        assertNotNull(product.get("g"));
        BitmapFactory.Options thumb = new BitmapFactory.Options();
        thumb.inJustDecodeBounds = true;
        // The thumbnail is stored as a file URI; decoding bounds only reads its size, which must
        // be positive and at most 300 on each side.
        BitmapFactory.decodeFile(Uri.parse((String) product.get("image_thump")).getPath(), thumb);
        assertTrue(thumb.outWidth <= 300 && thumb.outHeight <= 300 && thumb.outWidth > 0);
        // Exactly one OPENING_STOCK movement of 24 is recorded under the new product's id.
        List<Map<String, Object>> opening = docs("StockMovement", "productId", product.get("id"));
        assertEquals(1, opening.size());
        assertEquals("OPENING_STOCK", opening.get(0).get("movementType"));
        assertEquals(24L, opening.get(0).get("quantity"));
    }

    /** From the product menu, a % discount (none without dates), an offer of another item, disable, delete, edit and stock. */
    @Test
    public void productMenuManagesCatalogue() {
        Intent start = new Intent(app, ShopProductsActivity.class).putExtra("firebaseUserId", OWNER);
        ShopProductsActivity products = Robolectric.buildActivity(ShopProductsActivity.class, start).setup().get();
        idle();
        RecyclerView list = products.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // List order is not assumed; each product's row index is found from its title.
        int rice = title(row(list, 0)).equals("Rice 1kg") ? 0 : 1;
        int soap = 1 - rice;

        menu(row(list, rice), R.id.add_discount);
        Dialog discount = ShadowDialog.getLatestDialog();
        discount.findViewById(R.id.txtOk).performClick();
        // Pressing OK before any dates are chosen is refused with this toast.
        assertEquals("Select Offer Duration", ShadowToast.getTextOfLatestToast());
        discount.findViewById(R.id.buttonDiscountType).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        pickToday(products, discount.findViewById(R.id.buttonStartDate));
        pickToday(products, discount.findViewById(R.id.buttonEndDate));
        ((TextInputLayout) discount.findViewById(R.id.inputLayoutProductDiscount)).getEditText().setText("10");
        discount.findViewById(R.id.txtOk).performClick();
        confirm();
        // The product writes land after a delay, so 3 seconds of looper time pass before the
        // document is read.
        ShopFixture.advance(Duration.ofSeconds(3));
        Map<String, Object> riceDoc = data("Products", "p1");
        assertEquals("225.0", riceDoc.get("discountPrice"));
        assertEquals(true, riceDoc.get("productDiscounted"));

        menu(row(list, rice), R.id.add_offer);
        Dialog offer = ShadowDialog.getLatestDialog();
        pickToday(products, offer.findViewById(R.id.buttonStartDate));
        pickToday(products, offer.findViewById(R.id.buttonEndDate));
        ((TextInputLayout) offer.findViewById(R.id.inputLayoutMinQty)).getEditText().setText("3");
        ((TextInputLayout) offer.findViewById(R.id.inputLayoutMaxQty)).getEditText().setText("6");
        ((TextInputLayout) offer.findViewById(R.id.inputLayoutFreeQty)).getEditText().setText("1");
        offer.findViewById(R.id.buttonOfferItem).performClick();
        idle();
        RecyclerView pickList = ShadowDialog.getLatestDialog().findViewById(R.id.recViewStockList);
        // Soap is picked as the free item from the stock list dialog, and its name feeds the
        // generated description.
        row(pickList, soap).findViewById(R.id.lytProdName).performClick();
        confirm();
        assertEquals("Buy 3 of Rice 1kg get 1\nof Soap",
                ((TextInputLayout) offer.findViewById(R.id.inputLayoutDescription)).getEditText().getText().toString());
        offer.findViewById(R.id.txtOk).performClick();
        confirm();
        ShopFixture.advance(Duration.ofSeconds(3));
        assertEquals(true, data("Products", "p1").get("productOffered"));
        assertEquals(3L, data("Products", "p1").get("minOffer"));
        // The free quantity is stored under Products/p1/OfferedProduct, in a document named by
        // Soap's id.
        assertEquals(1L, data("Products/p1/OfferedProduct", "p2").get("freeOffer"));

        menu(row(list, soap), R.id.action_disable);
        // After confirmation Soap is stored as inactive, and its row reads "Disabled".
        confirm();
        assertEquals(false, data("Products", "p2").get("active"));
        assertEquals("Disabled", ((TextView) row(list, soap).findViewById(R.id.status)).getText().toString());
        menu(row(list, soap), R.id.action_delete);
        // The deleted Soap must appear in DeletedProducts under its id and be gone from Products,
        // and the list drops to one row.
        confirm();
        assertEquals("Soap", data("DeletedProducts", "p2").get("name"));
        assertTrue(docs("Products", "name", "Soap").isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());

        menu(row(list, 0), R.id.action_edit);
        // Edit asks for confirmation before starting the form, which opens preloaded with Rice's
        // stock of 10.
        confirm();
        AddProductActivity edit = Robolectric.buildActivity(AddProductActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("10", ((TextInputLayout) edit.findViewById(R.id.inputLayoutPStock)).getEditText().getText().toString());
        type(edit, R.id.inputLayoutPPrice, "260");
        edit.findViewById(R.id.buttonSave).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("260", data("Products", "p1").get("price"));
        assertEquals("Rice 1kg", data("Products", "p1").get("name"));
        // Editing must update p1 in place rather than add a product, so one product remains.
        assertEquals(1, docs("Products", null, null).size());

        menu(row(list, 0), R.id.action_stock);
        Intent toStock = shadowOf(products).getNextStartedActivity();
        assertEquals(AddStockMovementActivity.class.getName(), toStock.getComponent().getClassName());
        // The stock action opens the stock movement screen for that product's id.
        assertEquals("p1", toStock.getStringExtra("product_id"));
    }

    /** A staff member's product menu follows their own invitation; another member's admin rights do not carry over. */
    @Test
    public void staffProductMenuFollowsOwnInvitation() {
        // a-staff is staff1's invitation without admin rights; b-admin gives admin rights to
        // staff2 only.
        ShopFixture.plant("Shops/" + OWNER + "/UserInvitation", "a-staff", invitation("staff1", false));
        ShopFixture.plant("Shops/" + OWNER + "/UserInvitation", "b-admin", invitation("staff2", true));
        // Signed in as staff1, whose own invitation is not admin, the edit action must be denied.
        FirebaseAuth.signInAs("staff1", "+254733000222");
        Intent start = new Intent(app, ShopProductsActivity.class).putExtra("firebaseUserId", OWNER);
        ShopProductsActivity products = Robolectric.buildActivity(ShopProductsActivity.class, start).setup().get();
        idle();
        menu(row(products.findViewById(R.id.recyclerView), 0), R.id.action_edit);
        assertEquals("Permission Denied", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    /**
     * Both invitations share one phone number and are approved with status_approval 1; they differ
     * only in uid and admin flag.
     */
    private static Map<String, Object> invitation(String uid, boolean admin) {
        Map<String, Object> inv = ShopFixture.map("phoneNumber", "0733000222", "inv_firebase_uid", uid);
        inv.put("admin", admin);
        inv.put("status_approval", 1);
        return inv;
    }

    /** Bulk import opens through its instructions; loading clears the owner's products only; Back returns to the catalogue. */
    @Test
    public void bulkImportClearsOwnProducts() {
        // Bread is moved to another shop by changing its shop_id and planting it again as x1, so
        // it must survive the clearing.
        Map<String, Object> other = ShopFixture.product("x1", "Bread", "60", "45", 8);
        other.put("shop_id", "otherShop");
        ShopFixture.plant("Products", "x1", other);
        Intent start = new Intent(app, ShopProductsActivity.class).putExtra("firebaseUserId", OWNER);
        ShopProductsActivity products = Robolectric.buildActivity(ShopProductsActivity.class, start).setup().get();
        idle();
        products.findViewById(R.id.bulkImport).performClick();
        // Tapping bulk import finishes the product screen and starts the instructions screen.
        assertTrue(products.isFinishing());
        IntroInstructions intro = Robolectric.buildActivity(IntroInstructions.class, shadowOf(products).getNextStartedActivity()).setup().get();
        intro.findViewById(R.id.getStartedBtn).performClick();
        BulkEntry bulk = Robolectric.buildActivity(BulkEntry.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        idle();

        bulk.findViewById(R.id.buttonCategory).performClick();
        // Confirming with no category picked is refused.
        confirm();
        assertEquals("No category is selected", ShadowToast.getTextOfLatestToast());
        bulk.findViewById(R.id.buttonCategory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        confirm();
        assertEquals("Household", ((TextView) bulk.findViewById(R.id.buttonCategory)).getText().toString());

        // Loading clears only the owner's products, so Bread alone remains.
        bulk.findViewById(R.id.loadProductCardView).performClick();
        idle();
        assertEquals("Products Cleared", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> left = docs("Products", null, null);
        assertEquals(1, left.size());
        assertEquals("Bread", left.get(0).get("name"));

        // Back from bulk entry starts the product list again.
        bulk.onBackPressed();
        assertEquals(ShopProductsActivity.class.getName(), shadowOf(bulk).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two services are added from the list (Select with none picked is refused) and one is removed again. */
    @Test
    public void shopServicesAreAddedAndRemoved() {
        ShopServicesActivity services = Robolectric.buildActivity(ShopServicesActivity.class).setup().get();
        idle();
        services.findViewById(R.id.fab).performClick();
        // Confirming the service list with nothing picked is refused.
        confirm();
        assertEquals("No service is selected", ShadowToast.getTextOfLatestToast());
        addService(services, 0);
        addService(services, 2);
        // Positions 0 and 2 are stored as the ids "delivery" and "printing", and the list shows
        // the first as Home Delivery.
        assertEquals(Arrays.asList("delivery", "printing"), data("Shops", OWNER).get("servicesOffered"));
        RecyclerView list = services.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Home Delivery", ((TextView) row(list, 0).findViewById(R.id.txtCategoryName)).getText().toString());

        // Removing row 0 leaves only "printing" stored and one row shown.
        row(list, 0).findViewById(R.id.imageDelete).performClick();
        confirm();
        assertEquals("Service removed", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("printing"), data("Shops", OWNER).get("servicesOffered"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Each call reopens the service list, picks one position, confirms and expects the success
     * toast.
     */
    private static void addService(ShopServicesActivity services, int position) {
        services.findViewById(R.id.fab).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        confirm();
        assertEquals("Service added successfully", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the row's more menu and picks the item, as a tap on the popup list does. */
    private void menu(View row, int itemId) {
        // The more button shows a popup whose content holds a ListView of MenuItem entries. The
        // entry with the given id is clicked, and an id that is not found fails the test.
        row.findViewById(R.id.more).performClick();
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView items = find(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    /**
     * Depth-first search of the view tree that returns the first ListView found, or null if there
     * is none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the date picker behind the button and accepts the day it offers (today). */
    private static void pickToday(AppCompatActivity screen, View button) {
        button.performClick();
        idle();
        // The picker is found by the fragment tag "datePicker" in the screen's support fragment
        // manager.
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) screen.getSupportFragmentManager().findFragmentByTag("datePicker");
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    /** Accepts the confirmation dialog on screen. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Reads the row's title text, which is used to tell Rice's row from Soap's.
     */
    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /** Picks a photo of the given size for the card, as the image picker hands it back. */
    private void photo(Activity screen, int card, int width, int height) throws IOException {
        // The file name includes the card's view id, so each card has its own file, and the test
        // can delete card 2's file alone.
        File file = new File(app.getCacheDir(), "photo" + card + ".png");
        // A solid-colour bitmap of the requested size is written as a lossless PNG, so compression
        // has real pixels to shrink.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(card).performClick();
        // The card click starts the picker; its result is delivered straight back with the file as
        // one Image under "ImagePickerImages".
        Intent toPicker = shadowOf(screen).getNextStartedActivity();
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(file.getName(), file.getPath()));
        shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
    }
}
