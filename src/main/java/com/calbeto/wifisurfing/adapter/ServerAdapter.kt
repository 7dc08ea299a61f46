/*
 * Binds each Profile to an item_server row showing its icon, name and ping in milliseconds;
 * pingType decides whether the ping shows and in what color, and isSelect picks the ok or no
 * image. Row taps go to itemClick, which does nothing until a caller assigns it.
 */
package com.calbeto.wifisurfing.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.extend.betterClick
import com.github.shadowsocks.database.Profile

class ServerAdapter(var dataList: MutableList<Profile>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClick: (Profile) -> Unit = {}

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.icon)
        val rightIcon: AppCompatImageView = view.findViewById(R.id.rightIcon)
        val msg: TextView = view.findViewById(R.id.msg)
        val name: TextView = view.findViewById(R.id.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_server, parent, false)
        return ViewHolder(view)
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        holder.icon.setImageResource(dataList[position].icon)

        holder.name.text = dataList[position].name
        // The text is set before pingType is read, e.g. ping 120 gives "120ms" even when the case
        // below hides it.
        holder.msg.text = "${dataList[position].ping}ms"

        // Type 0 hides the ping but keeps its space, and types 1, 2 and 3 show it in three
        // different colors. Any other value leaves the visibility and color the recycled row last
        // had.
        when(dataList[position].pingType) {
            0 -> {
                holder.msg.visibility = View.INVISIBLE
            }
            1 -> {
                holder.msg.visibility = View.VISIBLE
                holder.msg.setTextColor(Color.parseColor("#52DF6D"))
            }
            2 -> {
                holder.msg.visibility = View.VISIBLE
                holder.msg.setTextColor(Color.parseColor("#FF791F"))
            }
            3 -> {
                holder.msg.visibility = View.VISIBLE
                holder.msg.setTextColor(Color.parseColor("#FF1E1E"))
            }
        }
        holder.rightIcon.setImageResource(if(dataList[position].isSelect) R.mipmap.ok else R.mipmap.no)

        // Passes the profile at this position to itemClick only when the lambda's receiver is the
        // row's itemView.
        betterClick(holder.itemView) {
            if (this == holder.itemView) {
                itemClick.invoke(dataList[position])
            }
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
