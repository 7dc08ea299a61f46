/*
 * Binds each History record to an item_history row, choosing a wifi or mobile icon by type and
 * showing ping and speeds with their unit text removed. Row taps go to itemClick, which does
 * nothing until a caller assigns it.
 */
package com.calbeto.wifisurfing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.calbeto.wifisurfing.R
import com.calbeto.wifisurfing.extend.betterClick
import com.calbeto.wifisurfing.room.History

class HistoryAdapter(var dataList: MutableList<History>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClick: (History) -> Unit = {}

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.icon)
        val type: TextView = view.findViewById(R.id.type)
        val date: TextView = view.findViewById(R.id.date)
        val down: TextView = view.findViewById(R.id.down)
        val up: TextView = view.findViewById(R.id.up)
        val ping: TextView = view.findViewById(R.id.ping)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return ViewHolder(view)
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        holder.type.text = dataList[position].name
        // Any type other than exactly "wifi" gets the mobile icon.
        if (dataList[position].type == "wifi") {
            holder.icon.setImageResource(R.mipmap.wifi)
        } else {
            holder.icon.setImageResource(R.mipmap.mobile)
        }
        // Strips the unit so only the number shows, e.g. "23ms" becomes "23" and "48.5Mbps"
        // becomes "48.5".
        holder.ping.text = dataList[position].ping.replace("ms", "")
        holder.up.text = dataList[position].up.replace("Mbps", "")
        holder.date.text = dataList[position].date
        holder.down.text = dataList[position].down.replace("Mbps", "")

        // Passes the record at this position to itemClick only when the lambda's receiver is the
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
