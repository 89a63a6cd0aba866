package com.quameria.loko.shop.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quameria.loko.R
import com.quameria.loko.models.BulkData
import android.view.View

/**
 * The adapter reads pList directly. After adding or removing items, call the matching notify
 * method so getItemCount and the bound rows stay in step.
 */
class DataAdapter(var context: Context, var pList: ArrayList<BulkData>) : RecyclerView.Adapter<DataAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bulk_data_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = pList[position]

        Glide.with(context) //pass in the context in the glide library
            .load(item.image) //tell it to load the product's image
            .placeholder(R.drawable.imageplaceholder) //if the image is still loading, display this
            .into(holder.prod_image) //then set it in the imageview element in the view holder class

        holder.brand.text = item.getProdName()
        holder.itemDesc.text = "BP: Ksh "+item.getProdBuying()
        holder.netUom.text = "SP: Ksh "+item.getProdSelling()
        holder.uomq.text = "Stock: "+item.getProdStock()

    }

    override fun getItemCount(): Int {
        return pList.size
    }

    class ViewHolder : RecyclerView.ViewHolder{

        val prod_image : ImageView
        val brand : TextView
        val itemDesc : TextView
        val netUom : TextView
        val uomq : TextView
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        constructor(ItemView: View): super(ItemView){
            prod_image = itemView.findViewById(R.id.prod_image)
            brand = itemView.findViewById(R.id.brand)
            itemDesc = itemView.findViewById(R.id.itemDesc)
            netUom = itemView.findViewById(R.id.netUom)
            uomq = itemView.findViewById(R.id.uomq)
        }

    }

}
