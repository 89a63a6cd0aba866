package com.quameria.loko.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.models.Shop;

@SuppressWarnings("ALL")
public class PrefManager {

    private static final String PREF_NAME = "Loko";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String TERMS_OF_SERVICE = "Terms_Of_Service";
    private static final String PRIVACY_POLICY = "Privacy_Policy";
    private static final String IS_LOGGED_IN = "IsLoggedIn";
    private static final String USER_LOCAL_LOCATION = "USER_LOCAL_LOCATION";
    private static final String USER_LOCAL_ADDRESS = "USER_LOCAL_ADDRESS";
    private static final String RADIUS_IN_KM = "radius";
    private static final String EXTRA_SHOP_ID = "shopId";
    private static final String SHOP_ID_VALUE = "shop_id_value";
    private static final String USER_FCM_TOKEN = "user_fcm_token";
    private static final String CURRENT_VENDOR = "current_user_vendor";
    private static final String TOTAL_COST = "totalCost";
    private static final String TOTAL_VALUE = "totalValue";
    private static final String TOTAL_MARGIN = "totalMargin";
    private static final String TOTAL_POS_REVENUE = "totalPosRevenue";
    private static final String TOTAL_ORDER_REVENUE = "totalOrderRevenue";
    private static final String TOTAL_COGS_REVENUE = "totalCogsRevenue";
    public static final String EXTRA_SHOP = "extra_shop";
    private static final String EXTRA_USER_ORDER = "extra_user_order";
    private static final String DEFAULT_SELLER_PAGE = "DEFAULT_SELLER_PAGE";
    private static final String CUSTOMER_NAME = "customerName";
    private static final String CUSTOMER_PIN = "customerPin";
    private static final String REMARKS = "remarks";

    private static final int PRIVATE_MODE = 0;

    private FirebaseUser firebaseUser;
    private SharedPreferences pref;

