package com.quameria.loko.shop.activities;

import static com.quameria.loko.shop.activities.ShopFixture.OWNER;
import static com.quameria.loko.shop.activities.ShopFixture.data;
import static com.quameria.loko.shop.activities.ShopFixture.docs;
import static com.quameria.loko.shop.activities.ShopFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.quameria.loko.R;
import com.quameria.loko.services.CompressImageService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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

/** Jobs C3 (with E2, image compression), C4 and C5: the product catalogue, bulk import and the services the shop offers. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShopFixture.openShop();
        ShopFixture.product("p1", "Rice 1kg", "250", "180", 10);
        ShopFixture.product("p2", "Soap", "100", "70", 5);
    }

    /** C3 and E2: a product with two photos (one alone is refused) is compressed, uploaded and saved with its opening stock. */
    @Test
    public void productIsAddedWithCompressedPhotos() throws IOException {
        Intent start = new Intent(app, ShopProductsActivity.class).putExtra("firebaseUserId", OWNER);
        ShopProductsActivity products = Robolectric.buildActivity(ShopProductsActivity.class, start).setup().get();
        idle();
        products.findViewById(R.id.fab).performClick();
        Intent toAdd = shadowOf(products).getNextStartedActivity();
        AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class, toAdd).setup().get();
        idle();

        add.findViewById(R.id.buttonCategory).performClick();
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        categories.getListView().performItemClick(null, 0, 0);
        categories.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        text(add, R.id.inputLayoutPName, "Mango Juice");
        text(add, R.id.inputLayoutPPrice, "120");
        text(add, R.id.inputLayoutBPPrice, "90");
        text(add, R.id.inputLayoutPDescription, "500ml bottle");
        text(add, R.id.inputLayoutPStock, "24");
        photo(add, R.id.cardImage1, 800, 600);
        add.findViewById(R.id.buttonSave).performClick();
        assertEquals("Please add at least 2 image", ShadowToast.getTextOfLatestToast());

        photo(add, R.id.cardImage2, 640, 640);
        add.findViewById(R.id.buttonSave).performClick();
        Intent compress = shadowOf(app).getNextStartedService();
        assertEquals("user.loko.compress", compress.getAction());
        Robolectric.buildIntentService(CompressImageService.class, compress).handleIntent();
        for (int i = 0; i < 5; i++) {
            idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        List<Map<String, Object>> added = docs("Products", "name", "Mango Juice");
        assertEquals(1, added.size());
        Map<String, Object> product = added.get(0);
        assertEquals(OWNER, product.get("shop_id"));
        assertEquals("beverages", product.get("category_id"));
        assertEquals(24L, product.get("currentStock"));
        assertEquals(2, ((List<?>) product.get("imagePaths")).size());
        assertNotNull(product.get("g"));
        BitmapFactory.Options thumb = new BitmapFactory.Options();
        thumb.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(Uri.parse((String) product.get("image_thump")).getPath(), thumb);
        assertTrue(thumb.outWidth <= 300 && thumb.outHeight <= 300 && thumb.outWidth > 0);
        List<Map<String, Object>> opening = docs("StockMovement", "productId", product.get("id"));
        assertEquals(1, opening.size());
        assertEquals("OPENING_STOCK", opening.get(0).get("movementType"));
        assertEquals(24L, opening.get(0).get("quantity"));
    }

    /** Picks a photo of the given size for the card, as the image picker hands it back. */
    private void photo(Activity screen, int card, int width, int height) throws IOException {
        File file = new File(app.getCacheDir(), "photo" + card + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(card).performClick();
        Intent toPicker = shadowOf(screen).getNextStartedActivity();
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(file.getName(), file.getPath()));
        shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
    }

    private static void text(Activity screen, int id, String value) {
        ((TextInputLayout) screen.findViewById(id)).getEditText().setText(value);
    }
}
