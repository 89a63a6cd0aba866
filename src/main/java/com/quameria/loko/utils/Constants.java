package com.quameria.loko.utils;

public class Constants {
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String GET_ALL_ORDER = "getOrders";
    public static final String DISTRIBUTOR_CONFIRM_PREVIEW_ORDER = "confirmPreviewOrder";
    public static final String DISTRIBUTOR_CANCEL_PREVIEW_ORDER = "cancelPreviewOrder";
    public static final String DISTRIBUTOR_POST_PREVIEW_ORDER = "postPreviewOrder";
    public static final String ORDER_ACKNOWLEDGED = "acknowledgeOrder";
    public static final String GET_ORDER_DETAILS = "getOrderDetails";
    public static final String GET_ORDER_TIMELINE = "getOrderTimeline";
    public static final String POST_OUTLET = "postOutlet";

    /**
     * Some entries are full URLs and others only path segments. Segments ending in "/" are meant
     * to have a further segment joined after them.
     */
    public static final String DEFAULT_SERVER = "https://www.backend.example/se/index.php/lokoapi/Servers";
    public static final String DISTRIBUTORS_BRANDS = "distributorBrands/";
    public static final String DISTRIBUTORS_BRANDS_PRODUCTS = "brandProducts";
    public static final String GET_DISTRIBUTOR_DISCOUNTS = "distributorDiscounts/";
    public static final String GET_ALL_DISTRIBUTOR_DISCOUNTS = "https://www.backend.example/se/index.php/lokoapi/allDiscounts";
    public static final String GET_OUTLET = "https://www.backend.example/se/index.php/lokoapi/getOutlet/";
    public static final String SEARCH_OUTLET = "getOutletByFID/";
    public static final String OUTLET_POST = "https://www.backend.example/se/index.php/lokoapi/postFireBaseId";
    public static final String ALL_DISTRIBUTORS = "distributor/0/";
    public static final String ALL_MANUFACTURES = "https://www.backend.example/se/index.php/lokoapi/manufacturer/0/";
    public static final String MANUFACTURES_BRANDS = "https://www.backend.example/se/index.php/lokoapi/manufacturerBrands/";
    public static final String MANUFACTURES_DISTRIBUTOR = "https://www.backend.example/se/index.php/lokoapi/manufacturerDistributors/1/";


    /**
     * Keys for passing image-compression input and results. RESULT_TYPE carries 1 or 2 to tell
     * address results from compression results.
     */
    public interface COMPRESS_IMAGE{
        String SINGLE_IMAGE_URI = "single_image_uri";
        String SINGLE_IMAGE_URI_THUMB = "single_image_uri_thumb";
        String GALLERY_IMAGE_URIS = "gallery_images_uri";
        String RESULT_TYPE = "result_type";
        int RESULT_TYPE_ADDRESS = 1;
        int RESULT_TYPE_IMAGE_COMPRESSION = 2;
    }
    static final public String RECEIVER = "image_compressor_receiver";
    /**
     * Receivers compare the result code against this value, so sender and receiver must both use
     * this constant.
     */
    public static final int SUCCESS_RESULT = 825;
    /** Sent when the images could not be compressed, so the receiver stops waiting. */
    public static final int FAILURE_RESULT = 826;

    /**
     * Radius in kilometres, so an API that expects metres needs it multiplied by 1000, giving
     * 2500.
     */
    public static final double RADIUS_IN_KM = 2.5;
    public static final int START_KEY_FROM_NOTIFICATION = 29;
    public static final String ACTIVITY_START_KEY = "MyOrderViewActivity";

    public static final String EXTRA_USER_ORDER = "extra_user_order";
    public static final String EXTRA_SERVICE = "extra_service";
    public static final String EXTRA_PRODUCT = "extra_product";
    public static final String EXTRA_DISTRIBUTOR_PRODUCT = "extra_distributor_product";
    public static final String EXTRA_SHOP = "extra_shop";
    public static final String EXTRA_POS_SALE = "extra_pos_sale";
    public static final String EXTRA_POS_PRODUCT = "extra_pos_product";
    public static final String EXTRA_SHOP_ID = "shopId";
    public static final String EXTRA_SHOP_NAME = "extra_shop_name";
    public static final String EDIT_PRODUCT = "edit_product";


    /**
     * These request codes are not final and can be reassigned at runtime. They must stay distinct
     * from each other and, when used with activity results, fit in the lower 16 bits (0 to 65535).
     */
    public static int GET_IMAGE_1 = 711;
    public static int GET_IMAGE_2 = 622;
    public static int GET_IMAGE_3 = 351;
    public static int GET_IMAGE_4 = 565;
    public static final String GALLERY_IMAGE_COMPRESS = "gallery_image_comprss";
    public static final String MAIN_IMAGE_COMPRESS = "main_image_compress";


}
