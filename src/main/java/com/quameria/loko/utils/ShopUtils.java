package com.quameria.loko.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.DistributorCart;
import com.quameria.loko.models.ShopProduct;

import java.util.List;

import timber.log.Timber;

/**
 * Stateless total helpers for carts and point-of-sale lists. Amounts are parsed into double and
 * summed without rounding, so callers must format the result.
 */
public class ShopUtils {

    //Calculate grand total for each cart item price multiplied by quantity
    public static double calculateCartTotals(List<CartItem> products) {
        double cartTotal = 0.0;

        // There is no try here, so a null list, a null item or an unparseable price throws to the
        // caller. An empty list returns 0.0.
        for (CartItem cartItem : products) {
            double amount = Double.parseDouble(cartItem.getPrice());
            int quantity = cartItem.getQuantity();
            double itemTotal = quantity * amount;
            cartTotal += itemTotal;
        }
        return cartTotal;
    }

    //Calculate grand total for each distributor product price multiplied by quantity
    public static double calculateCartSubTotals(List<DistributorCart> products) {
        double cartTotal = 0.0;

        for (DistributorCart cartItem : products) {
            double amount = Double.parseDouble(cartItem.getSellingPricePerUOM());
            // Quantity is parsed as a double, as in the distributor total below, so "1.5" is accepted.
            double quantity = Double.parseDouble(cartItem.getProductQuantityInCart());
            double itemTotal = quantity * amount;
            cartTotal += itemTotal;
        }
        return cartTotal;
    }

    //Calculate distributor cart total
    public static double calculateDistributorCartTotals(List<DistributorCart> products) {
        double cartTotal = 0.0;

        for (DistributorCart cartItem : products) {
            double sellingPrice = Double.parseDouble(cartItem.getSellingPricePerUOM());
            double prodQty = Double.parseDouble(cartItem.getProductQuantityInCart());
            double prodSubTotal = sellingPrice * prodQty;
            double prodTaxRate = Double.parseDouble(cartItem.getBrandProductTaxRate());
            // The tax rate is a fraction, not a percent. Price 100, quantity 2 and rate 0.16 give
            // 200 + 32 = 232.
            double prodTaxInPrice = prodTaxRate * prodSubTotal;
            double totalTotalAmount = prodSubTotal + prodTaxInPrice;
            cartTotal += totalTotalAmount;
        }

        return cartTotal;
    }

    //Calculate POS total price, using the discount price for discounted products
    public static double calculatePOSTotals(List<ShopProduct> products) {
        double cartTotal = 0.0;
        // On the first failing product the loop stops and the error is logged and rethrown, so no
        // partial sum is returned.
        try {
            for (ShopProduct shopProduct : products) {

                // A discounted product is charged its discount price per unit in place of the
                // normal price; nothing is subtracted.
                if(shopProduct.isProductDiscounted() != false) {
                    double amount = Double.parseDouble(String.valueOf(shopProduct.getDiscountPrice()));
                    int quantity = shopProduct.getPosQuantity();
                    double itemTotal = quantity * amount;
                    cartTotal += itemTotal;
                } else {
                    double amount = Double.parseDouble(String.valueOf(shopProduct.getPrice()));
                    int quantity = shopProduct.getPosQuantity();
                    double itemTotal = quantity * amount;
                    cartTotal += itemTotal;
                }
            }

        } catch (Exception e) {
            Timber.e(e);
            throw new IllegalStateException("Unable to compute POS total", e);
        }
        return cartTotal;
    }

    //Calculate POS total price alone without discount or tax
    public static double calculateTotals(List<ShopProduct> products) {
        double cartTotal = 0.0;
        try {
            for (ShopProduct shopProduct : products) {

                double amount = Double.parseDouble(String.valueOf(shopProduct.getPrice()));
                int quantity = shopProduct.getPosQuantity();
                double itemTotal = quantity * amount;
                cartTotal += itemTotal;
            }
        } catch (Exception e) {
            Timber.e(e);
            throw new IllegalStateException("Unable to compute total", e);
        }
        return cartTotal;
    }

    //Calculate all POS tax
    public static double calculatePOSVATTotals(List<ShopProduct> products) {
        double cartTotal = 0.0;
        try {
            for (ShopProduct shopProduct : products) {

                // Each product's tax is added once, not multiplied by its POS quantity.
                cartTotal += shopProduct.getItemTax();

            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return cartTotal;
    }

    //Calculate all POS discount
    public static double calculatePOSDiscountTotals(List<ShopProduct> products) {
        double cartTotal = 0.0;
        try {
            for (ShopProduct shopProduct : products) {

                // For each discounted product, adds the normal price minus the discount price,
                // multiplied by its POS quantity.
                if (shopProduct.isProductDiscounted() != false) {
                    double price = Double.parseDouble(String.valueOf(shopProduct.getPrice()));
                    double discountPrice = Double.parseDouble(String.valueOf(shopProduct.getDiscountPrice()));
                    double itemTotal = (price - discountPrice) * shopProduct.getPosQuantity();
                    cartTotal += itemTotal;
                }
            }

        } catch (Exception e) {
            Timber.e(e);
            throw new IllegalStateException("Unable to compute discount", e);
        }
        return cartTotal;
    }

    //Calculate cost of POS goods: buying price multiplied by POS quantity
    public static double calculateCOGSPOSTotals(List<ShopProduct> products) {
        double cartCOGSTotal = 0.0;
        try {
            for (ShopProduct shopProduct : products) {
                    double amount = Double.parseDouble(String.valueOf(shopProduct.getBuyingPrice()));
                    int quantity = shopProduct.getPosQuantity();
                    double itemTotal = quantity * amount;
                    cartCOGSTotal += itemTotal;
            }
        } catch (Exception e) {
            Timber.e(e);
            throw new IllegalStateException("Unable to compute cost of goods", e);
        }
        return cartCOGSTotal;
    }

    //Calculate quantity of total POS sales
    public static double salesQty(List<ShopProduct> products) {
        double cartQtyTotal = 0.0;
        for (ShopProduct shopProduct : products) {
            int quantity = shopProduct.getPosQuantity();
            cartQtyTotal += quantity;
        }
        return cartQtyTotal;
    }

    //Calculate each POS taxable product tax
    public static double calculatePOSTax(ShopProduct shopProduct) {
        double itemTaxComponent = 0;
        try {
            if (shopProduct.getProductTaxable() == 1) {

                double amount = Double.parseDouble(String.valueOf(shopProduct.getPrice()));
                double taxRate = shopProduct.getTaxRate();
                int itemTaxable = shopProduct.getProductTaxable();
                // Extracts the tax already included in a tax-inclusive price, with the rate given
                // as a percent. Price 116 and rate 16 give 16 × 116 / 116 = 16. Only a taxable
                // flag of exactly 1 yields any tax.
                itemTaxComponent = (itemTaxable * taxRate * amount) / ((itemTaxable * taxRate) + 100);

            } else {
                itemTaxComponent = 0;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return itemTaxComponent;
    }

    public static void dialPhoneNumber(String phoneNumber, Context ctx) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // Without a matching dialer, startActivity would throw ActivityNotFoundException, so the
        // call does nothing instead. No new-task flag is added, so ctx should be an Activity.
        if (intent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(intent);
        }
    }
}