    /**
     * Holds only the editor from the most recent setter. Each setter opens a fresh one, so edits
     * are never batched across calls.
     */
    private SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        this.pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install with no stored flag counts as a first launch.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor = pref.edit();
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.apply();
    }

    public void setTermsOfService(String termsOfService) {
        editor = pref.edit();
        editor.putString(TERMS_OF_SERVICE, termsOfService);
        editor.apply();
    }

    public String getTermsOfService() {
        return pref.getString(TERMS_OF_SERVICE, null);
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        editor = pref.edit();
        editor.putString(PRIVACY_POLICY, privacyPolicy);
        editor.apply();
    }

    public String getPrivacyPolicy() {
        return pref.getString(PRIVACY_POLICY, null);
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        editor = pref.edit();
        editor.putBoolean(IS_LOGGED_IN, isLoggedIn);
        editor.apply();
    }

    public boolean isDefaultSellerPage() {
        return pref.getBoolean(DEFAULT_SELLER_PAGE, false);
    }

    public void setDefaultSellerPage(boolean value) {
        editor = pref.edit();
        editor.putBoolean(DEFAULT_SELLER_PAGE, value);
        editor.apply();
    }

    /**
     * Clears only the vendor and login keys. Shop ids, the FCM token, the cached order and shop
     * objects and the sales totals all stay stored after logout. The first apply writes false and
     * the second removes the key; either way isLoggedIn() returns false afterwards.
     */
    public void logOutUser() {

        setLoggedIn(false);

        editor = pref.edit();
        editor.remove(CURRENT_VENDOR);
        editor.remove(IS_LOGGED_IN);
        editor.apply();

    }

    public void setUserLocalLocation(String location) {
        editor = pref.edit();
        editor.putString(USER_LOCAL_LOCATION, location);
        editor.apply();
    }

    public String getUserLocalLocation(){
        return pref.getString(USER_LOCAL_LOCATION, null);
    }

    public void setUserLocalAddress(String address) {
        editor = pref.edit();
        editor.putString(USER_LOCAL_ADDRESS, address);
        editor.apply();
    }

    public String getUserLocalAddress(){
        return pref.getString(USER_LOCAL_ADDRESS, null);
    }

    public void setRadiusInKm(String radius) {
        editor = pref.edit();
        editor.putString(RADIUS_IN_KM, radius);
        editor.apply();
    }

    public String getRadiusInKm(){
        // The radius is stored as text and defaults to "5.0". Callers must parse it, and they get
        // a value even before any radius is saved.
        return pref.getString(RADIUS_IN_KM, "5.0");
    }

    public void setShopIdValue(String shopIdValue) {
        editor = pref.edit();
        editor.putString(SHOP_ID_VALUE, shopIdValue);
        editor.apply();
    }

    public String getShopIdValue(){
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        return pref.getString(SHOP_ID_VALUE, null);
    }

    public void setUserFCMToken(String userFcmToken) {
        editor = pref.edit();
        editor.putString(USER_FCM_TOKEN, userFcmToken);
        editor.apply();
    }

    public String getUserFCMToken(){
        return pref.getString(USER_FCM_TOKEN, null);
    }


    //for saving current user order object in shared prefs
    public void setUserOrderObject(Parcelable userOrder) {
        Gson gson = new Gson();
        String json = gson.toJson(userOrder);
        editor = pref.edit();
        editor.putString(EXTRA_USER_ORDER, json);
        editor.apply();
    }

    //for retrieving user order object from shared prefs
    public <T extends FullOrder> FullOrder getUserOrderObject(Class<FullOrder> tClass) {
        Gson gson = new Gson();
        String json = pref.getString(EXTRA_USER_ORDER, null);
        if (json != null) {
            return gson.fromJson(json, tClass);
        }
        return null; // nothing saved yet
    }

    //for saving current shop object in shared prefs
    public void setShopObject(Parcelable shop) {
        Gson gson = new Gson();
        String json = gson.toJson(shop);
        editor = pref.edit();
        editor.putString(EXTRA_SHOP, json);
        editor.apply();
    }

    //for retrieving shop object from shared prefs
    public <T extends Shop>Shop getShopObject(Class<Shop> tClass) {
        Gson gson = new Gson();
        String json = pref.getString(EXTRA_SHOP, null);
        if (json != null) {
            return gson.fromJson(json, tClass);
        }
        return null; // nothing saved yet
    }

    //for saving current order shop Id in shared prefs
    public void setOrderShopId(String orderShopId) {
        editor = pref.edit();
        editor.putString(EXTRA_SHOP_ID, orderShopId);
        editor.apply();
    }

    public String getOrderShopId() {
        return pref.getString(EXTRA_SHOP_ID, null);
    }

    public void setTotalCostValue(String totalCost) {
        editor = pref.edit();
        editor.putString(TOTAL_COST, totalCost);
        editor.apply();
    }

    public String getTotalCostValue() {
        // Totals are kept as text and read back as "0" when never set, so parsing the result does
        // not fail on a fresh install.
        return pref.getString(TOTAL_COST, String.valueOf(0));
    }

    public void setTotalValue(String totalValue) {
        editor = pref.edit();
        editor.putString(TOTAL_VALUE, totalValue);
        editor.apply();
    }

    public String getTotalValue() {
        return pref.getString(TOTAL_VALUE, String.valueOf(0));
    }

    public void setTotalMarginValue(String totalMargin) {
        editor = pref.edit();
        editor.putString(TOTAL_MARGIN, totalMargin);
        editor.apply();
    }

    public String getTotalMarginValue() {
        return pref.getString(TOTAL_MARGIN, String.valueOf(0));
    }

    public void setTotalPosRevenue(String totalPosRevenue) {
        editor = pref.edit();
        editor.putString(TOTAL_POS_REVENUE, totalPosRevenue);
        editor.apply();
    }

    public String getTotalPosRevenue() {
        return pref.getString(TOTAL_POS_REVENUE, String.valueOf(0));
    }

    public void setTotalOrderRevenue(String totalOrderRevenue) {
        editor = pref.edit();
        editor.putString(TOTAL_ORDER_REVENUE, totalOrderRevenue);
        editor.apply();
    }

    public String getTotalOrderRevenue() {
        return pref.getString(TOTAL_ORDER_REVENUE, String.valueOf(0));
    }

    public void setTotalCogsRevenue(String totalCogsRevenue) {
        editor = pref.edit();
        editor.putString(TOTAL_COGS_REVENUE, totalCogsRevenue);
        editor.apply();
    }

    public String getTotalCogsRevenue() {
        return pref.getString(TOTAL_COGS_REVENUE, String.valueOf(0));
    }

    public void setCustomerName(String customerName) {
        editor = pref.edit();
        editor.putString(CUSTOMER_NAME, customerName);
        editor.apply();
    }

    public String getCustomerName() {
        // Falls back to a fixed line of underscores rather than null when no name was stored. The
        // PIN and remarks getters use the same fallback.
        return pref.getString(CUSTOMER_NAME, "______________________________");
    }

    public void setCustomerPin(String customerPin) {
        editor = pref.edit();
        editor.putString(CUSTOMER_PIN, customerPin);
        editor.apply();
    }

    public String getCustomerPin() {
        return pref.getString(CUSTOMER_PIN, "______________________________");
    }

    public void setRemarks(String remarks) {
        editor = pref.edit();
        editor.putString(REMARKS, remarks);
        editor.apply();
    }

    public String getRemarks() {
        return pref.getString(REMARKS, "______________________________");
    }
}
