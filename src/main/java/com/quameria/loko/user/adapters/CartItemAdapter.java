/*
 * Renders cart entries from the caller's list in a RecyclerView. Taps on the add and subtract
 * controls go to an OnItemClickListener, with the tapped item and its adapter position at tap
 * time. Each bind also checks the product's free offer. When the offer's day range covers today
 * and the quantity lies between minOffer and maxOffer, it reads Products/{id}/OfferedProduct from
 * Firestore, fills the offer card, copies the offered item into Cart/{uid}/items/{id}/offeredItems
 * and may rewrite the offer's freeOffer; below minOffer it deletes those cart entries instead. The
 * fields shopProduct, freeOffer, originalFreeOffer and isOfferValid are shared by all rows and
 * hold whatever the last bind or Firestore callback wrote.
 */
package com.quameria.loko.user.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.quameria.loko.R;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Uses a single view type, so every row is an OriginalViewHolder inflated from item_cart; the base
 * ViewHolder type only matters for the instanceof check in onBindViewHolder.
 */
public class CartItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the list reference passed to the constructor, so removeItem and updateAllItems change
     * the caller's list as well.
     */
    private List<CartItem> items;
    private CartItemAdapter.OnItemClickListener mOnItemClickListener;
    private Context ctx;
    /**
     * Last offered product converted by any row's Firestore callback; the under-minimum branch of
     * onBindViewHolder deletes offers from the cart only once this is non-null.
     */
    private ShopProduct shopProduct;
    /**
     * Free quantity read from the offer document and shown on the offer card, for example "2
     * item(s)".
     */
    private int freeOffer;
    /**
     * Base free quantity from the offer document; the band loop writes either this value or twice
     * it back to Firestore as freeOffer.
     */
    private int originalFreeOffer;
    /**
     * When false, the add and subtract image buttons are made INVISIBLE rather than GONE, so
     * read-only rows keep the same layout.
     */
    private boolean actionsEnabled;
    /**
     * Result of the most recent date check; it carries over between binds, so a parse failure
     * leaves the previous result in place.
     */
    private boolean isOfferValid;

    public void setOnProductQuantityChangeListener(CartItemAdapter.OnProductQuantityChangeListener onProductQuantityChangeListener) {
        this.onProductQuantityChangeListener = onProductQuantityChangeListener;
    }

    private CartItemAdapter.OnProductQuantityChangeListener onProductQuantityChangeListener;

    /**
     * Receives taps from both the image buttons and their card wrappers; the position argument is
     * the holder's adapter position when tapped, not the position it was bound at.
     */
    public interface OnItemClickListener {
        void onIncrementCart(View view, CartItem obj, int position);

        void onDecrementCart(View view, CartItem obj, int position);
    }

    public interface OnProductQuantityChangeListener {
        void onProductQuantityChange(int i, String qty, CartItem cartItem);
    }

    /**
     * Ignores obj and only asks RecyclerView to rebind the row, so the CartItem in the list must
     * already hold the new values.
     */
    public void updateCartItem(CartItem obj, int position){
        notifyItemChanged(position);
    }

    /**
     * Removes from the list before notifying, so getItemCount already reflects the removal when
     * RecyclerView asks; a position outside the list makes List.remove throw.
     */
    public void removeItem(CartItem obj, int position){
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replaces the contents in place, keeping the same list object, and sends no change
     * notification itself; the two Timber lines only log the new contents.
     */
    public void updateAllItems(List<CartItem> products){
        items.clear();
        items.addAll(products);
        Timber.d("=====================");
        Timber.d(items.toString());
    }

    public void setOnItemClickListener(final CartItemAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Stores the list by reference; the context is used later for Glide loads and toasts.
     */
    public CartItemAdapter(Context context, List<CartItem> items, boolean actionsEnabled) {
        this.items = items;
        ctx = context;
        this.actionsEnabled = actionsEnabled;
    }

    /**
     * Looks up every view of item_cart once per holder so binds do not repeat findViewById.
     */
    public static class OriginalViewHolder extends RecyclerView.ViewHolder {
        ImageView image, imageOfferAvatar;
        TextView txtProductName;
        TextView txtShopName;
        TextView txtAmount;
        TextView txtItemQuantity;
        TextView txtTaxIncl;
        View lyt_parent;
        ImageButton imgBtnSubtract;
        ImageButton imgBtnAdd;
        public TextInputLayout inputLayoutQuantity;
        CardView cardBtnAdd, cardBtnSubtract, cardViewOffers;
        TextView offerItem;
        TextView txtOfferItemQuantity;

        OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.imageAvatar);
            txtProductName = v.findViewById(R.id.txtProductName);
            txtShopName = v.findViewById(R.id.txtShopName);
            txtAmount = v.findViewById(R.id.txtAmount);
            txtItemQuantity = v.findViewById(R.id.txtItemQuantity);
            txtTaxIncl = v.findViewById(R.id.txtTaxIncl);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            imgBtnAdd = v.findViewById(R.id.imgBtnAdd);
            imgBtnSubtract = v.findViewById(R.id.imgBtnSubtract);
            cardBtnAdd = v.findViewById(R.id.cardBtnAdd);
            inputLayoutQuantity = v.findViewById(R.id.inputLayoutQuantity);
            cardBtnSubtract = v.findViewById(R.id.cardBtnSubtract);
            cardViewOffers = v.findViewById(R.id.cardViewOffers);
            imageOfferAvatar = v.findViewById(R.id.imageOfferAvatar);
            offerItem = v.findViewById(R.id.offerItem);
            txtOfferItemQuantity = v.findViewById(R.id.txtOfferItemQuantity);
        }
    }

    /**
     * Ignores viewType because the adapter has one row layout; attachToRoot is false so
     * RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        RecyclerView.ViewHolder vh;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        vh = new CartItemAdapter.OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (holder instanceof CartItemAdapter.OriginalViewHolder) {
            final CartItemAdapter.OriginalViewHolder view = (CartItemAdapter.OriginalViewHolder) holder;

            //initializations
            view.cardViewOffers.setVisibility(View.GONE);
            // Holders are recycled, so the offer card and tax label are hidden first and only
            // shown again by the checks below.
            view.txtTaxIncl.setVisibility(View.GONE);

            if (actionsEnabled) {
                view.imgBtnAdd.setVisibility(View.VISIBLE);
                view.imgBtnSubtract.setVisibility(View.VISIBLE);
            } else {
                view.imgBtnAdd.setVisibility(View.INVISIBLE);
                view.imgBtnSubtract.setVisibility(View.INVISIBLE);
            }

            CartItem p = items.get(position);
            view.txtProductName.setText(p.getName());
            view.txtAmount.setText(Utils.formatAmount(p.getPrice()));
            view.txtShopName.setText(p.getShop_name());
            // A quantity of 3 shows as "3 item(s)", and the same number fills the editable
            // quantity field.
            view.txtItemQuantity.setText(p.getQuantity() + " item(s)");
            view.inputLayoutQuantity.getEditText().setText(String.valueOf(p.getQuantity()));

            // Falls back to the placeholder drawable for both a null and an empty image string, so
            // a recycled row never keeps the previous product's picture.
            if (p.getImage() != null) {
                if (!p.getImage().isEmpty()) {
                    Glide.with(ctx).load(p.getImage()).into(view.image);
                } else
                    Glide.with(ctx).load(R.drawable.placeholder).into(view.image);
            } else
                Glide.with(ctx).load(R.drawable.placeholder).into(view.image);


            // ============== onclick ===================
            try {
                // Each listener looks up the item with getAdapterPosition at tap time, so it
                // follows moves and removals since binding; if the holder has no position, the
                // lookup throws and the catch turns the tap into a no-op.
                view.imgBtnAdd.setOnClickListener(view1 -> {
                    if (mOnItemClickListener != null) {
                        try {
                            mOnItemClickListener.onIncrementCart(view1, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                        } catch (Exception ignored) {

                        }

                    }
                });
                view.imgBtnSubtract.setOnClickListener(view1 -> {
                    if (mOnItemClickListener != null) {
                        try {
                            mOnItemClickListener.onDecrementCart(view1, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                        } catch (Exception ignored) {

                        }
                    }
                });
                view.cardBtnAdd.setOnClickListener(view1 -> {
                    if (mOnItemClickListener != null) {
                        try {
                            mOnItemClickListener.onIncrementCart(view1, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                        } catch (Exception ignored) {

                        }
                    }
                });
                view.cardBtnSubtract.setOnClickListener(view1 -> {
                    if (mOnItemClickListener != null) {
                        try {
                            mOnItemClickListener.onDecrementCart(view1, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                        } catch (Exception ignored) {

                        }
                    }
                });
            } catch (IndexOutOfBoundsException e) {
                //Ignore Index Error
            }


            //display tax incl
            if (p.getProductTaxable() == 1) {
                // A rate of 15 shows as "15% " followed by the tax description and " incl"; any
                // productTaxable value other than 1 hides the label.
                view.txtTaxIncl.setVisibility(View.VISIBLE);
                view.txtTaxIncl.setText(String.valueOf(p.getTaxRate()) + "% " + p.getTaxDescription() + " incl");
            } else
                view.txtTaxIncl.setVisibility(View.GONE);


            //manage offer conditions
            if (p.isProductOffered()) {
                Date currentDate = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                // validate offer
                Date offerStart, offerEnd;
                try {
                    // Formatting to yyyy-MM-dd and parsing back drops the time of day, so start,
                    // end and today all become midnight in the default time zone and the check
                    // compares calendar days.
                    offerStart = formatter.parse(formatter.format(p.getOfferStartDate()));
                    offerEnd = formatter.parse(formatter.format(p.getOfferEndDate()));

                    // Because today is truncated the same way, an offer ending on a given day
                    // stays valid at any hour of that day.
                    isOfferValid = offerValid(formatter.parse(formatter.format(currentDate)), offerStart, offerEnd);
                    Timber.tag("offerValid").i(currentDate + " == " + offerStart + " == " + offerEnd);
                    Timber.tag("offerValid").i(String.valueOf(isOfferValid));
                } catch (ParseException e) {
                    // On a parse failure the card stays hidden here, but isOfferValid is not
                    // reassigned.
                    view.cardViewOffers.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                // The card appears only when the date is valid, maxOffer is above 0 and minOffer
                // <= quantity <= maxOffer; with min 5 and max 30, quantities 5 to 30 show it.
                if (isOfferValid) {
                    //check if max offer is != 0
                    if (p.getMaxOffer() > 0) {
                        //check if quantity does not exceed maxOffer
                        if (p.getQuantity() <= p.getMaxOffer()) {
                            // check if quantity reaches minOffer
                            if (p.getQuantity() >= p.getMinOffer()) {
                                // The card is made visible at once; its name, image and quantity
                                // arrive later in the Firestore success callback.
                                view.cardViewOffers.setVisibility(View.VISIBLE);
                                final CollectionReference ref = FirebaseFirestore.getInstance().collection("Products");
                                ref.document(p.getId()).collection("OfferedProduct").get()
                                        .addOnSuccessListener(queryDocumentSnapshots -> {
                                            for (final QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                                // Each document in OfferedProduct overwrites
                                                // shopProduct, freeOffer and originalFreeOffer and
                                                // the card texts, so with several documents the card
                                                // ends up showing the last one.
                                                shopProduct = queryDocumentSnapshot.toObject(ShopProduct.class);

                                                //offer item avatar
                                                if (queryDocumentSnapshot.get("image") != null) {
                                                    String offerItemImage = queryDocumentSnapshot.get("image").toString();
                                                    Glide.with(ctx).load(offerItemImage).into(view.imageOfferAvatar);
                                                }

                                                // offer item original name
                                                String offerItem = queryDocumentSnapshot.get("name").toString();
                                                // The document needs a name and numeric
                                                // originalFreeOffer and freeOffer fields within int
                                                // range, since Math.toIntExact throws
                                                // ArithmeticException for larger values.
                                                originalFreeOffer = Math.toIntExact(queryDocumentSnapshot.getLong("originalFreeOffer"));
                                                freeOffer = Math.toIntExact(queryDocumentSnapshot.getLong("freeOffer"));
                                                view.offerItem.setText(offerItem);
                                                view.txtOfferItemQuantity.setText(freeOffer + " item(s)");

                                                //add freeOffer shopProduct to cart
                                                addOfferToCart(p.getId(), shopProduct);

                                                // Splits quantities from minOffer up to maxOffer
                                                // into bands of 10 and rewrites the offer's
                                                // freeOffer in Firestore depending on which band
                                                // holds the quantity.
                                                if(shopProduct != null) {
                                                    int rangeSize = 10;
                                                    // Rounds minOffer down to a multiple of 10: minOffer
                                                    // 5 gives a first band of 0 to 9, and minOffer 12
                                                    // gives 10 to 19.
                                                    int currentRangeStart = p.getMinOffer() / rangeSize * rangeSize;
                                                    int previousRangeStart = currentRangeStart;
                                                    boolean addOfferApplied = false;

                                                    // Walks the bands upward until one contains the
                                                    // quantity or the band start passes maxOffer; each
                                                    // matching branch breaks after one update.
                                                    while (currentRangeStart <= p.getMaxOffer()) {
                                                        int currentRangeEnd = currentRangeStart + rangeSize - 1;

                                                        if (p.getQuantity() >= currentRangeStart && p.getQuantity() <= currentRangeEnd) {
                                                            // Trace with minOffer 5, maxOffer 30,
                                                            // originalFreeOffer 1: quantity 7 falls in the first
                                                            // band 0 to 9, where both starts are 0, so freeOffer
                                                            // resets to 1; quantity 14 matches 10 to 19 after
                                                            // previousRangeStart became 0, giving 2; quantity 24
                                                            // also gives 2, because any later band doubles once
                                                            // rather than scaling.
                                                            if (currentRangeStart != previousRangeStart) {
                                                                int addOffer = originalFreeOffer + originalFreeOffer;
                                                                HashMap<String, Object> updates = new HashMap<>();
                                                                updates.put("freeOffer", addOffer);
                                                                CollectionReference reference = FirebaseFirestore.getInstance().collection("Products");
                                                                reference.document(p.getId()).collection("OfferedProduct").document(shopProduct.getId()).update(updates);
                                                                break;
                                                            } else {
                                                                // In the first band, originalFreeOffer is written
                                                                // back only when it is non-zero, so a zero base
                                                                // leaves freeOffer untouched.
                                                                if (!addOfferApplied && originalFreeOffer != 0) {
                                                                    HashMap<String, Object> updates = new HashMap<>();
                                                                    updates.put("freeOffer", originalFreeOffer);
                                                                    CollectionReference reference = FirebaseFirestore.getInstance().collection("Products");
                                                                    reference.document(p.getId()).collection("OfferedProduct").document(shopProduct.getId()).update(updates);
                                                                }
                                                                break;
                                                            }
                                                        }

                                                        previousRangeStart = currentRangeStart;
                                                        currentRangeStart += rangeSize;

                                                        if (previousRangeStart != currentRangeStart) {
                                                            addOfferApplied = false;
                                                        }
                                                    }
                                                }
                                            }
                                        }).addOnFailureListener(e -> {
                                        });

                            } else {
                                //remove offer from cart
                                if(this.shopProduct != null) {
                                    // Reached when the quantity is below minOffer; deletion runs
                                    // only after some earlier callback has set shopProduct.
                                    view.cardViewOffers.setVisibility(View.GONE);
                                    // Re-reads the offer documents so every offered item of this
                                    // product is deleted from the user's cart, not only the cached
                                    // one.
                                    FirebaseFirestore.getInstance().collection("Products").document(p.getId()).collection("OfferedProduct").get()
                                            .addOnSuccessListener(snapshots -> {
                                                for (QueryDocumentSnapshot snapshot : snapshots) {
                                                    removeOfferToCart(p.getId(), snapshot.toObject(ShopProduct.class));
                                                }
                                            });
                                }
                            }
                        } else {
                            // Quantities above maxOffer show a toast such as "35 outside range"
                            // and leave the card hidden by the reset at the top.
                            Toasty.info(ctx, p.getQuantity() + " outside range", Toasty.LENGTH_LONG).show();
                        }
                    }
                } else {
                    view.cardViewOffers.setVisibility(View.GONE);
                }
            } else {
                view.cardViewOffers.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inclusive at both ends: a date equal to the start or the end counts as valid.
     */
    private static boolean offerValid(Date givenDate, Date startDate, Date endDate) {
        return (givenDate.equals(startDate) || givenDate.after(startDate))
                && (givenDate.equals(endDate) || givenDate.before(endDate));
    }

    /**
     * Writes the offered product under the signed-in user's cart item, keyed by the offer's own
     * id. SetOptions.merge keeps other fields on that document, and repeated binds rewrite the
     * same document instead of adding copies. It needs a current user and a non-null product.
     */
    private void addOfferToCart(final String id, final ShopProduct shopProduct) {
        FirebaseFirestore.getInstance().collection("Cart")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("items").document(id).collection("offeredItems")
                .document(shopProduct.getId())
                .set(shopProduct, SetOptions.merge());
    }

    /**
     * Deletes the same cart path addOfferToCart writes, so the two pair up by product id and offer
     * id.
     */
    private void removeOfferToCart(final String id, final ShopProduct shopProduct) {
        FirebaseFirestore.getInstance().collection("Cart")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("items").document(id).collection("offeredItems")
                .document(shopProduct.getId())
                .delete();
    }


    /**
     * Counts the whole list, since this adapter does no filtering.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
