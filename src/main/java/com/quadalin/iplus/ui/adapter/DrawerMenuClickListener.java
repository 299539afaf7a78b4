/*
 * Opens a drawer item's screen. On click it creates a new instance of the item's fragment class by
 * reflection and hands it to the hosting DrawerActivity. Reflection errors are logged, and the
 * click then does nothing.
 */
package com.quadalin.iplus.ui.adapter;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.quadalin.iplus.model.DrawerItem;
import com.quadalin.iplus.ui.activity.DrawerActivity;

class DrawerMenuClickListener implements View.OnClickListener {
    final DrawerMenuAdapter adapter;
    final DrawerItem item;

    DrawerMenuClickListener(DrawerMenuAdapter adapter, DrawerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // newInstance needs an accessible no-argument constructor on fragmentClass.
        try {
            ((DrawerActivity) this.adapter.context).showFragment((Fragment) item.fragmentClass.newInstance());
        } catch (IllegalAccessException | InstantiationException e) {
            Log.e("DrawerMenuAdapter", "Error: ", e);
        }
    }
}
