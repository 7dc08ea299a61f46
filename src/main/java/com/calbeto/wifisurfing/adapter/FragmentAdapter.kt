/*
 * Serves a fixed list of fragments to a view pager, with the page count and each page taken
 * straight from fgList by index.
 */
package com.calbeto.wifisurfing.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentAdapter(fragmentManager: FragmentManager, var fgList: List<Fragment>) :
    FragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return fgList.size
    }

    override fun getItem(position: Int): Fragment {
        return fgList[position]
    }


}
